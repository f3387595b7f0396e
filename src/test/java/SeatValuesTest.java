import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 8: a click on a seat's name opens "Values Set for <seat>", with its views. */
public class SeatValuesTest
{
    /**
     * Each name is chosen by its exact popup text. It must also match the window title after
     * "Values Set for South - ".
     */
    private static final String[] VIEWS = {"Bidding Counts", "Playing Counts", "Player Qualities",
        "Hand Qualities", "Holdings", "Inferences", "Possible / Discard Tricks", "Entries / Stoppers", "Finesses"};

    /**
     * A second click on a seat's name closes its values window, so a window left open would turn
     * the next test's first click into a close. Show Bidding and Show Info Window are unchecked
     * again so every test starts with them off.
     */
    @AfterEach
    public void closeWindows() throws Exception
    {
        UserClicks.close(ValuesFrame.class);
        UserClicks.close(SuggestionPopup.class);
        PartnerBidsTest.check("Show Bidding", false);
        PartnerBidsTest.check("Show Info Window", false);
    }

    // the player panel of the seat, and a click on its name
    static void clickName(String seat) throws Exception
    {
        // The seat's name label is component 0 of each header panel. Its text is padded, hence
        // trim and startsWith rather than equals.
        for (ItemHeaderPanel panel : new ItemHeaderPanel[] {BridgeGameLauncher.biddingHeaderPanel,
                BridgeGameLauncher.playHeaderPanel, BridgeGameLauncher.resultHeaderPanel, BridgeGameLauncher.scoreHeaderPanel})
        {
            JLabel name = (JLabel) panel.getComponent(0);
            if (name.getText().trim().startsWith(seat))
            {
                // handleClick runs on the event thread, and settle waits for the work it starts
                // before the window is looked up.
                SwingUtilities.invokeAndWait(() -> panel.handleClick(name, false, false, false));
                ProgramHarness.settle();
                return;
            }
        }
        throw new AssertionError("no player panel for " + seat);
    }

    // PossibleTricksHelp's spades: North J9832, East KQ754, South A6, West T
    private static final String[] SPADES_DEAL = new String[] {"J9832.9876.AKQ.A", "KQ754.432.JT.T98", "A6.AKQJT.432.765", "T.5.98765.KQJ432"};

    // FinesseHelp's deal
    private static final String[] FINESSE_DEAL = new String[] {"K97.AQ5.K5.AJT62", "J43.T9864.74.Q98", "865.72.AJT63.K53", "AQT2.KJ3.Q982.74"};

    // the seat's values window, opened by a click on its name, showing the view chosen
    static ValuesFrame view(String seat, String view) throws Exception
    {
        clickName(seat);
        ValuesFrame frame = UserClicks.window(ValuesFrame.class);
        // The offset 23 is the length of "Information Displayed: ". "Use cards: " below takes 11
        // the same way.
        UserClicks.chooseInPopup(UserClicks.textPane(frame), "Information Displayed: ", 23, frame::handleClick, view);
        return frame;
    }

    // the seat's Player Qualities, in its values window
    private static String qualities(BridgePlayer seat) throws Exception
    {
        ValuesFrame frame = view(seat.getName(), "Player Qualities");
        JTextPane pane = UserClicks.textPane(frame);
        String shown = UserClicks.shown(pane);
        // The second click closes the window again, so every call opens a fresh one.
        clickName(seat.getName());
        return shown;
    }

