/*
 * Builds and runs a clickable text menu for a deal file. buildMenuItems fills the inherited rows
 * list with DisplayItem entries, refreshView hands them to mainFrame for display, and handleClick
 * maps the clicked item's baseId to an action. Available actions use small ids with the 'T' style.
 * Unavailable ones are built with an ERROR_ code and 'X', so clicking them opens a dialog that
 * explains why. Most actions change sessionDeals or a global configuration flag and then call
 * refreshView, so labels and enabled states are rebuilt from current state. The dirty flag ties
 * edits, saving and quitting together, and the session-number popups report back through
 * onPopupValueChanged and onPopupClosed.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Relies on inherited members: rows holds the menu entries, model supplies the text pane and
 * scroll pane used for display and popup placement, mainFrame owns the window, and host receives
 * logged events.
 */
class TalkDealsMenu extends AbstractEditor implements
        Describable3,
        Describable,
        Explainable,
        ChoiceOwner {

    // Item codes that explain why a menu action is not available
    private static final int ERROR_ADD_DEAL = 1000;
    /**
     * Like ERROR_ADD_DEAL above, each code starts at 1000, above every action id (2 to 24), so
     * enabled and disabled items share one switch in handleClick without clashing. Each code has
     * its own case there that shows an error dialog.
     */
    private static final int ERROR_DELETE_DEALS = 1001;
    private static final int ERROR_DELETE_SESSIONS = 1002;
    private static final int ERROR_COMPARE_SESSIONS = 1003;
    private static final int ERROR_SESSION_UP = 1004;
    private static final int ERROR_SESSION_DOWN = 1005;
    private static final int ERROR_MOVE_FEW_SESSIONS = 1006;
    private static final int ERROR_MOVE_NO_SESSIONS = 1007;
    private static final int ERROR_SHOW_RESULTS = 1008;
    private static final int ERROR_SHOW_ALL_RESULTS = 1009;
    private static final int ERROR_SHOW_SCORES = 1010;
    private static final int ERROR_SCORES_NOT_OPPOSITE = 1011;
    private static final int ERROR_SCORES_NOT_PLAYED = 1012;
    private static final int ERROR_SHOW_PAR = 1013;
    /**
     * ERROR_RESERVED is never placed on a menu item and has no case in handleClick.
     */
    private static final int ERROR_RESERVED = 1014;
    
    /**
     * The file being edited. Save and "save and quit" call attachToFrame on it directly, so it is
     * used even when sessionDeals is null.
     */
    private AbstractBidHistory dealFile;
    /**
     * Non-null only when dealFile is a Match. Every menu entry except Quit is built from it and
     * reached through it, so those actions assume it is set.
     */
    private Match sessionDeals;
    /**
     * Set by edits and by onEnter, and cleared by Save or by the first Quit click. While set, the
     * Save item is drawn with the 'Q' style and Quit shows a warning instead of closing.
     */
    private boolean dirty;
    /**
     * At most one bid sequence dialog is kept. It is disposed before a new one opens and forgotten
     * when a popup callback reports it.
     */
    private BidSequenceDialog bidSequenceDialog;
    /**
     * The open session-number popup, if any. It is disposed at the start of every click and
     * whenever a new choice popup opens.
     */
    private SuggestionPopup choicePopup;
    public TalkDealsMenu(EditorFrame mainFrame,
            AbstractBidHistory dealFile) {
        // The second argument goes to AbstractEditor unchanged.
        super(mainFrame, false);
        this.dealFile = dealFile;
        // The instanceof test decides whether session features exist at all. A plain
        // AbstractBidHistory gets a menu with only Quit.
        if (dealFile instanceof Match) {
            this.sessionDeals = (Match) dealFile;
        } else {
            this.sessionDeals = null;
        }
        dirty = false;
        bidSequenceDialog = null;
        choicePopup = null;
    }

    public AbstractBidHistory getDealFile() {
        return dealFile;
    }

     /**
      * Called when this menu becomes active or after a session is added.
      */
     @Override
    public void onEnter() {
        // Marks the file as changed on every entry, so leaving by Quit afterwards needs a second
        // click unless the file is saved first.
        dirty = true;
        refreshView();
        // Each child frame's deal view is refreshed and logs the "bbtalkdeals" event, so views
        // that depend on session state stay in step with this menu.
        for (int n = 0; n < mainFrame.childCount(); n++) {
            mainFrame.getChild(n).getDealEditController().refreshView();
            mainFrame.getChild(n).getSelectorController().logEvent("bbtalkdeals");
        }
        
    }

    @Override
    public void refreshView() {
        // The menu is rebuilt from scratch each time, so every label and enabled state reflects
        // the current sessionDeals and configuration values.
        rows.clear();
        buildMenuItems();
        // This is a fallback used when building produced no rows: it shows an error text plus a
        // Quit item, so the user can still leave the editor.
        if (rows.size() == 0) {
            rows.addElement(new DisplayItem(10240, 0));
            rows.addElement(new DisplayItem("The editor encountered an internal error."));
            rows.addElement(new DisplayItem("\n\n"));
            rows.addElement(new DisplayItem(40960, 0));
            rows.addElement(new DisplayItem(" "));
            rows.addElement(new DisplayItem(24, "Quit", 'T'));
            rows.addElement(new DisplayItem(" "));
        }
        mainFrame.showEmptyMessage(rows, model);
    }

    /**
     * Each entry follows the same pattern: a "\n" or "\n\n" separator, a " " spacer, the item,
     * then a trailing " ". Items that are available use the action id and 'T'. Unavailable ones
     * use an ERROR_ code and 'X' with the same label, so the menu layout stays stable.
     */
    private void buildMenuItems() {
        rows.addElement(new DisplayItem(40960, 0));

        if (this.sessionDeals != null) {
            rows.addElement(new DisplayItem("\n"));
            rows.addElement(new DisplayItem(" "));
            // Adding a self-dealt deal needs three things: no sessions yet, an open mainFrame3,
            // and all cards dealt in it. handleClick re-checks the same conditions in the same
            // order to pick the error message.
            if (!sessionDeals.hasSessions()
                    && BridgeGameLauncher.mainFrame3 != null
                    && BridgeGameLauncher.mainFrame3.allCardsDealt()) {
                rows.addElement(new DisplayItem(2, 1,
                        "Add a new deal (you dealt)", 'T'));
            } else {
                rows.addElement(new DisplayItem(ERROR_ADD_DEAL,
                        "Add a new deal (you dealt)", 'X'));
            }
            rows.addElement(new DisplayItem(" "));

            rows.addElement(new DisplayItem("\n"));
            rows.addElement(new DisplayItem(" "));
            // The three "Add a new deal" items share id 2. Their second argument (1, 2 or 3) comes
            // back as item.index and is passed to openNewDealDialog to say which kind of deal to
            // add.
            rows.addElement(new DisplayItem(2, 2,
                    "Add a new deal (randomly dealt)", 'T'));
            rows.addElement(new DisplayItem(" "));

            rows.addElement(new DisplayItem("\n"));
            rows.addElement(new DisplayItem(" "));
            rows.addElement(new DisplayItem(2, 3,
                    "Add a new deal (current deal)", 'T'));
            rows.addElement(new DisplayItem(" "));

            rows.addElement(new DisplayItem("\n\n"));
            rows.addElement(new DisplayItem(" "));
            // Delete all deals is offered only when at least one deal exists.
            if (sessionDeals.size() > 0) {
                rows.addElement(new DisplayItem(3,
                        "Delete all deals", 'T'));
            } else {
                rows.addElement(new DisplayItem(ERROR_DELETE_DEALS,
                        "Delete all deals",'X'));
            }
            rows.addElement(new DisplayItem(" "));

            rows.addElement(new DisplayItem("\n\n"));
            rows.addElement(new DisplayItem(" "));
            rows.addElement(new DisplayItem(4,
                    "Add a new session", 'T'));
            rows.addElement(new DisplayItem(" "));

            rows.addElement(new DisplayItem("\n\n"));
            rows.addElement(new DisplayItem(" "));
            // With sessions present, three separate delete items appear. Without them, only one
            // disabled "Delete all sessions" entry is shown.
            if (sessionDeals.hasSessions()) {
                rows.addElement(new DisplayItem(5,
                        "Delete all sessions", 'T'));
                rows.addElement(new DisplayItem("\n"));
                rows.addElement(new DisplayItem(6,
                        "Delete 1st session", 'T'));
                rows.addElement(new DisplayItem("\n"));
                rows.addElement(new DisplayItem(7,
                        "Delete last session", 'T'));
            } else {
                rows.addElement(new DisplayItem(ERROR_DELETE_SESSIONS,
                        "Delete all sessions",'X'));
            }
            rows.addElement(new DisplayItem(" "));

            rows.addElement(new DisplayItem("\n\n"));
            rows.addElement(new DisplayItem(" "));
            // The label names what a click will do, which is the opposite of the current flag
            // value. The later toggles follow the same rule.
            if (BridgeGameLauncher.configuration.highlightDealsWithErrors) {
                rows.addElement(new DisplayItem(16,
                        "Do not highlight deals with errors", 'T'));
            } else {
                rows.addElement(new DisplayItem(16,
                        "Highlight deals with errors", 'T'));
            }
            rows.addElement(new DisplayItem(" "));

            rows.addElement(new DisplayItem("\n\n"));
            rows.addElement(new DisplayItem(" "));
            // getDefaultIndex() is used as the session count here and in the error texts. With 0
            // or 1 sessions a disabled text explains the reason. With 2 or more, the two compared
            // sessions appear as clickable numbers, shown 1-based as index + 1.
            if(sessionDeals.getDefaultIndex() == 0){
                rows.addElement(new DisplayItem(ERROR_COMPARE_SESSIONS,
                    "No sessions to compare", 'X'));
            }else if (sessionDeals.getDefaultIndex() == 1){
                rows.addElement(new DisplayItem(ERROR_COMPARE_SESSIONS,
                    "Only one session", 'X'));
            }else{
                rows.addElement(new DisplayItem("Compare sessions ", 4));
                rows.addElement(new DisplayItem(8,
                    Integer.toString(sessionDeals.firstIndex + 1), 'T'));
                rows.addElement(new DisplayItem(" and ", 4));
                rows.addElement(new DisplayItem(9,
                    Integer.toString(sessionDeals.secondIndex + 1), 'T'));
            }
            rows.addElement(new DisplayItem(" "));

            rows.addElement(new DisplayItem("\n"));
            // Moving the compared pair needs at least 3 sessions. Up is enabled only when
            // firstIndex > 0. Down is enabled only when secondIndex < count - 1. For example, with
            // 4 sessions, first 0 and second 2, only Down is offered; one Down gives first 1 and
            // second 3, after which only Up is offered.
            if(sessionDeals.getDefaultIndex() > 2){
                rows.addElement(new DisplayItem(" "));
                
                if (sessionDeals.firstIndex > 0) {
                    rows.addElement(new DisplayItem(10,
                    "Both sessions up", 'T'));                
                } else {
                    rows.addElement(new DisplayItem(ERROR_SESSION_UP,
                    "Both sessions up", 'X'));
                }
                rows.addElement(new DisplayItem(" "));
                
                rows.addElement(new DisplayItem("\n"));
                rows.addElement(new DisplayItem(" "));
              
                if (sessionDeals.secondIndex < sessionDeals.getDefaultIndex() - 1) {
                    rows.addElement(new DisplayItem(11,
                            "Both sessions down", 'T'));
                } else {
                    rows.addElement(new DisplayItem(ERROR_SESSION_DOWN,
                            "Both sessions down", 'X'));
                }                
                rows.addElement(new DisplayItem(" "));
                
                
            } else if (sessionDeals.hasSessions()) {
                rows.addElement(new DisplayItem(" "));
                rows.addElement(new DisplayItem(ERROR_MOVE_FEW_SESSIONS,
                        "Both sessions up", 'X'));                
                rows.addElement(new DisplayItem(" "));
                
                rows.addElement(new DisplayItem("\n"));
                rows.addElement(new DisplayItem(" "));
                rows.addElement(new DisplayItem(ERROR_MOVE_FEW_SESSIONS,
                        "Both sessions down", 'X'));               
                rows.addElement(new DisplayItem(" "));
            } else {
                rows.addElement(new DisplayItem(" "));
                rows.addElement(new DisplayItem(ERROR_MOVE_NO_SESSIONS,
                        "Both sessions up", 'X'));                
                rows.addElement(new DisplayItem(" "));
                
                rows.addElement(new DisplayItem("\n"));
                rows.addElement(new DisplayItem(" "));
                rows.addElement(new DisplayItem(ERROR_MOVE_NO_SESSIONS,
                        "Both sessions down", 'X'));                
                rows.addElement(new DisplayItem(" "));               
            }            
            
            
            rows.addElement(new DisplayItem("\n\n"));
            rows.addElement(new DisplayItem(" "));
            // Results, differing-deal filtering, score and par views all need sessions. Without
            // them each is shown disabled with its own error code.
            if (sessionDeals.hasSessions()) {
                if (BridgeGameLauncher.configuration.showResults) {
                    rows.addElement(new DisplayItem(12,
                        "Hide results", 'T'));
                } else {
                    rows.addElement(new DisplayItem(12,
                        "Show results", 'T'));
                }
            } else {
                rows.addElement(new DisplayItem(ERROR_SHOW_RESULTS,
                        "Show results", 'X'));
            }
            rows.addElement(new DisplayItem(" "));

            rows.addElement(new DisplayItem("\n"));
            rows.addElement(new DisplayItem(" "));
            if (sessionDeals.hasSessions()) {
                if (BridgeGameLauncher.configuration.showOnlyDiffering) {
                    rows.addElement(new DisplayItem(13,
                            "Show only differing deals", 'T'));
                } else {
                    rows.addElement(new DisplayItem(13,
                            "Show all results", 'T'));
                }
            }  else {
                rows.addElement(new DisplayItem(ERROR_SHOW_ALL_RESULTS,
                        "Show all results", 'X'));
            }
            rows.addElement(new DisplayItem(" "));

            rows.addElement(new DisplayItem("\n"));
            rows.addElement(new DisplayItem(" "));
            if (sessionDeals.hasSessions()) {
                // The score toggle has two more conditions, checked in order: the selected pair
                // must be valid, then all deals must be populated. Each failure has its own code,
                // so the dialog can name the exact reason.
                if (sessionDeals.hasValidPair()){
                    if (sessionDeals.allDealsPopulated()){
                        if (BridgeGameLauncher.configuration.showScore) {
                            rows.addElement(new DisplayItem(14,
                                "Hide score", 'T'));
                        } else {
                            rows.addElement(new DisplayItem(14,
                                "Show score", 'T'));
                        }
                    }else {
                        rows.addElement(new DisplayItem(ERROR_SCORES_NOT_PLAYED,
                        "Show score", 'X'));
                    }
                }else {
                    rows.addElement(new DisplayItem(ERROR_SCORES_NOT_OPPOSITE,
                        "Show score", 'X'));
                }
            }  else {
                rows.addElement(new DisplayItem(ERROR_SHOW_SCORES,
                        "Show score", 'X'));
            }
            rows.addElement(new DisplayItem(" "));

            rows.addElement(new DisplayItem("\n"));
            rows.addElement(new DisplayItem(" "));
            if (sessionDeals.hasSessions()) {
                if (BridgeGameLauncher.configuration.showPar) {
                    rows.addElement(new DisplayItem(15,
                        "Hide Bid Vs Par", 'T'));
                } else {
                    rows.addElement(new DisplayItem(15,
                        "Show Bid Vs Par", 'T'));
                }
            } else {
                rows.addElement(new DisplayItem(ERROR_SHOW_PAR,
                        "Show Bid Vs Par", 'X'));
            }
            rows.addElement(new DisplayItem(" "));

            rows.addElement(new DisplayItem("\n\n"));
            rows.addElement(new DisplayItem(" "));
            rows.addElement(new DisplayItem(18,
                    "Select by bid sequence", 'T'));
            rows.addElement(new DisplayItem(" "));


            rows.addElement(new DisplayItem("\n\n"));
            rows.addElement(new DisplayItem(" "));
            if (BridgeGameLauncher.configuration.underlineSelectable) {
                rows.addElement(new DisplayItem(22,
                        "Do not underline selectable items", 'T'));
            } else {
                rows.addElement(new DisplayItem(22,
                    "Underline selectable items", 'T'));
            }
            rows.addElement(new DisplayItem(" "));
        
            rows.addElement(new DisplayItem("\n\n"));
            rows.addElement(new DisplayItem(" "));
            rows.addElement(new DisplayItem(19,
                    "Save deal file as PBN", 'T'));
            rows.addElement(new DisplayItem(" "));
            
            rows.addElement(new DisplayItem("\n\n"));
            rows.addElement(new DisplayItem(" "));
            // The 'Q' style marks the Save item while there are unsaved changes. The action id is
            // the same either way.
            if (dirty) {
                rows.addElement(new DisplayItem(20,
                    "Save deal file", 'Q'));
            } else {
                rows.addElement(new DisplayItem(20,
                    "Save deal file", 'T'));
            }            
            rows.addElement(new DisplayItem(" "));
            
            rows.addElement(new DisplayItem("\n"));
            rows.addElement(new DisplayItem(" "));
            rows.addElement(new DisplayItem(21,
                    "Save deal file and quit", 'T'));            
            rows.addElement(new DisplayItem(" "));
        }
        // Quit is added whether or not sessionDeals exists, so every menu has a way out.
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(24, "Quit", 'T'));
        rows.addElement(new DisplayItem(" "));
    }
    
    /**
     * Mouse clicks on the menu arrive here. mainFrame.findItemAt maps the point to a DisplayItem,
     * and the switch on its baseId runs the action or shows the explanation for a disabled item.
     */
    @Override
    public void handleClick(Point mouseP, boolean doubleClick, boolean format) {
        // Any click first closes an open session-number popup, so clicking elsewhere dismisses it
        // before the new click is handled.
        if (choicePopup != null) {
            choicePopup.dispose();
            choicePopup = null;
        }
        DisplayItem item = mainFrame.findItemAt(mouseP, rows, model);
        // Clicks that land on no item are ignored.
        if (item == null) {
            return;
        }
        switch (item.baseId) {
            case -1:
                break;
                
            case 24:
                // The first Quit with unsaved changes only clears dirty and warns. A second Quit
                // then finds dirty false and closes the session tree. The choosing controller is
                // refreshed in both cases.
                if (dirty) {
                    dirty = false;
                    String message = "This deal file has been changed \n"
                            + "Select quit again, to exit without saving";
                    new MessageDialog(mainFrame, 
                                       "Warning", 
                                       message,
                                       true);
                } else{
                    mainFrame.closeSessionTree();
                }
                mainFrame.getParent().getChoosingController()
                    .refreshView();                
                break;
                
            case 2: {
                // The current cursors of the text pane, main frame and main window are saved
                // before all three switch to the wait cursor, and are put back after
                // openNewDealDialog returns.
                Cursor oldTextPaneCursor = model.textPane.getCursor();
                Cursor oldMainCursor = mainFrame.getCursor();
                Cursor oldWindowCursor =
                        BridgeGameLauncher.mainWindow.getCursor();
                Cursor waitCursor = Cursor.getPredefinedCursor(
                        Cursor.WAIT_CURSOR);
                
                model.textPane.setCursor(waitCursor);
                mainFrame.setCursor(waitCursor);
                BridgeGameLauncher.mainWindow.setCursor(waitCursor);
                
                // item.index is the 1, 2 or 3 given to the "Add a new deal" items and selects the
                // kind of deal.
                mainFrame.openNewDealDialog(host, this, sessionDeals,
                        null, item.index);
                
                model.textPane.setCursor(oldTextPaneCursor);
                mainFrame.setCursor(oldMainCursor);
                BridgeGameLauncher.mainWindow.setCursor(oldWindowCursor);
                break;
            }
            case ERROR_ADD_DEAL: {
                String message;
                // The checks repeat the order used when building the item. The last message
                // appears only if none of the three conditions holds when the click is handled.
                if (sessionDeals.hasSessions()) {
                    message = "You can not add a deal that you dealt because " +
                            "this deal file has sessions.";
                } else if (BridgeGameLauncher.mainFrame3 == null) {
                    message = "You can not add a deal that you dealt because " +
                            "the \"Deal Your Own Hands\" window is not open. " +
                            "If you want to deal your own hands, click on " +
                            "\"Deals\" in the menu bar, and select \"Deal Your Own " +
                            "Hands\" from the submenu.";
                } else if (!BridgeGameLauncher.mainFrame3.allCardsDealt()) {
                    message = "You can not add a deal that you dealt because " +
                            "all the cards in the \"Deal Your Own Hands\" window " +
                            "have not been dealt.";
                } else {
                    message = "I don't know what is going wrong.";
                }
                new MessageDialog(mainFrame, "Error", message, false);
                break;
            }
            case ERROR_DELETE_DEALS:{
                    new MessageDialog(mainFrame, "Error",
                        "There are no deals to delete.", false);
                    break;
            }
            case ERROR_DELETE_SESSIONS:{
                    new MessageDialog(mainFrame, "Error",
                        "There are no sessions to delete.", false);
                    break;
            }
            case ERROR_COMPARE_SESSIONS:{
                String message = "There must be at least 4 sessions in order " +
                    "to split them for comparison. ";
                // The message adds the current count with the right plural: 1 gives "1 session.",
                // and other counts give for example "3 sessions.".
                if(sessionDeals.hasSessions()){
                    message = message + "This deal file has only " +
                    sessionDeals.getDefaultIndex() + " session";
                    if (sessionDeals.getDefaultIndex() == 1){
                        message = message + ".";
                    }else{
                        message = message + "s.";
                    }
                }else{
                    message = message + "This deal file has no sessions.";
                }            
                new MessageDialog(mainFrame, "Error",
                        message, false);
                    break;
            }
            case ERROR_SESSION_UP:{
                    new MessageDialog(mainFrame, "Error",
                        "The first session to compare is already set to " +
                        "session number 1.", false);
                    break;
            }
            case ERROR_SESSION_DOWN:{
                // The count from getDefaultIndex() is quoted as the last session number, matching
                // the Down limit of secondIndex = count - 1.
                String message = "The second session to compare is already set to " +
                        "session number " + sessionDeals.getDefaultIndex() + ".";
                    new MessageDialog(mainFrame, "Error", message, false);
                    break;
            }
            case ERROR_MOVE_FEW_SESSIONS:{
                String message = "There must be more than 2 sessions to move " +
                    "the sessions that are selected up or down. This deal file has " +
                    "only " + sessionDeals.getDefaultIndex() + " session";
                // This case is built only when 1 or 2 sessions exist, so the suffix switches
                // between "session." and "sessions.".
                if (sessionDeals.getDefaultIndex() == 1){
                    message = message + ".";
                }else{
                    message = message + "s.";
                }
                    new MessageDialog(mainFrame, "Error", message, false);
                    break;
            }
            case ERROR_MOVE_NO_SESSIONS:{
                    String message = "There must be more than 2 sessions to move " +
                        "the sessions that are selected up or down. This " +
                        "deal file has no sessions.";
                    new MessageDialog(mainFrame, "Error", message, false);
                    break;
            }
            case ERROR_SHOW_RESULTS:{
                    String message = "You can not show the results of running " +
                        "these deal files because there are no sessions " +
                        "containing the results of previous runs.";
                    new MessageDialog(mainFrame, "Error", message, false);
                    break;
            }
            case ERROR_SHOW_ALL_RESULTS:{
                    String message = "You can not show the results of running " +
                        "these deal files because there are no sessions " +
                        "containing the results of previous runs.";
                    new MessageDialog(mainFrame, "Error", message, false);
                    break;
            }
            case ERROR_SHOW_SCORES:{
                    String message = "You can not show the scores from running " +
                        "these deal files because there are no sessions " +
                        "containing the results of previous runs.";
                    new MessageDialog(mainFrame, "Error", message, false);
                    break;
            }
            case ERROR_SCORES_NOT_OPPOSITE:{
                    String message = "You can not show the scores from running " +
                        "these deal files because the selected sessions are " +
                        "not opposite sessions.";
                    new MessageDialog(mainFrame, "Error", message, false);
                    break;
            }
            case ERROR_SCORES_NOT_PLAYED:{
                    String message = "You can not show the scores from running " +
                        "these deal files because the selected sessions " +
                        "have not been played.";
                    new MessageDialog(mainFrame, "Error", message, false);
                    break;
            }         
            case ERROR_SHOW_PAR:{
                    String message = "You can not show the scores from " +
                    "running these deal files to their par values because there " +
                        "are no sessions containing the results of previous runs.";
                    new MessageDialog(mainFrame, "Error", message, false);
                    break;
            }
            // makeTwoSessions runs only for items whose baseId is 17.
            case 17: {
                makeTwoSessions();
                break;
            }
            // highlightDealsWithErrors and the other configuration flags live on the shared
            // BridgeGameLauncher.configuration, so flipping them affects every view that reads it,
            // not just this menu.
            case 16:{
                if (BridgeGameLauncher.configuration.highlightDealsWithErrors) {
                    BridgeGameLauncher.configuration.highlightDealsWithErrors = false;
                } else {
                    BridgeGameLauncher.configuration.highlightDealsWithErrors = true;
                }
                refreshView();
                host.logEvent("bbtalkdeals lineSelected 12");
                break;
            }
                        
            case 3: {
                // Clearing deals counts as an edit, so dirty is set before the menu is rebuilt.
                // The Delete all deals item then shows as disabled because the size is 0.
                sessionDeals.clearDeals();
                dirty = true;
                refreshView();
                host.logEvent("bbtalkdeals lineSelected 1");
                break;
            }
         
            case 4: {
                // A double-click opens the session info dialog under the wait cursor, then leaves
                // the case through the inner break, so it logs no event. A single click appends a
                // session with fixed initial values, selects it, and runs onEnter.
                if (doubleClick){
                    Cursor oldTextPaneCursor = model.textPane.getCursor();
                    Cursor oldMainCursor = mainFrame.getCursor();
                    Cursor oldWindowCursor =
                            BridgeGameLauncher.mainWindow.getCursor();
                    Cursor waitCursor = Cursor.getPredefinedCursor(
                            Cursor.WAIT_CURSOR);

                    model.textPane.setCursor(waitCursor);
                    mainFrame.setCursor(waitCursor);
                    BridgeGameLauncher.mainWindow.setCursor(waitCursor);

                    mainFrame.openFileSessionInfoDialog(host, this, sessionDeals,
                            null, -1);

                    model.textPane.setCursor(oldTextPaneCursor);
                    mainFrame.setCursor(oldMainCursor);
                    BridgeGameLauncher.mainWindow.setCursor(oldWindowCursor);                
                    break;
                } else{
                    sessionDeals.addSession(0, "", 0, 1, 1);
                    sessionDeals.selectLastSession();
                    // onEnter, rather than refreshView alone, is used here so the child views are
                    // refreshed for the new session and dirty is set.
                    onEnter();
                }
                
                host.logEvent("bbtalkdeals lineSelected 2");
                break;
            }

            case 5: {
                sessionDeals.clearSessions();
                dirty = true;
                refreshView();
                host.logEvent("bbtalkdeals lineSelected 3");
                break;
            }

            case 6: {
                // Each removal marks the file dirty and rebuilds the menu, so delete items and
                // session counts update at once.
                sessionDeals.removeFirstSession();
                dirty = true;
                refreshView();
                host.logEvent("bbtalkdeals lineSelected 4");
                break;
            }

            case 7: {
                sessionDeals.removeLastSession();
                dirty = true;
                refreshView();
                host.logEvent("bbtalkdeals lineSelected 5");
                break;
            }


            // Both session-number items open a popup listing the values the chosen index may take.
            // The chosen value comes back through onPopupValueChanged.
            case 8:{
                    showSessionChoice(item, mouseP);
                break;    
            }
            case 9:{
                showSessionChoice(item, mouseP);
                break;    
            }
            case 10:{
                // Both indices move together, so the gap between the compared sessions stays the
                // same. The bounds are kept only because the menu offers Up and Down under the
                // limits checked in buildMenuItems.
                sessionDeals.firstIndex--;
                sessionDeals.secondIndex--;
                refreshView();
                host.logEvent("bbtalkdeals lineSelected 6");
                break;    
            }
            case 11:{
                sessionDeals.firstIndex++;
                sessionDeals.secondIndex++;
                refreshView();
                host.logEvent("bbtalkdeals lineSelected 7");
                break;    
            }
            case 12:{
                // The toggles for results, differing deals, score and par (cases 12 to 15) each
                // flip one configuration flag, rebuild the menu so the label flips too, and log a
                // distinct lineSelected number.
                if (BridgeGameLauncher.configuration.showResults) {
                    BridgeGameLauncher.configuration.showResults = false;
                } else {
                    BridgeGameLauncher.configuration.showResults = true;
                }
                refreshView();
                host.logEvent("bbtalkdeals lineSelected 8");
                break;    
            }
            case 13:{
                if (BridgeGameLauncher.configuration.showOnlyDiffering) {
                    BridgeGameLauncher.configuration.showOnlyDiffering = false;
                } else {
                    BridgeGameLauncher.configuration.showOnlyDiffering = true;
                }
                refreshView();
                host.logEvent("bbtalkdeals lineSelected 9");
                break;    
            }     
            case 14:{
                if (BridgeGameLauncher.configuration.showScore) {
                    BridgeGameLauncher.configuration.showScore = false;
                } else {
                    BridgeGameLauncher.configuration.showScore = true;
                }
                refreshView();
                host.logEvent("bbtalkdeals lineSelected 10");
                break;    
            }
             case 15:{
                if (BridgeGameLauncher.configuration.showPar) {
                    BridgeGameLauncher.configuration.showPar = false;
                } else {
                    BridgeGameLauncher.configuration.showPar = true;
                }
                refreshView();
                host.logEvent("bbtalkdeals lineSelected 11");
                break;    
            }
            case 18:{
                openBidSequenceDialog();
                break;
            }
            case 19:{
                // doubleClick is passed through to editSessions unchanged.
                if (sessionDeals != null) {                    
                    sessionDeals.editSessions(this.mainFrame, doubleClick);
                }
                break;  
            }
            case 20:{
                // Saving is done by dealFile.attachToFrame. Afterwards dirty is cleared and the
                // menu is rebuilt so the Save item goes back to the 'T' style.
                dealFile.attachToFrame(mainFrame);
                dirty = false;
                refreshView();
                break;  
            } 

            case 21:{
                // The same closing steps as an unchanged Quit, run after attachToFrame and without
                // checking dirty.
                dealFile.attachToFrame(mainFrame);
                mainFrame.closeSessionTree();
                mainFrame.getParent().getChoosingController()
                        .refreshView();
                break;   
            }
            case 22:{
                if (BridgeGameLauncher.configuration.underlineSelectable) {
                    BridgeGameLauncher.configuration.underlineSelectable = false;
                } else {
                    BridgeGameLauncher.configuration.underlineSelectable = true;
                }
                refreshView();
                host.logEvent("bbtalkdeals lineSelected 13");
                break;   
            }
            default:{
                // Ids with no case are printed to standard output and otherwise ignored.
                System.out.println("Unknown talkdeals action: " + item.baseId);
                break;
            }
        }
    }

    private void makeTwoSessions() {
        // The conversion is treated as an edit: dirty is set and the menu rebuilt so the
        // session-dependent items reflect the new layout.
        sessionDeals.convertToTwoSessions(mainFrame);
        dirty = true;
        refreshView();
        host.logEvent("bbtalkdeals makeTwoSessions 1");
    }
    
    private void openBidSequenceDialog() {
        int frameWidth = mainFrame.getWidth();
        int frameHeight = mainFrame.getHeight();
        int frameX = mainFrame.getLocationOnScreen().x;
        int frameY = mainFrame.getLocationOnScreen().y;
        int dialogWidth = 500;
        int dialogHeight = 230;
        // The dialog opens 500 by 230 pixels, 20 pixels right of and below the frame's top-left
        // corner on screen. Reading getLocationOnScreen requires the frame to be showing.
        int xPlacement = frameX + 20;
        int yPlacement = frameY + 20;

        // Any previous dialog is disposed first, so at most one bid sequence dialog exists.
        if (bidSequenceDialog != null) {
            bidSequenceDialog.dispose();
        }
        // host is cast to DealReportView, so this requires the host to be one. Otherwise a
        // ClassCastException is thrown.
        bidSequenceDialog = new BidSequenceDialog(mainFrame, this, (DealReportView)host,
                dialogWidth, dialogHeight, xPlacement, yPlacement);
    }
    
    /**
     * Builds the list of 1-based session numbers that keep the first index before the second. Item
     * 8 lists 1 to secondIndex; item 9 lists firstIndex + 2 to count. For example, with 5
     * sessions, firstIndex 1 and secondIndex 3, item 8 offers "1","2","3" and item 9 offers
     * "3","4","5".
     */
    private void showSessionChoice(DisplayItem item, Point mouseP) {
        // With fewer than 3 sessions the numbers are shown but no popup opens.
        if(sessionDeals.getDefaultIndex() < 3){
            return;
        }
        String[] choices;
        if(item.baseId == 8){
            choices = new String[sessionDeals.secondIndex];
            for(int i=0; i < sessionDeals.secondIndex; i++){
                choices[i] = Integer.toString(i + 1);
            }
            // The label is reset to the current value before the popup opens, so it matches the
            // index until a new value is chosen.
            item.setLabel(Integer.toString(sessionDeals.firstIndex + 1));
        }else{
            choices = new String[sessionDeals.getDefaultIndex() - 
                sessionDeals.firstIndex - 1];
            for(int i=0; i < (sessionDeals.getDefaultIndex() - 
                sessionDeals.firstIndex - 1); i++){
                choices[i] = Integer.toString(i + sessionDeals.firstIndex + 2);
            }
            item.setLabel(Integer.toString(sessionDeals.secondIndex + 1));

        }
        openChoicePopup(item, mouseP, choices);
    }
    
    /**
     * Opens the session-number popup anchored to the clicked item's text. The previous popup is
     * disposed first so only one exists.
     */
    private void openChoicePopup(DisplayItem item,
            Point mouseP,
            String[] choices) {
        if (choicePopup != null) {
            choicePopup.dispose();
        }
        int x = 0;
        int y = 0;
        int width = 0;
        int height = 0;
        try {
            // The item's position in the text pane gives the popup's anchor rectangle. If
            // modelToView2D or the cast to Rectangle throws, the mouse point with zero size is
            // used instead.
            Rectangle rect = (Rectangle) model.textPane.modelToView2D(item.offset);
            x = rect.x;
            y = rect.y;
            width = rect.width;
            height = rect.height;
        } catch (Exception e) {
            x = mouseP.x;
            y = mouseP.y;
            width = 0;
            height = 0;
        }

        choicePopup = new SuggestionPopup(mainFrame,
                this,
                item,
                choices,
                model.scrollPane,
                x, y, width, height);
    }
    
    @Override
    public void onPopupValueChanged(DisplayItem item,
            String s,
            boolean numeric,
            PopupListener popup) {
        if (popup == bidSequenceDialog) {
            bidSequenceDialog = null;
        }
        if (popup == choicePopup) {
            choicePopup = null;
        }
        switch (item.baseId) {
            case -1:{
                break;
            }
            case 8:{
                // Choices are shown 1-based, so 1 is subtracted. For example, picking "3" sets
                // firstIndex to 2. The menu is rebuilt afterwards so the new number appears.
                sessionDeals.firstIndex = IntParser.parseInt(s) - 1;
                host.logEvent("bbtalkdeals changeRule 1");
                break;    
            }
            case 9:{
                sessionDeals.secondIndex = IntParser.parseInt(s) - 1;
                host.logEvent("bbtalkdeals changeRule 2");
                break;    
            }
                        
            default:{
                System.out.println("Unknown talkdeals change rule: " + item.baseId);
                break;
            }
        }
        // The menu is rebuilt after every reported value, including unknown ids, so the labels set
        // in showSessionChoice are replaced by ones computed from the indices.
        refreshView();        
    }
    
    @Override
    public void onPopupClosed(PopupListener popup) {
        if (popup == bidSequenceDialog) {
            bidSequenceDialog = null;
        }
        if (popup == choicePopup) {
            choicePopup = null;
        }
    }

    /**
     * Rebuilding on activation rereads state changed in other windows, such as mainFrame3's
     * dealing state and the shared configuration flags.
     */
    public void windowActivated() {
        refreshView();
    }
}
