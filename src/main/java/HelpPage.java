import java.util.Vector;

// Base of the help pages: the page heading (with the Back, Forward and Contents links that
// HelpWindow answers with actions 2, 3 and 11) and the contents pages 11 to 14.

public class HelpPage
{
  // Names of the suits, clubs to notrump, for the pages that name a suit by its index.
  protected static final String[] suitNames = { "clubs", "diamonds", "hearts", "spades", "notrump" };

  // Heading of a help page. The callers spell it addTitle, addHeading, addHeader,
  // addPageHeader and addPageTitle.
  public static void addTitle(String title, HelpContext context, Vector<DisplayItem> items)
  {
    items.addElement(new DisplayItem(10240, 0));
    if (context.stackIndex > 0)
    {
      items.addElement(new DisplayItem(2, "Back", 83));
      items.addElement(new DisplayItem("   "));
    }
    if (context.stackIndex < context.pageStack.size() - 1)
    {
      items.addElement(new DisplayItem(3, "Forward", 83));
      items.addElement(new DisplayItem("   "));
    }
    items.addElement(new DisplayItem(11, "Contents", context.getLink(11)));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem(title, 1600));
    items.addElement(new DisplayItem("\n\n"));
  }

  public static void addHeading(String title, HelpContext context, Vector<DisplayItem> items) { addTitle(title, context, items); }
  public static void addHeader(String title, HelpContext context, Vector<DisplayItem> items) { addTitle(title, context, items); }
  public static void addPageHeader(String title, HelpContext context, Vector<DisplayItem> items) { addTitle(title, context, items); }
  public static void addPageTitle(String title, HelpContext context, Vector<DisplayItem> items) { addTitle(title, context, items); }

  // One line of a contents page: a link to a help page.
  private static void addEntry(int page, String name, HelpContext context, Vector<DisplayItem> items)
  {
    items.addElement(new DisplayItem("\u2055 "));
    items.addElement(new DisplayItem(page, name, context.getLink(page)));
    items.addElement(new DisplayItem("\n\n"));
  }

  // Page 11: the contents, one link for each part.
  public static void addPage11(HelpContext context, Vector<DisplayItem> items)
  {
    addTitle("Contents", context, items);
    items.addElement(new DisplayItem(40960, 0));
    items.addElement(new DisplayItem("The parts of the help:"));
    items.addElement(new DisplayItem("\n\n"));
    addEntry(12, "The Game", context, items);
    addEntry(13, "Bidding and Playing", context, items);
    addEntry(14, "Rules and Videos", context, items);
    addEntry(21, "Background Information", context, items);
    addEntry(22, "Caveats", context, items);
  }

  // Page 12: the pages about the game and its screens.
  public static void addPage12(HelpContext context, Vector<DisplayItem> items)
  {
    addTitle("The Game", context, items);
    items.addElement(new DisplayItem(40960, 0));
    items.addElement(new DisplayItem("The pages about the game and its screens:"));
    items.addElement(new DisplayItem("\n\n"));
    addEntry(121, "How do I play the game?", context, items);
    addEntry(31, "Main Screen", context, items);
    addEntry(32, "Control Panel", context, items);
    addEntry(33, "Player Panels", context, items);
    addEntry(34, "Ruleset Panel", context, items);
    addEntry(35, "Game Panel", context, items);
    addEntry(36, "Bids Panel", context, items);
    addEntry(131, "Info Window", context, items);
    addEntry(71, "Settings", context, items);
  }

  // Page 13: the pages about bidding and playing.
  public static void addPage13(HelpContext context, Vector<DisplayItem> items)
  {
    addTitle("Bidding and Playing", context, items);
    items.addElement(new DisplayItem(40960, 0));
    items.addElement(new DisplayItem("The pages about bidding and playing a deal:"));
    items.addElement(new DisplayItem("\n\n"));
    addEntry(61, "Auction", context, items);
    addEntry(91, "Contract", context, items);
    addEntry(101, "Bid Review", context, items);
    addEntry(111, "How do the rules make a play?", context, items);
    addEntry(151, "Card Play", context, items);
    addEntry(161, "How are possible tricks determined?", context, items);
    addEntry(171, "How are finesses determined?", context, items);
    addEntry(181, "Defense", context, items);
    addEntry(191, "Signals", context, items);
  }

  // Page 14: the pages about rules and the video texts.
  public static void addPage14(HelpContext context, Vector<DisplayItem> items)
  {
    addTitle("Rules and Videos", context, items);
    items.addElement(new DisplayItem(40960, 0));
    items.addElement(new DisplayItem("The pages about the rules and the texts of the videos:"));
    items.addElement(new DisplayItem("\n\n"));
    addEntry(41, "What are rules?", context, items);
    addEntry(351, "How do I edit a set of rules?", context, items);
    addEntry(141, "How can I see what a player knows?", context, items);
    addEntry(140000, "Videos", context, items);
  }
}
