/** A counter action that subtracts a value from the counter ("Sub: ..."). */
public class SubRule extends AddRule2
{
	public SubRule(ConventionWrapper operand)
	{
		super(operand);
	}

	public String describe()
	{
		return "Sub: " + operand.getCallText();
	}

	protected String xmlTag()
	{
		return "sub";
	}
}
