import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A rule that holds a list of rules: the base of BidNode (main groups,
    assessments, selectors and counters). It keeps the child list, moves and
    removes children, counts them by kind, and writes them as XML.
*/
public abstract class Context extends Rule
{
	/** The rules of this node, in order. */
	public Vector<Rule> rules = new Vector<Rule>();

	/** The rule set this node belongs to. */
	public RuleSet2 ruleset;
	public RuleSet2 ruleSet;
	public RuleSet2 biddingSystem;

	/** The comment written above the node, or null. */
	protected CommentNode comment;

	protected boolean commentedOut = false;
	protected boolean flagged = false;
	private boolean bound = false;


	public int size() { return rules.size(); }
	public Rule elementAt(int i) { return rules.elementAt(i); }

	public boolean empty()
	{
		return rules.size() == 0;
	}

	public Vector<Rule> getChildren()
	{
		return rules;
	}

	public Vector<Rule> getRules()
	{
		return rules;
	}

	public int ruleIndex(Rule rule) { return rules.indexOf(rule); }
	public int getVisibleCount() { return rules.size(); }

	public void addRule(Rule rule)
	{
		rule.setParent(this);
		rules.addElement(rule);
	}

	public void insertRule(Rule rule, int at)
	{
		rule.setParent(this);
		rules.insertElementAt(rule, at);
	}

	public void insertRule(EditorFrame editor, RuleSet2 set, Rule rule, int position) { insertAt(editor, set, rule, position); }

	public void removeItem(Rule rule) { rules.removeElement(rule); }
	public void removeRule(Rule rule) { rules.removeElement(rule); }
	public void removeNode(Assessment rule) { rules.removeElement(rule); }

	/** Takes a test out of a rule: the rules it held take its place. */
	public void removeEntry(Rule rule)
	{
		int at = rules.indexOf(rule);
		rules.removeElement(rule);
		// The removed rule's children take its old place in their order and are re-parented here;
		// if the rule was not a child, nothing is inserted.
		for (int i = 0; at >= 0 && rule instanceof Context && i < ((Context) rule).rules.size(); i++)
			insertRule(((Context) rule).rules.elementAt(i), at + i);
	}

	/** Puts a rule at a position. */
	public void insertAt(EditorFrame editor, RuleSet2 set, Rule rule, int position)
	{
		// A position past the end is clamped to an append.
		insertRule(rule, Math.min(position, rules.size()));
	}

	/** Puts a copy of a rule (from the clipboard) at a position. */
	public void pasteAt(EditorFrame editor, RuleSet2 set, Rule rule, int position)
	{
		// The copy is inserted and re-parented, so the clipboard rule keeps its own parent.
		insertRule((Rule) rule.copy(), Math.min(position, rules.size()));
	}

	public void moveItemUp(Rule rule)
	{
		int at = rules.indexOf(rule);
		// Covers both a rule that is not a child (-1) and one already first.
		if (at <= 0) return;
		rules.removeElementAt(at);
		rules.insertElementAt(rule, at - 1);
	}

	public void moveUp(Rule rule) { moveItemUp(rule); }
	public void moveDown(Rule rule) { moveItemDown(rule); }

	/** Applies a menu choice to one of this node's rules. */
	public void handleMenuChoice(Rule rule, String choice)
	{
		if ("delete".equals(choice)) removeItem(rule);
		else if ("up 1".equals(choice)) moveItemUp(rule);
		else if ("down 1".equals(choice)) moveItemDown(rule);
	}

	public void moveItemDown(Rule rule)
	{
		int at = rules.indexOf(rule);
		// Covers a rule that is not a child and one already last.
		if (at < 0 || at >= rules.size() - 1) return;
		rules.removeElementAt(at);
		rules.insertElementAt(rule, at + 1);
	}

	/** Where a new test goes: after the given one, or at the end. */
	public int getInsertPosition(Assessment after, boolean before)
	{
		int at = rules.indexOf(after);
		// An unknown anchor appends at the end whatever "before" says.
		if (at < 0) return rules.size();
		return before ? at : at + 1;
	}

	public void bind()
	{
		bound = true;
	}

	public Context snapshot()
	{
		return this;
	}


