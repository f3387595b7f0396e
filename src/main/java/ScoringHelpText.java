/*
 * Builds the "Bid Review" help page and its nine example popups as vectors of DisplayItem, shown
 * in the order the items are appended. addScoringHelp writes the page text into a vector the
 * caller supplies and ends with links numbered 1 to 9 to the ids 391 to 399. Each getScoringPopupN
 * returns a new vector from getPopup, holding a heading, the auction laid out in seat columns, and
 * a sentence on what the calls show. The class keeps no state between calls.
 */
import java.util.Vector;

// Help page 101 "Bid Review", with its example popups 391 to 399.

public class ScoringHelpText extends HelpPage
{
  /**
   * Items are appended after whatever the caller's vector already holds; nothing is cleared first.
   * Reordering these calls changes the order on screen.
   */
  public static void addScoringHelp(HelpContext c, Vector<DisplayItem> items)
  {
    addTitle("Bid Review", c, items);
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("A call tells partner something about the hand. "));
    items.addElement(new DisplayItem("The bid review looks at the rules that could have made a player's call "));
    items.addElement(new DisplayItem("to find what the call shows: the range of points and the suit lengths. "));
    items.addElement(new DisplayItem("The partner of the player uses what the review finds when it infers the unseen cards."));
    items.addElement(new DisplayItem("\n\n"));
    // The two ways to open a review are described side by side: clicking a call in the Bids Panel,
    // or clicking "bidding" in the Control Panel for the last call.
    items.addElement(new DisplayItem("To review a call, left click it in the "));
    items.addElement(new DisplayItem(1, 5, 1, "Bids Panel", 86));
    items.addElement(new DisplayItem(", or left click "));
    items.addElement(new DisplayItem("bidding", 160));
    items.addElement(new DisplayItem(" after \"Review:\" in the "));
    items.addElement(new DisplayItem(1, 1, 8, "Control Panel", 86));
    items.addElement(new DisplayItem(" to review the last call. A "));
    items.addElement(new DisplayItem("Review Bidding", 320));
    items.addElement(new DisplayItem(" window pops up with the comments of the rules that made the call "));
    items.addElement(new DisplayItem("(\"Bid had no comments\" when they have none, \"Player is not showing their cards\" when the player's cards are hidden). "));
    items.addElement(new DisplayItem("Left click the underlined name of an assessment to see it in a "));
    items.addElement(new DisplayItem("Review Bidding Assessment", 320));
    items.addElement(new DisplayItem(" window."));
    items.addElement(new DisplayItem("\n\n"));
    // In the button list that follows, each label plus the spaces that start its description
    // totals 18 characters. For example, "Prev, Next" is 10 characters plus 8 spaces, and "Return"
    // is 6 plus 12, so the dashes line up when the text is shown in a fixed-width font.
    items.addElement(new DisplayItem(20480, 2, 18));
    items.addElement(new DisplayItem("Prev, Next", 320));
    items.addElement(new DisplayItem("        - the call before or after this one."));
    items.addElement(new DisplayItem("\n"));
    items.addElement(new DisplayItem("Prev Partner's", 320));
    items.addElement(new DisplayItem("    - the partner's call before or after it (also "));
    items.addElement(new DisplayItem("Next Partner's", 320));
    items.addElement(new DisplayItem(")."));
    items.addElement(new DisplayItem("\n"));
    items.addElement(new DisplayItem("Prev Mine", 320));
    items.addElement(new DisplayItem("         - the same player's call before or after it (also "));
    items.addElement(new DisplayItem("Next Mine", 320));
    items.addElement(new DisplayItem(")."));
    items.addElement(new DisplayItem("\n"));
    items.addElement(new DisplayItem("Return", 320));
    items.addElement(new DisplayItem("            - closes the window."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("What partner learned from the calls is shown in the "));
    // The link's id, 131, is passed both as the item's number and to c.getLink, so the two must
    // match.
    items.addElement(new DisplayItem(131, "Info Window", c.getLink(131)));
    items.addElement(new DisplayItem(" (select "));
    items.addElement(new DisplayItem("Show Info Window", 320));
    items.addElement(new DisplayItem(" and "));
    items.addElement(new DisplayItem("Show Bidding", 320));
    items.addElement(new DisplayItem(" in the "));
    items.addElement(new DisplayItem("Info Window", 320));
    items.addElement(new DisplayItem(" menu). Ctrl-right clicking the player action in the Control Panel traces the review of a call."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("The examples show what some calls mean in Standard American bidding. Examples: "));
    // The loop gives i from 1 to 9, which yields the ids 391 to 399 with the labels "1" to "9",
    // each followed by a space. It must stay in step with the nine getScoringPopup methods.
    for (int i = 1; i <= 9; i++)
    {
      items.addElement(new DisplayItem(390 + i, Integer.toString(i), c.getLink(390 + i)));
      items.addElement(new DisplayItem(" "));
    }
  }

  // The popup for example n: its heading, the calls by column, and what the last one shows.
  private static Vector<DisplayItem> getPopup(int n, String text, String... calls)
  {
    // Each popup is built fresh, so callers may change the returned vector freely. The header row
    // splits into four 8-character columns, "West    ", "North   ", "East    ", "South".
    Vector<DisplayItem> items = new Vector<DisplayItem>();
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("Bid Review - example " + n + " of 9", 320));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem(10240, 4));
    items.addElement(new DisplayItem("West    North   East    South\n", 320));
    // Each call string is one auction row with its newline added here. The strings pad each call
    // to 8 characters so it falls under its seat. If no rows are given, only the header is shown.
    for (int i = 0; i < calls.length; i++)
      items.addElement(new DisplayItem(calls[i] + "\n"));
    items.addElement(new DisplayItem("\n"));
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem(text));
    items.addElement(new DisplayItem("\n"));
    return items;
  }

  public static Vector<DisplayItem> getScoringPopup1()
  {
    // The 24 leading spaces skip the West, North and East columns, so 1NT sits under South.
    return getPopup(1, "South's 1NT opening shows 15 to 17 high card points and a balanced hand: no void, no singleton, at most one doubleton.",
      "                        1NT");
  }

  public static Vector<DisplayItem> getScoringPopup2()
  {
    return getPopup(2, "North's 1\u2665 opening shows five or more hearts and about 12 to 21 points.",
      "        1\u2665");
  }

  public static Vector<DisplayItem> getScoringPopup3()
  {
    // In this row, 8 spaces skip West, "1♥" plus 6 spaces fills North, "Pass" plus 4 fills East,
    // and 2♥ lands under South.
    return getPopup(3, "South's raise to 2\u2665 shows three or more hearts and 6 to 10 points.",
      "        1\u2665      Pass    2\u2665");
  }

  public static Vector<DisplayItem> getScoringPopup4()
  {
    return getPopup(4, "North's pass as dealer shows a hand too weak to open, usually fewer than 12 high card points.",
      "        Pass");
  }

  public static Vector<DisplayItem> getScoringPopup5()
  {
    return getPopup(5, "East's double is for takeout: opening values, few hearts and support for the three other suits.",
      "        1\u2665      Double");
  }

  public static Vector<DisplayItem> getScoringPopup6()
  {
    // South's 1♥ ends the first row, so West's 1♠ starts the next row at the West column.
    return getPopup(6, "West's overcall shows five or more spades and about 8 to 16 points.",
      "                        1\u2665",
      "1\u2660");
  }

  public static Vector<DisplayItem> getScoringPopup7()
  {
    // The second row again starts at West, so the four calls fall under West, North, East and
    // South in turn.
    return getPopup(7, "North's 2\u2663 (Stayman) asks for a four-card major; South's 2\u2666 says he has none.",
      "                        1NT",
      "Pass    2\u2663      Pass    2\u2666");
  }

  public static Vector<DisplayItem> getScoringPopup8()
  {
    return getPopup(8, "North's 2\u2660 opening is a weak two bid: a good six-card spade suit and 5 to 11 high card points.",
      "        2\u2660");
  }

  public static Vector<DisplayItem> getScoringPopup9()
  {
    // Two rows: the first holds North's 1♠, East's Pass and South's 3♠, and the second runs from
    // West's Pass to South's 5♥.
    return getPopup(9, "North's 4NT (Blackwood) asks for aces. South's 5\u2665 shows two (5\u2663 would show none or four, 5\u2666 one, 5\u2660 three).",
      "        1\u2660      Pass    3\u2660",
      "Pass    4NT     Pass    5\u2665");
  }
}
