import java.util.Vector;

/**
 * BidRow: one suit of a hand, its cards kept highest first.  Also used as
 * a working list of cards (first/next, get, take, remove).
 */
public class BidRow extends SuitCounter
{
    private int cursor;
    private int winners;

    public BidRow(int suit)
    {
        super(suit);
        cursor = 0;
        winners = 0;
    }

    // insert in rank order, highest first
    public void addCard(Card card)
    {
        int i = 0;
        while (i < cards.size() && cards.elementAt(i).getRank() > card.getRank()) i++;
        cards.insertElementAt(card, i);
    }

    // append at the end
    public void add(Card card) { cards.addElement(card); }

    public Card first()
    {
        cursor = 0;
        return next();
    }

    public Card next()
    {
        if (cursor >= cards.size()) return null;
        return cards.elementAt(cursor++);
    }

    public Card get(int index) { return cards.elementAt(index); }

    public int indexOf(Card card) { return cards.indexOf(card); }

    public void removeAt(int index) { cards.removeElementAt(index); }

    public boolean removeCard(Card card) { return cards.removeElement(card); }

    public void removeFirst()
    {
        if (cards.size() > 0) cards.removeElementAt(0);
    }

    public Card take(int index)
    {
        Card card = cards.elementAt(index);
        cards.removeElementAt(index);
        return card;
    }

    public Card takeFirst() { return take(0); }

    // count the first card as a trick won
    public void markWinner()
    {
        winners++;
    }

    public Vector<Card> getCards()
    {
        return cards;
    }

    public int getHonorPoints() { return getPoints(); }

    // the suit length, as written before the holding in a deal file
    public String getLevel()
    {
        return Integer.toString(length());
    }

    public void clear()
    {
        cards.removeAllElements();
        winners = 0;
    }
}
