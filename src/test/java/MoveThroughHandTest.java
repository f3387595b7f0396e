import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The control panel's arrows, as BridgeMenuPanel sends them to CommandTask:
    7 next call, 5 take back a call, 1 finish the bidding, 8 next card, 6 take back a card,
    2 finish the play, 3 back to the start of the hand. */
public class MoveThroughHandTest
{
    @Test
    public void takeBackAndRedoACall() throws Exception
    {
        ProgramHarness.start();
        TableDriver.dealNewHands();
        BidController table = BridgeGameLauncher.gameTable;
        // Two calls are made, so one can be taken back and the seat that made the second is known.
        TableDriver.command(CommandTask.MOVE_LEFT);
        TableDriver.command(CommandTask.MOVE_LEFT);
        Vector<String> made = TableDriver.calls();
        // bidAt counts from 1, so this is the seat of the second call.
        BridgePlayer second = table.bidAt(2).getSeat();

        // Taking back one call drops the count from 2 to 1 and puts the seat of that call on turn
        // again.
        TableDriver.command(CommandTask.NEXT_TURN);
        assertEquals(1, table.getBidCount());
        assertSame(second, table.getCurrentBidder());

        TableDriver.command(CommandTask.MOVE_LEFT);
        // Made again, the call equals the one taken back.
        assertEquals(made, TableDriver.calls());
    }

    /** At the start of the play, before the lead, the back arrow takes back the last call. */
    @Test
    public void takeBackTheLastCallBeforeTheLead() throws Exception
    {
        ProgramHarness.start();
        TableDriver.dealAndBidToAContract();
        BidController table = BridgeGameLauncher.gameTable;
        Vector<String> made = TableDriver.calls();
        // The left arrow takes back a call even at the start of the play. The right arrow makes it
        // again and the play resumes.
        TableDriver.control("\u2190");
        assertTrue(table.isBidding());
        assertEquals(made.size() - 1, table.getBidCount());
        TableDriver.control("\u2192");
        assertEquals(made, TableDriver.calls());
        assertTrue(table.isPlaying());
    }

    /** The contract taken back before the lead is no longer the seats': a rule bidding 7NT when
        "level of contract >= 1" is not the one the Hint of the manual-bid window gives. */
    @Test
    public void theContractTakenBackIsNoLongerRead() throws Exception
    {
        ProgramHarness.start();
        TableDriver.dealAndBidToAContract();
        TableDriver.control("\u2190");
        BridgePlayer seat = BridgeGameLauncher.gameTable.getCurrentBidder();
        RuleSet2 own = seat.getBiddingSystem();
        String ownConfig = seat.getTitle();
        // With this rule a seat that still read the taken-back contract would bid 7NT, so a hint
        // of "Pass" shows the contract is gone.
        RuleSet2 trial = RulePhrasesTest.rules("", "level of contract", ">=", "1");
        // The seat's own system is restored in finally, together with the title read above.
        SwingUtilities.invokeAndWait(() -> seat.replaceSystem(own, trial));
        try
        {
            TableDriver.control("Manual bid");
            BidDialog2 dialog = UserClicks.window(BidDialog2.class);
            UserClicks.click(dialog.bidPane, "Hint", dialog::handleClick);
            String hint = UserClicks.shown(UserClicks.textPane(UserClicks.window(HintWindow.class)));
            assertTrue(hint.contains("\nPass."), hint);
        }
        finally
        {
            UserClicks.close(HintWindow.class);
            UserClicks.close(BidDialog2.class);
            SwingUtilities.invokeAndWait(() -> {
                seat.replaceSystem(trial, own);
                seat.setSystemName(ownConfig);
            });
        }
    }

    @Test
    public void takeBackAndRedoACard() throws Exception
    {
        ProgramHarness.start();
        TableDriver.dealAndBidToAContract();
        BidController table = BridgeGameLauncher.gameTable;
        TableDriver.command(CommandTask.MOVE_RIGHT);
        TableDriver.command(CommandTask.MOVE_RIGHT);
        Vector<String> played = TableDriver.cards();
        // getPlayedCard counts from 0, so this is the second card.
        BridgePlayer second = (BridgePlayer) table.getPlayedCard(1).getPlayer();
        int held = TableDriver.held(second.getSeatIndex());

        TableDriver.command(CommandTask.RESET);
        assertEquals(1, table.getPlayCount());
        assertSame(second, table.getCurrentPlayer());
        // The card taken back returns to its holder: held + 1.
        assertEquals(held + 1, TableDriver.held(second.getSeatIndex()));

        TableDriver.command(CommandTask.MOVE_RIGHT);
        assertEquals(played, TableDriver.cards());
    }

