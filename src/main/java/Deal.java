import java.util.Vector;

/**
 * Deal: one board of a deal file - the four hands (by seat, North East
 * South West) and the deal file it belongs to.  AuctionRecord adds the
 * name, setup, comments and each session's calls and play.
 */
public abstract class Deal
{
    public BidTableSource[] hands;
    public Match history;
    private boolean checked;
    private boolean highlighted;

    public Deal(Match game)
    {
        history = game;
        hands = DealTools.createHands();
        checked = false;
        highlighted = false;
    }

    public Deal(AuctionRecord other)
    {
        history = other.history;
        hands = DealTools.copyHands(other.hands);
        checked = false;
        highlighted = false;
    }

    public abstract String getName();

    public abstract void applySetup();

    // put the deal on the table
    public void apply() { applySetup(); }

    // put the deal on the table as one of a pair with next
    public void applyItem(Slot next, boolean first)
    {
        apply();
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    public void highlight()
    {
        highlighted = true;
    }

    public boolean isMarked()
    {
        return highlighted || checked;
    }

    public String getItemLabel() { return getName(); }

    public String getItemDescription()
    {
        String text = "";
        for (int s = 0; s < 4; s++)
            text = text + " " + BidAndPlay.DIRECTIONS[s] + ":" + hands[s];
        return text.trim();
    }

    // every seat holds thirteen cards
    public boolean isCompletelyDealt()
    {
        for (int s = 0; s < 4; s++)
            if (hands[s].cardCount() != 13) return false;
        return true;
    }

    public boolean isBiddable() { return isCompletelyDealt(); }

    // a deal file with two sessions selected shows both auctions side by side
    public boolean isWideEntry()
    {
        return history != null && history.firstIndex > -1 && history.secondIndex > -1;
    }

    // the hands may be changed while no session has results for them
    public boolean isEditable()
    {
        return history == null || !history.anySessionFinished();
    }

    // the holding in suit (0 clubs ... 3 spades) of seat, as "AKT2"
    public String getBid(int seat, int suit)
    {
        return hands[seat].getSuits()[suit].getText();
    }

    public String[] getHands(int seat)
    {
        String[] text = new String[4];
        for (int s = 0; s < 4; s++)
            text[s] = getBid(seat, s);
        return text;
    }

    // set a holding from its text, taking the cards from the other seats if needed
    public void setHolding(int seat, int suit, String holding)
    {
        holding = holding.trim().toUpperCase();
        for (int i = 0; i < holding.length(); i++)
        {
            int rank = Card.RANK_CHARACTERS.indexOf(holding.charAt(i));
            if (rank < 0) continue;
            for (int other = 0; other < 4; other++)
            {
                Card c = hands[other].getSuits()[suit].getCardAt(rank, true);
                if (c != null) hands[other].getSuits()[suit].removeCard(c);
            }
            hands[seat].getSuits()[suit].addCard(new Card(suit, rank));
        }
    }

    // the hands are left empty for the user to deal
    public void setDealt()
    {
        hands = DealTools.createHands();
    }

    // deal the 52 cards at random, thirteen to each seat
    public void setRandomDeal()
    {
        hands = DealTools.createHands();
        Vector<Card> deck = DealTools.newDeck();
        java.util.Random rand = new java.util.Random();
        int seat = 0;
        while (deck.size() > 0)
        {
            int i = rand.nextInt(deck.size());
            hands[seat].addCard(deck.elementAt(i));
            deck.removeElementAt(i);
            seat = (seat + 1) % 4;
        }
    }

    // take the hands now on the table
    public void refreshSetup()
    {
        if (BridgeGameLauncher.gameTable == null) return;
        BidTableSource[] table = new BidTableSource[4];
        for (int s = 0; s < 4; s++)
            table[s] = BridgeGameLauncher.gameTable.getSeat(s).getBidState();
        hands = DealTools.copyHands(table);
    }
}
