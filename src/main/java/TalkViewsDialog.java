/*
 * Shows a small menu for one rule set's counter views: an explanatory paragraph, an entry that
 * opens the add-counter-view dialog, a toggle for underlining selectable items, and Quit.
 * refreshView rebuilds the rows list and hands it to the main frame. handleClick finds the clicked
 * row, acts on its action number, then rebuilds the view and logs the event. The toggle state
 * lives in underlineSelectable and is also passed to the host panel.
 */
import java.awt.Cursor;
import java.awt.Point;

class TalkViewsDialog extends AbstractEditor implements Describable3, Describable, Explainable {

	/**
	 * Rule set passed to the add-counter-view dialog.
	 */
	private RuleSet2 owner;

    private int selectedAction;

    // Variable to control highlighting or not of selectable items.
    private boolean underlineSelectable;

    /**
     *  Constructor.
     **/

    public TalkViewsDialog(EditorFrame parentFrame,RuleSet2 owner) {
        super(parentFrame,false);
        this.owner = owner;
        selectedAction = -1;
        underlineSelectable = false;
    }


    /**
     *  This method refreshes the display to reflect the current status.
     **/

    @Override
    public void refreshView() {
        // Rows are cleared first so each refresh starts empty. If addMenuItems adds nothing, an
        // error text with a Quit entry (action 3) is shown instead.
        rows.clear();
        addMenuItems();
        if(rows.size() == 0) {
            rows.addElement(new DisplayItem(10240,0));
            rows.addElement(new DisplayItem("The editor encountered an internal error.",0));
            rows.addElement(new DisplayItem("\n\n"));
            rows.addElement(new DisplayItem(40960,0));
            rows.addElement(new DisplayItem(" "));
            rows.addElement(new DisplayItem(3,"Quit",84));
            rows.addElement(new DisplayItem(" "));
        }
        mainFrame.showParagraphs(rows,model);
    }


    /**
     *  This method adds the lines representing the menu.
     **/

    private void addMenuItems() {
        // The action numbers on selectable rows (4 add view, 5 toggle, 3 quit) are the values
        // handleClick switches on. The toggle row's label shows the opposite of the current
        // setting.
        rows.addElement(new DisplayItem(10240,0));
        rows.addElement(new DisplayItem("\n"));
        rows.addElement(new DisplayItem
            ("These views can be used in the \"Values Set for Player Xxxxx\" window. "+
             "You can open this window by right mouse clicking on a player's seat name "+
             "on the main screen." ,0));
        rows.addElement(new DisplayItem(40960,0));
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(4,"Add a new counter view",84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));

        // Menu line with each left aligned menu item.
        rows.addElement(new DisplayItem(" "));
        if(underlineSelectable) {
            rows.addElement(new DisplayItem(5,
                "Do not underline selectable items",84));
        }
        else {
            rows.addElement(new DisplayItem(5,
                "Underline selectable items",84));
        }
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(3,"Quit",84));
        rows.addElement(new DisplayItem(" "));
    }


    /**
     *  This method processes a mouse click/move
     *  @param p the mouse position
     **/
    @Override
    public void handleClick(Point p,boolean isButtonDown,boolean doubleClick) {
        // A click that hits no row returns before any refresh or log entry.
        DisplayItem selectedItem = mainFrame.findItemAt(p,rows,model);
        if(selectedItem==null) return;

        switch (selectedItem.action) {
            case 4:
                // Saves the canvas, frame and main window cursors, shows the wait cursor on all
                // three while the dialog opens, then restores each saved cursor.
                Cursor currentCursor = model.canvas.getCursor();
                Cursor mainCursor = mainFrame.getCursor();
                Cursor appletCursor = BridgeGameLauncher.mainWindow.getCursor();
                model.canvas.setCursor(Cursor.getPredefinedCursor
                (Cursor.WAIT_CURSOR));
                mainFrame.setCursor(Cursor.getPredefinedCursor
                (Cursor.WAIT_CURSOR));
                BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor
                (Cursor.WAIT_CURSOR));
                mainFrame.openAddCounterViewDialog(owner,host,this,0,selectedItem.name);
                model.canvas.setCursor(currentCursor);
                mainFrame.setCursor(mainCursor);
                BridgeGameLauncher.mainWindow.setCursor(appletCursor);
                break;

            case 5:
                if(underlineSelectable) {
                    underlineSelectable = false;
                }
                else {
                    underlineSelectable = true;
                }
                // host must be a ShowViewsPanel here, or the cast throws ClassCastException.
                ShowViewsPanel panel = (ShowViewsPanel)host;
                panel.setCompactMode(underlineSelectable);
                break;

            case 3:
                mainFrame.closeSessionTree();
                break;

            case -1:
                break;

            default: System.out.println("Unknown talkviews action: "+selectedItem.action);
        }

        // Every click that hits a row ends with a rebuild and a log entry, including Quit and
        // unknown actions.
        refreshView();
        host.logEvent("bbtalkviews lineSelected");
    }


}
