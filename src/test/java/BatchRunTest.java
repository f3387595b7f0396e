import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.jupiter.api.Test;

public class BatchRunTest
{
    // a file of two deals run as main runs the deal files named on the command line, its messages closed
    private static File runBatch() throws Exception
    {
        return runBatch(DealFileDriver.TWO_DEALS);
    }

    // a file of the given deals run so
    private static File runBatch(String text) throws Exception
    {
        // Each run gets a fresh temporary folder, so an earlier run's deals.bid can never satisfy
        // a check.
        return runBatch(Files.createTempDirectory("batch").toFile(), text);
    }

    // a file of the given deals in the given folder run so
    private static File runBatch(File dir, String text) throws Exception
    {
        File deals = new File(dir, "deals.rbg");
        Files.writeString(deals.toPath(), text);
        Vector<String> files = new Vector<String>();
        files.addElement(deals.getPath());
        // run is called directly, with file names as main gets them from the command line; settle
        // waits for the queued GUI work.
        new BatchRunner(BridgeGameLauncher.mainWindow, files).run();
        ProgramHarness.settle();
        // Leftover message dialogs are closed so they cannot match a later test's search for a
        // visible dialog.
        for (Window w : Window.getWindows())
            if (w instanceof MessageDialog)
                UserClicks.onEdt(() -> w.dispose());
        return deals;
    }

    // "Configure the batch run" in the deal files window: a click on each option's setting, then "Quit"
    private static void configureBatch(String... options) throws Exception
    {
        AbstractEditor menu = BridgeGameLauncher.dealFileEditor.getChoosingController();
        UserClicks.click(menu.getModel().textPane, "Configure the batch run", p -> menu.handleClick(p, false, false));
        for (Window w : Window.getWindows())
            if (w instanceof ConfigureBatchDialog && w.isVisible())
            {
                ConfigureBatchDialog dialog = (ConfigureBatchDialog) w;
                for (String option : options)
                    UserClicks.click(dialog.textPane, option, option.length() - 2, p -> dialog.onClick(p, false));
                // Quit closes the dialog and keeps the flipped settings.
                UserClicks.click(dialog.textPane, "Quit", p -> dialog.onClick(p, false));
            }
    }

    @Test
    public void aBatchRunBidsAndPlaysTheDealsOfAFileAndWritesTheResultBesideIt() throws Exception
    {
        ProgramHarness.start();
        File dir = Files.createTempDirectory("batch").toFile();
        File deals = new File(dir, "deals.rbg");
        Files.writeString(deals.toPath(), DealFileDriver.TWO_DEALS);
        // main runs the deal files named on the command line so (`java -jar nedsbb.jar deals.rbg`)
        Vector<String> files = new Vector<String>();
        files.addElement(deals.getPath());
        new BatchRunner(BridgeGameLauncher.mainWindow, files).run();
        ProgramHarness.settle();

        // not in RBG format: the text results go to deals.bid
        String out = Files.readString(new File(dir, "deals.bid").toPath());
        assertTrue(out.contains("Deal A") && out.contains("Deal B"), out);
        // (?s) lets .* run across lines, so the second contract may sit further down the file.
        assertTrue(out.matches("(?s).*Contract: .* by (North|East|South|West), \\d+ tricks.*Contract: .*"), out);
        MessageDialog finished = null;
        for (Window w : Window.getWindows())
            if (w instanceof MessageDialog && w.isVisible()
                && UserClicks.shown(UserClicks.textPane(w)).startsWith("Batch Run Finished"))
                finished = (MessageDialog) w;
        assertNotNull(finished);
        // The finished message counts the deals; two were written.
        assertTrue(UserClicks.shown(UserClicks.textPane(finished)).contains("(2 deals in"));
        MessageDialog done = finished;
        UserClicks.onEdt(() -> done.dispose());
    }

    @Test
    public void aBatchRunOfADealFileInAFolderWithADotInItsNameWritesTheResultBesideTheFile() throws Exception
    {
        ProgramHarness.start();
        // The folder's name holds a dot, and the file's name holds one too.
        File dir = Files.createDirectory(Files.createTempDirectory("batch").resolve("bridge.club")).toFile();
        runBatch(dir, DealFileDriver.TWO_DEALS);
        // the name is cut at the file name's dot, not the folder's: deals.bid, not bridge.bid beside the folder
        assertTrue(new File(dir, "deals.bid").isFile(), String.join(", ", dir.getParentFile().list()));
    }

