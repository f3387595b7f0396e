/*
 * Lets the user build a deal by hand: the owners array records which seat holds each of the 52
 * cards, and refresh rebuilds the whole text pane from it as a list of display items, some of
 * which carry action codes. handleClick maps a clicked point back to an item in that same list and
 * changes the owners, the selected seat or the dealer before redrawing. openAnalysis loads the
 * cards of existing hands into owners. deal builds new hands from owners only when each seat holds
 * thirteen cards, starts the game table's deal and closes the window, and dispose clears the
 * launcher fields that point at this frame.
 */
import java.awt.Point;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
*	"Deal your own hands" window (shift-click on "Deal new hands"; also opened on a deal
*	from a deal file for analysis): a left click on a seat name selects the seat, a left
*	click on a card gives it to the selected seat, a right click takes it back. "Deal"
*	starts the deal once every seat holds thirteen cards.
*/

public class MainFrame3 extends JFrame implements Describable3
{
   public static final long serialVersionUID = 8975474664L;

   private static final String[] suitWords = {"Clubs", "Diamonds", "Hearts", "Spades"};
   private static final String ranks = "23456789TJQKA";

   private JTextPane textPane;
   private Vector<DisplayItem> lines;
   /**
    * Card index worked through: the ace of hearts is 2 * 13 + 12 = 38, so card / 13 gives the suit
    * and card % 13 the rank.
    */
   private int[] owners;           // seat holding each card (suit * 13 + rank), -1 if none
   private int selectedSeat;
   private int dealer;
   private String vulnerability;

   public MainFrame3()
   {
      super("Deal your own hands");
      owners = new int[52];
      for (int i = 0; i < 52; i++)
         owners[i] = -1;
      selectedSeat = 0;
      dealer = 0;
      vulnerability = "";
      lines = new Vector<DisplayItem>();

      textPane = new JTextPane();
      textPane.setEditable(false);
      textPane.setForeground(Palette.blackText);
      textPane.setBackground(Palette.sand);
      textPane.addMouseListener(new TextPaneMouseListener2(this, textPane));
      getContentPane().add(new JScrollPane(textPane));
      addWindowListener(new FrameCloseListener(this));
      setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      setIconImage(ImageResources.logoIcon.getImage());

      refresh();
      setSize(560, 420);
      setLocationRelativeTo(BridgeGameLauncher.mainWindow);
      setVisible(true);
   }

   // start from the hands of a deal, with its dealer, the seat to edit and its vulnerability
   public void openAnalysis(int dealerSeat, int seat, String vul, BidTableSource[] hands)
   {
      dealer = dealerSeat;
      selectedSeat = seat;
      vulnerability = vul;
      // Rebuilds owners from the given hands; when more than one hand holds a card, the later seat
      // wins, and a null array or hand leaves the cards free.
      for (int card = 0; card < 52; card++)
      {
         owners[card] = -1;
         for (int s = 0; s < 4; s++)
            if (hands != null && hands[s] != null && hands[s].getCardAt(card / 13, card % 13) != null)
               owners[card] = s;
      }
      refresh();
   }

   public void showWindow()
   {
      setVisible(true);
      setExtendedState(JFrame.NORMAL);
      toFront();
   }

   // true when every seat holds thirteen cards
   public boolean allCardsDealt()
   {
      for (int seat = 0; seat < 4; seat++)
         if (countCards(seat) != 13)
            return false;
      return true;
   }

   private int countCards(int seat)
   {
      int count = 0;
      for (int i = 0; i < 52; i++)
         if (owners[i] == seat)
            count++;
      return count;
   }

