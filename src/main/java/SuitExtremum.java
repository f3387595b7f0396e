import java.util.Vector;

/**
 * This class describes the maximum or minimum value that our bids show
 * for a named variable.
 */

public class SuitExtremum extends AbstractTerm
    implements Describable3, Conditional

{
	// ______________________________________________________ Variables

    /** Whether we want the maximum or minimum possible based on our bids. */
    
    private String extremum;

    /** The name of the variable we are interested in. */
    
    private String variableName;

	/** The annotation found for the variable, if any. */

	private Annotation attributeRef;

    // ______________________________________________________ Constructors

	/**
	 * The constructor sets the extremum and variable name, and sets the
	 * annotation to null.
	 */

	public SuitExtremum (String nameField, String extr,
				String foundVariableName)
    {
        super(nameField);
        extremum = extr;
        variableName = foundVariableName;
		attributeRef = null;
    }

    public String getExtremum ()
    {
        return extremum;
    }

    public void refreshText ()
    {
        // For example, extremum "max" and variable "HCP" give the phrase "our max HCP".
        name = "our " + extremum + " " + variableName;
    }
	
    @Override
    public String describe ()
    {
        return variableName;
    }

    public String getVariableName ()
    {
        return variableName;
    }
	
	// ----------------------------------------------------- isRequired

	/** 
	 * This node is always required.
	 */
 
	@Override
	public boolean isRequired ()
	{
		return true;
        }

    // ----------------------------------------------------- isSatisfiedBy
	
    /**
     * This method is declared to be able to say whether or not the node is
     * satisfiable in the given rule set.
     */

     @Override
     public boolean isSatisfiedBy (RuleSet2 rules)
     {
	 BidNode node;

	 // The term is satisfied only when the variable exists in the rule set and its node is a root.
	 // An unknown name gives false.
	 node = rules.findVariable(variableName);
	 if (node == null)
		 return false;
	 return node.isRoot();
    }


	// ---------------------------------------------------------- listOptions

	/**
	 * This method lists all of the menu options available for a particular
	 * menu item being clicked-on by the user. The procedure listOptions
	 * consults the action code of the item, and determines which
	 * of several alternative option lists should be returned.
	 */

	@Override
	public String [] listOptions (RuleSet2 rules, DisplayItem item)
	{
		String [] options;

		switch (item.action)
		{
			case 1:
			{
				// Action 1 is the max/min word, and action 2 is the variable phrase.
				options = completeExtremum(item);
				break;
			}

			case 2:
			{
				options = completeSuitPhrases(rules, item);
				break;
			}
			
			default:
			{
				options = defaultOptions;
			}
		}
		return options;
	}

	// ---------------------------------------------------------- completeExtremum

	private String [] completeExtremum (DisplayItem item)
	{
		String [] optionList = new String[2];
		optionList[0] = "max";
		optionList[1] = "min";
		// Marks the current word as selected in the menu.
		item.setSelectedOption(extremum);
		return optionList;
	}

	// ---------------------------------------------------------- completeSuitPhrases

	private String [] completeSuitPhrases (RuleSet2 rules, DisplayItem item)
	{
		Vector components = new Vector();

		components.addElement(variableName + " of a suit by name");
		components.addElement(variableName + " of a suit by nickname");
		components.addElement(variableName + " of a suit variable");
		components.addElement(variableName + " of a previously bid suit");
		// The card-based phrases are offered only when the rule set has card play.
		if (rules.hasCardPlay())
		{
			components.addElement(variableName + " of the suit "
						+ "of a played card");
			components.addElement(variableName + " of the suit "
						+ "of a card variable");
		}
		components.addElement(rules.owner.getPossessive() + " " + variableName);
		components.addElement("another player's " + variableName);
		// Marks where the fixed phrases end and the rule set's own variable phrases begin.
		item.separatorIndex = components.size();
		components.addAll(rules.getVariablePhrases());
		return (String[])components.toArray(new String[0]);
	}

	// ----------------------------------------------------------- apply

    /**
     * This procedure evaluates our maximum or minimum of the variable and
	 * records it in the convention values of the specified bid info.
     */

    @Override
    public void apply (BidInfo info)
    {
        CounterValues convention = info.convention;
		BridgePlayer player = info.player;
		CounterMacro goal;
		CounterValues number;
		double base = 0.0;

		// Cleared first, so an annotation from an earlier call is not applied when none is found
		// this time.
		attributeRef = null;
		goal = player.getCurrentSystem().findVariable(variableName);
		// In a bidding system the variable is read directly. Otherwise only a simple single
		// variable is handled: the player switches to the bidding system for the evaluation and
		// back afterwards.
		if (player.getCurrentSystem().isBiddingSystem())
		{
			// A single undecided variable takes the player's holding, which is created if absent,
			// instead of a fresh evaluation.
			if (goal.isSingleUndecided())
				number = player.getOrCreateHolding(goal, 50);
			else
			{
				number = new CounterValues(goal);
				// The shared cache is emptied before each evaluation, so results from earlier
				// evaluations are not picked up.
				BridgeGameLauncher.evaluationCache.clear();
				MacroEvaluator.evaluate(player, number, goal);
			}
			attributeRef = goal.lookupCounter(player.getPartner());
			// Only the low end of the evaluated range is used as the base.
			base = number.lowValue;
		}
		else if (goal.isSimpleSingle())
		{
			// The switch to the bidding system is undone by usePlayingSystem below, even when the
			// variable is not found there.
			player.useBiddingSystem();
			CounterMacro macro = player.getCurrentSystem()
                                            .findVariable(variableName);
			if (macro != null)
			{
				number = new CounterValues(macro);
				BridgeGameLauncher.evaluationCache.clear();
				MacroEvaluator.evaluate(player, number, macro);
				attributeRef = macro.lookupCounter(player.getPartner());
				base = number.lowValue;
			}
			player.usePlayingSystem();
		}

		// Without an annotation, both bounds equal the base, for example 12.0. With one, the
		// chosen offset is added to both bounds: a base of 12 with a maxOffset of 3 gives 15 for
		// low and high.
		if (attributeRef == null)
		{
			value = Double.toString(base);
			convention.lowValue = base;
			convention.highValue = base;
		}
		else
		{
			value = attributeRef.formatValue(extremum, base);
			if (extremum == "max")
			{
				convention.lowValue = base + attributeRef.maxOffset;
				convention.highValue = base + attributeRef.maxOffset;
			}
			else
			{
				convention.lowValue = base + attributeRef.minOffset;
				convention.highValue = base + attributeRef.minOffset;
			}
		}
		evaluated = true;
    }

    
 	// ------------------------------------------------------- checkSupport

	/**
	 * The procedure checkSupport determines if a particular name
	 * matches any acceptable one from the provided set of choices.
	 *
	 * If it finds a suitable match, it performs some associated
	 * action on the provided data structure, as specified by the item object.
	 *
	 * The procedure returns true if it succeeds.
	 */

	@Override
	public boolean checkSupport (RuleSet2 rules,
                EditorFrame mainFrame, DisplayItem item)
	{
        boolean found;

		switch (item.action)
		{
			case 1:
				found = setExtremum(item.text); break;				

			case 2:
				found = setVariableName(rules, item.text); break;

            default:
                found = false;
		}

		// If we found a match, then we rebuild the phrase text.
        
        if (found)
            refreshText();

		// We return true or false, true means we succeeded

		return found;
	}

	private boolean setExtremum (String ftr)
	{
		this.extremum = ftr;
		return true;
	}

	private boolean setVariableName (RuleSet2 rules, String var)
	{
		// The lookup uses the upper-cased name, but the name is kept as it was typed.
		if (rules.getVariableNames().contains(var.toUpperCase()))
		{
			this.variableName = var;
			return true;
		}
		else return false;
	}

	// --------------------------------------------------------- checkRejected

	/**
	 * This procedure checks to see if the phrase being parsed matches
     * the syntax of this type of term.
     */

	public static void checkRejected (ParseState parseState)
	{
		String foundVariableName;
		String extremum;
		Vector definedVariables;
		int i;
        
        // Only a whole phrase is accepted: "our", then "max" or "min", then a variable name made
        // of all the remaining tokens. For example, "our max losing tricks" gives the variable
        // "losing tricks".
        if (parseState.position != 0) return;
        if (parseState.remainingTokens() < 3)
			return;
		if (!"our".equals(parseState.tokens[0]))
			return;

		definedVariables = parseState.registry.getVariableNames();
		// When no variables are defined, no phrase can match.
		if (definedVariables.size() == 0)
			return;

		/*
		 * We've started a parse sequence, we check it out...
		 */

		extremum = parseState.tokens[1];
		if (!"max".equals(extremum) && !"min".equals(extremum))
			return;
		foundVariableName = parseState.tokens[2];
		for (i = 3; i < parseState.tokenCount; i++)
		{
			foundVariableName = foundVariableName + " " 
						+ parseState.tokens[i];
		}
		if (definedVariables.contains(foundVariableName.toUpperCase()))
		{
            // Marks every token as consumed. On any mismatch the parse state is left as it was.
            parseState.position = parseState.tokenCount;
            parseState.result = new SuitExtremum
                    (parseState.phrase,
                    extremum, foundVariableName);
        }
    }



	/** The variable (counter) the extremum is taken of. */
	public String getCounter ()
	{
		return variableName;
	}

	/** Whether the maximum or the minimum is taken. */
	public String getBound ()
	{
		return extremum;
	}
}
