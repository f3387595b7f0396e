/*
 * Builds the Auction help page and its thirteen example popups as vectors of display items.
 * addAuctionHelp appends the page's title, text, links to panels and help pages, and a row of
 * numbered example links to the caller's vector. Each getAuctionPopupN passes its example number,
 * an explanation and the rows of calls to getPopup. getPopup returns a fresh vector laid out under
 * a West-North-East-South heading, with eight-character columns.
 */
import java.util.Vector;

// Help page 61 "Auction", with its example popups 610001 to 610013.

public class AuctionHelpText extends HelpPage
{
  /**
   * Appends to items without clearing it, so the caller decides what comes before the page. The
   * link targets come from c.getLink, keyed by the same number given as the item's first argument.
   */
  public static void addAuctionHelp(HelpContext c, Vector<DisplayItem> items)
  {
    addTitle("Auction", c, items);
    items.addElement(new DisplayItem(10240, 0));
    // Adjacent text items are joined with nothing between them, so each fragment that ends a
    // sentence carries its own trailing space.
    items.addElement(new DisplayItem("The auction decides the contract. "));
    items.addElement(new DisplayItem("It starts with the dealer, named after \"Dealer:\" in the "));
    items.addElement(new DisplayItem(1, 4, 1, "Game Panel", 86));
    items.addElement(new DisplayItem(", and goes round the table clockwise: North, East, South, West. "));
    items.addElement(new DisplayItem("Each player in turn makes one call: a bid from 1\u2663 up to 7NT, pass, double or redouble."));
    // A separate "\n\n" item splits paragraphs, so a text fragment never needs to end with a line
    // break.
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("A bid names a number of tricks over six and a strain. "));
    items.addElement(new DisplayItem("It must be higher than the bid before it: at a higher level, or at the same level in a higher strain, "));
    items.addElement(new DisplayItem("the strains ranking clubs, diamonds, hearts, spades, notrump. "));
    items.addElement(new DisplayItem("A player may double the last bid when an opponent made it, and redouble an opponent's double. "));
    items.addElement(new DisplayItem("Three passes after a bid end the auction; four passes at the start end the deal with no contract."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("In this game the robots bid by the bidding rules named in the "));
    items.addElement(new DisplayItem(1, 3, 1, "Ruleset Panel", 86));
    items.addElement(new DisplayItem(". The "));
    items.addElement(new DisplayItem(1, 1, 1, "Control Panel", 86));
    items.addElement(new DisplayItem(" names the player on turn (\"North's bid\"): left click the name or the forward arrow "));
    items.addElement(new DisplayItem("to have that player call, the forward to end arrow to bid to the end, "));
    items.addElement(new DisplayItem("and the back arrow to take back the last call. "));
    // The text of the menu item, window and menu names runs straight into the plain text around
    // it; the spaces at the edges of the neighbouring fragments keep the words apart.
    items.addElement(new DisplayItem("Manual bid", 160));
    items.addElement(new DisplayItem(" pops up a "));
    items.addElement(new DisplayItem("Make Bid for Xxxxx", 320));
    items.addElement(new DisplayItem(" window, where you click the call yourself; calls that are not allowed are greyed. "));
    items.addElement(new DisplayItem("Set Contract to Skip Bidding", 320));
    items.addElement(new DisplayItem(" in the "));
    items.addElement(new DisplayItem("Deals", 320));
    items.addElement(new DisplayItem(" menu skips the auction."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("The calls appear in the "));
    items.addElement(new DisplayItem(1, 5, 1, "Bids Panel", 86));
    items.addElement(new DisplayItem(" as they are made. Left click a call there to see why it was made ("));
    items.addElement(new DisplayItem(101, "Bid Review", c.getLink(101)));
    items.addElement(new DisplayItem("). When the auction ends, the Game Panel shows the "));
    items.addElement(new DisplayItem(91, "Contract", c.getLink(91)));
    items.addElement(new DisplayItem("."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("Each example is an auction as the Bids Panel lists it. Examples: "));
    // The same number serves as the item's id and as the key for c.getLink. For example, i = 5
    // gives the label "5" and the key 610005, so each label opens the popup of that number.
    for (int i = 1; i <= 13; i++)
    {
      items.addElement(new DisplayItem(610000 + i, Integer.toString(i), c.getLink(610000 + i)));
      // The space item keeps the numbered labels from running together as "12345...".
      items.addElement(new DisplayItem(" "));
    }
  }

  // The popup for example n: its heading, what it shows, and the calls by column.
  private static Vector<DisplayItem> getPopup(int n, String text, String... calls)
  {
    // A new vector is built on each call, so callers can add to or keep the popup without
    // affecting another one.
    Vector<DisplayItem> items = new Vector<DisplayItem>();
    items.addElement(new DisplayItem(10240, 0));
    // The total of 13 is written into the heading. It has to match the loop bound in
    // addAuctionHelp and the number of getAuctionPopupN methods.
    items.addElement(new DisplayItem("Auction - example " + n + " of 13", 320));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem(text));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem(10240, 4));
    items.addElement(new DisplayItem("West    North   East    South\n", 320));
    // Each string in calls becomes one row; the newline is added here, so the row strings carry
    // none.
    for (int i = 0; i < calls.length; i++)
      items.addElement(new DisplayItem(calls[i] + "\n"));
    return items;
  }

