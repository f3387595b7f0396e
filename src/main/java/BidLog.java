/*
 * Builds the lines shown when explaining a bid choice: a marker item, a sentence naming the bidder
 * and the first bid under consideration, and then one question line for each remaining bid.
 */
import java.util.Vector;

public class BidLog implements ActivationHandler, Describable, TeachConstants {
	/**
	 * adds display lines describing the bids being considered
	 */
	public static void appendBidConsideration(Vector<DisplayItem> displayItemv, AuctionState bidHistory, boolean
	  isBridge) {
	  displayItemv.addElement(new DisplayItem(10240, 0));
	  String s = StringUtil2.capitalize(bidHistory.bidder.getName()) + " " +
	    bidHistory.bidder.getVerb() + " considering the bid " + bidHistory.bids.elementAt(0).toString() + ".";
	  displayItemv.addElement(new DisplayItem(s + "\n"));
	  // The loop starts at 1 because bid 0 already appears in the sentence above.
	  for (int i = 1; i < bidHistory.bids.size(); ++i) {
	    s = StringUtil2.capitalize(bidHistory.bids.elementAt(i).toString()) + "?";
	    displayItemv.addElement(new DisplayItem(s + "\n"));
	  }
	}

}
