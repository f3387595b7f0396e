import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/**
 * Makes a copy of selected text upon mouse button release
 */

public class SelectionCopyListener2 extends MouseAdapter
{
	private ReviewPlayFrame		source;
	private JTextPane			textPane;

/**
 * Create a SelectionCopyListener2 for a text pane
 * @param	source		the owner of this object
 * @param	textPane	the text pane whose selection is copied
 */

	public SelectionCopyListener2(ReviewPlayFrame source, JTextPane textPane)
	{
		this.source = source;
		this.textPane = textPane;
	}
	
	@Override
	public void mouseClicked(MouseEvent event)
	{
	}
	
	@Override
	public void mouseReleased(MouseEvent event)
	{
		// Copy only a non-empty selection, then collapse the selection to its end so it is no
		// longer shown as selected.
		if (textPane.getSelectionStart() != textPane.getSelectionEnd())
		{
			textPane.copy();
			textPane.setSelectionStart(textPane.getSelectionEnd());
		}
	}
}
