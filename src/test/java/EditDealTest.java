import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;

public class EditDealTest
{
    @Test
    public void aDealShowsItsHandsAndCallsAndReplaysThemOnTheTable() throws Exception
    {
        ProgramHarness.start();
        File dir = DealClicks.dealDirectory("z.rbg", DealClicks.TWO_DEALS);
        try
        {
            EditorFrame file = DealClicks.openDealFile(DealClicks.manageDealFiles(), "z.rbg");
            DealReportView deals = file.getFileController();
            DealClicks.click(deals.getEditorView().textPane, "  1  A", p -> deals.handleClick(p, true, false));
            EditorFrame dealFrame = file.getLastChild();
            ShowDealPanel deal = dealFrame.getSelectorController();
            JTextPane pane = deal.getEditorView().textPane;
            String shown = DealClicks.shown(pane);
            assertTrue(shown.contains("Dealer: North"), shown);
            assertTrue(shown.contains("AKQJ"), shown);

            // a left click on South's 2S replays the auction up to it on the table
            DealClicks.click(pane, "Pass   2", p -> deal.handleClick(p, true, false));
            BidController table = BridgeGameLauncher.gameTable;
            assertEquals("Deal A", table.getDealTitle());
            assertEquals(0, table.getDealerIndex());
            assertEquals(2, table.getBidCount());
            assertEquals("S AKQJ H AKQ D AKQ C AKQ", table.getSeat(0).getBidState().toString());
        }
        finally
        {
            DealClicks.closeDealFiles(dir);
        }
    }

    @Test
    public void aDealWithoutCallsTakesANewDealerAndVulnerability() throws Exception
    {
        ProgramHarness.start();
        File dir = DealClicks.dealDirectory("w.rbg", "RBG deal file\r\n\r\nMatch S1\r\nN/S\r\nE/W\r\n"
            + DealClicks.board("Deal C", "").replace("Bids \r\n", "Bids\r\n"));
        try
        {
            EditorFrame file = DealClicks.openDealFile(DealClicks.manageDealFiles(), "w.rbg");
            DealReportView deals = file.getFileController();
            DealClicks.click(deals.getEditorView().textPane, "  1  C", p -> deals.handleClick(p, true, false));
            ShowDealPanel deal = file.getLastChild().getSelectorController();
            JTextPane pane = deal.getEditorView().textPane;
            DealClicks.click(pane, "North ", p -> deal.handleClick(p, true, false));
            DealClicks.choose(deal, "East");
            DealClicks.click(pane, "neither", p -> deal.handleClick(p, true, false));
            DealClicks.choose(deal, "both");
            String shown = DealClicks.shown(pane);
            assertTrue(shown.contains("Dealer: East"), shown);
            assertTrue(shown.contains("Vulnerable: both"), shown);
        }
        finally
        {
            DealClicks.closeDealFiles(dir);
        }
    }
}
