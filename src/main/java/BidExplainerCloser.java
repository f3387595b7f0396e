import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * BidExplainerCloser - closes the trace or review editor when its window
 * is closed, so the editor lets the table go on.
 */
public class BidExplainerCloser extends WindowAdapter
{
    private AbstractEditor editor;

    public BidExplainerCloser(AbstractEditor theEditor)
    {
        editor = theEditor;
    }

    @Override
    public void windowClosing(WindowEvent e)
    {
        editor.getMainFrame().closeWindow(false);
    }
}
