/**
 * CardInHand: rule term for a particular card held by a seat, such as
 * "north's ace of spades".  "no card" is the empty choice.
 */
public class CardInHand extends BidItem2 implements CardSpec
{
    private Card card;
    private BridgePlayer owner;

    public CardInHand(String name, Card card, BridgePlayer owner)
    {
        super(name);
        this.card = card;
        this.owner = owner;
    }

    public Card getCard()
    {
        return card;
    }

    public BridgePlayer getOwner()
    {
        return owner;
    }

    public boolean isNoCard()
    {
        return card == null;
    }

    public boolean isPlayerOwned()
    {
        return owner != null;
    }

    // "ace of spades", or "" for no card
    public String getCardDetail()
    {
        return (card == null) ? "" : card.getName();
    }
}
