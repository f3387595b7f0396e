/**
 * SuitCounter: the counts kept for a player's holding in one suit.
 * BridgePlayer combines two seats by adding their holdings into one row.
 */
public class SuitCounter extends BidValue2
{
    public SuitCounter(int suit)
    {
        super(suit);
    }

    // cards still held
    public int getValue() { return getCardsLeft(); }
    public int getCount() { return getCardsLeft(); }

    // add this holding's cards to row
    public void addRow(BidRow row)
    {
        for (int i = 0; i < cards.size(); i++)
            row.addCard(cards.elementAt(i));
    }

    // the card of the given rank, or null; unless includePlayed only a card still held
    public Card getCardAt(int rank, boolean includePlayed)
    {
        for (int i = 0; i < cards.size(); i++)
        {
            Card c = cards.elementAt(i);
            if (c.getRank() == rank && (includePlayed || !c.isPlayed())) return c;
        }
        return null;
    }

    public Card getCard(int rank, boolean includePlayed) { return getCardAt(rank, includePlayed); }
}
