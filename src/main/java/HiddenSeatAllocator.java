import java.util.Vector;

public class HiddenSeatAllocator extends HiddenHandBase
			                     implements Describable3,
						                    Explainable,
						                    Expandable,
						                    DebugConstants {

  protected static SeatInfo firstSeat;
  protected static SeatInfo secondSeat;
  protected static int[]  suitCounts;
  protected static int    hiddenCount;

  // Fills in the hidden hands of the two neighbor seats from the tricks
  // played so far and the bidding information, then displays them.

  public static void initialize(BridgePlayer declarer,
				                BridgePlayer leader,
				                BridgePlayer teammate,
				                TrickSuitState[] suitState) {

    HiddenHandBase.initialize(declarer,leader,teammate,suitState);

    suitCounts = new int[4];

    findNeighborSeats();
	loadSeatData();
	markHiddenSeats();
    assignCards();
    distributeHiddenCards();
        loadSuitStates();
    displayHands();
  }

  protected static void markHiddenSeats() {

    // Reveal the declarer's seat and the leader's seat, or the leader's
    // partner when the leader is the declarer.

	BridgePlayer t;
	if (declarer == leader)
	  t = declarer.partner();
	else
	  t = leader;

	BridgePlayer p = startPlayer;
	if (p == declarer || p == t)
      revealSeat(p);
	p = p.next();
	if (p == declarer || p == t)
      revealSeat(p);
	p = p.next();
	if (p == declarer || p == t)
      revealSeat(p);
	p = p.next();
	if (p == declarer || p == t)
      revealSeat(p);
  }

  protected static void assignCards() {

	// Record the owner of every card played in the tricks so far.

     Vector v = BridgeGameLauncher.gameTable.getTricks();
	 int count = v.size();
     if (count == 0) return;

	 Trick trick;
	 for (int i = 0; i < count; i++) {
	   trick = (Trick)v.elementAt(i);

       if (trick.isComplete())
	     assignSeatCards(8,trick);
	   else {
	     assignSeatCards(4,trick);
		 Card card = trick.getCard(1);
		 if (card != null) leadSuit = card.getSuit();
	   }
     } // for
  }

  protected static void assignSeatCards(int cardIncrement,
									    Trick trick) {

	// Record each card of the trick against the seat that played it.

     int cardCount = trick.getCardCount();
     BridgePlayer p = trick.getLeader();
	 int seat;
	 Card card;
	 int suit;
	 int rank;
     for (int i = 1; i <= cardCount; i++) {
       card = trick.getCard(i);
       seat = p.getSeat();
	   suit = card.getSuit();
	   rank = card.getRank();
       cardOwners[suit][rank] = cardIncrement + seat;
	   // Update the tallies of the two tracked neighbors.
	   if (firstSeat.seat == seat) {
         firstSeat.cardCount++;
         firstSeat.suitCardCounts[suit]++;
	     if (rank > 8)
           firstSeat.points += rank - 8;
	   } else if  (secondSeat.seat == seat) {
         secondSeat.cardCount++;
         secondSeat.suitCardCounts[suit]++;
	     if (rank > 8)
           secondSeat.points += rank - 8;
	   }
       p = p.next();
     }
  }

  protected static void distributeHiddenCards() {

	// Place all the cards outstanding into one or the other neighbor's hand.

	 // Give a whole suit to one neighbor when the other is void in it.
     placeSuitCards();

	 // Place cards alternately while the suit lengths and point maxima allow.
	 placeBalancedCards();

	 // Place point cards with neighbors still below their point minimum.
	 placeRemainingCards();

     // Deal the rest to the neighbors that hold fewer than 13 cards.
     fillRemainingSlots();
  }

  protected static void placeSuitCards() {

	// When exactly one neighbor is void in a suit, give the other neighbor
	// all the unassigned cards of that suit.

	SeatInfo o;
    for (int i = 0; i < 4; i++) {
      o = null;
      if (BridgeGameLauncher.gameTable.isVoidIn(firstSeat.seat,i)) {
	    if (!BridgeGameLauncher.gameTable.isVoidIn(secondSeat.seat,i))
	      o = secondSeat;
      } else if (BridgeGameLauncher.gameTable.isVoidIn(secondSeat.seat,i)) {
	    o = firstSeat;
	  }
      if (o != null) {
	    for (int rank = 12; rank > 8; rank--) {
	      if (cardOwners[i][rank] == -1) {
            cardOwners[i][rank] = 12 + o.seat;
            o.cardCount++;
            o.suitCardCounts[i]++;
		    o.points += rank - 8;
	      }
        }
		// These cards carry no points.
        for (int rank = 8; rank > -1; rank--) {
	      if (cardOwners[i][rank] == -1) {
            cardOwners[i][rank] = 12 + o.seat;
            o.cardCount++;
            o.suitCardCounts[i]++;
	      }
        }
      }
    } // for
  }

  protected static void placeBalancedCards() {

	SeatInfo o = firstSeat;
	for (int suit = 3; suit > -1; suit--) {
      for (int rank = 12; rank > -1; rank--) {
	    // The card is not yet assigned.
	    if (cardOwners[suit][rank] == -1) {
		  // Only ranks above 8 carry points.
		  int cardScore;
	      if (rank < 9)
		    cardScore = 0;
		  else
		    cardScore = rank - 8;
          // Alternately offer the card to each neighbor.
		  for (int i = 1; i < 3; i++) {
	        if (cardOwners[suit][rank] == -1) {
		      // This seat still has room in the suit
		      if (o.suitLengths[suit] - o.suitCardCounts[suit] > 0 &&
			      // and can take the extra points.
			      o.maxPoints - o.points >= cardScore) {
			      cardOwners[suit][rank] = 12 + o.seat;
				  o.cardCount++;
				  o.suitCardCounts[suit]++;
				  o.points += cardScore;
		      } // if
			  // Alternate between the two neighbors.
	          if (o == firstSeat)
		        o = secondSeat;
	          else
		        o = firstSeat;
	        } // if
		  } // for
		  // Discontinue assigning cards in this suit if both seats
		  // cannot hold more cards in the suit.
		  if (cardOwners[suit][rank] > -1) {
            if (firstSeat.suitLengths[suit] - firstSeat.suitCardCounts[suit] < 1 &&
	            secondSeat.suitLengths[suit] - secondSeat.suitCardCounts[suit] < 1) {
              break;
	        }
	      }
        } // if
      } // for
	} // for
  }

  protected static void placeRemainingCards() {

	SeatInfo o = firstSeat;
	for (int suit = 3; suit > -1; suit--) {
      for (int rank = 12; rank > 8; rank--) {
	    if (cardOwners[suit][rank] == -1) {
		  // Points carried by this card.
	      int cardScore = rank - 8;
          for (int i = 1; i < 3; i++) {
	        if (cardOwners[suit][rank] == -1) {
                int rfloor = o.minPoints -
                             o.points;
				int rceiling = o.maxPoints -
							   o.points;
			  // The seat is below its minimum and can take the points.
			  if (rfloor > 0 && rceiling >= cardScore) {
                cardOwners[suit][rank] = 12 + o.seat;
				o.cardCount++;
				o.suitCardCounts[suit]++;
				o.points += cardScore;
			  } // if
	          if (o == firstSeat)
		        o = secondSeat;
	          else
		        o = firstSeat;
		    } // if
		  } // for
		} // if
      } // for
	} // for
  }

  protected static void fillRemainingSlots() {

    // Deal the unassigned cards to the neighbors that hold fewer than 13.

	SeatInfo o = firstSeat;
    for (int suit = 3; suit > -1; suit--) {
      for (int rank = 12; rank > -1; rank--) {
        if (cardOwners[suit][rank] == -1) {
	      int cardScore;
	      if (rank < 9)
		    cardScore = 0;
		  else
		    cardScore = rank - 8;
          for (int i = 1; i < 3; i++) {
	        if (cardOwners[suit][rank] == -1) {
	          if (o.cardCount < 13) {
                cardOwners[suit][rank] = 12 + o.seat;
                o.cardCount++;
                o.suitCardCounts[suit]++;
			    o.points += cardScore;
              }
	          if (o == firstSeat)
		        o = secondSeat;
	          else
		        o = firstSeat;
	        }
          } // for
        } // if
      } // for
      // Discontinue assigning cards if both seats are full.
      if (firstSeat.cardCount == 13 && secondSeat.cardCount == 13)
	    break;
    } // for
  }

  protected static void findNeighborSeats() {

    firstNeighbor = -1;
    secondNeighbor = -1;

    // Find the two seats whose hidden hands are filled in.
    if (declarer == leader || declarer == leader.partner()) {
      // Use both neighbors of the declarer.
      firstNeighbor = declarer.next().getSeat();
      secondNeighbor = declarer.previous().getSeat();
    } else { // Use the seats after the declarer, skipping the leader.
      BridgePlayer p = declarer.next();
      if (p != leader) {
        firstNeighbor = p.getSeat();
      }
      p = p.next();
      if (p != leader) {
        if (firstNeighbor == -1)
          firstNeighbor = p.getSeat();
        else
          secondNeighbor = p.getSeat();
      }
      p = p.next();
      if (p != leader) {
        secondNeighbor = p.getSeat();
      }
    }

	// Mark the suits in which either neighbor is void.
    for (int i = 0; i < 4; i++)
      if (BridgeGameLauncher.gameTable.isVoidIn(firstNeighbor,i) ||
          BridgeGameLauncher.gameTable.isVoidIn(secondNeighbor,i)) {
		      suitStates[i].voidKnown = true;
	  }
  }

  protected static void loadSeatData() {

    firstSeat = new SeatInfo(firstNeighbor);
	secondSeat = new SeatInfo(secondNeighbor);

    // Determine the point count range for each neighbor.
    BiddingInfo info = BridgeGameLauncher.gameTable.getBiddingInfo();
	ViewData viewData;
    for (int i = 0; i < info.pointRanges.size(); i++) {
      viewData = info.pointRanges.elementAt(i);
	  if (viewData.level == firstSeat.seat) {
        firstSeat.minPoints = viewData.minValue;
        firstSeat.maxPoints = viewData.maxValue;
	  } else if (viewData.level == secondSeat.seat) {
        secondSeat.minPoints = viewData.minValue;
        secondSeat.maxPoints = viewData.maxValue;
      }
	}

    // Determine the suit lengths known for each neighbor.
    PlayEntry entry;
    for (int i = 0; i < info.suitLengths.size(); i++) {
      entry = info.suitLengths.elementAt(i);
	  if (entry.seat == firstSeat.seat)
	    firstSeat.suitLengths[entry.suit] =
		entry.length;
	  else if (entry.seat == secondSeat.seat)
	    secondSeat.suitLengths[entry.suit] =
		entry.length;

    }
  }

  protected static void printDebugState() {

	   BridgeGameLauncher.messageCount++;
       System.out.println(DebugUtil.indent() + "bbeetutildc2 showHiddenSeats");
	   BridgeGameLauncher.messageCount++;
       System.out.println(DebugUtil.indent() + "seat 1 " + seatNames[firstSeat.seat]);
	   BridgeGameLauncher.messageCount++;
       System.out.println(DebugUtil.indent() + "points = " + firstSeat.minPoints + " - " +
		                  firstSeat.maxPoints);
	   for (int i = 0; i < 4; i++)
	     if (firstSeat.suitLengths[i] > 0)
           System.out.println(DebugUtil.indent() + "cards in " + suitNames[i] + " = " + firstSeat.suitLengths[i]);
	   BridgeGameLauncher.messageCount--;
	   BridgeGameLauncher.messageCount--;
	   BridgeGameLauncher.messageCount++;
       System.out.println(DebugUtil.indent() + "seat 2 " + seatNames[secondSeat.seat]);
	   BridgeGameLauncher.messageCount++;
       System.out.println(DebugUtil.indent() + "points = " + secondSeat.minPoints + " - " +
		                  secondSeat.maxPoints);
	   for (int i = 0; i < 4; i++)
	     if (secondSeat.suitLengths[i] > 0)
           System.out.println(DebugUtil.indent() + "cards in " + suitNames[i] + " = " + secondSeat.suitLengths[i]);
	   BridgeGameLauncher.messageCount--;
	   BridgeGameLauncher.messageCount--;
	   BridgeGameLauncher.messageCount--;
  }

}
