/**
 * CardRef2: rule term for a card pattern in a holding, such as "AK",
 * "KQx" or "Axx" (x for any small card below ten).
 */
public class CardRef2 extends AbstractTerm
{
    public static final String PATTERN_CHARACTERS = "AKQJT98765432X";

    private String pattern;
    private BridgePlayer player;

    public CardRef2(String pattern)
    {
        super(pattern);
        this.pattern = pattern;
    }

    public String getName()
    {
        return pattern;
    }

    public String getText()
    {
        return pattern;
    }

    public String getCallText()
    {
        return pattern;
    }

    public void apply(BridgePlayer player)
    {
        this.player = player;
    }

    // the pattern chosen in the card pattern dialog
    public void storePattern(RuleSet2 ruleset, Object editor, DisplayItem item)
    {
        pattern = item.text.trim().toUpperCase();
        name = pattern;
    }

    // a case's card is chosen from the ranks
    public String[] listOptions(RuleSet2 ruleset, DisplayItem item)
    {
        return RANK_NAMES;
    }

    public boolean checkSupport(RuleSet2 ruleset, EditorFrame editor, DisplayItem item)
    {
        storePattern(ruleset, editor, item);
        return true;
    }

    public static boolean isPattern(String word)
    {
        if (word.length() == 0) return false;
        String w = word.toUpperCase();
        for (int i = 0; i < w.length(); i++)
            if (PATTERN_CHARACTERS.indexOf(w.charAt(i)) < 0) return false;
        return true;
    }

    public static void checkRejected(ParseState state)
    {
        if (state.remaining() < 1) return;
        String word = state.tokens[state.position];
        // honours are written in capitals ("AK", "KQx"), so plain words such as "a" or "at" are left alone
        if (isPattern(word) && word.replace("x", "").equals(word.replace("x", "").toUpperCase())
            && word.replace("x", "").length() > 0 && Character.isUpperCase(word.charAt(0)))
        {
            state.position++;
            state.result = new CardRef2(word.toUpperCase());
        }
    }
}
