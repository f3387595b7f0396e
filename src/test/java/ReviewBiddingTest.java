/*
 * Drives the bidding review window and the call labels of the bids panel in the program started
 * once for all tests. Each test deals anew, either entering three calls by hand through the manual
 * bid dialog or letting the robots bid to a contract, then opens the review and checks which call
 * it shows as its buttons and links are used. Buttons are found by their trimmed label, searching
 * the component tree depth first, and are pressed through the frame's handler on the event thread,
 * followed by a wait for the event queue to settle. After each test every kind of window opened
 * here is closed, so a later lookup cannot find one left over from an earlier test.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 6: "Review: bidding", and a click on a call in the bids panel. */
public class ReviewBiddingTest
{
    @AfterEach
    public void closeWindows() throws Exception
    {
        // The program is shared between tests, so a window left open would be the one
        // UserClicks.window found in the next test.
        UserClicks.close(ReviewBiddingFrame.class);
        UserClicks.close(BidDialog2.class);
        UserClicks.close(BiddingReviewWindow.class);
        UserClicks.close(AppController.class);
        UserClicks.close(BidMeaningEditor.class);
    }

    // three calls made by hand
    private static BidController biddenTable() throws Exception
    {
        TableDriver.newDeal();
        for (String call : new String[] {"1\u2006\u2663", "pass", "2\u2006\u2663"})
        {
            // The manual bid dialog is opened again for each call, since each click in it makes
            // one call.
            TableDriver.control("Manual bid");
            BidDialog2 dialog = UserClicks.window(BidDialog2.class);
            UserClicks.click(dialog.bidPane, call, dialog::handleClick);
        }
        BidController table = BridgeGameLauncher.gameTable;
        // Exactly three calls are expected; a call the table refused would fail here rather than
        // later in the review.
        assertEquals(3, table.getBidCount());
        return table;
    }

    private static void press(Component c, String label) throws Exception
    {
        SelectableItem2 button = button(c, label);
        assertNotNull(button, "no button " + label);
        // The press goes straight to the handler of the window that holds the button, on the event
        // thread; settle() then lets the updates it queued run before the test reads the frame.
        SwingUtilities.invokeAndWait(() -> ((ReviewBiddingFrame) SwingUtilities.getWindowAncestor(button)).onButtonClick(button));
        ProgramHarness.settle();
    }

    private static SelectableItem2 button(Component c, String label)
    {
        // The first match in depth-first order wins, so a label that appears twice resolves to the
        // earlier component.
        if (c instanceof SelectableItem2 && ((SelectableItem2) c).getText().trim().equals(label))
            return (SelectableItem2) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
            {
                SelectableItem2 b = button(child, label);
                if (b != null)
                    return b;
            }
        return null;
    }

    @Test
    public void reviewShowsTheCallsOneByOne() throws Exception
    {
        BidController table = biddenTable();
        TableDriver.control("Review: bidding", 8, false);
        ReviewBiddingFrame frame = UserClicks.window(ReviewBiddingFrame.class);
        assertNotNull(frame, "no Review Bidding window");
        assertEquals("Review Bidding", frame.getTitle());
        // Calls are counted from 1 here, and the frame opens on the last of the three.
        assertSame(table.bidAt(3), frame.getDeal());
        press(frame, "Prev");
        assertSame(table.bidAt(2), frame.getDeal());
        press(frame, "Prev");
        // A second Prev from call 1 leaves the frame on call 1, so Prev stops at the first call
        // instead of wrapping round.
        press(frame, "Prev");
        assertSame(table.bidAt(1), frame.getDeal());
        // From call 1 this steps two calls on, to call 3, the next call by the same partnership.
        press(frame, "Next Partner's");
        assertSame(table.bidAt(3), frame.getDeal());
        press(frame, "Return");
        assertNull(UserClicks.window(ReviewBiddingFrame.class));
    }

    private static void labels(Component c, Vector<JLabel> found)
    {
        // Only labels whose parent is a LabelPanel are kept, which are the call labels of the bids
        // panel.
        if (c instanceof JLabel && c.getParent() instanceof LabelPanel)
            found.addElement((JLabel) c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                labels(child, found);
    }

    @Test
    public void aClickOnACallInTheBidsPanelReviewsIt() throws Exception
    {
        BidController table = biddenTable();
        Vector<JLabel> found = new Vector<JLabel>();
        labels(BridgeGameLauncher.columnGridPanel, found);
        for (JLabel label : found)
            if (label.getText().trim().equals(table.bidAt(1).toText().trim()))
            {
                // Setting the highlight on the matching label opens the review, just as a click on
                // it does; when no label matches, the null check below fails.
                SwingUtilities.invokeAndWait(() -> ((LabelPanel) label.getParent()).setLabelHighlight(label, true));
                ProgramHarness.settle();
                break;
            }
        ReviewBiddingFrame frame = UserClicks.window(ReviewBiddingFrame.class);
        assertNotNull(frame, "no Review Bidding window");
        assertSame(table.bidAt(1), frame.getDeal());
    }

    @Test
    public void aRobotsCallShowsTheRuleThatChoseItWithLinks() throws Exception
    {
        TableDriver.newDeal();
        TableDriver.dealAndBidToAContract();
        BidController table = BridgeGameLauncher.gameTable;
        Bid2 opening = table.getContract();
        TableDriver.control("Review: bidding", 8, false);
        ReviewBiddingFrame frame = UserClicks.window(ReviewBiddingFrame.class);
        assertNotNull(frame, "no Review Bidding window");
        // Steps back until the contract's call is shown; the checks below expect that call to be
        // the 1NT opening chosen by the default rules.
        while (frame.getDeal() != opening)
            press(frame, "Prev");
        JTextPane pane = UserClicks.textPane(frame);
        String shown = UserClicks.shown(pane);
        // the call, the rule and group that chose it, the test on the way and the group's comment
        assertTrue(shown.contains(opening.getSeat().getName() + " " + opening.getText() + "\n"), shown);
        assertTrue(shown.contains("Chosen by the rule \"Bid 1NT\" of the group opening bid\n"), shown);
        assertTrue(shown.contains("  because no one opened the bidding is yes\n  and opening hand is true\n"), shown);
        assertTrue(shown.contains("While no one has opened the bidding, bid one notrump with an opening hand."), shown);
        // the assessment tested: its review shows the rules that made it true
        UserClicks.click(pane, "opening hand", frame::onClick);
        BiddingReviewWindow review = UserClicks.window(BiddingReviewWindow.class);
        assertNotNull(review, "no assessment review");
        String reviewed = UserClicks.text(review);
        assertTrue(reviewed.contains("The assessment \"opening hand\" was set by:"), reviewed);
        assertTrue(reviewed.contains("points >= 12"), reviewed);
        // the group, and the meaning of the call
        UserClicks.click(pane, "opening bid", frame::onClick);
        AppController group = UserClicks.window(AppController.class);
        assertNotNull(group, "no window for the group");
        assertTrue(UserClicks.text(group).contains("opening bid"), UserClicks.text(group));
        UserClicks.click(pane, "Change the meaning of this bid", frame::onClick);
        assertNotNull(UserClicks.window(BidMeaningEditor.class), "no bid meaning editor");
    }
}
