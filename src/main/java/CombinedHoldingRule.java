/** A counter case rule that modifies the combined holdings of the hands;
    the base of RemoveOpponentsCardsOption.
*/
public class CombinedHoldingRule extends AbstractTerm
{
	public CombinedHoldingRule(String name)
	{
		super(name);
	}
}
