import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/**
 * Listens for mouse activities on the text panes.
 */
public class TextPaneMouseListener5 extends MouseAdapter {
    private BaseDialog panel;
    private JTextPane textPane;

    public TextPaneMouseListener5(BaseDialog panel, JTextPane textPane) {
        this.panel = panel;
        this.textPane = textPane;
    }

    @Override
    public void mouseClicked(MouseEvent event) {

        // Line select dialogs also get the button kind and the control modifier.
        if (panel instanceof ConditionEditor) {
        	// The middle and right buttons both count as a right click. The popup gets the
        	// inverse, true for the primary button.
        	boolean rightMouseClick = (event.getButton() == MouseEvent.BUTTON2 || event.getButton() == MouseEvent.BUTTON3);
        	boolean controlModifier = event.isControlDown();
            ((ConditionEditor)panel).showPopupAt(event.getPoint(), !rightMouseClick, controlModifier);

        // Other dialogs only get the clicked point.
        } else {
        	// Dialogs other than ConditionEditor get only the point, not the button or the
        	// modifiers.
        	panel.lineSelected(event.getPoint());
        }
    }

    /**
     * Processes a mouse release.
     * Copies selected text to the clipboard and clears the selection.
     */
    @Override
    public void mouseReleased(MouseEvent event) {
    	// This acts only when a non-empty range is selected.
    	if(textPane.getSelectionStart() != textPane.getSelectionEnd()) {
        	// Copies the selection to the system clipboard, then collapses it to its end so that
        	// nothing stays selected.
        	textPane.copy();
        	textPane.setSelectionStart(textPane.getSelectionEnd());
    	}
    }

    /**
     * Processes a mouse exit event.
     */
    @Override
    public void mouseExited(MouseEvent event) {
        // The point is in the pane's coordinates. onRelease runs only when the pointer is outside
        // the pane's visible area.
        if (!textPane.getVisibleRect().contains(event.getPoint())) {
            panel.onRelease();
        }
    }
}
