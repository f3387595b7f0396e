import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

// forwards clicks to the text view and copies selected text to the clipboard
public class TextPaneMouseListener extends MouseAdapter {
	private BiddingReviewWindow textView ;
	private JTextPane textPane ;

	public TextPaneMouseListener(BiddingReviewWindow textView, JTextPane textPane) {
		this.textView = textView ;
		this.textPane = textPane ;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		textView.handleTextClick(event.getPoint()) ;
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		// add select support for text clipboard saves
		if (textPane.getSelectionStart() != textPane.getSelectionEnd()){
			textPane.copy() ;
			textPane.setSelectionStart(textPane.getSelectionEnd()) ;
		}
	}

}
