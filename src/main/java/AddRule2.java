/** A counter action that adds a value to the counter ("Add: ..."); the base
    of the other arithmetic actions (SubRule, MulOperation, DivNode).
*/
public class AddRule2 extends Rule
{
	/**
	 * The constructor stores the same wrapper here and in term; the getters, describe and the XML
	 * and HTML writers all read operand.
	 */
	protected ConventionWrapper operand;
	protected ConventionWrapper term;
	/**
	 * A prefix that toString puts before the description; empty unless set.
	 */
	protected String offset = "";


	public AddRule2(ConventionWrapper operand)
	{
		this.operand = operand;
		this.term = operand;
	}

	public ConventionWrapper getOperand()
	{
		return operand;
	}

	public AbstractTerm getTerm() { return operand.getInner(); }
	public String getText() { return operand.getCallText(); }
	public String getContent() { return operand.getCallText(); }

	public boolean isCounter()
	{
		// The added value counts as a counter when the wrapped term is a suit reference or a
		// counter operation.
		return getTerm() instanceof SuitReference || getTerm() instanceof CounterOperation;
	}

	public boolean isSimpleSingle()
	{
		return getTerm() instanceof AssignmentValue;
	}

	public boolean isSingleUndecided()
	{
		// Matches any case of "undecided", and only when the term is a plain assignment value.
		return isSimpleSingle() && "undecided".equalsIgnoreCase(getText());
	}

	public String describe()
	{
		return "Add: " + operand.getCallText();
	}

	public String getLabel()
	{
		return StringEscapes.replaceSymbols(describe());
	}

	public String toString()
	{
		return offset + describe();
	}

	public String toHtml()
	{
		return StringEscapes.replaceSymbols(describe());
	}

	/**
	 * The parameter hides the offset field, so the given prefix is used, not the stored one.
	 */
	public String toHtml(String offset)
	{
		return offset + "<add>" + StringEscapes.unescape(operand.getCallText()) + "</add>";
	}

	/** The operation's own XML element name. */
	protected String xmlTag()
	{
		// Protected so that a subclass can return its own element name; toXml uses it for both the
		// opening and the closing tag.
		return "add";
	}

	public String toXml(String indent)
	{
		return indent + "<" + xmlTag() + ">" + StringEscapes.unescape(operand.getCallText()) + "</" + xmlTag() + ">";
	}

	/** Adds the value to the path's counter. */
	public void execute(BridgePlayer player, BidPath path)
	{
		// Hands the path's bidInfo to the operand's setDefaultValue.
		operand.setDefaultValue(path.bidInfo);
	}

	public void applyTo(BridgePlayer player, BidPath path)
	{
		// The flag is set before execute runs, so it stays true even if execute throws.
		executed = true;
		execute(player, path);
	}

	protected Object clone() { return copy(); }
}
