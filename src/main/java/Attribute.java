/** A suit attribute named in a rule: "attribute <name>". */
public class Attribute extends AbstractTerm
{
	private static final String[] KEYWORDS = {"attribute"};


	public Attribute(String name)
	{
		super(name);
	}

	/** The attribute's own name: the words after the keyword. */
	public String getAttributeName() { return name.replaceFirst("(?i)^attribute\\s*", ""); }

	public boolean isNamed(String s) { return getAttributeName().equalsIgnoreCase(s); }

	/** Whether the attribute's name falls between min and max (alphabetically). */
	public boolean matchesRange(String min, String max)
	{
		String n = getAttributeName();
		return (min == null || n.compareToIgnoreCase(min) >= 0) && (max == null || n.compareToIgnoreCase(max) <= 0);
	}

	/** Registers the attribute with the rule set that uses it. */
	public void onAttach(RuleSet2 ruleSet) { ruleSet.suitAttributes.put(getAttributeName(), getAttributeName()); }

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		if (state.remaining() < KEYWORDS.length) return;
		for (int i = 0; i < KEYWORDS.length; i++)
			if (!KEYWORDS[i].equalsIgnoreCase(state.tokens[state.position + i])) return;
		StringBuilder phrase = new StringBuilder();
		for (int i = state.position; i < state.end; i++) phrase.append(i > state.position ? " " : "").append(state.tokens[i]);
		state.position = state.end;
		state.result = new Attribute(phrase.toString());
	}
}
