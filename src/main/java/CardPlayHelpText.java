/*
 * Builds the "Card Play" help page by appending DisplayItems, in display order, to a vector the
 * caller supplies. The page has a title, the rules of play, a worked example trick, how the
 * Control Panel and the player panels drive the play, and links to related pages. Each link item
 * carries a page number, and the same number is passed to HelpContext.getLink to get its target.
 * The method only appends to the vector; it never clears or reorders what is already there.
 */
import java.util.Vector;

// Help page 151 "Card Play".

public class CardPlayHelpText extends HelpPage
{
  /**
   * Static, and works only through the HelpContext and the vector it is given, so calling it twice
   * adds the page twice.
   */
  public static void addCardPlayHelp(HelpContext c, Vector<DisplayItem> items)
  {
    // The title goes first, so the page text follows the heading that addTitle writes.
    addTitle("Card Play", c, items);
    // The items built from two integers come before each block of text: the rule text, the example
    // and the notes on the game.
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("The play follows the "));
    // The number 91 is given both to the item and to c.getLink, and the two must agree for the
    // link to open the right page.
    items.addElement(new DisplayItem(91, "Contract", c.getLink(91)));
    items.addElement(new DisplayItem(". The player on declarer's left leads to the first trick; "));
    items.addElement(new DisplayItem("then the dummy's cards are shown and declarer plays them as well as his own. "));
    items.addElement(new DisplayItem("Each player in turn, clockwise, plays one card and must follow suit when able. "));
    items.addElement(new DisplayItem("The highest trump wins the trick, or, with no trump in it, the highest card of the suit led. "));
    items.addElement(new DisplayItem("The winner leads to the next trick, until all thirteen are played."));
    items.addElement(new DisplayItem("\n\n"));
    // The example block starts here and runs to the blank line at 434.
    items.addElement(new DisplayItem(10240, 4));
    // Worked case, matching the rule text above: spades are trumps and West leads the diamond
    // king. North and East follow with small diamonds. South has no diamond and plays the spade
    // two, and that lowest trump still beats the diamond king.
    items.addElement(new DisplayItem("Spades are trumps and West leads the \u2666K:\n"));
    items.addElement(new DisplayItem("West \u2666K   North \u26663   East \u26668   South \u26602\n"));
    items.addElement(new DisplayItem("South, with no diamond, trumps and wins the trick; he leads next.\n"));
    items.addElement(new DisplayItem("\n"));
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("In this game the robots play by the playing rules named after \"Play:\" in the "));
    // These two items name panels of the program rather than help pages, so they are built without
    // a getLink target.
    items.addElement(new DisplayItem(1, 3, 1, "Ruleset Panel", 86));
    items.addElement(new DisplayItem(". The "));
    items.addElement(new DisplayItem(1, 1, 1, "Control Panel", 86));
    items.addElement(new DisplayItem(" names the player on turn (\"West's play\"): left click the name or the forward arrow "));
    items.addElement(new DisplayItem("to have that player play a card, and the forward to end arrow to play out the deal. "));
    items.addElement(new DisplayItem("The back arrow takes back the last card; the back to start arrow returns to the start of the deal. "));
    items.addElement(new DisplayItem("You play a card yourself by left clicking it in the player's panel, "));
    items.addElement(new DisplayItem("when \"Other players' cards\" is set to \"show\"."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("The cards of the trick are shown in the middle of the table. "));
    items.addElement(new DisplayItem("Left click "));
    // Words the user clicks in the program are added as styled items with a second argument of 160
    // or 320 rather than as links.
    items.addElement(new DisplayItem("play", 160));
    items.addElement(new DisplayItem(" after \"Review:\" to pop up a "));
    items.addElement(new DisplayItem("Review Play", 320));
    items.addElement(new DisplayItem(" window, which explains each card played. "));
    items.addElement(new DisplayItem("Selecting "));
    items.addElement(new DisplayItem("Show Play", 320));
    items.addElement(new DisplayItem(" in the "));
    items.addElement(new DisplayItem("Info Window", 320));
    items.addElement(new DisplayItem(" menu shows the play of the hands in the Info Window."));
    items.addElement(new DisplayItem("\n\n"));
    // Each related topic is linked the same way, with its page number given to both the item and
    // c.getLink.
    items.addElement(new DisplayItem("How the rules choose a card: "));
    items.addElement(new DisplayItem(111, "How do the rules make a play?", c.getLink(111)));
    items.addElement(new DisplayItem(", "));
    items.addElement(new DisplayItem(161, "possible tricks", c.getLink(161)));
    items.addElement(new DisplayItem(", "));
    items.addElement(new DisplayItem(171, "finesses", c.getLink(171)));
    items.addElement(new DisplayItem(", "));
    items.addElement(new DisplayItem(181, "Defense", c.getLink(181)));
    items.addElement(new DisplayItem(" and "));
    items.addElement(new DisplayItem(191, "Signals", c.getLink(191)));
    items.addElement(new DisplayItem("."));
    // The closing newline ends the last line, so whatever the caller appends next starts on a
    // fresh line.
    items.addElement(new DisplayItem("\n"));
  }
}
