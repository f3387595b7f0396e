/*
 * Builds the thirty-five pages of one help topic as display items. Each addRulePageN entry passes
 * its number to addPage, which records it in the shared HelpContext and adds the navigation bar
 * and the topic links. Page 1 alone also gets a one-line introduction, and the other pages carry
 * no body text. Page 1 is also the only one that fills c.traceIds with the ids of all pages.
 */
import java.util.Vector;

// Help pages 150001 to 150035: the text of the video "Introduction to Bidding".

public class ValueRulesHelp extends TraceBase
{
  /**
   * Fixed entry points, one per page, that only bind the page number; a page 36 would also need
   * the two bounds of 35 in addPage raised.
   */
  public static void addRulePage1(HelpContext c, Vector<DisplayItem> messages) { addPage(1, c, messages); }
  public static void addRulePage2(HelpContext c, Vector<DisplayItem> messages) { addPage(2, c, messages); }
  public static void addRulePage3(HelpContext c, Vector<DisplayItem> messages) { addPage(3, c, messages); }
  public static void addRulePage4(HelpContext c, Vector<DisplayItem> messages) { addPage(4, c, messages); }
  public static void addRulePage5(HelpContext c, Vector<DisplayItem> messages) { addPage(5, c, messages); }
  public static void addRulePage6(HelpContext c, Vector<DisplayItem> messages) { addPage(6, c, messages); }
  public static void addRulePage7(HelpContext c, Vector<DisplayItem> messages) { addPage(7, c, messages); }
  public static void addRulePage8(HelpContext c, Vector<DisplayItem> messages) { addPage(8, c, messages); }
  public static void addRulePage9(HelpContext c, Vector<DisplayItem> messages) { addPage(9, c, messages); }
  public static void addRulePage10(HelpContext c, Vector<DisplayItem> messages) { addPage(10, c, messages); }
  public static void addRulePage11(HelpContext c, Vector<DisplayItem> messages) { addPage(11, c, messages); }
  public static void addRulePage12(HelpContext c, Vector<DisplayItem> messages) { addPage(12, c, messages); }
  public static void addRulePage13(HelpContext c, Vector<DisplayItem> messages) { addPage(13, c, messages); }
  public static void addRulePage14(HelpContext c, Vector<DisplayItem> messages) { addPage(14, c, messages); }
  public static void addRulePage15(HelpContext c, Vector<DisplayItem> messages) { addPage(15, c, messages); }
  public static void addRulePage16(HelpContext c, Vector<DisplayItem> messages) { addPage(16, c, messages); }
  public static void addRulePage17(HelpContext c, Vector<DisplayItem> messages) { addPage(17, c, messages); }
  public static void addRulePage18(HelpContext c, Vector<DisplayItem> messages) { addPage(18, c, messages); }
  public static void addRulePage19(HelpContext c, Vector<DisplayItem> messages) { addPage(19, c, messages); }
  public static void addRulePage20(HelpContext c, Vector<DisplayItem> messages) { addPage(20, c, messages); }
  public static void addRulePage21(HelpContext c, Vector<DisplayItem> messages) { addPage(21, c, messages); }
  public static void addRulePage22(HelpContext c, Vector<DisplayItem> messages) { addPage(22, c, messages); }
  public static void addRulePage23(HelpContext c, Vector<DisplayItem> messages) { addPage(23, c, messages); }
  public static void addRulePage24(HelpContext c, Vector<DisplayItem> messages) { addPage(24, c, messages); }
  public static void addRulePage25(HelpContext c, Vector<DisplayItem> messages) { addPage(25, c, messages); }
  public static void addRulePage26(HelpContext c, Vector<DisplayItem> messages) { addPage(26, c, messages); }
  public static void addRulePage27(HelpContext c, Vector<DisplayItem> messages) { addPage(27, c, messages); }
  public static void addRulePage28(HelpContext c, Vector<DisplayItem> messages) { addPage(28, c, messages); }
  public static void addRulePage29(HelpContext c, Vector<DisplayItem> messages) { addPage(29, c, messages); }
  public static void addRulePage30(HelpContext c, Vector<DisplayItem> messages) { addPage(30, c, messages); }
  public static void addRulePage31(HelpContext c, Vector<DisplayItem> messages) { addPage(31, c, messages); }
  public static void addRulePage32(HelpContext c, Vector<DisplayItem> messages) { addPage(32, c, messages); }
  public static void addRulePage33(HelpContext c, Vector<DisplayItem> messages) { addPage(33, c, messages); }
  public static void addRulePage34(HelpContext c, Vector<DisplayItem> messages) { addPage(34, c, messages); }
  public static void addRulePage35(HelpContext c, Vector<DisplayItem> messages) { addPage(35, c, messages); }

  // One page of the video text: its heading and navigation, then the links to the other videos.
  private static void addPage(int page, HelpContext c, Vector<DisplayItem> messages)
  {
    if (page == 1)
    {
      // Cleared before filling so that showing page 1 again rebuilds the list instead of growing
      // it: 140000 followed by 150001 to 150035, 36 ids.
      c.traceIds.clear();
      c.traceIds.addElement(140000);
      for (int id = 150001; id <= 150035; id++)
        c.traceIds.addElement(id);
    }
    // Stored before the navigation and topic links are built, since both are given c.mode; page is
    // not range-checked, so the entry methods are what keep it within 1 to 35.
    c.mode = page;
    // The count 35 must agree with the last id in the loop above; ValueRulesAltHelp passes 20 and
    // 160000 in the same positions.
    addPageNavigation("Introduction to Bidding", c.mode, 35, 150000, c, messages);
    // Added on every page before any body text, as in ValueRulesAltHelp.
    messages.addElement(new DisplayItem(10240, 0));
    if (page == 1)
      messages.addElement(new DisplayItem("The text of the video \"Introduction to Bidding\", page by page."));
    // First argument 0 here, where ValueRulesAltHelp passes 1, with the current page read back
    // from c.mode.
    addTopicLinks(0, c.mode, messages);
  }
}
