import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the bid meaning editor when its close box is used.
 */
public class WindowCloser extends WindowAdapter
{
    private BidMeaningEditor owner;

    public WindowCloser(BidMeaningEditor owner)
    {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent event)
    {
        // Hands closing to the editor's own closeWindow, not to default frame handling.
        owner.closeWindow();
    }
}
