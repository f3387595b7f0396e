import java.util.Vector;

/**
 * A BidTableBuilder object is the class responsible for compiling and building a bidding table.
 */
public class BidTableBuilder implements Explainable, Describable {
	/**
	 * Answers must exist before ordering, since assignOrders only numbers answers already in
	 * question.answers.
	 */
	public static void build(BidQuestion question, AuctionState state) {
		fillAnswers(question, state);
		assignOrders(question);
	}
	
	/**
	 * Build the bidding table from the rules of the given node.
	 * @param question BidQuestion - node which we are building the table from
	 * @param state AuctionState - supplies the session options and collects the comment lines
	 */
	public static void fillAnswers(BidQuestion question, AuctionState state) {
		Bid2 bid;
		String id;
		String call;
		String suitInfo;
		String description;
		Assessments copy;
		boolean showIt;
		// Stays nonzero until the first visible bid rule is processed; comment rules after that
		// point are ignored.
		int beforeBids = 1; //comments are only taken until the first shown bid rule
		boolean lastFixed = false;

		for(int index = 0; index < question.items.size(); index++) {
			copy = (Assessments) question.items.elementAt(index);
			if(copy.isBidding() && ! copy.isHidden()) {
				BidText bidText = (BidText) copy.content();
				call = bidText.bid.getName();
				id = bidText.bid.getType();
				suitInfo = bidText.bid.getSuitInfo().getKey();
				description = bidText.describe(state.sessionOptions);
				showIt = false;
				// "best level" and "step bid" rules are shown whether or not the auction allows
				// them.
				if(call.equalsIgnoreCase("best level")) //$NON-NLS-1$
					showIt = true;
				else if(id.equalsIgnoreCase("step bid")) //$NON-NLS-1$
					showIt = true;
				else if(StringUtil2.contains(call, callNames)) {
					if(bidText.isForced()) //forced bids are always shown
						showIt = true;
					else { //only take new bids that are possible at this point
						// The text between the first "(" and the next ")" is split into parts 1
						// and 2, which become the call and suit of a probe bid. Without both
						// parentheses the rule stays hidden.
						int loc1 = description.indexOf("("); //$NON-NLS-1$
						if(loc1 > -1) {
							String tempStr = description.substring(loc1 + 1);
							int loc2 = tempStr.indexOf(")"); //$NON-NLS-1$
							if(loc2 > -1) { //found comment containing called suit
								tempStr = tempStr.substring(0, loc2);
								SuitCall fakeBid = new SuitCall(null, StringUtil2.getPart(tempStr, 1), StringUtil2.getPart(tempStr, 2), false, false);
								showIt = BridgeGameLauncher.gameTable.isPossible(fakeBid);
							}
						}
					}
				}
				else {
					bid = null;
					if(StringUtil.isCall(id)) {
						if(StringUtil.isSuit(id))
							bid = new SuitCall(null, call, id, false, false);
						if(id.equalsIgnoreCase("Notrump")) //$NON-NLS-1$
							bid = new NotrumpBid(null, call, false, false);
						if(id.equalsIgnoreCase("pass")) //$NON-NLS-1$
							bid = new PassBid(null, false, false); 
						if(id.equalsIgnoreCase("double")) //$NON-NLS-1$
							bid = new DoubleBid(null, false, false);
						if(id.equalsIgnoreCase("redouble")) //$NON-NLS-1$
							bid = new RedoubleBid(null, false, false);
					}
					else {
						// Ids that are not calls are probed as a Spades bid at the given call.
						bid = new SuitCall(null, call, "Spades", false, false); //$NON-NLS-1$
					}
					showIt = BridgeGameLauncher.gameTable.isPossible(bid);
				}
				if(showIt) {
					//add new rule to answer's list rules
					for(int e = 0; e < question.answers.size(); e++) {
						// Answers are matched by suit key, ignoring case. showIt is reused here to
						// mean "no matching answer yet", so a new answer is appended only when no
						// key matches.
						if(suitInfo.equalsIgnoreCase(question.answers.elementAt(e).toString())) {
							BidAnswer answer = question.answers.elementAt(e);
							answer.items.addElement(copy);
							showIt = false;
							break;
						}
					}
					//add new answer to the bidding table
					if(showIt)
						question.answers.addElement(new BidAnswer(suitInfo, description, bidText.isForced(), copy));
				}
				// Any visible bid rule ends comment collection, even one that is not shown.
				beforeBids = 0;
			}
			else if(copy.isComment() && beforeBids != 0) {
				// No separator goes before the first line. A fixed comment is followed by one
				// newline, any other comment by two.
				if(state.lines.size() > 0) {
					if(lastFixed)
						state.lines.addElement(new DisplayItem("\n")); //$NON-NLS-1$
					else
						state.lines.addElement(new DisplayItem("\n\n")); //$NON-NLS-1$
				}
				CommentRule comment = (CommentRule) copy.content();
				comment.setCards(state.lines);
				lastFixed = comment.isFixed();
			}
		}
	}
	/** 
	 * numbers the answers in the order their suits first appear among the answered bid rules.
	 * @param question BidQuestion
	 */
	private static void assignOrders(BidQuestion question) {
		String call;
		int index;
		Assessments copy;
		BidAnswer answer;
		Vector<String> calls = new Vector<String>();
		
		for(int kx = 0; kx < question.items.size(); kx++) {
			copy = (Assessments) question.items.elementAt(kx);
			// Only answered bid rules count. Orders are 1-based by first appearance: keys H, S, H
			// give H=1 and S=2. Answers whose key never appears keep their previous order.
			if(copy.isBidding() && copy.isAnswered()) {
				call = ((BidText) copy.content()).bid.getSuitInfo().getKey();
				if(! calls.contains(call))
					calls.addElement(call);
			}
		}
		for(int kx = 0; kx < calls.size(); kx++) {
			call = calls.elementAt(kx);
			for(index = 0; index < question.answers.size(); index++) {
				answer = question.answers.elementAt(index);
				if(answer.toString().equalsIgnoreCase(call)) {
					answer.order = kx + 1;
				}
			}
		}
	}
		
}
