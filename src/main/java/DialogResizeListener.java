import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the contract dialog out again when it is resized.
 */
public class DialogResizeListener extends ComponentAdapter
{
    private ContractDialog owner;

    public DialogResizeListener(ContractDialog owner)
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
