/**
 * LevelChoice: the level part of a "<player> <suit> <level>" bid term - a
 * level "1" to "7" (exact), or "lowest level" / "any level".
 */
public class LevelChoice extends AbstractTerm
{
    private int level;

    public LevelChoice(String name, int level)
    {
        super(name);
        this.level = level;
        // An exact level keeps its digit as the value, for example "4" gives "4", while "lowest
        // level" and "any level" are built with 0 and get an empty value.
        value = (level > 0) ? Integer.toString(level) : "";
    }

    public boolean isExact()
    {
        return level > 0;
    }

    public int getLevel()
    {
        return level;
    }

    public String getCallText()
    {
        return name;
    }

    public static void checkRejected(ParseState state)
    {
        if (state.remaining() < 1) return;
        String word = state.tokens[state.position];
        // Only a single digit from 1 to 7 counts, so "8" or "10" fall through to the two-word
        // check.
        if (word.length() == 1 && word.charAt(0) >= '1' && word.charAt(0) <= '7')
        {
            state.position++;
            state.result = new LevelChoice(word, word.charAt(0) - '0');
            return;
        }
        // When neither form matches, the cursor stays put and no result is set.
        if (state.remaining() >= 2 && (word.equals("lowest") || word.equals("any")) && "level".equals(state.tokens[state.position + 1]))
        {
            state.position += 2;
            state.result = new LevelChoice(word + " level", 0);
        }
    }
}
