/** A convention call: "the convention ..." (a term of the rule language). */
public class ConventionCall extends AbstractTerm
{
	private static final String[] KEYWORDS = {"the", "convention"};


	public ConventionCall(String name)
	{
		super(name);
	}

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		if (state.remaining() < KEYWORDS.length) return;
		for (int i = 0; i < KEYWORDS.length; i++)
			if (!KEYWORDS[i].equalsIgnoreCase(state.tokens[state.position + i])) return;
		StringBuilder phrase = new StringBuilder();
		for (int i = state.position; i < state.end; i++) phrase.append(i > state.position ? " " : "").append(state.tokens[i]);
		state.position = state.end;
		state.result = new ConventionCall(phrase.toString());
	}
}
