/**
 * DealState: a deal as set up to be played - the dealer, the vulnerable
 * sides and the four hands.
 */
public class DealState
{
    public int dealer;
    public boolean nsVulnerable;
    public boolean ewVulnerable;
    public BidTableSource[] hands;

    public DealState(int dealer, boolean nsVulnerable, boolean ewVulnerable, BidTableSource[] hands)
    {
        this.dealer = dealer;
        this.nsVulnerable = nsVulnerable;
        this.ewVulnerable = ewVulnerable;
        this.hands = hands;
    }

    public boolean isVulnerable(int seat)
    {
        return (seat % 2 == 0) ? nsVulnerable : ewVulnerable;
    }
}
