/*
 * Sends each click on a text pane to a dialog, along with whether it was the left button. On
 * release, any selected text is copied to the clipboard and the selection is collapsed.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

public class TextPaneButtonClickHandler extends MouseAdapter
    {
	private NetworkTrafficDialog dialog;
	private JTextPane textPane;

	public TextPaneButtonClickHandler(NetworkTrafficDialog dialog, JTextPane textPane)
	{
	    this.dialog = dialog;
	    this.textPane = textPane;
	}

	public void mouseClicked(MouseEvent event)
	{
	    boolean left = (event.getButton() == MouseEvent.BUTTON1);
	    dialog.handleClick(event.getPoint(), left);
	}

	public void mouseReleased(MouseEvent event)
	{
	    if (textPane.getSelectionStart() != textPane.getSelectionEnd())
	    {
		textPane.copy();
		// Moving the start to the end leaves nothing selected, so the next release does not copy
		// the same text again.
		textPane.setSelectionStart(textPane.getSelectionEnd());
	    }
	}
    }
