/**
 *  TextUtil reads and normalizes the texts of the rules: the suit choice
 *  named at the parser's position, a choice text in its canonical form, and
 *  the line breaks a text pane drops from a text.
 */
public class TextUtil
{
    /** The choice phrases a BidChoice names. */
    private static final String[][] CHOICE_TABLES = {
        Describable3.BASE_OPTIONS, Describable3.SUIT_OPTIONS,
        Describable3.DOUBLED_BASE_OPTIONS, Describable3.DOUBLED_SUIT_OPTIONS,
        Describable3.FIRST_CHOICE_OPTIONS, Describable3.SECOND_CHOICE_OPTIONS,
        Describable3.FIRST_CHOICE_DOUBLED_OPTIONS, Describable3.SECOND_CHOICE_DOUBLED_OPTIONS,
        Describable3.GENERAL_OPTIONS };

    /** The number of "\r\n" line breaks in the text (each shows as one character). */
    public static int countLineBreaks(String text)
    {
        int count = 0;
        for (int i = text.indexOf("\r\n"); i >= 0; i = text.indexOf("\r\n", i + 2))
            count++;
        return count;
    }

    /** The text in lower case with single spaces, or "" when it is blank. */
    public static String normalizeText(String text)
    {
        if (text == null) return "";
        String s = StringUtil2.formatText(text).toLowerCase();
        if (s.length() == 0) return "";
        return s.intern();
    }

    /** Reads the longest choice phrase at the parser's position; "" when there is none. */
    public static String readChoiceText(ParseState state)
    {
        for (int n = Math.min(5, state.tokens.length - state.position); n > 0; n--) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < n; i++) {
                if (i > 0) sb.append(' ');
                sb.append(state.tokens[state.position + i]);
            }
            String phrase = sb.toString();
            for (int t = 0; t < CHOICE_TABLES.length; t++) {
                int k = StringUtil2.indexIn(phrase, CHOICE_TABLES[t]);
                if (k >= 0) {
                    state.position += n;
                    return CHOICE_TABLES[t][k];
                }
            }
        }
        return "";
    }
}
