/** The left side of a suit attribute setting: a suit and the attribute it
    gets ("the best suit is strong").
*/
public class AttributeRuleContext extends AbstractTerm
{
	private Attribute attribute;
	private AbstractTerm suit;


	public AttributeRuleContext(String name, AbstractTerm suit, Attribute attribute)
	{
		super(name);
		this.suit = suit;
		this.attribute = attribute;
	}

	public Attribute getAttribute()
	{
		return attribute;
	}

	public void apply(BridgePlayer player) { suit.apply(player); }

	/** The suit, which names the suit it stands for once applied. */
	public BidOption getDefaultValueObject()
	{
		return (BidOption) suit;
	}
}
