/*
 * Builds the twenty-five pages of the help text for the video "Saving and Using Your Own Deals".
 * Each public entry point passes its own page number to addPage, which stores that number in the
 * context's mode and adds the page's navigation, a text item, an introduction on page 1 only, and
 * the topic links. Page 1 also rebuilds the context's list of trace ids, and later pages reuse
 * that list. So the context carries shared state, traceIds and mode, from one page to the next.
 */
import java.util.Vector;

// Help pages 190101 to 190125: the text of the video "Saving and Using Your Own Deals".

public class RuleExamplesHelp extends TraceBase
{
  /**
   * Each entry point hard-codes one page from 1 to 25, which matches the page count of 25 passed
   * to addPageNavigation.
   */
  public static void addExample1(HelpContext c, Vector<DisplayItem> messages) { addPage(1, c, messages); }
  public static void addExample2(HelpContext c, Vector<DisplayItem> messages) { addPage(2, c, messages); }
  public static void addExample3(HelpContext c, Vector<DisplayItem> messages) { addPage(3, c, messages); }
  public static void addExample4(HelpContext c, Vector<DisplayItem> messages) { addPage(4, c, messages); }
  public static void addExample5(HelpContext c, Vector<DisplayItem> messages) { addPage(5, c, messages); }
  public static void addExample6(HelpContext c, Vector<DisplayItem> messages) { addPage(6, c, messages); }
  public static void addExample7(HelpContext c, Vector<DisplayItem> messages) { addPage(7, c, messages); }
  public static void addExample8(HelpContext c, Vector<DisplayItem> messages) { addPage(8, c, messages); }
  public static void addExample9(HelpContext c, Vector<DisplayItem> messages) { addPage(9, c, messages); }
  public static void addExample10(HelpContext c, Vector<DisplayItem> messages) { addPage(10, c, messages); }
  public static void addExample11(HelpContext c, Vector<DisplayItem> messages) { addPage(11, c, messages); }
  public static void addExample12(HelpContext c, Vector<DisplayItem> messages) { addPage(12, c, messages); }
  public static void addExample13(HelpContext c, Vector<DisplayItem> messages) { addPage(13, c, messages); }
  public static void addExample14(HelpContext c, Vector<DisplayItem> messages) { addPage(14, c, messages); }
  public static void addExample15(HelpContext c, Vector<DisplayItem> messages) { addPage(15, c, messages); }
  public static void addExample16(HelpContext c, Vector<DisplayItem> messages) { addPage(16, c, messages); }
  public static void addExample17(HelpContext c, Vector<DisplayItem> messages) { addPage(17, c, messages); }
  public static void addExample18(HelpContext c, Vector<DisplayItem> messages) { addPage(18, c, messages); }
  public static void addExample19(HelpContext c, Vector<DisplayItem> messages) { addPage(19, c, messages); }
  public static void addExample20(HelpContext c, Vector<DisplayItem> messages) { addPage(20, c, messages); }
  public static void addExample21(HelpContext c, Vector<DisplayItem> messages) { addPage(21, c, messages); }
  public static void addExample22(HelpContext c, Vector<DisplayItem> messages) { addPage(22, c, messages); }
  public static void addExample23(HelpContext c, Vector<DisplayItem> messages) { addPage(23, c, messages); }
  public static void addExample24(HelpContext c, Vector<DisplayItem> messages) { addPage(24, c, messages); }
  public static void addExample25(HelpContext c, Vector<DisplayItem> messages) { addPage(25, c, messages); }

  // One page of the video text: its heading and navigation, then the links to the other videos.
  private static void addPage(int page, HelpContext c, Vector<DisplayItem> messages)
  {
    // Only the first page rebuilds the id list. It clears the list first, so a repeat visit does
    // not add duplicates, and the list then holds 26 ids in order: 140000, then 190101 to 190125.
    // A later page opened directly keeps whatever list the context already has.
    if (page == 1)
    {
      c.traceIds.clear();
      c.traceIds.addElement(140000);
      for (int id = 190101; id <= 190125; id++)
        c.traceIds.addElement(id);
    }
    // The mode is set before the navigation and links are added, and both receive it. For example,
    // page 3 passes 3 together with the total of 25 and the base id 190100.
    c.mode = page;
    addPageNavigation("Saving and Using Your Own Deals", c.mode, 25, 190100, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    // Only page 1 adds the one-line introduction. The other pages go from the navigation straight
    // to the topic links.
    if (page == 1)
      messages.addElement(new DisplayItem("The text of the video \"Saving and Using Your Own Deals\", page by page."));
    addTopicLinks(4, c.mode, messages);
  }
}
