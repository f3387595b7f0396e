/**
 *  BidName is a rule term that names a call in words: "one club" .. "seven
 *  notrump", "pass", "double", "redouble".  Its value is the call in the deal
 *  file spelling ("1C", "7N", "P", "X", "XX").
 */
public class BidName extends AbstractTerm
{
    private static final String[] LEVEL_WORDS = { "one", "two", "three", "four", "five", "six", "seven" };
    private static final String[] STRAIN_WORDS = { "club", "diamond", "heart", "spade", "notrump" };
    private static final String[] STRAIN_LETTERS = { "C", "D", "H", "S", "N" };

    public BidName(String words, String call)
    {
        super(words);
        value = call;
        evaluated = true;
    }

    /** The call named by a strain word ("clubs", "club", "nt", ...), or -1. */
    private static int strainOf(String word)
    {
        String w = word.toLowerCase();
        if (w.equals("nt") || w.equals("no-trump") || w.equals("notrumps")) return 4;
        for (int i = 0; i < STRAIN_WORDS.length; i++)
            if (w.equals(STRAIN_WORDS[i]) || w.equals(STRAIN_WORDS[i] + "s")) return i;
        return -1;
    }

    public static void checkRejected(ParseState state)
    {
        if (state.remaining() < 1) return;
        String first = state.tokens[state.position].toLowerCase();
        String call = "";
        if (first.equals("pass")) call = "P";
        else if (first.equals("double")) call = "X";
        else if (first.equals("redouble")) call = "XX";
        if (!call.equals("")) {
            state.position++;
            state.result = new BidName(first, call);
            return;
        }
        if (state.remaining() < 2) return;
        int level = StringUtil2.indexIn(first, LEVEL_WORDS);
        int strain = strainOf(state.tokens[state.position + 1]);
        if (level >= 0 && strain >= 0) {
            String words = first + " " + state.tokens[state.position + 1].toLowerCase();
            state.position += 2;
            state.result = new BidName(words, (level + 1) + STRAIN_LETTERS[strain]);
        }
    }
}
