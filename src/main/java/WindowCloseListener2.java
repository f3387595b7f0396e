import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
* Implements WindowListener interface to close the Hint window.
*
* @see HintWindow
*/
public class WindowCloseListener2 extends WindowAdapter {
    private HintWindow window;
    
    public WindowCloseListener2(HintWindow aWin) {
        window = aWin;
    }

    /**
     * This override is empty, so losing focus leaves the hint window open.
     */
    public void windowDeactivated(WindowEvent e) {
	// nothing to do when deactivated
	}

    
    /**
     * The close request disposes the window, releasing its native resources.
     */
    public void windowClosing(WindowEvent e) {
        // dispose the window
    	window.dispose();
    }


// end of WindowCloseListener2
}
