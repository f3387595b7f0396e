/*
 * A two-entry menu for a configuration editor window. refreshView rebuilds the rows with a heading
 * that names the configuration and its rule set, followed by a save entry and a quit entry.
 * handleClick finds the clicked item and acts on its action number: 4 saves the rule set and 3
 * closes the session tree. Any other click only redraws and logs.
 */
import java.awt.Point;

// Command menu of a "Config " editor window (paired with ConventionsDisplay): save the
// rule set with the configuration's choices, or quit.

class ConventionsMenu extends AbstractEditor implements Describable3, Describable, Explainable {

    private RuleSet2 owner;

    public ConventionsMenu(EditorFrame parentFrame, RuleSet2 owner) {
        super(parentFrame, false);
        this.owner = owner;
    }

    @Override
    public void refreshView() {
        // The rows are cleared first so that repeated refreshes do not stack copies of the menu.
        rows.clear();
        rows.addElement(new DisplayItem(10240, 0));
        rows.addElement(new DisplayItem("\n"));
        rows.addElement(new DisplayItem("This is the configuration " + mainFrame.getConfigName() + " of " + owner.getRulesetName() + ".", 0));
        rows.addElement(new DisplayItem(40960, 0));
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(" "));
        // Action 4 here and action 3 below are the numbers handleClick switches on, so they must
        // stay in step.
        rows.addElement(new DisplayItem(4, "Save ruleset", 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(3, "Quit", 84));
        rows.addElement(new DisplayItem(" "));
        mainFrame.showEmptyMessage(rows, model);
    }

    @Override
    public void handleClick(Point p, boolean isButtonDown, boolean doubleClick) {
        DisplayItem selectedItem = mainFrame.findItemAt(p, rows, model);
        // A click that hits no item is ignored, without a redraw or a log entry.
        if (selectedItem == null) return;

        switch (selectedItem.action) {
            case 4:
                mainFrame.saveRuleset();
                break;
            case 3:
                // This returns rather than breaks, so after closing there is no redraw and no log
                // entry.
                mainFrame.closeSessionTree();
                return;
            default:
                break;
        }
        refreshView();
        host.logEvent("bbconventions lineSelected");
    }
}
