import java.io.File;
import java.io.RandomAccessFile;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Pattern;

/** A rule set: the rules read from one rule file, either a bidding set (kind 1)
    or a playing set (kind 2). It holds the main groups, the assessments and
    selectors, the counters, the conventions, selections and configurations,
    the counter views, the suit and boolean variables, the suit attributes and
    the saved execution path, and the editor windows open on it.
*/
public class RuleSet2
{
	/** The options of the set: the option words (the boolean variables), and the person and pass options. */
	public static class Options extends NameSet
	{
		public boolean firstPerson = true;
		public boolean isWeSide = true;
		public boolean includeOpeningPass = false;
		public boolean openingPassIncluded = false;
		public boolean suited = false;
		public String openDelim = "<";
		public String closeDelim = ">";
		public String[] seatNames = {"I", "partner", "LHO", "RHO"};
		public String[] playerNames = {"I", "partner", "LHO", "RHO"};
		public String firstText = "I";
		public String secondText = "partner";

		public String[] playNames = {"you", "left opponent", "partner", "right opponent"};

		public String getSeatName()
		{
			return seatNames[0];
		}
	}

	/** A list of names that also answers the table questions callers ask of it. */
	public static class NameSet extends Vector<String>
	{
		public boolean containsKey(String key)
		{
			for (int i = 0; i < size(); i++) if (elementAt(i).equalsIgnoreCase(key)) return true;
			return false;
		}

		public void put(String key, String value)
		{
			if (!containsKey(key)) addElement(value);
		}

		public boolean remove(Object key)
		{
			for (int i = 0; i < size(); i++)
				if (elementAt(i).equalsIgnoreCase(key.toString())) { removeElementAt(i); return true; }
			return false;
		}
	}

	/** An index by upper-case name over a NameSet, which the set itself keeps:
	    SuitVariableDialog checks it and adds to the list beside it. */
	public static class NameIndex
	{
		private final NameSet names;

		NameIndex(NameSet names)
		{
			this.names = names;
		}

		public boolean containsKey(String key) { return names.containsKey(key); }
		public void put(String key, String value) { }
		public void remove(String key) { }
	}

	/** Named symbols and their values, used when substituting rule text. */
	public static class Symbols
	{
		public String[] symbolNames = new String[0];
		public String[] symbolValues = new String[0];
		public String[] keys = new String[0];
		public String[] values = new String[0];
		public String[] synonyms = new String[0];
		public String[] abbreviations = new String[0];
		public String scope = "";

		public String getSymbolScope()
		{
			return scope;
		}
	}

	/** The saved execution path: the steps marked in the rules. */
	public static class ExecutionPath extends BidRecorder
	{
		public Vector<ExecutionStep> steps = entries;
		public Vector<ExecutionStep> executionPath = steps;
	}

	/** Counts the settings applied, in primary and secondary mode. */
	public static class Statistics
	{
		public int primary = 0;
		public int secondary = 0;

		public void recordPrimary(BridgePlayer player, SetStatement statement)
		{
			primary++;
		}

		public void recordSecondary(BridgePlayer player, SetStatement statement)
		{
			secondary++;
		}
	}

	/** Resolves counter references to settings now or later. */
	public static class Resolver
	{
		public Vector<SetValueNode> deferred = new Vector<SetValueNode>();

		public void resolveNow(BridgePlayer player, SetValueNode node)
		{
			node.resolveCounters(player.getCurrentSystem());
		}

		public void deferResolve(BridgePlayer player, SetValueNode node) { deferred.addElement(node); }
	}

	/** Records which conclusions were applied. */
	public static class RuleLog
	{
		public Vector<String> lines = new Vector<String>();
		public Vector<String> messages = lines;

		public void logApplied(BridgePlayer player, Rule rule)
		{
			lines.addElement("applied: " + rule.describe());
		}

		public void logNotApplied(BridgePlayer player, Rule rule)
		{
			lines.addElement("not applied: " + rule.describe());
		}
	}

	private String name;
	private String fileName;
	public GregorianCalendar createdTime;
	private int kind;
	private boolean modified = false;

	public Vector<RuleGroup> mainGroups = new Vector<RuleGroup>();
	public Vector<Assessment2> assessments = new Vector<Assessment2>();
	public Vector<Assessment2> selectors = new Vector<Assessment2>();
	public Vector<CounterMacro> counterMacros = new Vector<CounterMacro>();
	public Vector<CounterModel> counters = new Vector<CounterModel>();
	public String currentView = "All counters";  // the first choice of the views window's "Current View:"
	public Vector<ConventionSet> configs = new Vector<ConventionSet>();
	public Vector<ConventionSet> configurations = configs;
	public Vector<String> conventions = new Vector<String>();
	public Vector<String> conventionNames = conventions;
	public Vector<Selection> selections = new Vector<Selection>();
	public Vector<Selection> selectionList = selections;
	public String northSouthConfig = "";
	public String eastWestConfig = "";
	public String northSouthName = "";
	public String eastWestName = "";
	public Options options = new Options();
	public NameSet booleanVariables = options;
	public NameSet boolVariables = booleanVariables;
	public NameSet suitVariables = new NameSet();
	public NameSet varNames = suitVariables;
	public NameSet variables = suitVariables;
	public NameSet variableList = suitVariables;
	public NameSet variableNames;
	public NameIndex suitVariableNames = new NameIndex(suitVariables);
	public Hashtable<String, String> variableSettings = new Hashtable<String, String>();
	public Hashtable<String, String> variableMap = variableSettings;
	public NameSet suitAttributes = new NameSet();
	public NameSet suitNames = suitAttributes;
	public NameSet attributeNames = suitAttributes;
	public Hashtable<String, String> namedSuits = new Hashtable<String, String>();
	public Hashtable<String, String> wordMap = new Hashtable<String, String>();
	public Vector<String> extraSuits = new Vector<String>();
	public Vector<String> settingNames = new Vector<String>();
	public ExecutionPath executionPath = new ExecutionPath();
	public ExecutionPath talkExec = executionPath;
	public boolean saveVariableUsage = false;
	public Vector<RuleEntry> entries = new Vector<RuleEntry>();
	public Vector<RuleEntry> ruleEntries = entries;
	public Vector evaluations = new Vector();
	public Hashtable<String, String> openerMethods = new Hashtable<String, String>();
	public Hashtable<String, String> namedValues = variableSettings;
	public Vector<Rule> activeRules = new Vector<Rule>();
	public Vector outputs = new Vector();
	public Negator negator = new Negator();

