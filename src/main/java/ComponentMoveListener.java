import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
* Implement component moved handler.
* <p>Reposition TextViewerDialog when the component it listens to is moved.
*
* @see TextViewerDialog
*/
public class ComponentMoveListener extends ComponentAdapter {
    /**
     * Only one of tV and holdings is set, depending on which constructor was used.
     */
    private TextViewerDialog tV;
    private HoldingsFrame holdings;
    
    public ComponentMoveListener(TextViewerDialog dialog) {
        tV = dialog;
    }
    
    // a holdings window listens to itself: it keeps where it was moved
    public ComponentMoveListener(HoldingsFrame frame) {
        holdings = frame;
    }
    
    // when moved, reposition the dialog
    public void componentMoved(ComponentEvent e) {
        // The holdings case is checked first; a dialog listener has holdings null and falls
        // through to repositionWindow.
        if (holdings != null) { holdings.savePosition(); return; }
        tV.repositionWindow();
    }


// end of ComponentMoveListener
}
