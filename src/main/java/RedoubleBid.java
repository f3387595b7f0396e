/**
 * RedoubleBid: the call "Redouble".
 */
public class RedoubleBid extends Bid2
{
    public RedoubleBid(GameState gameStart, boolean isForcingStart, boolean isNonBidStart)
    {
        // Passes an empty first text and "Redouble" as the name, handing the forcing and non-bid
        // flags straight through.
        super(gameStart, "", "Redouble", isForcingStart, isNonBidStart);
    }

    public boolean isCallable()
    {
        return true;
    }

    public boolean isRedouble()
    {
        return true;
    }

    public String getDisplayName()
    {
        return "Redouble";
    }

    public String getSuitLetter()
    {
        return "XX";
    }

    public String getShortName()
    {
        return "Redouble";
    }

    /**
     * Sorting and lookup both use "XX", the same text as getSuitLetter.
     */
    public String getSortKey()
    {
        return "XX";
    }

    public String getLookupKey()
    {
        return "XX";
    }

    public Bid2 copy()
    {
        // The copy gets the same game state reference and flags.
        return new RedoubleBid(gameState, isForced, isNonBid);
    }

    // a redouble needs a double to redouble
    public boolean isBlockedBy(Bid2 prevbid)
    {
        // True only for a non-null previous call whose isDouble holds; with no previous call the
        // result is false.
        return prevbid != null && prevbid.isDouble();
    }
}
