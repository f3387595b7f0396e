import java.util.Vector;

/**
 * Trick: one trick of the play.  The leader plays first and the others
 * follow clockwise; the trick is won by the highest trump, or else by the
 * highest card of the suit led.  Cards are counted from 1 by getCard and
 * getCardAt, entries from 0 by getEntry and getPlayedCard.
 */
public class Trick
{
    public static final String[] ORDER_WORDS = {"first", "second", "third", "fourth"};

    private BridgePlayer leader;
    private int trump;
    private Vector<PlayedCard> entries;

    // trump: suit 0-3, or -1 (or 4) for notrump
    public Trick(BridgePlayer leader, int trump)
    {
        this.leader = leader;
        this.trump = (trump >= 0 && trump <= 3) ? trump : -1;
        entries = new Vector<PlayedCard>();
    }

    public void addCard(PlayedCard card)
    {
        if (entries.size() < 4) entries.addElement(card);
    }

    public void removeLastCard()
    {
        if (entries.size() > 0) entries.removeElementAt(entries.size() - 1);
    }

    public BridgePlayer getLeader()
    {
        return leader;
    }

    public int getLeadSeat() { return leader.getSeatIndex(); }

    public int getCardCount() { return entries.size(); }
    public int getPlayCount() { return entries.size(); }

    public boolean isComplete()
    {
        return entries.size() == 4;
    }

    public boolean isFinished() { return isComplete(); }
    public boolean hasWinner() { return isComplete(); }

    public PlayedCard getEntry(int index)
    {
        if (index < 0 || index >= entries.size()) return null;
        return entries.elementAt(index);
    }

    public PlayedCard getPlayedCard(int index) { return getEntry(index); }

    // n-th card, from 1
    public Card getCard(int n)
    {
        PlayedCard p = getEntry(n - 1);
        return (p == null) ? null : p.getCard();
    }

    public Card getCardAt(int n) { return getCard(n); }
    public Card getLeadCard() { return getCard(1); }
    public Card getLedCard() { return getCard(1); }

    public Card getCurrentCard()
    {
        return getCard(entries.size());
    }

    // the suit led, -1 before the lead
    public int getSuit()
    {
        Card c = getLeadCard();
        return (c == null) ? -1 : c.getSuit();
    }

    public int getLedSuit() { return getSuit(); }

    // seat of the n-th player, from 0 (the leader)
    public BridgePlayer getSeatAt(int index)
    {
        BridgePlayer p = leader;
        for (int i = 0; i < index; i++) p = p.getLeftOpponent();
        return p;
    }

    // position of player in the trick, 0 for the leader
    private int positionOf(BridgePlayer player)
    {
        if (player == null) return -1;
        return (player.getSeatIndex() - leader.getSeatIndex() + 4) % 4;
    }

    public boolean hasPlayed(int seat)
    {
        return (seat - leader.getSeatIndex() + 4) % 4 < entries.size();
    }

    public Card getCardOf(BridgePlayer player)
    {
        int i = positionOf(player);
        if (i < 0 || i >= entries.size()) return null;
        return entries.elementAt(i).getCard();
    }

    public Card getCardPlayedBy(BridgePlayer player) { return getCardOf(player); }

    // "first" for the leader ... "fourth"
    public String getPlayingOrder(BridgePlayer player)
    {
        int i = positionOf(player);
        return (i < 0) ? "" : ORDER_WORDS[i];
    }

    // index of the card now winning: highest trump, else highest of the suit led
    private int winningIndex()
    {
        if (entries.size() == 0) return -1;
        int best = 0;
        Card top = entries.elementAt(0).getCard();
        for (int i = 1; i < entries.size(); i++)
        {
            Card c = entries.elementAt(i).getCard();
            boolean wins;
            if (c.getSuit() == top.getSuit())
                wins = c.getRank() > top.getRank();
            else
                wins = (c.getSuit() == trump);
            if (wins) { best = i; top = c; }
        }
        return best;
    }

    public Card getWinningCard()
    {
        int i = winningIndex();
        return (i < 0) ? null : entries.elementAt(i).getCard();
    }

    // the seat winning the trick so far (the winner once complete)
    public BridgePlayer getWinner()
    {
        int i = winningIndex();
        return (i < 0) ? null : getSeatAt(i);
    }

    public BridgePlayer getPlayer() { return getWinner(); }

    public String getWinnerName()
    {
        BridgePlayer p = getWinner();
        return (p == null) ? "" : p.getName();
    }

    // 1 for the first trick of the deal
    public int getTrickNumber()
    {
        if (BridgeGameLauncher.gameTable == null) return 0;
        return BridgeGameLauncher.gameTable.getTricks().indexOf(this) + 1;
    }
}
