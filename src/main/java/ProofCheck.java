/**
 * ProofCheck - what an answer set proves when its tests hold: that the
 * named quantity (the longest suit, a four-card suit...) has a value. A
 * quiz asks about it in a follow-on question.
 */
public class ProofCheck {
  public Assessments node;
  private String name;
  private String result;

  public ProofCheck(Assessments node, String result) {
    this.node = node;
    this.name = node.name();
    this.result = result;
  }

  public String getName() {
    return name;
  }

  // the quantity proved, as the rank words of a suit ("longest suit")
  public String getRankText() {
    return name;
  }

  public String getSuitName() {
    return result;
  }

  public boolean matches(String other) {
    return name.equalsIgnoreCase(other);
  }

  public boolean isApplicable() {
    return node.isAssessed() && node.isActive();
  }

  // the value proved, or "undecided" while the tests do not hold
  public String value() {
    return node.isActive() ? result : "undecided";
  }

  public String details() {
    return name + " is " + result + " when " + node.describe(null);
  }

  // a suggestion for an explanation that does not yet name the value
  public String resultFor(String text) {
    if (text.indexOf(result) > -1)
      return "";
    return name + " is " + result;
  }
}
