import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes an EditorFrame through its own checks when its close box is used.
 */
public class WindowClosingListener extends WindowAdapter
{
    private EditorFrame owner;

    public WindowClosingListener(EditorFrame owner)
    {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent event)
    {
        // the file windows (no rule set) are closed by their WindowCloseListener, as "Quit" does
        if (owner.getRuleset() != null)
            owner.closeWindow(true);
    }
}
