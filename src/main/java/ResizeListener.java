import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the deal comments window out again when it is resized.
 */
public class ResizeListener extends ComponentAdapter
{
    private DealCommentsFrame owner;

    public ResizeListener(DealCommentsFrame owner)
    {
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent event)
    {
        owner.validate();
        owner.repaint();
    }
}
