import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;
import javax.swing.Timer;

/**
 * Passes clicks in an EditorFrame pane to its controller (a PopupPanelBase or an
 * AbstractEditor): the point, whether the left button was used and whether it was a double
 * click; a first click is passed on only when no second one follows it within the double
 * click time, so that a double click is passed on alone. On release, selected text is copied
 * to the clipboard and the controller is told.
 */
public class BoardMouseListener extends MouseAdapter
{
    private ClickHandler2 owner;
    private JTextPane textPane;
    private Timer firstClick;

    public BoardMouseListener(ClickHandler2 owner, JTextPane textPane)
    {
        this.owner = owner;
        this.textPane = textPane;
    }

    @Override
    public void mouseClicked(final MouseEvent event)
    {
        if (firstClick != null)
            firstClick.stop();
        firstClick = null;
        if (event.getClickCount() == 1)
        {
            firstClick = new Timer((Integer) Toolkit.getDefaultToolkit().getDesktopProperty(
                "awt.multiClickInterval"), e -> passOn(event));
            firstClick.setRepeats(false);
            firstClick.start();
        }
        else
            passOn(event);
    }

    private void passOn(MouseEvent event)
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
