import java.util.Vector;

/**
 * TrickCount: one suit played out from a given leading seat (a table of
 * TrickSuitState).  The seat leads every round (its partner when it is
 * void, then its left opponent), each seat in turn plays a card that gives
 * its side the most rounds, and a round is won by the highest card played.
 * entries[] records each round (table indexes of the high, mid and low
 * cards played), tricksBySeat[] the rounds each seat wins, results[] the
 * rounds won by the leader's side and by the other side, nsTricks/ewTricks
 * and counts[] = {N/S, E/W, rounds} the same by partnership.
 */
public class TrickCount
{
    // one round of the suit: table indexes of the cards played (-1 if none)
    public static class Round
    {
        public int highIndex = -1;
        public int midIndex = -1;
        public int lowIndex = -1;
        public int winner = -1;
        public int[] played;    // the table indexes in the order played, from the leader's
    }

    public static final String[] SEAT_LETTERS = {"N", "E", "S", "W"};
    // the seats that may lead a round, from the leading seat: itself, its partner, its left opponent, its right
    private static final int[] LEAD_ORDER = {0, 2, 1, 3};

    public TrickSuitState state;
    public int playerNum;
    public int playOrder;
    public int cardsInTrick;
    public int leader;
    public int seat;
    public String ledState;
    public int[] tableSeats;
    public Round[] entries;
    public int[] tricksBySeat;
    public int[] results;
    public int[] counts;
    public int winningSeat;
    public int side;
    public int nsTricks;
    public int ewTricks;
    private int[] memo;

    public TrickCount(TrickSuitState state, int playerNum, int playOrder, int cardsInTrick, int leader, int seat, String ledState)
    {
        this.state = state;
        this.playerNum = playerNum;
        this.playOrder = playOrder;
        this.cardsInTrick = cardsInTrick;
        this.leader = leader;
        this.seat = seat;
        this.ledState = ledState;
        tableSeats = state.seats;
        entries = new Round[13];
        tricksBySeat = new int[4];
        results = new int[2];
        counts = new int[3];
        winningSeat = -1;
        side = -1;
    }

    public void setSeats(int[] seats)
    {
        tableSeats = seats;
    }

    // play the suit out with this seat leading
    public void analyze()
    {
        int n = state.numCards;
        int left = 0;
        for (int i = 0; i < n; i++)
            if (tableSeats[i] > -1) left |= 1 << i;
        memo = new int[1 << n];
        java.util.Arrays.fill(memo, -1);
        for (int s = 0; s < 4; s++) tricksBySeat[s] = 0;
        for (int r = 0; r < 13; r++) entries[r] = null;
        nsTricks = 0;
        ewTricks = 0;
        winningSeat = -1;
        int round = 0;
        for (int lead = leaderOf(left); lead > -1; lead = leaderOf(left))
        {
            Round entry = new Round();
            int[] played = new int[4];
            for (int k = 0; k < 4; k++)
            {
                played[k] = choose(left, lead, k, entry.highIndex);
                if (played[k] < 0) continue;
                left &= ~(1 << played[k]);
                if (entry.highIndex < 0 || played[k] < entry.highIndex) entry.highIndex = played[k];
            }
            for (int k = 0; k < 4; k++)
                if (played[k] > -1 && played[k] != entry.highIndex)
                {
                    if (entry.midIndex < 0) entry.midIndex = played[k];
                    else if (entry.lowIndex < 0 || played[k] > entry.lowIndex) entry.lowIndex = played[k];
                }
            entry.winner = tableSeats[entry.highIndex];
            entry.played = played;
            entries[round++] = entry;
            tricksBySeat[entry.winner]++;
            if (entry.winner % 2 == 0) nsTricks++;
            else ewTricks++;
            if (winningSeat < 0) winningSeat = entry.winner;
        }
        side = (winningSeat < 0) ? -1 : winningSeat % 2;
        results[0] = (seat % 2 == 0) ? nsTricks : ewTricks;
        results[1] = (seat % 2 == 0) ? ewTricks : nsTricks;
        counts[0] = nsTricks;
        counts[1] = ewTricks;
        counts[2] = round;
    }

    // the seat leading a round with the cards of left still out (table index bits), -1 when none are
    private int leaderOf(int left)
    {
        for (int k = 0; k < 4; k++)
            for (int i = 0; i < state.numCards; i++)
                if ((left & 1 << i) != 0 && tableSeats[i] == (seat + LEAD_ORDER[k]) % 4)
                    return tableSeats[i];
        return -1;
    }

    // the rounds N/S win from the start of a round, each seat playing for its side
    private int value(int left)
    {
        if (memo[left] < 0)
        {
            int lead = leaderOf(left);
            memo[left] = (lead < 0) ? 0 : play(left, lead, 0, -1);
        }
        return memo[left];
    }

