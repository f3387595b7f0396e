/*
 * Opens deals from a one-file deal directory in their own editor frames and checks the hand and
 * call text they show, the popups their clicks offer and what a click on a call replays onto the
 * shared game table. Each test builds its file text through DealFileDriver, picks a deal by
 * clicking its listing line, takes the frame opened last as that deal's frame, and closes the deal
 * files in finally.
 */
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
        File dir = DealFileDriver.dealDirectory("z.rbg", DealFileDriver.TWO_DEALS);
        try
        {
            EditorFrame file = DealFileDriver.openDealFile(DealFileDriver.manageDealFiles(), "z.rbg");
            DealReportView deals = file.getFileController();
            // The deal opened by this click becomes the file frame's last child, which is why
            // getLastChild follows at once.
            UserClicks.click(deals.getEditorView().textPane, "  1  A", 5, p -> deals.handleClick(p, true, false));
            EditorFrame dealFrame = file.getLastChild();
            ShowDealPanel deal = dealFrame.getSelectorController();
            JTextPane pane = deal.getEditorView().textPane;
            String shown = UserClicks.shown(pane);
            assertTrue(shown.contains("Dealer: North"), shown);
            assertTrue(shown.contains("AKQJ"), shown);

            // a left click on South's 2S replays the auction up to it on the table
            UserClicks.click(pane, "Pass   2", 7, p -> deal.handleClick(p, true, false));
            BidController table = BridgeGameLauncher.gameTable;
            assertEquals("Deal A", table.getDealTitle());
            // Dealer index 0 agrees with the "Dealer: North" line the pane showed above.
            assertEquals(0, table.getDealerIndex());
            assertEquals(2, table.getBidCount());
            // Seat 0's hand is 4 spades plus 3 cards in each of the other three suits, 13 cards in
            // all.
            assertEquals("S AKQJ H AKQ D AKQ C AKQ", table.getSeat(0).getBidState().toString());
        }
        finally
        {
            DealFileDriver.closeDealFiles(dir);
        }
    }

    /** After West's 6NT a call is offered only the bids above it, 7NT down to 7C, and pass and double. */
    @Test
    public void aCallIsOfferedOnlyTheBidsAboveTheLastBid() throws Exception
    {
        ProgramHarness.start();
        File dir = DealFileDriver.dealDirectory("s.rbg", "RBG deal file\r\n\r\nMatch S1\r\nN/S\r\nE/W\r\n"
            + DealFileDriver.board("Deal A", "P 1N P 6N P P P"));
        try
        {
            EditorFrame file = DealFileDriver.openDealFile(DealFileDriver.manageDealFiles(), "s.rbg");
            DealReportView deals = file.getFileController();
            UserClicks.click(deals.getEditorView().textPane, "  1  A", 5, p -> deals.handleClick(p, true, false));
            ShowDealPanel deal = file.getLastChild().getSelectorController();
            // a right click on North's pass after West's 6NT
            UserClicks.clickNow(deal.getEditorView().textPane, "6Nt   Pass", 7, p -> deal.handleClick(p, false, false));
            // Seven pictures: the five bids at the 7 level, 7NT down to 7C, plus pass and double.
            assertEquals(7, UserClicks.pictures(UserClicks.dialog(SuggestionPopup.class)));
        }
        finally
        {
            // Runs even when an assertion fails, so the pointer and any open popups are not left
            // as this test changed them.
            UserClicks.restorePointer();
            UserClicks.popupsClosed();
            DealFileDriver.closeDealFiles(dir);
        }
    }

    @Test
    public void aDealWithoutCallsTakesANewDealerAndVulnerability() throws Exception
    {
        ProgramHarness.start();
        // Where the board text has "Bids " with nothing after it, the replace drops the space, so
        // the deal is read with a bare Bids line and no calls.
        File dir = DealFileDriver.dealDirectory("w.rbg", "RBG deal file\r\n\r\nMatch S1\r\nN/S\r\nE/W\r\n"
            + DealFileDriver.board("Deal C", "").replace("Bids \r\n", "Bids\r\n"));
        try
        {
            EditorFrame file = DealFileDriver.openDealFile(DealFileDriver.manageDealFiles(), "w.rbg");
            DealReportView deals = file.getFileController();
            UserClicks.click(deals.getEditorView().textPane, "  1  C", 5, p -> deals.handleClick(p, true, false));
            ShowDealPanel deal = file.getLastChild().getSelectorController();
            JTextPane pane = deal.getEditorView().textPane;
            // the vulnerability first: choosing the dealer afterwards keeps it
            UserClicks.chooseInPopup(pane, "neither", p -> deal.handleClick(p, true, false), "both");
            UserClicks.chooseInPopup(pane, "North ", p -> deal.handleClick(p, true, false), "East");
            String shown = UserClicks.shown(pane);
            // Both lines must show: the dealer chosen second did not undo the vulnerability chosen
            // first.
            assertTrue(shown.contains("Dealer: East"), shown);
            assertTrue(shown.contains("Vulnerable: both"), shown);
        }
        finally
        {
            DealFileDriver.closeDealFiles(dir);
        }
    }

    @Test
    public void aDealBidToNotrumpShowsItsContract() throws Exception
    {
        ProgramHarness.start();
        File dir = DealFileDriver.dealDirectory("u.rbg", DealFileDriver.TWO_DEALS);
        try
        {
            EditorFrame file = DealFileDriver.openDealFile(DealFileDriver.manageDealFiles(), "u.rbg");
            DealReportView deals = file.getFileController();
            UserClicks.click(deals.getEditorView().textPane, "  2  B", 5, p -> deals.handleClick(p, true, false));
            ShowDealPanel deal = file.getLastChild().getSelectorController();
            String shown = UserClicks.shown(deal.getEditorView().textPane);
            assertTrue(shown.contains("East played 3NT"), shown);
        }
        finally
        {
            DealFileDriver.closeDealFiles(dir);
        }
    }

    @Test
    public void aDealIsBidAtTheTableWithTheFilesVulnerability() throws Exception
    {
        ProgramHarness.start();
        // Each replace appends a side to the board's "North South" line, giving deal A E/W and
        // deal B N/S as the file's vulnerability.
        File dir = DealFileDriver.dealDirectory("t.rbg", "RBG deal file\r\n\r\nMatch S1\r\nN/S\r\nE/W\r\n"
            + DealFileDriver.board("Deal A", "1S P 2S P P P").replace("North South\r\n", "North South E/W\r\n")
            + DealFileDriver.board("Deal B", "1S P 2S P P P").replace("North South\r\n", "North South N/S\r\n"));
        try
        {
            EditorFrame file = DealFileDriver.openDealFile(DealFileDriver.manageDealFiles(), "t.rbg");
            DealReportView deals = file.getFileController();
            // Each row holds the listing line to click, the side as the file and the deal strip
            // write it, with a slash, and as the table reports it, with a hyphen.
            String[][] dealAndSides = {{"  1  A", "E/W", "E-W"}, {"  2  B", "N/S", "N-S"}};
            for (String[] d : dealAndSides)
            {
                UserClicks.click(deals.getEditorView().textPane, d[0], 5, p -> deals.handleClick(p, true, false));
                // A new frame opens for each deal, so its panel is looked up again on every pass
                // through the loop.
                ShowDealPanel deal = file.getLastChild().getSelectorController();
                // a left click on South's 2S replays the auction up to it on the table
                UserClicks.click(deal.getEditorView().textPane, "Pass   2", 7, p -> deal.handleClick(p, true, false));
                // The table must follow the file's side, e.g. deal A's E/W arrives at the table as
                // "E-W".
                assertEquals(d[2], BridgeGameLauncher.gameTable.getVulnerability());
                assertEquals(d[1], BridgeGameLauncher.dealInfoPanel.getVulnerableSides());
                // back at the start of the hand the deal strip still shows the file's vulnerability
                TableDriver.control("\u21E4");
                assertEquals(d[1], BridgeGameLauncher.dealInfoPanel.getVulnerableSides());
            }
        }
        finally
        {
            DealFileDriver.closeDealFiles(dir);
        }
    }
}
