/*
 * Stands in for a suit that may not be known yet, and can be linked to a base suit. With no base,
 * baseName is "undecided" and it behaves like an ordinary Inference. Once linked, descriptions
 * gain an "X is base" prefix, suit names and indexes follow the base's root, and length limits set
 * here are also passed to the base. A group of predicates tests for set length patterns, where
 * Integer.MAX_VALUE as maxLength means no upper bound. Debug printing raises the shared message
 * counter while it writes.
 */
import java.util.Vector;

public class ProxySuit extends Inference implements Describable {
  /**
   * "undecided" while no base suit is linked; otherwise the base's name.
   */
  public String baseName;
  public Inference baseSuit;

  public ProxySuit(String name) {
    super(name, name);
    this.baseName = "undecided";
    this.baseSuit = null;
  }

  public ProxySuit(String name, String baseName, Inference baseSuit) {
    super(name, name);
    this.baseName = baseName;
    this.baseSuit = baseSuit;
  }

  /**
   * Copies key, name, both length limits, quality and strength from source and links the given
   * base. baseName comes from that base's name.
   */
  public ProxySuit(ProxySuit source, Inference baseSuit) {
    super(source.key, source.name);
    minLength = source.minLength;
    maxLength = source.maxLength;
    quality = source.quality;
    strength = source.strength;
    if (baseSuit == null) {
      baseName = "undecided";
    } else {
      baseName = baseSuit.name;
    }
    this.baseSuit = baseSuit;
  }

  @Override
  public String toString() {
    // Linked form reads "name / base", with the base's own toString.
    if (baseSuit == null) {
      return super.toString();
    } else {
      return name + " / " + baseSuit.toString();
    }
  }

  /**
   * Matches class name, baseName, whether a base is present and the bases' names. Lengths, quality
   * and strength are not compared.
   */
  public boolean equals(ProxySuit other) {
    if (this.getClass().getName() != other.getClass().getName()) { return false; }
    if (!baseName.equals(other.baseName)) { return false; }
    if (baseSuit == null &&
        other.baseSuit != null) { return false; }
    if (baseSuit != null &&
        other.baseSuit == null) { return false; }
    if (baseSuit != null &&
        other.baseSuit != null &&
        !baseSuit.name.equals(other.baseSuit.name)) {
      return false;
    }
    return true;
  }

  public boolean isMinimumThree() {
    // Unlike the other predicates, this one ignores whether a base is linked.
    if (minLength != 3) { return false; }
    if (maxLength != Integer.MAX_VALUE) { return false; }
    return true;
  }

  public boolean isUndecidedMinimumThree() {
    // The Undecided predicates require no linked base name and an exact minimum; the Minimum ones
    // also require no upper bound.
    if (baseName != "undecided") { return false; }
    if (minLength != 3) { return false; }
    if (maxLength != Integer.MAX_VALUE) { return false; }
    return true;
  }

  public boolean isUndecidedRangeZeroToThree() {
    // The range predicates need a finite maximum. For example, min 0 and max 3 pass, but min 0
    // with no maximum fails.
    if (baseName != "undecided") { return false; }
    if (maxLength == Integer.MAX_VALUE) { return false; }
    if (minLength != 0) { return false; }
    if (maxLength != 3) { return false; }
    return true;
  }

  public boolean isUndecidedMinimumFour() {
    if (baseName != "undecided") { return false; }
    if (minLength != 4) { return false; }
    if (maxLength != Integer.MAX_VALUE) { return false; }
    return true;
  }

  public boolean isUndecidedRangeZeroToFour() {
    if (baseName != "undecided") { return false; }
    if (maxLength == Integer.MAX_VALUE) { return false; }
    if (minLength != 0) { return false; }
    if (maxLength != 4) { return false; }
    return true;
  }

  public boolean isUndecidedMinimumFive() {
    if (baseName != "undecided") { return false; }
    if (minLength != 5) { return false; }
    if (maxLength != Integer.MAX_VALUE) { return false; }
    return true;
  }

  public boolean isUndecidedMinimumSix() {
    if (baseName != "undecided") { return false; }
    if (minLength != 6) { return false; }
    if (maxLength != Integer.MAX_VALUE) { return false; }
    return true;
  }

  public boolean isDecidedMinimumFour() {
    // The Decided predicates need a linked base name. RangeFourToThirteen needs maxLength exactly
    // 13 rather than unbounded.
    if (baseName == "undecided") { return false; }
    if (minLength != 4) { return false; }
    if (maxLength != Integer.MAX_VALUE) { return false; }
    return true;
  }

  public boolean isDecidedRangeFourToThirteen() {
    if (baseName == "undecided") { return false; }
    if (minLength != 4) { return false; }
    if (maxLength != 13) { return false; }
    return true;
  }

  public boolean isDecidedMinimumFive() {
    if (baseName == "undecided") { return false; }
    if (minLength != 5) { return false; }
    if (maxLength != Integer.MAX_VALUE) { return false; }
    return true;
	}

