/**
 * NoTrumpLevel: rule term for a bid named in a phrase such as "the suit
 * of 2C" - the call ("1C" ... "7NT"); applied to a seat it gives the
 * seat's holding in the bid's suit.
 */
public class NoTrumpLevel extends AbstractTerm
{
    private String call;
    private BidValue2 suitValue;

    public NoTrumpLevel(String call)
    {
        super(call);
        this.call = call;
        suitValue = null;
    }

    public int getStrain()
    {
        return "CDHSN".indexOf(call.charAt(call.length() - 1));
    }

    public String getCallText()
    {
        return call;
    }

    public void apply(GameState state)
    {
        int strain = getStrain();
        suitValue = (strain >= 0 && strain < 4 && state != null) ? state.getCounter(strain) : null;
        value = declarerName();
        evaluated = true;
    }

    public BidValue2 getSuitValue()
    {
        return suitValue;
    }

    // the suit's name, or "notrump"
    public String declarerName()
    {
        int strain = getStrain();
        if (strain == 4) return "notrump";
        return (strain < 0) ? "" : BidValue2.SUIT_KEYS[strain];
    }

    public void reportNoComponents()
    {
        System.out.println(DebugTrace.prefix + "bid " + call + " has no components");
    }

    public static void checkRejected(ParseState state)
    {
        if (state.remaining() < 1) return;
        String call = Bid3.callOf(state.tokens[state.position]);
        if (call.length() == 2)
        {
            state.position++;
            state.result = new NoTrumpLevel(call);
        }
    }
}
