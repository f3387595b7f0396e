import java.util.Vector;

// Help page 71 "Settings", with its example popups 371 to 376.

public class SettingsHelpText extends HelpPage
{
  public static void addSettingsHelp(HelpContext c, Vector<DisplayItem> items)
  {
    addTitle("Settings", c, items);
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("This page covers the settings that change the way the game looks and plays."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("Examples: "));
    for (int i = 1; i <= 6; i++)
    {
      items.addElement(new DisplayItem(370 + i, Integer.toString(i), c.getLink(370 + i)));
      items.addElement(new DisplayItem(" "));
    }
  }

  // The popup for example n: its heading.
  private static Vector<DisplayItem> getPopup(int n)
  {
    Vector<DisplayItem> items = new Vector<DisplayItem>();
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("Settings - example " + n + " of 6", 320));
    return items;
  }

  public static Vector<DisplayItem> getSettingsPopup1() { return getPopup(1); }
  public static Vector<DisplayItem> getSettingsPopup2() { return getPopup(2); }
  public static Vector<DisplayItem> getSettingsPopup3() { return getPopup(3); }
  public static Vector<DisplayItem> getSettingsPopup4() { return getPopup(4); }
  public static Vector<DisplayItem> getSettingsPopup5() { return getPopup(5); }
  public static Vector<DisplayItem> getSettingsPopup6() { return getPopup(6); }
}
