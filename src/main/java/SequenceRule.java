/** A counter value "sequence of <values>": values taken in turn. */
public class SequenceRule extends KeywordTerm
{
	private static final String[] KEYWORDS = {"sequence", "of"};


	public SequenceRule(String name)
	{
		super(name, KEYWORDS.length);
	}

	public String getValues() { return rest(0); }

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new SequenceRule(phrase);
	}
}
