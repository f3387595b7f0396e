import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * Highlights the clicked label of a LabelPanel (the left button) or removes the highlight.
 */
public class LabelMouseListener extends MouseAdapter
{
    private LabelPanel owner;

    public LabelMouseListener(LabelPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent event)
    {
        owner.setLabelHighlight((JLabel) event.getSource(), event.getButton() == MouseEvent.BUTTON1);
    }
}
