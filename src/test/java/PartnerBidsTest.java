/*
 * Tests the Info Window, reached through the first menu of the main window. check sets a checkbox
 * item's state, dispatches it through AppMenuBar on the event thread and waits for the program to
 * settle. hide unchecks the three items and closes the bid and review windows after each test, so
 * the next test starts with the Info Window off. The tests move through calls and cards with the
 * control panel, the manual-bid window and the contract window, then compare the Info Window's
 * title and text with the table: the partner's-hand view during the bidding, the play after a
 * card, cards dropped when taken back, and a click on a card that opens Review Play.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 9: the "Info Window" menu shows partner's bids, and the play of the hands. */
public class PartnerBidsTest
{
    // checks or unchecks an item of the "Info Window" menu, as a click does
    static void check(String label, boolean state) throws Exception
    {
        MenuBar bar = BridgeGameLauncher.mainWindow.getMenuBar();
        // Only the first menu is searched, and labels must match exactly.
        Menu menu = bar.getMenu(0);
        for (int i = 0; i < menu.getItemCount(); i++)
            if (menu.getItem(i).getLabel().equals(label))
            {
                CheckboxMenuItem item = (CheckboxMenuItem) menu.getItem(i);
                // setState alone fires no item event, so the item is also dispatched to the bar by
                // hand; both steps run on the event thread.
                SwingUtilities.invokeAndWait(() -> {
                    item.setState(state);
                    ((AppMenuBar) bar).dispatchMenuItem(item);
                });
                // settle lets the updates started by the item finish before the caller checks the
                // windows.
                ProgramHarness.settle();
                return;
            }
        throw new AssertionError("no item " + label);
    }

    @AfterEach
    public void hide() throws Exception
    {
        // Each item is dispatched even if it is already off, so every test ends with all three
        // items unchecked.
        check("Show Bidding", false);
        check("Show Play", false);
        check("Show Info Window", false);
        UserClicks.close(BidDialog2.class);
        UserClicks.close(ReviewPlayFrame.class);
    }

    @Test
    public void theInfoWindowShowsPartnersBidsThenThePlay() throws Exception
    {
        TableDriver.newDeal();
        BidController table = BridgeGameLauncher.gameTable;
        check("Show Bidding", true);
        check("Show Info Window", true);
        BidDialog window = BridgeGameLauncher.partnerBidsView.getWindow();
        assertNotNull(window);
        assertTrue(window.isVisible());
        BridgePlayer viewer = table.getCurrentBidder();
        // The title names the current bidder as the viewer and that seat's partner as the hand
        // viewed.
        assertEquals(viewer + "'s view of " + viewer.getPartner() + "'s hand", window.getTitle());
        assertTrue(UserClicks.shown(UserClicks.textPane(window)).contains(viewer.getPartner() + " has not bid"));
        check("Show Play", true);
        // A 2♥ contract declared by West is set, which skips the rest of the bidding.
        UserClicks.menuItem(null, "Set Contract to Skip Bidding");
        ContractDialog dialog = UserClicks.window(ContractDialog.class);
        UserClicks.click(dialog.textPane, "2\u2006\u2665", p -> dialog.onClick(p, false));
        UserClicks.click(dialog.textPane, "West", p -> dialog.onClick(p, false));
        // After one card is played, the window switches from the partner's view to the play.
        TableDriver.control("\u2192");
        assertEquals(1, table.getPlayCount());
        assertEquals("Play of the hands", window.getTitle());
        check("Show Info Window", false);
        assertTrue(!window.isVisible());
    }

    /** At a set contract the window drops the calls; a first card taken back is dropped, and so are the cards when the play goes back to its start. */
    @Test
    public void theInfoWindowDropsTheCallsAtASetContractAndTheCardTakenBack() throws Exception
    {
        TableDriver.newDeal();
        check("Show Bidding", true);
        check("Show Play", true);
        check("Show Info Window", true);
        BidDialog window = BridgeGameLauncher.partnerBidsView.getWindow();
        // One call is made before the contract is set, so the window has a call to drop.
        TableDriver.control("\u2192");
        UserClicks.menuItem(null, "Set Contract to Skip Bidding");
        ContractDialog dialog = UserClicks.window(ContractDialog.class);
        UserClicks.click(dialog.textPane, "2\u2006\u2665", p -> dialog.onClick(p, false));
        UserClicks.click(dialog.textPane, "West", p -> dialog.onClick(p, false));
        assertEquals("", UserClicks.text(window).trim());
        TableDriver.control("\u2192");
        // The first card is played and then taken back.
        TableDriver.control("\u2190");
        assertEquals("", UserClicks.text(window).trim());
        TableDriver.control("\u2192");
        TableDriver.control("\u2192");
        // After two cards, the play goes back to its start.
        TableDriver.control("\u21E4");
        assertEquals("", UserClicks.text(window).trim());
    }

