/*
 * Carries one editor or rule-tree action: an origin and action code plus whichever target it
 * concerns, which may be an editor, ruleset, shown group, rule group, assessment, counter or rule,
 * and an optional note. It also holds ten string lists and a set of counters for results. Each
 * constructor sets only the fields its arguments name and leaves the rest null or zero through the
 * two-argument constructor. updateCounts derives the counts from the lists. Both comparison
 * methods treat targets left unset on the receiver as wildcards.
 */
import java.util.Vector;

public class RuleAction implements ActivationHandler, DebugConstants {
  /**
   * Group code that toString turns into a name through HelpWindow.getGroupName.
   */
  public int origin;
  /**
   * Topic code that toString names through HelpWindow.getTopicName. It is the only field that both
   * comparisons always require to match.
   */
  public int action;
  public EditorFrame editor;
  public RuleSet2 ruleset;
  public SelectableItem3 showGroup;
  public RuleGroup ruleGroup;
  public Assessment2 macroGroup;
  public CounterMacro countGroup;
  public Rule rule;
  public String note;
  public boolean ready;
  public int baseCount;
  public int extraCount;
  public int totalCount;
  public Vector<String> messages;
  public Vector<String> warnings;
  public Vector<String> notes;
  public Vector<String> hints;
  public Vector<String> errors;
  public Vector<String> details;
  public Vector<String> children;
  public Vector<String> macros;
  public Vector<String> rules;
  public Vector<String> groups;
  public int childCount;
  public int macroCount;
  public int ruleCount;
  public int groupCount;
  /**
   * Kept current only by updateCounts.
   */
  public int totalChildren; // childCount + ruleCount + groupCount
  public int shownCount;
  public int hiddenCount;
  public int fixedCount;
  public int passedCount;
  public int failedCount;
  /**
   * Every other constructor chains here first. So all ten string lists exist and start empty, and
   * every counter is zero, before any extra field is set.
   */
  public RuleAction(int origin, int action) {
    this.origin = origin;
    this.action = action;
    this.editor = null;
    this.ruleset = null;
    this.showGroup = null;
    this.ruleGroup = null;
    this.macroGroup = null;
    this.countGroup = null;
    this.rule = null;
    this.note = null;
    ready = false;
    baseCount = 0;
    extraCount = 0;
    totalCount = 0;
    messages = new Vector<String>();
    warnings = new Vector<String>();
    notes = new Vector<String>();
    hints = new Vector<String>();
    errors = new Vector<String>();
    details = new Vector<String>();
    children = new Vector<String>();
    macros = new Vector<String>();
    rules = new Vector<String>();
    groups = new Vector<String>();
    childCount = 0;
    macroCount = 0;
    ruleCount = 0;
    groupCount = 0;
    totalChildren = 0;
    shownCount = 0;
    hiddenCount = 0;
    fixedCount = 0;
    passedCount = 0;
    failedCount = 0;
  }
  public RuleAction(int origin, int action, String note) {
    this(origin, action);
    this.note = note;
  }
  public RuleAction(int origin, int action, EditorFrame editor, RuleSet2 ruleset) {
    this(origin, action);
    this.editor = editor;
    this.ruleset = ruleset;
  }
  public RuleAction(int origin, int action, RuleGroup ruleGroup) {
    this(origin, action);
    this.ruleGroup = ruleGroup;
  }
  public RuleAction(int origin, int action, RuleGroup ruleGroup, EditorFrame editor, RuleSet2 ruleset, String note) {
    this(origin, action);
    this.ruleGroup = ruleGroup;
    this.editor = editor;
    this.ruleset = ruleset;
    this.note = note;
  }
  public RuleAction(int origin, int action, Assessment2 macroGroup, EditorFrame editor, RuleSet2 ruleset, String note) {
    this(origin, action);
    this.macroGroup = macroGroup;
    this.editor = editor;
    this.ruleset = ruleset;
    this.note = note;
  }
  public RuleAction(int origin, int action, CounterMacro countGroup, EditorFrame editor, RuleSet2 ruleset, String note) {
    this(origin, action);
    this.countGroup = countGroup;
    this.editor = editor;
    this.ruleset = ruleset;
    this.note = note;
  }
  public RuleAction(int origin, int action, RuleGroup ruleGroup, String note) {
    this(origin, action);
    this.ruleGroup = ruleGroup;
    this.note = note;
  }
  /** An action on a node: a main group, a counter or an assessment. */
  public RuleAction(int origin, int action, BidNode node) {
    this(origin, action);
    // The checks run in this order, so a node of more than one of these types is stored only under
    // the first match. A node of none of them leaves all three fields null.
    if (node instanceof RuleGroup) this.ruleGroup = (RuleGroup) node;
    else if (node instanceof CounterMacro) this.countGroup = (CounterMacro) node;
    else if (node instanceof Assessment2) this.macroGroup = (Assessment2) node;
  }
  /** A rule's action shown under a label (a play). */
  public String label;
  /**
   * selectable and selectedRule are set only by the SelectableItem3 constructor, where they mirror
   * showGroup and rule.
   */
  public SelectableItem3 selectable;
  public Rule selectedRule;

