/*
 * Tests of the rule tracer and the teacher, driven as the user drives them. Each test deals
 * through TableDriver, clicks a seat's control-panel entry with shift (the tracer) or ctrl and
 * shift (the teacher), finds the opened window with UserClicks, and finds its text panes by the
 * text they show. It then checks the panes against the seat's BidPath, the record of the rules
 * that ran. The seat's call or play waits while the tracer or teacher is open and is made only
 * once it is quit or left, so each test counts calls or plays before and after.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 12: with "show bidding decisions" set for a call, the rule tracer and the teacher. */
public class TeacherTest
{
    /**
     * Runs after every test, a failing one too, so a tracer, teacher or bid dialog left open
     * cannot be the window the next test's UserClicks.window finds first.
     */
    @AfterEach
    public void closeWindows() throws Exception
    {
        UserClicks.close(EditorFrame.class);
        UserClicks.close(BiddingFrame.class);
        UserClicks.close(BidDialog2.class);
        UserClicks.close(BidDialog.class);
    }

    // the text pane of the tracer that shows the given text
    private static JTextPane paneShowing(Component c, String text)
    {
        // Depth-first, with the component itself checked before its children, so the first pane in
        // component order that shows the text wins; a pane showing it only in part still matches,
        // since contains is used.
        if (c instanceof JTextPane && UserClicks.shown((JTextPane) c).contains(text))
            return (JTextPane) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
            {
                JTextPane p = paneShowing(child, text);
                if (p != null)
                    return p;
            }
        // Also reached for a null component, since null is no instance of either type.
        return null;
    }

    // a new deal, with calls made by hand until the user's seat (South) is on turn
    private static BidController southOnTurn() throws Exception
    {
        // newDeal starts the program if needed and clicks "Deal new hands".
        TableDriver.newDeal();
        BidController table = BridgeGameLauncher.gameTable;
        // Each pass opens the manual bid dialog and clicks its "pass", so the seat on turn passes;
        // when South deals, no pass is made.
        while (table.getCurrentBidder() != table.getUserPlayer())
        {
            TableDriver.control("Manual bid");
            BidDialog2 dialog = UserClicks.window(BidDialog2.class);
            UserClicks.click(dialog.bidPane, "pass", dialog::handleClick);
        }
        return table;
    }

    @Test
    public void shiftClickOnTheUsersCallTracesItsRulesUntilQuit() throws Exception
    {
        BidController table = southOnTurn();
        BridgePlayer south = table.getUserPlayer();
        int calls = table.getBidCount();
        // At character 0 of the entry, with shift and without ctrl: the click that opens the
        // tracer.
        TableDriver.control("South's bid", 0, true);
        EditorFrame tracer = UserClicks.window(EditorFrame.class);
        assertNotNull(tracer, "no rule tracer");
        assertTrue(tracer.getTitle().contains("Tracing bid"), tracer.getTitle());
        // the seat waits for the tracer: no call yet
        assertEquals(calls, table.getBidCount());
        // The shift click sets this setting of the seat, which is what holds the seat's call back.
        assertEquals("bid", south.getSettingValue("show bidding decisions"));
        // The trace pane is the one naming the seat's rule set after "rules, ".
        JTextPane trace = paneShowing(tracer, "rules, " + south.getBiddingSystem().getRulesetName());
        assertNotNull(trace, "the tracer does not name the seat's rules");
        // the rules ran: the call chosen, and the rule pane shows the group whose rule chose it
        BidPath path = south.getBiddingContext();
        assertNotNull(path.tracedGroup, "no rule chose the call");
        String chosen = path.defaultBid.getText();
        assertTrue(UserClicks.shown(trace).contains("Call chosen: " + chosen), UserClicks.shown(trace));
        assertNotNull(paneShowing(tracer, path.tracedGroup.toAssignmentString()), "the rule pane does not show the rules that ran");
        // the settings the rules worked with, in their own window
        UserClicks.click(trace, "Show settings", p -> tracer.getTraceController().handleClick(p, false, false));
        java.awt.Window settings = UserClicks.dialogTitled("Variable Settings");
        assertNotNull(settings, "the tracer's settings are not shown");
        assertTrue(UserClicks.text(settings).startsWith("Dealer: " + table.getDealer()), UserClicks.text(settings));
        UserClicks.click(trace, "Quit", p -> tracer.getTraceController().handleClick(p, false, false));
        // window only finds visible windows, so null here means Quit hid or disposed the tracer.
        assertNull(UserClicks.window(EditorFrame.class));
        // the seat makes its call once the tracer is quit
        assertEquals(calls + 1, table.getBidCount());
        // The same seat object, compared by identity; bidAt counts from 1, so the new call is at
        // calls + 1.
        assertTrue(table.bidAt(calls + 1).getSeat() == south);
        assertEquals(chosen, table.bidAt(calls + 1).getText());
        // after \u2190 the tracer opens for South's call, not yet made
        TableDriver.control("\u2190");
        TableDriver.control("South's bid", 0, true);
        assertNotNull(UserClicks.window(EditorFrame.class), "no rule tracer after \u2190");
        // The count is back to its value before the call, so the arrow took the call back.
        assertEquals(calls, table.getBidCount());
    }

