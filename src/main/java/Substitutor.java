/**
 *  Substitutor rewrites the text of a condition or a choice: it puts values
 *  in place of names (a rule set's symbols, synonyms, abbreviations and
 *  aliases) and fills the placeholder phrases ("the first seat", "a suit
 *  attribute", ...) with the names that stand for them; an empty value leaves
 *  its phrase as it is.  The text comes back with single spaces, or "" when
 *  nothing is left.
 */
public class Substitutor
{
    private static final String[] PLACEHOLDERS = { "the first seat", "the second seat",
        "a player", "a suit", "a number", "a suit attribute", "a boolean variable", "a position" };
    /** The placeholders by length, the longer first: "a suit attribute" is filled before "a suit". */
    private static final int[] LONGER_FIRST = { 6, 5, 1, 0, 7, 2, 4, 3 };
    /** The condition editor's choices that stand for a phrase of the rules, and that phrase as the first commit
     *  spells it (ConditionEditor.applySuitSetting and applyVariableSetting, the help pages); a suit is the longest suit. */
    private static final String[][] SPELLINGS = {
        {"a suit by name", "Spades"}, {"a suit by nickname", "longest suit"}, {"a suit variable", "best suit"},
        {"a previously bid suit", "partner's first bid suit"}, {"a level variable", "best level"},
        {"a previous bid", "partner's first bid"},
        {"the length someone implied in a suit", "min length partner implied in longest suit"},
        {"suit length held by partnership", "min length we have in longest suit"},
        {"my holding in a suit", "my holding in longest suit"}, {"your holding in a suit", "your holding in longest suit"},
        {"a named card", "the Ace of Spades"}, {"my card in hand", "my highest card held in longest suit"},
        {"your card in hand", "your highest card held in longest suit"}, {"a card variable", "best card"},
        {"a card on a trick", "the card led on the current trick"}, {"a winning card", "the winning card on the current trick"},
        {"a forcing card", "my lowest card to force left opponent in longest suit"},
        {"a card that can be finessed", "my type 3 finesse in longest suit"},
        {"a card from possible tricks", "my lowest sure winner in longest suit"} };

    /** The text with single spaces, or "" when it is blank. */
    private static String finish(String text)
    {
        String result = StringUtil2.formatText(text);
        if (result.length() == 0) return "";
        return result;
    }

    /** The text (a choice spelled as the rules read it) with the placeholder phrases filled by the values, the longer phrase first;
     *  a suit attribute is named after the best suit, as the rules read it ("best suit strong"). */
    public static String substitute(String text, String... values)
    {
        String result = text;
        for (String[] spelling : SPELLINGS)
            if (spelling[0].equals(text)) result = spelling[1];
        for (int i : LONGER_FIRST) {
            if (i < values.length && values[i] != null && values[i].length() > 0)
                result = result.replace(PLACEHOLDERS[i],
                    PLACEHOLDERS[i].equals("a suit attribute") ? "best suit " + values[i] : values[i]);
        }
        return finish(result);
    }

    /** The text with each name (a whole word or phrase) replaced by its value. */
    public static String substitute(String text, String[] names, String[] values)
    {
        String result = " " + text + " ";
        for (int i = 0; i < names.length && i < values.length; i++) {
            if (names[i] != null && names[i].length() > 0)
                result = result.replace(" " + names[i] + " ", " " + values[i] + " ");
        }
        return finish(result);
    }

    /** The text of a set statement with the symbols replaced by their values and
     *  "the left side" and "the context" by the expression and the context. */
    public static String substitute(String text, String expression, String[] names, String[] values,
                                    String player, String suit, String context, String number, String scope)
    {
        String result = substitute(text, names, values);
        if (expression.length() > 0) result = result.replace("the left side", expression);
        if (context.length() > 0) result = result.replace("the context", context);
        return finish(result);
    }

    /** The text with the rule set's symbols replaced by their values. */
    public static String substitute(RuleSet2 rules, String text)
    {
        return substitute(text, rules.symbols.symbolNames, rules.symbols.symbolValues);
    }

    /** The name of the item a display item stands for: its source's text, or "". */
    public static String extractItemName(Object source)
    {
        if (source == null) return "";
        return finish(String.valueOf(source));
    }
}
