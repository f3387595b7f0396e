/**
 *  DebugTrace keeps the indentation of the debug trace output: prefix (also
 *  tracePrefix) is the current indent, which indent/unindent, the sections and
 *  setLevel move.  resetLines/endLines set the indent aside while a block of
 *  table lines is built, and put it back after.
 */
public class DebugTrace
{
    public static boolean traceOn = false;
    public static boolean traceLogged = false;
    public static String prefix = "";
    public static String tracePrefix = "";

    private static int level = 0;
    private static int savedLevel = 0;

    public static void setLevel(int newLevel)
    {
        level = Math.max(0, newLevel);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < level; i++) sb.append(' ');
        prefix = sb.toString();
        tracePrefix = prefix;
    }

    public static void indent()
    {
        setLevel(level + 2);
    }

    public static void unindent()
    {
        setLevel(level - 2);
    }

    public static void startSection() { indent(); }

    public static void endSection() { unindent(); }

    public static void resetLines()
    {
        savedLevel = level;
        setLevel(0);
    }

    public static void endLines() { setLevel(savedLevel); }
}
