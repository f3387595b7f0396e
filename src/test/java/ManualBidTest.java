/*
 * Each test starts a new deal, opens the manual bid dialog through the table control and clicks
 * labels in its bid pane through handleClick. It then reads the resulting calls back from the game
 * table. One test checks that a legal call is recorded for the seat on turn and passes the turn to
 * that seat's left. Another checks that doubles, redoubles and bids the laws forbid leave the bid
 * count unchanged. A third checks that Hint opens a window and Quit closes both without a call.
 * After each test, any bid, hint or message window left open is closed.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 4: "Manual bid" opens "Make Bid for <player>", a grid of calls with "Hint" and "Quit". */
public class ManualBidTest
{
    /**
     * Fails the test at once when the control does not bring up the dialog, so that later clicks
     * do not act on null.
     */
    private static BidDialog2 openManualBid() throws Exception
    {
        TableDriver.control("Manual bid");
        BidDialog2 dialog = UserClicks.window(BidDialog2.class);
        assertNotNull(dialog, "no manual-bid window");
        return dialog;
    }

    @AfterEach
    public void closeWindows() throws Exception
    {
        // Runs after every test, even a failed one, so no window carries over to the next.
        UserClicks.close(BidDialog2.class);
        UserClicks.close(HintWindow.class);
        UserClicks.close(MessageDialog.class);
    }

    @Test
    public void theGridMakesTheCallChosenForTheSeatOnTurn() throws Exception
    {
        TableDriver.newDeal();
        BidController table = BridgeGameLauncher.gameTable;
        BridgePlayer bidder = table.getCurrentBidder();
        BidDialog2 dialog = openManualBid();
        // Both titles are trimmed before the comparison, so padding around the seat name does not
        // matter.
        assertEquals("Make Bid for " + bidder.getSeatName().trim(), dialog.getTitle().trim());
        // The label puts a six-per-em space (U+2006) between level and denomination, so the text
        // clicked must contain it exactly.
        UserClicks.click(dialog.bidPane, "1\u2006NT", dialog::handleClick);
        assertEquals(1, table.getBidCount());
        // The first call made is read at index 1, matching a count of 1.
        assertEquals("1 Notrump", table.bidAt(1).toString());
        assertTrue(table.bidAt(1).getSeat() == bidder);
        assertTrue(table.getCurrentBidder() == bidder.getLeftOpponent());
        // A legal call closes the dialog, which is why each later call reopens it.
        assertNull(UserClicks.window(BidDialog2.class));
        // the control panel names the next seat
        assertTrue(UserClicks.shown(UserClicks.textPane(BridgeGameLauncher.menuPanel))
            .contains(bidder.getLeftOpponent().getName() + "'s bid"));
    }

    @Test
    public void callsTheLawsForbidAreRefused() throws Exception
    {
        TableDriver.newDeal();
        BidController table = BridgeGameLauncher.gameTable;
        BidDialog2 dialog = openManualBid();
        // nothing to double or redouble before a bid
        UserClicks.click(dialog.bidPane, "double", dialog::handleClick);
        UserClicks.click(dialog.bidPane, "redouble", dialog::handleClick);
        // Refused calls leave the count at 0 and the dialog open, so the same dialog then makes
        // the 2♥ bid.
        assertEquals(0, table.getBidCount());
        UserClicks.click(dialog.bidPane, "2\u2006\u2665", dialog::handleClick);
        // the next seat may not bid lower, nor redouble, but may double
        dialog = openManualBid();
        UserClicks.click(dialog.bidPane, "1\u2006\u2660", dialog::handleClick);
        // 1♠ is lower than 2♥, and 2♥ only repeats it; both are refused, as is the redouble.
        UserClicks.click(dialog.bidPane, "2\u2006\u2665", dialog::handleClick);
        UserClicks.click(dialog.bidPane, "redouble", dialog::handleClick);
        assertEquals(1, table.getBidCount());
        UserClicks.click(dialog.bidPane, "double", dialog::handleClick);
        assertEquals(2, table.getBidCount());
        assertTrue(table.bidAt(2) instanceof DoubleBid);
        // the doubled side may redouble; the doubling side may not double again
        dialog = openManualBid();
        // A second double is refused and the count stays at 2.
        UserClicks.click(dialog.bidPane, "double", dialog::handleClick);
        assertEquals(2, table.getBidCount());
        UserClicks.click(dialog.bidPane, "redouble", dialog::handleClick);
        assertEquals(3, table.getBidCount());
        assertTrue(table.bidAt(3) instanceof RedoubleBid);
    }

    @Test
    public void hintAdvisesAndQuitLeavesTheCallUnmade() throws Exception
    {
        TableDriver.newDeal();
        BidController table = BridgeGameLauncher.gameTable;
        BidDialog2 dialog = openManualBid();
        UserClicks.click(dialog.bidPane, "Hint", dialog::handleClick);
        HintWindow hint = UserClicks.window(HintWindow.class);
        assertNotNull(hint, "no hint window");
        assertTrue(!UserClicks.shown(UserClicks.textPane(hint)).trim().isEmpty());
        // Quit closes the dialog and the hint window together, and no call is made.
        UserClicks.click(dialog.bidPane, "Quit", dialog::handleClick);
        assertNull(UserClicks.window(BidDialog2.class));
        assertNull(UserClicks.window(HintWindow.class));
        assertEquals(0, table.getBidCount());
    }
}
