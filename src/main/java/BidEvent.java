import java.util.Hashtable;
import java.util.Vector;

/**
 * BidEvent - the auction as one partnership sees it: a player, the partner
 * and their rule set, the partnership's calls so far and the settings the
 * rules made on them. It stands in the player's seat (a GameState, as the
 * rule terms use it) and answers for the player's hand.
 */
public class BidEvent extends BridgePlayer
{
    private static final String[] SUIT_WORDS = {"club","diamond","heart","spade"};

    public BridgePlayer player;
    public BridgePlayer partner;
    public RuleSet2 ruleSet;
    private Vector<Bid2> bids;
    private Hashtable<String,String> settings;
    private String lastText;
    private RuleSet2.RuleLog report;

    public BidEvent(BridgePlayer thePlayer,BridgePlayer thePartner,RuleSet2 theRules)
    {
        super(thePlayer.getSeatIndex(),thePlayer.getName(),thePlayer.getSeatName());
        setLeftOpponent(thePlayer.getLeftOpponent());
        setRightOpponent(thePlayer.getRightOpponent());
        player = thePlayer;
        partner = thePartner;
        ruleSet = theRules;
        bids = new Vector<Bid2>();
        settings = new Hashtable<String,String>();
        lastText = "";
        report = new RuleSet2.RuleLog();
    }

    public BridgePlayer getPlayer()
    {
        return player;
    }

    public String getName() { return player.getName(); }

    public BridgePlayer getPartner()
    {
        return partner;
    }

    public BridgePlayer getOpposite()
    {
        return partner;
    }

    // the hand is the player's
    public SuitCounter getCounter(int suit) { return player.getCounter(suit); }
    public BidTableSource getBidState() { return player.getBidState(); }
    public BidTableSource getVulnerability() { return player.getVulnerability(); }

    public RuleSet2.RuleLog getReport()
    {
        return report;
    }

    // the partnership's calls, numbered from 1
    public void recordBid(Bid2 bid)
    {
        bids.addElement(bid);
        lastText = bid.toString();
    }
    public int getIndex() { return bids.size(); }

    public Bid2 getBid()
    {
        return bids.size() == 0 ? null : bids.lastElement();
    }

    // a value set by a rule
    public void recordBid(String text)
    {
        lastText = text;
        settings.put(text.toLowerCase(),text);
    }
    public String getSetting(String name)
    {
        String value = settings.get(name.toLowerCase());
        return value == null ? player.formatName(name) : value;
    }
    public String lastResultFor(String name)
    {
        String value = settings.get(name.toLowerCase());
        return value == null ? "" : value;
    }
    // a value a rule set for a suit of the partnership, "not set" when none
    public String evaluate(QualifiedName term,SuitBidValue suit)
    {
        if (suit == null)
            return "not set";
        String value = settings.get((term.toString() + " " + suit.getKey()).toLowerCase());
        return (value == null) ? "not set" : value;
    }

    public String getLabelText()
    {
        return lastText;
    }

    public String getLiteralText()
    {
        return lastText;
    }

    // the player's holding in a suit named by a word ("spades", "Heart"), or a suit index
    public BidValue2 findSuitValue(String name)
    {
        int suit = suitIndexOf(name);
        return suit < 0 ? null : player.getCounter(suit);
    }
    public BidValue2 findValue(String name) { return findSuitValue(name); }
    public BidValue2 findSuit(String name) { return findSuitValue(name); }
    public BidValue2 suitValueFor(String name) { return findSuitValue(name); }
    public BidValue2 suitValueFor(int suit) { return findSuitValue(suit); }
    public BidValue2 parseBidValue(String text) { return findSuitValue(text); }

    private int suitIndexOf(String name)
    {
        if (name == null)
            return -1;
        String word = name.trim().toLowerCase();
        for (int i = 0; i < SUIT_WORDS.length; i++)
            if (word.startsWith(SUIT_WORDS[i]) || word.equals(SUIT_WORDS[i].substring(0,1)))
                return i;
        return -1;
    }
}
