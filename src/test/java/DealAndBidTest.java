/*
 * Deals new hands through the table driver and checks the robots' calls under the default rules
 * against an auction built from high card points: the first seat, counting from the dealer, with
 * 12 or more opens 1NT, and the others pass. The expected calls are compared both with the table's
 * record and with the rows of the bids panel, and the contract, declarer, dummy and opening leader
 * are derived from the opener. A second test makes one call at a time and checks that each comes
 * from the seat on turn.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import org.junit.jupiter.api.Test;

/** "Deal new hands" and the robots' bidding by the default rules (rbgb9.xml). */
public class DealAndBidTest
{
    /** The first seat with 12 or more high card points opens 1NT, the others pass. */
    @Test
    public void theRobotsBidEachDealByTheirRules() throws Exception
    {
        ProgramHarness.start();
        // Six random deals, so both the opened and the passed-out outcomes are likely to come up.
        for (int deal = 0; deal < 6; deal++)
        {
            TableDriver.dealNewHands();
            BidController table = BridgeGameLauncher.gameTable;
            assertTrue(table.isBidding());
            assertEquals(0, table.getBidCount());
            for (int seat = 0; seat < 4; seat++)
            {
                assertEquals(13, TableDriver.held(seat));
            }

            BridgePlayer opener = null;
            Vector<String> expected = new Vector<String>();
            BridgePlayer seat = table.getDealer();
            // Walks clockwise from the dealer and stops at the first opener: if the dealer has 10
            // points and the next seat has 14, the calls so far are "P", "1N", and three passes
            // follow, five calls in all; if no seat reaches 12, four passes fill the loop.
            for (int i = 0; i < 4 && opener == null; i++, seat = seat.getLeftOpponent())
            {
                if (TableDriver.points(seat.getSeatIndex()) >= 12)
                {
                    opener = seat;
                    expected.addElement("1N");
                }
                else
                {
                    expected.addElement("P");
                }
            }
            // Three passes after the opening bid end the auction.
            if (opener != null)
            {
                expected.addElement("P");
                expected.addElement("P");
                expected.addElement("P");
            }

            // START makes all the remaining calls in one step, so the auction is over when it
            // returns.
            TableDriver.command(CommandTask.START);   // the fast-forward arrow while bidding

            assertFalse(table.isBidding());
            assertEquals(expected, TableDriver.calls());
            for (int i = 1; i <= table.getBidCount(); i++)
            {
                // Every call must come from a robot's rule, not from the table itself.
                assertFalse(table.bidAt(i).isNonBid, "call " + i + " made by the table, not by a rule");
            }
            Vector<String> shown = new Vector<String>();   // the bids panel, row by row after its titles
            Vector<String> rows = BridgeGameLauncher.columnGridPanel.getRows();
            // Row 0 holds the titles, so the calls start at row 1; each row is split on runs of
            // whitespace.
            for (int i = 1; i < rows.size(); i++)
            {
                shown.addAll(java.util.Arrays.asList(rows.elementAt(i).trim().split("\\s+")));
            }
            assertEquals(expected, shown);
            // A passed-out deal has no contract and goes straight to the end of play.
            if (opener == null)
            {
                assertNull(table.getContract());
                assertTrue(table.isPlayOver());
            }
            else
            {
                assertEquals(1, table.getContractLevel());
                assertSame(opener, table.getDeclarer());
                assertSame(opener.getOpposite(), table.getDummy());
                assertTrue(table.isPlaying());
                assertSame(opener.getLeftOpponent(), table.getCurrentPlayer());
            }
        }
    }

    /** One call at a time (the forward arrow): each seat calls in turn from the dealer. */
    @Test
    public void nextCallIsMadeBySeatOnTurn() throws Exception
    {
        ProgramHarness.start();
        TableDriver.dealNewHands();
        BidController table = BridgeGameLauncher.gameTable;
        BridgePlayer dealer = table.getDealer();
        // MOVE_LEFT makes exactly one call, that of the dealer, and hands the turn to the next
        // seat clockwise.
        TableDriver.command(CommandTask.MOVE_LEFT);
        assertEquals(1, table.getBidCount());
        assertSame(dealer, table.bidAt(1).getSeat());
        assertSame(dealer.getLeftOpponent(), table.getCurrentBidder());
        TableDriver.command(CommandTask.MOVE_LEFT);
        assertEquals(2, table.getBidCount());
        assertSame(dealer.getLeftOpponent(), table.bidAt(2).getSeat());
    }
}
