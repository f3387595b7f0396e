/**
 * NotrumpBid: a notrump bid, "1 Notrump" to "7 Notrump".
 */
public class NotrumpBid extends Bid2
{
    public NotrumpBid(GameState gameStart, String bidd, boolean isForcingStart, boolean isNonBidStart)
    {
        super(gameStart, bidd, "Notrump", isForcingStart, isNonBidStart);
    }

    public boolean isCallable()
    {
        return true;
    }

    public String getDisplayName()
    {
        return "Notrump";
    }

    public String getSuitLetter()
    {
        return "N";
    }

    public String getShortName()
    {
        return "Notrump";
    }

    public String getSortKey()
    {
        return prefix + "N";
    }

    public String getLookupKey()
    {
        return prefix + "N";
    }

    // higher than any bid of a lower level or of a suit at the same level
    public boolean isBlockedBy(Bid2 prevbid)
    {
        if (prevbid == null || !prevbid.isContractBid()) return true;
        return getBidRank() > prevbid.getBidRank();
    }

    public Bid2 copy()
    {
        return new NotrumpBid(gameState, prefix, isForced, isNonBid);
    }
}
