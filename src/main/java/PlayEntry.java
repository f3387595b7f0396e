/**
 * PlayEntry: a suit length (or range) that the bidding showed for a seat.
 */
public class PlayEntry
{
    public int seat;
    public int suit;
    public int length;
    public int minValue;
    public int maxValue;

    public PlayEntry(int seat, int suit, int minValue, int maxValue)
    {
        this.seat = seat;
        this.suit = suit;
        this.minValue = minValue;
        this.maxValue = maxValue;
        length = minValue;
    }
}