  public static Vector<DisplayItem> getAuctionPopup1()
  {
    // North deals, so the first row starts with eight spaces that leave West's column empty.
    // West's pass, the fourth call, starts the second row.
    return getPopup(1, "North deals. Nobody opens: after four passes there is no contract and the deal is passed out.",
      "        Pass    Pass    Pass",
      "Pass");
  }

  public static Vector<DisplayItem> getAuctionPopup2()
  {
    return getPopup(2, "North deals and calls first; the calls go round clockwise. "
      + "Three passes after South's 2\u2660 end the auction: the contract is 2\u2660.",
      "        1\u2660      Pass    2\u2660",
      "Pass    Pass    Pass");
  }

  public static Vector<DisplayItem> getAuctionPopup3()
  {
    // Only the calls the example needs are listed: the rows stop mid-auction, after East's bid.
    return getPopup(3, "Hearts rank below spades, so after 1\u2660 East must bid at least 2\u2665 to name hearts; 1\u2665 is not allowed.",
      "        1\u2660      2\u2665");
  }

  public static Vector<DisplayItem> getAuctionPopup4()
  {
    return getPopup(4, "Notrump ranks above every suit: 1NT is higher than 1\u2660.",
      "        1\u2660      1NT");
  }

  public static Vector<DisplayItem> getAuctionPopup5()
  {
    return getPopup(5, "East doubles North's bid. If three passes follow, the contract is 1\u2665 doubled.",
      "        1\u2665      Double  Pass",
      "Pass    Pass");
  }

  public static Vector<DisplayItem> getAuctionPopup6()
  {
    return getPopup(6, "South redoubles East's double of his partner's bid. Only a doubled bid of one's own side can be redoubled.",
      "        1\u2665      Double  Redouble");
  }

  public static Vector<DisplayItem> getAuctionPopup7()
  {
    return getPopup(7, "A later bid cancels a double: the contract is 2\u2665, not doubled.",
      "        1\u2665      Double  2\u2665",
      "Pass    Pass    Pass");
  }

  public static Vector<DisplayItem> getAuctionPopup8()
  {
    return getPopup(8, "West doubles the final bid: the contract is 4\u2660 doubled, played by North.",
      "        1\u2660      Pass    4\u2660",
      "Double  Pass    Pass    Pass");
  }

  public static Vector<DisplayItem> getAuctionPopup9()
  {
    return getPopup(9, "South made the last bid, but North named hearts first for their side: North is declarer in 4\u2665 and South is dummy.",
      "        1\u2665      Pass    4\u2665",
      "Pass    Pass    Pass");
  }

  public static Vector<DisplayItem> getAuctionPopup10()
  {
    // The "?" stands in South's column, marking the call the text discusses rather than a call
    // that was made.
    return getPopup(10, "South cannot double here: the last bid, 1\u2665, is his partner's. In the Make Bid window \"double\" is greyed.",
      "        1\u2665      Pass    ?");
  }

  public static Vector<DisplayItem> getAuctionPopup11()
  {
    // Three rows cover the eleven calls: three in the first row, then four each for the second and
    // third.
    return getPopup(11, "A player who passed may bid later. North passed first, then bid 1\u2660; the contract is 1NT, played by South.",
      "        Pass    Pass    1\u2666",
      "Pass    1\u2660      Pass    1NT",
      "Pass    Pass    Pass");
  }

  public static Vector<DisplayItem> getAuctionPopup12()
  {
    return getPopup(12, "Both sides bid. East named spades first for East-West, so East plays 2\u2660.",
      "        1\u2665      1\u2660      2\u2665",
      "2\u2660      Pass    Pass    Pass");
  }

  public static Vector<DisplayItem> getAuctionPopup13()
  {
    return getPopup(13, "North deals and three players pass; West opens in fourth seat and plays 1\u2660.",
      "        Pass    Pass    Pass",
      "1\u2660      Pass    Pass    Pass");
  }
}
