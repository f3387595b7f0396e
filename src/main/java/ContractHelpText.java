/*
 * Builds the help page for the contract by appending display items to the caller's vector in
 * reading order: a title, prose paragraphs with links to the auction page and the game panel, the
 * menu names for setting a contract, and a small table of example scores. Text runs and "\n\n"
 * paragraph breaks are separate items, and the page shows them in the order appended, so moving a
 * line moves its text on the page.
 */
import java.util.Vector;

// Help page 91 "Contract".

public class ContractHelpText extends HelpPage
{
  /**
   * The vector is not cleared, so this page's items follow whatever the caller already put in it.
   */
  public static void addContractHelp(HelpContext c, Vector<DisplayItem> items)
  {
    addTitle("Contract", c, items);
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("The last bid of the "));
    // The link's target comes from the help context for the same number passed first, so both must
    // refer to the same page.
    items.addElement(new DisplayItem(61, "Auction", c.getLink(61)));
    items.addElement(new DisplayItem(", doubled or redoubled if a double or redouble followed it, is the contract. "));
    items.addElement(new DisplayItem("The declaring side must take six tricks plus the level of the contract: 3NT needs nine tricks, 4\u2660 ten. "));
    items.addElement(new DisplayItem("The declarer is the player of that side who first bid the strain of the contract; "));
    items.addElement(new DisplayItem("his partner is the dummy. The player on declarer's left makes the opening lead, "));
    items.addElement(new DisplayItem("then the dummy's cards are shown and declarer plays them."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("When the auction ends, \"Contract:\" in the "));
    items.addElement(new DisplayItem(1, 4, 3, "Game Panel", 86));
    items.addElement(new DisplayItem(" shows the level, the first letter of the strain, X or XX when doubled or redoubled, "));
    items.addElement(new DisplayItem("and the declarer's initial: \"4 S N\" is four spades played by North. "));
    items.addElement(new DisplayItem("After the last trick it adds the tricks declarer's side took. "));
    items.addElement(new DisplayItem("After four passes it shows \"Passed out\"."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("To play a contract without bidding it, select "));
    items.addElement(new DisplayItem("Set Contract to Skip Bidding", 320));
    items.addElement(new DisplayItem(" in the "));
    items.addElement(new DisplayItem("Deals", 320));
    items.addElement(new DisplayItem(" menu while the deal is being bid. "));
    items.addElement(new DisplayItem("In its window, left click the level and strain under \"Contract:\", then the seat under \"Declarer:\"; "));
    items.addElement(new DisplayItem("the deal is then ready for the opening lead."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("Deals bid and played from a deal file are scored by the duplicate table. Some contracts and their results:"));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem(10240, 4));
    // The table is aligned with spaces only, so every row's cells must keep the header's column
    // widths.
    items.addElement(new DisplayItem("Contract       Vulnerable  Tricks  Declarer's score\n", 320));
    // Worked scores: 4♠ making ten tricks is 4 × 30 = 120 plus the 300 game bonus; 3NT vulnerable
    // making ten is 100 for nine tricks, 30 for the overtrick and the 500 game bonus, 630 in all.
    items.addElement(new DisplayItem("4\u2660 by South    no          10      +420  (120 + game 300)\n"));
    items.addElement(new DisplayItem("3NT by North   yes         10      +630  (100 + 30 + game 500)\n"));
    items.addElement(new DisplayItem("1NT by West    no          8       +120  (40 + 30 + part score 50)\n"));
    items.addElement(new DisplayItem("4\u2665X by East    no          8       -300  (two down doubled)\n"));
  }
}
