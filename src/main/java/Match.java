import java.awt.Frame;
import java.util.GregorianCalendar;
import java.util.Vector;

// match is specialized to deal with running sessions -- matches or batches -- for 2 sets of rules
public class Match extends AbstractBidHistory  {

	public Vector<MatchConfig> sessions = new Vector<MatchConfig>() ; // session configurations
	/**
	 * -1 means no session is selected; hasValidPair and the index checks below treat it as unset.
	 */
	public int firstIndex = -1 ; // index of the first session selected for comparison
	public int secondIndex = -1 ; // index of the second session selected for comparison
	private MatchConfig currentSession = null ; // most recently added session

	public Match(String matchName, long matchState) {
		super(matchName,matchState) ;
	}

	// has sessions
	public boolean hasSessions() {
		return sessions.size() > 0 ;
	}
	@Override
	public int getDefaultIndex() {
		// The default index equals the session count, the index the next added session would take.
		return sessions.size() ; // current number of match entries
	}
	public boolean anySessionFinished() {
		for (int i = 0 ; i < sessions.size() ; i++) 
			if (sessions.elementAt(i).isMatch())
				return true ;
		return false ;
	}
	public boolean hasValidPair() { // indicates a valid pair to compare is loaded
		if ((firstIndex == -1) || (secondIndex == -1))
			return false ;
		else
			return getSession(firstIndex).checkRulesLoaded(getSession(secondIndex)) ;
	}


	// checks that every deal has full deal text for both selected sessions
	public boolean allDealsPopulated() {
		for ( int i = 0 ; i < items.size() ; i++ ) {
			AuctionRecord setup = (AuctionRecord) items.elementAt(i) ;
			BidAndPlay session1 = setup.getCall(firstIndex) ;
			if (session1 == null)
				return false ;
			// A deal text shorter than 181 characters counts as not populated for that session.
			if (session1.dealText.length() < 181)
				return false ;
			else {
				BidAndPlay session2 = setup.getCall(secondIndex) ;
				if (session2 == null)
					return false ;
				else if (session2.dealText.length() < 181)
					return false ;
			}
		}
		return true ;
	}
	
	// create and select a new match or batch
	public void addSession(int kind, String name, int count, int boardsCount, int batchStart) {
		currentSession = new MatchConfig(kind,name, count,boardsCount,batchStart) ;
		sessions.addElement(currentSession) ;
		// Only kind 0 pads each deal with passes; the overload taking a MatchConfig pads for every
		// kind.
		if (kind == 0) 
			for (int i = 0 ; i < this.items.size() ; i++ ) {
				AuctionRecord setup = (AuctionRecord) items.elementAt(i) ;
				// Called after the add, so every deal gets a call slot for the new session too.
				setup.fillPasses(sessions.size()) ;
			}
	}
	
	public void addSession(MatchConfig session) {
		this.currentSession = session ; 
		sessions.addElement(currentSession) ;
		for (int i = 0 ; i < this.items.size() ; i++ ) {
			AuctionRecord setup = (AuctionRecord) items.elementAt(i) ;
			setup.fillPasses(sessions.size()) ;
		}
	}
	
	public void renameCurrentSession(String newName) {
		if (currentSession != null)
			currentSession.name = newName ;
	}

	// describe the session at the given index
	public String describeSession(int index, boolean includePath, boolean includeVersion) {
		if ((index == -1) || (index >= sessions.size()))
			return "Unknown session" ;
		else
			return sessions.elementAt(index).describe(includePath,includeVersion) ;
	}
	public MatchConfig getSession(int index) {
		if ((index == -1) || (index >= sessions.size()))
			return null ;
		else
			return sessions.elementAt(index) ;
	}
	public boolean isSessionDone(int index) {
		if ((index == -1) || (index >= sessions.size()))
			return false ;
		else
			return sessions.elementAt(index).isMatch() ;		
	}
	
	// indicates that the current (last) session record is done, by being a match 
	public boolean isLastSessionDone() {
		if (sessions.size() == 0)
			return false ;
		else
			return  (sessions.elementAt(sessions.size()-1)).isMatch() ;
	}

	// add a session, named by the current date when no name is given
	@Override
	public void setItemDetails(int category, String newBatchName, int batchSize, int totalCount, int boardsPerRound) {
		String batchName ;
		if ("".equals(newBatchName))
			batchName = "Batch " + DateUtil.formatShortDate(new GregorianCalendar()) ;
		else
			batchName = newBatchName ;
		this.addSession(category, batchName, batchSize, totalCount, boardsPerRound) ;
		// currentSession was just set by addSession, so the table is loaded into the new session.
		currentSession.loadFromTable() ;
	}

