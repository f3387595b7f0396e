/** The value of a selection: "selection ..." (a term of the rule language). */
public class SelectionValue extends KeywordTerm
{
	private static final String[] KEYWORDS = {"selection"};


	public SelectionValue(String name)
	{
		super(name, KEYWORDS.length);
	}

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new SelectionValue(phrase);
	}
}
