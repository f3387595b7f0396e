import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/** An If rule: a Comparison test, with the rules (conclusions, settings,
    nested tests) that follow when the test holds. A test chain is a run of
    nested If rules.
*/
public class Assessment extends Context
{
	/**
	 * Every accessor below reads through this, so it must be set before the test is used.
	 */
	protected Comparison comparison;

	/** The grouping code of this test among its neighbours (0: none). */
	protected int group = 0;
	/**
	 * Non-zero marks the test as fixed (isFixed).
	 */
	protected int kind = 0;
	/**
	 * copy() gives each copy its own vector, so changing one copy's list leaves the other's alone.
	 */
	private Vector<AbstractTerm> list = new Vector<AbstractTerm>();


	public Assessment(Comparison comparison)
	{
		this.comparison = comparison;
	}


	public Comparison getComparison()
	{
		return comparison;
	}

	public AbstractTerm getLeft() { return comparison.getLeft(); }
	public AbstractTerm getRight() { return comparison.getRight(); }
	public AbstractTerm getLeftTerm() { return comparison.getLeft(); }
	public AbstractTerm getRightTerm() { return comparison.getRight(); }
	public AbstractTerm getTerm() { return comparison.getLeft(); }
	public AbstractTerm getTarget() { return comparison.getRight(); }
	public AbstractTerm getValue() { return comparison.getRight(); }
	public AbstractTerm getBid() { return comparison.getLeft(); }
	public AbstractTerm getPriorBid() { return comparison.getLeft(); }
	public AbstractTerm getOpponentBid() { return comparison.getRight(); }

	public Comparison getHolder()
	{
		return comparison;
	}

	public Comparison getController()
	{
		return comparison;
	}

	public Comparison getAssignment()
	{
		return comparison;
	}

	public Comparison getSelections()
	{
		return comparison;
	}

	public String getKey() { return comparison.getLeftText(); }
	public AbstractTerm getAssessmentRules() { return comparison.getLeft(); }

	public Comparison getChoice()
	{
		return comparison;
	}

	public Comparison getChoiceRule()
	{
		return comparison;
	}

	public Restriction getRestriction()
	{
		return (comparison.getRight() instanceof Restriction) ? (Restriction) comparison.getRight() : null;
	}

	public Vector<AbstractTerm> getList()
	{
		return list;
	}

	public String getOperator() { return comparison.getOperator(); }
	public String getLeftText() { return comparison.getLeftText(); }
	public String getRightText() { return comparison.getRightText(); }
	public String getComparisonValue() { return comparison.getRightText(); }
	public String getValueText() { return comparison.getRightText(); }
	public String getPlayerValue() { return comparison.getRightText(); }
	public String getAssessedText() { return comparison.getLeftText(); }
	public String getPreviousText() { return comparison.getOperator(); }
	public int getIndex() { return comparison.getIndex(); }

	public int getGroup()
	{
		return group;
	}

	public int getKind()
	{
		return kind;
	}

	/** The assessment a test of an assessment refers to. */
	public AssessmentRule getRule()
	{
		return (comparison.getLeft() instanceof AssessmentRule) ? (AssessmentRule) comparison.getLeft() : null;
	}

	/** The owner node (a group or assessment) that holds this test. */
	public Context getOwner() { return getContext(); }
	/**
	 * Walks up the parents to the nearest BidNode; null when no ancestor is one.
	 */
	public BidNode getBidNode()
	{
		Rule r = parent;
		while (r != null && !(r instanceof BidNode)) r = r.getParent();
		return (BidNode) r;
	}

	public void clearPending()
	{
		ruleMarked = false;
	}

	/**
	 * Both fields take the same rule set.
	 */
	public void setBiddingSystemFor(RuleSet2 set)
	{
		biddingSystem = set;
		ruleset = set;
	}


	public boolean isAssessment()
	{
		return true;
	}

	public boolean hasAssessment()
	{
		return getRule() != null;
	}

