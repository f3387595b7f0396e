import java.util.Vector;

/**
 * AuctionState - the teacher's page for one seat's call: the seat and its
 * rules, the call they chose, the decisions (bid entries) their tests made on
 * the way, the panes of the teaching window and the lines shown in them.
 * The quiz builders write their questions and explanations into the same
 * lines.
 */
public class AuctionState implements TeachConstants {
  // the seat taught, its rules and the call they chose
  public BridgePlayer player;
  public BridgePlayer bidder;
  public BridgePlayer sessionOptions;
  public RuleGroup group;
  public RuleSet2 session;
  public RuleSet2 ruleset;
  public AuctionState options;
  public BidText bidding;
  public QuizState tree = new QuizState();

  // the decisions the rules made; removed ones can be reset to their place
  public Vector<BidEntry> bids = tree.entries;
  public Vector<BidEntry> bidEntries = bids;
  private Vector<BidEntry> allEntries = new Vector<BidEntry>();

  // the panes of the teaching window
  public BoardView auctionPane, partnerPane, handPane, auctionView, handView, detailView;

  // the auction, partner's bids and the hand (top panes)
  public Vector<DisplayItem> auctionItems = new Vector<DisplayItem>();
  public Vector<DisplayItem> partnerItems = new Vector<DisplayItem>();
  public Vector<DisplayItem> handItems = new Vector<DisplayItem>();
  // the call, the decisions, the explanation, and the two popups' lines
  public Vector<DisplayItem> auctionLines = new Vector<DisplayItem>();
  public Vector<DisplayItem> handLines = new Vector<DisplayItem>();
  public Vector<DisplayItem> detailLines = new Vector<DisplayItem>();
  public Vector<DisplayItem> detailItems = new Vector<DisplayItem>();
  public Vector<DisplayItem> commentItems = new Vector<DisplayItem>();
  // the quiz builders' names for the explanation and its further details
  public Vector<DisplayItem> output = detailLines;
  public Vector<DisplayItem> lines = detailLines;
  public Vector<DisplayItem> messages = detailLines;
  public Vector<DisplayItem> items = detailLines;
  public Vector<DisplayItem> infoItems = detailLines;
  public Vector<DisplayItem> extraLines = detailItems;
  public Vector<DisplayItem> notes = detailItems;
  public Vector<DisplayItem> displayOptions = detailItems;

  public boolean teacherLinkPending;

  public AuctionState(BridgePlayer player, RuleGroup group) {
    this.player = player;
    bidder = player;
    sessionOptions = player;
    this.group = group;
    session = player.getCurrentSystem();
    ruleset = session;
    options = this;
  }

  // find the call the rules chose and the decisions they made on the way
  public void initialize() {
    BidPath path = player.getScoreSheet();
    Bid2 call = (path.playedBid != null) ? path.playedBid : path.defaultBid;
    tree.player = player;
    if (call != null) {
      bidding = new BidText(call.getText(), call.isForced);
      tree.bidText = call.getText();
      commentItems.addAll(call.getComments());
    }
    // the groups the rules tried, in order, to the one that chose the call
    for (int i = 0; i < session.evaluations.size(); i++)
      addDecisions((RuleGroup) session.evaluations.elementAt(i));
  }

  // every test the rules ran, in the order they ran, through the tests that held
  private void addDecisions(Context node) {
    for (int i = 0; i < node.rules.size(); i++) {
      Rule rule = node.rules.elementAt(i);
      if (!rule.executed)
        continue;
      if (rule instanceof Assessment) {
        Assessment test = (Assessment) rule;
        boolean holds = test.holds(player);
        BidEntry entry = new BidEntry(test.getLeftText() + " " + test.getOperator() + " " + test.getRightText(),
            new String[] {"true", "false"}, holds ? "true" : "false", test.getDisplayText(), session);
        entry.position = allEntries.size();
        allEntries.addElement(entry);
        bids.addElement(entry);
        if (holds)
          addDecisions(test);
      } else if (rule instanceof Context)
        addDecisions((Context) rule);
    }
  }

  public BidEntry findBidEntry(String name) {
    for (int i = 0; i < bids.size(); i++)
      if (bids.elementAt(i).toString().equalsIgnoreCase(name))
        return bids.elementAt(i);
    return null;
  }

  // the seat the quiz questions are about
  public BridgePlayer getDeclarer() {
    return player;
  }

  // a click on a decision shows or hides it with the call; then rebuild the lines
  public void refresh(LinkAction activateAction) {
    if (activateAction != null && activateAction.node != null && activateAction.actionType <= 3)
      activateAction.node.isShown = !activateAction.node.isShown;
    teacherLinkPending = true;

    BiddingText.describeBid(tree, this, auctionLines);

    // the decisions, each with a link to show it and one to remove it
    handLines.addElement(new DisplayItem(10240, 0));
    handLines.addElement(new DisplayItem(StringUtil2.capitalize(player.getPossessive()) + " rules decided:\n"));
    handLines.addElement(new DisplayItem(10240, 2));
    if (bids.size() == 0)
      handLines.addElement(new DisplayItem("(no tests were needed)\n"));
    for (int i = 0; i < bids.size(); i++) {
      BidEntry entry = bids.elementAt(i);
      handLines.addElement(new DisplayItem((i + 1) + ". " + entry.describe(player), new LinkAction(1, i, entry)));
      handLines.addElement(new DisplayItem("  "));
      handLines.addElement(new DisplayItem("remove", new LinkAction(5, i, entry)));
      handLines.addElement(new DisplayItem("\n"));
    }
    for (int i = 0; i < allEntries.size(); i++) {
      BidEntry entry = allEntries.elementAt(i);
      if (!bids.contains(entry)) {
        handLines.addElement(new DisplayItem("reset " + entry, new LinkAction(4, i, entry)));
        handLines.addElement(new DisplayItem("\n"));
      }
    }

    // the explanation: the call and the decisions shown, with their rules
    detailLines.addElement(new DisplayItem(10240, 0));
    if (bidding == null)
      detailLines.addElement(new DisplayItem(StringUtil2.capitalize(player.getPossessive()) + " rules have not chosen a call."));
    else
      detailLines.addElement(new DisplayItem(StringUtil2.capitalize(player.getPossessive()) + " rules chose " + bidding + "."));
    for (int i = 0; i < bids.size(); i++) {
      BidEntry entry = bids.elementAt(i);
      if (entry.isShown)
        detailLines.addElement(new DisplayItem("\n" + StringUtil2.capitalize(entry.describe(player)) + ": " + entry.details.trim()));
      detailItems.addElement(new DisplayItem((i + 1) + ". " + entry.details.trim() + "\n"));
    }
    if (commentItems.size() > 0)
      BiddingText.addShowCommentsLink(this, detailLines);
  }

  // take a decision out of the list; a reset puts it back in its place
  public void removeItem(LinkAction currentAction) {
    bids.removeElement(currentAction.node);
  }
}
