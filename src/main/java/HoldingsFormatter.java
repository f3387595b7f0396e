import java.util.Vector;

/**
 * HoldingsFormatter: the text of the Holdings window - a counter's name
 * and the player's holding in each suit, spades first.
 */
public class HoldingsFormatter
{
    public static void format(CounterMacro counter, BridgePlayer player, Vector<DisplayItem> items, int indent)
    {
        String pad = "";
        for (int i = 0; i < indent; i++) pad = pad + "  ";
        items.removeAllElements();
        if (counter != null)
        {
            items.addElement(new DisplayItem(pad + counter.getCounterName()));
            items.addElement(new DisplayItem("\n"));
        }
        BidRow[] suits = player.getBidState().getSuits();
        for (int s = 3; s >= 0; s--)
        {
            items.addElement(new DisplayItem(pad + BidValue2.SUIT_KEYS[s] + ": " + suits[s].getDisplay()
                + "  (" + suits[s].getCardsLeft() + " left, " + suits[s].getPoints() + " points)"));
            items.addElement(new DisplayItem("\n"));
        }
    }
}
