/**
 * Run on the event thread before a deal file popup opens: closes the panel's open popup.
 */
public class PopupCloseTask implements Runnable
{
    private DealFileListPanel host;

    public PopupCloseTask(DealFileListPanel host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        if (host.activePopup != null)
        {
            host.activePopup.dispose();
            host.setActivePopup(null);
        }
    }
}
