/**
 * BidValue: rule term for the call a rule makes (the bid of a BidItem),
 * such as "1NT" or "pass".
 */
public class BidValue extends AbstractTerm
{
    public BidValue(String call)
    {
        super(call);
        value = Bid3.callOf(call);
        evaluated = true;
    }

    public String getCall()
    {
        return value;
    }
}
