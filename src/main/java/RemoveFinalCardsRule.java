/** The counter case rule "remove final <cards>": removes the final cards of a holding. */
public class RemoveFinalCardsRule extends KeywordTerm
{
	private static final String[] KEYWORDS = {"remove", "final"};


	public RemoveFinalCardsRule(String name)
	{
		super(name, KEYWORDS.length);
	}

	public String getCards() { return rest(0); }

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new RemoveFinalCardsRule(phrase);
	}
}
