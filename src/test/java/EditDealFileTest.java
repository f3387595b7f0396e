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
        File dir = DealClicks.dealDirectory("x.rbg", "RBG deal file\r\n");
        try
        {
            EditorFrame file = DealClicks.openDealFile(DealClicks.manageDealFiles(), "x.rbg");
            TalkDealsMenu menu = file.getDealController();
            JTextPane pane = menu.getModel().textPane;
            DealClicks.click(pane, "Add a new deal (randomly", p -> menu.handleClick(p, true, false));
            DealClicks.answer(file.getDialog(), "7", " Add new deal ");
            DealClicks.click(pane, "Add a new session", p -> menu.handleClick(p, true, false));
            DealClicks.answer(file.getDialog(), "S1", " Add new session ");
            String shown = DealClicks.shown(file.getFileController().getEditorView().textPane);
            assertTrue(shown.contains("Session 1: S1"), shown);
            assertTrue(shown.contains(" 1  7"), shown);
            DealClicks.click(pane, "Save deal file \n", p -> menu.handleClick(p, true, false));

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
                        cards.add(suit + "" + c);
                        n++;
                    }
                assertEquals(13, n);
            }
            assertEquals(52, cards.size());
        }
        finally
        {
            DealClicks.closeDealFiles(dir);
        }
    }

    @Test
    public void theBidSequenceFilterShowsOnlyTheDealsWhoseAuctionFits() throws Exception
    {
        ProgramHarness.start();
        File dir = DealClicks.dealDirectory("y.rbg", DealClicks.TWO_DEALS);
        BridgeGameLauncher.configuration.sequences.insertElementAt(new BidSequence("1S ? 2S", false, true), 0);
        try
        {
            EditorFrame file = DealClicks.openDealFile(DealClicks.manageDealFiles(), "y.rbg");
            TalkDealsMenu menu = file.getDealController();
            JTextPane deals = file.getFileController().getEditorView().textPane;
            assertTrue(DealClicks.shown(deals).contains("  2  B"));
            DealClicks.click(menu.getModel().textPane, "Select by bid sequence", p -> menu.handleClick(p, true, false));
            BidSequenceDialog dialog = null;
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w instanceof BidSequenceDialog && w.isVisible())
                    dialog = (BidSequenceDialog) w;
            BidSequenceDialog d = dialog;
            DealClicks.click(DealClicks.textPane(d), "Show deals with this bid sequence", p -> d.handleClick(p, true));
            String shown = DealClicks.shown(deals);
            assertTrue(shown.contains("Selection sequence: 1S ? 2S"), shown);
            assertTrue(shown.contains("  1  A"), shown);
            assertFalse(shown.contains("  B"), shown);
            DealClicks.click(DealClicks.textPane(d), "Show all deals", p -> d.handleClick(p, false));
            assertTrue(DealClicks.shown(deals).contains("  2  B"));
        }
        finally
        {
            BridgeGameLauncher.configuration.sequences.removeElementAt(0);
            BridgeGameLauncher.configuration.showAllDeals = false;
            DealClicks.closeDealFiles(dir);
        }
    }

    @Test
    public void aBidSequenceMatchesAtTheOpeningOrAnywhereWithOrWithoutOpeningPasses()
    {
        String auction = "P 1S P 2S P P P";
        assertTrue(new BidSequence2("1S ? 2S", false, false).matches(auction));
        assertFalse(new BidSequence2("1S ? 2S", true, false).matches(auction));
        assertTrue(new BidSequence2("1S ? 2S", true, true).matches(auction));
        assertFalse(new BidSequence2("1S ? 3S", false, true).matches(auction));
        assertTrue(new BidSequence2("? 1S", true, false).matches(auction));
    }
}
