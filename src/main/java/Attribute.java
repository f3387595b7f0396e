/** A suit attribute named in a rule: "attribute <name>". */
public class Attribute extends KeywordTerm
{
	private static final String[] KEYWORDS = {"attribute"};


	public Attribute(String name)
	{
		super(name, KEYWORDS.length);
	}

	/** The attribute's own name: the words after the keyword. */
	public String getAttributeName()
	{
		return name.replaceFirst("(?i)^attribute\\s*", "");
	}

	public boolean isNamed(String s)
	{
		return getAttributeName().equalsIgnoreCase(s);
	}

	/** Whether the attribute's name falls between min and max (alphabetically). */
	public boolean matchesRange(String min, String max)
	{
		String n = getAttributeName();
		return (min == null || n.compareToIgnoreCase(min) >= 0) && (max == null || n.compareToIgnoreCase(max) <= 0);
	}

	/** Registers the attribute with the rule set that uses it. */
	public void onAttach(RuleSet2 ruleSet)
	{
		ruleSet.suitAttributes.put(getAttributeName(), getAttributeName());
	}

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new Attribute(phrase);
	}
}
