/*
 * Wraps one Rule as a RuleSet child so that it can sit in the rule-set tree. Its name and text
 * come straight from the wrapped rule, and equality means wrapping that same rule. Almost every
 * tree query returns a fixed default: false, an empty string, null or -1, while acceptsAll returns
 * true. Only getStatus, describeInto and printSelfDetailed depend on the wrapped rule or on mode.
 */
import java.util.Vector;

public class RuleAdapter extends RuleSet implements Describable3, Describable {
  /** the Rule this RuleAdapter is wrapping */
  public Rule rule;
  public boolean isShown;
  public RuleAdapter(RuleSet parent, Rule rule) {
    super(parent);
    this.rule = rule;
    isShown = false;
  }
  public Assessments getNode() {return (Assessments)node;}
  public String getRuleName() {return rule.getRuleName();}
  public String getRuleText() {return rule.getRuleText();}
  public String debugString() {return "???? "+rule.code+" "+rule.getRuleName();}
  public String getTextFor(BridgePlayer player, int mode) {return rule.getRuleText();}
  /**
   * Two adapters are equal exactly when they wrap the same Rule object. isShown and the parent
   * play no part.
   */
  public boolean equals(RuleAdapter other) {
    if (rule == other.rule) return true;
    return false;
  }
  public boolean equals(RuleAction2 rule) {
    if (this.rule == rule.rule) return true;
    return false;
  }
  public boolean contains(Assessments find) {return false;}
  public boolean contains(AbstractTerm find) {return false;}
  public boolean containsTerm(AbstractTerm find) {return false;}
  public boolean matchesName(String find) {return false;}
  public boolean isLeaf() {return false;}
  public boolean isAssessment() {return false;}
  public boolean isOptional() {return false;}
  public boolean isCounter() {return false;}
  public boolean isGroup() {return false;}
  public boolean isCounted() {return false;}
  public boolean isMacro() {return false;}
  public boolean isHidden() {return false;}
  public boolean isFixed() {return false;}
  public boolean acceptsAll(AuctionBid bid) {return true;}
  public boolean isRequired() {return false;}
  public boolean isPassed() {return false;}
  public boolean isFailed() {return false;}
  public boolean isComplete() {return false;}
  public boolean hasHint(String bid) {return false;}
  public boolean hasHint(AuctionBid action, String bid, String explanation) {return false;}
  public String getHint(String bid) {return "";}
  public String getNote(String bid) {return "";}
  public String getDetail(String bid) {return "";}
  public boolean isWarning() {return false;}
  public boolean isError() {return false;}
  public boolean isNote() {return false;}
  public boolean isMessage() {return false;}
  /**
   * Returns -1 for any other rule. For this rule, mode -1 gives 8, and mode 1 gives 4 under a
   * specific policy and 0 otherwise. Any other mode gives 1; for example, mode 0 returns 1
   * whatever specificPolicy is.
   */
  public int getStatus(Rule find, boolean specificPolicy) {
    if (rule != find) return -1;
    if (mode == -1) return 8;
    if (mode == 1) {
      if (specificPolicy) return 4;
      return 0;
    }
    return 1;
  }
  public Assessments getAssessments() {return null;}
  public int findIndex(BidAnalysis bid) {return -1;}
  public void applyBid(BidAnalysis bid, int index) {}
  public void collectMessages(Vector<String> v) {}
  public void collectTexts(Vector<String> messages, Vector<String> warnings, boolean complete, boolean active) {}
  public void collectNotes(Vector<String> notes, Vector<String> hints) {}
  public boolean hasNotes(Vector<String> notes) {return false;}

  public Assessment resolve(Context parent) {
    return null;
  }

  public void describeInto(String fixed, boolean complete, RuleSet2 ruleset, Player self, Vector<DisplayItem> v) {
    // Adds two entries on each call: a numeric DisplayItem, then the rule's name, type and value
    // joined by spaces.
    v.addElement(new DisplayItem(128*80, 0));
    v.addElement(new DisplayItem(rule.getRuleName()+" "+getRuleType()+" "+getRuleValue()));
  }
  public void printSelf() {printSelfDetailed(false);}
  public void printSelfDetailed(boolean same) {
    // messageCount is raised only while the line is printed and lowered afterwards, so its value
    // is unchanged when the method returns.
    BridgeGameLauncher.messageCount++;
    System.out.println(StringUtil2.indent()+"bbxrule      "+rule.code+" "+rule.getRuleName()+" "+getRuleType()+" "+getRuleValue()+" xTeach = "+isTeachMode());
    BridgeGameLauncher.messageCount--;
  }
}
