/*
 * Keeps every setting as a public field that callers read and write directly, with no checks;
 * sizes and places are decimal text, empty until a value is stored unless a starting value is
 * given. Toggle methods flip single flags, though toggleCompact and toggleRightMouse flip flags in
 * BridgeGameLauncher.settings instead and toggleUsage writes to both. bidSequences is a live view
 * over sequences, and suitSelection and networkNames are second names for contractSelections and
 * destinations, so a change through one name shows through the other. copySettings makes a shallow
 * copy.
 */
import java.util.Vector;

/**
 * Configuration: the user's preferences and the program's remembered state
 * (BridgeGameLauncher.configuration). Window sizes and places are kept as
 * Strings and read through IntParser. IniReader fills the fields from nedsbb.ini
 * at start-up and SessionSaver writes them back on exit.
 */
public class Configuration implements Cloneable
{
    // the main window's size and place
    public String width = "";
    /**
     * Like every size and place field without a starting value, it holds empty text until
     * something stores a number here as decimal text.
     */
    public String height = "";
    public String x = "";
    public String y = "";

    // other windows: sizes and places, read through IntParser
    public String frameWidth = "";
    public String frameHeight = "";
    public String frameX = "";
    public String frameY = "";
    public String primaryWidth = "";
    public String primaryHeight = "";
    public String primaryX = "";
    public String primaryY = "";
    public String secondaryWidth = "";
    public String secondaryHeight = "";
    public String secondaryX = "";
    public String secondaryY = "";
    public String popupWidth = "";
    public String popupHeight = "";
    public String popupX = "";
    public String popupY = "";
    public String commentsWidth = "";
    public String commentsHeight = "";
    public String commentsX = "";
    public String commentsY = "";
    public String textWindowWidth = "";
    public String textWindowHeight = "";
    public String textWindowX = "";
    public String textWindowY = "";
    public String windowWidth = "";
    public String windowHeight = "";
    public String windowX = "";
    public String windowY = "";
    public String partnerWidth = "";
    public String partnerHeight = "";
    public String partnerX = "";
    public String partnerY = "";
    public String batchDialogWidth = "";
    public String batchDialogHeight = "";
    public String batchDialogX = "";
    public String batchDialogY = "";
    public String dialogWidthSetting = "";
    public String dialogHeightSetting = "";
    public String dialogXSetting = "";
    public String dialogYSetting = "";
    public String widthSetting = "";
    public String heightSetting = "";
    public String xSetting = "";
    public String ySetting = "";
    /**
     * Seat fields are written by ComponentSizeListener, which picks the set by the values window's
     * seat index 0 to 3; e.g. a window for seat 1 moved to x 40 stores "40" in seat1X.
     */
    public String seat0Width = "";
    public String seat0Height = "";
    public String seat0X = "";
    public String seat0Y = "";
    public String seat1Width = "";
    public String seat1Height = "";
    public String seat1X = "";
    public String seat1Y = "";
    public String seat2Width = "";
    public String seat2Height = "";
    public String seat2X = "";
    public String seat2Y = "";
    public String seat3Width = "";
    public String seat3Height = "";
    public String seat3X = "";
    public String seat3Y = "";
    public String reviewLogicWidth = "";
    public String reviewLogicHeight = "";
    public String reviewLogicX = "";
    public String reviewLogicY = "";
    /**
     * Written by ComponentResizeHandler on each move or resize of the play review window, always
     * as the whole width, height, x and y together.
     */
    public String reviewPlayWidth = "";
    public String reviewPlayHeight = "";
    public String reviewPlayX = "";
    public String reviewPlayY = "";
    public String contractWidth = "";
    public String contractHeight = "";
    public String contractX = "";
    public String contractY = "";
    public String variableSettingsWidth = "";
    public String variableSettingsHeight = "";
    public String variableSettingsX = "";
    public String variableSettingsY = "";

