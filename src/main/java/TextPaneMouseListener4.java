import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/**
 * Copies the text selected in a message's text pane to the clipboard when the mouse is released.
 */
public class TextPaneMouseListener4 extends MouseAdapter
{
    private JTextPane textPane;

    public TextPaneMouseListener4(JTextPane textPane)
    {
        this.textPane = textPane;
    }

    @Override
    public void mouseReleased(MouseEvent event)
    {
        if (textPane.getSelectionStart() != textPane.getSelectionEnd())
        {
            textPane.copy();
            textPane.setSelectionStart(textPane.getSelectionEnd());
        }
    }
}
