import java.util.Vector;

/**
 * This class describes a bidding option which specifies that the suit
 * is the first, second, third or fourth (from high) which satisfies
 * a specified flag value, relative to one of the attributes
 * of a suit.
 *
 */

public class SuitWithAttribute extends AbstractTerm
                               implements BidOption, DebugConstants
{
    // ------------------------------------------------------------ Variables

    /** The ranking we have been asked to qualify. */

    private String ordinal;

    /** The flag value we have been asked to match in the desired suit. */

    private String flag;

    /** The attribute we have been asked to look at. */

    private Attribute attribute;

    /** The matched suit, if any. */

    private BidValue2 matchedSuit;
    
    // ------------------------------------------------------------- Constructor

    /**
     * Construct the term from its phrase, ordinal, flag and attribute.
     */

    public SuitWithAttribute (String name, String ordinalWord,
            String flagWord, Attribute attr)
    {
        super(name);
        ordinal = ordinalWord;
        flag = flagWord;
        attribute = attr;
        matchedSuit = null;
    }
    
    public void refreshText ()
    {
        name = ordinal + " suit with " + flag + " attribute "
                + attribute.getCallText();
    }

    /**
     * Get the ordinal associated with this suit. This is either the string
     * "1st", "2nd", "3rd" or "4th".
     */

    public String getOrdinal ()
    {
        return ordinal;
    }

    /**
     * Get the suit value we have been assigned, if any. If we have not
     * been assigned a suit value yet, or if no suit matched our requirements,
     * then we return null.
     */

    @Override
    public BidValue2 getSuitValue ()
    {
        return matchedSuit;
    }

    /**
     * This method updates the matched suit from the provided bid event.
     */

    @Override
    public BidValue2 resolveSuitValue (BidEvent bidEvent)
    {
        // The suit is looked up by the phrase text, and the cached match is replaced even when the
        // lookup gives null.
        matchedSuit = bidEvent.findSuitValue(name);
        return matchedSuit;
    }

    // ------------------------------------------------------------ onChange

    /**
     * This method looks up the matched suit again in the new game state.
     * The method is called with the before and after GameState objects.
     */

    @Override
    public void onChange (GameState before, GameState after)
    {
        // Re-resolves the suit by its key in the new state, so the term does not keep an object
        // from the old one. When nothing was matched, it stays null.
        if (matchedSuit != null)
            matchedSuit = after.findSuitValue(matchedSuit.getKey());
    }

    public String getFlag ()
    {
        return flag;
    }

    /**
     * This node is always defined.
     */

    @Override
    public boolean isDefined()
    {
        return true;
    }

    /**
     * The procedure isNamed passes the name check on to the attribute.
     */

    @Override
    public boolean isNamed (String s)
    {
        return attribute.isNamed(s);
    }

    /**
     * Procedure matchesRange passes the check on to the attribute, and
     * rebuilds the phrase text if it succeeds.
     */

    @Override
    public boolean matchesRange (String min, String max)
    {
        // The text is rebuilt only when the attribute accepts the range.
        if (!attribute.matchesRange(min, max))
            return false;
        refreshText();
        return true;
    }

    @Override
    public void onAttach (RuleSet2 ruleSet)
    {
        // The attribute is attached first, so its call text is current when refreshText builds the
        // name.
        attribute.onAttach(ruleSet);
        refreshText();
    }

    public Attribute getAttribute ()
    {
        return attribute;
    }

    /**
     * Return the call text of the attribute.
     */

    @Override
    public String getSourceText ()
    {
        return attribute.getCallText();
    }

    /**
     * This node is always read-only.
     */
    
    @Override
    public boolean isReadOnly ()
    {
        return true;
    }

    // ---------------------------------------------------------- listOptions

    @Override
    public String [] listOptions (RuleSet2 ruleSet, DisplayItem item,
            NodeViewState context)
    {
        return listOptions(ruleSet, item);
    }

    /**
     * This method lists all of the menu options available for a particular
     * menu item being clicked-on by the user. The procedure listOptions
     * consults the action code of the item, and determines which
     * of several alternative option lists should be returned.
     */

    @Override
    public String [] listOptions (RuleSet2 ruleSet, DisplayItem item)
    {
        String [] options;
        AbstractTerm node;

        // A sub-term found for the clicked item supplies its own options. This term's own lists
        // are used only when there is none.
        node = item.findSubTerm(this);
        if (node != null)
            options = node.listOptions(ruleSet, item);
        else
        {    
            switch (item.action)
            {
                case 1:
                    options = completeSuitPhrases(ruleSet, item);
                    break;

                default:
                    options = fallbackOptions;
            }
        }
        return options;
    }

    /**
     * Get a list of the phrases which denote values for a suit.
     */

    private String [] completeSuitPhrases (RuleSet2 ruleSet,
            DisplayItem item)
    {
        Vector components = new Vector();

        if (!item.locked)
            BidMenus.addDeleteMoveItemsIfAllowed(this, item, components);
        // Replacement phrases are offered only at top level or when the item is replaceable, with
        // this term's own kind preselected.
        if (item.isTopLevel() || item.isReplaceable())
        {
            components.addElement("a suit by name");
            components.addElement("a suit by nickname");
            components.addElement("a suit variable");
            components.addElement("a previously bid suit");
            components.addElement("the suit of a played card");
            components.addElement("the suit of a card variable");
            components.addElement("a suit someone used");
            components.addElement("a suit with a particular attribute");
            item.setSelectedOption("a suit with a particular attribute");
            if (item.isTopLevel())
            {
                // "a win x lose x suit" is left out when the first node on the path is an
                // ExcludedBid.
                if (!(item.nodePath[0] instanceof ExcludedBid))
                    components.addElement("a win x lose x suit"); 
            }
        }
        // The separator falls after the replacement phrases and before the four ordinal choices.
        item.separatorIndex = components.size();
        components.addElement("1st");
        components.addElement("2nd");
        components.addElement("3rd");
        components.addElement("4th");
        return (String[])components.toArray(new String[0]);
    }
    
    /**
     * This method lists the allowable option values for the node calculation.
     */

    @Override
    public String [] listChoices (RuleSet2 ruleSet,
            Assessment assessment, GameState gameState)
    {
        return suitChoices;
    }

    /**
     * This method lists the allowable option values for the given option
     * number.
     */

    @Override
    public String [] getOptionsFor (RuleSet2 ruleSet,
            Assessment assessment, GameState gameState, int optionNr)
    {
        return suitChoices;
    }

    /**
     * Return the text of the first option that this bid option might
     * yield.
     */

    @Override
    public String getFirstOption (RuleSet2 ruleSet,
            Assessment assessment, GameState gameState)
    {
        return "Spades";
    }

    /**
     * Get the raw list of options for the specified index.
     */

    @Override
    public String [] getRawOptions (int index)
    {
        return rawSuitOptions;
    }
    
    /**
     * Get the defined suit names.
     */

    @Override
    public String [] getSuitNames ()
    {
        return suitNameList;
    }

    // ------------------------------------------------------------ Operational
    
    /**
     * Find the suit of the requested rank, counted from high, whose
     * attribute has the requested flag, and record it as our value.
     */

    @Override
    public void apply (GameState gameState)
    {
        int count;
        int rankNr;
        int suitNr;
        String source;

        // Reset first, so a suit matched in an earlier call is not kept. If nothing matches, the
        // value stays "undecided" and the matched suit stays null.
        value = "undecided";
        evaluated = true;
        matchedSuit = null;
        gameState.getVulnerability();
        source = attribute.getCallText();

        if (ordinal == "1st")
            rankNr = 0;
        else if (ordinal == "2nd")
            rankNr = 1;
        else if (ordinal == "3rd")
            rankNr = 2;
        else
            rankNr = 3;

        // count is the number of matching suits already passed. For example, with "2nd" and
        // matching flags at suits 3 and 1, suit 1 is chosen. With fewer matches than the rank,
        // nothing is recorded.
        count = 0;
        // Look thru suits from higher to lower
        for (suitNr = 3; suitNr > -1; suitNr--)
        {
            // Do we have a matching flag?
            if (flag.equals(gameState.formatBid(suitNr, source)))
            {
                // Yes, do we have a matching ordinal position?
                if (count == rankNr)
                {
                    // Yes, record it.
                    matchedSuit = gameState.findSuitValue(suitNr);
                    value = suitLabels[suitNr];
                    break;
                }
                // No, count and continue searching.
                count++;
            }
        }
    }

    // --------------------------------------------------------- checkSupport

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
        AbstractTerm node;
        boolean found;

        found = false;
        // A sub-term gets the first try. This term's own action codes are used only if it does not
        // accept the text.
        node = item.findSubTerm(this);
        if (node != null)
            found = node.checkSupport(rules, mainFrame, item);

        if (!found)
        {
            switch (item.action)
            {

                case 1:
                    // Action 1 sets the ordinal and action 2 sets the flag. Other codes leave
                    // found false.
                    found = setOrdinal(rules, item, item.text);
                    break;

                case 2:
                    found = setFlag(rules, item, item.text);
                    break;
            }
        }
        if (found)
            refreshText();

		// We return true or false, true means we succeeded

		return found;
	}

    /**
     * Record the ordinal, if it is one of the accepted words.
     */

    private boolean setOrdinal (RuleSet2 rules, DisplayItem item, String word)
    {
        if (word == "1st" || word == "2nd" || word == "3rd"
                || word == "4th")
        {
            ordinal = word;
            return true;
        }
        return false;
    }

    /*
     * Actually record the flag value in the node.
     */

    private boolean setFlag (RuleSet2 rules, DisplayItem item, String newFlag)
    {
        // Any text is accepted here. Only the parser limits the flag to "true" or "false".
        flag = newFlag;
        return true;
    }

	/**
	 * Parse a phrase that was typed in by a user, by trying the term
	 * parsers below one after the other. If none of them accepts the
	 * phrase, the superclass parses it.
	 */

	@Override
	public AbstractTerm rejectOperand (ParseState parseState)
	{
		/*
		 * We try the method checkRejected in each of the classes
		 * below.
		 */

		NumberParser.checkRejected(parseState);
		// The order matters: the first parser that matches wins. A phrase more than one parser
		// could accept goes to the earliest of them.
		if (parseState.isUnmatched())
			CardGroup.checkRejected(parseState);
		if (parseState.isUnmatched())
			Power.checkRejected(parseState);
		if (parseState.isUnmatched())
			Amount.checkRejected(parseState);
		if (parseState.isUnmatched())
			CompoundValue.checkRejected(parseState);
		if (parseState.isUnmatched())
			SuitWithAttribute.checkRejected(parseState);
		if (parseState.isUnmatched())
			AlertNode.checkRejected(parseState);
		if (parseState.isUnmatched())
			SuitBidOption.checkRejected(parseState);
		if (parseState.isUnmatched())
			return super.rejectOperand(parseState);

		// Error results are returned to the caller but are not registered.
		if (!(parseState.result instanceof ErrorNode))
		{
			BridgeGameLauncher.termRegistry.register
				(parseState.result);
        }
        
		return parseState.result;
	}

	/**
	 * Basic method to parse a natural language phrase.
	 * This static procedure checks for a phrase of the form
	 * "<ordinal> suit with <flag> attribute <attribute>".
	 */

	public static void checkRejected (ParseState parseState)
	{
        String ordinal;
        String flag;

		// At least six tokens are needed: the ordinal, "suit", "with", the flag, "attribute", and
		// one or more tokens for the attribute. For example: "2nd suit with true attribute ...".
		if (parseState.position != 0) return;
		if (parseState.remainingTokens() < 6)
			return;

		ordinal = parseState.tokens[parseState.position];
		if (!"1st".equals(ordinal)
				&& !"2nd".equals(ordinal)
				&& !"3rd".equals(ordinal)
				&& !"4th".equals(ordinal))
		{
			return;
		}
		if (!"suit".equals(parseState.tokens[parseState.position + 1])
				|| !"with".equals(
				parseState.tokens[parseState.position + 2]))
		{
			return;
		}
		flag = parseState.tokens[parseState.position + 3];
		if (!"true".equals(flag) && !"false".equals(flag))
			return;
		if (!"attribute".equals(parseState.tokens[parseState.position + 4]))
		{
			return;
		}

		/*
		 * We seem to have a real case -- let's go scrape out the
		 * attribute phrase.
		 */

		parseState.position = parseState.position + 5;
		Attribute.checkRejected(parseState);
		if (parseState.result == null)
		{
			// The position is reset so that later parsers can start over on the same phrase.
			parseState.position = 0;
			return;
		}

		// The name is rebuilt from the accepted tokens and the attribute's call text, in the same
		// form refreshText produces.
		String name = ordinal + " "
                + "suit with " + flag + " "
                + "attribute " + parseState.result.getCallText();
		parseState.result = new SuitWithAttribute(name,
				ordinal,
				flag, (Attribute)parseState.result);
	}

}
