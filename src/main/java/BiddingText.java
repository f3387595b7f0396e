import java.util.Vector;

/**
* Methods that add bidding-related text to a vector of DisplayItems, 
* for display in the quiz dialog.
* <p>This class also adds link items.
*
* @see DisplayItem
*/
public class BiddingText implements Confirmable, Describable,TeachConstants {


/**
* Add a description of the player and of the auction so far.
*/
public static void describeAuction(AuctionState qs, Vector<DisplayItem> items) {
	int bidCount;
	String result;
	Vector bidLines;
	String dealer, opener;
	BridgePlayer dealerPlayer, openerPlayer;

	// Heading joins the player's capitalized self name, symbol and toString(), ending in ". ".
	String heading = StringUtil2.capitalizeFirst(
			qs.player.getSelfName()) + " " +
		qs.player.getSelfSymbol() + " " +
		qs.player.toString() + ". ";
	items.addElement(new DisplayItem(10240,0));
	items.addElement(new DisplayItem(heading));

	// get preliminary parts of bidding
	bidLines = BridgeGameLauncher.gameTable.getBidLines(null);
	dealerPlayer = BridgeGameLauncher.gameTable.getDealer();
	dealer = StringUtil2.capitalizeFirst(qs.player.relativeNameFull(dealerPlayer) );
	openerPlayer = (BridgePlayer) BridgeGameLauncher.gameTable.getOpener(null);
	opener = openerPlayer !=
		null ? qs.player.relativeNameFull(openerPlayer) : null;
	// bidCount indexes ORDINAL_NAMES below, so it must stay below that array's length.
	bidCount = qs.player.bidCount();

	// describe the dealer, the opener and the bidding so far
	if(bidLines.size() > 0 ) {
		// Three wordings: no opener yet, dealer also opened (players compared by reference), or
		// dealer and opener differ. With no bid lines at all, the "first bid" sentence is used
		// instead.
		if(opener == null)
			result = "This is " + qs.player.getPossessive() + " " + 
				ORDINAL_NAMES[bidCount] + ". " +
				dealer + " dealt and the bidding has gone:";
		else if (openerPlayer == dealerPlayer)
			result = "This is " + qs.player.getPossessive() + " " +  
				ORDINAL_NAMES[bidCount] + ". " +
				dealer + " dealt and opened, and the bidding has gone:";
			else
				result = "This is " + qs.player.getPossessive() + " " + 
				ORDINAL_NAMES[bidCount] + ". " +
				dealer + " dealt, " + opener + " opened, " + 
				"and the bidding has gone:";
	}
	else
		result = dealer + " dealt. " +
			"This is " + qs.player.getPossessive() + " first bid.";
	// The trailing newline keeps the next text or the bid list off this sentence's line.
	items.addElement(new DisplayItem(result + "\n"));

	// list the bidding so far
	if(bidLines.size() > 0 ) {
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem(
			10240,2));
		// Because the last line has no newline, later sections add their own leading "\n", as the
		// link methods below do.
		for(int i=0; i < bidLines.size(); i++) {
			// last one not followed by carriage return
			if(i == bidLines.size() - 1)
				items.addElement(new DisplayItem((String) bidLines.elementAt(i)));
			else
				items.addElement(new DisplayItem( (String) bidLines.elementAt(i) + "\n"));
		}
	}
}

/**
* Get a description of what our partner has shown in clear text for the quiz dialog.
* <p>During bidding.
*/
public static void describePartnerBids(AuctionState qs, Vector<DisplayItem> items) {
	int partnerBidCount;
	BridgePlayer partner;
	Bid2 parBid = null;

	// Partner bids are fetched by a 1-based index, from 1 up to partnerBidCount inclusive.
	partner = qs.player.getPartner();
	partnerBidCount = partner.bidCount();
	// no bids, "partner has not bid" 
	if(partnerBidCount == 0) {
		items.addElement(new DisplayItem(10240,0));
		items.addElement(new DisplayItem(StringUtil2.capitalizeFirst(qs.player.getPossessive()) + 
			" partner has not bid."));
	}
	else {
		// get all existing partner bids from start
		for(int i=1; i<= partnerBidCount; i++) {
			// get the ith bid
			parBid = partner.placeBid(true,i,true,null);
			BidDescriptions.describeBidMeaning(parBid,items);
		}
		// After the loop, parBid is partner's latest bid. The hand summary is added only when
		// partner has bid more than once. The partnership summary is added for any bid count above
		// zero.
		if(partnerBidCount > 1) BidDescriptions.describeHand(parBid,items);
		BidDescriptions.describePartnership(parBid,items);
	}
}

