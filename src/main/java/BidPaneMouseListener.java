import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes clicks on the bid grid of BidDialog2 to its handleClick.
 */
public class BidPaneMouseListener extends MouseAdapter
{
    private BidDialog2 owner;

    public BidPaneMouseListener(BidDialog2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent event)
    {
        owner.handleClick(event.getPoint());
    }
}