    // rule and deal editors: sizes and places
    public String subEditorWidth = "1036";
    /**
     * From here the editor windows start with fixed sizes, so they open at a known size before any
     * bounds are saved; subEditor starts at 1036 by 671.
     */
    public String subEditorHeight = "671";
    public String subEditorX = "97";
    public String subEditorY = "105";
    public String reviewWidth = "877";
    public String reviewHeight = "607";
    public String reviewX = "46";
    public String reviewY = "55";
    public String choosingWidth = "689";
    public String choosingHeight = "587";
    public String choosingX = "155";
    public String choosingY = "129";
    public String managingWidth = "856";
    public String managingHeight = "474";
    public String managingX = "432";
    public String managingY = "216";
    public String northWidth = "749";
    public String northHeight = "474";
    /**
     * North, fit and the three network mode windows have a starting size but empty x and y, so
     * only their place is left unset.
     */
    public String northX = "";
    public String northY = "";
    public String fitWidth = "1050";
    public String fitHeight = "650";
    public String fitX = "";
    public String fitY = "";
    public String mainEditorWidth = "946";
    public String mainEditorHeight = "868";
    public String mainEditorX = "82";
    public String mainEditorY = "90";
    public String traceWidth = "1098";
    public String traceHeight = "719";
    public String traceX = "67";
    public String traceY = "129";
    public String dealFileWidth = "712";
    public String dealFileHeight = "617";
    public String dealFileX = "170";
    public String dealFileY = "144";
    public String dealSessionWidth = "897";
    public String dealSessionHeight = "920";
    public String dealSessionX = "185";
    public String dealSessionY = "159";
    public String networkMode1Width = "749";
    public String networkMode1Height = "474";
    public String networkMode1X = "";
    public String networkMode1Y = "";
    public String networkMode2Width = "749";
    public String networkMode2Height = "474";
    public String networkMode2X = "";
    public String networkMode2Y = "";
    public String networkMode3Width = "749";
    public String networkMode3Height = "474";
    public String networkMode3X = "";
    public String networkMode3Y = "";

    // variable, attribute, boolean, execution and set-tested windows
    public String variablesWidth = "1040";
    public String variablesHeight = "675";
    public String attributesWidth = "1040";
    public String attributesHeight = "675";
    public String booleansWidth = "1040";
    public String booleansHeight = "675";
    public String executionWidth = "1040";
    public String executionHeight = "675";
    public String setTestedWidth = "1040";
    public String setTestedHeight = "675";
    /**
     * All five of these windows share one starting size, 1040 by 675, and one starting place, 290
     * by 175.
     */
    public String variablesX = "290";
    public String variablesY = "175";
    public String attributesX = "290";
    public String attributesY = "175";
    public String booleansX = "290";
    public String booleansY = "175";
    public String executionX = "290";
    public String executionY = "175";
    public String setTestedX = "290";
    public String setTestedY = "175";

    // ruleset panel: other players' cards, the cards the rules use, the bottom seat
    public String otherPlayersCards = "show";
    /**
     * These choices are held as words, such as "show" or "inferred", rather than as booleans.
     */
    public String cardSource = "inferred";
    public String bottomCards = "South";
    public String showDecisions = "hide";

    // the seats' header style and views
    public String colorName = "yellow";
    public String boldEnabled = "no";
    public String entriesMode = "show";
    /**
     * One view, highlight and finesse field for each seat index 0 to 3, each starting as empty
     * text.
     */
    public String viewSeat0 = "";
    public String viewSeat1 = "";
    public String viewSeat2 = "";
    public String viewSeat3 = "";
    public String highlightSeat0 = "";
    public String highlightSeat1 = "";
    public String highlightSeat2 = "";
    public String highlightSeat3 = "";
    public String finesseSeat0 = "";
    public String finesseSeat1 = "";
    public String finesseSeat2 = "";
    public String finesseSeat3 = "";