	/** Renames a name used by the tests, settings, calls, plays and additions of this node's rules, at any depth: the whole term, and
	    with words (a suit variable's or attribute's, RuleSet2.wholeName) inside a phrase; a test or an attribute's setting
	    whose phrase holds it (and a set value, call or card) is read again, so that its parts ("best suit") name it too. */
	public void renameTerms(String oldName, String newName, Pattern words)
	{
		for (int i = 0; i < rules.size(); i++)
		{
			Rule rule = rules.elementAt(i);
			if (rule instanceof Assessment && ((Assessment) rule).getComparison() != null)
			{
				Comparison test = ((Assessment) rule).getComparison();
				// The non-short-circuit | makes sure both sides are renamed even when the left one
				// already returned true.
				if ((renameTerm(test.left, oldName, newName, words) | renameTerm(test.right, oldName, newName, words)) && ruleset != null)
				{
					// Only a renamed phrase is parsed again: the left side first, then the right
					// side with the new left as its context. An IndexedText result leaves the
					// renamed text as it is.
					AbstractTerm left = CommandFactory.createCondition(test.getLeftText(), ruleset, "");
					if (!(left instanceof IndexedText))
					{
						test.left = left;
						test.right = CommandFactory.createNestedCondition(test.getRightText(), ruleset, left);
					}
				}
			}
			if (rule instanceof AddRule2)
			{
				renameTerm(((AddRule2) rule).getOperand(), oldName, newName, words);
				renameTerm(((AddRule2) rule).getTerm(), oldName, newName, words);
			}
			if (rule instanceof SettingNode && renameTerm(((SettingNode) rule).left, oldName, newName, words)
				&& rule instanceof AttributeSetAction && ruleset != null)
				((SettingNode) rule).left = CommandFactory.createSet(((SettingNode) rule).getLeftText(), ruleset, "attrtrue");
			if (rule instanceof SettingNode && renameTerm(((SettingNode) rule).right, oldName, newName, words) && ruleset != null)
				((SettingNode) rule).right = CommandFactory.parseValue(((SettingNode) rule).right.getCallText(), ruleset, ((SettingNode) rule).left.isLegal());
			if (rule instanceof BidItem && renameTerm(((BidItem) rule).bid, oldName, newName, words) && ruleset != null)
				((BidItem) rule).bid = (BidValue) CommandFactory.createBidCondition(((BidItem) rule).getBidText(), ruleset);
			if (rule instanceof PlayCard && renameTerm(((PlayCard) rule).getCard(), oldName, newName, words) && ruleset != null)
				((PlayCard) rule).setCard((BidItem2) CommandFactory.create(((PlayCard) rule).getCard().getCallText(), ruleset));
			if (rule instanceof Context)
				((Context) rule).renameTerms(oldName, newName, words);
		}
	}

	/** Renames the whole term, or (with words) the name's words inside its phrase ("length of best suit", "best suit
	    strong") but for a term that is one name itself ("strong hand"); says whether it renamed words of a phrase. */
	private static boolean renameTerm(AbstractTerm term, String oldName, String newName, Pattern words)
	{
		// Only the phrase branch returns true; a whole-name or quoted rename returns false, so
		// callers do not parse the term again.
		if (term != null && oldName.equalsIgnoreCase(term.getCallText()))
			term.setName(newName);
		else if (term != null && term.getCallText().toLowerCase().startsWith("\"" + oldName.toLowerCase() + "\""))
			term.setName("\"" + newName + term.getCallText().substring(oldName.length() + 1));  // a counter named in quotes: "\"points\" of best suit"
		else if (words != null && term != null && !(term instanceof AssessmentRule || term instanceof NamedTerm || term instanceof ChoiceRule)
			&& words.matcher(term.getCallText()).find())
		{
			// quoteReplacement makes "$" or "\" in the new name literal rather than group
			// references.
			term.setName(words.matcher(term.getCallText()).replaceAll(Matcher.quoteReplacement(newName)));
			return true;
		}
		return false;
	}

	private int count(Class<?> kind)
	{
		return all(kind).size();
	}

