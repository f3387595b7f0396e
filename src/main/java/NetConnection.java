import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import javax.swing.SwingUtilities;

/*
 * NetConnection - one network seat playing at a table manager, on its own
 * thread. It speaks the table manager's plain line protocol over the open
 * NetConnectionListener (traffic and messages are that same log):
 *   >  Connecting "team" as North using protocol version 18
 *   <  North ("team") seated                      >  North ready for teams
 *   <  Teams : N/S : "team" E/W : "other"         >  North ready to start
 *   <  Start of board                             >  North ready for deal
 *   <  Board number 1. Dealer North. Neither vulnerable.   >  North ready for cards
 *   <  North's cards : S A K 7. H Q J 2. D T 8 4 3. C K 9 5.
 * then the calls ("North bids 1C", "North passes", "North doubles", with
 * " Alert." as Send Alerts says) and the cards ("North plays TS"): the seat
 * sends its own, and asks for the others' ("North ready for East's bid",
 * "North ready for dummy", "North ready for East's card to trick 1").
 * "End of session" ends the run. The seat opens one of its longest suit
 * with 12 or more points and plays the cheapest card that wins the trick,
 * else its lowest card.
 */
class NetConnection implements Runnable, Describable3
{
  public NetConnection(int seat, boolean alertsEnabled, boolean alertsOnEveryBid,
                       boolean alertsMarkedOnly, boolean saveDeals,
                       NetConnectionListener listener, ShowNetPanel settings,
                       NetConnectionMenu menu)
  {
    this.seat = seat;
    this.alertsEnabled = alertsEnabled;
    this.alertsOnEveryBid = alertsOnEveryBid;
    this.alertsMarkedOnly = alertsMarkedOnly;
    this.saveDeals = saveDeals;
    this.settings = settings;
    this.menu = menu;
    traffic = listener;
    messages = listener;
    name = systemNames[seat];
    hand = new Vector<String>();
    calls = new Vector<String>();
    trick = new Vector<String>();
    boardLines = new Vector<String>();
  }

