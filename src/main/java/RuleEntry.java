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
}
