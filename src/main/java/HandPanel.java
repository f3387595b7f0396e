import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

// UI component representing all cards currently held by a player
class HandPanel extends JPanel implements Describable3, ActivationHandler {
  /**
   * Slot 0 is built from the seat and is never touched by the card methods. Slots 1 to 13 hold the
   * cards in order.
   */
  private CardSlot[] cards;
  private ItemHeaderPanel handListener;
  private int seat;
  private Font boldFont, plainFont;

  public static final long serialVersionUID = 7853163L;

  public HandPanel(int seat, ItemHeaderPanel handListener) {
    this.seat = seat;
    this.handListener = handListener;
    cards = new CardSlot[14];
    cards[0] = new CardSlot(seat);
    boldFont = new Font(BridgeGameLauncher.fontName, Font.BOLD, BridgeGameLauncher.fontSize);
    plainFont = new Font(BridgeGameLauncher.fontName, Font.PLAIN, BridgeGameLauncher.fontSize);

    buildLayout();
  }  // end public HandPanel

  private void buildLayout() {
    FlowLayout layout = new FlowLayout(FlowLayout.LEADING, 0, 0);
    setLayout(layout);
    setForeground(Palette.blackText);  // anything added to this panel without explicit contrary directions will be printed in black letters
    setBackground(Palette.sand);       // anything added to this panel without explicit contrary directions will show a sand backdrop
    setBorder(new EmptyBorder(0, 0, 0, 0));

    CardClickListener cardListener = new CardClickListener(this);

    // Slot 0 gets no click listener, so only slots 1 to 13 report clicks.
    layout.addLayoutComponent("0", cards[0]);
    add(cards[0]);
    for (int i=1; i < 14; i++) {
      cards[i] = new CardSlot();
      layout.addLayoutComponent(Integer.toString(i), cards[i]);
      add(cards[i]);
      cards[i].addMouseListener(cardListener);
    }  // end for (int i=1...
  }  // end private void buildLayout()

  public CardSlot[] getCards() {return cards;}  // end public CardSlot[] getCards()

  public void applyBoldFont() {
    for (int i=1; i < 14; i++)
      cards[i].setFont(boldFont);
  }  // end public void applyBoldFont()

  public void applyPlainFont() {
    for (int i=1; i < 14; i++)
      cards[i].setFont(plainFont);
  }  // end public void applyPlainFont()

  public void disableCards() {
    for (int i=1; i < 14; i++)
      cards[i].disableSlot();
  }  // end public void disableCards()

  public void enableCards() {
    for (int i=1; i < 14; i++)
      cards[i].enableSlot();
  }  // end public void enableCards()

  // clear the card slots and hide the last slot
  public void resetCards() {
    // Slot 13 is hidden rather than cleared and stays hidden until a card of rank 8 clears it
    // again.
    for (int i=1; i < 13; i++)
      cards[i].clear();
    cards[13].hideSlot();
  }  // end public void resetCards()

  public void displayHand(BidRow hand, int userRole) {
    resetCards();
    int i = 1;
    Card nextCard = hand.first();
    while (nextCard != null) {
      if (nextCard.getRank() == 8)
        cards[13].clear();  // a ten needs the last slot as well
      cards[i++].setCard(nextCard, Palette.colorForState(userRole));
      nextCard = hand.next();
    }  // end while (nextCard != null)
  }  // end public void displayHand

  public void displayHand(TrickSuitState hand, BridgePlayer player, int userRole) {
    resetCards();
    int i = 1;
    int seatIndex = player.getSeatIndex();
    // Only cards of this player's seat are shown, and any rank listed in excludedRanks is left
    // out.
    for (int index=0; index < hand.count; index++) {
      if (hand.seats[index] == seatIndex) {
        int rank = hand.ranks[index];
        boolean isCardPlayed = false;
        for (int j=0; j < 4; j++) {
          if (hand.excludedRanks[j] == rank)
            isCardPlayed = true;
        }  // end for (int j=0; ...
        if (! isCardPlayed) {
          if (rank == 8)
            cards[13].clear();  // a ten needs the last slot as well
          cards[i++].setCard(rank, Palette.colorForState(userRole));
        }  // end if (! isCardPlayed)
      }  // end if (hand.seats[index] == seatIndex)
    }  // end for (int index=0; ...
  }  // end public void displayHand

