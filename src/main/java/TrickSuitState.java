import java.util.Vector;

public class TrickSuitState extends SuitBase implements Describable3, Describable, Explainable, Expandable, DebugConstants
{
	// state needed to represent the play of a card within a trick
	
	public int suit;			// suit of the trick
	public int leader;			// seat leading to the trick, -1 if no leader
	public int cardsInTrick;	// cards in trick before the session card is played
	public int playerNum;		// seat of session player
	public int playOrder;		// number of cards others will play after session player in this trick
	
	public int minLength;		// shorter of the longest holdings of the two partnerships
	public int maxLength;
	public String ledState;
	public String ledDescription;
	private static final String SUIT_LED = "suit led";
	private static final String VOID_IN_SUIT_LED = "void in suit led";
	private static final String[] seatNames = SEAT_LABELS;		// seats as the suit tables write them: N E S W
		
	public TrickCount seatZero;
	public TrickCount seatOne;
	public TrickCount seatTwo;
	public TrickCount seatThree;
	
	public boolean done;		// session player has played to the trick
	public boolean changed;		// session player's card has been removed from the table

	public int[][] seatCards;			// initially assigned card for this seat
	public int[] seatCardCount;			// initially assigned number of cards
	
	public int[] stopperRank;			// highest card owned by this seat, -1 if no stopper
	public int[] stopperCount;			// number of cards held by this seat in sequence above stopper
	public int[] seatTricks;
	public HandStrength[] playedCards;	// recorded cards played by this seat
	
	public boolean[] mayCreateEntries;	// after entries used, this seat may create new entries	
	public boolean[] visited;			// this seat has been visited in finding new entries		
	
	
	public TrickSuitState(int sn, int lead, int cit, int pnum, int order)
	{
		// initialize state sufficient to compute remaining trick tables
		
		super(sn);
		suit = sn;				// suit being entered
		leader = lead;			// seat that will lead to trick, if any
		cardsInTrick = cit;		// cards in trick before player card is played
		playerNum = pnum;		// seat playing card
		playOrder = order;		// cards to be played by other seats
		// minLength and maxLength stay 0 until computeSuitLengths or computeLengthsForHand runs.
		minLength = 0;			// no basis for mixing individual suit distributions
		maxLength = 0;			// (set later by calling computeSuitLengths or computeLengthsForHand)
		ledState = "false";
		ledDescription = "";
		done = false;
		changed = false;
		seatCards = new int[4][13];
		seatCardCount = new int[4];
		stopperRank = new int[4];
		stopperCount = new int[4];
		seatTricks = new int[4];
		playedCards = new HandStrength[4];
		mayCreateEntries = new boolean[4];
		visited = new boolean[4];
	}
	
	
	public String toString()
	{
		return "suitNum = " + suit
			+ " leaderNum = " + leader
			+ " numCardsCurrTrik = " + cardsInTrick
			+ " playerNum = " + playerNum
			+ " playersOrder = " + playOrder;
		
	}
	
	
	public TrickCount getTrickCount(int seat)
	{
		return findSeat(seat);
	}
	
	
	/**
	 * This returns null when no slot holds the seat, including before createSeats has run.
	 */
	public TrickCount findSeat(int findvar)
	{
		// find trick count for specified seat
		
		if (seatZero != null && seatZero.seat == findvar)
		{
			return seatZero;
		}
		if (seatOne != null && seatOne.seat == findvar)
		{
			return seatOne;
		}
		if (seatTwo != null && seatTwo.seat == findvar)
		{
			return seatTwo;
		}
		if (seatThree != null && seatThree.seat == findvar)
		{
			return seatThree;
		}
		return null;
	}
	
	
	public void load(int topidx, int numc, int[] cardlist, int[] seatlist, int[] seatLength, int[] playedcardlist, String ledState)
	{
		topIndex = topidx;		// index of high card
		numCards = numc;		// number of cards remaining
		cards = cardlist;		// the cards remaining
		seats = seatlist;		// seats holding remaining cards
		this.seatLength = seatLength;		// remaining cards in each suit
		playedBySeat = playedcardlist;		// identified by seat
		this.ledState = ledState;			// status as led suit if any
		// The state strings map to descriptions as follows: "true" is suit led, "maybe" is void in
		// suit led, and anything else gives no description.
		if (ledState == "true")				// describe the led state
		{
			ledDescription = SUIT_LED;
		}
		else if (ledState == "maybe")
		{
			ledDescription = VOID_IN_SUIT_LED;
		}
		else
		{
			ledDescription = "";			// led has not happened yet
		}
		// These are copied into new arrays, so later edits to tmpCards and tmpLength leave seats
		// and seatLength as loaded. Only the first 13 seats and 4 lengths are copied.
		tmpCards = new int[13];		// copy of seats
		for (int i = 0; i < 13; i++)
		{
			tmpCards[i] = seatlist[i];
		}
		tmpLength = new int[4];			// copy of suit lengths by seat
		for (int i = 0; i < 4; i++)
		{
			tmpLength[i] = seatLength[i];
		}
		dirty = false;
	}
	

