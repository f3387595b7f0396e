import java.util.Vector;

// Help page 101 "Bid Review", with its example popups 391 to 399.

public class ScoringHelpText extends HelpPage
{
  public static void addScoringHelp(HelpContext c, Vector<DisplayItem> items)
  {
    addTitle("Bid Review", c, items);
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("This page covers the bid review, which scores the rules that could have made a player's bid to find what the bid means."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("Examples: "));
    for (int i = 1; i <= 9; i++)
    {
      items.addElement(new DisplayItem(390 + i, Integer.toString(i), c.getLink(390 + i)));
      items.addElement(new DisplayItem(" "));
    }
  }

  // The popup for example n: its heading.
  private static Vector<DisplayItem> getPopup(int n)
  {
    Vector<DisplayItem> items = new Vector<DisplayItem>();
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("Bid Review - example " + n + " of 9", 320));
    return items;
  }

  public static Vector<DisplayItem> getScoringPopup1() { return getPopup(1); }
  public static Vector<DisplayItem> getScoringPopup2() { return getPopup(2); }
  public static Vector<DisplayItem> getScoringPopup3() { return getPopup(3); }
  public static Vector<DisplayItem> getScoringPopup4() { return getPopup(4); }
  public static Vector<DisplayItem> getScoringPopup5() { return getPopup(5); }
  public static Vector<DisplayItem> getScoringPopup6() { return getPopup(6); }
  public static Vector<DisplayItem> getScoringPopup7() { return getPopup(7); }
  public static Vector<DisplayItem> getScoringPopup8() { return getPopup(8); }
  public static Vector<DisplayItem> getScoringPopup9() { return getPopup(9); }
}
