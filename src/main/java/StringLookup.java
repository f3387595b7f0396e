/**
 *  StringLookup finds a text in a table of texts.
 */
public class StringLookup
{
    /** The index of the text in the table, or -1. */
    public static int indexOf(String text, String[] table)
    {
        // The match is exact and case-sensitive, and the first match wins.
        for (int i = 0; i < table.length; i++)
            if (table[i].equals(text)) return i;
        return -1;
    }
}