    /** The lead and the card after it taken back, and another suit led by a click: the next seat
        follows the new suit led (its card taken back is not played again). */
    @Test
    public void anotherLeadAfterTakingBackIsFollowed() throws Exception
    {
        ProgramHarness.start();
        // a deal of its own, where each seat holds each suit: Deal A of a deal file, 2S by North;
        // a click on East's last pass replays the calls before it, the next call ends the bidding
        File dir = DealFileDriver.dealDirectory("m.rbg", DealFileDriver.TWO_DEALS);
        EditorFrame file = DealFileDriver.openDealFile(DealFileDriver.manageDealFiles(), "m.rbg");
        DealReportView deals = file.getFileController();
        UserClicks.click(deals.getEditorView().textPane, "  1  A", 5, p -> deals.handleClick(p, true, false));
        ShowDealPanel deal = file.getLastChild().getSelectorController();
        UserClicks.click(deal.getEditorView().textPane, "Pass  Pass   Pass", 15, p -> deal.handleClick(p, true, false));
        // The deal file windows are closed before moving through the hand.
        DealFileDriver.closeDealFiles(dir);
        TableDriver.command(CommandTask.MOVE_LEFT);
        BidController table = BridgeGameLauncher.gameTable;
        TableDriver.command(CommandTask.MOVE_RIGHT);
        TableDriver.command(CommandTask.MOVE_RIGHT);
        int led = table.getPlayedCard(0).getCard().getSuit();
        int followed = table.getPlayedCard(1).getCard().getSuit();
        BridgePlayer leader = (BridgePlayer) table.getPlayedCard(0).getPlayer();
        int next = leader.getLeftOpponent().getSeatIndex();
        // Two take-backs return the lead and the card after it, and the leader is on turn again.
        TableDriver.command(CommandTask.RESET);
        TableDriver.command(CommandTask.RESET);
        // a card of another suit, one the next seat holds
        Card other = null;
        // Looks for a suit neither led nor followed that the next seat holds, and picks a card of
        // it from the leader's hand. The last match found wins.
        for (int s = 0; s < 4; s++)
            for (int r = 0; r < 13; r++)
                if (s != led && s != followed && table.deal[next].getCardAt(s, r) != null)
                    for (int q = 0; q < 13; q++)
                        if (table.deal[leader.getSeatIndex()].getCardAt(s, q) != null)
                            other = table.deal[leader.getSeatIndex()].getCardAt(s, q);
        assertNotNull(other, "no other suit held by both");
        // This array is indexed by seat index, so its order decides which panel gets the leader's
        // click.
        ItemHeaderPanel[] panels = { BridgeGameLauncher.biddingHeaderPanel, BridgeGameLauncher.playHeaderPanel,
            BridgeGameLauncher.resultHeaderPanel, BridgeGameLauncher.scoreHeaderPanel };
        Card card = other;
        UserClicks.onEdt(() -> panels[leader.getSeatIndex()].dispatchClick(card));
        TableDriver.command(CommandTask.MOVE_RIGHT);
        assertEquals(other.getSuit(), table.getPlayedCard(1).getCard().getSuit(), TableDriver.cards().toString());
    }

    /** The card that closed a trick, taken back and played again, is counted in that trick. */
    @Test
    public void takeBackTheCardThatClosedATrick() throws Exception
    {
        ProgramHarness.start();
        TableDriver.dealAndBidToAContract();
        // Four cards make one trick. The fourth is taken back and played again before the review
        // is read.
        for (int i = 0; i < 4; i++)
        {
            TableDriver.command(CommandTask.MOVE_RIGHT);
        }
        TableDriver.command(CommandTask.RESET);
        TableDriver.command(CommandTask.MOVE_RIGHT);
        try
        {
            TableDriver.control("Review: bidding play", 16, false);
            String shown = UserClicks.text(UserClicks.dialog(ReviewPlayFrame.class));
            assertTrue(shown.contains("playing 4th on the 1st trick"), shown);
        }
        finally
        {
            UserClicks.close(ReviewPlayFrame.class);
        }
    }

