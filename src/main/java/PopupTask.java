import java.awt.MouseInfo;
import java.awt.PointerInfo;

/**
 * Run on the event thread by a PopupWatcher: checks where the mouse is, so that the popup
 * closes when the mouse leaves it.
 */
public class PopupTask implements Runnable
{
    private PopupWatcher watcher;

    public PopupTask(PopupWatcher watcher)
    {
        this.watcher = watcher;
    }

    @Override
    public void run()
    {
        PointerInfo pointer = MouseInfo.getPointerInfo();
        if (pointer != null)
            watcher.checkPoint(pointer.getLocation());
    }
}
