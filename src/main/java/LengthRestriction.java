/** A restriction on a suit length: "length ..." (a term of the rule language). */
public class LengthRestriction extends KeywordTerm implements Restriction
{
	private static final String[] KEYWORDS = {"length"};


	public LengthRestriction(String name)
	{
		super(name, KEYWORDS.length);
	}

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new LengthRestriction(phrase);
	}
}
