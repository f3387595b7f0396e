import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * TableManagerStub - a stand-in for the table manager, the separate program that
 * deals and relays for the four network seats of Ned's Bridge Game. It is not part
 * of the game and not the real table manager: it accepts one seat on this machine,
 * deals random boards, passes and plays the lowest legal card for the other three
 * seats, and answers the seat's lines as NetConnection expects. Start it with
 *     java stubs/TableManagerStub.java <port> [boards]
 * then set the seat's destination to localhost and its port to <port>.
 */
public class TableManagerStub
{
  static final String[] SEATS = {"North", "East", "South", "West"};
  static final String[] VULNERABLE = {"Neither", "N/S", "E/W", "Both"};
  static final String SUITS = "SHDC", RANKS = "AKQJT98765432", STRAINS = "CDHSN";

  static PrintWriter out;
  static List<List<String>> hands;
  static List<String> calls, plays;
  static int board, boards, dealer;

  public static void main(String[] args) throws Exception
  {
    boards = args.length > 1 ? Integer.parseInt(args[1]) : 1;
    ServerSocket server = new ServerSocket(Integer.parseInt(args[0]));
    System.out.println("table manager stand-in listening on port " + args[0]);
    Socket socket = server.accept();
    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
    out = new PrintWriter(socket.getOutputStream(), true);
    String line;
    while ((line = in.readLine()) != null)
    {
      System.out.println("< " + line);
      String[] w = line.replace(".", "").split(" +");
      if (line.startsWith("Connecting"))
        send(line.substring(line.lastIndexOf(" as ") + 4).split(" ")[0] + " ("
             + line.substring(line.indexOf('"'), line.lastIndexOf('"') + 1) + ") seated");
      else if (line.endsWith("ready for teams"))
        send("Teams : N/S : \"seat\" E/W : \"stand-in\"");
      else if (line.endsWith("ready to start"))
        nextBoard();
      else if (line.endsWith("ready for deal"))
        send("Board number " + board + ". Dealer " + SEATS[dealer] + ". "
             + VULNERABLE[new int[] {0,1,2,3, 1,2,3,0, 2,3,0,1, 3,0,1,2}[(board - 1) % 16]] + " vulnerable.");
      else if (line.endsWith("ready for cards"))
        send(cards(w[0] + "'s", hands.get(seat(w[0]))));
      else if (line.endsWith("ready for dummy"))
        send(cards("Dummy's", hands.get((declarer() + 2) % 4)));
      else if (line.contains("'s bid"))
        record(w[3].replace("'s", ""), "passes", true);
      else if (line.contains("'s card"))
        record(w[3].replace("'s", ""), "plays " + lowestLegal(seat(w[3].replace("'s", ""))), true);
      else if (w.length > 1 && seat(w[0]) >= 0)
        record(w[0], line.substring(w[0].length() + 1), false);
    }
    socket.close();
    server.close();
  }

  static void send(String line)
  {
    System.out.println("> " + line);
    out.print(line + "\r\n");
    out.flush();
  }

  static int seat(String name)
  {
    for (int i = 0; i < 4; i++)
      if (SEATS[i].equals(name))
        return i;
    return -1;
  }

  static void nextBoard()
  {
    if (board == boards)
    {
      send("End of session");
      return;
    }
    board++;
    dealer = (board - 1) % 4;
    List<String> deck = new ArrayList<String>();
    for (char s : SUITS.toCharArray())
      for (char r : RANKS.toCharArray())
        deck.add("" + r + s);
    Collections.shuffle(deck);
    hands = new ArrayList<List<String>>();
    for (int i = 0; i < 4; i++)
      hands.add(new ArrayList<String>(deck.subList(13 * i, 13 * i + 13)));
    calls = new ArrayList<String>();
    plays = new ArrayList<String>();
    send("Start of board");
  }

  // "North's cards : S A K 7. H Q J 2. D T 8 4 3. C K 9 5."
  static String cards(String who, List<String> hand)
  {
    StringBuilder text = new StringBuilder(who + " cards :");
    for (char s : SUITS.toCharArray())
    {
      text.append(" " + s);
      for (char r : RANKS.toCharArray())
        if (hand.contains("" + r + s))
          text.append(" " + r);
      text.append(".");
    }
    return text.toString();
  }

  // a call or card of a seat, sent on when the stand-in made it; then the next board
  static void record(String who, String what, boolean mine)
  {
    String[] w = what.split(" +");
    if (w[0].equals("plays"))
    {
      hands.get(seat(who)).remove(w[1]);
      plays.add(w[1]);
    }
    else
      calls.add(w[0].equals("bids") ? w[1] : w[0]);
    if (mine)
      send(who + " " + what);
    if (calls.size() == 4 && Collections.frequency(calls, "passes") == 4 || plays.size() == 52)
      nextBoard();
  }

  static int declarer()
  {
    String contract = null;
    int at = 0;
    for (int i = 0; i < calls.size(); i++)
      if (Character.isDigit(calls.get(i).charAt(0)))
      {
        contract = calls.get(i);
        at = i;
      }
    for (int i = 0; i < calls.size(); i++)
      if ((i - at) % 2 == 0 && calls.get(i).substring(1).equals(contract.substring(1)))
        return (dealer + i) % 4;
    return -1;
  }

  // the lowest card of the suit led, else the lowest card
  static String lowestLegal(int who)
  {
    List<String> hand = hands.get(who);
    String led = plays.size() % 4 == 0 ? null : plays.get(plays.size() - plays.size() % 4);
    String lowest = null;
    for (String card : hand)
      if (led == null || card.charAt(1) == led.charAt(1) || !hasSuit(hand, led.charAt(1)))
        if (lowest == null || RANKS.indexOf(card.charAt(0)) > RANKS.indexOf(lowest.charAt(0)))
          lowest = card;
    return lowest;
  }

  static boolean hasSuit(List<String> hand, char suit)
  {
    for (String card : hand)
      if (card.charAt(1) == suit)
        return true;
    return false;
  }
}
