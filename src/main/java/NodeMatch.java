/** A child found for a DelegatingNode: the rule and where it is. */
public class NodeMatch
{
	public Rule rule;
	public int index;


	public NodeMatch(Rule rule, int index)
	{
		this.rule = rule;
		this.index = index;
	}
}
