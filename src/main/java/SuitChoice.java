/**
 * SuitChoice: the suit part of a "<player> <suit> <level>" bid term -
 * "clubs" ... "notrump", "any suit", or "not <suit>".  suitCode is the
 * strain (0 clubs ... 4 notrump, -1 any); negated for "not".
 */
public class SuitChoice extends AbstractTerm
{
    public static final String[] SUIT_OPTIONS =
        {"clubs", "diamonds", "hearts", "spades", "notrump", "any suit"};

    public int suitCode;
    public boolean negated;

    public SuitChoice(String name, int suitCode, boolean negated)
    {
        super(name);
        this.suitCode = suitCode;
        this.negated = negated;
    }

    public boolean isUnspecified()
    {
        return suitCode < 0;
    }

    public String[] getSuitOptions()
    {
        return SUIT_OPTIONS;
    }

    public String getCallText()
    {
        return name;
    }

    public void apply(GameState state)
    {
        // An unspecified suit (code -1) gives an empty value instead of indexing SUIT_OPTIONS;
        // codes 0 to 4 give the strain's name.
        value = (suitCode < 0) ? "" : SUIT_OPTIONS[suitCode];
        evaluated = true;
    }

    /**
     * Matches a strain word or that word minus its last letter ("heart" for "hearts"), plus three
     * notrump spellings; it returns -2 rather than -1 on no match, so a failed lookup never looks
     * like the any-suit code.
     */
    public static int strainOf(String word)
    {
        String w = word.toLowerCase();
        if (w.equals("nt") || w.equals("notrumps") || w.equals("no-trump")) return 4;
        // The bound of 5 keeps "any suit" out of this lookup, since checkRejected handles it as
        // two tokens.
        for (int i = 0; i < 5; i++)
            if (w.equals(SUIT_OPTIONS[i]) || w.equals(SUIT_OPTIONS[i].substring(0, SUIT_OPTIONS[i].length() - 1)))
                return i;
        return -2;
    }

    public static void checkRejected(ParseState state)
    {
        if (state.remaining() < 1) return;
        int p = state.position;
        boolean not = false;
        // "not" is consumed only when a word follows it, so p stays inside the tokens.
        if (state.tokens[p] == "not" && state.remaining() > 1)
        {
            not = true;
            p++;
        }
        if (state.tokens[p] == "any" && p + 1 < state.tokens.length && state.tokens[p + 1] == "suit")
        {
            state.position = p + 2;
            state.result = new SuitChoice((not ? "not " : "") + "any suit", -1, not);
            return;
        }
        int code = strainOf(state.tokens[p]);
        // With no match, position and result stay untouched; for tokens "not hearts", p is 1, code
        // is 2, and position becomes 2.
        if (code >= 0)
        {
            state.position = p + 1;
            state.result = new SuitChoice((not ? "not " : "") + SUIT_OPTIONS[code], code, not);
        }
    }
}
