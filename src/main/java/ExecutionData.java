import java.util.Vector;

//data about state of production rule execution
public class ExecutionData implements Explainable {
  private BridgePlayer player;
  /**
   * Rules gathered since the last processRules, discardRules or clear; each of those empties it.
   */
  public Vector<Rule> rulePath;
  public AssessmentEvaluator scorer;
  public boolean flagged;
  public boolean tracing = false;
  public PlayedCard pendingBid;

  /**
   * The list must exist before clear() empties it.
   */
  public ExecutionData(BridgePlayer player) {
    this.player = player;
    rulePath = new Vector<Rule>();
    clear();
  }  // end public ExecutionData(BridgePlayer player)

  public void addRule(Rule rule) {
    rulePath.addElement(rule);
  }  // end public void addRule(Rule rule)

  public void processRules() {
    // An empty path is never passed to the scorer, but the path is cleared either way.
    if (rulePath.size() > 0)
      scorer.processRules(rulePath, flagged);
    rulePath.clear();
  }  // end public void processRules()

  /**
   * Unlike clear, this also drops pendingBid.
   */
  public void reset() {
    clear();
    pendingBid = null;
  }  // end public void reset()

  public void discardRules() {
    rulePath.clear();
  }  // end public void discardRules()

  public void clear() {
    // A fresh evaluator replaces the old one and flagged returns to true, so no earlier scoring
    // carries over.
    scorer = new AssessmentEvaluator(player);
    flagged = true;
    rulePath.clear();
  }  // end public void clear()

  public void scoreHand() {
    scorer.scoreHand();
  }  // end public void scoreHand()

  public void scoreDeal() {
    scorer.scoreDeal();
  }  // end public void scoreDeal()

  public void finishRules() {
    scorer.finishRules();
  }  // end public void finishRules()

  public void resetScoring() {
    scorer.resetScoring();
  }  // end public void resetScoring()

  public void printRulePath() {
    System.out.println("");
    System.out.println("  bbexecdata showRulePath size = " + rulePath.size());
    for (int i=0; i < rulePath.size(); i++)
      System.out.println("    " + rulePath.elementAt(i).getClass().getName() +
                         " " + rulePath.elementAt(i).describe());
  }  // end public void printRulePath()

  public void printSummary() {
    System.out.println("bbexecdata ==== Start ==== bbexecdata");
    System.out.println("  player = " + player + " execdata = " + StringUtil2.hashCode(this));
    System.out.println("  rulePath.size() = " + rulePath.size());
    System.out.println("bbexecdata ====  End  ==== bbexecdata");
  }  // end public void printSummary()
}  // end public class ExecutionData implements Explainable