    @Test
    public void theOpenersRoleMeaningAndContractAreShown() throws Exception
    {
        TableDriver.newDeal();
        BidController table = BridgeGameLauncher.gameTable;
        PartnerBidsTest.check("Show Bidding", true);
        PartnerBidsTest.check("Show Info Window", true);
        // the robots call until the opener's partner is on turn; a deal passed out is dealt again
        while (table.getLastBid() == null || table.getCurrentBidder() != table.getLastBid().getSeat().getPartner())
        {
            if (!table.isBidding())
                TableDriver.control("Deal new hands");
            TableDriver.control("\u2192");
        }
        // The loop stops with the opener's partner on turn, so the opening is still the last call
        // when the Info window is read.
        Bid2 opening = table.getLastBid();
        BridgePlayer opener = opening.getSeat();
        // the Info window shows what the opener's rule means by the call
        String info = UserClicks.shown(UserClicks.textPane(BridgeGameLauncher.partnerBidsView.getWindow()));
        assertTrue(info.contains(opener + "'s " + opening.getText() + " means:\n12-37 points\n"), info);
        // the Inferences show the same meaning under the call
        ValuesFrame frame = view(opener.getPartner().getName(), "Inferences");
        String inferences = UserClicks.shown(UserClicks.textPane(frame));
        assertTrue(inferences.contains("last call was " + opening + "\n12-37 points"), inferences);
        // Closes the partner's window before the opener's is opened for its qualities.
        clickName(opener.getPartner().getName());
        // the opener is the bidder, its partner the responder, each in its seat's order
        String shown = qualities(opener);
        assertTrue(shown.matches("(?s).*\\nbid role +=\\sbidder\\n.*"), shown);
        assertTrue(shown.matches("(?s).*\\norder of seat +=\\s\\w+ seat\\n.*"), shown);
        shown = qualities(opener.getPartner());
        assertTrue(shown.matches("(?s).*\\nbid role +=\\sresponder\\n.*"), shown);
        // in the play, the contract is the opener's side's
        TableDriver.control("\u21E5");
        TableDriver.control("\u2192");
        shown = qualities(opener);
        assertTrue(shown.matches("(?s).*\\nowner of contract +=\\swe\\n.*"), shown);
        assertTrue(shown.matches("(?s).*\\ncontract by level and suit +=\\s1 Notrump\\n.*"), shown);
        assertTrue(shown.matches("(?s).*\\nlevel of contract +=\\s1\\n.*"), shown);
    }

    @Test
    public void theOpeningTakenBackNoLongerCountsInTheOpenersBidNumberAndRole() throws Exception
    {
        TableDriver.newDeal();
        BidController table = BridgeGameLauncher.gameTable;
        // the robots call until one opens; a deal passed out is dealt again
        while (table.getLastBid() == null)
        {
            if (!table.isBidding())
                TableDriver.control("Deal new hands");
            TableDriver.control("\u2192");
        }
        TableDriver.control("\u2190");
        // the opener on turn again, its number that of its calls still standing and no role
        String shown = qualities(table.getCurrentBidder());
        // After the takeback the opener's call no longer counts. With 6 calls standing, its number
        // is 6 / 4 + 1 = 2.
        assertTrue(shown.matches("(?s).*\\nbid number +=\\s" + (table.getBidCount() / 4 + 1) + "\\n.*"), shown);
        assertTrue(shown.matches("(?s).*\\nbid role +=\\snot set\\n.*"), shown);
    }

    @Test
    public void theSeatsNameContractAndTrickNumberStayThroughTheHand() throws Exception
    {
        TableDriver.newDeal();
        BidController table = BridgeGameLauncher.gameTable;
        // Seat 2 is South, as the assertion on its name shows.
        String shown = qualities(table.getSeat(2));
        assertTrue(shown.matches("(?s).*\\nname of seat +=\\sSouth *\\n.*"), shown);
        UserClicks.menuItem(null, "Set Contract to Skip Bidding");
        ContractDialog dialog = UserClicks.window(ContractDialog.class);
        UserClicks.click(dialog.textPane, "4\u2006\u2665", p -> dialog.onClick(p, false));
        UserClicks.click(dialog.textPane, "South", p -> dialog.onClick(p, false));
        // the first trick played, South's card in it
        for (int i = 0; i < 4; i++)
            TableDriver.control("\u2192");
        // The four steps above play the whole first trick, so the trick number has moved on to 2.
        shown = qualities(table.getSeat(2));
        assertTrue(shown.matches("(?s).*\\ntrick number +=\\s2\\n.*"), shown);
        assertTrue(shown.matches("(?s).*\\nowner of contract +=\\swe\\n.*"), shown);
        assertTrue(shown.matches("(?s).*\\ncontract by level and suit +=\\s4 Hearts\\n.*"), shown);
        assertTrue(shown.matches("(?s).*\\nlevel of contract +=\\s4\\n.*"), shown);
        // the card that closed the trick taken back: the first trick again
        TableDriver.control("\u2190");
        shown = qualities(table.getSeat(2));
        assertTrue(shown.matches("(?s).*\\ntrick number +=\\s1\\n.*"), shown);
    }

