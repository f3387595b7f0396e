/** A restriction on the cards dealt: "dealt ..." (a term of the rule language). */
public class DealtRestriction extends KeywordTerm implements Restriction
{
	private static final String[] KEYWORDS = {"dealt"};


	public DealtRestriction(String name)
	{
		super(name, KEYWORDS.length);
	}

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new DealtRestriction(phrase);
	}
}
