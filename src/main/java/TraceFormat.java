/**
 *  TraceFormat holds the indent that starts the trace lines of the value
 *  windows.
 */
public class TraceFormat
{
    public static String traceIndent = "  ";
}
