/**
 * BidEntry - one entry the teacher shows or asks about: a rule, an
 * assessment or a counter by name, the answers offered for it with the
 * right one, and its details. Its position is its place in the teacher's
 * list, where a reset puts it back.
 */
public class BidEntry {
  public BidText bid;
  public String[] answers;
  public String[] choices;
  public String[] options;
  public int correctIndex;
  public String details;
  public Object explanation;
  public Object phrase;
  public Question question;
  public RuleSet2 session;
  public int position;
  public boolean isShown;
  public boolean finished;
  public boolean differsFromPrevious;
  private String name;

  public BidEntry(String name, String[] answers, String answer, String details, RuleSet2 session) {
    this.name = name;
    this.answers = answers;
    this.choices = answers;
    this.options = answers;
    this.correctIndex = Math.max(0, StringUtil.indexIn(answer, answers));
    this.details = details;
    this.session = session;
    this.bid = new BidText(name, false);
  }

  // a further answer is offered while the entry is still being taught
  public boolean isAvailable(AuctionState state) {
    return !finished && state.bidEntries.contains(this);
  }

  public String getAnswer() {
    return answers[correctIndex];
  }

  public String describe(BridgePlayer player) {
    return name + " is " + getAnswer();
  }

  public String toString() {
    return name;
  }
}