    @Test
    public void theSeatsValuesAreShownInEachView() throws Exception
    {
        TableDriver.newDeal();
        // in the play, where the views analyse the tricks
        UserClicks.menuItem(null, "Set Contract to Skip Bidding");
        ContractDialog dialog = UserClicks.window(ContractDialog.class);
        UserClicks.click(dialog.textPane, "4\u2006\u2665", p -> dialog.onClick(p, false));
        UserClicks.click(dialog.textPane, "South", p -> dialog.onClick(p, false));
        TableDriver.control("\u2192");
        // Exactly one card is played, so every view analyses the first trick.
        assertEquals(1, BridgeGameLauncher.gameTable.getPlayCount());
        clickName("South");
        ValuesFrame frame = UserClicks.window(ValuesFrame.class);
        assertNotNull(frame, "no values window");
        assertTrue(frame.getTitle().startsWith("Values Set for South"), frame.getTitle());
        JTextPane pane = UserClicks.textPane(frame);
        for (String view : VIEWS)
        {
            // the view popup, and the view chosen in it
            UserClicks.chooseInPopup(pane, "Information Displayed: ", 23, frame::handleClick, view);
            // The title changes with each view, so it is checked before the text.
            assertEquals("Values Set for South - " + view, frame.getTitle());
            assertTrue(UserClicks.shown(pane).startsWith("Information Displayed: " + view), UserClicks.shown(pane));
            String shown = UserClicks.shown(pane);
            // the seat's values worked out: the counters for its hand, its qualities as "name = value",
            // every card of a suit placed at the first trick, and the entries of its 13 cards
            if (view.endsWith("Counts"))
                assertTrue(shown.matches("(?s).*\\npoints: \\d+.*"), shown);
            else if (view.equals("Player Qualities"))
                assertTrue(shown.matches("(?s).*\\ntrick number +=\\s1\\n.*"), shown);
            else if (view.startsWith("Possible"))
                assertTrue(shown.contains(" cards: AKQJT98765432"), shown);
            else if (view.startsWith("Entries"))
                assertTrue(shown.matches("(?s).*\\nS \\d+ \\d+ \\d+ \\d+ 13 .*"), shown);
        }
        // a second click on the name closes the window
        clickName("South");
        assertNull(UserClicks.window(ValuesFrame.class));
    }

    @Test
    public void theHandQualitiesAreTheSuitOrders() throws Exception
    {
        // South's A6 AKQJT 432 765: by length, then majors and minors, as on the help page
        RulePlayPhrasesTest.deal(SPADES_DEAL, "");
        // South holds 2 spades, 5 hearts, 3 diamonds and 3 clubs. At equal length diamonds come
        // before clubs, as the expected text shows.
        String shown = UserClicks.shown(UserClicks.textPane(view("South", "Hand Qualities")));
        assertTrue(shown.contains("\nlongest suit        = Hearts\nsecond longest suit = Diamonds\n"
            + "third longest suit  = Clubs\nshortest suit       = Spades\nlongest suit dealt  = Hearts\n"), shown);
        assertTrue(shown.contains("\nlonger major        = Hearts\nshorter major       = Spades\n"
            + "longer minor        = Diamonds\nshorter minor       = Clubs\nlonger major dealt  = Hearts\n"), shown);
    }

