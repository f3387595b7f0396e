import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.GregorianCalendar;
import java.util.Vector;

/** A rule-tree element: the base of every rule in a rule set (groups and
    assessments through Context, settings, conclusions, plays, counter actions).
    It knows its parent, its indent, whether it was executed, and how to
    describe itself as text, HTML and XML.
*/
public class Rule implements Cloneable
{
	protected Rule parent;
	public RuleSet2 owner;
	public RuleSet2 context;
	public String prefix = "";
	public String indent = "";
	public String label = "";
	public int code = 0;
	public int lineNumber = 0;
	public boolean executed = false;
	public boolean applied = false;
	public boolean logging = false;
	protected boolean modified = false;
	public int ruleType = 0;
	public int entryType = 0;
	public boolean changed = false;
	public int typeCode = 0;
	public int index = 0;
	protected boolean ruleMarked = false;
	protected boolean selected = false;
	protected boolean highlighted = false;
	protected BidEvent event;
	private GregorianCalendar created = new GregorianCalendar();


	public Rule() {}


	public Rule getParent()
	{
		return parent;
	}

	public void setParent(Rule parent)
	{
		this.parent = parent;
	}

	/** The list holding this rule, or null when it hangs on no Context. */
	public Context getOwnerList()
	{
		return (parent instanceof Context) ? (Context) parent : null;
	}

	/** The nearest Context above this rule. */
	public Context getContext()
	{
		Rule r = parent;
		while (r != null && !(r instanceof Context)) r = r.getParent();
		return (Context) r;
	}

	/** The rule after this one in its list, or null. */
	public Rule getNext()
	{
		Context list = getOwnerList();
		if (list == null) return null;
		int at = list.rules.indexOf(this);
		return (at >= 0 && at < list.rules.size() - 1) ? list.rules.elementAt(at + 1) : null;
	}

	public String getGroupName() { return getDisplayName(); }

	/** The node (group, assessment or counter) this rule belongs to. */
	public Object getRule() { return getNode(); }
	public BidNode getBidNode() { return getNode(); }
	public String[] getMenuItems(RuleSet2 ruleSet, DisplayItem item) { return getMenu(ruleSet, item); }

	/** The group, assessment or counter holding this rule: SettingNode.copy reads the rule set from it. */
	public BidNode getEvent()
	{
		return getNode();
	}

	public GregorianCalendar timestamp()
	{
		return created;
	}

	public GregorianCalendar currentStamp()
	{
		return new GregorianCalendar();
	}

	public GregorianCalendar getDate()
	{
		return created;
	}

	/** The group, assessment or counter that holds this rule. */
	public BidNode getNode()
	{
		Rule r = parent;
		while (r != null && !(r instanceof BidNode)) r = r.getParent();
		return (BidNode) r;
	}


	public boolean isAssessment()
	{
		return false;
	}

	public boolean hasAssessment()
	{
		return false;
	}

	public boolean isAssignment()
	{
		return false;
	}

	public boolean isCurrent()
	{
		return executed;
	}

	public boolean isFixed()
	{
		return false;
	}

	public boolean isRequired()
	{
		return false;
	}

	public boolean isMarked()
	{
		return ruleMarked;
	}

	public boolean isHighlighted()
	{
		return highlighted;
	}

	public boolean hasLeadingMark()
	{
		return ruleMarked;
	}

	public void setSelected()
	{
		selected = ruleMarked = true;
	}

	public void clearSelected()
	{
		selected = ruleMarked = false;
	}

	public boolean isUpAllowed()
	{
		Context list = getOwnerList();
		return list != null && list.rules.indexOf(this) > 0;
	}

	public boolean isDownAllowed()
	{
		return getNext() != null;
	}

	public void reset()
	{
		executed = false;
		applied = false;
	}

	public void select()
	{
		ruleMarked = true;
	}

	public void prepareValues() {}
	public void release() {}


	public void applyTo(BridgePlayer player) { emit(player); }

