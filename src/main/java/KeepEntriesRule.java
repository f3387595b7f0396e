/** The counter case rule "keep entries from <hand> hand to <hand>": retain the entries of one hand in the other. */
public class KeepEntriesRule extends CombineHandsRule implements CheckSupportExpression
{
	private static final String[] KEYWORDS = {"keep", "entries", "from"};


	public KeepEntriesRule(String name)
	{
		super(name, KEYWORDS.length);
	}

	public String getFromHand() { return word(0); }
	public String getToHand() { return word(3); }

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new KeepEntriesRule(phrase);
	}
}
