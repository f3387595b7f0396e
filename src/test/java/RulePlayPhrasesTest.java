import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileWriter;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The bid rules, settings and play rules as the help pages write them (rule-phrases of HelpTexts,
 * PlayHelpText and FinesseHelp): each is read by RuleFileParser from a rule file, and the robot on
 * turn bids or plays by it on hands chosen to tell.
 */
public class RulePlayPhrasesTest
{
    /** More declarations of the next trial rule files (counters). */
    private static String declared = "";

    /** A rule file of kind 1 (bidding) or 2 (playing), declaring the suit variables the pages presume, with one group. */
    private static RuleSet2 rules(int kind, String group) throws Exception
    {
        // Every trial rule file goes to this one path in the working directory. Each call
        // overwrites it, and it is deleted once loaded.
        File file = new File("play-phrases-trial.xml");
        try (FileWriter out = new FileWriter(file))
        {
            // The declarations in declared come before the group, so the group's rules can use
            // those counters.
            out.write("<rules><name>Trial</name><kind>" + kind + "</kind><firstperson>true</firstperson>\n"
                      + "<variable>best suit</variable><variable>temp suit 1</variable>\n" + declared
                      + "<group><purpose>trial</purpose><level>0</level>" + group + "</group></rules>\n");
        }
        RuleSet2 rs = RuleFileParser.loadRuleSet(file.getPath(), false, null, null, true);
        file.delete();
        return rs;
    }

    /** Deals the hands (North, East, South, West; each "spades.hearts.diamonds.clubs"), North deals; then the calls before. */
    static void deal(String[] hands, String calls) throws Exception
    {
        ProgramHarness.start();
        SwingUtilities.invokeAndWait(() -> {
            AuctionRecord record = new AuctionRecord(null, "play phrases", "Deal 1");
            record.setup = "North South none";
            for (int seat = 0; seat < 4; seat++)
            {
                // The limit -1 keeps trailing empty strings, so a hand void in clubs, such as
                // "A.K.Q.", still gives four parts; a void in another suit gives an empty part in
                // its place.
                String[] suits = hands[seat].split("\\.", -1);
                for (int suit = 0; suit < 4; suit++)
                    record.setHolding(seat, 3 - suit, suits[suit]);
            }
            record.applySetup();
            BidController table = BridgeGameLauncher.gameTable;
            for (String c : calls.split(" "))
            {
                // Splitting "" gives one empty call, and so do doubled spaces; neither is a call.
                if (c.length() == 0) continue;
                BridgePlayer p = table.getCurrentBidder();
                // A call is "P", or one level digit followed by N or by one of C, D, H, S. The
                // suit letter's place in "CDHS" indexes Bid2.suitOrder.
                if (c.equals("P")) table.recordBid(new PassBid(p, false, false));
                else if (c.charAt(1) == 'N') table.recordBid(new NotrumpBid(p, c.substring(0, 1), false, false));
                else table.recordBid(new SuitCall(p, c.substring(0, 1), Bid2.suitOrder["CDHS".indexOf(c.charAt(1))], false, false));
            }
        });
    }

    /** The call the seat on turn makes by the trial bidding rules (a group of rules) after the calls given. */
    private static String bid(String[] hands, String calls, String group) throws Exception
    {
        RuleSet2 trial = rules(1, group);
        deal(hands, calls);
        BidController table = BridgeGameLauncher.gameTable;
        BridgePlayer seat = table.getCurrentBidder();
        RuleSet2 own = seat.getBiddingSystem();
        // The seat on turn bids by the trial rules for one call only. The finally block puts its
        // own rules back even when the command throws, so the other seats and later tests bid by
        // their own.
        SwingUtilities.invokeAndWait(() -> seat.replaceSystem(own, trial));
        try
        {
            TableDriver.command(CommandTask.MOVE_LEFT);
        }
        finally
        {
            SwingUtilities.invokeAndWait(() -> seat.replaceSystem(trial, own));
        }
        // This is the call just made by the trial rules.
        return TableDriver.calls().lastElement();
    }

    private static String bid(String[] hands, String calls, String group, String rule) throws Exception
    {
        return bid(hands, calls, group + "<bid>" + rule + "</bid>");
    }

