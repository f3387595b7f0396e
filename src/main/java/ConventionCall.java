/** A convention call: "the convention ..." (a term of the rule language). */
public class ConventionCall extends KeywordTerm
{
	private static final String[] KEYWORDS = {"the", "convention"};


	public ConventionCall(String name)
	{
		super(name, KEYWORDS.length);
	}

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new ConventionCall(phrase);
	}
}
