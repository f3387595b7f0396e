import java.util.Vector;

/**
 * Bid2: one call of the auction.  A level ("1" to "7") and a strain
 * (Club, Diamond, Heart, Spade, Notrump), or a pass, double or redouble.
 * SuitCall, NotrumpBid, PassBid, DoubleBid and RedoubleBid are the kinds.
 */
public abstract class Bid2 implements BidValue3
{
    public static final String[] displayNames = {"Clubs", "Diamonds", "Hearts", "Spades"};
    public static final String[] internalNames = {"Club", "Diamond", "Heart", "Spade"};
    public static final String[] prefixOrder = {"1", "2", "3", "4", "5", "6", "7"};
    public static final String[] suitOrder = {"Club", "Diamond", "Heart", "Spade", "Notrump"};
    public static final String[] strainLetters = {"C", "D", "H", "S", "N"};

    public GameState gameState;
    public BridgePlayer player;
    public BridgePlayer bidder;
    public String prefix;
    public String suit;
    public int level;
    public boolean isForced;
    public boolean isNonBid;
    public BiddingInfo rules;
    public BidAnalysis analysis;
    public RuleSet2 session;
    protected Vector<DisplayItem> comments;
    protected Vector<String> tags;
    protected AssessmentEvaluator evaluator;
    protected String groupName;
    protected int bidNumber;
    protected int trickLabel;
    // the rule that made this call, or null
    protected Rule chosenBy;

    public Bid2(GameState gameStart, String bidd, String bidStrain, boolean isForcingStart, boolean isNonBidStart)
    {
        gameState = gameStart;
        if (gameStart instanceof BridgePlayer)
            player = (BridgePlayer) gameStart;
        bidder = player;
        prefix = (bidd == null) ? "" : bidd.trim();
        suit = (bidStrain == null) ? "" : bidStrain.trim();
        int q = StringUtil2.indexOf(prefix, prefixOrder);
        level = q + 1;
        isForced = isForcingStart;
        isNonBid = isNonBidStart;
        rules = new BiddingInfo();
        analysis = new BidAnalysis();
        // what the call means: the ranges its rule's tests showed of the hand
        analysis.meaningItems = rules.ownRules;
        analysis.meaningAnnotations = rules.ownRules;
        analysis.qualities = rules.ownRules;
        analysis.player = rules.ownSuitRanges;
        session = (player == null) ? null : player.getBiddingSystem();
        comments = new Vector<DisplayItem>();
        tags = new Vector<String>();
        evaluator = null;
        groupName = "";
        bidNumber = 0;
    }

    // the kinds of call
    public abstract boolean isCallable();
    public abstract String getDisplayName();
    public abstract String getSuitLetter();
    public abstract String getShortName();
    public abstract String getSortKey();
    public abstract String getLookupKey();
    // true when this call may follow prevbid, the last bid of the auction
    public abstract boolean isBlockedBy(Bid2 prevbid);
    public abstract Bid2 copy();

    public boolean isPass()
    {
        return false;
    }

    public boolean isDouble()
    {
        return false;
    }

    public boolean isRedouble()
    {
        return false;
    }

    public boolean isContractBid()
    {
        return level > 0;
    }

    public String getPrefix()
    {
        return prefix;
    }

    public String getSuitName()
    {
        return suit;
    }

    public int getLevel()
    {
        return level;
    }

    // strain index: 0 clubs ... 3 spades, 4 notrump, -1 for pass, double, redouble
    public int getStrain()
    {
        if (level <= 0) return -1;
        return StringUtil2.indexOf(suit, suitOrder);
    }

    public int getSuitIndex() { return getStrain(); }

    // the partnership label the call is shown under
    public void setTrickLabel(int label)
    {
        trickLabel = label;
    }

    public BridgePlayer getSeat()
    {
        return player;
    }

    public BridgePlayer getBidder()
    {
        return player;
    }

    // short text such as "1S", "3N", "P", "X", "XX"
    public String toText()
    {
        if (level > 0) return prefix + strainLetters[getStrain()];
        return getSuitLetter();
    }

    // "1 Spade", "2 Hearts", "Pass", "Double"
    public String getText()
    {
        if (level > 0) return prefix + " " + getDisplayName();
        return getDisplayName();
    }

