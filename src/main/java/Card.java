/**
 * Card: one playing card.  Suits are numbered 0-3 (clubs, diamonds,
 * hearts, spades) and ranks 0-12 (two up to ace), as DealTools deals them.
 */
public class Card
{
    public static final String RANK_CHARACTERS = "23456789TJQKA";
    public static final String SUIT_CHARACTERS = "CDHS";
    public static final String[] RANK_SHORT_NAMES =
        {"2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A"};
    public static final String[] RANK_WORDS =
        {"2", "3", "4", "5", "6", "7", "8", "9", "10", "jack", "queen", "king", "ace"};
    public static final String SUIT_SYMBOLS = "\u2663\u2666\u2665\u2660";
    public static final String[] SUIT_WORDS =
        {"Clubs", "Diamonds", "Hearts", "Spades"};

    private int suit;
    private int rank;
    private boolean played;

    public Card(int suit, int rank)
    {
        this.suit = suit;
        this.rank = rank;
        played = false;
    }

    public int getSuit()
    {
        return suit;
    }

    public int getRank()
    {
        return rank;
    }

    // the suit index, which the play views use as the card's short code
    public int getAbbreviation()
    {
        return suit;
    }

    // pips: two counts 2, ace counts 14
    public int getValue()
    {
        return rank + 2;
    }

    // rank word, such as "ace" or "10"
    public String getPrefix()
    {
        return RANK_WORDS[rank];
    }

    public String getSuitName()
    {
        return SUIT_WORDS[suit];
    }

    // the suit a played card names, the same as the robots' cards name it
    public String getSuitLabel()
    {
        return getSuitName();
    }

    // "ace of spades", "10 of hearts"
    public String getName()
    {
        return RANK_WORDS[rank] + " of " + SUIT_WORDS[suit].toLowerCase();
    }

    public String getDescription()
    {
        String name = getName();
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    // "10S", "AS"
    public String getLabel()
    {
        return RANK_SHORT_NAMES[rank] + SUIT_CHARACTERS.charAt(suit);
    }

    // rank letter and suit letter, as the deal files hold the play: "TS", "AS"
    public String toText()
    {
        return RANK_CHARACTERS.substring(rank, rank + 1) + SUIT_CHARACTERS.charAt(suit);
    }

    public String getSuffix2() { return toText(); }

    public boolean isPlayed()
    {
        return played;
    }

    public void setPlayed(boolean played)
    {
        this.played = played;
    }

    // ordering used to sort a hand: higher suit first, then higher rank
    public boolean outranks(Card other)
    {
        if (suit != other.suit) return suit > other.suit;
        return rank > other.rank;
    }

    // a higher card of the same suit
    public boolean beats(Card other)
    {
        return suit == other.suit && rank > other.rank;
    }

    // parse "AS", "TS" or "10S" back into suit and rank; null if not a card
    public static Card parse(String text)
    {
        if (text == null) return null;
        text = text.trim().toUpperCase();
        if (text.length() < 2) return null;
        int s = SUIT_CHARACTERS.indexOf(text.charAt(text.length() - 1));
        String r = text.substring(0, text.length() - 1);
        int k = r.equals("10") ? 8 : (r.length() == 1 ? RANK_CHARACTERS.indexOf(r.charAt(0)) : -1);
        if (s < 0 || k < 0) return null;
        return new Card(s, k);
    }

    public String toString() { return getLabel(); }
}
