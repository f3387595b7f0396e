import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/**
 * Passes clicks in an EditorFrame pane to its controller (a PopupPanelBase or an
 * AbstractEditor): the point, whether the left button was used and whether it was a double
 * click. On release, selected text is copied to the clipboard and the controller is told.
 */
public class BoardMouseListener extends MouseAdapter
{
    private ClickHandler2 owner;
    private JTextPane textPane;

    public BoardMouseListener(ClickHandler2 owner, JTextPane textPane)
    {
        this.owner = owner;
        this.textPane = textPane;
    }

    @Override
    public void mouseClicked(MouseEvent event)
    {
        owner.handleClick(event.getPoint(), event.getButton() == MouseEvent.BUTTON1,
            event.getClickCount() == 2);
    }

    @Override
    public void mouseReleased(MouseEvent event)
    {
        if (textPane.getSelectionStart() != textPane.getSelectionEnd())
        {
            textPane.copy();
            textPane.setSelectionStart(textPane.getSelectionEnd());
        }
        owner.onRelease();
    }
}
