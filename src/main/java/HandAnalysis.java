/*
 * Builds one player's view of a bridge deal suit by suit and decides, for each seat, whether it is
 * still "in" (can get the lead) or "out", with a reason. analyzeHand is the entry point: it builds
 * one TrickSuitState per suit and seeds it through one of four paths depending on table state. It
 * then prunes and measures each suit, totals per-seat counts into shared seat-by-suit matrices,
 * runs evaluateStatus to set isOut, then fills sureTricks and ranks each seat's suits by length.
 * addDiscardCounts, clearCreateFlags and applyPartnerEntries adjust those results afterwards from
 * play records and blockers. The build, print and describe methods turn them into trace output and
 * DisplayItem lists, optionally beside a second HandAnalysis. Most of these assume analyzeHand has
 * run, since the four named suit states start out null.
 */
import java.util.Vector;

//	analysis of entries, stoppers and trick counts for each seat,
//	as seen by one player; hands is indexed by suit
public class HandAnalysis implements Describable3, Explainable, Describable, Expandable, DebugConstants
{ private static final int SIX_COUNT = 6;
private static final int ONE_SUIT_CODE = 1;
private static final int FIVE_COUNT = 5;
/**
 * Index of the entry inside each play record that addDiscardCounts and clearCreateFlags test.
 */
private static final int FOUR_COUNT = 4;
private static final int ZERO_CODE = 0;
private static final int ONE_CODE = 1;

	/**
	 * The seat whose view is analysed; its seat index and the seat at offset 2 from it decide
	 * relative order and display highlighting.
	 */
	public BridgePlayer player;
	public BridgePlayer declarer;
	/**
	 * Trick leader taken at construction; analyzeHand measures order from it and evaluateStatus
	 * uses it when the current trick has no cards yet.
	 */
	public BridgePlayer leader;
	public boolean fastMode;
	/**
	 * Set by analyzeHand; buildComments, printComments and buildEntryLines show only a header
	 * while it is still -1.
	 */
	public int order;		//	good values 0 - 3, -1 for not set up
//	for each suit
	public TrickSuitState[] hands;
	/**
	 * Named aliases for the suit states: northHand is suit 3, eastHand suit 2, southHand suit 1
	 * and westHand suit 0, printed in that order under the S H D C headings.
	 */
	public TrickSuitState northHand;
	public TrickSuitState eastHand;
	public TrickSuitState southHand;
	public TrickSuitState westHand;
	/**
	 * Indexed [seat][suit], with an extra column 4 that buildEntryLines shows under T; a nonzero
	 * count in any of suits 0..3 gives the seat entries in evaluateStatus.
	 */
	public int[][] cardCounts;
	/**
	 * Indexed [seat][suit]; -1 means no stopper, otherwise a rank index printed through RANK_NAMES
	 * and used as the first card index when scanning for a partner entry. Column 4 is reset to 0,
	 * not -1.
	 */
	public int[][] stopperRanks;
	public int[][] trickCounts;
	/**
	 * Tricks each seat is sure of per suit, zeroed and rebuilt from addTricksWon on every
	 * analyzeHand and summed by the display methods.
	 */
	public int[][] sureTricks;
	/**
	 * Indexed [seat][suit]; non-null entries come from recordCards after resetBlockers and are
	 * read by applyPartnerEntries and the blocked-suit columns.
	 */
	public HandStrength[][] blockers;
	/**
	 * Final in/out verdict per seat from evaluateStatus, later relaxed by applyPartnerEntries;
	 * outReasons or inReasons holds the matching text.
	 */
	public boolean[] isOut;
	/**
	 * Working flags for evaluateStatus, one per seat, recomputed on each call.
	 */
	private boolean[] hasEntries;
	private boolean[] canMakeEntries;
	private boolean[] hasStoppers;
	private boolean[] canTakeNextTrick;
	private boolean[] winningCandidate;
	/**
	 * [seat][position][0] is a suit and [1] its value, sorted longest first by sortRanks.
	 */
	private int[][][] rankedPlayers;
	/**
	 * [seat][slot][0] is a position in the matching ranked table, not a suit, and [1] the value
	 * copied with it; computeOrder fills it.
	 */
	private int[][][] orderedPlayers;
	private int[][][] rankedHeld;
	private int[][][] orderedHeld;
	private int[][][] rankedLeft;
	private int[][][] orderedLeft;
	/**
	 * One string per seat; evaluateStatus blanks both before recomputing, and the displays show
	 * the one that matches isOut.
	 */
	public String[] outReasons;
	public String[] inReasons;
	public PlayHistory[] histories;	//	cards played so far, by suit

	/**
	 * Chooses declarer and leader from the table: the live ones during play, the player itself in
	 * single-player mode, otherwise the default declarer and opening leader. Every array is
	 * allocated here but holds no analysis until analyzeHand runs; order stays -1 and the four
	 * named suit states stay null until then.
	 */
	public HandAnalysis(BridgePlayer pl, boolean fast)
	{ player = pl;
		fastMode = fast;
		if (BridgeGameLauncher.gameTable.isPlaying()) {
			declarer = BridgeGameLauncher.gameTable.getDeclarer();
			leader = BridgeGameLauncher.gameTable.getTrickLeader();
		}
		else if (BridgeGameLauncher.gameTable.isSinglePlayer()) {
			declarer = pl;
			leader = pl;
		}
		else {
			declarer = BridgeGameLauncher.gameTable.getDefaultDeclarer();
			leader = BridgeGameLauncher.gameTable.getOpeningLeader();
		}
		order = -1;
		hands = new TrickSuitState[4];
		northHand = null;
		eastHand = null;
		southHand = null;
		westHand = null;
		cardCounts = new int[4][5];
		stopperRanks = new int[4][5];
		trickCounts = new int[4][5];
		sureTricks = new int[4][5];
		blockers = new HandStrength[4][4];
		isOut = new boolean[4];
		hasEntries = new boolean[4];
		canMakeEntries = new boolean[4];
		hasStoppers = new boolean[4];
		canTakeNextTrick = new boolean[4];
		winningCandidate = new boolean[4];
		rankedPlayers = new int[4][4][2];
		orderedPlayers = new int[4][4][2];
		rankedHeld = new int[4][4][2];
		orderedHeld = new int[4][4][2];
		rankedLeft = new int[4][4][2];
		orderedLeft = new int[4][4][2];
		outReasons = new String[4];
		inReasons = new String[4];
		histories = new PlayHistory[4];
		// Each suit gets its own history, linked back to this analysis before it loads the table's
		// trick list.
		for (int s = 0; s < 4; s++) { histories[s] = new PlayHistory(s); histories[s].analysis = this; histories[s].load(BridgeGameLauncher.gameTable.getTricks()); }
	}
	
	/**
	 * Rebuilds the whole analysis. played means the player's card is already out, so it is removed
	 * from every suit; useBlockers reaches only FullSuitAnalyzer. The steps run in a fixed order
	 * because later ones read what earlier ones wrote: suit states, allocation, pruning, lengths,
	 * totals, trick counts, evaluateStatus, declared discards, sure tricks, then ranking.
	 */
	public void analyzeHand(boolean played, boolean useBlockers)
	{ int n;
		int i;
		int j;
		int firstSeat;
		int llSeat;
		int rtSeat;
		int opSeat;

		// order counts the player's place after the trick leader: 0 for the leader, 1 for the
		// leader's left opponent, 2 for the leader's partner, 3 otherwise.
		if (player == leader) order = 0;
		else if (player == leader.leftOpponentSeat()) order = 1;
		else if (player == leader.getPartner()) order = 2;
		else order = 3;
		firstSeat = -1;
		llSeat = -1;
		rtSeat = -1;
		opSeat = -1;
		// n is the led suit, -1 when none; j is the contract strain, -1 with no contract.
		n = BridgeGameLauncher.gameTable.getLedSuit();
		j = BridgeGameLauncher.gameTable.getContract() == null ? -1 : BridgeGameLauncher.gameTable.getContract().getStrain();
		// Only the suit state for the led suit gets the leader's seat index as its second
		// argument, the other three get -1. For example a led suit of 2 gives eastHand the leader
		// seat and northHand, southHand and westHand -1.
		if (n == 3) firstSeat = leader.getSeatIndex();
		else if (n == 2) llSeat = leader.getSeatIndex();
		else if (n == 1) rtSeat = leader.getSeatIndex();
		else if (n == 0) opSeat = leader.getSeatIndex();
		northHand = new TrickSuitState(3, firstSeat, j, player.getSeatIndex(), order);
		eastHand = new TrickSuitState(2, llSeat, j, player.getSeatIndex(), order);
		southHand = new TrickSuitState(1, rtSeat, j, player.getSeatIndex(), order);
		westHand = new TrickSuitState(0, opSeat, j, player.getSeatIndex(), order);
		// hands and the named fields must hold the same objects; later steps and other methods use
		// both forms.
		hands[3] = northHand;
		hands[2] = eastHand;
		hands[1] = southHand;
		hands[0] = westHand;
		// Fast mode only resets each suit. During play a defender goes through HiddenSeatAllocator
		// and anyone else through SimpleSuitAnalyzer; before play FullSuitAnalyzer runs with
		// useBlockers.
		if (fastMode) {
			northHand.resetState();
			eastHand.resetState();
			southHand.resetState();
			westHand.resetState();
		}
		else if (BridgeGameLauncher.gameTable.isPlaying()) {
			if (BridgeGameLauncher.gameTable.isDefending()) {
				HiddenSeatAllocator.initialize(player, declarer, leader, hands);
			}
			else {
				SimpleSuitAnalyzer.initialize(player, declarer, leader, hands);
			}
		}
		else {
			FullSuitAnalyzer.initialize(player, declarer, leader, hands, useBlockers);
		}
		// A played card is removed from every suit state. Otherwise, once a suit is led, every
		// other suit that is not settled is pruned and the led suit is left as it is.
		if (played) {
			northHand.removePlayerCard();
			eastHand.removePlayerCard();
			southHand.removePlayerCard();
			westHand.removePlayerCard();
		}
		else if (n > -1) {
			if ((n != 3) && !northHand.settled) northHand.pruneCards();
			if ((n != 2) && !eastHand.settled) eastHand.pruneCards();
			if ((n != 1) && !southHand.settled) southHand.pruneCards();
			if ((n != 0) && !westHand.settled) westHand.pruneCards();
		}
		// Suit lengths are computed for every suit first, then the lengths as seen by the player.
		northHand.computeSuitLengths();
		eastHand.computeSuitLengths();
		southHand.computeSuitLengths();
		westHand.computeSuitLengths();
		northHand.computeLengthsForHand(player);
		eastHand.computeLengthsForHand(player);
		southHand.computeLengthsForHand(player);
		westHand.computeLengthsForHand(player);
		// The shared totals are cleared before the four accumulateTotals calls write into them:
		// counts and tricks to 0, stopper ranks to -1 for none, and stopper column 4 to 0. j,
		// which held the strain, is reused as the suit index from here on.
		for (i = 0; i < 4; i++) {
			for (j = 0; j < 5; j++) {
				cardCounts[i][j] = 0;
				stopperRanks[i][j] = -1;
				trickCounts[i][j] = 0;
			}
			stopperRanks[i][4] = 0;
		}
		// Each suit state writes its share of the shared matrices, which evaluateStatus reads
		// below.
		northHand.accumulateTotals(cardCounts, stopperRanks, trickCounts);
		eastHand.accumulateTotals(cardCounts, stopperRanks, trickCounts);
		southHand.accumulateTotals(cardCounts, stopperRanks, trickCounts);
		westHand.accumulateTotals(cardCounts, stopperRanks, trickCounts);
		northHand.computeTricks();
		eastHand.computeTricks();
		southHand.computeTricks();
		westHand.computeTricks();
		// evaluateStatus comes after the totals and computeTricks because it reads cardCounts,
		// stopperRanks and per-suit trick data, and it runs before discardDeclared and the
		// sure-trick totals.
		evaluateStatus();
		northHand.discardDeclared();
		eastHand.discardDeclared();
		southHand.discardDeclared();
		westHand.discardDeclared();
		// sureTricks is zeroed before the four addTricksWon calls, so it reflects only this call.
		for (i = 0; i < 4; i++) {
			for (j = 0; j < 5; j++) {
				sureTricks[i][j] = 0;
			}
		}
		northHand.addTricksWon(sureTricks);
		eastHand.addTricksWon(sureTricks);
		southHand.addTricksWon(sureTricks);
		westHand.addTricksWon(sureTricks);
		// Ranking reads the final suit lengths and held counts.
		rankSuits();
	}
	