    @Test
    public void withPlayTheDealsNoEachBoardEndsWithItsAuction() throws Exception
    {
        // The deal files window must be open for configureBatch to find its menu.
        DealFileDriver.manageDealFiles();
        File deals;
        try
        {
            configureBatch("Play the deals: yes");
            deals = runBatch();
        }
        finally
        {
            // Settings live in the shared configuration, so each is put back for the tests that
            // follow.
            BridgeGameLauncher.configuration.playDeals = true;
            // The configuration click leaves a session tree open, and it is closed here.
            UserClicks.onEdt(() -> BridgeGameLauncher.dealFileEditor.closeSessionTree());
        }
        // each board's result is its contract, no trick played
        String out = Files.readString(new File(deals.getParentFile(), "deals.bid").toPath());
        // Not playing means no trick count anywhere in the output.
        assertTrue(out.contains("Contract: 1 Notrump by North") && !out.contains("tricks"), out);
    }

    @Test
    public void aTwoPassRunNamesEachDealInTheResults() throws Exception
    {
        ProgramHarness.start();
        // nedsbb.ini's swapSeats=true: each deal is played twice, the passes side by side
        BridgeGameLauncher.configuration.swapSeats = true;
        File deals;
        try
        {
            deals = runBatch();
        }
        finally
        {
            BridgeGameLauncher.configuration.swapSeats = false;
        }
        String out = Files.readString(new File(deals.getParentFile(), "deals.bid").toPath());
        // Every deal name must be followed on the next line by "Pass 1"; \r?\n accepts either line
        // ending.
        assertTrue(out.matches("(?s).*\\nDeal A\\r?\\nPass 1 .*\\nDeal B\\r?\\nPass 1 .*"), out);
    }

    @Test
    public void aRunThatSwapsSeatsBidsEachDealAgainWithThePairsChangedPlaces() throws Exception
    {
        // East-West bid by a set of their own, which opens two clubs where Plain Bidding opens one notrump
        File file = RuleEditorDriver.copyRuleFile("rbgb9.xml", "r6clubs.xml");
        Files.writeString(file.toPath(), Files.readString(file.toPath())
            .replace("<name>Plain Bidding</name>", "<name>R6 clubs</name>").replace("<bid>1NT</bid>", "<bid>2C</bid>"));
        // The opened set is kept for the identity checks after the run.
        RuleSet2 clubs = RuleEditorDriver.openRuleSet("r6clubs.xml", "Main Groups");
        RuleEditorDriver.close(clubs);
        BiddingSystemPanel panel = BridgeGameLauncher.biddingSystemPanel;
        String ewBefore = panel.ewBidNameLabel.getText();
        File deals;
        try
        {
            // The popup lists a rule set as its name followed by its path in brackets.
            UserClicks.chooseInPopup(panel.ewBidNameLabel, "R6 clubs (" + file.getAbsolutePath() + ")");
            BridgeGameLauncher.configuration.swapSeats = true;
            deals = runBatch();
            // after the run each pair bids with its own rules again
            assertTrue(BridgeGameLauncher.gameTable.getSeat(1).getBiddingSystem() == clubs);
            assertTrue(BridgeGameLauncher.gameTable.getSeat(2).getBiddingSystem() != clubs);
        }
        finally
        {
            BridgeGameLauncher.configuration.swapSeats = false;
            // Restores whatever system East-West had before the test.
            UserClicks.chooseInPopup(panel.ewBidNameLabel, ewBefore);
            file.delete();
        }
        // North opens with North-South's rules in pass 1, with East-West's in pass 2, and so on the next deal
        String out = Files.readString(new File(deals.getParentFile(), "deals.bid").toPath());
        // {2}: both deals show North-South's 1NT opening in pass 1 beside East-West's 2C opening
        // in pass 2.
        assertTrue(out.matches("(?s)(.*\\n1 Notrump +Pass +Pass +Pass +\\| 2 Clubs +Pass +Pass +Pass){2}.*"), out);
    }

