/**
 * BidAndPlay: one session's auction and play of a deal, as a deal file
 * holds them.  The calls are one line ("1C P 1H P 2H P P P", "P P P P" when
 * passed out, or ":N 4S" for a contract set without bidding); the play is
 * one group per trick, the leader's direction and the four cards in turn
 * ("W KS AS 2S 3S N ...").  detail (also result) is the contract and score
 * worked out from them.
 */
public class BidAndPlay
{
    public static final String[] DIRECTIONS = {"N", "E", "S", "W"};
    public static final String[] STRAIN_CALLS = {"Clubs", "Diamonds", "Hearts", "Spades", "Notrump"};

    // the calls, under each name the files use
    public String bid, bidding, bidText;
    // the play, under each name the files use
    public String play, playedCards, dealText, handText;
    public String conventionCode;
    public String playerName;
    public String time;
    public DealResult detail, result;

    public BidAndPlay(String actionText)
    {
        setBids(actionText);
        setDescription("");
        playerName = "";
        time = "";
    }

    // a session just played by playerName at time
    public BidAndPlay(String name, Object when)
    {
        this("");
        update(name, when);
    }

    // the calls now at the table, in the deal files' form (D, R; ":N 4S" for a contract set without bidding)
    public void update(String name, Object when)
    {
        playerName = name;
        time = String.valueOf(when);
        BidController table = BridgeGameLauncher.gameTable;
        String calls = "";
        for (Bid2 call : table.getBids())
            calls = calls + " " + (call.isDouble() ? "D" : call.isRedouble() ? "R" : call.toText());
        if (table.getContractCount() > 0 && table.getBidCount() == 1)
            calls = ":" + DIRECTIONS[table.getDeclarer().getSeatIndex()] + calls;
        setBids(calls);
        if (detail != null) refreshFrom(setupUsed);
    }

    // calls changed by playerName
    public void setBidding(String name, String text)
    {
        playerName = name;
        setBids(text);
        if (detail != null) refreshFrom(setupUsed);
    }

    public void setBids(String text)
    {
        if (text == null) text = "";
        text = text.trim();
        bid = bidding = bidText = text;
        conventionCode = text.startsWith(":") ? text : "";
    }

    // the play
    public void setDescription(String text)
    {
        if (text == null) text = "";
        play = playedCards = dealText = handText = text.trim();
    }