    // rule files and the rule editor
    public String biddingGroup = "MainGroups";
    /**
     * ConfigEditor.openEditor hands the new editor frame biddingGroup for a bidding rule set and
     * this field otherwise; all six group and layout names start as "MainGroups".
     */
    public String playingGroup = "MainGroups";
    public String ruleNodeLabel = "MainGroups";
    public String ruleNodeLabelWithDeals = "MainGroups";
    public String compactLayout = "MainGroups";
    public String defaultLayout = "MainGroups";
    /**
     * The first seven flags here, down to playShown, start true; every later editor flag starts
     * false.
     */
    public boolean underlineSelectable = true;
    public boolean highlightEnabled = true;
    public boolean showCommentLines = true;
    public boolean cachingEnabled = true;
    public boolean showErrors = true;
    public boolean biddingShown = true;
    public boolean playShown = true;
    /**
     * Flipped only by toggleUsage within this class, which then copies the new value into
     * BridgeGameLauncher.settings.showUsage.
     */
    public boolean hideUsage = false;
    public boolean whereUsedVisible = false;
    /**
     * toggleAssessmentUsage sets this and showAssessmentUsage to the same value, keeping the two
     * in step.
     */
    public boolean usageShown = false;
    public boolean showAssessmentUsage = false;
    public boolean checkErrors = false;
    public boolean commentOnClick = false;
    public boolean wideColumns = false;
    public boolean wideIndent = false;
    public boolean extraIndent = false;
    public boolean assessmentsTogether = false;
    public boolean usePlayerValues = false;
    public boolean checkAttributes = false;
    public boolean reportUndefined = false;
    public boolean recordAttributes = false;
    public boolean recordNames = false;
    public boolean troubleOutput = false;
    public boolean infoWindowShown = false;
    public boolean variableSettingsShown = false;
    public boolean hideUsages = false;
    public boolean hideSets = false;
    public boolean showAttributeUses = false;
    public boolean showAttributeSets = false;
    public boolean showVariableUses = false;
    public boolean showVariableAssignments = false;

    // deal files and their editors
    public String sortSetting = "sortNameUp";
    /**
     * Only showResults, showScore, showPar and writeHeaders start true among the deal-file flags;
     * the rest start false and the sort starts as "sortNameUp".
     */
    public boolean showResults = true;
    public boolean showScore = true;
    public boolean showPar = true;
    public boolean writeHeaders = true;
    public boolean showDetails = false;
    public boolean highlightDealsWithErrors = false;
    public boolean showOnlyDiffering = false;
    public boolean showSelectionSequence = false;
    public boolean showAllDeals = false;
    public boolean wideLayout = false;
    public boolean highlightDifferences = false;
    public boolean showWinners = false;
    public boolean underlineNS = false;
    public boolean underlineEW = false;
    public boolean autoSave = false;

    // partner's bids, finesse and table windows
    public boolean showPartnerBids = false;
    public boolean showSuggestions = false;
    public boolean alwaysShow = false;
    public boolean forceColor = false;

    // batch runs
    public boolean useBidding = true;
    /**
     * Of the batch options only useBidding and playDeals start true; every other flag starts false
     * and contractList starts empty.
     */
    public boolean playDeals = true;
    public boolean useActualCards = false;
    public boolean saveRbgFormat = false;
    public boolean parAsMakeableContracts = false;
    public boolean swapSeats = false;
    public boolean saveCardPlay = false;
    public boolean saveResultsComment = false;
    public boolean includePointCounts = false;
    public boolean includeBiddingDetails = false;
    public boolean includeGroupNames = false;
    public boolean includePlayDetails = false;
    public boolean critiqueReview = false;
    public boolean showByRound = false;
    public boolean clearFlag = false;
    public boolean twoPassPlay = false;
    public boolean advancedPlay = false;
    public boolean confirmEachBoard = false;
    public boolean useExternalWindow = false;
    public boolean externalWindowReady = false;
    public boolean optionOne = false;
    public boolean optionTwo = false;
    public String contractList = "";

