import java.util.Vector;

/**
 * TrickCount: one suit played out from a given leading seat (a table of
 * TrickSuitState).  Each round every seat with cards plays: the holder of
 * the highest card still out wins with it, the others play their lowest.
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
    }

    public static final String[] SEAT_LETTERS = {"N", "E", "S", "W"};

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

    // play the suit out with this seat leading the first round
    public void analyze()
    {
        int n = state.numCards;
        boolean[] gone = new boolean[13];
        for (int s = 0; s < 4; s++) tricksBySeat[s] = 0;
        for (int r = 0; r < 13; r++) entries[r] = null;
        nsTricks = 0;
        ewTricks = 0;
        winningSeat = -1;
        int round = 0;
        while (true)
        {
            int top = -1;
            for (int i = 0; i < n; i++)
                if (!gone[i] && tableSeats[i] > -1) { top = i; break; }
            if (top < 0) break;
            Round entry = new Round();
            entry.highIndex = top;
            entry.winner = tableSeats[top];
            gone[top] = true;
            for (int k = 1; k < 4; k++)
            {
                int s = (seat + k) % 4;
                if (s == entry.winner) s = seat;
                for (int i = n - 1; i >= 0; i--)
                    if (!gone[i] && tableSeats[i] == s)
                    {
                        gone[i] = true;
                        if (entry.midIndex < 0) entry.midIndex = i;
                        else if (entry.lowIndex < 0 || i > entry.lowIndex) entry.lowIndex = i;
                        break;
                    }
            }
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

    private String describeLine()
    {
        String line = SEAT_LETTERS[seat] + " leads:";
        for (int s = 0; s < 4; s++) line = line + " " + SEAT_LETTERS[s] + "=" + tricksBySeat[s];
        return line + "  N/S " + nsTricks + " E/W " + ewTricks;
    }

    public void describeTo(Vector<DisplayItem> lines, int nspcs, TrickCount previous, int headerIndent, int bodyIndent)
    {
        String line = describeLine();
        if (previous != null)
            line = StringUtil2.padRight(line, nspcs == 3 ? 45 : 35) + previous.describeLine();
        lines.addElement(new DisplayItem("\n"));
        lines.addElement(new DisplayItem(line, bodyIndent));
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
