/** A counter value "value <number>": a plain amount. */
public class SimpleRule extends KeywordTerm
{
	private static final String[] KEYWORDS = {"value"};


	public SimpleRule(String name)
	{
		super(name, KEYWORDS.length);
	}

	public String getAmount() { return rest(0); }

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new SimpleRule(phrase);
	}
}
