/**
 *  WordUtils works on the words of a phrase: the phrase without its last
 *  word, and the weight (number of words) of a phrase.
 */
public class WordUtils
{
    /** The phrase without its last word, or "" for a one-word phrase. */
    public static String dropLastWord(String phrase)
    {
        String p = phrase.trim();
        int space = p.lastIndexOf(' ');
        if (space < 0) return "";
        return p.substring(0, space).trim();
    }

    /** The number of words of the phrase. */
    public static int wordWeight(String phrase)
    {
        return StringUtil2.wordCount(phrase);
    }
}
