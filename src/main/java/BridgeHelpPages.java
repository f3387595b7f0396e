/*
 * Builds the bridge game's help pages as ordered sequences of DisplayItem objects: plain text
 * runs, layout items with numeric arguments, links taken from a HelpContext, and items tied to
 * screen panels. Most page methods take a Vector owned by the caller, start it with addPageHeader,
 * and then append items in the order they are displayed. The two methods for the ruleset
 * preferences and the partnership rules instead build and return a new Vector with no header. Many
 * sentences include values read from BridgeGameLauncher's shared game table, configuration, menu
 * panel and seat players while the method runs, so a page shows the state at the moment it is
 * built. appendHighlightStyleText is shared by the control panel and player panel pages.
 */
import java.util.Vector;

/**
 * Holds only static builders. addPageHeader and suitNames are not declared here, so they come from
 * HelpPage or above.
 */
public class BridgeHelpPages extends HelpPage
{
   /**
    * Lists all six main-screen panels. Each entry pairs a link item with a panel item. The link
    * item is built from a numeric topic id and the link the HelpContext returns for that same id.
    * The panel item's second argument numbers the panels in the order listed: Control Panel 1,
    * Player Panels 2, Ruleset Panel 3, Game Panel 4, Bids Panel 5, Info Window 6. Each panel's own
    * page below uses that same second argument on its panel items.
    */
   public static void addMainScreenHelp (HelpContext helpContext, Vector<DisplayItem> displayItems)
   {
      addPageHeader ("Main Screen", helpContext, displayItems);

      displayItems.addElement (new DisplayItem (40960, 0));
      displayItems.addElement (new DisplayItem ("The main screen is divided into six sections.\n"));
      displayItems.addElement (new DisplayItem ("Select the "));
      // The "@" marker is itself a panel-style item; the sentence around it tells the reader to
      // select it. It carries the same trailing argument as the marker items in the list below.
      displayItems.addElement (new DisplayItem ("@", 86));
      displayItems.addElement (new DisplayItem (" to blink the associated panel on the main screen."));
      displayItems.addElement (new DisplayItem ("\n\n"));

      displayItems.addElement (new DisplayItem (20480, 2, 20));
      displayItems.addElement (new DisplayItem (32, "Control Panel", helpContext.getLink (32)));
      // The space strings after the link names pad each name to fourteen characters. For example,
      // "Control Panel" is 13 plus one space, "Game Panel" is 10 plus four, and "Info Window" is
      // 11 plus three.
      displayItems.addElement (new DisplayItem (" "));
      displayItems.addElement (new DisplayItem (1, 1, 1, "@", 86));
      displayItems.addElement (new DisplayItem (" - controls for making a player bid or play "));
      displayItems.addElement (new DisplayItem ("and for managing the deals that are used by the game."));
      displayItems.addElement (new DisplayItem ("\n\n"));

      displayItems.addElement (new DisplayItem (33, "Player Panels", helpContext.getLink (33)));
      displayItems.addElement (new DisplayItem (" "));
      displayItems.addElement (new DisplayItem (1, 2, 1, "@", 86));
      displayItems.addElement (new DisplayItem (" - four panels which display the seat name of each player and each player's cards."));
      displayItems.addElement (new DisplayItem ("\n\n"));

      displayItems.addElement (new DisplayItem (34, "Ruleset Panel", helpContext.getLink (34)));
      displayItems.addElement (new DisplayItem (" "));
      displayItems.addElement (new DisplayItem (1, 3, 1, "@", 86));
      displayItems.addElement (new DisplayItem (" - controls for setting the bidding and playing rules used by each player, "));
      displayItems.addElement (new DisplayItem ("the way cards are displayed in the player panels, "));
      displayItems.addElement (new DisplayItem ("whether the rules use the cards as dealt or as the player imagines the cards are distributed, "));
      displayItems.addElement (new DisplayItem ("and which player sits at the bottom of the screen."));
      displayItems.addElement (new DisplayItem ("\n\n"));

      displayItems.addElement (new DisplayItem (35, "Game Panel", helpContext.getLink (35)));
      displayItems.addElement (new DisplayItem ("    "));
      displayItems.addElement (new DisplayItem (1, 4, 1, "@", 86));
      displayItems.addElement (new DisplayItem (" - shows the name of the dealer, the contract (if the hand has been bid), "));
      displayItems.addElement (new DisplayItem ("whether a side is vulnerable or not, and the number of tricks each side has taken (during play)."));
      displayItems.addElement (new DisplayItem ("\n\n"));

      displayItems.addElement (new DisplayItem (36, "Bids Panel", helpContext.getLink (36)));
      displayItems.addElement (new DisplayItem ("    "));
      displayItems.addElement (new DisplayItem (1, 5, 1, "@", 86));
      displayItems.addElement (new DisplayItem (" - displays each player's bid as the bids are made."));
      displayItems.addElement (new DisplayItem ("\n\n"));

      displayItems.addElement (new DisplayItem (131, "Info Window", helpContext.getLink (131)));
      displayItems.addElement (new DisplayItem ("   "));

      // The infoWindowShown flag decides two things. Here, it picks the panel item numbered 6 when
      // the window is shown, and otherwise a plain "@" item with a different numeric argument.
      // Below, it controls whether a paragraph on how to show the window is added. The flag is
      // read separately at each test, at build time.
      if (BridgeGameLauncher.configuration.infoWindowShown)
         displayItems.addElement (new DisplayItem (1, 6, 1, "@", 86));
      else
         displayItems.addElement (new DisplayItem ("@", 88));

      displayItems.addElement (new DisplayItem (" - displays the information passed between partners by each bid (during bidding), "));
      displayItems.addElement (new DisplayItem ("and the cards played (during play of the hand)."));
      displayItems.addElement (new DisplayItem ("\n"));

      // The extra paragraph is added only when the window is hidden. It opens with its own layout
      // item, whose arguments differ from the one that began the panel list, and it names the menu
      // entries with the same numeric argument used for other window and menu names on these
      // pages.
      if (!BridgeGameLauncher.configuration.infoWindowShown)
      {
         displayItems.addElement (new DisplayItem (10240, 20));
         displayItems.addElement (new DisplayItem ("\n"));
         displayItems.addElement (new DisplayItem ("The Info Window is not being displayed. "));
         displayItems.addElement (new DisplayItem ("To show the window, select "));
         displayItems.addElement (new DisplayItem ("Info Window", 320));
         displayItems.addElement (new DisplayItem (" in the menu bar, then select "));
         displayItems.addElement (new DisplayItem ("Show Info Window", 320));
         displayItems.addElement (new DisplayItem (" from the pull-down menu."));
         displayItems.addElement (new DisplayItem ("\n"));
      }
   }

