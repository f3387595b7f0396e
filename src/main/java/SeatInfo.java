/**
 * SeatInfo: what a defender knows of one hidden seat - cards placed so far,
 * their points, and the point and suit length limits from the bidding.
 */
public class SeatInfo
{
    public int seat;
    public int cardCount;
    public int points;
    public int minPoints;
    public int maxPoints;
    public int[] suitCardCounts;
    public int[] suitLengths;

    public SeatInfo(int seat)
    {
        this.seat = seat;
        cardCount = 0;
        points = 0;
        minPoints = 0;
        maxPoints = 37;
        suitCardCounts = new int[4];
        suitLengths = new int[4];
    }
}
