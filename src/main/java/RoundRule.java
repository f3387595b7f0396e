/** A counter action that rounds the counter ("Round: ..."). */
public class RoundRule extends Rule
{
	private RoundingOption option;


	public RoundRule(RoundingOption option)
	{
		this.option = option;
	}

	public AbstractTerm getTerm()
	{
		return option;
	}

	public String describe()
	{
		return "Round: " + option.getCallText();
	}

	public String toXml(String indent)
	{
		// The option's call text goes through StringEscapes.unescape before being wrapped in a
		// round element, while describe uses it unchanged.
		return indent + "<round>" + StringEscapes.unescape(option.getCallText()) + "</round>";
	}
}
