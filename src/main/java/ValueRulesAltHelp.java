/*
 * Builds the twenty pages of one help topic as display items. Each addRulePageN entry calls
 * addPage with its number. addPage records the page in the shared HelpContext, adds the navigation
 * bar, and turns every string of the matching script array into items through addLine. It then
 * ends with the topic links. Only page 1 fills c.traceIds with the ids of all pages.
 */
import java.util.Vector;

// Help pages 160001 to 160020: the text of the video "Editing the Bidding Rules". Page N shows
// the N-th script array of BridgeBiddingTutorialText, whose markup is read as: a plain string is a
// paragraph; "hlLfN text" is N line breaks then plain text; hlItl italic, hlBld bold, hlGrn an editor
// command (olive), hlRed red, hlRdu red underlined; "hlIndentOut a n" starts an indented list and
// "hlIndentBlock n" a plain block indented n.

public class ValueRulesAltHelp extends TraceBase
{
  /**
   * Entry page - 1 is the script of that page, so this order is the page order: page 1 shows
   * introLines and page 20 closingLines.
   */
  private static final String[][] pages = {
    BridgeBiddingTutorialText.introLines,
    BridgeBiddingTutorialText.mainGroupLines,
    BridgeBiddingTutorialText.suitTestLines,
    BridgeBiddingTutorialText.assessmentLines,
    BridgeBiddingTutorialText.assessmentRulesLines,
    BridgeBiddingTutorialText.assessmentNegationLines,
    BridgeBiddingTutorialText.useStatementLines,
    BridgeBiddingTutorialText.pointCountAssessmentLines,
    BridgeBiddingTutorialText.highCardCounterLines,
    BridgeBiddingTutorialText.goodHandLines,
    BridgeBiddingTutorialText.biddableSuitLines,
    BridgeBiddingTutorialText.selectorLines,
    BridgeBiddingTutorialText.selectorDifferencesLines,
    BridgeBiddingTutorialText.pointCountCounterLines,
    BridgeBiddingTutorialText.setPointCountLines,
    BridgeBiddingTutorialText.counterBackLines,
    BridgeBiddingTutorialText.staticCounterLines,
    BridgeBiddingTutorialText.highCardStaticLines,
    BridgeBiddingTutorialText.ruleOf20Lines,
    BridgeBiddingTutorialText.closingLines
  };

  /**
   * One fixed entry point per page, each only binding its number; a new page also needs an array
   * in pages and the bounds of 20 in addPage raised.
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

  private static void addPage(int page, HelpContext c, Vector<DisplayItem> messages)
  {
    if (page == 1)
    {
      // Cleared first so that revisiting page 1 rebuilds the list rather than appending to it:
      // 140000, then 160001 to 160020, 21 ids in all.
      c.traceIds.clear();
      c.traceIds.addElement(140000);
      for (int id = 160001; id <= 160020; id++)
        c.traceIds.addElement(id);
    }
    // Set before addPageNavigation and addTopicLinks, which are both handed c.mode.
    c.mode = page;
    addPageNavigation("Editing the Bidding Rules", c.mode, 20, 160000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    // A page outside 1 to 20 throws ArrayIndexOutOfBoundsException here, after the navigation has
    // already been added.
    String[] lines = pages[page - 1];
    for (int i = 0; i < lines.length; i++)
    {
      addLine(lines[i], messages);
    }
    addTopicLinks(1, c.mode, messages);
  }

  // Turns one marked-up script string into display items.
  private static void addLine(String line, Vector<DisplayItem> messages)
  {
    // Any line starting with "hl" is read as markup, even a paragraph that merely begins with
    // those letters; a paragraph gets two trailing newlines, so "Bid." becomes "Bid.\n\n".
    if (!line.startsWith("hl"))
    {
      messages.addElement(new DisplayItem(line + "\n\n"));
      return;
    }
    // The code ends at the first space and the text is the rest; with no space the text is empty,
    // so a bare "hlBld" adds an empty item.
    int space = line.indexOf(' ');
    String code = (space < 0) ? line : line.substring(0, space);
    String text = (space < 0) ? "" : line.substring(space + 1);
    // Only hlLf is matched by prefix, since its count is part of the code; an unrecognised code is
    // dropped and its text shown plain.
    if (code.startsWith("hlLf"))
    {
      // For example "hlLf2 Next" gives breaks 2 and the text "\n\nNext"; no digits after "hlLf"
      // makes parseInt throw NumberFormatException.
      int breaks = Integer.parseInt(code.substring(4));
      for (int i = 0; i < breaks; i++)
      {
        text = "\n" + text;
      }
      messages.addElement(new DisplayItem(text));
    }
    else if (code.equals("hlItl"))
      messages.addElement(new DisplayItem(text, 160));
    else if (code.equals("hlBld"))
      messages.addElement(new DisplayItem(text, 320));
    else if (code.equals("hlGrn"))
      messages.addElement(new DisplayItem(text, 4));
    else if (code.equals("hlRed"))
      messages.addElement(new DisplayItem(text, 1));
    else if (code.equals("hlRdu"))
      messages.addElement(new DisplayItem(text, 81));
    else if (code.equals("hlIndentOut"))
    {
      String[] args = text.split(" ");
      // "hlIndentOut 3 5" passes 3 and 5; fewer than two numbers throws
      // ArrayIndexOutOfBoundsException, and a double space leaves an empty token that parseInt
      // rejects.
      messages.addElement(new DisplayItem(20480, Integer.parseInt(args[0]), Integer.parseInt(args[1])));
    }
    else if (code.equals("hlIndentBlock"))
      messages.addElement(new DisplayItem(10240, Integer.parseInt(text)));
    else
      messages.addElement(new DisplayItem(text));
  }
}
