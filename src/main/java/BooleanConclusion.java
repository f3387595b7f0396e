/**
 * A terminal rule node that holds one boolean result. Its name and rule text come from the
 * Assessment2 highest up its parent chain, and fall back to "true" or "false" when there is none.
 * Applying it in context records it as the bid path's conclusion and marks both itself and the
 * path as applied.
 */
public class BooleanConclusion  extends Rule implements Explainable, Checkable {
  private boolean value;
  public BooleanConclusion(boolean value) {
    this.value = value;
  }
	public boolean isTerminal() {return true;}
  public void setValue(boolean value) {this.value = value;}
  public void setValueFromText(String value) {
    // Only the exact lowercase string "false" gives false; null, "False", an empty string or any
    // other text sets true.
    if ("false".equals(value)) this.value = false;
    else this.value = true;
  }
  public boolean getValue() {return value;}
  public String valueText() {if (value) return "true"; else return "false";}
  public String describeValue() {return valueText();}
  public String toString() {return prefix+"Conclusion: "+valueText();}
  public String describe() {return "Conclusion: "+valueText();}
  public String getRuleName() {return getName();}
  public String getDisplayName() {return getName();}
  public String getName() {
    String name = valueText();
    Rule parent = getParent();
    while(parent!=null) {
      // Each Assessment2 met on the way up overwrites the name, so the one highest in the chain
      // wins over nearer ones.
      if (parent instanceof Assessment2) name = ((Assessment2)parent).getName();
      parent = parent.getParent();
    }
    return name;
  }
  public String getRuleText() {
    String name = valueText();
    Rule parent = getParent();
    while(parent!=null) {
      if (parent instanceof Assessment2) name = ((Assessment2)parent).getName(value);
      parent = parent.getParent();
    }
    return name;
  }
  public String stripArguments() {
    String text = getRuleText();
    // Drops a trailing argument list, so "Open (2)" becomes "Open". Text that ends in ")" but has
    // no "(" is returned unchanged.
    if (text.endsWith(")")) {
      int index = text.lastIndexOf("(");
      if (index>-1) text = text.substring(0, index).trim();
    }
    return text;
  }
  public String debugLine() {return "  "+getClass().getName()+" "+toString();}
  public String asText() {return valueText();}
  public void applyTo(BridgePlayer self) {}
  public void applyInContext(BridgePlayer self, BidPath path) {
    RuleSet2 ruleset = self.getCurrentSystem();
    // Logging happens only when the logging flag is set and the launcher is not quiet. Recording
    // decides whether the rule is logged as applied or as not applied.
    if (logging && !BridgeGameLauncher.quiet) {
      if (ruleset.isRecording()) ruleset.log.logApplied(self, this);
      else ruleset.log.logNotApplied(self, this);
    }
    // conclusion is set before accept runs, but lastConclusion only after it. The play context is
    // reset only once accept has used it.
    path.conclusion = this;
    accept(ruleset, self.getPlayContext());
    path.lastConclusion = this;
    self.resetPlayContext();
    applied = true;
    path.applied = true;
  }
  public String wrapConclusion(String description) {return description+"<conclusion>"+describeValue()+"</conclusion>";}
  public String getDisplayValue() {return valueText();}
  public String getPlainValue() {return valueText();}

  public String toXml(String indent) {
    return indent+"<conclusion>"+valueText()+"</conclusion>";
  }
}