    private static String set(String name, String value)
    {
        return "<set><name>" + name + "</name><value>" + value + "</value></set>";
    }

    // North's longest suit is hearts, then clubs; South's spades
    private static final String[] HEARTS = {"A2.KQJ9876.K4.32", "J543.A4.A98.7654", "KQT987.3.QJ3.AKQ", "6.T52.T7652.JT98"};
    // North's longest suit is spades
    private static final String[] SPADES = {"KQJ9876.A2.K4.32", "A4.J543.A98.7654", "3.KQT987.QJ3.AKQ", "T5.6.T7652.JT98"};

    @Test
    public void bidRulesNameTheirCallByPhrase() throws Exception
    {
        assertEquals("2S", bid(HEARTS, "", "", "Bid 2 Spades"));
        assertEquals("2S", bid(HEARTS, "", "", "2 Spades"));
        assertEquals("3N", bid(HEARTS, "", "", "Bid 3 Notrump"));
        assertEquals("4H", bid(HEARTS, "", "", "Bid 4 of longest suit"));
        assertEquals("4S", bid(SPADES, "", "", "Bid 4 of longest suit"));
        assertEquals("2H", bid(HEARTS, "", set("best level", "2"), "Bid best level of Hearts"));
        assertEquals("3H", bid(HEARTS, "", set("best level", "3"), "Bid best level of Hearts"));
        assertEquals("1H", bid(HEARTS, "", set("best suit", "longest suit"), "Bid 1 of best suit"));
        assertEquals("1S", bid(SPADES, "", set("best suit", "longest suit"), "Bid 1 of best suit"));
        // each seat sets best suit to its own longest suit: North hearts, East spades
        assertEquals("1H 1S", bidTwice(HEARTS, set("best suit", "longest suit") + "<bid>Bid 1 of best suit</bid>"));
        // East, over North's 1H
        assertEquals("1S", bid(HEARTS, "1H", "", "Bid a 1 step bid"));
        // Above 1H the first step is 1S and the second 1N.
        assertEquals("1N", bid(HEARTS, "1H", "", "Bid a 2 step bid"));
        // The suit of the two-step bid is notrump, so it is bid at level 3.
        assertEquals("3N", bid(HEARTS, "1H", set("best level", "3"), "Bid best level of the suit of a 2 step bid"));
        // South, after North's 1C or 1D
        assertEquals("4C", bid(HEARTS, "1C P", "", "Bid 4 of partner's first bid suit"));
        assertEquals("4D", bid(HEARTS, "1D P", "", "Bid 4 of partner's first bid suit"));
        // an undecided level makes no call: the next rule passes
        assertEquals("P", bid(HEARTS, "", "<bid>Bid best level of Hearts</bid><bid>pass</bid>"));
    }

    /** The call of a trial bid group: 7NT when the test holds after the settings given, else pass. */
    private static boolean holds(String[] hands, String calls, String settings, String left, String operator, String right) throws Exception
    {
        // The calls list writes notrump as "N", so 7NT shows as "7N". Pass is the call whenever
        // the test fails.
        return bid(hands, calls, settings + "<if><left>" + left + "</left><operator>" + operator + "</operator><right>" + right
                   + "</right><bid>7NT</bid></if><bid>pass</bid>").equals("7N");
    }

    // North's longest suit is clubs
    private static final String[] CLUBS = {"A2.K4.K43.QJ9876", "J543.A5.A98.5432", "KQT987.3.QJT7.AK", "6.QJT98762.652.T"};

