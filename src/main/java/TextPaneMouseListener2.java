import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/**
*	Detect mouse clicks and selections on a text pane
*/

public class TextPaneMouseListener2 extends MouseAdapter
{
	private MainFrame3 frame;
   private JTextPane textPane;

   public TextPaneMouseListener2(MainFrame3 frame, JTextPane textPane)
   {
      this.frame = frame;
		this.textPane = textPane;
   }

	public void mouseClicked(MouseEvent event)
   {
		// Only button 1 counts as left; middle and right clicks both pass false.
		boolean isLeft = event.getButton() == MouseEvent.BUTTON1;
		frame.handleClick(event.getPoint(), isLeft);
	}

	// on release, copy selection to clipboard and clear it
	public void mouseReleased(MouseEvent event)
	{
		if (textPane.getSelectionStart() != textPane.getSelectionEnd())
		{
			textPane.copy();
			// Moving the start to the end collapses the selection, leaving the caret at its end.
			textPane.setSelectionStart(textPane.getSelectionEnd());
		}
	}

}
