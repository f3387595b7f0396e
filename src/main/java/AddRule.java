/** The counter case rule "add holdings": combine the hands' holdings by adding them. */
public class AddRule extends CombineHandsRule
{
	private static final String[] KEYWORDS = {"add", "holdings"};


	public AddRule(String name)
	{
		super(name, KEYWORDS.length);
	}

	public String getMergeMode()
	{
		return "combine by adding holdings";
	}

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		String phrase = takePhrase(state, KEYWORDS);
		if (phrase != null) state.result = new AddRule(phrase);
	}
}
