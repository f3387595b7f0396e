/*
 * Shows one seat at a bridge table as a clickable title label above four stacked card rows, one
 * HandPanel per suit, with row 3 at the top down to row 0. setItem binds the panel to a seat
 * index, a caption and a player. The other methods read shared game state from BridgeGameLauncher
 * (the table, the configuration and the open seat windows) to choose the border and title style,
 * to route cards and bid inferences to the row matching their suit, and to decide which rows stay
 * enabled. Title clicks arrive through HeaderMouseListener into handleClick. Card choices pass
 * through dispatchClick, which checks the turn, suit-following and who may play that hand before
 * handing the card to the owner.
 */
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;

class ItemHeaderPanel extends JPanel implements Describable3, Explainable, Describable, DebugConstants {
   /**
    * Seat position set by setItem; the window methods use it to index
    * BridgeGameLauncher.seatPlayers and seatNames.
    */
   private int slotIndex;  
   private String caption;  
   /**
    * Null until setItem is called; it is compared by identity with the table's dummy, local
    * player, bidder and player to play.
    */
   private BridgePlayer owner;  
   private HeaderMouseListener mouseHandler; 
   private JLabel titleLabel;  
   private JPanel itemsPanel;  
   private HandPanel itemRow3;  
   private HandPanel itemRow2;  
   private HandPanel itemRow1;  
   private HandPanel itemRow0;  


   /**
    * Width that every title text is fitted to, including the caption with its detail.
    */
   private static final int MAX_TITLE_LENGTH = 28;  

   /**
    * These fonts are created once, when the class loads, so later changes to the launcher's font
    * name or size do not reach them.
    */
   static private final Font boldFont = new Font(BridgeGameLauncher.fontName, Font.BOLD, BridgeGameLauncher.fontSize);
   static private final Font boldItalicFont = new Font(BridgeGameLauncher.fontName, Font.BOLD|Font.ITALIC, BridgeGameLauncher.fontSize);

   public final static long serialVersionUID = 4577675161L ;  

   public ItemHeaderPanel() {
      buildLayout();

   }  

   private void buildLayout() {  
      setForeground(Palette.blackText);
      setBackground(Palette.sand);

      // A single listener instance, attached to the title label so that clicks on it come back to
      // handleClick.
      mouseHandler = new HeaderMouseListener(this);  

      GridBagLayout gbag = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();

      Insets zeroTwoSpce2EdgeInsets = new Insets(2, 3, 0, 3);  
      Insets twoSpce2EdgeInsets = new Insets(2, 3, 8, 3);

      Insets zeroGap5eftInsets = new Insets(2, 1, 2, 0);
      Insets zeroNormalGapInsets = new Insets(2, 0, 2, 0);
      Insets zeroGap5ghtInsets = new Insets(2, 0, 2, 1);
      Insets normalGapInsets = new Insets(2, 1, 2, 1);  
      
  
      this.setLayout(gbag);  
      updateBorder();
 

      this.titleLabel = new JLabel(StringUtil2.fixWidth(" ", MAX_TITLE_LENGTH));   // hack for size
      titleLabel.setFont(boldFont);  
      titleLabel.setHorizontalTextPosition(SwingConstants.LEFT);  
      titleLabel.setForeground(Palette.blackBorder);  
      titleLabel.setBackground(Palette.darkGreen);  

      gbc.gridx = 0;  
      gbc.gridy = 0;  
      gbc.gridwidth = 5;  
      // The title spans five grid columns; the rows panel below spans the same five, with an
      // 8-pixel bottom inset.
      gbc.insets = zeroTwoSpce2EdgeInsets;  
      gbc.anchor = GridBagConstraints.WEST;  
      gbc.fill = GridBagConstraints.HORIZONTAL;  

      gbag.addLayoutComponent(titleLabel, gbc);  
      this.add(titleLabel);  
      titleLabel.addMouseListener(mouseHandler);  

      this.itemsPanel = new JPanel();  
      itemsPanel.setForeground(Palette.blackText);  
      itemsPanel.setBackground(Palette.sand);  
      // One column with any number of rows, so the four suit rows stack at equal height.
      itemsPanel.setLayout(new GridLayout(0, 1));   // like a JList panel 



      gbc.gridx = 0;  
      gbc.gridy = 1;  
      gbc.gridwidth = 5;  
      gbc.insets = twoSpce2EdgeInsets;  
      gbc.anchor = GridBagConstraints.WEST;  
      gbag.addLayoutComponent(itemsPanel, gbc);  
      this.add(itemsPanel);  

      // Rows are added from 3 down to 0, so row 3 is drawn at the top; getRows returns them in the
      // same order.
      this.itemRow3 = new HandPanel(3, this);  
      itemsPanel.add(itemRow3);  

      this.itemRow2 = new HandPanel(2, this);  
      itemsPanel.add(itemRow2);  

      this.itemRow1 = new HandPanel(1, this);  
      itemsPanel.add(itemRow1);  

      this.itemRow0 = new HandPanel(0, this);  
      itemsPanel.add(itemRow0);  

   }  