    @Test
    public void settingsOfBestSuitLevelCardAndTrickAreSetAndTested() throws Exception
    {
        assertTrue(holds(HEARTS, "", "", "best suit", "is", "undecided"));
        assertFalse(holds(HEARTS, "", set("best suit", "Spades"), "best suit", "is", "undecided"));
        assertTrue(holds(HEARTS, "", set("best suit", "Spades"), "best suit", "is not", "undecided"));
        assertTrue(holds(CLUBS, "", set("best suit", "longest suit"), "best suit", "is", "Clubs"));
        assertFalse(holds(HEARTS, "", set("best suit", "longest suit"), "best suit", "is", "Clubs"));
        // North's suits by length: hearts 7, then diamonds, clubs and spades 2 each
        assertTrue(holds(HEARTS, "", set("best suit", "Diamonds"), "best suit", "is", "third longest suit"));
        assertFalse(holds(HEARTS, "", set("best suit", "Hearts"), "best suit", "is", "third longest suit"));
        // South, after North's 1C and 1H, or 1C and 2C
        assertTrue(holds(HEARTS, "1C P 1D P 1H P", set("best suit", "partner's second bid suit"), "best suit", "is", "Hearts"));
        assertFalse(holds(HEARTS, "1C P 1D P 2C P", set("best suit", "partner's second bid suit"), "best suit", "is", "Hearts"));
        assertTrue(holds(HEARTS, "1C P 1D P 1H P", set("best suit", "Hearts"), "best suit", "is", "partner's second bid suit"));
        assertFalse(holds(HEARTS, "1C P 1D P 2C P", set("best suit", "Hearts"), "best suit", "is", "partner's second bid suit"));
        String temp = set("temp suit 1", "Hearts") + set("best suit", "longest suit");
        assertTrue(holds(HEARTS, "", temp, "best suit", "is", "temp suit 1"));
        assertFalse(holds(SPADES, "", temp, "best suit", "is", "temp suit 1"));
        // best suit takes temp suit 1 while temp suit 1 is undecided. Setting temp suit 1
        // afterwards leaves best suit undecided.
        assertTrue(holds(HEARTS, "", set("best suit", "temp suit 1") + set("temp suit 1", "undecided"), "best suit", "is", "undecided"));
        // East, over North's 1H: the suit of a 1 step bid is spades
        assertTrue(holds(HEARTS, "1H", set("best suit", "suit of 1 step bid"), "best suit", "is", "Spades"));
        assertFalse(holds(HEARTS, "1S", set("best suit", "suit of 1 step bid"), "best suit", "is", "Spades"));

        // After 1H the current level is 1, and 1S is still legal there.
        assertEquals("1S", bid(HEARTS, "1H", set("best level", "current level"), "Bid best level of Spades"));
        assertEquals("2S", bid(HEARTS, "1H", set("best level", "next level"), "Bid best level of Spades"));
        assertEquals("2S", bid(HEARTS, "1H", set("temp level", "2") + set("best level", "temp level"), "Bid best level of Spades"));
        // South, after North's 2C or 1C
        assertEquals("2S", bid(HEARTS, "2C P", set("best level", "the level of partner's first bid"), "Bid best level of Spades"));
        assertEquals("1S", bid(HEARTS, "1C P", set("best level", "the level of partner's first bid"), "Bid best level of Spades"));
        // six steps above 1H: 1S 1N 2C 2D 2H 2S; above 2C: 2D 2H 2S 2N 3C 3D
        assertEquals("2S", bid(HEARTS, "1H", set("best level", "the level of a 6 step bid"), "Bid best level of Spades"));
        // Six steps above 2C end at 3D, so the level is 3.
        assertEquals("3S", bid(HEARTS, "2C", set("best level", "the level of a 6 step bid"), "Bid best level of Spades"));
        // The later setting sets best level back to undecided, so the bid rule makes no call.
        assertEquals("P", bid(HEARTS, "1H", set("best level", "2") + set("best level", "undecided"),
                              "<bid>Bid best level of Spades</bid><bid>pass</bid>"));

        assertTrue(holds(HEARTS, "", "", "best card", "is", "undecided"));
        String ace = set("best suit", "Spades") + set("best card", "the Ace of best suit");
        assertTrue(holds(HEARTS, "", ace, "best card", "is not", "undecided"));
        assertTrue(holds(HEARTS, "", ace, "best card", "is", "the Ace of best suit"));
        assertTrue(holds(HEARTS, "", ace, "best card", "is", "the Ace of Spades"));
        assertFalse(holds(HEARTS, "", ace, "best card", "is", "the ten of Diamonds"));
        assertTrue(holds(HEARTS, "", set("best card", "the ten of Diamonds"), "best card", "is", "the ten of Diamonds"));
        String highest = set("best suit", "longest suit") + set("best card", "my highest card held in best suit");
        // North's hearts are KQJ9876, so its highest is the king.
        assertTrue(holds(HEARTS, "", highest, "best card", "is", "the King of Hearts"));
        assertTrue(holds(SPADES, "", highest, "best card", "is", "the King of Spades"));
        // South's highest diamond is the queen, its highest club the ace
        assertTrue(holds(HEARTS, "1D P", set("best card", "your highest card held in partner's first bid suit"), "best card", "is", "the Queen of Diamonds"));
        // After 1C, South's highest club is the ace, not the queen of diamonds.
        assertFalse(holds(HEARTS, "1C P", set("best card", "the Queen of Diamonds"), "best card", "is", "your highest card held in partner's first bid suit"));
        assertTrue(holds(HEARTS, "", set("temp card 1", "the Ace of Spades") + set("best card", "temp card 1"), "best card", "is", "the Ace of Spades"));
        assertTrue(holds(HEARTS, "", set("best trick", "1st trick"), "best trick", "is", "1st trick"));
        assertFalse(holds(HEARTS, "", set("best trick", "last trick"), "best trick", "is", "1st trick"));
    }