    public String getCall() { return getText(); }
    public String getBidName() { return getText(); }
    public String getAbbreviation() { return getShortName(); }

    public String getLevelName()
    {
        if (level > 0) return prefix;
        return "";
    }

    // the seat that made the call
    public String getDescription()
    {
        return (player == null) ? "" : player.getName();
    }

    public String toString() { return getText(); }

    // a call while no one has bid that does not open the bidding: a pass on opening bid
    public boolean isOpeningBid()
    {
        if (level > 0 || BridgeGameLauncher.gameTable == null) return false;
        return BridgeGameLauncher.gameTable.getLastBid() == null;
    }

    public BidAnalysis getAnalysis()
    {
        return analysis;
    }

    public BiddingInfo getBiddingInfo()
    {
        return rules;
    }

    public BiddingInfo getBidding()
    {
        return rules;
    }

    public Vector<DisplayItem> getComments()
    {
        return comments;
    }

    public Vector<String> getTags()
    {
        return tags;
    }

    public AssessmentEvaluator getLines()
    {
        return evaluator;
    }

    // remember the rule evaluation that chose this call
    public void applyTo(AssessmentEvaluator scorer, String group, int number)
    {
        evaluator = scorer;
        groupName = group;
        bidNumber = number;
        if (chosenBy != null)
            describeRule(chosenBy);
    }

    /**
     * What the rules made of this call, in its comments: the call, the rule
     * and the group that chose it (a link to the group), the tests that held
     * on the way (a test of an assessment links to its review), the group's
     * comments, and a link to change the meaning of the call.
     */
    public void describeRule(Rule rule)
    {
        chosenBy = rule;
        comments.removeAllElements();
        BidNode group = rule.getNode();
        comments.addElement(new DisplayItem((getDescription() + " " + getText()).trim() + "\n", 320));
        comments.addElement(new DisplayItem("Chosen by the rule \"" + rule.describe() + "\" of the group "));
        DisplayItem groupLink = new DisplayItem(2, group == null ? groupName : group.getDisplayName(), 86);
        groupLink.linkTarget = group;
        comments.addElement(groupLink);
        comments.addElement(new DisplayItem("\n"));
        Vector<DisplayItem> tests = new Vector<DisplayItem>();
        for (Rule up = rule.getParent(); up != null && up != group; up = up.getParent())
        {
            if (!(up instanceof Assessment))
                continue;
            Assessment test = (Assessment) up;
            tests.insertElementAt(new DisplayItem("\n"), 0);
            tests.insertElementAt(new DisplayItem(" " + test.getOperator() + " " + test.getRightText()), 0);
            DisplayItem left = new DisplayItem(test.getLeftText());
            if (session != null && session.findAssessment(test.getLeftText()) != null)
            {
                left = new DisplayItem(1, test.getLeftText(), 86);
                left.assessmentKey = test.getLeftText();
            }
            tests.insertElementAt(left, 0);
            tests.insertElementAt(new DisplayItem("  and "), 0);
        }
        if (tests.size() > 0)
            tests.firstElement().setText("  because ");
        comments.addAll(tests);
        if (group != null)
        {
            if (group.comment != null)
                comments.addElement(new DisplayItem("\n" + group.comment.getText() + "\n"));
            for (int i = 0; i < group.rules.size(); i++)
                if (group.rules.elementAt(i) instanceof CommentNode)
                    comments.addElement(new DisplayItem("\n" + ((CommentNode) group.rules.elementAt(i)).getText() + "\n"));
        }
        comments.addElement(new DisplayItem("\n"));
        comments.addElement(new DisplayItem(8, "Change the meaning of this bid", 86));
        comments.addElement(new DisplayItem("\n"));
    }

