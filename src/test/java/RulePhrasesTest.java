/*
 * Tests the rule language by wrapping one test in a rule file: the test holds, the robot calls
 * 7NT, otherwise it passes. `rules` writes and loads that file. `deal` and `calls` fill static
 * state that `dealAgain` reads to rebuild the table. `fires` then puts the trial rules in place of
 * the bidding system of the seat on turn, steps one robot call, and puts the seat's own system
 * back in a finally block. Each `fires` call deals the hand again from scratch, so the hands and
 * prior calls stay in force until the next `deal` or `calls`. The static `vulnerable` and `config`
 * also shape each deal and call, so the tests that change them set them back.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileWriter;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The tests of the rule language as the help pages write them (rule-phrases of HelpTexts and
 * BridgeBiddingTutorialText): each is read by RuleFileParser from a rule file that declares the
 * names the page presumes, and the robot on turn bids by it on hands chosen to tell: 7NT when
 * the test holds, else pass.
 */
public class RulePhrasesTest
{
    /** The names the help pages presume a rule set declares. */
    private static final String DECLARED =
        "<convention>Jacoby Transfer</convention>\n"
        + "<selection><name>opening 1 notrump point count</name><choice>12-14</choice><choice>15-17</choice><value>15-17</value></selection>\n"
        + "<variable>best suit</variable><variable>temp suit 1</variable>\n"
        + counter("points", "<each><over>my suits of 0 to 13 cards as held</over>"
                  + "<case>A</case><add>4</add><case>K</case><add>3</add><case>Q</case><add>2</add><case>J</case><add>1</add></each>")
        + counter("high card count", "<each><over>my suits of 0 to 13 cards as held</over>"
                  + "<case>A</case><add>4</add><case>K</case><add>3</add><case>Q</case><add>2</add><case>J</case><add>1</add></each>")
        + "<assessment><name>you have a weak hand</name><level>0</level><negated>you do not have a weak hand</negated>"
        + "<if><left>points</left><operator>&lt;</operator><right>10</right><conclusion>true</conclusion></if>"
        + "<conclusion>false</conclusion></assessment>\n";

    /**
     * Wraps rules in a macro declaration: a counter from 0 to 40 in steps of 1, starting at 0.
     * With the A/K/Q/J case rules above, North's AKQ2.KQ3.J54.432 in FIFTEEN counts 9 in spades, 5
     * in hearts and 1 in diamonds, so 15.
     */
    private static String counter(String name, String rules)
    {
        return "<macro><name>" + name + "</name><level>0</level><min>0</min><max>40</max><min2>0</min2><max2>0</max2>"
            + "<increment>1</increment><default>0</default>" + rules + "</macro>\n";
    }

    /** A rule file of the declared names, more declarations, and one group: if the test holds 7NT, else pass. */
    static RuleSet2 rules(String more, String left, String operator, String right) throws Exception
    {
        // The parser reads from a path, so the XML goes to a file of fixed name in the working
        // directory. The file is removed once it is loaded.
        File file = new File("phrases-trial.xml");
        // Try-with-resources closes the writer before loadRuleSet reads the file, so the whole
        // text is on disk by then.
        try (FileWriter out = new FileWriter(file))
        {
            // Only "<" and ">" are escaped, since they would break the XML; worded operators such
            // as "is in the range" pass through unchanged. The group tries its if first and falls
            // through to the plain pass bid when the test fails.
            out.write("<rules><name>Phrases</name><kind>1</kind><firstperson>true</firstperson>\n" + DECLARED + more
                      + "<group><purpose>trial</purpose><level>0</level><if><left>" + left + "</left><operator>"
                      + operator.replace("<", "&lt;").replace(">", "&gt;") + "</operator><right>" + right
                      + "</right><bid>7NT</bid></if><bid>pass</bid></group></rules>\n");
        }
        // Loaded off the event thread with the second flag false. The refused-rule test instead
        // passes true on the event thread and then reads its report from a MessageDialog.
        RuleSet2 rs = RuleFileParser.loadRuleSet(file.getPath(), false, null, null, true);
        file.delete();
        return rs;
    }

