import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes a deal EditorFrame when its close box is used, with or without its checks.
 */
public class DealWindowListener extends WindowAdapter
{
    private EditorFrame owner;
    private boolean checkingAllowed;

    public DealWindowListener(EditorFrame owner, boolean checkingAllowed)
    {
        this.owner = owner;
        this.checkingAllowed = checkingAllowed;
    }

    @Override
    public void windowClosing(WindowEvent event)
    {
        owner.closeWindow(checkingAllowed);
    }
}
