import java.util.Vector;

/**
* Methods to display pre-formatted help information.
* <p>Each method adds DisplayItems to a vector.
*/
public class GameHelpText extends HelpPage {

/**
* Get pre-formatted help on how to play the game.
*/
public static void addPlayHelp(HelpContext hc, Vector<DisplayItem> items) {
	// bidding and playFinished are read once from the game table; at most one of them is true, and
	// when both are false the page describes card play.
	boolean playFinished, bidding;
	String cardVisName;
	BridgePlayer pl;
	String plName;
	String plSide;
	// plIndex is passed as the third argument of the Player Panel items, pointing them at the
	// acting player's panel.
	int plIndex;

	// addTitle comes from HelpPage and puts the heading first, before any text items.
	addTitle("How do I play the game?",hc,items);

	// The bottom player's name is taken from the configuration and used twice in the opening
	// paragraph.
	String bottomPlayer = BridgeGameLauncher.configuration.bottomCards;
	
	// what does card visibility mean?
	if(BridgeGameLauncher.configuration.otherPlayersCards == "show")
		cardVisName = "shown";
	else if(BridgeGameLauncher.configuration.otherPlayersCards == "hide")
		cardVisName = "hidden";
	else 
		cardVisName = "inferred";
	
	// explain why fewer than 4 hands shown
	items.addElement(new DisplayItem(
	10240,0));
	// cardVisName, chosen just above, is "inferred" for any otherPlayersCards value that matches
	// neither "show" nor "hide" in those comparisons.
	items.addElement(new DisplayItem("The player at the bottom of the screen, " + bottomPlayer));
	items.addElement(new DisplayItem(", represents you playing the game. "));
	items.addElement(new DisplayItem("This player always has their cards shown. "));
	items.addElement(new DisplayItem("The cards held by the other players may be shown, hidden, or inferred. "));
	items.addElement(new DisplayItem("They are currently being " + cardVisName + ". "));

	items.addElement(new DisplayItem("Of course, dummy's cards are always shown, after the opening lead. "));
	items.addElement(new DisplayItem("(In the event " + bottomPlayer + " becomes dummy, "));
	// The partner is turned into text by string concatenation, so the wording depends on that
	// player's toString.
	items.addElement(new DisplayItem(BridgeGameLauncher.gameTable.getBottomPlayer().getPartner() + "'s cards are shown.)"));
	items.addElement(new DisplayItem("\n\n"));

	// explain info window
	items.addElement(new DisplayItem("The game has a pop-up called the "));
	// Same five-argument DisplayItem form as the Control Panel, Player Panel and Bids Panel
	// references below, with the shown label in fourth place.
	items.addElement(new DisplayItem(1,6,
		1,"Info Window",86));
	items.addElement(new DisplayItem(", which displays the progress of the bidding and play. "));
	items.addElement(new DisplayItem("During bidding, the Info Window " ));
	items.addElement(new DisplayItem("displays the information passed between partners by each bid. "));
	items.addElement(new DisplayItem("During play, it displays the cards played. "));

	// tell how to show info window and its contents, if not shown
	if(BridgeGameLauncher.configuration.infoWindowShown) {
		// Three flags give eight branches, and each one names only the menu items still needed.
		// With the window shown and both bidding and play shown, only this sentence is added.
		items.addElement(new DisplayItem("It is currently being shown."));
		if(!BridgeGameLauncher.configuration.biddingShown) {
			if(!BridgeGameLauncher.configuration.playShown) {
				items.addElement(new DisplayItem(" However, it is not showing either the bidding, "));
				items.addElement(new DisplayItem("or, the play of the cards. "));
				items.addElement(new DisplayItem("To show them, select "));
				// Menu entries use the two-argument form with 320, the same form used for every
				// menu name on this page.
				items.addElement(new DisplayItem("Info Window",320));
				items.addElement(new DisplayItem(" in the menu bar, then select "));
				items.addElement(new DisplayItem("Show Bidding",320));
				items.addElement(new DisplayItem(" and "));
				items.addElement(new DisplayItem("Show Play",320));
				items.addElement(new DisplayItem(" from the pull-down menu."));
			}
			else {
				items.addElement(new DisplayItem(" However, it is not showing the bidding. "));
				items.addElement(new DisplayItem("To show the bidding, select "));
				items.addElement(new DisplayItem("Info Window",320));
				items.addElement(new DisplayItem(" in the menu bar, then select "));
				items.addElement(new DisplayItem("Show Bidding",320));
				items.addElement(new DisplayItem(" from the pull-down menu."));
			}
		}
		else {
			if(!BridgeGameLauncher.configuration.playShown) {
				items.addElement(new DisplayItem(" However, it is not showing the play of the cards. "));
				items.addElement(new DisplayItem("To show the play, select "));
				items.addElement(new DisplayItem("Info Window",320));
				items.addElement(new DisplayItem(" in the menu bar, then select "));
				items.addElement(new DisplayItem("Show Play",320));
				items.addElement(new DisplayItem(" from the pull-down menu."));
			}
		}
	}
	else {
		// When the window is hidden, every branch below adds "Show Info Window" as well. If
		// bidding and play are both already shown, that is the only entry named.
		items.addElement(new DisplayItem("It is currently hidden. "));
		if(!BridgeGameLauncher.configuration.biddingShown) {
			if(!BridgeGameLauncher.configuration.playShown) {
				items.addElement(new DisplayItem(" Also, even if the window is shown, it is not displaying "));
				items.addElement(new DisplayItem("either the bidding or the play of the cards. "));
				items.addElement(new DisplayItem("To show them, select "));
				items.addElement(new DisplayItem("Info Window",320));
				items.addElement(new DisplayItem(" in the menu bar, then select "));
				items.addElement(new DisplayItem("Show Info Window",320));
				items.addElement(new DisplayItem(", "));
				items.addElement(new DisplayItem("Show Bidding",320));
				items.addElement(new DisplayItem(", and "));
				items.addElement(new DisplayItem("Show Play",320));
				items.addElement(new DisplayItem(" from the pull-down menu."));
			}
			else {
				items.addElement(new DisplayItem(" Also, even if the window is shown, it is not displaying "));
				items.addElement(new DisplayItem("the bidding. "));
				items.addElement(new DisplayItem("To show them, select "));
				items.addElement(new DisplayItem("Info Window",320));
				items.addElement(new DisplayItem(" in the menu bar, then select "));
				items.addElement(new DisplayItem("Show Info Window",320));
				items.addElement(new DisplayItem(" and "));
				items.addElement(new DisplayItem("Show Bidding",320));
				items.addElement(new DisplayItem(" from the pull-down menu."));
			}
		}
		else {
			if(!BridgeGameLauncher.configuration.playShown) {
				items.addElement(new DisplayItem(" Also, even if the window is shown, it is not displaying "));
				items.addElement(new DisplayItem("the play of the cards. "));
				items.addElement(new DisplayItem("To show them, select "));
				items.addElement(new DisplayItem("Info Window",320));
				items.addElement(new DisplayItem(" in the menu bar, then select "));
				items.addElement(new DisplayItem("Show Info Window",320));
				items.addElement(new DisplayItem(" and "));
				items.addElement(new DisplayItem("Show Play",320));
				items.addElement(new DisplayItem(" from the pull-down menu."));
			}
			else {
				items.addElement(new DisplayItem("To show the window, select "));
				items.addElement(new DisplayItem("Info Window",320));
				items.addElement(new DisplayItem(" in the menu bar, then select "));
				items.addElement(new DisplayItem("Show Info Window",320));
				items.addElement(new DisplayItem(" from the pull-down menu."));
			}
		}
	}
	// Blank line ending the Info Window paragraph; each paragraph on this page ends with "\n\n".
	items.addElement(new DisplayItem("\n\n"));

	// tell what to do next
	bidding = BridgeGameLauncher.gameTable.isBidding();
	// isPlayFinished is only consulted when not bidding, so a finished game is never reported
	// during the auction.
	playFinished = !bidding &&
		BridgeGameLauncher.gameTable.isPlayFinished();
	// pl = who is to act
	// if bidding, use current bidder
	if(bidding)
		pl = BridgeGameLauncher.gameTable.getCurrentBidder();
	// if playing, use current player
	else if(!BridgeGameLauncher.gameTable.isPlayFinished() )
		pl = BridgeGameLauncher.gameTable.getCurrentPlayer();
	// if play finished, use Bottom player
	else
		pl = BridgeGameLauncher.gameTable.getBottomPlayer();
	// Falls back to the bottom player when the table reports no current bidder or player, so pl is
	// not null at the getName call below.
	if(pl == null)
		pl = BridgeGameLauncher.gameTable.getBottomPlayer();
	// The name decides both the side and the panel index. For example, "East" gives plSide "E/W"
	// and plIndex 4, while any name other than North, South or East gives plIndex 6.
	plName = pl.getName();
	// Only North and South map to "N/S"; every other name is treated as "E/W".
	if(plName == "North" || plName == "South")
		plSide = "N/S";
	else
		plSide = "E/W";

	// index of player panel whose name to click on
	if(plName == "North")
		plIndex = 3;
	else if(plName == "South")
		plIndex = 5;
	else if(plName == "East")
		plIndex = 4;
	else
		plIndex = 6;

	// Three cases, tested in order: play finished, bidding, then card play. Each case tells the
	// user how to continue.
	if(playFinished) {
		items.addElement(new DisplayItem("Bidding and play are finished. "));
		items.addElement(new DisplayItem("To replay and/or rebid this deal, click on the "));
		items.addElement(new DisplayItem(
			1,1,2,
			"Back to Start Arrow",86));
		items.addElement(new DisplayItem(" in the Control Panel. "));
		items.addElement(new DisplayItem("To deal new, random hands, click on "));
		items.addElement(new DisplayItem(
			1,1,10,
			"Deal new hands",86));
		items.addElement(new DisplayItem("."));
		
	}
	// is bidding
	else if(bidding) {
		items.addElement(new DisplayItem("It is " + plName + "'s turn to bid. " + 
			"You can let " + plName + " bid using "));
		items.addElement(new DisplayItem("the set of rules specified for " + plSide + " in the Ruleset Panel, "));
		items.addElement(new DisplayItem("or, you can manually bid for " + plName + ". "));

		items.addElement(new DisplayItem("To let " + plName + " bid, left click "));
		// The label is read from the menu panel at build time, so the text matches whatever the
		// action control currently shows.
		items.addElement(new DisplayItem(
			1,1,4,
			BridgeGameLauncher.menuPanel.getCurrentActionLabel(),86));
		items.addElement(new DisplayItem(" in the Control Panel. "));

		items.addElement(new DisplayItem("To bid manually, left click "));
		items.addElement(new DisplayItem(
			1,1,7,
			"Manual bid",86));
		items.addElement(new DisplayItem(" in the Control Panel. "));
		// Manual bidding is described as a pop-up window, unlike manual play, which is done by
		// clicking cards.
		items.addElement(new DisplayItem("This will pop up a small window for you to select " + plName + "'s bid."));
	}
	// is play
	else {
		items.addElement(new DisplayItem("It is " + plName + "'s turn to play. " + 
			"You can let " + plName + " choose their card using "));
		items.addElement(new DisplayItem("the set of rules specified for " + plSide + " in the Ruleset Panel, "));
		items.addElement(new DisplayItem("or, you can manually play for them. "));

		items.addElement(new DisplayItem("To let " + plName + " play, left click "));
		items.addElement(new DisplayItem(
			1,1,4,
			BridgeGameLauncher.menuPanel.getCurrentActionLabel(),86));
		items.addElement(new DisplayItem(" in the Control Panel. "));

		items.addElement(new DisplayItem("To play " + plName + "'s card manually, " +
			"click on the card you wish to play "));
		items.addElement(new DisplayItem("in " + plName + "'s "));
		// plIndex points this link at the acting player's own panel.
		items.addElement(new DisplayItem(1,2,plIndex,
			"Player Panel",86));
		items.addElement(new DisplayItem("."));

	}
	items.addElement(new DisplayItem("\n\n"));

	// if finished bidding and play, get all data about bids
	if(playFinished) {
		// After a finished game only the Bids Panel hint is given. The player-specific notes in
		// the else branch need someone still to act.
		items.addElement(new DisplayItem("To see additional information about an individual bid, " + 
			"click on the bid in the "));
		items.addElement(new DisplayItem(1,5,
		1,"Bids Panel",86));
		items.addElement(new DisplayItem("."));
	}
	// if not finished still others to play, instruct about displaying player overview
	else {
		if(bidding) {
			// During bidding, card play has not started yet, so the manual-play instructions are
			// given here as a note.
			items.addElement(new DisplayItem("Note: During card play, you can play " + plName + 
				"'s card manually, " +
			"by clicking on the card you wish to play "));
			items.addElement(new DisplayItem("in " + plName + "'s "));
			items.addElement(new DisplayItem(1,2,plIndex,
				"Player Panel",86));
			items.addElement(new DisplayItem(". You can manually bid and play " +
			"for players other than the player at the bottom, "));
			items.addElement(new DisplayItem("if their cards are being shown."));
		}
		else {
			items.addElement(new DisplayItem("Note: You can manually bid and play " +
			"for players other than the player at the bottom, "));
			items.addElement(new DisplayItem("if their cards are being shown."));
		}
		items.addElement(new DisplayItem("\n\n"));
		items.addElement(new DisplayItem("To see the "));
		items.addElement(new DisplayItem(141,"information",hc.getLink(141)));
		items.addElement(new DisplayItem(" on which " + plName + " bases their bid or play, " + 
			"click on "));
		// The player's own name is the clickable label here, with the same panel index used for
		// the Player Panel links.
		items.addElement(new DisplayItem(1,2,plIndex,
			plName,86));
		items.addElement(new DisplayItem(" in the Player Panel. "));
		items.addElement(new DisplayItem("To see additional information about an individual bid, " + 
			"click on the bid in the "));
		items.addElement(new DisplayItem(1,5,
			1,"Bids Panel",86));
		items.addElement(new DisplayItem("."));
	}
	// This blank line closes whichever branch of the next-steps section ran.
	items.addElement(new DisplayItem("\n\n"));

	// how to show cards
	items.addElement(new DisplayItem("The cards held by the other players are currently being " +
		cardVisName + ". " ));
	items.addElement(new DisplayItem("You change this by left clicking on the current \"Other players' cards:\" value, "));
	// The current otherPlayersCards value itself is the label, matching the value the user is told
	// to click in the Ruleset Panel.
	items.addElement(new DisplayItem(
		1,3,
		3,
		BridgeGameLauncher.configuration.otherPlayersCards,
		86));
 	items.addElement(new DisplayItem(", in the Ruleset Panel."));
	items.addElement(new DisplayItem("\n\n"));

	// what showing them does and how they affect play
	items.addElement(new DisplayItem("When the cards are being shown, " + 
		"it is easier to study a deal. "));
	// The three modes (shown, inferred, hidden) are described in a fixed order, whatever the
	// current setting is.
	items.addElement(new DisplayItem("You can see all of the information for every player. " +
		"You can see why they bid as they do, "));
	items.addElement(new DisplayItem("and, why they play as they do. "));
	items.addElement(new DisplayItem("When the cards are being inferred, " + 
		"you can practice deals with just a little help. "));
	items.addElement(new DisplayItem("That is, you can see the meaning of the other players' " + 
		"bids in terms of suit holdings. "));
	items.addElement(new DisplayItem("When the cards are being hidden, " + 
		"you can practice deals as in normal play."));
	items.addElement(new DisplayItem("\n\n"));

	// next steps
	items.addElement(new DisplayItem(
		"The help section on the "));
	// Cross-reference to the Main Screen help page; hc supplies the link target for id 31.
	items.addElement(new DisplayItem(31,"Main Screen",hc.getLink(31)));
	items.addElement(new DisplayItem(" describes the function of all of the controls " +
		"on the main screen. "));
	items.addElement(new DisplayItem("After you have watched " +
		"the players bidding and playing through several deals, "));
	items.addElement(new DisplayItem("try tracing the rules as the game makes the player's bid " +
		"or play. "));
	// Points to the tutorial by menu path, as plain quoted text rather than a link item.
	items.addElement(new DisplayItem("Select \"Tutorials\" in the menu bar, " + 
		"then select "));
	items.addElement(new DisplayItem("\"Editing a set of rules\"."));
	// A single trailing newline ends the page, unlike the double newlines between paragraphs.
	items.addElement(new DisplayItem("\n"));
}

// end of GameHelpText
}