	public void resetState()
	{
		// create initial state for this suit
		
		// establish table built in highest to lowest rank order
		int[] cardOwner = new int[13];			// who is thought to hold each card so far
		cards = new int[13];					// update on each load
		seats = new int[13];					// update on each load
		tmpCards = new int[13];					// updated again as cards are played
		for (int i = 0; i < 13; i++)
		{
			cardOwner[i] = -1;
			cards[i] = -1;
			seats[i] = -1;
			tmpCards[i] = -1;
		}
		
		// prepare suit table to show suit status
		seatLength = new int[4];				// remaining cards in suit table, update on each load
		tmpLength = new int[4];
		playedBySeat = new int[4];				// prepare for played cards
		for (int i = 0; i < 4; i++) 
		{
			seatLength[i] = 0;		// undefined at start of analysis
			tmpLength[i] = 0;
			playedBySeat[i] = -1;	// no cards played in suit yet			
		}
		
		dirty = false;
		
		// The order matters. Owners come from the hands first. loadCurrentTrick then adds back the
		// cards in the current trick and may set ledState to "maybe". buildCardList reads both of
		// these.
		markOwnedSuits(cardOwner);
		loadCurrentTrick(cardOwner);
		buildCardList(cardOwner);
		
		// This only runs once the table is built, because discountPlayedCards searches cards[] for
		// the played ranks.
		if (suit == BridgeGameLauncher.gameTable.getCurrentSuit())
		{
			// current suit may have previously played cards
			
			discountPlayedCards();
		}
	}
	
	
	/**
	 * changed stays false on every early return. describeTrick shows the previous table's cards
	 * alongside only when changed is true.
	 */
	public void removePlayerCard()
	{
		// remove my card from the table
		
		// first check for conditions where no cards removed
		
		if (seatLength[playerNum] == 0)
		{
			// void in the suit
			
			changed = false;
			return;
		}
		
		// check for leading suit in progress
		
		Trick t = BridgeGameLauncher.gameTable.getCurrentTrick();
		if (t != null && t.getSuit() == suit)
		{
			// leading suit in progress
			
			changed = false;
			return;
		}
		
		// remove the cards already played by any seat
		
		pruneCards();
		
		// look again for void in suit in case card not played but trick already over
		
		if (seatLength[playerNum] == 0)		// void
		{
			changed = false;
			return;
		}
		
		// locate my card in array; note that table is built in descending index order
		
		int entidx = -1;
		
		// Scanning from topIndex downward finds the player's lowest-ranked card first, because low
		// ranks sit at the high indexes.
		for (int i = topIndex; i > -1; i--)
		{
			if (seats[i] == playerNum)		// match--this my entry
			{
				entidx = i;
				break;
			}
		}
			
		// shift index value down by one to remove entry
		
		int table_idx;
		
		// Entries after the removed one move down one place, so the table stays packed and in rank
		// order. For example, removing index 1 of {12,9,3} gives {12,3,-1}.
		for (table_idx = entidx; table_idx < topIndex; table_idx++)
		{
			seats[table_idx ] = seats[table_idx + 1];
			tmpCards[table_idx] = tmpCards[table_idx + 1];
			cards[table_idx] = cards[table_idx + 1];
		}
		
		// clear new last entry
		
		seats[table_idx] = -1;
		tmpCards[table_idx ] = -1;
		cards[table_idx] = -1;
			
		// update counters
		
		seatLength[playerNum]--;
		tmpLength[playerNum]--;
		topIndex--;
		numCards--;

		changed = true;
	}
	
	
	/**
	 * This removes every card recorded in playedBySeat from cards, seats and tmpCards, and lowers
	 * the lengths of the seat that held it. numCards shrinks as it goes, so later searches cover
	 * only the remaining entries.
	 */
	public void pruneCards()
	{
		// remove entries for all played cards
		
		if (numCards == 0)
		{
			// do not continue search if empty table
			
			return;
		}
		
		for (int seat = 0; seat < 4; seat++)
		{
			if (playedBySeat[seat] > -1)
			{
				// some seat has played this card, find the entry
				
				int found = -1;
				int foundSeat = -1;
				
				for (int i = 0; i < numCards; i++)
				{
					if (cards[i] == playedBySeat[seat])
					{
						found = i;
						foundSeat = seats[i];
						break;
					}
				}
				
				// shift index value down by one to remove entry
				
				int table_idx;
				
				// When the card is the last entry there is nothing to shift. Only its slot is
				// cleared.
				if (found == topIndex)
				{
					// last entry is being removed
					
					table_idx = topIndex;
				}
				else
				{
					for (table_idx = found; table_idx < topIndex; table_idx++)
					{
						seats[table_idx ] = seats[table_idx + 1];
						tmpCards[table_idx] = tmpCards[table_idx + 1];
						cards[table_idx] = cards[table_idx + 1];
					}
				}
				
				// clear new last entry
				
				seats[table_idx] = -1;
				tmpCards[table_idx ] = -1;
				cards[table_idx] = -1;
							
				// update counters
				
				seatLength[foundSeat]--;
				tmpLength[foundSeat]--;
				topIndex--;
				numCards--;
				
			}
		}
		
		// dirty marks that the table no longer matches what load or resetState set up.
		dirty = true;
	}

	
	/**
	 * Seat indexes 0 to 3 are handed out by starting at counter 0 and stepping to each left
	 * opponent in turn. If a rank appeared in two seats' rows, the later seat would own it.
	 */
	private void markOwnedSuits(int[] OwnedSuits)
	{
		BridgePlayer counter = BridgeGameLauncher.gameTable.getCounterAt(0);
		markSuitForSeat(0, counter, OwnedSuits);
		counter = counter.getLeftOpponent();
		markSuitForSeat(1, counter, OwnedSuits);
		counter = counter.getLeftOpponent();
		markSuitForSeat(2, counter, OwnedSuits);
		counter = counter.getLeftOpponent();
		markSuitForSeat(3, counter, OwnedSuits);
	}
	
	
	/**
	 * Only cards not yet played are marked. Ranks that nobody marks keep -1 and are left out of
	 * the table.
	 */
	private void markSuitForSeat(int seat, BridgePlayer counter, int[] OwnedSuits)
	{
		// identify cards held by the seat for the suit
		
		BidTableSource bidState = counter.getBidState();
		BidRow r = (BidRow)bidState.getSuitBids(suit);
		Vector cards = r.getCards();
		for (int i = 0; i < cards.size(); i++)
		{
			Card c = (Card)cards.elementAt(i);
			if (! c.isPlayed())
			{
				OwnedSuits[c.getRank()] = seat;
			}
		}
	}
	
	
	private void loadCurrentTrick(int[] OwnedSuits)
	{
		// check led suit to see if any cards in current trick are for this suit
		
		Trick t = BridgeGameLauncher.gameTable.getCurrentTrick();
		
		if (t == null)
		{
			// no current trick
			
			return;
		}
		
		int count = t.getCardCount();
		
		if (count == 0)
		{
			// no cards for trick yet
			
			return;
		}
		
		// based on cards in trick, prepare current card owner array
		
		for (int i = 0; i < count; i++)
		{
			Card c = t.getCard(i + 1);
			if (c.getSuit() == suit)
			{
				// card is relevant
				
				int rank = c.getRank();
				// playedBySeat is filled by position in the trick (0 is the first card played),
				// not by seat number. getCard is read 1-based (i + 1) while getEntry is read
				// 0-based (i) for the same card.
				playedBySeat[i] = rank;					// preset played cards
				// Cards in the current trick are already marked played, so markSuitForSeat skipped
				// them. Re-marking them here keeps them in the table, so pruneCards and
				// discountPlayedCards can later find and remove them.
				OwnedSuits[rank] = t.getEntry(i).getSeat().getSeatIndex();
					// just ensure owned by some seat so not mistaken for void
			}
		}
		
		if (t.getCard(1).getSuit() == suit)
		{
			ledState = "maybe";
			ledDescription = VOID_IN_SUIT_LED;
		}
	}
	
	
	/**
	 * The table is built from rank 12 down, so cards[0] holds the highest remaining card and
	 * cards[topIndex] the lowest. For example, owners {12: seat 1, 9: seat 0, 3: seat 2} give
	 * cards {12,9,3}, seats {1,0,2}, topIndex 2 and numCards 3.
	 */
	private void buildCardList(int[] OwnedSuits)
	{
		// check each card to see which are available
		
		topIndex = -1;
		for (int i = 12; i > -1; i--)
		{
			// check cards in rank order high to low
			
			if (OwnedSuits[i] > -1)
			{
				// this card remains to count
				
				topIndex++;
				cards[topIndex] = i;
				seats[topIndex] = OwnedSuits[i];
				tmpCards[topIndex] = OwnedSuits[i];		// working copy of the owner
				seatLength[OwnedSuits[i]]++;			// suit table is tally of suit cards for each seat
				tmpLength[OwnedSuits[i]]++;
			}
		}
		
		// record number of remaining cards
		
		numCards = topIndex + 1;
		
		// A suit-led "maybe" becomes "true" only if the session player still holds a card in the
		// suit. Otherwise it stays "maybe", which is described as void in the suit led.
		if (ledState == "maybe" && seatLength[playerNum] > 0)
		{
			ledState = "true";
			ledDescription = SUIT_LED;
		}
	}
	
	
	/**
	 * Unlike pruneCards, this leaves cards, seats and seatLength whole. Only the working copies
	 * tmpCards and tmpLength drop the played cards, so the full table can still be shown.
	 */
	private void discountPlayedCards()
	{
		// there may be cards in the current trick played to this suit
		
		// adjust tracking data to remove remaining card
		
		for (int i = 0; i < 4; i++) 
		{
			if (playedBySeat[i] > -1)
			{
				// found a card in the current trick that was led in current suit
				
				for (int j = 0; j < numCards; j++)
				{
					if (cards[j] == playedBySeat[i])
					{
						// matching entry--adjust tmpCards to exclude this card for computation
						
						tmpCards[j] = -1;
						tmpLength[seats[j]]--;
						break;
					}
				}
			}
		}
		
		dirty = true;
	}
	
	
	/**
	 * seatZero is always the session player. The other slots follow seatNeighbours[..][1] around
	 * the table, so findSeat must match on TrickCount.seat rather than on slot order.
	 */
	public void createSeats()
	{
		// create a trick table for each player code as each seat in turn
		
		// create table for current seat
		
		int seatval = playerNum;
		seatZero = createSeat(seatval);

		// create table for the next seat
		
		seatval = seatNeighbours[seatval][1];
		seatOne = createSeat(seatval);
		
		// create table for seat after seatOne
		
		seatval = seatNeighbours[seatval][1];
		seatTwo = createSeat(seatval);
		
		// create table for seat after seatTwo
		
		seatval = seatNeighbours[seatval][1];
		seatThree = createSeat(seatval);
	}
	
	
	/**
	 * Every seat table shares this state's seats array and is analysed as soon as it is built.
	 */
	private TrickCount createSeat(int seatval)
	{
		TrickCount temp = new TrickCount(this, playerNum, playOrder, cardsInTrick, leader, seatval, ledState);
		temp.setSeats(seats);
		temp.analyze();
		return temp;
	}
	
	
	public void addSuitLines(Vector<DisplayItem> list, int which, TrickSuitState compare)
	{
		// headings only: the card table and each leader's heading; with the play: each leader's play-out too
		describeTrick(list, which, compare);
	}
	
		
	public void describeTrick(Vector<DisplayItem> string, int nspcs, TrickSuitState previous)
	{
		// describe contents of the specified trick table for the specified seat
		
		// debugging chunk
		
		int suitwidth;
		// A width of 3 needs the wider 70-column layout; other widths use 45.
		if (nspcs == 3)
		{
			suitwidth = 70;
		}
		else
		{
			suitwidth = 45;
		}
		
		DebugTrace.indent();
		
		string.addElement(new DisplayItem("\n\n"));
		string.addElement(new DisplayItem(DebugTrace.prefix));
		int headerindent;		// indent for suit name and end-of-trick line
		int bodyindent;			// indent for other lines
		// A void session player is checked before the led flag. Void headers are indented 4 when
		// void in the suit led and 8 otherwise. Other headers are indented 4 when the suit is led
		// and 0 otherwise.
		if (seatLength[playerNum] == 0)			// consider void before led flag
		{
			if (ledDescription == VOID_IN_SUIT_LED)
			{
				headerindent = 4;
			}
			else
			{
				headerindent = 8;
			}
			bodyindent = 8;
		}
		else
		{
			if (ledDescription == SUIT_LED)
			{
				headerindent = 4;
			}
			else
			{
				headerindent = 0;
			}
			bodyindent = 0;
		}	
		string.addElement(new DisplayItem(suitLabels[suit], headerindent));
		
		String endState = "";		// cards played to current trick according to table state being described
		for (int seat = 0; seat < 4; seat++)
		{
			if (playedCards[seat] != null)
			{
				if (endState == "")
				{
					endState = "  " + seatLabels[seat] + " " + playedCards[seat].describeShort();
				}
				else
				{
					endState = endState + " - " + seatLabels[seat] + " " + playedCards[seat].describeShort();
				}
			}
		}
		if (previous != null)
		{
			// Seven columns are kept back so the previous table's played cards line up under its
			// own column.
			endState = StringUtil2.padRight(endState + " ", suitwidth - 7);
			boolean previousCard = false;
			for (int seat = 0; seat < 4; seat++)
			{
				if (previous.playedCards[seat] != null)
				{
					if (previousCard == false)
					{
						endState = endState + seatLabels[seat] + " " + previous.playedCards[seat].describeShort();
					}
					else
					{
						endState = endState + " - " + seatLabels[seat] + " " + previous.playedCards[seat].describeShort();
					}
					previousCard = true;
				}
			}
		}
		
		if (endState != "")
		{
			string.addElement(new DisplayItem(endState, bodyindent));
		}
		
		// type cards and entries at this time
		
		DebugTrace.indent();
		String ent1 = DebugTrace.prefix + " cards: ";
		String ent2 = DebugTrace.prefix + " seats: ";
		for (int i = 0; i < 13; i++)
		{
			int card = cards[i];
			if (card > -1)
			{
				ent1 = ent1 + cardName(card);
				ent2 = ent2 + seatNames[seats[i]];
			}
		}
		
		if (previous != null && previous.changed == true)
		{
			// previous table had the player's card removed--show its cards alongside
					
			ent1 = StringUtil2.padRight(ent1, suitwidth);
			ent2 = StringUtil2.padRight(ent2, suitwidth);
			ent1 = ent1 + DebugTrace.prefix + " cards: ";
			ent2 = ent2 + DebugTrace.prefix + " seats: ";
			for (int i = 0; i < 13; i++)
			{
				int card = previous.cards[i];
				if (card > -1)
				{
					ent1 = ent1 + cardName(card);
					ent2 = ent2 + seatNames[previous.seats[i]];
				}
			}
		}
		string.addElement(new DisplayItem("\n"));
		string.addElement(new DisplayItem(ent1, bodyindent));
		
		string.addElement(new DisplayItem("\n"));
		string.addElement(new DisplayItem(ent2, bodyindent));
		
		// type cards considered as length values and cards being played
		
		String len = DebugTrace.prefix + "length: ";
		String card = DebugTrace.prefix + "played: ";
		for (int seat = 0; seat < 4; seat++)
		{
			len = len + seatLength[seat];
			card = card + cardName(playedBySeat[seat]);
		}
		len = len + "   " + maxLength + "/" + minLength;
		
		if (previous != null && previous.changed == true)
		{
			// previous table had the player's card removed--show its values alongside
			// use padRight because numbers will not have same length as cards
					
			len = StringUtil2.padRight(len, suitwidth);
			card = StringUtil2.padRight(card, suitwidth);
			len = len + DebugTrace.prefix + "length: ";
			card = card + DebugTrace.prefix + "played: ";
			for (int seat = 0; seat < 4; seat++)
			{
				len = len + previous.seatLength[seat];
				card = card + cardName(previous.playedBySeat[seat]);
			}
			// The previous table's max/min are derived the same way as in computeSuitLengths,
			// since its stored values may not reflect its removed card.
			int NScards = previous.seatLength[0];
			if (previous.seatLength[2] > NScards)
			{
				NScards = previous.seatLength[2];
			}
			int EWcards = previous.seatLength[1];
			if (previous.seatLength[3] > EWcards)
			{
				EWcards = previous.seatLength[3];
			}
			int maxlen, minlen;
			if (NScards > EWcards)
			{
				maxlen = NScards;
				minlen = EWcards;
			}
			else
			{
				maxlen = EWcards;
				minlen = NScards;
			}
			
			len = len + "   " + maxlen + "/" + minlen;
		}
		
		string.addElement(new DisplayItem("\n"));
		string.addElement(new DisplayItem(len, bodyindent));
		
		string.addElement(new DisplayItem("\n"));
		string.addElement(new DisplayItem(card, bodyindent));
		
		// With no cards left, the per-seat tables are not described.
		if (numCards == 0)
		{
			// everyone is void but it is not end of trick
			
			ent1 = DebugTrace.prefix + "All cards have been played";
			string.addElement(new DisplayItem("\n\n"));
			string.addElement(new DisplayItem(ent1, bodyindent));
		}
		else
		{
			if (previous == null)
			{
				seatZero.describeTo(string, nspcs, null, headerindent, bodyindent);
				seatOne.describeTo(string, nspcs, null, headerindent, bodyindent);
				seatTwo.describeTo(string, nspcs, null, headerindent, bodyindent);
				seatThree.describeTo(string, nspcs, null, headerindent, bodyindent);
			}
			else
			{			
				seatZero.describeTo(string, nspcs, previous.seatZero, headerindent, bodyindent);
				seatOne.describeTo(string, nspcs, previous.seatOne, headerindent, bodyindent);
				seatTwo.describeTo(string, nspcs, previous.seatTwo, headerindent, bodyindent);
				seatThree.describeTo(string, nspcs, previous.seatThree, headerindent, bodyindent);
			}
		}
		
		// This closes both indent levels opened above. Every exit from this method must keep the
		// indent/unindent pairs balanced.
		DebugTrace.unindent();
		DebugTrace.unindent();
		
		// end of debug chunk
	}
	
	
	public void printState()
	{
		// write trick table 
		
		// debugging chunk
				
		DebugTrace.indent();
			
		String ent1 = DebugTrace.prefix + suitNames[suit] + " " + ledDescription;
		System.out.println("");
		System.out.println(ent1);
		
		DebugTrace.indent();
		String ent2 = DebugTrace.prefix + "cardHeld = ";
		String ent3 = DebugTrace.prefix + "whoHolds = ";
		
		for (int i = 0; i < 13; i++)
		{
			int card = cards[i];
			if (card > -1)
			{
				ent2 = ent2 + cardName(card);
				ent3 = ent3 + seats[i];
			}
		}
		System.out.println(ent2);
		System.out.println(ent3);
		
		String ent4 = DebugTrace.prefix + " suitLen = ";
		String ent5 = DebugTrace.prefix + "playedCards = ";
		for (int i = 0; i < 4; i++)
		{
			ent4 = ent4 + seatLength[i];
			ent5 = ent5 + cardName(playedBySeat[i]);
		}
		System.out.println(ent4);
		System.out.println(ent5);
		
		ent1 = DebugTrace.prefix + "topCard = " + topIndex + " numCard = " + numCards;
		System.out.println(ent1);
		
		seatZero.printState();
		seatOne.printState();
		seatTwo.printState();
		seatThree.printState();
		
		DebugTrace.unindent();
		DebugTrace.unindent();
		
		// end of debug chunk
	}
	
	
	/**
	 * -1 stands for no card and prints as "-". Any other value must be a valid rank index.
	 */
	private String cardName(int card)
	{
		if (card == -1)
		{
			return "-";
		}
		else
		{
			return RANK_NAMES[card];
		}
	}
	
	
	public String playedCardsString()
	{
		// return summary of cards played to current trick
		
		String temp = "";
		for (int i = 0; i < 4; i++)
		{
			temp = temp + cardName(playedBySeat[i]);
		}
		return temp;
	}
	
	
	/**
	 * Each partnership's length is the longer of its two hands, and the pair is then ordered. For
	 * example, seatLength {3,5,4,2} gives N/S 4 and E/W 5, so maxLength is 5 and minLength is 4.
	 * Ties give equal values either way.
	 */
	public void computeSuitLengths()
	{
		// set minLength and maxLength as mins and maxs of each pair of seats
		
		computeSuitLengths(seatCards, seatCardCount, mayCreateEntries, visited);
		
		int NScards = seatLength[0];
		if (seatLength[2] > NScards)
		{
			NScards = seatLength[2];
		}
		int EWcards = seatLength[1];
		if (seatLength[3] > EWcards)
		{
			EWcards = seatLength[3];
		}
		
		if (NScards > EWcards)
		{
			minLength = EWcards;
			maxLength = NScards;
		}
		else
		{
			minLength = NScards;
			maxLength = EWcards;
		}
	}
		
		
	/**
	 * This uses the same pairing as computeSuitLengths, run after the stopper data for the
	 * counter's seat is filled.
	 */
	public void computeLengthsForHand(BridgePlayer counter)
	{
		// set minLength and maxLength as mins and maxs of seats 
		
		computeLengthsForHand(stopperRank, stopperCount, counter.getSeatIndex());
		
		int NScards = seatLength[0];
		if (seatLength[2] > NScards)
		{
			NScards = seatLength[2];
		}
		int EWcards = seatLength[1];
		if (seatLength[3] > EWcards)
		{
			EWcards = seatLength[3];
		}
		
		if (NScards > EWcards)
		{
			minLength = EWcards;
			maxLength = NScards;
		}
		else
		{
			minLength = NScards;
			maxLength = EWcards;
		}
	}
	
	
	/**
	 * Column 4 holds the total across all suits. hstotals[seat][suit] is overwritten with the
	 * stopper rank, while hstotals[seat][4] counts the suits that have a stopper.
	 */
	public void accumulateTotals(int[][] suitTotals, int[][] hstotals, int[][] numtotals)
	{
		// calculate stopper totals
				
		for (int seat = 0; seat < 4; seat++)
		{
			suitTotals[seat][suit] += seatCardCount[seat];
			suitTotals[seat][4] += seatCardCount[seat];
			if (stopperRank[seat] > -1)
			{
				// stopper exists for this seat.
				
				hstotals[seat][suit] = stopperRank[seat];		// record the highest stopper
				hstotals[seat][4] += 1;			// increment overall boolean count of stoppers
				numtotals[seat][suit] = stopperCount[seat];	// length above stopper for this suit
			}
		}
	}
	

