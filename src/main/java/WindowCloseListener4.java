import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class handles the event for a bid window close.
 */
public class WindowCloseListener4 extends WindowAdapter {
    private BidDialog window;

	public WindowCloseListener4(BidDialog window) {
        this.window = window;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        // All handling of the close is left to the dialog's own windowClosing.
        window.windowClosing();
    }
}
