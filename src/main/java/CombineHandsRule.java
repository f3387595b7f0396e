/** The counter case rule "combine hands <how>": combines the two hands' holdings. */
public class CombineHandsRule extends KeywordTerm
{
	private static final String[] KEYWORDS = {"combine", "hands"};


	public CombineHandsRule(String name)
	{
		super(name, KEYWORDS.length);
	}

	protected CombineHandsRule(String name, int keywordCount)
	{
		super(name, keywordCount);
	}

	public String getMode() { return rest(0); }

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new CombineHandsRule(phrase);
	}
}