	public boolean isTestChain()
	{
		// A chain link holds exactly one rule, and that rule is a nested test.
		return rules.size() == 1 && rules.elementAt(0) instanceof Assessment;
	}

	public boolean isComplexParagraph()
	{
		return rules.size() > 1;
	}

	public boolean hasOneCall()
	{
		return getBidCount() == 1;
	}

	public boolean isPlainCall()
	{
		return rules.size() == 1 && rules.elementAt(0) instanceof BidItem;
	}

	public boolean isPlainSingle()
	{
		return rules.size() == 1;
	}

	public boolean isSimple()
	{
		return rules.size() <= 1;
	}

	public boolean isSingleLine()
	{
		return rules.size() <= 1;
	}

	public boolean isBlank()
	{
		return rules.size() == 0;
	}

	public boolean isTrivial()
	{
		return "true".equals(comparison.getRightText()) && rules.size() == 0;
	}

	public boolean isComplete()
	{
		return !isTestChain();
	}

	public boolean isOptional()
	{
		return group != 0;
	}

	public boolean isElse()
	{
		return "else".equalsIgnoreCase(comparison.getOperator());
	}

	public boolean isOrGroup()
	{
		return group < 0;
	}

	public boolean isExclusive()
	{
		return group > 0;
	}

	public boolean isSequential()
	{
		return group == 0;
	}

	public boolean isTerminal()
	{
		return rules.size() > 0 && rules.lastElement() instanceof BooleanConclusion;
	}

	public boolean isFinal() { return isTerminal(); }

	public boolean isClosed()
	{
		// Closed means the last rule is a conclusion or setting rather than a further nested test.
		return rules.size() > 0 && !(rules.lastElement() instanceof Assessment);
	}

	/** True unless an "and" test follows: the tracer then writes no space after the test, as the group editor (SelectableItem3). */
	public boolean isFirst()
	{
		return !isTestChain();
	}

	public boolean isEndOfGroup()
	{
		return getNext() == null;
	}

	public boolean isPassThrough()
	{
		return rules.size() == 0;
	}

	public boolean isNested()
	{
		return parent instanceof Assessment;
	}

	public boolean isDetailed()
	{
		return rules.size() > 1;
	}

	public boolean isFixed()
	{
		return kind != 0;
	}

	public boolean hasResult()
	{
		// True when at least one BooleanConclusion follows the test, whatever its value.
		return conclusions(true) + conclusions(false) > 0;
	}

	public boolean isVariableOnly()
	{
		return comparison.getRight() == null;
	}

	public boolean isSameSelector()
	{
		return getRule() != null;
	}

	public boolean allowsTests()
	{
		return !isTrivial();
	}

	public boolean isPasteBlocked() { return isNested(); }

	public boolean canEditNode()
	{
		return comparison != null;
	}

	public boolean canDelete()
	{
		return getOwnerList() != null;
	}

	public boolean canMoveUp() { return isUpAllowed(); }
	public boolean canMoveDown() { return isDownAllowed(); }

	/** True when the test may be deleted: the menus (BidMenus) grey "delete" out otherwise. */
	public boolean isDeleteLocked()
	{
		return canDelete();
	}

	/** True when the test may move up ("up 1" is greyed out otherwise). */
	public boolean isUpLocked()
	{
		return canMoveUp();
	}

	/** True when the test may move down ("down 1" is greyed out otherwise). */
	public boolean isDownLocked()
	{
		return canMoveDown();
	}

	public void moveUp()
	{
		if (getOwnerList() != null) getOwnerList().moveItemUp(this);
	}

	public void moveDown()
	{
		if (getOwnerList() != null) getOwnerList().moveItemDown(this);
	}

