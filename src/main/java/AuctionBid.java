/**
 * AuctionBid: a call as it stands in the auction - the call and its place
 * (from 1) in the auction.
 */
public class AuctionBid
{
    public Bid2 call;
    public int position;

    public AuctionBid(Bid2 call, int position)
    {
        this.call = call;
        this.position = position;
    }
}
