/*
 * Builds help page content as ordered lists of DisplayItem entries. buildPlayHelp appends the main
 * page about how the rules choose a card to a vector the caller supplies. Each of the other
 * methods creates and returns its own new vector for one subtopic: suit length, entries, stoppers,
 * possible tricks and the inferred deal. Every list begins with a DisplayItem(10240,0) item,
 * followed by text fragments kept in reading order, with standalone "\n\n" items between
 * paragraphs. Two fragments take their text from the current configuration, so the page reflects
 * those settings as they stand when it is built.
 */
import java.util.Vector;

public class PlayHelpText extends HelpPage
{
   /**
    * Appends to lines instead of returning a new vector, so anything the caller already placed
    * there stays ahead of this page. The title goes in first through addTitle, with the same
    * context and vector, so it heads the body text.
    */
   public static void buildPlayHelp(HelpContext context, Vector<DisplayItem> lines)
   {  // Rules That Make a Play
      addTitle("How do the rules make a play?",context,lines);
      // This opening item matches the first item of every subtopic list below.
      lines.addElement(new DisplayItem(10240,0));
      // First paragraph: bidding works from what a player knows, meaning the hand and the bids,
      // while play depends on unknown card locations. Each sentence is split across several
      // fragments, each ending in a space so the next one follows on.
      lines.addElement(                                 new DisplayItem("The play of the hand is, obviously, very different from the bidding process. "));
      lines.addElement(                                 new DisplayItem("Bidding is concerned with information a player knows: the values in their hand "));
      lines.addElement(                                 new DisplayItem("and the bids made by each player. "));
      lines.addElement(                                 new DisplayItem("The play of the hand is concerned with information a player does not know: the "));
      lines.addElement(                                 new DisplayItem("location of each card around the table. "));
      lines.addElement(                                 new DisplayItem("In addition, even if a player knows the exact location of every card, knowing which card "));
      lines.addElement(                                 new DisplayItem("to play on any given turn is still not necessarily obvious."));
      // A standalone "\n\n" item ends a paragraph; the same pattern recurs between every paragraph
      // below.
      lines.addElement(                                 new DisplayItem("\n\n"));
      // States the two questions the rest of the page builds on: how the cards are distributed,
      // and which card to play.
      lines.addElement(                                 new DisplayItem("Thus, there are two parts to the playing process. "));
      lines.addElement(                                 new DisplayItem("First, how should the cards be distributed? Second, which card should be played?"));
      lines.addElement(                                 new DisplayItem("\n\n"));
      // Introduces the two views of the deal, actual and inferred.
      lines.addElement(                                 new DisplayItem("During a player's turn to play, the game creates two different views of the deal, "));
      lines.addElement(                                 new DisplayItem("the actual cards dealt and an "));
      // "inferred" is its own item with extra numeric arguments, so the sentence resumes in the
      // next fragment, which starts with a leading space.
      lines.addElement(                                 new DisplayItem(405,"inferred",80));
      lines.addElement(                                 new DisplayItem(" deal. The rules decide which card to play based upon one of those views. "));
      lines.addElement(                                 new DisplayItem("You set which view the rules use by left clicking on "));
      // The label is the configuration's cardSource value plus " cards", joined when the page is
      // built, so a later change to that setting does not alter items already created.
      lines.addElement(                                 new DisplayItem(1,3,5,BridgeGameLauncher.configuration.cardSource + " cards",86));
      lines.addElement(                                 new DisplayItem(" in the Ruleset Panel. "));
      lines.addElement(                                 new DisplayItem("You set which view you see by left clicking on "));
      // Same pattern, using the otherPlayersCards setting as is; the two control items differ in
      // their third argument, 5 above and 3 here.
      lines.addElement(                                 new DisplayItem(1,3,3,BridgeGameLauncher.configuration.otherPlayersCards,86));
      lines.addElement(                                 new DisplayItem(" in the Ruleset Panel. "));
      lines.addElement(                                 new DisplayItem("\n\n"));
      // Makes the point that the rules behave the same on either view, so different card choices
      // come only from differences between the views.
      lines.addElement(                                 new DisplayItem("Whether the rules use the actual or inferred view of the deal, the rules operate the same way. "));
      lines.addElement(                                 new DisplayItem("That is, if the inferred view matches the actual view, the same card will be selected "));
      lines.addElement(                                 new DisplayItem("by the rules with either view. If the inferred view is very different from the actual view, "));
      lines.addElement(                                 new DisplayItem("the rules will probably select a different card with each view. "));
      lines.addElement(                                 new DisplayItem("\n\n"));
      // Double-dummy example: with every card face up, the best card could be found by trying
      // every order of play, which people do not do, yet they still choose well.
      lines.addElement(                                 new DisplayItem("Suppose you are showing all players' cards, "));
      lines.addElement(                                 new DisplayItem("and you have set the rules to use the actual cards. "));
      lines.addElement(                                 new DisplayItem("All of the cards are face up, as in double dummy play. "));
      lines.addElement(                                 new DisplayItem("The best card to play can "));
      lines.addElement(                                 new DisplayItem("be determined by trying every possible order in which the cards can be played. "));
      lines.addElement(                                 new DisplayItem("There are computer programs, employing sophisticated algorithms to streamline the search, "));
      lines.addElement(                                 new DisplayItem("that can do this, but, I have not heard of a person who can. "));
      lines.addElement(                                 new DisplayItem("And yet, people make very good, if not perfect, card choices during play. "));
      lines.addElement(                                 new DisplayItem("So, people must be making their decisions based upon considerations other than "));
      lines.addElement(                                 new DisplayItem("perusing all possible paths of play."));
      lines.addElement(                                 new DisplayItem("\n\n"));
      // Leads to the game's approach of finding patterns in the distribution, backed by built-in
      // procedures that gather facts about the hand.
      lines.addElement(                                 new DisplayItem("In a manner more akin to the thought processes of a person, "));
      lines.addElement(                                 new DisplayItem("the game attempts to select which card to play using logic. "));
      lines.addElement(                                 new DisplayItem("That is, the rules that play a card rely on finding patterns in the distribution that "));
      lines.addElement(                                 new DisplayItem("indicate how a hand should be played. "));
      lines.addElement(                                 new DisplayItem("To this end, the game has a number of built-in procedures to collect information about "));
      lines.addElement(                                 new DisplayItem("the hand."));
      lines.addElement(                                 new DisplayItem("\n\n"));
      // Lists the five kinds of information the game provides. Each topic word is a separate item
      // with its own number (401, 473, 402, 403, 404) plus 80, and the commas and final "and" are
      // separate items so the list still reads as one sentence.
      lines.addElement(                                 new DisplayItem("The game provides to the rules information about "));
      lines.addElement(                                 new DisplayItem(401,"a player's cards",80));
      lines.addElement(                                 new DisplayItem(", "));
      lines.addElement(                                 new DisplayItem(473,"finesses",80));
      lines.addElement(                                 new DisplayItem(", "));
      lines.addElement(                                 new DisplayItem(402,"entries",80));
      lines.addElement(                                 new DisplayItem(", "));
      lines.addElement(                                 new DisplayItem(403,"stoppers",80));
      lines.addElement(                                 new DisplayItem(", and "));
      lines.addElement(                                 new DisplayItem(404,"possible tricks",80));
      lines.addElement(                                 new DisplayItem("."));
      lines.addElement(                                 new DisplayItem("\n\n"));
      // Closing paragraph points to the tracing facility, and the page ends with a single "\n"
      // item.
      lines.addElement(                                 new DisplayItem("After you have played the game a few times and familiarized yourself with the basic way it works, "));
      lines.addElement(                                 new DisplayItem("you can use the game's tracing facility to follow the rules as they select which card to play."));
      lines.addElement(                                 new DisplayItem("\n"));

   }

