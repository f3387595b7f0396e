import java.util.Vector;

import javax.swing.text.SimpleAttributeSet;

/**
 * One styled run of text in a JTextPane, or a paragraph marker (style 10240 and up, no text).
 * A clickable item also carries the action code its click handler switches on, indexes into
 * the caller's lists, the popup choices and the target object of the click.
 * StyledTextPaneUtil renders a Vector of these and sets start and length.
 *
 * The callers read one value under several spellings: the action code is action = actionId =
 * actionCode = baseId = kind = type = code = id = mode; the document offset is start = offset =
 * position = modelPosition = location; the style is styleFlags = attributes = style.
 */
public class DisplayItem
	{
	/** The text shown, and the text that the popup menus work on. */
	public String text = "";
	/** The style flags (see StyledTextPaneUtil), also spelled attributes and style. */
	public int styleFlags, attributes, style;
	/** The action code of a click, under each spelling its callers use. */
	public int action = -1, actionId = -1, actionCode = -1, baseId = -1, kind = -1, type = -1,
		code = -1, id = -1, mode = -1;
	/** The offset in the document, set when rendered, under each spelling. */
	public int start, offset, position, modelPosition, location;
	/** The length of the item in the document ("\r\n" counts as one character). */
	public int length, visibleLength;
	/** Paragraph markers: the indent and alignment. */
	public int indent, alignment;
	/** The attributes used by style 2560. */
	public SimpleAttributeSet customStyle = new SimpleAttributeSet();

	/** Indexes into the caller's lists. */
	public int index, subIndex, row = -1, column = -1, bidIndex, callIndex, sessionIndex,
		itemIndex, itemCount, groupIndex = -1, slot, level, suit, count, limit;
	/** Popup menu bookkeeping. */
	public int optionCount, choiceCount, headerCount, fixedCount, menuSize, dividerIndex = -1,
		separatorIndex = -1, selectionOffset, textOffset, prefixLength, trailingPad, italicCount;
	/** Flags of the item's line. */
	public int editable, fixed, deleteMode, defaultMode;
	public boolean alwaysEditable, extendedMenu, inverted, isRightClick, locked, refreshAfter,
		selected, sortOptions;

	/** The rule-tree node of the line, and the rule a counter line shows. */
	public Rule node, rule, current;
	/** Other click targets: owner of a term, source, subject, target of the line. */
	public Object owner, source, subject, target, assessment, linkTarget;
	/** The link a help line opens. */
	public LinkAction link;
	/** Terms and rules of the line. */
	public AbstractTerm[] terms = new AbstractTerm[2], editors = new AbstractTerm[1];
	public AbstractTerm[] rules = terms;
	public Rule[] handlers = new Rule[1];
	public Object[] items = new Object[2], parts = new Object[2], extras = new Object[1],
		nodePath = new Object[1], operands = new Object[1], sources = new Object[1];
	public String[] menuOptions = new String[1];
	public String[][] subMenus = new String[1][];
	/** The choices of a bid cell. */
	public String[] choices;

	/** Names and keys of what the line shows. */
	public String name, key, attribute, varName, variableName, actionName, convention, path,
		assessmentKey, command, token, argument, context, label, patternText, pendingText,
		selectedText, selectedAdjustment, fullText, value;
	/** The popup choice picked: selection = choice = command = value = selectedText = token =
	 *  argument (see setChosen). */
	public String selection = "", choice = "", choiceText = "";
	/** The current choice and an alias, shown greyed in the popup. */
	public String currentChoice = "", alternateChoice = "";
	/** Choices greyed in the popup, choices disabled, choices left out, ... */
	public Vector<String> highlightedChoices, disabledOptions = new Vector<String>(),
		disabledChoices = new Vector<String>(), excluded = new Vector<String>(),
		previousOptions = new Vector<String>(), acceptedValues = new Vector<String>(),
		values = new Vector<String>(), texts = new Vector<String>(), lines = new Vector<String>();

	/** An empty item, for asking a term for its options. */
	public DisplayItem()
		{ this(""); }

	/** Plain text. */
	public DisplayItem(String text)
		{ this(-1, -1, -1, text, 0); }

	/** Text in a style. */
	public DisplayItem(String text, int style)
		{ this(-1, -1, -1, text, style); }

	/** A link of a teacher or quiz pane. */
	public DisplayItem(String text, LinkAction link)
		{ this(text, 0, link); }

	/** A link in a style. */
	public DisplayItem(String text, int style, LinkAction link)
		{
		this(-1, -1, -1, text, style);
		this.link = link;
		}

	/** Text in a style whose custom part (2560) is the given attributes. */
	public DisplayItem(String text, int style, SimpleAttributeSet customStyle)
		{ this(-1, text, style, customStyle); }

	/** A clickable item in a style whose custom part (2560) is the given attributes. */
	public DisplayItem(int action, String text, int style, SimpleAttributeSet customStyle)
		{
		this(action, -1, -1, text, style);
		this.customStyle = customStyle;
		}

	/** Text and its full text (shortened labels). */
	public DisplayItem(String text, String fullText)
		{
		this(-1, -1, -1, text, 0);
		this.fullText = fullText;
		}

	/** A paragraph marker: style (10240, 20480 or 40960) and indent. */
	public DisplayItem(int style, int indent)
		{
		this(-1, -1, -1, "", style);
		this.indent = indent;
		}

	/** An aligned paragraph marker: style, indent and alignment. */
	public DisplayItem(int style, int indent, int alignment)
		{
		this(style, indent);
		this.alignment = alignment;
		}

	/** A clickable item. */
	public DisplayItem(int action, String text, int style)
		{ this(action, -1, -1, text, style); }

	/** A clickable item with an index. */
	public DisplayItem(int action, int index, String text, int style)
		{
		this(action, index, -1, text, style);
		// a cell of a grid (the manual-bid window): its row and column
		row = action;
		column = index;
		}

	/** A clickable item with an index and a sub-index. */
	public DisplayItem(int action, int index, int subIndex, String text, int style)
		{
		setAction(action);
		this.index = index;
		this.subIndex = fixed = deleteMode = editable = subIndex;  // SuitVarsPanel, BooleanVariablesView and SuitAttributesPanel: 1 when in use
		// a call's cell: the index is read as its session or bid, the sub-index as its call
		sessionIndex = bidIndex = index;
		callIndex = subIndex;
		setStyle(style);
		setText(text);
		// a clickable item names what it shows: a variable, attribute, configuration, ...
		name = key = attribute = varName = variableName = actionName = convention = text;
		}

	/** A clickable item naming a variable, attribute or file. */
	public DisplayItem(int action, int index, String text, String name, int style)
		{
		this(action, index, -1, text, style);
		setName(name);
		}

	/** A clickable item naming a value (a file), shown as the text. */
	public DisplayItem(int action, String name, String text, int style)
		{ this(action, -1, text, name, style); }

	/** A clickable line of a rule-tree node. */
	public DisplayItem(Object node, int action, String text, int style)
		{
		this(action, -1, -1, text, style);
		setNode(node);
		}

	/** A line of a rule-tree node, not clickable. */
	public DisplayItem(Object node, String text, int style)
		{ this(node, -1, text, style); }

	/** A clickable line of a part of a rule (the part handles the menu). */
	public DisplayItem(Object node, Object part, int action, String text, int style)
		{
		this(node, action, text, style);
		if (part instanceof Rule)
			handlers[0] = (Rule) part;
		if (part instanceof AbstractTerm)
			terms[0] = (AbstractTerm) part;
		extras[0] = part;
		}

	private void setNode(Object node)
		{
		owner = source = subject = target = assessment = node;
		if (node instanceof Rule)
			this.node = rule = (Rule) node;
		// the operands of the line's comparison or setting
		if (node instanceof Assessment && ((Assessment) node).getComparison() != null)
			{
			terms[0] = ((Assessment) node).getLeft();
			terms[1] = ((Assessment) node).getRight();
			}
		else if (node instanceof SettingNode)
			{
			terms[0] = ((SettingNode) node).getLeft();
			terms[1] = ((SettingNode) node).getRight();
			}
		}

	private void setName(String name)
		{
		this.name = key = attribute = varName = variableName = actionName = convention = name;
		values.addElement(name);
		}

	/** Sets the action code under all its spellings. */
	public void setAction(int action)
		{ this.action = actionId = actionCode = baseId = kind = type = code = id = mode = action; }

	/** Sets the style under all its spellings. */
	public void setStyle(int style)
		{ styleFlags = attributes = this.style = style; }

	/** Sets the document offset under all its spellings (when rendered). */
	public void setStart(int start)
		{ this.start = offset = position = modelPosition = location = start; }

	public void setText(String text)
		{
		this.text = text;
		length = visibleLength = text.length() - StyledTextPaneUtil.countLineBreaks(text);
		lines.addElement(text);
		}

	public void setMode(int mode)
		{ setAction(mode); }

	public void setValue(String value)
		{ this.value = value; }

	/** Sets the term the line belongs to; the part it showed stays below it (findOverride). */
	public void setTerm(AbstractTerm term)
		{
		if (terms[0] != term)
			terms[1] = terms[0];
		terms[0] = term;
		}

	/** Records the choice picked in the popup, under each spelling its handlers read. */
	public void setChosen(String chosen)
		{ selection = choice = command = value = selectedText = token = argument = actionName = chosen; }

	/** Sets the choice the popup shows as current. */
	public void setSelection(String choice)
		{ currentChoice = choice; }

	public void setSelectedOption(String choice)
		{ setSelection(choice); }

	public void setChoiceValue(String choice)
		{ setSelection(choice); }

	public void setLabel(String choice)
		{ setSelection(choice); }

	public void setMessage(String choice)
		{ setSelection(choice); }

	public void setPrompt(String choice)
		{ setSelection(choice); }

	public void setDefaultText(String choice)
		{ setSelection(choice); }

	/** Marks a popup choice as not available (greyed). */
	public void addOption(String choice)
		{
		if (highlightedChoices == null)
			highlightedChoices = new Vector<String>();
		highlightedChoices.addElement(choice);
		disabledOptions.addElement(choice);
		disabledChoices.addElement(choice);
		excluded.addElement(choice);
		}

	public void addItem(String choice)
		{ addOption(choice); }

	public void addLabel(String choice)
		{ addOption(choice); }

	public void addMenuItem(String choice)
		{ addOption(choice); }

	public void addChoice(String choice)
		{ addOption(choice); }

	public void addHeading(String choice)
		{ addOption(choice); }

	public void addNote(String choice)
		{ addOption(choice); }

	public void addAction(String choice)
		{ addOption(choice); }

	public void disableOption(String choice)
		{ addOption(choice); }

	public void removeOption(String choice)
		{ addOption(choice); }

	/** Adds a choice the line accepts. */
	public void addAcceptedValue(String choice)
		{ acceptedValues.addElement(choice); }
	
	/** The term this item concerns below the given one: the terms of the item run from the
	 *  line's first operand down, and the one after the container is returned (null when the
	 *  container is the last one or is not among them). */
	public AbstractTerm findTerm(AbstractTerm container)
		{
		for (int i = 0; i < terms.length - 1; i++)
			if (terms[i] == container)
				return terms[i + 1];
		return null;
		}

	public AbstractTerm getTermFor(AbstractTerm container)
		{ return findTerm(container); }

	public AbstractTerm findSubTerm(AbstractTerm container)
		{ return findTerm(container); }

	public AbstractTerm findOverride(AbstractTerm container)
		{ return findTerm(container); }

	public AbstractTerm findOption(AbstractTerm container)
		{ return findTerm(container); }

	public AbstractTerm findChild(AbstractTerm container)
		{ return findTerm(container); }

	public AbstractTerm termOf(AbstractTerm container)
		{ return findTerm(container); }

	/** True when the term may be edited on this line: it is one of the line's terms. */
	public boolean isEditable(AbstractTerm term)
		{
		for (int i = 0; i < terms.length; i++)
			if (terms[i] == term && term != null)
				return !term.isReadOnly();
		return false;
		}

	/** The target of the line is an assessment (an assignment) or a setting (a rule). */
	public boolean refersToAssignment()
		{ return target instanceof Assessment; }

	public boolean refersToRule()
		{ return target instanceof SettingNode; }

	/** The line is a phrase of terms rather than a plain value. */
	public boolean isPhrase()
		{ return items[0] instanceof AbstractTerm; }

	/** A phrase with a second operand takes a level or a step. */
	public boolean allowsLevel()
		{ return isPhrase() && items[1] != null; }

	public boolean isStepped()
		{ return items[1] instanceof AbstractTerm; }

	/** The line's first term is a numeric one. */
	public boolean allowsNumber()
		{ return terms[0] != null && !terms[0].isReadOnly(); }

	public boolean expectsNumber()
		{ return acceptedValues.size() == 0 && allowsNumber(); }

	public boolean expectsLength()
		{ return terms[0] != null && terms[1] == null; }

	public boolean acceptsNumbers()
		{ return allowsNumber(); }

	/** The item is not locked and its owner is an assessment. */
	public boolean isActive()
		{ return !locked && owner instanceof Assessment; }

	public boolean isSelectable()
		{ return !locked; }

	/** The item is the top of its node path, or may be replaced as a whole. */
	public boolean isTopLevel()
		{ return nodePath[0] == null || nodePath[0] == subject; }

	public boolean isReplaceable()
		{ return !locked && terms[1] == null; }

	/** What the source assessment says of the bid. */
	public boolean isFinal()
		{ return source instanceof Assessment && ((Assessment) source).isFinal(); }

	public boolean isForced()
		{ return source instanceof Assessment && !((Assessment) source).isOptional(); }

	public boolean isCompetitive()
		{ return source instanceof Assessment && ((Assessment) source).getOpponentBid() != null; }

	public boolean isOvercalled()
		{ return isCompetitive() && ((Assessment) source).getPriorBid() != null; }

	/** The kind of rule-tree line: two parts, one part, a setting, a conclusion, ... */
	public boolean isCompoundNode()
		{ return parts[0] != null && parts[1] != null; }

	public boolean isContainerNode()
		{ return parts[0] != null; }

	public boolean isSpecialNode()
		{ return node instanceof SettingNode; }

	public boolean isDeclaredNode()
		{ return node instanceof BooleanConclusion; }

	public boolean isDefaultNode()
		{ return node == null && parts[0] == null; }

	public boolean isHiddenNode()
		{ return length == 0; }
	}
