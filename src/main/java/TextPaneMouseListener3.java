import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/**
 * Passes clicks in the values window's text to ValuesFrame.handleClick.
 * Selected text is copied to the clipboard when the mouse is released.
 */
public class TextPaneMouseListener3 extends MouseAdapter
{
    private ValuesFrame owner;
    private JTextPane textPane;

    public TextPaneMouseListener3(ValuesFrame owner, JTextPane textPane)
    {
        this.owner = owner;
        this.textPane = textPane;
    }

    @Override
    public void mouseClicked(MouseEvent event)
    {
        owner.handleClick(event.getPoint());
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