    /**
     * Four hand strings indexed by seat, North first, as `deal` received them.
     */
    private static String[] hands;
    /**
     * Space-separated calls made before the robot's. The empty string means the robot makes the
     * first call.
     */
    private static String prior;
    /**
     * Passed to replayDeal on each deal. The test that sets "E-W" sets "Both" back afterwards,
     * because the field outlives each test.
     */
    private static String vulnerable = "Both";
    /**
     * Set only inside a try whose finally sets it back to null. While it is null, `fires` leaves
     * the seat's configuration as the trial rules give it.
     */
    private static String config = null;   // the configuration the seat bids by, as chosen in the ruleset panel

    /** The hands of the next tests (North, East, South, West; each "spades.hearts.diamonds.clubs"), and no calls yet. */
    private static void deal(String... theHands)
    {
        // Clears the prior calls so that calls made on an earlier hand are not replayed on this
        // one.
        hands = theHands;
        prior = "";
    }

    /** The calls made before the robot's, each as a manual bid by the seat on turn from North: "1S", "1N", "P", "X". */
    private static void calls(String calls)
    {
        // Replaces the earlier calls rather than adding to them: calls("P P") after calls("P")
        // still means two passes.
        prior = calls;
    }

    /** Deals the hands, North deals, both vulnerable; then the calls before the robot's. */
    private static void dealAgain() throws Exception
    {
        ProgramHarness.start();
        // The whole table setup runs on the Swing event thread, because it changes shown
        // components.
        SwingUtilities.invokeAndWait(() -> {
            AuctionRecord record = new AuctionRecord(null, "phrases", "Deal 1");
            record.setup = "North South none";
            for (int seat = 0; seat < 4; seat++)
            {
                // The limit -1 keeps trailing empty strings. A hand ending in a void, like
                // "AKQ..." with no clubs, still gives four entries; without it, suits[3] would be
                // out of range.
                String[] suits = hands[seat].split("\\.", -1);
                // The hand string lists spades first, so string index 0 is stored as suit 3, and
                // clubs, written last, as suit 0.
                for (int suit = 0; suit < 4; suit++)
                    record.setHolding(seat, 3 - suit, suits[suit]);
            }
            // The holdings are applied before replayDeal, so the replay deals these hands rather
            // than the previous ones.
            record.applySetup();
            BidController table = BridgeGameLauncher.gameTable;
            table.replayDeal(table.getDealer(), vulnerable, null, null, null, null, true);
            // Splitting "" gives one empty element, hence the skip just below.
            for (String c : prior.split(" "))
            {
                if (c.length() == 0) continue;
                // Each call is made by whoever is on turn, starting with North. So "1C 1D" is
                // North then East, and South then bids next.
                BridgePlayer p = table.getCurrentBidder();
                Bid2 bid;
                // A call is read from its first two characters: P, X, a level with N, or a level
                // with a suit letter. The letter's index in "CDHS" is mapped through
                // Bid2.suitOrder, and only one-digit levels fit.
                if (c.equals("P")) bid = new PassBid(p, true, false);
                else if (c.equals("X")) bid = new DoubleBid(p, true, false);
                else if (c.charAt(1) == 'N') bid = new NotrumpBid(p, c.substring(0, 1), true, false);
                else bid = new SuitCall(p, c.substring(0, 1), Bid2.suitOrder["CDHS".indexOf(c.charAt(1))], true, false);
                // The call is set as the pending bid and then recorded, which is the path a manual
                // bid takes.
                p.getBiddingContext().pendingBid = bid;   // as "Manual bid" makes a call
                p.recordBid(false);
            }
        });
    }

    /** Whether the seat on turn, bidding by the trial rules, makes the call of the test (7NT). */
    private static boolean fires(String more, String left, String operator, String right) throws Exception
    {
        // The trial rules are loaded before the table is rebuilt, because loading does not depend
        // on the deal.
        RuleSet2 trial = rules(more, left, operator, right);
        dealAgain();
        BidController table = BridgeGameLauncher.gameTable;
        BridgePlayer seat = table.getCurrentBidder();
        RuleSet2 own = seat.getBiddingSystem();
        // The seat's own rule set and configuration title are saved so the finally block can
        // restore both.
        String ownConfig = seat.getTitle();
        int before = table.getBidCount();
        SwingUtilities.invokeAndWait(() -> {
            seat.replaceSystem(own, trial);
            // Selects a configuration of the trial rules by name. For example, "Standard" turns on
            // the convention and selects 12-14 in place of the 15-17 default.
            if (config != null) seat.setSystemName(config);
        });
        try
        {
            // One step left makes exactly one robot call by the seat on turn, under the trial
            // rules.
            TableDriver.command(CommandTask.MOVE_LEFT);
        }
        finally
        {
            // The seat's own system goes back even if the step throws, so a failed test leaves no
            // trial rules in place for the next one.
            SwingUtilities.invokeAndWait(() -> {
                seat.replaceSystem(trial, own);
                seat.setSystemName(ownConfig);
            });
        }
        // Exactly one call must have been added; otherwise the last call read below would not be
        // the robot's.
        assertEquals(before + 1, table.getBidCount());
        // The call list writes 7NT as "7N", just as 1S P 2S is written "1S P 2S".
        return TableDriver.calls().lastElement().equals("7N");
    }

