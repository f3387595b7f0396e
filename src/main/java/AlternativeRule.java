/** A counter value "either <value> or <value>": the first value that applies. */
public class AlternativeRule extends KeywordTerm
{
	private static final String[] KEYWORDS = {"either"};


	/**
	 * The name is the phrase takePhrase returned; getValues gives the text after the keyword.
	 */
	public AlternativeRule(String name)
	{
		super(name, KEYWORDS.length);
	}

	public String getValues() { return rest(0); }

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new AlternativeRule(phrase);
	}
}
