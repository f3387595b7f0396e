import java.util.Vector;

/**
 * Assessments - one answer set of a quiz: the tests of one rule (tests of
 * other assessments, or the answers offered), what the rule reaches (a
 * Decision, a ProofCheck, a BidText call or a comment), and whether the
 * tests hold for the hand being taught.
 */
public class Assessments {
  /** An element of the set: an assessment test or an offered answer. */
  public interface Test {
    boolean isAssessment();
    boolean isOptional();
  }

  /** A test of another assessment, with the value it asks for. */
  public static class Entry extends AssessmentEntry implements Test {
    public Entry(AssessmentRule rule, String args) {
      super(rule, args);
    }

    public boolean isOptional() {
      return rule.isOptional();
    }

    public String describe() {
      return "false".equalsIgnoreCase(getArgs()) ? "not " + super.describe() : super.describe();
    }

    // the test holds when the assessment reaches the value asked for
    public boolean holds(BridgePlayer player) {
      rule.applyTo(player);
      return rule.isSatisfied() != getArgs().equalsIgnoreCase("false");
    }
  }

  /** An answer offered in a hand quiz: an assessment and whether it holds. */
  public static class Answer extends Assessment3 implements Test {
    public Answer(Assessment2 assessment, boolean value) {
      super(assessment, value);
    }

    public boolean isAssessment() {
      return true;
    }

    public boolean isOptional() {
      return false;
    }
  }

  private Vector<Test> tests = new Vector<Test>();
  private Object content;
  private Object target;
  private String name;
  private boolean holds;
  private boolean evaluated;
  private boolean hidden;

  public int weight;
  public int cursor;

  public Assessments(String name, Object content, Object target) {
    this.name = name;
    this.content = content;
    this.target = target;
  }

  public void setTarget(Object target) {
    this.target = target;
  }

  public void addElement(Test test) {
    tests.addElement(test);
  }

  public int size() {
    return tests.size();
  }

  public Test elementAt(int index) {
    return tests.elementAt(index);
  }

  public String name() {
    return name;
  }

  // whether the tests hold is given when the set is built from known answers
  public void setTrue(boolean holds) {
    this.holds = holds;
    evaluated = true;
  }

  // run the tests for a player: the set holds when every test holds
  public void applyTo(BridgePlayer player) {
    holds = true;
    for (int i = 0; i < tests.size(); i++)
      if (tests.elementAt(i) instanceof Entry && !((Entry) tests.elementAt(i)).holds(player))
        holds = false;
    evaluated = true;
  }

  public boolean isTrue() {
    return holds;
  }

  public boolean isCorrect() {
    return isTrue();
  }

  public boolean isActive() {
    return holds;
  }

  public boolean isAssessed() {
    return evaluated;
  }

  // the rules reached this set: it was tested and it holds
  public boolean isSelected() {
    return evaluated && holds;
  }

  public boolean isAnswered() {
    return isSelected();
  }

  public boolean isSingle() {
    return tests.size() <= 1;
  }

  public boolean isContainer() {
    return tests.size() > 0;
  }

  public boolean hasFlag() {
    for (int i = 0; i < tests.size(); i++)
      if (tests.elementAt(i).isAssessment())
        return true;
    return false;
  }

  public boolean isHidden() {
    return hidden;
  }

  public Object content() {
    return content;
  }

  public BidText getText() {
    return (content instanceof BidText) ? (BidText) content : null;
  }

  public BidText getBid() {
    return getText();
  }

  public boolean isBidding() {
    return content instanceof BidText;
  }

  public boolean isComment() {
    return content instanceof CommentRule;
  }

  public Object target() {
    return target;
  }

  public Object getCheck() {
    return target;
  }

  public boolean isProof() {
    return target instanceof ProofCheck;
  }

  public boolean isFinal() {
    return isProof();
  }

  public boolean isLongSuit() {
    return isProof() && ((ProofCheck) target).getRankText().indexOf("long") > -1;
  }

  public boolean isFourCardSuit() {
    if (!isProof())
      return false;
    String rank = ((ProofCheck) target).getRankText();
    return rank.indexOf("4") > -1 || rank.indexOf("four") > -1;
  }

  // the terms the tests are made of
  public void collect(Vector<AbstractTerm> terms) {
    for (int i = 0; i < tests.size(); i++)
      if (tests.elementAt(i) instanceof Entry)
        terms.addElement(((Entry) tests.elementAt(i)).rule);
  }

  // the tests as words: "a and b"
  public String describe(BridgePlayer player) {
    String text = "";
    for (int i = 0; i < tests.size(); i++) {
      Test test = tests.elementAt(i);
      String part = (test instanceof Assessment3) ? ((Assessment3) test).getDescription() : ((Rule) test).describe();
      if (i > 0)
        text += (i == tests.size() - 1) ? " and " : ", ";
      text += part;
    }
    if (text.length() == 0)
      text = name;
    return text;
  }

  // add this set's tests to the lines, numbered when one of several
  public void appendDescription(Vector<DisplayItem> lines, int count, int index, String conjunction, AuctionState state, boolean first) {
    String text = " " + conjunction + " " + describe(state.player) + ".";
    if (count > 1)
      text = "\n" + index + "." + text;
    else if (!first)
      text = "\n" + StringUtil2.capitalize(conjunction) + " " + describe(state.player) + ".";
    lines.addElement(new DisplayItem(text));
  }

  // the set calls the suit by the alias given, or by its actual name
  public boolean matches(String suitAlias, String actualName) {
    BidText bid = getText();
    if (bid == null)
      return false;
    return bid.getAlias().equalsIgnoreCase(suitAlias) || bid.getType().equalsIgnoreCase(actualName);
  }

  public boolean sameAs(Assessments other) {
    return getText() != null && other.getText() != null
        && getText().toString().equalsIgnoreCase(other.getText().toString())
        && describe(null).equals(other.describe(null));
  }

  public String toString() {
    return name;
  }
}
