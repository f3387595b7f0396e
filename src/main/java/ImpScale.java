/**
 * ImpScale: the standard International Match Point table.
 */
public class ImpScale
{
    // the least point difference for 1, 2, ... 24 IMPs
    private static final int[] STEPS =
        {20, 50, 90, 130, 170, 220, 270, 320, 370, 430, 500, 600,
         750, 900, 1100, 1300, 1500, 1750, 2000, 2250, 2500, 3000, 3500, 4000};

    // IMPs for a difference in points (the sign is kept)
    public static int impsFor(int difference)
    {
        int d = Math.abs(difference);
        int imps = 0;
        while (imps < STEPS.length && d >= STEPS[imps]) imps++;
        return (difference < 0) ? -imps : imps;
    }
}