    /**
     * The same check with no declarations beyond DECLARED.
     */
    private static boolean fires(String left, String operator, String right) throws Exception
    {
        return fires("", left, operator, right);
    }

    // fifteen points for North, thirteen for East
    private static final String[] FIFTEEN = {"AKQ2.KQ3.J54.432", "J543.AJ4.AK8.765", "T987.T98.QT9.T98", "6.7652.7632.AKQJ"};

    /**
     * FIFTEEN by points: North 15, East 13 (J, AJ, AK), South 2, West 10, for 40 in all. The
     * ranges include both ends, so 15 is "in the range 15 to 17" but not ">= 16".
     */
    @Test
    public void countersAreComparedByTheWordedOperators() throws Exception
    {
        deal(FIFTEEN);
        assertTrue(fires("points", "is in the range", "15 to 17"));
        assertFalse(fires("points", "is in the range", "17 to 19"));
        assertTrue(fires("points", "is greater than or equal to", "15"));
        assertFalse(fires("points", "is greater than or equal to", "16"));
        assertTrue(fires("points", ">", "14"));
        assertFalse(fires("points", "<", "15"));
        // One pass puts East on turn. East's 13 is outside 15 to 17 and is less than 14.
        calls("P");                          // East: thirteen
        assertFalse(fires("points", "is in the range", "15 to 17"));
        assertTrue(fires("points", "is less than", "14"));
    }

    // the assessment of BridgeBiddingTutorialText
    private static final String OPENED = "<assessment><name>the bidding has been opened</name><level>0</level>"
        + "<if><left>anyone opened the bidding</left><operator>is</operator><right>yes</right><conclusion>true</conclusion></if>"
        + "<conclusion>false</conclusion></assessment>\n";

    /**
     * Each case changes one fact the phrase reads, so pass and 7NT tell apart whether the test
     * read the auction and deal rightly.
     */
    @Test
    public void theBiddingStateIsReadFromTheAuctionAndTheDeal() throws Exception
    {
        deal(FIFTEEN);                       // North 4-3-3-3 deals, both vulnerable
        assertTrue(fires("bid number", "=", "1"));
        assertTrue(fires("order of seat", "is", "first seat"));
        assertFalse(fires("order of seat", "is", "second seat"));
        assertTrue(fires("pattern", "is", "4-3-3-3"));
        assertFalse(fires("pattern", "is", "4-4-3-2"));
        assertTrue(fires("we are vulnerable", "is", "yes"));
        // With East-West vulnerable, North's side is not vulnerable and the opponents are.
        vulnerable = "E-W";
        assertFalse(fires("we are vulnerable", "is", "yes"));
        assertTrue(fires("they are vulnerable", "is", "yes"));
        vulnerable = "Both";

        calls("P");                          // East, second seat
        assertTrue(fires("order of seat", "is", "second seat"));
        assertTrue(fires("right opponent passed on opening bid", "is", "yes"));
        assertFalse(fires("right opponent passed on opening bid", "is", "no"));
        assertFalse(fires("partner passed on opening bid", "is", "yes"));   // West has not called
        calls("1C 1D");                      // South: partner opened, right opponent overcalled
        assertFalse(fires("right opponent passed on opening bid", "is", "yes"));
        assertTrue(fires("partner overcalled", "is", "no"));
        assertTrue(fires("right opponent overcalled", "is", "yes"));
        assertTrue(fires("partner opened the bidding", "is", "yes"));
        calls("1C P");
        assertTrue(fires("partner opened the bidding", "is", "yes"));
        assertFalse(fires("left opponent opened the bidding", "is", "yes"));
        assertTrue(fires("anyone opened the bidding", "is", "yes"));
        assertTrue(fires(OPENED, "the bidding has been opened", "is", "true"));
        calls("P P");
        assertFalse(fires("anyone opened the bidding", "is", "yes"));
        assertFalse(fires(OPENED, "the bidding has been opened", "is", "true"));
        // Four calls bring North back for a second call. West passed, so the right opponent made
        // no overcall.
        calls("1C 1D 1H P");                 // North's second call
        assertFalse(fires("bid number", "=", "1"));
        assertTrue(fires("bid number", "=", "2"));
        assertFalse(fires("right opponent overcalled", "is", "yes"));
        calls("P P");                        // South: a pass before anyone bid gives no role
        assertFalse(fires("bid role", "is", "responder"));
        // After seven calls West is on turn (7 mod 4 = 3). After the nine calls below it is East
        // (9 mod 4 = 1).
        calls("P 1D P 1H P 2D P");            // West answered East, who made the first bid
        assertTrue(fires("bid role", "is", "responder"));
        calls("P 1D P 1H P 2D P 2H P");       // East, the opener
        assertTrue(fires("bid role", "is", "bidder"));
    }

