/** A suit attribute named in a rule, by its name (the words after "attribute"). */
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

	/** Accepts the rest of the phrase when it names one of the rule set's suit attributes (SuitWithAttribute
	    has read the word "attribute" before it), by the name AttributeSetAction sets it under. */
	public static void checkRejected(ParseState state)
	{
		String phrase = StringUtil2.restFrom(state.text, state.position + 1);
		if (state.ruleset.suitAttributes.containsKey(phrase))
		{
			state.result = new Attribute(phrase);
			state.position = state.end;
		}
	}
}
