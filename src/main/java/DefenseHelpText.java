/*
 * Builds the "Defense" help page and its two example popups as lists of DisplayItem.
 * addDefenseHelp appends the title, the running text and its links to a list the caller passes in,
 * taking each link's target from the HelpContext. getPopup turns a heading number and a set of
 * text lines into one popup's items, and the two public popup methods supply each example's text.
 */
import java.util.Vector;

// Help page 181 "Defense", with its example popups 561 to 562.

public class DefenseHelpText extends HelpPage
{
  /**
   * Appends to items rather than returning a new list, so the caller keeps the page's order.
   */
  public static void addDefenseHelp(HelpContext c, Vector<DisplayItem> items)
  {
    addTitle("Defense", c, items);
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("The defenders are the two players against the declarer. "));
    // The defenders need 13 - (level + 6) + 1 = 8 - level tricks: 4 against 4♠, 2 against 6NT.
    items.addElement(new DisplayItem("They try to take enough tricks to defeat the contract: eight less the level, four tricks against 4\u2660, "));
    items.addElement(new DisplayItem("two against 6NT. The defender on declarer's left makes the opening lead before the dummy is shown. "));
    items.addElement(new DisplayItem("After that each defender sees his own cards and the dummy's, and learns the rest "));
    items.addElement(new DisplayItem("from the auction and from the cards played, his partner's leads and "));
    items.addElement(new DisplayItem(191, "Signals", c.getLink(191)));
    items.addElement(new DisplayItem("."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("In this game the defenders play by the playing rules of their side, named after \"Play:\" in the "));
    items.addElement(new DisplayItem(1, 3, 1, "Ruleset Panel", 86));
    items.addElement(new DisplayItem(". With \"Rules use:\" set to \"inferred cards\" a defender plays from the cards he imagines "));
    items.addElement(new DisplayItem("the others hold, as a real defender must; with \"actual cards\" he plays as if he saw all four hands. "));
    items.addElement(new DisplayItem("You may play a defender's cards yourself by left clicking them in his panel, "));
    items.addElement(new DisplayItem("with \"Other players' cards:\" set to \"show\"."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("To see what a defender knows, left click his seat name in the "));
    items.addElement(new DisplayItem(33, "Player Panels", c.getLink(33)));
    items.addElement(new DisplayItem(": the "));
    items.addElement(new DisplayItem(141, "Values Set for ...", c.getLink(141)));
    items.addElement(new DisplayItem(" window shows what he knows."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("Examples: "));
    // Adds the example links "1" and "2", which point to entries 561 and 562, each followed by a
    // space.
    for (int i = 1; i <= 2; i++)
    {
      items.addElement(new DisplayItem(560 + i, Integer.toString(i), c.getLink(560 + i)));
      items.addElement(new DisplayItem(" "));
    }
  }

  // The popup for example n: its heading and its lines.
  private static Vector<DisplayItem> getPopup(int n, String... lines)
  {
    // Each call gets a new list, so every popup has its own items.
    Vector<DisplayItem> items = new Vector<DisplayItem>();
    items.addElement(new DisplayItem(10240, 0));
    // The heading always says "of 2", matching the two examples.
    items.addElement(new DisplayItem("Defense - example " + n + " of 2", 320));
    items.addElement(new DisplayItem("\n\n"));
    // Each line is followed by a newline, so an empty string gives a blank line.
    for (int i = 0; i < lines.length; i++)
      items.addElement(new DisplayItem(lines[i] + "\n"));
    return items;
  }

  public static Vector<DisplayItem> getDefensePopup1()
  {
    // Two opening-lead examples: top of a sequence against a suit contract, fourth highest against
    // notrump.
    return getPopup(1, "The opening lead, by the defender on declarer's left.",
      "",
      "  Against 4\u2660, from \u2665K Q J 4 lead the \u2665K, the top of a sequence.",
      "  Against 3NT, from \u2666K J 8 6 3 lead the \u26666, the fourth highest.");
  }

  public static Vector<DisplayItem> getDefensePopup2()
  {
    // Third hand plays high on partner's lead; the last sentence contrasts this with second hand
    // playing low.
    return getPopup(2, "Third hand high. South plays 3NT; West leads the \u26634.",
      "",
      "  North (dummy)  \u26637 5 2",
      "  East           \u2663K 10 3",
      "",
      "Dummy plays the \u26632 and East plays the \u2663K, to win the trick or force out a higher card. "
      + "Had declarer led the \u26632 from dummy, East, second hand, would play low.");
  }
}