    // the rounds N/S win from the k-th seat of a round on, best the table index of the card winning it so far
    private int play(int left, int lead, int k, int best)
    {
        if (k == 4)
            return (tableSeats[best] % 2 == 0 ? 1 : 0) + value(left);
        int s = (lead + k) % 4;
        int most = -1;
        for (int i = 0; i < state.numCards; i++)
            if ((left & 1 << i) != 0 && tableSeats[i] == s)
            {
                int v = play(left & ~(1 << i), lead, k + 1, (best < 0 || i < best) ? i : best);
                if (most < 0 || (s % 2 == 0 ? v > most : v < most)) most = v;
            }
        return (most < 0) ? play(left, lead, k + 1, best) : most;
    }

    /**
     * The table index of the card the k-th seat of a round plays, -1 if it is
     * void.  Of the cards that give its side the most rounds the leader plays
     * its highest; a follower its lowest while partner's card wins the round
     * for sure, else its lowest that wins it for sure (as third hand, with one
     * opponent left to play, its lowest above the winning card and above that
     * opponent's cards below its own highest), else its lowest.
     */
    private int choose(int left, int lead, int k, int best)
    {
        int n = state.numCards;
        int s = (lead + k) % 4;
        int most = play(left, lead, k, best);
        boolean[] good = new boolean[n];
        int high = -1, low = -1;
        for (int i = 0; i < n; i++)
            if ((left & 1 << i) != 0 && tableSeats[i] == s
                && play(left & ~(1 << i), lead, k + 1, (best < 0 || i < best) ? i : best) == most)
            {
                good[i] = true;
                if (high < 0) high = i;
                low = i;
            }
        if (k == 0 || high < 0) return high;
        // top: the highest card of the opponents still to play; limit: the card to beat
        int top = n, limit = n, holders = 0, last = -1;
        for (int j = k + 1; j < 4; j++)
        {
            int other = (lead + j) % 4;
            boolean holds = false;
            for (int i = 0; i < n; i++)
                if ((left & 1 << i) != 0 && tableSeats[i] == other)
                {
                    holds = true;
                    if (other % 2 != s % 2 && i < top) top = i;
                    if (other % 2 != s % 2 && i > high && i < limit) limit = i;
                }
            if (holds)
            {
                holders++;
                last = other;
            }
        }
        if (holders != 1 || last % 2 == s % 2) limit = top;
        if (tableSeats[best] % 2 == s % 2 && best < top) return low;
        for (int i = n - 1; i >= 0; i--)
            if (good[i] && i < best && i < limit) return i;
        return low;
    }

    private String describeLine()
    {
        String line = SEAT_LETTERS[seat] + " leads:";
        for (int s = 0; s < 4; s++) line = line + " " + SEAT_LETTERS[s] + "=" + tricksBySeat[s];
        return line + "  N/S " + nsTricks + " E/W " + ewTricks;
    }

    public void describeTo(Vector<DisplayItem> lines, int nspcs, TrickCount previous, int headerIndent, int bodyIndent)
    {
        lines.addElement(new DisplayItem("\n"));
        for (int r = -2; r < (nspcs == 0 ? 0 : 13) && (r < 0 || entries[r] != null || previous != null && previous.entries[r] != null); r++)
        {
            String line = DebugTrace.prefix + playLine(r);
            if (previous != null)
                line = StringUtil2.padRight(line, nspcs == 3 ? 70 : 45) + DebugTrace.prefix + previous.playLine(r);
            lines.addElement(new DisplayItem("\n"));
            lines.addElement(new DisplayItem(line, r == -2 ? headerIndent : bodyIndent));
        }
    }

    // line r of the play-out as the help on possible tricks shows it: the heading (-2), the rounds won (-1),
    // then each round's leader, its cards in the order played (- for a void seat) and its winner
    private String playLine(int r)
    {
        String won = "";
        for (int i = 0; i < 13 && entries[i] != null; i++) won = won + SEAT_LETTERS[entries[i].winner].toLowerCase();
        if (r == -2) return Describable3.SuitNames[state.suit] + "  " + Describable3.seatNames[seat] + " leads";
        if (r == -1) return "  ns " + nsTricks + "  ew " + ewTricks + "  " + won;
        if (entries[r] == null) return "";
        String line = "    " + SEAT_LETTERS[tableSeats[entries[r].played[0]]].toLowerCase() + " ";
        for (int k = 0; k < 4; k++)
            line = line + " " + (entries[r].played[k] < 0 ? "-" : Describable3.RANK_NAMES[state.cards[entries[r].played[k]]]);
        return line + "  " + won.charAt(r);
    }

    public void printState()
    {
        System.out.println(DebugTrace.prefix + describeLine());
    }

    public void describeAllSeats(String main, int nspcs)
    {
        System.out.println(DebugTrace.prefix + main + " " + describeLine());
    }
}
