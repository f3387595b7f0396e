import java.util.Hashtable;
import java.util.Vector;

/**
 * BidTableSource: one seat's hand - thirteen cards in four suit rows
 * (BidRow, suits 0-3 clubs to spades) - with the suit orders and pattern
 * worked out for it and the values the rules record for the seat.
 * A deck (new BidTableSource(true)) holds up to 52 cards.
 */
public class BidTableSource implements Vulnerability
{
    public static final String[] SEAT_WORDS = {"North", "East", "South", "West"};

    private BidRow[] suits;
    private int maxCards;
    private BridgePlayer owner;
    private Hashtable<String, String> properties;
    private Vector<BidRow> bids;
    private Vector<Card> invalidCards;
    private int[] sortedSuits;
    private int[] lengthOrder;
    private int[] groupedSuits;
    private int[] lengthGroupedSuits;

    public BidTableSource()
    {
        this(false);
    }

    public BidTableSource(boolean isDeck)
    {
        maxCards = isDeck ? 52 : 13;
        suits = new BidRow[4];
        for (int s = 0; s < 4; s++)
            suits[s] = new BidRow(s);
        owner = null;
        properties = new Hashtable<String, String>();
        bids = new Vector<BidRow>();
        invalidCards = new Vector<Card>();
        sortedSuits = new int[] {3, 2, 1, 0};
        lengthOrder = new int[] {3, 2, 1, 0};
        groupedSuits = new int[] {3, 2, 1, 0};
        lengthGroupedSuits = new int[] {3, 2, 1, 0};
    }

    public void attach(BridgePlayer player)
    {
        owner = player;
    }

    public BridgePlayer getOwner()
    {
        return owner;
    }

    //--- the cards ---

    public int cardCount()
    {
        return suits[0].length() + suits[1].length() + suits[2].length() + suits[3].length();
    }

    // add a dealt card; false when the hand is already full
    public boolean addCard(Card card)
    {
        if (cardCount() >= maxCards) return false;
        suits[card.getSuit()].addCard(card);
        return true;
    }

    public boolean addCard(int suit, Card card)
    {
        card.setPlayed(false);
        if (suits[suit].indexOf(card) >= 0) return true;
        return addCard(card);
    }

    // a card dealt to this seat (the dealing loop offers each seat a card in turn)
    public boolean hasAllPassed(Card card) { return addCard(card); }

    // remove and return the index-th card, counting clubs first
    public Card removeCard(int index)
    {
        for (int s = 0; s < 4; s++)
        {
            if (index < suits[s].length()) return suits[s].take(index);
            index -= suits[s].length();
        }
        return null;
    }

    // the card the rules chose is set aside for another (a card clicked, a session card):
    // the hand keeps it, as a card is marked played only when it is played
    public void removeCard(int suit, Card card)
    {
    }

    // this hand takes the cards of other, drawn from the deck
    public void copyHand(BidTableSource other, BidTableSource deck)
    {
        for (int s = 0; s < 4; s++)
            for (Card c = other.suits[s].first(); c != null; c = other.suits[s].next())
            {
                Card mine = deck.takeCard(c.getSuit(), c.getRank());
                if (mine == null) mine = new Card(c.getSuit(), c.getRank());
                addCard(mine);
            }
    }

    private Card takeCard(int suit, int rank)
    {
        Card c = suits[suit].getCardAt(rank, true);
        if (c != null) suits[suit].removeCard(c);
        return c;
    }

    public Card getCardAt(int suit, int rank)
    {
        if (suit < 0 || suit > 3) return null;
        return suits[suit].getCardAt(rank, false);
    }

    // the card named by a suit and a rank, in words, symbols or letters
    public Card getCard(String suitName, String rankName)
    {
        int s = suitIndex(suitName);
        int r = rankIndex(rankName);
        if (s < 0 || r < 0) return null;
        return suits[s].getCardAt(r, true);
    }

    public static int suitIndex(String suitName)
    {
        String t = suitName.trim().toLowerCase();
        if (t.length() == 0) return -1;
        if (t.startsWith("c") || t.equals("\u2663")) return 0;
        if (t.startsWith("d") || t.equals("\u2666")) return 1;
        if (t.startsWith("h") || t.equals("\u2665")) return 2;
        if (t.startsWith("s") || t.equals("\u2660")) return 3;
        return -1;
    }

    public static int rankIndex(String rankName)
    {
        String t = rankName.trim().toLowerCase();
        for (int r = 0; r < 13; r++)
            if (t.equals(Card.RANK_WORDS[r]) || t.equalsIgnoreCase(Card.RANK_SHORT_NAMES[r])
                || t.equalsIgnoreCase(Card.RANK_CHARACTERS.substring(r, r + 1)))
                return r;
        return -1;
    }

