import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Watches a deal file's EditorFrame: the window of one deal (opened without checks) has its
 * menu redrawn when it comes back to the front. Closing is left to its WindowCloseListener.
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

    // the deal's menu is redrawn when its window comes back to the front: the deal may have been bid at the table meanwhile
    @Override
    public void windowActivated(WindowEvent event)
    {
        if (!checkingAllowed)
        {
            ((TalkDealMenu) owner.getTreeController()).windowActivated();
        }
    }
}
