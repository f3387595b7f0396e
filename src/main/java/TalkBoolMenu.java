/*
 * Builds a text menu of display rows for the rule set's boolean variables, offering to add a
 * variable, toggle three shared display settings and quit. refreshView clears the rows, rebuilds
 * them with buildMenuItems, falls back to an error notice with a Quit row if nothing was built,
 * and hands the rows to the main frame for display. handleClick finds the clicked row and
 * dispatches on its action code, which must match the codes assigned in buildMenuItems. The
 * toggled flags live on BridgeGameLauncher.configuration, so changes here reach every view that
 * reads them, and each handled click ends with a refresh so labels follow the new flag values.
 */
import java.awt.Cursor;
import java.awt.Point;

/**
 * Menu for the boolean variables of a rule set.
 */
class TalkBoolMenu extends AbstractEditor 
                    implements Describable3, Describable, Explainable {
    // Private

    private RuleSet2 owner;

    /**
     * Constructor.
     * @param mainFrame The parent frame.
     * @param owner The owner.
     */
    public TalkBoolMenu(EditorFrame mainFrame, RuleSet2 owner) {
        super(mainFrame, false);
        this.owner = owner;
        }

    /**
     * Refresh the screen.
     */
    @Override
    public void refreshView() {
        // buildMenuItems only appends, so without clearing first each refresh would stack a second
        // copy of the menu under the old one.
        rows.clear();
        buildMenuItems();
        if (rows.size() == 0) {
            // Must provide some action to get out
            rows.addElement(new DisplayItem(10240, 
                0));
            rows.addElement(new DisplayItem("The editor " +
                "encountered an internal error.", 0));
            rows.addElement(new DisplayItem("\n\n"));
            rows.addElement(new DisplayItem(40960, 0));
            rows.addElement(new DisplayItem(" "));
            // Uses the same action code as the normal Quit row, so handleClick closes the session
            // tree from this fallback too.
            rows.addElement(new DisplayItem(7000001, "Quit", 
                84));
            rows.addElement(new DisplayItem(" "));
            } 
        mainFrame.showEmptyMessage(rows, model);
        } // refreshView()

    /**
     * Build the menu items. 
     */
    private void buildMenuItems() {
        rows.addElement(new DisplayItem(10240, 
            0));
        // The count picks the wording: 0 gives "There are no…", 1 the singular sentence, and for
        // example 3 gives "These 3 boolean variables…".
        int count = owner.boolVariables.size();
        if (count == 0)
            rows.addElement(new DisplayItem("There are no " + "boolean variables defined to describe " + 
                "true/false information about a player's hand. ", 
                0));
        else if (count == 1)
            rows.addElement(new DisplayItem("This boolean variables can be used to describe " +
                "true/false information about a player's hand. ", 
                0));
        else
            rows.addElement(new DisplayItem("These " + count + 
                " boolean variables can be used to describe " + 
                "true/false information about a player's hand. ", 
                0));
        rows.addElement(new DisplayItem("They must be set by a rule.", 
                0));
        rows.addElement(new DisplayItem("\n\n"));
        // Add a new boolean
        rows.addElement(new DisplayItem(40960, 0));
        rows.addElement(new DisplayItem(" "));
        // Action code 5 is what handleClick answers by opening the boolean dialog.
        rows.addElement(new DisplayItem(5, 
            "Add a new boolean varible", 
            84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        // Toggle showing where variables are used
        rows.addElement(new DisplayItem(" "));
        // The label is picked from the current flag; clicking the row (action 6) flips hideUsages,
        // and the refresh that follows rebuilds it with the other text.
        if (BridgeGameLauncher.configuration.hideUsages)
            rows.addElement(new DisplayItem(6, 
                "Hide where variables are used", 
                84));
        else
            rows.addElement(new DisplayItem(6, 
                "Show where variables are used", 
                84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        // Toggle showing where variables are set
        rows.addElement(new DisplayItem(" "));
        if (BridgeGameLauncher.configuration.hideSets)
            rows.addElement(new DisplayItem(7, 
                "Hide where variables are set", 
                84));
        else
            rows.addElement(new DisplayItem(7, 
                "Show where variables are set", 
                84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        // Toggle underlining of selectable items
        rows.addElement(new DisplayItem(" "));
        // Same pattern with action 8 and underlineSelectable.
        if (BridgeGameLauncher.configuration.underlineSelectable)
            rows.addElement(new DisplayItem(8, 
                "Do not underline selectable items", 
                84));
        else
            rows.addElement(new DisplayItem(8, 
                "Underline selectable items", 
                84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        // Quit
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(7000001, "Quit", 
            84));
        rows.addElement(new DisplayItem(" "));
        } // buildMenuItems()

    /**
     * Handle a click on a menu item.
     * @param pt The point.
     * @param left True for left button.
     * @param shift True for shift.
     */
    @Override
    public void handleClick(Point pt, boolean left, boolean shift) {
        // Null means no row lies under the point; returning here skips both the refresh and the
        // log entry.
        DisplayItem item = mainFrame.findItemAt(pt, rows, model);
        if (item == null)
            return;

        switch (item.action) {
            case 8:
                // Each toggle case simply inverts its configuration flag.
                if (BridgeGameLauncher.configuration.underlineSelectable)
                    BridgeGameLauncher.configuration.underlineSelectable = false;
                else BridgeGameLauncher.configuration.underlineSelectable = true;
                break;
            case 6:
                if (BridgeGameLauncher.configuration.hideUsages)
                    BridgeGameLauncher.configuration.hideUsages = false;
                else BridgeGameLauncher.configuration.hideUsages = true;
                break;
            case 7:
                if (BridgeGameLauncher.configuration.hideSets)
                    BridgeGameLauncher.configuration.hideSets = false;
                else BridgeGameLauncher.configuration.hideSets = true;
                break;
            case 5:
                // The three current cursors are saved so they can be put back once the dialog
                // returns, after the wait cursor has been shown on all three components.
                Cursor name1 = model.textComponent.getCursor(); 
                Cursor name2 = mainFrame.getCursor(); 
                Cursor name3 = BridgeGameLauncher.mainWindow.getCursor(); 
                model.textComponent.setCursor(Cursor.getPredefinedCursor(
                        Cursor.WAIT_CURSOR)); 
                mainFrame.setCursor(Cursor.getPredefinedCursor(
                        Cursor.WAIT_CURSOR)); 
                BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(
                        Cursor.WAIT_CURSOR)); 
                mainFrame.openBooleanDialog(owner, host, this, null);
                // Rebuilding while the wait cursor is still up lets the count sentence reflect any
                // variable the dialog added.
                refreshView();
                model.textComponent.setCursor(name1); 
                mainFrame.setCursor(name2); 
                BridgeGameLauncher.mainWindow.setCursor(name3); 
                break;
            case 7000001:
                mainFrame.closeSessionTree();
                break;
            // Action -1 is named here so it skips the default branch's console message.
            case -1:
                // Nothing doing
                break;
            default: 
                // Unknown codes are only printed; the click still falls through to the refresh and
                // log below.
                System.out.println("Unknown talkbool action: " + item.action);
            } // switch
        // Every click that found a row reaches this refresh, so toggle labels and counts are
        // rebuilt from the current state.
        refreshView();
        this.host.logEvent("bbtalkbool lineSelected");
        } // handleClick()

    } // class TalkBoolMenu
