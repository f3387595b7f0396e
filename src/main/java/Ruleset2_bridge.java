/** The scoring side of a rule set's Negator: whether the rules score the hand.
    (Negator is the class; this is its base under the name some callers use.)
*/
public class Ruleset2_bridge
{
	public boolean scoringEnabled = true;
}