   /**
    * Each call builds and returns a fresh vector, so every call yields items separate from any
    * earlier result.
    */
   public static Vector<DisplayItem> suitLengthHelp()
   {  Vector<DisplayItem> lines = new Vector<DisplayItem>();
      lines.addElement(                                new DisplayItem(10240,0));
      lines.addElement(                                new DisplayItem("\n"));
      // Explains that the rules read values such as suit length and rank directly from whichever
      // view of the deal they are told to use.
      lines.addElement(                                new DisplayItem("The rules simply examine each player's cards in the view the rules are directed to use "));
      lines.addElement(                                new DisplayItem("to determine values inherent in the deal such as suit length and rankings. "));
      lines.addElement(                                new DisplayItem("This allows making tests like:"));
      lines.addElement(                                new DisplayItem("\n\n"));
      // Example rule lines follow a DisplayItem(10240,2) item, and the explanation after them
      // follows a DisplayItem(10240,4) item; this page repeats that pair for its second group of
      // examples.
      lines.addElement(                                new DisplayItem(10240,2));
      // Each example rule carries its own trailing newline, so consecutive examples appear on
      // separate lines.
      lines.addElement(                                new DisplayItem("partner's length left in best suit = 0\n"));
      lines.addElement(                                new DisplayItem("\n"));
      lines.addElement(                                new DisplayItem(10240,4));
      lines.addElement(                                new DisplayItem("In the above rule, "));
      // Lists the four players whose length can be tested and the four ways a suit can be named:
      // by name, relative length, rank or reference.
      lines.addElement(                                new DisplayItem("any player's suit length can be tested, yours, left opponent's, partner's, or right opponent's. "));
      lines.addElement(                                new DisplayItem("The suit may be identified by name (Spades), relative length (longest suit), rank (longer major), "));
      lines.addElement(                                new DisplayItem("or by reference (best suit)."));
      lines.addElement(                                new DisplayItem("\n\n"));
      lines.addElement(                                new DisplayItem(10240,2));
      // Four card-choice examples, each tested against "undecided"; their terms are defined in the
      // block that follows.
      lines.addElement(                                new DisplayItem("my lowest sure winner in best suit is is not undecided\n"));
      lines.addElement(                                new DisplayItem("my lowest card to push left opponent in best suit is not undecided\n"));
      lines.addElement(                                new DisplayItem("my lowest card to force left opponent in best suit is not undecided\n"));
      lines.addElement(                                new DisplayItem("my lowest card to beat current winner in suit led is not undecided\n"));
      lines.addElement(                                new DisplayItem("\n"));
      // The definitions block opens with a three-argument item, and each term is padded with
      // spaces before its dash so the definitions line up.
      lines.addElement(                                new DisplayItem(20480,4,41));
      lines.addElement(                                new DisplayItem("In the above rules, the following definitions apply: \n\n"));
      lines.addElement(                                new DisplayItem("lowest sure winner                 - The lowest card in the player's hand to take the current trick.\n"));
      // The push and force definitions differ only on the leader's case: for push the card need
      // not beat right opponent's highest card, for force it must.
      lines.addElement(                                new DisplayItem("lowest card to push left opponent  - The lowest card to make left opponent play a higher card than "));
      lines.addElement(                                new DisplayItem("left opponent's lowest card. If the player is leading, the card does not have to beat right "));
      lines.addElement(                                new DisplayItem("right opponent's highest card.\n"));
      lines.addElement(                                new DisplayItem("lowest card to force left opponent - The lowest card to make left opponent play a higher card than "));
      lines.addElement(                                new DisplayItem("left opponent's lowest card. If the player is leading, the card does have to beat right "));
      lines.addElement(                                new DisplayItem("right opponent's highest card.\n"));
      // The last definition ends the page with no trailing blank-line item, unlike the other
      // subtopic lists.
      lines.addElement(                                new DisplayItem("lowest card to beat current winner - The lowest card to beat the current winner of the current trick.\n"));
      return lines;
   }

