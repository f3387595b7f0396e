/*
 * Decides whether one named bidding convention is in effect and shows it as a rule term in the
 * rule editor and parser. isActiveFor and apply both read the game state's title: the literal "Use
 * all conventions" turns every convention on, and any other title names a convention set looked up
 * in the bid list. apply records the outcome as "used" or "not used" and marks the term evaluated.
 * The editor methods branch on the display item's kind, and checkRejected turns parsed words that
 * match a known convention name into a new ConventionRule.
 */
import java.util.Vector;

public class ConventionRule extends AbstractTerm implements Describable3 {
	public ConventionRule(String name) {
		super(name);
	}

	public String getName() {
		return name;
	}

	public void setName2(String name) {
		this.name = name;
	}

	/**
	 * With any other title, the set is found by title, and a title with no matching set makes
	 * every convention inactive.
	 */
	public boolean isActiveFor(GameState state) {
        String title = state.getTitle();
		if ("Use all conventions".equals(title))
			return true;
        ConventionSet set = state.getBidList().findConventionSet(title);
        if (set == null)
            return false;
        return set.hasConvention(name);
	}

	/**
	 * Kind 2 offers every name in the rule set and kind 27 offers a yes/no pair; any other kind
	 * gets NO_OPTIONS.
	 */
	@Override
	public String[] listOptions(RuleSet2 ruleset, DisplayItem item) {
		String[] options;
		switch (item.kind) {
		case 2:
			options = buildOptions(ruleset, item);
			break;
		case 27:
			options = buildBinaryOptions(ruleset, item);
			break;
		default:
			options = NO_OPTIONS;
		}
		return options;
	}

	private String[] buildOptions(RuleSet2 ruleset, DisplayItem item) {
		Vector options = new Vector();
		options.addAll(ruleset.getNames());
		return (String[]) options.toArray(new String[0]);
	}

	/**
	 * Index 0 is the player's self symbol and index 1 is the same symbol with " not" appended, so
	 * a symbol "X" gives {"X", "X not"}.
	 */
	public String[] buildBinaryOptions(RuleSet2 ruleset, DisplayItem item) {
		String[] options = new String[2];
		options[0] = ruleset.player.selfSymbol();
		options[1] = ruleset.player.selfSymbol() + " not";
		return options;
	}

	@Override
	public String getFirstOption(RuleSet2 ruleset, Assessment evaluator,
			GameState state) {
		return "used";
	}

	@Override
	public String[] getSuitNames() {
		return SUIT_NAMES;
	}

	@Override
	public void apply(GameState state) {
        String title = state.getTitle();
		if ("Use all conventions".equals(title))
            value = "used";
		else {
	        ConventionSet set = state.getBidList().findConventionSet(title);
	        // "not used" is set before the lookup, so a missing set and a set without this
	        // convention both end with that value.
	        value = "not used";
	        if (set != null) {
	            if (set.hasConvention(name))
	                value = "used";
	        }
		}
		evaluated = true;
	}

	@Override
	public int getLevel3() {
		return 1;
	}

	/**
	 * Kind 2 renames the rule to the item's text and kind 27 announces usage; any other kind is
	 * refused.
	 */
	@Override
	public boolean checkSupport(RuleSet2 ruleset, EditorFrame editor,
			DisplayItem item) {
		boolean accepted;
		switch (item.kind) {
		case 2:
			accepted = setValue(ruleset, item);
			break;
		case 27:
			accepted = announceUsage(ruleset, item);
			break;
		default:
			accepted = false;
		}
		return accepted;
	}

	private boolean setValue(RuleSet2 ruleset, DisplayItem item) {
		name = item.text;
		return true;
	}

	/**
	 * item.owner must be an Assessment, or the cast throws ClassCastException; a text equal to the
	 * self symbol announces "is" and anything else "is not".
	 */
	private boolean announceUsage(RuleSet2 ruleset, DisplayItem item) {
		if (item.text == ruleset.player.selfSymbol())
			((Assessment) item.owner).getChoice().announceUsage(ruleset, "is");
		else
			((Assessment) item.owner).getChoice().announceUsage(ruleset,
					"is not");
		return true;
	}

	@Override
	public AbstractTerm rejectOperand(ParseState document) {
		// Only operands whose name matches IF_RIGHT_SIDE are accepted; anything else returns an
		// error text instead of a term.
		if (!StringUtil2.matchesRightSide(document.name, IF_RIGHT_SIDE))
			return new IndexedText(name
					+ " (bbvxconvent) does not use " + document.name
					+ " for the right side of an if rule");
		// The matcher works on the document in place, and only a complete parse goes on to the
		// inherited check.
		OperandMatcher.matchOperand(document);
		if (document.isComplete())
			return super.rejectOperand(document);
		else
			return document.result;
	}

	/**
	 * Acts only when nothing has been consumed yet, so it runs at most once for a fresh parse.
	 */
	public static void checkRejected(ParseState document) {
		if (document.position != 0)
			return;
		// Words are joined with single spaces, so "weak" and "two" become "weak two" before the
		// comparison.
		String name = document.words[0];
		for (int m = 1; m < document.wordCount; m++)
			name += " " + document.words[m];
		// The first convention whose normalized name equals the joined text, ignoring case, wins,
		// and the new rule keeps the stored name, not the normalized one.
		Vector names = document.ruleset.conventions;
		for (int m = 0; m < names.size(); m++) {
			if (name.equalsIgnoreCase(StringUtil2
					.normalize((String) names.elementAt(m)))) {
				String conventionName = (String) names.elementAt(m);
				// Setting position to wordCount marks every word as consumed.
				document.position = document.wordCount;
				document.result = new ConventionRule(conventionName);
				break;
			}
		}
	}
}
