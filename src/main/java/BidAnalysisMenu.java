/*
 * Builds the rows of the review window's menu and answers clicks on them: refreshView rebuilds the
 * rows and hands them with model to mainFrame, and handleClick looks up the clicked row in those
 * same rows. A click on the Quit row closes the window.
 */
import java.awt.Point;

// Command menu of a "Reviewing " editor window (paired with BidAnalysisPanel): names the
// bid under review and closes the window.

class BidAnalysisMenu extends AbstractEditor implements Describable3, Describable, Explainable {

    private RuleSet2 ruleSet;
    private BidEvent event;
    private BidAnalysis analysis;
    private boolean firstPerson;

    public BidAnalysisMenu(EditorFrame parentFrame, RuleSet2 ruleSet, BidEvent event, BidAnalysis analysis, boolean firstPerson) {
        super(parentFrame, false);
        this.ruleSet = ruleSet;
        this.event = event;
        this.analysis = analysis;
        this.firstPerson = firstPerson;
    }

    @Override
    public void refreshView() {
        // Clearing first stops repeated refreshes from stacking duplicate rows.
        rows.clear();
        rows.addElement(new DisplayItem(10240, 0));
        rows.addElement(new DisplayItem("\n"));
        // With no event, the review line is left out and only the spacing and Quit remain.
        if (event != null)
            rows.addElement(new DisplayItem("Review of " + event.getPlayer() + "'s bid of " + event.getBid() + ".", 0));
        rows.addElement(new DisplayItem(40960, 0));
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(" "));
        // Action 3 is the code handleClick checks before closing the window.
        rows.addElement(new DisplayItem(3, "Quit", 84));
        rows.addElement(new DisplayItem(" "));
        mainFrame.showEmptyMessage(rows, model);
    }

    // the menu is drawn when the window opens
    @Override
    public void onExit() {
        refreshView();
    }

    @Override
    public void handleClick(Point p, boolean isButtonDown, boolean doubleClick) {
        DisplayItem selectedItem = mainFrame.findItemAt(p, rows, model);
        // Clicks that land on no row do nothing.
        if (selectedItem == null) return;
        if (selectedItem.action == 3)
            mainFrame.closeWindow(false);
    }
}
