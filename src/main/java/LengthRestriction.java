/** A restriction on a suit length: "length ..." (a term of the rule language). */
public class LengthRestriction extends KeywordTerm implements Restriction
{
	private static final String[] KEYWORDS = {"length"};
	private AbstractTerm suit;


	public LengthRestriction(String name)
	{
		super(name, KEYWORDS.length);
	}

	/** "length of Hearts", "length of your longest suit", "length of best suit": the cards the player holds in the suit. */
	public void apply(GameState state)
	{
		if (suit == null)
		{
			super.apply(state);
			return;
		}
		int k = suitIndex(state);
		value = (k < 0 || k > 3) ? "0" : Integer.toString(SuitTerm.lengthOf(state, k));
	}

	/** The suit whose length the test reads, in the given state (0 for clubs to 3 for spades), or -1. */
	public int suitIndex(GameState state)
	{
		if (suit == null)
			return -1;
		suit.clearEvaluated();
		return SuitTerm.suitIndex(suit.getValueFrom(state));
	}

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		RuleSet2 rules = state.ruleset;
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase == null) return;
		LengthRestriction length = new LengthRestriction(phrase);
		if (length.word(0).equalsIgnoreCase("of")) length.suit = SuitTerm.parseSuit(length.rest(1), rules);
		if (length.suit instanceof IndexedText) length.suit = null;
		state.result = length;
	}
}
