import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/**
 * Passes clicks in a text pane of the bidding teacher to BiddingFrame.handleClick.
 * Selected text is copied to the clipboard when the mouse is released.
 */
public class PaneClickListener extends MouseAdapter
{
    private BiddingFrame owner;
    private JTextPane textPane;

    public PaneClickListener(BiddingFrame owner, JTextPane textPane)
    {
        this.owner = owner;
        this.textPane = textPane;
    }

    @Override
    public void mouseClicked(MouseEvent event)
    {
        owner.handleClick(textPane, event.getPoint());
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
