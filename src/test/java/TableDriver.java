import java.util.Vector;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

/**
 * Drives the table as the user does: the control panel's entries ("Deal new hands", "Manual bid",
 * ...) and the commands they run, and reads back the cards, calls and plays of the deal.
 */
public class TableDriver
{
    /** Clicks an entry of the control panel ("Deal new hands", "Manual bid", ...). */
    public static void control(String text, int at, boolean shift, boolean ctrl) throws Exception
    {
        BridgeMenuPanel panel = BridgeGameLauncher.menuPanel;
        // The entries depend on the state of the deal, so they are rebuilt on the event thread
        // before the click looks for the text.
        SwingUtilities.invokeAndWait(() -> panel.rebuildEntries());
        UserClicks.click(UserClicks.textPane(panel), text, at, p -> panel.handleClick(p, shift, ctrl, false));
    }

    public static void control(String text, int at, boolean shift) throws Exception
    {
        control(text, at, shift, false);
    }

    public static void control(String text) throws Exception
    {
        control(text, 0, false);
    }

    /** Deals new hands with the control panel. */
    public static void newDeal() throws Exception
    {
        ProgramHarness.start();
        control("Deal new hands");
    }

    /** "Deal new hands": the call BridgeMenuPanel.dealNewHands makes. */
    public static void dealNewHands() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            BidController table = BridgeGameLauncher.gameTable;
            // This runs on the event thread, as the panel's own click does, and waits until the
            // deal has started.
            table.startDeal(null, null, null, DealTools.newDeck(), table.getDealState().getHandA(),
                DealTools.createHands(), true);
        });
    }

    /** Deals until the robots bid to a contract (an opening hand is nearly always dealt). */
    public static void dealAndBidToAContract() throws Exception
    {
        // At most thirty deals are tried. Every deal passed out ends in an AssertionError rather
        // than a loop with no end.
        for (int i = 0; i < 30; i++)
        {
            dealNewHands();
            command(CommandTask.START);
            if (BridgeGameLauncher.gameTable.getContract() != null)
            {
                return;
            }
        }
        throw new AssertionError("thirty deals passed out");
    }

    /** One control-panel command, with the action number BridgeMenuPanel gives CommandTask. */
    public static void command(int action) throws Exception
    {
        SwingUtilities.invokeAndWait(new CommandTask("bbpnlctrl test", action));
    }

    /** High card points of a seat's cards not yet played. */
    public static int points(int seat)
    {
        int points = 0;
        for (int s = 0; s < 4; s++)
        {
            // Ranks 9 to 12 are the only ones counted, and r - 8 gives them 1 to 4. A suit holding
            // all four gives 10, and a seat holding all sixteen gives 40.
            for (int r = 9; r < 13; r++)
            {
                // A null card is one the seat does not hold or has already played.
                if (BridgeGameLauncher.gameTable.deal[seat].getCardAt(s, r) != null)
                {
                    points += r - 8;
                }
            }
        }
        return points;
    }

    /** The number of cards a seat holds that are not played. */
    public static int held(int seat)
    {
        int held = 0;
        for (int s = 0; s < 4; s++)
        {
            for (int r = 0; r < 13; r++)
            {
                if (BridgeGameLauncher.gameTable.deal[seat].getCardAt(s, r) != null)
                {
                    held++;
                }
            }
        }
        return held;
    }

    /** The calls made, as text ("1N", "P"). */
    public static Vector<String> calls()
    {
        Vector<String> calls = new Vector<String>();
        // Calls are numbered from 1 through getBidCount, while played cards count from 0.
        for (int i = 1; i <= BridgeGameLauncher.gameTable.getBidCount(); i++)
        {
            calls.addElement(BridgeGameLauncher.gameTable.bidAt(i).toText());
        }
        return calls;
    }

    /** The contract in the deal strip, as far as it is seen on the strip's one line. */
    public static String contractShown() throws Exception
    {
        JTextPane strip = UserClicks.textPane(BridgeGameLauncher.dealInfoPanel);
        // The array carries the result out of the event-thread lambda.
        String[] seen = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                String text = UserClicks.shown(strip);
                double top = strip.modelToView2D(0).getY();
                int end = 0;
                // Characters are taken while their view rectangle starts at the first one's
                // height. Text wrapped onto a second line is cut off, so only what the strip's one
                // line shows is compared.
                while (end < text.length() && strip.modelToView2D(end).getY() == top)
                {
                    end++;
                }
                seen[0] = text.substring(0, end).trim();
            }
            catch (BadLocationException e)
            {
                // The lambda cannot throw a checked exception, so a bad position fails the test
                // instead.
                throw new AssertionError(e);
            }
        });
        return seen[0];
    }

    /** The cards played, as text ("2C"). */
    public static Vector<String> cards()
    {
        Vector<String> cards = new Vector<String>();
        for (int i = 0; i < BridgeGameLauncher.gameTable.getPlayCount(); i++)
        {
            cards.addElement(BridgeGameLauncher.gameTable.getPlayedCard(i).getCard().getLabel());
        }
        return cards;
    }
}