	/**
	 * The loop skips the first and last entries, so both loop - 1 and loop + 1 stay inside the
	 * table. The card just above the stopper must be held by neighbour [1] and the card just below
	 * by neighbour [3].
	 */
	public boolean isSandwiched(int seat)
	{
		// tell whether high stopper for the seat is sandwiched by RH and LH opponent cards in seat order
		
		int stopper = stopperRank[seat];			// topmost card for this seat
		for (int loop = 1; loop < topIndex; loop++)
		{
			if (cards[loop] == stopper && seats[loop - 1] == seatNeighbours[seat][1] && seats[loop + 1] == seatNeighbours[seat][3])
			{
				return true;
			}
		}
		return false;
	}

			
	public void computeTricks()
	{
		computeTricks(seatTricks);
	}
	
	
	/**
	 * The cases fall through on purpose. Play order 1 discards the low, mid and high cards of the
	 * leader's declared entry. Order 2 discards the mid and high cards, and order 3 only the high
	 * card. Any other order skips these and only runs the general discard.
	 */
	public void discardDeclared()
	{
		if (leader > -1)
		{
			TrickCount led = findSeat(leader);		// find table for leading seat
			
			if (led != null && led.entries[0] != null)
			{
				// there is a leading seat which has a declared winner
				
				switch (playOrder)
				{
				case 1:
					// discard the low card, then continue with the mid card
					
					if (led.entries[0].lowIndex > -1)
					{
						// there is a low card to discard
						
						pendingCards[led.entries[0].lowIndex] = -1;
						int discardSeat = seats[led.entries[0].lowIndex ];
						remainingLength[discardSeat] = remainingLength[discardSeat] - 1;
						seatTouched[discardSeat] = 1;			// record involvement.
					}
					// fall through
				case 2:
					// discard the mid card from the table
					
					if (led.entries[0].midIndex > -1)
					{
						// there is a mid card to discard
						
						pendingCards[led.entries[0].midIndex] = -1;
						int discardSeat = seats[led.entries[0].midIndex ];
						remainingLength[discardSeat] = remainingLength[discardSeat] - 1;
						seatTouched[discardSeat] = 1;			// record involvement.
					}
					break;
					
				case 3:
					break;
					
				// This returns straight away so the general discard below does not run a second
				// time.
				default:
					discardDeclared(playedCards, playerNum, playOrder);
					return;
				}
				
				if (led.entries[0].highIndex > -1)
				{
					// there is a high card to discard
					
					pendingCards[led.entries[0].highIndex ] = -1;
					int discardSeat = seats[led.entries[0].highIndex ];
					remainingLength[discardSeat] = remainingLength[discardSeat] - 1;
					seatTouched[discardSeat] = 1;			// record involvement.
				}
			}
		}
		
		// This runs for every path except the default case, including when there is no leader or
		// the leader has no declared entry.
		discardDeclared(playedCards, playerNum, playOrder);
	}
	
	
	/**
	 * The totals are added, not set, so recording the same suit twice doubles its tricks. Column 4
	 * is the all-suit total.
	 */
	public void recordPlayedCards(int[][] NStricks, HandStrength[][] playedCardsNT)
	{
		// record all cards played to all cards matrix 
		
		for (int seat = 0; seat < 4; seat++)
		{
			NStricks[seat][suit] += seatTricks[seat];
			NStricks[seat][4] += seatTricks[seat];
			playedCardsNT[seat][suit] = playedCards[seat];
		}
	}
	
	
	public void recordCards(HandStrength[][] remainingCardsNT)
	{
		for (int seat = 0; seat < 4; seat++)
		{
			remainingCardsNT[seat][suit] = playedCards[seat];
		}
	}
	
	
	/**
	 * These are added as well, with column 4 as the all-suit total.
	 */
	public void addTricksWon(int[][] tricksWon)
	{
		// record trick wins
		
		for (int seat = 0; seat < 4; seat++)
		{
			tricksWon[seat][suit] += seatTricks[seat];
			tricksWon[seat][4] += seatTricks[seat];
		}
	}
	
	
	/**
	 * The rank codes work as follows. 12 is the seat's own partnership, 13 the opposing one, 14
	 * dummy's side, 15 declarer's side and 18 all four seats. Any other value is used directly as
	 * a seat index, so it must be 0-3. Seats 0 and 2 form one partnership, and 1 and 3 the other.
	 */
	public int stoppersFor(int seat, int rank)
	{
		// return stoppers for the specified seat, where rank may be group indicator 12-15
		// use seatTricks value even if winner has been played
		
		if (rank == 12)
		{
			// stoppers for the seat's own partnership
			
			if (seat == 0 || seat == 2)
			{
				return seatTricks[0] + seatTricks[2];
			}
			else
			{
				return seatTricks[1] + seatTricks[3];
			}
		}
		else if (rank == 13)
		{
			// stoppers for the opposing partnership
			
			if (seat == 0 || seat == 2)
			{
				return seatTricks[1] + seatTricks[3];
			}
			else
			{
				return seatTricks[0] + seatTricks[2];
			}
		}
		else if (rank == 14)
		{
			// stoppers for dummy's partnership
			
			BridgePlayer dummy = BridgeGameLauncher.gameTable.getDummy();
			// With no dummy yet, the count is 0 rather than a guess at a side.
			if (dummy == null)
			{
				return 0;	// take no chances
			}
			int DC = dummy.getSeatIndex();		// seat of dummy player number
			if (DC == 0 || DC == 2)
			{
				return seatTricks[0] + seatTricks[2];
			}
			else
			{
				return seatTricks[1] + seatTricks[3];
			}
		}
		else if (rank == 15)
		{
			// stoppers for declarer's partnership
			
			BridgePlayer declarer = BridgeGameLauncher.gameTable.getDeclarer();
			if (declarer == null)
			{
				return 0;	// take no chances
			}
			int DC = declarer.getSeatIndex();		// seat of declarer player number
			if (DC == 0 || DC == 2)
			{
				return seatTricks[0] + seatTricks[2];
			}
			else
			{
				return seatTricks[1] + seatTricks[3];
			}
		}
		else if (rank == 18)
		{
			// playable tricks for everyone for this suit
			
			return seatTricks[0] + seatTricks[2] + seatTricks[1] + seatTricks[3];
		}
		else
		{
			// stopper for a one seat with rank equal to seat code
			
			return seatTricks[rank];
		}
	}
	
	
	/**
	 * A seat marked in assigned contributes nothing unless it is rankIndex. For example, rank 12,
	 * seat 0, assigned {true,false,true,false} and rankIndex 0 count seatTricks[0] but not
	 * seatTricks[2].
	 */
	public int countOthersCards(int seat, int rank, boolean[] assigned, int rankIndex)
	{
		// assigned marks seats already occupied; rankIndex is the seat that may still count its own
		// return number of cards held by others for the group
		
		// set opp to reflect whether groups are partnerships or against one another
		// set where these are neither for single seat
		
		boolean opp0 = false;
		boolean opp1 = false;
		
		if (rank == 12)
		{
			// a group of stoppers for the seat's partnership
			
			if (seat == 0 || seat == 2)
			{
				opp0 = true;
			}
			else
			{
				opp1 = true;
			}
		}
		else if (rank == 13)
		{
			// a group of opponent stoppers
			
			if (seat == 0 || seat == 2)
			{
				opp1 = true;
			}
			else
			{
				opp0 = true;
			}
		}
		else if (rank == 18)
		{
			// a count of winners that will play
			
			opp0 = true;
			opp1 = true;
		}
		else if (rank == 14)
		{
			// a count of stoppers from dummy's side
			
			BridgePlayer dummy = BridgeGameLauncher.gameTable.getDummy();
			if (dummy == null)
			{
				// With no dummy (or, below, no declarer), the group count is 0.
				return 0;	// take no chances
			}
			int DC = dummy.getSeatIndex();		// seat of dummy player number
			if (DC == 0 || DC == 2)
			{
				opp0 = true;
			}
			else
			{
				opp1 = true;
			}
		}
		else if (rank == 15)
		{
			// a count of stoppers from declarer's side
			
			BridgePlayer declarer = BridgeGameLauncher.gameTable.getDeclarer();
			if (declarer == null)
			{
				return 0;
			}
			int DC = declarer.getSeatIndex();		// seat of declarer player number
			if (DC == 0 || DC == 2)
			{
				opp0 = true;
			}
			else
			{
				opp1 = true;
			}
		}
		else
		{
			// only one seat is involved in the group
			
			if (rank != rankIndex && assigned[rank] == true)
			{
				// you do not get to clear a position already occupied by parent card
				
				return 0;
			}
			else
			{
				// try to take this card under my control
				
				return seatTricks[rank];
			}
		}
				
		// describe who will hold count
		
		int count = 0;
		if (opp0 == true)
		{
			// account for seats 0 and 2
			
			if (0 != rankIndex && assigned[0] == true)
			{
				// you do not get to clear a position already occupied by parent card
			}
			else
			{
				count += seatTricks[0];
			}
			
			if (2 != rankIndex && assigned[2] == true)
			{
				// you do not get to clear a position already occupied by parent card
			}
			else
			{
				count += seatTricks[2];
			}
		}
		if (opp1 == true)
		{
			// account for seats 1 and 3
			
			if (1 != rankIndex && assigned[1] == true)
			{
				// you do not get to clear a position already occupied by parent card
			}
			else
			{
				count += seatTricks[1];
			}
			
			if (3 != rankIndex && assigned[3] == true)
			{
				// you do not get to clear a position already occupied by parent card
			}
			else
			{
				count += + seatTricks[3];
			}
		}
		
		return count;
	}
	

