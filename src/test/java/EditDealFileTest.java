/*
 * Drives the deal-file editor end to end with simulated clicks and dialog fills on its text panes,
 * then checks what the panes show, what the save writes to disk and what the shared game table
 * holds. Each GUI test starts the program, builds a deal directory holding one file, and calls
 * closeDealFiles in a finally block so a failing assertion still reaches it; the last test checks
 * BidSequence2 matching directly, with no windows.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;

import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;

public class EditDealFileTest
{
    @Test
    public void aDealFileGetsADealAndASessionAndIsSaved() throws Exception
    {
        ProgramHarness.start();
        // The file's whole text is its header line, so it starts with no deals and no sessions;
        // the one deal and one session added below are all the save can write.
        File dir = DealFileDriver.dealDirectory("x.rbg", "RBG deal file\r\n");
        try
        {
            EditorFrame file = DealFileDriver.openDealFile(DealFileDriver.manageDealFiles(), "x.rbg");
            TalkDealsMenu menu = file.getDealController();
            JTextPane pane = menu.getModel().textPane;
            UserClicks.click(pane, "Add a new deal (randomly", p -> menu.handleClick(p, true, false));
            UserClicks.fill(file.getDialog(), "7", " Add new deal ");
            UserClicks.click(pane, "Add a new session", p -> menu.handleClick(p, true, false));
            UserClicks.fill(file.getDialog(), "S1", " Add new session ");
            String shown = UserClicks.shown(file.getFileController().getEditorView().textPane);
            assertTrue(shown.contains("Session 1: S1"), shown);
            assertTrue(shown.contains(" 1  7"), shown);
            UserClicks.click(pane, "Save deal file \n", p -> menu.handleClick(p, true, false));

            // The saved file is read back from disk rather than from the open editor, so these
            // assertions prove what the save wrote.
            Match saved = (Match) DealFileLoader.loadDealFile(null, new File(dir, "x.rbg").getPath(), false);
            assertEquals(1, saved.sessions.size());
            assertEquals(1, saved.items.size());
            AuctionRecord deal = (AuctionRecord) saved.items.elementAt(0);
            assertEquals("Deal 7", deal.name);
            assertEquals("P P P P", deal.calls.elementAt(0).bid);
            // a random deal: 52 different cards, 13 to a seat
            HashSet<String> cards = new HashSet<String>();
            for (int seat = 0; seat < 4; seat++)
            {
                int n = 0;
                for (int suit = 0; suit < 4; suit++)
                    for (char c : deal.getBid(seat, suit).toCharArray())
                    {
                        // Each key joins the suit index and the card character, e.g. suit 2 with
                        // 'K' gives "2K", so one rank in two suits stays distinct while a card
                        // dealt twice collapses into one entry and pulls the total under 52.
                        cards.add(suit + "" + c);
                        n++;
                    }
                assertEquals(13, n);
            }
            assertEquals(52, cards.size());
        }
        finally
        {
            DealFileDriver.closeDealFiles(dir);
        }
    }

    @Test
    public void theBidSequenceFilterShowsOnlyTheDealsWhoseAuctionFits() throws Exception
    {
        ProgramHarness.start();
        File dir = DealFileDriver.dealDirectory("y.rbg", DealFileDriver.TWO_DEALS);
        // The sequence goes into the shared launcher configuration at index 0, and the finally
        // block removes index 0 again; left behind, it would stay in the configuration every later
        // test sees.
        BridgeGameLauncher.configuration.sequences.insertElementAt(new BidSequence("1S ? 2S", false, true), 0);
        try
        {
            EditorFrame file = DealFileDriver.openDealFile(DealFileDriver.manageDealFiles(), "y.rbg");
            TalkDealsMenu menu = file.getDealController();
            JTextPane deals = file.getFileController().getEditorView().textPane;
            assertTrue(UserClicks.shown(deals).contains("  2  B"));
            UserClicks.click(menu.getModel().textPane, "Select by bid sequence", p -> menu.handleClick(p, true, false));
            BidSequenceDialog dialog = null;
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w instanceof BidSequenceDialog && w.isVisible())
                    dialog = (BidSequenceDialog) w;
            // A copy the lambdas can capture, since dialog is reassigned inside the loop and so is
            // not effectively final.
            BidSequenceDialog d = dialog;
            UserClicks.click(UserClicks.textPane(d), "Show deals with this bid sequence", p -> d.handleClick(p, true));
            String shown = UserClicks.shown(deals);
            assertTrue(shown.contains("Selection sequence: 1S ? 2S"), shown);
            assertTrue(shown.contains("  1  A"), shown);
            assertFalse(shown.contains("  B"), shown);
            UserClicks.click(UserClicks.textPane(d), "Show all deals", p -> d.handleClick(p, false));
            assertTrue(UserClicks.shown(deals).contains("  2  B"));
        }
        finally
        {
            BridgeGameLauncher.configuration.sequences.removeElementAt(0);
            // Resets the shared flag so later tests start with it false, whatever the clicks left
            // it as.
            BridgeGameLauncher.configuration.showAllDeals = false;
            DealFileDriver.closeDealFiles(dir);
        }
    }

    @Test
    public void getCurrentBiddingCopiesTheTableCallsIntoTheSession() throws Exception
    {
        ProgramHarness.start();
        File dir = DealFileDriver.dealDirectory("v.rbg", DealFileDriver.TWO_DEALS);
        try
        {
            EditorFrame file = DealFileDriver.openDealFile(DealFileDriver.manageDealFiles(), "v.rbg");
            DealReportView deals = file.getFileController();
            UserClicks.click(deals.getEditorView().textPane, "  1  A", 5, p -> deals.handleClick(p, true, false));
            EditorFrame dealFrame = file.getLastChild();
            ShowDealPanel deal = dealFrame.getSelectorController();
            // the table replays the auction up to South's 2S: 1S P 2S
            UserClicks.click(deal.getEditorView().textPane, "Pass   2", 7, p -> deal.handleClick(p, true, false));
            AbstractEditor menu = dealFrame.getTreeController();
            UserClicks.click(menu.getModel().textPane, "Get current bidding", p -> menu.handleClick(p, true, false));
            AuctionRecord board = (AuctionRecord) ((Match) ((TalkDealMenu) menu).getHistory()).items.elementAt(0);
            // The board's first call record must equal the table's calls joined by single spaces
            // and hold as many calls as the table counts.
            assertEquals(String.join(" ", TableDriver.calls()), board.calls.elementAt(0).bid);
            assertEquals(BridgeGameLauncher.gameTable.getBidCount(), board.calls.elementAt(0).getCallCount());
        }
        finally
        {
            DealFileDriver.closeDealFiles(dir);
        }
    }

    @Test
    public void aBidSequenceMatchesAtTheOpeningOrAnywhereWithOrWithoutOpeningPasses()
    {
        // As these assertions expect: with both flags clear "1S ? 2S" fits anywhere, "?" taking
        // any one call (here the pass between 1S and 2S); with only the first set the pattern must
        // fit from the first call, so "? 1S" fits "P 1S" but "1S ? 2S" does not; setting the
        // second too lets it fit after the opening pass; "1S ? 3S" fails because no 3S is bid.
        String auction = "P 1S P 2S P P P";
        assertTrue(new BidSequence2("1S ? 2S", false, false).matches(auction));
        assertFalse(new BidSequence2("1S ? 2S", true, false).matches(auction));
        assertTrue(new BidSequence2("1S ? 2S", true, true).matches(auction));
        assertFalse(new BidSequence2("1S ? 3S", false, true).matches(auction));
        assertTrue(new BidSequence2("? 1S", true, false).matches(auction));
    }
}