	/**
	 * Decides isOut for each seat in a series of passes. Each pass may move seats in or out and
	 * record a reason, and later passes see the results of earlier ones, so changing their order
	 * changes the outcome. It first gathers the current trick state: who has played, the winning
	 * card, its seat, suit and rank. Then it flags entries, stoppers and winning chances before
	 * the passes run.
	 */
	private void evaluateStatus()
	{ Trick trick;
		Card card;	//	card currently winning trick
		BridgePlayer otherPl;
		int i;
		int j;
		int k;
		int n;
		int suit;
		int left;
		int rtSeat;
		int partSeat;
		int maySeat;
		int winSeat;
		int value;
		int rank;
		int bestRank;
		int winRank;
		boolean[] scrap;
		boolean check;
		boolean leadSet;

		for (i = 0; i < 4; i++) {
			outReasons[i] = "";
			inReasons[i] = "";
		}
		// scrap[i] is true when seat i has already played to the current trick; with no trick
		// nothing counts as played, and winSeat, suit and winRank stay -1 as they do when no card
		// is winning.
		scrap = new boolean[4];
		trick = BridgeGameLauncher.gameTable.getCurrentTrick();
		if (trick == null) {
			for (i = 0; i < 4; i++) scrap[i] = false;
			card = null;
			winSeat = -1;
			suit = -1;
			winRank = -1;
		}
		else {
			for (i = 0; i < 4; i++) scrap[i] = trick.hasPlayed(i);
			card = trick.getWinningCard();
			if (card == null) {
				winSeat = -1;
				suit = -1;
				winRank = -1;
			}
			else {
				otherPl = trick.getWinner();
				winSeat = otherPl.getSeatIndex();
				suit = card.getSuit();
				winRank = card.getRank();
			}
		}
//	the possible trick total decides which entry flags are used
		leadSet = true;
		// When the four suits together can take at least the tricks needed, leadSet turns false
		// and canMakeEntries comes from the visited flags instead of mayCreateEntries. For example
		// 3+2+2+1 = 8 tricks against 7 needed uses visited.
		value = northHand.countTricks(-1, 18) + eastHand.countTricks(-1, 18) + southHand.countTricks(-1, 18) + westHand.countTricks(-1, 18);
		if (value >= BridgeGameLauncher.gameTable.getTricksNeeded()) leadSet = false;
		for (i = 0; i < 4; i++) {
			// hasEntries needs a nonzero count in any of suits 0..3, column 4 being ignored;
			// hasStoppers needs a stopper rank above -1 in any suit.
			j = cardCounts[i][3] + cardCounts[i][2] + cardCounts[i][1] + cardCounts[i][0];
			if (j > 0) hasEntries[i] = true;
			else hasEntries[i] = false;
			if (leadSet) {
				canMakeEntries[i] = northHand.mayCreateEntries[i] || eastHand.mayCreateEntries[i] || southHand.mayCreateEntries[i] ||
					westHand.mayCreateEntries[i];
			}
			else {
				canMakeEntries[i] = northHand.visited[i] || eastHand.visited[i] || southHand.visited[i] || westHand.visited[i];
			}
			if (stopperRanks[i][3] > -1 || stopperRanks[i][2] > -1 ||
				stopperRanks[i][1] > -1 || stopperRanks[i][0] > -1) hasStoppers[i] = true;
			else hasStoppers[i] = false;
			canTakeNextTrick[i] = false;
			winningCandidate[i] = false;
		}
		// Once a card has been played, winningCandidate marks one seat: the current winner, unless
		// a seat yet to play holds a higher rank in the trick's suit, in which case the highest
		// such seat. Example: winner rank 9 with unplayed seats holding 11 and 12 marks the seat
		// holding 12.
		if (card != null) {
			maySeat = winSeat;
			bestRank = winRank;
			for (i = 0; i < 4; i++) {
				if (scrap[i]) continue;
				rank = hands[suit].highestRank(i);
				if (rank > bestRank) {
					maySeat = i;
					bestRank = rank;
				}
			}
			if (maySeat > -1) winningCandidate[maySeat] = true;
		}
		// First pass: entries, or the ability to make them, keep a seat in; stoppers keep it in
		// only after the extra checks below; a seat with none of these is out.
		for (i = 0; i < 4; i++) {
			if (hasEntries[i]) {	//	I have entries
				isOut[i] = false;
				inReasons[i] = "has entries";
				continue;
			}
			if (canMakeEntries[i]) {
				isOut[i] = false;
				inReasons[i] = "can make entries";
				continue;
			}
			if (hasStoppers[i]) {	//	I have stoppers
				// The seat starts out and loses its hasStoppers flag, and both are restored by the
				// first stopper suit where the seat holds more than one card, or partSeat is void,
				// or a card at or after the stopper's index belongs to partSeat.
				isOut[i] = true;
				hasStoppers[i] = false;
				partSeat = RELATIVE_SEAT[i][2];
				for (j = 0; j < 4; j++) {	//	looking for a stopper
					if (stopperRanks[i][j] > -1) {
						if (hands[j].suitLength[i] > 1) {
							hasStoppers[i] = true;
							isOut[i] = false;
							inReasons[i] = "has stopper";
						}
						else if (hands[j].suitLength[partSeat] > 0) {	//	partner might have entry
							// The scan runs from the stopper's rank index to the end of
							// cardOwners; a partSeat card anywhere in that range counts. If
							// partSeat holds cards there only below that index, this suit does not
							// bring the seat in.
							for (k = stopperRanks[i][j]; k < hands[j].cardCount; k++) {
								if (hands[j].cardOwners[k] == partSeat) {	//	partner has entry
									hasStoppers[i] = true;
									isOut[i] = false;
									inReasons[i] = "has stopper";
									break;
								}
							}
						}
						else {
							hasStoppers[i] = true;
							isOut[i] = false;
							inReasons[i] = "has stopper";
						}
					}
					// Stop at the first suit that brings the seat in.
					if (!isOut[i]) break;
				}
			}
			else {
				isOut[i] = true;
				outReasons[i] = "no entries or stoppers";
			}
		}
		for (i = 0; i < 4; i++) {	//	look for valuable honors
			// A seat still out comes back in when any suit reports a good card for it against its
			// three relative seats; the reason names that suit.
			if (isOut[i]) {
				for (j = 0; j < 4; j++) {
					if (hands[j].hasGoodCard(i, RELATIVE_SEAT[i][1], RELATIVE_SEAT[i][2], RELATIVE_SEAT[i][3])) {
						isOut[i] = false;
						inReasons[i] = SUIT_NAMES[hands[j].suitIndex] + " is good";
						break;
					}
				}
			}
		}
		// With a current trick, each seat still out is tried again and stays in only if canWinLead
		// holds in all four suits against the trick's lead seat; one failing suit puts it back
		// out.
		if (trick != null) {
			for (i = 0; i < 4; i++) {
				if (isOut[i]) {
					isOut[i] = false;
					canTakeNextTrick[i] = true;
					for (j = 3; j > -1; j--) {
						if (!hands[j].canWinLead(i, trick.getLeadSeat())) {
							isOut[i] = true;
							canTakeNextTrick[i] = false;
							break;
						}
					}
					if (!isOut[i]) inReasons[i] = "can take next trick";
				}
			}
		}
		// Before anyone plays, the seats at offsets 1 and 3 from the lead seat get another chance
		// if either is out. Each suit with an outcome k above -1 steps value through
		// LEAD_TRANSITIONS starting from 0, and reaching 0 stops the scan. A final 1 brings in the
		// offset-1 seat, 2 the offset-3 seat, and any higher value both.
		if ((trick != null) && (trick.getPlayCount() == 0)) {
			left = trick.getLeadSeat();
			rtSeat = RELATIVE_SEAT[left][1];
			partSeat = RELATIVE_SEAT[left][3];
			if (isOut[rtSeat] || isOut[partSeat]) {
				value = 0;
				for (j = 3; j > -1; j--) {
					k = hands[j].leadOutcome(rtSeat, partSeat, left);
					if (k > -1) {
						value = LEAD_TRANSITIONS[value][k];
						if (value == 0) break;
					}
				}
				if (value > 0) {
					if (value == 1) {
						canTakeNextTrick[rtSeat] = true;
						isOut[rtSeat] = false;
						inReasons[rtSeat] = "can take next trick";
					}
					else if (value == 2) {
						canTakeNextTrick[partSeat] = true;
						isOut[partSeat] = false;
						inReasons[partSeat] = "can take next trick";
					}
					else {
						canTakeNextTrick[rtSeat] = true;
						isOut[rtSeat] = false;
						inReasons[rtSeat] = "can take next trick";
						canTakeNextTrick[partSeat] = true;
						isOut[partSeat] = false;
						inReasons[partSeat] = "can take next trick";
					}
				}
			}
		}
		// Each seat still in is tested again and stays in only if some suit where it holds cards
		// is also held by another in seat with fewer winners than cards. The array is updated in
		// place, so a seat put out here already counts as out for the seats checked after it.
		for (i = 0; i < 4; i++) {
			if (isOut[i]) continue;
			isOut[i] = true;
			for (j = 3; j > -1; j--) {
				if (hands[j].suitLength[i] > 0) {
					for (k = 0; k < 4; k++) {
						if (k == i) continue;
						if (isOut[k]) continue;
						if ((hands[j].suitLength[k] > 0) && (hands[j].winnerCount[k] < hands[j].suitLength[k])) {
							isOut[i] = false;
							break;
						}
					}
				}
			}
			if (isOut[i]) outReasons[i] = "everyone holding my suits are out";
		}
		// The leader of a trick with no cards yet is brought back in at this point; the pass after
		// this one can still put it out.
		if ((trick != null) && (trick.getPlayCount() == 0)) {
			left = trick.getLeader().getSeatIndex();
			if (isOut[left]) {
				isOut[left] = false;
				inReasons[left] = "leader of trick";
			}
		}
		// Seats in only through stoppers, with no entries, no next-trick chance and no current
		// winning chance, are put out again unless a suit where they hold a stopper is also held
		// by an in seat at offset 1 or 3. This test reads each suit's own stopperRank, not the
		// stopperRanks matrix.
		for (i = 0; i < 4; i++) {
			if (isOut[i]) continue;
			if (hasEntries[i] || canMakeEntries[i]) continue;
			if (!hasStoppers[i]) continue;
			if (canTakeNextTrick[i]) continue;
			if (winningCandidate[i]) continue;
			isOut[i] = true;
			for (j = 3; j > -1; j--) {
				if (hands[j].stopperRank[i] > -1) {
					rtSeat = RELATIVE_SEAT[i][1];
					if (!isOut[rtSeat] && hands[j].suitLength[rtSeat] > 0) {
						isOut[i] = false;
						break;
					}
					partSeat = RELATIVE_SEAT[i][3];
					if (!isOut[partSeat] && hands[j].suitLength[partSeat] > 0) {
						isOut[i] = false;
						break;
					}
				}
			}
			if (isOut[i]) outReasons[i] = "opponent player has stopped is out";
		}
		// If the current winner is out, it comes back in unless an unplayed seat can ruff above
		// the winning rank; its partner at offset 2 joins it when out but holding entries.
		if ((trick != null) && (card != null)) {	//	not the first play
			maySeat = winSeat;
			if (isOut[winSeat]) {
				for (i = 0; i < 4; i++) {
					if (scrap[i]) continue;
					if (hands[suit].ruffRank(i) > winRank) {
						maySeat = -1;
						break;
					}
				}
				if (maySeat > -1) {
					isOut[maySeat] = false;
					inReasons[maySeat] = "current winner of trick";
					partSeat = RELATIVE_SEAT[maySeat][2];
					if (isOut[partSeat] && hasEntries[partSeat]) {
						isOut[partSeat] = false;
						inReasons[partSeat] = "partner is winner of trick";
					}
				}
			}
		}
		// An unplayed out seat whose top card in the trick's suit beats the winning rank comes in
		// when no other unplayed seat can overtake it. A seat other than PAIRED_SEAT[i] must not
		// hold at least as many higher cards as this seat's length, and no seat may ruff above
		// that rank. Example: length 2 against a seat holding 2 higher cards fails, since 2 >= 2;
		// once check is false it stays false.
		if (card != null) {	//	not the first play
			for (i = 0; i < 4; i++) {
				if (scrap[i]) continue;
				if (!isOut[i]) continue;
				rank = hands[suit].highestRank(i);
				if (rank > winRank) {
					check = true;
					for (j = 0; j < 4; j++) {
						if (j == i) continue;
						if (scrap[j]) continue;
						if (j != PAIRED_SEAT[i]) {
							k = hands[suit].countAbove(j, rank);
							if (k >= hands[suit].suitLength[i]) check = false;
						}
						if (check) {
							if (hands[suit].ruffRank(j) > rank) check = false;
						}
					}
					if (check) {
						isOut[i] = false;
						inReasons[i] = "could win trick";
						partSeat = RELATIVE_SEAT[i][2];
						if (isOut[partSeat] && hasEntries[partSeat]) {
							isOut[partSeat] = false;
							inReasons[partSeat] = "partner could win trick";
						}
					}
				}
			}
		}
		for (i = 0; i < 4; i++) {	//	my cards can allow others to stop enemy
			if (!isOut[i]) continue;
			// Any suit where canStopOpponent holds for the seat against its three relative seats
			// brings it in.
			for (j = 0; j < 4; j++) {
				if (hands[j].canStopOpponent(i, RELATIVE_SEAT[i][1], RELATIVE_SEAT[i][2], RELATIVE_SEAT[i][3])) {
					isOut[i] = false;
					inReasons[i] = "could stop an opponent";
					break;
				}
			}
		}
		// When the trick has no cards yet and all three seats other than the leader are out, every
		// suit the leader holds cards in marks it through markLastPlayer. This uses the leader
		// field from construction, not trick.getLeader.
		if ((trick != null) && (trick.getPlayCount() == 0)) {
			left = leader.getSeatIndex();
			n = 0;
			for (i = 0; i < 4; i++) {
				if (i == left) continue;
				if (isOut[i]) n++;
			}
			if (n == 3) {
				for (j = 3; j > -1; j--) {
					if (hands[j].suitLength[left] > 0) hands[j].markLastPlayer(left, isOut);
				}
			}
		}
		// Every suit's adjustForLeader gets the final isOut array before any card of the trick is
		// played.
		if ((trick != null) && (trick.getPlayCount() == 0)) {
			left = leader.getSeatIndex();
			for (j = 3; j > -1; j--) {
				hands[j].adjustForLeader(left, isOut);
			}
		}
	}
	
