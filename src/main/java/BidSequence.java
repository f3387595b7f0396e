/**
 * BidSequence: a bid sequence the user keeps for selecting deals, such as
 * "1C P 1H ? ? ?" ("?" stands for any call), with its two options; rule
 * terms may name one.
 */
public class BidSequence extends AbstractTerm
{
    public String bids;
    public boolean startAnywhere;
    public boolean matchOpeningPasses;
    public boolean modified;

    public BidSequence(String bids, boolean startAnywhere, boolean matchOpeningPasses)
    {
        super(bids);
        this.bids = bids;
        this.startAnywhere = startAnywhere;
        this.matchOpeningPasses = matchOpeningPasses;
        modified = false;
    }
}
