/** The counter case rule "decrease holdings <split>": decreases the holdings by a split. */
public class DecreaseHoldingsRule extends KeywordTerm
{
	private static final String[] KEYWORDS = {"decrease", "holdings"};


	public DecreaseHoldingsRule(String name)
	{
		super(name, KEYWORDS.length);
	}

	public String getSplit() { return rest(0); }

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new DecreaseHoldingsRule(phrase);
	}
}
