import java.util.Vector;

/**
 * BiddingInfo: what the auction has shown.  The rules that a bid used for
 * its own hand and for partner's, the suit ranges they set, and for the
 * play the point ranges (ViewData, level = seat), suit lengths and bid
 * records the defenders work from.
 */
public class BiddingInfo
{
    public EntryList ownRules;
    public EntryList partnerRules;
    public Player ownSuitRanges;
    public Player partnerSuitRanges;
    public Vector<ViewData> pointRanges;
    public Vector<ViewData> viewData;
    public Vector<PlayEntry> suitLengths;
    public Vector<PlayEntry> playEntries;
    public Vector<BidRecord> bidRecords;
    // what a counter's details are looked up through (this record itself)
    public BiddingInfo annotationFactory;

    public BiddingInfo()
    {
        ownRules = new EntryList();
        partnerRules = new EntryList();
        ownSuitRanges = new Player();
        partnerSuitRanges = new Player();
        pointRanges = new Vector<ViewData>();
        viewData = pointRanges;
        suitLengths = new Vector<PlayEntry>();
        playEntries = suitLengths;
        bidRecords = new Vector<BidRecord>();
        annotationFactory = this;
    }

    // the details the bid's own rules give for counter, or null
    public Annotation annotate(CounterMacro counter)
    {
        return ownRules.findAnnotation(counter);
    }
}