	public void applyTo(BridgePlayer player, BidPath path)
	{
		executed = true;
		emitWithContext(player, path);
	}

	public void applyTo(BidEvent bid)
	{
		event = bid;
		emitChecked(bid);
	}

	public void executeRule(BridgePlayer player, BidPath path) { applyTo(player, path); }
	public void visit(BridgePlayer player, BidPath path) { applyTo(player, path); }

	public void emit(BridgePlayer player)
	{
		applied = true;
	}

	public void emitWithContext(BridgePlayer player, BidPath path) { emit(player); }

	public void emitChecked(BidEvent bid)
	{
		applied = true;
	}

	public void registerInCaches() {}
	public void accept(RuleSet2 ruleSet, ExecutionData data) { data.addRule(this); }

	public void recordApplication(RuleSet2 ruleSet, ExecutionData data)
	{
		if (ruleSet.saveVariableUsage) accept(ruleSet, data);
	}

	public void captureState(RuleSet2 ruleSet, ExecutionData data) { recordApplication(ruleSet, data); }

	public void applyRule(RuleSet2 ruleSet, EditorFrame editor, DisplayItem item) {}

	public String[] resolveSources(RuleSet2 ruleSet, DisplayItem item)
	{
		return new String[0];
	}

	public void resolveCountersInto(RuleSet2 ruleSet, Vector<String> names) {}
	public void clearOperands(RuleSet2 ruleSet) {}
	public void refreshOperands(RuleSet2 ruleSet) {}

	/** Adds the counter names this rule uses that the rule set lacks. */
	public void addUnusedPoints(RuleSet2 ruleSet, Vector<String> points) {}

	/** The editor's menu for a part of this rule (getMenuOptions). */
	public String[] getMenu(RuleSet2 ruleSet, DisplayItem item) { return getMenuOptions(ruleSet, item); }
	public String[] getSubMenu(RuleSet2 ruleSet, DisplayItem item) { return getMenuOptions(ruleSet, item); }
	public void applyChoice(RuleSet2 ruleSet, EditorFrame editor, DisplayItem item) { handleMenuAction(ruleSet, editor, item); }

	/**
	 * The menu of a part of this rule: the rule's own choices (resolveSources), else the options
	 * of the term the part shows; the shared empty list (Describable3's) when there are none, so
	 * that the views fall back to BidMenus.
	 */
	public String[] getMenuOptions(RuleSet2 ruleSet, DisplayItem item)
	{
		String[] menu = resolveSources(ruleSet, item);
		if (menu.length == 0 && item.terms[0] != null)
			menu = item.terms[0].listOptions(ruleSet, item);
		if (menu == null || menu.length == 0)
			return Describable3.emptyStrings;
		return menu;
	}

	/**
	 * A choice from that menu (the item's selection): a rule the part shows takes it, else the
	 * term the part shows (as its text), else this rule (applyRule).
	 */
	public void handleMenuAction(RuleSet2 ruleSet, EditorFrame editor, DisplayItem item)
	{
		if (item.handlers[0] != null && item.handlers[0] != this)
			item.handlers[0].handleMenuAction(ruleSet, editor, item);
		else if (item.terms[0] != null && resolveSources(ruleSet, item).length == 0)
		{
			item.text = item.selection;
			item.terms[0].checkSupport(ruleSet, editor, item);
		}
		else
			applyRule(ruleSet, editor, item);
	}


	public String getLeftText()
	{
		return "";
	}

	public String getRightText()
	{
		return "";
	}

	public boolean leftMatches(String name)
	{
		return getLeftText().equalsIgnoreCase(name);
	}

	public boolean rightMatches(String name)
	{
		return getRightText().equalsIgnoreCase(name);
	}

	public boolean rightAccepts(String name) { return rightMatches(name); }

	public boolean rightContains(String name)
	{
		return getRightText().toUpperCase().indexOf(name.toUpperCase()) >= 0;
	}