    /** The last hand's contract is not read in the next auction: there the contract settings are back to their defaults. */
    @Test
    public void theLastHandsContractIsNotReadInTheNextAuction() throws Exception
    {
        // West leads against South's 1NT; on the next deal West calls fourth
        play(LEAD, NOTRUMP, "");
        // On the new deal West calls fourth, after three passes.
        assertTrue(holds(HEARTS, "P P P", "", "level of contract", "=", "0"));
        assertTrue(holds(HEARTS, "P P P", "", "owner of contract", "is", "not set"));
    }

    /** The cards played, each by the seat on turn: by the trial playing rules of the group given, or by its own for "". */
    private static String play(String[] hands, String calls, String... groups) throws Exception
    {
        deal(hands, calls);
        BidController table = BridgeGameLauncher.gameTable;
        // Each group plays one card, by the seat then on turn; dummy's turn takes a group too.
        for (String group : groups)
        {
            // A group of "" plays by the seat's own rules, and no rule set is swapped.
            RuleSet2 trial = group.length() == 0 ? null : rules(2, group);
            BridgePlayer seat = table.getCurrentPlayer();
            RuleSet2 own = seat.getPlayingSystem();
            if (trial != null) SwingUtilities.invokeAndWait(() -> seat.replaceSystem(own, trial));
            try
            {
                TableDriver.command(CommandTask.MOVE_RIGHT);
            }
            finally
            {
                if (trial != null) SwingUtilities.invokeAndWait(() -> seat.replaceSystem(trial, own));
            }
        }
        // This holds every card played on the deal, not only the last one. A ten is written "10",
        // as in "10S".
        return String.join(" ", TableDriver.cards());
    }

    private static String last(String cards)
    {
        // With only one card there is no space: lastIndexOf gives -1, and the whole string is
        // returned.
        return cards.substring(cards.lastIndexOf(' ') + 1);
    }

    private static String plays(String rule)
    {
        return "<play>" + rule + "</play>";
    }

    // South plays 1NT; West leads, North is dummy
    private static final String[] LEAD = {"876.QJT9.KJT9.KQ", "T9.8765.543.JT98", "QJ4.AK2.AQ2.A432", "AK532.43.876.765"};
    private static final String NOTRUMP = "P P 1N P P P";
    /**
     * This is the fallback for a rule that names no card. The first rule covers following to a
     * trick; the second covers leading, or being void in the suit led.
     */
    private static final String LOWEST = plays("my lowest card in the suit led") + plays("my lowest card");