    @Test
    public void theTracerShowsTheDecidingRuleAndItsGroup() throws Exception
    {
        BidController table = southOnTurn();
        // Re-deals, at most 30 more times, until South holds 12 or more of TableDriver's points,
        // which count 1 to 4 for the four top rank indices; a hand with ace and king of one suit
        // and a queen counts 4 + 3 + 2 = 9 and is dealt again.
        for (int i = 0; i < 30 && TableDriver.points(table.getUserPlayer().getSeatIndex()) < 12; i++)
            table = southOnTurn();
        TableDriver.control("South's bid", 0, true);
        EditorFrame tracer = UserClicks.window(EditorFrame.class);
        JTextPane trace = paneShowing(tracer, "Call chosen: ");
        assertTrue(UserClicks.shown(trace).contains("Chosen by a rule of opening bid"), UserClicks.shown(trace));
        // the rule that chose the call is drawn in the tracer's colour for it: the inner rule, not the one holding it
        JTextPane rules = paneShowing(tracer, "If no one opened the bidding");
        // The offset of the inner rule's text; the colour is read from the character element at
        // that offset.
        int at = UserClicks.shown(rules).indexOf("opening hand is true");
        AttributeSet drawn = rules.getStyledDocument().getCharacterElement(at).getAttributes();
        assertEquals(Palette.maroon, StyleConstants.getForeground(drawn));
        at = UserClicks.shown(rules).indexOf("no one opened the bidding");
        assertNotEquals(Palette.maroon, StyleConstants.getForeground(rules.getStyledDocument().getCharacterElement(at).getAttributes()));
    }

