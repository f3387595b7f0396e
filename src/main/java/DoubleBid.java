/**
 * DoubleBid: the call "Double".
 */
public class DoubleBid extends Bid2
{
    public DoubleBid(GameState gameStart, boolean isForcingStart, boolean isNonBidStart)
    {
        // The first text is left empty and the name is "Double"; both flags are passed on
        // unchanged.
        super(gameStart, "", "Double", isForcingStart, isNonBidStart);
    }

    public boolean isCallable()
    {
        return true;
    }

    public boolean isDouble()
    {
        return true;
    }

    public String getDisplayName()
    {
        return "Double";
    }

    public String getSuitLetter()
    {
        return "X";
    }

    public String getShortName()
    {
        return "Double";
    }

    public String getSortKey()
    {
        return "X";
    }

    public String getLookupKey()
    {
        return "X";
    }

    public Bid2 copy()
    {
        // The new call is rebuilt from the inherited game state and flags.
        return new DoubleBid(gameState, isForced, isNonBid);
    }

    // a double needs a bid to double
    public boolean isBlockedBy(Bid2 prevbid)
    {
        // This is true only when there is a previous bid and it is a contract bid; with null it is
        // false.
        return prevbid != null && prevbid.isContractBid();
    }
}
