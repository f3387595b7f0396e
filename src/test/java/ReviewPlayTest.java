/*
 * Checks the window that reviews a played hand card by card. Each test sets up a deal with the
 * table drivers, has the robots play all 52 cards, and opens the review from the "Review: bidding
 * play" control. The review pane is then read through UserClicks.shown, and the shown card is
 * moved with showPrevious or setCurrentIndex on the Swing event thread. The expected text is built
 * from the table's own record of each played card, so the seats named come from the actual play
 * and not from the test.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 7: "Review: play" shows the cards played, one by one. */
public class ReviewPlayTest
{
    /**
     * Runs after every test, including failed ones, so that a Review Play window left open is
     * closed before the next test looks one up.
     */
    @AfterEach
    public void closeWindows() throws Exception
    {
        UserClicks.close(ReviewPlayFrame.class);
    }

    @Test
    public void reviewShowsEachCardPlayed() throws Exception
    {
        // Skips the auction: the contract dialog sets three notrump, and North is made declarer.
        TableDriver.newDeal();
        UserClicks.menuItem(null, "Set Contract to Skip Bidding");
        ContractDialog dialog = UserClicks.window(ContractDialog.class);
        UserClicks.click(dialog.textPane, "3\u2006NT", p -> dialog.onClick(p, false));
        UserClicks.click(dialog.textPane, "North", p -> dialog.onClick(p, false));
        // the robots play the hand out
        TableDriver.control("\u21E5");
        BidController table = BridgeGameLauncher.gameTable;
        // The review is only checked on a fully played hand, so all 52 cards must be on the table
        // first.
        assertEquals(52, table.getPlayCount());
        TableDriver.control("Review: bidding play", 16, false);
        ReviewPlayFrame frame = UserClicks.window(ReviewPlayFrame.class);
        assertNotNull(frame, "no Review Play window");
        JTextPane pane = UserClicks.textPane(frame);
        String last = UserClicks.shown(pane);
        // The review opens on the last card. Card index 51 gives 51 / 4 = 12, so the 13th trick,
        // and 51 % 4 = 3, so the 4th seat to play.
        assertTrue(last.startsWith(table.getPlayedCard(51).getSeat().getName() + " played the "), last);
        assertTrue(last.contains("playing 4th on the 13th trick"), last);
        // Steps back one card to index 50, which is 50 / 4 = 12 (the 13th trick) and 50 % 4 = 2
        // (the 3rd seat).
        SwingUtilities.invokeAndWait(() -> frame.showPrevious());
        String before = UserClicks.shown(pane);
        assertTrue(before.startsWith(table.getPlayedCard(50).getSeat().getName() + " played the "), before);
        assertTrue(before.contains("playing 3rd on the 13th trick"), before);
        // Index 0 is the opening lead. North declares, so East, on declarer's left, leads to the
        // 1st trick.
        SwingUtilities.invokeAndWait(() -> frame.setCurrentIndex(0));
        assertTrue(UserClicks.shown(pane).startsWith("East played the "));
        assertTrue(UserClicks.shown(pane).contains("playing 1st on the 1st trick"));
    }

    @Test
    public void theBiddingAndTheSuitsOfEachCardAreShown() throws Exception
    {
        TableDriver.newDeal();
        // Here the deal is bid to a contract by rules, so the first call has rules whose meaning
        // the review can show.
        TableDriver.dealAndBidToAContract();
        TableDriver.command(CommandTask.PAUSE);
        BidController table = BridgeGameLauncher.gameTable;
        assertEquals(52, table.getPlayCount());
        TableDriver.control("Review: bidding play", 16, false);
        ReviewPlayFrame frame = UserClicks.window(ReviewPlayFrame.class);
        assertNotNull(frame, "no Review Play window");
        JTextPane pane = UserClicks.textPane(frame);
        // what the opening call's rules showed: an opening hand, 12 points or more
        String shown = UserClicks.shown(pane);
        assertTrue(shown.contains("Information from the bidding:"), shown);
        // Only the range as printed is checked.
        assertTrue(shown.contains("points 12 37"), shown);
        // Turns on the suit comments, so each card also shows the suit analysis.
        UserClicks.press(frame, ReviewPlayFrame.showSuitCommentsLabel);
        // each card's suit analysis, from the view of the seat that played it
        for (int i = 0; i < 52; i++)
        {
            // The lambda needs an effectively final copy of the loop index.
            int at = i;
            SwingUtilities.invokeAndWait(() -> frame.setCurrentIndex(at));
            shown = UserClicks.shown(pane);
            // A seat that shows its cards gets a line that begins with its initial and two spaces.
            // Any other seat gets only the refusal message.
            if (table.getPlayedCard(i).getSeat().getStatus() == "show")
                assertTrue(shown.contains("\n" + table.getPlayedCard(i).getSeat().getName().charAt(0) + "  "), "card " + i + ": " + shown);
            else
                assertEquals("Player is not showing their cards", shown);
        }
    }
}
