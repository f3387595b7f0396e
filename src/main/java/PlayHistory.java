import java.util.Vector;

/**
 * PlayHistory: the cards played so far in one suit, in the order played,
 * with the seat that played each (for the finesse analysis).
 */
public class PlayHistory
{
    public int suit;
    public Vector<Card> cards;
    public Vector<Integer> seats;
    public HandAnalysis analysis;     // the cards, actual or inferred, the suit is analysed with

    public PlayHistory(int suit)
    {
        this.suit = suit;
        cards = new Vector<Card>();
        seats = new Vector<Integer>();
    }

    // read the suit's cards from the tricks played
    public void load(Vector<Trick> tricks)
    {
        cards.removeAllElements();
        seats.removeAllElements();
        if (tricks == null) return;
        for (int t = 0; t < tricks.size(); t++)
        {
            Trick trick = tricks.elementAt(t);
            for (int i = 0; i < trick.getCardCount(); i++)
            {
                Card c = trick.getCard(i + 1);
                if (c.getSuit() == suit)
                {
                    cards.addElement(c);
                    seats.addElement(Integer.valueOf(trick.getSeatAt(i).getSeatIndex()));
                }
            }
        }
    }

    public int size() { return cards.size(); }
}