    public BidRow[] getSuits()
    {
        return suits;
    }

    public BidRow[] getRows()
    {
        return suits;
    }

    public BidRow[] getBids()
    {
        return suits;
    }

    public SuitCounter getCounter(int suit)
    {
        return suits[suit];
    }

    public BidValue2 getSuitBids(int suit)
    {
        return suits[suit];
    }

    public BidValue2 getSuitBids(String suitName)
    {
        return suits[suitIndex(suitName)];
    }

    public BidValue2 suitValueFor(int suit)
    {
        return (suit < 0 || suit > 3) ? null : suits[suit];
    }

    public BidValue2 suitValueFor(String suitName)
    {
        return (suitName == null) ? null : suitValueFor(suitIndex(suitName));
    }

    // longest suit first (higher suit first among equals)
    public int[] getWidths()
    {
        return lengthOrder;
    }

    // n-th suit by the orders below: 0 first, 3 last
    public BidValue2 suitByBaseIndex(int n)
    {
        return suits[lengthOrder[n]];
    }

    public BidValue2 suitBySuitIndex(int n)
    {
        return suits[sortedSuits[n]];
    }

    public BidValue2 suitByDoubledBaseIndex(int n)
    {
        return suits[lengthGroupedSuits[n]];
    }

    public BidValue2 suitByDoubledSuitIndex(int n)
    {
        return suits[groupedSuits[n]];
    }

    public void setSortedSuits(int a, int b, int c, int d)
    {
        sortedSuits = new int[] {a, b, c, d};
    }

    public void setLengthOrder(int a, int b, int c, int d)
    {
        lengthOrder = new int[] {a, b, c, d};
    }

    public void setGroupedSuits(int a, int b, int c, int d)
    {
        groupedSuits = new int[] {a, b, c, d};
    }

    public void setLengthGroupedSuits(int a, int b, int c, int d)
    {
        lengthGroupedSuits = new int[] {a, b, c, d};
    }

    //--- values the rules record for the seat ---

    public Hashtable<String, String> getProperties()
    {
        return properties;
    }

    public String getValue(String name)
    {
        String v = properties.get(name);
        if (v == null) v = properties.get(name.toLowerCase());
        return (v == null) ? "" : v;
    }

    // rule values numbered by the seat's quality tables; null while undecided
    public void addBid(int number, BidRow row)
    {
        while (bids.size() <= number) bids.addElement(null);
        bids.setElementAt(row, number);
    }

    // the n-th suit of an order above, shown by its name ("Hearts"): the hand qualities
    private BidValue2 suitNamed(int[] order, int n)
    {
        if (n < 0 || n > 3) return null;
        return new BidValue2(order[n])
        {
            public String getDisplay() { return Describable3.SuitNames[suit]; }
        };
    }

    public BidValue2 getSuitCounter(int number) { return suitNamed(lengthOrder, number); }
    public BidValue2 getHonorCounter(int number) { return suitNamed(sortedSuits, number); }
    public BidValue2 getPairCounter(int number) { return suitNamed(lengthGroupedSuits, number); }
    public BidValue2 getTotalCounter(int number) { return suitNamed(groupedSuits, number); }

    public void resetBids() { bids.removeAllElements(); }

    public void clearBidding()
    {
        bids.removeAllElements();
        properties.clear();
    }

    public void clearCaches() { invalidCards.removeAllElements(); }

    // a card the rules chose that may not be played now
    public void markInvalid(String suitName, Card card)
    {
        if (card != null && !invalidCards.contains(card)) invalidCards.addElement(card);
    }

    // whether the hand still holds the card of a rank and a suit ("seven", "spade"): PlayCard's test
    public boolean isSameSuit(String first, String second)
    {
        return getCardAt(suitIndex(second), rankIndex(first)) != null;
    }

    public boolean isValidLevel(int level)
    {
        return level >= 1 && level <= 7;
    }

    // show the cards still held in the seat's panel
    public void updateShownHands(ItemHeaderPanel panel)
    {
        for (int s = 0; s < 4; s++)
        {
            BidRow held = new BidRow(s);
            for (Card c = suits[s].first(); c != null; c = suits[s].next())
                if (!c.isPlayed()) held.add(c);
            panel.dropItem(held, 10);
        }
    }

    public void printState()
    {
        String name = (owner == null) ? "hand" : owner.getName();
        System.out.println(DebugUtil.indent() + name + ": " + toString());
    }

    public String toString()
    {
        return "S " + suits[3].getDisplay() + " H " + suits[2].getDisplay()
            + " D " + suits[1].getDisplay() + " C " + suits[0].getDisplay();
    }
}