  public void run()
  {
    send("Connecting \"" + settings.getTeamName() + "\" as " + name +
         " using protocol version " + settings.getProtocolVersion());
    String line;
    while (!closing && (line = traffic.readLine()) != null)
    {
      if (line.startsWith("Start of board") || line.startsWith("End of session"))
        saveBoard();
      boardLines.addElement("< " + line);
      if (!answer(line.trim()))
        break;
      showChange(false);
    }
    if (!closing && !sessionEnded)
      traffic.error("the table manager closed the connection");
    traffic.close();
    showChange(true);
    if (sessionEnded && BridgeGameLauncher.closeAfterRun)
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run() { BridgeGameLauncher.mainWindow.dispose(); }
      });
  }

  public void close()
  {
    closing = true;
    traffic.close();
  }

  // answer one line from the table manager; false when the session is over
  private boolean answer(String line)
  {
    if (line.endsWith(" seated"))
      send(name + " ready for teams");
    else if (line.startsWith("Teams"))
      send(name + " ready to start");
    else if (line.startsWith("Start of board"))
      send(name + " ready for deal");
    else if (line.startsWith("Board number"))
    {
      startBoard(line);
      send(name + " ready for cards");
    }
    else if (line.startsWith(name + "'s cards :"))
    {
      hand = readCards(line);
      nextAction();
    }
    else if (line.startsWith("Dummy's cards :"))
    {
      dummyHand = readCards(line);
      nextAction();
    }
    else if (line.startsWith("End of session"))
    {
      sessionEnded = true;
      return false;
    }
    else
    {
      String[] words = line.replace(".", "").split(" +");
      int who = StringUtil2.indexOf(words[0], systemNames);
      if (who < 0 || words.length < 2)
        traffic.error("not understood: " + line);
      else if (words[1].equals("plays") && words.length > 2)
      {
        playCard(who, words[2]);
        nextAction();
      }
      else if (words[1].equals("bids") && words.length > 2)
      {
        addCall(words[2]);
        nextAction();
      }
      else if (words[1].equals("passes"))
      {
        addCall("P");
        nextAction();
      }
      else if (words[1].equals("doubles"))
      {
        addCall("X");
        nextAction();
      }
      else if (words[1].equals("redoubles"))
      {
        addCall("XX");
        nextAction();
      }
      else
        traffic.error("not understood: " + line);
    }
    return true;
  }

  // "Board number 3. Dealer South. E/W vulnerable."
  private void startBoard(String line)
  {
    String[] words = line.replace(".", "").split(" +");
    boardNumber = words[2];
    dealer = Math.max(StringUtil2.indexOf(words[4], systemNames), 0);
    hand = new Vector<String>();
    dummyHand = null;
    calls.clear();
    trick.clear();
    declarer = -1;
    cardsPlayed = 0;
    biddingDone = false;
  }

  // "North's cards : S A K 7. H Q J 2. D T 8 4 3. C K 9 5." as "AS", "KS", ...
  private Vector<String> readCards(String line)
  {
    Vector<String> cards = new Vector<String>();
    String[] suits = line.substring(line.indexOf(':') + 1).split("\\.");
    for (int i = 0; i < suits.length; i++)
    {
      String[] words = suits[i].trim().split(" +");
      for (int j = 1; j < words.length; j++)
        if (!words[j].equals("-"))
          cards.addElement(words[j] + words[0]);
    }
    return cards;
  }

  // the calls are "1C" .. "7NT", "P", "X", "XX"
  private void addCall(String call)
  {
    calls.addElement(call);
    int n = calls.size();
    if (n < 4 || !calls.elementAt(n - 1).equals("P") || !calls.elementAt(n - 2).equals("P")
        || !calls.elementAt(n - 3).equals("P"))
      return;
    String contract = lastBid();
    if (contract == null)
    {
      if (n == 4)
        endBoard();
      return;
    }
    // declarer: the first of the side to name the contract strain
    int side = (dealer + calls.lastIndexOf(contract)) % 2;
    for (int i = 0; i < n; i++)
      if ((dealer + i) % 2 == side && calls.elementAt(i).substring(1).equals(contract.substring(1)))
      {
        declarer = (dealer + i) % 4;
        break;
      }
    trump = STRAINS.indexOf(contract.substring(1, 2));
    leader = (declarer + 1) % 4;
    biddingDone = true;
    if (seat == (declarer + 2) % 4)
      dummyHand = hand;
  }

  private String lastBid()
  {
    for (int i = calls.size() - 1; i >= 0; i--)
      if (Character.isDigit(calls.elementAt(i).charAt(0)))
        return calls.elementAt(i);
    return null;
  }

  private void playCard(int who, String card)
  {
    if (who == seat)
      hand.removeElement(card);
    if (who == (declarer + 2) % 4 && dummyHand != null)
      dummyHand.removeElement(card);
    trick.addElement(card);
    cardsPlayed++;
    if (trick.size() == 4)
    {
      leader = (leader + winningCard()) % 4;
      trick.clear();
    }
    if (cardsPlayed == 52)
      endBoard();
  }

  // the index in the trick of the highest trump, else the highest card of the suit led
  private int winningCard()
  {
    int best = 0;
    for (int i = 1; i < trick.size(); i++)
    {
      String b = trick.elementAt(best), c = trick.elementAt(i);
      boolean cTrump = STRAINS.indexOf(c.charAt(1)) == trump, bTrump = STRAINS.indexOf(b.charAt(1)) == trump;
      if (cTrump && !bTrump || c.charAt(1) == b.charAt(1) && RANKS.indexOf(c.charAt(0)) > RANKS.indexOf(b.charAt(0)))
        best = i;
    }
    return best;
  }

  // send the seat's own calls and cards, or ask for the next one
  private void nextAction()
  {
    if (hand.size() == 0 && cardsPlayed == 0)
      return;
    while (!biddingDone)
    {
      int turn = (dealer + calls.size()) % 4;
      if (turn != seat)
      {
        send(name + " ready for " + systemNames[turn] + "'s bid");
        return;
      }
      String call = chooseCall();
      send(name + callText(call) + alertText(call));
      addCall(call);
    }
    while (cardsPlayed < 52)
    {
      int dummy = (declarer + 2) % 4;
      if (cardsPlayed == 1 && dummyHand == null)
      {
        send(name + " ready for dummy");
        return;
      }
      int turn = (leader + trick.size()) % 4;
      int player = (turn == dummy) ? declarer : turn;
      if (player != seat)
      {
        send(name + " ready for " + systemNames[turn] + "'s card to trick " + (cardsPlayed / 4 + 1));
        return;
      }
      String card = chooseCard(turn == seat ? hand : dummyHand, turn);
      send(systemNames[turn] + " plays " + card);
      playCard(turn, card);
    }
  }

  // one of the longest suit (the higher of two) with 12 or more points when no one has bid, else pass
  private String chooseCall()
  {
    int points = 0;
    int[] length = new int[4];
    for (int i = 0; i < hand.size(); i++)
    {
      String card = hand.elementAt(i);
      points += Math.max(RANKS.indexOf(card.charAt(0)) - 8, 0);
      length[STRAINS.indexOf(card.charAt(1))]++;
    }
    if (points < 12 || lastBid() != null)
      return "P";
    int suit = 3;
    for (int i = 2; i >= 0; i--)
      if (length[i] > length[suit])
        suit = i;
    return "1" + STRAINS.charAt(suit);
  }

  private String callText(String call)
  {
    if (call.equals("P"))
      return " passes";
    if (call.equals("X"))
      return " doubles";
    if (call.equals("XX"))
      return " redoubles";
    return " bids " + call;
  }

  // Send Alerts: "Do not send any alerts", "Only on bids marked alertable" (the seat's
  // calls are natural, none is marked), "On every bid", "On every bid except opening passes"
  private String alertText(String call)
  {
    if (!alertsEnabled || !alertsMarkedOnly)
      return "";
    if (!alertsOnEveryBid && call.equals("P") && lastBid() == null)
      return "";
    return " Alert.";
  }

  // the cheapest card that beats the trick so far (unless partner is winning it), else the
  // lowest one that follows suit
  private String chooseCard(Vector<String> cards, int turn)
  {
    char led = trick.size() == 0 ? ' ' : trick.elementAt(0).charAt(1);
    String lowest = null, winner = null;
    String best = null;
    if (trick.size() > 0 && (leader + winningCard()) % 4 != (turn + 2) % 4)
      best = trick.elementAt(winningCard());
    for (int i = 0; i < cards.size(); i++)
    {
      String card = cards.elementAt(i);
      if (led != ' ' && card.charAt(1) != led && hasSuit(cards, led))
        continue;
      if (lowest == null || RANKS.indexOf(card.charAt(0)) < RANKS.indexOf(lowest.charAt(0)))
        lowest = card;
      if (best != null && card.charAt(1) == best.charAt(1) &&
          RANKS.indexOf(card.charAt(0)) > RANKS.indexOf(best.charAt(0)) &&
          (winner == null || RANKS.indexOf(card.charAt(0)) < RANKS.indexOf(winner.charAt(0))))
        winner = card;
    }
    return winner != null ? winner : lowest;
  }

  private boolean hasSuit(Vector<String> cards, char suit)
  {
    for (int i = 0; i < cards.size(); i++)
      if (cards.elementAt(i).charAt(1) == suit)
        return true;
    return false;
  }

  private void endBoard()
  {
    biddingDone = true;
    cardsPlayed = 52;
  }

  // with "Save deals" on, each board's lines go to "<seat> network deals.txt"
  private void saveBoard()
  {
    if (saveDeals && boardLines.size() > 0 && boardNumber != null)
    {
      try
      {
        FileWriter out = new FileWriter(name + " network deals.txt", true);
        for (int i = 0; i < boardLines.size(); i++)
          out.write(boardLines.elementAt(i) + System.lineSeparator());
        out.write(System.lineSeparator());
        out.close();
      }
      catch (IOException e)
      {
        traffic.error("could not save board " + boardNumber + ": " + e.getMessage());
      }
    }
    boardLines.clear();
  }

  private void send(String line)
  {
    traffic.send(line);
    boardLines.addElement("> " + line);
  }

  // redraw the seat's window; at the end also its menu
  private void showChange(final boolean ended)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        settings.refresh();
        if (ended)
          menu.refreshView();
      }
    });
  }

  public NetConnectionListener traffic;
  public NetConnectionListener messages;

  private static final String STRAINS = "CDHSN";
  private static final String RANKS = "23456789TJQKA";

  private int seat;
  private String name;
  private boolean alertsEnabled;
  private boolean alertsOnEveryBid;
  private boolean alertsMarkedOnly;
  private boolean saveDeals;
  private ShowNetPanel settings;
  private NetConnectionMenu menu;
  private volatile boolean closing;
  private boolean sessionEnded;

  private String boardNumber;
  private int dealer;
  private Vector<String> hand;
  private Vector<String> dummyHand;
  private Vector<String> calls;
  private boolean biddingDone;
  private int declarer;
  private int trump;
  private int leader;
  private Vector<String> trick;
  private int cardsPlayed;
  private Vector<String> boardLines;
}
