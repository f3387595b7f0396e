import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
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
 * "End of session" ends the run. The board is played on the program's table
 * (BridgeGameLauncher.gameTable): the seat's calls and cards are made by the
 * program's robot for the seat, by its rule sets; the others' come from the
 * table manager. The cards of the others that are not seen yet are dealt to
 * them at random, and mended as they are seen.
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
    boardLines = new Vector<String>();
  }

  public void run()
  {
    send("Connecting \"" + settings.getTeamName() + "\" as " + name +
         " using protocol version " + settings.getProtocolVersion());
    showChange(true);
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
      dealBoard(readCards(line));
      nextAction();
    }
    else if (line.startsWith("Dummy's cards :"))
    {
      Vector<String> dummyCards = readCards(line);
      for (int i = 0; i < dummyCards.size(); i++)
        placeCard(BridgeGameLauncher.gameTable.getDummy().getSeatIndex(), dummyCards.elementAt(i), dummyCards);
      dummyShown = true;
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
        placeCard(who, words[2], null);
        nextAction();
      }
      else if (words[1].equals("bids") && words.length > 2)
      {
        placeCall(who, words[2]);
        nextAction();
      }
      else if (words[1].equals("passes"))
      {
        placeCall(who, "P");
        nextAction();
      }
      else if (words[1].equals("doubles"))
      {
        placeCall(who, "X");
        nextAction();
      }
      else if (words[1].equals("redoubles"))
      {
        placeCall(who, "XX");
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
    vulnerability = words[5].replace('/', '-').replace("Neither", "None");
    dealt = false;
    dummyShown = false;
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

  // the seat's cards go on the table; the other 39, not known yet, are dealt to the others at random
  private void dealBoard(final Vector<String> hand)
  {
    final BidTableSource[] hands = DealTools.createHands();
    Vector<Card> rest = new Vector<Card>();
    for (int i = 0; i < 52; i++)
      if (hand.contains(new Card(i / 13, i % 13).toText()))
        hands[seat].addCard(new Card(i / 13, i % 13));
      else
        rest.addElement(new Card(i / 13, i % 13));
    Collections.shuffle(rest);
    for (int i = 0; i < rest.size(); i++)
      hands[(seat + 1 + i % 3) % 4].addCard(rest.elementAt(i));
    onTable(new Runnable()
    {
      public void run()
      {
        BidController table = BridgeGameLauncher.gameTable;
        table.startDeal(null, "Network board " + boardNumber, null, null, table.getSeat(dealer), hands, true);
        table.replayDeal(table.getSeat(dealer), vulnerability, null, null, null, null, true);
      }
    });
    dealt = true;
  }

  // a call from the table manager, placed for its seat as the program places a call made again
  private void placeCall(final int who, final String call)
  {
    onTable(new Runnable()
    {
      public void run()
      {
        BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(who);
        Bid2 bid = call.equals("P") ? new PassBid(player, false, true)
          : call.equals("X") ? new DoubleBid(player, false, false)
          : call.equals("XX") ? new RedoubleBid(player, false, false)
          : call.substring(1).startsWith("N") ? (Bid2)new NotrumpBid(player, call.substring(0, 1), false, false)
          : new SuitCall(player, call.substring(0, 1), STRAIN_NAMES[STRAINS.indexOf(call.charAt(1))], false, false);
        player.getBiddingContext().defaultBid = bid;
        player.setPlaying(false);
      }
    });
  }

  // a card from the table manager ("TS"), played for its seat as the program plays a card played again;
  // a seat's hidden hand is mended first, so that it holds the cards it is seen to hold
  private void placeCard(final int who, final String text, final Vector<String> shown)
  {
    onTable(new Runnable()
    {
      public void run()
      {
        BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(who);
        Card wanted = Card.parse(text);
        if (player.getVulnerability().getCardAt(wanted.getSuit(), wanted.getRank()) == null)
          for (int i = 0; i < 4; i++)
          {
            BidTableSource holder = BridgeGameLauncher.gameTable.getSeat(i).getVulnerability();
            Card card = holder.getCardAt(wanted.getSuit(), wanted.getRank());
            if (i != who && card != null)
            {
              Card given = hiddenCard(player.getVulnerability(), wanted.getSuit(), shown);
              // the same exchange in the hands the table keeps as dealt, which it shows again
              exchange(BridgeGameLauncher.gameTable.getDealtHands()[i], BridgeGameLauncher.gameTable.getDealtHands()[who], card, given);
              exchange(holder, player.getVulnerability(), card, given);
              BridgeGameLauncher.gameTable.getSeat(i).refreshPlayDisplay();
              player.refreshPlayDisplay();
            }
          }
        if (shown != null)
          return;
        Card card = player.getVulnerability().getCardAt(wanted.getSuit(), wanted.getRank());
        player.getBiddingContext().chosenCard = new PlayedCard(player, card.getPrefix(), card.getSuitName());
        player.refresh();
      }
    });
  }

  // the holder's card of the suit and rank of card goes to the hand, for the hand's card of those of given
  private void exchange(BidTableSource holder, BidTableSource hand, Card card, Card given)
  {
    Card held = holder.getCardAt(card.getSuit(), card.getRank());
    Card back = hand.getCardAt(given.getSuit(), given.getRank());
    holder.getSuits()[held.getSuit()].removeCard(held);
    hand.getSuits()[back.getSuit()].removeCard(back);
    holder.addCard(back);
    hand.addCard(held);
  }

  // a card not played nor shown yet of a hidden hand, of the suit when it holds one
  private Card hiddenCard(BidTableSource hand, int suit, Vector<String> shown)
  {
    Card found = null;
    for (int s = 0; s < 4; s++)
      for (Card card = hand.getSuits()[s].first(); card != null; card = hand.getSuits()[s].next())
        if (!card.isPlayed() && (shown == null || !shown.contains(card.toText())) && (found == null || s == suit))
          found = card;
    return found;
  }

  // send the seat's own calls and cards, made by the seat's robot at the table, or ask for the next one
  private void nextAction()
  {
    final BidController table = BridgeGameLauncher.gameTable;
    if (!dealt)
      return;
    while (table.isBidding())
    {
      int turn = table.getCurrentBidder().getSeatIndex();
      if (turn != seat)
      {
        send(name + " ready for " + systemNames[turn] + "'s bid");
        return;
      }
      int made = table.getBidCount();
      onTable(new Runnable() { public void run() { table.step(); } });
      if (table.getBidCount() == made)
      {
        traffic.error("the robot made no call");
        return;
      }
      String call = table.getBids().lastElement().toText().replace("N", "NT");
      send(name + callText(call) + alertText(call));
    }
    while (table.isPlaying())
    {
      int turn = table.getCurrentPlayer().getSeatIndex();
      int dummy = table.getDummy().getSeatIndex();
      if (table.getPlayCount() == 1 && !dummyShown && dummy != seat)
      {
        send(name + " ready for dummy");
        return;
      }
      if (table.getPlayingPlayer().getSeatIndex() != seat)
      {
        send(name + " ready for " + systemNames[turn] + "'s card to trick " + (table.getPlayCount() / 4 + 1));
        return;
      }
      int made = table.getPlayCount();
      onTable(new Runnable() { public void run() { table.step(); } });
      if (table.getPlayCount() == made)
      {
        traffic.error("the robot played no card");
        return;
      }
      send(systemNames[turn] + " plays " + table.getPlayedCard(made).getCard().toText());
    }
  }

  // the table is the program's: it changes on the Swing thread, and the windows show it
  private void onTable(final Runnable change)
  {
    try
    {
      SwingUtilities.invokeAndWait(new Runnable()
      {
        public void run()
        {
          change.run();
          BridgeGameLauncher.mainWindow.updateDisplay();
        }
      });
    }
    catch (InterruptedException | InvocationTargetException e)
    {
      traffic.error("the table: " + e.getCause());
    }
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
    if (!alertsOnEveryBid && call.equals("P") && BridgeGameLauncher.gameTable.getLastBid() == null)
      return "";
    return " Alert.";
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

  // redraw the seat's window; at the start and the end also its menu
  private void showChange(final boolean withMenu)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        settings.refresh();
        if (withMenu)
          menu.refreshView();
      }
    });
  }

  public NetConnectionListener traffic;
  public NetConnectionListener messages;

  private static final String STRAINS = "CDHSN";
  private static final String[] STRAIN_NAMES = {"Club", "Diamond", "Heart", "Spade"};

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
  private String vulnerability;
  private boolean dealt;
  private boolean dummyShown;
  private Vector<String> boardLines;
}
