/**
 * Shows a message window on the event thread.
 */
public class InfoDialogTask implements Runnable
{
    private EditorFrame frame;
    private String title;
    private String message;
    private boolean showClipboardActions;

    public InfoDialogTask(EditorFrame frame, String title, String message, boolean showClipboardActions)
    {
        this.frame = frame;
        this.title = title;
        this.message = message;
        this.showClipboardActions = showClipboardActions;
    }

    /**
     * Builds the message dialog only when run, from the four values the constructor stored, so the
     * window is created on whichever thread executes this task rather than by the code that made
     * it.
     */
    @Override
    public void run()
    {
        new MessageDialog(frame, title, message, showClipboardActions);
    }
}
