/**
 * DealResult: the contract and score of one session's auction and play of
 * a deal (AuctionRecord.getCallDetail).  suit holds the declarer's seat
 * (0-3), 17 when all passed and -1 when there is no auction; levelIndex is
 * the level less one and strain 0-4 (clubs ... spades, notrump).  Points
 * follow duplicate scoring and are filled in once all 13 tricks are played.
 */
public class DealResult
{
    public static final int PASSED_OUT = 17;

    public int suit;
    public int levelIndex;
    public int strain;
    public int doubled;        // 0, 1 doubled, 2 redoubled
    public boolean vulnerable;
    public int nsTricks;
    public int ewTricks;
    public int nsTrickPoints;
    public int ewTrickPoints;
    public int nsBonusPoints;
    public int ewBonusPoints;

    public DealResult()
    {
        suit = -1;
        levelIndex = 0;
        strain = 0;
        doubled = 0;
        vulnerable = false;
    }

    public boolean isNorthSouth()
    {
        return suit == 0 || suit == 2;
    }

    // score the contract once the declaring side's tricks are known
    public void score()
    {
        nsTrickPoints = ewTrickPoints = nsBonusPoints = ewBonusPoints = 0;
        if (suit < 0 || suit > 3 || nsTricks + ewTricks != 13) return;
        int taken = isNorthSouth() ? nsTricks : ewTricks;
        int level = levelIndex + 1;
        int trickPoints = 0;
        int bonusPoints = 0;
        int penalty = 0;
        if (taken >= level + 6)
        {
            trickPoints = contractPoints(level);
            int over = taken - level - 6;
            if (doubled == 0) trickPoints += over * (strain < 2 ? 20 : 30);
            else trickPoints += over * (vulnerable ? 200 : 100) * doubled;
            int contractValue = contractPoints(level);
            if (contractValue >= 100) bonusPoints += vulnerable ? 500 : 300;
            else bonusPoints += 50;
            if (level == 6) bonusPoints += vulnerable ? 750 : 500;
            if (level == 7) bonusPoints += vulnerable ? 1500 : 1000;
            bonusPoints += 50 * doubled;
        }
        else
            penalty = undertrickPoints(level + 6 - taken);
        if (isNorthSouth())
        {
            nsTrickPoints = trickPoints;
            nsBonusPoints = bonusPoints;
            ewBonusPoints = penalty;
        }
        else
        {
            ewTrickPoints = trickPoints;
            ewBonusPoints = bonusPoints;
            nsBonusPoints = penalty;
        }
    }

    // points for the tricks bid: minors 20, majors 30, notrump 40 then 30; doubled x2, redoubled x4
    private int contractPoints(int level)
    {
        int points;
        if (strain == 4) points = 40 + 30 * (level - 1);
        else if (strain >= 2) points = 30 * level;
        else points = 20 * level;
        if (doubled == 1) points *= 2;
        if (doubled == 2) points *= 4;
        return points;
    }

    private int undertrickPoints(int down)
    {
        if (doubled == 0) return down * (vulnerable ? 100 : 50);
        int points = 0;
        for (int i = 1; i <= down; i++)
        {
            if (vulnerable) points += (i == 1) ? 200 : 300;
            else points += (i == 1) ? 100 : (i <= 3 ? 200 : 300);
        }
        return points * doubled;
    }

    // net score for North-South (negative when East-West score)
    public int getNorthSouthScore()
    {
        return nsTrickPoints + nsBonusPoints - ewTrickPoints - ewBonusPoints;
    }
}