    /** Back to the start of the play, and from there to the start of the bidding, keeps the cards;
        finishing again gives the same auction and play. */
    @Test
    public void backToTheStartAndFinishAgain() throws Exception
    {
        ProgramHarness.start();
        TableDriver.dealAndBidToAContract();
        BidController table = BridgeGameLauncher.gameTable;
        // Plays the hand to the end, so the full auction and play are recorded.
        TableDriver.command(CommandTask.PAUSE);
        assertTrue(table.isPlayOver());
        Vector<String> calls = TableDriver.calls();
        Vector<String> cards = TableDriver.cards();

        // Back to the start of the play: no cards played, 13 in every hand, and declarer's left
        // opponent on lead.
        TableDriver.command(CommandTask.RENDER);
        assertTrue(table.isPlaying());
        assertEquals(calls, TableDriver.calls());
        assertEquals(0, table.getPlayCount());
        assertSame(table.getDeclarer().getLeftOpponent(), table.getCurrentPlayer());
        for (int seat = 0; seat < 4; seat++)
        {
            assertEquals(13, TableDriver.held(seat));
        }
        TableDriver.command(CommandTask.MOVE_RIGHT);
        assertEquals(cards.elementAt(0), TableDriver.cards().elementAt(0));

        // The first step returns to the start of the play, since one card was played again. The
        // second step returns to the start of the bidding.
        TableDriver.command(CommandTask.RENDER);
        TableDriver.command(CommandTask.RENDER);
        assertTrue(table.isBidding());
        assertEquals(0, table.getBidCount());
        assertEquals(0, table.getPlayCount());
        for (int seat = 0; seat < 4; seat++)
        {
            assertEquals(13, TableDriver.held(seat));
        }

        // Finishing the bidding again gives the same calls, and finishing the play gives the same
        // cards.
        TableDriver.command(CommandTask.START);
        assertEquals(calls, TableDriver.calls());
        TableDriver.command(CommandTask.PAUSE);
        assertEquals(cards, TableDriver.cards());
    }

    /** A contract set in the contract window is no call: back at the bidding, the robots bid the deal by their rules. */
    @Test
    public void aSetContractIsNoCallAfterGoingBack() throws Exception
    {
        ProgramHarness.start();
        TableDriver.dealAndBidToAContract();
        BidController table = BridgeGameLauncher.gameTable;
        Vector<String> calls = TableDriver.calls();
        TableDriver.command(CommandTask.RENDER);
        TableDriver.control("\u21E5", 0, true);
        ContractDialog contract = UserClicks.window(ContractDialog.class);
        // A contract of 3♥ is set for the dealer's left opponent.
        UserClicks.click(contract.textPane, "3\u2006\u2665", p -> contract.onClick(p, false));
        UserClicks.click(contract.textPane, table.getDealer().getLeftOpponent().getName(), p -> contract.onClick(p, false));
        TableDriver.command(CommandTask.RENDER);
        TableDriver.command(CommandTask.START);
        // Back at the bidding, the robots make the same calls as before, not the contract that was
        // set.
        assertEquals(calls, TableDriver.calls());
    }

    /** Back at the bidding after a played hand, a contract set in the contract window begins a new play;
        back again, "Manual bid" opens the bid window for the seat before the call taken back is made again. */
    @Test
    public void aNewContractAndAManualBidAfterGoingBack() throws Exception
    {
        ProgramHarness.start();
        TableDriver.dealAndBidToAContract();
        BidController table = BridgeGameLauncher.gameTable;
        BridgePlayer leader = table.getCurrentPlayer();
        TableDriver.command(CommandTask.PAUSE);
        TableDriver.command(CommandTask.RENDER);
        TableDriver.command(CommandTask.RENDER);
        TableDriver.control("\u21E5", 0, true);
        ContractDialog contract = UserClicks.window(ContractDialog.class);
        UserClicks.click(contract.textPane, "4\u2006\u2660", p -> contract.onClick(p, false));
        UserClicks.click(contract.textPane, leader.getName(), p -> contract.onClick(p, false));
        TableDriver.command(CommandTask.PAUSE);
        assertTrue(table.isPlayOver());
        // The seat on lead before is named declarer here, so its left opponent leads.
        assertSame(leader.getLeftOpponent(), table.getPlayedCard(0).getPlayer());

        TableDriver.command(CommandTask.RENDER);
        TableDriver.command(CommandTask.RENDER);
        TableDriver.control("Manual bid");
        BidDialog2 dialog = UserClicks.window(BidDialog2.class);
        assertNotNull(dialog, "no manual-bid window");
        UserClicks.click(dialog.bidPane, "7\u2006NT", dialog::handleClick);
        // The manual call is the first call of the new auction.
        assertEquals("7 Notrump", table.bidAt(1).toString());
    }
}
