/** The counter case rule "holding length <amount>": modifies the holding length by an amount. */
public class HoldingLengthRule extends KeywordTerm
{
	private static final String[] KEYWORDS = {"holding", "length"};


	public HoldingLengthRule(String name)
	{
		super(name, KEYWORDS.length);
	}

	public String getAmount() { return rest(0); }
	public String getHand() { return word(0); }
	public String getLength() { return word(1); }

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new HoldingLengthRule(phrase);
	}
}