	/** The rules of a kind, with those nested in the tests ("if") and loops of this node. */
	private Vector<Rule> all(Class<?> kind)
	{
		Vector<Rule> found = new Vector<Rule>();
		for (int i = 0; i < rules.size(); i++)
		{
			// A matching rule is not searched further, so rules of its kind nested inside it are
			// not added.
			if (kind.isInstance(rules.elementAt(i))) found.addElement(rules.elementAt(i));
			else if (rules.elementAt(i) instanceof Context) found.addAll(((Context) rules.elementAt(i)).all(kind));
		}
		return found;
	}

	public int getBaseCount() { return count(Assessment.class); }

	public int getExtraCount()
	{
		return rules.size() - getBaseCount();
	}

	public int getBidCount() { return count(BidItem.class); }
	public int getPlayCount() { return count(PlayCard.class); }
	public int getQualityCount() { return count(SettingNode.class); }
	public int getCommentCount() { return count(CommentNode.class); }
	public Vector<Rule> getBidItems() { return all(BidItem.class); }
	public Vector<Rule> computePlays() { return all(PlayCard.class); }

	/** The tests, at any depth, that name one of the rule set's assessments. */
	public Vector<Rule> getAssessmentCalls()
	{
		Vector<Rule> found = new Vector<Rule>();
		for (int i = 0; i < rules.size(); i++)
		{
			// Unlike all(), this also searches inside a rule that matched itself.
			if (rules.elementAt(i).hasAssessment()) found.addElement(rules.elementAt(i));
			if (rules.elementAt(i) instanceof Context) found.addAll(((Context) rules.elementAt(i)).getAssessmentCalls());
		}
		return found;
	}

	/** Fills the counts of an editor state from this node. */
	public void fillEditorState(RuleAction state)
	{
		for (int i = 0; i < rules.size(); i++)
		{
			Rule rule = rules.elementAt(i);
			// Assessment is tested first, so a test that is also a Context is listed as a rule,
			// not a group.
			if (rule instanceof Assessment) state.rules.addElement(rule.describe());
			else if (rule instanceof Context) state.groups.addElement(rule.getDisplayName());
			else state.children.addElement(rule.describe());
		}
	}


	/** The node's comment: the one written above it, else the first written among its rules. */
	public CommentNode getComment()
	{
		// The fallback child comment is returned but not stored in comment.
		if (comment == null)
			for (int i = 0; i < rules.size(); i++)
				if (rules.elementAt(i) instanceof CommentNode)
					return (CommentNode) rules.elementAt(i);
		return comment;
	}

	public void setComment(CommentNode comment)
	{
		this.comment = comment;
	}

	public CommentNode getParentComment()
	{
		return (getContext() == null) ? null : getContext().getComment();
	}

	public boolean isCommentedOut()
	{
		return commentedOut;
	}

	public void setCommentedOut(boolean on)
	{
		commentedOut = on;
	}

	public boolean isFlagged()
	{
		return flagged;
	}

	public boolean isRootLevel()
	{
		return parent == null;
	}

	public boolean isFromBidRules()
	{
		return ruleset != null && ruleset.getKind() == 1;
	}

	public boolean isSetByAssessment() { return isSetFromAssessment(); }

	public boolean isSetFromAssessment()
	{
		return ruleset != null && ruleset.findAssessmentsSetting(getDisplayName()).size() > 0;
	}

	public boolean isSetFromBidding()
	{
		return ruleset != null && ruleset.findGroupsSetting(getDisplayName()).size() > 0;
	}

	public boolean isUsedBy(RuleSet2 set)
	{
		return set.isReferenced(getDisplayName(), true);
	}

	public boolean isReachableBy(RuleSet2 set)
	{
		return set.findNode(getDisplayName()) == this || isUsedBy(set);
	}

	public boolean isTestsAllowed(EditorFrame editor, RuleSet2 set, Assessment test)
	{
		return !commentedOut;
	}

	public String getNodeName() { return getDisplayName(); }
	public String getGroupName() { return getDisplayName(); }
	public String toBidString() { return getDisplayName(); }
	public String toAssignmentString() { return getDisplayName(); }

	/** The rules of this node, run in order until one decides. */
	public void applyTo(BridgePlayer player, BidPath path)
	{
		executed = true;
		// Stops at the first rule that decides; the rules after it do not run.
		for (int i = 0; i < rules.size(); i++)
			if (run(rules.elementAt(i), player, path)) return;
	}

