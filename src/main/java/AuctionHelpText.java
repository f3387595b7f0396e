import java.util.Vector;

// Help page 61 "Auction", with its example popups 610001 to 610013.

public class AuctionHelpText extends HelpPage
{
  public static void addAuctionHelp(HelpContext c, Vector<DisplayItem> items)
  {
    addTitle("Auction", c, items);
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("This page covers the auction: the calls the players make in turn, starting with the dealer."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("Examples: "));
    for (int i = 1; i <= 13; i++)
    {
      items.addElement(new DisplayItem(610000 + i, Integer.toString(i), c.getLink(610000 + i)));
      items.addElement(new DisplayItem(" "));
    }
  }

  // The popup for example n: its heading.
  private static Vector<DisplayItem> getPopup(int n)
  {
    Vector<DisplayItem> items = new Vector<DisplayItem>();
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("Auction - example " + n + " of 13", 320));
    return items;
  }

  public static Vector<DisplayItem> getAuctionPopup1() { return getPopup(1); }
  public static Vector<DisplayItem> getAuctionPopup2() { return getPopup(2); }
  public static Vector<DisplayItem> getAuctionPopup3() { return getPopup(3); }
  public static Vector<DisplayItem> getAuctionPopup4() { return getPopup(4); }
  public static Vector<DisplayItem> getAuctionPopup5() { return getPopup(5); }
  public static Vector<DisplayItem> getAuctionPopup6() { return getPopup(6); }
  public static Vector<DisplayItem> getAuctionPopup7() { return getPopup(7); }
  public static Vector<DisplayItem> getAuctionPopup8() { return getPopup(8); }
  public static Vector<DisplayItem> getAuctionPopup9() { return getPopup(9); }
  public static Vector<DisplayItem> getAuctionPopup10() { return getPopup(10); }
  public static Vector<DisplayItem> getAuctionPopup11() { return getPopup(11); }
  public static Vector<DisplayItem> getAuctionPopup12() { return getPopup(12); }
  public static Vector<DisplayItem> getAuctionPopup13() { return getPopup(13); }
}
