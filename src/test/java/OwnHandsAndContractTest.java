import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import javax.swing.JTextPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 27: shift-click "Deal new hands" (MainFrame3) and "Set Contract to Skip Bidding" (ContractDialog). */
public class OwnHandsAndContractTest
{
    /**
     * Indexed by suit from 0 to 3; theHandsDealtByHandAreBid also uses these indexes as seats.
     */
    private static final String[] SUIT_ROWS = {"Clubs:", "Diamonds:", "Hearts:", "Spades:"};

    @AfterEach
    public void closeWindows() throws Exception
    {
        UserClicks.close(MainFrame3.class);
        UserClicks.close(ContractDialog.class);
        UserClicks.close(MessageDialog.class);
    }

    // a left click on a card of the suit row gives it to the selected seat (rank 0 is the deuce)
    private static void clickCard(MainFrame3 frame, JTextPane pane, int suit, int rank) throws Exception
    {
        // Cards sit two characters apart, highest first: rank 12 is at offset 10 and rank 0 at 10
        // + 2 × 12 = 34.
        UserClicks.clickNow(pane, SUIT_ROWS[suit], 10 + 2 * (12 - rank), p -> frame.handleClick(p, true));
    }

    @Test
    public void theHandsDealtByHandAreBid() throws Exception
    {
        TableDriver.newDeal();
        // the control panel names another seat than North, the dealer of the hands dealt below
        while (BridgeGameLauncher.gameTable.getCurrentBidder().getSeatIndex() == 0)
            TableDriver.control("\u2192");
        // The window is opened with North not on turn, so the test shows that the dealt hands get
        // North as dealer.
        TableDriver.control("Deal new hands", 0, true);
        MainFrame3 frame = UserClicks.window(MainFrame3.class);
        assertNotNull(frame, "no \"Deal your own hands\" window");
        JTextPane pane = UserClicks.textPane(frame);
        // North gets the clubs, East the diamonds, South the hearts, West the spades
        for (int seat = 0; seat < 4; seat++)
        {
            // Selects the seat that the card clicks that follow are given to.
            UserClicks.click(pane, Describable3.SEAT_NAMES[seat], p -> frame.handleClick(p, true));
            for (int rank = 0; rank < 13; rank++)
                clickCard(frame, pane, seat, rank);
            if (seat == 0)
            {
                // not every seat holds thirteen cards yet: the deal is refused
                UserClicks.click(pane, "Deal   Clear", p -> frame.handleClick(p, true));
                assertNotNull(UserClicks.window(MessageDialog.class));
                UserClicks.close(MessageDialog.class);
            }
        }
        UserClicks.click(pane, "Deal   Clear", p -> frame.handleClick(p, true));
        // A deal accepted closes the window.
        assertNull(UserClicks.window(MainFrame3.class));
        BidController table = BridgeGameLauncher.gameTable;
        assertTrue(table.isBidding());
        assertEquals("Own hands", table.getDealTitle());
        assertTrue(UserClicks.shown(UserClicks.textPane(BridgeGameLauncher.menuPanel))
            .contains(table.getDealer().getName() + "'s bid"));
        // getCardAt is passed the seat as the suit, because seat n was given suit n.
        for (int seat = 0; seat < 4; seat++)
            for (int rank = 0; rank < 13; rank++)
                assertNotNull(table.deal[seat].getCardAt(seat, rank), "seat " + seat + " rank " + rank);
    }

    private static ContractDialog openContract() throws Exception
    {
        TableDriver.newDeal();
        UserClicks.menuItem(null, "Set Contract to Skip Bidding");
        ContractDialog dialog = UserClicks.window(ContractDialog.class);
        assertNotNull(dialog, "no contract dialog");
        return dialog;
    }

    @Test
    public void theContractSetSkipsTheBidding() throws Exception
    {
        ContractDialog dialog = openContract();
        // The level and the suit symbol are separated by a six-per-em space, as the dialog shows
        // them.
        UserClicks.click(dialog.textPane, "4\u2006\u2660", p -> dialog.onClick(p, false));
        UserClicks.click(dialog.textPane, "South", p -> dialog.onClick(p, false));
        BidController table = BridgeGameLauncher.gameTable;
        assertEquals("4 Spades", table.getContract().toString());
        // South declares, North is dummy and West, left of declarer, leads.
        assertEquals(2, table.getDeclarer().getSeatIndex());
        assertEquals(0, table.getDummy().getSeatIndex());
        assertTrue(table.isPlaying());
        assertEquals(3, table.getCurrentPlayer().getSeatIndex());
        assertNull(UserClicks.window(ContractDialog.class));
        // Shown as level, suit letter, declarer's initial.
        assertEquals("4 S S", TableDriver.contractShown());
    }

