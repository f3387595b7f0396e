/**
 * CardGroup: rule term for a group of suits - "major" (hearts and
 * spades), "minor" (clubs and diamonds), "red" or "black" suits.
 */
public class CardGroup extends AbstractTerm
{
    /**
     * GROUP_WORDS and GROUP_SUITS share one index: "major" at 0 maps to suits {2, 3}, which are
     * hearts and spades.
     */
    public static final String[] GROUP_WORDS = {"major", "minor", "red", "black"};
    // the suits of each group, by suit number
    public static final int[][] GROUP_SUITS = {{2, 3}, {0, 1}, {1, 2}, {0, 3}};

    private int group;

    /**
     * The term's value is its own name and it is marked evaluated when built, so it needs no game
     * state to produce a value.
     */
    public CardGroup(String name, int group)
    {
        super(name);
        this.group = group;
        value = name;
        evaluated = true;
    }

    public int[] getSuits()
    {
        return GROUP_SUITS[group];
    }

    public boolean contains(int suit)
    {
        // Every group holds exactly two suits, so checking both entries is enough. For example
        // "red" (group 2) holds {1, 2}, so contains(1) is true and contains(0) is false.
        return suit == GROUP_SUITS[group][0] || suit == GROUP_SUITS[group][1];
    }

    public String getSuitName()
    {
        return name;
    }

    public static void checkRejected(ParseState state)
    {
        if (state.remaining() < 1) return;
        // A leading "a" is skipped only when another token follows it.
        int first = (state.remaining() > 1 && state.tokens[state.position] == "a") ? state.position + 1 : state.position;   // "a major suit"
        String word = state.tokens[first].toLowerCase();
        // One trailing "s" is dropped, so "majors" matches "major".
        if (word.endsWith("s")) word = word.substring(0, word.length() - 1);
        for (int g = 0; g < GROUP_WORDS.length; g++)
            if (word.equals(GROUP_WORDS[g]))
            {
                // The name keeps the token's own case, because only the copy used for matching was
                // lowercased.
                String text = (first > state.position ? "a " : "") + state.tokens[first];
                state.position = first + 1;
                // A following "suit" or "suits" is taken into the name. For example "a major suit"
                // gives that whole name and moves the position three tokens on.
                if (state.remaining() > 0 && (state.tokens[state.position] == "suit" || state.tokens[state.position] == "suits"))
                    text = text + " " + state.tokens[state.position++];
                state.result = new CardGroup(text, g);
                return;
            }
    }
}
