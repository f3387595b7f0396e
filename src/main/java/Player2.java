/**
 * Player2: rule term naming a seat - "north", "east", "south" or "west".
 */
public class Player2 extends AbstractTerm
{
    /**
     * The index of each word here is the seat number, so north is 0 and west is 3; getPlayer
     * passes that same number to the game table.
     */
    public static final String[] SEAT_WORDS = {"north", "east", "south", "west"};

    private int seat;

    public Player2(String name, int seat)
    {
        super(name);
        this.seat = seat;
        value = name;
        evaluated = true;
    }

    public int getSeatIndex()
    {
        return seat;
    }

    public BridgePlayer getPlayer()
    {
        // Null when no game table exists yet.
        return (BridgeGameLauncher.gameTable == null) ? null : BridgeGameLauncher.gameTable.getSeat(seat);
    }

    public static void checkRejected(ParseState state)
    {
        if (state.remaining() < 1) return;
        // Case is ignored: "North" gives seat 0, and the term keeps the lowercase word.
        String word = state.tokens[state.position].toLowerCase();
        for (int s = 0; s < 4; s++)
            if (word.equals(SEAT_WORDS[s]))
            {
                state.position++;
                state.result = new Player2(SEAT_WORDS[s], s);
                // On no match, position and result are left untouched.
                return;
            }
    }
}
