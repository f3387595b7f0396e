/** The counter case rule "combine hands <how>": combines the two hands' holdings. */
public class CombineHandsRule extends AbstractTerm
{
	private static final String[] KEYWORDS = {"combine", "hands"};


	public CombineHandsRule(String name)
	{
		super(name);
	}

	/** The words of the phrase after its keywords. */
	private String[] words()
	{
		String[] all = name.trim().split("\\s+");
		int n = Math.max(0, all.length - KEYWORDS.length);
		String[] rest = new String[n];
		System.arraycopy(all, all.length - n, rest, 0, n);
		return rest;
	}

	private String word(int i) { String[] w = words(); return (i < w.length) ? w[i] : ""; }
	private String last() { String[] w = words(); return (w.length > 0) ? w[w.length - 1] : ""; }

	private String rest(int from)
	{
		String[] w = words();
		StringBuilder b = new StringBuilder();
		for (int i = from; i < w.length; i++) b.append(i > from ? " " : "").append(w[i]);
		return b.toString();
	}

	public String getMode() { return rest(0); }

	/** Accepts the rest of the phrase when it starts with the keywords. */
	public static void checkRejected(ParseState state)
	{
		if (state.remaining() < KEYWORDS.length) return;
		for (int i = 0; i < KEYWORDS.length; i++)
			if (!KEYWORDS[i].equalsIgnoreCase(state.tokens[state.position + i])) return;
		StringBuilder phrase = new StringBuilder();
		for (int i = state.position; i < state.end; i++) phrase.append(i > state.position ? " " : "").append(state.tokens[i]);
		state.position = state.end;
		state.result = new CombineHandsRule(phrase.toString());
	}
}
