/*
 * A menu for a window showing one counter view. refreshView lists a layout toggle and Quit, and
 * handleClick flips the compact flag and passes it to the host, which must be a ShowViewHandler or
 * the cast fails. The flag starts false, so the first label offered is "Use the compact layout".
 * The label always names the layout that is not in use.
 */
import java.awt.Point;

// Command menu of a "Views " editor window showing one counter view (paired with
// ShowViewHandler): switch between the full and the compact layout, or quit.

class CounterViewMenu extends AbstractEditor implements Describable3, Describable, Explainable {

    private RuleSet2 owner;
    private CounterModel view;
    /**
     * This holds the layout last sent to the host and changes only in handleClick.
     */
    private boolean compact;

    public CounterViewMenu(EditorFrame parentFrame, RuleSet2 owner, CounterModel view) {
        super(parentFrame, false);
        this.owner = owner;
        this.view = view;
        compact = false;
    }

    @Override
    public void refreshView() {
        rows.clear();
        rows.addElement(new DisplayItem(10240, 0));
        rows.addElement(new DisplayItem("\n"));
        rows.addElement(new DisplayItem("This is the counter view " + view.name + ".", 0));
        rows.addElement(new DisplayItem(40960, 0));
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(" "));
        // The label offers the opposite of the current layout, which is why refreshView must run
        // after each toggle.
        if (compact)
            rows.addElement(new DisplayItem(5, "Use the full layout", 84));
        else
            rows.addElement(new DisplayItem(5, "Use the compact layout", 84));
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
        if (selectedItem == null) return;

        switch (selectedItem.action) {
            case 5:
                // The flag is flipped before it is sent, then the view is refreshed so the label
                // shows the new opposite.
                compact = !compact;
                ((ShowViewHandler)host).setCompact(compact);
                break;
            case 3:
                // Quit returns before the redraw and the log entry, unlike the toggle.
                mainFrame.closeSessionTree();
                return;
            default:
                break;
        }
        refreshView();
        host.logEvent("bbcounterview lineSelected");
    }
}
