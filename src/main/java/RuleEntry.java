import java.util.GregorianCalendar;

/** A record of a rule applied, kept when the rule set records usage: what
    was set, by which kind of rule, to what, and when.
*/
public class RuleEntry
{
	public Object source;
	public Rule subject;
	public int kind, type, level;
	public String nodeId = "";
	public String name = "";
	public String value = "";
	public String text = "";
	public GregorianCalendar date;
	public boolean highlighted = false;


	public RuleEntry(Object source, int kind, int type, int level, String nodeId, String name, String value, GregorianCalendar date)
	{
		this.source = source;
		this.kind = kind;
		this.type = type;
		this.level = level;
		this.nodeId = (nodeId == null) ? "" : nodeId;
		this.name = name;
		this.value = value;
		this.date = date;
	}

	public RuleEntry(Rule subject, String predicate)
	{
		this.subject = subject;
		this.source = subject;
		this.name = subject.getDisplayName();
		this.value = predicate;
		this.text = this.name + " " + predicate;
		this.date = new GregorianCalendar();
	}

	/** The kinds of variable set, by type: a contract, a suit attribute, a choice, a card, a bid option. */
	private static final String[] TYPE_NAMES = {"", "cont", "attr", "chce", "card", "bid"};

	/** The entry as a row of the variable usage list: "Line Actn Type Desc". */
	public String toString()
	{
		return "  " + StringUtil2.fixWidth(nodeId, 4) + " " + (kind == 0 ? "set " : "test") + " "
			+ StringUtil2.fixWidth(TYPE_NAMES[type], 4) + " " + (text.length() > 0 ? text : name + " = " + value);
	}
}
