/** A bid compared with another: "a bid higher than ..." (a term of the rule language). */
public class ComparisonNode extends KeywordTerm
{
	private static final String[] KEYWORDS = {"a", "bid"};


	public ComparisonNode(String name)
	{
		super(name, KEYWORDS.length);
	}

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new ComparisonNode(phrase);
	}
}
