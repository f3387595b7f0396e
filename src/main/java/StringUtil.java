import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  StringUtil holds the small text tests on bids and suit names: the calls of
 *  a space separated bidding string, blank tests, suit and strain names and
 *  their rank (clubs < diamonds < hearts < spades < notrump).
 */
public class StringUtil
{
    private static final String[] STRAINS = { "Clubs", "Diamonds", "Hearts", "Spades", "Notrump" };

    /** The number of calls in a space separated bidding string. */
    public static int countBids(String bids)
    {
        if (bids == null) return 0;
        return new StringTokenizer(bids).countTokens();
    }

    /** The call at the given position (from 1) of a bidding string, or "". */
    public static String bidAt(String bids, int index)
    {
        if (bids == null) return "";
        StringTokenizer st = new StringTokenizer(bids);
        for (int i = 1; st.hasMoreTokens(); i++) {
            String token = st.nextToken();
            if (i == index) return token;
        }
        return "";
    }

    public static boolean hasText(String text)
    {
        return text != null && text.trim().length() > 0;
    }

    public static boolean isBlank(String text)
    {
        return !hasText(text);
    }

    public static boolean sameText(String a, String b)
    {
        if (a == null || b == null) return a == b;
        return a.trim().equalsIgnoreCase(b.trim());
    }

    /** The index of the name in the list (ignoring case), or -1. */
    public static int indexIn(String name, String[] list)
    {
        if (name == null) return -1;
        for (int i = 0; i < list.length; i++)
            if (name.equalsIgnoreCase(list[i])) return i;
        return -1;
    }

    /** The strain index 0-4 (clubs..notrump) of a suit or strain name, or -1. */
    private static int strainIndex(String name)
    {
        if (name == null) return -1;
        String s = name.trim().toLowerCase();
        if (s.length() == 0) return -1;
        if (s.startsWith("n")) return 4;
        switch (s.charAt(0)) {
            case 'c': case '\u2663': return 0;
            case 'd': case '\u2666': return 1;
            case 'h': case '\u2665': return 2;
            case 's': case '\u2660': return 3;
        }
        return -1;
    }

    /** True for the name of one of the four suits. */
    public static boolean isSuit(String name)
    {
        int i = indexIn(name, STRAINS);
        return i >= 0 && i < 4;
    }

    public static boolean isSuitName(String name)
    {
        return isSuit(name);
    }

    /** True for the name of a strain a bid can name (a suit or notrump). */
    public static boolean isCall(String name)
    {
        return indexIn(name, STRAINS) >= 0;
    }

    public static String normalizeSuit(String name)
    {
        int i = strainIndex(name);
        return i < 0 ? name : STRAINS[i];
    }

    public static String normalizeNotrump(String name)
    {
        return normalizeSuit(name);
    }

    /** True when the first suit index (clubs 0 .. notrump 4) is above the second. */
    public static boolean outranks(int suit, int other)
    {
        return suit > other;
    }

    /** True when the first suit ranks above the second. */
    public static boolean outranks(String suit, String other)
    {
        return strainIndex(suit) > strainIndex(other);
    }

    /** True when a new value agrees with the value set before. */
    public static boolean isConsistent(String lastResult, String value)
    {
        return isBlank(lastResult) || sameText(lastResult, value);
    }

    public static boolean supports(String currentValue, String value)
    {
        return isConsistent(currentValue, value);
    }

    /** The length of the text without its markup tags. */
    public static int visibleLength(String text)
    {
        int length = 0;
        boolean inTag = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '<') inTag = true;
            else if (c == '>' && inTag) inTag = false;
            else if (!inTag) length++;
        }
        return length;
    }

    /** Adds a line for each suit's holding, spades first. */
    public static void addHoldingLines(BidTableSource state, Vector<DisplayItem> items)
    {
        for (int j = 3; j >= 0; j--) {
            items.addElement(new DisplayItem(STRAINS[j] + ": " + state.getSuitBids(j).getDisplay()));
            items.addElement(new DisplayItem("\n"));
        }
    }
}
