/** A condition line of a rule (a choice, a count or a suit condition): its
    parts as text. The fields are named for each kind of condition; the same
    position is given under each of its names.
*/
public class AbstractCondition
{
	public Rule rule;
	public String subject, name;
	public String operator, code;
	public String left, lowBound, lowValue;
	public String right, highBound, highValue;
	public String extra, partner, index;
	public String value, comment, scope;


	public AbstractCondition(Rule rule, String subject, String operator, String left, String right, String extra, String value)
	{
		this.rule = rule;
		this.subject = this.name = subject;
		this.operator = this.code = operator;
		this.left = this.lowBound = this.lowValue = left;
		this.right = this.highBound = this.highValue = right;
		this.extra = this.partner = this.index = extra;
		this.value = this.comment = this.scope = value;
	}

	public String getKey()
	{
		return subject;
	}

	public String getText() { return describeCondition(null, 0); }
	public String getDescription() { return describeCondition(null, 0); }

	/** The condition as a sentence. */
	public String describeCondition(RuleSet2 ruleSet, int offset)
	{
		return subject + " " + operator + " " + value;
	}
}