	/**
	 * Brings an out seat back in when its partner at offset 2 is in and has, in any suit, a
	 * blocker entry with low cards above zero. It needs blockers filled by resetBlockers first;
	 * with every entry null nothing changes. isOut is updated in place, so a seat brought in early
	 * can act as the in partner for a seat checked later.
	 */
	public void applyPartnerEntries()
	{ int i;
		int j;
		int partSeat;

		for (i = 0; i < 4; i++) {	//	for each player
			if (!isOut[i]) continue;	//	except players already in
			partSeat = RELATIVE_SEAT[i][2];
			if (isOut[partSeat]) continue;	//	if partner not in, no entry
			for (j = 0; j < 4; j++) {	//	looking for a blocker
				if (blockers[partSeat][j] != null) {
					if (blockers[partSeat][j].lowCards > 0) {
						isOut[i] = false;
						inReasons[i] = "partner has entry to me";
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Adds stopper and trick counts from the tracker's play records. For each suit and seat i, the
	 * seat adjusted is the one at offset 1 from i. A record of -1 adds one when that seat has a
	 * stopper there and canDiscard allows it. Otherwise trick counts of 1 or less are left alone,
	 * records 1 or 3 add nothing, 5 adds one, 7 two and 9 three, and any other value adds nothing.
	 * Example: trickCounts 2 with record 7 becomes 4, and stopperCount rises by 2 as well.
	 */
	public void addDiscardCounts(PlayTracker tracker)
	{ int i;
		int leftSeat;
		int suit;
		int[][][] records;
		Trick trick;
		BridgePlayer trPlayer;
		int trSeat;

		records = tracker.getPlayRecords();
		trick = BridgeGameLauncher.gameTable.getCurrentTrick();
		trSeat = -1;
		// With three cards in an unfinished trick, trSeat is the seat winning it, and records for
		// the seat whose offset-2 seat is that winner are skipped; otherwise trSeat stays -1 and
		// nothing is skipped.
		if ((trick != null) && !trick.isComplete() && (trick.getPlayCount() == 3)) {
			trPlayer = trick.getWinner();
			if (trPlayer != null) trSeat = trPlayer.getSeatIndex();
		}
		for (suit = 3; suit > -1; suit--) {
			for (i = 0; i < 4; i++) {
				if (RELATIVE_SEAT[i][2] == trSeat) continue;
				leftSeat = RELATIVE_SEAT[i][1];
				// The -1 case is tested before the trickCounts floor, so it applies even when the
				// adjusted seat has no tricks counted yet.
				if (records[suit][i][FOUR_COUNT] == -1) {
					if ((stopperRanks[leftSeat][suit] > -1) && hands[suit].canDiscard(leftSeat)) {
						hands[suit].stopperCount[leftSeat] = hands[suit].stopperCount[leftSeat] + 1;
						trickCounts[leftSeat][suit] = trickCounts[leftSeat][suit] + 1;
					}
					continue;
				}
				if (trickCounts[leftSeat][suit] <= 1) continue;
				if ((records[suit][i][FOUR_COUNT] == 1) || (records[suit][i][FOUR_COUNT] == 3)) {
					//	no extra count
				}
				else if (records[suit][i][FOUR_COUNT] == 5) {
					hands[suit].stopperCount[leftSeat] = hands[suit].stopperCount[leftSeat] + 1;
					trickCounts[leftSeat][suit] = trickCounts[leftSeat][suit] + 1;
				}
				else if (records[suit][i][FOUR_COUNT] == 7) {
					hands[suit].stopperCount[leftSeat] = hands[suit].stopperCount[leftSeat] + 2;
					trickCounts[leftSeat][suit] = trickCounts[leftSeat][suit] + 2;
				}
				else if (records[suit][i][FOUR_COUNT] == 9) {
					hands[suit].stopperCount[leftSeat] = hands[suit].stopperCount[leftSeat] + 3;
					trickCounts[leftSeat][suit] = trickCounts[leftSeat][suit] + 3;
				}
			}
		}
	}
	
	/**
	 * Clears a seat's mayCreateEntries flag in a suit once the play record for the seat at offset
	 * 3 in that suit is above -1. Flags are only cleared here, so calling again cannot restore
	 * one.
	 */
	public void clearCreateFlags(PlayTracker tracker)
	{ int i;
		int suit;
		int rtSeat;
		int[][][] records;

		records = tracker.getPlayRecords();
		for (suit = 3; suit > -1; suit--) {
			for (i = 0; i < 4; i++) {
				if (hands[suit].mayCreateEntries[i]) {
					rtSeat = RELATIVE_SEAT[i][3];
					if (records[suit][rtSeat][FOUR_COUNT] > -1) {
						hands[suit].mayCreateEntries[i] = false;
					}
				}
			}
		}
	}
	
	/**
	 * Each suit state resets its own blockers, the shared matrix is nulled, and then every suit
	 * records its blockers into it, so entries from an earlier call do not survive.
	 */
	public void resetBlockers(boolean played)
	{ int j;
		int k;

		northHand.resetBlockers();
		eastHand.resetBlockers();
		southHand.resetBlockers();
		westHand.resetBlockers();
		for (j = 0; j < 4; j++) {
			for (k = 0; k < 4; k++) blockers[j][k] = null;
		}
		northHand.recordCards(blockers);
		eastHand.recordCards(blockers);
		southHand.recordCards(blockers);
		westHand.recordCards(blockers);
	}
	
	/**
	 * Rebuilds the seat data of all four suit states; requires analyzeHand to have created them.
	 */
	public void resetHands()
	{
		northHand.createSeats();
		eastHand.createSeats();
		southHand.createSeats();
		westHand.createSeats();
	}
	
	/**
	 * Rebuilds only the suit states whose changed flag is set.
	 */
	public void resetChangedHands()
	{
		if (northHand.changed) northHand.createSeats();
		if (eastHand.changed) eastHand.createSeats();
		if (southHand.changed) southHand.createSeats();
		if (westHand.changed) westHand.createSeats();
	}
	
	/**
	 * For each seat, pairs every suit with a value: suit length for rankedPlayers and rankedLeft,
	 * held count for rankedHeld. rankedLeft is filled from the same lengths as rankedPlayers.
	 * Sorting and slot ordering follow.
	 */
	private void rankSuits()
	{ int i;
		int j;

		for (i = 0; i < 4; i++) {
			for (j = 0; j < 4; j++) {
				rankedPlayers[i][j][0] = j;
				rankedPlayers[i][j][1] = hands[j].suitLength[i];
				rankedHeld[i][j][0] = j;
				rankedHeld[i][j][1] = hands[j].heldCount[i];
				rankedLeft[i][j][0] = j;
				rankedLeft[i][j][1] = hands[j].suitLength[i];
			}
		}
		sortRanks();
		computeOrder();
	}
	
	/**
	 * Bubble-sorts each seat's four entries in all three ranked tables, largest value first, and
	 * on equal values the higher suit index first. Example: S 4, H 4, D 3, C 2 give suits 3, 2, 1,
	 * 0; C 5 with the rest 1 gives 0, 3, 2, 1. Passes repeat until one makes no swap.
	 */
	private void sortRanks()
	{ int i;
		int j;
		int k;
		int temp;
		int[][][] list;
		boolean check;

		for (i = 0; i < 3; i++) {
			if (i == 0) list = rankedPlayers;
			else if (i == 1) list = rankedHeld;
			else list = rankedLeft;
			for (j = 0; j < 4; j++) {
				do {
					check = false;
					for (k = 0; k < 3; k++) {
						if (list[j][k + 1][1] > list[j][k][1]) {
							temp = list[j][k][1];
							list[j][k][1] = list[j][k + 1][1];
							list[j][k + 1][1] = temp;
							temp = list[j][k][0];
							list[j][k][0] = list[j][k + 1][0];
							list[j][k + 1][0] = temp;
							check = true;
						}
						else if (list[j][k + 1][1] == list[j][k][1]) {
							if (list[j][k + 1][0] > list[j][k][0]) {
								temp = list[j][k][1];
								list[j][k][1] = list[j][k + 1][1];
								list[j][k + 1][1] = temp;
								temp = list[j][k][0];
								list[j][k][0] = list[j][k + 1][0];
								list[j][k + 1][0] = temp;
								check = true;
							}
						}
					}
				} while (check);
			}
		}
	}
	
	/**
	 * Fills four slots per seat from the sorted positions: slots 0 and 1 take the shorter
	 * positions 2 and 3, slots 2 and 3 the longer positions 0 and 1. Within each pair the strictly
	 * larger value comes first, and a tie puts the later position first. Example: sorted values 5,
	 * 4, 2, 2 give positions 3, 2, 0, 1 with values 2, 2, 5, 4.
	 */
	private void computeOrder()
	{ int i;
		int j;
		int[][][] list;
		int[][][] input;

		for (i = 0; i < 3; i++) {
			if (i == 0) {
				list = rankedPlayers;
				input = orderedPlayers;
			}
			else if (i == 1) {
				list = rankedHeld;
				input = orderedHeld;
			}
			else {
				list = rankedLeft;
				input = orderedLeft;
			}
			for (j = 0; j < 4; j++) {	//	for each player
				if (list[j][2][1] > list[j][3][1]) {
					input[j][0][0] = 2;
					input[j][0][1] = list[j][2][1];
					input[j][1][0] = 3;
					input[j][1][1] = list[j][3][1];
				}
				else {
					input[j][0][0] = 3;
					input[j][0][1] = list[j][3][1];
					input[j][1][0] = 2;
					input[j][1][1] = list[j][2][1];
				}
				if (list[j][0][1] > list[j][1][1]) {
					input[j][2][0] = 0;
					input[j][2][1] = list[j][0][1];
					input[j][3][0] = 1;
					input[j][3][1] = list[j][1][1];
				}
				else {
					input[j][2][0] = 1;
					input[j][2][1] = list[j][1][1];
					input[j][3][0] = 0;
					input[j][3][1] = list[j][0][1];
				}
			}
		}
	}
	
	/**
	 * Returns the suit at rank position n for seat p from the table RANKING_KINDS[which] names:
	 * "left", "held", or the length table for any other entry.
	 */
	public int getRankedPlayerBy(int p, int n, int which)
	{

		if (RANKING_KINDS[which] == "left") return rankedLeft[p][n][0];
		else if (RANKING_KINDS[which] == "held") return rankedHeld[p][n][0];
		else return rankedPlayers[p][n][0];
	}
	
	/**
	 * Same table choice as getRankedPlayerBy, but returns a rank position from the ordered tables,
	 * not a suit.
	 */
	public int getOrderedPlayerBy(int p, int n, int which)
	{

		if (RANKING_KINDS[which] == "left") return orderedLeft[p][n][0];
		else if (RANKING_KINDS[which] == "held") return orderedHeld[p][n][0];
		else return orderedPlayers[p][n][0];
	}
	
	/**
	 * Suit at rank position n in seat p's length ranking.
	 */
	public int getRankedPlayer(int p, int n)
	{

		return rankedPlayers[p][n][0];
	}
	
	/**
	 * Rank position stored in slot n of seat p's ordered length table.
	 */
	public int getOrderedPlayer(int p, int n)
	{

		return orderedPlayers[p][n][0];
	}
	
	/**
	 * Suit at rank position n in seat p's held-count ranking.
	 */
	public int getRankedHeld(int p, int n)
	{

		return rankedHeld[p][n][0];
	}
	
	/**
	 * Rank position stored in slot n of seat p's ordered held-count table.
	 */
	public int getOrderedHeld(int p, int n)
	{

		return orderedHeld[p][n][0];
	}
	
	public int getRankedLeft(int p, int n)
	{

		return rankedPlayers[p][n][0];
	}
	
	public int getOrderedLeft(int p, int n)
	{

		return orderedPlayers[p][n][0];
	}
	
	/**
	 * Prints each seat's three rankings to standard output as suit = value pairs, one line per
	 * seat, raising traceDepth around each block.
	 */
	public void printSuitsByLength()
	{ int i;
		int j;
		String str;

		BridgeGameLauncher.traceDepth++;
		System.out.println(StringUtil2.messageCount() + "bbeethand showSuitsByLeng a");
		BridgeGameLauncher.traceDepth++;
		System.out.println(StringUtil2.messageCount() + "bbeethand showSuitsByLeng b thisPlayer = " + player);
		System.out.println(StringUtil2.messageCount() + "bbeethand showSuitsByLeng c dealt");
		BridgeGameLauncher.traceDepth++;
		for (i = 0; i < 4; i++) {
			System.out.println(StringUtil2.messageCount() + "bbeethand showSuitsByLeng d p = " + PLAYER_NAMES[i]);
			str = "";
			for (j = 0; j < 4; j++) {
				str = str + " " + SUIT_NAMES[rankedPlayers[i][j][0]] + " = " + rankedPlayers[i][j][1];
			}
			System.out.println(StringUtil2.messageCount() + "  bbeethand showSuitsByLeng e" + str);
		}
		BridgeGameLauncher.traceDepth--;
		System.out.println(StringUtil2.messageCount() + "bbeethand showSuitsByLeng f held");
		BridgeGameLauncher.traceDepth++;
		for (i = 0; i < 4; i++) {
			System.out.println(StringUtil2.messageCount() + "bbeethand showSuitsByLeng g p = " + PLAYER_NAMES[i]);
			str = "";
			for (j = 0; j < 4; j++) {
				str = str + " " + SUIT_NAMES[rankedHeld[i][j][0]] + " = " + rankedHeld[i][j][1];
			}
			System.out.println(StringUtil2.messageCount() + "  bbeethand showSuitsByLeng h" + str);
		}
		BridgeGameLauncher.traceDepth--;
		System.out.println(StringUtil2.messageCount() + "bbeethand showSuitsByLeng i left");
		BridgeGameLauncher.traceDepth++;
		for (i = 0; i < 4; i++) {
			System.out.println(StringUtil2.messageCount() + "bbeethand showSuitsByLeng j p = " + PLAYER_NAMES[i]);
			str = "";
			for (j = 0; j < 4; j++) {
				str = str + " " + SUIT_NAMES[rankedLeft[i][j][0]] + " = " + rankedLeft[i][j][1];
			}
			System.out.println(StringUtil2.messageCount() + "  bbeethand showSuitsByLeng k" + str);
		}
		BridgeGameLauncher.traceDepth--;
		System.out.println(StringUtil2.messageCount() + "bbeethand showSuitsByLeng l done");
		BridgeGameLauncher.traceDepth--;
	}
	
	/**
	 * Applies every suit state, from suit 3 down, to the given player and panel, passing 10 for
	 * suits marked done and 8 otherwise.
	 */
	public void updateHandsForPlay(BridgePlayer p, ItemHeaderPanel panel)
	{ int n;

		for (n = 3; n >= 0; n--) {
			if (hands[n].done) hands[n].applyTo(p, panel, 10);
			else hands[n].applyTo(p, panel, 8);
		}
	}

	/**
	 * Appends a two-part table: North and South lead columns with sure-trick totals, then East and
	 * West lead columns with blocked-suit markers. The header shows all sure tricks and the share
	 * held by in seats, then the same for compare, which reads 0-0 when compare is null. count
	 * picks the highlighting mode the row builders use.
	 */
	public void buildSummaryLines(Vector<DisplayItem> list, int count, HandAnalysis compare)
	{ int seat;
		int sum;
		int sumOut;
		int compSum;
		int compSumOut;
		String str;

		DebugTrace.resetLines();
		BridgeGameLauncher.gameTable.refreshCounts();
		sum = 0;	//	total possible tricks
		sumOut = 0;	//	total in possible tricks
		for (seat = 0; seat < 4; seat++) {
			sum = sum + sureTricks[seat][3] + sureTricks[seat][2] + sureTricks[seat][1] + sureTricks[seat][0];
			if (!isOut[seat]) sumOut = sumOut + sureTricks[seat][3] + sureTricks[seat][2] + sureTricks[seat][1] + sureTricks[seat][0];
		}
		compSum = 0;	//	total possible tricks
		compSumOut = 0;	//	total in possible tricks
		if (compare != null) {
			for (seat = 0; seat < 4; seat++) {
				compSum = compSum + compare.sureTricks[seat][3] + compare.sureTricks[seat][2] + compare.sureTricks[seat][1] + compare.sureTricks[seat][0];
				if (!compare.isOut[seat]) compSumOut = compSumOut + compare.sureTricks[seat][3] + compare.sureTricks[seat][2] +
					compare.sureTricks[seat][1] + compare.sureTricks[seat][0];
			}
		}
		str = DebugTrace.prefix + "       North leads             South leads              Sure Tricks " + Integer.toString(sum) + "-" + Integer.toString(sumOut) + " / " + Integer.toString(compSum) + "-" + Integer.toString(compSumOut);
		list.addElement(new DisplayItem("\n"));
		list.addElement(new DisplayItem(str));
		str = DebugTrace.prefix + "       S H D C T / S H D C T   S H D C T / S H D C T    S H D C T / S H D C T";
		list.addElement(new DisplayItem("\n"));
		list.addElement(new DisplayItem(str));
		addNorthSouthRows(list, count, compare);
		list.addElement(new DisplayItem("\n"));
		str = DebugTrace.prefix + "       East leads              West leads                   Blocked Suits";
		list.addElement(new DisplayItem("\n"));
		list.addElement(new DisplayItem(str));
		str = DebugTrace.prefix + "       S H D C T / S H D C T   S H D C T / S H D C T      S H D C / S H D C";
		list.addElement(new DisplayItem("\n"));
		list.addElement(new DisplayItem(str));
		addEastWestRows(list, count, compare);
		DebugTrace.endLines();
	}

	/**
	 * Appends the four-lead table for every seat, this analysis left of each slash and compare
	 * right of it.
	 */
	public void buildTrickLines(Vector<DisplayItem> list, int count, HandAnalysis compare)
	{ String str;

		DebugTrace.resetLines();
		str = DebugTrace.prefix + "       North leads             East leads              South leads             West leads              Sure Tricks ";
		list.addElement(new DisplayItem("\n"));
		list.addElement(new DisplayItem(str));
		str = DebugTrace.prefix + "       S H D C T / S H D C T   S H D C T / S H D C T   S H D C T / S H D C T   S H D C T / S H D C T    S H D C T";
		list.addElement(new DisplayItem("\n"));
		list.addElement(new DisplayItem(str));
		addAllSeatRows(list, count, compare);
		DebugTrace.endLines();
	}

	/**
	 * Passes count -1 to both row builders, which turns off highlighting and drops their trailing
	 * sure-trick and blocked-suit columns.
	 */
	public void buildPairLines(Vector<DisplayItem> list, HandAnalysis compare)
	{ int seat;
		int sum;
		int sumOut;
		String str;

		DebugTrace.resetLines();
		BridgeGameLauncher.gameTable.refreshCounts();
		sum = 0;	//	total possible tricks
		sumOut = 0;	//	total in possible tricks
		for (seat = 0; seat < 4; seat++) {
			sum = sum + sureTricks[seat][3] + sureTricks[seat][2] + sureTricks[seat][1] + sureTricks[seat][0];
			if (!isOut[seat]) sumOut = sumOut + sureTricks[seat][3] + sureTricks[seat][2] +
				sureTricks[seat][1] + sureTricks[seat][0];
		}
		str = DebugTrace.prefix + "       North leads             South leads";
		list.addElement(new DisplayItem(str));
		str = DebugTrace.prefix + "       S H D C T / S H D C T   S H D C T / S H D C T";
		list.addElement(new DisplayItem("\n"));
		list.addElement(new DisplayItem(str));
		addNorthSouthRows(list, -1, compare);
		str = DebugTrace.prefix + "       East leads              West leads";
		list.addElement(new DisplayItem("\n"));
		list.addElement(new DisplayItem(str));
		str = DebugTrace.prefix + "       S H D C T / S H D C T   S H D C T / S H D C T";
		list.addElement(new DisplayItem("\n"));
		list.addElement(new DisplayItem(str));
		addEastWestRows(list, -1, compare);
		list.addElement(new DisplayItem("\n"));
		DebugTrace.endLines();
	}

	/**
	 * Each suit state adds its own lines; with compare present it is given compare's state for the
	 * same suit.
	 */
	public Vector<DisplayItem> addSuitLines(Vector<DisplayItem> list, int which, HandAnalysis compare)
	{

		if (compare == null) {
			northHand.addSuitLines(list, which, null);
			eastHand.addSuitLines(list, which, null);
			southHand.addSuitLines(list, which, null);
			westHand.addSuitLines(list, which, null);
		}
		else {
			northHand.addSuitLines(list, which, compare.hands[3]);
			eastHand.addSuitLines(list, which, compare.hands[2]);
			southHand.addSuitLines(list, which, compare.hands[1]);
			westHand.addSuitLines(list, which, compare.hands[0]);
		}
		return list;
	}

	/**
	 * One row per seat index 0..3. For each lead seat j it prints that lead's trick count for this
	 * seat in suits 3..0 and their total, then after a slash the compare values, falling back to
	 * this analysis's values when compare has no count for j. The row ends with the seat's sure
	 * tricks per suit and their sum.
	 */
	private void addAllSeatRows(Vector<DisplayItem> list, int count, HandAnalysis compare)
	{ int j;
		int sum;
		int seat;
		int partSeat;
		int pSeat;
		int[] nums;
		int[] compNums;
		int[] numsNoth;
		int[] compNothNums;
		int[] numsWest;
		int[] compWestNums;
		int[] numsSout;
		int[] compSoutNums;
		int style;
		int plus;
		int compPlus;

		pSeat = player.getSeatIndex();
		partSeat = RELATIVE_SEAT[pSeat][2];
		for (seat = 0; seat < 4; seat++) {
			list.addElement(new DisplayItem("\n"));
			list.addElement(new DisplayItem(DebugTrace.prefix + SEAT_LABELS[seat] + "  "));
			sum = sureTricks[seat][3] + sureTricks[seat][2] + sureTricks[seat][1] + sureTricks[seat][0];
			for (j = 0; j < 4; j++) {
				nums = northHand.findSeat(j).tricksBySeat;
				numsNoth = eastHand.findSeat(j).tricksBySeat;
				numsSout = southHand.findSeat(j).tricksBySeat;
				numsWest = westHand.findSeat(j).tricksBySeat;
				if (compare == null) {
					compNums = nums;
					compNothNums = numsNoth;
					compSoutNums = numsSout;
					compWestNums = numsWest;
				}
				else {
					if (compare.northHand.findSeat(j) == null) compNums = northHand.findSeat(j).tricksBySeat;
					else compNums = compare.northHand.findSeat(j).tricksBySeat;
					if (compare.eastHand.findSeat(j) == null) compNothNums = eastHand.findSeat(j).tricksBySeat;
					else compNothNums = compare.eastHand.findSeat(j).tricksBySeat;
					if (compare.southHand.findSeat(j) == null) compSoutNums = southHand.findSeat(j).tricksBySeat;
					else compSoutNums = compare.southHand.findSeat(j).tricksBySeat;
					if (compare.westHand.findSeat(j) == null) compWestNums = westHand.findSeat(j).tricksBySeat;
					else compWestNums = compare.westHand.findSeat(j).tricksBySeat;
				}
				plus = nums[seat] + numsNoth[seat] + numsSout[seat] + numsWest[seat];
				compPlus = compNums[seat] + compNothNums[seat] + compSoutNums[seat] + compWestNums[seat];
				style = 0;
				// With count 1, a cell is styled when its count equals the seat's sure tricks in
				// that suit: 5 when the player or partSeat is sure of every card it holds there, 4
				// when of only some, and 6 for the other two seats. Example: length 3 with 3 sure
				// tricks gives 5, with 2 gives 4.
				if (count == 1) {
					if ((hands[3].suitLength[seat] > 0) && (nums[seat] > 0) && (nums[seat] == sureTricks[seat][3])) {
						if ((seat == partSeat) || (seat == pSeat)) {
							if (hands[3].suitLength[seat] == sureTricks[seat][3]) style = 5;
							else style = 4;
						}
						else style = 6;
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[nums[seat]], style));
				list.addElement(new DisplayItem(" "));
				style = 0;
				if (count == 1) {
					if ((hands[2].suitLength[seat] > 0) && (numsNoth[seat] > 0) && (numsNoth[seat] == sureTricks[seat][2])) {
						if ((seat == partSeat) || (seat == pSeat)) {
							if (hands[2].suitLength[seat] == sureTricks[seat][2]) style = 5;
							else style = 4;
						}
						else style = 6;
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[numsNoth[seat]], style));
				list.addElement(new DisplayItem(" "));
				style = 0;
				if (count == 1) {
					if ((hands[1].suitLength[seat] > 0) && (numsSout[seat] > 0) && (numsSout[seat] == sureTricks[seat][1])) {
						if ((seat == partSeat) || (seat == pSeat)) {
							if (hands[1].suitLength[seat] == sureTricks[seat][1]) style = 5;
							else style = 4;
						}
						else style = 6;
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[numsSout[seat]], style));
				list.addElement(new DisplayItem(" "));
				style = 0;
				if (count == 1) {
					if ((hands[0].suitLength[seat] > 0) && (numsWest[seat] > 0) && (numsWest[seat] == sureTricks[seat][0])) {
						if ((seat == partSeat) || (seat == pSeat)) {
							if (hands[0].suitLength[seat] == sureTricks[seat][0]) style = 5;
							else style = 4;
						}
						else style = 6;
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[numsWest[seat]], style));
				list.addElement(new DisplayItem(" "));
				list.addElement(new DisplayItem(COUNT_LABELS[plus], 0));
				list.addElement(new DisplayItem(" / "));
				style = 0;
				// With count 2, a compare cell is styled when it differs from this analysis: for
				// the player or partSeat 1 when this analysis is higher and 4 when lower, for the
				// others 6 only when this analysis is lower.
				if (count == 2) {
					if ((hands[3].suitLength[seat] > 0) && (nums[seat] > 0) && (nums[seat] != compNums[seat])) {
						if ((seat == partSeat) || (seat == pSeat)) {
							if (nums[seat] > compNums[seat]) style = 1;
							else style = 4;
						}
						else {
							if (nums[seat] < compNums[seat]) style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[compNums[seat]], style));
				list.addElement(new DisplayItem(" "));
				style = 0;
				if (count == 2) {
					if ((hands[2].suitLength[seat] > 0) && (numsNoth[seat] > 0) && (numsNoth[seat] != compNothNums[seat])) {
						if ((seat == partSeat) || (seat == pSeat)) {
							if (numsNoth[seat] > compNothNums[seat]) style = 1;
							else style = 4;
						}
						else {
							if (numsNoth[seat] < compNothNums[seat]) style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[compNothNums[seat]], style));
				list.addElement(new DisplayItem(" "));
				style = 0;
				if (count == 2) {
					if ((hands[1].suitLength[seat] > 0) && (numsSout[seat] > 0) && (numsSout[seat] != compSoutNums[seat])) {
						if ((seat == partSeat) || (seat == pSeat)) {
							if (numsSout[seat] > compSoutNums[seat]) style = 1;
							else style = 4;
						}
						else {
							if (numsSout[seat] < compSoutNums[seat]) style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[compSoutNums[seat]], style));
				list.addElement(new DisplayItem(" "));
				style = 0;
				if (count == 2) {
					if ((hands[0].suitLength[seat] > 0) && (numsWest[seat] > 0) && (numsWest[seat] != compWestNums[seat])) {
						if ((seat == partSeat) || (seat == pSeat)) {
							if (numsWest[seat] > compWestNums[seat]) style = 1;
							else style = 4;
						}
						else {
							if (numsWest[seat] < compWestNums[seat]) style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[compWestNums[seat]], style));
				list.addElement(new DisplayItem(" "));
				list.addElement(new DisplayItem(COUNT_LABELS[compPlus]));
				list.addElement(new DisplayItem("   "));
			}
			// Trailing block: sure tricks per suit from 3 down, then their total.
			list.addElement(new DisplayItem(" "));
			list.addElement(new DisplayItem(COUNT_LABELS[sureTricks[seat][3]] + " "));
			list.addElement(new DisplayItem(COUNT_LABELS[sureTricks[seat][2]] + " "));
			list.addElement(new DisplayItem(COUNT_LABELS[sureTricks[seat][1]] + " "));
			list.addElement(new DisplayItem(COUNT_LABELS[sureTricks[seat][0]] + " "));
			list.addElement(new DisplayItem(COUNT_LABELS[sum]));	//	show total sure tricks
			list.addElement(new DisplayItem("   "));
		}
	}

	/**
	 * Rows follow DISPLAY_ORDER and cover only lead seats 0 and 2; the cells and the compare
	 * fallback match addAllSeatRows but the style mapping differs.
	 */
	private void addNorthSouthRows(Vector<DisplayItem> list, int count, HandAnalysis compare)
	{ int i;
		int j;
		int n;
		int sum;
		int compSum;
		int seat;
		int partSeat;
		int pSeat;
		int[] nums;
		int[] compNums;
		int[] numsNoth;
		int[] compNothNums;
		int[] numsWest;
		int[] compWestNums;
		int[] numsSout;
		int[] compSoutNums;
		int style;
		int plus;
		int compPlus;
		BridgePlayer opponent;

		pSeat = player.getSeatIndex();
		partSeat = RELATIVE_SEAT[pSeat][2];
		opponent = BridgeGameLauncher.gameTable.getOpeningLeader();
		if (opponent == null) seat = -1;
		else seat = opponent.getSeatIndex();
		for (n = 0; n < 4; n++) {
			i = DISPLAY_ORDER[n];
			list.addElement(new DisplayItem("\n"));
			list.addElement(new DisplayItem(DebugTrace.prefix + SEAT_LABELS[i] + "  "));
			sum = sureTricks[i][3] + sureTricks[i][2] + sureTricks[i][1] + sureTricks[i][0];
			for (j = 0; j < 4; j++) {
				if (j == 1) continue;
				if (j == 3) continue;
				nums = northHand.findSeat(j).tricksBySeat;
				numsNoth = eastHand.findSeat(j).tricksBySeat;
				numsSout = southHand.findSeat(j).tricksBySeat;
				numsWest = westHand.findSeat(j).tricksBySeat;
				if (compare == null) {
					compNums = nums;
					compNothNums = numsNoth;
					compSoutNums = numsSout;
					compWestNums = numsWest;
				}
				else {
					if (compare.northHand.findSeat(j) == null) compNums = northHand.findSeat(j).tricksBySeat;
					else compNums = compare.northHand.findSeat(j).tricksBySeat;
					if (compare.eastHand.findSeat(j) == null) compNothNums = eastHand.findSeat(j).tricksBySeat;
					else compNothNums = compare.eastHand.findSeat(j).tricksBySeat;
					if (compare.southHand.findSeat(j) == null) compSoutNums = southHand.findSeat(j).tricksBySeat;
					else compSoutNums = compare.southHand.findSeat(j).tricksBySeat;
					if (compare.westHand.findSeat(j) == null) compWestNums = westHand.findSeat(j).tricksBySeat;
					else compWestNums = compare.westHand.findSeat(j).tricksBySeat;
				}
				plus = nums[i] + numsNoth[i] + numsSout[i] + numsWest[i];
				compPlus = compNums[i] + compNothNums[i] + compSoutNums[i] + compWestNums[i];
				style = 0;
				// With count 1 and the count equal to sure tricks, a whole suit sure gives 4 for
				// the player or partSeat and 1 for others; a partial one gives 5 and 6.
				if (count == 1) {
					if ((hands[3].suitLength[i] > 0) && (nums[i] > 0) && (nums[i] == sureTricks[i][3])) {
						if (hands[3].suitLength[i] == sureTricks[i][3]) {
							if ((i == partSeat) || (i == pSeat)) style = 4;
							else style = 1;
						}
						else {
							if ((i == partSeat) || (i == pSeat)) style = 5;
							else style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[nums[i]], style));
				list.addElement(new DisplayItem(" "));
				style = 0;
				if (count == 1) {
					if ((hands[2].suitLength[i] > 0) && (numsNoth[i] > 0) && (numsNoth[i] == sureTricks[i][2])) {
						if (hands[2].suitLength[i] == sureTricks[i][2]) {
							if ((i == partSeat) || (i == pSeat)) style = 4;
							else style = 1;
						}
						else {
							if ((i == partSeat) || (i == pSeat)) style = 5;
							else style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[numsNoth[i]], style));
				list.addElement(new DisplayItem(" "));
				style = 0;
				if (count == 1) {
					if ((hands[1].suitLength[i] > 0) && (numsSout[i] > 0) && (numsSout[i] == sureTricks[i][1])) {
						if (hands[1].suitLength[i] == sureTricks[i][1]) {
							if ((i == partSeat) || (i == pSeat)) style = 4;
							else style = 1;
						}
						else {
							if ((i == partSeat) || (i == pSeat)) style = 5;
							else style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[numsSout[i]], style));
				list.addElement(new DisplayItem(" "));
				style = 0;
				if (count == 1) {
					if ((hands[0].suitLength[i] > 0) && (numsWest[i] > 0) && (numsWest[i] == sureTricks[i][0])) {
						if (hands[0].suitLength[i] == sureTricks[i][0]) {
							if ((i == partSeat) || (i == pSeat)) style = 4;
							else style = 1;
						}
						else {
							if ((i == partSeat) || (i == pSeat)) style = 5;
							else style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[numsWest[i]], style));
				list.addElement(new DisplayItem(" "));
				list.addElement(new DisplayItem(COUNT_LABELS[plus]));
				list.addElement(new DisplayItem(" / "));
				style = 0;
				// With count 2 and a difference from compare, higher here gives 1 for the player
				// or partSeat and 5 for others, lower gives 4 and 6.
				if (count == 2) {
					if ((hands[3].suitLength[i] > 0) && (nums[i] > 0) && (nums[i] != compNums[i])) {
						if (nums[i] > compNums[i]) {
							if ((i == partSeat) || (i == pSeat)) style = 1;
							else style = 5;
						}
						else {
							if ((i == partSeat) || (i == pSeat)) style = 4;
							else style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[compNums[i]], style));
				list.addElement(new DisplayItem(" "));
				style = 0;
				if (count == 2) {
					if ((hands[2].suitLength[i] > 0) && (numsNoth[i] > 0) && (numsNoth[i] != compNothNums[i])) {
						if (numsNoth[i] > compNothNums[i]) {
							if ((i == partSeat) || (i == pSeat)) style = 1;
							else style = 5;
						}
						else {
							if ((i == partSeat) || (i == pSeat)) style = 4;
							else style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[compNothNums[i]], style));
				list.addElement(new DisplayItem(" "));
				style = 0;
				if (count == 2) {
					if ((hands[1].suitLength[i] > 0) && (numsSout[i] > 0) && (numsSout[i] != compSoutNums[i])) {
						if (numsSout[i] > compSoutNums[i]) {
							if ((i == partSeat) || (i == pSeat)) style = 1;
							else style = 5;
						}
						else {
							if ((i == partSeat) || (i == pSeat)) style = 4;
							else style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[compSoutNums[i]], style));
				list.addElement(new DisplayItem(" "));
				style = 0;
				if (count == 2) {
					if ((hands[0].suitLength[i] > 0) && (numsWest[i] > 0) && (numsWest[i] != compWestNums[i])) {
						if (numsWest[i] > compWestNums[i]) {
							if ((i == partSeat) || (i == pSeat)) style = 1;
							else style = 5;
						}
						else {
							if ((i == partSeat) || (i == pSeat)) style = 4;
							else style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[compWestNums[i]], style));
				list.addElement(new DisplayItem(" "));
				list.addElement(new DisplayItem(COUNT_LABELS[compPlus]));
				// With count -1 the gap follows only the first lead block, since no trailing
				// columns come after the second.
				if ((j == 0) || (count > -1)) list.addElement(new DisplayItem("   "));
			}
			if (count > -1) {	//	show sure trick sums
				list.addElement(new DisplayItem(" "));
				// The sure-trick block is styled 8 for a seat that is out, and compare's block
				// follows compare's own isOut.
				if (!isOut[i]) style = 0;
				else style = 8;
				list.addElement(new DisplayItem(COUNT_LABELS[sureTricks[i][3]] + " ", style));
				list.addElement(new DisplayItem(COUNT_LABELS[sureTricks[i][2]] + " ", style));
				list.addElement(new DisplayItem(COUNT_LABELS[sureTricks[i][1]] + " ", style));
				list.addElement(new DisplayItem(COUNT_LABELS[sureTricks[i][0]] + " ", style));
				list.addElement(new DisplayItem(COUNT_LABELS[sum], style));	//	show total sure tricks
				list.addElement(new DisplayItem(" / "));
				if (compare != null) {
					if (!compare.isOut[i]) style = 0;
					else style = 8;
					compSum = compare.sureTricks[i][3] + compare.sureTricks[i][2] + compare.sureTricks[i][1] + compare.sureTricks[i][0];
					list.addElement(new DisplayItem(COUNT_LABELS[compare.sureTricks[i][3]] + " ", style));
					list.addElement(new DisplayItem(COUNT_LABELS[compare.sureTricks[i][2]] + " ", style));
					list.addElement(new DisplayItem(COUNT_LABELS[compare.sureTricks[i][1]] + " ", style));
					list.addElement(new DisplayItem(COUNT_LABELS[compare.sureTricks[i][0]] + " ", style));
					list.addElement(new DisplayItem(COUNT_LABELS[compSum], style));	//	show total sure tricks
				}
			}
		}
	}

	/**
	 * Same row layout as addNorthSouthRows for lead seats 1 and 3, ending with blocked-suit
	 * markers instead of sure tricks.
	 */
	private void addEastWestRows(Vector<DisplayItem> list, int count, HandAnalysis compare)
	{ int i;
		int j;
		int n;
		int partSeat;
		int pSeat;
		int[] nums;
		int[] compNums;
		int[] numsNoth;
		int[] compNothNums;
		int[] numsWest;
		int[] compWestNums;
		int[] numsSout;
		int[] compSoutNums;
		int style;
		int plus;
		int compPlus;
		int sum;

		pSeat = player.getSeatIndex();
		partSeat = RELATIVE_SEAT[pSeat][2];
		for (n = 0; n < 4; n++) {
			i = DISPLAY_ORDER[n];
			list.addElement(new DisplayItem("\n"));
			list.addElement(new DisplayItem(DebugTrace.prefix + SEAT_LABELS[i] + "  "));
			sum = sureTricks[i][3] + sureTricks[i][2] + sureTricks[i][1] + sureTricks[i][0];
			for (j = 0; j < 4; j++) {
				if (j == 0) continue;
				if (j == 2) continue;
				nums = northHand.findSeat(j).tricksBySeat;
				numsNoth = eastHand.findSeat(j).tricksBySeat;
				numsSout = southHand.findSeat(j).tricksBySeat;
				numsWest = westHand.findSeat(j).tricksBySeat;
				if (compare == null) {
					compNums = nums;
					compNothNums = numsNoth;
					compSoutNums = numsSout;
					compWestNums = numsWest;
				}
				else {
					if (compare.northHand.findSeat(j) == null) compNums = northHand.findSeat(j).tricksBySeat;
					else compNums = compare.northHand.findSeat(j).tricksBySeat;
					if (compare.eastHand.findSeat(j) == null) compNothNums = eastHand.findSeat(j).tricksBySeat;
					else compNothNums = compare.eastHand.findSeat(j).tricksBySeat;
					if (compare.southHand.findSeat(j) == null) compSoutNums = southHand.findSeat(j).tricksBySeat;
					else compSoutNums = compare.southHand.findSeat(j).tricksBySeat;
					if (compare.westHand.findSeat(j) == null) compWestNums = westHand.findSeat(j).tricksBySeat;
					else compWestNums = compare.westHand.findSeat(j).tricksBySeat;
				}
				plus = nums[i] + numsNoth[i] + numsSout[i] + numsWest[i];
				compPlus = compNums[i] + compNothNums[i] + compSoutNums[i] + compWestNums[i];
				style = 0;
				if (count == 1) {
					if ((hands[3].suitLength[i] > 0) && (nums[i] > 0) && (nums[i] == sureTricks[i][3])) {
						if (hands[3].suitLength[i] == sureTricks[i][3]) {
							if ((i == partSeat) || (i == pSeat)) style = 4;
							else style = 1;
						}
						else {
							if ((i == partSeat) || (i == pSeat)) style = 5;
							else style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[nums[i]], style));
				list.addElement(new DisplayItem(" "));
				style = 0;
				if (count == 1) {
					if ((hands[2].suitLength[i] > 0) && (numsNoth[i] > 0) && (numsNoth[i] == sureTricks[i][2])) {
						if (hands[2].suitLength[i] == sureTricks[i][2]) {
							if ((i == partSeat) || (i == pSeat)) style = 4;
							else style = 1;
						}
						else {
							if ((i == partSeat) || (i == pSeat)) style = 5;
							else style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[numsNoth[i]], style));
				list.addElement(new DisplayItem(" "));
				style = 0;
				if (count == 1) {
					if ((hands[1].suitLength[i] > 0) && (numsSout[i] > 0) && (numsSout[i] == sureTricks[i][1])) {
						if (hands[1].suitLength[i] == sureTricks[i][1]) {
							if ((i == partSeat) || (i == pSeat)) style = 4;
							else style = 1;
						}
						else {
							if ((i == partSeat) || (i == pSeat)) style = 5;
							else style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[numsSout[i]], style));
				list.addElement(new DisplayItem(" "));
				style = 0;
				if (count == 1) {
					if ((hands[0].suitLength[i] > 0) && (numsWest[i] > 0) && (numsWest[i] == sureTricks[i][0])) {
						if (hands[0].suitLength[i] == sureTricks[i][0]) {
							if ((i == partSeat) || (i == pSeat)) style = 4;
							else style = 1;
						}
						else {
							if ((i == partSeat) || (i == pSeat)) style = 5;
							else style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[numsWest[i]], style));
				list.addElement(new DisplayItem(" "));
				list.addElement(new DisplayItem(COUNT_LABELS[plus]));
				list.addElement(new DisplayItem(" / "));
				style = 0;
				if (count == 2) {
					if ((hands[3].suitLength[i] > 0) && (nums[i] > 0) && (nums[i] != compNums[i])) {
						if (nums[i] > compNums[i]) {
							if ((i == partSeat) || (i == pSeat)) style = 1;
							else style = 5;
						}
						else {
							if ((i == partSeat) || (i == pSeat)) style = 4;
							else style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[compNums[i]], style));
				list.addElement(new DisplayItem(" "));
				style = 0;
				if (count == 2) {
					if ((hands[2].suitLength[i] > 0) && (numsNoth[i] > 0) && (numsNoth[i] != compNothNums[i])) {
						if (numsNoth[i] > compNothNums[i]) {
							if ((i == partSeat) || (i == pSeat)) style = 1;
							else style = 5;
						}
						else {
							if ((i == partSeat) || (i == pSeat)) style = 4;
							else style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[compNothNums[i]], style));
				list.addElement(new DisplayItem(" "));
				style = 0;
				if (count == 2) {
					if ((hands[1].suitLength[i] > 0) && (numsSout[i] > 0) && (numsSout[i] != compSoutNums[i])) {
						if (numsSout[i] > compSoutNums[i]) {
							if ((i == partSeat) || (i == pSeat)) style = 1;
							else style = 5;
						}
						else {
							if ((i == partSeat) || (i == pSeat)) style = 4;
							else style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[compSoutNums[i]], style));
				list.addElement(new DisplayItem(" "));
				style = 0;
				if (count == 2) {
					if ((hands[0].suitLength[i] > 0) && (numsWest[i] > 0) && (numsWest[i] != compWestNums[i])) {
						if (numsWest[i] > compWestNums[i]) {
							if ((i == partSeat) || (i == pSeat)) style = 1;
							else style = 5;
						}
						else {
							if ((i == partSeat) || (i == pSeat)) style = 4;
							else style = 6;
						}
					}
				}
				list.addElement(new DisplayItem(COUNT_LABELS[compWestNums[i]], style));
				list.addElement(new DisplayItem(" "));
				list.addElement(new DisplayItem(COUNT_LABELS[compPlus]));
				// With count -1 the gap follows only lead seat 1.
				if ((j == 1) || (count > -1)) list.addElement(new DisplayItem("   "));
			}
			if (count > -1) {	//	show blocked suits
				list.addElement(new DisplayItem("   "));
				// An x marks each suit, from 3 down, where the seat has a blocker entry; compare's
				// markers follow after a slash.
				if (blockers[i][3] != null) list.addElement(new DisplayItem("x "));
				else list.addElement(new DisplayItem("  "));
				if (blockers[i][2] != null) list.addElement(new DisplayItem("x "));
				else list.addElement(new DisplayItem("  "));
				if (blockers[i][1] != null) list.addElement(new DisplayItem("x "));
				else list.addElement(new DisplayItem("  "));
				if (blockers[i][0] != null) list.addElement(new DisplayItem("x "));
				else list.addElement(new DisplayItem("  "));
				if (compare != null) {
					list.addElement(new DisplayItem("/ "));
					if (compare.blockers[i][3] != null) list.addElement(new DisplayItem("x "));
					else list.addElement(new DisplayItem("  "));
					if (compare.blockers[i][2] != null) list.addElement(new DisplayItem("x "));
					else list.addElement(new DisplayItem("  "));
					if (compare.blockers[i][1] != null) list.addElement(new DisplayItem("x "));
					else list.addElement(new DisplayItem("  "));
					if (compare.blockers[i][0] != null) list.addElement(new DisplayItem("x "));
					else list.addElement(new DisplayItem("  "));
				}
			}
		}
	}

	/**
	 * Builds the full comment panel: player and leader, then, once analyzeHand has set order, the
	 * order name, the four-lead trick table with all and in-seat sure-trick totals, and each
	 * suit's lines. countTricks and countSuits pass through as the highlighting modes of the trick
	 * table and the suit lines.
	 */
	public Vector<DisplayItem> buildComments(int countSuits, int countTricks, HandAnalysis compare)
	{ int i;
		int sum;
		int sumOut;
		String str;
		Vector<DisplayItem> list;

		DebugTrace.setLevel(0);
		list = new Vector<DisplayItem>();
		str = DebugTrace.prefix;
		list.addElement(new DisplayItem(str));
		list.addElement(new DisplayItem("Player:", 320));
		str = " " + player + "   ";
		list.addElement(new DisplayItem(str));
		list.addElement(new DisplayItem("Leader:", 320));
		str = " " + leader;
		list.addElement(new DisplayItem(str));
		// order -1 means no analysis has run, so the panel ends after the header.
		if (order == -1) {
			list.addElement(new DisplayItem("\n\n"));
			str = DebugTrace.prefix + "  No comments";
			list.addElement(new DisplayItem(str));
			return list;
		}
		list.addElement(new DisplayItem("   "));
		list.addElement(new DisplayItem("Order:", 320));
		str = " " + ORDER_NAMES[order];
		list.addElement(new DisplayItem(str));
		str = DebugTrace.prefix + "Trick Counts: (possible / discard)";
		list.addElement(new DisplayItem("\n\n"));
		list.addElement(new DisplayItem(str, 320));
		list.addElement(new DisplayItem("\n"));
		DebugTrace.resetLines();
		BridgeGameLauncher.gameTable.refreshCounts();
		sum = 0;	//	total possible tricks
		sumOut = 0;	//	total in possible tricks
		for (i = 0; i < 4; i++) {
			sum = sum + sureTricks[i][3] + sureTricks[i][2] + sureTricks[i][1] + sureTricks[i][0];
			if (!isOut[i]) sumOut = sumOut + sureTricks[i][3] + sureTricks[i][2] + sureTricks[i][1] + sureTricks[i][0];
		}
		str = DebugTrace.prefix + "       North leads             East leads              South leads             West leads              Sure Tricks " + Integer.toString(sum) + "/" + Integer.toString(sumOut);
		list.addElement(new DisplayItem("\n"));
		list.addElement(new DisplayItem(str));
		str = DebugTrace.prefix + "       S H D C T / S H D C T   S H D C T / S H D C T   S H D C T / S H D C T   S H D C T / S H D C T    S H D C T";
		list.addElement(new DisplayItem("\n"));
		list.addElement(new DisplayItem(str));
		addAllSeatRows(list, countTricks, compare);
		DebugTrace.endLines();
		str = DebugTrace.prefix + "Suits:";
		list.addElement(new DisplayItem("\n\n"));
		list.addElement(new DisplayItem(str, 320));
		if (compare == null) {
			northHand.addSuitLines(list, countSuits, null);
			eastHand.addSuitLines(list, countSuits, null);
			southHand.addSuitLines(list, countSuits, null);
			westHand.addSuitLines(list, countSuits, null);
		}
		else {
			northHand.addSuitLines(list, countSuits, compare.hands[3]);
			eastHand.addSuitLines(list, countSuits, compare.hands[2]);
			southHand.addSuitLines(list, countSuits, compare.hands[1]);
			westHand.addSuitLines(list, countSuits, compare.hands[0]);
		}
		return list;
	}

	/**
	 * Console counterpart of buildComments: prints player, leader and order, then each suit's
	 * state, or only the header line while order is -1.
	 */
	public void printComments()
	{

		DebugTrace.setLevel(BridgeGameLauncher.traceDepth * 2);
		System.out.println(DebugTrace.prefix + "Player = " + player + " Leader = " +
			leader + " Order = " + ((order == -1) ? "" : ORDER_NAMES[order]));
		if (order == -1) {
			System.out.println(DebugTrace.prefix + "  No comments");
			return;
		}
		northHand.printState();
		eastHand.printState();
		southHand.printState();
		westHand.printState();
	}

	/**
	 * Passes the message and count on to every suit state's describeAllSeats.
	 */
	public void setPrefix(String msg, int count)
	{

		northHand.describeAllSeats(msg, count);
		eastHand.describeAllSeats(msg, count);
		southHand.describeAllSeats(msg, count);
		westHand.describeAllSeats(msg, count);
	}
	
	/**
	 * Prints the blockers matrix by seat index, then again with labels, rows 0, 2, 1 and 3 under
	 * north, south, east and west, suits from 3 down.
	 */
	public void printBlocked()
	{ int i;

		BridgeGameLauncher.traceDepth++;
		System.out.println(StringUtil2.messageCount() + "bbeethand showBlocked a " + player.getName());
		BridgeGameLauncher.traceDepth++;
		for (i = 0; i < 4; i++) {
			System.out.println(StringUtil2.messageCount() + i + " " + blockers[i][0] + " " +
				blockers[i][1] + " " + blockers[i][2] + " " + blockers[i][3]);
		}
		BridgeGameLauncher.traceDepth--;
		System.out.println(StringUtil2.messageCount() + "bbeethand showBlocked b " + player.getName());
		System.out.println(StringUtil2.messageCount() + "  north " + blockers[0][3] + " " + blockers[0][2] +
			" " + blockers[0][1] + " " + blockers[0][0]);
		System.out.println(StringUtil2.messageCount() + "  south " + blockers[2][3] + " " + blockers[2][2] +
			" " + blockers[2][1] + " " + blockers[2][0]);
		System.out.println(StringUtil2.messageCount() + "  east  " + blockers[1][3] + " " + blockers[1][2] +
			" " + blockers[1][1] + " " + blockers[1][0]);
		System.out.println(StringUtil2.messageCount() + "  west  " + blockers[3][3] + " " + blockers[3][2] +
			" " + blockers[3][1] + " " + blockers[3][0]);
		BridgeGameLauncher.traceDepth--;
	}
	
	/**
	 * Builds the entry panel. Its first table gives, per seat in DISPLAY_ORDER, card counts per
	 * suit and column 4, each suit's stopper rank and trick count, stopper column 4 and the in or
	 * out reason. Its second lists, block by block, one seat's cards in every suit beside every
	 * seat's cards in one suit, flagging may-create-entries.
	 */
	public Vector<DisplayItem> buildEntryLines()
	{ int i;
		int j;
		int k;
		int n;
		int seat;
		int listSeat;
		int suit;
		int base;
		int base2;
		String str;
		String left;
		TrickSuitState sh;
		TrickSuitState shLeng;
		Vector<DisplayItem> list;

		DebugTrace.setLevel(0);
		str = DebugTrace.prefix + "Player = " + player + " Leader = " + leader;
		list = new Vector<DisplayItem>();
		list.addElement(new DisplayItem(str));
		if (order == -1) {
			list.addElement(new DisplayItem("\n"));
			str = DebugTrace.prefix + "  No entries";
			list.addElement(new DisplayItem(str));
			return list;
		}
		str = " Order = " + ORDER_NAMES[order];
		list.addElement(new DisplayItem(str));
		DebugTrace.resetLines();
		str = DebugTrace.prefix + "Entries:                     Stoppers/Min count:                 Left Out:";
		list.addElement(new DisplayItem("\n\n"));
		list.addElement(new DisplayItem(str));
		DebugTrace.resetLines();
		str = DebugTrace.prefix + "      S H D C T                      S   H   D   C    T";
		list.addElement(new DisplayItem("\n"));
		list.addElement(new DisplayItem(str));
		for (n = 0; n < 4; n++) {	//	print entry counts
			seat = DISPLAY_ORDER[n];
			str = DebugTrace.prefix + SEAT_LABELS[seat] + " " + cardCounts[seat][3] + " " + cardCounts[seat][2] + " " +
				cardCounts[seat][1] + " " + cardCounts[seat][0] + " " + cardCounts[seat][4] +
				"              " + SEAT_LABELS[seat] + "  ";
			list.addElement(new DisplayItem("\n"));
			list.addElement(new DisplayItem(str));
			str = formatEntry(stopperRanks[seat][3]) + formatTricks(trickCounts[seat][3]);
			// A trick count above the seat's length in that suit is styled 8.
			if (trickCounts[seat][3] > northHand.suitLength[seat]) list.addElement(new DisplayItem(str, 8));
			else list.addElement(new DisplayItem(str));
			list.addElement(new DisplayItem(" "));
			str = formatEntry(stopperRanks[seat][2]) + formatTricks(trickCounts[seat][2]);
			if (trickCounts[seat][2] > eastHand.suitLength[seat]) list.addElement(new DisplayItem(str, 8));
			else list.addElement(new DisplayItem(str));
			list.addElement(new DisplayItem(" "));
			str = formatEntry(stopperRanks[seat][1]) + formatTricks(trickCounts[seat][1]);
			if (trickCounts[seat][1] > southHand.suitLength[seat]) list.addElement(new DisplayItem(str, 8));
			else list.addElement(new DisplayItem(str));
			list.addElement(new DisplayItem(" "));
			str = formatEntry(stopperRanks[seat][0]) + formatTricks(trickCounts[seat][0]);
			if (trickCounts[seat][0] > westHand.suitLength[seat]) list.addElement(new DisplayItem(str, 8));
			else list.addElement(new DisplayItem(str));
			list.addElement(new DisplayItem("   "));
			k = stopperRanks[seat][4];
			str = java.lang.Integer.toString(k);
			list.addElement(new DisplayItem(str));
			if (isOut[seat]) {
				str = "        " + SEAT_LABELS[seat] + " out " + outReasons[seat];
				list.addElement(new DisplayItem(str, 8));
			}
			else {
				str = "        " + SEAT_LABELS[seat] + " in  " + inReasons[seat];
				list.addElement(new DisplayItem(str));
			}
		}
		DebugTrace.endLines();
		DebugTrace.endLines();
		str = DebugTrace.prefix + "  Entries by player:           Entries by suit:";
		list.addElement(new DisplayItem("\n\n"));
		list.addElement(new DisplayItem(str));
		list.addElement(new DisplayItem("\n"));
		// The may-create-entries flags are styled 8 when all sure tricks together reach the tricks
		// needed, else 0.
		j = 0;
		k = 0;
		for (i = 0; i < 4; i++) {
			for (n = 0; n < 4; n++) k = k + sureTricks[i][n];
		}
		if (k >= BridgeGameLauncher.gameTable.getTricksNeeded()) j = 8;
		seat = 0;
		suit = 3;
		// The outer loop walks suit from 3 down to 0 while seat advances from 0 through NEXT_SEAT,
		// so each block pairs one seat with one suit. Inside, base walks suits 3..0 for the left
		// column and listSeat walks seats from 0 through NEXT_SEAT for the right column, both
		// reading the matching suit state.
		do {
			str = DebugTrace.prefix + "    " + PLAYER_NAMES[seat];
			list.addElement(new DisplayItem(str));
			// Padding lines the right-hand column up at width 31.
			left = StringUtil2.repeat(" ", 31 - str.length());
			list.addElement(new DisplayItem(left));
			str = "  " + SUIT_TITLES[suit];
			list.addElement(new DisplayItem(str));
			list.addElement(new DisplayItem("\n"));
			base = 3;
			listSeat = 0;
			shLeng = hands[suit];
			do {
				str = DebugTrace.prefix + "      " + SUIT_LABELS[base];
				list.addElement(new DisplayItem(str));
				base2 = str.length();
				sh = hands[base];
				for (k = 0; k < sh.seatCardCount[seat]; k++) {
					str = " " + RANK_NAMES[sh.seatCards[seat][k]];
					list.addElement(new DisplayItem(str));
					base2 = base2 + str.length();
				}
				if (sh.mayCreateEntries[seat]) {
					str = " may create entries";
					list.addElement(new DisplayItem(str, j));
					base2 = base2 + str.length();
				}
				left = StringUtil2.repeat(" ", 31 - base2);
				list.addElement(new DisplayItem(left));
				str = SEAT_TITLES[listSeat];
				list.addElement(new DisplayItem("    "));
				list.addElement(new DisplayItem(str));
				for (k = 0; k < shLeng.seatCardCount[listSeat]; k++) {
					str = " " + RANK_NAMES[shLeng.seatCards[listSeat][k]];
					list.addElement(new DisplayItem(str));
				}
				if (shLeng.mayCreateEntries[listSeat]) {
					str = " may create entries";
					list.addElement(new DisplayItem(str, j));
				}
				list.addElement(new DisplayItem("\n"));
				base--;
				listSeat = NEXT_SEAT[listSeat];
			} while (base >= 0);
			list.addElement(new DisplayItem("\n"));
			seat = NEXT_SEAT[seat];
		} while (--suit >= 0);
		return list;
	}

	/**
	 * Fills desc[suit][0..3] with up to four text lines for what happens in each suit on each
	 * seat's lead, and lengths[suit] with the player's length when lengths is given. Suits with no
	 * state or no counts get four empty lines. Rounds start at the player and step to the offset-1
	 * seat; rounds 0 and 2 are printed as "we lead", 1 and 3 as "they lead", and matching rounds
	 * are merged into one line.
	 */
	public void describeLeads(String[][] desc, int[] lengths)
	{ int rd;
		int suit;
		int i;
		int seat;
		String str;
		TrickSuitState leads;
		TrickCount cnt;
		int[][] tricks;
		int[][] counts;
		boolean check;
		boolean nsWins;
		boolean nsView;

		// nsWins sets the order of the bracketed counts: north-south count first for a north-south
		// player, east-west first otherwise.
		nsWins = player.isNorthSouth();
		tricks = new int[4][3];	//	winning seat and two result counts for each lead
		counts = new int[4][2];
		for (suit = 3; suit > -1; suit--) {
			leads = hands[suit];
			if (leads == null) {
				desc[suit][0] = "";
				desc[suit][1] = "";
				desc[suit][2] = "";
				desc[suit][3] = "";
				continue;
			}
			if (lengths != null) lengths[suit] = leads.suitLength[player.getSeatIndex()];
			seat = player.getSeatIndex();
			check = false;
			// Round rd holds the winning seat and two results for the lead by the seat rd steps
			// round from the player. A missing count zeroes those three values but leaves counts
			// as they were.
			for (rd = 0; rd < 4; rd++) {
				cnt = leads.findSeat(seat);
				if (cnt != null) {
					tricks[rd][0] = cnt.winningSeat;
					tricks[rd][1] = cnt.results[0];
					tricks[rd][2] = cnt.results[1];
					check = true;
					counts[rd][0] = cnt.nsTricks;
					counts[rd][1] = cnt.ewTricks;
				}
				else {
					tricks[rd][0] = 0;
					tricks[rd][1] = 0;
					tricks[rd][2] = 0;
				}
				seat = RELATIVE_SEAT[seat][1];
			}
			if (!check) {	//	there are no counts for the suit
				desc[suit][0] = "";
				desc[suit][1] = "";
				desc[suit][2] = "";
				desc[suit][3] = "";
				continue;
			}
			// nsView picks the wording: a winning seat of 0 or 2 keeps the player's side, any
			// other flips it. Example: a north-south player with winningSeat 1 reads "lose x win
			// y".
			if ((tricks[0][0] == 0) || (tricks[0][0] == 2)) nsView = player.isNorthSouth();
			else nsView = !player.isNorthSouth();
			// All four rounds agree on winner, first result and north-south count, giving a single
			// any-lead line.
			if ((tricks[0][0] == tricks[1][0]) && (tricks[0][0] == tricks[2][0])
					&& (tricks[0][0] == tricks[3][0])
					&& (tricks[0][1] == tricks[1][1])
					&& (tricks[0][1] == tricks[2][1])
					&& (tricks[0][1] == tricks[3][1])
					&& (counts[0][0] == counts[1][0])
					&& (counts[0][0] == counts[2][0])
					&& (counts[0][0] == counts[3][0])) {
				desc[suit][0] = " any lead: ";
				if (nsView) str = "win  " + tricks[0][1] + " lose " + tricks[0][2];
				else str = "lose " + tricks[0][1] + " win  " + tricks[0][2];
				if (nsWins) str = str + " (" + counts[0][0] + "/" + counts[0][1] + ")";
				else str = str + " (" + counts[0][1] + "/" + counts[0][0] + ")";
				desc[suit][0] = desc[suit][0] + " " + str;
				desc[suit][1] = "";
				desc[suit][2] = "";
				desc[suit][3] = "";
			}
			else if ((tricks[0][0] == tricks[2][0]) && (tricks[0][1] == tricks[2][1])
					&& (tricks[0][2] == tricks[2][2])
					&& (tricks[1][0] == tricks[3][0]) && (tricks[1][1] == tricks[3][1])
					&& (tricks[1][2] == tricks[3][2])
					&& (counts[0][0] == counts[2][0]) && (counts[1][0] == counts[3][0])) {
				// Rounds 0 and 2 match each other and rounds 1 and 3 match each other: one line
				// for each pair.
				desc[suit][0] = "  we lead: ";
				if (nsView) str = "win  " + tricks[0][1] + " lose " + tricks[0][2];
				else str = "lose " + tricks[0][1] + " win  " + tricks[0][2];
				if (nsWins) str = str + " (" + counts[0][0] + "/" + counts[0][1] + ")";
				else str = str + " (" + counts[0][1] + "/" + counts[0][0] + ")";
				desc[suit][0] = desc[suit][0] + " " + str;
				desc[suit][1] = "they lead: ";
				if ((tricks[1][0] == 0) || (tricks[1][0] == 2)) nsView = player.isNorthSouth();
				else nsView = !player.isNorthSouth();
				if (nsView) str = "win  " + tricks[1][1] + " lose " + tricks[1][2];
				else str = "lose " + tricks[1][1] + " win  " + tricks[1][2];
				if (nsWins) str = str + " (" + counts[1][0] + "/" + counts[1][1] + ")";
				else str = str + " (" + counts[1][1] + "/" + counts[1][0] + ")";
				desc[suit][1] = desc[suit][1] + " " + str;
				desc[suit][2] = "";
				desc[suit][3] = "";
			}
			else if ((tricks[0][0] == tricks[2][0]) && (tricks[0][1] == tricks[2][1])
					&& (tricks[0][2] == tricks[2][2])
					&& (counts[0][0] == counts[2][0])) {
				// Only rounds 0 and 2 match: one combined line, then SEAT_NAMES[1] and
				// SEAT_NAMES[3] lines from rounds 1 and 3.
				desc[suit][0] = "  we lead: ";
				if (nsView) str = "win  " + tricks[0][1] + " lose " + tricks[0][2];
				else str = "lose " + tricks[0][1] + " win  " + tricks[0][2];
				if (nsWins) str = str + " (" + counts[0][0] + "/" + counts[0][1] + ")";
				else str = str + " (" + counts[0][1] + "/" + counts[0][0] + ")";
				desc[suit][0] = desc[suit][0] + " " + str;
				desc[suit][1] = " " + SEAT_NAMES[1] + " leads:";
				if ((tricks[1][0] == 0) || (tricks[1][0] == 2)) nsView = player.isNorthSouth();
				else nsView = !player.isNorthSouth();
				if (nsView) str = "win  " + tricks[1][1] + " lose " + tricks[1][2];
				else str = "lose " + tricks[1][1] + " win  " + tricks[1][2];
				if (nsWins) str = str + " (" + counts[1][0] + "/" + counts[1][1] + ")";
				else str = str + " (" + counts[1][1] + "/" + counts[1][0] + ")";
				desc[suit][1] = desc[suit][1] + " " + str;
				desc[suit][2] = " " + SEAT_NAMES[3] + " leads:";
				if ((tricks[3][0] == 0) || (tricks[3][0] == 2)) nsView = player.isNorthSouth();
				else nsView = !player.isNorthSouth();
				if (nsView) str = "win  " + tricks[3][1] + " lose " + tricks[3][2];
				else str = "lose " + tricks[3][1] + " win  " + tricks[3][2];
				if (nsWins) str = str + " (" + counts[3][0] + "/" + counts[3][1] + ")";
				else str = str + " (" + counts[3][1] + "/" + counts[3][0] + ")";
				desc[suit][2] = desc[suit][2] + " " + str;
				desc[suit][3] = "";
			}
			else if ((tricks[1][0] == tricks[3][0]) && (tricks[1][1] == tricks[3][1])
					&& (tricks[1][2] == tricks[3][2])
					&& (counts[1][0] == counts[3][0])) {
				// Only rounds 1 and 3 match: separate lines for rounds 0 and 2, then one combined
				// line for rounds 1 and 3.
				desc[suit][0] = " " + SEAT_NAMES[0] + " lead: ";
				if ((tricks[0][0] == 0) || (tricks[0][0] == 2)) nsView = player.isNorthSouth();
				else nsView = !player.isNorthSouth();
				if (nsView) str = "win  " + tricks[0][1] + " lose " + tricks[0][2];
				else str = "lose " + tricks[0][1] + " win  " + tricks[0][2];
				if (nsWins) str = str + " (" + counts[0][0] + "/" + counts[0][1] + ")";
				else str = str + " (" + counts[0][1] + "/" + counts[0][0] + ")";
				desc[suit][0] = desc[suit][0] + " " + str;
				desc[suit][1] = " " + SEAT_NAMES[2] + " leads:";
				if ((tricks[2][0] == 0) || (tricks[2][0] == 2)) nsView = player.isNorthSouth();
				else nsView = !player.isNorthSouth();
				if (nsView) str = "win  " + tricks[2][1] + " lose " + tricks[2][2];
				else str = "lose " + tricks[2][1] + " win  " + tricks[2][2];
				if (nsWins) str = str + " (" + counts[2][0] + "/" + counts[2][1] + ")";
				else str = str + " (" + counts[2][1] + "/" + counts[2][0] + ")";
				desc[suit][1] = desc[suit][1] + " " + str;
				desc[suit][2] = "they lead: ";
				if ((tricks[1][0] == 0) || (tricks[1][0] == 2)) nsView = player.isNorthSouth();
				else nsView = !player.isNorthSouth();
				if (nsView) str = "win  " + tricks[1][1] + " lose " + tricks[1][2];
				else str = "lose " + tricks[1][1] + " win  " + tricks[1][2];
				if (nsWins) str = str + " (" + counts[1][0] + "/" + counts[1][1] + ")";
				else str = str + " (" + counts[1][1] + "/" + counts[1][0] + ")";
				desc[suit][2] = desc[suit][2] + " " + str;
				desc[suit][3] = "";
			}
			else {
				// No pattern matches: one line per DISPLAY_ORDER entry, using that entry both as
				// the round index and as the SEAT_NAMES label.
				for (i = 0; i < 4; i++) {
					seat = DISPLAY_ORDER[i];
					if (seat == 0) desc[suit][i] = " " + SEAT_NAMES[seat] + " lead: ";
					else desc[suit][i] = " " + SEAT_NAMES[seat] + " leads:";
					if ((tricks[seat][0] == 0) || (tricks[seat][0] == 2)) nsView = player.isNorthSouth();
					else nsView = !player.isNorthSouth();
					if (nsView) str = "win  " + tricks[seat][1] + " lose " + tricks[seat][2];
					else str = "lose " + tricks[seat][1] + " win  " + tricks[seat][2];
					if (nsWins) str = str + " (" + counts[seat][0] + "/" + counts[seat][1] + ")";
					else str = str + " (" + counts[seat][1] + "/" + counts[seat][0] + ")";
					desc[suit][i] = desc[suit][i] + " " + str;
				}
			}
		}
	}

	/**
	 * Stopper rank as a rank name, or a single blank for -1, meaning no stopper.
	 */
	private String formatEntry(int i)
	{

		if (i == -1) return " ";
		else return RANK_NAMES[i];
	}

	/**
	 * Two blanks for zero, else the count after a slash, so 3 gives "/3".
	 */
	private String formatTricks(int i)
	{

		if (i == 0) return "  ";
		else return "/" + i;
	}
}
