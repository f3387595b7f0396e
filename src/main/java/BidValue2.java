import java.util.Vector;

/**
 * BidValue2: a suit value - one suit and the cards a player holds in it
 * (SuitCounter and BidRow build on it).  Rule terms resolve a suit to one.
 */
public class BidValue2
{
    public static final String[] SUIT_KEYS = {"clubs", "diamonds", "hearts", "spades"};

    protected int suit;
    protected Vector<Card> cards;

    public BidValue2(int suit)
    {
        this.suit = suit;
        cards = new Vector<Card>();
    }

    public int getSuit()
    {
        return suit;
    }

    public int getSuitIndex()
    {
        return suit;
    }

    // "spades"
    public String getKey()
    {
        return (suit < 0 || suit > 3) ? "" : SUIT_KEYS[suit];
    }

    public String getDisplayText() { return getKey(); }
    public String declarerName() { return getKey(); }

    // original length: every card dealt in the suit
    public int length() { return cards.size(); }

    public int getCardsLeft()
    {
        int n = 0;
        for (int i = 0; i < cards.size(); i++)
            if (!cards.elementAt(i).isPlayed()) n++;
        return n;
    }

    // high card points: ace 4, king 3, queen 2, jack 1
    public int getPoints()
    {
        int points = 0;
        for (int i = 0; i < cards.size(); i++)
            if (cards.elementAt(i).getRank() > 8) points += cards.elementAt(i).getRank() - 8;
        return points;
    }

    public int getResultValue() { return length(); }

    // the cards, highest first: "AKT2", or "-" for a void
    public String getText()
    {
        String text = "";
        for (int i = 0; i < cards.size(); i++)
            text = text + Card.RANK_CHARACTERS.charAt(cards.elementAt(i).getRank());
        return text;
    }

    public String getDisplay()
    {
        if (cards.size() == 0) return "-";
        return getText();
    }

    public String getValueText()
    {
        return Integer.toString(length());
    }

    public BidValue2 getBid()
    {
        return this;
    }

    public String toString() { return getDisplay(); }
}
