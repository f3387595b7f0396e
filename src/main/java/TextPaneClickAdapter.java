/*
 * Sends mouse clicks to the dialog along with whether the primary button was used, and on mouse
 * release copies any selected text to the clipboard.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

public class TextPaneClickAdapter extends MouseAdapter {
	private BidSequenceDialog handler;
	private JTextPane textPane;
	
	public TextPaneClickAdapter(BidSequenceDialog handler, JTextPane textPane) {
		this.handler = handler;
        this.textPane = textPane;
	}

    @Override
    public void mouseClicked(MouseEvent evt) {
		// Only BUTTON1 counts as a left click; a right or middle click passes false.
		boolean isLeftClick = evt.getButton() == MouseEvent.BUTTON1;
      	handler.handleClick(evt.getPoint(), isLeftClick);
    }

    @Override
    public void mouseReleased(MouseEvent evt) {
		// copy any selected text, then clear the selection
		if (textPane.getSelectionStart() != textPane.getSelectionEnd()) {
        	textPane.copy();
        	// Collapsing the selection to its end stops the same text from being copied on the
        	// next release.
        	textPane.setSelectionStart(textPane.getSelectionEnd());
        }
    }
}
