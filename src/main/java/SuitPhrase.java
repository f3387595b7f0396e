import java.util.Arrays;
import java.util.Vector;

/**
 * A term named by a counter name, optionally tied to a suit. It builds editor menus, applies menu
 * choices, evaluates the counter for a player, and parses its own phrase.
 */
public class SuitPhrase extends AbstractTerm
    implements Describable3, ChoiceRule2, Describable, DebugConstants
{
    /**
     * The name without the suit. The inherited name field holds the full label.
     */
    private String name2;
    private BidOption target;
    /**
     * Null until bound. The menu builders for kinds 5, 6, 27 and 54, along with the evaluation
     * methods, assume it is set.
     */
    private CounterMacro suitInfo; 
    /**
     * The limits filter buildRangeChoices only while their flags are set.
     */
    private double upperLimit;
    private double lowerLimit;
    private boolean hasUpperLimit;
    private boolean hasLowerLimit;
    /**
     * Only assigned in the constructor, so it is always "of".
     */
    private String connector;
    
    public SuitPhrase(String kind, String phrase, BidOption suit)
    {
        super(kind);
        name2 = phrase; 
        target = suit;
        suitInfo = null;
        this.upperLimit = 0.0D;
        this.lowerLimit = 0.0D;
        this.hasLowerLimit = false;
        this.hasUpperLimit = false;
        connector = "of";
    }

    public void refreshLabel()
    // Rebuild the label to match the name and suit.
    {
        // Uses the call text even for a CardGroup, unlike getDisplayName, which shows its suit
        // name.
        if (target == null)
        // There is no suit.
            name = name2;
        else 
        // Create a text label.
            name = name2+" "+connector+" "+target.getCallText();
    }
    
    @Override
    public String getDisplayName()
    // The name with the suit.  
    {
        if (target == null)
        // We have a name without a suit.
            return name2;
        else if (target instanceof CardGroup)
        // Show the suit as text. 
            return name2+" "+connector+" "+target.getSuitName();
        else
        // Show the suit.
            return name2+" "+connector+" "+target.getCallText();
    }
    
    public String getQuotedDescription()
    // The quoted name with the suit.  
    {
        if (target == null)
        // We have a name without a suit.
            return "\""+name2+"\"";
        else if (target instanceof CardGroup)
        // Show the suit as text. 
            return "\""+name2+"\" "+connector+" "+target.getSuitName();
        else
        // Show the suit.
            return "\""+name2+"\" "+connector+" "+target.getCallText();
    }
    
    public String getName()
    // The name without the suit.  
    {
        return name2;
    }
    
    public void setName3(String name)
    // Assign the name.
    {
        // The counter is not rebound here; it still refers to the old name until bindToHand or
        // apply runs.
        name2 = name;
        refreshLabel();
    }
    
    @Override
    public String toString(String ignored)
    {
        // Returns the label from the last refresh, which is stale until refreshLabel runs.
        return name;
    }
    
    @Override
    public void bindToHand(RuleSet2 set)
    {
        // A null set leaves the current counter in place.
        if (set != null)
            suitInfo = set.findCounter(name2);
    }
    
    public void setSuit(CounterMacro info)
    {
        suitInfo = info;
    }

    public void bindToHand(CounterMacro info) { setSuit(info); }
    
    public CounterMacro getSuit()
    {
        return suitInfo;
    }
    
    public boolean accepts(BridgePlayer owner)
    {
        return true;
    }
    
    @Override
    public boolean acceptsOperand(AbstractTerm term)
    // An instance of this class does not accept any operands.
    {
        return false;
    }
    
    public boolean isAnySuit()
    {
        // False when no counter is bound.
        if (suitInfo == null) return false;
        return suitInfo.hasNestedCondition();
    }
    
    public boolean isVariableSuit()
    {
        if (suitInfo == null) return false;
        return suitInfo.isSingleUndecided();
    }
    
    /** isMultiValued 
     @return true in this case.   
     */
    @Override
    public boolean isMultiValued()
    {
        return true;
    }
    
    /** isNested 
        @return true in this case.
     */
    @Override
    public boolean isNested()
    {
        return true;
    }
    
    /** isComposite indicates whether a suit is included in the phrase. 
     @return true if there is a reference to a suit.
     */
    @Override
    public boolean isComposite()
    {
        return target != null;
    }
    
    /** isGrouped 
      @return false in this case.
     */
    @Override
    public boolean isGrouped()
    {
        return false;
    }
    
    /** isLegal delegates to the suit. 
      @return false if there is no suit.
     */
    @Override
    public boolean isLegal()
    {
        if (target == null) return false;
        return target.isLegal();
    }
    
    /** isValidCall delegates to the suit. 
      @param text Text of call
      @return false if there is no suit.
     */
    @Override
    public boolean isValidCall(String text)
    {
        if (target == null) return false;
        return target.isValidCall(text);
    }
    
    @Override
    public boolean isValidPair(String name, String call)
    // Validate suit type for the new option.
    {
        // The label is rebuilt only when the suit accepts the pair.
        if (target == null) return false;
        if (target.isValidPair(name, call))
        // Re-evaluate label.
            refreshLabel();
        else
            return false;
        return true;
    }
    
    /** listOptions returns an array of options for a field. 
    @param owner Rule set.
    @param item Display item where the options are needed. 
    @return Available option list.
    */
    @Override
    public String[] listOptions(RuleSet2 owner, DisplayItem item)
    {
        String[] array;
        // When the item targets a child term, that child supplies the list and the field kind is
        // ignored.
        AbstractTerm child = item.termOf(this);
        if (child != null)
        // Get the child's list.
            array = child.listOptions(owner, item);
        // Choose the list based on field type.
        else switch (item.kind)
            {
            // Kinds 1, 50, 51 and 52 share the suit list; kind 51 leaves out the delete and move
            // entries.
            case 1: array = buildSuitChoices(owner, item);
                break;
            case 5: array = getHandChoices();
                break;
            case 6: array = buildCountChoices(owner, item);
                break;
            case 13: array = buildRangeChoices(owner, item);
                break;
            case 14: array = buildUpperRangeChoices(owner, item);
                break;
            case 15: array = buildLowerRangeChoices(owner, item);
                break;
            case 27: array = getSpecialChoices(item);
                break;
            case 50: array = buildSuitChoices(owner, item);
                break;
            case 51: array = buildSuitChoices(owner, item);
                break;
            case 52: array = buildSuitChoices(owner, item);
                break;
            case 53: array = buildStringChoices(owner, item);
                break;
            case 54: array = buildRelayChoices(owner, item);
                break;
            case 55: array = buildSuitOrCountChoices(owner, item);
                break;
            case 56: array = buildSourceChoices(owner, item);
                break;
            default: array = NO_OPTIONS;
        }
        return array;
    }
    
    private String[] buildSuitChoices(RuleSet2 owner, DisplayItem item)
    // Return a list of items for setting the suit.
    {
        Vector text = new Vector();
        if (item.kind != 51)
            // Allow deletion and movement of the item.
            BidMenus.addDeleteMoveItemsIfAllowed(this, item, text);
        
        // Suit source entries are offered only when a counter is bound and it is not a single
        // undecided one. That also makes suitInfo non-null at the later implied-length test.
        if (suitInfo != null && ! suitInfo.isSingleUndecided())
        {
            text.addElement(name2+" of the hand");
            text.addElement(name2+" of a suit by name");
            text.addElement(name2+" of a suit variable");
            text.addElement(name2+" of a previously bid suit");
            text.addElement(name2+" of the suit of a step bid");
            if (owner.hasPlayedCards())
            {
                text.addElement(name2+" of the suit of a played card");
                text.addElement(name2+" of the suit of a card variable");
            }
            
            text.addElement("min count another player implied in "+name2);
            text.addElement("min count we have in "+name2);
            // The entry matching the current suit's type is marked as accepted. For a
            // NumberParser, a legal value means a suit variable and anything else means a suit by
            // name. A suit of any other type marks nothing.
            if (target == null)
                item.addAcceptedValue(name2+" of the hand");
            else if (target instanceof NumberParser)
            {
                if (target.isLegal())
                    item.addAcceptedValue(name2+" of a suit variable");
                else 
                    item.addAcceptedValue(name2+" of a suit by name");
            }
            else if (target instanceof CardGroup)
                item.addAcceptedValue(name2+" of a previously bid suit");
            else if (target instanceof Power)
                item.addAcceptedValue(name2+" of the suit of a played card");
            else if (target instanceof SuitPhrase2)
                item.addAcceptedValue(name2+" of the suit of a step bid");
                
            if (owner.isPlayPhase() || suitInfo.isSimpleSingle())
            // An implied length is not valid.
                ;
            else
            {
                // Allow an implied length.
                item.addAcceptedValue("min count another player implied in "+name2);
                item.addAcceptedValue("min count we have in "+name2);
            }
        }
        // Add counters.
        if (item.expectsNumber())
        {
            // When a number is expected, the item's owner must be an Assessment, or the cast
            // fails.
            AbstractTerm term = ((Assessment)item.owner).getTerm();
            if (term instanceof SuitAttributeCountNode)
            {
                text.addElement("a number");
                text.addElement("a counter");
                text.addElement("number of suit attributes set");
            }
            else
            {
                if (owner.isPlayPhase())
                {
                    text.addElement("a number");
                    text.addElement("a counter");
                    text.addElement("someone's suit length");
                    text.addElement("the length someone implied in a suit");
                    text.addElement("not set");
                }
                else
                {
                    text.addElement("a number");
                    text.addElement("a counter");
                    text.addElement("a trick count");
                    text.addElement("someone's suit length");
                    text.addElement("the length someone implied in a suit");
                    text.addElement("number of cards played from a suit");
                    text.addElement("number of cards held or played above some card");
                    text.addElement("number of tricks someone can take in a suit");
                    text.addElement("number of tricks someone can take at 1 pass in a suit");
                    text.addElement("number of suits of win x lose x");
                    text.addElement("number of tricks left in a suit");
                    text.addElement("number of entries someone has in a suit");
                    text.addElement("number of cards someone needs for a stopper");
                    text.addElement("number of times a suit was led");
                    text.addElement("number of suit attributes set");
                    text.addElement("not set");
                }
                
                // ContractBid and ImpliedLengthSource terms never accept "not set", though it is
                // still listed.
                if (term instanceof ContractBid || term instanceof ImpliedLengthSource)
                ;
                else
                    item.addAcceptedValue("not set");
            }
        }
        
        if (item.expectsLength())
        {
            // A count option was requested.
            if (owner.isPlayPhase())
            {
                text.addElement("a number");
                text.addElement("a counter");
                text.addElement("someone's suit length");
                text.addElement("the length someone implied in a suit");
            }
            else
            {
                text.addElement("a number");
                text.addElement("a counter");
                text.addElement("a trick count");
                text.addElement("someone's suit length");
                text.addElement("the length someone implied in a suit");
                text.addElement("number of cards played from a suit");
                text.addElement("number of cards held or played above some card");
                text.addElement("number of tricks someone can take in a suit");
                text.addElement("number of tricks someone can take at 1 pass in a suit");
                text.addElement("number of suits of win x lose x");
                text.addElement("number of tricks left in a suit");
                text.addElement("number of entries someone has in a suit");
                text.addElement("number of cards someone needs for a stopper");
                text.addElement("number of times a suit was led");
                text.addElement("number of suit attributes set");
            }
        }
        // optionCount marks where the fixed entries end and the rule set's suit phrases begin. "a
        // counter" is accepted whatever was listed.
        item.optionCount = text.size();
        // Add the known suit phrases.
        text.addAll(owner.getSuitPhraseList());
        item.addAcceptedValue("a counter"); 
        return (String[]) text.toArray(new String[0]);
    }
    
    private String[] buildRangeChoices(RuleSet2 owner, DisplayItem item)
    // Return a list of items for setting a number list.
    {
        int first;
        int last;
        double increment;
        String[] array; 
        // Set the limits.
        if (suitInfo == null)
        {
            first = 0;
            last = 40;
            increment = 1.0;
        }
        else
        {
            first = suitInfo.getMin();
            last = suitInfo.getMax();
            increment = suitInfo.getIncrement();
            // When a suit is named and the counter's maximum divides by 4, the list stops at a
            // quarter of it. For example, a maximum of 40 lists 0 to 10, while a maximum of 13
            // stays 13.
            if (target != null && ((last % 4) == 0))
            // Adjust bound determined from total for suit.
                last = last / 4;
        }
        // An empty range returns no options at all, not even the count phrases.
        if (first > last)
        {
            array = NO_OPTIONS;
            return array;
        }
        
        Vector text = new Vector();
        if (item.expectsNumber())
        {
            // A count was specified.
            if (owner.isPlayPhase())
            {
                text.addElement("a number");
                text.addElement("a counter");
                text.addElement("someone's suit length");
                text.addElement("the length someone implied in a suit");
            }
            else
            {
                text.addElement("a number");
                text.addElement("a counter");
                text.addElement("a trick count");
                text.addElement("someone's suit length");
                text.addElement("the length someone implied in a suit");
                text.addElement("number of cards played from a suit");
                text.addElement("number of cards held or played above some card");
                text.addElement("number of tricks someone can take in a suit");
                text.addElement("number of tricks someone can take at 1 pass in a suit");
                text.addElement("number of suits of win x lose x");
                text.addElement("number of tricks left in a suit");
                text.addElement("number of entries someone has in a suit");
                text.addElement("number of cards someone needs for a stopper");
                text.addElement("number of times a suit was led");
                text.addElement("number of suit attributes set");
            }
            text.addElement("not set");               
            if (item.owner instanceof Assessment)
            {
                // Check for variations that allow an unset value.
                AbstractTerm term = ((Assessment)item.owner).getTerm();
                if (term instanceof ContractBid || term instanceof ImpliedLengthSource)
                ;
                else
                    item.addAcceptedValue("not set");
            }
            // Here optionCount covers the count phrases and "not set", so the numeric values
            // follow it. When no number is expected, optionCount is left as it was.
            item.optionCount = text.size();
            item.addAcceptedValue("a number"); 
        }
        
        for (int i = first; i <= last; i++)
        {
            // Add range with constraint if any.
            if (hasLowerLimit == false && hasUpperLimit == false)
            // No constraints on the entry.
                text.addElement(Integer.toString(i));
            else if (hasLowerLimit && i > lowerLimit)
            // Within the lower limit.
                text.addElement(Integer.toString(i));
            else if (hasUpperLimit && i < upperLimit)
            // Within the upper limit.
                text.addElement(Integer.toString(i));
            if (increment > 0 && i < last)
            {
                // Add values between integers.
                double value = i;
                // Fractional values are added between each integer and the next, never after last.
                // With first 0, last 2 and increment 0.5 the list is 0, 0.5, 1, 1.5, 2. An
                // increment of 1 or more adds nothing here.
                while ((value += increment) < i+1)
                {
                    // Add range with constraint if any.
                    if (hasLowerLimit == false && hasUpperLimit == false)
                    // No constraints on the entry.
                        text.addElement(Double.toString(value));
                    else if (hasLowerLimit && value > lowerLimit)
                    // Within the lower limit.
                        text.addElement(Double.toString(value));
                    else if (hasUpperLimit && value < upperLimit)
                    // Within the upper limit.
                        text.addElement(Double.toString(value));
                }
            }
        }
        // This is reached when the limits exclude every value and no count phrases were added.
        if (text.size() == 0)
            // No values remain in the range.
            array = NO_OPTIONS;
        else
            array = (String[]) text.toArray(new String[0]);
        return array;
    }
    
    private String[] buildUpperRangeChoices(RuleSet2 owner, DisplayItem item)
    // Return a list of items for setting a number list Upper boundary.
    {
        AssignmentValue value = (AssignmentValue)((Assessment)item.owner).getValue();
        // The limit is in force only while the flag is set. The flag is set before the list is
        // built and cleared after, so later range lists are not filtered. The owner must be an
        // Assessment holding an AssignmentValue, or the casts fail.
        upperLimit = value.getUpperLimit();
        hasUpperLimit = true;
        String[] array = buildRangeChoices(owner, item);
        hasUpperLimit = false;
        return array;
    }

    private String[] buildLowerRangeChoices(RuleSet2 owner, DisplayItem item)
    // Return a list of items for setting a number list Lower boundary.
    {
        AssignmentValue value = (AssignmentValue)((Assessment)item.owner).getValue();
        // Same pattern as the upper limit: the flag is set only while the list is built. The owner
        // must be an Assessment holding an AssignmentValue.
        lowerLimit = value.getLowerLimit();
        hasLowerLimit = true;
        String[] array = buildRangeChoices(owner, item);
        hasLowerLimit = false;
        return array;
    }

    /**
     * Requires a bound counter.
     */
    private String[] getHandChoices()
    // Return the adjustments of the counter.
    {
        return suitInfo.getAdjustmentsWithDefault();
    }
    
    private String[] buildCountChoices(RuleSet2 owner, DisplayItem item)
    // Return a list of count items followed by the counter's values.
    {
        Vector text = new Vector();
        if (owner.isPlayPhase())
        {
            text.addElement("a number");
            text.addElement("a counter");
            text.addElement("someone's suit length");
            text.addElement("the length someone implied in a suit");
        }
        else
        {
            text.addElement("a number");
            text.addElement("a counter");
            text.addElement("a trick count");
            text.addElement("someone's suit length");
            text.addElement("the length someone implied in a suit");
            text.addElement("number of cards played from a suit");
            text.addElement("number of cards held or played above some card");
            text.addElement("number of tricks someone can take in a suit");
            text.addElement("number of tricks someone can take at 1 pass in a suit");
            text.addElement("number of suits of win x lose x");
            text.addElement("number of tricks left in a suit");
            text.addElement("number of entries someone has in a suit");
            text.addElement("number of cards someone needs for a stopper");
            text.addElement("number of times a suit was led");
            text.addElement("number of suit attributes set");
        }
        item.optionCount = text.size();
        item.addAcceptedValue("a number"); 
        // Add other referrals.
        text.addAll(suitInfo.computeValues());
        return (String[]) text.toArray(new String[0]);
    }
    
    private String[] buildStringChoices(RuleSet2 owner, DisplayItem item)
    // Return a list of items for string specifiers.
    {
        Vector text = new Vector();
        text.addAll(owner.getStringOptions());
        return (String[]) text.toArray(new String[0]);
    }

    private String[] buildRelayChoices(RuleSet2 owner, DisplayItem item)
    // Accept the right-hand text and return the counter's adjustments.
    {
        // The owner must be a SettingNode. Its right-hand call text is accepted, and a counter
        // must be bound.
        SettingNode setting = (SettingNode)item.owner;
        item.addAcceptedValue(setting.getRight().getCallText());
        return suitInfo.getAdjustmentsWithDefault();
    }
    
    private String[] buildSuitOrCountChoices(RuleSet2 owner, DisplayItem item)
    // Return a list of items for setting a counter by attribute or count.   
    {
        Vector text = new Vector();
        if (suitInfo.isSingleUndecided())
        // Omit the suit names.
            ;
        else
        {
            text.addElement(name2+" of the hand");
            text.addElement(name2+" of a suit by name");
            text.addElement(name2+" of a suit variable");
            text.addElement(name2+" of a previously bid suit");
            if (owner.hasPlayedCards())
                text.addElement(name2+" of the suit of a played card");
            
            text.addElement("min count another player implied in "+name2);
            text.addElement("min count we have in "+name2);
            if (target == null)
                item.addAcceptedValue(name2+" of the hand");
            else if (target instanceof NumberParser)
            {
                if (target.isLegal())
                    item.addAcceptedValue(name2+" of a suit variable");
                else 
                    item.addAcceptedValue(name2+" of a suit by name");
            }
            else if (target instanceof CardGroup)
                item.addAcceptedValue(name2+" of a previously bid suit");
            else if (target instanceof Power)
                item.addAcceptedValue(name2+" of the suit of a played card");
            else if (target instanceof SuitPhrase2)
                item.addAcceptedValue(name2+" of the suit of a step bid");
                
            // A SetStatement owner always accepts implied lengths, even in play or for a simple
            // single counter.
            if (item.owner instanceof SetStatement)
            {
                // Allow an implied length.
                item.addAcceptedValue("min count another player implied in "+name2);
                item.addAcceptedValue("min count we have in "+name2);
            }
            else if (owner.isPlayPhase() || suitInfo.isSimpleSingle())
            // An implied length is not valid.
                ;
            else
            {
                // Allow an implied length.
                item.addAcceptedValue("min count another player implied in "+name2);
                item.addAcceptedValue("min count we have in "+name2);
            }
            // optionCount is set only when suit names were listed; otherwise it is left as it was.
            item.optionCount = text.size();
        }
        // Add other referrals.
        text.addAll(owner.getCountOptions());
        return (String[]) text.toArray(new String[0]);
    }
    
    private String[] buildSourceChoices(RuleSet2 owner, DisplayItem item)
    // Return a list of items for display node source.
    {
        String[] array;
        // The first operand's type picks the list. For a SuitPhrase operand, the name comes from
        // the setting's left side, which must be a SuitPhrase.
        if (item.operands[0] instanceof AssignmentValue)
        // Use the counter choices.
            array = buildCountChoicesFromSuit(owner, item);
        else if (item.operands[0] instanceof SuitPhrase)
        {
            SettingNode setting = (SettingNode)item.owner;
            array = buildNameChoices(owner, item, 
                (SuitPhrase)setting.getLeft());
        }
        else
        // There is nothing to get a value from.
            array = NO_OPTIONS;
        return array;
    }

    private String[] buildCountChoicesFromSuit(RuleSet2 owner, DisplayItem item)
    // Return a list of count items followed by the counter's values.
    {
        Vector text = new Vector();
        if (owner.isPlayPhase())
        {
            text.addElement("a number");
            text.addElement("a counter");
            text.addElement("someone's suit length");
            text.addElement("the length someone implied in a suit");
        }
        else
        {
            text.addElement("a number");
            text.addElement("a counter");
            text.addElement("a trick count");
            text.addElement("someone's suit length");
            text.addElement("the length someone implied in a suit");
            text.addElement("number of cards played from a suit");
            text.addElement("number of cards held or played above some card");
            text.addElement("number of tricks someone can take in a suit");
            text.addElement("number of tricks someone can take at 1 pass in a suit");
            text.addElement("number of suits of win x lose x");
            text.addElement("number of tricks left in a suit");
            text.addElement("number of entries someone has in a suit");
            text.addElement("number of cards someone needs for a stopper");
            text.addElement("number of times a suit was led");
            text.addElement("number of suit attributes set");
        }
        item.optionCount = text.size();
        item.addAcceptedValue("a number"); 
        // Add other referrals.
        text.addAll(suitInfo.computeValues());
        return (String[]) text.toArray(new String[0]);
    }
    
    private String[] buildNameChoices(RuleSet2 owner, DisplayItem item, SuitPhrase term)
    // Return a list of items for display node source.
    {
        Vector text = new Vector();
        if (suitInfo.isSingleUndecided())
        // Omit the suit names.
            ;
        else
        {
            text.addElement(name2+" of the hand");
            text.addElement(name2+" of a suit by name");
            // Only this list also offers a suit by nickname.
            text.addElement(name2+" of a suit by nickname");
            text.addElement(name2+" of a suit variable");
            text.addElement(name2+" of a previously bid suit");
            if (owner.hasPlayedCards())
                text.addElement(name2+" of the suit of a played card");
            
            text.addElement("min count another player implied in "+name2);
            text.addElement("min count we have in "+name2);
            if (target == null)
                item.addAcceptedValue(name2+" of the hand");
            else if (target instanceof NumberParser)
            {
                if (target.isLegal())
                    item.addAcceptedValue(name2+" of a suit variable");
                else 
                    item.addAcceptedValue(name2+" of a suit by name");
            }
            else if (target instanceof CardGroup)
                item.addAcceptedValue(name2+" of a previously bid suit");
            else if (target instanceof Power)
                item.addAcceptedValue(name2+" of the suit of a played card");
            else if (target instanceof SuitPhrase2)
                item.addAcceptedValue(name2+" of the suit of a step bid");
            
            if (owner.isPlayPhase() || suitInfo.isSimpleSingle())
            // An implied length is not valid.
                ;
            else
            {
                // Allow an implied length.
                item.addAcceptedValue("min count another player implied in "+name2);
                item.addAcceptedValue("min count we have in "+name2);
            }
        }
        if (owner.isPlayPhase())
        {
            text.addElement("a number");
            text.addElement("a counter");
            text.addElement("someone's suit length");
            text.addElement("the length someone implied in a suit");
        }
        else
        {
            text.addElement("a number");
            text.addElement("a counter");
            text.addElement("a trick count");
            text.addElement("someone's suit length");
            text.addElement("the length someone implied in a suit");
            text.addElement("number of cards played from a suit");
            text.addElement("number of cards held or played above some card");
            text.addElement("number of tricks someone can take in a suit");
            text.addElement("number of tricks someone can take at 1 pass in a suit");
            text.addElement("number of suits of win x lose x");
            text.addElement("number of tricks left in a suit");
            text.addElement("number of entries someone has in a suit");
            text.addElement("number of cards someone needs for a stopper");
            text.addElement("number of times a suit was led");
            text.addElement("number of suit attributes set");
        }
        item.optionCount = text.size();
        // Add other referrals.
        text.addAll(owner.getSuitPhraseList());
        item.addAcceptedValue("a counter"); 
        // Both this phrase's name and the source term's name count as accepted.
        item.addAcceptedValue(name2); 
        item.addAcceptedValue(term.getName()); 
        return (String[]) text.toArray(new String[0]);
    }
    
    public String[] getSuitNames2()
    // Collect the rule texts of the counter, or null if there are none.
    {
        String[] names = null;
        
        // The count is fixed first. The first text comes from getNextRuleText and the rest from
        // nextApplicableRuleText. The result is null rather than an empty array when there are
        // none, and a counter must be bound.
        int limit = suitInfo.countApplicableRules();
        if (limit > 0)
        {
            names = new String[limit];
            names[0] = suitInfo.getNextRuleText();
            for (int i = 1; i < limit; i++)
                names[i] = suitInfo.nextApplicableRuleText();
        }
        return names;
    }
    
    @Override
    public String getFirstOption(RuleSet2 set, Assessment node, GameState state)
    // The minimum as whole-number text.
    {
        // The cast truncates toward zero: a minimum of 2.5 gives "2". Without a counter the text
        // is "0".
        return Integer.toString((int)getMin());
    }
    
    public String[] getSpecialChoices(DisplayItem item)
    // Get the special choices, with range tests for an assignment value.
    {
        Vector text = new Vector();
        text.addAll(Arrays.asList(SPECIAL_OPTIONS));
        AbstractTerm term = ((Assessment)item.owner).getValue();
        // Range tests are added only when the value is an AssignmentValue; the owner must be an
        // Assessment.
        if (term instanceof AssignmentValue)
        // Allow range tests.
            text.addAll(Arrays.asList(EXTRA_SPECIAL_OPTIONS));
        
        return (String[]) text.toArray(new String[0]);
    }
    
    public boolean isExhausted()
    {
        // Returns whether the counter has adjustments, and requires a bound counter.
        return suitInfo.hasAdjustments();
    }
    
    @Override
    public String getPhraseName()
    {
        return name2;
    }
    
    @Override
    public double getMin()
    {
        // The defaults without a counter (0, 40 and step 1) match the ones buildRangeChoices uses.
        if (suitInfo == null) return 0.0D;
        return suitInfo.getMin();
    }
    
    @Override
    public double getMax()
    {
        if (suitInfo == null) return 40.0D;
        return suitInfo.getMax();
    }
    
    @Override
    public double getStep()
    {
        if (suitInfo == null) return 1.0D;
        return suitInfo.getIncrement();
    }
    
    @Override
    public String[] getSuitNames()
    {
        return SPECIAL_OPTIONS;
    }
    
    @Override
    public String[] getRawOptions(int value)
    {
        return RAW_OPTIONS;
    }
    
    @Override
    public String[] listRequests(RuleSet2 set, SettingNode request)
    {
        // Returns null, not an empty array, when no counter is bound.
        if (this.suitInfo == null) return null;
        return this.suitInfo.getAdjustmentsWithDefault();
    }

    @Override
    public BidOption getDefaultValueObject()
    {
        return target;
    }
    
    @Override
    public String getDisplayName2()
    // Get the display name of the suit, or empty if there is none.
    {
        // An empty string without a suit, whereas getSuitName gives "not set".
        if (target == null)
            return "";
        return target.getDisplayName2();
    }
    
    @Override
    public String getKey()
    // Get the suit name for a previously bid suit, else its display name.
    {
        if (target == null)
            return "";
        else if (target instanceof CardGroup)
            return target.getSuitName();
        else
            return target.getDisplayName2();
    }
    
    @Override
    public String getCategory()
    // Get the suit name, or empty if there is none.
    {
        if (target == null)
            return "";
        else
            return target.getSuitName();
    }
    
    @Override
    public String getSuitName()
    // Get the name of the suit used by the rule.
    {
        if (target == null)
            return "not set";
        else
            return target.getSuitName();
    }
    
    public int getSuitIndex(BridgePlayer player)
    // Get the index of the suit, or -1 if it is unknown.
    {
        if (target == null)
            return -1;
        
        // The suit is applied only if it has no value yet, so a value already computed is reused
        // even for another player. The result is -1 if applying still leaves no value.
        if (target.getSuitValue() == null)          
            target.apply(player);
            
         BidValue2 value = target.getSuitValue();
         if (value == null)
             return -1;
         else
             return value.getResultValue();
    }
    
    public String getConnector()
    {
        return connector;
    }
    
    @Override
    public boolean acceptsSpec(AuctionState ignore)
    {
        return false;
    }


    @Override
    public String getLabel()
    // Get the value that will be compared to in an expression. 
    {
        return value;
    }
    
    public String formatValueAt(BridgePlayer player, int roundIndex)
    // Return the holding value as formatted text.
    {
        // Requires a bound counter. The round index is passed through as given.
        return IntParser.format(player.getHoldingArray(suitInfo, roundIndex));
    }

    public double getNumericValue(BridgePlayer player, int roundIndex)
    // Return the holding value as a number.
    {
        return player.getHoldingArray(suitInfo, roundIndex);
    }
    
    @Override
    public void apply(GameState game)
    // Evaluate the expression and set the value. 
    {
        // The counter is looked up again from the current system on every call, replacing any
        // counter set by setSuit. A state that is not a BridgePlayer must be a BidEvent, or the
        // cast fails.
        suitInfo = game.getCurrentSystem().findCounter(name2);
        if (suitInfo == null)
            this.value = "not set";
        else if (game instanceof BridgePlayer)
            evaluateIn((BridgePlayer)game);
        else
            evaluateLiteral((BidEvent)game);
    }
    
    public void evaluateIn(BridgePlayer player)
    // Evaluate the expression and set the value. 
    {
        // Find the existing value for the expression.
        CounterValues current = player.getOrCreateHolding(suitInfo, 20);
        
        // Branch depending on whether defined by a variable suit.
        if (suitInfo.isSingleUndecided())
        {
            value = current.text;
            return;
        }
        
        int index;
        if (target == null)
            index = -1;
        else
        {
            // The suit is applied first so its name is current before it is mapped to an index. An
            // unknown name gives "not set".
            target.apply(player);
            index = StringUtil2.findSuitIndex(target.getSuitName(), 
                SUIT_NAMES,  SUIT_ALIASES);
            if (index == -1)
            {
                value = "not set";
                return;
            }
        }
        
        RuleSet2 system = player.getCurrentSystem();
        // Old results and tracker state are cleared so they do not carry into this evaluation.
        current.clear();
        BridgeGameLauncher.tracker.clear();
        CounterEvaluator.evaluate(player, current, suitInfo);
        // Without a suit the whole text is used; otherwise only that suit's result is used.
        if (index == -1)
            value = current.text;
        else
            value = IntParser.format(current.results[index]);
        // Clean off a superfluous trailing zero so numbers appear without a decimal portion.
        if (value.endsWith(".0"))
            value = value.substring(0, value.length()-2);
        // The system was read before evaluation. The counter is registered only when there is no
        // suit and that system is the bidding system.
        if (target == null && system == player.getBiddingSystem())
            system.registerCounter(suitInfo.getName());
    }
    
    public void evaluateLiteral(BidEvent event)
    // Take the literal text as the value. 
    {
        value = event.getLiteralText();
    }

    public String getStringValue(BridgePlayer player)
    // Evaluate the expression and return its text value. 
    {
        RuleSet2 system = player.getCurrentSystem();
        CounterMacro term;
        
        // Branch depending on whether defined by a variable suit.
        if (suitInfo.isSingleUndecided())
        {
            // A single undecided counter is evaluated through the counter named by its default
            // value, and yields "0" if no such counter exists. A fresh CounterValues is used, so
            // the player's holding is left alone, unlike evaluateIn.
            term = system.findCounter(suitInfo.defaultValue);         
            if (term == null)  
            // No default 
                return "0";
        }
        else
            term = suitInfo;
        
        CounterValues current = new CounterValues(term);
        BridgeGameLauncher.tracker.clear();
        CounterEvaluator.evaluate(player, current, term);
        return current.text;
    }

    public double getNumber(BridgePlayer player)
    // Evaluate the expression and return its numeric value. 
    {
        RuleSet2 system = player.getCurrentSystem();
        CounterMacro term;
        
        // Branch depending on whether defined by a variable suit.
        if (suitInfo.isSingleUndecided())
        {
            // Same rules as getStringValue, but returns the number, or 0.0 when no default counter
            // exists.
            term = system.findCounter(suitInfo.defaultValue);         
            if (term == null)  
            // No default 
                return 0.0D;
        }
        else
            term = suitInfo;
        
        CounterValues current = new CounterValues(term);
        BridgeGameLauncher.tracker.clear();
        CounterEvaluator.evaluate(player, current, term);
        return current.numeric;
    }

    @Override
    public void applyWithText(GameState game, String description)
    // Set the holding text for a player. 
    {
        // Any state other than a player is ignored.
        if (game instanceof BridgePlayer)
            ((BridgePlayer)game).setHoldingSuit(suitInfo, description);
    }
    
    @Override
    public boolean checkSupport(RuleSet2 set, EditorFrame caller, DisplayItem item)
    // Apply the chosen menu item to the phrase.
    {
        boolean found;
        // The child the item targets gets the first chance. If it declines, the choice is tried as
        // a new suit, and only then by field kind.
        AbstractTerm child = item.termOf(this);
        if (child != null)
        {
            // Let the child class adjust.
            found = child.checkSupport(set, caller, item);
            if (found == false)
                // Try the choice as a suit.
                found = trySetSuit(set, item.choice);
        }
        else
            found = false;
        
        if (found == false)
        // Handle a component of the phrase.
        {
            // Only these kinds are handled here. Any other kind returns false and the label is
            // left alone.
            switch (item.kind)
            {
            case 1: found = tryMatchSuit(set, item, item.choice); break;
            case 50: found = tryMatchSuit(set, item, item.choice); break;
            case 51: found = tryMatchSuit(set, item, item.choice); break;
            case 55: found = tryMatchSuit(set, item, item.choice); break;
            case 56: found = tryMatchSuit(set, item, item.choice); break;
            case 13: found = tryCounter(set, item); break;
            case 14: found = tryAdd(item); break;
            case 15: found = tryRemove(item); break;
            case 27: found = tryRange(set, item); break;
            default: found = false;
            }
        }
            
        // The label is rebuilt only after a change was accepted.
        if (found)
            // Verify the label is correct.
            refreshLabel();
        return found;
    }

    private boolean trySetSuit(RuleSet2 system, String choice)
    // Build the suit from the choice text. 
    {
        String text = Substitutor.substitute(choice, 
            system.lexicon.synonyms, system.lexicon.abbreviations);
        if (text == "")
        // No choice was made.
            return false;
        
        // An IndexedText result means the text did not form a term, and the suit is left
        // unchanged. Any other result must be a BidOption, or the cast fails.
        AbstractTerm term = CommandFactory.createTerm(text, system, false);
        if (term instanceof IndexedText)
            return false;
        else
            // Assign the phrase based on the choice.
            target = (BidOption)term;
        return true;
    }
    
    private boolean tryMatchSuit(RuleSet2 system, DisplayItem item, String choice)
    // Process a single action if it matches the submenu's choice. 
    {
        // A choice already marked as accepted is the current setting, so nothing changes.
        if (item.acceptedValues.contains(choice))
            return true;
        
        // A known suit name renames the phrase and rebinds its counter under the new name. The
        // suit reference is kept.
        if (system.getSuitNameList().contains(choice.toUpperCase()))
        // The choice is a known suit name.
        {
            name = choice;
            name2 = choice;
            bindToHand(system);
            return true;
        }
        // These are substring tests, so a choice such as "X of a suit by name" selects that
        // source. " of the hand" is tested last and clears the suit.
        if(choice.indexOf("a suit by name") > -1)
            return trySetSuit(system, "a suit by name");
        if(choice.indexOf("a suit variable") > -1)
            return trySetSuit(system, "a suit variable");
        if(choice.indexOf("a previously bid suit") > -1)
            return trySetSuit(system, "a previously bid suit");
        if(choice.indexOf("the suit of a step bid") > -1)
            return trySetSuit(system, "the suit of a step bid");
        if(choice.indexOf("the suit of a played card") > -1)
            return trySetSuit(system, "the suit of a played card");
        if(choice.indexOf(" of the hand") > -1)
        {
            target = null;
            return true;
        }
        // The definition does not recognize the option.
        return false;
    }
    
    private boolean tryCounter(RuleSet2 system, DisplayItem item)
    // Process a single action if it matches the submenu's choice. 
    {
        // "a counter" asks for a counter and adds its term to the holder. Any other choice is
        // parsed as a number, with 0.0 as the fallback, and is used only if the holder's value is
        // an AssignmentValue.
        if (item.choice == "a counter")
        // A new counter is being added.
        {
            // Get the name/type of counter.
            String choice = system.getCounterText();
            if (choice == "") 
            // No choice was made.
                return false;
                
            // Create the counter represented by the choice.
            AbstractTerm term = CommandFactory.createCounterTerm(choice, system);
            if (term instanceof IndexedText) 
                // Skip invalid text.
                return false;
            else
            // Add the requested term to the counter calculator. 
                ((Assessment)item.owner).getHolder().addTerm(term);
            return true;
        }
        else if (((Assessment)item.owner).getHolder().getCurrentValue() instanceof AssignmentValue == false)
        // The counter does not accept a value from a menu.
            return false;
        else
        // Set the number from the choice.
            ((AssignmentValue)((Assessment)item.owner).getHolder().getCurrentValue())
                .setNumber(IntParser.parseOrDefault(item.choice, 0.0));
        return true;
    }
    
    private boolean tryAdd(DisplayItem item)
    // Add the chosen number to the value. 
    {
        ((AssignmentValue)((Assessment)item.owner).getHolder().getCurrentValue())
            .addValue(IntParser.parseOrDefault(item.choice, 0.0));
        return true;
    }
    
    private boolean tryRemove(DisplayItem item)
    // Remove the chosen number from the value. 
    {
        ((AssignmentValue)((Assessment)item.owner).getHolder().getCurrentValue())
            .removeValue(IntParser.parseOrDefault(item.choice, 0.0));
        return true;
    }
    
    private boolean tryRange(RuleSet2 system, DisplayItem item)
    // Apply the chosen comparison and start or end a range. 
    {
        Assessment node = (Assessment)item.owner;
        // The previous verb is read before applyRange, so the tests below compare the verb in
        // force before this choice with the new one.
        String lastVerb = node.getPreviousText();
        node.getHolder().applyRange(system, item.choice);        
        
        if (node.getValue() instanceof AssignmentValue)
        {
            AssignmentValue range = (AssignmentValue)node.getValue();
            // A range starts only when switching into "is in the range" and ends only when
            // switching away from it. Choosing it again while already in a range does neither.
            if (lastVerb != "is in the range" && item.choice == "is in the range")
                range.startRange();
                
            if (lastVerb == "is in the range" && item.choice != "is in the range")
                range.endRange();
        }
        
        return true;
    }
    
    /** getValidRightConds returns a list of count phrases. 
     @param system Rule system accessible to the term.
     @return Available word list.  
     */
    @Override
    public Vector<String> getValidRightConds(RuleSet2 system)
    {
        Vector text = new Vector();
        if (system.isPlayPhase())
        {
            text.addElement("a number");
            text.addElement("a counter");
            text.addElement("someone's suit length");
            text.addElement("the length someone implied in a suit");
        }
        else
        {
            text.addElement("a number");
            text.addElement("a counter");
            text.addElement("a trick count");
            text.addElement("someone's suit length");
            text.addElement("the length someone implied in a suit");
            text.addElement("number of cards played from a suit");
            text.addElement("number of cards held or played above some card");
            text.addElement("number of tricks someone can take in a suit");
            text.addElement("number of tricks someone can take at 1 pass in a suit");
            text.addElement("number of suits of win x lose x");
            text.addElement("number of tricks left in a suit");
            text.addElement("number of entries someone has in a suit");
            text.addElement("number of cards someone needs for a stopper");
            text.addElement("number of times a suit was led");
            text.addElement("number of suit attributes set");
        }
        return text;
    }
    
    /** getValidRightQuals returns a list of count phrases. 
     @param system Rule set accessible to the term.
     @return Available word list.  
     */
    @Override
    public Vector<String> getValidRightQuals(RuleSet2 system)
    {
        Vector text = new Vector();
        if (system.isPlayPhase())
        {
            text.addElement("a number");
            text.addElement("a counter");
            text.addElement("someone's suit length");
            text.addElement("the length someone implied in a suit");
        }
        else
        {
            text.addElement("a number");
            text.addElement("a counter");
            text.addElement("a trick count");
            text.addElement("someone's suit length");
            text.addElement("the length someone implied in a suit");
            text.addElement("number of cards played from a suit");
            text.addElement("number of cards held or played above some card");
            text.addElement("number of tricks someone can take in a suit");
            text.addElement("number of tricks someone can take at 1 pass in a suit");
            text.addElement("number of suits of win x lose x");
            text.addElement("number of tricks left in a suit");
            text.addElement("number of entries someone has in a suit");
            text.addElement("number of cards someone needs for a stopper");
            text.addElement("number of times a suit was led");
            text.addElement("number of suit attributes set");
        }
        return text;
    }
    
    @Override
    /** rejectOperand parses test operand phrases.
     *  @param state Execution state. 
     *  @return Root node of the expression.
     */
    public AbstractTerm rejectOperand(ParseState state)
    // parses supported instructions.
    {
        // The parsers are tried in a fixed order and the first match wins, so moving a line
        // changes which term a phrase becomes.
        AssignmentValue.checkRejected(state);
        if(state.isUnmatched()) 
            SuitPhrase.checkRejected(state);
        if(state.isUnmatched()) 
            ContractBid.checkRejected(state);
        if(state.isUnmatched()) 
            BidCounter.checkRejected(state);
        if(state.isUnmatched()) 
            LengthRestriction.checkRejected(state);
        if(state.isUnmatched()) 
            ImpliedLengthSource.checkRejected(state);
        if(state.isUnmatched()) 
            CardSpecifierNode.checkRejected(state);
        if(state.isUnmatched()) 
            DealtRestriction.checkRejected(state);
        if(state.isUnmatched()) 
            Constant.checkRejected(state);
        if(state.isUnmatched()) 
            PlayedByNumber.checkRejected(state);
        if(state.isUnmatched()) 
            BidName.checkRejected(state);
        if(state.isUnmatched()) 
            CountNode.checkRejected(state);
        if(state.isUnmatched()) 
            TricksLeft.checkRejected(state);
        if(state.isUnmatched()) 
            ComparisonNode.checkRejected(state);
        if(state.isUnmatched()) 
            LengthSource.checkRejected(state);
        if(state.isUnmatched()) 
            NumberOfRule.checkRejected(state);
        if(state.isUnmatched()) 
            SuitAttributeCountNode.checkRejected(state);
        if(state.isUnmatched()) 
            DummyPlayNode.checkRejected(state);
        if(state.isUnmatched()) 
            SuitBidOption.checkRejected(state);
        if (state.isUnmatched())
        // Let the parent handle the remaining expressions.
            return super.rejectOperand(state);
        else
        {
            // A ChoiceRule2 result is bound to its counter at once. An ErrorNode is returned but
            // not registered.
            if (state.result instanceof ChoiceRule2)
                ((ChoiceRule2)state.result).bindToHand(state.ruleset);
            // Register the operand unless it is an error node.
            if (state.result instanceof ErrorNode)
                ;
            else 
                BridgeGameLauncher.registry.register(state.result);
            return state.result;
        }
    }

    public static void checkRejected(ParseState state)
    // Parse a suit phrase: a known suit name, optionally followed by "in" or "of" and a suit.
    {
        int start = state.position;
        // At position 0 the whole text is scanned; otherwise scanning starts from start+1.
        // Matching is done in upper case, so suit names are compared in upper case.
        String text = start == 0 ? state.text : 
                              StringUtil2.restFrom(state.text, start+1);
        text = text.toUpperCase();
        String best = "";
        String name;
        int match = -1;
        
        // Find the longest known suit name that matches the beginning of the string
        Vector names = state.ruleset.getSuitNameList();
        // Keep the longest name that is either the whole text or followed by a space. With names
        // "LONG" and "LONG SUIT", the text "LONG SUIT OF X" picks "LONG SUIT". The text "LONGER"
        // matches neither, because no space follows "LONG".
        for (int i = 0; i < names.size(); i++)
        {
            name = (String)names.elementAt(i);
            if (text.startsWith(name))
            {
                if (name.length() == text.length())
                {
                // Exact match.
                    if (name.length() > best.length())
                    {
                        // Use the longer suit if it matches and keep its name. 
                        match = i;
                        best = name;
                    }
                }
                else if (name.length() < text.length())
                {
                    if (text.substring(name.length(), name.length()+1).equals(" "))
                    // Match followed by white space.
                    {
                        if (name.length() > best.length())
                        {
                            // Use the longer suit if it matches and keep its name. 
                            match = i;
                            best = name;
                        }
                    }
                }
            }
        }
        if (match == -1)
        // No suit found.
            return;
        
        // The index found in the suit name list is used to read the suit phrase list, so the two
        // lists must stay in the same order and have the same length.
        text = (String)state.ruleset.getSuitPhraseList().elementAt(match);
        // The position advances by the word count of the phrase taken from the phrase list, not of
        // the matched name.
        state.position += StringUtil2.countWords(text);
        
        if (state.position == state.end)
        {
            // The phrase is only the name.
            state.result = new SuitPhrase(text, text, null);
            return;
        }
        else if (state.remainingTokens() == 3
            && "of".equals(state.tokens[state.position])
            && "the".equals(state.tokens[state.position+1])
            && "hand".equals(state.tokens[state.position+2]))
        {
            // The phrase is the name of the hand.
            state.result = new SuitPhrase(text, text, null);
            state.position += 3;
            return;
        }
        
        BidOption expression; 
        int fieldStart = state.position + 1;
        String fieldName = StringUtil2.restFrom(state.text, fieldStart);
        
        // Skip a connecting word.
        if ("in".equals(state.tokens[state.position]) || "of".equals(state.tokens[state.position]))
        {
            // The connector is optional. A connector with nothing after it fails the whole phrase.
            state.position++;
            
            if (state.remainingTokens() < 1)
            {
                // Nothing follows the connecting word.      
                state.position = start;
                // Get rid of any operands.
                state.result = null;
                return;
            }
        }
        // Suit parsers are tried in this order and the first one that sets a result wins.
        NumberParser.checkRejected(state);
        if (state.result == null)
            CardGroup.checkRejected(state);
        if (state.result == null)
            Power.checkRejected(state);
        if (state.result == null)
            Amount.checkRejected(state);
        expression = (BidOption)state.result;
        
        if (expression != null)
        {
            // Confirm the end of the phrase has been reached.
            if (state.position != state.end)
            // The phrase doesn't end with the suit.
                expression = null;
        }
        
        if (expression == null)
        {
            // The suit doesn't match how the phrase is used.      
            state.position = start;
            state.result = null;
        }
        else
            state.result = new SuitPhrase(text+" "+fieldName, text, expression);
    }    
}