	// ======================================== setup of selection indexes ==============================================================
	public void updateSelection() {
		int size = sessions.size() ;
		if ((firstIndex != -1) && (secondIndex != -1) && (firstIndex < size) && (secondIndex < size))
			return ; // current selection still valid
		if (size == 0) {
			firstIndex = -1 ;
			secondIndex = -1 ;
		}
		else if (size == 1) {
			firstIndex = 0 ; // single batch selected
			secondIndex = -1 ;
		}
		else if ((size % 2 == 0) && (size >= 8)) { // large batch -- compare first half to second half
			firstIndex = 0 ;
			secondIndex = size / 2 ;
		}
		else { // medium batch -- compare 2 most recent batches
			firstIndex = size - 2 ;
			secondIndex = size - 1 ;
		}
	}
	
	public void selectLastSession() { // select the most recent session
		// With one session only the first index is set; otherwise the newest becomes the second.
		if (sessions.size() == 1)
			firstIndex = 0 ;
		else
			secondIndex = sessions.size() - 1 ;
		refreshDeals() ;
	}
	public void setFirstIndex(int index) {
		firstIndex = index ;
		refreshDeals() ;
	}
	public void setSecondIndex(int index) {
		secondIndex = index ;
		refreshDeals() ;
	}



	// =================================== match or batch list maintenance ==============================================================
	public void removeSession(int index) {
		// Each deal holds one call per session, so the same index is removed from every deal to
		// keep them aligned.
		sessions.removeElementAt(index) ;
		for (int i = 0 ; i < items.size() ; i++ ) {
			AuctionRecord setup = (AuctionRecord) items.elementAt(i) ;
			setup.removeCall(index) ;
		}
		// adjust result indexes if necessary
		if ((firstIndex != -1) && (firstIndex > index))
			firstIndex-- ;
		if ((secondIndex != -1) && (secondIndex > index))
			secondIndex-- ;
		// Example: first 2, second 3, remove 2; second drops to 2, so first steps back to 1.
		if (firstIndex == secondIndex) {
			if (sessions.size() < 2) {
				firstIndex = -1 ;
				secondIndex = -1 ;
			}
			else if (firstIndex > 0) {
				firstIndex-- ;
			}
			else {
				secondIndex++ ;
			}
		}
		refreshDeals() ;
		updateSelection() ;
	}
	public void clearSessions() {
		sessions.clear() ;
		for (int i = 0 ; i < items.size() ; i++ ) {
			AuctionRecord setup = (AuctionRecord) items.elementAt(i) ;
			setup.clearCalls() ;
		}
		// reset result indexes
		firstIndex = -1 ;
		secondIndex = -1 ;
		refreshDeals() ;
		updateSelection() ;
	}
	
	public void removeFirstSession() {
		if (sessions.size() > 0)
			sessions.removeElementAt(0) ;
		for (int i = 0 ; i < items.size() ; i++ ) {
			AuctionRecord setup = (AuctionRecord) items.elementAt(i) ;
			setup.removeFirstCall() ;
		}
		// adjust result indexes if necessary
		if (firstIndex > -1)
			firstIndex-- ;
		if (secondIndex > -1)
			secondIndex-- ;
		if ((firstIndex != -1) || (secondIndex != -1)) {
			if (firstIndex == -1) {
				firstIndex = 0 ;
				if (secondIndex == 0)
					secondIndex = 1 ;
			}
			else { // force second index up, if below
				if (secondIndex <= firstIndex)
					secondIndex = firstIndex+1 ;
			}
		}
		refreshDeals() ;
		updateSelection() ;
	}

	public void removeLastSession() {
		if (sessions.size() > 0)
			sessions.removeElementAt(sessions.size() - 1) ;
		for (int i = 0 ; i < items.size() ; i++ ) {
			AuctionRecord setup = (AuctionRecord) items.elementAt(i) ;
			setup.removeLastCall() ;
		}
		// adjust result indexes if necessary
		if (firstIndex == -1) { // only second index needs adjustment
			if (secondIndex != -1) {
				secondIndex-- ;
				if (secondIndex == -1)
					secondIndex = 0 ;
			}
		}
		else {
			firstIndex-- ;
			if (firstIndex == -1)
				firstIndex = 0 ;
			if (secondIndex != -1) {
				secondIndex-- ;
				if (secondIndex <= firstIndex)
					secondIndex = firstIndex+1 ;
			}
		}
		refreshDeals() ;
		updateSelection() ;
	}

	private void refreshDeals() {
		// Pushes the current pair, including -1 for an unset index, to every deal.
		for (int i = 0 ; i < items.size() ; i++ )
			((AuctionRecord) items.elementAt(i)).selectCallPair(firstIndex, secondIndex, false) ;			
	}