   /**
    * Holds one example rule that compares partner's entry count in a named suit with zero.
    */
   public static Vector<DisplayItem> entriesHelp()
   {  Vector<DisplayItem> lines = new Vector<DisplayItem>();
      lines.addElement(                                new DisplayItem(10240,0));
      lines.addElement(                                new DisplayItem("\n"));
      lines.addElement(                                new DisplayItem("the number of entries partner has in Spades > 0"));
      lines.addElement(                                new DisplayItem("\n\n"));
      return lines;
   }

   /**
    * Two stopper examples: a yes/no test for holding a stopper, and a numeric test of the length
    * needed for one.
    */
   public static Vector<DisplayItem> stopperHelp()
   {  Vector<DisplayItem> lines = new Vector<DisplayItem>();
      lines.addElement(                                new DisplayItem(10240,0));
      lines.addElement(                                new DisplayItem("\n"));
      lines.addElement(                                new DisplayItem("I have a stopper in Hearts is no"));
      lines.addElement(                                new DisplayItem("\n"));
      lines.addElement(                                new DisplayItem("the length I need for a stopper in Hearts = 2"));
      lines.addElement(                                new DisplayItem("\n\n"));
      return lines;
   }

   /**
    * Two trick-count examples: possible tricks compared with the total tricks left in a suit, and
    * tricks in the first pass compared with a fixed number.
    */
   public static Vector<DisplayItem> possibleTricksHelp()
   {  Vector<DisplayItem> lines = new Vector<DisplayItem>();
      lines.addElement(                                new DisplayItem(10240,0));
      lines.addElement(                                new DisplayItem("\n"));
      lines.addElement(                                new DisplayItem("the number of possible tricks we can take in best suit if I lead >= total tricks left in best suit"));
      lines.addElement(                                new DisplayItem("\n\n"));
      lines.addElement(                                new DisplayItem("the number of tricks we can take in best suit in the 1st pass if I lead > 2 "));
      lines.addElement(                                new DisplayItem("\n"));
      return lines;
   }

