/**
 * Run on the event thread before a paste popup opens: closes the view's open popup.
 */
public class PopupCloser implements Runnable
{
    private RuleShowSetView host;

    public PopupCloser(RuleShowSetView host)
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
