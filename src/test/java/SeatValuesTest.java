import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.AbstractButton;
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
        TableDriver.close(ValuesFrame.class);
        TableDriver.close(SuggestionPopup.class);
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
        TableDriver.menu("Set Contract to Skip Bidding");
        ContractDialog dialog = TableDriver.window(ContractDialog.class);
        TableDriver.click(dialog.textPane, "4\u2006\u2665", p -> dialog.onClick(p, false));
        TableDriver.click(dialog.textPane, "South", p -> dialog.onClick(p, false));
        TableDriver.control("\u2192");
        assertEquals(1, BridgeGameLauncher.gameTable.getPlayCount());
        clickName("South");
        ValuesFrame frame = TableDriver.window(ValuesFrame.class);
        assertNotNull(frame, "no values window");
        assertTrue(frame.getTitle().startsWith("Values Set for South"), frame.getTitle());
        JTextPane pane = TableDriver.textPane(frame);
        for (String view : VIEWS)
        {
            TableDriver.click(pane, "Information Displayed: ", 23, frame::handleClick);
            SuggestionPopup popup = TableDriver.window(SuggestionPopup.class);
            assertNotNull(popup, "no view popup");
            AbstractButton choice = DealClicks.button(popup, view);
            assertNotNull(choice, "no choice " + view);
            SwingUtilities.invokeAndWait(() -> choice.doClick());
            ProgramHarness.settle();
            assertEquals("Values Set for South - " + view, frame.getTitle());
            assertTrue(TableDriver.shown(pane).startsWith("Information Displayed: " + view), TableDriver.shown(pane));
        }
        // a second click on the name closes the window
        clickName("South");
        assertNull(TableDriver.window(ValuesFrame.class));
    }
}
