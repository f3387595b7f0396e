/** A rule action that refers to a rule (RuleAdapter compares by its rule). */
public class RuleAction2
{
	public Rule rule;


	public RuleAction2(Rule rule)
	{
		this.rule = rule;
	}
}
