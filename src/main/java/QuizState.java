import java.util.Vector;

/**
 * QuizState - the state of one question of the teacher's quizzes (also
 * known as Question): what is asked about (bid entries, or an assessment and
 * the value asked for, with its rules as answer sets), the answer picked
 * (selection, response, answer and choice are the same Decision), whether it
 * was right, and the teaching state it is in.
 */
public class QuizState implements TeachConstants {
  // what is asked about and what was asked before
  public Vector<BidEntry> entries = new Vector<BidEntry>();
  public Vector<BidEntry> previousEntries = new Vector<BidEntry>();
  public Vector<Assessments> pendingAssessments = new Vector<Assessments>();
  public Vector<Assessments> previousAssessments = new Vector<Assessments>();
  public int state = STATE_START;
  public int previousState;
  public int boardIndex;

  // the answer picked, and whether it is right
  public Decision selection;
  public Decision response;
  public Decision answer;
  public Decision choice;
  public boolean correct;
  public boolean answeredCorrect;

  // the hand and the call taught
  public BridgePlayer player;
  public String bidText = "";

  // a question about an assessment: its rules as answer sets
  public Assessment2 assessment;
  public String value;
  public Vector<Assessments> items = new Vector<Assessments>();
  public Vector<Assessments> nodes = items;
  public Vector<Assessments> assessments = items;
  public Vector<Assessments> alternatives = new Vector<Assessments>();
  public Vector<Assessments> assessmentSets = new Vector<Assessments>();
  public String[] choices;

  public QuizState() {
  }

  public QuizState(Assessment2 assessment, String value) {
    this.assessment = assessment;
    this.value = value;
  }

  // the user picks a numbered answer (0 for the first)
  public void select(int index) {
    selection = new Decision(index);
    response = selection;
    answer = selection;
    choice = selection;
  }

  // a question answered right is done: its entries are finished
  public void finishQuestion(AuctionState auction) {
    for (int i = 0; i < entries.size(); i++)
      entries.elementAt(i).finished = true;
  }

  public void complete(AuctionState auction) {
    finishQuestion(auction);
  }

  public void finishStep(AuctionState auction) {
    finishQuestion(auction);
  }

  public String describeBidder() {
    if (player == null)
      return "this hand";
    return player.getName() + "'s hand";
  }

  public String getBidText() {
    return bidText;
  }

  // put an entry back in its place among the entries
  public void reset(BidEntry entry, int position) {
    entry.finished = false;
    entry.isShown = false;
    if (entries.contains(entry))
      return;
    int at = 0;
    while (at < entries.size() && entries.elementAt(at).position < position)
      at++;
    entries.insertElementAt(entry, at);
  }

  // the items already in the paragraph the question joins
  public int countItems(Vector<DisplayItem> messages, AuctionState auction) {
    return messages.size();
  }

  public String answerText(String answerValue) {
    return assessment.answerText(answerValue);
  }

  // no rules to ask about: the answer is the assessment itself
  public boolean isTrivial() {
    return items.size() == 0;
  }

  // the value is taken from one other assessment
  public boolean isDerived() {
    return items.size() == 1 && items.elementAt(0).size() == 1 && choices == null;
  }

  public void bind(AuctionState auction) {
    player = auction.player;
    items.clear();
    alternatives.clear();
    assessmentSets.clear();
    choices = null;
    // the conclusion the rules reach for the hand
    BidPath path = new BidPath(player);
    assessment.makeBid(player, path);
    BooleanConclusion reached = path.resultBid;
    for (int i = 0; i < assessment.rules.size(); i++) {
      if (assessment.rules.elementAt(i) instanceof CommentNode)
        continue; // a comment is not an answer
      Rule last = addTests(null, assessment.rules.elementAt(i));
      Assessments set = new Assessments(assessment.getName(), contentOf(last), null);
      addTests(set, assessment.rules.elementAt(i));
      set.setTarget(targetOf(last, set));
      // a rule ending in a conclusion holds when the rules reach that conclusion
      if (last instanceof BooleanConclusion)
        set.setTrue(last == reached);
      else
        set.applyTo(player);
      items.addElement(set);
      if (set.isFinal())
        alternatives.addElement(set);
      if (set.target() instanceof Decision)
        choices = new String[] {"yes", "no"};
    }

    // the hand quiz offers the assessment, right when it holds for the hand
    boolean holds = assessment.isBidMade() == !"false".equalsIgnoreCase(value);
    Assessments offered = new Assessments(assessment.getName(), assessment, new Decision(holds ? 0 : 1));
    offered.addElement(new Assessments.Answer(assessment, true));
    offered.setTrue(holds);
    assessmentSets.addElement(offered);
  }

  public void applyState(AuctionState auction) {
    bind(auction);
  }

  // the tests along a rule's chain of If rules (into the set, when given);
  // returns the rule the chain ends in
  private Rule addTests(Assessments set, Rule rule) {
    while (rule instanceof Assessment) {
      Assessment test = (Assessment) rule;
      if (set != null && test.getRule() != null)
        set.addElement(new Assessments.Entry(test.getRule(), test.getRightText()));
      if (test.rules.size() == 0)
        break;
      rule = test.rules.lastElement();
    }
    return rule;
  }

  private Object contentOf(Rule last) {
    if (last instanceof BidItem)
      return new BidText(((BidItem) last).getBidText(), false);
    return last;
  }

  // a conclusion decides yes or no; any other rule proves what it sets
  private Object targetOf(Rule last, Assessments set) {
    if (last instanceof BooleanConclusion)
      return new Decision(((BooleanConclusion) last).getValue() ? 0 : 1);
    return new ProofCheck(set, last.describe());
  }
}
