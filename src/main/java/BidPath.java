/**
 * BidPath - one seat's rule-run context: what the rules of its rule set
 * chose while they ran (the bid or the card), and the rules, nodes and
 * terms passed on the way. BridgePlayer runs RuleSet2.evaluate with it
 * until isDone or a call or card is found.
 */
public class BidPath
{
    public BridgePlayer player;
    // the choice being made: a bid while bidding, a card while playing
    public Bid2 defaultBid;
    public Bid2 playedBid;
    public Bid2 lastBid;
    public PlayedCard playedCard;
    public PlayedCard chosenCard;
    public PlayedCard matchedPlay;
    public Object pendingBid;
    public BooleanConclusion resultBid;
    public boolean isDone;
    public boolean done;
    public boolean finished;
    public boolean handled;
    public boolean applied;
    public boolean changed;
    public boolean forced;
    public boolean settingDone;
    // what the rules passed on the way
    public Object bidSelection;
    public Object owner;
    public Object firstOwner;
    public Object secondOwner;
    public Object activeAction;
    public Object activeTest;
    public Object lastSetter;
    public Object appliedRule;
    public Object firstRule;
    public Object lastRule;
    public Object conclusion;
    public Object lastConclusion;
    public Object startNode;
    public Object endNode;
    public Object lastNode;
    public Rule matchedRule;
    public Object nextState;
    public BidPath pathState;
    // the state of the counter rule being run (pathState)
    public Action action;
    public int choice;
    public String choiceText;
    public BidInfo bidInfo;
    public BidInfo info;
    public String value;
    // the trace shown in the rule pane: its mode, the selectors and the one
    // selected, the rule running and the one before it, choices pending
    public int mode = 1;
    public java.util.Vector<Assessment2> selectors = new java.util.Vector<Assessment2>();
    public int selectedIndex = -1;
    public String traceFlag = "false";
    public Object activeRule;
    // the main group whose rule decided the last run
    public RuleGroup tracedGroup;
    public Object previousRule;
    public Object pendingCall;
    public Object pendingChoice;

    public BidPath(BridgePlayer thePlayer)
    {
        player = thePlayer;
        pathState = new BidPath(thePlayer,false);
        clear();
    }

    // the nested state of a counter rule run
    private BidPath(BridgePlayer thePlayer,boolean hasState)
    {
        player = thePlayer;
        pathState = null;
        clear();
    }

    // forget the last run
    public void clear()
    {
        defaultBid = null;
        playedBid = null;
        lastBid = null;
        playedCard = null;
        chosenCard = null;
        matchedPlay = null;
        pendingBid = null;
        resultBid = null;
        isDone = false;
        done = false;
        finished = false;
        handled = false;
        applied = false;
        changed = false;
        forced = false;
        settingDone = false;
        owner = null;
        firstOwner = null;
        secondOwner = null;
        activeAction = null;
        activeTest = null;
        lastSetter = null;
        appliedRule = null;
        firstRule = null;
        lastRule = null;
        conclusion = null;
        lastConclusion = null;
        startNode = null;
        endNode = null;
        lastNode = null;
        matchedRule = null;
        nextState = null;
        bidInfo = new BidInfo(player,null,null,"");
        info = new BidInfo(player,null,null,"");
        value = "";
        action = null;
        choice = -1;
        choiceText = null;
        pendingCall = null;
        pendingChoice = null;
    }
}