    @Test
    public void afterTheTracerIsQuitALeftClickOpensItsGroupInTheRuleEditor() throws Exception
    {
        BidController table = southOnTurn();
        TableDriver.control("South's bid", 0, true);
        EditorFrame tracer = UserClicks.window(EditorFrame.class);
        // Read before Quit, while the seat's BidPath still holds the group the tracer showed.
        BidNode group = table.getUserPlayer().getBiddingContext().tracedGroup;
        UserClicks.click(paneShowing(tracer, "Quit"), "Quit", p -> tracer.getTraceController().handleClick(p, false, false));
        RuleSet2 rs = table.getUserPlayer().getBiddingSystem();
        // The rule editor is opened on the same rule set object the seat bids with.
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            UserClicks.click(RuleEditorDriver.leftPane(editor), group.getDisplayName(), p -> editor.getRuleController().handleClick(p, true, false));
            // Both are EditorFrames, so the group's window must not be the tracer that was quit.
            assertTrue(group.mainWindow != tracer && group.mainWindow.isShowing(), "the group's editor did not open");
        }
        finally
        {
            // Closes the editor even when the assertion fails, so no editor stays open for later
            // tests.
            RuleEditorDriver.close(rs);
        }
    }

    // a contract bid, and a shift click on the seat to play: the play tracer
    private static EditorFrame tracePlay() throws Exception
    {
        // Deals up to 30 times until the robots' calls end in a contract, so a seat is on turn to
        // play.
        TableDriver.dealAndBidToAContract();
        BridgePlayer seat = BridgeGameLauncher.gameTable.getCurrentPlayer();
        // The trimmed seat name gives the entry text, such as "West's play".
        TableDriver.control(seat.getSeatName().trim() + "'s play", 0, true);
        return UserClicks.window(EditorFrame.class);
    }

    @Test
    public void thePlayTracerShowsTheCardChosenAndItsGroup() throws Exception
    {
        EditorFrame tracer = tracePlay();
        BidController table = BridgeGameLauncher.gameTable;
        // The context of the seat on turn, whose rules ran when the tracer opened.
        BidPath path = table.getCurrentPlayer().getBiddingContext();
        assertNotNull(path.playedCard, "the rules did not run");
        String card = path.playedCard.getCard().getName();
        JTextPane trace = paneShowing(tracer, "Quit");
        // Card and deciding group are written on two lines in a row.
        assertTrue(UserClicks.shown(trace).contains("Card chosen: " + card + "\nChosen by a rule of " + path.tracedGroup.describe()), UserClicks.shown(trace));
        assertNotNull(paneShowing(tracer, path.tracedGroup.describe() + "\n"), "the rule pane does not show the group that chose the card");
        int plays = table.getPlayCount();
        UserClicks.click(trace, "Quit", p -> tracer.getTraceController().handleClick(p, false, false));
        assertEquals(plays + 1, table.getPlayCount());
        // getPlayedCard counts from 0, unlike bidAt: with 5 cards played before, the new one is at
        // index 5.
        assertEquals(card, table.getPlayedCard(plays).getCard().getName());
    }

    @Test
    public void thePlayTracerWritesTheCardOfAPlay() throws Exception
    {
        EditorFrame tracer = tracePlay();
        JTextPane rules = paneShowing(tracer, "Play ");
        assertNotNull(rules, "no play shown");
        // Plays are written as words, not under the class name of the play.
        assertFalse(UserClicks.shown(rules).contains("PlayCard"), UserClicks.shown(rules));
        assertTrue(UserClicks.shown(rules).contains("Play my lowest card"), UserClicks.shown(rules));
    }

    @Test
    public void ctrlShiftClickTeachesTheUsersCall() throws Exception
    {
        BidController table = southOnTurn();
        BridgePlayer south = table.getUserPlayer();
        int calls = table.getBidCount();
        // Ctrl and shift together open the teacher instead of the tracer.
        TableDriver.control("South's bid", 0, true, true);
        BiddingFrame teacher = UserClicks.window(BiddingFrame.class);
        assertNotNull(teacher, "no teacher");
        assertEquals("Teaching you to bid South's hand", teacher.getTitle());
        assertEquals(calls, table.getBidCount());
        JTextPane leave = paneShowing(teacher, "Leave the Teacher");
        assertNotNull(leave);
        // the teacher speaks to the seat in its rules' first person, with its cards
        assertNotNull(paneShowing(teacher, "I am South. "), "the teacher does not name the seat");
        assertNotNull(paneShowing(teacher, "This is my "));
        // Suit index 3 is listed as spades; the newline checks the holding ends the line.
        assertNotNull(paneShowing(teacher, "Spades: " + south.getBidState().getSuitBids(3).getDisplay() + "\n"), "no hand shown");
        // the hand's pattern, longest suit first, set at the start of the hand
        int[] lengths = new int[4];
        // Lengths sorted ascending and written from the end: lengths 4, 3, 5, 1 sort to 1, 3, 4, 5
        // and read "5-4-3-1".
        for (int s = 0; s < 4; s++)
            lengths[s] = south.getBidState().getSuitBids(s).length();
        java.util.Arrays.sort(lengths);
        String pattern = lengths[3] + "-" + lengths[2] + "-" + lengths[1] + "-" + lengths[0];
        assertNotNull(paneShowing(teacher, "I have a " + pattern + " hand:"), "the teacher does not show the hand's pattern " + pattern);
        // the comments of the call the rules chose: the rule and group that chose it
        JTextPane details = paneShowing(teacher, "Show comments");
        assertNotNull(details, "the teacher has no comments of the call");
        // The teacher's click handler takes the pane clicked as well as the point.
        UserClicks.click(details, "Show comments", p -> teacher.handleClick(details, p));
        java.awt.Window comments = UserClicks.dialogTitled("Bidding comments");
        assertNotNull(comments, "no bidding comments");
        assertTrue(UserClicks.text(comments).contains("Chosen by the rule \"Bid "), UserClicks.text(comments));
        UserClicks.click(leave, "Leave the Teacher", p -> teacher.handleClick(leave, p));
        assertNull(UserClicks.window(BiddingFrame.class));
        // the seat makes the call its rules chose
        assertEquals(calls + 1, table.getBidCount());
        assertTrue(table.bidAt(calls + 1).getSeat() == south);
    }

    @Test
    public void theTeacherListsThePartnersCalls() throws Exception
    {
        // the robots call until South is on turn after a bid of North (North opens in one deal of a few)
        BridgePlayer north = null;
        // Deals again, up to 30 times, while North is unknown, has made no call, or last passed;
        // on each deal the robots call by plain clicks on each seat's own entry until South is on
        // turn.
        for (int i = 0; i < 30 && (north == null || north.bidCount() == 0 || north.lastBid() instanceof PassBid); i++)
        {
            TableDriver.newDeal();
            BidController table = BridgeGameLauncher.gameTable;
            while (table.getCurrentBidder() != table.getUserPlayer())
                TableDriver.control(table.getCurrentBidder().getSeatName().trim() + "'s bid");
            north = table.getUserPlayer().getPartner();
        }
        TableDriver.control("South's bid", 0, true, true);
        BiddingFrame teacher = UserClicks.window(BiddingFrame.class);
        // North's last call, read after the loop, must be listed with its meaning.
        assertNotNull(paneShowing(teacher, "North's " + north.lastBid().getCall() + " means: "), "the teacher does not list North's call");
    }
}
