import java.util.Vector;

// Base of the video-text pages (TracePlays, TracePlaysAlt): the heading of one page of a
// video text with its Previous / Next links and a drop-down to jump to any page, and the
// links to the other video texts.

public class TraceBase extends HelpPage
{
  // The first page of each video text, in the order of the Videos page (140000).
  private static final int[] topicPages = { 150001, 160001, 170001, 180001, 190101 };
  private static final String[] topicNames = {
    "Introduction to Bidding",
    "Editing the Bidding Rules",
    "Introduction to Playing",
    "Tracing a Play",
    "Saving and Using Your Own Deals" };

  // Heading of page 'mode' (1 to pageCount) of a video text whose pages are
  // baseId + 1 to baseId + pageCount.
  public static void addPageNavigation(String title, int mode, int pageCount, int baseId,
                                       HelpContext context, Vector<DisplayItem> items)
  {
    addTitle(title, context, items);
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("Page " + mode + " of " + pageCount + "   "));
    if (mode > 1)
    {
      items.addElement(new DisplayItem(baseId + mode - 1, "Previous", context.getLink(baseId + mode - 1)));
    }
    else
    {
      items.addElement(new DisplayItem(140000, "Videos", context.getLink(140000)));
    }
    if (mode < pageCount)
    {
      items.addElement(new DisplayItem("   "));
      items.addElement(new DisplayItem(baseId + mode + 1, "Next", context.getLink(baseId + mode + 1)));
    }
    items.addElement(new DisplayItem("   "));
    DisplayItem jump = new DisplayItem(15, "Go to page", 83);
    jump.count = pageCount;
    jump.selectionOffset = baseId;
    items.addElement(jump);
    items.addElement(new DisplayItem("\n\n"));
  }

  // Links to the other video texts; topic is this text's place in the Videos page (0 to 4).
  public static void addTopicLinks(int topic, int mode, Vector<DisplayItem> items)
  {
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("Other videos: "));
    for (int i = 0; i < topicPages.length; i++)
    {
      if (i != topic)
      {
        items.addElement(new DisplayItem(topicPages[i], topicNames[i], 83));
        items.addElement(new DisplayItem("   "));
      }
    }
    items.addElement(new DisplayItem("\n"));
  }
}