	public boolean matchesRule(String callText)
	{
		return describe().equalsIgnoreCase(callText);
	}

	public void resetIfChanged(String oldName, String newName) {}
	public void resetIfEitherMatches(String oldName, String newName) {}
	public void resetOnUpdate(String oldName, String newName) {}


	protected Object copy()
	{
		try { return super.clone(); }
		catch (CloneNotSupportedException e) { return null; }
	}

	protected Object copyPlay() { return copy(); }
	public Object duplicate() { return copy(); }


	public String describe()
	{
		if (this instanceof PlayCard) return toPlayString();  // "play my lowest card", as the group's editor writes it
		return getClass().getName();
	}

	public String getDescription() { return describe(); }

	public String getEscapedDescription()
	{
		return StringEscapes.unescape(getDescription());
	}

	public String getSummary() { return describe(); }
	public String getDisplayName() { return describe(); }

	public String getDisplayText()
	{
		return indent + describe();
	}

	public String getLabel()
	{
		return label.length() > 0 ? label : describe();
	}

	public String getStatus()
	{
		return executed ? "executed" : "not executed";
	}

	public String getRuleName() { return getDisplayName(); }
	public String getRuleText() { return describe(); }
	public String getFileText() { return describe(); }
	public String describeRule() { return describe(); }
	public String describeTarget() { return describe(); }
	public String describeModification() { return describe(); }

	public String describeModification(String indent)
	{
		return indent + describeModification();
	}

	public String describeWithCounters() { return describe(); }

	public String describeWithClassName()
	{
		return getClass().getName() + ": " + describe();
	}

	public String describeFull() { return describe(); }
	public String describeAsAction() { return describe(); }
	public String describeObject() { return describe(); }
	public String describePlay() { return describe(); }
	public String getCardDescription() { return describe(); }
	public String getCardText() { return describe(); }
	public String getExecutionStatus() { return getStatus(); }
	public String toPlayString() { return describe(); }
	public String toDisplayName() { return describe(); }
	public String toDebugString() { return toString(); }
	public String toAssignmentString() { return describe(); }
	public String toSetString() { return describe(); }
	public String toPlainText() { return describe(); }

	public String toHtml()
	{
		return StringEscapes.replaceSymbols(describe());
	}

	public String toHtml(String offset)
	{
		return offset + toHtml();
	}

	public String toStyledHtml(String style) { return toHtml(); }
	/** Appends the rule's element to result; a play (PlayCard) writes its card in a play element. */
	public String wrapInPlayTag(String result)
	{
		return result + "<rule>" + StringEscapes.unescape(describe()) + "</rule>";
	}

	public void setCardAttribute(String rankName, String suitName) {}

	public String toString()
	{
		return prefix + describe();
	}

	public String describeIndented(String indent, boolean all, CounterMacro counter)
	{
		return indent + describe();
	}

	public String toIndentedText(String indent, boolean all, CounterMacro counter) { return describeIndented(indent, all, counter); }
	public String toAssessmentHtml(int level, boolean all, RuleSet2 ruleSet, String number, CounterMacro counter) { return toHtml(); }

	/** Writes this rule's children as indented text; null or the error. */
	public String writeChildren(RandomAccessFile out, String indent, boolean all, CounterMacro counter)
	{
		return null;
	}

	public String writeIndentedText(RandomAccessFile out, String indent, boolean all, CounterMacro counter) { return writeChildren(out, indent, all, counter); }

	public String writeNestedHtml(RandomAccessFile out, int level, boolean all, RuleSet2 ruleSet, String number, CounterMacro counter)
	{
		return null;
	}

	public String writeAssessmentHtml(RandomAccessFile out, int level, boolean all, RuleSet2 ruleSet, String number, CounterMacro counter) { return writeNestedHtml(out, level, all, ruleSet, number, counter); }

	/** The rule as XML: the text the rule language reads back. */
	public String toXml(String indent) { return wrapInPlayTag(indent); }
}
