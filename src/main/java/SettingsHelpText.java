/*
 * Builds the Settings help page and its six example popups as lists of DisplayItems.
 * addSettingsHelp appends the page to the caller's vector and links the Ruleset, Info Window and
 * Game panels and the examples through c.getLink. Each getSettingsPopupN returns a new vector that
 * getPopup makes from a setting and its explanation lines.
 */
import java.util.Vector;

// Help page 71 "Settings", with its example popups 371 to 376.

public class SettingsHelpText extends HelpPage
{
  public static void addSettingsHelp(HelpContext c, Vector<DisplayItem> items)
  {
    addTitle("Settings", c, items);
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("The settings change the way the game looks and plays. "));
    items.addElement(new DisplayItem("They are kept in the file nedsbb.ini in the working folder: written when you click "));
    items.addElement(new DisplayItem("Exit", 160));
    items.addElement(new DisplayItem(" in the Control Panel, and read at the next start. "));
    items.addElement(new DisplayItem("The file also keeps the size and place of each window, so that each opens where you left it."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem(20480, 2, 18));
    // The same id, here 34, is passed as the item's number and as the getLink key. The Info Window
    // (131) and Game Panel (35) links follow the same pattern.
    items.addElement(new DisplayItem(34, "Ruleset Panel", c.getLink(34)));
    items.addElement(new DisplayItem("   - \"Other players' cards:\" show, hide or infer; \"Rules use:\" inferred cards or actual cards; "));
    items.addElement(new DisplayItem("\"At bottom:\" the seat you sit in. Left click a value to choose another. "));
    items.addElement(new DisplayItem("Left click the name of a partnership's bidding or playing rules to choose other rules, right click it to edit them."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("Info Window", 320));
    items.addElement(new DisplayItem("     - the menu's "));
    items.addElement(new DisplayItem("Show Info Window", 320));
    items.addElement(new DisplayItem(", "));
    items.addElement(new DisplayItem("Show Bidding", 320));
    items.addElement(new DisplayItem(" and "));
    items.addElement(new DisplayItem("Show Play", 320));
    items.addElement(new DisplayItem(" choose whether the "));
    items.addElement(new DisplayItem(131, "Info Window", c.getLink(131)));
    items.addElement(new DisplayItem(" is shown and what it shows."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem(35, "Game Panel", c.getLink(35)));
    items.addElement(new DisplayItem("      - left click the vulnerability of a partnership to change it."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("Examples: "));
    // Example links: i from 1 to 6 gives ids 371 to 376, labelled "1" to "6", one for each
    // getSettingsPopup method.
    for (int i = 1; i <= 6; i++)
    {
      items.addElement(new DisplayItem(370 + i, Integer.toString(i), c.getLink(370 + i)));
      items.addElement(new DisplayItem(" "));
    }
  }

  // The popup for example n: its heading, the setting and what it does.
  private static Vector<DisplayItem> getPopup(int n, String setting, String... lines)
  {
    Vector<DisplayItem> items = new Vector<DisplayItem>();
    items.addElement(new DisplayItem(10240, 0));
    // The "of 6" is fixed text, so adding a popup means changing it here and changing the loop
    // bound in addSettingsHelp.
    items.addElement(new DisplayItem("Settings - example " + n + " of 6", 320));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem(setting + "\n\n", 320));
    // Each line ends with its own newline, so an empty string, as in example 6, yields a blank
    // line.
    for (int i = 0; i < lines.length; i++)
      items.addElement(new DisplayItem(lines[i] + "\n"));
    return items;
  }

  public static Vector<DisplayItem> getSettingsPopup1()
  {
    return getPopup(1, "Other players' cards: hide",
      "Sitting South, you see only your own thirteen cards while the deal is bid. "
      + "After the opening lead the dummy's cards are shown as well.");
  }

  public static Vector<DisplayItem> getSettingsPopup2()
  {
    return getPopup(2, "Other players' cards: infer",
      "The other panels show the cards the bottom player imagines. "
      + "After partner opens 1NT, partner's panel shows a balanced hand with the points 1NT promises.");
  }

  public static Vector<DisplayItem> getSettingsPopup3()
  {
    // The finesse: leading from the ♠4 3 toward dummy's ♠A Q and playing the queen wins only if
    // West holds the king, which rules that see all hands know in advance.
    return getPopup(3, "Rules use: actual cards",
      "The robots' rules see all four hands. Declarer with \u2660A Q in dummy and \u26604 3 in hand "
      + "finesses the \u2660Q only when West really holds the \u2660K; with inferred cards he must guess.");
  }

  public static Vector<DisplayItem> getSettingsPopup4()
  {
    return getPopup(4, "At bottom: North",
      "North's panel is at the bottom and his cards are always shown. "
      + "When North is dummy, South's cards are shown after the opening lead.");
  }

  public static Vector<DisplayItem> getSettingsPopup5()
  {
    // Scoring: ten tricks in 4♠ is 4 x 30 = 120 trick points plus a game bonus of 500 vulnerable
    // or 300 not, so 620 against 420; the first undertrick costs 100 vulnerable and 50 not.
    return getPopup(5, "N/S: vulnerable",
      "4\u2660 by South making ten tricks scores 620 instead of 420; "
      + "one trick down costs 100 instead of 50.");
  }

  public static Vector<DisplayItem> getSettingsPopup6()
  {
    // The lines shown pair with the earlier examples, all under the [configuration] heading: hide
    // from example 1, actual from example 3 and North from example 4.
    return getPopup(6, "nedsbb.ini",
      "After choosing the settings of examples 1, 3 and 4 and clicking Exit, the file holds, among its lines:",
      "",
      "  [configuration]",
      "  otherPlayersCards=hide",
      "  cardSource=actual",
      "  bottomCards=North");
  }
}
