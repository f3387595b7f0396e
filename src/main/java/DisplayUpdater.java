/*
 * A Runnable that holds a board view, its display items and some text. When run, it scrolls the
 * view's styled text to the caret and then sets whether the view's text pane is editable.
 */
import java.util.Vector;

public class DisplayUpdater implements Runnable
{
    private Vector<DisplayItem> bids;
    private BoardView board;
    private boolean editable;
    private boolean showAll;
    private String text;

    public DisplayUpdater(String title, Vector<DisplayItem> items, BoardView tableView,
        boolean editable, boolean showAll, String initialText)
    {
        this.bids = items;
        this.board = tableView;
        this.editable = editable;
        this.showAll = showAll;
        this.text = initialText;
    }

    @Override
    public void run()
    {
        StyledTextPaneUtil.scrollToCaret(bids, board, text, showAll);
        // The editable flag is applied after every scroll, in both directions.
        if (editable)
            board.textPane.setEditable(true);
        else board.textPane.setEditable(false);
    }
}
