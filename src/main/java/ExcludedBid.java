/**
 * ExcludedBid: rule term for a call the rule rules out ("not 1NT"); a
 * condition on an excluded bid never makes that bid live.
 */
public class ExcludedBid extends AbstractTerm
{
    public ExcludedBid(String call)
    {
        super("not " + call);
        value = Bid3.callOf(call);
    }

    public static void checkRejected(ParseState state)
    {
        if (state.remaining() < 2 || !"not".equals(state.tokens[state.position])) return;
        String call = Bid3.callOf(state.tokens[state.position + 1]);
        // callOf gives "" for a word that is no call; then nothing is consumed and no result is
        // set.
        if (!call.equals(""))
        {
            state.position += 2;
            state.result = new ExcludedBid(call);
        }
    }
}
