/**
 *  PaddingUtil pads a number or a text on the left with spaces to a width.
 */
public class PaddingUtil
{
    public static String pad(String text, int width)
    {
        return StringUtil2.padLeft(text, width);
    }

    public static String pad(int value, int width)
    {
        return pad(Integer.toString(value), width);
    }
}
