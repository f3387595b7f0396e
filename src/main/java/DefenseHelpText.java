import java.util.Vector;

// Help page 181 "Defense", with its example popups 561 to 562.

public class DefenseHelpText extends HelpPage
{
  public static void addDefenseHelp(HelpContext c, Vector<DisplayItem> items)
  {
    addTitle("Defense", c, items);
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("This page covers the play of the defenders."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("Examples: "));
    for (int i = 1; i <= 2; i++)
    {
      items.addElement(new DisplayItem(560 + i, Integer.toString(i), c.getLink(560 + i)));
      items.addElement(new DisplayItem(" "));
    }
  }

  // The popup for example n: its heading.
  private static Vector<DisplayItem> getPopup(int n)
  {
    Vector<DisplayItem> items = new Vector<DisplayItem>();
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("Defense - example " + n + " of 2", 320));
    return items;
  }

  public static Vector<DisplayItem> getDefensePopup1() { return getPopup(1); }
  public static Vector<DisplayItem> getDefensePopup2() { return getPopup(2); }
}
