/*
 * Stores one saved board: the deal inherited from Deal, a setup string, comment lines and an
 * ordered list of BidAndPlay calls, with currentCall acting as a cursor into that list. The
 * selection and editing methods move the cursor or change the list. applySetup, applyCallAt and
 * replayPlayedCards then rebuild the board on the shared table reached through BridgeGameLauncher,
 * and they do so in that order. applySetup restarts the deal, applyCallAt replays bids or play up
 * to an index, and replayPlayedCards lays cards trick by trick. Setup-driven methods read seat and
 * vulnerability tokens from setup, so refreshSetup must have filled it first.
 */
import java.util.Vector;

import javax.swing.JFrame;

/**
*	Saved auction at the bridge table
*/

public class AuctionRecord extends Deal
	implements Describable3, Displayable
{
	public Match game;
	public String eventName, name, displayName;
	/**
	 * Built by refreshSetup as dealer name, round number and board label. Token 1 is looked up in
	 * SEAT_NAMES as the dealer, and token 3 is read as the vulnerability label.
	 */
	public String setup;
	public Vector<String> comments;
	public Vector<BidAndPlay> calls;
	/**
	 * Cursor into calls. It is null until a call is added or selected, or until findCurrentIndex
	 * or findNextIndex falls back to index 0.
	 */
	private BidAndPlay currentCall;

	public AuctionRecord(Match game, String eventName, String name)
	{
		super(game);

		this.game = game;
		this.eventName = eventName;
		this.name = name;
		displayName = StringUtil2.skipTokens(name, 2);
		setup = null;
		comments = new Vector<String>();
		calls = new Vector<BidAndPlay>();
		currentCall = null;
	}

	/**
	 * Makes a deep copy of comments and calls, but the copy has no Match: game is null, so
	 * isEmpty2, isUntouched, adjustCurrentCall and applyCallAt must not run on it until game is
	 * assigned.
	 */
	public AuctionRecord(AuctionRecord other)
	{
		super(other);

		game = null;
		eventName = other.eventName;
		name = other.name;
		displayName = other.displayName;
		setup = other.setup;
		comments = new Vector<String>();

		for (int i = 0; i < other.comments.size(); i++)
		{
			comments.addElement(new String(other.comments.elementAt(i)));
		}

		calls = new Vector<BidAndPlay>();

		for (int i = 0; i < other.calls.size(); i++)
		{
			calls.addElement((BidAndPlay)other.calls.elementAt(i).copy());
		}

		// Selection is not carried over; the copy starts with no current call.
		currentCall = null;
	}	// end constructor

	public String toString() { return displayName; }
	public String getName() { return name; }

	public BidAndPlay getCurrentCall() { return currentCall; }

	/**
	 * An out-of-range index leaves the current selection as it was.
	 */
	public void selectCall(int callIndex)
	{
		if (callIndex > -1 && callIndex < calls.size())
		{
			currentCall = (BidAndPlay)calls.elementAt(callIndex);
		}
	}

	/**
	 * Chooses between two calls. If either index is out of range, the first call (possibly null)
	 * is taken. With reverseLastTwo, it toggles: being on the second moves to the first, otherwise
	 * to the second. Without it, the cursor starts from its present choice if that is one of the
	 * pair, else from the second, and then prefers the call with no played cards. For example, if
	 * neither has played cards and only the first has a convention code, the second is chosen.
	 */
	public void selectCallPair(int callIndex1, int callIndex2, boolean reverseLastTwo)
	{
		BidAndPlay bidAndPlay1 = getCall(callIndex1);
		BidAndPlay bidAndPlay2 = getCall(callIndex2);

		if (bidAndPlay1 == null || bidAndPlay2 == null)
		{
			currentCall = bidAndPlay1;
			return;
		}

		if (reverseLastTwo)
		{
			if (currentCall == bidAndPlay2)
			{
				currentCall = bidAndPlay1;
			}
			else
			{
				currentCall = bidAndPlay2;
			}
		}
		else
		{
			if (currentCall != bidAndPlay1 && currentCall != bidAndPlay2)
			{
				currentCall = bidAndPlay2;
			}

			// prefer the call that has no played cards, then the one without a convention code
			if ("".equals(bidAndPlay2.playedCards) && "".equals(bidAndPlay1.playedCards))
			{
				// Both codes empty picks the first; both codes set keeps the earlier choice.
				if ("".equals(bidAndPlay2.conventionCode) && "".equals(bidAndPlay1.conventionCode))
				{
					currentCall = bidAndPlay1;
				}
				else if ("".equals(bidAndPlay2.conventionCode) && !"".equals(bidAndPlay1.conventionCode))
				{
					currentCall = bidAndPlay2;
				}
				else if (!"".equals(bidAndPlay2.conventionCode) && "".equals(bidAndPlay1.conventionCode))
				{
					currentCall = bidAndPlay1;
				}
			}
			else if ("".equals(bidAndPlay2.playedCards) && !"".equals(bidAndPlay1.playedCards))
			{
				currentCall = bidAndPlay2;
			}
			else if (!"".equals(bidAndPlay2.playedCards) && "".equals(bidAndPlay1.playedCards))
			{
				currentCall = bidAndPlay1;
			}
		}
	}

	/**
	 * The new call is appended and becomes current, so a following appendCallText applies to it.
	 */
	public void addCall(String actionText)
	{
		currentCall = new BidAndPlay(actionText);
		calls.addElement(currentCall);
	}

	/**
	 * If nothing is selected, an empty call is appended first so the text always has a target.
	 */
	public void appendCallText(String actionText)
	{
		if (currentCall == null)
		{
			currentCall = new BidAndPlay("");
			calls.addElement(currentCall);
		}

		currentCall.setDescription(actionText);
	}

	/**
	 * Moves the cursor from the game's second-index call back to its first-index call while that
	 * first call has no played cards.
	 */
	public void adjustCurrentCall()
	{
		if (currentCall == null)
		{
			return;
		}

		BidAndPlay bidAndPlay1 = getCall(game.firstIndex);
		BidAndPlay bidAndPlay2 = getCall(game.secondIndex);

		if (currentCall == bidAndPlay2
			&& bidAndPlay1.playedCards.equals(""))
		{
			currentCall = bidAndPlay1;
		}
	}

	/**
	 * A single call counts as empty once session 0 is done; otherwise only an empty list counts.
	 */
	public boolean isEmpty2() {
		if (calls.size() == 1)
		{
			return game.getSession(0).isSessionDone();
		}
		else
		{
			return (calls.size() == 0);
		}
	}

	/**
	 * True only when no session has finished and every call is empty; an empty list with no
	 * finished session is untouched.
	 */
	public boolean isUntouched()
	{
		if (game.anySessionFinished())
		{
			return false;
		}

		for (int i = 0; i < calls.size(); i++)
		{
			if (!calls.elementAt(i).isEmpty())
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Unlike isEmpty2, this ignores session state and looks only for a non-empty call.
	 */
	public boolean hasCalls()
	{
		for (int i = 0; i < calls.size(); i++)
		{
			if (!calls.elementAt(i).isEmpty())
			{
				return true;
			}
		}

		return false;
	}

	public int getCallCount() { return calls.size(); }

	/**
	 * Returns null outside the list; selectCallPair, adjustCurrentCall and applyCallAt depend on
	 * this instead of an exception.
	 */
	public BidAndPlay getCall(int callIndex)
	{
		if (callIndex < 0 || callIndex >= calls.size())
		{
			return null;
		}

		return (BidAndPlay)calls.elementAt(callIndex);
	}

	/**
	 * Side effect: with nothing selected, the first call becomes current. If the current call is
	 * no longer in the list, indexOf gives -1.
	 */
	public int findCurrentIndex()
	{
		if (currentCall == null)
		{
			if (calls.size() == 0)
			{
				return -1;
			}
			else
			{
				currentCall = (BidAndPlay)calls.elementAt(0);
				return 0;
			}
		}

		return calls.indexOf(currentCall);
	}

	/**
	 * Index after the current call; with nothing selected it selects index 0 and returns 1.
	 */
	public int findNextIndex()
	{
		if (currentCall == null)
		{
			if (calls.size() == 0)
			{
				return -1;
			}
			else
			{
				currentCall = (BidAndPlay)calls.elementAt(0);
				return 1;
			}
		}

		return calls.indexOf(currentCall) + 1;
	}

	public void removeCall(int callIndex)
	{
		if (callIndex < 0 || callIndex >= calls.size())
		{
			return;
		}

		calls.removeElementAt(callIndex);
	}

	/**
	 * currentCall is left untouched.
	 */
	public void clearCalls() {
		while (calls.size() != 0)
		{
			calls.removeElementAt(0);
		}
	}

	public void removeFirstCall()
	{
		if (calls.size() > 0)
		{
			calls.removeElementAt(0);
		}
	}

	public void removeLastCall()
	{
		if (calls.size() > 0)
		{
			calls.removeElementAt(calls.size() - 1);
		}
	}

	/**
	 * Any out-of-range index counts as equal, so comparing past the end reports no difference.
	 */
	public boolean callsEqual(int callIndex1, int callIndex2)
	{
		if (callIndex1 < 0 || callIndex1 >= calls.size()
			|| callIndex2 < 0 || callIndex2 >= calls.size())
		{
			return true;
		}

		return calls.elementAt(callIndex1).equals(calls.elementAt(callIndex2));
	}

	public BridgePlayer getSeatForCall(int callIndex)
	{
		if (setup == null)
		{
			return null;
		}

		int num1 = StringUtil2.indexIn(StringUtil2.tokenAt(setup, 1), SEAT_NAMES);
		
		if (num1 == -1)
		{
			return null;
		}

		// Calls are numbered from 1 starting at the dealer. With dealer index 2, call 1 gives seat
		// 2 and call 3 gives (2 + 2) % 4 = 0. Java's % keeps the sign, so call 0 with dealer 0
		// gives -1.
		int num2 = (num1 + (callIndex - 1) % 4) % 4;
		
		return BridgeGameLauncher.gameTable.getSeat(num2);
	}

	/**
	 * Resets the table through applySetup, then selects the call. A finished session is replayed
	 * straight away: a played call sets the contract, otherwise bids are replayed up to
	 * finalCallIndex. For an unfinished session, an empty description means cards are played
	 * instead. Any other description replays the same way, and it is shown as an error unless it
	 * is a single space or closeDialogs is set.
	 */
	public void applyCallAt(int callIndex, int finalCallIndex, boolean closeDialogs)
	{
		applySetup();
		currentCall = getCall(callIndex);
		
		if (game.getSession(callIndex).isSessionDone())
		{
			if (currentCall.isPlayed())
			{
				applyConventionCard();
			}
			else
			{
				replayBids(finalCallIndex);
			}
		}
		else
		{
			String text1 = game.describeSession(callIndex, true, currentCall.isPlayed());

			if ("".equals(text1))
			{
				passTurns(finalCallIndex);
			}
			else
			{
				if (currentCall.isPlayed())
				{
					applyConventionCard();
				}
				else
				{
					replayBids(finalCallIndex);
				}

				if (!" ".equals(text1) && !closeDialogs)
				{
					new MessageDialog(BridgeGameLauncher.mainWindow, "Error", text1, true);
				}
			}
		}

		// JFrame.NORMAL is 0, so the AND clears the iconified and maximized bits before the window
		// is raised.
		BridgeGameLauncher.mainWindow.setExtendedState(
			BridgeGameLauncher.mainWindow.getExtendedState() & JFrame.NORMAL);
		BridgeGameLauncher.mainWindow.toFront();
	}	// end applyCallAt

	/**
	 * Acts only on a code starting with ":". Token 1 after the colon must be in DIRECTION_NAMES.
	 * Token 2 is a level character followed by a suit letter; level "1" takes FIRST_LEVEL_NAMES,
	 * any other level takes OTHER_LEVEL_NAMES. Any failed lookup leaves the contract unchanged.
	 */
	private void applyConventionCard()
	{
		String text1 = currentCall.conventionCode;

		if (!text1.startsWith(":"))
		{
			return;
		}

		String text2 = StringUtil2.tokenAt(text1, 1).substring(1);
		String text3 = StringUtil2.tokenAt(text1, 2).substring(0, 1);
		String text4 = StringUtil2.tokenAt(text1, 2).substring(1);
		int num1 = StringUtil2.indexIn(text2, DIRECTION_NAMES);

		if (num1 > -1)
		{
			String text5 = SEAT_NAMES[num1];
			int num2 = StringUtil2.indexIn(text4, SUIT_LETTERS);

			if (num2 > -1)
			{
				String text6;

				if (text3.equals("1"))
				{
					text6 = FIRST_LEVEL_NAMES[num2];
				}
				else
				{
					text6 = OTHER_LEVEL_NAMES[num2];
				}

				BridgeGameLauncher.gameTable.setContract(text5, text3, text6);
			}
		}
	}

	/**
	 * Replays calls 1 to finalCallIndex - 1. It stops at a missing seat or an empty call. Unknown
	 * call text is skipped, and an illegal bid shows a dialog but the loop carries on.
	 */
	private void replayBids(int finalCallIndex)
	{
		for (int i = 1; i < finalCallIndex; i++)
		{
			BridgePlayer bridgePlayer = getSeatForCall(i);

			if (bridgePlayer == null)
			{
				break;
			}

			String text1 = currentCall.getSuitAt(i);
			String text2 = currentCall.getCallAt(i);

			if ("".equals(text2))
			{
				break;
			}

			Bid2 bid2;

			if (StringUtil.isSuitName(text2))
			{
				bid2 = new SuitCall(bridgePlayer, text1, text2, true, false);
			}
			else if (text2.equalsIgnoreCase("Notrump"))
			{
				bid2 = new NotrumpBid(bridgePlayer, text1, true, false);
			}
			else if (text2.equalsIgnoreCase("pass"))
			{
				bid2 = new PassBid(bridgePlayer, true, false);
			}
			else if (text2.equalsIgnoreCase("double"))
			{
				bid2 = new DoubleBid(bridgePlayer, true, false);
			}
			else if (text2.equalsIgnoreCase("redouble"))
			{
				bid2 = new RedoubleBid(bridgePlayer, true, false);
			}
			else
			{
				bid2 = null;
			}

			if (bid2 != null)
			{
				if (BridgeGameLauncher.gameTable.isLegalBid(bid2))
				{
					bridgePlayer.getBiddingContext().lastBid = bid2;
					bridgePlayer.recordBid(true);
				}
				else
				{
					new MessageDialog(BridgeGameLauncher.mainWindow, "Error",
						"Bid must be higher than last bid");
				}
			}
		}
	}

	/**
	 * Stops when i reaches finalCallIndex or play is finished, so Integer.MAX_VALUE or a value
	 * below 1 plays until play ends.
	 */
	private void passTurns(int finalCallIndex)
	{
		int i;

		for (i = 1; i != finalCallIndex && !BridgeGameLauncher.gameTable.isPlayFinished(); i++)
		{
			BridgeGameLauncher.gameTable.playNextCard();
		}
	}

	/**
	 * Reads currentCall before replaying, so a call must already be selected.
	 */
	public void replayFromCall(int callIndex1, int callIndex2)
	{
		game.describeSession(callIndex1, false, currentCall.isPlayed());
		replayPlayedCards(callIndex1, callIndex2);
	}

	/**
	 * Replays all bids without dialogs. If that already started play, it stops there. Otherwise
	 * playedCards is read in cycles of five tokens: a leader direction, then four cards. num2 is
	 * the next seat and num3 counts cards, and laying stops before card number cardIndex, so
	 * cardIndex 1 lays none. For example, leader index 3 gives cards to seats 3, 0, 1, 2. An
	 * unknown direction ends the replay quietly.
	 */
	private void replayPlayedCards(int callIndex, int cardIndex)
	{
		applySetup();
		applyCallAt(callIndex, Integer.MAX_VALUE, true);

		if (BridgeGameLauncher.gameTable.isPlayStarted())
		{
			return;
		}

		BridgeGameLauncher.gameTable.setPlayMode(true);
		String text1 = currentCall.playedCards;
		BridgePlayer bridgePlayer = null;
		int num1 = 0;
		int num2 = 0;
		int num3 = 0;

		// each trick is a leader direction followed by four cards
		while (!text1.equals(""))
		{
			String text2 = StringUtil2.tokenAt(text1, 1);
			text1 = StringUtil2.skipTokens(text1, 2);

			switch (num1)
			{
				case 0:
				{
					num2 = StringUtil2.indexIn(text2, DIRECTION_NAMES);

					if (num2 == -1)
					{
						return;
					}

					break;
				}

				case 1:
				case 2:
				case 3:
				case 4:
				{
					num3++;

					if (num3 == cardIndex)
					{
						return;
					}

					bridgePlayer.setCard(parseCard(bridgePlayer, text2));
					num2++;

					if (num2 >= 4)
					{
						num2 -= 4;
					}

					break;
				}
			}

			bridgePlayer = BridgeGameLauncher.gameTable.getSeat(num2);
			num1++;

			if (num1 == 5)
			{
				num1 = 0;
			}
		}
	}

	/**
	 * Card text is a rank character followed by a suit letter. Either lookup failing returns null,
	 * otherwise the card is taken from the player's holding in that suit.
	 */
	private Card parseCard(BridgePlayer bridgePlayer, String cardText)
	{
		int num1 = StringUtil2.indexIn(cardText.substring(1), SUIT_LETTERS);

		if (num1 == -1)
		{
			return null;
		}

		int num2 = StringUtil2.indexIn(cardText.substring(0, 1), RANK_CHARS, RANK_NAMES);

		if (num2 == -1)
		{
			return null;
		}

		return bridgePlayer.getSuitBids(num1).getCard(num2, false);
	}

	public void refreshSetup()
	{
		setup = BridgeGameLauncher.gameTable.getDealer().getName()
			+ " " + BridgeGameLauncher.gameTable.getRoundNumber()
			+ " " + BridgeGameLauncher.boardView.getBoardLabel();
		super.refreshSetup();
	}

	/**
	 * Starts the deal with token 1 as dealer and selects token 2's seat when it is a known seat
	 * name. With the window visible, the second setVisibleSeats argument is true for the sides
	 * named by the vulnerability token: "both" sets both, and any unrecognized value clears both.
	 */
	public void applySetup()
	{
		int num1 = StringUtil2.indexIn(StringUtil2.tokenAt(setup, 1), SEAT_NAMES);
		BridgePlayer bridgePlayer = BridgeGameLauncher.gameTable.getSeat(num1);
		int num2 = StringUtil2.indexIn(StringUtil2.tokenAt(setup, 2), SEAT_NAMES);

		if (num2 > -1)
		{
			BridgeGameLauncher.gameTable.selectSeat(num2);
		}

		BridgeGameLauncher.gameTable.startDeal(eventName, name, comments, null,
			bridgePlayer, DealTools.copyHands(hands), true);
		BridgeGameLauncher.gameTable.setVulnerability(StringUtil2.tokenAt(setup, 3));

		synchronized (BridgeGameLauncher.mainWindow)
		{
			if (BridgeGameLauncher.windowVisible)
			{
				String text1 = StringUtil2.tokenAt(setup, 3);

				if (text1.equalsIgnoreCase("both"))
				{
					BridgeGameLauncher.boardView.setVisibleSeats(true, true);
					BridgeGameLauncher.boardView.setVisibleSeats(false, true);					
				}
				else if (text1.equalsIgnoreCase("N/S"))
				{
					BridgeGameLauncher.boardView.setVisibleSeats(true, true);
					BridgeGameLauncher.boardView.setVisibleSeats(false, false);
				}
				else if (text1.equalsIgnoreCase("E/W"))
				{
					BridgeGameLauncher.boardView.setVisibleSeats(true, false);
					BridgeGameLauncher.boardView.setVisibleSeats(false, true);
				}
				else
				{
					BridgeGameLauncher.boardView.setVisibleSeats(true, false);
					BridgeGameLauncher.boardView.setVisibleSeats(false, false);
				}

				if (BridgeGameLauncher.recorder != null)
				{
					BridgeGameLauncher.recorder.record(eventName, name, comments);
				}

				if (!BridgeGameLauncher.suppressFocus)
				{
					BridgeGameLauncher.mainWindow.setExtendedState(
						BridgeGameLauncher.mainWindow.getExtendedState() & JFrame.NORMAL);
					BridgeGameLauncher.mainWindow.toFront();
				}
			}
		}
	}	// end applySetup

	/**
	 * The analysis frame is created once and reused. Unknown seat tokens fall back to indexes 0
	 * and 2.
	 */
	public void openAnalysisWindow()
	{
		if (BridgeGameLauncher.analysisFrame == null)
		{
			BridgeGameLauncher.analysisFrame = new MainFrame3();
		}

		String text1 = StringUtil2.tokenAt(setup, 1);
		String text2 = StringUtil2.tokenAt(setup, 2);
		String text3 = StringUtil2.tokenAt(setup, 3);
		
		int num1 = StringUtil2.indexIn(text1, SEAT_NAMES);
		
		if (num1 == -1)
		{
			num1 = 0;
		}

		int num2 = StringUtil2.indexIn(text2, SEAT_NAMES);
		
		if (num2 == -1)
		{
			num2 = 2;
		}

		BridgeGameLauncher.analysisFrame.openAnalysis(num1, num2, text3, hands);
		BridgeGameLauncher.analysisFrame.showWindow();
	}

	/**
	 * Refreshes every call from setup, then pads the list to cursorCount with all-pass calls that
	 * have an empty description. It always returns an empty string.
	 */
	public String fillPasses(int cursorCount)
	{
		for (int j = 0; j < calls.size(); j++)
		{
			((BidAndPlay)calls.elementAt(j)).refreshFrom(setup);
		}

		for (int i = calls.size(); i < cursorCount; i++)
		{
			addCall("P P P P");
			appendCallText("");
		}

		return "";
	}

	/**
	 * Null for an index outside the list.
	 */
	public DealResult getCallDetail(int callIndex)
	{
		if (callIndex >= 0 && callIndex < calls.size())
		{
			return ((BidAndPlay)calls.elementAt(callIndex)).detail;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Recomputes the current call's detail from the given code, so a call must be selected.
	 */
	public DealResult getCallDetailFor(String bidCode)
	{
		currentCall.refreshFrom(bidCode);
		return currentCall.detail;
	}

	/**
	 * true appends a new call stamped with the current player's name and clock time and selects
	 * it; false restamps the selected call.
	 */
	public void updateCallerName(boolean callIsEmpty) {
		if (callIsEmpty)
		{
			currentCall = new BidAndPlay(BridgeGameLauncher.gameTable.getCurrentPlayer().getName(),
				BridgeGameLauncher.clock.getTime());
			calls.addElement(currentCall);		
		}
		else
		{
			currentCall.update(BridgeGameLauncher.gameTable.getCurrentPlayer().getName(),
				BridgeGameLauncher.clock.getTime());
		}
	}	// end updateCallerName

	/**
	 * Writes the tricks in the same leader-then-cards form that replayPlayedCards reads. A partial
	 * trick stops at its first missing card, and trim drops the leading space.
	 */
	public void refreshBidSummary() {
		Vector<Trick> vector1 = BridgeGameLauncher.gameTable.getTricks();
		String text1 = "";

		if (vector1 != null)
		{
			for (int i = 0; i < vector1.size(); i++)
			{
				Trick trick = vector1.elementAt(i);
				text1 = text1 + " " + DIRECTION_NAMES[trick.getLeader().getSeatIndex()];

				for (int j = 1; j <= 4; j++)
				{
					Card card = trick.getCard(j);
					
					if (card == null)
					{
						break;
					}

					text1 = text1 + " " + card.toText();
				}
			}
		}

		currentCall.setDescription(text1.trim());
	}

	/**
	 * Finds the first comment containing a par header in either spacing and removes five lines
	 * from there; each removal shifts the next line into index i.
	 */
	public void removeHeaderComment()
	{
		for (int i = 0; i < comments.size(); i++)
		{
			if (comments.elementAt(i).contains("Par:   C D H S N")
				|| comments.elementAt(i).contains("Par:    C  D  H  S  N"))
			{
				comments.removeElementAt(i);
				comments.removeElementAt(i);
				comments.removeElementAt(i);
				comments.removeElementAt(i);
				comments.removeElementAt(i);
				return;
			}
		}
	}	// end removeHeaderComment

	/**
	 * A null sequence or two negative cursors match everything; otherwise either in-range cursor
	 * whose call matches is enough.
	 */
	public boolean matchesFilter(BidSequence2 sequence, int cursor1, int cursor2)
	{
		if (sequence == null)
		{
			return true;
		}

		if (cursor1 < 0 && cursor2 < 0)
		{
			return true;
		}

		if (cursor1 >= 0 && cursor1 < calls.size()
			&& calls.elementAt(cursor1).matchesSequence(sequence))
		{
			return true;
		}
		if (cursor2 >= 0 && cursor2 < calls.size()
			&& calls.elementAt(cursor2).matchesSequence(sequence))
		{
			return true;
		}

		return false;
	}	// end matchesFilter

	// this deal is the one now on the table
	public boolean isCurrentDeal()
	{
		// Both the deal title and source must match, and there is no match when no table exists.
		return BridgeGameLauncher.gameTable != null
			&& name.equals(BridgeGameLauncher.gameTable.getDealTitle())
			&& eventName.equals(BridgeGameLauncher.gameTable.getDealSource());
	}

}	// end class AuctionRecord