    /** The last card of the hand is in the window's last trick. */
    @Test
    public void theInfoWindowShowsTheLastCard() throws Exception
    {
        ProgramHarness.start();
        TableDriver.dealAndBidToAContract();
        BidController table = BridgeGameLauncher.gameTable;
        check("Show Play", true);
        check("Show Info Window", true);
        TableDriver.command(CommandTask.PAUSE);
        // Index 51 is the 52nd card, the last card of the thirteenth trick.
        PlayedCard card = table.getPlayedCard(51);
        String text = Describable3.SUIT_SYMBOLS[card.getCard().getAbbreviation()] + "\u2006" + Describable3.RANK_NAMES[card.getRankIndex()];
        String shown = UserClicks.text(BridgeGameLauncher.partnerBidsView.getWindow());
        // The search starts at "13:" so that the card must appear in the thirteenth trick's part
        // of the text.
        assertTrue(shown.substring(shown.indexOf("13:")).contains(text), shown);
    }

    @Test
    public void theInfoWindowFollowsEachCallAndReviewsTheCardClicked() throws Exception
    {
        TableDriver.newDeal();
        BidController table = BridgeGameLauncher.gameTable;
        check("Show Bidding", true);
        check("Show Play", true);
        check("Show Info Window", true);
        BidDialog window = BridgeGameLauncher.partnerBidsView.getWindow();
        // after a call the window shows the view of the seat now on turn
        TableDriver.control("Manual bid");
        BidDialog2 bid = UserClicks.window(BidDialog2.class);
        // A pass from the manual-bid window moves the turn to the next seat.
        UserClicks.click(bid.bidPane, "pass", bid::handleClick);
        BridgePlayer viewer = table.getCurrentBidder();
        assertEquals(viewer + "'s view of " + viewer.getPartner() + "'s hand", window.getTitle());
        // six cards played: a click on the second card of the second trick reviews that card
        UserClicks.menuItem(null, "Set Contract to Skip Bidding");
        ContractDialog dialog = UserClicks.window(ContractDialog.class);
        UserClicks.click(dialog.textPane, "2\u2006\u2665", p -> dialog.onClick(p, false));
        UserClicks.click(dialog.textPane, "West", p -> dialog.onClick(p, false));
        for (int i = 0; i < 6; i++)
            TableDriver.control("\u2192");
        assertEquals(6, table.getPlayCount());
        // Index 5 is the sixth card played, the second card of the second trick (cards 4 to 7).
        PlayedCard card = table.getPlayedCard(5);
        String text = Describable3.SUIT_SYMBOLS[card.getCard().getAbbreviation()] + "\u2006" + Describable3.RANK_NAMES[card.getRankIndex()];
        check("Show Play", true);
        // The window is read again from partnerBidsView after the item is checked again, and the
        // test goes on with this window.
        window = BridgeGameLauncher.partnerBidsView.getWindow();
        assertEquals("Play of the hands", window.getTitle());
        JTextPane pane = UserClicks.textPane(window);
        // A button-1 MOUSE_CLICKED event is sent to the pane at the point where the card's text
        // starts, as a user's click would be.
        UserClicks.click(pane, text, 0, p -> pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED,
            System.currentTimeMillis(), 0, p.x, p.y, 1, false, MouseEvent.BUTTON1)));
        ReviewPlayFrame review = UserClicks.window(ReviewPlayFrame.class);
        assertNotNull(review, "no Review Play window");
        assertTrue(UserClicks.text(review).contains("playing 2nd on the 2nd trick"), UserClicks.text(review));
    }
}
