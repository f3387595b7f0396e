import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/** A named assessment (or selector) of a rule set: a node whose rules end in
    true or false conclusions. Its name says what is true; its negated name
    (label) says what is false. CounterMacro builds on it.
*/
public class Assessment2 extends BidNode
{
	/** The name, and the short code it was given with. */
	protected String name;
	protected String originalName;

	/** The negated name, and whether the user set it. */
	public String label;
	public boolean userSet = false;

	/** The rules as a list, and the rule being run next. */
	protected Vector<Rule> ruleList = rules;
	protected int termIndex = 0;

	private BidPath bidPath;
	private BooleanConclusion lastResult;
	private boolean collapsed = false;


	public Assessment2(String name, String originalName, int level)
	{
		super(level);
		this.name = name;
		this.originalName = originalName;
		this.label = "not " + name;
	}


	public String getName()
	{
		return name;
	}

	public String getName(boolean value)
	{
		return value ? name : label;
	}

	public String getLabel()
	{
		return name;
	}

	public String getLabel2()
	{
		return name;
	}

	public String getDisplayName()
	{
		return name;
	}

	public String describe()
	{
		return name;
	}

	public String getDescription()
	{
		return name;
	}

	public String getOriginalName()
	{
		return originalName;
	}

	public String getNegatedName()
	{
		return label;
	}

	public String ruleText()
	{
		return name;
	}

	public String label()
	{
		return label;
	}

	public String getCounterName()
	{
		return name;
	}

	public String toAssignmentString()
	{
		return name;
	}

	public boolean isNamed(String other) { return name.equalsIgnoreCase(other); }

	public void setNames(String name, String originalName)
	{
		this.name = name;
		this.originalName = originalName;
		if (!userSet) label = "not " + name;
	}

	public void setNegatedName(String negated)
	{
		label = negated;
		userSet = true;
	}

	public void clearNegatedName()
	{
		label = "not " + name;
		userSet = false;
	}

	/** The text for a true or false answer. */
	public String answerText(String answer) { return evaluate(answer); }

	public String evaluate(String answer)
	{
		return "true".equalsIgnoreCase(answer) ? name : label;
	}

	/** An aspect names several parts, separated by commas. */
	public boolean isAspect()
	{
		return name.indexOf(',') > -1;
	}

	public boolean isSpecial() { return name.startsWith("*"); }
	/** Whether the trace shows the assessment closed up; a click toggles it. */
	public boolean isCollapsed()
	{
		return collapsed;
	}

	public void toggle()
	{
		collapsed = !collapsed;
	}

	public boolean isLeaf()
	{
		return rules.size() == 0;
	}

	public boolean isSimpleSingle()
	{
		return rules.size() == 1;
	}

	public boolean isSingleUndecided()
	{
		return rules.size() == 1 && lastResult == null;
	}

	public boolean isAvailableTo(RuleSet2 set)
	{
		return set.findSelector(name) == this;
	}  // whether it is a selector

	public String getIndentString()
	{
		return "                ".substring(0, Math.min(16, 2 * level));
	}


	public void setBidPath(BidPath path)
	{
		bidPath = path;
	}

	/** Runs the rules until one concludes. */
	public void makeBid(BridgePlayer host, BidPath path)
	{
		bidPath = path;
		termIndex = 0;
		evaluateNext(host, path);
		lastResult = path.resultBid;
		path.finished = true;
	}

	/** Runs the next rule, and the rest while nothing concludes. */
	public void evaluateNext(BridgePlayer host, BidPath path)
	{
		while (termIndex < rules.size())
		{
			boolean decided = Context.run(rules.elementAt(termIndex), host, path);
			termIndex++;
			if (decided) break;
		}
		if (termIndex >= rules.size()) path.done = true;
	}

	public String getResultValue(BooleanConclusion result)
	{
		if (result == null) return "";
		return result.getValue() ? name : label;
	}

	public boolean isBidMade()
	{
		return lastResult != null && lastResult.getValue();
	}

