/** The counter case rule "remove unplayed <cards>": removes the cards not yet played. */
public class RemoveUnplayedCards extends KeywordTerm
{
	private static final String[] KEYWORDS = {"remove", "unplayed"};


	public RemoveUnplayedCards(String name)
	{
		super(name, KEYWORDS.length);
	}

	public String getCards() { return rest(0); }

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new RemoveUnplayedCards(phrase);
	}
}