	/**
	 * Counts only the direct rules that are BooleanConclusions with the given value.
	 */
	private int conclusions(boolean value)
	{
		int n = 0;
		for (int i = 0; i < rules.size(); i++)
			if (rules.elementAt(i) instanceof BooleanConclusion && ((BooleanConclusion) rules.elementAt(i)).getValue() == value) n++;
		return n;
	}

	public boolean hasConclusions() { return hasResult(); }

	public boolean onlyTrueConclusions()
	{
		return conclusions(true) > 0 && conclusions(false) == 0;
	}

	public boolean onlyFalseConclusions()
	{
		return conclusions(false) > 0 && conclusions(true) == 0;
	}

	private boolean setsCounters()
	{
		for (int i = 0; i < rules.size(); i++) if (rules.elementAt(i) instanceof SetStatement) return true;
		return false;
	}

	private boolean setsQualities()
	{
		// A quality setting is any SettingNode that is not a SetStatement; counter settings are
		// SetStatements.
		for (int i = 0; i < rules.size(); i++)
			if (rules.elementAt(i) instanceof SettingNode && !(rules.elementAt(i) instanceof SetStatement)) return true;
		return false;
	}

	public boolean setsCountersOnly()
	{
		return setsCounters() && !setsQualities();
	}

	public boolean setsQualitiesOnly()
	{
		return setsQualities() && !setsCounters();
	}

	public boolean setsQualitiesAndCounters()
	{
		return setsQualities() && setsCounters();
	}


	public void addTest(Assessment test) { addRule(test); }

	/** Pastes copies of another test's rules here. */
	public void pasteTests(Assessment from)
	{
		// Each rule is copied, so the pasted rules are not shared with the source test.
		for (int i = 0; i < from.rules.size(); i++) addRule((Rule) from.rules.elementAt(i).copy());
	}

	/** Adds the names this test refers to, to the editor state. */
	public void collectReferences(RuleAction state)
	{
		// Depth-first: this test's left name first, then those of each nested test, in rule order.
		state.children.addElement(comparison.getLeftText());
		for (int i = 0; i < rules.size(); i++)
			if (rules.elementAt(i) instanceof Assessment) ((Assessment) rules.elementAt(i)).collectReferences(state);
	}

	/** The value the test supplies: its right side, when it holds. */
	public String findValue(RuleSet2 set)
	{
		// The first nested test with a non-null value wins; nested tests are searched before this
		// one's right side.
		for (int i = 0; i < rules.size(); i++)
		{
			if (rules.elementAt(i) instanceof Assessment)
			{
				String v = ((Assessment) rules.elementAt(i)).findValue(set);
				if (v != null) return v;
			}
		}
		// Reached only when no nested test gave a value; may be null if the right side has no
		// text.
		return comparison.getRightText();
	}

	/** Runs the rules after the test when the test holds. */
	public void applyTo(BridgePlayer player, BidPath path)
	{
		// Marked executed even when the test fails, so a run can be told apart from a test that
		// was never reached.
		executed = true;
		if (holds(player)) super.applyTo(player, path);
	}