    @Test
    public void conventionsSelectionsAndAssessmentsAreReadForTheSeat() throws Exception
    {
        // The configuration turns on Jacoby Transfer and selects 12-14. Without it, the selection
        // keeps its declared value, 15-17, and the convention is off.
        String standard = "<configuration><name>Standard</name><convention>Jacoby Transfer</convention>"
            + "<selected><name>opening 1 notrump point count</name><value>12-14</value></selected></configuration>\n";
        deal(FIFTEEN);
        assertFalse(fires(standard, "you are using Jacoby Transfer Convention", "is", "yes"));
        assertTrue(fires(standard, "opening 1 notrump point count", "is set to", "15-17"));
        config = "Standard";
        try
        {
            assertTrue(fires(standard, "you are using Jacoby Transfer Convention", "is", "yes"));
            assertTrue(fires(standard, "opening 1 notrump point count", "is set to", "12-14"));
            assertFalse(fires(standard, "opening 1 notrump point count", "is set to", "15-17"));
        }
        finally
        {
            config = null;
        }
        assertFalse(fires("you have a weak hand", "is", "true"));           // fifteen points
        // A boolean variable that no rule has set reads false.
        assertTrue(fires("<boolean>have opener</boolean>\n", "have opener", "is", "false"));   // a boolean variable no rule set yet
        assertTrue(fires("you do not have a weak hand", "is", "true"));
        calls("P P");                                                        // South: three points
        assertTrue(fires("you have a weak hand", "is", "true"));
        assertFalse(fires("you do not have a weak hand", "is", "true"));
    }

    /**
     * An unknown phrase never makes its test hold, so the seat passes. The rule set still writes
     * the phrase back out unchanged in toXml.
     */
    @Test
    public void aRefusedRuleIsReportedAndARefusedTestKeepsItsTextAndNeverHolds() throws Exception
    {
        deal(FIFTEEN);
        assertFalse(fires("my purple elephants", "is", "second seat"));
        RuleSet2 trial = rules("", "my purple elephants", "is", "second seat");
        assertTrue(trial.toXml().contains("<left>my purple elephants</left><operator>is</operator><right>second seat</right>"));

        File file = new File("phrases-refused.xml");
        try (FileWriter out = new FileWriter(file))
        {
            // This file holds both an unknown phrase and an unknown bid, "Bid 7 Purples", so the
            // report names both.
            out.write("<rules><name>Refused</name><kind>1</kind><group><purpose>trial</purpose><level>0</level>"
                      + "<if><left>my purple elephants</left><operator>is</operator><right>yes</right><bid>7NT</bid></if>"
                      + "<bid>Bid 7 Purples</bid><bid>pass</bid></group></rules>\n");
        }
        // Loaded on the event thread with the second flag true. settle then lets the report dialog
        // appear before the windows are searched.
        SwingUtilities.invokeAndWait(() -> RuleFileParser.loadRuleSet(file.getPath(), true, null, null, true));
        file.delete();
        ProgramHarness.settle();
        String shown = "";
        // The text of each showing MessageDialog is collected, and each one is disposed so that no
        // open dialog is left behind.
        for (Window w : Window.getWindows())
            if (w instanceof MessageDialog && w.isShowing())
            {
                shown += UserClicks.text(w);
                w.dispose();
            }
        assertTrue(shown.contains("phrases-refused.xml"), shown);
        assertTrue(shown.contains("my purple elephants"), shown);
        assertTrue(shown.contains("Bid 7 Purples"), shown);
    }

