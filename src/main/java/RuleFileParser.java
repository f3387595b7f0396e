import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.GregorianCalendar;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/** Reads a rule file (root element rules) into a RuleSet2. The elements are
    the ones the rule classes' toXml methods write; rule phrases are kept as
    text and read back through the rule language (CommandFactory). The file
    comes from the working directory, or out of the jar when a jar path and
    an entry name are given.
*/
public class RuleFileParser
{
	/** One element of the file: its tag, its own text and its child elements. */
	static class Element
	{
		String tag;
		StringBuilder text = new StringBuilder();
		Vector<Element> children = new Vector<Element>();

		Element(String tag)
		{
			this.tag = tag;
		}

		/** The text, entities decoded; interned, as the rules compare words with ==. */
		String text()
		{
			return StringEscapes.unescape(text.toString().trim()).intern();
		}

		Element child(String name)
		{
			for (int i = 0; i < children.size(); i++)
				if (children.elementAt(i).tag.equalsIgnoreCase(name)) return children.elementAt(i);
			return null;
		}

		String childText(String name, String otherwise)
		{
			Element e = child(name);
			return (e == null) ? otherwise : e.text();
		}

		int childInt(String name, int otherwise)
		{
			// A missing child gives "", which fails to parse like any non-number and so returns
			// otherwise.
			try { return Integer.parseInt(childText(name, "").trim()); }
			catch (NumberFormatException e) { return otherwise; }
		}
	}

	private final RuleSet2 ruleSet;
	private final Vector<String> errors = new Vector<String>();


	private RuleFileParser(RuleSet2 ruleSet)
	{
		this.ruleSet = ruleSet;
	}


	/** Loads a rule file. path is the file, or with jarPath the name of the
	    set; entryName is the jar entry. Returns null when the file cannot be
	    read or holds no rules element. */
	public static RuleSet2 loadRuleSet(String path, boolean showErrors, String jarPath, String entryName, boolean resolve)
	{
		String text;
		try
		{
			// The jar is used only when both jarPath and entryName are given; otherwise path is
			// read as a file.
			text = (jarPath != null && entryName != null) ? readJarEntry(jarPath, entryName) : readFile(path);
		}
		catch (IOException e)
		{
			if (showErrors) System.err.println("Cannot read rule file " + path + ": " + e.getMessage());
			return null;
		}
		// The result is null when the jar has no such entry.
		if (text == null) return null;

		Element root = parse(text);
		if (root == null)
		{
			if (showErrors) System.err.println("Rule file " + path + " holds no <rules> element.");
			return null;
		}

		// Without a kind element, a path containing "rbgp" in any case gives kind 2, any other
		// path kind 1; kind 1 marks bidding rules.
		int kind = root.childInt("kind", path.toLowerCase().indexOf("rbgp") >= 0 ? 2 : 1);
		String name = root.childText("name", path);
		RuleSet2 rs = new RuleSet2(name, path, new GregorianCalendar(), kind);
		RuleFileParser parser = new RuleFileParser(rs);
		parser.readRules(root);
		// This runs after every rule has been added, so the changes made while reading are
		// cleared.
		rs.clearChanges();
		if (showErrors)
			for (int i = 0; i < parser.errors.size(); i++) System.err.println(path + ": " + parser.errors.elementAt(i));
		if (showErrors && parser.errors.size() > 0)
			new MessageDialog(BridgeGameLauncher.mainWindow, "Error", "Rules of " + path + " that were not read:\r\n" + String.join("\r\n", parser.errors));
		// These flags are set on every successful return, even when some rules were not read.
		BridgeGameLauncher.fileLoadSucceeded = true;
		BridgeGameLauncher.biddingRulesNotPlaying = kind == 1;
		return rs;
	}


	private static String readFile(String path) throws IOException
	{
		InputStream in = new FileInputStream(path);
		try { return readAll(in); }
		finally { in.close(); }
	}

	private static String readJarEntry(String jarPath, String entryName) throws IOException
	{
		JarFile jar = new JarFile(jarPath);
		try
		{
			ZipEntry entry = jar.getEntry(entryName);
			if (entry == null) return null;
			return readAll(jar.getInputStream(entry));
		}
		finally { jar.close(); }
	}

