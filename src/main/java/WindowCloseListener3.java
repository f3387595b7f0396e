/*
 * Disposes its window when the close box is used and, if enabled, also when the window loses
 * focus. The one-argument constructor turns the focus rule off and the two-argument one sets it.
 * The EditorFrame variant always turns it on and asks that frame to refresh its editor trace after
 * either kind of dispose.
 */
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/***
 * If the user clicks on the 'x' in the corner of a window,
 * just get rid of the window properly.
 *
 */
public class WindowCloseListener3 extends WindowAdapter
{
    private Window window;
    private boolean disposeOnDeactivate;
    private EditorFrame mainFrame;

    public WindowCloseListener3(Window window)
    {
        this.window = window;
        disposeOnDeactivate = false;
        mainFrame = null;
    }

    public WindowCloseListener3(Window window, boolean disposeOnDeactivate)
    {
        this.window = window;
        this.disposeOnDeactivate = disposeOnDeactivate;
        mainFrame = null;
    }

    public WindowCloseListener3(Window window, EditorFrame mainFrame)
    {
        this.window = window;
        disposeOnDeactivate = true;
        this.mainFrame = mainFrame;
    }

    @Override
    public void windowActivated(WindowEvent e)
    {
    }

    @Override
    public void windowDeactivated(WindowEvent e)
    {
        if (disposeOnDeactivate)
            window.dispose();
        // The trace refresh on deactivation needs both a frame and the dispose flag.
        if ((mainFrame != null) && disposeOnDeactivate)
            mainFrame.refreshEditorTrace();
    }

    @Override
    public void windowClosing(WindowEvent e)
    {
        window.dispose();
        if (mainFrame != null)
            mainFrame.refreshEditorTrace();
    }

}
