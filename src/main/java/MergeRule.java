/** The counter case rule "merge holdings with respect to ...": combine the hands' holdings by merging them. */
public class MergeRule extends CombineHandsRule
{
	private static final String[] KEYWORDS = {"merge", "holdings"};


	public MergeRule(String name)
	{
		super(name, KEYWORDS.length);
	}

	public String getTruncation() { return rest(0); }

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new MergeRule(phrase);
	}
}
