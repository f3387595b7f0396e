/**
 *  IntParser reads whole numbers (and decimals) out of text such as the
 *  nedsbb.ini window sizes and the menu choices, falling back to a default
 *  when the text holds no number, and formats numbers back as text.
 */
public class IntParser
{
    /** The number in the text, or the default when there is none. */
    public static int parseInt(String text, int defaultValue)
    {
        if (text == null) return defaultValue;
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseInt(String text) { return parseInt(text, 0); }

    public static int parse(String text) { return parseInt(text, 0); }

    public static int parse(String text, int defaultValue) { return parseInt(text, defaultValue); }

    public static int toInt(String text) { return parseInt(text, 0); }

    public static int parseOrDefault(String text, int defaultValue) { return parseInt(text, defaultValue); }

    public static double parseOrDefault(String text, double defaultValue) { return parseDouble(text, defaultValue); }

    public static int orDefault(String text, int defaultValue) { return parseInt(text, defaultValue); }

    public static int valueOr(String text, int defaultValue) { return parseInt(text, defaultValue); }

    public static int valueOrDefault(String text, int defaultValue) { return parseInt(text, defaultValue); }

    public static int clamp(String text, int defaultValue) { return parseInt(text, defaultValue); }

    public static int clampToSize(String text, int defaultValue) { return parseInt(text, defaultValue); }

    /** The saved offset from the base added to the base, or Integer.MIN_VALUE when none was
     *  saved (the caller then places the window relative to the base). */
    public static int parseOffset(int base, String text)
    {
        int offset = parseInt(text, Integer.MIN_VALUE);
        return (offset == Integer.MIN_VALUE) ? offset : base + offset;
    }

    /** A popup choice's number: the index from 0 of its button (SuggestionPopup's action command), or -1. */
    public static int parseIndex(String text)
    {
        return isInteger(text) ? parseInt(text, -1) : -1;
    }

    public static double parseDouble(String text, double defaultValue)
    {
        if (text == null) return defaultValue;
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean isInteger(String text)
    {
        if (text == null) return false;
        try {
            Integer.parseInt(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNumber(String text)
    {
        if (text == null) return false;
        try {
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A number as text: whole numbers without a decimal point. */
    public static String format(double value)
    {
        if (value == Math.rint(value) && !Double.isInfinite(value)) return Long.toString((long) value);
        return Double.toString(value);
    }

    public static String formatNumber(double value) { return format(value); }
}
