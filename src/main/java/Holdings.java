/**
 * Holdings: matches card patterns ("AK", "KQx") against the holdings
 * recorded for a seat, one row of holding texts per suit.
 */
public class Holdings
{
    // some holding in row index of tables fits the pattern
    public static boolean matches(int index, String pattern, String[][] tables)
    {
        if (tables == null || index < 0 || index >= tables.length || tables[index] == null) return false;
        for (int i = 0; i < tables[index].length; i++)
            if (tables[index][i] != null && fits(pattern, tables[index][i])) return true;
        return false;
    }

    // every honour of the pattern is held, and as many other cards as its x's
    public static boolean fits(String pattern, String holding)
    {
        String p = pattern.toUpperCase();
        String h = holding.toUpperCase().replace("10", "T");
        int small = 0;
        for (int i = 0; i < p.length(); i++)
        {
            char c = p.charAt(i);
            if (c == 'X') small++;
            else if (h.indexOf(c) < 0) return false;
        }
        int others = 0;
        for (int i = 0; i < h.length(); i++)
            if (Card.RANK_CHARACTERS.indexOf(h.charAt(i)) >= 0 && p.indexOf(h.charAt(i)) < 0) others++;
        return others >= small;
    }
}