  /**
   * Inserts in rank order. The new card takes the first slot whose card it outranks, and each
   * displaced card moves down one slot until an empty slot is reached. E.g. slots K, 9 plus a Q
   * become K, Q, 9.
   */
  public void addCard(Card newCard, int userRole) {
    if (newCard.getRank() == 8)
      cards[13].clear();  // a ten needs the last slot as well

    Card floatingCard = newCard;
    for (int i=1; i < cards.length; i++) {
      Card next = cards[i].getCard();
      if (next == null) {
        cards[i].setCard(floatingCard, Palette.colorForState(userRole));
        return;
      } else if (floatingCard.outranks(next)) {
        cards[i].setCard(floatingCard, Palette.colorForState(userRole));
        floatingCard = next;
      }  // end if (floatingCard.outranks(next))
    }  // end for (i=1...
  }  // end public void addCard(Card newCard)

  /**
   * Matches by reference, not by equal value, and stops searching at the first empty slot. Later
   * cards shift up one slot and keep their colors.
   */
  public void removeCard(Card theCard) {
    int foundIndex = -1;
    for (int i=1; i < cards.length; i++) {
      Card next = cards[i].getCard();
      if (next == null)
        break;
      else if (next == theCard) {
        foundIndex = i;
        break;
      }  // end if (next == theCard)
    }  // end for (i=1...
    if (foundIndex == -1)
      return;

    for (int i=foundIndex; i < cards.length-1; i++)
      cards[i].setCard(cards[i+1].getCard(), cards[i+1].getColor());
    // After the shift, the last slot would still hold a copy of the card before it.
    if (cards[cards.length-1].getCard() != null)
      cards[cards.length-1].clear();
    if (theCard.getRank() == 8)
      cards[13].hideSlot();
  }  // end public void removeCard(Card theCard)

  public boolean hasCards() {
    // Filled slots are packed from slot 1, so an empty slot 1 means an empty hand.
    boolean hasThemCards = (cards[1].getCard() != null);
    return hasThemCards;
  }  // end public boolean hasCards()

  public void onCardClicked(CardSlot card) {
    Card theCard = card.getCard();
    if (theCard != null)
      handListener.dispatchClick(theCard);
  }  // end public void onCardClicked(CardSlot card)

  /**
   * Uses min and max from the inference as slot indexes. A min of Integer.MIN_VALUE leaves all
   * slots reset, and an unbounded max is treated as equal to min.
   */
  public void highlightBid(Inference inference) {
    resetCards();
    int min = inference.minLevel;
    if (min == Integer.MIN_VALUE)
      return;
    int max = inference.maxLevel;
    if (max == Integer.MAX_VALUE)
      max = min;

    // E.g. min 3, max 5 marks slots 1-3 fixed and 4-5 neutral. With min 3 and max 13, slots 1-3
    // are fixed and slot 4 is open.
    if ( (! inference.isFixed()) && (! inference.isLimited())) {
      for (int i=1; i <= min; i++)
        cards[i].markFixed();
      if (max == 13)
        cards[min + 1].markOpen();
      else
        for (int i=min+1; i <= max; i++)
          cards[i].markNeutral();
      return;
    }  // end if ( (! inference.isFixed()) && (! inference.isLimited()))

    // E.g. min 4, max 13: slots 1-4 neutral, slot 5 highlighted, slot 6 dim. The bound checks keep
    // these inside the 14 slots.
    if (max == 13) {
      for (int i=1; i <= min; i++)
        cards[i].markNeutral();
      if (min + 1 < cards.length)
        cards[min + 1].markHighlight();
      if (min + 2 < cards.length)
        cards[min + 2].markDim();
      return;
    }  // end if (max == 13)
    for (int i=1; i <= min; i++)
      cards[i].markNeutral();
    for (int i=min+1; i <= max; i++)
      cards[i].markNeutral();
    cards[max+1].markDim();
  }  // end public void highlightBid(Inference inference);

}  // end class HandPanel