  public RuleAction(Rule rule, String label) {
    // Origin and action are both 0 for a labelled rule action.
    this(0, 0);
    this.rule = rule;
    this.label = label;
  }
  public RuleAction(int origin, int action, SelectableItem3 showGroup, Rule rule) {
    this(origin, action);
    this.showGroup = showGroup;
    this.rule = rule;
    this.selectable = showGroup;
    this.selectedRule = rule;
  }
  public RuleAction(int origin, int action, Assessment2 macroGroup) {
    this(origin, action);
    this.macroGroup = macroGroup;
  }
  public RuleAction(int origin, int action, Assessment2 macroGroup, String note) {
    this(origin, action);
    this.macroGroup = macroGroup;
    this.note = note;
  }
  public RuleAction(int origin, int action, CounterMacro countGroup) {
    this(origin, action);
    this.countGroup = countGroup;
  }
  public RuleAction(int origin, int action, EditorFrame editor, RuleSet2 ruleset, String note) {
    this(origin, action);
    this.editor = editor;
    this.ruleset = ruleset;
    this.note = note;
  }
  public void updateCounts() {
    // Example: baseCount 3 and extraCount 2 give totalCount 5. With 2 children, 1 macro, 4 rules
    // and 1 group, totalChildren is 7 because macros are left out.
    totalCount = baseCount + extraCount;
    childCount = children.size();
    macroCount = macros.size();
    ruleCount = rules.size();
    groupCount = groups.size();
    totalChildren = childCount + ruleCount + groupCount;
  }
  /**
   * Clears only the six message lists. The children, macros, rules and groups lists and all counts
   * keep their values.
   */
  public void clearMessages() {
    messages.clear();
    warnings.clear();
    notes.clear();
    hints.clear();
    errors.clear();
    details.clear();
  }
  public boolean equals(RuleAction ruleAction) {
    // A target left null on this action matches anything in the other, so the test is one-sided.
    // If only the other action has a ruleGroup, a.equals(b) is true but b.equals(a) is false.
    // Targets compare by identity and notes compare ignoring case.
    if (action != ruleAction.action) return false;
    if (editor != null && editor != ruleAction.editor) return false;
    if (ruleset != null && ruleset != ruleAction.ruleset) return false;
    if (showGroup != null && showGroup != ruleAction.showGroup) return false;
    if (ruleGroup != null && ruleGroup != ruleAction.ruleGroup) return false;
    if (macroGroup != null && macroGroup != ruleAction.macroGroup) return false;
    if (countGroup != null && countGroup != ruleAction.countGroup) return false;
    if (rule != null && rule != ruleAction.rule) return false;
    if (note != null && !note.equalsIgnoreCase(ruleAction.note)) return false;
    return true;
  }
  public boolean sameIgnoringQuit(RuleAction ruleAction) {
    // Runs the same identity checks as equals first. So a Quit note excuses only a differing note,
    // never a differing target or action.
    if (action != ruleAction.action) return false;
    if (editor != null && editor != ruleAction.editor) return false;
    if (ruleset != null && ruleset != ruleAction.ruleset) return false;
    if (showGroup != null && showGroup != ruleAction.showGroup) return false;
    if (ruleGroup != null && ruleGroup != ruleAction.ruleGroup) return false;
    if (macroGroup != null && macroGroup != ruleAction.macroGroup) return false;
    if (countGroup != null && countGroup != ruleAction.countGroup) return false;
    if (rule != null && rule != ruleAction.rule) return false;
    if (ruleAction.note == "Quit") return true; // a "Quit" note matches any note
    if (note != null && !note.equalsIgnoreCase(ruleAction.note)) return false;
    return true;
  }
  public String toString() {
    // Names the origin and action, then lists only the targets that are set. The note appears
    // under the label tmp.
    String msg = "origin = "+HelpWindow.getGroupName(origin);
    msg += ", action = "+HelpWindow.getTopicName(action);
    if (editor!=null) msg += ", editor = "+editor.getRulesetName()+" ("+editor.getSessionType()+")";
    if (ruleset!=null) msg += ", ruleset = "+ruleset.getRulesetName();
    if (showGroup!=null) msg += ", showgroup = "+showGroup.getClass().getName();
    if (ruleGroup!=null) msg += ", rulegroup = "+ruleGroup.getClass().getName()+" "+ruleGroup.getDisplayName();
    if (macroGroup!=null) msg += ", macrogrup = "+macroGroup.getClass().getName()+" "+macroGroup.getDisplayName();
    if (countGroup!=null) msg += ", countgrup = "+countGroup.getClass().getName()+" "+countGroup.getDisplayName();
    if (rule!=null) msg += ", rule = "+rule.getClass().getName()+" "+rule.getDisplayName();
    if (note!=null) msg += ", tmp = "+note;
    return msg;
  }

  public String getLabel() {
    return label;
  }
}
