/**
 * BidSequence2: the bid sequence filter a deal list is shown with.  bids
 * holds the calls ("?" matches any call); startWithOpening anchors it at the
 * start of the auction, ignoreOpeningPasses skips the passes before the
 * opening bid.
 */
public class BidSequence2
{
    public String bids;
    public boolean startWithOpening;
    public boolean ignoreOpeningPasses;

    public BidSequence2(String bids, boolean startWithOpening, boolean ignoreOpeningPasses)
    {
        this.bids = bids;
        this.startWithOpening = startWithOpening;
        this.ignoreOpeningPasses = ignoreOpeningPasses;
    }

    public String describe()
    {
        return bids.trim();
    }

    // the calls of an auction ("1C P 1H P ...") fit this sequence
    public boolean matches(String auction)
    {
        String[] want = bids.trim().split("\\s+");
        String[] calls = auction.trim().split("\\s+");
        int first = 0;
        if (ignoreOpeningPasses)
            while (first < calls.length && calls[first].equalsIgnoreCase("P")) first++;
        if (startWithOpening)
            return matchesAt(want, calls, first);
        for (int i = first; i < calls.length; i++)
            if (matchesAt(want, calls, i)) return true;
        return false;
    }

    private static boolean matchesAt(String[] want, String[] calls, int start)
    {
        // trailing "?" may run past the end of the auction
        for (int k = 0; k < want.length; k++)
        {
            if (want[k].equals("?")) continue;
            if (start + k >= calls.length || !want[k].equalsIgnoreCase(calls[start + k])) return false;
        }
        return true;
    }
}
