/**
 * CardRef: rule term naming a card by its rank and suit attributes
 * ("the card", "top card"), set when a rule chooses a card.
 */
public class CardRef extends BidItem2 implements CardSpec
{
    private String rankName;
    private String suitName;
    private BridgePlayer holder;

    public CardRef(String name)
    {
        super(name);
        rankName = "";
        suitName = "";
        holder = null;
    }

    public boolean isPlayerOwned() { return true; }

    public String getPrefix(GameState state) { return rankName; }
    public String getSuitName(GameState state) { return suitName; }

    // set to a card held by owner
    public void applyCard(BridgePlayer player, Card card, BridgePlayer owner)
    {
        holder = owner;
        if (card == null)
        {
            rankName = "";
            suitName = "";
            return;
        }
        rankName = card.getPrefix();
        suitName = card.getSuitName();
    }

    // set from text such as "ace of spades", "AS" or "10S"
    public void applyWithText(BridgePlayer player, String text)
    {
        holder = player;
        text = text.trim();
        int of = text.toLowerCase().indexOf(" of ");
        if (of > 0)
        {
            rankName = text.substring(0, of).trim();
            suitName = text.substring(of + 4).trim();
            return;
        }
        Card c = Card.parse(text);
        if (c != null)
        {
            rankName = c.getPrefix();
            suitName = c.getSuitName();
        }
    }
}
