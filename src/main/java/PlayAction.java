/**
 * Rule action for a play; toString pads "play" before the label, and getLabel prefixes "Play ".
 */
public class PlayAction extends RuleAction
{
	public PlayAction(Rule rule, String label)
	{
		super(rule, label);
	}
	
	@Override
	public String toString() { return "play       " + label; }

	@Override
	public String getLabel() { return "Play " + label; }
}