    @Test
    public void playRulesNameTheirCardByPhrase() throws Exception
    {
        // West's lowest card is the two of spades
        assertEquals("2S", play(LEAD, NOTRUMP, LOWEST));
        assertEquals("AS", play(LEAD, NOTRUMP, plays("the Ace of Spades") + LOWEST));
        // East bid spades (West's AK532: the three is the fourth highest), or hearts (West holds two)
        assertEquals("3S", play(LEAD, "P 1S 1N P P P", plays("my fourth highest card held in first suit bid by partner") + LOWEST));
        // West's hearts are 43, with no fourth highest, so the fallback leads the two of spades.
        assertEquals("2S", play(LEAD, "P 1H 1N P P P", plays("my fourth highest card held in first suit bid by partner") + LOWEST));
        // West holds no ace of hearts.
        assertEquals("2S", play(LEAD, NOTRUMP, plays("the Ace of Hearts") + LOWEST));
        assertEquals("AS", play(LEAD, NOTRUMP, plays("the Ace of longest suit") + LOWEST));
        assertEquals("AS", play(LEAD, NOTRUMP, set("best suit", "Spades") + plays("the Ace of best suit") + LOWEST));
        assertEquals("2S", play(LEAD, NOTRUMP, set("best suit", "Hearts") + plays("the Ace of best suit") + LOWEST));
        // West's diamonds are 876.
        assertEquals("8D", play(LEAD, NOTRUMP, set("best suit", "Diamonds") + plays("my highest card held in best suit") + LOWEST));
        assertEquals("KS", play(LEAD, NOTRUMP, set("best card", "the King of Spades") + plays("my best card") + LOWEST));
        // West's sure winners in spades are the ace and king; the lowest is the king.
        assertEquals("KS", play(LEAD, NOTRUMP, set("best suit", "Spades") + plays("my lowest sure winner in best suit") + LOWEST));
        assertEquals("2S", play(LEAD, NOTRUMP, set("best suit", "Hearts") + plays("my lowest sure winner in best suit") + LOWEST));
        // East, third: the two of spades led, dummy's six
        assertEquals("2S 6S 9S", play(LEAD, NOTRUMP, "", "",
            plays("my lowest card to beat current winner in suit led") + plays("my highest card held in suit led")));
        // After the ace, East's spades cannot beat it, so East plays its highest, the ten.
        assertEquals("AS 6S 10S", play(LEAD, NOTRUMP, plays("the Ace of Spades"), "",
            plays("my lowest card to beat current winner in suit led") + plays("my highest card held in suit led")));
        // North plays 4H: East leads the two of spades, South ruffs; no spade beats the ruff, and none is a sure winner
        assertEquals("2S 3H KS AS", play(RUFF, "4H P P P", plays("the two of Spades"), plays("the three of Hearts"),
            plays("my lowest card to beat current winner in suit led") + plays("my highest card held in suit led"),
            plays("my lowest sure winner in suit led") + plays("my highest card held in suit led")));
        // North plays 4H, East leads: South, void in spades, may ruff East's ace; West, void, ruffs the queen
        // of spades led, and North, to play after it, must follow with the ace or king
        assertEquals("2H", play(VOID, "4H P P P", plays("my lowest sure winner in Spades") + LOWEST));
        assertEquals("QS 2S 5H", play(FOLLOW, "4H P P P", plays("the Queen of Spades"), "",
            plays("my lowest sure winner in Hearts") + plays("my highest card held in Clubs")));
    }

    private static final String[] VOID = {"KQ.AKQJT.AKQ.AKQ", "AJT98.32.JT9.JT9", ".98765.8765.8765", "765432.4.432.432"};
    private static final String[] FOLLOW = {"AK.AKQJT.AKQ.AKQ", "QJT98.32.JT9.JT9", "765432.4.432.432", ".98765.8765.8765"};

    private static final String[] RUFF = {"A5.AKQJ2.AKQ.AKQ", "QJT762.T9.JT9.JT", ".876543.8765.987", "K9843..432.65432"};

    /** East's card, third to the trick: the ten of spades when the test holds, else the nine. */
    private static boolean holdsOnTrick(String lead, String settings, String left, String operator, String right) throws Exception
    {
        String cards = play(LEAD, NOTRUMP, plays(lead), "", settings + "<if><left>" + left + "</left><operator>" + operator
            + "</operator><right>" + right + "</right>" + plays("my highest card held in suit led") + "</if>" + LOWEST);
        // East holds the ten and nine of spades. The ten comes only from the rule inside the if;
        // the nine comes from LOWEST.
        return cards.endsWith("10S");
    }

