import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  StringUtil2 holds the text helpers used all over the program: the words
 *  (tokens) of a space separated string counted from 1, look-ups of a name in
 *  a table of names (the index from 0, or -1), padding to a width, case,
 *  number words, and the indent and message count that start trace lines.
 */
public class StringUtil2
{
    private static final String[] NUMBER_WORDS = { "zero", "one", "two", "three", "four",
        "five", "six", "seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen",
        "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen" };
    private static final String[] TENS_WORDS = { "", "", "twenty", "thirty", "forty",
        "fifty", "sixty", "seventy", "eighty", "ninety" };
    private static final String[] ORDINAL_WORDS = { "zeroth", "first", "second", "third",
        "fourth", "fifth", "sixth", "seventh", "eighth", "ninth", "tenth", "eleventh",
        "twelfth", "thirteenth" };
    private static final String[] SEAT_WORDS = { "North", "East", "South", "West" };
    private static final String RANK_CHARS = "23456789TJQKA";

    /** The words of a text, split at white space. */
    private static String[] words(String text)
    {
        // A null text reads as no words, so every word helper treats null like "".
        if (text == null) return new String[0];
        // The default delimiters are space, tab, newline, carriage return and form feed, so runs
        // of any of them separate words.
        StringTokenizer st = new StringTokenizer(text);
        String[] result = new String[st.countTokens()];
        for (int i = 0; i < result.length; i++) result[i] = st.nextToken();
        return result;
    }

    /** The number of words in the text. */
    public static int wordCount(String text)
    {
        return words(text).length;
    }

    public static int countWords(String text) { return wordCount(text); }
    public static int countTokens(String text) { return wordCount(text); }
    public static int tokenCount(String text) { return wordCount(text); }
    public static int countItems(String text) { return wordCount(text); }
    public static int countBids(String text) { return wordCount(text); }
    /**
     * This is the word count, which is also the position from 1 of the last word.
     */
    public static int lastIndex(String text) { return wordCount(text); }

    /** The word at the position (from 1), or "" past the end. */
    public static String wordAt(String text, int index)
    {
        String[] w = words(text);
        // Positions start at 1, so 0 and negative positions give "". The word is interned, so
        // equal words come back as the same String instance.
        return (index >= 1 && index <= w.length) ? w[index - 1].intern() : "";
    }
    public static String word(String text, int index) { return wordAt(text, index); }
    public static String getWord(String text, int index) { return wordAt(text, index); }
    public static String getToken(String text, int index) { return wordAt(text, index); }
    public static String getItem(String text, int index) { return wordAt(text, index); }
    public static String getPart(String text, int index) { return wordAt(text, index); }
    public static String tokenAt(String text, int index) { return wordAt(text, index); }
    /**
     * Despite the name, this takes a position and returns that word, like wordAt.
     */
    public static String firstToken(String text, int index) { return wordAt(text, index); }
    public static String textFrom(String text, int index) { return wordAt(text, index); }
    public static String bidAt(String text, int index) { return wordAt(text, index); }
    public static String getSessionBidAt(String text, int index) { return wordAt(text, index); }

    public static String lastWord(String text)
    {
        // An empty or null text has no words, so the position is 0 and the result is "".
        return wordAt(text, wordCount(text));
    }

    public static String lastCallOf(String text) { return lastWord(text); }