	public Options settings = options;
	public Options structure = options;
	public Options seating = options;
	public Options ruleFileParser = options;
	public Options names = options;
	public Symbols symbols = new Symbols();
	public Symbols aliases = symbols;
	public Symbols lexicon = symbols;
	public Statistics statistics = new Statistics();
	public Resolver resolver = new Resolver();
	public RuleLog log = new RuleLog();
	public boolean recordsEnabled = false;
	public boolean checkOnly = false;
	private boolean resolved = true;
	private boolean secondaryMode = false;
	private Vector<String> savedNames = null;

	public BridgePlayer player;
	public BridgePlayer bridgePlayer;
	public BridgePlayer currentPlayer;
	public BridgePlayer owner;
	public BridgePlayer profile;
	public BridgePlayer playerNames;
	public String currentSuit = "";

	public EditorFrame window, editor, editorWindow, mainFrame;
	public EditorFrame secondaryWindow1, secondaryWindow2, secondaryWindow3, secondaryWindow4, secondaryWindow5;
	public EditorFrame counterViewsEditor, viewsWindow;
	public EditorFrame suitVariablesEditor, variablesWindow;
	public EditorFrame suitAttributesEditor, attributesWindow;
	public EditorFrame booleanVariablesEditor, booleansWindow;
	public EditorFrame conventionsEditor, configsWindow;
	public EditorFrame executionPathEditor, executionWindow;
	public EditorFrame variableUsageEditor, setTestedWindow;
	public RuleShowSetView bidView, playView, assessView, counterView, summaryView;


	/** Creates an empty rule set with the given name, file, creation time
	    and kind (1 bidding, 2 playing).
	*/
	public RuleSet2(String name, String fileName, GregorianCalendar created, int kind)
	{
		this.name = name;
		this.fileName = fileName;
		this.createdTime = (created == null) ? new GregorianCalendar() : created;
		this.kind = kind;
		this.variableNames = (kind == 2) ? booleanVariables : suitVariables;
		for (int i = 0; i < Describable3.DefaultSuits.length; i++) suitVariables.addElement(Describable3.DefaultSuits[i]);  // the built-in suit variables come first
	}


	// ================================================================ names and kind

	public String getName()
	{
		return name;
	}

	public String getRulesetName()
	{
		return name;
	}

	public String getRulesName()
	{
		return name;
	}

	public String getRuleTitle()
	{
		return name;
	}

	public String getSystemName()
	{
		return name;
	}

	public String getViewName()
	{
		return currentView;
	}

	public void setName(String name)
	{
		this.name = name;
		modified = true;
	}

	public String getFileName()
	{
		return fileName;
	}

	public String getPath()
	{
		return fileName;
	}

	public void setRulesName(String name) { setName(name); }

	public void renameRuleFile(String path)
	{
		String oldPath = fileName;
		fileName = path;
		// the seats that use the file name it by its new name, and the ruleset panel shows it
		for (int seat = 0; seat < 4; seat++)
		{
			BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(seat);
			if (oldPath.equals(player.getSettingValue("bidding system file")))
				player.setSetting("bidding system file", path);
			if (oldPath.equals(player.getSettingValue("playing system file")))
				player.setSetting("playing system file", path);
		}
		BridgeGameLauncher.biddingSystemPanel.refresh();
	}

	public String getRulesetFile()
	{
		return fileName;
	}

