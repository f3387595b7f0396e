import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
* Implement component moved handler.
* <p>Reposition TextViewerDialog when the component it listens to is moved.
*
* @see TextViewerDialog
*/
public class ComponentMoveListener extends ComponentAdapter {
    private TextViewerDialog tV;
    
    public ComponentMoveListener(TextViewerDialog dialog) {
        tV = dialog;
    }
    
    // when moved, reposition the dialog
    public void componentMoved(ComponentEvent e) {
        tV.repositionWindow();
    }


// end of ComponentMoveListener
}