    /** The words from the position (from 1) to the end, joined by single spaces. */
    public static String restFrom(String text, int index)
    {
        String[] w = words(text);
        StringBuffer sb = new StringBuffer();
        // The index is a position from 1, not a count to skip: restFrom("1C pass 1H", 2) gives
        // "pass 1H". Values below 1 start at the first word. A position past the end gives "".
        for (int i = Math.max(1, index); i <= w.length; i++) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(w[i - 1]);
        }
        return sb.toString().intern();
    }
    public static String bidsFrom(String text, int index) { return restFrom(text, index); }
    /**
     * Like restFrom, skipTokens(t, 1) returns every word, so the words dropped are one fewer than
     * the argument.
     */
    public static String skipTokens(String text, int index) { return restFrom(text, index); }
    public static String stripPrefix(String text, int count) { return restFrom(text, count); }
    /**
     * Drops the first word: "1C pass 1H" becomes "pass 1H".
     */
    public static String removeFirstCall(String text) { return restFrom(text, 2); }

    /** The first words (up to the count), joined by single spaces. */
    public static String leadingWords(String text, int count)
    {
        String[] w = words(text);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < count && i < w.length; i++) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(w[i]);
        }
        return sb.toString().intern();
    }
    public static String bidsUpTo(String text, int count) { return leadingWords(text, count); }

    public static String withoutLastBid(String text)
    {
        // For empty text the count is -1, and leadingWords then returns "".
        return leadingWords(text, wordCount(text) - 1);
    }

    /** The position (from 1) of the word in a space separated list, or 0. */
    public static int indexOfValue(String word, String list)
    {
        String[] w = words(list);
        for (int i = 0; i < w.length; i++)
            if (w[i].equalsIgnoreCase(word)) return i + 1;
        return 0;
    }
    public static int indexOf(String word, String list) { return indexOfValue(word, list); }
    public static int indexOfText(String word, String list) { return indexOfValue(word, list); }

    /** The position (from 1) of the word starting with the prefix, or -1. */
    public static int indexOfPrefix(String prefix, String text)
    {
        String[] w = words(text);
        for (int i = 0; i < w.length; i++)
            if (w[i].startsWith(prefix)) return i + 1;
        return -1;
    }

    public static String substringFrom(String text, int index)
    {
        // An index at or past the end gives "", and a negative index starts at 0.
        if (text == null || index >= text.length()) return "";
        return text.substring(Math.max(0, index)).intern();
    }
    // the first word(s) of a node name, as BidNode.endsWithDot reads a numbered header ("1. Openings")
    public static String skipPrefix(String text, int count) { return leadingWords(text, count); }
    public static String dropChars(String text, int count) { return substringFrom(text, count); }

    public static String left(String text, int count)
    {
        // The text must not be null. The count must not be negative when the text is longer than
        // the count.
        return text.length() <= count ? text : text.substring(0, count);
    }
    public static String truncate(String text, int count) { return left(text, count); }
    public static String abbreviate(String text, int count) { return left(text, count); }

    public static String trimEnd(String text)
    {
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) end--;
        return text.substring(0, end);
    }

    public static String replaceChars(String text, String from, String to)
    {
        // The from text is matched literally, not as a regular expression, and every occurrence is
        // replaced.
        return text.replace(from, to);
    }

    /** The text with its first letter in upper case. */
    public static String capitalize(String text)
    {
        if (text == null || text.length() == 0) return text;
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
    public static String capitalizeFirst(String text) { return capitalize(text); }
    public static String formatName(String text) { return capitalize(text); }

    /** The text in lower case with its first letter in upper case ("NORTH" -> "North"). */
    public static String titleCase(String text)
    {
        if (text == null || text.length() == 0) return text;
        return text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
    }

    /** The text with its white space runs made single spaces. */
    public static String formatText(String text)
    {
        // Rebuilding from the words turns each white space run into a single space and trims both
        // ends.
        return restFrom(text, 1);
    }
    public static String toDisplay(String text) { return formatText(text); }
    public static String format(String text) { return formatText(text); }

    /** The text with the characters that HTML reserves written as entities. */
    public static String escapeHtml(String text)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                // Each character is handled once, so an ampersand in an entity that was just
                // written is never escaped again.
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    public static String escape(String text) { return escapeHtml(text); }

    public static String repeat(String text, int count)
    {
        StringBuffer sb = new StringBuffer();
        // A count of zero or less gives "".
        for (int i = 0; i < count; i++) sb.append(text);
        return sb.toString();
    }

    /** The text with spaces added on the right up to the width. */
    public static String padRight(String text, int width)
    {
        // A longer text is returned whole; this never cuts.
        return text.length() >= width ? text : text + repeat(" ", width - text.length());
    }
    public static String pad(String text, int width) { return padRight(text, width); }
    public static String padTo(String text, int width) { return padRight(text, width); }
    public static String padString(String text, int width) { return padRight(text, width); }

    /** The text cut or padded to exactly the width. */
    public static String fixWidth(String text, int width)
    {
        // The text is cut first and then padded: "Spades" at 4 gives "Spad", and "NT" gives "NT
        // ".
        return padRight(left(text, width), width);
    }

    public static String fitWidth(String text, int width) { return fixWidth(text, width); }

    /** The text with the fill character added on the left up to the width. */
    public static String padLeft(String text, int width, char fill)
    {
        StringBuffer sb = new StringBuffer();
        // A longer text is returned whole. For example, padLeft(7, 3, '0') gives "007".
        for (int i = text.length(); i < width; i++) sb.append(fill);
        return sb.append(text).toString();
    }
    public static String padLeft(String text, int width) { return padLeft(text, width, ' '); }

    public static String padLeft(int value, int width)
    {
        return padLeft(Integer.toString(value), width, ' ');
    }

    public static String padLeft(int value, int width, char fill)
    {
        return padLeft(Integer.toString(value), width, fill);
    }

    public static String padNumber(int value, int width) { return padLeft(value, width); }
    public static String pad(String text, int width, char fill) { return padLeft(text, width, fill); }

    /** The number of digits of the number. */
    public static int digitCount(int value)
    {
        return Integer.toString(Math.abs(value)).length();
    }

    /** The number with the given count of decimals. */
    public static String formatNumber(double value, int decimals)
    {
        // String.format uses the default locale, so the separator may be a comma. For example,
        // (3.14159, 2) gives "3.14". The decimals must not be negative.
        return String.format("%." + decimals + "f", value);
    }

    /** The index of the name in the table (ignoring case), or -1. */
    public static int indexIn(String name, String[] table)
    {
        // A null table entry never matches, because equalsIgnoreCase(null) is false.
        if (name == null || table == null) return -1;
        for (int i = 0; i < table.length; i++)
            if (name.equalsIgnoreCase(table[i])) return i;
        return -1;
    }
    public static int indexOf(String name, String[] table) { return indexIn(name, table); }
    public static int indexOfValue(String name, String[] table) { return indexIn(name, table); }
    public static int indexOfString(String name, String[] table) { return indexIn(name, table); }
    public static int indexOfName(String name, String[] table) { return indexIn(name, table); }
    public static int indexOfLabel(String name, String[] table) { return indexIn(name, table); }
    public static int indexOfOption(String name, String[] table) { return indexIn(name, table); }
    public static int indexOfItem(String name, String[] table) { return indexIn(name, table); }
    public static int indexOfWord(String name, String[] table) { return indexIn(name, table); }
    public static int indexOfIgnoreCase(String name, String[] table) { return indexIn(name, table); }
    public static int indexInList(String name, String[] table) { return indexIn(name, table); }
    public static int indexOfSeat(String name, String[] table) { return indexIn(name, table); }
    public static int seatIndexOf(String name, String[] table) { return indexIn(name, table); }
    public static int lookup(String name, String[] table) { return indexIn(name, table); }
    public static int findIndex(String name, String[] table) { return indexIn(name, table); }
    public static int operatorIndex(String name, String[] table) { return indexIn(name, table); }
    public static int operatorIndexOf(String name, String[] table) { return indexIn(name, table); }

    /** The index of the name in either table (the first one found), or -1. */
    public static int indexOfEither(String name, String[] table, String[] other)
    {
        // The first table wins when both hold the name. The index does not say which table
        // matched.
        int i = indexIn(name, table);
        return i >= 0 ? i : indexIn(name, other);
    }
    public static int indexOfAny(String name, String[] table, String[] other) { return indexOfEither(name, table, other); }
    public static int indexOfKey(String name, String[] table, String[] other) { return indexOfEither(name, table, other); }
    public static int indexOfSuit(String name, String[] table, String[] other) { return indexOfEither(name, table, other); }
    public static int findSuitIndex(String name, String[] table, String[] other) { return indexOfEither(name, table, other); }
    public static int relationIndex(String name, String[] table, String[] other) { return indexOfEither(name, table, other); }
    public static int indexIn(String name, String[] table, String[] other) { return indexOfEither(name, table, other); }
    public static int indexOf(String name, String[] table, String[] other) { return indexOfEither(name, table, other); }
    public static int indexOfString(String name, String[] table, String[] other) { return indexOfEither(name, table, other); }

    /** True when the name is in the table (ignoring case). */
    public static boolean contains(String name, String[] table)
    {
        return indexIn(name, table) >= 0;
    }

    /** True when the list holds the rule node or one that reads the same. */
    public static boolean contains(Vector<? extends Rule> list, Rule node)
    {
        for (int i = 0; i < list.size(); i++)
            if (list.elementAt(i) == node || list.elementAt(i).describe().equals(node.describe())) return true;
        return false;
    }
    public static boolean containsString(String name, String[] table) { return contains(name, table); }
    public static boolean containsOption(String name, String[] table) { return contains(name, table); }

    /** True when the call is none of the table's calls (pass, double, redouble): a bid at a level, as a deal's window asks. */
    public static boolean containsIn(String name, String[] table)
    {
        // This is the negation of contains, so a null name, which is never found, gives true.
        return !contains(name, table);
    }

    public static boolean containsWord(String name, String[] table) { return contains(name, table); }
    public static boolean containsName(String name, String[] table) { return contains(name, table); }
    public static boolean isInList(String name, String[] table) { return contains(name, table); }
    public static boolean isInSet(String name, String[] table) { return contains(name, table); }
    public static boolean isListed(String name, String[] table) { return contains(name, table); }
    public static boolean isMember(String name, String[] table) { return contains(name, table); }
    public static boolean isOneOf(String name, String[] table) { return contains(name, table); }
    public static boolean isCounterName(String name, String[] table) { return contains(name, table); }
    public static boolean matches(String name, String[] table) { return contains(name, table); }
    public static boolean matchesString(String name, String[] table) { return contains(name, table); }
    public static boolean matchesKey(String name, String[] table) { return contains(name, table); }
    public static boolean matchesPass(String name, String[] table) { return contains(name, table); }
    public static boolean matchesRightSide(String name, String[] table) { return contains(name, table); }
    public static boolean matchesSuitName(String name, String[] table) { return contains(name, table); }
    public static boolean sameString(String name, String[] table) { return contains(name, table); }

    public static boolean sameString(String name, String other)
    {
        // A null on either side gives false.
        return name != null && name.equalsIgnoreCase(other);
    }

    public static boolean isSame(String name, String[] table) { return contains(name, table); }
    public static boolean isSame(String name, String other) { return sameString(name, other); }

    public static boolean containsName(String name, String[] table, String[] other)
    {
        return contains(name, table) || contains(name, other);
    }

    /** True when the name starts with one of the prefixes in the table. */
    public static boolean matchesAny(String name, String[] table)
    {
        if (name == null) return false;
        for (int i = 0; i < table.length; i++)
            if (name.toLowerCase().startsWith(table[i].toLowerCase())) return true;
        return false;
    }
    public static boolean containsAny(String name, String[] table) { return matchesAny(name, table); }
    public static boolean startsWithAny(String name, String[] table) { return matchesAny(name, table); }

    /** The label in the table that stands for the key ("key" or "key ..."), or the key. */
    public static String formatKey(String key, String[] table)
    {
        for (int i = 0; i < table.length; i++)
            if (table[i].equalsIgnoreCase(key)
                || (key != null && table[i].regionMatches(true, 0, key + " ", 0, key.length() + 1))) return table[i];
        // A null key matches no label and comes back as null.
        return key;
    }

    /** True when the description does not mention the word: RuleShowSetView highlights
     *  (and counts) the groups whose description mentions every highlight word. */
    public static boolean matchesConvention(String convention, String description)
    {
        // A null description counts as not mentioning the word. The convention must not be null.
        return description == null || description.toLowerCase().indexOf(convention.toLowerCase()) < 0;
    }

    /** The rank (0 = 2 .. 12 = ace) of a card word such as "HK" or "king of hearts", or -1. */
    public static int parseRank(String card, String[] suitNames, String[] rankNames)
    {
        String[] w = words(card);
        // Whole-word names come first. rankNames must be ordered from two to ace, because its
        // index is taken as the rank.
        for (int i = 0; i < w.length; i++) {
            int r = indexIn(w[i], rankNames);
            if (r >= 0) return r;
        }
        String s = card.trim().toUpperCase();
        // The scan runs from the end, so the last rank letter wins and the suit goes before it
        // ("HK" gives 11). A ten must be written "T", because neither "1" nor "0" is a rank
        // letter.
        for (int i = s.length() - 1; i >= 0; i--) {
            int r = RANK_CHARS.indexOf(s.charAt(i));
            if (r >= 0) return r;
        }
        return -1;
    }

    /** A label such as "North" for a player number 0-3. */
    public static String playerLabel(int player)
    {
        // The double modulo keeps negative numbers in 0..3: -1 gives "West" and 5 gives "East".
        return SEAT_WORDS[((player % 4) + 4) % 4];
    }

    /** A name written as a label: words split at '_' and capitalized. */
    public static String labelFor(String name)
    {
        // Only the first letter is raised: "jacoby_transfer" gives "Jacoby transfer".
        return capitalize(name.replace('_', ' '));
    }

    /** A name cut to the count of characters and trimmed (spaces made '_'). */
    public static String normalize(String text, int minLength)
    {
        // The text is trimmed and kept whole. It becomes "" when it is shorter than minLength, so
        // normalize("  ab ", 3) gives "".
        String s = text.trim();
        return s.length() < minLength ? "" : s;
    }

    /** A name in lower case with single spaces. */
    public static String normalize(String text)
    {
        // Runs of white space are collapsed before the text is lowered, so names that differ only
        // in spacing or case compare equal.
        return formatText(text).toLowerCase();
    }

    /** "AM" or "PM" from a time text such as "2:06:34 PM", or "". */
    public static String meridiem(String text)
    {
        String[] w = words(text);
        for (int i = 0; i < w.length; i++)
            if (w[i].equalsIgnoreCase("AM") || w[i].equalsIgnoreCase("PM")) return w[i].toUpperCase();
        return "";
    }

    /** Sorts the names alphabetically, ignoring case. */
    public static void sortNames(String[] names)
    {
        // The array is sorted in place and must hold no null names.
        Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
    }

    /** Moves the first line of up to the width from parts[0] into parts[1], breaking at a space. */
    public static void wrapLine(String[] parts, int width)
    {
        // parts[0] holds the text still to wrap and parts[1] receives the line, so the array needs
        // at least two entries. Calling this until parts[0] is "" wraps the whole text.
        String text = parts[0];
        if (text.length() <= width) {
            parts[1] = text;
            parts[0] = "";
            return;
        }
        // The search runs back from index width, so a space exactly at width still gives a full
        // line: "one two three" at width 7 becomes "one two", leaving "three". With no space, or
        // only a leading one, the text is cut hard at width.
        int cut = text.lastIndexOf(' ', width);
        if (cut <= 0) cut = width;
        parts[1] = text.substring(0, cut);
        parts[0] = text.substring(cut).trim();
    }
    public static void splitAt(String[] parts, int width) { wrapLine(parts, width); }

    /** The number in words ("three", "twenty-one"); numbers of 100 and more as digits. */
    public static String toWords(int value)
    {
        if (value < 0 || value >= 100) return Integer.toString(value);
        // NUMBER_WORDS covers 0..19, so it is indexed directly here.
        if (value < 20) return NUMBER_WORDS[value];
        // TENS_WORDS starts with two empty entries, so value / 10 indexes it for 20..99: 21 gives
        // "twenty-one" and 40 gives "forty".
        String tens = TENS_WORDS[value / 10];
        return value % 10 == 0 ? tens : tens + "-" + NUMBER_WORDS[value % 10];
    }

    /** The ordinal word ("first", "second", ...) or "21st" style past thirteen. */
    public static String toOrdinal(int value)
    {
        // Words are used up to thirteen. Past that, 11..13 in the last two digits keep "th": 21
        // gives "21st", 112 gives "112th" and 122 gives "122nd".
        if (value >= 0 && value < ORDINAL_WORDS.length) return ORDINAL_WORDS[value];
        int mod100 = value % 100;
        String suffix = "th";
        if (mod100 < 11 || mod100 > 13) {
            if (value % 10 == 1) suffix = "st";
            else if (value % 10 == 2) suffix = "nd";
            else if (value % 10 == 3) suffix = "rd";
        }
        return value + suffix;
    }

    /** The indent of a debug message: two spaces for each level of BridgeGameLauncher.messageCount. */
    public static String indent() { return repeat("  ", BridgeGameLauncher.messageCount); }
    public static String indentString() { return indent(); }
    public static String indentation() { return indent(); }
    public static String indentPrefix() { return indent(); }
    public static String getIndent() { return indent(); }
    public static String messageCount() { return indent(); }
    public static String logPrefix() { return indent(); }
    public static String getLogPrefix() { return indent(); }

    /** A short identity for an object in trace lines. */
    public static String hashCode(Object object)
    {
        // This is an identity hash, so two objects with equal content still print differently.
        return object == null ? "null" : Integer.toHexString(System.identityHashCode(object));
    }

    /** Starts the debug messages and the trace afresh, with no indent. */
    public static void initLabels()
    {
        // Resetting the count makes indent() return "" again.
        BridgeGameLauncher.messageCount = 0;
        DebugTrace.setLevel(0);
    }
}