	public String getFilePath()
	{
		return new File(fileName).getAbsolutePath();
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public int getKind()
	{
		return kind;
	}

	public int getRuleType()
	{
		return kind;
	}

	public int getPhase()
	{
		return kind;
	}

	public int getPlayMode()
	{
		return kind;
	}

	public int getGameType()
	{
		return kind;
	}

	public int getMode()
	{
		return kind;
	}

	public int getCounterMode()
	{
		return kind;
	}

	public boolean isBiddingSystem()
	{
		return kind == 1;
	}

	public RuleSet2 counters()
	{
		return this;
	}

	public int getCounterCount() { return counterMacros.size(); }

	public int currentPhase()
	{
		return kind;
	}

	public int getConventionsMode()
	{
		return kind;
	}

	public String getRuleOwner()
	{
		return fileName;
	}

	public String getPhaseName()
	{
		return (kind == 1) ? "bidding" : "playing";
	}

	public boolean isBidding()
	{
		return kind == 1;
	}

	public boolean isBiddingRuleSet()
	{
		return kind == 1;
	}

	public boolean isBiddingRules()
	{
		return kind == 1;
	}

	public boolean hasBiddingRules()
	{
		return kind == 1;
	}

	public boolean isPlayingRules()
	{
		return kind == 2;
	}

	public boolean isPlayPhase()
	{
		return kind == 2;
	}

	public boolean hasCardPlay()
	{
		return kind == 2;
	}

	public boolean hasPlayedCards()
	{
		return kind == 2;
	}

	public boolean isPlayedCardAllowed()
	{
		return kind == 2;
	}

	public boolean isTrumpRound()
	{
		return kind == 2;
	}

	public boolean hasDeclarer()
	{
		return kind == 2;
	}

	public boolean showsAllHands()
	{
		return kind == 2;
	}

	public boolean hasDealSet()
	{
		return kind == 2;
	}

	public boolean isHandSuitAllowed()
	{
		return kind == 1;
	}

	public boolean allowsAnyone()
	{
		return kind == 1;
	}

	public boolean hasSuits()
	{
		return namedSuits.size() > 0;
	}

	public boolean hasAlternateNames()
	{
		return namedSuits.size() > 0;
	}

	public boolean hasAlternateLayout()
	{
		return kind == 2;
	}

	public boolean isPlayerView()
	{
		return options.firstPerson;
	}

	// a rule file has no indent option: a set written in the first person is shown indented
	public boolean isIndented()
	{
		return options.firstPerson;
	}

	public boolean showsDebug()
	{
		return BridgeGameLauncher.traceEnabled;
	}

	public boolean shouldDescribeAll()
	{
		return !options.firstPerson;
	}

	public boolean canRenumberGroups()
	{
		for (RuleGroup g : mainGroups) if (g.endsWithDot()) return true;
		return false;
	}

	public boolean canRenumberAssessments()
	{
		for (Assessment2 a : assessments) if (a.endsWithDot()) return true;
		return false;
	}

	public boolean canConfigureCounters()
	{
		return counterMacros.size() > 0;
	}

	public boolean canSaveRuleset()
	{
		return modified;
	}

	public boolean isModified()
	{
		return modified;
	}

	public void markChanged()
	{
		modified = true;
	}

	public void markChanged(String counterName)
	{
		if (!settingNames.contains(counterName)) settingNames.addElement(counterName);
	}

	public boolean hasCounter(String name) { return containsCounter(name); }

	public void clearChanges()
	{
		modified = false;
	}

	/** A paste is done: the set's view is redrawn. */
	public void commitChanges()
	{
		modified = true;
		if (editor != null) editor.reloadGroups();
	}

	public int getCount() { return mainGroups.size(); }

	public boolean isNameInUse(String name, BidNode node)
	{
		BidNode found = findNode(name);
		return found != null && found != node;
	}

	/** Puts a renamed copy after the node pasted on (RenameDialog); the original and its uses stay. */
	private <T extends BidNode> boolean replace(Vector<T> list, T renamed, BidNode old)
	{
		if (list.indexOf(old) < 0) return false;
		insertAfter(list, renamed, old);
		return true;
	}

	public boolean renameGroup(RuleGroup group, Assessment2 assessment, BidNode parent, BidNode old)
	{
		pasteRuleGroup(group, assessment, old, this);  // the group alone, wherever it was pasted
		return true;
	}

	public boolean renameCounter(CounterMacro counter, BidNode parent, BidNode old) { return replace(counterMacros, counter, old); }

	/** Renames a main group in place, and the references to it. */
	public void renameGroup(RuleGroup group, String newName)
	{
		String oldName = group.getDisplayName();
		group.setName(newName);
		renamed(oldName, newName, null);
	}

	/** Renames an assessment in place, and the references to it. */
	public void renameAssessment(Assessment2 assessment, String newName)
	{
		String oldName = assessment.getDisplayName();
		assessment.setNames(newName, NameFormatter.toShortCode(newName));
		renamed(oldName, newName, null);
	}

	/** Renames a counter in place, and the references to it. */
	public void renameCounter(Assessment2 counter, String newName)
	{
		String oldName = counter.getDisplayName();
		counter.setNames(newName, newName);
		renamed(oldName, newName, null);
	}

	/** Renames a name in every node's rules: a counter's, group's, assessment's or boolean variable's as whole terms (and a
	    counter's default and adjustments), a suit variable's or attribute's also inside phrases, where words find it. */
	private void renamed(String oldName, String newName, Pattern words)
	{
		Vector<BidNode> nodes = nodes();
		for (int i = 0; i < nodes.size(); i++)
			if (words == null && nodes.elementAt(i) instanceof Assessment2) ((Assessment2) nodes.elementAt(i)).renameReference(null, oldName, newName);
			else nodes.elementAt(i).renameTerms(oldName, newName, words);
		modified = true;
	}

	/** The main groups, assessments, selectors and counters. */
	private Vector<BidNode> nodes()
	{
		Vector<BidNode> nodes = new Vector<BidNode>(mainGroups);
		nodes.addAll(assessments);
		nodes.addAll(selectors);
		nodes.addAll(counterMacros);
		return nodes;
	}

	public boolean renameAssessment(Assessment2 assessment, BidNode parent, BidNode old)
	{
		return replace(assessments, assessment, old) || replace(selectors, assessment, old);
	}

	private void renameIn(Vector<String> list, String oldName, String newName)
	{
		for (int i = 0; i < list.size(); i++) if (list.elementAt(i).equalsIgnoreCase(oldName)) list.setElementAt(newName, i);
		modified = true;
	}

	public void removeVariable(String name)
	{
		booleanVariables.remove(name);
		suitVariables.remove(name);
		modified = true;
	}

	public void removeSuit(String name)
	{
		suitAttributes.remove(name);
		modified = true;
	}

	/** A selection's value renamed in every configuration that chose it. */
	public void changeSelectedValue(String selection, String oldValue, String newValue)
	{
		for (int i = 0; i < configs.size(); i++) configs.elementAt(i).changeSelectedValue(selection, oldValue, newValue);
		modified = true;
	}

	public void renameVariable(String oldName, String newName)
	{
		renameIn(suitVariables, oldName, newName);
		renameIn(booleanVariables, oldName, newName);
		renamed(oldName, newName, suitVariables.containsKey(newName) ? Pattern.compile(wholeName(oldName, true, false)) : null);  // and the rules' tests and settings that name it
	}

	public void renameAttribute(String oldName, String newName)
	{
		renameIn(suitAttributes, oldName, newName);
		renamed(oldName, newName, Pattern.compile(wholeName(oldName, false, true)));  // and the settings and tests of a suit's attribute ("best suit strong")
	}

	public int getSeat()
	{
		return options.firstPerson ? 0 : 1;
	}

	public int getSeatNumber()
	{
		return getSeat() + 1;
	}

	public boolean isSecondSeat()
	{
		return getSeat() == 1;
	}

	public int getPlayerCount()
	{
		return (kind == 1) ? 2 : 4;
	}

	public void setFirstPerson(boolean on)
	{
		options.firstPerson = options.isWeSide = on;
		modified = true;
	}

	public void setIncludeOpeningPass(boolean on)
	{
		options.includeOpeningPass = on;
		options.openingPassIncluded = on;
		modified = true;
	}

	public void setCurrentView(String view)
	{
		currentView = view;
		modified = true;
	}


	// ================================================================ main groups

	public int countMainGroups() { return mainGroups.size(); }
	public int getMainGroupCount() { return mainGroups.size(); }
	public RuleGroup getMainGroup(int i) { return mainGroups.elementAt(i); }
	public BidNode getGroupNode(int i) { return mainGroups.elementAt(i); }

	public BidNode getMainGroup()
	{
		return mainGroups.size() == 0 ? null : mainGroups.elementAt(0);
	}

	/** The subgroup of main group i: its first child group, or the group itself. */
	public BidNode getSubgroup(int i)
	{
		RuleGroup group = mainGroups.elementAt(i);
		for (int j = 0; j < group.rules.size(); j++)
			if (group.rules.elementAt(j) instanceof BidNode) return (BidNode) group.rules.elementAt(j);
		return group;
	}

	public RuleGroup findGroup(String name)
	{
		for (int i = 0; i < mainGroups.size(); i++)
			if (mainGroups.elementAt(i).isNamed(name)) return mainGroups.elementAt(i);
		return null;
	}

	public RuleGroup getRuleGroup(String name) { return findGroup(name); }

	public void addMainGroup(RuleGroup group)
	{
		group.session = this;
		mainGroups.addElement(group);
	}

	/** Adds a new main group unless its name is taken; says whether it was added. */
	public boolean addGroup(RuleGroup group)
	{
		if (isGroupName(group.describe())) return false;
		addMainGroup(group);
		modified = true;
		return true;
	}

	public boolean isGroupName(String name)
	{
		return findGroup(name) != null;
	}

	public boolean isAssessmentName(String name)
	{
		return findRule(name) != null || findSelector(name) != null;
	}

	public boolean nameExists(String name, RuleGroup except)
	{
		RuleGroup g = findGroup(name);
		return g != null && g != except;
	}

	public boolean isNameTaken(String name, Assessment2 except)
	{
		BidNode n = findNode(name);
		return n != null && n != except;
	}

	/** Numbers the numbered headers among the main groups 1., 2., ... in their present order. */
	public void renumberGroups()
	{
		int n = 0;
		for (int i = 0; i < mainGroups.size(); i++)
			if (mainGroups.elementAt(i).endsWithDot()) mainGroups.elementAt(i).replacePrefix(Integer.toString(++n) + ".");
		modified = true;
	}

	/** Deletes a main group, assessment or counter (TalksetMenu's delete); says whether it was there. An
	    assessment or counter that rules still use is not deleted: a message says where it is used. */
	public boolean moveAllowed(BidNode node)
	{
		Vector<String> users = assessments.contains(node) || counterMacros.contains(node) ? whereUsed(node.getDisplayName()) : new Vector<String>();
		users.removeAll(java.util.Collections.singleton(null));
		if (users.size() > 0)
		{
			new MessageDialog(editor, "Error", "\"" + node.getDisplayName() + "\" is not deleted: it is used in " + String.join(", ", users));
			return false;
		}
		boolean removed = mainGroups.removeElement(node) || assessments.removeElement(node) || counterMacros.removeElement(node);
		modified |= removed;
		return removed;
	}

	/** Moves a main group, assessment or counter before or after another of its kind. */
	public void moveGroup(BidNode moving, BidNode target, boolean before)
	{
		Vector list = mainGroups.contains(moving) ? mainGroups : assessments.contains(moving) ? assessments : counterMacros;
		if (!list.contains(target) || moving == target) return;
		list.removeElement(moving);
		int at = list.indexOf(target);
		list.insertElementAt(moving, before ? at : at + 1);
		modified = true;
	}

	/** Turns a node's commenting out on or off; says whether it changed. */
	public boolean toggleCommentedOut(BidNode node)
	{
		if (node instanceof Assessment2)
		{
			Assessment2 a = (Assessment2) node;
			a.setCommentedOut(!a.isCommentedOut());
			modified = true;
			return true;
		}
		return false;
	}


	// ================================================================ assessments and selectors

	public Vector getAssessments()
	{
		return assessments;
	}

	public int countAssessments() { return assessments.size(); }
	public int getAssessmentCount() { return assessments.size(); }
	public Assessment2 getAssessment(int i) { return assessments.elementAt(i); }
	public int getSelectorCount() { return selectors.size(); }

	/** The assessment of the name; a main group is copied with one of its name (RuleShowSetView). */
	public Assessment2 getAssessment(String name)
	{
		Assessment2 found = findIn(assessments, name);
		if (found == null && isGroupName(name)) found = new Assessment2(name, NameFormatter.toShortCode(name), 0);
		return found;
	}

	public Assessment2 findRule(String name) { return findIn(assessments, name); }
	public Assessment2 findSelector(String name) { return findIn(selectors, name); }
	public Assessment2 findAssessment(String name) { return findIn(assessments, name); }
	/** Whether a selector uses the assessment (its editor then sets nothing, TalkgroupMenu). */
	public boolean containsAssessment(String name, boolean all) { return findSelectorsUsing(name, all).size() > 0; }
	public Assessment2 findAssessment2(String name) { return findIn(assessments, name); }
	public Assessment2 findPath(String name) { return findIn(assessments, name); }

	public BidNode findAssessmentNode(String name)
	{
		BidNode n = findRule(name);
		return (n != null) ? n : findSelector(name);
	}

	/** The comment lines of an assessment, one per line of its comment. */
	public String[] getCommentLines(Assessment2 assessment, String description, boolean all)
	{
		CommentNode comment = assessment.getComment();
		if (comment == null || comment.getText().length() == 0) return new String[0];
		return comment.getText().split("\r?\n");
	}

	public boolean hasAssessment(String name, boolean selectorsToo)
	{
		return findIn(assessments, name) != null || (selectorsToo && findIn(selectors, name) != null);
	}

	private Assessment2 findIn(Vector<? extends Assessment2> list, String name)
	{
		for (int i = 0; i < list.size(); i++)
			if (list.elementAt(i).getName().equalsIgnoreCase(name)) return list.elementAt(i);
		return null;
	}

	public void addAssessment(Assessment2 a)
	{
		a.session = this;
		assessments.addElement(a);
	}

	public void addSelector(Assessment2 a)
	{
		a.session = this;
		selectors.addElement(a);
	}

	/** Numbers the assessments in their present order. */
	public void renumberAssessments()
	{
		int n = 0;
		for (int i = 0; i < assessments.size(); i++)
		{
			Assessment2 a = assessments.elementAt(i);
			if (!a.endsWithDot()) continue;
			String old = a.getName();
			String rest = old.replaceFirst("^[0-9]+\\.\\s*", "");
			a.setNames(Integer.toString(++n) + ". " + rest, a.getNegatedName());
		}
		modified = true;
	}

	/** Adds selector errors: selectors that name no assessment or group. */
	public void collectSelectorErrors(Vector<String> errors)
	{
		for (int i = 0; i < selectors.size(); i++)
		{
			Assessment2 s = selectors.elementAt(i);
			if (findIn(assessments, s.getName()) == null && findGroup(s.getName()) == null)
				errors.addElement("Selector \"" + s.getName() + "\" names no assessment or main group.");
		}
	}


	// ================================================================ counters

	public Vector getCounters()
	{
		return counterMacros;
	}

	public int countCounters() { return counterMacros.size(); }

	public CounterMacro findCounter(String name)
	{
		for (int i = 0; i < counterMacros.size(); i++)
			if (counterMacros.elementAt(i).getName().equalsIgnoreCase(name)) return counterMacros.elementAt(i);
		return null;
	}

	public CounterMacro findCounterMacro(String name) { return findCounter(name); }

	/** Notes that a counter is used by name, once. */
	public void registerCounter(String name)
	{
		if (!settingNames.contains(name)) settingNames.addElement(name);
	}

	public void addEntry(String name) { registerCounter(name); }

	public boolean containsCounter(String name)
	{
		return findCounter(name) != null;
	}

	public void addCounter(CounterMacro c)
	{
		c.session = this;
		counterMacros.addElement(c);
	}

	public Vector<String> getCounterNames()
	{
		Vector<String> names = new Vector<String>();
		for (int i = 0; i < counterMacros.size(); i++) names.addElement(counterMacros.elementAt(i).getName());
		return names;
	}

	public Vector<String> getNames() { return getCounterNames(); }
	public Vector<String> getCountOptions() { return getCounterNames(); }

	public String getCounterName()
	{
		return counterMacros.size() == 0 ? "" : counterMacros.elementAt(0).getName();
	}

	public String getCounterText() { return getCounterName(); }

	/** The assessments a node's rules can test (the condition editor's "assessment" menu): all but the node itself. */
	public Vector<String> getBidCounterNames(BidNode node)
	{
		Vector<String> names = new Vector<String>();
		for (int i = 0; i < assessments.size(); i++)
			if (assessments.elementAt(i) != node) names.addElement(assessments.elementAt(i).getName());
		return names;
	}

	/** Counters with adjustments. */
	public Vector<CounterMacro> getCounterAdjustments()
	{
		Vector<CounterMacro> found = new Vector<CounterMacro>();
		for (int i = 0; i < counterMacros.size(); i++)
			if (counterMacros.elementAt(i).hasAdjustments()) found.addElement(counterMacros.elementAt(i));
		return found;
	}

	/** Counters whose value is calculated by rules. */
	public Vector<CounterMacro> getCalculatedCounters()
	{
		Vector<CounterMacro> found = new Vector<CounterMacro>();
		for (int i = 0; i < counterMacros.size(); i++)
			if (counterMacros.elementAt(i).rules.size() > 0) found.addElement(counterMacros.elementAt(i));
		return found;
	}

	/** Counters set by assessments. */
	public Vector<CounterMacro> getAssessmentCounters()
	{
		Vector<CounterMacro> found = new Vector<CounterMacro>();
		for (int i = 0; i < counterMacros.size(); i++)
			if (findAssessmentsSetting(counterMacros.elementAt(i).getName()).size() > 0) found.addElement(counterMacros.elementAt(i));
		return found;
	}

	/** Counters that rules may set. */
	public Vector<CounterMacro> getSettableCounters()
	{
		return counterMacros;
	}

	public String getSettableCounterName() { return getCounterName(); }

	public String getNewCounterName()
	{
		int n = counterMacros.size() + 1;
		while (findCounter("counter" + n) != null) n++;
		return "counter" + n;
	}

	/** The phrase of a new "use assessment" test: the first assessment's name. */
	public String getCounterRegistry()
	{
		return assessments.size() == 0 ? "" : assessments.elementAt(0).getName();
	}


	// ================================================================ conventions and configurations

	public ConventionSet findConventionSet(String name)
	{
		for (int i = 0; i < configs.size(); i++)
			if (configs.elementAt(i).name.equalsIgnoreCase(name)) return configs.elementAt(i);
		return null;
	}

	public ConventionSet getConventionSet(String name) { return findConventionSet(name); }

	public Vector<String> getConventionSet()
	{
		return conventions;
	}

	public Vector<Selection> getSelectionSet()
	{
		return selections;
	}

	public Vector<String> getConventions()
	{
		return conventions;
	}

	public Vector<Selection> getSelections()
	{
		return selections;
	}

	public boolean hasConventions()
	{
		return conventions.size() > 0;
	}

	public boolean hasSelections()
	{
		return selections.size() > 0;
	}

	public boolean hasConvention(String name) { return conventions.contains(name); }

	public boolean hasSelected(String name)
	{
		return findSelection(name) != null;
	}

	public boolean isSelectedValue(String name, String value)
	{
		Selection s = findSelection(name);
		return s != null && s.getValue().equals(value);
	}

	public Selection findSelection(String name)
	{
		for (int i = 0; i < selections.size(); i++)
			if (selections.elementAt(i).name.equalsIgnoreCase(name)) return selections.elementAt(i);
		return null;
	}

	public String[] getConfigNames()
	{
		String[] names = new String[configs.size()];
		for (int i = 0; i < configs.size(); i++) names[i] = configs.elementAt(i).name;
		return names;
	}

	public String getConfigName()
	{
		return getNsConfigName();  // MatchConfig pairs it with getEwConfigName
	}

	public String getConfigurationName()
	{
		return northSouthConfig;
	}

	public String getNsConfigName()
	{
		return hasNsConfig() ? getNSConfig() : "this ruleset is not configurable";  // a set with configurations names one
	}

	public String getNSConfig()
	{
		return northSouthConfig.length() > 0 ? northSouthConfig : "Do not use any conventions";  // a file naming none
	}

	public String getNorthSouthConfig()
	{
		return northSouthConfig;
	}

	public String getEwConfigName()
	{
		return hasEwConfig() ? getEWConfig() : "this ruleset is not configurable";
	}

	public String getEWConfig()
	{
		return eastWestConfig.length() > 0 ? eastWestConfig : "Do not use any conventions";
	}

	public String getEastWestConfig()
	{
		return eastWestConfig;
	}

	public void setNSConfig(String c)
	{
		northSouthConfig = c;
		modified = true;
	}

	public void setEWConfig(String c)
	{
		eastWestConfig = c;
		modified = true;
	}

	public boolean hasNsConfig()
	{
		return northSouthConfig.length() > 0 || configs.size() > 0;
	}

	public boolean hasEwConfig()
	{
		return eastWestConfig.length() > 0 || configs.size() > 0;
	}

	public String getNorthSouthName()
	{
		return northSouthName;
	}

	public String getEastWestName()
	{
		return eastWestName;
	}

	public void setNorthSouthName(String s)
	{
		northSouthName = s;
	}

	public void setEastWestName(String s)
	{
		eastWestName = s;
	}

	public void setNsRule(String s) { setNSConfig(s); }
	public void setEwRule(String s) { setEWConfig(s); }

	public boolean hasNsRules()
	{
		return northSouthName.length() > 0;
	}

	/** Renames a convention everywhere in the set. */
	public void replaceConvention(String oldName, String newName)
	{
		int at = conventions.indexOf(oldName);
		if (at >= 0) conventions.setElementAt(newName, at);
		for (int i = 0; i < configs.size(); i++)
		{
			int c = configs.elementAt(i).conventions.indexOf(oldName);
			if (c >= 0) configs.elementAt(i).conventions.setElementAt(newName, c);
		}
		modified = true;
	}

	/** Renames a selection. */
	public void renameSelected(String oldName, String newName)
	{
		Selection s = findSelection(oldName);
		if (s != null) s.name = newName;
		modified = true;
	}


	// ================================================================ names used in phrases

	public Vector<String> optionList()
	{
		return options;
	}

	public Vector<String> getExtraItems()
	{
		return extraSuits;
	}

	public Vector<String> getSuitKeys()
	{
		return new Vector<String>(namedSuits.keySet());
	}

	public Vector<String> getSuitLabels()
	{
		return new Vector<String>(namedSuits.values());
	}

	public Vector<String> getSuitNameList() { return getSuitKeys(); }
	public Vector<String> getSuitPhraseList() { return getSuitLabels(); }

	public Vector<String> getStringOptions()
	{
		return options;
	}

	public Vector<String> getVariableNames()
	{
		return suitVariables;
	}

	public String getBestSuitName()
	{
		return suitAttributes.size() == 0 ? "" : suitAttributes.elementAt(0);
	}

	public String getSuitAttributeName() { return getBestSuitName(); }

	public String getBooleanVariableName()
	{
		return booleanVariables.size() == 0 ? "" : booleanVariables.elementAt(0);
	}

	public boolean hasSpecialVariables()
	{
		return suitVariables.size() > Describable3.DefaultSuits.length || booleanVariables.size() > 0;
	}

	public boolean isKnownVariable(String v)
	{
		return contains(suitVariables, v) || contains(booleanVariables, v) || contains(suitAttributes, v);
	}

	public boolean isRestricted()
	{
		return suitAttributes.size() > 0;
	}

	public Vector<String> getVariablePhrases()
	{
		Vector<String> phrases = new Vector<String>();
		for (int i = 0; i < suitVariables.size(); i++) phrases.addElement("my " + suitVariables.elementAt(i));
		return phrases;
	}

	/** The counter that holds a variable's value, by the variable's name. */
	public CounterMacro findVariable(String name) { return findCounter(name); }

	/** Returns the free name for a new boolean variable. */
	public String getFreeBoolName()
	{
		int n = booleanVariables.size() + 1;
		while (contains(booleanVariables, "flag" + n)) n++;
		return "flag" + n;
	}

	/** The messages of resolving rule text: they go to the set's log. */
	public Vector<String> getScope()
	{
		return log.messages;
	}

	public Vector<String> getSources()
	{
		return settingNames;
	}

	public String getContextText()
	{
		return name;
	}

	public String getSelectedName()
	{
		return savedNames == null || savedNames.size() == 0 ? "" : savedNames.elementAt(0);
	}

	public Vector<String> getPendingNames()
	{
		return settingNames;
	}

	public Vector<String> getPendingExpressions()
	{
		return new Vector<String>(variableSettings.values());
	}

	public String toDisplayName(String s) { return s.toLowerCase(); }

	public Vector<String> getLeftOperands()
	{
		return settingNames;
	}

	public Vector<String> getRightOperands() { return getPendingExpressions(); }

	public boolean isKnownSetting(String name)
	{
		return settingNames.contains(name) || openerMethods.containsKey(name.toUpperCase());
	}

	/** The suit a phrase names, by its key in the named suits, or the phrase. */
	public String getSuitFor(String text)
	{
		String suit = namedSuits.get(text.toUpperCase());
		return (suit == null) ? text : suit;
	}

	// The seat the rules are written for, as the player sees it.
	public String getPartnerSuitName()
	{
		return options.secondText + "'s suit";
	}

	public String getOpponentSuitName()
	{
		return "opponent's suit";
	}

	public String getLastBidPartnerName()
	{
		return " " + options.secondText;
	}

	public boolean hasPartnerBid()
	{
		return kind == 1 && !options.firstPerson;
	}

	public boolean isDeclarerSide()
	{
		return kind == 2 && options.firstPerson;
	}

	public boolean isOnLead()
	{
		return kind == 2 && !options.firstPerson;
	}

	public boolean isExplicitValue()
	{
		return !resolved;
	}

	private static boolean contains(Vector<String> list, String v)
	{
		for (int i = 0; i < list.size(); i++) if (list.elementAt(i).equalsIgnoreCase(v)) return true;
		return false;
	}


	// ================================================================ evaluation state

	public boolean isResolved()
	{
		return resolved;
	}

	public boolean isSecondaryMode()
	{
		return secondaryMode;
	}

	public boolean isRecording()
	{
		return saveVariableUsage;
	}

	public boolean hasMarkedRules()
	{
		return hasMarked(mainGroups) || hasMarked(assessments) || hasMarked(selectors);
	}

	/** Whether a rule of the list, or under it, is marked ("mark this conclusion", "mark this setting"). */
	private static boolean hasMarked(Vector<? extends Rule> rules)
	{
		for (Rule r : rules)
			if (r.isMarked() || (r instanceof Context && hasMarked(((Context) r).rules))) return true;
		return false;
	}

	/** Gets ready to run the rules for a new call or play. */
	public void prepare(Object selection)
	{
		evaluations.clear();
		outputs.clear();
		activeRules.clear();
		resolved = true;
	}

	public void saveState()
	{
		savedNames = new Vector<String>(settingNames);
		resolved = false;
	}

	public void clearState() { settingNames.clear(); }

	public void restoreState()
	{
		settingNames = new Vector<String>(savedNames);
		resolved = true;
	}

	/** The seat the rules now run for: the names the phrases use come from it. */
	public void setPlayer(BridgePlayer p)
	{
		player = bridgePlayer = currentPlayer = owner = profile = playerNames = p;
	}

	/** Whether the rules can produce a call or card for the player. */
	public boolean canApply(BridgePlayer player, BidPath path)
	{
		setPlayer(player);
		return mainGroups.size() > 0;
	}

	/** Runs the main groups' rules on the player's path, first group first,
	    until a call or card is found; then the path is done. */
	public void evaluate(BridgePlayer player, BidPath path)
	{
		evaluations.clear();
		clearTerms(mainGroups);
		clearTerms(assessments);
		clearTerms(selectors);
		setPlayer(player);
		path.activeRule = null;
		path.tracedGroup = null;
		for (int i = 0; i < mainGroups.size(); i++)
		{
			RuleGroup group = mainGroups.elementAt(i);
			evaluations.addElement(group);
			if (group.isCommentedOut()) continue;
			for (int j = 0; j < group.rules.size(); j++)
			{
				if (Context.run(group.rules.elementAt(j), player, path))
				{
					// the trace shows this group's rules, the one that decided marked
					path.tracedGroup = group;
					if (path.activeRule == null) path.activeRule = group.rules.elementAt(j);
					path.mode = 2;
					path.isDone = true;
					return;
				}
			}
		}
		path.isDone = true;
	}


	/** The tests' and settings' terms are worked out again for each call or card. */
	private static void clearTerms(Vector<? extends Rule> rules)
	{
		for (int i = 0; i < rules.size(); i++)
		{
			Rule r = rules.elementAt(i);
			if (r instanceof Assessment && ((Assessment) r).getComparison().getLeft() != null)
				((Assessment) r).getComparison().getLeft().clearEvaluated();
			if (r instanceof Assessment && ((Assessment) r).getComparison().getRight() != null)
				((Assessment) r).getComparison().getRight().clearEvaluated();
			if (r instanceof SettingNode) ((SettingNode) r).right.clearEvaluated();
			if (r instanceof Context) clearTerms(((Context) r).rules);
		}
	}


	// ================================================================ searches

	/** Whether a node's rules (in their file text, less the node's own name, its comments and its settings of
	    the name) name a name whole (wholeName). */
	private boolean mentions(BidNode node, String name)
	{
		String rules = node.toXml("").replaceFirst("<(name|purpose)>[^<]*</(name|purpose)>", "").replaceAll("(?i)<set><name>([^<]* )?"
			+ Pattern.quote(name) + "</name>|<comment>[^<]*</comment>|<remark>[^<]*</remark>", "");
		return Pattern.compile(wholeName(name, suitVariables.containsKey(name), suitAttributes.containsKey(name))).matcher(rules).find();
	}

	/** Where a rule's text names a name whole: a suit variable also inside a phrase ("length of best suit") and a suit
	    attribute after its suit ("best suit strong"), neither inside another declared name that holds its words ("second
	    best suit", "strong hand"); any other name as a term's whole text. Never inside a tag. */
	private String wholeName(String name, boolean variable, boolean attribute)
	{
		String others = "";
		Vector<String> names = new Vector<String>(suitVariables);
		names.addAll(booleanVariables);
		names.addAll(suitAttributes);
		for (BidNode node : nodes()) names.addElement(node.getDisplayName());
		for (String other : names)
		{
			int at = (" " + other + " ").toLowerCase().indexOf(" " + name.toLowerCase() + " ");
			if (at >= 0 && !other.equalsIgnoreCase(name))
				others += "(?!(?<=" + Pattern.quote(other.substring(0, at)) + ")" + Pattern.quote(other.substring(at)) + "(?![^\\s<]))";
		}
		String suits = "suits?|suit led|majors?|minors?|reds?|blacks?|clubs?|diamonds?|hearts?|spades?|notrump";  // how the suit phrases the rules read end (CommandFactory.suitAttribute)
		for (String suit : suitVariables) suits += "|" + Pattern.quote(suit);
		String suitOf = "bid|card|led|trick(?: \\d{1,2})?|me|partner|dummy|declarer|leader|opponent|defender|hand";  // how a "suit of" phrase ends: a step bid, a card, a trick, a player
		if (attribute) return "(?i)(?<=\\b(?:" + suits + ") |(?<![^>])suit of [^<]{0,40}\\b(?:" + suitOf + ") )" + others + Pattern.quote(name) + "(?![^<])";
		return variable ? "(?i)(?<![^\\s>])" + others + Pattern.quote(name) + "(?![^\\s<])" : "(?i)(?<![^>\"])" + Pattern.quote(name) + "(?![^<\"])";
	}

	/** Whether a node has a setting of a name (a suit's attribute as "<suit> <attribute>"), to a value ("true",
	    written booltrue or attrtrue) or to any (null). */
	private boolean sets(BidNode node, String name, String value)
	{
		String setting = "(?i)<set><name>[^<]*" + wholeName(name, false, suitAttributes.containsKey(name)) + "</name>" + (value == null ? "" : "<value>(bool|attr)?" + value + "</value>");
		return Pattern.compile(setting).matcher(node.toXml("")).find();
	}

	private Vector<BidNode> using(Vector<? extends BidNode> list, String name, BidNode except)
	{
		Vector<BidNode> found = new Vector<BidNode>();
		for (int i = 0; i < list.size(); i++)
			if (list.elementAt(i) != except && mentions(list.elementAt(i), name)) found.addElement(list.elementAt(i));
		return found;
	}

	private Vector<BidNode> setting(Vector<? extends BidNode> list, String name, String value)
	{
		Vector<BidNode> found = new Vector<BidNode>();
		for (int i = 0; i < list.size(); i++)
			if (sets(list.elementAt(i), name, value)) found.addElement(list.elementAt(i));
		return found;
	}

	public Vector<BidNode> findGroupsUsing(String name, boolean all) { return using(mainGroups, name, null); }
	public Vector<BidNode> findSelectorsUsing(String name, boolean all) { return using(selectors, name, null); }

	public Vector<BidNode> findAssessmentsUsing(String name, boolean all)
	{
		return using(assessments, name, findRule(name));
	}

	public Vector<BidNode> findCountersUsing(CounterMacro counter, String name, boolean all) { return using(counterMacros, name, counter); }
	public Vector<BidNode> findGroupsSetting(String name) { return setting(mainGroups, name, null); }
	public Vector<BidNode> findAssessmentsSetting(String name) { return setting(assessments, name, null); }
	public Vector<BidNode> findCounterUsers(CounterMacro counter, String name, boolean all) { return findCountersUsing(counter, name, all); }
	public Vector<BidNode> findMainGroupUsers(String name, boolean all) { return findGroupsUsing(name, all); }
	public Vector<BidNode> findSelectorUsers(String name, boolean all) { return findSelectorsUsing(name, all); }
	public Vector<BidNode> findAssessmentUsers(String name, boolean all) { return findAssessmentsUsing(name, all); }
	public Vector<BidNode> findSettingMainGroups(String name) { return findGroupsSetting(name); }
	public Vector<BidNode> findSettingAssessments(String name) { return findAssessmentsSetting(name); }

	/** The counter views (as counters) that show a counter. */
	public Vector<BidNode> findCounterViewsUsing(CounterMacro counter, String name, boolean all)
	{
		Vector<BidNode> found = new Vector<BidNode>();
		for (int i = 0; i < counters.size(); i++)
			if (counters.elementAt(i).selections.contains(name)) found.addElement(counter);
		return found;
	}

	public boolean isReferenced(String name, boolean all)
	{
		return findGroupsUsing(name, all).size() + findSelectorsUsing(name, all).size() + findAssessmentsUsing(name, all).size() > 0;
	}

	/** Any group, assessment, selector or counter by name. */
	public BidNode findNode(String name)
	{
		BidNode node = findGroup(name);
		if (node == null) node = findRule(name);
		if (node == null) node = findSelector(name);
		if (node == null) node = findCounter(name);
		return node;
	}


	/** The counter or assessment a rule line names (a counter first). */
	public Assessment2 findItemByName(String name)
	{
		Assessment2 item = findCounter(name);
		if (item == null) item = findRule(name);
		if (item == null) item = findSelector(name);
		return item;
	}

	public CounterMacro findBid(String name) { return findCounter(name); }

	public boolean containsNode(String name, BidNode node)
	{
		BidNode found = findNode(name);
		return found != null && found != node;
	}

	/** The names of the main groups, the assessments, the counters and the selectors whose rules use a name,
	    each section after a null (the views' counts: four sections, and three where set). */
	public Vector<String> whereUsed(String name)
	{
		return sections(findGroupsUsing(name, true), findAssessmentsUsing(name, true), findCountersUsing(null, name, true), findSelectorsUsing(name, true));
	}

	public Vector<String> whereSet(String name)
	{
		return sections(findGroupsSetting(name), findAssessmentsSetting(name), new Vector<BidNode>());
	}

	public Vector<String> whereSetTrue(String name) { return whereSetTo(name, "true"); }
	public Vector<String> whereSetFalse(String name) { return whereSetTo(name, "false"); }

	public boolean hasUses(String name)
	{
		return whereUsed(name).size() > 4;
	}

	public boolean hasSets(String name)
	{
		return whereSet(name).size() > 3;
	}

	public boolean isUsable(String name) { return hasUses(name); }
	public boolean isSettable(String name) { return hasSets(name); }

	public boolean isVariableSet(String name) { return hasSets(name); }

	public boolean isVariableUsed(String name) { return hasUses(name); }

	private Vector<String> whereSetTo(String name, String value)
	{
		return sections(setting(mainGroups, name, value), setting(assessments, name, value), new Vector<BidNode>());
	}

	private Vector<String> sections(Vector<BidNode>... lists)
	{
		Vector<String> names = new Vector<String>();
		for (int s = 0; s < lists.length; s++)
		{
			names.addElement(null);
			for (int i = 0; i < lists[s].size(); i++) names.addElement(lists[s].elementAt(i).getDisplayName());
		}
		return names;
	}


	// ================================================================ layout

	public boolean hasWideIndent()
	{
		return mainGroups.size() > 9;
	}

	public boolean isWideForAssessments()
	{
		return assessments.size() > 9;
	}

	public boolean isWideForCounters()
	{
		return counterMacros.size() > 9;
	}


	// ================================================================ paste

	/** Pastes a copy of a group (from another set) as a main group after a node. */
	public void pasteRuleGroup(RuleGroup group, Assessment2 assessment, BidNode after, RuleSet2 from)
	{
		if (group != null) insertAfter(mainGroups, group, after);
		else if (assessment != null) insertAfter(assessments, assessment, after);
	}

	public void pasteAssessment(Assessment2 assessment, BidNode after, RuleSet2 from) { insertAfter(assessments, assessment, after); }
	public void pasteCounterMacro(CounterMacro counter, BidNode after, RuleSet2 from) { insertAfter(counterMacros, counter, after); }

	private <T extends BidNode> void insertAfter(Vector<T> list, T node, BidNode after)
	{
		node.session = this;
		int at = list.indexOf(after);
		if (at < 0) list.addElement(node); else list.insertElementAt(node, at + 1);
		modified = true;
	}


	// ================================================================ saving

	/** Writes the set as XML, under the root element rules. */
	public String toXml()
	{
		StringBuilder xml = new StringBuilder();
		xml.append("<!-- RBG " + (kind == 1 ? "bidding" : "playing") + " rules Title: " + StringEscapes.unescape(name) + "; -->\r\n");
		xml.append("<rules>\r\n");
		xml.append("  <name>" + StringEscapes.unescape(name) + "</name>\r\n");
		xml.append("  <kind>" + kind + "</kind>\r\n");
		xml.append("  <firstPerson>" + options.firstPerson + "</firstPerson>\r\n");
		xml.append("  <openingPass>" + options.includeOpeningPass + "</openingPass>\r\n");
		if (northSouthConfig.length() > 0) xml.append("  <nsConfig>" + StringEscapes.unescape(northSouthConfig) + "</nsConfig>\r\n");
		if (eastWestConfig.length() > 0) xml.append("  <ewConfig>" + StringEscapes.unescape(eastWestConfig) + "</ewConfig>\r\n");
		if (currentView.length() > 0) xml.append("  <currentView>" + StringEscapes.unescape(currentView) + "</currentView>\r\n");
		for (int i = 0; i < conventions.size(); i++) xml.append("  <convention>" + StringEscapes.unescape(conventions.elementAt(i)) + "</convention>\r\n");
		for (int i = 0; i < selections.size(); i++) xml.append(selections.elementAt(i).toXml("  "));
		for (int i = 0; i < booleanVariables.size(); i++) xml.append("  <boolean>" + StringEscapes.unescape(booleanVariables.elementAt(i)) + "</boolean>\r\n");
		for (int i = Describable3.DefaultSuits.length; i < suitVariables.size(); i++) xml.append("  <variable>" + StringEscapes.unescape(suitVariables.elementAt(i)) + "</variable>\r\n");
		for (int i = 0; i < suitAttributes.size(); i++) xml.append("  <attribute>" + StringEscapes.unescape(suitAttributes.elementAt(i)) + "</attribute>\r\n");
		for (int i = 0; i < configs.size(); i++) xml.append(configs.elementAt(i).toXml("  "));
		for (int i = 0; i < counters.size(); i++) xml.append(counters.elementAt(i).toXml("  "));
		for (int i = 0; i < counterMacros.size(); i++) xml.append(counterMacros.elementAt(i).toXml("  "));
		for (int i = 0; i < assessments.size(); i++) xml.append(assessments.elementAt(i).toXml("  "));
		for (int i = 0; i < selectors.size(); i++) xml.append(selectors.elementAt(i).toXml("  ").replaceFirst("<assessment>", "<selector>").replaceFirst("</assessment>(\\s*)$", "</selector>$1"));
		for (int i = 0; i < mainGroups.size(); i++) xml.append(mainGroups.elementAt(i).toXml("  "));
		xml.append("</rules>\r\n");
		return xml.toString();
	}

	/** Saves the set to its file. */
	public void save()
	{
		ConfigEditor.saveRules(mainFrame, this, fileName, name, null, false);
	}

	public void saveRuleset() { save(); }

	/** Prints the set as text next to its file. */
	public void printRules()
	{
		ConfigEditor.writeToFile(this, fileName.replaceFirst("\\.[xX][mM][lL]$", "") + ".txt");
	}

	/** Closes the editor windows open on the set. */
	public void closeAll()
	{
		EditorFrame[] windows = {counterViewsEditor, viewsWindow, suitVariablesEditor, variablesWindow,
			suitAttributesEditor, attributesWindow, booleanVariablesEditor, booleansWindow,
			conventionsEditor, configsWindow, executionPathEditor, executionWindow, variableUsageEditor, setTestedWindow};
		for (int i = 0; i < windows.length; i++) if (windows[i] != null) windows[i].dispose();
		counterViewsEditor = viewsWindow = suitVariablesEditor = variablesWindow = null;
		suitAttributesEditor = attributesWindow = booleanVariablesEditor = booleansWindow = null;
		conventionsEditor = configsWindow = executionPathEditor = executionWindow = variableUsageEditor = setTestedWindow = null;
		window = editor = editorWindow = null;  // the set's own editor, which closes them
	}
}
