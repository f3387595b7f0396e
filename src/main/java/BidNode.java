import java.util.Vector;

// This is the abstract base class of bid nodes.
public abstract class BidNode
extends Context
implements Describable3, Confirmable, Checkable
{

	// This is the bid level.
	protected int level;

	// This indicates that this bid node has been selected.
	private boolean marked;

	// This indicates that the current bid is pending, or not yet applied.
	private boolean pending;

	// This is a reference to the main RuleSet2 that we are working with.
	public RuleSet2 session;

	// This is a reference to the main application window that contains the session.
	public EditorFrame mainWindow;

	// This constructor initializes the object fields.
	public BidNode(int level) {
		this.level = level;
		this.marked = false;
		this.pending = false;
		this.session = null;
		this.mainWindow = null;
	} // end of constructor


	// This method sets the bid level
	public void setLevel(int level) {
		this.level = level;
	} // end of setLevel method


	// This method returns the bid level.
	public int getLevel() {
		return level;
	} // end of getLevel method


	// This method increments the bid level.
	public void incrementLevel() {
		// Neither this method nor decrementLevel checks a range, so callers must keep the level
		// valid.
		level++;
	} // end of incrementLevel method


	// This method decrements the bid level.
	public void decrementLevel() {
		level--;
	} // end of decrementLevel method


	// This method shows this node as its bid string.
	@Override
	public String toString() {
		return toBidString();
	} // end of toString method


	// By default, the node is not forcing.
	public boolean isForcing() {
		return false;
	} // end of isForcing method


	// By default, the node is not available to any rule set.
	public boolean isAvailableTo(RuleSet2 console) {
		return false;
	} // end of isAvailableTo method


	// By default, the node is not an alternative.
	public boolean isAlternative() {
		return false;
	} // end of isAlternative method


	// The base class does nothing when applied with a bid path.
	@Override
	public void applyTo(BridgePlayer helper, BidPath bidPath) {
		// Does nothing
	} // end of applyTo method for a BridgePlayer


	// This method binds this node and records it as the end node of the path.
	public void bindTo(BidPath path) {
		bind();

		// Binding comes before the snapshot, so the end node recorded on the path is taken in the
		// bound state.
		path.endNode = snapshot();
	} // end of bindTo method


	// This method does nothing at the base class level.
	@Override
	public void applyTo(BidEvent bid) {
		// Does nothing at the base class
	} // end of applyTo method


	// This method records in the execution data that this node was used.
	@Override
	public void accept(RuleSet2 selections, ExecutionData data) {
		// The selections argument is not used at this level.
		data.addRule(this);
	}


	// By default, the node is not a root.
	public boolean isRoot() {
		return false;
	} // end of isRoot method


	// By default, the node is not terminal.
	public boolean isTerminal() {
		return false;
	} // end of isTerminal method


	// By default, the node is not empty.
	public boolean isEmpty() {
		return false;
	} // end of isEmpty method


	// This method marks the node and makes it pending.
	@Override
	public void select() {
		marked = true;
		pending = true;
	} // end of select method


	// This method clears the pending marker.
	public void clearPending() {
		// Only pending is cleared, so a node can stay marked after its bid is applied. reset
		// clears both flags.
		pending = false;
	} // end of clearPending method


	// This method clears the pending and marked flags on this bid node,
	// without affecting the previous and following entries in the tree.
	public void reset() {
		marked = false;
		pending = false;
	} // end of reset method


	// This method gets the marked status of this node.
	public boolean getMarked() {
		return marked;
	} // end of getMarked method


	// This method gets the pending status of this node.
	public boolean getPending() {
		return pending;
	} // end of getPending method


	// This method returns a placeholder description.
	public String describe() {
		return "not set";
	} // end of describe method


	// This method returns a placeholder name.
	public String getName() {
		return "not set";
	} // end of getName method


	// This method returns a placeholder label.
	public String getLabel() {
		return "not set";
	} // end of getLabel method


	// This method returns a placeholder name.
	public String getName(boolean zeroIndex) {
		return "not set";
	} // end of getName(boolean) method


	// This method finds if this bid matches a bid string passed in.
	public boolean matches(String bid) {
		return false;
	} // end of matches method


	// This method says whether the bid text, after its first character,
	// is a number followed by a dot.
	public boolean endsWithDot() {
		// Get the bid without its first character
		String levelText = StringUtil2.skipPrefix(this.toBidString(), 1);

		// Everything after the first character must be digits followed by a dot. For bid text
		// "X12." the rest is "12.", which is three characters, and "12" is an integer, so this
		// returns true. The length check rejects a lone ".", so the part passed to isInteger is
		// never empty.
		return (levelText.length() > 1 && levelText.endsWith(".") &&
				IntParser.isInteger(levelText.substring(0, levelText.length() - 1)));
	}


	// This helper method says whether the bid text, after its first character,
	// is a single digit followed by a dot.
	public boolean isSingleLevel() {
		// Get the bid without its first character
		String levelText = StringUtil2.skipPrefix(this.toBidString(), 1);

		// This is stricter than endsWithDot because the rest must be exactly two characters. "X3."
		// gives true, while "X12." passes endsWithDot but fails here.
		if (levelText.length() == 2 && levelText.endsWith(".") &&
				IntParser.isInteger(levelText.substring(0, 1))) {
			return true;
		}

		return false;
	}


	// By default, the bid is not special.
	public boolean isSpecial() {
		return false;
	} // end of isSpecial method


	// By default, the bid is not named by the given name.
	public boolean isNamed(String aName) {
		return false;
	} // end of isNamed method


	// By default, the bid does not conflict with another bid.
	public boolean conflictsWith(BidNode otherBid) {
		return false;
	} // end of conflictsWith method


	// This method asks the rules of this node for a value, and returns the first one found, or null.
	public String findValue(RuleSet2 cases) {
		// This holds the value found so far
		String value = null;

		// Scan this node's rules for the first value.
		for (int i = 0; i < rules.size(); i++) {
			// Rules are asked in list order and the first non-null answer wins, so reordering the
			// rules can change the result. Rules that are neither Assessment nor SettingNode are
			// skipped. An empty rule list returns null.
			if(rules.elementAt(i) instanceof Assessment) {
				value = ((Assessment) rules.elementAt(i)).findValue(cases);

				if (value != null) {
					return value;
				}
			} // end of check for Assessment

			// Setting nodes resolve their counters instead
			else if (rules.elementAt(i) instanceof SettingNode) {
				value = ((SettingNode) rules.elementAt(i)).resolveCounters(cases);

				if (value != null) {
					return value;
				}
			} // end of SettingNode-specific check
		}  // end of scan of rules

		// If we make it this far, no rule supplied a value.
		return value;
	} // end of findValue method


	// This method collects the strings that the rules of this node resolve.
	public Vector<String> collectStrings(RuleSet2 cases) {
		// We will use this vector for collecting the names
		Vector<String> names = new Vector<String>();

		// Ask each member of this rule list to add its names
		for (int i = 0; i < rules.size(); i++) {
			// Every rule appends into the same vector, with no duplicate check here. An empty rule
			// list gives an empty vector, never null.
			rules.elementAt(i).resolveCountersInto(cases, names);
		}  // end of iteration on rule list members

		// Return the updated vector
		return names;
	} // end of collectStrings method
} // end of BidNode class
