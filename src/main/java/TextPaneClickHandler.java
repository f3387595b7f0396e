/*
 * Passes the point of each click on a text pane to a review frame. On release, any selected text
 * is copied to the clipboard and the selection is then collapsed.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

public class TextPaneClickHandler extends MouseAdapter
{
    private ReviewBiddingFrame frame;
    private JTextPane textPane;

    public TextPaneClickHandler(ReviewBiddingFrame frame, JTextPane textPane)
    {
	this.frame = frame;
	this.textPane = textPane;
    }

    public void mouseClicked(MouseEvent event)
    {
	frame.onClick(event.getPoint());
    }

    public void mouseReleased(MouseEvent event)
    {
	if (textPane.getSelectionStart() != textPane.getSelectionEnd())
	{
	    textPane.copy();
	    // Collapsing the selection stops a later release from copying the same text again.
	    textPane.setSelectionStart(textPane.getSelectionEnd());
	}
    }
}
