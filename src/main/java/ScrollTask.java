import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * Run later on the event thread: scrolls a scroll pane to a position, or to the end for -1.
 */
public class ScrollTask implements Runnable
{
    private JScrollPane scrollPane;
    private int position;

    public ScrollTask(JScrollPane scrollPane, int position)
    {
        this.scrollPane = scrollPane;
        this.position = position;
    }

    @Override
    public void run()
    {
        JScrollBar bar = scrollPane.getVerticalScrollBar();
        bar.setValue(position == -1 ? bar.getMaximum() : position);
    }
}
