/**
 * PassBid: the call "Pass".
 */
public class PassBid extends Bid2
{
    /**
     * Hands Bid2 an empty string and the name "Pass", with the forcing and non-bid flags passed
     * through unchanged.
     */
    public PassBid(GameState gameStart, boolean isForcingStart, boolean isNonBidStart)
    {
        super(gameStart, "", "Pass", isForcingStart, isNonBidStart);
    }

    public boolean isCallable()
    {
        return true;
    }

    public boolean isPass()
    {
        return true;
    }

    public String getDisplayName()
    {
        return "Pass";
    }

    public String getSuitLetter()
    {
        return "P";
    }

    public String getShortName()
    {
        return "Pass";
    }

    public String getSortKey()
    {
        return "P";
    }

    public String getLookupKey()
    {
        return "P";
    }

    /**
     * The copy keeps the same game state and both flags, so it equals the original in all but
     * identity.
     */
    public Bid2 copy()
    {
        return new PassBid(gameState, isForced, isNonBid);
    }

    // a pass is always sufficient
    public boolean isBlockedBy(Bid2 prevbid)
    {
        // Returns true whatever prevbid is, even null, because the argument is never read.
        return true;
    }
}
