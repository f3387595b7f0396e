import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the deal comments window out again when it is resized, and keeps its size and place
 * in the configuration (DealCommentsFrame.showComments reads them back).
 */
public class ResizeListener extends ComponentAdapter
{
    private DealCommentsFrame owner;

    public ResizeListener(DealCommentsFrame owner)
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
        BridgeGameLauncher.configuration.commentsWidth = Integer.toString(owner.getSize().width);
        BridgeGameLauncher.configuration.commentsHeight = Integer.toString(owner.getSize().height);
        BridgeGameLauncher.configuration.commentsX = Integer.toString(owner.getLocation().x);
        BridgeGameLauncher.configuration.commentsY = Integer.toString(owner.getLocation().y);
    }
}