    public BidAndPlay copy()
    {
        BidAndPlay other = new BidAndPlay(bid);
        other.setDescription(play);
        other.playerName = playerName;
        other.time = time;
        if (detail != null) other.refreshFrom(setupUsed);
        return other;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof BidAndPlay)) return false;
        BidAndPlay other = (BidAndPlay) o;
        return bid.equals(other.bid) && play.equals(other.play);
    }

    public int hashCode()
    {
        return bid.hashCode() + play.hashCode();
    }

    public boolean isEmpty()
    {
        return bid.equals("") && play.equals("");
    }

    // the contract was set directly (no auction to replay)
    public boolean isPlayed() { return conventionCode.startsWith(":"); }

    //--- the calls ---

    public int getCallCount()
    {
        if (isPlayed() || bid.equals("")) return 0;
        return bid.split("\\s+").length;
    }

    // n-th call, from 1; "" past the end
    private String callToken(int n)
    {
        if (isPlayed() || bid.equals("")) return "";
        String[] t = bid.split("\\s+");
        if (n < 1 || n > t.length) return "";
        return t[n - 1].toUpperCase();
    }

    // level of the n-th call ("1" to "7"), "" for other calls
    public String getSuitAt(int n)
    {
        String t = callToken(n);
        if (t.length() >= 2 && Character.isDigit(t.charAt(0))) return t.substring(0, 1);
        return "";
    }

    // the n-th call: "Clubs" ... "Spades", "Notrump", "pass", "double", "redouble"; "" past the end
    public String getCallAt(int n)
    {
        String t = callToken(n);
        if (t.equals("")) return "";
        if (t.length() >= 2 && Character.isDigit(t.charAt(0)))
        {
            int s = "CDHSN".indexOf(t.charAt(1));
            return (s < 0) ? "" : STRAIN_CALLS[s];
        }
        if (t.equals("P") || t.equals("PASS")) return "pass";
        if (t.equals("XX") || t.equals("R") || t.equals("RDBL") || t.equals("REDOUBLE")) return "redouble";
        if (t.equals("X") || t.equals("D") || t.equals("DBL") || t.equals("DOUBLE")) return "double";
        return "";
    }

    // the calls fit the sequence filter
    public boolean matchesSequence(BidSequence2 sequence)
    {
        return sequence.matches(bid);
    }

    //--- contract and result ---

    private String setupUsed = "";

    /**
     * Work out the contract, declarer, tricks and score from the calls and
     * the play.  setup is the deal's setup line: dealer seat first, the
     * vulnerability ("both", "N/S", "E/W", or none) third.
     */
    public void refreshFrom(String setup)
    {
        if (setup == null) setup = "";
        setupUsed = setup;
        String[] words = setup.trim().split("\\s+");
        int dealer = seatOf(words.length > 0 ? words[0] : "");
        if (dealer < 0) dealer = 0;
        String vul = words.length > 2 ? words[2] : "";
        DealResult r = new DealResult();
        if (isPlayed())
        {
            // ":N 4S" - declarer and contract
            String[] code = conventionCode.substring(1).trim().split("\\s+");
            r.suit = seatOf(code[0]);
            if (code.length > 1 && code[1].length() >= 2)
            {
                r.levelIndex = code[1].charAt(0) - '1';
                r.strain = "CDHSN".indexOf(Character.toUpperCase(code[1].charAt(1)));
                if (code[1].toUpperCase().endsWith("XX")) r.doubled = 2;
                else if (code[1].toUpperCase().endsWith("X")) r.doubled = 1;
            }
            if (r.suit < 0 || r.levelIndex < 0 || r.levelIndex > 6 || r.strain < 0) r.suit = -1;
        }
        else if (getCallCount() > 0)
            findContract(dealer, r);
        if (r.suit >= 0 && r.suit <= 3)
        {
            boolean ns = r.isNorthSouth();
            r.vulnerable = vul.equalsIgnoreCase("both")
                || (ns && vul.equalsIgnoreCase("N/S")) || (!ns && vul.equalsIgnoreCase("E/W"));
            countTricks(r);
            r.score();
        }
        detail = result = r;
    }

    public void applySetup(String setup) { refreshFrom(setup); }

    private static int seatOf(String word)
    {
        if (word.length() == 0) return -1;
        return "NESW".indexOf(Character.toUpperCase(word.charAt(0)));
    }

    // the last bid is the contract; declarer is the first of its side to name the strain
    private void findContract(int dealer, DealResult r)
    {
        int n = getCallCount();
        int lastBid = -1;
        r.doubled = 0;
        for (int i = 1; i <= n; i++)
        {
            String level = getSuitAt(i);
            String call = getCallAt(i);
            if (!level.equals("")) { lastBid = i; r.doubled = 0; }
            else if (call.equals("double")) r.doubled = 1;
            else if (call.equals("redouble")) r.doubled = 2;
        }
        if (lastBid < 0)
        {
            r.suit = DealResult.PASSED_OUT;
            return;
        }
        String strain = getCallAt(lastBid);
        r.levelIndex = Integer.parseInt(getSuitAt(lastBid)) - 1;
        r.strain = indexOf(strain);
        int side = (dealer + lastBid - 1) % 2;
        for (int i = 1; i <= lastBid; i++)
        {
            int seat = (dealer + i - 1) % 4;
            if (seat % 2 == side && !getSuitAt(i).equals("") && getCallAt(i).equals(strain))
            {
                r.suit = seat;
                return;
            }
        }
    }

    private static int indexOf(String strain)
    {
        for (int i = 0; i < STRAIN_CALLS.length; i++)
            if (STRAIN_CALLS[i].equals(strain)) return i;
        return -1;
    }

    // tricks won by each side in the complete tricks of the play
    private void countTricks(DealResult r)
    {
        r.nsTricks = 0;
        r.ewTricks = 0;
        if (play.equals("")) return;
        String[] t = play.split("\\s+");
        int trump = (r.strain == 4) ? -1 : r.strain;
        for (int i = 0; i + 4 < t.length; i += 5)
        {
            int leader = seatOf(t[i]);
            if (leader < 0) return;
            int best = -1;
            Card top = null;
            for (int k = 0; k < 4; k++)
            {
                Card c = Card.parse(t[i + 1 + k]);
                if (c == null) return;
                if (top == null || (c.getSuit() == top.getSuit() && c.getRank() > top.getRank())
                    || (c.getSuit() != top.getSuit() && c.getSuit() == trump))
                {
                    top = c;
                    best = k;
                }
            }
            if ((leader + best) % 2 == 0) r.nsTricks++;
            else r.ewTricks++;
        }
    }
}
