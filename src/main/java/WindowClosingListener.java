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
        owner.closeWindow(true);
    }
}