   public void updateBorder() {  
      // While suppressed, the current border is left unchanged.
      if(BridgeGameLauncher.suppressed) {  
         return;  
      } 
      SoftBevelBorder darkSoftBorder;
      // Olive is chosen when the cards are actual, for the dummy only while the dummy is active,
      // and for the local player's hand. Every other case, including no table yet, gets bright
      // yellow.
      if(BridgeGameLauncher.gameTable == null) {  

         darkSoftBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED, Palette.brightYellow, Palette.darkGreen);  
      } else if(BridgeGameLauncher.configuration.cardSource == "actual") {  
         darkSoftBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED, Palette.olive, Palette.darkGreen);  
      } else {  
         if(owner == BridgeGameLauncher.gameTable.getDummy()) {
            if(BridgeGameLauncher.gameTable.isDummyActive()) {  
               darkSoftBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED, Palette.olive, Palette.darkGreen);  
            } else {  
               darkSoftBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED, Palette.brightYellow, Palette.darkGreen);  
            }
         } else if(owner == BridgeGameLauncher.gameTable.getLocalPlayer()) {  
            darkSoftBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED, Palette.olive, Palette.darkGreen);  

         } else {  
            darkSoftBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED, Palette.brightYellow, Palette.darkGreen);  

         } 
      } 


      this.setBorder(darkSoftBorder);   
   } 

   public JLabel getTitleLabel() {  
      return(this.titleLabel);  
   } 

   /**
    * A new Vector is built on each call, so callers may add or remove entries without affecting
    * the panel's own row fields.
    */
   public Vector<HandPanel> getRows() {  
      Vector<HandPanel> rows = new Vector<HandPanel>();  
      rows.addElement(itemRow3);  
      rows.addElement(itemRow2);  
      rows.addElement(itemRow1);  
      rows.addElement(itemRow0);  
      return(rows);  
   } 



   public void setItem(int index, String itemName, BridgePlayer player) {  
      this.slotIndex = index;  
      this.caption = itemName;  
      this.owner = player;  
      // Sets only the plain caption. setDetail later rebuilds the title from caption, so setItem
      // must run before any non-empty detail, or caption.trim() fails on null.
      titleLabel.setText(StringUtil2.fixWidth(itemName, MAX_TITLE_LENGTH));  

   } 

   public void setDetail(String s) {  
      // A detail over 18 characters becomes a 16-wide fit plus two dots, 18 in all. For example, a
      // 25-character detail shows as its 16-wide fit followed by "..", and then the whole "caption
      // (detail)" text is fitted to 28.
      if(s != "") {  
         if(s.length() > 18) {  
            s = StringUtil2.fixWidth(s, 16) + "..";
         } 

          
         titleLabel.setText(StringUtil2.fixWidth(caption.trim() + " (" + s + ")", MAX_TITLE_LENGTH));  
      } else {  
         titleLabel.setText(StringUtil2.fixWidth(caption, MAX_TITLE_LENGTH));  
      } 


   } 

   public BridgePlayer getOwner() {  
      return(owner);  
   } 

   public int getSlotIndex() {  
      return(slotIndex);  
   } 

   /**
    * For the own seat, the colour comes from configuration.colorName, with bright yellow for any
    * value not listed, and the font is bold italic when configuration.boldEnabled is yes. Any
    * other seat gets the border colour and the plain bold font.
    */
   public void applyStyle(boolean isOwnSeat, boolean boldEnabled) {  
      if(BridgeGameLauncher.suppressed) {  
         return;  
      } 

      if(isOwnSeat) {  

         if(BridgeGameLauncher.configuration.colorName == "blue" ) {  
            titleLabel.setForeground(Palette.navy);  
         } else if(BridgeGameLauncher.configuration.colorName == "green") {  
            titleLabel.setForeground(Palette.olive);  
         } else if(BridgeGameLauncher.configuration.colorName == "cream") {  
            titleLabel.setForeground(Palette.offWhite);  
         } else if(BridgeGameLauncher.configuration.colorName == "purple") {  
            titleLabel.setForeground(Palette.purple);  
         } else if(BridgeGameLauncher.configuration.colorName == "black") {  
            titleLabel.setForeground(Palette.blackDefault);  
         } else {  
            titleLabel.setForeground(Palette.brightYellow);  
         }

         if(BridgeGameLauncher.configuration.boldEnabled == "yes" ) {  
            titleLabel.setFont(boldItalicFont);  
         } else {  
            titleLabel.setFont(boldFont);  
         } 

      } else {        titleLabel.setForeground(Palette.blackBorder);  
         titleLabel.setFont(boldFont);  
      } 
   } 

   // the seat's cards redrawn
   public void refreshDisplay() {
      refreshAll();
      repaint();
   }

   // the cards in hand shown again
   public void refreshCards() {
      // Unlike refreshDisplay, this also revalidates, so layout changes in the rows are
      // recomputed.
      refreshAll();
      revalidate();
      repaint();
   }

   // the border after a change of turn
   public void updateDisplay() {
      updateBorder();
      repaint();
   }

   // the declarer's title stands out once the play starts
   public void setDetailPlay(boolean isDeclarer, boolean dummyShown) {
      applyStyle(isDeclarer, dummyShown);
      updateBorder();
   }

   public void resetColor() {  
      titleLabel.setForeground(Palette.blackBorder);  
   } 

   /**
    * Indexes 0 to 3 make only that row bold and leave the others as they are; any other index,
    * such as -1, returns all four rows to the plain font.
    */
   public void refreshRow(int seatIndex) {  
      switch(seatIndex) {  
         case 0: this.itemRow0.applyBoldFont();
         break;
      case 1: this.itemRow1.applyBoldFont();
         break;
      case 2: this.itemRow2.applyBoldFont();
         break;
      case 3: this.itemRow3.applyBoldFont();
         break;
      default: this.itemRow3.applyPlainFont();
         this.itemRow2.applyPlainFont();
         this.itemRow1.applyPlainFont();
         this.itemRow0.applyPlainFont();
         break;
      }  // switch
   }

   /**
    * Enables every row; refreshFromRow can later narrow this to a single row.
    */
   public void refreshAll() {  

      itemRow3.enableCards();
      itemRow2.enableCards();
      itemRow1.enableCards();
      itemRow0.enableCards();

   }

 
 
   
   /**
    * Narrows to one row only if that row holds cards. For example, with index 2 and cards in row
    * 2, all rows are disabled and row 2 is enabled again. With row 2 empty, or an index outside 0
    * to 3, the enabled rows stay as they were.
    */
   public void refreshFromRow(int seatIndex) {
      boolean expandable = false;  
      switch(seatIndex) {  
         case 0: if(itemRow0.hasCards())
            expandable = true;  
         break;
      case 1: if(itemRow1.hasCards())
         expandable = true;  
         break;
      case 2: if(itemRow2.hasCards())
         expandable = true;  
         break;
      case 3: if(itemRow3.hasCards())
         expandable = true;  
         break;
      default:
         break;
      }

      if(expandable)  {  
         itemRow3.disableCards();
         itemRow2.disableCards();
         itemRow1.disableCards();
         itemRow0.disableCards();

         switch(seatIndex) {  
            case 0: itemRow0.enableCards();
            break;
         case 1: itemRow1.enableCards();
            break;
         case 2: itemRow2.enableCards();
            break;
         case 3: itemRow3.enableCards();
            break;
         default:
            break;
         }  //  switch 
      }
   } 

   /**
    * Alt takes precedence over Shift. Alt cycles the colour, Shift alone toggles bold, and a plain
    * or Control click goes to openWindow, with Control forcing the window to the front. Clicks on
    * other labels are ignored.
    */
   public void handleClick(JLabel label, boolean control, boolean alt, boolean shift) {  
      if(label == titleLabel) {  
         if(alt) {  
            cycleColor();  
         } else if(shift) {  
            toggleBold();  
         } else {  
            openWindow(control);  
         } 
      } 
   } 

   private void cycleColor() {  
      // Only the seat on turn may change the shared colour: the bidder during the auction, or the
      // player to play afterwards.
      BridgePlayer owningPlayer;
      if(BridgeGameLauncher.gameTable.isAuctionPhase()) {  
         owningPlayer = BridgeGameLauncher.gameTable.getBidder();  
      } else {  
         owningPlayer = BridgeGameLauncher.gameTable.getPlayerToPlay();  
      }

      if(owner == owningPlayer) { 
         String currentColor = BridgeGameLauncher.configuration.colorName;  
         String nextColor;
         // With bold on, the cycle is blue, green, cream, purple, yellow, black and back to blue.
         // With bold off, black is skipped, so yellow goes to blue, and any value not in the list
         // also restarts at blue.
         if(BridgeGameLauncher.configuration.boldEnabled == "yes") {  
            if(currentColor == "blue") {  
               nextColor = "green";  
            } else if(currentColor == "green") {  
               nextColor = "cream";  
            } else if(currentColor == "cream") {  
               nextColor = "purple";  
            } else if(currentColor == "purple") {  
               nextColor = "yellow";  
            } else if(currentColor == "yellow") {  
               nextColor = "black";  
            } else   {  
               nextColor = "blue";  
            } 
         } else if(currentColor == "blue") {  
            nextColor = "green";  
         } else if(currentColor == "green") {  
            nextColor = "cream";  
         } else if(currentColor == "cream") {  
            nextColor = "purple";  
         } else if(currentColor == "purple") {  
            nextColor = "yellow";  
         } else   {
            nextColor = "blue";  
         }  //  if..else  bold enabled 


         BridgeGameLauncher.configuration.colorName = nextColor;  

         // Only this panel's title is restyled here.
         if(BridgeGameLauncher.gameTable.isAuctionPhase()) {  
            applyStyle(true, true);  
         } else {  
            applyStyle(true, false);  
         } 
      }
   }

   private void toggleBold() {  
      BridgePlayer owningPlayer;
      if(BridgeGameLauncher.gameTable.isAuctionPhase()) {  
         owningPlayer = BridgeGameLauncher.gameTable.getBidder();  
      } else {  
         owningPlayer = BridgeGameLauncher.gameTable.getPlayerToPlay();  
      } 

      if(owner == owningPlayer) {  
         String nextBold;
         // Any value other than no switches bold off. Turning bold off also moves black to yellow,
         // since black is reached only in the bold colour cycle.
         if(BridgeGameLauncher.configuration.boldEnabled == "no") {  
            nextBold = "yes";  
         } else {  
            nextBold = "no";  
            if(BridgeGameLauncher.configuration.colorName == "black") 
               BridgeGameLauncher.configuration.colorName = "yellow";  
         } 

         BridgeGameLauncher.configuration.boldEnabled = nextBold;  

         if(BridgeGameLauncher.gameTable.isAuctionPhase()) {  
            applyStyle(true, true);  
         }
         else {  
            applyStyle(true, false);  
         }  
      }
   }

   private void openWindow(boolean forceFront) {  
      // hand windows are only kept open for hands that may be viewed
      if(BridgeGameLauncher.configuration.otherPlayersCards == "show" || BridgeGameLauncher.gameTable.getLocalSeatIndex() == slotIndex || (BridgeGameLauncher.gameTable.getDummy() != null	&& BridgeGameLauncher.gameTable.getDummy().getSeatIndex() == slotIndex)) {
         // Acts as a toggle. With no window open, one is created; with one open, a Control click
         // restores and raises it, and a plain click disposes it.
         if(BridgeGameLauncher.seatPlayers[slotIndex] == null) {  
            BridgeGameLauncher.seatPlayers[slotIndex] = new ValuesFrame(seatNames[slotIndex], BridgeGameLauncher.gameTable.getPlayer(slotIndex));  
         } else {  
            if(forceFront) {  
               // ANDing with NORMAL, which is 0, always yields NORMAL, so the window is
               // un-iconified before it is raised.
               BridgeGameLauncher.seatPlayers[slotIndex].setExtendedState(BridgeGameLauncher.seatPlayers[slotIndex].getExtendedState() & Frame.NORMAL);  
               BridgeGameLauncher.seatPlayers[slotIndex].toFront();  
            } else {  
               BridgeGameLauncher.seatPlayers[slotIndex].dispose();  
            } 
         } 

      } else {  
         // For a hand that may not be viewed, any open window is closed.
         if(BridgeGameLauncher.seatPlayers[slotIndex] != null)
            BridgeGameLauncher.seatPlayers[slotIndex].dispose();  
      } 

   }

   /**
    * With forceFront and no controller, shows the bid or play prompt when this seat is on turn and
    * that prompt is not already shown. Without forceFront, opens the seat window, or restores and
    * raises an existing one.
    */
   private void updateWindowState(boolean forceFront) {  
      if(forceFront) {
         if(BridgeGameLauncher.controller == null) {
            if(BridgeGameLauncher.gameTable.isAuctionPhase()) {
               if(!BridgeGameLauncher.gameTable.isBidPromptShown() && BridgeGameLauncher.gameTable.getBidder() == BridgeGameLauncher.gameTable.getPlayer(slotIndex)) { 
                  BridgeGameLauncher.gameTable.showBidPrompt();  
               } 
            } else {
               if(!BridgeGameLauncher.gameTable.isPlayPromptShown() && BridgeGameLauncher.gameTable.getPlayerToPlay() == BridgeGameLauncher.gameTable.getPlayer(slotIndex)) { 
                  BridgeGameLauncher.gameTable.showPlayPrompt();  
               } 
            } 
         }
      } else {  
         if(BridgeGameLauncher.seatPlayers[slotIndex] == null) {  
            BridgeGameLauncher.seatPlayers[slotIndex] = new ValuesFrame(seatNames[slotIndex], BridgeGameLauncher.gameTable.getPlayer(slotIndex));  
         } else {  
            BridgeGameLauncher.seatPlayers[slotIndex].setExtendedState(BridgeGameLauncher.seatPlayers[slotIndex].getExtendedState() & Frame.NORMAL);  
            BridgeGameLauncher.seatPlayers[slotIndex].toFront();  
         } 
      } 

   }


   /**
    * Resets all four rows; loadFromState calls this before loading anything.
    */
   public void clearRows() {  
      itemRow3.resetCards();
      itemRow2.resetCards();
      itemRow1.resetCards();
      itemRow0.resetCards();

   } 

   public void dropItem(BidRow pic, int position) {  
      // Routes the card by its suit value; values outside 0 to 3 reach no row.
      switch(pic.getSuit()) {  
         case 3: itemRow3.displayHand(pic, position);
            break;
         case 2: itemRow2.displayHand(pic, position);
            break;
         case 1: itemRow1.displayHand(pic, position);
            break;
         case 0: itemRow0.displayHand(pic, position);
            break;
         default:
            break;
      }

   }

   /**
    * Uses the same suit routing as dropItem, taking the suit from the state's suit field and
    * passing the player along.
    */
   public void dropItemFrom(TrickSuitState pic, BridgePlayer player, int position) {  

      switch(pic.suit) {  
         case 3: itemRow3.displayHand(pic, player, position);
            break;
         case 2: itemRow2.displayHand(pic, player, position);
            break;
         case 1: itemRow1.displayHand(pic, player, position);
            break;
         case 0: itemRow0.displayHand(pic, player, position);
            break;
         default:
            break;
      }

   }
   public void loadRows(String[] description) {

      // Entry i fills row i; entries past index 3 are still parsed but match no row.
      for(int i = 0; i < description.length; i++) {  
         loadRow(i, description[i]);  	 
      } 
   } 

   public void loadRow(int index, String description) {  // load a single row	 
      int countInferences = StringUtil2.countTokens(description);
      // Tokens are numbered from 1. A token that parseRank cannot read comes back as -1 and is
      // skipped, so unreadable text never adds a card.
      for(int i = 1; i <= countInferences; i++)  {  
         String substring = StringUtil2.getToken(description, i);  

         int correctedRank = StringUtil2.parseRank(substring, suitNames, rankNames);  
         if(correctedRank != -1) {  
            // The row index doubles as the card's suit.
            Card card = new Card(index, correctedRank);  
            switch(index) {  
               case 3: itemRow3.addCard(card, 10 );
                  break;
               case 2: itemRow2.addCard(card, 10 );
                  break;
               case 1: itemRow1.addCard(card, 10 );
                  break;
               case 0: itemRow0.addCard(card, 10 );
                  break;
               default:
                  break;
            }   // switch
         } // if got rank
      }
   }


   public void loadFromState(Bid2 bid) {

      // Rows are cleared first, so a null bid or a missing analysis leaves all four rows empty.
      clearRows();  
      if(bid == null) 
         return;  
      BidAnalysis analysis = bid.getAnalysis();  
      if(analysis == null) 
         return;  


      Player p = analysis.player;  
      // The inference found for seatOrder[i] goes to row i through assignRecord; a seat with no
      // inference leaves its row untouched.
      for(int i = 0; i < seatOrder.length; i++) {  
         Inference p2 = p.findInference(seatOrder[i]);  

         if(p2 != null) {  
            assignRecord(p2, i);  
         }  
           


      }


   }

   /**
    * Maps index 0 to 3 onto the matching row; any other index is ignored.
    */
   private void assignRecord(Inference p, int index) {  // helper for loadFromState
      switch(index) {  
         case 0: itemRow0.highlightBid(p);
            break;
         case 1: itemRow1.highlightBid(p);
            break;
         case 2: itemRow2.highlightBid(p);
            break;
         case 3: itemRow3.highlightBid(p);
            break;
         default:
            break;
      }
   }


   public boolean isRowChecked(int index) {  // whether the given suit row holds cards
      // An index outside 0 to 3 counts as a row with no cards.
      switch(index) {  
         case 0: return itemRow0.hasCards();     
         case 1: return itemRow1.hasCards();     
         case 2: return itemRow2.hasCards();     
         case 3: return itemRow3.hasCards();     

         default: return false ;
      }
   }

   public void dispatchClick(Card card) {  
      // Ignored during the auction and for any hand other than the one whose turn it is to play.
      if(!BridgeGameLauncher.gameTable.isAuctionPhase() && BridgeGameLauncher.gameTable.getPlayerToPlay() == owner) {
         // A led suit of -1 lets any card pass the suit test below.
         int suit = BridgeGameLauncher.gameTable.getCurrentTrick().getLedSuit();  

         // a card must follow the led suit while the hand still holds that suit
         if(suit == -1 || card.getSuit() == suit || !isRowChecked(suit)) {  
            // only hands the local player may play for are accepted
            if(BridgeGameLauncher.configuration.otherPlayersCards == "show" || owner == BridgeGameLauncher.gameTable.getLocalPlayer()		||
               (BridgeGameLauncher.gameTable.getDummy() == owner &&	BridgeGameLauncher.gameTable.getDeclarer() == BridgeGameLauncher.gameTable.getLocalPlayer())	
               || (BridgeGameLauncher.gameTable.getDeclarer() == owner && BridgeGameLauncher.gameTable.getDummy() == BridgeGameLauncher.gameTable.getLocalPlayer())) {  
 
 					// The panel only hands the card to its owner; what playing it does is left to
 					// the player object.
 					owner.setCard(card);					
            }
         }
      }
   }  // dispatchClick 

}
