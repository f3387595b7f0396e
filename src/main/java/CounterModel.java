/*
 * Keeps a named, ordered list of distinct strings that can be added, removed, renamed in place and
 * moved one step at a time, and writes the list out as XML. Separate enabled and dirty flags
 * follow a fixed rule: enabling also marks the model dirty, markClean clears only dirty, and
 * disable clears both.
 */
import java.util.Vector;

public class CounterModel implements ActivationHandler {
  public String name;
  /**
   * Order matters: toXml writes the items in list order, and moveUp and moveDown change it.
   */
  public Vector<String> selections;
  private boolean enabled;
  private boolean dirty;
  
  public CounterModel() {
    this.name = "not set";
    this.selections = new Vector();
  }

  public CounterModel(String name) {
    this.name = name;
    this.selections = new Vector();
  }
  
  public void setName(String value) {
  	name = value;
  }

  public boolean contains(String value) {
    return selections.contains(value);
  }

  /**
   * A value already present is ignored, so each string appears at most once.
   */
  public void addItem(String value) {
    if (!selections.contains(value)) {
      selections.addElement(value);
    }
  }

  public void moveUp(int position) {
    // the first item cannot move up; removing it first would lose it
    if (position == 0) { return; }
    // A position outside the list throws at elementAt before anything is removed; the exception is
    // ignored, so the list is unchanged.
    try {
      String item = (String)selections.elementAt(position);
      selections.removeElementAt(position);
      selections.insertElementAt(item, position - 1);
    } catch (Exception e) {}
  }
  
  public void moveDown(int position) {
    // the last item cannot move down; removing it first would lose it
    if (position == selections.size() - 1) { return; }
    try {
      String item = (String)selections.elementAt(position);
      selections.removeElementAt(position);
      selections.insertElementAt(item, position + 1);
    } catch (Exception e) {}
  }
  
  public void removeItem(String value) {
    if (selections.contains(value)) {
      selections.remove(value);
    }
  }

  public void enable() {
    enabled = true;
    dirty = true;
  }
  
  public void markClean() {
    dirty = false;
  }

  public void disable() {
    enabled = false;
    dirty = false;
  }
  
  public boolean isEnabled() {
    return enabled;
  }

  public boolean isDirty() {
    return dirty;
  }
  
  /**
   * Only the first match is replaced, and the new item keeps the old item's position. If nothing
   * matches, the list stays as it was.
   */
  public void replaceItem(Assessment2 rule, String oldItem, String newItem) {
    for (int looper = 0; looper < selections.size(); looper++) {
      if (( (String)selections.elementAt(looper)).equals(oldItem)) {
        selections.removeElementAt(looper);
        selections.insertElementAt(newItem, looper);
        break;
      }
    }
  }

  /**
   * Each line ends in CRLF. The name shares the opening tag's line, and each item gets its own
   * line indented two spaces more than indent; with indent "" and one item "x" the second line is
   * "  <selected>x</selected>".
   */
  public String toXml(String indent) {
    String xml = indent + "<counterView>";
    xml += "<name>" + StringEscapes.unescape(name) + "</name>\r\n";
    for (int looper = 0; looper < selections.size(); looper++) {
      xml += indent + "  <selected>" + StringEscapes.unescape((String)selections.elementAt(looper)) + "</selected>\r\n";
    }
    xml += indent + "</counterView>\r\n";
    return(xml);
  }
}
