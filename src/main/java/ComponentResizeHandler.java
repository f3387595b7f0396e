import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the play review window out again when it is resized, and keeps its size and
 * place in the configuration (ReviewPlayFrame.showWindow reads them back).
 */
public class ComponentResizeHandler extends ComponentAdapter
{
    private ReviewPlayFrame owner;

    public ComponentResizeHandler(ReviewPlayFrame owner)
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
        BridgeGameLauncher.configuration.reviewPlayWidth = Integer.toString(owner.getSize().width);
        BridgeGameLauncher.configuration.reviewPlayHeight = Integer.toString(owner.getSize().height);
        BridgeGameLauncher.configuration.reviewPlayX = Integer.toString(owner.getLocation().x);
        BridgeGameLauncher.configuration.reviewPlayY = Integer.toString(owner.getLocation().y);
    }
}
