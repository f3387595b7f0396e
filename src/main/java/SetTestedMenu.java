/*
 * Shows a small command menu over the owner rule set's variable list and reacts to clicks on it.
 * refreshView rebuilds the rows from scratch and hands them to mainFrame. handleClick finds the
 * clicked row and acts on its action number: 5 flips the host ShowUsedPanel between MODE_ALL and
 * MODE_SELECTED, and 3 closes the session tree. Both methods cast host to ShowUsedPanel, so this
 * menu must be hosted by one.
 */
import java.awt.Point;

// Command menu of a "Set/Tested " editor window (paired with ShowUsedPanel): list every
// variable that is set or tested, or only the selected ones, or quit.

class SetTestedMenu extends AbstractEditor implements Describable3, Describable, Explainable {

    private RuleSet2 owner;

    public SetTestedMenu(EditorFrame parentFrame, RuleSet2 owner) {
        super(parentFrame, false);
        this.owner = owner;
    }

    @Override
    public void refreshView() {
        rows.clear();
        rows.addElement(new DisplayItem(10240, 0));
        rows.addElement(new DisplayItem("\n"));
        rows.addElement(new DisplayItem("These are the variables set or tested by " + owner.getRulesetName() + ".", 0));
        rows.addElement(new DisplayItem(40960, 0));
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(" "));
        // The line offers the other mode: while all variables are shown, it offers to show only
        // the selected ones.
        if (((ShowUsedPanel)host).mode == ShowUsedPanel.MODE_ALL)
            rows.addElement(new DisplayItem(5, "Show only the selected variables", 84));
        else
            rows.addElement(new DisplayItem(5, "Show all variables", 84));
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
        // A click outside every row does nothing, not even a refresh or a log entry.
        if (selectedItem == null) return;

        switch (selectedItem.action) {
            case 5:
                ShowUsedPanel panel = (ShowUsedPanel)host;
                if (panel.mode == ShowUsedPanel.MODE_ALL)
                    panel.mode = ShowUsedPanel.MODE_SELECTED;
                else
                    panel.mode = ShowUsedPanel.MODE_ALL;
                break;
            case 3:
                mainFrame.closeSessionTree();
                // Returns rather than breaks: the view is closed, so no refresh or log follows.
                return;
            default:
                break;
        }
        refreshView();
        host.logEvent("bbsettested lineSelected");
    }
}
