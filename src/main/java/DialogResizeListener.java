import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the contract dialog out again when it is resized, and keeps its size and place
 * in the configuration (ContractDialog.placeWindow reads them back).
 */
public class DialogResizeListener extends ComponentAdapter
{
    private ContractDialog owner;

    public DialogResizeListener(ContractDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void componentMoved(ComponentEvent event)
    {
        saveBounds();
    }

    @Override
    public void componentResized(ComponentEvent event)
    {
        owner.validate();
        owner.repaint();
        saveBounds();
    }

    private void saveBounds()
    {
        BridgeGameLauncher.configuration.contractWidth = Integer.toString(owner.getSize().width);
        BridgeGameLauncher.configuration.contractHeight = Integer.toString(owner.getSize().height);
        BridgeGameLauncher.configuration.contractX = Integer.toString(owner.getLocation().x);
        BridgeGameLauncher.configuration.contractY = Integer.toString(owner.getLocation().y);
    }
}
