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

	/** Works out the suit, and the value of its attribute as SuitWithAttribute reads it ("false" when not set). */
	public void apply(GameState state)
	{
		suit.apply(state);
		int suitIndex = StringUtil2.indexOfSuit(getDefaultValueObject().getSuitName(), suitNames, suitSymbols);
		value = (suitIndex > -1) ? state.formatBid(suitIndex, attribute.getCallText()) : "undecided";
	}

	/** The suit, which names the suit it stands for once applied. */
	public BidOption getDefaultValueObject()
	{
		return (BidOption) suit;
	}
}
