/**
 *  DeferredLogCall writes a line to a view's event log once the event being
 *  handled is over (it is run with SwingUtilities.invokeLater), then redraws
 *  the menu that asked for it.
 */
public class DeferredLogCall implements Runnable
{
    private String message;
    private PopupPanelBase host;
    private TalksetMenu menu;

    public DeferredLogCall(String message, PopupPanelBase host, TalksetMenu menu)
    {
        this.message = message;
        this.host = host;
        this.menu = menu;
    }

    public void run()
    {
        host.logEvent(message);
        menu.refreshView();
    }
}