	public void describeAllSeats(String main, int nspcs)
	{
		// describe the significance of playing all seats for current suit state
		
		seatZero.describeAllSeats(main, nspcs);
		seatOne.describeAllSeats(main, nspcs);
		seatTwo.describeAllSeats(main, nspcs);
		seatThree.describeAllSeats(main, nspcs);
	}

	
	public int scoreAgainst(BridgePlayer counter)
	{
		return 0;
	}
	
	
	public void applyTo(BridgePlayer counter, ItemHeaderPanel suits, int nspcs)
	{
		suits.dropItemFrom(this, counter, nspcs);
	}
	
	
	public void printDebug()
	{
		String row_1 = StringUtil2.padRight(suitHeadings[suit], 8);
		String row_2 = StringUtil2.padRight(" ", 8);
		String row_3 = StringUtil2.padRight(" ", 8);
		String row_4 = StringUtil2.padRight(" ", 8);
		String row_4num = StringUtil2.padRight(" ", 8);
		String row_6p1 = StringUtil2.padRight(" ", 8);
		String row_6p2 = StringUtil2.padRight(" ", 8);
		String row_6p3 = StringUtil2.padRight(" ", 8);
		String row_dc = row_6p1 + " length";
		String row_tmp = row_6p2 + " tmpLen";
		String row_play = row_6p3+" played";
		for (int i = 0; i < numCards; i++)
		{
			row_1 = row_1 + " " + RANK_NAMES[cards[i]];
			row_2 = row_2 + " " + seatNames[seats[i]];
			row_3 = row_3 + " " + seats[i];
			if (tmpCards[i] == -1)
			{
				row_4 = row_4 + "  ";
				row_4num = row_4num + "  ";
			}
			else
			{
				row_4 = row_4 + " " + seatNames[tmpCards[i]];
				row_4num = row_4num + " " + tmpCards[i];
			}
		}
		
		for (int i = 0; i < 4; i++)
		{
			row_dc = row_dc + " " + seatLength[i];
			row_tmp = row_tmp + " " + tmpLength[i];
		}
		
		for (int i = 0; i < 4; i++)
		{
			if (playedBySeat[i] > -1)
			{
				row_play = row_play + " " + RANK_NAMES[playedBySeat[i]];
			}
		}

		// The increment and decrement around the prints must stay paired.
		BridgeGameLauncher.messageCount++;
		System.out.println(StringUtil2.indentString() + row_1);
		System.out.println(StringUtil2.indentString() + row_2);
		System.out.println(StringUtil2.indentString() + row_3);
		System.out.println(StringUtil2.indentString() + row_4);
		System.out.println(StringUtil2.indentString() + row_4num);
		System.out.println(StringUtil2.indentString() + row_dc);
		System.out.println(StringUtil2.indentString() + row_tmp);
		System.out.println(StringUtil2.indentString() + row_play);
		BridgeGameLauncher.messageCount--;
	}
	
	
	public void describeSeat(int seat, Vector<String> messages)
	{
		// describe suit count and allocations for this seat 

		String temp = DebugTrace.prefix + "      " + StringUtil2.padRight(suitHeadings[suit], 1);
		int cards = seatCardCount[seat];
						
		for (int i = 0; i < cards; i++)
		{
			temp += " " + RANK_NAMES[seatCards[seat][i]];
		}
			
		if (mayCreateEntries[seat] == true)
		{
			temp += " may create entries";
		}
							
		messages.addElement(temp);
	}

	
	public void describeSuitsTo(Vector<String> messages)
	{
		// describe suit count and allocations for suit in sequence order

		DebugTrace.indent();
		messages.addElement(DebugTrace.prefix + suitHeadings[suit]);
		DebugTrace.indent();
		
		for (int i = 0; i < 4; i++)
		{
			int seat = seatOrder[i];
			String temp = DebugTrace.prefix + seatNames[seat];
			int cards = seatCardCount[seat];
							
			for (int j = 0; j < cards; j++)
			{
				temp += " " + RANK_NAMES[seatCards[seat][j]];
			}
				
			if (mayCreateEntries[seat] == true)
			{
				temp += " may create entries";
			}
							
			messages.addElement(temp);
		}
		
		DebugTrace.unindent();
		DebugTrace.unindent();
	}
	
	
	public void describeEntries(Vector<DisplayItem> messages)
	{
		// describe suit count and allocations for suit in seat order

		DebugTrace.indent();
		String heading = DebugTrace.prefix + suitHeadings[suit];
		messages.addElement(new DisplayItem("\n\n"));
		messages.addElement(new DisplayItem(heading));
		DebugTrace.indent();
		
		for (int seat = 0; seat < 4; seat++)
		{
			String temp = DebugTrace.prefix + seatNames[seat];
			int cards = seatCardCount[seat];
							
			for (int j = 0; j < cards; j++)
			{
				temp += " " + RANK_NAMES[seatCards[seat][j]];
			}
				
			if (mayCreateEntries[seat] == true)
			{
				temp += " may create entries";
			}
			
			messages.addElement(new DisplayItem("\n"));
			messages.addElement(new DisplayItem(temp));
		}
		
		DebugTrace.unindent();
		DebugTrace.unindent();
	}
	
	
	private void showEntries()
	{
		// show suit count and allocations for suit in seat order

		BridgeGameLauncher.messageCount++;
		System.out.println(StringUtil2.indentString() + "bbeetsuit showEntries " + suitHeadings[suit]);
		BridgeGameLauncher.messageCount++;
				
		for (int seat = 0; seat < 4; seat++)
		{
			String temp = seatNames[seat];
			int cards = seatCardCount[seat];
							
			for (int j = 0; j < cards; j++)
			{
				temp += " " + RANK_NAMES[seatCards[seat][j]];
			}
				
			System.out.println(StringUtil2.indentString() + temp);
		}
		BridgeGameLauncher.messageCount--;
		BridgeGameLauncher.messageCount--;
	}
	
	
	public void showStoppers()
	{
		// show suit stoppers 
				
		BridgeGameLauncher.messageCount++;
		System.out.println(StringUtil2.indentString() + "bbeetsuit showStoppers a " + suitHeadings[suit]);
		BridgeGameLauncher.messageCount++;
				
		for (int i = 0; i < 4; i++)
		{
			if (stopperRank[i] == -1)
			{
				System.out.println(StringUtil2.indentString() + "stopper = - num = " + stopperCount[i]);
			}
			else
			{
				System.out.println(StringUtil2.indentString() + "stopper = " 
					+ RANK_NAMES[stopperRank[i]] + " num = " + stopperCount[i]);
			}
		}
		BridgeGameLauncher.messageCount--;
		BridgeGameLauncher.messageCount--;
	}
		
	
	/**
	 * A seat with no stopper shows as " x 0".
	 */
	public String stopperString()
	{
		String temp = "";
		for (int i = 0; i < 4; i++)
		{
			if (stopperRank[i] == -1)
			{
				temp = temp + " x 0";
			}
			else
			{
				temp = temp + " " + RANK_NAMES[stopperRank[i]] + " " + stopperCount[i];
			}
		}
		return temp;
	}
	
	
	public String cardsString()
	{
		String temp = "";
		for (int i = 0; i < 4; i++)
		{
			if (playedCards[i] == null)
			{
				temp = temp + " " + seatNames[i];
			}
			else
			{
				temp = temp + " " + playedCards[i].toString();
			}
		}
		return temp;
	}
	
	
	private String suitName(int suit)
	{
		if (suit == -1)
		{
			return "-";
		}
		else
		{
			return seatNames[suit];
		}
	}
		
	
}
