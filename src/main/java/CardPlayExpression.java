/**
	Expression which assigns a target value when
	the subject stands in a given relation to
	another card.
	@see #setSelected(boolean)
*/
public class CardPlayExpression extends AbstractTerm 
	implements DebugConstants
{
	// State
	private Entity subject;
	private int index;
	private CardRef2 object;
	private AssignmentValue target;
	private boolean done;

	/**
		Creates a conditional score expression from given components.
	*/
	public CardPlayExpression (String text
		, Entity subject, int index, CardRef2 object, AssignmentValue target)
	{
		super (text);

		this.subject = subject;
		this.index = index;
		this.object = object;
		this.target = target;
		done = false;
	}

	/** 
		Updates the name field from other fields.
	*/
	public void updateText()
	{
		// The index must be a valid position in RELATIONS, or this throws.
		this.name = subject.getName()
			+ " " + RELATIONS[index] 
			+ " " + object.getName()
			+ " " + target.getName();
	}

	/** Selects or deselects the subject and updates the text */
	@Override
	public void setSelected (boolean value)
	{
		subject.setSelected (value);
		updateText();
	}

// Delegated methods

	/** Returns the subject card */
	public Entity getSubject ()
	{
		return subject;
	}

	/** Returns the object card to be compared to the subject */
	public CardRef2 getObject ()
	{
		return object;
	}

	/** 
		Returns a group of display options for the given display item.
		@param ruleSet Rule set the options are taken from.
		@param item Display item whose kind selects the options.
	*/
	@Override
	public String[] listOptions (RuleSet2 ruleSet, DisplayItem item)
	{
		AbstractTerm command = item.findOverride (this);
		if (command != null)
		{
			return command.listOptions (ruleSet, item);
		}

		switch (item.kind)
		{

		case 1:
			return RELATIONS;

		case 2:
			// Kind 2 assumes the rule's node is a CounterMacro; any other node throws
			// ClassCastException.
			return ((CounterMacro) item.rule.getNode())
				.getValueStrings();

		default:
			return NO_OPTIONS;
		}
	}

	/** Returns the description of the subject */
	public String getDescription()
	{
		return subject.getDescription();
	}

	/** Returns the rank of the subject */
	public int getNumber()
	{
		return subject.getRank();
	}

	/** Returns the index */
	public int getIndex()
	{
		return index;
	}

	/** Returns the target */
	public AssignmentValue getTarget()
	{
		return target;
	}

	/** 
		Returns a description of the assignment.
	*/
	public String describeTarget()
	{
		return target.toString();
	}

	/** Sets the default value for this expression. 
		The default value is the target value
		if the subject matches the object, and zero otherwise. */
	@Override
	public void setDefaultValue (BidInfo info)
	{
		CounterValues values = info.convention;

		// Both cards are applied to the current bid before the value tables and the object name
		// are compared.
		subject.apply (info.player, info.index
			, info.meaning.target);
		String[][] tables = subject.getValueTables();

		// Stays 0 when there is no match, so only a matching subject yields the target value and
		// marks the bid alertable.
		double value = 0;
		object.apply (info.player);

		boolean match;
		// Indexes above 3 are the negated forms of relations 0 to 3: index 5, for example, tests
		// relation 1 and inverts the result.
		if (this.index > 3)
		{
			match = ! Holdings.matches (this.index-4,
				object.getName(), tables);
		}
		else
		{
			match = Holdings.matches (this.index,
				object.getName(), tables);
		}
		if (match)
		{
			value = target.getValue();
			info.alertable = true;
		}
		this.value = IntParser.format (value);
		values.record (info, value);
	}

	/** 
		Sets a display option for this item.
		@return True if the command could be executed.
	*/
	@Override
	public boolean checkSupport (RuleSet2 properties, EditorFrame source
		, DisplayItem selectedItem)
	{
		AbstractTerm command = selectedItem.findOverride (this);
		boolean done;

		// An override takes precedence over this term's own handling of the item kinds.
		if (command != null)
		{
			done = command.checkSupport (
				properties, source, selectedItem);
		}
		else 
		{
			switch (selectedItem.kind)
			{
			case 1:
				done = setIndex (selectedItem.text);
				break;

			case 2:
				done = setTarget ( properties, 
					selectedItem.text);
				break;

			default:
				done = false;
			}
		}
		// The name is rebuilt only after a successful change, so it stays in step with the index
		// and target.
		if (done)
		{
			// Update the text from the new state
			updateText();
		}
		return done;
	}

	/** Sets the relation index from the given string.
		@return True if the command was executed.
	*/
	private boolean setIndex (String source)
	{
		int newIndex = StringUtil2.indexOf (source, RELATIONS);
		// An unknown relation leaves the current index unchanged.
		if (newIndex < 0)
		{
			return false;
		}
		this.index = newIndex;
		return true;
	}

	/** Sets the target from the given string.
		@return True if the command was executed.
	*/
	private boolean setTarget (RuleSet2 properties, 
		String source)
	{
		AbstractTerm term = CommandFactory.create (source, properties);
		// Text that does not parse to an AssignmentValue leaves the current target unchanged.
		if (term instanceof AssignmentValue)
		{
			this.target = (AssignmentValue) term;
			return true;
		}
		else
		{
			return false;
		}
	}

// Static methods

	/** 
		Parses a subject, a relation, an object card and a target
		from the input. On success the parse state's result holds
		the new expression; otherwise the parse position is restored.
	*/
	public static void checkRejected (ParseState parseState)
	{
		if (parseState.remaining() < 1) return;

		int lastPos = parseState.position;

		Entity.checkRejected (parseState);
		if (parseState.result == null) return;
		Entity subject = (Entity) parseState.result;
		parseState.result = null;

		if (parseState.remaining() < 1)
		{
			// Every later failure rewinds to the position saved before the subject was parsed, so
			// a failed parse consumes no input.
			parseState.position = lastPos;
			return;
		}

		// A one-word relation is tried first; only if that fails are the next three tokens joined
		// with spaces and looked up instead.
		int index = StringUtil2.lookup (
			parseState.tokens[parseState.position], RELATIONS);
		if (index < 0)
		{
			// A relation may also be written as three words
			if (parseState.remaining() < 3)
			{
				parseState.position = lastPos;
				return;
			}
			index = StringUtil2.indexOf (
				parseState.tokens[parseState.position]
				+ " " + parseState.tokens[parseState.position + 1]
				+ " " + parseState.tokens[parseState.position + 2], RELATIONS);
			if (index < 0)
			{
				parseState.position = lastPos;
				return;
			}
			// The position advances by as many tokens as the relation used, 3 here and 1 below.
			parseState.position += 3;
		}
		else
		{
			parseState.position++;
		}

		if (parseState.remaining() < 1)
		{
			parseState.position = lastPos;
			return;
		}

		CardRef2.checkRejected (parseState);
		if (parseState.result == null)
		{
			parseState.position = lastPos;
			return;
		}
		CardRef2 object = (CardRef2) parseState.result;
		parseState.result = null;

		AssignmentValue.checkRejected (parseState);
		if (parseState.result == null)
		{
			parseState.position = lastPos;
			return;
		}
		AssignmentValue target = (AssignmentValue) parseState.result;

		// The whole input must have been consumed
		if (parseState.position == parseState.end)
		{
			String text = subject.getName()
				+ " " + RELATIONS[index]
				+ " " + object.getName()
				+ " " + target.getName();
			parseState.result = new CardPlayExpression (
				text, subject, index, object, target);
			return;
		}
		parseState.position = lastPos;
		parseState.result = null;
	}

	/** Returns the subject card (left side of the comparison) */
	public Entity getLeft ()
	{
		return subject;
	}

	/** Returns the object card (right side of the comparison) */
	public CardRef2 getRight ()
	{
		return object;
	}

	/** Returns the index of the relation */
	public int getOperator ()
	{
		return index;
	}

	/** Returns the text of the amount added */
	public String getAmount ()
	{
		return target.getName();
	}
}
