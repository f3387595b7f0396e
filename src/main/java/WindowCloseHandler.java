import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the help window when its close box is used.
 */
public class WindowCloseHandler extends WindowAdapter
{
    private HelpWindow owner;

    public WindowCloseHandler(HelpWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent event)
    {
        // Hands closing to the help window's own closeWindow, not to default frame handling.
        owner.closeWindow();
    }
}
