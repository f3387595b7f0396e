/** The value of a selection: "selection ..." (a term of the rule language). */
public class SelectionValue extends KeywordTerm
{
	private static final String[] KEYWORDS = {"selection"};


	public SelectionValue(String name)
	{
		super(name, KEYWORDS.length);
	}

	/** A selection named by its words alone (no keyword). */
	public SelectionValue(String name, int keywordCount)
	{
		super(name, keywordCount);
	}

	/** The selection's value for the seat: its configuration's choice, else the selection's own value. */
	public void apply(GameState state)
	{
		RuleSet2 rules = state.getBidList();
		ConventionSet config = (rules == null) ? null : rules.findConventionSet(state.getTitle());
		value = "";
		for (int i = 0; rules != null && i < rules.selections.size(); i++)
			if (rules.selections.elementAt(i).name.equalsIgnoreCase(rest(0)))
				value = (config != null && config.hasSelected(rest(0))) ? config.getSelectedValue(rest(0)) : rules.selections.elementAt(i).getValue();
	}

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new SelectionValue(phrase);
	}
}
