import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The contract, declarer and duplicate score a deal file's session works out
 * (BidAndPlay.refreshFrom, as AuctionRecord does), and the IMP table.
 */
public class ScoringTest
{
    // a play of 13 tricks, the first won tricks won by North (declarer's side), the rest by East
    private static String play(int won)
    {
        StringBuilder text = new StringBuilder();
        // Each trick is written as its winner and then four cards. Only the winner counts, so the
        // same four spades can repeat in all 13 tricks.
        for (int i = 0; i < 13; i++)
            text.append(i < won ? " N AS 2S 3S 4S" : " E AS 2S 3S 4S");
        return text.toString().trim();
    }

    // North-South's score for South's contract from the auction dealt by South
    private static int score(String calls, String vulnerability, int tricks)
    {
        BidAndPlay session = new BidAndPlay(calls);
        session.setDescription(play(tricks));
        // The first word names the dealer, so the first call in calls is South's. South then
        // declares any auction with a single bid.
        session.refreshFrom("South South " + vulnerability);
        // Suit 2 is South's seat, checked so a score is never read for the wrong declarer.
        assertEquals(2, session.detail.suit);
        return session.detail.getNorthSouthScore();
    }

    @Test
    public void declarerIsTheFirstOfTheSideToNameTheStrain()
    {
        BidAndPlay session = new BidAndPlay("1C P 1H P 2H X P P P");
        session.refreshFrom("North South none");
        DealResult r = session.detail;
        assertEquals(2, r.suit);           // South bid hearts first, North raised
        // levelIndex is the level less one: 2H gives 1.
        assertEquals(1, r.levelIndex);
        assertEquals(2, r.strain);
        assertEquals(1, r.doubled);

        session = new BidAndPlay("1D P 1S P 2S P P P");
        session.refreshFrom("East South none");
        assertEquals(3, session.detail.suit);   // West bid spades first, East raised
        session = new BidAndPlay("P P P P");
        session.refreshFrom("West South none");
        assertEquals(DealResult.PASSED_OUT, session.detail.suit);
    }

    @Test
    public void madeContractsScoreTrickPointsAndBonuses()
    {
        // 2H making 8 tricks: 2 × 30 + 50 partscore bonus = 110.
        assertEquals(110, score("2H P P P", "none", 8));      // partscore
        assertEquals(90, score("1N P P P", "none", 7));
        assertEquals(420, score("4H P P P", "none", 10));     // game
        // 4H vulnerable: 120 + 500 game bonus = 620. Not vulnerable it is 120 + 300 = 420.
        assertEquals(620, score("4H P P P", "both", 10));
        assertEquals(450, score("4H P P P", "none", 11));     // overtrick
        assertEquals(600, score("3N P P P", "N/S", 9));
        assertEquals(400, score("5C P P P", "none", 11));
        // 6S vulnerable: 180 + 500 game + 750 small slam = 1430.
        assertEquals(1430, score("6S P P P", "both", 12));    // small slam
        // 7N not vulnerable: 220 + 300 game + 1000 grand slam = 1520.
        assertEquals(1520, score("7N P P P", "E/W", 13));     // grand slam, not vulnerable
    }

    @Test
    public void doubledRedoubledAndDefeatedContracts()
    {
        // 2 × 30 doubled is 120, which reaches game: 120 + 50 for the double + 300 = 470.
        assertEquals(470, score("2S X P P P", "none", 8));    // doubled into game
        // 120 + 50 + 500 vulnerable game + 200 for the doubled overtrick = 870.
        assertEquals(870, score("2S X P P P", "both", 9));    // doubled overtrick vulnerable
        // 20 × 4 = 80, + 100 for the redouble + 50 partscore = 230.
        assertEquals(230, score("1C X XX P P P", "none", 7)); // redoubled partscore
        assertEquals(-100, score("4H P P P", "none", 8));     // 50 a trick
        assertEquals(-200, score("4H P P P", "N/S", 8));      // 100 a trick vulnerable
        assertEquals(-50, score("4H P P P", "E/W", 9));
        assertEquals(-500, score("4H X P P P", "none", 7));   // 100 200 200
        assertEquals(-800, score("4H X P P P", "none", 6));   // ... 300
        assertEquals(-800, score("4H X P P P", "both", 7));   // 200 300 300
        // One down, redoubled and vulnerable, is 400.
        assertEquals(-400, score("4H X XX P P P", "both", 9));
    }

    @Test
    public void impsFollowTheStandardTable()
    {
        assertEquals(0, ImpScale.impsFor(10));
        assertEquals(1, ImpScale.impsFor(20));
        assertEquals(2, ImpScale.impsFor(50));
        assertEquals(9, ImpScale.impsFor(420));
        assertEquals(10, ImpScale.impsFor(430));
        assertEquals(-12, ImpScale.impsFor(-620));
        // A swing of 750 falls in the 750 to 890 band, which is 13 IMPs.
        assertEquals(13, ImpScale.impsFor(890 - 140));
        assertEquals(24, ImpScale.impsFor(5000));
    }
}
