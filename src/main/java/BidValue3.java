/**
 * BidValue3: a bid read as a value - its text and its step number
 * (1 for 1C up to 35 for 7NT).  Bid2 is one.
 */
public interface BidValue3
{
    String getText();
    int getValue();
}
