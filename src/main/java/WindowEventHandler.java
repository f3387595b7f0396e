import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the bidding review window when its close box is used.
 */
public class WindowEventHandler extends WindowAdapter
{
    private BiddingReviewWindow owner;

    public WindowEventHandler(BiddingReviewWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent event)
    {
        // Hands closing to the review window's own closeWindow, not to default frame handling.
        owner.closeWindow();
    }
}
