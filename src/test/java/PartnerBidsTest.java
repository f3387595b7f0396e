import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuBar;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 9: the "Info Window" menu shows partner's bids, and the play of the hands. */
public class PartnerBidsTest
{
    // checks or unchecks an item of the "Info Window" menu, as a click does
    private static void check(String label, boolean state) throws Exception
    {
        MenuBar bar = BridgeGameLauncher.mainWindow.getMenuBar();
        Menu menu = bar.getMenu(0);
        for (int i = 0; i < menu.getItemCount(); i++)
            if (menu.getItem(i).getLabel().equals(label))
            {
                CheckboxMenuItem item = (CheckboxMenuItem) menu.getItem(i);
                SwingUtilities.invokeAndWait(() -> {
                    item.setState(state);
                    ((AppMenuBar) bar).dispatchMenuItem(item);
                });
                ProgramHarness.settle();
                return;
            }
        throw new AssertionError("no item " + label);
    }

    @AfterEach
    public void hide() throws Exception
    {
        check("Show Bidding", false);
        check("Show Play", false);
        check("Show Info Window", false);
        UserClicks.close(BidDialog2.class);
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
        assertEquals(viewer + "'s view of " + viewer.getPartner() + "'s hand", window.getTitle());
        assertTrue(UserClicks.shown(UserClicks.textPane(window)).contains(viewer.getPartner() + " has not bid"));
        check("Show Play", true);
        UserClicks.menuItem(null, "Set Contract to Skip Bidding");
        ContractDialog dialog = UserClicks.window(ContractDialog.class);
        UserClicks.click(dialog.textPane, "2\u2006\u2665", p -> dialog.onClick(p, false));
        UserClicks.click(dialog.textPane, "West", p -> dialog.onClick(p, false));
        TableDriver.control("\u2192");
        assertEquals(1, table.getPlayCount());
        assertEquals("Play of the hands", window.getTitle());
        check("Show Info Window", false);
        assertTrue(!window.isVisible());
    }
}