    // network seats 0-3 (north, east, south, west)
    public String teamName0 = "";
    /**
     * Each of the seats 0 to 3 has the same run of fields: text fields start empty, alertsEnabled
     * starts true and the other flags false.
     */
    public String protocolName0 = "";
    public String protocolVersion0 = "";
    public String destination0 = "";
    public String port0 = "";
    public boolean alertsEnabled0 = true;
    public boolean alertsOnEveryBid0 = false;
    public boolean alertsMarkedOnly0 = false;
    public boolean networkFlag0 = false;
    public boolean saveDeals0 = false;
    public boolean highlighted = false;
    public String teamName1 = "";
    public String protocolName1 = "";
    public String protocolVersion1 = "";
    public String destination1 = "";
    public String port1 = "";
    public boolean alertsEnabled1 = true;
    public boolean alertsOnEveryBid1 = false;
    public boolean alertsMarkedOnly1 = false;
    public boolean networkFlag1 = false;
    public boolean saveDeals1 = false;
    public String teamName2 = "";
    public String protocolName2 = "";
    public String protocolVersion2 = "";
    public String destination2 = "";
    public String port2 = "";
    public boolean alertsEnabled2 = true;
    public boolean alertsOnEveryBid2 = false;
    public boolean alertsMarkedOnly2 = false;
    public boolean networkFlag2 = false;
    public boolean saveDeals2 = false;
    public String teamName3 = "";
    public String protocolName3 = "";
    public String protocolVersion3 = "";
    public String destination3 = "";
    public String port3 = "";
    public boolean alertsEnabled3 = true;
    public boolean alertsOnEveryBid3 = false;
    public boolean alertsMarkedOnly3 = false;
    public boolean networkFlag3 = false;
    public boolean saveDeals3 = false;

    // fonts of the rule text
    public String fontName = "Courier";
    /**
     * The one setting held as an int rather than as text or a flag.
     */
    public int fontSize = 12;

    // deal-file directories, the current one first
    public Vector<String> directories = new Vector<String>();

    // bid sequences that filter the deals of a deal file, the current one first;
    // bidSequences shows the same list as the deal report reads it
    public Vector<BidSequence> sequences = new Vector<BidSequence>();
    /**
     * Only size and elementAt are overridden, so the view keeps no entries of its own and reads
     * sequences on each call; code that reaches the list through other Vector methods, such as
     * iteration or get, works on this vector's own storage, which nothing here fills.
     */
    @SuppressWarnings("serial")
    public Vector<BidSequence2> bidSequences = new Vector<BidSequence2>()
    {
        public int size()
        {
            // Follows sequences, so entries added or removed there show up at once.
            return sequences.size();
        }

        public BidSequence2 elementAt(int index)
        {
            // Throws for an index outside sequences, as Vector.elementAt does.
            BidSequence sequence = sequences.elementAt(index);
            // Each call builds a new BidSequence2, inverting both flags: a sequence with
            // startAnywhere true and matchOpeningPasses false becomes (bids, false, true), so
            // changes to the returned object's flags never reach sequences.
            return new BidSequence2(sequence.bids, !sequence.startAnywhere, !sequence.matchOpeningPasses);
        }
    };

    // contracts chosen for a batch run, by suit and level (one table, two names)
    public boolean[][] contractSelections = new boolean[4][5];
    /**
     * The same 4 by 5 array as contractSelections, not a copy, so a selection set through either
     * name is seen through both.
     */
    public boolean[][] suitSelection = contractSelections;

    // the names offered for the network seats (destinations are also the network names)
    public Vector<String> teamNames = new Vector<String>();
    /**
     * Lists of names offered for the network seats, each starting empty.
     */
    public Vector<String> protocolVersions = new Vector<String>();
    public Vector<String> destinations = new Vector<String>();
    /**
     * The same vector object as destinations; adding to either adds to both.
     */
    public Vector<String> networkNames = destinations;
    public Vector<String> ports = new Vector<String>();

