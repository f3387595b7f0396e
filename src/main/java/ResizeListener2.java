import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the hint window out again when it is resized.
 */
public class ResizeListener2 extends ComponentAdapter
{
    private HintWindow owner;

    public ResizeListener2(HintWindow owner)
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
