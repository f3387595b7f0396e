/*
 * Builds and runs the application's rule, trace, review, deal, network, configuration and table
 * windows, each pairing a content controller in the left pane with a tree or menu controller in
 * the right pane. The constructor chosen, and for some its arguments, sets sessionType and creates
 * the matching pair of controllers. initEditor then links the pair, and the frame is titled,
 * sized, placed and shown. Frames form a tree: children are tracked in childEditors and numbered
 * from their list position, so titles are rebuilt whenever children come or go. Each frame holds
 * at most one primary and one secondary dialog, and closing a frame closes its children first and
 * then clears the global or ruleset references that point at it.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.border.SoftBevelBorder;

/**
 * Every constructor runs the same sequence: choose sessionType and the two controllers, call
 * initEditor, log an event through the content controller, let the tree controller refresh or
 * exit, then call setTitle and layoutWindow. initEditor must come before setTitle, because the
 * titles of editing frames loop over childEditors, and initEditor is what creates that list.
 */
class EditorFrame
  extends JFrame
  implements Describable3, NavigationListener, Describable, ActionConstants, DebugConstants
{
  /**
   * The prefixes spell the sessionType values. The code below assigns and compares the same string
   * literals directly, and Java interns equal literals, so the == tests in the session checks
   * match. A sessionType built at run time, for example by concatenation, would equal none of them
   * under ==.
   */
  private static String EDITING_PREFIX = "Editing ";
  private static String TRACING_BID_PREFIX = "Tracing bid ";
  private static String TRACING_PLAY_PREFIX = "Tracing play ";
  private static String REVIEWING_PREFIX = "Reviewing ";
  private static String CHOOSING_PREFIX = "Choosing ";
  private static String MANAGING_PREFIX = "Managing ";
  private static String DEALING_PREFIX = "Dealing ";
  private static String NETWORKING_PREFIX = "Networking ";
  private static String CONFIGS_PREFIX = "Configs ";
  private static String CONFIG_PREFIX = "Config ";
  private static String VIEWS_PREFIX = "Views ";
  private static String VARIABLES_PREFIX = "Variables ";
  private static String ATTRIBUTES_PREFIX = "Attributes ";
  private static String BOOLEANS_PREFIX = "Booleans ";
  private static String EXECUTION_PREFIX = "Execution ";
  private static String SET_TESTED_PREFIX = "Set/Tested ";
  /**
   * Name and file of the ruleset shown, both printed by setTitle. Deal sessions reuse rulesetFile
   * for the deal file's name.
   */
  private String rulesetName;
  private String rulesetFile;
  private RuleSet2 ruleset;
  /**
   * The node this frame edits. The rule and trace constructors set it, review and non-rule
   * sessions leave it null, and setRuleset clears it. For a sub editor, the node's mainWindow
   * points back to this frame, and closing the frame clears that link.
   */
  public BidNode ruleNode;
  /**
   * Set when a close was refused because the ruleset had unsaved changes. The next close then goes
   * ahead and, for a main editor, reloads the ruleset from its file. Saving resets the flag.
   */
  private boolean unsavedWarningShown;
  /**
   * Null for top-level frames. A child is numbered by its position in this frame's childEditors
   * and passes saves up to this frame.
   */
  private EditorFrame parentEditor;
  /**
   * Holds the player in a trace session or the bid event in a review session, and is null or unset
   * otherwise.
   */
  private SessionSource sessionOptions;
  private BidPath sessionContext;
  /**
   * Always set to one of the literal session names. It decides the title, size, position, pane
   * weights, placeholder text and which release steps run on close.
   */
  private String sessionType;
  private String configName;
  /**
   * Child frames in the order they were added, created by initEditor. A child's list position plus
   * one is its number in titles.
   */
  private Vector<EditorFrame> childEditors;
  /**
   * Left-pane controller. Its concrete class depends on the constructor and branch used, and the
   * typed getters below cast it back to that class.
   */
  private PopupPanelBase contentController;
  /**
   * Right-pane controller, linked to the content controller in initEditor. Closing hooks cast it
   * to the class that each session created.
   */
  private AbstractEditor treeController;
  /**
   * The primary dialog; at most one exists at a time, and opening another disposes this one first.
   */
  private BaseDialog dialog;
  /**
   * A dialog stacked over the primary one. Only a pattern dialog opened while a bid dialog is up
   * is stored here.
   */
  private BaseDialog secondaryDialog;
  /**
   * Name of the dialog most recently opened, such as "bid" or "pattern". The trace and review
   * constructors start it as "thing", and callers may also set it directly.
   */
  private String pendingAction;
  private GridBagLayout outerLayout;
  private GridBagConstraints outerConstraints;
  private JPanel mainPanel;
  private GridBagLayout innerLayout;
  private GridBagConstraints innerConstraints;
  private SoftBevelBorder panelBorder;
  private Font boldFont;
  private Font monoFont;
  public static final long serialVersionUID = 87536534350L;
  
  /**
   * Rule editor. With a null parent it is the main editor for the whole ruleset, listed in
   * BridgeGameLauncher.editorFrames, so its window number is its list position plus one. With a
   * parent, node must not be null, since isAlternative is called on it. Alternative nodes get
   * counter controllers and other nodes get selector controllers. mode is passed only to the main
   * editor's content controller.
   */
  public EditorFrame(EditorFrame parent, String rulesetName, String rulesetFile, RuleSet2 ruleset, BidNode node, String mode)
  {
    this.addWindowListener(new WindowCloseListener(this, true));
    this.addWindowListener(new WindowClosingListener(this));
    this.rulesetName = rulesetName;
    this.rulesetFile = rulesetFile;
    this.ruleset = ruleset;
    this.ruleNode = node;
    this.parentEditor = parent;
    this.sessionOptions = null;
    this.sessionType = "Editing ";
    if (parent == null)
    {
      // Listed before setTitle runs, because the title number comes from indexOf in editorFrames;
      // an unlisted frame would get -1 plus 1, which is 0.
      BridgeGameLauncher.editorFrames.addElement(this);
      this.addComponentListener(new ComponentGeometryListener(this));
      this.addWindowListener(new WindowEventDispatcher(this, ruleset, null));
      this.contentController = new RuleShowSetView(this, ruleset, mode);
      this.treeController = new TalksetMenu(this, ruleset, ruleset.ruleFileParser.firstPerson);
    }
    else if (node.isAlternative())
    {
      // Counter windows get no ComponentGeometryListener, unlike the frames built by the other two
      // branches.
      this.addWindowListener(new WindowEventDispatcher(this, ruleset, node));
      this.contentController = new CounterDetailView(this, ruleset, node);
      this.treeController = new CounterMenu(this, ruleset, node, ruleset.ruleFileParser.firstPerson);
    }
    else
    {
      this.addComponentListener(new ComponentGeometryListener(this));
      this.addWindowListener(new WindowEventDispatcher(this, ruleset, node));
      this.contentController = new SelectableItem3(this, ruleset, node);
      this.treeController = new TalkgroupMenu(this, ruleset, node, ruleset.ruleFileParser.firstPerson);
    }
    // initEditor links the two controllers, creates childEditors and builds both panes, and the
    // calls after it depend on all three.
    initEditor();
    this.contentController.logEvent("bbeditor 1");
    this.treeController.refreshView();
    setTitle();
    layoutWindow();
  }
  
  /**
   * Trace window for a bid or a play, seen from player with context as the path. It has no parent
   * and uses close operation 0, DO_NOTHING_ON_CLOSE, so the window closes only through its
   * listeners. Tracing is switched off globally while the window lives, and releaseTraceEditor
   * switches it back on.
   */
  public EditorFrame(String rulesetName, String rulesetFile, RuleSet2 ruleset, BidNode node, BridgePlayer player, BidPath context)
  {
    this.setDefaultCloseOperation(0);
    this.addComponentListener(new ComponentGeometryListener(this));
    BridgeGameLauncher.traceAllowed = false;
    this.rulesetName = rulesetName;
    this.rulesetFile = rulesetFile;
    this.ruleset = ruleset;
    this.ruleNode = node;
    this.parentEditor = null;
    this.sessionOptions = player;
    this.sessionContext = context;
    this.dialog = null;
    this.secondaryDialog = null;
    // pendingAction holds "thing" until a dialog is opened.
    this.pendingAction = "thing";
    // Play mode 1 makes this a bid trace and any other value makes it a play trace. Both names
    // count as trace sessions and share the same size and position settings.
    if (ruleset.getPlayMode() == 1) {
      this.sessionType = "Tracing bid ";
    } else {
      this.sessionType = "Tracing play ";
    }
    this.contentController = new RuleTextPanel(this, ruleset, node, context);
    this.treeController = new BidExplainer(this, ruleset, node, player, context, ruleset.ruleFileParser.firstPerson);
    // A BidExplainerCloser built on the explainer handles window events; unlike most sessions,
    // this one adds no WindowCloseListener.
    this.addWindowListener(new BidExplainerCloser((BidExplainer)this.treeController));
    initEditor();
    this.contentController.logEvent("bbeditor 2");
    // Trace and review frames call onExit on the tree controller where the other sessions call
    // refreshView.
    this.treeController.onExit();
    setTitle();
    layoutWindow();
  }
  
  /**
   * Review window for one bid event, shown together with its analysis. Like the trace window, it
   * has no parent and closes only through its listener.
   */
  public EditorFrame(String rulesetName, String rulesetFile, RuleSet2 ruleset, BidEvent node, BidAnalysis facts)
  {
    this.setDefaultCloseOperation(0);
    this.addComponentListener(new ComponentGeometryListener(this));
    this.rulesetName = rulesetName;
    this.rulesetFile = rulesetFile;
    this.ruleset = ruleset;
    // no node or path is passed here, so both keep their current values
    this.ruleNode = this.ruleNode;
    this.parentEditor = null;
    // The event is stored as sessionOptions. The fields have no initializers, so the
    // self-assignments above leave ruleNode and sessionContext null in this new frame, and getNode
    // returns null.
    this.sessionOptions = node;
    this.sessionContext = this.sessionContext;
    this.dialog = null;
    this.secondaryDialog = null;
    this.pendingAction = "thing";
    this.sessionType = "Reviewing ";
    this.contentController = new BidAnalysisPanel(this, ruleset, facts);
    this.treeController = new BidAnalysisMenu(this, ruleset, node, facts, ruleset.ruleFileParser.firstPerson);
    // BidExplainerCloser receives the BidAnalysisMenu here, and the cast matches the object
    // created just above.
    this.addWindowListener(new BidExplainerCloser((BidAnalysisMenu)this.treeController));
    initEditor();
    this.contentController.logEvent("bbeditor 3");
    this.treeController.onExit();
    setTitle();
    layoutWindow();
  }
  
  /**
   * Top-level browser for deal files when the flag is true, or for rule files when it is false.
   * The frame registers itself as the launcher's single dealFileEditor or ruleFileEditor, and
   * clearSessionTree clears that slot again.
   */
  public EditorFrame(boolean dealFileEditor)
  {
    this.addComponentListener(new ComponentGeometryListener(this));
    this.addWindowListener(new WindowCloseListener(this, false));
    this.addWindowListener(new WindowClosingListener(this));
    if (dealFileEditor)
    {
      this.sessionType = "Choosing ";
      BridgeGameLauncher.dealFileEditor = this;
      this.contentController = new DealFileListPanel(this);
      this.treeController = new ChangeListener(this);
    }
    else
    {
      this.sessionType = "Managing ";
      BridgeGameLauncher.ruleFileEditor = this;
      this.contentController = new RuleFileBrowser(this);
      this.treeController = new FileSortMenu(this);
    }
    initEditor();
    this.contentController.logEvent("bbeditor 4");
    this.treeController.refreshView();
    setTitle();
    layoutWindow();
  }
  
  /**
   * Deal session under parent, with rulesetFile holding the deal file's name. A null deal opens
   * the whole file, which is registered in BridgeGameLauncher.dealEditors, while a non-null deal
   * opens only that deal. Layout, title and release code all dereference parentEditor for this
   * session, so parent must not be null.
   */
  public EditorFrame(EditorFrame parent, AbstractBidHistory file, Deal deal)
  {
    this.addWindowListener(new WindowCloseListener(this, false));
    this.addComponentListener(new ComponentGeometryListener(this));
    this.rulesetFile = file.getFileName();
    this.parentEditor = parent;
    this.sessionType = "Dealing ";
    if (deal == null)
    {
      this.addWindowListener(new DealWindowListener(this, true));
      BridgeGameLauncher.dealEditors.addElement(this);
      this.contentController = new DealReportView(this, file);
      this.treeController = new TalkDealsMenu(this, file);
    }
    else
    {
      this.addWindowListener(new DealWindowListener(this, false));
      this.contentController = new ShowDealPanel(this, file, deal);
      this.treeController = new TalkDealMenu(this, file, deal);
      AuctionRecord log;
      // Only an AuctionRecord deal has its current call adjusted, and this happens before the
      // panels are built.
      if ((deal instanceof AuctionRecord))
      {
        log = (AuctionRecord)deal;
        log.adjustCurrentCall();
      }
    }
    initEditor();
    this.contentController.logEvent("bbeditor 5");
    this.treeController.refreshView();
    setTitle();
    layoutWindow();
  }
  
  /**
   * Network window for one seat. Indices 0 to 3 store the frame in the North, East, South or West
   * slot, and releaseNetworkEditor clears the same slot. Any other index stores the frame nowhere
   * but still builds the panels, and its title, size and position fall to the default cases.
   */
  public EditorFrame(int systemIndex)
  {
    this.addComponentListener(new ComponentGeometryListener(this));
    this.addWindowListener(new WindowCloseListener(this, false));
    this.sessionType = "Networking ";
    switch (systemIndex)
    {
    case 0: 
      BridgeGameLauncher.networkEditorNorth = this;
      break;
    case 1: 
      BridgeGameLauncher.networkEditorEast = this;
      break;
    case 2: 
      BridgeGameLauncher.networkEditorSouth = this;
      break;
    case 3: 
      BridgeGameLauncher.networkEditorWest = this;
    }
    this.contentController = new ShowNetPanel(this, systemIndex);
    this.treeController = new NetConnectionMenu(this, systemIndex);
    initEditor();
    this.contentController.logEvent("bbeditor 6");
    this.treeController.refreshView();
    setTitle();
    layoutWindow();
  }
  
  /**
   * Configuration list for a ruleset, taking its name and file from the ruleset itself.
   * placeWindow excludes Configs from cascading, so even with a parent this window starts centered
   * on the main window rather than offset from the parent.
   */
  public EditorFrame(EditorFrame parent, RuleSet2 ruleset, Vector<ConventionSet> conventions, Vector<String> tests, Vector<Selection> choices)
  {
    this.parentEditor = parent;
    this.ruleset = ruleset;
    this.rulesetName = ruleset.getRulesetName();
    this.rulesetFile = ruleset.getRulesetFile();
    this.addComponentListener(new ComponentGeometryListener(this));
    this.addWindowListener(new WindowCloseListener(this, false));
    this.sessionType = "Configs ";
    this.contentController = new ConfigEditorPanel(this, ruleset, conventions, tests, choices);
    this.treeController = new OptionsMenu(this, ruleset);
    initEditor();
    this.contentController.logEvent("bbeditor 7");
    this.treeController.refreshView();
    setTitle();
    layoutWindow();
  }
  
  /**
   * Editor for one configuration. configName feeds the "Edit Configuration" title, and config must
   * not be null because its name is read first.
   */
  public EditorFrame(EditorFrame parent, RuleSet2 ruleset, ConventionSet config, Vector<String> tests, Vector<Selection> choices)
  {
    this.parentEditor = parent;
    this.ruleset = ruleset;
    this.configName = config.name;
    this.rulesetName = ruleset.getRulesetName();
    this.rulesetFile = ruleset.getRulesetFile();
    this.addComponentListener(new ComponentGeometryListener(this));
    this.addWindowListener(new WindowCloseListener(this, false));
    this.sessionType = "Config ";
    this.contentController = new ConventionsDisplay(this, ruleset, config, tests, choices);
    this.treeController = new ConventionsMenu(this, ruleset);
    initEditor();
    this.contentController.logEvent("bbeditor 8");
    this.treeController.refreshView();
    setTitle();
    layoutWindow();
  }
  
  /**
   * Counter views. A null view lists all views, while a non-null view edits that one view. When
   * the parent is not a main editor, setTitle reads the view's name back from the ShowViewHandler.
   */
  public EditorFrame(EditorFrame parent, RuleSet2 ruleset, CounterModel view)
  {
    this.parentEditor = parent;
    this.ruleset = ruleset;
    this.rulesetName = ruleset.getRulesetName();
    this.rulesetFile = ruleset.getRulesetFile();
    this.addComponentListener(new ComponentGeometryListener(this));
    this.addWindowListener(new WindowCloseListener(this, false));
    this.sessionType = "Views ";
    if (view == null)
    {
      this.contentController = new ShowViewsPanel(this, ruleset);
      this.treeController = new TalkViewsDialog(this, ruleset);
    }
    else
    {
      this.contentController = new ShowViewHandler(this, ruleset, view);
      this.treeController = new CounterViewMenu(this, ruleset, view);
    }
    initEditor();
    this.contentController.logEvent("bbeditor 9");
    this.treeController.refreshView();
    setTitle();
    layoutWindow();
  }
  
  /**
   * Table session chosen by the first true flag, checked in the order variables, attributes,
   * booleans; if all three are false, the execution path table opens. Example: (true, true, false)
   * opens the variables table.
   */
  public EditorFrame(EditorFrame parent, RuleSet2 ruleset, boolean variables, boolean attributes, boolean booleans)
  {
    this.parentEditor = parent;
    this.ruleset = ruleset;
    this.rulesetName = ruleset.getRulesetName();
    this.rulesetFile = ruleset.getRulesetFile();
    this.addComponentListener(new ComponentGeometryListener(this));
    this.addWindowListener(new WindowCloseListener(this, false));
    if (variables)
    {
      this.sessionType = "Variables ";
      this.contentController = new SuitVarsPanel(this, ruleset);
      this.treeController = new SuitVariablesMenu(this, ruleset);
    }
    else if (attributes)
    {
      this.sessionType = "Attributes ";
      this.contentController = new SuitAttributesPanel(this, ruleset);
      this.treeController = new AttributeMenu(this, ruleset);
    }
    else if (booleans)
    {
      this.sessionType = "Booleans ";
      this.contentController = new BooleanVariablesView(this, ruleset);
      this.treeController = new TalkBoolMenu(this, ruleset);
    }
    else
    {
      this.sessionType = "Execution ";
      this.contentController = new ExecutionPathPanel(this, ruleset);
      this.treeController = new TalkExecMenu(this, ruleset);
    }
    initEditor();
    this.contentController.logEvent("bbeditor a");
    this.treeController.refreshView();
    setTitle();
    layoutWindow();
  }
  
  /**
   * Variable set/tested table built from ShowUsedPanel and SetTestedMenu. Its panes split extra
   * width 85:15, and by default it sits at 290,175 from the main editor's origin.
   */
  public EditorFrame(EditorFrame parent, RuleSet2 ruleset, String filters, boolean referenceTable_notTestTable)
  {
    this.parentEditor = parent;
    this.ruleset = ruleset;
    this.rulesetName = ruleset.getRulesetName();
    this.rulesetFile = ruleset.getRulesetFile();
    this.addComponentListener(new ComponentGeometryListener(this));
    this.addWindowListener(new WindowCloseListener(this, false));
    this.sessionType = "Set/Tested ";
    this.contentController = new ShowUsedPanel(this, ruleset);
    this.treeController = new SetTestedMenu(this, ruleset);
    initEditor();
    this.contentController.logEvent("bbeditor a");
    this.treeController.refreshView();
    setTitle();
    layoutWindow();
  }
  
  /**
   * Overrides Component.getParent with a covariant EditorFrame result, so it returns the parent
   * editor frame rather than the AWT container parent. It returns null for top-level frames.
   */
  @Override
  public EditorFrame getParent()
  {
    return this.parentEditor;
  }
  
  /**
   * childEditors is created in initEditor, so this method and childCount work only once
   * construction has reached that call.
   */
  public boolean hasChildren()
  {
    return this.childEditors.size() > 0;
  }
  
  public int childCount()
  {
    return this.childEditors.size();
  }
  
  /**
   * Takes a zero-based index and returns null outside 0 to size minus 1, while indexOfChild
   * reports one-based numbers. A child shown as 2 in a title is therefore getChild(1).
   */
  public EditorFrame getChild(int childIndex)
  {
    if ((childIndex <= -1) || (childIndex >= this.childEditors.size())) {
      return null;
    }
    return (EditorFrame)this.childEditors.elementAt(childIndex);
  }
  
  public EditorFrame getLastChild()
  {
    // Unlike the other child queries, this one also tolerates a childEditors that is still null.
    if ((this.childEditors == null) || (this.childEditors.size() == 0)) {
      return null;
    }
    return (EditorFrame)this.childEditors.elementAt(this.childEditors.size() - 1);
  }
  
  public RuleSet2 getRuleset()
  {
    return this.ruleset;
  }
  
  /**
   * Switching rulesets detaches the node and closes every child session. The loop runs from the
   * end backwards because each child's clearSessionTree calls removeChild on this frame, which
   * shrinks childEditors; counting down keeps the remaining indices valid.
   */
  public void setRuleset(RuleSet2 newRS)
  {
    this.ruleset = newRS;
    this.rulesetName = newRS.getRulesetName();
    this.rulesetFile = newRS.getRulesetFile();
    this.ruleNode = null;
    for (int i = this.childEditors.size() - 1; i >= 0; i--) {
      this.childEditors.elementAt(i).clearSessionTree();
    }
  }
  
  public String getRulesetName()
  {
    return this.rulesetName;
  }
  
  public String getRulesetFile()
  {
    return this.rulesetFile;
  }
  
  public String getSessionType()
  {
    return this.sessionType;
  }
  
  public String getConfigName()
  {
    return this.configName;
  }
  
  public boolean isMainEditor()
  {
    // Main and sub editors share the "Editing " type and differ only in whether they have a
    // parent.
    return (this.sessionType == "Editing ") && (this.parentEditor == null);
  }
  
  public boolean isSubEditor()
  {
    return (this.sessionType == "Editing ") && (this.parentEditor != null);
  }
  
  public boolean isTraceSession()
  {
    return (this.sessionType == "Tracing bid ") || (this.sessionType == "Tracing play ");
  }
  
  public boolean isReviewSession()
  {
    return this.sessionType == "Reviewing ";
  }
  
  public boolean isChoosingSession()
  {
    return this.sessionType == "Choosing ";
  }
  
  public boolean isManagingSession()
  {
    return this.sessionType == "Managing ";
  }
  
  public boolean isDealingFromDealFile()
  {
    // A deal frame's parent is either the deal-file chooser, when a whole file was opened from the
    // list, or a deal-file editor, when one deal was opened from it. The parent's Choosing check
    // tells these two cases apart, and parentEditor must be set.
    return (this.sessionType == "Dealing ") && (this.parentEditor.isChoosingSession());
  }
  
  public boolean isDealingFromSession()
  {
    return (this.sessionType == "Dealing ") && (!this.parentEditor.isChoosingSession());
  }
  
  public boolean hasNeutralController()
  {
    // contentController is declared as PopupPanelBase, so this is true whenever a content
    // controller is set and false only while it is null.
    return this.contentController instanceof PopupPanelBase;
  }
  
  public boolean isVariablesSession()
  {
    return this.sessionType == "Variables ";
  }
  
  public boolean isAttributesSession()
  {
    return this.sessionType == "Attributes ";
  }
  
  public boolean isBooleansSession()
  {
    return this.sessionType == "Booleans ";
  }
  
  public boolean isExecutionSession()
  {
    return this.sessionType == "Execution ";
  }
  
  public boolean isSetTestedSession()
  {
    return this.sessionType == "Set/Tested ";
  }
  
  public boolean isTableSession()
  {
    // The five table types share placement rules, and placeWindow asks this method before choosing
    // their fixed position.
    return (this.sessionType == "Variables ") || (this.sessionType == "Attributes ") || (this.sessionType == "Booleans ") || (this.sessionType == "Execution ") || (this.sessionType == "Set/Tested ");
  }
  
  public boolean isNetworkSession()
  {
    return this.sessionType == "Networking ";
  }
  
  public boolean hasBidDialog()
  {
    // True when the primary dialog is a ConditionEditor, which openBidDialog creates; while it is
    // up, openPatternDialog stacks its dialog as a secondary.
    return this.dialog instanceof ConditionEditor;
  }
  
  public BaseDialog getDialog()
  {
    return this.dialog;
  }
  
  public BidNode getNode()
  {
    return this.ruleNode;
  }
  
  public PopupPanelBase getController()
  {
    return this.contentController;
  }
  
  public RuleShowSetView getRuleController()
  {
    // Each typed getter casts a controller to the class that one constructor branch created, and
    // throws ClassCastException on a frame from another session. This getter and
    // getAuxTreeController fit a main rule editor, while getSelectableController,
    // getEditorController and getCounterController fit a non-alternative sub editor.
    return (RuleShowSetView)this.contentController;
  }
  
  public SelectableItem3 getSelectableController()
  {
    return (SelectableItem3)this.contentController;
  }
  
  public AbstractEditor getTreeController()
  {
    return this.treeController;
  }
  
  public TalksetMenu getAuxTreeController()
  {
    return (TalksetMenu)this.treeController;
  }
  
  public TalkgroupMenu getCounterController()
  {
    return (TalkgroupMenu)this.treeController;
  }
  
  public ChangeListener getChoosingController()
  {
    // Fits the deal-file chooser, as getDealFileController does, while getRuleFileController fits
    // the rule-file browser.
    return (ChangeListener)this.treeController;
  }
  
  public SelectableItem3 getEditorController()
  {
    return (SelectableItem3)this.contentController;
  }
  
  public DealFileListPanel getDealFileController()
  {
    return (DealFileListPanel)this.contentController;
  }
  
  public RuleFileBrowser getRuleFileController()
  {
    return (RuleFileBrowser)this.contentController;
  }
  
  public DealReportView getFileController()
  {
    // getFileController and getDealController fit a deal session that opened a whole file, while
    // getSelectorController and getDealEditController fit one that opened a single deal.
    return (DealReportView)this.contentController;
  }
  
  public ShowDealPanel getSelectorController()
  {
    return (ShowDealPanel)this.contentController;
  }
  
  public ShowNetPanel getNetworkController()
  {
    // getNetworkController and getConnectionController fit network windows. setTitle, layoutWindow
    // and placeWindow call the first one to read the seat index.
    return (ShowNetPanel)this.contentController;
  }
  
  public TalkDealsMenu getDealController()
  {
    return (TalkDealsMenu)this.treeController;
  }
  
  public TalkDealMenu getDealEditController()
  {
    return (TalkDealMenu)this.treeController;
  }
  
  public NetConnectionMenu getConnectionController()
  {
    return (NetConnectionMenu)this.treeController;
  }
  
  public BidExplainer getTraceController()
  {
    // Both trace getters fit trace sessions only, since review sessions use other controller
    // classes.
    return (BidExplainer)this.treeController;
  }
  
  public RuleTextPanel getTraceTextController()
  {
    return (RuleTextPanel)this.contentController;
  }
  
  /**
   * Builds the title from the session type, the parent and the numbering. A top-level main editor
   * shows its editorFrames number and then retitles each child, because child titles embed the
   * parent's number. Other top-level sessions get fixed texts or a fixed 1. Children show
   * parentNumber:childNumber, both one-based.
   */
  public void setTitle()
  {
    if (this.parentEditor == null)
    {
      if (this.sessionType == "Choosing ")
      {
        setTitle("Deal Files");
      }
      else if (this.sessionType == "Managing ")
      {
        setTitle("Rule Files");
      }
      else if (this.sessionType == "Configs ")
      {
        setTitle("Configurations for Ruleset: " + this.rulesetName + " (" + this.rulesetFile + ")");
      }
      else if (this.sessionType == "Config ")
      {
        setTitle("Edit Configuration: " + this.configName);
      }
      else if (this.sessionType == "Editing ")
      {
        setTitle(
          "" + (BridgeGameLauncher.editorFrames.indexOf(this) + 1) + " " + this.sessionType + " Ruleset: " + this.rulesetName + " (" + this.rulesetFile + ")");
        for (int i = 0; i < this.childEditors.size(); i++) {
          ((EditorFrame)this.childEditors.elementAt(i)).setTitle();
        }
      }
      else if (this.sessionType == "Networking ")
      {
        // Seats 0 to 3 show their seat name, and any other index shows "Network Connection".
        switch (getNetworkController().getSystemIndex())
        {
        case 0: 
          setTitle("North");
          break;
        case 1: 
          setTitle("East");
          break;
        case 2: 
          setTitle("South");
          break;
        case 3: 
          setTitle("West");
          break;
        default: 
          setTitle("Network Connection");
        }
      }
      else
      {
        // Top-level sessions not handled above, such as trace and review windows, always number
        // themselves 1.
        setTitle("" + 1 + " " + this.sessionType + " Ruleset: " + this.rulesetName + " (" + this.rulesetFile + ")");
      }
    }
    else if (this.sessionType == "Configs ")
    {
      setTitle("Configurations for Ruleset: " + this.rulesetName + " (" + this.rulesetFile + ")");
    }
    else if (this.sessionType == "Config ")
    {
      setTitle("Edit Configuration: " + this.configName);
    }
    else
    {
      // Both numbers are one-based. A child not yet in its parent's list gets 0, which is why the
      // add methods call setTitle again after adding the child. Example: the third child of main
      // editor 2 gets the prefix "2:3".
      int childNumber = this.parentEditor.indexOfChild(this);
      int parentNumber = this.parentEditor.getWindowNumber();
      if (this.ruleNode != null)
      {
        // Assessment nodes are labelled Selector when available to the ruleset, Counter when
        // alternative, and Assessment otherwise, tested in that order. Any other node is shown as
        // a main group through describe().
        if ((this.ruleNode instanceof Assessment2))
        {
          if (((Assessment2)this.ruleNode).isAvailableTo(this.ruleset)) {
            setTitle(parentNumber + ":" + childNumber + " " + this.sessionType + " Selector: " + this.ruleNode.getName() + " Ruleset: " + this.rulesetName + " (" + this.rulesetFile + ")");
          } else if (((Assessment2)this.ruleNode).isAlternative()) {
            setTitle(
              parentNumber + ":" + childNumber + " " + this.sessionType + " Counter: " + this.ruleNode.getName() + " Ruleset: " + this.rulesetName + " (" + this.rulesetFile + ")");
          } else {
            setTitle(
              parentNumber + ":" + childNumber + " " + this.sessionType + " Assessment: " + this.ruleNode.getName() + " Ruleset: " + this.rulesetName + " (" + this.rulesetFile + ")");
          }
        }
        else {
          setTitle(
            parentNumber + ":" + childNumber + " " + this.sessionType + " Main group: " + this.ruleNode.describe() + " Ruleset: " + this.rulesetName + " (" + this.rulesetFile + ")");
        }
      }
      else if (this.sessionType == "Dealing ")
      {
        // A whole deal file opened from the chooser shows only its child number, while a single
        // deal shows parentNumber:childNumber.
        if (this.parentEditor.isChoosingSession()) {
          setTitle(String.valueOf(childNumber) + " " + "Editing deal file " + this.rulesetFile);
        } else {
          setTitle(String.valueOf(parentNumber) + ":" + childNumber + " " + "Editing a deal from deal file " + this.rulesetFile);
        }
      }
      else if (this.sessionType == "Views ")
      {
        // Under a main editor, the views list shows only that editor's number; elsewhere the title
        // names the view being edited.
        if (this.parentEditor.isMainEditor()) {
          setTitle(String.valueOf(parentNumber) + " " + "Editing counter views: " + this.rulesetName + " (" + this.rulesetFile + ")");
        } else {
          setTitle(
            String.valueOf(parentNumber) + ":" + childNumber + " " + "Editing counter view: " + ((ShowViewHandler)this.contentController).getView().name);
        }
      }
      else if (this.sessionType == "Variables ") {
        // Table sessions show only the parent's number, with no child number.
        setTitle(String.valueOf(parentNumber) + " " + "Editing suit variables: " + this.rulesetName + " (" + this.rulesetFile + ")");
      } else if (this.sessionType == "Attributes ") {
        setTitle(String.valueOf(parentNumber) + " " + "Editing suit attributes: " + this.rulesetName + " (" + this.rulesetFile + ")");
      } else if (this.sessionType == "Booleans ") {
        setTitle(String.valueOf(parentNumber) + " " + "Editing boolean variables: " + this.rulesetName + " (" + this.rulesetFile + ")");
      } else if (this.sessionType == "Execution ") {
        setTitle(String.valueOf(parentNumber) + " " + "Editing execution path");
      } else if (this.sessionType == "Set/Tested ") {
        setTitle(String.valueOf(parentNumber) + " " + "Editing variable set/tested path");
      } else {
        // Fallback for a child whose session type has no title rule above.
        setTitle(String.valueOf(parentNumber) + ":" + childNumber + " " + this.sessionType + " Unknown edit session");
      }
    }
  }
  
  /**
   * One-based position of child in this frame's list, or 0 when it is not listed, because indexOf
   * returns -1.
   */
  public int indexOfChild(EditorFrame child)
  {
    return this.childEditors.indexOf(child) + 1;
  }
  
  /**
   * Number that this frame's children use in their titles: a main editor's position in
   * editorFrames plus one, 0 for other top-level frames, always 1 for a views window, and
   * otherwise this frame's own child number.
   */
  public int getWindowNumber()
  {
    if (this.parentEditor == null)
    {
      if (this.sessionType == "Editing ") {
        return BridgeGameLauncher.editorFrames.indexOf(this) + 1;
      }
      return 0;
    }
    if (this.sessionType == "Views ") {
      return 1;
    }
    return this.parentEditor.indexOfChild(this);
  }
  
  /**
   * Restores and raises direct children only; their own children are left where they are. Masking
   * the extended state with 0 always yields 0, the normal state, which undoes minimizing or
   * maximizing.
   */
  public void bringChildrenToFront()
  {
    for (int i = 0; i < this.childEditors.size(); i++)
    {
      EditorFrame frame = (EditorFrame)this.childEditors.elementAt(i);
      frame.setExtendedState(frame.getExtendedState() & 0);
      frame.toFront();
      frame.requestFocus();
    }
  }
  
  /**
   * Opens or re-raises the editor for node. node.mainWindow caches the frame, so each node has at
   * most one editor, and a second call skips creation and only restores and raises it. The label
   * passed as mode depends on whether the ruleset has a deal set.
   */
  public void openNode(BidNode node)
  {
    if (node.mainWindow == null)
    {
      EditorFrame editor;
      if (this.ruleset.hasDealSet()) {
        editor = new EditorFrame(this, this.rulesetName, this.rulesetFile, this.ruleset, node, BridgeGameLauncher.configuration.ruleNodeLabelWithDeals);
      } else {
        editor = new EditorFrame(this, this.rulesetName, this.rulesetFile, this.ruleset, node, BridgeGameLauncher.configuration.ruleNodeLabel);
      }
      // Only an editing frame records the new editor as its child. From other sessions the editor
      // is created but not listed, so its title number stays 0 and it is not closed along with
      // this frame.
      if (this.sessionType == "Editing ") {
        this.childEditors.addElement(editor);
      }
      node.mainWindow = editor;
      // Retitled after being added, because the constructor set the title before the editor was in
      // childEditors.
      node.mainWindow.setTitle();
    }
    node.mainWindow.setExtendedState(node.mainWindow.getExtendedState() & 0);
    node.mainWindow.toFront();
  }
  
  public void addDealEditor(AbstractBidHistory file)
  {
    // Opens a whole deal file as a child; constructing it also registers it in dealEditors, and it
    // is titled again once listed so its child number is right.
    EditorFrame editor = new EditorFrame(this, file, null);
    this.childEditors.addElement(editor);
    editor.setTitle();
  }
  
  public void addDealEditorWithFile(AbstractBidHistory h, Deal a)
  {
    // Opens one deal, a, of file h as a child deal session, retitled after listing for the same
    // reason.
    EditorFrame editor = new EditorFrame(this, h, a);
    this.childEditors.addElement(editor);
    editor.setTitle();
  }
  
  public void addConfigEditor(RuleSet2 ruleset, ConventionSet config, Vector<String> tests, Vector<Selection> choices)
  {
    // Adds a configuration editor as a child, then retitles it now that it is listed.
    EditorFrame editor = new EditorFrame(this, ruleset, config, tests, choices);
    this.childEditors.addElement(editor);
    editor.setTitle();
  }
  
  public void addViewEditor(RuleSet2 ruleset, CounterModel view)
  {
    // Adds a counter views child, either the list or one view depending on view, then retitles it.
    EditorFrame editor = new EditorFrame(this, ruleset, view);
    this.childEditors.addElement(editor);
    editor.setTitle();
  }
  
  /**
   * Removing a child shifts the later children down by one, so all remaining children are
   * retitled. Example: with three children, closing the first makes the old second and third show
   * as 1 and 2. A frame that is not listed leaves the list unchanged.
   */
  public void removeChild(EditorFrame child)
  {
    this.childEditors.remove(child);
    for (int i = 0; i < this.childEditors.size(); i++) {
      ((EditorFrame)this.childEditors.elementAt(i)).setTitle();
    }
  }
  
  /**
   * Shared setup for every constructor: resets the warning flag, creates the child list, points
   * the two controllers at each other and builds both panes. It must run after both controllers
   * are assigned, because it calls methods on each.
   */
  private void initEditor()
  {
    this.unsavedWarningShown = false;
    this.childEditors = new Vector();
    this.contentController.setRuleBrowser(this.treeController);
    this.treeController.setHost(this.contentController);
    this.setIconImage(ImageResources.logoIcon.getImage());
    buildPanels();
  }
  
  /**
   * Sizes, places and shows the frame. pack runs first so that getHeight holds the preferred
   * height, and width defaults to 50 pixels less than the parent, or than the main window when
   * there is no parent. Example: a views window under a sub editor 1036 pixels wide gets width 986
   * and its packed height, since views and configuration sessions have no size settings below.
   */
  private void layoutWindow()
  {
    pack();
    int w = BridgeGameLauncher.mainWindow.getWidth() - 50;
    int h = getHeight();
    if (this.parentEditor != null) {
      w = this.parentEditor.getWidth() - 50;
    }
    // Each listed session type then replaces both sizes with its configured values, each paired
    // with a literal default, such as 946 by 868 for a main editor.
    if (this.sessionType == "Editing ")
    {
      if (this.parentEditor == null)
      {
        w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.mainEditorWidth, 946);
        h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.mainEditorHeight, 868);
      }
      else
      {
        w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.subEditorWidth, 1036);
        h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.subEditorHeight, 671);
      }
    }
    if ((this.sessionType == "Tracing bid ") || (this.sessionType == "Tracing play "))
    {
      w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.traceWidth, 1098);
      h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.traceHeight, 719);
    }
    if (this.sessionType == "Reviewing ")
    {
      w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.reviewWidth, 877);
      h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.reviewHeight, 607);
    }
    if (this.sessionType == "Choosing ")
    {
      w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.choosingWidth, 689);
      h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.choosingHeight, 587);
    }
    if (this.sessionType == "Managing ")
    {
      w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.managingWidth, 856);
      h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.managingHeight, 474);
    }
    // Deal windows read parentEditor here, so a deal frame must have a parent.
    if (this.sessionType == "Dealing ") {
      if (this.parentEditor.isChoosingSession())
      {
        w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.dealFileWidth, 712);
        h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.dealFileHeight, 617);
      }
      else
      {
        w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.dealSessionWidth, 897);
        h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.dealSessionHeight, 920);
      }
    }
    if (this.sessionType == "Variables ")
    {
      w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.variablesWidth, 1040);
      h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.variablesHeight, 675);
    }
    if (this.sessionType == "Attributes ")
    {
      w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.attributesWidth, 1040);
      h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.attributesHeight, 675);
    }
    if (this.sessionType == "Booleans ")
    {
      w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.booleansWidth, 1040);
      h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.booleansHeight, 675);
    }
    if (this.sessionType == "Execution ")
    {
      w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.executionWidth, 1040);
      h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.executionHeight, 675);
    }
    if (this.sessionType == "Set/Tested ")
    {
      w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.setTestedWidth, 1040);
      h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.setTestedHeight, 675);
    }
    // Network windows use per-seat settings, and indices outside 0 to 3 use the North settings.
    if (this.sessionType == "Networking ") {
      switch (getNetworkController().getSystemIndex())
      {
      case 0: 
        w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.northWidth, 749);
        h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.northHeight, 474);
        break;
      case 1: 
        w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.networkMode1Width, 749);
        h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.networkMode1Height, 474);
        break;
      case 2: 
        w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.networkMode2Width, 749);
        h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.networkMode2Height, 474);
        break;
      case 3: 
        w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.networkMode3Width, 749);
        h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.networkMode3Height, 474);
        break;
      default: 
        w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.northWidth, 749);
        h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.northHeight, 474);
      }
    }
    // setSize comes before placeWindow because the centering there reads getSize.
    setSize(w, h);
    placeWindow();
    setVisible(true);
  }
  
  /**
   * Fills the content pane with one panel holding two read-only text panes side by side: the
   * content controller's board in column 0 and the tree controller's board in column 1. Each board
   * gets a mouse listener that reports clicks to its own controller. The weightx values only split
   * width beyond the preferred 250 and 150 pixels, by ratio.
   */
  private void buildPanels()
  {
    this.outerLayout = new GridBagLayout();
    this.outerConstraints = new GridBagConstraints();
    getContentPane().setLayout(this.outerLayout);
    this.mainPanel = new JPanel();
    this.mainPanel.setForeground(Palette.cream);
    this.mainPanel.setBackground(Palette.darkGreen);
    this.outerConstraints.gridx = 0;
    this.outerConstraints.gridy = 1;
    this.outerConstraints.gridwidth = 1;
    this.outerConstraints.gridheight = 1;
    this.outerConstraints.weightx = 1.0D;
    this.outerConstraints.weighty = 1.0D;
    // Anchor 18 is NORTHWEST and fill 1 is BOTH, so the single main panel fills the frame from the
    // top left.
    this.outerConstraints.anchor = 18;
    this.outerConstraints.fill = 1;
    this.outerLayout.addLayoutComponent(this.mainPanel, this.outerConstraints);
    getContentPane().add(this.mainPanel);
    this.innerLayout = new GridBagLayout();
    this.innerConstraints = new GridBagConstraints();
    // SoftBevelBorder type 1 is LOWERED; for the fonts, style 1 is BOLD and 0 is PLAIN.
    this.panelBorder = new SoftBevelBorder(1);
    this.boldFont = new Font("Courier", 1, 16);
    this.monoFont = new Font("Courier", 0, 12);
    this.mainPanel.setLayout(this.innerLayout);
    this.mainPanel.setBorder(this.panelBorder);
    BoardView contentBoard = new BoardView(new JTextPane(), new JScrollPane());
    // The content controller writes into this board, and the mouse listener added next passes
    // clicks in its text pane back to the same controller.
    this.contentController.setEditorView(contentBoard);
    contentBoard.textPane.addMouseListener(new BoardMouseListener(this.contentController, contentBoard.textPane));
    contentBoard.textPane.setEditable(false);
    contentBoard.textPane.setFont(this.monoFont);
    contentBoard.textPane.setForeground(Palette.blackText);
    contentBoard.textPane.setBackground(Palette.sand);
    contentBoard.textPane.setSelectionColor(Palette.green);
    // The content and tree weights set each pane's share of extra width. Example: a chooser splits
    // 6:4, so 60 percent goes to the content pane; the default 250:100 gives it about 71 percent;
    // Set/Tested at 85:15 gives it 85 percent.
    int boardWeight;
    if (this.sessionType == "Choosing ") {
      boardWeight = 6;
    } else if (this.sessionType == "Managing ") {
      boardWeight = 100;
    } else if (this.sessionType == "Variables ") {
      boardWeight = 200;
    } else if (this.sessionType == "Attributes ") {
      boardWeight = 200;
    } else if (this.sessionType == "Booleans ") {
      boardWeight = 200;
    } else if (this.sessionType == "Execution ") {
      boardWeight = 200;
    } else if (this.sessionType == "Set/Tested ") {
      boardWeight = 85;
    } else if (this.sessionType == "Dealing ") {
      if (this.parentEditor.isChoosingSession()) {
        boardWeight = 200;
      } else {
        boardWeight = 300;
      }
    } else if (this.sessionType == "Networking ") {
      boardWeight = 200;
    } else {
      boardWeight = 250;
    }
    contentBoard.scrollPane.setPreferredSize(new Dimension(250, 550));
    contentBoard.scrollPane.getViewport().setView(contentBoard.textPane);
    this.innerConstraints.gridx = 0;
    this.innerConstraints.gridy = 0;
    this.innerConstraints.gridwidth = 1;
    this.innerConstraints.gridheight = 1;
    this.innerConstraints.weightx = boardWeight;
    this.innerConstraints.weighty = 1.0D;
    this.innerConstraints.anchor = 18;
    this.innerConstraints.fill = 1;
    // Insets are 3 pixels at the top and 10 on the other sides, the same for both panes.
    this.innerConstraints.insets = new Insets(3, 10, 10, 10);
    this.innerLayout.addLayoutComponent(contentBoard.scrollPane, this.innerConstraints);
    this.mainPanel.add(contentBoard.scrollPane);
    BoardView treeBoard = new BoardView(new JTextPane(), new JScrollPane());
    this.treeController.setModel(treeBoard);
    treeBoard.textPane.addMouseListener(new BoardMouseListener(this.treeController, treeBoard.textPane));
    treeBoard.textPane.setEditable(false);
    treeBoard.textPane.setFont(this.monoFont);
    treeBoard.textPane.setForeground(Palette.blackText);
    treeBoard.textPane.setBackground(Palette.sand);
    treeBoard.textPane.setSelectionColor(Palette.green);
    int treeWeight;
    if (this.sessionType == "Choosing ") {
      treeWeight = 4;
    } else if (this.sessionType == "Managing ") {
      treeWeight = 50;
    } else if (this.sessionType == "Set/Tested ") {
      treeWeight = 15;
    } else if (this.sessionType == "Dealing ") {
      if (this.parentEditor.isChoosingSession()) {
        treeWeight = 100;
      } else {
        treeWeight = 100;
      }
    } else if (this.sessionType == "Networking ") {
      treeWeight = 100;
    } else {
      treeWeight = 100;
    }
    treeBoard.scrollPane.setPreferredSize(new Dimension(150, 550));
    treeBoard.scrollPane.getViewport().setView(treeBoard.textPane);
    // innerConstraints is reused for the second pane. addLayoutComponent stores a copy of the
    // constraints, so changing them here leaves the first pane's placement intact.
    this.innerConstraints.gridx = 1;
    this.innerConstraints.gridy = 0;
    this.innerConstraints.gridwidth = 1;
    this.innerConstraints.gridheight = 1;
    this.innerConstraints.weightx = treeWeight;
    this.innerConstraints.weighty = 1.0D;
    this.innerConstraints.anchor = 18;
    this.innerConstraints.fill = 1;
    this.innerConstraints.insets = new Insets(3, 10, 10, 10);
    this.innerLayout.addLayoutComponent(treeBoard.scrollPane, this.innerConstraints);
    this.mainPanel.add(treeBoard.scrollPane);
  }
  
  /**
   * Positions the frame once it has its size. Children other than configuration lists either sit
   * at a fixed table position or cascade from the parent. Top-level frames and configuration lists
   * start centered on the main window and are then moved to the configured spot for their session
   * type.
   */
  private void placeWindow()
  {
    if ((this.parentEditor != null) && (this.sessionType != "Configs "))
    {
      if (isTableSession())
      {
        // Table windows ignore the parent's position: their offset, 290,175 by default, is added
        // to the main editor's configured origin, which defaults to 0,0, giving 290,175 on screen.
        int left = 0;
        int top = 0;
        if (this.sessionType == "Variables ")
        {
          left = IntParser.valueOrDefault(BridgeGameLauncher.configuration.variablesX, 290);
          top = IntParser.valueOrDefault(BridgeGameLauncher.configuration.variablesY, 175);
        }
        else if (this.sessionType == "Attributes ")
        {
          left = IntParser.valueOrDefault(BridgeGameLauncher.configuration.attributesX, 290);
          top = IntParser.valueOrDefault(BridgeGameLauncher.configuration.attributesY, 175);
        }
        else if (this.sessionType == "Booleans ")
        {
          left = IntParser.valueOrDefault(BridgeGameLauncher.configuration.booleansX, 290);
          top = IntParser.valueOrDefault(BridgeGameLauncher.configuration.booleansY, 175);
        }
        else if (this.sessionType == "Execution ")
        {
          left = IntParser.valueOrDefault(BridgeGameLauncher.configuration.executionX, 290);
          top = IntParser.valueOrDefault(BridgeGameLauncher.configuration.executionY, 175);
        }
        else if (this.sessionType == "Set/Tested ")
        {
          left = IntParser.valueOrDefault(BridgeGameLauncher.configuration.setTestedX, 290);
          top = IntParser.valueOrDefault(BridgeGameLauncher.configuration.setTestedY, 175);
        }
        left += IntParser.valueOrDefault(BridgeGameLauncher.configuration.mainEditorX, 0);
        top += IntParser.valueOrDefault(BridgeGameLauncher.configuration.mainEditorY, 0);
        setLocation(left, top);
      }
      else
      {
        // Other children step 15 pixels right and down from the parent, past any children already
        // at that spot.
        setLocation(this.parentEditor.getCascadePoint());
      }
    }
    else
    {
      Rectangle r = BridgeGameLauncher.mainWindow.getBounds();
      Dimension d = getSize();
      // Centering example: a main window at x 100 with width 1200 and a frame 946 wide gives 100 +
      // 600 - 473 = 227. A negative result is clamped to 0.
      int x = r.x + r.width / 2 - d.width / 2;
      if (x < 0) {
        x = 0;
      }
      int y = r.y + r.height / 2 - d.height / 2;
      if (y < 0) {
        y = 0;
      }
      if (this.sessionType == "Editing ")
      {
        if (this.parentEditor == null)
        {
          x = IntParser.valueOrDefault(BridgeGameLauncher.configuration.mainEditorX, 82);
          y = IntParser.valueOrDefault(BridgeGameLauncher.configuration.mainEditorY, 90);
        }
        else
        {
          x = IntParser.valueOrDefault(BridgeGameLauncher.configuration.subEditorX, 97);
          y = IntParser.valueOrDefault(BridgeGameLauncher.configuration.subEditorY, 105);
        }
      }
      if ((this.sessionType == "Tracing bid ") || (this.sessionType == "Tracing play "))
      {
        x = IntParser.valueOrDefault(BridgeGameLauncher.configuration.traceX, 67);
        y = IntParser.valueOrDefault(BridgeGameLauncher.configuration.traceY, 129);
      }
      if (this.sessionType == "Reviewing ")
      {
        x = IntParser.valueOrDefault(BridgeGameLauncher.configuration.reviewX, 46);
        y = IntParser.valueOrDefault(BridgeGameLauncher.configuration.reviewY, 55);
      }
      if (this.sessionType == "Choosing ")
      {
        x = IntParser.valueOrDefault(BridgeGameLauncher.configuration.choosingX, 155);
        y = IntParser.valueOrDefault(BridgeGameLauncher.configuration.choosingY, 129);
      }
      if (this.sessionType == "Managing ")
      {
        x = IntParser.valueOrDefault(BridgeGameLauncher.configuration.managingX, 432);
        y = IntParser.valueOrDefault(BridgeGameLauncher.configuration.managingY, 216);
      }
      if (this.sessionType == "Dealing ") {
        if (this.parentEditor.isChoosingSession())
        {
          x = IntParser.valueOrDefault(BridgeGameLauncher.configuration.dealFileX, 170);
          y = IntParser.valueOrDefault(BridgeGameLauncher.configuration.dealFileY, 144);
        }
        else
        {
          x = IntParser.valueOrDefault(BridgeGameLauncher.configuration.dealSessionX, 185);
          y = IntParser.valueOrDefault(BridgeGameLauncher.configuration.dealSessionY, 159);
        }
      }
      // Network windows fall back to the centered values computed above when no per-seat setting
      // applies.
      if (this.sessionType == "Networking ") {
        switch (getNetworkController().getSystemIndex())
        {
        case 0: 
          x = IntParser.valueOrDefault(BridgeGameLauncher.configuration.northX, x);
          y = IntParser.valueOrDefault(BridgeGameLauncher.configuration.northY, y);
          break;
        case 1: 
          x = IntParser.valueOrDefault(BridgeGameLauncher.configuration.networkMode1X, x);
          y = IntParser.valueOrDefault(BridgeGameLauncher.configuration.networkMode1Y, y);
          break;
        case 2: 
          x = IntParser.valueOrDefault(BridgeGameLauncher.configuration.networkMode2X, x);
          y = IntParser.valueOrDefault(BridgeGameLauncher.configuration.networkMode2Y, y);
          break;
        case 3: 
          x = IntParser.valueOrDefault(BridgeGameLauncher.configuration.networkMode3X, x);
          y = IntParser.valueOrDefault(BridgeGameLauncher.configuration.networkMode3Y, y);
          break;
        default: 
          x = IntParser.valueOrDefault(BridgeGameLauncher.configuration.northX, x);
          y = IntParser.valueOrDefault(BridgeGameLauncher.configuration.northY, y);
        }
      }
      setLocation(x, y);
    }
  }
  
  /**
   * Starts 15 pixels right of and below this frame, and steps another 15 each time a child, in
   * list order, stands on the current spot. Example: a parent at 100,100 with children at 115,115
   * and then 130,130 gives 145,145. The list is scanned once, in order.
   */
  public Point getCascadePoint()
  {
    Point thisSpot = getLocation();
    thisSpot.x += 15;
    thisSpot.y += 15;
    for (int i = 0; i < this.childEditors.size(); i++) {
      if (thisSpot.equals(((EditorFrame)this.childEditors.elementAt(i)).getLocation()))
      {
        thisSpot.x += 15;
        thisSpot.y += 15;
      }
    }
    return thisSpot;
  }
  
  /**
   * Resizes to the configured fit size, 1050 by 650 by default, and moves to the configured spot
   * or else to the screen center. The centering uses the frame's size before the resize, and the
   * method always returns null.
   */
  public Point fitToScreen(int screenIndex)
  {
    Toolkit tk = Toolkit.getDefaultToolkit();
    Dimension screen = tk.getScreenSize();
    Dimension d = getSize();
    int x = screen.width / 2 - d.width / 2;
    int y = screen.height / 2 - d.height / 2;
    int w = IntParser.valueOrDefault(BridgeGameLauncher.configuration.fitWidth, 1050);
    int h = IntParser.valueOrDefault(BridgeGameLauncher.configuration.fitHeight, 650);
    x = IntParser.valueOrDefault(BridgeGameLauncher.configuration.fitX, x);
    y = IntParser.valueOrDefault(BridgeGameLauncher.configuration.fitY, y);
    setSize(w, h);
    setLocation(x, y);
    return null;
  }
  
  public void refreshEditorTrace()
  {
    // Logs the fixed text through the content controller and redraws the tree side, whereas
    // reloadGroups only logs.
    this.contentController.logEvent("bbeditor b");
    this.treeController.refreshView();
  }
  
  public void reloadGroups()
  {
    this.contentController.logEvent("bbeditor b");
  }
  
  public void refreshDisplay()
  {
    // Closes any dialog, and with it the secondary one, before redrawing.
    closeDialog();
    refreshEditorTrace();
  }
  
  public void logAndRefresh(String msg)
  {
    this.contentController.logEvent(msg);
    this.treeController.refreshView();
  }
  
  public void showEmptyMessage(Vector<DisplayItem> change, BoardView view)
  {
    showEmptyMessage(change, view, false, false);
  }
  
  public void showEmptyMessage(Vector<DisplayItem> change, BoardView view, boolean headline)
  {
    // The flag given here is passed on as isHTML, with headline false.
    showEmptyMessage(change, view, false, headline);
  }
  
  /**
   * Shows a placeholder line, chosen by session type, in view. The item list is copied into a new
   * Vector before queuing, so changes the caller makes afterwards do not reach the update, which
   * runs later on the Swing event thread. Any exception from queuing is ignored.
   */
  public void showEmptyMessage(Vector<DisplayItem> change, BoardView view, boolean headline, boolean isHTML)
  {
    String text;
    if (this.sessionType == "Choosing ") {
      text = "  No directories found";
    } else if (this.sessionType == "Managing ") {
      text = "  No rules files found";
    } else if (this.sessionType == "Dealing ") {
      text = "  No deals were found";
    } else if (this.sessionType == "Networking ") {
      text = "  A connection must be started";
    } else {
      text = "  No rules were found";
    }
    Vector<DisplayItem> empty = new Vector(change);
    try
    {
      SwingUtilities.invokeLater(new DisplayUpdater("bbeditor 1", 
        empty, view, headline, isHTML, text));
    }
    catch (Exception exc) {}
  }
  
  /**
   * Maps a point in the text pane to a document offset with viewToModel2D, then returns the item
   * that StyledTextPaneUtil.findSegmentAt reports for that offset.
   */
  public DisplayItem findItemAt(Point point, Vector<DisplayItem> change, BoardView view)
  {
    int position = view.textPane.viewToModel2D(point);
    return StyledTextPaneUtil.findSegmentAt(position, change);
  }
  
  // other names callers use for showEmptyMessage and findItemAt
  public void showParagraphs(Vector<DisplayItem> change, BoardView view) { showEmptyMessage(change, view); }
  public void showItems(Vector<DisplayItem> change, BoardView view) { showEmptyMessage(change, view); }
  public DisplayItem lineSelected(Point point, Vector<DisplayItem> change, BoardView view) { return findItemAt(point, change, view); }

  /**
   * Returns only the document offset for point, without looking up an item.
   */
  public int viewPositionToModel(Point point, BoardView view)
  {
    return view.textPane.viewToModel2D(point);
  }
  
  /**
   * Sub-windows pass the save up the parent chain, so only the top-level frame saves and
   * refreshes. Each frame along the way resets its warning flag, so a later close warns again.
   */
  public void saveRuleset()
  {
    if (this.parentEditor == null)
    {
      this.ruleset.save();
      this.treeController.refreshView();
    }
    else
    {
      this.parentEditor.saveRuleset();
    }
    this.unsavedWarningShown = false;
  }
  
  /**
   * Each open method in this group keeps a single primary dialog. It disposes any current one
   * (closeDialog also drops the secondary), then any remaining secondary, builds the new dialog,
   * records its name in pendingAction, and restores, raises and focuses it.
   */
  public void openRuleNameDialog(RuleSet2 ruleset, PopupPanelBase contentController, AbstractEditor treeController)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new RenameRulesDialog(this, ruleset, contentController, treeController);
    this.pendingAction = "rule name";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openFileNameDialog(RuleSet2 ruleset, PopupPanelBase contentController, AbstractEditor treeController, int formatIndex, String text)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new RuleFileDialog(this, ruleset, contentController, treeController, formatIndex, text);
    this.pendingAction = "file name";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openFileDeleteDialog(RuleSet2 ruleset, PopupPanelBase contentController, AbstractEditor treeController)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new DeleteRuleDialog(this, ruleset, contentController, treeController);
    this.pendingAction = "file del";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openCommentDialog(RuleSet2 ruleset, BidNode group, PopupPanelBase contentController, AbstractEditor treeController, CommentNode comment, boolean listMode)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    // The comment, set-value, bid and pattern dialogs are also given the content controller as
    // host.
    this.dialog = new CommentEditor(this, ruleset, group, contentController, treeController, comment, listMode);
    this.dialog.setHost(contentController);
    this.pendingAction = "comment";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openGroupDialog(RuleSet2 ruleset, PopupPanelBase contentController, AbstractEditor treeController, RuleGroup group, boolean listMode)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new GroupNameDialog(this, ruleset, contentController, treeController, group, listMode);
    this.pendingAction = "group";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openAssessmentDialog(RuleSet2 ruleset, PopupPanelBase contentController, AbstractEditor treeController, Assessment2 node, boolean nextNewer)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new SingleEntryField(this, ruleset, contentController, treeController, node, nextNewer);
    this.pendingAction = "assessment";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openUnnamedDialog(RuleSet2 ruleset, PopupPanelBase contentController, AbstractEditor treeController, Assessment2 node)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new ChangeNegatedNameDialog(this, ruleset, contentController, treeController, node);
    this.pendingAction = "no name";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openCounterDialog(RuleSet2 ruleset, PopupPanelBase contentController, AbstractEditor treeController, Assessment2 node, boolean flag)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new CounterEditDialog(this, ruleset, contentController, treeController, node, flag);
    this.pendingAction = "counter";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openSetValueDialog(RuleSet2 ruleset, BidNode memory, PopupPanelBase contentController, AbstractEditor treeController, SettingNode node, BridgePlayer game)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new ChangeValueDialog(this, ruleset, memory, contentController, treeController, node, game);
    this.dialog.setHost(contentController);
    this.pendingAction = "set value";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openBidDialog(String label, RuleSet2 ruleset, BidNode memory, PopupPanelBase contentController, AbstractEditor treeController, BridgePlayer game, Rule test, String s1, String s2)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new ConditionEditor(label, this, ruleset, memory, contentController, treeController, game, test, s1, s2);
    this.dialog.setHost(contentController);
    this.pendingAction = "bid";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  // the same, for a rule line's target (a rule)
  public void openBidDialog(String label, RuleSet2 ruleset, BidNode memory, PopupPanelBase contentController, AbstractEditor treeController, BridgePlayer game, Object test, String s1, String s2)
  {
    // test must be a Rule; anything else throws ClassCastException here.
    openBidDialog(label, ruleset, memory, contentController, treeController, game, (Rule)test, s1, s2);
  }

  /**
   * With a bid dialog open, the pattern dialog stacks on it as the secondary, replacing any older
   * secondary and leaving the bid dialog open; when it closes, onDialogClosed refreshes the bid
   * dialog. Otherwise it replaces all dialogs as the primary. Either way it uses this frame's own
   * controllers.
   */
  public void openPatternDialog(RuleSet2 ruleset, CardRef2 cards, DisplayItem pattern)
  {
    if ((this.dialog != null) && ((this.dialog instanceof ConditionEditor)))
    {
      if (this.secondaryDialog != null) {
        closeSecondaryDialog();
      }
      this.secondaryDialog = new CardPatternDialog(this, ruleset, cards, this.contentController, this.treeController, pattern);
      this.secondaryDialog.setHost(this.contentController);
      this.pendingAction = "pattern";
      this.secondaryDialog.setExtendedState(this.secondaryDialog.getExtendedState() & 0);
      this.secondaryDialog.toFront();
      this.secondaryDialog.setInitialFocus();
    }
    else
    {
      if (this.dialog != null) {
        closeDialog();
      }
      if (this.secondaryDialog != null) {
        closeSecondaryDialog();
      }
      this.dialog = new CardPatternDialog(this, ruleset, cards, this.contentController, this.treeController, pattern);
      this.dialog.setHost(this.contentController);
      this.pendingAction = "pattern";
      this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
      this.dialog.toFront();
      this.dialog.setInitialFocus();
    }
  }
  
  public void openClipboardDialog(RuleSet2 ruleset, PopupPanelBase contentController, AbstractEditor treeController, BidNode memory)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new RenameDialog(this, ruleset, contentController, treeController, memory);
    this.pendingAction = "clipboard";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openSearchDialog(RuleSet2 ruleset, PopupPanelBase contentController, AbstractEditor treeController)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new HighlightWordsDialog(this, ruleset, contentController, treeController);
    this.pendingAction = "search words";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openAddConfigDialog(RuleSet2 ruleset, PopupPanelBase contentController, AbstractEditor treeController, int assignableIndex, String selectedItem, Selection newSelection)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new NameEntryDialog(this, ruleset, contentController, treeController, assignableIndex, selectedItem, newSelection);
    this.pendingAction = "add config";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openAddCounterViewDialog(RuleSet2 ruleset, PopupPanelBase contentController, AbstractEditor treeController, int view, String ruleFile)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new CounterViewDialog(this, ruleset, contentController, treeController, view, ruleFile);
    this.pendingAction = "add counter view";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openNewDealDialog(PopupPanelBase contentController, AbstractEditor treeController, Match match, AuctionRecord test, int maxIndex)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new DealNameDialog(this, contentController, treeController, match, test, maxIndex);
    this.pendingAction = "new deal";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openRenameDealFileDialog(PopupPanelBase contentController, AbstractEditor treeController, int assignableIndex, String selectedItem)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new DealFileDialog(this, contentController, treeController, assignableIndex, selectedItem);
    this.pendingAction = "rename deal file";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openFileSessionInfoDialog(PopupPanelBase contentController, AbstractEditor treeController, Match match, MatchConfig test, int changePerspective)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new SessionDialog(this, contentController, treeController, match, test, changePerspective);
    this.pendingAction = "file session info";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openDealCommentsDialog(PopupPanelBase contentController, AbstractEditor treeController, Vector<String> comments, boolean allowEdit)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new CommentsDialog(this, contentController, treeController, comments, allowEdit);
    // The comments dialog records a different action name depending on whether editing is allowed.
    if (allowEdit) {
      this.pendingAction = "deal file comments";
    } else {
      this.pendingAction = "deal comments";
    }
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openNetworkInfoDialog(PopupPanelBase contentController, AbstractEditor treeController, int assignableIndex)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new AddEntryDialog(this, contentController, treeController, assignableIndex);
    this.pendingAction = "network info";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openVariableDialog(RuleSet2 ruleset, PopupPanelBase contentController, AbstractEditor treeController, String name)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new SuitVariableDialog(this, ruleset, contentController, treeController, name);
    this.pendingAction = "variable";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openAttributeDialog(RuleSet2 ruleset, PopupPanelBase contentController, AbstractEditor treeController, String comparisonValue)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new AttributeEditDialog(this, ruleset, contentController, treeController, comparisonValue);
    this.pendingAction = "attribute";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  public void openBooleanDialog(RuleSet2 ruleset, PopupPanelBase contentController, AbstractEditor treeController, String comparisonValue)
  {
    if (this.dialog != null) {
      closeDialog();
    }
    if (this.secondaryDialog != null) {
      closeSecondaryDialog();
    }
    this.dialog = new BooleanVariableDialog(this, ruleset, contentController, treeController, comparisonValue);
    this.pendingAction = "boolean";
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.toFront();
    this.dialog.setInitialFocus();
  }
  
  /**
   * Masking with 1 keeps only the iconified bit and clears any maximized bits, and then both
   * dialogs are hidden. Their references stay set, so showDialogs can bring them back.
   */
  public void hideDialogs()
  {
    if (this.dialog == null) {
      return;
    }
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 1);
    this.dialog.setVisible(false);
    if (this.secondaryDialog != null)
    {
      this.secondaryDialog.setExtendedState(this.secondaryDialog.getExtendedState() & 1);
      this.secondaryDialog.setVisible(false);
    }
  }
  
  /**
   * Shows the primary dialog first and then the secondary, so the secondary ends up on top with
   * focus.
   */
  public void showDialogs()
  {
    if (this.dialog == null) {
      return;
    }
    this.dialog.setExtendedState(this.dialog.getExtendedState() & 0);
    this.dialog.setVisible(true);
    this.dialog.toFront();
    this.dialog.requestFocus();
    if (this.secondaryDialog != null)
    {
      this.secondaryDialog.setExtendedState(this.secondaryDialog.getExtendedState() & 0);
      this.secondaryDialog.setVisible(true);
      this.secondaryDialog.toFront();
      this.secondaryDialog.requestFocus();
    }
  }
  
  /**
   * Disposes the primary dialog and, if present, the secondary. With no primary it returns at
   * once.
   */
  public void closeDialog()
  {
    if (this.dialog == null) {
      return;
    }
    this.dialog.dispose();
    this.dialog = null;
    if (this.secondaryDialog != null)
    {
      this.secondaryDialog.dispose();
      this.secondaryDialog = null;
    }
  }
  
  public void closeSecondaryDialog()
  {
    if (this.secondaryDialog == null) {
      return;
    }
    this.secondaryDialog.dispose();
    this.secondaryDialog = null;
  }
  
  /**
   * Called with a dialog that is closing, matched by identity. Closing the primary disposes it,
   * clears the field and brings this frame back to the front, leaving the secondary field as it
   * is. Closing the secondary lets a bid dialog underneath redraw.
   */
  public void onDialogClosed(BaseDialog dialog)
  {
    if (dialog == this.dialog)
    {
      this.dialog.dispose();
      this.dialog = null;
      setExtendedState(getExtendedState() & 0);
      toFront();
      requestFocus();
    }
    else if (dialog == this.secondaryDialog)
    {
      this.secondaryDialog.dispose();
      this.secondaryDialog = null;
      if ((this.dialog != null) && ((this.dialog instanceof ConditionEditor)))
      {
        ConditionEditor bidDialog = (ConditionEditor)this.dialog;
        bidDialog.refreshDisplay();
      }
    }
  }
  
  /**
   * Drops whichever field refers to reference, without disposing the dialog. A dialog that is
   * neither this frame's primary nor its secondary changes nothing.
   */
  public void clearDialogReference(BaseDialog reference)
  {
    if (reference == this.dialog) {
      this.dialog = null;
    } else if (reference == this.secondaryDialog) {
      this.secondaryDialog = null;
    }
  }
  
  public void setPendingAction(String name)
  {
    this.pendingAction = name;
  }
  
  public String getPendingAction()
  {
    return this.pendingAction;
  }
  
  /**
   * Closes this frame, its children first. With checkingAllowed and unsaved ruleset changes, the
   * first call only shows a warning and returns, and the next call closes. Dialogs are disposed
   * before that check, even when the close is then refused.
   */
  public void closeWindow(boolean checkingAllowed)
  {
    if (this.dialog != null) {
      this.dialog.dispose();
    }
    if (this.secondaryDialog != null) {
      this.secondaryDialog.dispose();
    }
    if ((checkingAllowed) && (this.ruleset.isModified()) && (!this.unsavedWarningShown))
    {
      this.unsavedWarningShown = true;
      new MessageDialog(this, "Warning", 
        "You have not saved your changes.\nIf you select quit again, you will lose them.", 
        true);
      return;
    }
    // Each child's closeWindow ends by calling removeChild on this frame, which shrinks the list,
    // so taking element 0 until the list is empty closes every child. Children are closed without
    // the unsaved check.
    while (this.childEditors.size() != 0) {
      ((EditorFrame)this.childEditors.elementAt(0)).closeWindow(false);
    }
    dispose();
    // Release steps run by session type; the deal, network, chooser and table types have none on
    // this path, unlike in clearSessionTree.
    if (this.sessionType == "Editing ") {
      releaseRulesetEditor();
    }
    if (this.sessionType == "Reviewing ") {
      releaseProxyEditor();
    }
    if (this.sessionType == "Tracing bid ") {
      releaseTraceEditor();
    }
    if (this.sessionType == "Tracing play ") {
      releaseTraceEditor();
    }
    if (this.parentEditor == null)
    {
      if (this.sessionType == "Editing ")
      {
        this.ruleset.editorWindow = null;
        // A main editor closed after the warning drops its changes: the ruleset is reloaded from
        // its file, the new copy replaces the old one in game table counters 0, 2, 1 and 3 and is
        // added to the repository, and the repository is saved.
        if (this.unsavedWarningShown)
        {
          RuleSet2 newRS = RuleFileParser.loadRuleSet(this.rulesetFile, false, null, null, false);
          BridgeGameLauncher.gameTable.getCounterAt(0).replaceSystem(this.ruleset, newRS);
          BridgeGameLauncher.gameTable.getCounterAt(2).replaceSystem(this.ruleset, newRS);
          BridgeGameLauncher.gameTable.getCounterAt(1).replaceSystem(this.ruleset, newRS);
          BridgeGameLauncher.gameTable.getCounterAt(3).replaceSystem(this.ruleset, newRS);
          BridgeGameLauncher.ruleRepository.addRuleset(newRS);
          BridgeGameLauncher.ruleRepository.saveAll();
          this.ruleset = newRS;
        }
        // clearChanges runs on whichever ruleset the frame now holds, reloaded or kept.
        this.ruleset.clearChanges();
      }
      this.treeController.onClose();
    }
    else
    {
      // A child unlinks itself from its parent, which retitles its siblings, and from its node, so
      // ruleNode must be set for any child closed here.
      this.parentEditor.removeChild(this);
      this.ruleNode.mainWindow = null;
    }
    // If a help window is open, it is pointed at page key 0 for this frame.
    if (BridgeGameLauncher.helpWindow != null) {
      BridgeGameLauncher.helpWindow.openPageKey(this, 0);
    }
  }
  
  // closes this session's window and its children, as the menus and WindowCloseListener name it
  public void closeSessionTree() { clearSessionTree(); }

  /**
   * Closes this frame and all its descendants, children first, without any unsaved-change check.
   * The children are copied beforehand because each child's clearSessionTree calls removeChild on
   * this frame, which changes childEditors during the loop. A release step matching sessionType
   * then clears global and ruleset references.
   */
  public void clearSessionTree()
  {
    Vector<EditorFrame> children = new Vector();
    children.addAll(this.childEditors);
    for (int i = 0; i < children.size(); i++)
    {
      EditorFrame child = (EditorFrame)children.elementAt(i);
      child.clearSessionTree();
    }
    // closeDialog disposes the secondary dialog along with the primary one.
    if (this.dialog != null) {
      closeDialog();
    }
    dispose();
    if (this.sessionType == "Editing ") {
      releaseRulesetEditor();
    }
    if (this.sessionType == "Reviewing ") {
      releaseProxyEditor();
    }
    if (this.sessionType == "Tracing bid ") {
      releaseTraceEditor();
    }
    if (this.sessionType == "Tracing play ") {
      releaseTraceEditor();
    }
    if (this.sessionType == "Choosing ") {
      releaseChoosingEditor();
    }
    if (this.sessionType == "Managing ") {
      releaseManagingEditor();
    }
    if (this.sessionType == "Dealing ") {
      releaseDealEditor();
    }
    if (this.sessionType == "Networking ") {
      releaseNetworkEditor();
    }
    if (this.sessionType == "Configs ") {
      clearConfigsRef();
    }
    if (this.sessionType == "Views ") {
      clearViewsRef();
    }
    if (this.sessionType == "Variables ") {
      clearVariablesRef();
    }
    if (this.sessionType == "Attributes ") {
      clearAttributesRef();
    }
    if (this.sessionType == "Booleans ") {
      clearBooleansRef();
    }
    if (this.sessionType == "Execution ") {
      clearExecutionRef();
    }
    if (this.sessionType == "Set/Tested ") {
      clearSetTestedRef();
    }
    // The parent link and the node's window link are cleared after the release step. For a deal
    // session, the parent's refresh follows last, after the frame has left its parent's list.
    if (this.parentEditor != null) {
      this.parentEditor.removeChild(this);
      if (this.ruleNode != null) {
        this.ruleNode.mainWindow = null;
      }
    }
    if (this.sessionType == "Dealing ") {
      releaseDealFileEditor();
    }
  }
  
  /**
   * For a main editor, removes it from editorFrames, lets the ruleset close its windows, then
   * disposes and forgets the ruleset's configuration, views, variables, booleans, attributes and
   * execution windows. For a sub editor, clears the pending state of the assessment behind its
   * group menu. Finally every main editor is retitled, since removing one renumbers the rest; for
   * example, closing editor 1 of 3 turns 2 and 3 into 1 and 2.
   */
  private void releaseRulesetEditor()
  {
    if (this.parentEditor == null)
    {
      BridgeGameLauncher.editorFrames.remove(this);
      this.ruleset.closeAll();
      if (this.ruleset.configsWindow != null) {
        this.ruleset.configsWindow.dispose();
      }
      if (this.ruleset.viewsWindow != null) {
        this.ruleset.viewsWindow.dispose();
      }
      if (this.ruleset.variablesWindow != null) {
        this.ruleset.variablesWindow.dispose();
      }
      if (this.ruleset.booleansWindow != null) {
        this.ruleset.booleansWindow.dispose();
      }
      if (this.ruleset.attributesWindow != null) {
        this.ruleset.attributesWindow.dispose();
      }
      if (this.ruleset.executionWindow != null) {
        this.ruleset.executionWindow.dispose();
      }
      this.ruleset.configsWindow = null;
      this.ruleset.viewsWindow = null;
      this.ruleset.variablesWindow = null;
      this.ruleset.booleansWindow = null;
      this.ruleset.attributesWindow = null;
      this.ruleset.executionWindow = null;
    }
    else
    {
      ((TalkgroupMenu)this.treeController).getAssessment().clearPending();
    }
    for (int i = 0; i < BridgeGameLauncher.editorFrames.size(); i++) {
      ((EditorFrame)BridgeGameLauncher.editorFrames.elementAt(i)).setTitle();
    }
  }
  
  /**
   * Queues the quit command on the Swing event thread, disposes the explainer's results window,
   * clears the launcher's trace editor and trace session, and allows tracing again, undoing the
   * switch made in the trace constructor.
   */
  private void releaseTraceEditor()
  {
    try
    {
      SwingUtilities.invokeLater(new CommandTask("bbeditor quitEditTrace", 0));
    }
    catch (Exception exc) {}
    if (((BidExplainer)this.treeController).resultsWindow != null)
    {
      ((BidExplainer)this.treeController).resultsWindow.dispose();
      ((BidExplainer)this.treeController).resultsWindow = null;
    }
    BridgeGameLauncher.traceEditor = null;
    BridgeGameLauncher.mainWindow.clearEditState();
    BridgeGameLauncher.traceSession = null;
    BridgeGameLauncher.traceAllowed = true;
  }
  
  /**
   * Queues the review quit command on the event thread, then clears the main window's edit state
   * and the launcher's proxy editor slot.
   */
  private void releaseProxyEditor()
  {
    try
    {
      SwingUtilities.invokeLater(new CommandTask("bbeditor quitEditProxy", 0));
    }
    catch (Exception exc) {}
    BridgeGameLauncher.mainWindow.clearEditState();
    BridgeGameLauncher.proxyEditor = null;
  }
  
  private void releaseChoosingEditor()
  {
    // One chained assignment clears both the chooser slot and the launcher's editorFrame.
    BridgeGameLauncher.dealFileEditor = BridgeGameLauncher.editorFrame = null;
  }
  
  private void releaseManagingEditor()
  {
    BridgeGameLauncher.ruleFileEditor = null;
  }
  
  /**
   * A single deal reports its name to the parent file's DealReportView. A whole file opened from
   * the chooser leaves dealEditors and passes its name to the chooser as the current deal path.
   */
  private void releaseDealEditor()
  {
    if (!this.parentEditor.isChoosingSession())
    {
      String summary = ((ShowDealPanel)this.contentController).getDealName();
      this.parentEditor.getFileController().onDealClosed(summary);
    }
    else
    {
      BridgeGameLauncher.dealEditors.remove(this);
      String summary = ((DealReportView)this.contentController).getDealName();
      this.parentEditor.getDealFileController().setCurrentDealPath(summary);
    }
  }
  
  /**
   * Runs for both kinds of deal session, after the frame has left its parent's list, and asks the
   * parent's content controller to refresh.
   */
  private void releaseDealFileEditor()
  {
    this.parentEditor.getController().refresh();
  }
  
  /**
   * Cancels this seat's connection and clears its slot. If no seat slot and none of the four extra
   * network slots is still in use, the shared game table is cleared, reset and unlocked, and the
   * status and session views are reloaded. The check and the reset hold the gameTable lock, so
   * they run as one step for any thread synchronizing on that object. The main window is updated
   * in either case.
   */
  private void releaseNetworkEditor()
  {
    getConnectionController().cancelConnection();
    switch (getNetworkController().getSystemIndex())
    {
    case 0: 
      BridgeGameLauncher.networkEditorNorth = null;
      break;
    case 1: 
      BridgeGameLauncher.networkEditorEast = null;
      break;
    case 2: 
      BridgeGameLauncher.networkEditorSouth = null;
      break;
    case 3: 
      BridgeGameLauncher.networkEditorWest = null;
    }
    synchronized (BridgeGameLauncher.gameTable)
    {
      if ((BridgeGameLauncher.networkEditorNorth == null) && (BridgeGameLauncher.networkEditorSouth == null) && 
        (BridgeGameLauncher.networkEditorEast == null) && (BridgeGameLauncher.networkEditorWest == null) && 
        (BridgeGameLauncher.networkExtra1 == null) && (BridgeGameLauncher.networkExtra2 == null) && 
        (BridgeGameLauncher.networkExtra3 == null) && (BridgeGameLauncher.networkExtra4 == null))
      {
        BridgeGameLauncher.gameTable.clear();
        BridgeGameLauncher.gameTable.reset();
        BridgeGameLauncher.gameTable.setLocked(false);
        BridgeGameLauncher.statusDisplay.refreshStatus();
        BridgeGameLauncher.mainWindow.clearEditState();
        BridgeGameLauncher.sessionWindow.disposeViews();
        BridgeGameLauncher.sessionWindow.reloadViews();
      }
    }
    BridgeGameLauncher.mainWindow.updateDisplay();
  }
  
  /**
   * These hooks clear the ruleset's window and editor back-references so that the ruleset no
   * longer points at this frame.
   */
  private void clearConfigsRef()
  {
    this.ruleset.configsWindow = this.ruleset.conventionsEditor = null;
  }
  
  private void clearViewsRef()
  {
    // The views hook clears counterViewsEditor only when it refers to this frame.
    this.ruleset.viewsWindow = null; if (this.ruleset.counterViewsEditor == this) this.ruleset.counterViewsEditor = null;
  }
  
  private void clearVariablesRef()
  {
    this.ruleset.variablesWindow = this.ruleset.suitVariablesEditor = null;
  }
  
  private void clearBooleansRef()
  {
    this.ruleset.booleansWindow = this.ruleset.booleanVariablesEditor = null;
  }
  
  private void clearAttributesRef()
  {
    this.ruleset.attributesWindow = this.ruleset.suitAttributesEditor = null;
  }
  
  private void clearExecutionRef()
  {
    this.ruleset.executionWindow = this.ruleset.executionPathEditor = null;
  }
  
  private void clearSetTestedRef()
  {
    this.ruleset.setTestedWindow = this.ruleset.variableUsageEditor = null;
  }
  
  /**
   * Opens a help window with key -1 if none exists and otherwise raises the existing one. helpLock
   * guards both the null check and the creation, so two callers holding that lock cannot both
   * create a window.
   */
  public void showProxyWarning(Label message)
  {
    synchronized (BridgeGameLauncher.helpLock)
    {
      if (BridgeGameLauncher.helpWindow == null) {
        BridgeGameLauncher.helpWindow = new HelpWindow(-1);
      } else {
        BridgeGameLauncher.helpWindow.toFront();
      }
    }
  }
}
