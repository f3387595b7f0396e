/**
 * HiddenHandBase: the state a defender keeps while guessing the two
 * hidden hands (HiddenSeatAllocator).  cardOwners[suit][rank] is -1 for a
 * card not yet placed, the seat (0-3) for a card seen in a revealed hand,
 * 4 + seat or 8 + seat for a card played, 12 + seat for a card placed.
 */
public class HiddenHandBase
{
    protected static BridgePlayer declarer;
    protected static BridgePlayer leader;
    protected static BridgePlayer teammate;
    protected static BridgePlayer startPlayer;
    protected static int[][] cardOwners = new int[4][13];
    protected static int leadSuit;
    protected static int firstNeighbor;
    protected static int secondNeighbor;
    protected static TrickSuitState[] suitStates;

    public static void initialize(BridgePlayer declarerSeat, BridgePlayer leaderSeat,
                                  BridgePlayer teammateSeat, TrickSuitState[] suitState)
    {
        declarer = declarerSeat;
        leader = leaderSeat;
        teammate = teammateSeat;
        // the opening lead is made by the declarer's left-hand opponent
        startPlayer = (declarer == null) ? leader : declarer.getLeftOpponent();
        suitStates = suitState;
        leadSuit = -1;
        firstNeighbor = -1;
        secondNeighbor = -1;
        for (int s = 0; s < 4; s++)
            for (int r = 0; r < 13; r++)
                cardOwners[s][r] = -1;
    }

    // a seat whose hand this defender sees: place its cards still held
    protected static void revealSeat(BridgePlayer p)
    {
        BidTableSource hand = p.getBidState();
        if (hand == null) return;
        int seat = p.getSeatIndex();
        BidRow[] suits = hand.getSuits();
        for (int s = 0; s < 4; s++)
            for (Card c = suits[s].first(); c != null; c = suits[s].next())
                if (!c.isPlayed() && cardOwners[c.getSuit()][c.getRank()] == -1)
                    cardOwners[c.getSuit()][c.getRank()] = seat;
    }

    // hand the placed hands to the suit states: each suit's cards still held
    // (seen or placed), highest first, with the seat holding each
    protected static void loadSuitStates()
    {
        for (int s = 0; s < 4; s++)
        {
            int[] cards = new int[13], seats = new int[13], lengths = new int[4], played = {-1, -1, -1, -1};
            int top = -1;
            for (int r = 12; r >= 0; r--)
            {
                int owner = cardOwners[s][r];
                if (owner >= 0 && (owner < 4 || owner >= 12))
                {
                    top++;
                    cards[top] = r;
                    seats[top] = owner % 4;
                    lengths[owner % 4]++;
                }
            }
            for (int i = top + 1; i < 13; i++)
                cards[i] = seats[i] = -1;
            suitStates[s].load(top, top + 1, cards, seats, lengths, played, (s == leadSuit) ? "maybe" : "false");
        }
    }

    // print the four hands as now placed, one line per seat and suit
    protected static void displayHands()
    {
        if (DebugTrace.traceOn == false)
            return;
        for (int seat = 0; seat < 4; seat++)
        {
            System.out.println(DebugUtil.indent() + BidTableSource.SEAT_WORDS[seat]);
            for (int s = 3; s >= 0; s--)
            {
                String line = "  " + BidValue2.SUIT_KEYS[s] + ":";
                for (int r = 12; r >= 0; r--)
                {
                    int owner = cardOwners[s][r];
                    if (owner >= 0 && owner % 4 == seat)
                        line = line + " " + Card.RANK_CHARACTERS.charAt(r);
                }
                System.out.println(DebugUtil.indent() + line);
            }
        }
    }
}
