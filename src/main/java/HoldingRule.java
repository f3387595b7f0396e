/** The counter case rule "holding <hand> <length> [or more|or less] <amount>": a test of a hand's suit length that adds an amount. */
public class HoldingRule extends KeywordTerm
{
	private static final String[] KEYWORDS = {"holding"};


	public HoldingRule(String name)
	{
		super(name, KEYWORDS.length);
	}

	public String getHand() { return word(0); }
	public String getLength() { return word(1); }
	public String getAmount() { return last(); }

	public boolean isOrMore()
	{
		return name.toLowerCase().indexOf("or more") >= 0;
	}

	public boolean isOrLess()
	{
		return name.toLowerCase().indexOf("or less") >= 0;
	}

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new HoldingRule(phrase);
	}
}
