import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 4: "Manual bid" opens "Make Bid for <player>", a grid of calls with "Hint" and "Quit". */
public class ManualBidTest
{
    private static BidDialog2 openManualBid() throws Exception
    {
        TableDriver.control("Manual bid");
        BidDialog2 dialog = TableDriver.window(BidDialog2.class);
        assertNotNull(dialog, "no manual-bid window");
        return dialog;
    }

    @AfterEach
    public void closeWindows() throws Exception
    {
        TableDriver.close(BidDialog2.class);
        TableDriver.close(HintWindow.class);
        TableDriver.close(MessageDialog.class);
    }

    @Test
    public void theGridMakesTheCallChosenForTheSeatOnTurn() throws Exception
    {
        TableDriver.newDeal();
        BidController table = BridgeGameLauncher.gameTable;
        BridgePlayer bidder = table.getCurrentBidder();
        BidDialog2 dialog = openManualBid();
        assertEquals("Make Bid for " + bidder.getSeatName().trim(), dialog.getTitle().trim());
        TableDriver.click(dialog.bidPane, "1\u2006NT", dialog::handleClick);
        assertEquals(1, table.getBidCount());
        assertEquals("1 Notrump", table.bidAt(1).toString());
        assertTrue(table.bidAt(1).getSeat() == bidder);
        assertTrue(table.getCurrentBidder() == bidder.getLeftOpponent());
        assertNull(TableDriver.window(BidDialog2.class));
    }

    @Test
    public void callsTheLawsForbidAreRefused() throws Exception
    {
        TableDriver.newDeal();
        BidController table = BridgeGameLauncher.gameTable;
        BidDialog2 dialog = openManualBid();
        // nothing to double or redouble before a bid
        TableDriver.click(dialog.bidPane, "double", dialog::handleClick);
        TableDriver.click(dialog.bidPane, "redouble", dialog::handleClick);
        assertEquals(0, table.getBidCount());
        TableDriver.click(dialog.bidPane, "2\u2006\u2665", dialog::handleClick);
        // the next seat may not bid lower, nor redouble, but may double
        dialog = openManualBid();
        TableDriver.click(dialog.bidPane, "1\u2006\u2660", dialog::handleClick);
        TableDriver.click(dialog.bidPane, "2\u2006\u2665", dialog::handleClick);
        TableDriver.click(dialog.bidPane, "redouble", dialog::handleClick);
        assertEquals(1, table.getBidCount());
        TableDriver.click(dialog.bidPane, "double", dialog::handleClick);
        assertEquals(2, table.getBidCount());
        assertTrue(table.bidAt(2) instanceof DoubleBid);
        // the doubled side may redouble; the doubling side may not double again
        dialog = openManualBid();
        TableDriver.click(dialog.bidPane, "double", dialog::handleClick);
        assertEquals(2, table.getBidCount());
        TableDriver.click(dialog.bidPane, "redouble", dialog::handleClick);
        assertEquals(3, table.getBidCount());
        assertTrue(table.bidAt(3) instanceof RedoubleBid);
    }

    @Test
    public void hintAdvisesAndQuitLeavesTheCallUnmade() throws Exception
    {
        TableDriver.newDeal();
        BidController table = BridgeGameLauncher.gameTable;
        BidDialog2 dialog = openManualBid();
        TableDriver.click(dialog.bidPane, "Hint", dialog::handleClick);
        HintWindow hint = TableDriver.window(HintWindow.class);
        assertNotNull(hint, "no hint window");
        assertTrue(!TableDriver.shown(TableDriver.textPane(hint)).trim().isEmpty());
        TableDriver.click(dialog.bidPane, "Quit", dialog::handleClick);
        assertNull(TableDriver.window(BidDialog2.class));
        assertNull(TableDriver.window(HintWindow.class));
        assertEquals(0, table.getBidCount());
    }
}