   // redraw the seats, the cards and the commands
   private void refresh()
   {
      // A fresh list on every redraw; handleClick searches this same list, so it must match what
      // the pane shows.
      lines = new Vector<DisplayItem>();
      lines.addElement(new DisplayItem(10240, 0));
      lines.addElement(new DisplayItem("Dealer: " + SEAT_NAMES[dealer], 320));
      if (!vulnerability.equals(""))
         lines.addElement(new DisplayItem("   Vulnerable: " + vulnerability));
      lines.addElement(new DisplayItem("\n\n"));
      for (int seat = 0; seat < 4; seat++)
      {
         // Seat names carry action 100 + seat, cards 1000 + card and the commands 2, 3 and 4;
         // handleClick decodes exactly these ranges.
         lines.addElement(new DisplayItem(100 + seat, SEAT_NAMES[seat], seat == selectedSeat ? 404 : 83));
         lines.addElement(new DisplayItem(" (" + countCards(seat) + "):"));
         for (int s = 3; s >= 0; s--)
         {
            String holding = "";
            for (int r = 12; r >= 0; r--)
               if (owners[s * 13 + r] == seat)
                  holding += ranks.charAt(r);
            lines.addElement(new DisplayItem("  " + suitWords[s].charAt(0) + " " + (holding.equals("") ? "-" : holding)));
         }
         lines.addElement(new DisplayItem("\n"));
      }
      lines.addElement(new DisplayItem("\n"));
      for (int s = 3; s >= 0; s--)
      {
         // Pads each suit name to ten characters with the colon: "Clubs:" gets four spaces,
         // "Diamonds:" one, so the rank columns line up.
         lines.addElement(new DisplayItem(suitWords[s] + ":" + "         ".substring(suitWords[s].length())));
         for (int r = 12; r >= 0; r--)
         {
            int card = s * 13 + r;
            // Free cards, cards of the selected seat and cards of the other seats each get their
            // own style.
            int style = (owners[card] == -1) ? 83 : (owners[card] == selectedSeat ? 4 : 8);
            lines.addElement(new DisplayItem(1000 + card, String.valueOf(ranks.charAt(r)), style));
            lines.addElement(new DisplayItem(" "));
         }
         lines.addElement(new DisplayItem("\n"));
      }
      lines.addElement(new DisplayItem("\n"));
      lines.addElement(new DisplayItem(2, "Deal", 83));
      lines.addElement(new DisplayItem("   "));
      lines.addElement(new DisplayItem(3, "Clear", 83));
      lines.addElement(new DisplayItem("   "));
      lines.addElement(new DisplayItem(4, "Close", 83));
      StyledTextPaneUtil.setStyledText(textPane, lines, "");
      textPane.setCaretPosition(0);
   }

   public void handleClick(Point point, boolean isLeft)
   {
      DisplayItem item = StyledTextPaneUtil.findSegmentAt(textPane.viewToModel2D(point), lines);
      if (item == null)
         return;
      int action = item.action;
      // Cards span actions 1000 to 1051; a right click frees a card whoever holds it, while a left
      // click takes only a free card and only while the seat holds fewer than thirteen, so no seat
      // ever exceeds thirteen.
      if (action >= 1000 && action < 1052)
      {
         int card = action - 1000;
         if (!isLeft)
            owners[card] = -1;
         else if (owners[card] == -1 && countCards(selectedSeat) < 13)
            owners[card] = selectedSeat;
      }
      else if (action >= 100 && action < 104)
      {
         // A left click on a seat name selects it for dealing cards; a right click makes it the
         // dealer.
         if (isLeft)
            selectedSeat = action - 100;
         else
            dealer = action - 100;
      }
      else if (action == 2)
      {
         // Returns without refresh because deal may already have disposed the window.
         deal();
         return;
      }
      else if (action == 3)
      {
         for (int i = 0; i < 52; i++)
            owners[i] = -1;
      }
      else if (action == 4)
      {
         dispose();
         return;
      }
      refresh();
   }

   // give the cards to the players and start bidding
   private void deal()
   {
      if (!allCardsDealt())
      {
         new MessageDialog(this, "Error", "Each seat must hold thirteen cards.");
         return;
      }
      BidTableSource[] hands = DealTools.createHands();
      // Safe to index by owners here because thirteen cards for each of four seats covers all 52,
      // so no card is still -1.
      for (int card = 0; card < 52; card++)
         hands[owners[card]].addCard(new Card(card / 13, card % 13));
      BridgeGameLauncher.gameTable.startDeal(null, "Own hands", null, null,
         BridgeGameLauncher.gameTable.getSeat(dealer), hands, true);
      dispose();
   }

   public void dispose()
   {
      super.dispose();
      // The same frame may be registered as either launcher field, so each is cleared only when it
      // points at this frame.
      if (BridgeGameLauncher.mainFrame3 == this)
         BridgeGameLauncher.mainFrame3 = null;
      if (BridgeGameLauncher.analysisFrame == this)
         BridgeGameLauncher.analysisFrame = null;
   }
}
