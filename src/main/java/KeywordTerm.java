/** A term whose phrase starts with fixed keywords: the counter case rules and values. */
public abstract class KeywordTerm extends AbstractTerm
{
	private int keywordCount;


	protected KeywordTerm(String name, int keywordCount)
	{
		super(name);
		this.keywordCount = keywordCount;
	}

	/** The words of the phrase after its keywords. */
	private String[] words()
	{
		String[] all = name.trim().split("\\s+");
		int n = Math.max(0, all.length - keywordCount);
		String[] rest = new String[n];
		System.arraycopy(all, all.length - n, rest, 0, n);
		return rest;
	}

	protected String word(int i)
	{
		String[] w = words();
		return (i < w.length) ? w[i] : "";
	}

	protected String last()
	{
		String[] w = words();
		return (w.length > 0) ? w[w.length - 1] : "";
	}

	protected String rest(int from)
	{
		String[] w = words();
		StringBuilder b = new StringBuilder();
		for (int i = from; i < w.length; i++) b.append(i > from ? " " : "").append(w[i]);
		return b.toString();
	}

	/** The rest of the phrase when it starts with the keywords (the cursor then moves to its
	    end), or null. */
	protected static String takePhrase(ParseState state, String[] keywords)
	{
		if (state.remaining() < keywords.length) return null;
		for (int i = 0; i < keywords.length; i++)
			if (!keywords[i].equalsIgnoreCase(state.tokens[state.position + i])) return null;
		StringBuilder phrase = new StringBuilder();
		for (int i = state.position; i < state.end; i++) phrase.append(i > state.position ? " " : "").append(state.tokens[i]);
		state.position = state.end;
		return phrase.toString();
	}
}