    @Test
    public void theInferencesNameEachSeatFromTheSeatShown() throws Exception
    {
        // South plays 1NT; East, a defender, is shown: the seats are named as on the help page, from East
        RulePlayPhrasesTest.deal(SPADES_DEAL, "P P 1N P P P");
        ValuesFrame frame = view("East", "Inferences");
        JTextPane pane = UserClicks.textPane(frame);
        String shown = UserClicks.shown(pane);
        // East is "You", and the others follow round the table: South left opponent, West partner,
        // North right opponent.
        assertTrue(shown.matches("(?s).*\\nYou \\(East.*\\nLeft opponent \\(South.*\\nPartner \\(West.*\\nRight opponent \\(North.*"), shown);
    }

    @Test
    public void theInferredFinessesAreThoseOfTheInferredCards() throws Exception
    {
        // FinesseHelp's deal, North plays 1NT; South's 5 > K in spades needs West's ace, which North does not see
        RulePlayPhrasesTest.deal(FINESSE_DEAL, "1C P 1D P 1N P P P");
        ValuesFrame frame = view("North", "Finesses");
        JTextPane pane = UserClicks.textPane(frame);
        // With the actual cards, West's spade ace is placed where it lies, so North's finesse of
        // the 5 toward the K is listed.
        UserClicks.chooseInPopup(pane, "Use cards: ", 11, frame::handleClick, "actual");
        assertTrue(UserClicks.shown(pane).contains("S  5 > K - type 1"), UserClicks.shown(pane));
        // the inferred cards place the spade ace with East
        UserClicks.chooseInPopup(pane, "Use cards: ", 11, frame::handleClick, "inferred");
        assertFalse(UserClicks.shown(pane).contains("5 > K - type 1"), UserClicks.shown(pane));
    }

    @Test
    public void theFinessesShowTheReasonsForNoFinesse() throws Exception
    {
        // FinesseHelp's deal before the lead: each seat's reasons by suit, as the help page shows them
        RulePlayPhrasesTest.deal(FINESSE_DEAL, "1C P 1D P 1N P P P");
        ValuesFrame frame = view("North", "Finesses");
        JTextPane pane = UserClicks.textPane(frame);
        UserClicks.chooseInPopup(pane, "Use cards: ", 11, frame::handleClick, "actual");
        // This popup is found by its label alone, with no offset.
        UserClicks.chooseInPopup(pane, "only finesses", frame::handleClick, "finesses and reasons for no finesse");
        String bySuit = "";
        // Rows with four spaces, a seat letter and two spaces hold one seat's reason. The capture
        // drops everything before the letter, leaving 16 rows: four seats for each of four suits.
        for (String row : UserClicks.shown(pane).split("\n"))
            if (row.matches(".* {4}[NESW]  .*"))
                bySuit += row.replaceAll(".* {4}([NESW]  .*)", "$1").trim() + "\n";
        assertEquals("N  West has the highest card\nE  North has a high card under West\nS  5 > K - type 1\nW  2 > J - type 1\n"
            + "N  East has more high cards than South has cards\nE  North has the highest card\nS  2 > Q - type 2\nW  North has too many high cards\n"
            + "N  West has a high card under South\nE  North has a high card under South\nS  J > K - type 3\nW  South has the highest card\n"
            + "N  J > K - type 4\nE  North has the highest card\nS  East has a high card under North\nW  South has a high card under North\n", bySuit);
    }

