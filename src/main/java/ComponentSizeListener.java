import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the values window out again when it is resized.
 */
public class ComponentSizeListener extends ComponentAdapter
{
    private ValuesFrame owner;

    public ComponentSizeListener(ValuesFrame owner)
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