    /**
     * What this call showed of its seat's hand, added to what the bidding has
     * shown: each test of a counter on the way to the call (in its group, or in
     * an assessment the group found true) narrows the call's meaning and the
     * seat's range of that counter, a count of points to the point ranges, a
     * count of a suit's cards (or a test of the seat's length in the suit) to
     * the suit lengths.
     */
    public void showTo(BiddingInfo info)
    {
        if (chosenBy == null || evaluator == null || session == null)
            return;
        Vector<Rule> tests = new Vector<Rule>();
        for (Rule up = chosenBy.getParent(); up != null; up = up.getParent())
        {
            if (!(up instanceof Assessment))
                continue;
            tests.addElement(up);
            Assessment2 named = session.findAssessment(((Assessment) up).getLeftText());
            if (named != null && ((Assessment) up).getRightText().equalsIgnoreCase("true"))
                tests.addAll(evaluator.evaluate(named));
        }
        for (int i = 0; i < tests.size(); i++)
        {
            if (!(tests.elementAt(i) instanceof Assessment))
                continue;
            Assessment test = (Assessment) tests.elementAt(i);
            CounterMacro counter = session.findCounter(test.getLeftText());
            int held = (test.getLeftTerm() instanceof LengthRestriction) ? ((LengthRestriction) test.getLeftTerm()).suitIndex(player) : -1;
            if (counter == null && held >= 0 && held < 4)
                counter = new CounterMacro(displayNames[held], 0, 13, 0, 0, 1d, "0", 0);
            int value = IntParser.valueOr(test.getRightText(), -1);
            if (counter == null || value < 0)
                continue;
            int min = counter.getMin();
            int max = counter.getMax();
            String op = test.getOperator();
            if (op.equals(">=") || op.equals(">"))
                min = op.equals(">") ? value + 1 : value;
            else if (op.equals("<=") || op.equals("<"))
                max = op.equals("<") ? value - 1 : value;
            else if (op.equals("is") || op.equals("="))
                min = max = value;
            else
                continue;
            String name = counter.getName().toLowerCase();
            int seat = player.getSeatIndex();
            Annotation meant = rules.ownRules.findAnnotation(counter);
            if (meant == null)
            {
                meant = new Annotation(counter, "");
                rules.ownRules.addEntry(meant);
            }
            meant.minValue = Math.max(meant.minValue, min);
            meant.maxValue = Math.min(meant.maxValue, max);
            if (name.indexOf("point") >= 0)
            {
                ViewData range = null;
                for (int j = 0; j < info.pointRanges.size(); j++)
                    if (info.pointRanges.elementAt(j).level == seat)
                        range = info.pointRanges.elementAt(j);
                if (range == null)
                    info.pointRanges.addElement(new ViewData(seat, counter.getName(), min, max));
                else
                {
                    range.minValue = Math.max(range.minValue, min);
                    range.maxValue = Math.min(range.maxValue, max);
                }
            }
            for (int suitIndex = 0; suitIndex < 4; suitIndex++)
            {
                if (name.indexOf(displayNames[suitIndex].toLowerCase()) < 0)
                    continue;
                Inference shown = rules.ownSuitRanges.findInference(suitIndex);
                if (shown == null)
                    shown = rules.ownSuitRanges.createInference(Integer.toString(suitIndex), Inference.suitNames[suitIndex]);
                shown.restrict(min, max);
                // the hand panels draw the length range from the levels
                shown.minLevel = shown.min;
                shown.maxLevel = shown.max;
                PlayEntry length = null;
                for (int j = 0; j < info.suitLengths.size(); j++)
                    if (info.suitLengths.elementAt(j).seat == seat && info.suitLengths.elementAt(j).suit == suitIndex)
                        length = info.suitLengths.elementAt(j);
                if (length == null)
                    info.suitLengths.addElement(new PlayEntry(seat, suitIndex, min, max));
                else
                {
                    length.minValue = length.length = Math.max(length.minValue, min);
                    length.maxValue = Math.min(length.maxValue, max);
                }
            }
        }
    }

    // the call and its comments, as the review window lists them
    public void collectLines(Vector<DisplayItem> lines, boolean withSeat)
    {
        lines.addElement(new DisplayItem((withSeat ? getDescription() + " " + getText() : getText()).trim() + "\n"));
        lines.addAll(comments);
    }

    public void clear()
    {
        comments.removeAllElements();
        tags.removeAllElements();
        evaluator = null;
    }

    // steps: 1 for 1C ... 35 for 7NT, 0 for other calls
    public int getValue()
    {
        return getBidRank() + 1;
    }

    /** Rank of a contract bid from 0 (1C) to 34 (7NT); -1 for other calls. */
    public int getBidRank()
    {
        if (level <= 0) return -1;
        return (level - 1) * 5 + getStrain();
    }
}