	public boolean isPassed()
	{
		return lastResult != null && !lastResult.getValue();
	}

	public boolean isDoubled()
	{
		return lastResult != null && lastResult.getValue() && isAspect();
	}

	public boolean evaluateBid(BridgePlayer host) { return isBidMade(); }
	public boolean evaluatePass(BridgePlayer host) { return isPassed(); }


	/** The menu of a line of the node and the choice made in it (a counter's range and values). */
	public String[] getChoices(RuleSet2 ruleSet, DisplayItem item) { return super.getMenuOptions(ruleSet, item); }
	public void applyChange(RuleSet2 ruleSet, EditorFrame editor, DisplayItem item) { super.handleMenuAction(ruleSet, editor, item); }
	public String[] getMenuOptions(RuleSet2 ruleSet, DisplayItem item) { return getChoices(ruleSet, item); }
	public void handleMenuAction(RuleSet2 ruleSet, EditorFrame editor, DisplayItem item) { applyChange(ruleSet, editor, item); }
	public void collectPoints(Vector<String> points) {}

	public Vector<String> collectUnusedPoints(RuleSet2 ruleSet)
	{
		Vector<String> points = new Vector<String>();
		collectPoints(points);
		Vector<String> unused = new Vector<String>();
		for (int i = 0; i < points.size(); i++)
			if (!ruleSet.containsCounter(points.elementAt(i))) unused.addElement(points.elementAt(i));
		return unused;
	}

	/** Renames references to an assessment in this node's rules. */
	public void renameReference(Assessment2 assessment, String oldName, String newName)
	{
		for (int i = 0; i < rules.size(); i++)
			rules.elementAt(i).resetIfEitherMatches(oldName, newName);
		renameTerms(oldName, newName, null);
	}


	public String toXmlChildren(String indent) { return nodesToXml(indent); }

	public String toXml(String indent)
	{
		return indent + "<assessment><name>" + StringEscapes.unescape(name) + "</name>"
			+ (userSet ? "<negated>" + StringEscapes.unescape(label) + "</negated>" : "")
			+ "<level>" + level + "</level>\r\n"
			+ nodesToXml(indent + "  ")
			+ indent + "</assessment>\r\n";
	}

	/** Writes the assessment as text; null or the error. */
	public String writeToFile(RandomAccessFile out)
	{
		try
		{
			out.writeBytes("  " + name + "\r\n");
			for (int i = 0; i < rules.size(); i++)
			{
				out.writeBytes("      " + rules.elementAt(i).toPlainText() + "\r\n");
				String error = rules.elementAt(i).writeIndentedText(out, "      ", true, null);
				if (error != null) return error;
			}
			out.writeBytes("\r\n");
		}
		catch (IOException e) { return e.toString(); }
		return null;
	}

	/** Writes the assessment as a section of the rule set's HTML page (ConfigEditor.writeHtml); null or the error. */
	public String writeHtml(RandomAccessFile out, RuleSet2 ruleSet, String id, String titleId)
	{
		String title = StringUtil2.escapeHtml(StringEscapes.replaceSymbols(name));
		try
		{
			out.writeBytes("  sect[" + StringUtil2.padLeft(id, 3) + "] = \"" + title + "\";\r\n\r\n"
				+ "  text[" + StringUtil2.padLeft(id, 3) + "] = \"<center><b><font size=+2>" + title + "</font></b></center>\" +\r\n"
				+ "              \"&nbsp;<br>\" +\r\n"
				+ "              \"<table border=0 cellspacing=0 cellpadding=0>\" +\r\n");
			String error = writeNestedHtml(out, 0, true, ruleSet, id, null);
			if (error != null) return error;
			if (rules.size() == 0) out.writeBytes(htmlRow("This assessment does not contain any rules"));
			out.writeBytes("              \"</table>\";\r\n");
		}
		catch (IOException e) { return e.toString(); }
		return null;
	}
}
