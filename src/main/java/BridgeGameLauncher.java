/*
 * Starts the bridge program. main builds the shared static state, reads the command-line arguments
 * and builds the main window, then loads bidding and playing rule sets before starting the game.
 * Rule sets come from files named as arguments plus every .xml file in the working directory. Any
 * kind still missing is read from the class path and written to disk, or else created as a new
 * default set in a temporary file. The loaders and the rule parser pass results to each other
 * through static flags such as fileLoadSucceeded, biddingRulesNotPlaying and abortRequested, so
 * the order of calls in loadAllRules matters. startGame refuses to go on without at least one rule
 * set of each kind; it then either runs leftover input files on a batch thread or shows
 * information dialogs.
 */
import java.awt.Cursor;
import java.io.File;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Holds nearly all of the program's shared state in public static fields, so the class is used
 * through its statics. Names used here but not declared here, such as the label tables, ruleNames
 * and seatKeyword, are inherited from the implemented interfaces.
 */
public class BridgeGameLauncher
   implements Describable3,NavigationListener,Confirmable,Closeable,
              DebugConstants
{
   public static String releaseDate  = "17 Apr 2022";
   public static String version      = "   11.2    ";
   public static String updateDate   = "04 Oct 2022";
   public static String previousVersion = "   11.0    ";
   public static String buildDate    = "17 Apr 2022";

   /**
    * Settings file name handed to the IniReader built in main.
    */
   public static String iniFileName = "nedsbb.ini";

   public static String debugLogPath = "c:\\d\\b\\bridge\\rbgdebug.txt";
   /**
    * Printed to standard error by resetFlagsForDebug when it is not null.
    */
   public static String errorMessage = null;
   /**
    * Relative trace file name opened by debugLog and by the TraceLog made in main. It must stay
    * declared above debugLog so its value is already set when that initializer runs.
    */
   public static String traceFileName = ".\\rbgtrace.txt";
   public static String lastMessage = null;
   /**
    * Character sets for checking typed text: letters, space, digits and the listed symbols.
    * alphanumericChars also feeds validFileNameChars near the end of the field list.
    */
   public static String punctuationChars =
      "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "+
      "`1234567890-=~!@#$%^&*()_+[]{}|;':,./<>?\\\"";
   public static String alphanumericChars =
      "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"+
      "1234567890";
   public static String alphanumericSpaceChars =
      "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"+
      " 1234567890";

   /**
    * Default font name and three sizes. fontSize, bodySize and headingSize copy the sizes once,
    * when the class is initialized.
    */
   public static String fontName = "Courier";
   public static int largeFontSize = 14;
   public static int mediumFontSize = 12;
   public static int smallFontSize = 10;

   /**
    * Rule files read from the class path when no rule file of that kind loads from disk. main
    * copies them into the to-load lists, and startGame names element 0 in its notices.
    */
   static public String defaultBiddingRulesFiles[] = {"rbgb9.xml"};
   static public String defaultPlayingRulesFiles[] = {"rbgp9.xml"};

   public static boolean startupFlag;
   public static Vector<String> startupMessages;
   /**
    * Load errors collect here. loadAllRules prints and clears them, and showErrorsAndRestoreCursor
    * shows any added later in a dialog.
    */
   public static Vector<String> errorMessages;
   /**
    * The main window's cursor from before main switches to the wait cursor;
    * showErrorsAndRestoreCursor puts it back.
    */
   public static Cursor previousCursor;
   /**
    * Absolute current directory ending in a separator, set by initWorkingDirectory; file names are
    * appended to it directly.
    */
   public static String workingDirectory;
   public static String classPath;

   public static int windowWidth;
   public static int windowHeight;

   /**
    * Created first in main because the image loading right after needs it; ruleEditState points at
    * the same object.
    */
   public static RuleExpressionState ruleExpressionState;

   public static IniSettings settings;
   public static Configuration configuration;
   /**
    * Upper-case keys read by startGame, whose display flags turn on only for the exact value "y".
    */
   public static Hashtable<String,String> iniValues;

   /**
    * Upper-case names matched in main against the label tables; a match sets a flag in the first
    * table that knows the name.
    */
   public static Vector<String> inputArgumentsUpper;
   public static Vector<String> networkSeats;
   public static Vector<String> iniDealFiles;
   /**
    * Five seat slots, all null after main.
    */
   public static ValuesFrame[] seatPlayers;

   public static DealState dealState;

   public static MainFrame3 ownHandsFrame;
   public static EditorFrame editorFrame1;
   public static EditorFrame editorFrame2;
   public static Vector<EditorFrame> editorFrames;
   public static ReviewBiddingFrame reviewBiddingFrame;
   public static ReviewWindow reviewWindow;
   public static ReviewPlayFrame reviewPlayFrame;
   public static Vector<EditorFrame> openEditorFrames;
   public static EditorFrame editorFrame3;
   public static EditorFrame editorFrame4;
   public static BiddingFrame biddingFrame;
   public static ViewFrame viewFrame;
   public static boolean viewShown;
   public static DealCommentsFrame dealCommentsFrame;
   public static boolean commentsShown;
   public static boolean ownHandsShown;

   public static FinesseChoicesManager finesseChoices;

   public static HelpWindow helpWindow1;
   public static HelpWindow helpWindow2;
   public static HelpWindow helpWindow3;

   public static Vector<ItemList> itemLists;

   /**
    * Network seat arguments, upper-cased and without duplicates. Any entry clears the named input
    * files and makes startGame queue a SequenceWorker.
    */
   public static Vector<String> commandNames;
   /**
    * Set by a CLOSE argument written in any case.
    */
   public static boolean closeAfterRun;

   public static NetConnection networkConnection1;
   public static EditorFrame editorFrame5;
   public static NetConnection networkConnection2;
   public static Thread networkThread1;

   public static EditorFrame editorFrame6;
   public static NetConnection networkConnection3;
   public static Thread networkThread2;

   public static EditorFrame editorFrame7;
   public static NetConnection networkConnection4;
   public static Thread networkThread3;

   public static EditorFrame editorFrame8;
   public static NetConnection networkConnection5;
   public static Thread networkThread4;
   public static PartnerBidsView partnerBidsView;
   public static BidTableSource bidState;
   public static Hashtable<String, String> upperCaseRuleNames;
   public static RuleSetList ruleRepository;
   /**
    * Files to scan for rules. loadInputFiles empties it, so after that call its size no longer
    * tells whether files were given.
    */
   public static Vector<String> inputFiles;
   /**
    * Rule files still to read from the class path. Each jar loader removes the head only after
    * reading it, so a list left non-empty means an abort stopped the loader.
    */
   public static Vector<String> biddingRuleFilesToLoad;
   public static Vector<String> playingRuleFilesToLoad;
   /**
    * Per kind, loaded means read from an input file, extracted means read from the class path, and
    * created means a new default set in a temporary file; loadAllRules and startGame branch on
    * these.
    */
   public static boolean biddingRulesLoaded;
   public static boolean biddingRulesExtracted;
   public static boolean biddingRulesCreated;
   public static boolean playingRulesLoaded;
   public static boolean playingRulesExtracted;
   public static boolean playingRulesCreated;
   /**
    * Checked after each rule set is added; once it is true the loaders stop and loadAllRules never
    * calls startGame.
    */
   public static boolean abortRequested;
   /**
    * Reset before each file; the scan or parse call is expected to set it when the file held
    * rules.
    */
   public static boolean fileLoadSucceeded;
   /**
    * Read after each input file is parsed to decide whether the set counts as bidding or playing
    * rules.
    */
   public static boolean biddingRulesNotPlaying;
   public static boolean loadOnStart;
   /**
    * Temporary file for a new default rule set; both create methods assign it.
    */
   public static File tempRulesFile;
   public static boolean batchRunning;
   public static boolean batchMode;
   public static boolean skipBatch;

   public static String statusText;
   public static String detailText;
   /**
    * Input files that held no rules and do not end in .xml. A non-empty list makes startGame run
    * them on a BatchRunner thread.
    */
   public static Vector<String> pendingRuleFiles;

   public static boolean sessionActive;
   /**
    * Bid controller made in startGame; urlLoader refers to the same object.
    */
   public static BidController gameTable;
   /**
    * Main window built in main; gameWindow, mainFrame, tableView and display all alias it.
    */
   public static MainFrame mainWindow;
   public static BridgeMenuPanel menuPanel;
   public static BiddingSystemPanel biddingSystemPanel;
   public static DealInfoPanel dealInfoPanel;
   public static ColumnGridPanel columnGridPanel;
   public static boolean windowVisible;
   public static boolean biddingWindowOpen;
   public static boolean playWindowOpen;
   public static ItemHeaderPanel biddingHeaderPanel;
   public static ItemHeaderPanel playHeaderPanel;
   public static ItemHeaderPanel resultHeaderPanel;
   public static ItemHeaderPanel scoreHeaderPanel;
   public static TablePanel tablePanel;
   public static PlayDisplay playDisplay1;
   public static PlayDisplay playDisplay2;
   public static PlayDisplay playDisplay3;
   public static PlayDisplay playDisplay4;
   public static boolean bidsVisible;
   public static boolean playVisible;
   public static boolean resultsVisible;
   public static boolean scoresVisible;
   public static boolean commentsVisible;
   public static BidEvaluator bidEvaluator;
   public static PlayEvaluator playEvaluator;
   public static boolean traceEnabled;
   public static int displayIndex;
   public static int maxTricks;
   public static boolean historyEnabled;
   public static int maxHistory;
   public static Vector<String> names1;
   public static Vector<String> names2;
   public static Vector<String> names3;
   public static Vector<String> biddingHistory;
   public static Stack<String> bidStack;
   public static Vector<String> names4;
   public static Vector<AttributeKey> attributes1;
   public static Vector<String> names5;
   public static Vector<String> names6;
   public static Vector<AttributeKey> attributes2;
   public static Vector<String> names7;
   public static Vector<String> names8;
   public static Vector<AttributeKey> attributes3;
   public static Vector<String> names9;
   public static Vector<String> names10;
   public static Vector<AttributeKey> attributes4;
   public static Vector<String> names11;
   public static Vector<String> names12;
   public static Vector<AttributeKey> attributes5;
   public static Vector<String> names13;
   public static Vector<String> names14;
   public static Vector<AttributeKey> attributes6;
   public static Vector<String> names15;
   public static int sequenceCounter;
   public static boolean sequenceActive;
   public static Hashtable<String, Hashtable<Integer, Integer>> contractTable;
   public static Hashtable<String, Integer> suitIndexTable;

   /**
    * Flag tables indexed by positions returned from StringUtil2.indexOfLabel. main sizes them, and
    * an index past a table's length would throw.
    */
   public static boolean honorFlags[];
   public static boolean suitFlags[];
   public static boolean strainFlags[];
   public static boolean cardFlags[];
   public static boolean doubleFlags[][];

   public static boolean option01;
   public static boolean option02;
   public static boolean option03;
   public static boolean option04;
   public static boolean option05;
   public static boolean option06;
   public static boolean option07;
   public static boolean option08;
   public static boolean option09;
   public static boolean option10;
   public static boolean option11;
   public static boolean option12;
   public static boolean option13;
   public static boolean option14;
   public static boolean option15;
   public static boolean option16;
   public static boolean option17;
   public static boolean option18;
   public static boolean option19;
   public static boolean option20;
   public static boolean option21;
   public static boolean option22;
   public static boolean option23;
   public static boolean option24;
   public static boolean option25;
   public static boolean option26;
   public static boolean option27;
   public static boolean option28;
   public static boolean option29;
   public static boolean showHash;
   public static boolean showNonAlternative;
   public static boolean option30;
   public static boolean option31;
   public static boolean option32;
   public static boolean option33;
   public static boolean showClass;
   public static boolean showZyxs;
   public static boolean option34;
   public static boolean option35;

   public static int debugCounter;
   public static Vector<String> debugNames;
   public static Vector<String> debugNames2;

   // debug trace: messageCount is the indent depth of the debug messages
   public static int messageCount;
   public static int traceDepth;
   public static int loopDepth;
   public static boolean loopReported;
   public static boolean debug;
   public static boolean debugEnabled;
   public static boolean debugMode;
   public static boolean traceAllowed = true;
   public static boolean quiet;
   public static boolean quietMode;
   public static boolean suppressTrace;
   public static boolean suppressChecks;
   public static boolean suppressDisplay;
   public static boolean suppressFocus;
   public static boolean suppressed;
   public static boolean consoleMode;
   public static boolean checkVariables;
   public static boolean testMode;
   public static boolean showAllDetails;
   public static java.io.PrintStream printStream;
   /**
    * Built when the class loads, so it depends on traceFileName being initialized above it.
    */
   public static TraceLog debugLog = new TraceLog(traceFileName, true);

   // event hooks (none is installed unless a session installs one); each
   // records what happened in the program's event log
   public static EventLog listener;
   public static EventLog changeListener;
   public static EventLog observer;
   public static EventLog debugListener;
   public static EventLog debugMonitor;
   public static EventLog gameListener;
   public static EventLog eventListener;
   public static EventLog recorder;
   public static EventLog logBuffer = new EventLog();

   // reports of terms the parsers reject
   public static ErrorReporter errorLog = new ErrorReporter();
   /**
    * Both names refer to the same ErrorReporter as errorLog, so a report through any of them lands
    * in one place.
    */
   public static ErrorReporter log = errorLog;
   public static ErrorReporter rejectReporter = errorLog;

   // registries of the parsed terms and phrases
   public static TermLookup registry;
   public static TermLookup termRegistry;
   public static TermLookup parsedTerms;
   public static TermLookup launcher;
   public static TermLookup automator;

   // caches of evaluated values, cleared when the hands or rules change
   public static CounterCache ruleCache = new CounterCache();
   public static Hashtable<String,Object> groupCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> groupResultCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> groupExtraCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> itemCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> itemResultCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> itemExtraCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> levelCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> levelResultCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> levelExtraCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> quantityCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> quantityResultCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> quantityExtraCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> attributeCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> attributeResultCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> attributeExtraCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> booleanCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> booleanResultCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> sessionCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> countCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> counterCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> evaluationCache = new Hashtable<String,Object>();
   public static Hashtable<String,Object> tracker = new Hashtable<String,Object>();
   public static Vector<String> holdingBuffer = new Vector<String>();
   public static boolean cacheValid;

   // names and keys recorded while the rules run
   public static Vector<AttributeKey> attributeKeys = new Vector<AttributeKey>();
   public static Vector<String> attributeNames = new Vector<String>();
   public static Vector<AttributeKey> bidOptionKeys = new Vector<AttributeKey>();
   public static Vector<String> bidOptionNames = new Vector<String>();
   public static Vector<AttributeKey> cardRefKeys = new Vector<AttributeKey>();
   public static Vector<String> cardRefNames = new Vector<String>();
   public static Vector<AttributeKey> contractKeys = new Vector<AttributeKey>();
   public static Vector<String> contractNames = new Vector<String>();
   public static Vector<AttributeKey> registeredKeys = new Vector<AttributeKey>();
   public static Vector<String> recordedNames = new Vector<String>();
   public static Vector<String> reportedVariables = new Vector<String>();
   public static Vector<String> setVariables = new Vector<String>();
   public static Vector<String> stuckCounters = new Vector<String>();
   public static Vector<String> loopHistory = new Vector<String>();
   public static boolean recordingDisabled;
   public static boolean recordingSuppressed;
   public static boolean forceRecording;
   public static boolean suspended;
   public static boolean replaying;
   public static boolean namedTermsAllowed = true;
   public static Bid2 activeBid;
   public static Assessment assessment;
   public static Context currentContext;

   // the game in progress
   public static BridgePlayer activePlayer;
   public static Vector<Bid2> bidHistory = new Vector<Bid2>();   // the bids made while a session is replayed
   public static boolean bidInProgress;
   public static boolean busy;
   public static boolean stateFlag;
   public static boolean playingOut;
   public static boolean takingBack;
   public static boolean updating;
   /**
    * The program starts idle; the other game-state flags start false.
    */
   public static boolean idle = true;
   public static boolean commandRunning;
   public static boolean cursorRestored;
   public static CommandTask pendingCommand;
   public static Dates clock = new Dates();
   public static boolean shuttingDown;
   public static boolean saveOnExit = true;

   // batch runs
   public static BatchSetup session;
   /**
    * Empty rather than null until a batch run sets them.
    */
   public static String currentBoardNumber = "";
   public static String currentRunName = "";
   public static boolean stopRequested;
   /**
    * Computed once when the class loads; a later change in the display environment does not update
    * it.
    */
   public static boolean headless = java.awt.GraphicsEnvironment.isHeadless();
   public static MessageDialog externalWindow;
   public static SessionPanel statusPanel;

   // windows, panels and editors
   public static MainFrame3 mainFrame3;        // the "Deal your own hands" window
   public static MainFrame3 analysisFrame;     // the same window opened on a deal for analysis
   public static HelpWindow helpWindow;
   public static HelpWindow secondaryWindow;
   public static HelpWindow embeddedWindow;
   public static Object windowLock = new Object();
   /**
    * Both names hold the same monitor as windowLock, so synchronizing on any of the three excludes
    * the others.
    */
   public static Object helpLock = windowLock;
   public static Object helpWindowLock = windowLock;
   public static HelpPresenter helpPresenter;
   public static BidController urlLoader;
   public static MainFrame gameWindow;
   public static MainFrame mainFrame;
   public static MainFrame tableView;
   public static MainFrame display;
   public static SessionPanel statusDisplay;
   public static SessionPanel sessionWindow;
   public static DealInfoPanel boardView;       // the deal strip (dealInfoPanel): its vulnerability is the board's
   public static ItemHeaderPanel handsView;     // the four seats' hand panels (biddingHeaderPanel ... scoreHeaderPanel)
   public static ItemHeaderPanel auctionView;
   public static ItemHeaderPanel trickView;
   public static ItemHeaderPanel historyView;
   public static SessionPanel viewRefresher;    // the main window's panels, redrawn after a call or a trick
   public static SessionPanel displayUpdater;
   public static DelayedRedraw redrawQueue;
   public static DelayedRedraw redrawTarget;
   public static PopupWatcher instance;
   public static AppController controller;
   public static ItemHeaderPanel cardPanel;
   public static PlayDisplay topDisplay;
   public static PlayDisplay leftDisplay;
   public static PlayDisplay rightDisplay;
   public static PlayDisplay bottomDisplay;
   public static boolean colorPanels;
   public static boolean countsRefreshEnabled = true;
   public static boolean clickEnabled = true;
   public static boolean locked;
   public static boolean finesseEnabled = true;
   public static boolean suitCommentsEnabled = true;
   public static java.awt.Component anchorComponent;
   public static java.awt.Component buttonPanel;
   public static java.awt.Component popupBar;
   public static java.awt.Component sidePanel;
   public static javax.swing.JComponent handListPanel;
   public static javax.swing.JDialog openDialog;
   public static javax.swing.JWindow openPopup;
   public static javax.swing.JPopupMenu openMenu;
   public static EditorFrame openEditor;
   public static EditorFrame editorFrame;
   public static EditorFrame currentEditor;
   public static EditorFrame dealFileEditor;
   public static EditorFrame ruleFileEditor;
   public static EditorFrame proxyEditor;
   public static EditorFrame traceEditor;
   public static EditorFrame traceSession;
   public static EditorFrame browserFrame;
   public static Vector<EditorFrame> dealEditors = new Vector<EditorFrame>();
   public static EditorFrame editor0;
   public static EditorFrame editor1;
   public static EditorFrame editor2;
   public static EditorFrame editor3;
   public static EditorFrame networkEditorNorth;
   public static EditorFrame networkEditorEast;
   public static EditorFrame networkEditorSouth;
   public static EditorFrame networkEditorWest;
   public static EditorFrame networkExtra1;
   public static EditorFrame networkExtra2;
   public static EditorFrame networkExtra3;
   public static EditorFrame networkExtra4;
   public static NetConnection connection0;
   public static NetConnection connection1;
   public static NetConnection connection2;
   public static NetConnection connection3;
   public static NetConnection firstConnection;
   public static Thread thread0;
   public static Thread thread1;
   public static Thread thread2;
   public static Thread thread3;
   public static SessionSaver sessionSaver;

   // clipboards and edit state of the rule editor and the deal file lists
   public static RuleExpressionState clipboard = new RuleExpressionState();
   /**
    * copyBuffer and state share the clipboard object, so an edit through one is seen through the
    * others.
    */
   public static RuleExpressionState copyBuffer = clipboard;
   public static RuleExpressionState ruleEditState;
   public static RuleExpressionState state = clipboard;
   public static Vector<String> defaultHighlightedChoices = new Vector<String>();   // no choice greyed

   // fonts (the sizes of the launcher's font sizes) and the labels of outline items
   public static int fontSize = mediumFontSize;
   public static int bodySize = smallFontSize;
   public static int headingSize = largeFontSize;
   public static String labels = OutlineLabels.LABELS;
   /**
    * Letters and digits plus hyphen, underscore and period.
    */
   public static String validFileNameChars = alphanumericChars + "-_.";

   /**
    * Runs the whole startup on the main thread. It creates the shared state, reads the arguments,
    * builds the window, loads the rules and queues the first command for the Swing event thread.
    */
   public static void main
      (String args[])
   {
      if (args.length > 0)
      {
         // Any of the three help forms, given only as the first argument, prints the usage and
         // exits with status 0 before any state is built.
         if (args[0].equals("?")  || args[0].equals("-?") || args[0].equals("/?"))
         {
            printUsage();

            System.exit(0);
         }
      }

      startupFlag = false;

      startupMessages = new Vector<String>();
      errorMessages = new Vector<String>();

      workingDirectory = "";

      classPath    = "nedsbb.jar";

      // The JVM's java.class.path replaces the literal above; the jar loaders pass it to the
      // parser when reading the default rule files.
      classPath = System.getProperties().getProperty("java.class.path");

      windowWidth = 70;
      windowHeight = 95;

      ruleExpressionState = new RuleExpressionState();
      ruleEditState = ruleExpressionState;

      // Needs the state object created just above.
      ImageResources.loadImages(ruleExpressionState);
      Palette.initColors();

      settings = new IniSettings();

      configuration = new Configuration();
      sessionSaver = new SessionSaver();

      // The reader object is not kept; it is built with the settings file name and the settings
      // object just created.
      IniReader iniReader = new IniReader(iniFileName, settings);

      iniValues = new Hashtable<String,String>();

      inputArgumentsUpper = new Vector<String>();
      networkSeats = new Vector<String>();
      iniDealFiles = new Vector<String>();

      TraceLog tl = new TraceLog(traceFileName,false);

      ParagraphStyleAttributes.setFont
         (configuration.fontName,configuration.fontSize);
      ParagraphStyleAttributes.initStyles();
      ParagraphStyleAttributes.initParagraphs();

      FontSetup.initFonts();

      // Five seat slots, all empty until players are attached.
      seatPlayers = new ValuesFrame[5];
      seatPlayers[0] = null;
      seatPlayers[1] = null;
      seatPlayers[2] = null;
      seatPlayers[3] = null;
      seatPlayers[4] = null;

      dealState = null;

      ownHandsFrame = null;
      editorFrame1 = null;
      editorFrame2 = null;
      editorFrames = new Vector<EditorFrame>();
      reviewBiddingFrame = null;
      reviewWindow = null;
      reviewPlayFrame = null;
      openEditorFrames = new Vector<EditorFrame>();
      editorFrame3 = null;
      editorFrame4 = null;
      biddingFrame = null;
      viewFrame = null;
      viewShown = false;
      dealCommentsFrame = null;
      commentsShown = false;
      ownHandsShown = false;

      helpWindow1 = null;
      helpWindow2 = null;
      helpWindow3 = null;

      itemLists = new Vector<ItemList>();

      commandNames = new Vector<String>();
      closeAfterRun = false;
      networkConnection1 = null;
      editorFrame5 = null;
      networkConnection2 = null;
      networkThread1 = null;

      editorFrame6 = null;
      networkConnection3 = null;
      networkThread2 = null;

      editorFrame7 = null;
      networkConnection4 = null;
      networkThread3 = null;

      editorFrame8 = null;
      networkConnection5 = null;
      networkThread4 = null;

      finesseChoices = new FinesseChoicesManager();

      partnerBidsView = new PartnerBidsView();

      bidState = new BidTableSource();
      ruleRepository = new RuleSetList();
      inputFiles = new Vector<String>();
      biddingRuleFilesToLoad = new Vector<String>();
      playingRuleFilesToLoad = new Vector<String>();
      biddingRulesLoaded = false;
      biddingRulesExtracted = false;
      biddingRulesCreated = false;
      playingRulesLoaded = false;
      playingRulesExtracted = false;
      playingRulesCreated = false;
      abortRequested = false;
      fileLoadSucceeded = false;
      biddingRulesNotPlaying = false;
      loadOnStart = true;

      loadOnStart = false;

      batchRunning = false;

      batchMode = false;
      skipBatch = false;
      statusText = "";
      detailText = "";
      pendingRuleFiles = new Vector<String>();
      sessionActive = false;
      biddingWindowOpen = false;
      // Only the play window starts open; bids, play, results and scores start visible and
      // comments start hidden.
      playWindowOpen = true;
      bidsVisible = true;
      playVisible = true;
      resultsVisible = true;
      scoresVisible = true;
      commentsVisible = false;
      bidEvaluator = new BidEvaluator();
      playEvaluator = new PlayEvaluator();
      traceEnabled = false;
      displayIndex = 0;
      maxTricks = 200;
      historyEnabled = false;
      maxHistory = 200;
      names1 = new Vector<String>();
      names2 = new Vector<String>();
      names3 = new Vector<String>();
      biddingHistory = new Vector<String>();
      bidStack = new Stack<String>();
      names4 = new Vector<String>();
      attributes1 = new Vector<AttributeKey>();
      names5 = new Vector<String>();
      names6 = new Vector<String>();
      attributes2 = new Vector<AttributeKey>();
      names7 = new Vector<String>();
      names8 = new Vector<String>();
      attributes3 = new Vector<AttributeKey>();
      names9 = new Vector<String>();
      names10 = new Vector<String>();
      attributes4 = new Vector<AttributeKey>();
      names11 = new Vector<String>();
      names12 = new Vector<String>();
      attributes5 = new Vector<AttributeKey>();
      names13 = new Vector<String>();
      names14 = new Vector<String>();
      attributes6 = new Vector<AttributeKey>();
      names15 = new Vector<String>();
      sequenceCounter = 0;
      sequenceActive = false;
      contractTable = new Hashtable<String, Hashtable<Integer, Integer>>();
      suitIndexTable = new Hashtable<String, Integer>();

      StringUtil2.initLabels();

      // Each table is cleared before the name lookups below. Its size bounds the indexes those
      // lookups may return.
      honorFlags = new boolean[24];
      for (int i = 0; i < 24; i++)
      {
         honorFlags[i] = false;
      }

      suitFlags = new boolean[32];
      for (int i = 0; i < 32; i++)
      {
         suitFlags[i] = false;
      }

      strainFlags = new boolean[14];
      for (int i = 0; i < 14; i++)
      {
         strainFlags[i] = false;
      }

      cardFlags = new boolean[1];
      for (int i = 0; i < 1; i++)
      {
         cardFlags[i] = false;
      }

      doubleFlags = new boolean[169][3];
      for (int i = 0; i < 169; i++)
      {
         doubleFlags[i][0] = false;
         doubleFlags[i][1] = false;
         doubleFlags[i][2] = false;
      }

      // Set the flag of each listed name in the first label table that knows it
      for (int i = 0; i < inputArgumentsUpper.size(); i++)
      {
         // Tables are tried in a fixed order, and a name sets a flag only in the first table that
         // knows it. For example, a name found in menuLabels at index 3 sets honorFlags[3], and
         // the other tables are never checked.
         String keyValue = inputArgumentsUpper.elementAt(i);

         int testIndex = StringUtil2.indexOfLabel(keyValue,menuLabels);

         if (testIndex > -1)
         {
            honorFlags[testIndex] = true;
         }
         else
         {
            testIndex = StringUtil2.indexOfLabel(keyValue,traceLabels);

            if (testIndex > -1)
            {
               suitFlags[testIndex] = true;
            }
            else
            {
               testIndex = StringUtil2.indexOfLabel(keyValue,ruleLabels);

               if (testIndex > -1)
               {
                  strainFlags[testIndex] = true;
               }
               else
               {
                  testIndex = StringUtil2.indexOfLabel(keyValue,proxyLabels);

                  if (testIndex > -1)
                  {
                     cardFlags[testIndex] = true;
                  }
                  else
                  {
                     testIndex = StringUtil2.indexOfLabel(keyValue,debugKeys);

                     if (testIndex > -1)
                     {
                        doubleFlags[testIndex][0] = true;
                     }
                  }
               }
            }
         }
      }

      // Network seat names only look in debugKeys and mark column 2, leaving column 0 to the
      // argument names above.
      for (int i = 0; i < networkSeats.size(); i++)
      {
         int testIndex = StringUtil2.indexOfLabel(networkSeats.elementAt(i),debugKeys);

         if (testIndex > -1)
         {
            doubleFlags[testIndex][2] = true;
         }
      }

      // Clears every option flag and the DebugTrace switches; startGame may later turn showHash,
      // showClass and showZyxs back on from the ini values.
      resetFlags();

      debugCounter = 0;
      debugNames = new Vector<String>();
      debugNames2 = new Vector<String>();

      // Installs the handler on the main thread only; the event thread and the batch thread keep
      // their own handling.
      Thread.currentThread().setUncaughtExceptionHandler(new ErrorReporter());

      // Must run before the directory default below and before any file name is built from
      // workingDirectory.
      initWorkingDirectory();

      // With no configured directory, the working directory is added without one trailing
      // backslash, so a path ending in "games\" is stored ending in "games".
      if (configuration.directories.size() == 0)
      {
         String dirName = workingDirectory;

         if (dirName.endsWith("\\"))
         {
            dirName = dirName.substring(0,dirName.length() - 1);
         }

         configuration.directories.addElement(dirName);
      }

      // The defaults always enter the to-load lists; loadAllRules reads them from the class path
      // only for a kind that no disk file supplied.
      for (int i = 0; i < defaultBiddingRulesFiles.length; i++)
      {
         biddingRuleFilesToLoad.addElement(defaultBiddingRulesFiles[i]);
      }

      for (int i = 0; i < defaultPlayingRulesFiles.length; i++)
      {
         playingRuleFilesToLoad.addElement(defaultPlayingRulesFiles[i]);
      }

      // Arguments are network seats, the CLOSE keyword or input file names
      for (int i = 0; i < args.length; i++)
      {
         // Upper-casing is for the keyword tests only; file names are stored as typed, so they
         // keep their case.
         String arg = args[i].toUpperCase();

         if (StringUtil2.matchesKey(arg, seatKeyword) == true)
         {
            if (commandNames.contains(arg) == false)
            {
               commandNames.addElement(arg);
            }
         }
         else if (arg.toUpperCase().equals("CLOSE") == true)
         {
            closeAfterRun = true;
         }
         else
         {
            if (inputFiles.contains(args[i]) == false)
            {
               inputFiles.addElement(args[i]);
            }
         }
      }

      // Any network seat argument drops the named input files, though the .xml files of the
      // working directory are still added later.
      if (commandNames.size() > 0)
      {
         inputFiles.clear();
      }

      windowVisible = true;
      // Built before any file is checked or loaded, so the dialogs raised by those steps have a
      // parent frame.
      mainWindow = new MainFrame("Ned's Bridge Game");
      gameWindow = mainFrame = tableView = display = mainWindow;
      mainWindow.saveFile();
      // Captured before the wait cursor is set so that it can be restored later.
      previousCursor = mainWindow.getCursor();
      mainWindow.addWindowListener(new AppWindowListener());
      mainWindow.addComponentListener(new MainWindowListener(mainWindow));

      mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      // Only the files named as arguments are checked for existence; the directory scan next adds
      // files it has just listed.
      if (inputFiles.size() > 0)
      {
         removeMissingInputFiles();
      }

      addXmlFilesFromWorkingDirectory();

      // Loading runs synchronously on the main thread while the wait cursor shows.
      loadAllRules();

      if (configuration.showPartnerBids == true)
      {
         partnerBidsView.updateDisplay();
      }

      try
      {
         // Queued after loading, so the event thread runs the first command only once rule loading
         // has finished. It is queued even when loading stopped early.
         SwingUtilities.invokeLater(new CommandTask("bb new", 10));
      }
      catch (Exception e)
      {
      }
   }

   /**
    * Loads rules in stages, each gated by the flags the earlier stages set. Input files come
    * first, then the class-path defaults for any kind still missing, then writing those defaults
    * to disk, and last a new default set for a kind still without rules. Example: with no input
    * files, the bidding default is read from the class path, biddingRulesExtracted becomes true
    * and the list empties, so extraction runs and default creation is skipped.
    */
   private static void loadAllRules()
   {
      // Maps each upper-cased rule name to its original spelling; of two names that differ only in
      // case, the last one wins.
      upperCaseRuleNames = new Hashtable<String,String>(ruleNames.length);

      for (int i = 0; i < ruleNames.length; i++)
      {
         upperCaseRuleNames.put(ruleNames[i].toUpperCase(),ruleNames[i]);
      }

      if (inputFiles.size() != 0)
      {
         loadInputFiles();
      }

      // loadInputFiles always empties inputFiles, so this test also holds after it, and the
      // class-path defaults are tried for each kind the input files did not supply.
      if (inputFiles.size() == 0)
      {
         if ((biddingRulesLoaded == false) && (biddingRuleFilesToLoad.size() != 0))
         {
            loadBiddingRulesFromJar();
         }

         if ((playingRulesLoaded == false) && (playingRuleFilesToLoad.size() != 0))
         {
            loadPlayingRulesFromJar();
         }
      }

      // The list is empty only when every default was read without an abort, so an aborted load
      // skips extraction.
      if ((inputFiles.size() == 0) && (biddingRuleFilesToLoad.size() == 0) &&
          (biddingRulesExtracted == true))
      {
         extractDefaultBiddingRules();
      }

      if ((inputFiles.size() == 0) && (playingRuleFilesToLoad.size() == 0) &&
          (playingRulesExtracted == true))
      {
         extractDefaultPlayingRules();
      }

      // Reached only when no input file loaded this kind and the drained class-path list reported
      // no success.
      if ((inputFiles.size() == 0) && (biddingRulesLoaded == false) &&
          (biddingRuleFilesToLoad.size() == 0) && (biddingRulesExtracted == false))
      {
         createDefaultBiddingRules();
      }

      if ((inputFiles.size() == 0) && (playingRulesLoaded == false) &&
          (playingRuleFilesToLoad.size() == 0) && (playingRulesExtracted == false))
      {
         createDefaultPlayingRules();
      }

      // Load errors go to standard output with a prefix and are then cleared, so later dialogs
      // show only errors raised after this point.
      if (errorMessages.size() > 0)
      {
         for (int i = 0; i < errorMessages.size(); i++)
         {
            System.out.println("errMsgs "+errorMessages.elementAt(i));
         }

         errorMessages.clear();
      }

      // An abort in any loader skips the game start.
      if (abortRequested == false)
      {
         startGame();
      }
   }

   /**
    * Works in two passes. The first scans each input file for a rules tag and keeps those that
    * report success; the second parses the kept files into rule sets. Files that fail the scan and
    * do not end in .xml become batch inputs, and failed .xml files are dropped.
    */
   private static void loadInputFiles()
   {
      Vector<String> fileNameList = new Vector<String>();

      while (inputFiles.size() != 0)
      {
         // Reset so that only this file's scan can set it.
         fileLoadSucceeded = false;

         RulesFileScanner.detectRulesTag(inputFiles.elementAt(0));

         if (fileLoadSucceeded == true)
         {
            fileNameList.addElement(inputFiles.elementAt(0));
         }
         else if (inputFiles.elementAt(0).toLowerCase().endsWith(".xml") == false)
         {
            pendingRuleFiles.addElement(inputFiles.elementAt(0));
         }

         // Always removes the head, so the loop ends with inputFiles empty whatever the scan
         // found.
         inputFiles.removeElementAt(0);
      }

      for (int i = 0; i < fileNameList.size(); i++)
      {
         RuleSet2 rs = RuleFileParser.loadRuleSet(fileNameList.elementAt(i),
                                                 true,null,null,true);

         if (rs != null)
         {
            ruleRepository.addOrReplaceRuleSet(rs);
         }

         // The check comes after the add, so the set parsed when an abort arrives is kept but does
         // not mark its kind as loaded.
         if (abortRequested == true)
         {
            break;
         }

         if (rs != null)
         {
            // The kind the parser last reported decides which flag is set; a file whose set is
            // null sets neither flag.
            if (biddingRulesNotPlaying)
            {
               biddingRulesLoaded = true;
            }
            else
            {
               playingRulesLoaded = true;
            }
         }
      }
   }

   /**
    * Reads each default bidding file through the class path, taking the head of the list each
    * time. Success, reported through fileLoadSucceeded, marks the bidding rules as extracted. An
    * abort breaks before the head is removed, so the list stays non-empty and loadAllRules skips
    * the later extraction and creation steps.
    */
   private static void loadBiddingRulesFromJar()
   {
      while (biddingRuleFilesToLoad.size() != 0)
      {
         fileLoadSucceeded = false;

         // Unlike the disk loads, this passes the class path and the file name again as the extra
         // arguments.
         RuleSet2 rs = RuleFileParser.loadRuleSet(biddingRuleFilesToLoad.elementAt(0),
                                                 true,classPath,biddingRuleFilesToLoad.elementAt(0),true);

         if (rs != null)
         {
            ruleRepository.addOrReplaceRuleSet(rs);
         }

         if (abortRequested == true)
         {
            break;
         }

         // Once any file succeeds the flag stays true, even if a later file fails.
         if (fileLoadSucceeded == true)
         {
            biddingRulesExtracted = true;
         }

         biddingRuleFilesToLoad.removeElementAt(0);
      }
   }

   /**
    * Writes each default bidding set that the repository finds by its file name to
    * workingDirectory plus that name, through ConfigEditor. A default the repository does not hold
    * is skipped.
    */
   private static void extractDefaultBiddingRules()
   {
      for (int i = 0; i < defaultBiddingRulesFiles.length; i++)
      {
         RuleSet2 rs = ruleRepository.findByName(defaultBiddingRulesFiles[i]);

         if (rs != null)
         {
            ConfigEditor.openRuleSet(mainWindow,rs,defaultBiddingRulesFiles[i],rs.getName(),
                                     workingDirectory+defaultBiddingRulesFiles[i],false);
         }
      }
   }

   /**
    * Mirrors loadBiddingRulesFromJar for the playing list, setting playingRulesExtracted instead.
    */
   private static void loadPlayingRulesFromJar()
   {
      while (playingRuleFilesToLoad.size() != 0)
      {
         fileLoadSucceeded = false;

         RuleSet2 rs = RuleFileParser.loadRuleSet(playingRuleFilesToLoad.elementAt(0),
                                                 true,classPath,playingRuleFilesToLoad.elementAt(0),true);

         if (rs != null)
         {
            ruleRepository.addOrReplaceRuleSet(rs);
         }

         if (abortRequested == true)
         {
            break;
         }

         if (fileLoadSucceeded == true)
         {
            playingRulesExtracted = true;
         }

         playingRuleFilesToLoad.removeElementAt(0);
      }
   }

   /**
    * Same steps as extractDefaultBiddingRules, applied to the default playing files.
    */
   private static void extractDefaultPlayingRules()
   {
      for (int i = 0; i < defaultPlayingRulesFiles.length; i++)
      {
         RuleSet2 rs = ruleRepository.findByName(defaultPlayingRulesFiles[i]);

         if (rs != null)
         {
            ConfigEditor.openRuleSet(mainWindow,rs,defaultPlayingRulesFiles[i],rs.getName(),
                                     workingDirectory+defaultPlayingRulesFiles[i],false);
         }
      }
   }

   /**
    * Creates an empty temporary .xml file in the current directory and asks the repository for a
    * new default set of kind 1 stored there; kind 1 is the kind startGame counts as bidding rules.
    * On failure it prints the reason and the usage, shows queued errors and returns. loadAllRules
    * still calls startGame, which then reports the missing bidding rules.
    */
   private static void createDefaultBiddingRules()
   {
      try
      {
         // The file gets a generated name that starts with "rbg" and ends in .xml. Because it sits
         // in the working directory and ends in .xml, the next start picks it up as an input file.
         tempRulesFile = File.createTempFile("rbg",".xml",new File("."));
      }
      catch (Exception e)
      {
         tempRulesFile = null;
      }

      if (tempRulesFile == null)
      {
         System.out.println("There were no bidding rules files specified in the ini file or the input parameters");
         System.out.println("and no bidding rules files were found in the current directory: "+workingDirectory);
         printUsage();
         showErrorsAndRestoreCursor();
         return;
      }

      // The current directory and workingDirectory are the same place, so the path joins that
      // directory with just the generated name.
      RuleSet2 rs =
         ruleRepository.createRuleSet("Default",workingDirectory+tempRulesFile.getName(),1,false);

      // Only a non-null set marks the kind as created, which startGame then reports.
      if (rs != null)
      {
         biddingRulesCreated = true;
      }
   }

   /**
    * Same steps as createDefaultBiddingRules, using kind 2, the kind startGame counts as playing
    * rules.
    */
   private static void createDefaultPlayingRules()
   {
      try
      {
         tempRulesFile = File.createTempFile("rbg",".xml",new File("."));
      }
      catch (Exception e)
      {
         tempRulesFile = null;
      }

      if (tempRulesFile == null)
      {
         System.out.println("There were no playing rules files specified in the ini file or the input parameters");
         System.out.println("and no playing rules files were found in the current directory: "+workingDirectory);
         printUsage();
         showErrorsAndRestoreCursor();
         return;
      }

      RuleSet2 rs =
         ruleRepository.createRuleSet("Default",workingDirectory+tempRulesFile.getName(),2,false);

      if (rs != null)
      {
         playingRulesCreated = true;
      }
   }

   /**
    * Final startup step, run only when no abort was requested. It stops with an error dialog if
    * either kind of rule set is absent. Otherwise it refreshes the rule lists, applies the ini
    * display flags, creates and starts the bid controller, redraws the panels and reports how
    * default rules were obtained.
    */
   private static void startGame()
   {
      // Both kinds are required, and the bidding check runs first, so with neither kind only the
      // bidding error is shown.
      if (ruleRepository.countKind1() == 0)
      {
         new MessageDialog(mainWindow,"Error",
                           "There were no valid bidding rules files specified in the ini file or the input parameters. "+
                           "The game can not be played.");
         showErrorsAndRestoreCursor();
         return;
      }

      if (ruleRepository.countKind2() == 0)
      {
         new MessageDialog(mainWindow,"Error",
                           "There were no valid playing rules files specified in the ini file or the input parameters. "+
                           "The game can not be played.");
         showErrorsAndRestoreCursor();
         return;
      }

      // Runs only after both counts are non-zero.
      ruleRepository.updateLists();

      // Only the exact lower-case value "y" turns a flag on; a missing key or "Y" leaves it as
      // resetFlags set it.
      if ((iniValues.get("SHOWHASH") != null) && (iniValues.get("SHOWHASH").equals("y") == true))
      {
         showHash = true;
      }

      if ((iniValues.get("SHOWCLAS") != null) && (iniValues.get("SHOWCLAS").equals("y") == true))
      {
         showClass = true;
      }

      if ((iniValues.get("SHOWZYXS") != null) && (iniValues.get("SHOWZYXS").equals("y") == true))
      {
         showZyxs = true;
      }

      // Also needs showNonAlternative, which resetFlags cleared in main, to be true.
      if ((showNonAlternative == true) && (iniValues.get("SHOWNONA") != null) &&
           (iniValues.get("SHOWNONA").equals("y") == true))
      {
         ruleRepository.printAll();
      }

      gameTable = new BidController();
      urlLoader = gameTable;

      gameTable.setRunning(true);

      // These header panels and biddingSystemPanel must be assigned by now; a null one throws
      // here.
      biddingHeaderPanel.updateBorder();
      playHeaderPanel.updateBorder();
      resultHeaderPanel.updateBorder();
      scoreHeaderPanel.updateBorder();
      biddingSystemPanel.refresh();

      // Input files without rules switch the program to batch mode. Notices go to standard output
      // instead of dialogs, and the files run on a new thread off the Swing event thread.
      if (pendingRuleFiles.size() > 0)
      {
         if (biddingRulesExtracted == true)
         {
            System.out.println("A set of bidding rules, "+defaultBiddingRulesFiles[0]+
                               ", was extracted from the jar file and saved to disk in directory "+
                               workingDirectory);
         }

         if (biddingRulesCreated == true)
         {
            System.out.println("A set of bidding rules, "+tempRulesFile.getName()+
                               ", was created in directory "+workingDirectory);
         }

         if (playingRulesExtracted == true)
         {
            System.out.println("A set of playing rules, "+defaultPlayingRulesFiles[0]+
                               ", was extracted from the jar file and saved to disk in directory "+
                               workingDirectory);
         }

         if (playingRulesCreated == true)
         {
            System.out.println("A set of playing rules, "+tempRulesFile.getName()+
                               " was created in directory "+workingDirectory);
         }

         // Both flags are set before the thread starts, so the runner sees them from its first
         // step.
         batchRunning = true;

         batchMode = true;

         new Thread(new BatchRunner(mainWindow,pendingRuleFiles)).start();
      }
      else
      {
         // Interactive start: each source of default rules gets its own information dialog.
         if (biddingRulesExtracted == true)
         {
            new MessageDialog(mainWindow,"Information",
                              "A set of bidding rules, "+defaultBiddingRulesFiles[0]+
                              ", was extracted from the jar file.\nThese rules were saved to disk in directory: "+
                              workingDirectory);
         }

         if (biddingRulesCreated == true)
         {
            new MessageDialog(mainWindow,"Information",
                              "A set of bidding rules, "+tempRulesFile.getName()+
                              ", was created.\nThese rules were saved to disk in directory "+workingDirectory);
         }

         if (playingRulesExtracted == true)
         {
            new MessageDialog(mainWindow,"Information",
                              "A set of playing rules, "+defaultPlayingRulesFiles[0]+
                              ", was extracted from the jar file.\nThese rules were saved to disk in directory: "+
                              workingDirectory);
         }

         if (playingRulesCreated == true)
         {
            new MessageDialog(mainWindow,"Information",
                              "A set of playing rules, "+tempRulesFile.getName()+
                              ", was created.\nThese rules were saved to disk in directory "+workingDirectory);
         }
      }

      // Network seat arguments start a SequenceWorker on the event thread once the game is set up.
      if (commandNames.size() > 0)
      {
         try
         {
            SwingUtilities.invokeLater(new SequenceWorker());
         }
         catch (Exception e)
         {
         }
      }
   }

   /**
    * Drops each input file that does not exist, telling the user in a dialog and on standard
    * output.
    */
   private static void removeMissingInputFiles()
   {
      int i = 0;

      while (i < inputFiles.size())
      {
         String fileName = inputFiles.elementAt(i);

         File file1 = new File(fileName);

         if (file1.exists() == true)
         {
            // The index moves only past a kept file, because a removal shifts the next file into
            // slot i. Example: for [a, b] with a missing, a is removed and b is then checked at
            // index 0.
            i++;
         }
         else
         {
            new MessageDialog(mainWindow,"Information","Input file "+fileName+" not found");
            System.out.println("Input file "+fileName+" not found");

            inputFiles.removeElementAt(i);
         }
      }
   }

   /**
    * Adds every .xml file of the current directory to inputFiles in the order
    * StringUtil2.sortNames leaves them, so the files load in that order.
    */
   private static void addXmlFilesFromWorkingDirectory()
   {
      File dir = new File(".");

      String fileNameList[] = dir.list();

      StringUtil2.sortNames(fileNameList);

      for (int i = 0; i < fileNameList.length; i++)
      {
         String fileName = fileNameList[i];

         // The suffix test is case-sensitive, so a name ending in .XML is not added.
         if (fileName.endsWith(".xml"))
         {
            String fileName2 = workingDirectory + fileName;

            boolean alreadyIncluded = false;

            // Skips a file already listed under its full path; the loop keeps going after a match,
            // but only the flag matters.
            for (int j = 0; j < inputFiles.size(); j++)
            {
               if (fileName2.equals(inputFiles.elementAt(j)))
               {
                  alreadyIncluded = true;
               }
            }

            if (alreadyIncluded == false)
            {
               // Stored as workingDirectory plus the name, the same form the duplicate test
               // compared against.
               inputFiles.addElement(workingDirectory+fileNameList[i]);
            }
         }
      }
   }

   /**
    * new File(".").getAbsolutePath() ends in the dot, as in "/work/.". Dropping the dot leaves
    * "/work/" with its separator, so callers can append file names directly.
    */
   private static void initWorkingDirectory()
   {
      workingDirectory = new File(".").getAbsolutePath();

      if (workingDirectory.endsWith("."))
      {
         workingDirectory = workingDirectory.substring(0,workingDirectory.length()-1);
      }
   }

   /**
    * Clears every option flag, including showHash, showNonAlternative, showClass and showZyxs, and
    * turns DebugTrace tracing and trace logging off. main calls it after the flag tables are
    * filled, before startGame applies the ini display flags.
    */
   private static void resetFlags()
   {
	  option01 = false;
	  option02 = false;
	  option03 = false;
	  option04 = false;
	  option05 = false;
	  option06 = false;
	  option07 = false;
	  option08 = false;
	  option09 = false;
	  option10 = false;
	  option11 = false;
	  option12 = false;
	  option13 = false;
	  option14 = false;
	  option15 = false;
	  option16 = false;
	  option17 = false;
	  option18 = false;
	  option19 = false;
	  option20 = false;
	  option21 = false;
	  option22 = false;
	  option23 = false;
	  option24 = false;
	  option25 = false;
	  option26 = false;
	  option27 = false;
	  option28 = false;
	  option29 = false;
	  showHash = false;
	  showNonAlternative = false;
	  option30 = false;
	  option31 = false;
	  option32 = false;
	  option33 = false;
	  showClass = false;
	  showZyxs = false;
	  option34 = false;
	  option35 = false;

      DebugTrace.traceOn = false;

      DebugTrace.traceLogged = false;
   }

   /**
    * Same reset as resetFlags, except that option29 to option32, option34, showNonAlternative and
    * showZyxs are set true. It also prints errorMessage to standard error when one is set.
    */
   private static void resetFlagsForDebug()
   {
      option01 = false;
      option02 = false;
      option03 = false;
      option04 = false;
      option05 = false;
      option06 = false;
      option07 = false;
      option08 = false;
      option09 = false;
      option10 = false;
      option11 = false;
      option12 = false;
      option13 = false;
      option14 = false;
      option15 = false;
      option16 = false;
      option17 = false;
      option18 = false;
      option19 = false;
      option20 = false;
      option21 = false;
      option22 = false;
      option23 = false;
      option24 = false;
      option25 = false;
      option26 = false;
      option27 = false;
      option28 = false;
      option29 = true;
      showHash = false;
      showNonAlternative = true;
      option30 = true;
      option31 = true;
      option32 = true;
      option33 = false;
      showClass = false;
      showZyxs = true;
      option34 = true;
      option35 = false;

      DebugTrace.traceOn = false;

      DebugTrace.traceLogged = false;

      if (errorMessage != null)
      {
         System.err.println(errorMessage);
      }
   }

   /**
    * Writes the command-line format to standard output. It is used for a help argument and when a
    * default rule file cannot be created.
    */
   private static void printUsage()
   {
      System.out.println(" ");
      System.out.println("    Format: java -jar nedsbb.jar [parameters]");
      System.out.println(" ");
      System.out.println("Parameters: [name_of_bid_rules_file_1 ...] [name_of_deal_file_1 ...]");
      System.out.println("            [network_seat_1 ...] [CLOSE]");
      System.out.println(" ");
      System.out.println("     Where: [name_of_bid_rules_file_1 ...] - rules files to load");
      System.out.println("            [name_of_deal_file_1 ...]      - deal files to automatically bid");
      System.out.println("            [network_seat_1 ...]           - run this seat over the network");
      System.out.println("            [CLOSE]                        - exit after a network run");
   }

   /**
    * Joins the queued error messages into one error dialog and clears them, then restores the
    * cursor saved in main. Each message ends with CR LF, so messages "x" and "y" give
    * "x\r\ny\r\n". The cursor is restored even when there are no messages.
    */
   private static void showErrorsAndRestoreCursor()
   {
      if ((errorMessages != null) && (errorMessages.size() > 0))
      {
         String messageText = "";

         for (int i = 0; i < errorMessages.size(); i++)
         {
            messageText += (String)(errorMessages.elementAt(i)) + "\r\n";
         }

         // Cleared before the dialog opens, so the same messages are not shown twice.
         errorMessages.clear();

         new MessageDialog(mainWindow,"Error",messageText);
      }

      mainWindow.setCursor(previousCursor);
   }
}
