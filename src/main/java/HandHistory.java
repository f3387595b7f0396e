import java.util.Vector;

/**
 * HandHistory: the hands as they stood after each card played, one text
 * line per saved state ("S AK2 H ... "), for reviewing the play.
 */
public class HandHistory
{
    public static Vector<String> states = new Vector<String>();

    public static void save(BidTableSource hand)
    {
        String owner = (hand.getOwner() == null) ? "" : hand.getOwner().getName() + ": ";
        String held = "";
        BidRow[] suits = hand.getSuits();
        for (int s = 3; s >= 0; s--)
        {
            String cards = "";
            for (Card c = suits[s].first(); c != null; c = suits[s].next())
                if (!c.isPlayed()) cards = cards + Card.RANK_CHARACTERS.charAt(c.getRank());
            held = held + " " + Card.SUIT_CHARACTERS.charAt(s) + " " + (cards.equals("") ? "-" : cards);
        }
        states.addElement(owner + held.trim());
    }
}