   /**
    * Returns the text for the inferred-deal view referred to on the main play page.
    */
   public static Vector<DisplayItem> inferredDealHelp()
   {  Vector<DisplayItem> lines = new Vector<DisplayItem>();
      lines.addElement(                                 new DisplayItem(10240,0));
      lines.addElement(                                 new DisplayItem("\n"));
      // Starts from what a player sees after the opening lead: their own cards and dummy's, with
      // the other 26 cards split between the two hidden hands.
      lines.addElement(                                 new DisplayItem("After the opening lead, a player knows the cards held by two players, "));
      lines.addElement(                                 new DisplayItem("theirs and the dummy's. "));
      lines.addElement(                                 new DisplayItem("The remaining cards are split between the two other players. "));
      lines.addElement(                                 new DisplayItem("\n\n"));
      // Explains how bidding and earlier tricks sharpen the picture beyond a random split as play
      // goes on.
      lines.addElement(                                 new DisplayItem("In the absence of any knowledge, the cards may as well be randomly dealt between the two. "));
      lines.addElement(                                 new DisplayItem("But, using information revealed during the bidding process, "));
      lines.addElement(                                 new DisplayItem("and the cards played on previous tricks, a player can infer a better and "));
      lines.addElement(                                 new DisplayItem("better picture of the table as play progresses. "));
      lines.addElement(                                 new DisplayItem("Having formed a picture of the layout, how can that picture be used to select a card to play?"));
      lines.addElement(                                 new DisplayItem("\n\n"));
      // Ties this back to the main page: play on an inferred deal is only as good as the
      // inference, since the rules choose the same way on either view.
      lines.addElement(                                 new DisplayItem("Note that if the game makes good decisions when playing with the cards face up, it can "));
      lines.addElement(                                 new DisplayItem("play just as well when the distribution is inferred. This means the process of "));
      lines.addElement(                                 new DisplayItem("inferring the location of the cards is important to the play by the rules."));
      lines.addElement(                                 new DisplayItem("\n"));
      return lines;
   }
}