    @Test
    public void theCardsOfTheTrickAreTested() throws Exception
    {
        assertTrue(holdsOnTrick("the Ace of Spades", "", "the card led on the current trick", "is", "the Ace of suit led"));
        assertFalse(holdsOnTrick("the two of Spades", "", "the card led on the current trick", "is", "the Ace of suit led"));
        String notBeating = "my highest card held in the suit of card led on the current trick";
        assertTrue(holdsOnTrick("the two of Spades", "", "the winning card on the current trick", "does not beat", notBeating));
        assertFalse(holdsOnTrick("the Ace of Spades", "", "the winning card on the current trick", "does not beat", notBeating));
        assertTrue(holdsOnTrick("the Ace of Spades", set("best card", "the card led on the current trick"), "best card", "is", "the Ace of Spades"));
        assertFalse(holdsOnTrick("the King of Spades", set("best card", "the card led on the current trick"), "best card", "is", "the Ace of Spades"));
        // The trick being played counts, so the first trick leaves 13.
        assertTrue(holdsOnTrick("the two of Spades", "", "the number of tricks left to play", "=", "13"));
        assertFalse(holdsOnTrick("the two of Spades", "", "the number of tricks left to play", "=", "12"));
        // After the two led and dummy's six, East's nine beats. After the ace, no spade of East's
        // beats it, and the card stays undecided.
        assertTrue(holdsOnTrick("the two of Spades", "", "my lowest card to beat current winner in suit led", "is not", "undecided"));
        assertFalse(holdsOnTrick("the Ace of Spades", "", "my lowest card to beat current winner in suit led", "is not", "undecided"));
        // the 2nd trick: East, winning the first with the nine of spades, leads the three of diamonds, South the two; West holds 876
        String second = "partner's card on the 2nd trick";
        String highest = "my highest card held in the suit of card led on the 2nd trick";
        // String.format puts the operator in place of %s, so the rule text may hold no other %
        // sign.
        String west = "<if><left>" + second + "</left><operator>%s</operator><right>" + highest + "</right>"
            + plays("my highest card held in suit led") + "</if>" + LOWEST;
        // Seven groups: the four cards of the first trick, then East's lead, South's card and
        // West's card to the second. 3D does not beat West's eight, so "beats" fails and West
        // plays its lowest diamond.
        assertEquals("6D", last(play(LEAD, NOTRUMP, "", "", "", "", "", "", String.format(west, "beats"))));
        // The test holds, so West plays the eight, its highest diamond.
        assertEquals("8D", last(play(LEAD, NOTRUMP, "", "", "", "", "", "", String.format(west, "does not beat"))));
    }

    // West leads the ten of spades, a type 3 finesse: below North's jack, above North's five and South's nine, toward East's AKQ
    private static final String[] FINESSE = {"J52.765.765.8765", "AKQ7.T98.T98.JT9", "9843.432.432.432", "T6.AKQJ.AKQJ.AKQ"};

    /** West's lead: the highest spade when the test of best suit (spades) holds, else the lowest card. */
    private static String leadIf(String[] hands, String left) throws Exception
    {
        return play(hands, NOTRUMP, set("best suit", "Spades") + "<if><left>" + left + "</left><operator>is not</operator><right>undecided</right>"
            + plays("my highest card held in best suit") + "</if>" + LOWEST);
    }

    @Test
    public void finessesAndCardsToPushOrForceLeftOpponent() throws Exception
    {
        String spades = set("best suit", "Spades");
        assertEquals("10S", play(FINESSE, NOTRUMP, spades + plays("my type 3 finesse in best suit") + LOWEST));
        // On this deal West holds no type 3 finesse in spades.
        assertEquals("2S", play(LEAD, NOTRUMP, spades + plays("my type 3 finesse in best suit") + LOWEST));
        assertEquals("10S", leadIf(FINESSE, "my type 3 finesse in best suit"));
        assertEquals("2S", leadIf(LEAD, "my type 3 finesse in best suit"));
        // North's lowest spade is the two, South's highest the nine
        assertEquals("6S", play(FINESSE, NOTRUMP, spades + plays("my lowest card to push left opponent in best suit") + plays("my highest card held in best suit")));
        assertEquals("10S", play(FINESSE, NOTRUMP, spades + plays("my lowest card to force left opponent in best suit") + LOWEST));
        assertEquals("10S", leadIf(FINESSE, "my lowest card to push left opponent in best suit"));
        assertEquals("10S", leadIf(FINESSE, "my lowest card to force left opponent in best suit"));
        assertEquals("AS", leadIf(LEAD, "my lowest sure winner in best suit"));
        assertEquals("6S", leadIf(FINESSE, "my lowest sure winner in best suit"));
        assertEquals("6S", leadIf(FINESSE, "my lowest card to beat current winner in suit led"));
    }