	private static String readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// The loop stops when read returns -1 at the end of the stream, and also on 0.
		for (int n = in.read(buffer); n > 0; n = in.read(buffer)) bytes.write(buffer, 0, n);
		// ISO-8859-1 maps each byte to one char, so any byte sequence decodes without error.
		return bytes.toString("ISO-8859-1");
	}


	/** Whether text at i starts a tag: < or </ then a name then >. */
	private static int tagEnd(String s, int i)
	{
		// Returns the index of the closing '>', or -1 when the text at i is no tag.
		int j = i + 1;
		if (j < s.length() && s.charAt(j) == '/') j++;
		int start = j;
		while (j < s.length() && Character.isLetterOrDigit(s.charAt(j))) j++;
		// A tag name must start with a letter and hold only letters and digits, with no spaces,
		// attributes or "/>". So "<3>", "< b" and "<x/>" stay text.
		if (j == start || j >= s.length() || s.charAt(j) != '>' || !Character.isLetter(s.charAt(start))) return -1;
		return j;
	}

	/** Builds the element tree and returns the rules element, or null. A
	    < that does not open a tag is text (rule phrases may hold one). */
	static Element parse(String s)
	{
		Element top = new Element("");
		Vector<Element> open = new Vector<Element>();
		open.addElement(top);
		int i = 0;
		while (i < s.length())
		{
			int lt = s.indexOf('<', i);
			int end = (lt < 0) ? -1 : tagEnd(s, lt);
			// A '<' that opens no tag is skipped and stays in the element's text.
			while (lt >= 0 && end < 0)
			{
				lt = s.indexOf('<', lt + 1);
				end = (lt < 0) ? -1 : tagEnd(s, lt);
			}
			Element current = open.lastElement();
			if (lt < 0)
			{
				current.text.append(s.substring(i));
				break;
			}
			current.text.append(s.substring(i, lt));
			// A closing tag pops back to the nearest open element of that name, closing any
			// unclosed elements inside it.
			if (s.charAt(lt + 1) == '/')
			{
				String tag = s.substring(lt + 2, end);
				// k stops at 1, so the top element is never closed; a closing tag with no open
				// match is ignored.
				for (int k = open.size() - 1; k > 0; k--)
				{
					if (open.elementAt(k).tag.equalsIgnoreCase(tag))
					{
						// setSize(k) drops element k and every element opened after it.
						open.setSize(k);
						break;
					}
				}
			}
			else
			{
				Element e = new Element(s.substring(lt + 1, end));
				current.children.addElement(e);
				open.addElement(e);
			}
			// Reading resumes just after the '>'.
			i = end + 1;
		}
		// Returns the first rules element found depth-first, at any depth.
		return find(top, "rules");
	}

	private static Element find(Element e, String tag)
	{
		if (e.tag.equalsIgnoreCase(tag)) return e;
		for (int i = 0; i < e.children.size(); i++)
		{
			Element found = find(e.children.elementAt(i), tag);
			if (found != null) return found;
		}
		return null;
	}


	private void readRules(Element root)
	{
		// Children are read in file order, and unknown tags are ignored.
		for (int i = 0; i < root.children.size(); i++)
		{
			Element e = root.children.elementAt(i);
			String tag = e.tag.toLowerCase();
			// firstPerson and isWeSide are both set from the same text.
			if (tag.equals("firstperson")) ruleSet.options.firstPerson = ruleSet.options.isWeSide = e.text().equalsIgnoreCase("true");
			else if (tag.equals("openingpass")) ruleSet.setIncludeOpeningPass(e.text().equalsIgnoreCase("true"));
			else if (tag.equals("nsconfig")) ruleSet.northSouthConfig = e.text();
			else if (tag.equals("ewconfig")) ruleSet.eastWestConfig = e.text();
			else if (tag.equals("currentview")) ruleSet.currentView = e.text();
			else if (tag.equals("convention")) ruleSet.conventions.addElement(e.text());
			else if (tag.equals("boolean")) ruleSet.booleanVariables.addElement(e.text());
			else if (tag.equals("variable")) ruleSet.suitVariables.put(e.text(), e.text());
			else if (tag.equals("attribute")) ruleSet.suitAttributes.addElement(e.text());
			else if (tag.equals("selection")) ruleSet.selections.addElement(readSelection(e));
			else if (tag.equals("configuration")) ruleSet.configs.addElement(readConfiguration(e));
			else if (tag.equals("counterview")) ruleSet.counters.addElement(readCounterView(e));
			else if (tag.equals("macro")) ruleSet.addCounter(readMacro(e));
			else if (tag.equals("assessment")) ruleSet.addAssessment(readAssessment(e));
			else if (tag.equals("selector")) ruleSet.addSelector(readAssessment(e));
			else if (tag.equals("group")) ruleSet.addMainGroup(readGroup(e));
		}
	}

	private Selection readSelection(Element e)
	{
		Selection s = new Selection(e.childText("name", ""));
		for (int i = 0; i < e.children.size(); i++)
			if (e.children.elementAt(i).tag.equalsIgnoreCase("choice")) s.addChoice(e.children.elementAt(i).text());
		s.setValue(e.childText("value", s.defaultValue()));
		return s;
	}

	private ConventionSet readConfiguration(Element e)
	{
		ConventionSet set = new ConventionSet(e.childText("name", ""));
		for (int i = 0; i < e.children.size(); i++)
		{
			Element c = e.children.elementAt(i);
			if (c.tag.equalsIgnoreCase("convention")) set.conventions.addElement(c.text());
			else if (c.tag.equalsIgnoreCase("selected")) set.addSelected(c.childText("name", ""), c.childText("value", ""));
		}
		return set;
	}

	private CounterModel readCounterView(Element e)
	{
		CounterModel view = new CounterModel(e.childText("name", ""));
		for (int i = 0; i < e.children.size(); i++)
			if (e.children.elementAt(i).tag.equalsIgnoreCase("selected")) view.selections.addElement(e.children.elementAt(i).text());
		return view;
	}

	private CounterMacro readMacro(Element e)
	{
		double increment;
		// The increment is 1 when the element is missing, empty or not a number.
		try { increment = Double.parseDouble(e.childText("increment", "1")); }
		catch (NumberFormatException x) { increment = 1; }
		CounterMacro counter = new CounterMacro(e.childText("name", ""),
			e.childInt("min", 0), e.childInt("max", 0), e.childInt("min2", 0), e.childInt("max2", 0),
			increment, e.childText("default", ""), e.childInt("level", 0));
		counter.session = ruleSet;
		for (int i = 0; i < e.children.size(); i++)
			if (e.children.elementAt(i).tag.equalsIgnoreCase("adjustment")) counter.addAdjustment(e.children.elementAt(i).text());
		readChildren(e, counter);
		return counter;
	}

	private Assessment2 readAssessment(Element e)
	{
		String name = e.childText("name", "");
		Assessment2 a = new Assessment2(name, name, e.childInt("level", 0));
		a.session = ruleSet;
		// The negated name is set whenever the element exists, even when its text is empty.
		if (e.child("negated") != null) a.setNegatedName(e.childText("negated", ""));
		readChildren(e, a);
		return a;
	}

	private RuleGroup readGroup(Element e)
	{
		RuleGroup group = new RuleGroup(e.childText("purpose", ""), e.childInt("level", 0));
		group.session = ruleSet;
		readChildren(e, group);
		return group;
	}


	/** Reads the rule elements under an element into a node's rules. */
	private void readChildren(Element e, Context node)
	{
		node.ruleset = ruleSet;
		node.ruleSet = ruleSet;
		node.biddingSystem = ruleSet;
		for (int i = 0; i < e.children.size(); i++)
		{
			Element c = e.children.elementAt(i);
			if (c.tag.equalsIgnoreCase("remark"))
			{
				node.setComment(new CommentNode(c.text()));
				continue;
			}
			// readRule returns null for the node's own fields (name, level and so on) and for
			// rules that failed, so these are not added.
			Rule rule = readRule(c);
			if (rule != null)
			{
				rule.owner = ruleSet;
				rule.context = ruleSet;
				node.addRule(rule);
			}
		}
	}

	/** The call of a bid element: "1C" to "7NT", "pass", "double" or "redouble", or a bid phrase ("Bid 4 of longest suit"). */
	private BidValue bidValue(String text)
	{
		AbstractTerm call = CommandFactory.createBidCondition(text, ruleSet);
		// A BidPhrase is accepted even with an empty call; any other BidValue needs a non-empty
		// call.
		if (!(call instanceof BidValue) || !(call instanceof BidPhrase) && ((BidValue) call).getCall().equals(""))
			throw new IllegalArgumentException("\"" + text + "\" is not a call");
		return (BidValue) call;
	}

	/** One rule from its element, or null for the node's own fields. */
	private Rule readRule(Element c)
	{
		String tag = c.tag.toLowerCase();
		String text = c.text();
		try
		{
			if (tag.equals("if"))
			{
				AbstractTerm left = CommandFactory.createCondition(c.childText("left", ""), ruleSet, "");
				AbstractTerm right = CommandFactory.createNestedCondition(c.childText("right", ""), ruleSet, left);
				// Sides that no term read are reported before the test is built; the test is still
				// added.
				refused(left, right, c);
				Assessment test = new Assessment(new Comparison(c.childText("operator", "is"), left, right));
				readChildren(c, test);
				return test;
			}
			if (tag.equals("conclusion")) return new BooleanConclusion(text.equalsIgnoreCase("true"));
			if (tag.equals("comment")) return new CommentNode(text);
			// The call child is preferred over the element text; alert is on only for "true" in
			// any case.
			if (tag.equals("bid"))
				return new BidItem(bidValue(c.childText("call", text)), c.childText("alert", "false").equalsIgnoreCase("true"));
			// A phrase that parses to another kind of term fails this cast; the ClassCastException
			// is reported below.
			if (tag.equals("play")) return new PlayCard((BidItem2) CommandFactory.create(text, ruleSet));
			if (tag.equals("set"))
			{
				SettingNode setting = SettingNode.createRule(c.childText("name", ""), c.childText("operation", ""), c.childText("value", ""), ruleSet);
				// A null setting is recorded as an error and returned, so it is not added.
				if (setting == null) errors.addElement("cannot read the setting of " + c.childText("name", ""));
				return setting;
			}
			if (tag.equals("case")) return new CaseRule(CommandFactory.create(text, ruleSet));
			if (tag.equals("each"))
			{
				Action action = new Action(c.childText("over", "each case"), (LoopValue) CommandFactory.create(c.childText("over", "each case"), ruleSet));
				// a case and the amount after it are one case: "suit has A 4" adds 4 for a suit holding the ace
				for (int i = c.children.size() - 2; i >= 0; i--)
					if (c.children.elementAt(i).tag.equalsIgnoreCase("case") && c.children.elementAt(i + 1).tag.equalsIgnoreCase("add"))
						c.children.elementAt(i).text = new StringBuilder("suit has " + c.children.elementAt(i).text() + " " + c.children.remove(i + 1).text());
				// The merge loop above runs from the end, so removing child i+1 never shifts an
				// index still to visit. It must finish before readChildren, so the merged cases
				// are what get read.
				readChildren(c, action);
				return action;
			}
			if (tag.equals("add")) return new AddRule2((ConventionWrapper) CommandFactory.createValue(text, ruleSet));
			if (tag.equals("sub")) return new SubRule((ConventionWrapper) CommandFactory.createValue(text, ruleSet));
			if (tag.equals("mul")) return new MulOperation((ConventionWrapper) CommandFactory.createValue(text, ruleSet));
			if (tag.equals("div")) return new DivNode((ConventionWrapper) CommandFactory.createValue(text, ruleSet));
			if (tag.equals("round")) return new RoundRule((RoundingOption) CommandFactory.create(text, ruleSet));
			if (tag.equals("limit")) return new GameScope((DelegatingAction) CommandFactory.create(text, ruleSet));
		}
		catch (RuntimeException x)
		{
			// A ClassCastException means the phrase parsed to the wrong kind of term, so the help
			// text for that phrase is shown; other failures, such as "is not a call", give their
			// own message.
			errors.addElement("<" + c.tag + ">" + text + "</" + c.tag + "> was not read: " + (x instanceof ClassCastException ? CommandFactory.error(text).getHelpText2() : x.getMessage()));
		}
		// The result is null for unknown tags and for rules that failed.
		return null;
	}

	/** A side of a test that no term takes keeps its text, and the test is reported (it never holds). */
	private void refused(AbstractTerm left, AbstractTerm right, Element c)
	{
		// An unread side is renamed to its raw text, so the test shows what was written.
		if (left instanceof IndexedText) left.setName(c.childText("left", ""));
		if (right instanceof IndexedText) right.setName(c.childText("right", ""));
		// When both sides are unread, only the left one is reported.
		AbstractTerm side = (left instanceof IndexedText) ? left : right;
		if (side instanceof IndexedText)
			errors.addElement("If " + c.childText("left", "") + " " + c.childText("operator", "is") + " " + c.childText("right", "") + ": " + side.getHelpText2());
	}
}
