/**
 *  NameFormatter writes the names of rules and questions: a name with single
 *  spaces, a text in display form, and the short code of a name (its
 *  initials, upper case).
 */
public class NameFormatter
{
    /** The text with single spaces and no spaces at the ends. */
    public static String normalize(String text)
    {
        return StringUtil2.formatText(text);
    }

    /** The text with its underscores written as spaces. */
    public static String format(String text)
    {
        return text.replace('_', ' ');
    }

    /** The initials of the words of a name, in upper case ("high card points" -> "HCP"). */
    public static String toShortCode(String name)
    {
        String[] words = normalize(name).split(" ");
        StringBuffer code = new StringBuffer();
        for (int i = 0; i < words.length; i++)
            if (words[i].length() > 0) code.append(Character.toUpperCase(words[i].charAt(0)));
        return code.toString();
    }
}
