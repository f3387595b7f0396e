import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/**
 * Passes clicks in the hint window's text to HintWindow.handleClick.
 * Selected text is copied to the clipboard when the mouse is released.
 */
public class HintClickListener extends MouseAdapter
{
    private HintWindow owner;
    private JTextPane textPane;

    public HintClickListener(HintWindow owner, JTextPane textPane)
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
