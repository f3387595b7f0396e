/**
 * Rule entry whose toString shows the text after a "macro" prefix and padding.
 */
public class MacroEntry extends RuleEntry {

  public MacroEntry(Rule subject, String predicate) {
    super(subject, predicate);
  } // constructor

  @Override
  public String toString() {
    return "macro      " + text;
  } // toString

} // class MacroEntry