    @Test
    public void inRbgFormatASwapSeatsRunBidsPassTwoSwappedAndTheNextDealAsItWas() throws Exception
    {
        // East-West bid by a set of their own, which opens two clubs where Plain Bidding opens one notrump
        File file = RuleEditorDriver.copyRuleFile("rbgb9.xml", "r6clubs.xml");
        Files.writeString(file.toPath(), Files.readString(file.toPath())
            .replace("<name>Plain Bidding</name>", "<name>R6 clubs</name>").replace("<bid>1NT</bid>", "<bid>2C</bid>"));
        RuleEditorDriver.close(RuleEditorDriver.openRuleSet("r6clubs.xml", "Main Groups"));
        BiddingSystemPanel panel = BridgeGameLauncher.biddingSystemPanel;
        String ewBefore = panel.ewBidNameLabel.getText();
        // a third deal, where North and South trade hands: South opens
        String text = DealFileDriver.TWO_DEALS + DealFileDriver.board("Deal C", "P P 1N P P P")
            .replaceAll("(?s)North\r\n(.*?)(East.*?South\r\n)(.*?)West", "North\r\n$3$2$1West");
        File deals;
        try
        {
            UserClicks.chooseInPopup(panel.ewBidNameLabel, "R6 clubs (" + file.getAbsolutePath() + ")");
            BridgeGameLauncher.configuration.swapSeats = true;
            BridgeGameLauncher.configuration.saveRbgFormat = true;
            deals = runBatch(text);
        }
        finally
        {
            BridgeGameLauncher.configuration.swapSeats = false;
            BridgeGameLauncher.configuration.saveRbgFormat = false;
            UserClicks.chooseInPopup(panel.ewBidNameLabel, ewBefore);
            file.delete();
        }
        // each deal opens with North-South's rules in pass 1, with East-West's in pass 2
        Match match = (Match) DealFileLoader.loadDealFile(null, deals.getPath(), false);
        for (int i = 0; i < 3; i++)
        {
            Vector<BidAndPlay> calls = ((AuctionRecord) match.items.elementAt(i)).calls;
            // Each board holds one call record per session in the file.
            assertEquals(match.sessions.size(), calls.size());
            // "(P P )?" allows Deal C, where North and East pass before South opens.
            assertTrue(calls.elementAt(calls.size() - 2).bid.matches("(P P )?1N P P P"), calls.elementAt(calls.size() - 2).bid);
            assertTrue(calls.lastElement().bid.matches("(P P )?2C P P P"), calls.lastElement().bid);
        }
    }

    @Test
    public void inRbgFormatEachBoardGetsTheBatchSessionsCallsAndThePlayAndTheResultOnlyWhenAsked() throws Exception
    {
        DealFileDriver.manageDealFiles();
        File without, with;
        try
        {
            // output in RBG format, the card play and results not saved; then both saved
            configureBatch("in text format");
            without = runBatch();
            // Both settings are shown as "no" and the click turns them on.
            configureBatch("Save the card play: no", "Save results as a comment: no");
            with = runBatch();
        }
        finally
        {
            BridgeGameLauncher.configuration.saveRbgFormat = false;
            BridgeGameLauncher.configuration.saveCardPlay = false;
            BridgeGameLauncher.configuration.saveResultsComment = false;
            UserClicks.onEdt(() -> BridgeGameLauncher.dealFileEditor.closeSessionTree());
        }

        Match bare = (Match) DealFileLoader.loadDealFile(null, without.getPath(), false);
        Match full = (Match) DealFileLoader.loadDealFile(null, with.getPath(), false);
        // The file's own session plus the one the batch run added.
        assertEquals(2, full.sessions.size());
        for (int i = 0; i < 2; i++)
        {
            AuctionRecord board = (AuctionRecord) bare.items.elementAt(i);
            assertEquals(2, board.calls.size());
            assertTrue(board.calls.elementAt(1).bid.endsWith("P P P"), board.calls.elementAt(1).bid);
            // Without card play saved, the batch session's play is empty.
            assertEquals("", board.calls.elementAt(1).play);
            assertTrue(board.comments.isEmpty(), board.comments.toString());
            board = (AuctionRecord) full.items.elementAt(i);
            // thirteen tricks: a leader and four cards each; the result as the text output writes it
            assertEquals(13 * 5, board.calls.elementAt(1).play.split(" +").length, board.calls.elementAt(1).play);
            // The result comment is tagged with the batch session's number, 2.
            assertTrue(board.comments.toString().matches("\\[Session 2: Contract: .+ by \\w+, 13 tricks]"), board.comments.toString());
        }
    }
}