    /** Whether West, on lead, finds the test holds: it leads its highest spade when it does, else its lowest card. */
    private static boolean leadsHigh(String[] hands, String left, String operator, String right) throws Exception
    {
        return leadsHigh(hands, "", "", left, operator, right);
    }

    /** The same, in rules that declare more (counters) and make settings before the test. */
    private static boolean leadsHigh(String[] hands, String more, String settings, String left, String operator, String right) throws Exception
    {
        return leadsHigh(hands, NOTRUMP, more, settings, left, operator, right);
    }

    /** The same, after the calls given. */
    private static boolean leadsHigh(String[] hands, String calls, String more, String settings, String left, String operator, String right) throws Exception
    {
        // Only the first rule set declares the counters. declared is cleared before the comparison
        // run, which plays by LOWEST alone.
        declared = more;
        String lead = play(hands, calls, settings + "<if><left>" + left + "</left><operator>" + operator.replace(">", "&gt;") + "</operator><right>"
            + right + "</right>" + plays("my highest card held in Spades") + "</if>" + LOWEST);
        declared = "";
        // The test is read from whether the lead differs from plain LOWEST, so it tells only when
        // West's highest spade is not its lowest card.
        return !lead.equals(play(hands, calls, LOWEST));
    }

    @Test
    public void aSuitAttributeSetByARuleIsTested() throws Exception
    {
        // West's longest suit is spades: best suit, set strong as the rule editor saves the setting
        String strong = "<attribute>strong</attribute>";
        String best = set("best suit", "longest suit");
        assertTrue(leadsHigh(LEAD, strong, best + set("best suit strong", "attrtrue"), "1st suit with true attribute strong", "is", "Spades"));
        assertFalse(leadsHigh(LEAD, strong, best + set("best suit strong", "attrfalse"), "1st suit with true attribute strong", "is", "Spades"));
        assertTrue(leadsHigh(LEAD, strong, best + set("best suit strong", "attrtrue"), "best suit strong", "is", "true"));
        // Without the setting, best suit strong is not true.
        assertFalse(leadsHigh(LEAD, strong, best, "best suit strong", "is", "true"));
        // East, West's partner, bids hearts: a test of the suit partner bid reads the attribute as the setting does
        assertTrue(leadsHigh(LEAD, "P 1H 1N P P P", strong, set("partner's first bid suit strong", "attrtrue"), "partner's first bid suit strong", "is", "true"));
    }

    private static final String[] CASH = {"KQJT.AKQ.AKQ.AKQ", "62.876.765.87654", "987.JT9.JT98.JT9", "A543.5432.432.32"};
    private static final String[] PAGE = {"T.98765.AKQ.AKQJ", "J9832.432.JT.T98", "KQ754..432.76532", "A6.AKQJT.98765.4"};

