/*
 * Sends mouse clicks to the controller as a point, and on mouse release copies any selected text
 * in the pane to the clipboard.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

public class PaneClickAdapter extends MouseAdapter {
	private AppController handler;
	private JTextPane textPane;
	
	public PaneClickAdapter(AppController handler, JTextPane textPane) {
		this.handler = handler;
        this.textPane = textPane;
	}

    @Override
    public void mouseClicked(MouseEvent evt) {
      	handler.handleClick(evt.getPoint());
    }

    @Override
    public void mouseReleased(MouseEvent evt) {
		// copy any selected text, then clear the selection
		if (textPane.getSelectionStart() != textPane.getSelectionEnd()) {
        	textPane.copy();
        	// Moving the start to the end collapses the selection to a caret, so a later release
        	// copies nothing unless new text is selected.
        	textPane.setSelectionStart(textPane.getSelectionEnd());
        }
    }
}
