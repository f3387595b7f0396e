import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the play review window out again when it is resized.
 */
public class ComponentResizeHandler extends ComponentAdapter
{
    private ReviewPlayFrame owner;

    public ComponentResizeHandler(ReviewPlayFrame owner)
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
