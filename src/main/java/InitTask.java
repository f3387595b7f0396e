/**
 * Run on the event thread before a deal report menu opens: closes the view's open popup.
 */
public class InitTask implements Runnable
{
    private DealReportView host;

    public InitTask(DealReportView host)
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
