import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 8: a click on a seat's name opens "Values Set for <seat>", with its views. */
public class SeatValuesTest
{
    private static final String[] VIEWS = {"Bidding Counts", "Playing Counts", "Player Qualities",
        "Hand Qualities", "Holdings", "Inferences", "Possible / Discard Tricks", "Entries / Stoppers", "Finesses"};

    @AfterEach
    public void closeWindows() throws Exception
    {
        UserClicks.close(ValuesFrame.class);
        UserClicks.close(SuggestionPopup.class);
    }

    // the player panel of the seat, and a click on its name
    private static void clickName(String seat) throws Exception
    {
        for (ItemHeaderPanel panel : new ItemHeaderPanel[] {BridgeGameLauncher.biddingHeaderPanel,
                BridgeGameLauncher.playHeaderPanel, BridgeGameLauncher.resultHeaderPanel, BridgeGameLauncher.scoreHeaderPanel})
        {
            JLabel name = (JLabel) panel.getComponent(0);
            if (name.getText().trim().startsWith(seat))
            {
                SwingUtilities.invokeAndWait(() -> panel.handleClick(name, false, false, false));
                ProgramHarness.settle();
                return;
            }
        }
        throw new AssertionError("no player panel for " + seat);
    }

    @Test
    public void theSeatsValuesAreShownInEachView() throws Exception
    {
        TableDriver.newDeal();
        // in the play, where the views analyse the tricks
        UserClicks.menuItem(null, "Set Contract to Skip Bidding");
        ContractDialog dialog = UserClicks.window(ContractDialog.class);
        UserClicks.click(dialog.textPane, "4\u2006\u2665", p -> dialog.onClick(p, false));
        UserClicks.click(dialog.textPane, "South", p -> dialog.onClick(p, false));
        TableDriver.control("\u2192");
        assertEquals(1, BridgeGameLauncher.gameTable.getPlayCount());
        clickName("South");
        ValuesFrame frame = UserClicks.window(ValuesFrame.class);
        assertNotNull(frame, "no values window");
        assertTrue(frame.getTitle().startsWith("Values Set for South"), frame.getTitle());
        JTextPane pane = UserClicks.textPane(frame);
        for (String view : VIEWS)
        {
            // the view popup, and the view chosen in it
            UserClicks.chooseInPopup(pane, "Information Displayed: ", 23, frame::handleClick, view);
            assertEquals("Values Set for South - " + view, frame.getTitle());
            assertTrue(UserClicks.shown(pane).startsWith("Information Displayed: " + view), UserClicks.shown(pane));
            String shown = UserClicks.shown(pane);
            // the seat's values worked out: the counters for its hand, its qualities as "name = value",
            // every card of a suit placed at the first trick, and the entries of its 13 cards
            if (view.endsWith("Counts"))
                assertTrue(shown.matches("(?s).*\\npoints: \\d+.*"), shown);
            else if (view.equals("Player Qualities"))
                assertTrue(shown.matches("(?s).*\\ntrick number +=\\s1\\n.*"), shown);
            else if (view.startsWith("Possible"))
                assertTrue(shown.contains("spades\ncards: AKQJT98765432\n"), shown);
            else if (view.startsWith("Entries"))
                assertTrue(shown.matches("(?s).*\\nS \\d+ \\d+ \\d+ \\d+ 13 .*"), shown);
        }
        // a second click on the name closes the window
        clickName("South");
        assertNull(UserClicks.window(ValuesFrame.class));
    }
}
