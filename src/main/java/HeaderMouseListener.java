import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * Passes a click on a header label to ItemHeaderPanel.handleClick with the Ctrl, Alt and Shift keys.
 */
public class HeaderMouseListener extends MouseAdapter
{
    private ItemHeaderPanel owner;

    public HeaderMouseListener(ItemHeaderPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent event)
    {
        owner.handleClick((JLabel) event.getSource(), event.isControlDown(), event.isAltDown(),
            event.isShiftDown());
    }
}
