/**
 * SuitBidValue: a suit value that comes from a bid - the suit of the bid
 * and the bidder's holding in it.
 */
public class SuitBidValue extends BidValue2
{
    public Bid2 bid;

    public SuitBidValue(Bid2 bid)
    {
        super(bid.getStrain());
        this.bid = bid;
        if (bid.player != null && suit >= 0 && suit < 4)
            cards.addAll(bid.player.getBidState().getSuits()[suit].getCards());
    }

    public String declarerName()
    {
        return (bid.player == null) ? "" : bid.player.getName();
    }
}