	// split a single match run session into two sessions, pairing consecutive deals and rotating the seats
	// of the second deal of each pair. If the split fails for any reason, the original sessions and deals are left intact.
	public void convertToTwoSessions(EditorFrame app) {
		if (sessions.size() != 1)
			new MessageDialog(app,"Info","A deal file must have only 1 session to be converted to 2 sessions",true) ;
		else {
			MatchConfig firstSession = sessions.elementAt(0) ;
			if (firstSession.kind != 0)
				new MessageDialog(app,"Info","The deal file must have a match run session to be converted to 2 sessions",true) ;
			else if ((items.size() == 0) || (items.size() % 2 == 1))
				new MessageDialog(app,"Info","A deal file must have an even number of deals to be converted to 2 sessions",true) ;
			else {
				Vector<MatchConfig> newSessions = new Vector<MatchConfig>() ;
				Vector<Deal> newItems = new Vector<Deal>() ;
				// The new second session takes the first's name with east-west and north-south
				// match bids swapped.
				MatchConfig newSecondSession = new MatchConfig(firstSession.kind, firstSession.name, 0, 1, 1) ;
				newSecondSession.nsMatchBid = firstSession.ewMatchBid ; // flip perspective
				newSecondSession.ewMatchBid = firstSession.nsMatchBid ;
				newSessions.addElement(firstSession) ;
				newSessions.addElement(newSecondSession) ;
				for (int i = 0 ; i < items.size() ; i+= 2) {
					AuctionRecord firstHalf = (AuctionRecord) items.elementAt(i) ;
					AuctionRecord secondHalf = (AuctionRecord) items.elementAt(i+1) ;
					AuctionRecord newGame = new AuctionRecord(firstHalf) ;
					newGame.game = this ;
					String gameNum = Integer.toString((i/2) + 1) ;
					newGame.name = "Deal " + gameNum ;
					newGame.displayName = gameNum ;
					BidAndPlay secondHalfSpecs = secondHalf.calls.elementAt(0) ;
					newGame.addCall(secondHalfSpecs.bidText) ;
					String oldBids = secondHalfSpecs.dealText ;
					String newBids = "" ;
					int limit = StringUtil2.lastIndex(oldBids) + 1 ;
					// The deal text is read in groups of five tokens from token 1: a seat letter,
					// rotated N to W, E to N, S to E, W to S, then four tokens copied unchanged.
					for (int j = 1 ; j < limit ; j+=5) {
						String positionTok = StringUtil2.tokenAt(oldBids, j).toUpperCase() ;
						String otherPos ;
						if (positionTok.equals("N")) 
							otherPos = "W" ;
						else if (positionTok.equals("E")) 
							otherPos = "N" ;
						else if (positionTok.equals("S")) 
							otherPos = "E" ;
						else if (positionTok.equals("W")) 
							otherPos = "S" ;
						else {
							new MessageDialog(app,"Info","Invalid format in deal file on deal "+i,true) ;
							// Returning here leaves sessions and items untouched, since they are
							// only replaced after every pair converts.
							return ;
						}
						newBids += " " + otherPos + " " + StringUtil2.tokenAt(oldBids, j+1) + " " + StringUtil2.tokenAt(oldBids, j+2) 
								+ " "   + StringUtil2.tokenAt(oldBids, j+3) + " " + StringUtil2.tokenAt(oldBids, j+4) ;
					}
					newGame.appendCallText(newBids.trim()) ;
					newGame.getCurrentCall().applySetup(newGame.setup) ;
					newItems.addElement(newGame) ;
				}
				sessions = newSessions ;
				items = newItems ;
				firstIndex = 0 ;
				secondIndex = 1 ;
			}
		}
	}
	@Override
	public void attachToFrame(Frame parent) {
		SessionDialog2.open(parent, this) ;
	}
	// a board of a batch run is done: the calls at the table (and the play and the result, when the batch saves them) are its result
	// for the batch session (a run that swaps seats has two, one for each pass)
	@Override
	public void setItemChecked(int index) {
		super.setItemChecked(index) ;
		AuctionRecord board = (AuctionRecord) items.elementAt(index) ;
		Vector<Bid2> bids = BridgeGameLauncher.gameTable.getBids() ;
		String calls = "" ;
		for (int i = 0 ; i < bids.size() ; i++)
			calls = calls + " " + bids.elementAt(i).toText() ;
		// Pads to one slot short of the batch session (two short when seats swap) so the added
		// call lands in its slot. Example: 3 sessions with swapping pad to 1, and the call becomes
		// call 2 for session index 1.
		board.fillPasses(sessions.size() - (BridgeGameLauncher.configuration.swapSeats ? 2 : 1)) ;
		board.addCall(calls.trim()) ;
		// the session names the rule sets its auctions were bid by (in a run that swaps seats, pass 2's are swapped)
		sessions.elementAt(board.calls.size() - 1).loadFromTable() ;
		if (BridgeGameLauncher.configuration.saveCardPlay)
			board.refreshBidSummary() ;
		if (BridgeGameLauncher.configuration.saveResultsComment)
			board.comments.addElement("Session " + board.calls.size() + ": " + ResultFormatter.describeResult()) ;
	}
	public int sessionCount() {
		return sessions.size() ;
	}
	// remove every deal, keeping the sessions
	public void clearDeals() {
		// Sessions and their indexes are kept as they are.
		items.clear() ;
	}
	public void editSessions(Frame parent, boolean isCuratedGame) {
		SessionEditor.attachToFrame(parent, this, isCuratedGame) ;
	}

}