  public boolean isDecidedRangeFiveToThirteen() {
    if (baseName == "undecided") { return false; }
    if (minLength != 5) { return false; }
    if (maxLength != 13) { return false; }
    return true;
	}

  public boolean isDecidedAtLeastFive() {
    if (baseName == "undecided") { return false; }
    // "At least" accepts any minimum of 5 or more. A decided suit with min 6 and no maximum passes
    // here, but fails isDecidedMinimumFive.
    if (minLength < 5) { return false; }
    if (maxLength != Integer.MAX_VALUE) { return false; }
    return true;
  }

  public boolean isDecidedAtLeastFiveToThirteen() {
    if (baseName == "undecided") { return false; }
    if (minLength < 5) { return false; }
    if (maxLength != 13) { return false; }
    return true;
  }

  @Override
  public String getLongDescription() {
    return appendBaseText(super.getLongDescription());
  }

  @Override
  public String getShortDescription() {
    return appendBaseText(super.getShortDescription());
  }

  @Override
  public String getBidText() {
    return appendBaseText(super.getBidText());
  }

  @Override
  public String getBidDescription() {
    return appendBaseText(super.getBidDescription());
  }

  /**
   * For a proxy named "x" linked to a base named "b" that is not confirmed, a text "t" becomes "X
   * is b?\nt". An empty text gives just "X is b?". Once confirmed, the question mark is dropped.
   */
  private String appendBaseText(String value) {
    if (baseSuit == null) { return value; }
    if (value != "") {
      if (isConfirmed()) {
        return StringUtil2.capitalize(name) + " is " + baseSuit.name + "\n" + value;
      }
      return StringUtil2.capitalize(name) + " is " + baseSuit.name + "?\n" + value;
    } else {
      if (isConfirmed()) {
        return StringUtil2.capitalize(name) + " is " + baseSuit.name;
      }
      return StringUtil2.capitalize(name) + " is " + baseSuit.name + "?";
    }
  }

  @Override
  public void setLimit(String mode, int value) {
    // Any mode other than "min" sets the maximum. The same limit is then passed on to the base, so
    // both stay in step.
    if (mode == "min") {
      minLength = value;
    } else {
      maxLength = value;
    }
    if (baseSuit != null) {
      baseSuit.setLimit(mode, value);
    }
  }

  public Inference getBaseSuit() {
    return baseSuit;
  }

  @Override
  public int getSuitIndex() {
    // Looks up the root suit name among both the suit names and the suit symbols, so either form
    // gives an index.
    return StringUtil2.indexOfEither(getRootSuitName(), Inference.suitNames, Inference.suitSymbols);
  }

  @Override
  public String getSuitName() {
    return getRootSuitName();
  }

  @Override
  public String getRootName() {
    return getRootSuitName();
  }

  @Override
  public String getRootSuitName() {
    // When the base is itself a ProxySuit, this follows the chain of bases until a proxy with no
    // base answers with its own name.
    if (baseSuit != null) { return baseSuit.getRootName(); }
    return name;
  }

  @Override
  public void printDebug() {
    // The counter is raised once per printed header line and lowered twice at the end, so it
    // returns to its starting value. Details appear when there is no base or the entry is
    // expanded; the summary always appears.
    BridgeGameLauncher.messageCount++;
    String report = "bbproxysuitl showSuit " + StringUtil2.hashCode(this) + " " + key + " / " + name;
    if (!isConfirmed()) {
      report += "?";
    }
    System.out.println(StringUtil2.indentation() + report);
    BridgeGameLauncher.messageCount++;
    System.out.println(StringUtil2.indentation() + "bbproxysuitl showSuit baseName = " + baseName + " baseSuit = " + StringUtil2.hashCode((baseSuit)));
    if (baseSuit == null) {
      printDetails(); 
    } else if (isExpanded()) {
      printDetails(); 
    }
    printSummary();
    BridgeGameLauncher.messageCount--;
    BridgeGameLauncher.messageCount--;
  }

  @Override
  public void printDebugTo(Vector<DisplayItem> output) {
    BridgeGameLauncher.messageCount++;
    // Each header text is preceded by a marker item that carries the counter's current value, and
    // the two raises are undone before returning.
    output.addElement(new DisplayItem(10240, BridgeGameLauncher.messageCount));
    output.addElement(new DisplayItem("bbproxysuitl " + StringUtil2.hashCode(this) + " " + name + "\n"));
    BridgeGameLauncher.messageCount++;
    output.addElement(new DisplayItem(10240, BridgeGameLauncher.messageCount));
    output.addElement(new DisplayItem("baseName = " + baseName + " baseSuit = " + StringUtil2.hashCode((baseSuit)) + "\n"));
    if (baseSuit == null) {
      printDetailsTo(output); 
    } else if (isExpanded()) {
      printDetailsTo(output); 
    }
    printSummaryTo(output);
    BridgeGameLauncher.messageCount--;
    BridgeGameLauncher.messageCount--;
  }
}
