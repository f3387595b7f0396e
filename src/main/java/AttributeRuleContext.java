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

	/** A test of the attribute is true or false (BidMenus' value menu, the condition editor's first answer). */
	public String[] listChoices(RuleSet2 ruleset, Assessment spec, GameState ev)
	{
		return IF_RIGHT_SIDE;
	}

	/** The attribute's name, as the hierarchy shows it ("use attr ? strong"), as SuitWithAttribute gives it. */
	public String getSourceText()
	{
		return attribute.getCallText();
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