	/** Whether the test holds for the player: the left term's value against the right. */
	public boolean holds(BridgePlayer player)
	{
		// With no left term, or an indexed text on either side, the test never holds.
		if (comparison.getLeft() == null || comparison.getLeft() instanceof IndexedText || comparison.getRight() instanceof IndexedText) return false;
		String have = comparison.getLeft().getValueFrom(player);
		String want = rightValue(player);
		// A worded operator is mapped to its short form; one not in the table is used as written.
		String op = WORDED_OPERATORS.containsKey(comparison.getOperator()) ? WORDED_OPERATORS.get(comparison.getOperator()) : comparison.getOperator();
		if (have == null) return false;
		// A card group on the right that contains the suit of the left value turns the test into a
		// match: want becomes have.
		if (comparison.getRight() instanceof CardGroup && ((CardGroup) comparison.getRight()).contains(SuitTerm.suitIndex(have))) want = have;
		if (want == null) return false;
		// Both sides take one spelling before comparing, so "used" matches "yes" and a suit symbol
		// matches the suit name.
		have = answer(have);
		want = answer(want);
		// Text comparisons ignore case throughout.
		if (op.equals("is not") || op.equals("!=") || op.equals("<>")) return !have.equalsIgnoreCase(want);
		if (op.equals("is in the range")) return inRange(have);
		if (op.equals("begins with")) return beginsWith(have, want);
		if (op.equals("beats")) return beats(have, want);
		if (op.equals("does not beat")) return card(have) != null && card(want) != null && !beats(have, want);
		// Both sides must parse as numbers; otherwise the comparison is false rather than an
		// exception.
		if (op.equals(">") || op.equals("<") || op.equals(">=") || op.equals("<="))
		{
			try
			{
				double a = Double.parseDouble(have.trim()), b = Double.parseDouble(want.trim());
				return op.equals(">") ? a > b : op.equals("<") ? a < b : op.equals(">=") ? a >= b : a <= b;
			}
			catch (NumberFormatException e) { return false; }
		}
		// Every other operator, "is" included, is a case-insensitive text match.
		return have.equalsIgnoreCase(want);
	}

	/** The operators the help pages write in words, and the operator each means. */
	private static final java.util.Hashtable<String, String> WORDED_OPERATORS = new java.util.Hashtable<String, String>();
	/**
	 * Keys and values are taken in pairs from one flat array, so its length must stay even.
	 */
	static
	{
		String[] pairs = {"=", "is", "==", "is", "is set to", "is", "is equal to", "is", "is not equal to", "is not",
			"is greater than", ">", "is greater than or equal to", ">=", "is less than", "<", "is less than or equal to", "<=",
			"is in range", "is in the range", "range", "is in the range", "begin with", "begins with", "beat", "beats"};
		for (int i = 0; i < pairs.length; i += 2) WORDED_OPERATORS.put(pairs[i], pairs[i + 1]);
	}

	/** A yes-or-no answer in one spelling: a convention "used" is "yes", "not used" is "no"; a suit
	    by its name, as a suit with an attribute gives its suit's symbol (SuitWithAttribute.apply). */
	private static String answer(String value)
	{
		// indexOf gives -1 for any value that is not one of the suit symbols.
		int suit = java.util.Arrays.asList(Describable3.suitSymbols).indexOf(value);
		if (suit > -1) return Describable3.suitNames[suit];
		return value.equalsIgnoreCase("used") ? "yes" : value.equalsIgnoreCase("not used") ? "no" : value;
	}

	/** The right side's value: a number or a word as written, a phrase as worked out for the player. */
	private String rightValue(BridgePlayer player)
	{
		AbstractTerm right = comparison.getRight();
		// A number or word on the right is compared as written, not worked out for the player.
		if (right == null || right instanceof LiteralTerm || right instanceof AssignmentValue) return comparison.getRightText();
		return right.getValueFrom(player);
	}

	/** "is in the range 15 to 17": the value lies between the ends of the right side's range. */
	private boolean inRange(String have)
	{
		if (!(comparison.getRight() instanceof AssignmentValue)) return false;
		AssignmentValue range = (AssignmentValue) comparison.getRight();
		try
		{
			double a = Double.parseDouble(have.trim());
			// Both ends are included: with "15 to 17", 15 and 17 hold and 17.5 does not.
			return a >= range.getLowerLimit() && a <= range.getUpperLimit();
		}
		catch (NumberFormatException e) { return false; }
	}

	/** "your holding in best suit begins with KX": the holding's first cards, X standing for a card below the ten. */
	private static boolean beginsWith(String holding, String pattern)
	{
		// "10" is rewritten as T and spaces dropped on both sides, so "K 10 4" becomes "KT4".
		String h = holding.replace("10", "T").replace(" ", "").toUpperCase(), p = pattern.replace("10", "T").replace(" ", "").toUpperCase();
		if (h.length() < p.length()) return false;
		for (int i = 0; i < p.length(); i++)
		{
			char c = h.charAt(i);
			// An X in the pattern accepts 2 to 9 or an X in the holding; "K 7 3" begins with "KX",
			// "KT4" does not.
			if (p.charAt(i) == 'X' ? "23456789X".indexOf(c) < 0 : p.charAt(i) != c) return false;
		}
		return true;
	}

