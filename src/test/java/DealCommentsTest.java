import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 10: "Show deal comments" shows the comments of a deal from a deal file. */
public class DealCommentsTest
{
    /**
     * Runs after every test, failing ones too, so no comments window is left for the next test's
     * lookup.
     */
    @AfterEach
    public void closeWindows() throws Exception
    {
        UserClicks.close(DealCommentsFrame.class);
    }

    @Test
    public void theCommentsOfTheDealAreShownAndGoWithTheNextDeal() throws Exception
    {
        ProgramHarness.start();
        BidController table = BridgeGameLauncher.gameTable;
        Vector<String> comments = new Vector<String>();
        comments.addElement("A slam in spades.");
        comments.addElement("Lead the king of hearts.");
        // a deal from a deal file comes with its source, title and comments
        SwingUtilities.invokeAndWait(() -> table.startDeal("lessons.rbg", "Deal 7", comments,
                DealTools.newDeck(), table.getDealState().getHandA(), DealTools.createHands(), true));
        TableDriver.control("Show deal comments");
        DealCommentsFrame frame = UserClicks.window(DealCommentsFrame.class);
        assertNotNull(frame, "no Deal Comments window");
        assertEquals("Deal Comments", frame.getTitle());
        String shown = UserClicks.shown(UserClicks.textPane(frame));
        // The window shows the deal's title, then its source file, then the comments one per line.
        assertTrue(shown.startsWith("Deal 7\nlessons.rbg\n"), shown);
        assertTrue(shown.contains("A slam in spades.\nLead the king of hearts."), shown);
        // a new random deal has no comments: the window goes
        TableDriver.control("Deal new hands");
        // A random deal carries no comments, so the open window is closed rather than left showing
        // the old deal.
        assertNull(UserClicks.window(DealCommentsFrame.class));
    }
}