    @Test
    public void entriesAndTricksAreCounted() throws Exception
    {
        // East's T9 of spades are below South's queen; East's AKQ are above every spade of North and South
        assertFalse(leadsHigh(LEAD, "the number of entries partner has in Spades", ">", "0"));
        assertTrue(leadsHigh(FINESSE, "the number of entries partner has in Spades", ">", "0"));
        String possible = "the number of possible tricks I can take in all suits if I lead";
        String sure = "the number of sure tricks I can take in all suits if I lead";
        // West's AK of spades are sure, the long spades and clubs only possible; on the other deal every trick is sure
        assertTrue(leadsHigh(LEAD, possible, ">", sure));
        assertFalse(leadsHigh(FINESSE, possible, ">", sure));
        // West's A543 and East's 62 against the other seven spades: played out with West leading, they take one
        assertTrue(leadsHigh(CASH, "the number of possible tricks I can take in Spades if I lead", "=", "1"));
        // PossibleTricksHelp's spades, South's A6 given to West: South leading, N/S take two ("ns 2 ew 3")
        assertTrue(leadsHigh(PAGE, "the number of possible tricks I can take in Spades if I lead", "=", "2"));
        // Max 40 leaves room for the 13 tricks left on the first trick.
        String counter = "<macro><name>i</name><level>0</level><min>0</min><max>40</max><min2>0</min2><max2>0</max2>"
            + "<increment>1</increment><default>0</default></macro>";
        assertTrue(leadsHigh(LEAD, counter, set("i", "the number of tricks left to play"), "i", "=", "13"));
        assertFalse(leadsHigh(LEAD, counter, set("i", "the number of tricks left to play"), "i", "=", "12"));
        // The counter's name in quotes sets and reads the same counter.
        assertTrue(leadsHigh(LEAD, counter, set("\"i\"", "the number of tricks left to play"), "\"i\"", "=", "13"));
        String sureWinner = set("best suit", "Spades") + set("best card", "my lowest sure winner in best suit");
        assertTrue(leadsHigh(LEAD, "", sureWinner, "best card", "is", "the King of Spades"));
        assertFalse(leadsHigh(FINESSE, "", sureWinner, "best card", "is not", "undecided"));
        // East holds two spades
        assertTrue(leadsHigh(LEAD, "", set("best suit", "Spades"), "partner's length left in best suit", "=", "2"));
        assertFalse(leadsHigh(LEAD, "", set("best suit", "Spades"), "partner's length left in best suit", "=", "0"));
    }

    @Test
    public void countersAreSetByAssessment() throws Exception
    {
        // Set directly for every rules() call in this test. The finally block clears it so later
        // rule files do not declare these counters.
        declared = "<macro><name>point count</name><level>0</level><min>0</min><max>40</max><min2>0</min2><max2>0</max2>"
            + "<increment>1</increment><default>0</default></macro>\n"
            + "<macro><name>high card count</name><level>0</level><min>0</min><max>40</max><min2>0</min2><max2>0</max2>"
            + "<increment>1</increment><default>0</default><each><over>my suits of 0 to 13 cards as held</over>"
            + "<case>A</case><add>4</add><case>K</case><add>3</add><case>Q</case><add>2</add><case>J</case><add>1</add></each></macro>\n";
        try
        {
            // North: 13 high card points, and three doubletons
            assertTrue(holds(HEARTS, "", set("point count", "just high card count"), "point count", "=", "13"));
            assertFalse(holds(HEARTS, "", set("point count", "just high card count"), "point count", "=", "16"));
            // Three doubletons at 1 each: 13 + 3 = 16.
            assertTrue(holds(HEARTS, "", set("point count", "high card count + short suits (0=3 1=2 2=1)"), "point count", "=", "16"));
            // Three doubletons at 2 each: 13 + 6 = 19.
            assertTrue(holds(HEARTS, "", set("point count", "high card count + short suits (0=5 1=3 2=2)"), "point count", "=", "19"));
        }
        finally
        {
            declared = "";
        }
    }

    /** North and East bid in turn by one set of trial rules. */
    private static String bidTwice(String[] hands, String group) throws Exception
    {
        RuleSet2 trial = rules(1, group);
        deal(hands, "");
        BidController table = BridgeGameLauncher.gameTable;
        for (int i = 0; i < 2; i++)
        {
            BridgePlayer seat = table.getCurrentBidder();
            RuleSet2 own = seat.getBiddingSystem();
            // Both seats share one trial rule set, swapped in only for their own call.
            SwingUtilities.invokeAndWait(() -> seat.replaceSystem(own, trial));
            try
            {
                TableDriver.command(CommandTask.MOVE_LEFT);
            }
            finally
            {
                SwingUtilities.invokeAndWait(() -> seat.replaceSystem(trial, own));
            }
        }
        // This gives North's call and then East's.
        return String.join(" ", TableDriver.calls());
    }
}
