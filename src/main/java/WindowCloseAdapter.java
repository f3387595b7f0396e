/*
 * Window listener that receives closing events and takes no action on them.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowCloseAdapter extends WindowAdapter {
    @Override
    public void windowClosing(WindowEvent evt) {
    }
}