    // how the bidding review shows the auction
    public boolean allBidsShown = false;
    public boolean notesShown = true;
    public boolean allExpanded = false;

    /**
     * Every default comes from the field initializers above.
     */
    public Configuration()
    {
    }

    // the current deal-file directory, or "" when there is none
    public String currentDirectory()
    {
        // With no directory stored this gives "" rather than throwing; the first entry counts as
        // current, so adding a directory at index 0 changes it.
        if (directories.size() == 0)
            return "";
        return directories.elementAt(0);
    }

    public String getDealDirectory()
    {
        // Same answer as currentDirectory, as is getLastDirectory below.
        return currentDirectory();
    }

    public String getLastDirectory()
    {
        return currentDirectory();
    }

    // a copy of these settings (directories and lists are shared)
    public Configuration copySettings()
    {
        try
        {
            // Object.clone copies each field's value: text, flags and fontSize are separate
            // afterwards, but vectors and arrays are the same objects, and the copy's bidSequences
            // is still the original's view, reading the original's sequences field.
            return (Configuration) clone();
        }
        catch (CloneNotSupportedException e)
        {
            // Object.clone throws this only for classes that are not Cloneable, so with this class
            // declaring Cloneable the null branch is not reached.
            return null;
        }
    }

    // underline selectable items, or stop
    public void toggleUnderline()
    {
        underlineSelectable = !underlineSelectable;
    }

    // show where a counter is used, or stop
    public void toggleWhereUsed()
    {
        whereUsedVisible = !whereUsedVisible;
    }

    public void toggleMacroUsage()
    {
        // Flips the same flag as toggleWhereUsed, so calling both in turn leaves whereUsedVisible
        // as it was.
        toggleWhereUsed();
    }

    // show where an assessment is used, or stop
    public void toggleAssessmentUsage()
    {
        // The chain sets showAssessmentUsage to its negation and copies that into usageShown; e.g.
        // from false and false both become true, and a usageShown set otherwise is brought into
        // line.
        usageShown = showAssessmentUsage = !showAssessmentUsage;
    }

    // show the selector errors, or stop
    public void toggleSelectorErrors()
    {
        checkErrors = !checkErrors;
    }

    // show where a rule's items are used, or stop (the rule lines read it from the settings)
    public void toggleUsage()
    {
        hideUsage = !hideUsage;
        // showUsage receives hideUsage itself, not its negation: e.g. when hideUsage flips from
        // false to true, showUsage becomes true too.
        BridgeGameLauncher.settings.showUsage = hideUsage;
    }

    public void toggleHighlight()
    {
        highlightEnabled = !highlightEnabled;
    }

    public void toggleCompact()
    {
        // Flips lineBreaks in the shared settings, not a field of this object, so the change is
        // not part of what copySettings copies.
        BridgeGameLauncher.settings.lineBreaks = !BridgeGameLauncher.settings.lineBreaks;
    }

    public void toggleRightMouse()
    {
        // Also held in the shared settings rather than here.
        BridgeGameLauncher.settings.clickToEdit = !BridgeGameLauncher.settings.clickToEdit;
    }

    // bidding review: show every bid
    public void showAllBids()
    {
        // Within this class only resetView turns this back off.
        allBidsShown = true;
    }

    // bidding review: hide the notes
    public void hideNotes()
    {
        // Within this class only resetView turns the notes back on.
        notesShown = false;
    }

    public void expandAll()
    {
        allExpanded = true;
    }

    public void collapseAll()
    {
        allExpanded = false;
    }

    // bidding review: back to the first view
    public void resetView()
    {
        // Returns all three review flags to their starting values from the field declarations.
        allBidsShown = false;
        notesShown = true;
        allExpanded = false;
    }
}
