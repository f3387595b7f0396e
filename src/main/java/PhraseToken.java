import java.util.Vector;

// This represents a single word or contracted word phrase.  It can be known or unknown.
public class PhraseToken extends SuitTerm
{
	/**
	 * The word is both the displayed name and the lookup text; known marks whether it came from
	 * the rule set's word map.
	 */
	private String word;
	private boolean known;

	public PhraseToken(String word, boolean known)
	{
		super(word);
		this.word = word;
		this.known = known;
	}

	public void updateValue()
	{
		name = word;
	}

	public String getWord() { return word; }

	@Override
	public String getSuitName() { return word; }

	public boolean isNotEachSuit() { return !"each suit".equals(word); }

	@Override
	public boolean isLegal() { return known; }

	@Override
	public boolean isValidCall(String s)
	{
		if (known == false)
			return false;
		// Only the stored word is uppercased, so s must already be uppercase to match.
		return word.toUpperCase().equals(s);
	}

	@Override
	public boolean isValidPair(String s, String s2)
	{
		if (known == false)
			return false;
		// A match replaces the word in place, so later calls compare against s2.
		if (word.equals(s))
		{
			word = s2;
			name = word;
			return true;
		}
		else
			return false;
	}

	@Override
	public String[] listOptions(RuleSet2 ruleSet, DisplayItem displayItem)
	{
		String[] choices;
		switch(displayItem.baseId)
		{
			case 1:
			choices = buildChoices(ruleSet);
			break;
			default:
			choices = defaultChoices;
		}
		return choices;
	}

	private String[] buildChoices(RuleSet2 ruleSet)
	{
		Vector options = new Vector();
		for (int n=0;n<fixedChoices.length;n++)
			options.addElement(fixedChoices[n]);
		options.addAll(ruleSet.options);
		options.addElement("of a particular length");
		options.addElement("by relative length");
		if (ruleSet.hasSuits())
		{
			options.addElement("suit led");
			options.addElement("trump suit");
		}
		return (String[]) options.toArray(new String[0]);
	}

	@Override
	public boolean checkSupport(RuleSet2 ruleSet, EditorFrame editorFrame, DisplayItem displayItem)
	{
		boolean result;
		switch(displayItem.baseId)
		{
			case 1:
			result = trySetWord(ruleSet, displayItem.text);
			break;
			default:
			result = false;
		}
		if (result == true)
			updateValue();
		return result;
	}

	private boolean trySetWord(RuleSet2 ruleSet, String phrase)
	{
		// Numbers and symbols are accepted as unknown words; only a wordMap entry, keyed in
		// uppercase, makes the token known.
		if (TokenCheck.isNumber(phrase) == true ||
		    TokenCheck.isSymbol(phrase) == true ||
			ruleSet.wordMap.containsKey(phrase.toUpperCase()) == true)
	    {
        	this.word = phrase;
	    	if (ruleSet.wordMap.containsKey(word.toUpperCase()) == true)
        			this.known = true;
	    		else
					this.known = false;
	    	return true;
	    }
	    else
	    	return false;
	}

// Look for a term consisting of a known or unknown phrase.  An unknown phrase is accepted only
// when it takes up all the remaining words; a known phrase is matched at the current position.
	public static void checkRejected(ParseState parseState)
	{
		if (parseState.remaining() < 1)
			return;

// Save position so we can reset it if we fail.

		int okPosition = parseState.position;

// First try to read a phrase that takes up all the remaining words.

		String phrase = PhraseReader.readPhrase(parseState);
		if (phrase != "")
		{
			if (parseState.remaining() == 0)
			{
		    	parseState.result = new PhraseToken(phrase, false);
				return;
			}
		}
		parseState.position = okPosition;

// Next look for a defined phrase at the start of the remaining words.

// Find the longest word string that might match any our defined phrases.

		int maxWeight = 0;
		for (int n=0;n<parseState.ruleset.options.size();n++)
		{
			int w = WordUtils.wordWeight((String) parseState.ruleset.options.elementAt(n));
			if (w > maxWeight)	maxWeight = w;
		}

		// Caps the lookahead at the words left so the loop stays inside words; for example a
		// longest option of 3 words with 2 words remaining reads 2.
		if (maxWeight > parseState.remaining())
			maxWeight = parseState.remaining();
		int limit = maxWeight + parseState.position;

		phrase = "";
		for (int n=parseState.position;n<limit;n++)
		{
			phrase += parseState.words[n]  + " ";
		}
		phrase = phrase.trim().toUpperCase();
		boolean known = false;
		String canonical = null;
		// Shorten the phrase one word at a time until it matches a defined phrase.
		while(true)
		{
			canonical = (String) parseState.ruleset.wordMap.get(phrase);
			if (canonical != null)
			{
				known = true;
				break;
			}
			phrase = WordUtils.dropLastWord(phrase);
			if (phrase == "")
				break;
		}
		if (canonical != null)
		{
			parseState.position += WordUtils.wordWeight(canonical);
			parseState.result = new PhraseToken(canonical, known);
			return;
		}
		// Nothing matched, so position is restored and the caller sees no input consumed.
		parseState.position = okPosition;
	}
}
