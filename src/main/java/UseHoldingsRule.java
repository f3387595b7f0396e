/** The counter case rule "use holdings of <hand>": uses the holdings of one hand. */
public class UseHoldingsRule extends KeywordTerm
{
	private static final String[] KEYWORDS = {"use", "holdings"};


	public UseHoldingsRule(String name)
	{
		super(name, KEYWORDS.length);
	}

	public String getHand() { return last(); }

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new UseHoldingsRule(phrase);
	}
}