	/** A card written "AS", "10S" or "ace of spades"; null if the text is no card. */
	private static Card card(String text)
	{
		// Text without " of " is left to Card.parse.
		int of = text.toLowerCase().indexOf(" of ");
		if (of < 0) return Card.parse(text);
		// A leading "the " is dropped and "ten" becomes "10": "the ten of hearts" is looked up as
		// "10".
		int rank = java.util.Arrays.asList(Card.RANK_WORDS).indexOf(text.substring(0, of).trim().toLowerCase().replaceFirst("^the ", "").replace("ten", "10"));
		String suit = text.substring(of + 4).trim().toUpperCase();
		// Only the first letter of the suit word is used, so "hearts" and "H" give the same card.
		return (rank < 0 || suit.length() == 0) ? null : Card.parse(Card.RANK_SHORT_NAMES[rank] + suit.charAt(0));
	}

	/** A card beats another: a higher card of its suit, or a trump on a card of another suit. */
	static boolean beats(String have, String want)
	{
		Card a = card(have), b = card(want);
		if (a == null || b == null) return false;
		// Without a live table there is no trump, and only a higher card of the same suit wins.
		String trump = BridgeGameLauncher.gameTable == null ? null : BridgeGameLauncher.gameTable.getTrumpSuit();
		// A trump beats any card of another suit even where Card.beats says otherwise.
		return a.beats(b) || (a.getSuitName().equals(trump) && !b.getSuitName().equals(trump));
	}


	public String describe()
	{
		return "If " + comparison.toString();
	}

	public String getLabel2() { return describe(); }
	public String getDisplayName() { return describe(); }
	public String toAssignmentString() { return comparison.toString(); }

	public String toIndentedText(String indent, boolean all, CounterMacro counter)
	{
		return "If " + comparison.toString();
	}

	public String writeIndentedText(RandomAccessFile out, String indent, boolean all, CounterMacro counter)
	{
		try
		{
			// Each rule is written on its own line; only nested tests add their own rules, two
			// spaces deeper.
			for (int i = 0; i < rules.size(); i++)
			{
				Rule rule = rules.elementAt(i);
				out.writeBytes(indent + "  " + rule.toPlainText() + "\r\n");
				if (rule instanceof Assessment)
				{
					// The first error stops the writing and is passed up.
					String error = rule.writeIndentedText(out, indent + "  ", all, counter);
					if (error != null) return error;
				}
			}
		}
		catch (IOException e) { return e.toString(); }
		// Null means everything was written; an IOException comes back as its text.
		return null;
	}

	public String writeChildren(RandomAccessFile out, String indent, boolean all, CounterMacro counter) { return writeIndentedText(out, indent, all, counter); }

	public String toAssessmentHtml(int level, boolean all, RuleSet2 set, String number, CounterMacro counter)
	{
		return StringEscapes.replaceSymbols(describe());
	}

	public String toPlainText() { return describe(); }

	public String toHtml()
	{
		return StringEscapes.replaceSymbols(describe());
	}

	/** The test and its rules as XML. */
	public String toXml(String indent)
	{
		// The nested rules are indented two spaces more than the <if> tags.
		return indent + "<if>" + comparison.toXml() + "\r\n" + nodesToXml(indent + "  ") + indent + "</if>\r\n";
	}

	protected Object copy()
	{
		Assessment copy = (Assessment) super.copy();
		// Copies the vector, not its terms: copy and original hold the same term objects.
		copy.list = new Vector<AbstractTerm>(list);
		return copy;
	}
}
