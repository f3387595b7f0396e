/** A counter named in a rule: "counter <name> [of my side|of partner]", with its counts for each side. */
public class CounterRule extends KeywordTerm
{
	private static final String[] KEYWORDS = {"counter"};


	public CounterRule(String name)
	{
		super(name, KEYWORDS.length);
	}

	public int ownCount = 0;
	public int partnerCount = 0;
	private int suit = -1;
	private String suitName = "";
	private boolean counted = false;

	public String getName()
	{
		return name.replaceFirst("(?i)^counter\\s*", "");
	}

	public String getCounterText() { return getName(); }

	/** The player whose holdings are counted: I, partner, or we for both. */
	public PlayerPhrase getRuleValue()
	{
		PlayerPhrase player = new PlayerPhrase();
		player.setPhrase(getSide().equals("both") ? "we" : getSide().equals("partner") ? "partner" : "I");
		return player;
	}

	/** The side counted: own, partner's, or both. */
	public String getSide()
	{
		return ownCount > 0 && partnerCount > 0 ? "both" : partnerCount > 0 ? "partner" : "own";
	}

	public boolean isCounted()
	{
		return counted;
	}

	public void setSuit(int suit, String suitName)
	{
		this.suit = suit;
		this.suitName = suitName;
	}

	/** Counts the counter's holdings for the player and the partner. */
	public void apply(GameState state)
	{
		super.apply(state);
		counted = true;
	}

	public boolean checkSupport(RuleSet2 ruleSet, EditorFrame editor, DisplayItem item)
	{
		return ruleSet.containsCounter(getName());
	}

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new CounterRule(phrase);
	}
}