   /**
    * Describes the twelve controls, using panel number 1 with item numbers 2 through 13 in the
    * order shown. Four entries depend on live state. Player Action names the current action label
    * and the highlighted player. The bidding and play entries name the last bid and the last card
    * played. The deal comments entry adds a sentence only when the table returns no comments.
    */
   public static void addControlPanelHelp (HelpContext helpContext, Vector<DisplayItem> displayItems)
   {
      addPageHeader ("Control Panel", helpContext, displayItems);

      displayItems.addElement (new DisplayItem (10240, 0));
      displayItems.addElement (new DisplayItem ("The "));
      displayItems.addElement (new DisplayItem (1, 1, 1, "Control Panel", 86));
      displayItems.addElement (new DisplayItem (" contains twelve controls for bidding and playing hands, "));
      displayItems.addElement (new DisplayItem ("reviewing a bid or play, "));
      displayItems.addElement (new DisplayItem ("saving a deal to file, loading a deal from file, "));
      displayItems.addElement (new DisplayItem ("or dealing new, random hands."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem ("The controls are:"));
      displayItems.addElement (new DisplayItem ("\n\n"));

      // Passed to every layout item on this page, so all control descriptions share one value.
      // Changing it here moves every entry together.
      int controlIndent = 25;

      displayItems.addElement (new DisplayItem (20480, 2, controlIndent));
      displayItems.addElement (new DisplayItem (1, 1, 2, "Back to Start Arrow", 86));
      // The space strings after the control labels pad each label to twenty characters. For
      // example, "Back to Start Arrow" is 19 plus one space, "Back Arrow" is 10 plus ten, "Play"
      // is 4 plus sixteen, and "Forward to End Arrow" is already 20, so it gets no padding.
      displayItems.addElement (new DisplayItem (" "));
      displayItems.addElement (new DisplayItem (" - Left clicking the arrow returns the bidding or play to the start. "));
      displayItems.addElement (new DisplayItem ("If the arrow is selected at the start of play, "));
      displayItems.addElement (new DisplayItem ("the game will return to the start of bidding."));
      displayItems.addElement (new DisplayItem ("\n\n"));

      displayItems.addElement (new DisplayItem (1, 1, 3, "Back Arrow", 86));
      displayItems.addElement (new DisplayItem ("          "));
      displayItems.addElement (new DisplayItem (" - Left clicking the "));
      displayItems.addElement (new DisplayItem ("arrow takes back the last bid or play. "));
      displayItems.addElement (new DisplayItem ("Right clicking the arrow will cause "));
      displayItems.addElement (new DisplayItem ("the last four bids or plays to be taken back."));
      displayItems.addElement (new DisplayItem ("\n\n"));

      // The only entry whose text depends on both the turn state and the highlight style, so it is
      // built in several pieces around the live values.
      displayItems.addElement (new DisplayItem (1, 1, 4, "Player Action", 86));
      displayItems.addElement (new DisplayItem ("       "));
      displayItems.addElement (new DisplayItem (" - "));
      displayItems.addElement (new DisplayItem ("Player Action", 160));
      displayItems.addElement (new DisplayItem (" is set to a seat name and an action of either "));
      displayItems.addElement (new DisplayItem ("\"bid\" or \"play\"."));

      // Picks the player named as highlighted. During bidding it is the bidding player. Otherwise
      // it is the playing player, and if that is null it falls back to the bidding player. The
      // toString call below needs a non-null result.
      BridgePlayer player;

      if (BridgeGameLauncher.gameTable.isBidding ())
         player = BridgeGameLauncher.gameTable.getBiddingPlayer ();
      else
         player = BridgeGameLauncher.gameTable.getPlayingPlayer ();

      if (player == null)
         player = BridgeGameLauncher.gameTable.getBiddingPlayer ();

      // The action label is read from the menu panel, separately from player, so the quoted label
      // and the named player are two independent reads of the current state.
      displayItems.addElement (new DisplayItem (" Just now it is set to \"" + BridgeGameLauncher.menuPanel.getCurrentActionLabel () + "\""));
      displayItems.addElement (new DisplayItem (". Note that "));
      displayItems.addElement (new DisplayItem (player.toString ()));
      displayItems.addElement (new DisplayItem (" is highlighted in "));

      // Inserts the colour or style name, drawn in its own style, between the surrounding text
      // runs. With bold off and the colour blue, the sentence reads "is highlighted in blue in the
      // player panels."
      appendHighlightStyleText (displayItems);

      displayItems.addElement (new DisplayItem (" in the player panels."));
      displayItems.addElement (new DisplayItem ("\n"));

      // Within a control entry, the three-argument layout item opens the entry and this
      // two-argument form is used when the description continues into further paragraphs. Both
      // forms take controlIndent.
      displayItems.addElement (new DisplayItem (10240, controlIndent));
      displayItems.addElement (new DisplayItem ("Left clicking "));
      displayItems.addElement (new DisplayItem ("Player Action", 160));
      displayItems.addElement (new DisplayItem (" causes the player to bid or play."));
      displayItems.addElement (new DisplayItem ("\n"));
      displayItems.addElement (new DisplayItem ("Right clicking "));
      displayItems.addElement (new DisplayItem ("Player Action", 160));
      displayItems.addElement (new DisplayItem (" causes the game to trace the player's bid or play. "));
      displayItems.addElement (new DisplayItem ("\n"));
      displayItems.addElement (new DisplayItem ("Ctrl-right clicking "));
      displayItems.addElement (new DisplayItem ("Player Action", 160));
      displayItems.addElement (new DisplayItem (", during bidding, "));
      displayItems.addElement (new DisplayItem ("causes the game to trace the player's bid review."));
      displayItems.addElement (new DisplayItem ("\n\n"));

      displayItems.addElement (new DisplayItem (20480, 2, controlIndent));
      displayItems.addElement (new DisplayItem (1, 1, 5, "Forward Arrow", 86));
      displayItems.addElement (new DisplayItem ("       "));
      displayItems.addElement (new DisplayItem (" - Left clicking the "));
      displayItems.addElement (new DisplayItem ("arrow causes the player to bid or play (the same as left clicking "));
      displayItems.addElement (new DisplayItem ("Player Action", 160));
      displayItems.addElement (new DisplayItem (")."));
      displayItems.addElement (new DisplayItem ("\n"));
      displayItems.addElement (new DisplayItem (10240, controlIndent));
      displayItems.addElement (new DisplayItem ("Right clicking the arrow will cause "));
      displayItems.addElement (new DisplayItem ("all four players to bid or play in turn "));
      displayItems.addElement (new DisplayItem ("without pausing between players."));
      displayItems.addElement (new DisplayItem ("\n\n"));

      // This entry's label is exactly twenty characters, so it is followed directly by its
      // description with no padding string.
      displayItems.addElement (new DisplayItem (20480, 2, controlIndent));
      displayItems.addElement (new DisplayItem (1, 1, 6, "Forward to End Arrow", 86));
      displayItems.addElement (new DisplayItem (" - Left clicking the arrow causes the bidding or play to run to completion. "));
      displayItems.addElement (new DisplayItem ("\n"));
      displayItems.addElement (new DisplayItem (10240, controlIndent));
      displayItems.addElement (new DisplayItem ("Right clicking the arrow during bidding, "));
      displayItems.addElement (new DisplayItem ("will pop up a "));
      displayItems.addElement (new DisplayItem ("Set Contract to Skip Bidding", 320));
      displayItems.addElement (new DisplayItem (" window."));
      displayItems.addElement (new DisplayItem ("\n\n"));

      displayItems.addElement (new DisplayItem (20480, 2, controlIndent));
      // The "Xxxxx" in the window title text is shown literally; no seat name is inserted.
      displayItems.addElement (new DisplayItem (1, 1, 7, "Manual bid", 86));
      displayItems.addElement (new DisplayItem ("          "));
      displayItems.addElement (new DisplayItem (" - Left clicking "));
      displayItems.addElement (new DisplayItem ("Manual bid", 160));
      displayItems.addElement (new DisplayItem (" pops up a "));
      displayItems.addElement (new DisplayItem ("Make Bid for Xxxxx", 320));
      displayItems.addElement (new DisplayItem (" window allowing "));
      displayItems.addElement (new DisplayItem ("you to specify the current player's bid "));
      displayItems.addElement (new DisplayItem ("rather than having the player's rules determine the bid."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem (10240, controlIndent));
      displayItems.addElement (new DisplayItem ("The window also has a hint function which "));
      displayItems.addElement (new DisplayItem ("gives hints on how the bid should be made "));
      displayItems.addElement (new DisplayItem ("according to the rules."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      // The manual-play note depends on the Other players' cards preference, which the player
      // panels and ruleset preference pages describe with the same wording.
      displayItems.addElement (new DisplayItem ("Note there is no "));
      displayItems.addElement (new DisplayItem ("Manual Play", 160));
      displayItems.addElement (new DisplayItem (". "));
      displayItems.addElement (new DisplayItem ("You play manually by simply selecting the card to play "));
      displayItems.addElement (new DisplayItem ("from the player's panel, if "));
      displayItems.addElement (new DisplayItem ("Other players' cards", 160));
      displayItems.addElement (new DisplayItem (" in the "));
      displayItems.addElement (new DisplayItem ("Ruleset Selection panel", 160));
      displayItems.addElement (new DisplayItem (", is set to "));
      displayItems.addElement (new DisplayItem ("\"show\"."));
      displayItems.addElement (new DisplayItem ("\n\n"));

      displayItems.addElement (new DisplayItem (20480, 2, controlIndent));
      displayItems.addElement (new DisplayItem (1, 1, 8, "bidding", 86));
      displayItems.addElement (new DisplayItem ("             "));
      displayItems.addElement (new DisplayItem (" - Left clicking pops up a "));
      displayItems.addElement (new DisplayItem ("Review Bidding", 320));
      displayItems.addElement (new DisplayItem (" window which explains"));
      displayItems.addElement (new DisplayItem (" a player's bid in detail. "));

      // getLastBid is called with a null argument. A null result selects the sentence saying there
      // are no bids. Otherwise the sentence is built from the bid seat's toString, the text "'s
      // bid of ", and the bid's own toString.
      Bid2 lastBid = BridgeGameLauncher.gameTable.getLastBid (null);

      if (lastBid == null)
         displayItems.addElement (new DisplayItem ("There are currently no bids to display."));
      else
      {
         displayItems.addElement (new DisplayItem ("Clicking now would review "));
         displayItems.addElement (new DisplayItem (lastBid.getSeat ().toString () + "'s bid of " + lastBid.toString () + "."));
      }

      displayItems.addElement (new DisplayItem ("\n\n"));

      displayItems.addElement (new DisplayItem (20480, 2, controlIndent));
      displayItems.addElement (new DisplayItem (1, 1, 9, "play", 86));
      displayItems.addElement (new DisplayItem ("                "));
      displayItems.addElement (new DisplayItem (" - Left clicking pops up a "));
      displayItems.addElement (new DisplayItem ("Review Play", 320));
      displayItems.addElement (new DisplayItem (" window which explains"));
      displayItems.addElement (new DisplayItem (" a player's card play in detail. "));
      // To find the last played card, the code works back from the end of the trick list. Four
      // separate cases print the same "no plays" sentence: a null list, an empty list, a last
      // examined trick with no cards, and a null played card.
      Vector tricks = BridgeGameLauncher.gameTable.getTricks ();

      if (tricks == null)
         displayItems.addElement (new DisplayItem ("There are currently no plays to display."));
      else
      {
         int trickCount = tricks.size ();

         if (trickCount == 0)
            displayItems.addElement (new DisplayItem ("There are currently no plays to display."));
         else
         {
            // The pre-decrement turns the count into the index of the last trick. It also leaves
            // trickCount equal to the number of tricks before that one, which the next test uses
            // to check whether an earlier trick exists.
            Trick trick = (Trick) tricks.elementAt (--trickCount);

            // an empty current trick means the last card played is in the previous trick
            if (trick.getCardCount () == 0 && trickCount > 0)
               trick = (Trick) tricks.elementAt (--trickCount);

            // For example, with three tricks where the third has no cards yet, index 2 is read,
            // found empty, and index 1 is read instead. With a single empty trick, trickCount
            // becomes 0, so there is no step back and this test prints the no-plays sentence.
            if (trick.getCardCount () == 0)
               displayItems.addElement (new DisplayItem ("There are currently no plays to display."));
            else
            {
               // The most recent card in the chosen trick is at getCardCount() - 1. The sentence
               // names that card's player and the card's name.
               PlayedCard playedCard = trick.getPlayedCard (trick.getCardCount () - 1);

               if (playedCard == null)
                  displayItems.addElement (new DisplayItem ("There are currently no plays to display."));
               else
               {
                  displayItems.addElement (new DisplayItem ("Clicking now would review "));
                  displayItems.addElement (new DisplayItem (playedCard.getPlayer ().toString () + "'s play of " + playedCard.getCard ().getName () + "."));
               }
            }
         }
      }

      displayItems.addElement (new DisplayItem ("\n\n"));

      displayItems.addElement (new DisplayItem (20480, 2, controlIndent));
      displayItems.addElement (new DisplayItem (1, 1, 10, "Deal new hands", 86));
      displayItems.addElement (new DisplayItem ("      "));
      displayItems.addElement (new DisplayItem (" - Left clicking deals each player a new, random hand."));
      displayItems.addElement (new DisplayItem ("\n\n"));

      displayItems.addElement (new DisplayItem (1, 1, 11, "Show deal comments", 86));
      displayItems.addElement (new DisplayItem ("  "));
      displayItems.addElement (new DisplayItem (" - Left clicking pops up a "));
      displayItems.addElement (new DisplayItem ("Comments", 320));
      displayItems.addElement (new DisplayItem (" window displaying any comments that have been"));
      displayItems.addElement (new DisplayItem (" added to a deal that has been loaded from a deal file."));

      // The extra sentence is added only when the comments value is null; any non-null value adds
      // nothing.
      if (BridgeGameLauncher.gameTable.getDealComments () == null)
         displayItems.addElement (new DisplayItem (" This deal has no comments."));

      displayItems.addElement (new DisplayItem ("\n\n"));

      // The last two entries share one layout item opened before Deal new hands, which differs
      // from the other entries that each open their own.
      displayItems.addElement (new DisplayItem (1, 1, 12, "Manage deal files", 86));
      displayItems.addElement (new DisplayItem ("   "));
      displayItems.addElement (new DisplayItem (" - Left clicking pops up a window allowing you to "));
      displayItems.addElement (new DisplayItem ("create, modify and use deal files. "));
      displayItems.addElement (new DisplayItem ("You may save the current deal to a file or use a deal from a file."));
      displayItems.addElement (new DisplayItem ("\n"));
      displayItems.addElement (new DisplayItem (10240, controlIndent));
      displayItems.addElement (new DisplayItem ("You may bid and play all of the deals in one or more files and view the results. "));
      displayItems.addElement (new DisplayItem ("You may run one set of rules against another and "));
      displayItems.addElement (new DisplayItem ("compare the differences."));
      displayItems.addElement (new DisplayItem ("\n\n"));

      displayItems.addElement (new DisplayItem (20480, 2, controlIndent));
      displayItems.addElement (new DisplayItem (1, 1, 13, "Exit", 86));
      displayItems.addElement (new DisplayItem ("                "));
      displayItems.addElement (new DisplayItem (" - Left clicking ends playing the game."));
      displayItems.addElement (new DisplayItem ("\n"));
   }

   /**
    * Builds the player panels page. It reports whose turn it is, which player value windows are
    * open, how the other players' cards are currently displayed, and who sits at the bottom. Each
    * of these is read from the game table, the seatPlayers array or the configuration while the
    * page is built.
    */
   public static void addPlayerPanelsHelp (HelpContext helpContext, Vector<DisplayItem> displayItems)
   {
      addPageHeader ("Player Panels", helpContext, displayItems);

      displayItems.addElement (new DisplayItem (10240, 0));
      displayItems.addElement (new DisplayItem ("There are four "));
      displayItems.addElement (new DisplayItem (1, 2, 1, "Player Panels", 86));
      displayItems.addElement (new DisplayItem (". Each panel displays a player's seat name and cards."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem ("The player whose turn it is to bid or play is highlighted in "));

      // The highlight style name is followed by playerText below, which begins with ". " so that
      // it closes this sentence.
      appendHighlightStyleText (displayItems);

      // During bidding, when the dealer is also the bidding player, the bid count decides the
      // wording: a count of 0 gives "has just dealt and is ready to bid", and any later turn gives
      // the plain turn message. Any other bidding player gets the plain turn message. Outside
      // bidding, the player on turn is named as the one to play. The dealer and bidding player are
      // compared by reference.
      String playerText;

      if (BridgeGameLauncher.gameTable.isBidding ())
      {
         if (BridgeGameLauncher.gameTable.getDealer () == BridgeGameLauncher.gameTable.getBiddingPlayer ())
         {
            if (BridgeGameLauncher.gameTable.getBidCount () == 0)
               playerText = ". " + BridgeGameLauncher.gameTable.getDealer () + " has just dealt and is ready to bid.";
            else
               playerText = ". It is " + BridgeGameLauncher.gameTable.getDealer () + "'s turn to bid.";
         }
         else
            playerText = ". It is " + BridgeGameLauncher.gameTable.getBiddingPlayer () + "'s turn to bid.";
      }
      else
         playerText = ". It is " + BridgeGameLauncher.gameTable.getPlayerOnTurn () + "'s turn to play.";

      displayItems.addElement (new DisplayItem (playerText));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem ("Left clicking a "));
      displayItems.addElement (new DisplayItem (1, 2, 2, "seat name", 86));
      displayItems.addElement (new DisplayItem (" pops up a "));
      displayItems.addElement (new DisplayItem ("Values Set for Player Xxxxx", 480));
      displayItems.addElement (new DisplayItem (" window. This window displays the values of various types "));
      displayItems.addElement (new DisplayItem ("of information about the player. "));

      // Counts the non-null entries among the first four seat players. The count chooses between
      // no windows, singular wording for one, and plural wording for several. It is then reused as
      // the number of names still to print.
      int windowsOpen = 0;

      if (BridgeGameLauncher.seatPlayers[0] != null)
         ++windowsOpen;

      if (BridgeGameLauncher.seatPlayers[1] != null)
         ++windowsOpen;

      if (BridgeGameLauncher.seatPlayers[2] != null)
         ++windowsOpen;

      if (BridgeGameLauncher.seatPlayers[3] != null)
         ++windowsOpen;

      if (windowsOpen == 0)
         displayItems.addElement (new DisplayItem ("You have no player value windows open."));
      else
      {
         if (windowsOpen == 1)
            displayItems.addElement (new DisplayItem ("You have a player value window open for "));
         else
            displayItems.addElement (new DisplayItem ("You have player value windows open for "));

         // list the open windows, separated by commas and a final "and"
         for (int seatIndex = 0; seatIndex < 4; ++seatIndex)
         {
            if (BridgeGameLauncher.seatPlayers[seatIndex] != null)
            {
               // Each name comes from suitNames, indexed by the seat's suit index, rather than
               // from the player's toString.
               displayItems.addElement (new DisplayItem (suitNames[BridgeGameLauncher.seatPlayers[seatIndex].getSeat ().getSuitIndex ()]));

               // Decrementing before the test leaves how many names remain after this one. Two or
               // more remaining gives ", ", exactly one gives " and ", and none gives nothing. For
               // example, with seats 0, 2 and 3 open: the count goes 3, then 2 after the first
               // name (comma), 1 after the second (" and "), 0 after the third, and then the
               // closing period.
               if (--windowsOpen > 0)
               {
                  if (windowsOpen == 1)
                     displayItems.addElement (new DisplayItem (" and "));
                  else
                     displayItems.addElement (new DisplayItem (", "));
               }
            }
         }

         displayItems.addElement (new DisplayItem ("."));
      }

      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem ("The manner in which the cards are displayed or hidden is set in the "));
      displayItems.addElement (new DisplayItem ("Other players' cards", 160));
      displayItems.addElement (new DisplayItem (" selection in the "));
      displayItems.addElement (new DisplayItem ("Ruleset Selection panel. ", 160));
      displayItems.addElement (new DisplayItem ("The cards are currently being "));

      // The setting is compared against the literals "show" and "hide"; any value matching neither
      // is reported as inferred.
      if (BridgeGameLauncher.configuration.otherPlayersCards == "show")
         displayItems.addElement (new DisplayItem ("shown."));
      else if (BridgeGameLauncher.configuration.otherPlayersCards == "hide")
         displayItems.addElement (new DisplayItem ("hidden."));
      else
         displayItems.addElement (new DisplayItem ("inferred."));

      displayItems.addElement (new DisplayItem ("\n\n"));
      // The three explanations below are always added in the same order, whatever the current
      // setting; only the sentence above reflects the current value.
      displayItems.addElement (new DisplayItem ("If this value is set to "));
      displayItems.addElement (new DisplayItem ("\"show\""));
      displayItems.addElement (new DisplayItem (", every players's cards are displayed as they were dealt."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem ("If this value is set to "));
      displayItems.addElement (new DisplayItem ("\"hide\""));
      displayItems.addElement (new DisplayItem (", the cards are not displayed, except for the player at the bottom "));
      displayItems.addElement (new DisplayItem ("of the screen. Their cards are always displayed as dealt."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem ("If this value is set to "));
      displayItems.addElement (new DisplayItem ("\"infer\""));
      displayItems.addElement (new DisplayItem (", the cards are displayed as the player in the bottom seat of the "));
      displayItems.addElement (new DisplayItem ("player panels"));
      displayItems.addElement (new DisplayItem (" imagines them as having been dealt, according to that player's interpretation of the bids. "));
      displayItems.addElement (new DisplayItem ("Of course, the cards of the bottom player are always displayed as dealt."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      // getBottomPlayer is read once for each sentence and joined in through its string form.
      displayItems.addElement (new DisplayItem ("Currently " + BridgeGameLauncher.gameTable.getBottomPlayer () + " is in the bottom seat. "));
      displayItems.addElement (new DisplayItem ("When the cards are inferred, it is " + BridgeGameLauncher.gameTable.getBottomPlayer ()));
      displayItems.addElement (new DisplayItem (" whose view of the card distribution will be used to display the other players' cards."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem ("Of course, dummy's cards are always displayed as dealt, no matter the "));
      displayItems.addElement (new DisplayItem ("Other players' cards", 160));
      displayItems.addElement (new DisplayItem (" setting, after the opening lead."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem ("Note that when the "));
      displayItems.addElement (new DisplayItem ("Other players' cards", 160));
      displayItems.addElement (new DisplayItem (" is set to \"show\""));
      displayItems.addElement (new DisplayItem (", you can manually play for a player simply by clicking on one of the cards in the player's panel."));
      displayItems.addElement (new DisplayItem ("\n"));
   }

   /**
    * Builds a short ruleset panel page. It has two items with ids 331 and 332 that share the same
    * trailing numeric argument, plus a link for topic 111 whose target comes from the HelpContext,
    * the same way the main screen builds its links.
    */
   public static void addRulesetPanelHelp (HelpContext helpContext, Vector<DisplayItem> displayItems)
   {
      addPageHeader ("Ruleset Panel", helpContext, displayItems);

      displayItems.addElement (new DisplayItem (10240, 0));
      displayItems.addElement (new DisplayItem ("The "));
      displayItems.addElement (new DisplayItem (1, 3, 1, "Ruleset Panel", 86));
      displayItems.addElement (new DisplayItem (" allows for the setting of "));
      displayItems.addElement (new DisplayItem (331, "three user preferences", 80));
      displayItems.addElement (new DisplayItem (" and "));
      displayItems.addElement (new DisplayItem (332, "the rules used by the players", 80));
      displayItems.addElement (new DisplayItem ("."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem ("For more information about the way cards are shown and and what cards are "));
      displayItems.addElement (new DisplayItem ("used during play of the hand, see "));
      displayItems.addElement (new DisplayItem (111, "How do the rules make a play?", helpContext.getLink (111)));
      displayItems.addElement (new DisplayItem ("\n"));
   }

   /**
    * Builds and returns a new list instead of appending to the caller's vector, and adds no page
    * header. It describes three preferences, using panel number 3 with item numbers 2, 4 and 6,
    * the same panel number the Ruleset Panel has on the main screen.
    */
   public static Vector<DisplayItem> getRulesetPreferencesHelp ()
   {
      Vector displayItems = new Vector<DisplayItem> ();

      displayItems.addElement (new DisplayItem (10240, 0));
      displayItems.addElement (new DisplayItem ("\n"));
      displayItems.addElement (new DisplayItem ("The three user preferences that can be set in the Ruleset Panel are:"));
      displayItems.addElement (new DisplayItem ("\n\n"));

      // The literal 25 is used for both layout forms here. It equals the control panel page's
      // controlIndent but is not shared with it.
      displayItems.addElement (new DisplayItem (20480, 2, 25));
      displayItems.addElement (new DisplayItem (1, 3, 2, "Other players' cards", 86));
      displayItems.addElement (new DisplayItem (" - This setting specifies the visibility of other players' cards."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem (10240, 25));
      displayItems.addElement (new DisplayItem ("The bottom player's cards are always shown. "));
      displayItems.addElement (new DisplayItem ("And, of course, dummy's cards are always shown, "));
      displayItems.addElement (new DisplayItem ("after the opening lead. "));
      displayItems.addElement (new DisplayItem ("And, in the case of the bottom player being dummy, "));
      displayItems.addElement (new DisplayItem ("the top player's cards are shown, "));
      displayItems.addElement (new DisplayItem ("after the opening lead. "));
      displayItems.addElement (new DisplayItem ("The other players' cards may be shown, hidden, or inferred. "));
      displayItems.addElement (new DisplayItem ("They are currently being "));

      // Uses the same matching against "show" and "hide" as the player panels page; keep both
      // copies in step so the two pages report the same word.
      if (BridgeGameLauncher.configuration.otherPlayersCards == "show")
         displayItems.addElement (new DisplayItem ("shown."));
      else if (BridgeGameLauncher.configuration.otherPlayersCards == "hide")
         displayItems.addElement (new DisplayItem ("hidden."));
      else
         displayItems.addElement (new DisplayItem ("inferred."));

      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem (20480, 2, 25));
      displayItems.addElement (new DisplayItem (1, 3, 4, "Rules use", 86));
      // The padding brings "Rules use" and "At bottom" to twenty characters (9 plus eleven
      // spaces), the same width as "Other players' cards".
      displayItems.addElement (new DisplayItem ("           "));
      displayItems.addElement (new DisplayItem (" - This setting specifies which set of cards the rules use when a player bids or plays."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem (10240, 25));
      displayItems.addElement (new DisplayItem ("The rules may use the actual cards as dealt or the inferred cards as constructed by the game. "));
      displayItems.addElement (new DisplayItem ("Each player infers their own view of how the cards have been dealt "));
      displayItems.addElement (new DisplayItem ("from the cards they can see plus the knowledge they have gleaned "));
      displayItems.addElement (new DisplayItem ("from the bidding process. "));
      displayItems.addElement (new DisplayItem ("During the play of the hand, each player updates their view to reflect "));
      displayItems.addElement (new DisplayItem ("the cards played. "));
      displayItems.addElement (new DisplayItem ("The rules are currently using "));

      // Only a value matching "actual" reports the actual cards. Anything else, including null,
      // reports the inferred cards.
      if (BridgeGameLauncher.configuration.cardSource == "actual")
         displayItems.addElement (new DisplayItem ("the actual cards."));
      else
         displayItems.addElement (new DisplayItem ("the inferred cards."));

      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem (20480, 2, 25));
      displayItems.addElement (new DisplayItem (1, 3, 6, "At bottom", 86));
      displayItems.addElement (new DisplayItem ("           "));
      displayItems.addElement (new DisplayItem (" - This setting specifies which player is in the bottom seat."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem (10240, 25));
      displayItems.addElement (new DisplayItem ("The player in the bottom seat represents you playing the game, "));
      displayItems.addElement (new DisplayItem ("and therefore always displays their cards as held. "));
      // bottomCards is concatenated directly, so whatever string form the field has appears as is;
      // a null value prints as "null".
      displayItems.addElement (new DisplayItem ("The bottom seat is currently " + BridgeGameLauncher.configuration.bottomCards + "."));
      displayItems.addElement (new DisplayItem ("\n"));

      return displayItems;
   }

   /**
    * Like the preferences list, builds and returns a new list with no header. Its three entries
    * use panel number 3 with item numbers 8, 11 and 12, and the literal 11 for both layout forms.
    */
   public static Vector<DisplayItem> getPartnershipRulesHelp ()
   {
      Vector displayItems = new Vector<DisplayItem> ();

      displayItems.addElement (new DisplayItem (10240, 0));
      displayItems.addElement (new DisplayItem ("\n"));
      displayItems.addElement (new DisplayItem ("The three preferences affecting the rules used by each partnership:"));
      displayItems.addElement (new DisplayItem ("\n\n"));

      displayItems.addElement (new DisplayItem (20480, 2, 11));
      displayItems.addElement (new DisplayItem (1, 3, 8, "Bid", 86));
      // Here the padding is inside the description strings. "Bid" plus four spaces, "Config" plus
      // one, and "Play" plus three each come to seven characters before the dash.
      displayItems.addElement (new DisplayItem ("    - Shows the bidding rules used by the partnership."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem (10240, 11));
      displayItems.addElement (new DisplayItem ("Left clicking on the name of the rules allows you to select which set of rules "));
      displayItems.addElement (new DisplayItem ("you want a partnership to use. (Of course, the game only comes with one set of bidding "));
      displayItems.addElement (new DisplayItem ("rules. However, you can create your own set of rules or modify the rules that come with "));
      displayItems.addElement (new DisplayItem ("the game.) Right clicking on the name of the rules edits the rules in the game's built-in "));
      displayItems.addElement (new DisplayItem ("rules editor."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem (20480, 2, 11));
      displayItems.addElement (new DisplayItem (1, 3, 11, "Config", 86));
      displayItems.addElement (new DisplayItem (" - Sets the configuration of the bidding rules, if the rules define configurations."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem (10240, 11));
      displayItems.addElement (new DisplayItem ("A configuration specifies the options that a set of rules provides. For instance, "));
      displayItems.addElement (new DisplayItem ("if a set of rules contains Standard American bidding rules, then the configuration "));
      displayItems.addElement (new DisplayItem ("would provide some or all of the options listed on a Standard American Yellow Card."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem (20480, 2, 11));
      displayItems.addElement (new DisplayItem (1, 3, 12, "Play", 86));
      displayItems.addElement (new DisplayItem ("   - Sets the playing rules used by the partnership."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem (10240, 11));
      displayItems.addElement (new DisplayItem ("Left clicking on the name of the rules allows you to select which set of rules "));
      displayItems.addElement (new DisplayItem ("you want a partnership to use. (Of course, the game only comes with one set of playing "));
      displayItems.addElement (new DisplayItem ("rules. However, you can create your own set of rules or modify the rules that come with "));
      displayItems.addElement (new DisplayItem ("the game.) Right clicking on the name of the rules edits the rules in the game's built-in "));
      displayItems.addElement (new DisplayItem ("rules editor."));
      displayItems.addElement (new DisplayItem ("\n"));

      return displayItems;
   }

   /**
    * Builds the game panel page. Unlike the other page builders, it reads no game or configuration
    * state, so its text is the same every time. Its entries use panel number 4 with item numbers
    * 2, 3 and 4, and the literal 18 for both layout forms.
    */
   public static void addGamePanelHelp (HelpContext helpContext, Vector<DisplayItem> displayItems)
   {
      addPageHeader ("Game Panel", helpContext, displayItems);

      displayItems.addElement (new DisplayItem (10240, 0));
      displayItems.addElement (new DisplayItem ("\n"));
      displayItems.addElement (new DisplayItem ("The "));
      displayItems.addElement (new DisplayItem (1, 4, 1, "Game Panel", 86));
      displayItems.addElement (new DisplayItem (" shows the seat name of the dealer, the contract (after the bidding "));
      displayItems.addElement (new DisplayItem ("has completed), and the vulnerability of each partnership."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem (20480, 2, 18));
      displayItems.addElement (new DisplayItem (1, 4, 2, "Dealer", 86));
      // The labels are padded to thirteen characters: "Dealer" is six plus seven spaces,
      // "Contract" eight plus five, and "Vulnerability" is thirteen with no padding.
      displayItems.addElement (new DisplayItem ("       "));
      displayItems.addElement (new DisplayItem (" - Shows the seat name of the dealer of the current deal."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem (1, 4, 3, "Contract", 86));
      displayItems.addElement (new DisplayItem ("     "));
      displayItems.addElement (new DisplayItem (" - Shows the contract after the bidding has completed."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      displayItems.addElement (new DisplayItem (1, 4, 4, "Vulnerability", 86));
      displayItems.addElement (new DisplayItem (" - Shows the vulnerablilty of each partnership. "));
      displayItems.addElement (new DisplayItem ("Left click the current value to change the vulnerablilty of a partnership."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      // The closing paragraph uses the two-argument layout form with the same 18, after the three
      // entries that share a single three-argument layout item.
      displayItems.addElement (new DisplayItem (10240, 18));
      displayItems.addElement (new DisplayItem ("The vulnerablility of each partnership is saved with the deal "));
      displayItems.addElement (new DisplayItem ("when you save a deal to file. When you load a deal from a file, "));
      displayItems.addElement (new DisplayItem ("each partnership's vulnerablility will be set to the value saved in the deal file."));
      displayItems.addElement (new DisplayItem ("\n"));
   }

   /**
    * Builds the bids panel page, which is also fixed text. Its panel item is numbered 5, matching
    * the Bids Panel entry on the main screen.
    */
   public static void addBidsPanelHelp (HelpContext helpContext, Vector<DisplayItem> displayItems)
   {
      addPageHeader ("Bids Panel", helpContext, displayItems);

      displayItems.addElement (new DisplayItem (10240, 0));
      displayItems.addElement (new DisplayItem ("\n"));
      displayItems.addElement (new DisplayItem ("The "));
      displayItems.addElement (new DisplayItem (1, 5, 1, "Bids Panel", 86));
      displayItems.addElement (new DisplayItem (" lists the bids as they are made."));
      displayItems.addElement (new DisplayItem ("\n\n"));
      // The window title uses the same text and numeric argument as the bidding review entry on
      // the control panel page.
      displayItems.addElement (new DisplayItem ("Left clicking a bid will pop up a "));
      displayItems.addElement (new DisplayItem ("Review Bidding", 320));
      displayItems.addElement (new DisplayItem (" window containing an analysis of the bid."));
      displayItems.addElement (new DisplayItem ("\n"));
   }

   // Appends the name of the current highlight style, drawn in that style
   private static void appendHighlightStyleText (Vector<DisplayItem> displayItems)
   {
      // The colour name and the bold setting both come from the configuration. When bold is "yes",
      // the appended text adds "italics" and is passed a different numeric argument from the plain
      // branch's one for the same colour.
      String color     = BridgeGameLauncher.configuration.colorName;
      String isItalics = BridgeGameLauncher.configuration.boldEnabled;

      // In the bold branch, yellow has its own test and any unmatched colour gives "bold italics".
      // In the plain branch there is no yellow test, so any colour other than blue, green, cream
      // or purple gives "yellow". Both branches compare against string literals.
      if (BridgeGameLauncher.configuration.boldEnabled == "yes")
      {
         if (color == "blue")
            displayItems.addElement (new DisplayItem ("blue italics", 483));
         else if (color =="green")
            displayItems.addElement (new DisplayItem ("green italics", 484));
         else if (color =="cream") 
            displayItems.addElement (new DisplayItem ("cream italics", 485));
         else if (color =="purple")
            displayItems.addElement (new DisplayItem ("purple italics", 487));
         else if (color =="yellow")
            displayItems.addElement (new DisplayItem ("yellow italics", 486));
         else
            displayItems.addElement (new DisplayItem ("bold italics", 480));
      }
      else
      {
         // For example, the colour "green" with bold off appends "green" with one numeric
         // argument; with bold on it appends "green italics" with another.
         if (color =="blue")
            displayItems.addElement (new DisplayItem ("blue", 323));
         else if (color =="green")
            displayItems.addElement (new DisplayItem ("green", 324));
         else if (color =="cream")
            displayItems.addElement (new DisplayItem ("cream", 325));
         else if (color =="purple")
            displayItems.addElement (new DisplayItem ("purple", 327));
         else
         	displayItems.addElement (new DisplayItem ("yellow", 326));
      }
   }
}
