/** The test of an If rule (Assessment): a left term, an operator such as
    "is" or "=", and a right term (or its value text).
*/
public class Comparison
{
	protected AbstractTerm left;
	protected AbstractTerm right;
	protected String operator;
	protected String value;
	protected int index = 0;
	protected RuleSet2 ruleSet;


	/** A test of a term against a value text, read through the rule language. */
	public Comparison(AbstractTerm left, String operator, String value, RuleSet2 ruleSet)
	{
		this.left = left;
		this.operator = operator;
		this.value = value;
		this.ruleSet = ruleSet;
		this.right = CommandFactory.createNestedCondition(value, ruleSet, left);
	}

	/** A test of two terms. */
	public Comparison(String operator, AbstractTerm left, AbstractTerm right)
	{
		this.left = left;
		this.operator = operator;
		this.right = right;
		this.value = (right == null) ? "" : right.getCallText();
	}

	public AbstractTerm getLeft()
	{
		return left;
	}

	public AbstractTerm getRight()
	{
		return right;
	}

	public String getOperator()
	{
		return operator;
	}

	public String getLeftText()
	{
		return left == null ? "" : left.getCallText();
	}

	public String getRightText()
	{
		return right == null ? value : right.getCallText();
	}

	public String getStatus() { return getRightText(); }

	public String getLabel()
	{
		return getLeftText() + " " + operator;
	}

	public int getIndex()
	{
		return index;
	}

	/** Sets the answer (the right side) to a new value text. */
	public void setAnswer(String answer, RuleSet2 ruleSet)
	{
		value = answer;
		right = CommandFactory.createNestedCondition(answer, ruleSet, left);
	}

	/** Sets the aspect tested: the operator word. */
	public void setAspect(String aspect, RuleSet2 ruleSet)
	{
		operator = aspect;
	}

	/** Applies a choice from the operator menu (BidMenus.buildChoiceMenu) to the operator. */
	public void applyTo(RuleSet2 ruleSet, String option) { setAspect(option, ruleSet); }
	public void applyFieldValue(RuleSet2 ruleSet, String option) { setAspect(option, ruleSet); }

	/** The chosen value text: the right side is read again when a rule set is known. */
	public void setChoice(String choice, Object source)
	{
		if (source instanceof RuleSet2) ruleSet = (RuleSet2) source;
		if (ruleSet != null) setAnswer(choice, ruleSet);
		else value = choice;
	}

	/** A value chosen in the editor for the right side (old is the text it replaces). */
	public void setValueFrom(String choice, String old, RuleSet2 set) { setAnswer(choice, set); }

	public void applyRange(RuleSet2 set, String choice)
	{
		ruleSet = set;
		setAnswer(choice, set);
	}

	public void applyValue(String choice, Object source) { setChoice(choice, source); }
	public void assign(String choice, Object source) { setChoice(choice, source); }
	public void add(String choice, Object source) { setChoice(choice, source); }

	public void addTerm(AbstractTerm term)
	{
		right = term;
		value = term.getCallText();
	}

	public AbstractTerm getCurrentValue()
	{
		return right;
	}

	/** Whether the convention is used: the operator ("is" or "is not"). */
	public void announceUsage(RuleSet2 set, String op)
	{
		operator = op;
	}

	public String toString()
	{
		return getLeftText() + " " + operator + " " + getRightText();
	}

	/** The test as XML: left, operator and right as rule-language text. */
	public String toXml()
	{
		return "<left>" + StringEscapes.unescape(getLeftText()) + "</left>"
			+ "<operator>" + StringEscapes.unescape(operator) + "</operator>"
			+ "<right>" + StringEscapes.unescape(getRightText()) + "</right>";
	}
}