    // North 5-3-2-3 with five spades, East's longest suit diamonds, South five hearts
    private static final String[] MAJOR = {"AKQ32.K43.J5.432", "J54.AJ2.AKQ8.765", "T9.T9876.T96.T98", "876.Q5.7432.AKQJ"};

    /**
     * MAJOR: North has 13 points, 9 of them in spades (AKQ32), and hearts K43, which begins with K
     * and then a small card. East's longest suit is diamonds, with 4. South holds five hearts.
     */
    @Test
    public void theHandIsReadSuitBySuit() throws Exception
    {
        deal(MAJOR);
        assertTrue(fires("your longest suit", "is", "a major suit"));
        assertTrue(fires("your longest suit", "is", "your longer major"));
        assertTrue(fires("length of your longest suit", ">=", "5"));
        assertFalse(fires("length of Hearts", ">", "4"));
        assertTrue(fires("your holding in Hearts", "begins with", "KX"));
        assertFalse(fires("your holding in Spades", "begins with", "KX"));
        calls("P");                          // East
        assertFalse(fires("your longest suit", "is", "a major suit"));
        assertFalse(fires("your longest suit", "is", "your longer major"));
        assertFalse(fires("length of your longest suit", ">=", "5"));
        assertFalse(fires("your holding in Hearts", "begins with", "KX"));
        calls("P P");                        // South
        assertTrue(fires("length of Hearts", ">", "4"));
        // "best suit" is declared as a variable but never set, so its length reads 0.
        assertTrue(fires("length of best suit", "=", "0"));   // a suit variable of two words, not set
        assertFalse(fires("length of best suit", ">", "0"));
    }

    @Test
    public void theLeaderOfTheSuitLedIsReadFromTheTrick() throws Exception
    {
        deal(MAJOR);
        // calls only records the auction. This test does not go through fires, so it calls
        // dealAgain itself to reach the play after 1NT and three passes.
        calls("1N P P P");                   // North declares, East leads
        dealAgain();
        // The term is built against a rule set, which supplies the declared names. Evaluating it
        // for South reads the trick as it stands on the table.
        AbstractTerm leader = CommandFactory.create("leader of the suit led", rules("", "points", ">", "0"));
        BidController table = BridgeGameLauncher.gameTable;
        TableDriver.command(CommandTask.MOVE_RIGHT);   // the opening lead
        // After the opening lead, the leader of the suit led is East, seat 1.
        assertEquals(table.getSeat(1).getName(), leader.getValueFrom(table.getSeat(2)));
        for (int i = 0; i < 4; i++)
            TableDriver.command(CommandTask.MOVE_RIGHT);   // the first trick, and the lead to the second
        assertEquals(5, table.getPlayCount());
        BridgePlayer winner = table.getTricks().elementAt(0).getWinner();
        // The first trick must be won by someone other than East, or the second reading could not
        // tell the trick winner from the earlier leader.
        assertTrue(winner != table.getSeat(1));
        // The term keeps its evaluated value until it is cleared, so without this line the second
        // read would repeat East.
        leader.clearEvaluated();
        assertEquals(winner.getName(), leader.getValueFrom(table.getSeat(2)));
    }

    @Test
    public void countersAreNamedQuotedWithinCountersAndBySuit() throws Exception
    {
        // For North in MAJOR, "point count" is points plus 1, so 14, and "rule of 20" is 13 plus
        // 7, so 20.
        String counters = counter("point count", "<add>points</add><add>1</add>") + counter("rule of 20", "<add>high card count</add><add>7</add>");
        deal(MAJOR);                         // North: thirteen points, nine of them in spades
        assertTrue(fires("\"points\"", ">", "12"));
        assertFalse(fires("\"points\"", ">", "13"));
        assertTrue(fires(counters, "\"point count\"", "is in the range", "14 to 15"));
        assertFalse(fires(counters, "point count", "is in the range", "15 to 17"));
        assertTrue(fires(counters, "\"rule of 20\"", ">=", "20"));
        assertFalse(fires(counters, "rule of 20", "<", "20"));
        // "points" of the longest suit counts spades alone: A, K and Q give 4+3+2 = 9.
        assertTrue(fires("\"points\" of your longest suit", "is greater than or equal to", "9"));
        assertFalse(fires("\"points\" of your longest suit", "is greater than or equal to", "10"));
    }