    @Test
    public void possibleTricksArePlayedOutWithEachSeatLeading() throws Exception
    {
        // PossibleTricksHelp's spades: North J9832, East KQ754, South A6, West T; South plays 1NT, West leads
        RulePlayPhrasesTest.deal(SPADES_DEAL, "P P 1N P P P");
        ValuesFrame frame = view("West", "Possible / Discard Tricks");
        JTextPane pane = UserClicks.textPane(frame);
        UserClicks.chooseInPopup(pane, "Use cards: ", 11, frame::handleClick, "actual");
        // each seat's spades with North leading, with South leading ("ns 2  ew 3") and sure (South's ace)
        String spades = "";
        for (String row : UserClicks.shown(pane).split("\n"))
        {
            // Only the seat rows split into 34 fields. Field 0 is the seat, 1 is with North
            // leading, 12 with South leading, and 23 the sure tricks, so "N110" reads one, one and
            // none.
            String[] counts = row.trim().split(" +");
            if (counts.length == 34)
                spades += counts[0] + counts[1] + counts[12] + counts[23] + " ";
        }
        // The rows were read before this switch, so the assertion is on the actual cards and the
        // window is left on inferred.
        UserClicks.chooseInPopup(pane, "Use cards: ", 11, frame::handleClick, "inferred");
        assertEquals("N110 E330 S111 W000 ", spades);
    }

    @Test
    public void possibleTricksAreShownDuringTheBidding() throws Exception
    {
        // the deal of possibleTricksArePlayedOutWithEachSeatLeading, no call made: South sees only its own cards
        RulePlayPhrasesTest.deal(SPADES_DEAL, "");
        ValuesFrame frame = view("South", "Possible / Discard Tricks");
        JTextPane pane = UserClicks.textPane(frame);
        // the tricks each seat takes, with each seat leading, and the suits' cards placed 13 to a seat
        String shown = UserClicks.shown(pane);
        assertTrue(shown.matches("(?s).*\\n *North leads +South leads.*\\n *W [ \\d/]+\\n.*"), shown);
        String seats = "";
        // Each "seats: " row has 13 letters after its 7-character prefix, one seat per card of a
        // suit.
        for (String row : shown.split("\n"))
            if (row.trim().startsWith("seats: "))
                seats += row.trim().substring(7, 20) + " ";
        // Across the four suits every seat must appear 13 times. Each seat South cannot see must
        // also hold at least two cards of every suit.
        for (String seat : new String[] {"N", "E", "S", "W"})
            assertEquals(13, seats.length() - seats.replace(seat, "").length(), shown);
        // each hidden seat holds its share of each suit
        for (String suit : seats.trim().split(" "))
            for (String seat : new String[] {"N", "E", "W"})
                assertTrue(suit.length() - suit.replace(seat, "").length() >= 2, shown);
        // headings only: each leader's heading and the rounds each side wins, not the rounds played
        assertTrue(shown.matches("(?s).*\\n *Spades  North leads[^\\n]*\\n *ns \\d+  ew \\d+  [nesw]+[^\\n]*\\n\\n.*"), shown);
    }

    @Test
    public void theSuitsShowEachSeatsPlayOut() throws Exception
    {
        // the spades of possibleTricksArePlayedOutWithEachSeatLeading, with the play shown
        RulePlayPhrasesTest.deal(SPADES_DEAL, "P P 1N P P P");
        ValuesFrame frame = view("West", "Possible / Discard Tricks");
        JTextPane pane = UserClicks.textPane(frame);
        UserClicks.chooseInPopup(pane, "Use cards: ", 11, frame::handleClick, "actual");
        // the user scrolls down to the suits' view
        UserClicks.onEdt(() -> pane.setCaretPosition(UserClicks.shown(pane).indexOf("headings only")));
        UserClicks.chooseInPopup(pane, "headings only", 0, frame::handleClick, "headings and play 1");
        String shown = UserClicks.shown(pane);
        // back at the top, West's window left on a view the other tests may open during the bidding
        UserClicks.onEdt(() -> pane.setCaretPosition(0));
        UserClicks.chooseInPopup(pane, "Information Displayed: ", 23, frame::handleClick, "Playing Counts");
        // North leads the spades to each round, as on the help page: the leader, the cards in the order played, the winner
        assertTrue(shown.matches("(?s).*\\n *Spades  North leads[^\\n]*\\n *ns 2  ew 3  nseee[^\\n]*\\n *n  J 4 6 T  n[^\\n]*\\n.*"), shown);
    }
}
