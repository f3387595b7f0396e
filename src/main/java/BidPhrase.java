/**
 * BidPhrase is a bid a rule names by phrase, as the help pages write them:
 * "Bid 2 Spades", "Bid 4 of longest suit", "Bid 1 of best suit",
 * "Bid best level of Hearts", "Bid a 1 step bid", "Bid best level of the
 * suit of a 2 step bid". Evaluated on a player, its value is the call
 * ("2S"), or "" when its level or suit is undecided.
 */
public class BidPhrase extends BidValue
{
	private AbstractTerm level;     // a level number, or a level variable such as "best level"
	private AbstractTerm suit;      // a suit word (SuitBid2), or a suit phrase or variable
	private int steps;              // a step bid: the number of steps above the last bid
	private boolean suitOnly;       // "suit of 1 step bid": the suit of the step bid, not the call
	private boolean levelOnly;      // "the level of a 6 step bid": the level of the step bid


	public BidPhrase(String name, AbstractTerm level, AbstractTerm suit, int steps)
	{
		super(name);
		this.level = level;
		this.suit = suit;
		this.steps = steps;
		evaluated = false;
	}

	/** The call the phrase names for the player: "2S", "4H", "3N", or "". */
	public void apply(GameState state)
	{
		value = "";
		if (steps > 0)
		{
			value = stepBid(state, steps);
			if (suitOnly && value.length() == 2)
				value = SuitTerm.SUITS["CDHSN".indexOf(value.charAt(1))];
			if (levelOnly && value.length() == 2)
				value = value.substring(0, 1);
			return;
		}
		level.apply(state);
		if (!(suit instanceof SuitBid2))
			suit.apply(state);
		String levelText = level.getLabel() == null ? "" : level.getLabel().trim();
		String suitText = suit.getLabel() == null ? "" : suit.getLabel();
		int strain = !(suit instanceof BidPhrase) ? SuitTerm.suitIndex(suitText)
			: suitText.length() == 2 ? "CDHSN".indexOf(suitText.charAt(1)) : -1;
		if (levelText.length() == 1 && strain > -1)
			value = Bid3.callOf(levelText + "CDHSN".charAt(strain));
	}

	/** The call is worked out again at each turn, never kept from an earlier one. */
	public String getValueFrom(GameState state)
	{
		apply(state);
		return value;
	}

	/** The call the given number of steps above the last bid (each call up, or each suit up when "skip notrump"). */
	static String stepBid(GameState state, int steps)
	{
		Bid2 last = BridgeGameLauncher.gameTable.getLastBid();
		int rank = last == null ? -1 : last.getBidRank();
		boolean skipNotrump = "skip notrump".equals(state.lookupValue("how to calculate steps"));
		while (steps > 0 && rank < 34)
		{
			rank++;
			if (!skipNotrump || rank % 5 != 4)
				steps--;
		}
		if (steps > 0)
			return "";
		return Bid3.callOf((rank / 5 + 1) + "" + "CDHSN".charAt(rank % 5));
	}

	/** "[the] suit of [a] <n> step bid" or "the level of a <n> step bid", to the end of the phrase: the suit or level of a step bid. */
	public static void checkSuit(ParseState state)
	{
		String rest = StringUtil2.restFrom(state.text, state.position + 1).toLowerCase();
		if (rest.matches("(the )?(suit|level) of (a )?[1-9] step bid"))
		{
			BidPhrase suit = new BidPhrase(rest, null, null, rest.charAt(rest.indexOf(" step") - 1) - '0');
			suit.suitOnly = rest.indexOf("suit of") > -1;
			suit.levelOnly = !suit.suitOnly;
			state.position = state.end;
			state.result = suit;
		}
	}

	/** The bid phrase at the cursor, to the end of the phrase: "[Bid] <level> [of] <suit>" or "[Bid] a <n> step bid". */
	public static void checkRejected(ParseState state)
	{
		int start = state.position;
		if (state.remaining() > 1 && state.tokens[start].equalsIgnoreCase("bid"))
			start++;
		String rest = StringUtil2.restFrom(state.text, start + 1).trim();
		BidPhrase bid = parse(rest, state.ruleset);
		if (bid != null)
		{
			state.position = state.end;
			state.result = bid;
		}
	}

	/** The bid a phrase names, or null. */
	static BidPhrase parse(String text, RuleSet2 ruleset)
	{
		String[] words = text.split("\\s+");
		if (words.length == 4 && words[0].equalsIgnoreCase("a") && words[2].equalsIgnoreCase("step") && words[3].equalsIgnoreCase("bid")
			&& words[1].length() == 1 && Character.isDigit(words[1].charAt(0)))
			return new BidPhrase(text, null, null, words[1].charAt(0) - '0');
		int of = text.toLowerCase().indexOf(" of ");
		String levelText = of > 0 ? text.substring(0, of).trim() : words[0];
		String suitText = of > 0 ? text.substring(of + 4).trim() : text.substring(words[0].length()).trim();
		if (levelText.length() == 0 || suitText.length() == 0)
			return null;
		AbstractTerm level = levelText.length() == 1 && levelText.charAt(0) >= '1' && levelText.charAt(0) <= '7'
			? new BidValue(levelText) : CommandFactory.parseVariable(levelText, ruleset);
		if (level instanceof IndexedText)
			level = isLevelVariable(levelText) ? NamedTerm.of(levelText) : null;
		AbstractTerm suitTerm = suitOf(suitText, ruleset);
		if (level == null || suitTerm == null)
			return null;
		return new BidPhrase(text, level, suitTerm, 0);
	}

	/** The level variables of the settings: "best level", "temp level". */
	private static boolean isLevelVariable(String text)
	{
		return text.equalsIgnoreCase("best level") || text.equalsIgnoreCase("temp level");
	}

	/** The suit term of a bid phrase: a suit word, "the suit of a <n> step bid", or a suit phrase or variable. */
	private static AbstractTerm suitOf(String text, RuleSet2 ruleset)
	{
		ParseState state = new ParseState(text, ruleset);
		SuitBid2.checkRejected(state);
		if (state.isParsed())
			return state.result;
		String lower = text.toLowerCase();
		if (lower.startsWith("the suit of "))
		{
			BidPhrase step = parse(text.substring(12).trim(), ruleset);
			return step == null || step.steps == 0 ? null : step;
		}
		AbstractTerm term = CommandFactory.parseValue(text, ruleset, true);
		if (term instanceof IndexedText && ruleset != null && ruleset.suitVariables.containsKey(text))
			term = NamedTerm.of(text);
		return term instanceof IndexedText || term instanceof Declaration || term instanceof AssignmentValue ? null : term;
	}
}
