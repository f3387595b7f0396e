/**
 * BidStep - an execution-path entry made while a seat was bidding.
 */
public class BidStep extends ExecutionStep
{
    public BidStep(BridgePlayer thePlayer,Rule theRule)
    {
        super(thePlayer,theRule);
    }
}