    /**
     * North's rule "length of Spades >= 5" makes 1S show 5 to 13 spades. South, with three spades,
     * adds the five partner showed to reach 8, and so raises to 2S.
     */
    @Test
    public void aTestOfTheSeatsLengthInASuitShowsTheSuitToPartner() throws Exception
    {
        // North five spades and thirteen points, South three spades and seven
        deal("AKQ32.K43.J5.432", "JT8.QT98.AKT.AKQ", "976.AJ2.Q32.9876", "54.765.98764.JT5");
        dealAgain();
        File file = new File("phrases-length.xml");
        try (FileWriter out = new FileWriter(file))
        {
            out.write("<rules><name>Length</name><kind>1</kind><firstperson>true</firstperson>\n" + DECLARED
                      + "<group><purpose>trial</purpose><level>0</level>"
                      + "<if><left>length of Spades</left><operator>&gt;=</operator><right>5</right><bid>1S</bid></if>"
                      + "<if><left>min length we have in Spades</left><operator>&gt;=</operator><right>8</right><bid>2S</bid></if>"
                      + "<bid>pass</bid></group></rules>\n");
        }
        // North and South both bid by these rules, and the opponents keep their own.
        RuleSet2 trial = RuleFileParser.loadRuleSet(file.getPath(), false, null, null, true);
        file.delete();
        BidController table = BridgeGameLauncher.gameTable;
        BridgePlayer north = table.getSeat(0), south = table.getSeat(2);
        RuleSet2 own = north.getBiddingSystem();
        SwingUtilities.invokeAndWait(() -> {
            north.replaceSystem(own, trial);
            south.replaceSystem(own, trial);
        });
        try
        {
            // The info window must be open so that the meaning of North's call can be read from
            // it.
            PartnerBidsTest.check("Show Bidding", true);
            PartnerBidsTest.check("Show Info Window", true);
            TableDriver.command(CommandTask.MOVE_LEFT);      // North opens by its rule
            TableDriver.control("Manual bid");               // East passes
            BidDialog2 bid = UserClicks.window(BidDialog2.class);
            // East's pass is made by hand through the bid dialog, so the next robot step is
            // South's.
            UserClicks.click(bid.bidPane, "pass", bid::handleClick);
            String info = UserClicks.shown(UserClicks.textPane(BridgeGameLauncher.partnerBidsView.getWindow()));
            assertTrue(info.contains("North's 1 Spade means:\n5-13 Spades\n"), info);
            TableDriver.command(CommandTask.MOVE_LEFT);      // South raises with three-card support
            assertEquals("1S P 2S", String.join(" ", TableDriver.calls()));
        }
        finally
        {
            SwingUtilities.invokeAndWait(() -> {
                north.replaceSystem(trial, own);
                south.replaceSystem(trial, own);
            });
            PartnerBidsTest.check("Show Bidding", false);
            PartnerBidsTest.check("Show Info Window", false);
        }
    }

    @Test
    public void partnersBidsAreReadFromTheAuction() throws Exception
    {
        deal(MAJOR);
        // After 1S and a pass, the cheapest heart call is at level 2.
        calls("1S P");                       // South: partner opened one spade
        assertTrue(fires("partner's first bid", "is", "1 Spade"));
        assertTrue(fires("the level of partner's first bid", "=", "1"));
        assertTrue(fires("steps in partner's first bid", "=", "4"));
        assertTrue(fires("steps in partner's first bid", ">", "0"));
        assertTrue(fires("current level of Hearts", "=", "2"));
        assertTrue(fires("partner's length left in Spades", "=", "5"));
        assertFalse(fires("min length partner implied in longest suit", ">", "3"));
        assertFalse(fires("min length we have in partner's first bid suit", ">", "7"));
        // South's five hearts alone give a length of 5 in partner's suit, because the 2H made by
        // hand shows no length of its own.
        calls("2H P");                       // partner opened two hearts, South's longest suit
        assertFalse(fires("partner's first bid", "is", "1 Spade"));
        assertFalse(fires("the level of partner's first bid", "=", "1"));
        assertFalse(fires("steps in partner's first bid", "=", "4"));
        assertFalse(fires("current level of Hearts", "=", "2"));
        assertFalse(fires("partner's length left in Spades", "=", "4"));
        // a call made by hand has no rule's meaning: it shows no length
        assertFalse(fires("min length partner implied in longest suit", ">", "0"));
        assertTrue(fires("min length we have in partner's first bid suit", "=", "5"));
    }
}