/**
* Get a description of what we have, in clear text for the quiz dialog.
* <p>During bidding.
*/
public static void describeHandPattern(AuctionState qs, Vector<DisplayItem> items) {
	String result = StringUtil2.capitalizeFirst(
			qs.player.getSelfName()) + " " +
		qs.player.getHandVerb() + " a " + 
		qs.player.getSettingValue("pattern") + " hand:\n";
	items.addElement(new DisplayItem(10240,0));
	items.addElement(new DisplayItem(result));
	items.addElement(new DisplayItem(10240,2));
	StringUtil.addHoldingLines(qs.player.getBidState(),items);
}

/**
* Get the latest bid in clear text for the quiz dialog,
* followed by the descriptions of the shown bid entries.
*/
public static void describeBid(QuizState qState, AuctionState qs, Vector<DisplayItem> items) {
	String bidText;


	bidText = qState.getBidText();
	if(bidText != "") {
		items.addElement(new DisplayItem(10240,0));
		String result = StringUtil2.capitalizeFirst(qs.player.getSelfName()) + " " +
			qs.player.getSelfSymbol();
		if(StringUtil2.indexOf("bid",bidText) > 0 )
			result += " making " + bidText + ".";
		else
			result += " bidding " + bidText + ".";
		items.addElement(new DisplayItem(result));
	}

	// Shown entries are counted first so that the last one can be recognised and left without a
	// trailing newline.
	int shownCount = 0;
	for(int i = 0; i < qs.bids.size() ; i++) {
		if(((BidEntry)qs.bids.elementAt(i)).isShown)
			shownCount++;
	}
	if(shownCount > 0) {
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem(10240,2));
		int shownIndex = 0;
		for(int i = 0; i < qs.bids.size() ; i++) {
			BidEntry bid = (BidEntry) qs.bids.elementAt(i);
			if(bid.isShown) {
				shownIndex++;
				String entry = bid.describe(qs.player);
				// last one not followed by carriage return
				if(shownCount == shownIndex)
					items.addElement(new DisplayItem(
						StringUtil2.capitalizeFirst(entry) + "."));
				else
					items.addElement(new DisplayItem(
						StringUtil2.capitalizeFirst(entry) + ".\n"));
			}
		}
	}
}

/**
* Add a link to show comments.
*/
public static void addShowCommentsLink(AuctionState qs, Vector<DisplayItem> items) {
 	// The leading newline is added only when items already exist, so a list that starts with the
 	// link does not open with a blank line.
 	if(items.size() != 0) items.addElement(new DisplayItem("\n"));
	items.addElement(new DisplayItem(40960,0));
        items.addElement(new DisplayItem("\n"));
        items.addElement(new DisplayItem("Show comments",4,new LinkAction(7)));
}

/**
* Add a link to show additional details.
*/
public static void addShowDetailsLink(AuctionState qs, Vector<DisplayItem> items) {
 	if(items.size() != 0) items.addElement(new DisplayItem("\n"));
	items.addElement(new DisplayItem(40960,0));
        items.addElement(new DisplayItem("\n"));
        items.addElement(new DisplayItem("Show additional details",4,new LinkAction(8)));
}

/**
* Add a link to leave or quit the Teacher.
*/
public static void addTeacherLink(AuctionState qs, boolean teacherOn, Vector<DisplayItem> items) {
 	if(items.size() != 0) items.addElement(new DisplayItem("\n"));
	items.addElement(new DisplayItem(40960,0));
        items.addElement(new DisplayItem("\n"));
	// Both labels use the same LinkAction; only the text depends on teacherOn.
	if(teacherOn)
		items.addElement(new DisplayItem("Leave the Teacher",4,new LinkAction(6)));
	else
		items.addElement(new DisplayItem("Quit the Teacher",4,new LinkAction(6)));
}

// end of BiddingText
}
