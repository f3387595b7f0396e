/*
 * Builds each of the twenty pages of one video text into a display list. Each public
 * tracePlayModeN method passes its page number to addPage, which adds TraceBase's heading and
 * navigation and ends with the links to the other video texts. Showing page 1 also rebuilds the
 * context's traceIds list.
 */
import java.util.Vector;

// Help pages 170001 to 170020: the text of the video "Introduction to Playing", built like TracePlays.

public class TracePlaysAlt extends TraceBase
{
  /**
   * Each method only forwards its page number; page N is help page 170000 + N, so page 5 is
   * 170005.
   */
  public static void tracePlayMode1(HelpContext c, Vector<DisplayItem> messages) { addPage(1, c, messages); }
  public static void tracePlayMode2(HelpContext c, Vector<DisplayItem> messages) { addPage(2, c, messages); }
  public static void tracePlayMode3(HelpContext c, Vector<DisplayItem> messages) { addPage(3, c, messages); }
  public static void tracePlayMode4(HelpContext c, Vector<DisplayItem> messages) { addPage(4, c, messages); }
  public static void tracePlayMode5(HelpContext c, Vector<DisplayItem> messages) { addPage(5, c, messages); }
  public static void tracePlayMode6(HelpContext c, Vector<DisplayItem> messages) { addPage(6, c, messages); }
  public static void tracePlayMode7(HelpContext c, Vector<DisplayItem> messages) { addPage(7, c, messages); }
  public static void tracePlayMode8(HelpContext c, Vector<DisplayItem> messages) { addPage(8, c, messages); }
  public static void tracePlayMode9(HelpContext c, Vector<DisplayItem> messages) { addPage(9, c, messages); }
  public static void tracePlayMode10(HelpContext c, Vector<DisplayItem> messages) { addPage(10, c, messages); }
  public static void tracePlayMode11(HelpContext c, Vector<DisplayItem> messages) { addPage(11, c, messages); }
  public static void tracePlayMode12(HelpContext c, Vector<DisplayItem> messages) { addPage(12, c, messages); }
  public static void tracePlayMode13(HelpContext c, Vector<DisplayItem> messages) { addPage(13, c, messages); }
  public static void tracePlayMode14(HelpContext c, Vector<DisplayItem> messages) { addPage(14, c, messages); }
  public static void tracePlayMode15(HelpContext c, Vector<DisplayItem> messages) { addPage(15, c, messages); }
  public static void tracePlayMode16(HelpContext c, Vector<DisplayItem> messages) { addPage(16, c, messages); }
  public static void tracePlayMode17(HelpContext c, Vector<DisplayItem> messages) { addPage(17, c, messages); }
  public static void tracePlayMode18(HelpContext c, Vector<DisplayItem> messages) { addPage(18, c, messages); }
  public static void tracePlayMode19(HelpContext c, Vector<DisplayItem> messages) { addPage(19, c, messages); }
  public static void tracePlayMode20(HelpContext c, Vector<DisplayItem> messages) { addPage(20, c, messages); }

  // One page of the video text: its heading and navigation, then the links to the other videos.
  private static void addPage(int page, HelpContext c, Vector<DisplayItem> messages)
  {
    if (page == 1)
    {
      // Only page 1 resets traceIds. The list is cleared first so that repeat visits add no
      // duplicates, then filled with the Videos page and the twenty page ids, 21 entries in all.
      c.traceIds.clear();
      c.traceIds.addElement(140000);
      for (int id = 170001; id <= 170020; id++)
        c.traceIds.addElement(id);
    }
    // The page number is stored as c.mode before the heading is built. On page 1 the Previous link
    // becomes a Videos link (140000), and on page 20 no Next link is added.
    c.mode = page;
    addPageNavigation("Introduction to Playing", c.mode, 20, 170000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    if (page == 1)
      messages.addElement(new DisplayItem("The text of the video \"Introduction to Playing\", page by page."));
    // Topic 2 is this text's place in TraceBase.topicPages (170001), so the links name only the
    // four other videos.
    addTopicLinks(2, c.mode, messages);
  }
}
