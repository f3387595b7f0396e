import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes a click on a card of a hand to HandPanel.onCardClicked.
 */
public class CardClickListener extends MouseAdapter
{
    private HandPanel owner;

    public CardClickListener(HandPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent event)
    {
        owner.onCardClicked((CardSlot) event.getSource());
    }
}