    /** The hand played from a set contract stays finished when the contract window is closed again
        (as its listener does when it loses the focus), and the control panel still answers. */
    @Test
    public void aHandPlayedFromASetContractStaysOver() throws Exception
    {
        ContractDialog dialog = openContract();
        UserClicks.click(dialog.textPane, "2\u2006\u2665", p -> dialog.onClick(p, false));
        UserClicks.click(dialog.textPane, "Play this contract", p -> dialog.onClick(p, false));
        // The last arrow plays the hand to its end.
        TableDriver.control("\u21E5");
        BidController table = BridgeGameLauncher.gameTable;
        assertTrue(table.isPlayOver());
        Vector<String> cards = TableDriver.cards();
        // Disposed as the focus listener would; the play must stay over and the cards unchanged.
        UserClicks.onEdt(() -> dialog.dispose());
        assertTrue(table.isPlayOver());
        assertEquals(cards, TableDriver.cards());
        TableDriver.control("\u2192");
        TableDriver.control("Deal new hands");
        assertTrue(table.isBidding());
        assertEquals(0, table.getPlayCount());
        assertEquals(13, TableDriver.held(0));
    }

    /** The set contract taken back is no call: the dealer calls first, by its rules. */
    @Test
    public void aSetContractTakenBackIsNoCall() throws Exception
    {
        ContractDialog dialog = openContract();
        BidController table = BridgeGameLauncher.gameTable;
        BridgePlayer dealer = table.getDealer();
        UserClicks.click(dialog.textPane, "2\u2006\u2665", p -> dialog.onClick(p, false));
        // A contract by the dealer's left opponent, taken back at once with the back arrow.
        UserClicks.click(dialog.textPane, dealer.getLeftOpponent().getName(), p -> dialog.onClick(p, false));
        TableDriver.control("\u2190");
        assertTrue(table.isBidding());
        assertEquals(0, table.getBidCount());
        assertSame(dealer, table.getCurrentBidder());
        TableDriver.control("\u2192");
        // The call made after the take-back is the dealer's.
        assertSame(dealer, table.bidAt(1).getSeat());
    }

    /** A right click on the last arrow during the bidding opens the contract window. */
    @Test
    public void aRightClickOnTheLastArrowOpensTheContractWindow() throws Exception
    {
        TableDriver.newDeal();
        // The flag this test describes as a right click; the bidding must not change.
        TableDriver.control("\u21E5", 0, true);
        assertNotNull(UserClicks.window(ContractDialog.class), "no contract dialog");
        assertTrue(BridgeGameLauncher.gameTable.isBidding());
        assertEquals(0, BridgeGameLauncher.gameTable.getBidCount());
    }

    /** With no size kept for it, the contract window opens at its laid-out size. */
    @Test
    public void theContractWindowOpensLaidOut() throws Exception
    {
        ProgramHarness.start();
        Configuration kept = BridgeGameLauncher.configuration;
        // Configuration is shared by the tests, so the kept size is restored in finally.
        String width = kept.width, height = kept.height;
        try
        {
            kept.width = "";
            kept.height = "";
            ContractDialog dialog = openContract();
            assertEquals(dialog.getPreferredSize(), dialog.getSize());
        }
        finally
        {
            kept.width = width;
            kept.height = height;
        }
    }

    @Test
    public void notrumpAboveTheOneLevelAndQuit() throws Exception
    {
        ContractDialog dialog = openContract();
        UserClicks.click(dialog.textPane, "3\u2006NT", p -> dialog.onClick(p, false));
        UserClicks.click(dialog.textPane, "East", p -> dialog.onClick(p, true));
        UserClicks.click(dialog.textPane, "Play this contract", p -> dialog.onClick(p, false));
        BidController table = BridgeGameLauncher.gameTable;
        assertEquals("3 Notrump", table.getContract().toString());
        assertEquals(1, table.getDeclarer().getSeatIndex());
        // Quit leaves the table as it was
        ContractDialog again = openContract();
        UserClicks.click(again.textPane, "Quit", p -> again.onClick(p, false));
        assertNull(UserClicks.window(ContractDialog.class));
        assertTrue(table.isBidding());
        assertNull(table.getContract());
    }
}