	/** Runs one rule; says whether the path is decided: a conclusion, a
	    call or a card was reached, or the rules are done. */
	public static boolean run(Rule rule, BridgePlayer player, BidPath path)
	{
		if (rule instanceof BooleanConclusion)
		{
			((BooleanConclusion) rule).applyInContext(player, path);
			// A conclusion alone decides the path through resultBid.
			path.resultBid = (BooleanConclusion) rule;
		}
		else rule.executeRule(player, path);
		// a marked rule ran: its rule set's saved execution path gets a bid or play step
		RuleSet2 set = (rule.owner != null) ? rule.owner : player.getCurrentSystem();
		// A bidding rule set records a call step; any other records a selection step.
		if (rule.isMarked() && set != null && set.isBidding()) set.executionPath.addBidCall(player, rule);
		else if (rule.isMarked() && set != null) set.executionPath.addBidSelection(player, rule);
		// A matched play is copied before "decided" is computed, so a match alone decides.
		if (path.matchedPlay != null && path.playedCard == null) path.playedCard = path.matchedPlay;
		boolean decided = path.resultBid != null || path.defaultBid != null || path.playedCard != null || path.isDone;
		// the rules that decided make the seat's rule path (the review of its call shows them)
		if (decided) player.getPlayContext().addRule(rule);
		// the innermost test that decided is the rule the trace marks
		if (decided && path.activeRule == null && rule instanceof Assessment) path.activeRule = rule;
		return decided;
	}


	/** The children as XML, one per line, at the given indent. */
	public String nodesToXml(String indent)
	{
		StringBuilder xml = new StringBuilder();
		// The comment text is unescaped when written.
		if (comment != null) xml.append(indent + "<remark>" + StringEscapes.unescape(comment.getText()) + "</remark>\r\n");
		for (int i = 0; i < rules.size(); i++)
		{
			String text = rules.elementAt(i).toXml(indent);
			xml.append(text);
			// A line break is added only where the child did not end its own text with one.
			if (!text.endsWith("\n")) xml.append("\r\n");
		}
		return xml.toString();
	}

	public String toXml(String indent) { return nodesToXml(indent); }

	/** A row of a section's table on the rule set's HTML page (ConfigEditor.writeHtml),
	    written as pieces of the section's script string. */
	public static String htmlRow(String cell)
	{
		return "              \"  <tr>\" +\r\n"
			+ "              \"    <td></td>\" +\r\n"
			+ "              \"    <td><font face=\\\"Courier\\\" size=2>\" +\r\n"
			+ "              \"     " + cell.replace("\\", "\\\\").replace("\"", "\\\"") + "\" +\r\n"
			+ "              \"    </td>\" +\r\n"
			+ "              \"  </tr>\" +\r\n";
	}

	/** Writes the rules of this node, and theirs, as rows indented by level; null or the error. */
	public String writeNestedHtml(RandomAccessFile out, int level, boolean all, RuleSet2 set, String number, CounterMacro counter)
	{
		String indent = "";
		for (int i = 0; i < level; i++)
			indent += "&nbsp;&nbsp;&nbsp;&nbsp;";
		try
		{
			for (int i = 0; i < rules.size(); i++)
			{
				Rule rule = rules.elementAt(i);
				out.writeBytes(htmlRow(indent + rule.toAssessmentHtml(level + 1, all, set, number, counter)));
				String error = rule.writeNestedHtml(out, level + 1, all, set, number, counter);
				// The first error stops the remaining rows and is returned.
				if (error != null) return error;
			}
		}
		catch (IOException e) { return e.toString(); }
		return null;
	}

	/** A copy with copies of its rules. */
	protected Object copy()
	{
		Context copy = (Context) super.copy();
		// A new list keeps the copy from sharing children with this node; addRule makes the copy
		// the parent of each copied rule.
		copy.rules = new Vector<Rule>();
		for (int i = 0; i < rules.size(); i++)
		{
			Rule r = (Rule) rules.elementAt(i).copy();
			copy.addRule(r);
		}
		return copy;
	}
}
