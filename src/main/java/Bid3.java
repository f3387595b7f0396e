/**
 * Bid3: rule term for one call written out - "1C" to "7NT", "pass",
 * "double" or "redouble".  Its label is the call.
 */
public class Bid3 extends BidItem2
{
    public Bid3(String call)
    {
        super(call);
        value = call;
        evaluated = true;
    }

    // the call the word names, in the deal file spelling ("1C", "3N", "P", "X", "XX"), or ""
    public static String callOf(String word)
    {
        String w = word.toUpperCase();
        if (w.equals("PASS")) return "P";
        if (w.equals("DOUBLE")) return "X";
        if (w.equals("REDOUBLE")) return "XX";
        if (w.length() >= 2 && w.charAt(0) >= '1' && w.charAt(0) <= '7')
        {
            String strain = w.substring(1);
            if (strain.equals("NT")) strain = "N";
            if (strain.length() == 1 && "CDHSN".indexOf(strain.charAt(0)) >= 0)
                return w.charAt(0) + strain;
        }
        return "";
    }

    public static void checkRejected(ParseState state)
    {
        if (state.remaining() < 1) return;
        String call = callOf(state.tokens[state.position]);
        if (!call.equals(""))
        {
            state.position++;
            state.result = new Bid3(call);
        }
    }
}
