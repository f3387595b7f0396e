import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * The CounterMacro class contains a hierarchical set of rules defining the evaluation of a special counter.
 *
 */
public class CounterMacro extends Assessment2 implements Compound, DebugConstants
{ 
    /** A counter is edited in its own editor (CounterDetailView). */
    public boolean isAlternative()
    {
        return true;
    }

    /** Set from the bidding rules' counter of the same name: its first rule says so
        (CounterMenu "Set from bidding counter"). */

    public boolean isFromBidRules()
    {
        // This is true only when the first rule is an AddRule2 whose text is exactly "set from
        // bidding".
        return size() > 0 && elementAt(0) instanceof AddRule2 && "set from bidding".equals(((AddRule2) elementAt(0)).getText());
    }

    /**
    * 	the minimum numeric value assigned to the counter
    */
    private int min;

    /**
    * 	the maximum numeric value assigned to the counter
    */
    private int max;

    /**
    * 	the minimum numeric value assigned to the secondary counter
    */
    private int min2;

    /**
    * 	the maximum numeric value assigned to the secondary counter
    */
    private int max2;

    /**
    * 	for additive counters, the amount added to the subtotal
    *   each time a rule applies
    */
    private double increment;

    /**
    *   the name of the assessment (if any) which yields this counter's
    *   value when all of the rules fail (i.e untrue)
    */
    public String defaultValue;

    /**
    *   A list of the adjustment counters applied as this point count is evaluated
    */
    private Vector<String> adjustments;

    /**
    *   For pseudo Rules-Iterator, index in ruleList of the current rule
    *   whose description is being returned by the method nextApplicableRuleText()
    */
    private int ruleIndex;
 
    /**
    *   flag indicating whether or not this counter is selected
    */

    public boolean selected;


/** Constructor
 *
 * 	@param name the counter display name
 *  @param inputMin the minimum numeric value assigned to the counter
 *  @param inputMax the maximum numeric value assigned to the counter
 *  @param inputMin2 the minimum numeric value assigned to the 2nd counter
 *  @param inputMax2 the maximum numeric value assigned to the 2nd counter
 *  @param inputIncrement for additive counters, the amount added to the subtotal
 *    each time a rule applies
 *  @param inputDefault the name of the assessment whose value is returned when all of the
 *    rules fail (i.e untrue)
 *  @param inputLevel the depth of nesting
 */

   public CounterMacro(String name,int inputMin,int inputMax,int inputMin2,int inputMax2,double inputIncrement,String inputDefault,int inputLevel)
 {
 	// The name serves as both of the first two arguments of the parent constructor.
 	super(name,name,inputLevel);

    min = inputMin;
    max = inputMax;
    min2 = inputMin2;
    max2 = inputMax2;
    increment = inputIncrement;
    defaultValue = inputDefault;
    adjustments = new Vector<String>();
    // ruleIndex is one-based, matching the count used in nextApplicableRuleText.
    ruleIndex = 1;
    selected = false;
 }


/** Adjustments setter
*/

    public void setAdjustments(Vector<String> adjustments)
{
    // The given vector is kept as it is, so later changes through either reference are shared.
    this.adjustments = adjustments;
}


/**
*    Remove all elements from the Adjustments list
*/

    public void clearAdjustments()
{
    adjustments.clear();
}


/**
*	Whether this rule is a leaf node. Always true for CounterMacros.
*/

    @Override
    public boolean isLeaf()
{
    return true;
}


/**
 * Whether or not this counter has any rules yet
 */
 
    public boolean hasRules()
 {
    return ruleList.size() > 0;
 }
 
  
/**
 *	Return the list of choices appropriate to the specified property.
 *
 *  @param ruleSet, the rule set containing this macro
 *  @param item, the renderer for the property currently being edited
 *  @return the list of choices for this property
 */
    @Override
    public String[] getChoices(RuleSet2 ruleSet,DisplayItem item)
{
	String options[];

	// The item.type codes 19 to 26 here must match the codes handled in applyChange.
	switch (item.type) {
	case 19: options = buildMinChoices(); break;
	case 20: options = buildMaxChoices(); break;
	case 21: options = incrementStrings; break;
	case 22: options = buildAdditionalChoices(ruleSet); break;
	case 23: options = buildAdjustmentChoices(item); break;
	case 24: options = buildMin2Choices(); break;
	case 25: options = buildMax2Choices(); break;
	case 26: options = buildPredecessorChoices(item); break;
	default: options = defaultStrings;
    }
    return options;
}


/**
 * @Return a choice list for the Min field
 */

    private String[] buildMinChoices()
{
    int minOfRange,maxOfRange;
    String[] options;

    // For example, min 10 and max 40 give 0..20, which is 21 entries. Min 3 and max 3 give -2..4.
    if (min <= 5)
        minOfRange = min-5;
    else
	    minOfRange = Math.max(min-10,0);
    maxOfRange = Math.min(min+10,max-1);
    // The list always reaches at least min+1, so it is never empty, even when max is at or below
    // min.
    maxOfRange = Math.max(min+1,maxOfRange);

    options = new String[maxOfRange-minOfRange+1];
    for (int match = minOfRange; match <= maxOfRange; match++)
        options[match-minOfRange] = Integer.toString(match);
    return options;
}


/**
 * @Return a choice list for the Max field
 */

    private String[] buildMaxChoices()
{
    int minOfRange,maxOfRange;
    String[] options;

    // For example, max 40 and min 10 give 30..50.
    minOfRange = Math.max(max-10,min+1);
    // The start is capped at max-1, so the current max and the value below it are always offered,
    // even when min is at or above max.
    minOfRange = Math.min(max-1,minOfRange);
    maxOfRange = max+10;

    options = new String[maxOfRange-minOfRange+1];
    for (int match = minOfRange; match <= maxOfRange; match++)
        options[match-minOfRange] = Integer.toString(match);
    return options;
}


/**
 * @Return a choice list for the Min2 field
 */

    private String[] buildMin2Choices()
{
    int minOfRange,maxOfRange;
    String[] options;

    // This is the same range rule as buildMinChoices, applied to min2 and max2.
    if (min2 <= 5)
        minOfRange = min2-5;
    else
	    minOfRange = Math.max(min2-10,0);
    maxOfRange = Math.min(min2+10,max2-1);
    maxOfRange = Math.max(min2+1,maxOfRange);

    options = new String[maxOfRange-minOfRange+1];
    for (int match = minOfRange; match <= maxOfRange; match++)
        options[match-minOfRange] = Integer.toString(match);
    return options;
}


/**
 * @Return a choice list for the Max2 field
 */

    private String[] buildMax2Choices()
{
    int minOfRange,maxOfRange;
    String[] options;

    // This is the same range rule as buildMaxChoices, applied to max2 and min2.
    minOfRange = Math.max(max2-10,min2+1);
    minOfRange = Math.min(max2-1,minOfRange);
    maxOfRange = max2+10;

    options = new String[maxOfRange-minOfRange+1];
    for (int match = minOfRange; match <= maxOfRange; match++)
        options[match-minOfRange] = Integer.toString(match);
    return options;
}


/**
 * @Return a choice list for the default value field; counters that consist of a single
 * undecided rule are left out.
 */

    private String[] buildPredecessorChoices(DisplayItem item)
{
    Vector counters;
    Vector<String> choices;

    counters = session.getCounters();
    choices = new Vector<String>();
    choices.addElement("undecided");

    for (int no = 0; no < counters.size(); no++) {
        // Counters made of a single undecided rule are never offered as defaults.
        if (!((CounterMacro)counters.elementAt(no)).isSingleUndecided())
    	    choices.addElement(((CounterMacro)counters.elementAt(no)).ruleText());
    }

    String options[] = (String[])choices.toArray(new String[0]);
	// The returned list always starts with "undecided". The current default is passed to item as
	// an option, apart from the list.
	item.addOption(defaultValue);
    return options;
}


/** Return a list of all counters, preceded by "undecided"
	@return String list of counter names
*/

    private String[] buildAllCounterChoices(DisplayItem item)
{
    Vector counters = session.getCounters();

    String[] choices = new String[counters.size()+1];
    choices[0] = "undecided";
    for (int no = 0; no < counters.size(); no++)
	    choices[no+1] = ((CounterMacro)counters.elementAt(no)).ruleText();

	item.addOption(ruleText());
	item.addOption(defaultValue);
    return choices;
}


/** Return a list of all counter names in the current RuleSet2,
	less this counter and any already in its adjustments
	@return String list of counter names
*/

    private String[] buildAdditionalChoices(RuleSet2 ruleSet)
{
    Vector counters = ruleSet.getNames();
    Vector<String> choices = new Vector<String>();
    String name;

    for (int no = 0; no < counters.size(); no++) {
    	name = (String)counters.elementAt(no);
    	// This counter's own name and any name already among its adjustments are left out, so
    	// neither can be added twice.
    	if (!name.equals(this.name) && !this.contains(name))
	    choices.addElement(name);
    }

    return (String[])choices.toArray(new String[0]);
}


/**
 * @Return a choice list for an Adjustment
 */

    private String[] buildAdjustmentChoices(DisplayItem item)
{
    String options[];

    options = new String[3];
    options[0] = "delete this adjustment";
    options[1] = "move this adjustment up";
    options[2] = "move this adjustment down";

    // The returned list always holds the three actions. Depending on the position, item is also
    // given both move actions for a single adjustment, "up" for the top one, or "down" for the
    // bottom one.
    item.optionCount = 3;
    String position = getAdjustmentPosition(item.selectedAdjustment);
    if (position == "only line" ) {
		item.addOption("move this adjustment up");
		item.addOption("move this adjustment down");
	}
    else if (position == "line top")
		item.addOption("move this adjustment up");
    else if (position == "line bottom")
		item.addOption("move this adjustment down");
    return options;
}


/**
* 	Return a string describing where in the additional-counters list is the designated counter.
*
* 	@param the name of the counter in question
* 	@return one of "line top", "line middle", "line bottom", "only line"
*/

    private String getAdjustmentPosition(String requested)
{
    // A single entry is reported as "only line" before any lookup. On an empty list, indexOf gives
    // -1, which equals size-1, so the result is "line bottom".
    if (adjustments.size() == 1)
        return "only line";

    int position = adjustments.indexOf(requested);

    if (position == 0)
        return "line top";
    else if (position == (adjustments.size() - 1))
        return "line bottom";
    else
	    return "line middle";
}


/**
* 	Return a list of the values from min to max in steps of the increment.
*
* 	@return a list of the various amounts
*/

    public String[] getValueStrings()
{
    return computeValues().toArray(new String[0]);
}


/**
* 	Return a vector of the values from min to max in steps of the increment.
*
* 	@return a list of the various amounts
*/

    public Vector<String> computeValues()
{
	Vector<String> strings = new Vector<String>();
	double min,max,point,increment;

    // The bounds are copied into double locals that shadow the fields, so fractional steps can be
    // added to them.
    min = this.min;
    max = this.max;

    increment = this.increment;
    // A range with max below min gives an empty list. Otherwise the do-while always yields at
    // least min. For example, min 0, max 2 and increment 0.5 give 0, 0.5, 1, 1.5, 2.
    if ((max - min) < 0.0)
		return strings;
    point = min;
    do {
		strings.addElement(IntParser.formatNumber(point));
		point += increment;
    } while (!(point > max));
    return strings;
}


/**
 * 	Extend the range as needed to accommodate all the adjustment counters.
 *
 * 	@param ruleSet containing all the counters/macros and additive counters in force
 */

    public void extendRangeFromCounters(RuleSet2 ruleSet)
{
    CounterMacro counter;

    for (int no = 0; no < adjustments.size(); no++) {
       	// Adjustment names are upper-cased before lookup. Names with no counter in the rule set
       	// are skipped.
       	counter = ruleSet.findCounter(((String)adjustments.elementAt(no)).toUpperCase());
        if (counter != null)
            this.extendRange(counter.getMin(),counter.getMax());
    }
}


/**
* 	Extend the secondary range as needed to accommodate all the adjustment counters.
*
* 	@param ruleSet containing all the counters/macros and additive counters in force
*/

    public void extendSecondRangeFromCounters(RuleSet2 ruleSet)
{
    CounterMacro counter;

    for (int no = 0; no < adjustments.size(); no++) {
		// The secondary range is widened from the adjustment counter's primary min and max.
		counter = ruleSet.findCounter(((String)adjustments.elementAt(no)).toUpperCase());
		if (counter != null)
	    	this.extendSecondRange(counter.getMin(),counter.getMax());
    }
}


/**
* 	Extend the range as needed to accommodate the specified range
*
* 	@param inputMin the lower number in the range
* 	@param inputMax the higher number in the range
*/
 
    public void extendRange(int inputMin,int inputMax)
{
    // The lower bound only moves down to the counter's min. The upper bound only moves up, to the
    // counter's max plus 40. For example, a range of 0..37 with an adjustment counter of 0..10
    // becomes 0..50. A range already wider is left unchanged.
    if ((0+inputMin) < min)
        min = 0+inputMin;
    if ((40+inputMax) > max)
        max = 40+inputMax;
}


/**
* 	Extend the secondary range as needed to accommodate the specified range
*
* 	@param inputMin2 the lower number in the range
* 	@param inputMax2 the higher number in the range
*/
 
    public void extendSecondRange(int inputMin2,int inputMax2)
{
    // This applies the same rule to the secondary range: min2 only drops, and max2 only grows to
    // the input max plus 40.
    if ((0+inputMin2) < min2)
        min2 = 0+inputMin2;
    if ((40+inputMax2) > max2)
        max2 = 40+inputMax2;
}


/**
* 	Whether this macro has adjustment counters
*/

    public boolean hasAdjustments()
{
    return (adjustments.size() > 0);
}


/** Min parameter setter
*/
 
    public void setMin(int inputMin)
{
    min = inputMin;
}


/** Min parameter setter
*/
 
    public void setMin(String inputMin)
{
    // Text that cannot be parsed sets min to 0.
    min = IntParser.parseInt(inputMin,0);
}


/** Min parameter getter
*/
 
    public int getMin()
{
    return min;
}


/** Min parameter getter
*/
 
    public String getMinString()
{
    return Integer.toString(min);
}


/** Max parameter setter
*/
 
    public void setMax(int inputMax)
{
    max = inputMax;
}


/** Max parameter setter
*/
 
    public void setMax(String inputMax)
{
    // Text that cannot be parsed sets max to 0.
    max = IntParser.parseInt(inputMax,0);
}


/** Max parameter getter
*/
 
    public int getMax()
{
    return max;
}


/** Max parameter getter
*/
 
    public String getMaxString()
{
    return Integer.toString(max);
}


/** Min2 parameter setter
*/
 
    public void setMin2(int inputMin2)
{
    min2 = inputMin2;
}


/** Min2 parameter setter
*/
 
    public void setMin2(String inputMin2)
{
    min2 = IntParser.parseInt(inputMin2,0);
}


/** Min2 parameter getter
*/
 
    public int getMin2()
{
    return min2;
}


/** Min2 parameter getter
*/
 
    public String getMin2String()
{
    return Integer.toString(min2);
}


/** Max2 parameter setter
*/
 
    public void setMax2(int inputMax2)
{
    max2 = inputMax2;
}


/** Max2 parameter setter
*/
 
    public void setMax2(String inputMax2)
{
    max2 = IntParser.parseInt(inputMax2,0);
}


/** Max2 parameter getter
*/
 
    public int getMax2()
{
    return max2;
}


/** Max2 parameter getter
*/
 
    public String getMax2String()
{
    return Integer.toString(max2);
}


/** Increment parameter setter
*/
 
    public void setIncrement(double inputIncrement)
{
    increment = inputIncrement;
}


/** Increment parameter setter
*/
 
    public void setIncrement(String inputIncrement)
{
    // Text that cannot be parsed sets an increment of 1.0.
    increment = IntParser.parseDouble(inputIncrement,1.0);
}


/** Increment parameter getter
*/
 
    public double getIncrement()
{
    return increment;
}


/** Increment parameter getter 
*/
 
    public String getIncrementString()
{
    return Double.toString(increment);
}


/** DefaultValue parameter setter
*/
 
    public void setDefaultValue(String inputDefaultValue)
{
    defaultValue = inputDefaultValue;
}


/** Whether this macro already contains the assigned adjustment, primarily used
	to prevent duplication of adjustment elements
	@param adjustment name of the counter to be assigned as an Adjustment
	@return the counter is already included as an Adjustment
*/
 
    public boolean contains(String adjustment)
{
    return adjustments.contains(adjustment);
}


/** Adds the assigned counter name to the current list of additive counters,
	primarily used to prevent duplication of additive counter elements
	@param adjustment name of the counter to be assigned as an adjustment
*/
 
    public void addAdjustment(String adjustment)
{
    // Duplicates are ignored. Only an exact, case-sensitive match counts as a duplicate.
    if (!adjustments.contains(adjustment))
		adjustments.addElement(adjustment);
}


/** Returns the first element of the current list of adjustments
	@return the first adjustment counter 
*/
 
    public String getFirstAdjustment()
{
    // An empty list gives the same "don't add additional points" label that
    // getAdjustmentsWithDefault puts first and that describeAdditional checks for.
    if (adjustments.size() == 0)
        return "don't add additional points";
    return (String)adjustments.elementAt(0);
}


/** Returns the current list of adjustments
	@return the list of adjustments
*/
 
    public String[] getAdjustmentsArray()
{
    return (String[])adjustments.toArray(new String[0]);
}


/** Returns the current list of adjustments, preceded by the "don't add additional points" choice
	@return the list of choices
*/
 
    public String[] getAdjustmentsWithDefault()
{
	Vector<String> choices = new Vector<String>();

	choices.addElement("don't add additional points");
    choices.addAll(adjustments);
    return (String[])choices.toArray(new String[0]);
}


/** 
*	@return a string representation of the counter's indent level and name
*/

    @Override
    public String toString()
{
    StringBuffer buffer = new StringBuffer();
    String newline = "\r\n";

    buffer.append(indent);
    buffer.append("Counter: ");
    buffer.append(name);
    buffer.append(newline);
    buffer.append(super.toString());
    buffer.append(newline);

    return buffer.toString();
}


/** 
*	@return the counter name followed by the assessment's description
*/

    @Override
    public String describe()
{
    StringBuffer buffer = new StringBuffer();
    String newline = "\r\n";
 
    buffer.append("Counter: ");
    buffer.append(name);
    buffer.append(newline);
    buffer.append(super.toString());
    buffer.append(newline);

    return buffer.toString();
}


/** 
*	@return the counter name
*/

    @Override
    public String getCounterName()
{
    return name;
}
 

/** 
*	Whether all the subrules are satisfied.
*/

    public boolean allSubrulesSatisfied()
{
    // An empty counter counts as satisfied. The loop stops at the first rule that is not required.
    for (int no = 0; no < ruleList.size(); no++) {
        if (!elementAt(no).isRequired())
            return false;
    }
    return true;
}


/** Whether editing a counter is allowed, always true
	@return the counter can be edited
*/

    public boolean isEditable()
{
	return true;
}


/**  
 * If *this* counter has a subrule which has its own subrule
 * @return such a subrule exists
 */

    public boolean hasNestedCondition()
 {
 	Action action;
 	
    // Only CaseRules inside top-level Actions are checked for an entry rule.
    for (int no = 0; no < ruleList.size(); no++) {
    	if (ruleList.elementAt(no) instanceof Action) {
      		action = (Action)ruleList.elementAt(no);
      		for (int no2 = 0; no2 < action.size(); no2++) {
        		if (action.elementAt(no2) instanceof CaseRule && ((CaseRule)action.elementAt(no2)).hasEntryRule())
            		return true;
      		}
    	}
    }
    return false;
 }
  	

/**  
 * If this counter is a single case rule on a card play expression whose call text
 * contains "A K Q J", return that text; otherwise return an empty string
 */

    public String getHighCardName()
 {
    // Only a counter with exactly one Action holding exactly one CaseRule qualifies. The text
    // returned is upper-cased.
    if (ruleList.size() != 1)
    	return "";
    else if (ruleList.elementAt(0) instanceof Action) {
      	Action action = (Action)ruleList.elementAt(0);
    	if (action.size() != 1)
        	return "";
    	else if (action.elementAt(0) instanceof CaseRule) {
			CaseRule caseRule = (CaseRule)action.elementAt(0);
			if (caseRule.hasEntryRule() && caseRule.getRule() instanceof CardPlayExpression) {
				CardPlayExpression card = (CardPlayExpression)caseRule.getRule();
      			if (card.getIndex() == 2) {
					String name = card.getObject().getCallText().toUpperCase(); 	  	
           			if (StringUtil2.indexOfText(name,"A K Q J") > 0)
              			return name;
       			}
    		}
    	}
    }
	return "";
 }
 

/**  
 * Whether any top-level rule of this counter is an Action
 */

    public boolean hasGroupedRules()
 {
    for (int no = 0; no < ruleList.size(); no++) {
    	if (ruleList.elementAt(no) instanceof Action)
        	return true;
    }
    return false;
 }
  	

/** 
*    	Whether the assessment is one simple rule combining two point assessments, so 
*    	can be replaced with a checkbox display. Eg "add first point assessment when true, 
*    	second point assessment when false
*/

    @Override
    public boolean isSimpleSingle()
{
    // Only a counter of exactly one AddRule2 qualifies, and that rule decides the answer.
    if (ruleList.size() != 1)
        return false;

    Rule rule = (Rule)ruleList.elementAt(0);
    if (!(rule instanceof AddRule2))
        return false;
    return ((AddRule2)rule).isSimpleSingle();
}


/** Whether this counter consists of *one* AddRule2 that is itself single undecided.
 */

    @Override
    public boolean isSingleUndecided()
{
    // Only a counter of exactly one AddRule2 qualifies, and that rule decides the answer.
    if (ruleList.size() != 1)
	    return false;

    Rule rule = (Rule)ruleList.elementAt(0);
    if (!(rule instanceof AddRule2))
    	return false;
    return ((AddRule2)rule).isSingleUndecided();
}


/** Return the Annotation for this Counter
    @param state the game state used to find the bid
    @return the counter details, or null if no bid is found
*/

    public Annotation lookupCounter(GameState state)
{
    // The result is null when no bid is found for the state.
    Bid2 bidden = BridgeGameLauncher.gameTable.findBid(state,null);
    if (bidden == null)
        return null;
    return bidden.getBidding().annotationFactory.annotate(this);
}


/** Return the plain English description of the counter's calculations
    @return the calculations
*/

    public String describeCalculation()
{
    String calculation;

    if (ruleList.size() == 0)
        return "";
    else if (this.countApplicableRules() > 0) {
        // The descriptions of the required rules are joined with " + ". For example, required
        // rules A, B and C give "A + B + C".
        calculation = this.getNextRuleText();
        String next = this.nextApplicableRuleText();
        while (next != "") {
            calculation = calculation + " + " + next;
            next = this.nextApplicableRuleText();
        }
    }
    else
        calculation = "various calculations";
    return calculation;
}


/** Return the plain English description of the counter's calculations
    including the given additional counter
    @return the calculations
*/

    public String describeAdditional(String additional)
{
    String calculation; 

    if (this.hasAdjustments()) {
        // This text depends on the additional counter only when this counter has adjustments.
        // Otherwise it is always "simple calculations".
        if (additional.equalsIgnoreCase("don't add additional points"))
        	calculation = "just base count";
        else if (ruleList.size() == 0)
        	calculation = additional;
        else
        	calculation = "base count + " + additional;
    }
    else
        calculation = "simple calculations";

    return calculation;
}


/** Return the number of subrules that are required
    @return the number of sub rules
*/

    public int countApplicableRules()
{
    int count = 0;
    for (int no = 0; no < ruleList.size(); no++) {
        if (((Rule)ruleList.elementAt(no)).isRequired())
            count++;
    }
    return count;
}


/** Return the text describing the first subrule that apples
    @return the next subrule's text
*/

    public String getNextRuleText()
{
    // Resetting to 1 restarts the iteration. nextApplicableRuleText and nextApplicableCounter
    // share this same index.
    ruleIndex = 1;
    return this.nextApplicableRuleText();
}


/** Return the text describing the next subrule that applies
    @return the next subrule's text
*/

    public String nextApplicableRuleText()
{
    // ruleIndex is a one-based position that counts required rules only. Each call returns the
    // next one and advances. After the last one it returns "" and leaves ruleIndex unchanged.
    int count = 0;
    for (int no = 0; no < ruleList.size(); no++) {
      if (((Rule)ruleList.elementAt(no)).isRequired()) {
          count++;
          if (count == ruleIndex) {
          	ruleIndex++;
          	return ((Rule)ruleList.elementAt(no)).describeTarget();
          }
       }
    }
    return "";
}


/** Return the first subrule that apples
    @return the next subrule
*/

    public CounterMacro getNextCounter(RuleSet2 ruleSet)
{
    ruleIndex = 1;
    return this.nextApplicableCounter(ruleSet);
}


/** Return the counter of the next required subrule
    @return the counter macro for the next subrule's text, or null if none exists
*/

    public CounterMacro nextApplicableCounter(RuleSet2 ruleSet)
{
    int count = 0;
    for (int no = 0; no < ruleList.size(); no++) {
        if (((Rule)ruleList.elementAt(no)).isRequired()) {
            count++;
            if (count == ruleIndex) {
            	ruleIndex++;
            	// The rule's target text is looked up as a counter name. The result is null when
            	// the rule set has no such counter.
            	return ruleSet.findCounter(((Rule)ruleList.elementAt(no)).describeTarget());
            }
        }
    }
    return null;
}


/** Whether the counter is this counter's default, a target of one of its required rules,
    or in its adjustment list
    @param counter the counter to search for
    @return the result  
*/

    public boolean contains(CounterMacro counter)
{
	String name = counter.ruleText();
    // The default is matched case-sensitively, rule targets ignoring case, and adjustments
    // exactly.
    if (name.equals(defaultValue))
        return true;
    for (int no = 0; no < ruleList.size(); no++) {
    	if (ruleList.elementAt(no).isRequired()) {
        	if (ruleList.elementAt(no).describeTarget().equalsIgnoreCase(name))
 	       		return true;
    	}
    }
    return adjustments.contains(name);
}


/** Apply the change in the assessment as specified in the editorItem,
 *  mostly a case distinction between the possible data components.
*/

    @Override
    public void applyChange(RuleSet2 ruleSet,EditorFrame editor,DisplayItem item)
{
    // These codes must stay in step with the ones in getChoices.
    switch (item.type) {
    case 19: setMin(item.value); break;
    case 20: setMax(item.value); break;
    case 21: setIncrement(item.value); break;
    case 22: addAdjustment(item.value); break;
    case 23: applyAdjustmentChange(item); break;
    case 24: setMin2(item.value); break;
    case 25: setMax2(item.value); break;
    case 26: setDefaultValue(item.value); break;
    default: break;
    }
}


/** Apply the change in an adjustment choice selected from its pulldown as specified in 
    the editorItem, presently just a case distinction between the three possible actions.
*/
   
    private void applyAdjustmentChange(DisplayItem item)
{
  // Any value other than the two move actions, including "delete this adjustment", removes the
  // selected adjustment.
  if (item.value == "move this adjustment up")
    moveAdjustmentUp(item.selectedAdjustment);
  else if (item.value == "move this adjustment down")
    moveAdjustmentDown(item.selectedAdjustment);
  else 
    removeAdjustment(item.selectedAdjustment);
}


/** Remove the requested counter from the current list of adjustment counters
	@param adjustment name of the counter to be removed from the adjustment list
*/
 
    private void removeAdjustment(String adjustment)
{
    if (adjustments.contains(adjustment))
		adjustments.removeElement(adjustment);
}


/** Move the referenced Adjustment up one position in the list
	@param the name of the adjustment to be moved
*/
 
    private void moveAdjustmentUp(String name)
{
	// The index is taken before removal, and the name is reinserted one place earlier. For
	// example, moving B up in [A,B,C] gives [B,A,C].
	int position = adjustments.indexOf(name);
    adjustments.removeElement(name);
    adjustments.insertElementAt(name,position-1);
}


/** Move the referenced Adjustment down one position in the list
	@param the name of the adjustment to be moved
*/
 
    private void moveAdjustmentDown(String name)
{
	// The name is reinserted one place later than its old index. For example, moving B down in
	// [A,B,C] removes it to give [A,C], then inserts it at index 2 to give [A,C,B].
	int position = adjustments.indexOf(name);
    adjustments.removeElement(name);
    adjustments.insertElementAt(name,position+1);
}


/** Replace all occurrences of one counter name by another in the default
 * and adjustment fields, and also all nested rule terms.
 * @param assessment The assessment passed on to the nested rules
 * @param oldName The name to be replaced
 * @param newName The replacement name
 */

    @Override
    public void renameReference(Assessment2 assessment,String oldName,String newName)
{
    if (defaultValue.equalsIgnoreCase(oldName))
        defaultValue = newName;

    // Matching entries are replaced in place, so the order of the adjustments is kept. Names match
    // ignoring case.
    for (int no = 0; no < adjustments.size(); no++) {
    	if (((String)adjustments.elementAt(no)).equalsIgnoreCase(oldName)) {
      		adjustments.removeElementAt(no);
      		adjustments.insertElementAt(newName,no);
    	}
     }
     // The nested rules are renamed after the default and the adjustments.
     super.renameReference(assessment,oldName,newName);
}


/** Collect the point names referenced by the rules and the adjustments
 * that are not counters of the rule set
 * @param ruleSet The current rule set
 * @return the collected names
 */

    @Override
    public Vector<String> collectUnusedPoints(RuleSet2 ruleSet)
{
    Vector<String> points = new Vector<String>();

    for (int no = 0; no < ruleList.size(); no++)
        (ruleList.elementAt(no)).addUnusedPoints(ruleSet,points);
    for (int no = 0; no < adjustments.size(); no++) {
       // An adjustment is collected when it does not name a counter of the rule set. The rules add
       // their own names first.
       if (!ruleSet.containsCounter(adjustments.elementAt(no)))
        points.addElement((String)adjustments.elementAt(no));
    }
    return points;
}


/** Evaluate the rule at the current term index; a rule visited more than 100 times
* is reported as stuck in a loop. When the rule is done, advance to the next one.
*
* @param player the BridgePlayer doing the visitation
* @param bidPath contains the current path being followed
 */

    @Override
    public void evaluateNext(BridgePlayer player,BidPath bidPath)
{
    Rule rule;

   // With no rules, or with every rule already visited, the path is finished at once.
   if (ruleList.size() <= 0)
        bidPath.done = true;
    else if (termIndex >= ruleList.size())
        bidPath.done = true;
    else {
        rule = (Rule)ruleList.elementAt(termIndex);
        // The path's action is cleared for rules that are not Actions, so an Action from an
        // earlier rule never carries over.
        if (rule instanceof Action)
            bidPath.pathState.action = (Action)rule;
        else bidPath.pathState.action = null;

        // A required rule whose description already appears in the shared loop history more than
        // 100 times is treated as stuck, which ends the path. Every visit of a required rule adds
        // one more history entry.
        boolean stuck = false;
        if (rule.isRequired()) {
            if (BridgeGameLauncher.loopHistory.contains(rule.describeRule())) {
                int usageCount = 0;
                for (int no2 = 0; no2 < BridgeGameLauncher.loopHistory.size(); no2++) {
                    if (BridgeGameLauncher.loopHistory.elementAt(no2) == rule.describeRule())
                        usageCount++;
                }
                if (usageCount > 100)
                    stuck = true;
            }
            BridgeGameLauncher.loopHistory.addElement(rule.describeRule());
        }
        if (stuck) {
            bidPath.done = true;
            // Each stuck rule's dialog is shown once only, because its description is remembered
            // in stuckCounters.
            if (!BridgeGameLauncher.stuckCounters.contains(rule.describeRule())) {
                new MessageDialog(BridgeGameLauncher.mainWindow,"Error","Counter, \""+rule.describeRule()+"\", is stuck in a loop.");
                BridgeGameLauncher.stuckCounters.addElement(rule.describeRule());
            }
        }
        else {
        	// A rule that is not stuck is visited. Only the first rule visited records itself as
        	// matchedRule; later rules leave it as it is.
        	rule.visit(player,bidPath);
        	if (bidPath.matchedRule == null)
            	bidPath.matchedRule = rule;
        }
        // Once the current rule is done, the per-rule choice state is reset and termIndex moves
        // on. If rules remain, done is cleared so the path carries on with the next rule as its
        // state. The order matters, since createNextState reads the already advanced termIndex.
        if (bidPath.done) {
           bidPath.pathState.choice = -1;
           bidPath.pathState.choiceText = null;
           bidPath.pathState.done = false;
           termIndex++;
           if (termIndex < ruleList.size()) {
           		bidPath.done = false;
           		bidPath.nextState = createNextState();
           }
       }
  }
}



/**
*	Return an XML representation of the counter's details and child nodes.
*
* 	@param indentString a string of spaces for the current indent level
 * 	@return the XML
*/

    @Override
    public String toXml(String indentString)
{
    String xml;

    // Child rules are written before the adjustment elements, and the adjustments keep their list
    // order.
    xml = indentString + "<macro>"+
          "<name>" + StringEscapes.unescape(name) + "</name>" +
          "<level>" + Integer.toString(level) + "</level>" +
          "<min>" + min + "</min>" + "<max>" + max + "</max>" +
          "<min2>" + min2 + "</min2>" + "<max2>" + max2 + "</max2>" +
          "<increment>" + increment + "</increment>" +
          "<default>" + defaultValue + "</default>\r\n" + this.toXmlChildren(indentString + "  ");

    for (int no = 0; no < adjustments.size(); no++)
          xml = xml + indentString + "  <adjustment>" + (String)adjustments.elementAt(no) + "</adjustment>\r\n";

    xml = xml +indentString +"</macro>\r\n";
    return xml;
}


/** Add, in sorted order, the call texts of all card play expressions in the counter's case rules.
    @param points the vector of names already collected
*/

    @Override
    public void collectPoints(Vector<String> points)
{
	String name;
	int no,no2,position;

    for (no = 0; no < ruleList.size(); no++) {
        if (ruleList.elementAt(no) instanceof Action) {
			Action action = (Action)ruleList.elementAt(no);
 			for (no2 = 0; no2 < action.size(); no2++) {
   				if (!(action.elementAt(no2) instanceof CaseRule))
   					continue;
   				// Only CaseRules directly inside top-level Actions are examined.
   				AbstractTerm term = ((CaseRule)action.elementAt(no2)).getRule();
   				if (term instanceof CardPlayExpression) {
      				name = ((CardPlayExpression)term).getObject().getCallText();
      				if (!points.contains(name)) {
		  				if (points.size() == 0)
              				points.addElement(name);
		  				else {
              				// This is an insertion into a list assumed sorted. The loop walks back
              				// past every entry that is not less than name. For example, inserting
              				// C into [B,D] gives [B,C,D]. Names already present are skipped.
              				position = points.size()-1;
              				while (position >= 0 && name.compareTo((String)points.elementAt(position)) <= 0)
                 				position--;
              				points.insertElementAt(name,position+1);
		  				}
      				}
    			}
 			}
      }
  }
}


/**
*	Writes plain text for the counter, plus (recursively) all its children.
*
* 	@param 	file the output, positioned at the end
 *  @return a null if succeeded, otherwise a thrown exception
*/

    @Override
    public String writeToFile(RandomAccessFile file)
{
    // 1st line is primary title
    String line = "    " + StringUtil2.escapeHtml(name) + "\r\n\r\n";
    // Write failures are returned as the exception's string rather than thrown, and the first
    // failure stops all further output.
    try { file.writeBytes(line); }
    catch(IOException e) {return e.toString();}

    // Write all the top-level rules as tree-traversal
    if (ruleList.size() > 0) {
        String indent = "      ";
        String errorMessage;
        String[] tokens = new String[2];

        for (int no = 0; no < ruleList.size(); no++) {
        	Rule rule = (Rule)ruleList.elementAt(no);

        // write out the current rule plus & its nested Compound
            String text;
            if (!(rule instanceof Assessment)) {
                text = rule.getFileText();
                // The literal texts "true" and "false" are replaced by this counter's name and by
                // FALSE_NAME.
                if (text == "true" || text == "false") {
                    if (text == "true")
                        text = this.name;
                    else text = FALSE_NAME;
                }
                // Text longer than 80 characters is broken into pieces with splitAt. Each later
                // piece goes on a continuation line indented six spaces. The loop ends when
                // tokens[0] is empty.
                if (text.length() > 80) {
                     tokens[0] = text;
                     tokens[1] = null;
                     StringUtil2.splitAt(tokens,80);
                     text = tokens[1];
                     while (!tokens[0].equals("")) {
                        StringUtil2.splitAt(tokens,80);
                        text = text + "\r\n      " + tokens[1];
                     }
                }
            }
            else if (((Assessment)rule).isNested())
                text = rule.describeIndented(indent+"   ",true,this);
            else
                text = rule.describeIndented(indent+"   ",true,this);
           try { file.writeBytes(indent+StringUtil2.escapeHtml(text) + "\r\n"); }
           catch(IOException e) {return e.toString();}

           // now write out the nested Compound, if any, of the current rule
           if (rule instanceof Assessment || rule instanceof Action) {
               errorMessage = rule.writeChildren(file,indent+"   ",true,this);
               if (errorMessage != null)
                    return errorMessage;
           }

           // write a separator line if not last rule
           if (no != ruleList.size()-1) {
                text = "\r\n";
                try { file.writeBytes(text); }
                catch(IOException e) {return e.toString();}
           }
        }
    }

    // empty tree
    else {
        // An empty counter still writes an "(empty)" line under its title.
        String text = "      (empty)\r\n";
        try { file.writeBytes(text); }
        catch(IOException e) {return e.toString();}
    }

    return null;
}


/** Output the entire counter as an HTML table, recursively for all its children.
 * @param file the output, positioned at the end
 * @param ruleSet the current set of rules for the bidding context
 * @param ID HTML ID of the assessment
 * @param titleID the ID of the page containing the assessment
 * @return a null if succeeded, otherwise a thrown exception
 */

    @Override
    public String writeHtml(RandomAccessFile file,RuleSet2 ruleSet,String ID,String titleID)
{
    String name = getName();
    String line = StringUtil2.escapeHtml(StringEscapes.replaceSymbols(name));
    String errorMessage;

    // The output is JavaScript: sect[ID] and text[ID] are assigned, and text is one long string
    // joined with trailing " +" on each line. Every fragment below must end that way, so that the
    // closing "</table>"; ends the expression.
    line = "  sect[" + StringUtil2.padLeft(ID,3) +
           "] = \"" + line + "\";\r\n\r\n" +
           "  text[" + StringUtil2.padLeft(ID,3) +
           "] = \"<center><b><font size=+2>" + line + "</font></b></center>\" +\r\n" +
           "              \"&nbsp;<br>\" +\r\n" +
           "              \"<table border=0 cellspacing=0 cellpadding=0>\" +\r\n";
    errorMessage = writeString(file,line);
    if (errorMessage != null)
        return errorMessage;

    // Write the adjustments section
    if (adjustments.size() > 0) {
        // standard table row preface
        line = "              \"  <tr>\" +\r\n" +
               "              \"    <td></td>\" +\r\n" +
               "              \"    <td><font face=\\\"Courier\\\" size=2>\" +\r\n";
        errorMessage = writeString(file,line);
        if (errorMessage != null)
            return errorMessage;

        // singular or plural heading
        if (adjustments.size() == 1)
            line = "              \"<b>Adjustment to counter:</b>\" +\r\n";
        else
            line =  "              \"<b>Adjustments to counter:</b>\" +\r\n";
        errorMessage = writeString(file,line);
        if (errorMessage != null)
            return errorMessage;
        line = "              \"    </td>\" +\r\n" +
               "              \"  </tr>\" +\r\n";
        errorMessage = writeString(file,line);
        if (errorMessage != null)
            return errorMessage;

        // write the text for each adjustment, 1 row apiece
        for (int no = 0; no < adjustments.size(); no++) {
            line = "              \"  <tr>\" +\r\n" +
                   "              \"    <td></td>\" +\r\n" +
                   "              \"    <td><font face=\\\"Courier\\\" size=2>\" +\r\n";
            errorMessage = writeString(file,line);
            if (errorMessage != null)
                return errorMessage;

            line = (String)adjustments.elementAt(no);
            line = "              \"       " + line + "\" +\r\n";
            errorMessage = writeString(file,line);
            if (errorMessage != null)
                return errorMessage;

            line = "              \"    </td>\" +\r\n" +
                   "              \"  </tr>\" +\r\n";
            errorMessage = writeString(file,line);
            if (errorMessage != null)
                return errorMessage;
        }
        // A spacer row separates the adjustments from the rules, but only when rules follow them.
        if (ruleList.size() > 0) {
            line = "              \"  <tr><td></td><td><font face=\\\"Courier\\\" size=0>&nbsp;</td></tr>\" +\r\n";
            errorMessage = writeString(file,line);
            if (errorMessage != null)
                return errorMessage;
        }
    }

    // Write the main line ordered tree traversal
    if (ruleList.size() > 0) {

        for (int no = 0; no < ruleList.size(); no++) {
            Rule rule = (Rule)ruleList.elementAt(no);

            // standard table row preface
            line = "              \"  <tr>\" +\r\n" +
                   "              \"    <td></td>\" +\r\n" +
                   "              \"    <td><font face=\\\"Courier\\\" size=2>\" +\r\n";
            errorMessage = writeString(file,line);
            if (errorMessage != null)
                return errorMessage;

            // pretty print a comment as preformatted text
            if (rule instanceof CommentNode) {
                line = "              \"     <pre><font face=\\\"Courier\\\" size=2>\" +\r\n" +
                       "              \"" + rule.describeModification(getIndentString()) + "\" +\r\n" +
                       "              \"     </pre>\" +\r\n";
                errorMessage = writeString(file,line);
                if (errorMessage != null)
                    return errorMessage;

                // standard table row conclusion, no nested table needed for a comment
                line = "              \"    </td>\" +\r\n" +
                       "              \"  </tr>\" +\r\n";
                errorMessage = writeString(file,line);
                if (errorMessage != null)
                    return errorMessage;
            }

            // not a comment, so write out the current rule as a table row
            else {
                line = "              \"     " + rule.describeModification() + "\" +\r\n";
                errorMessage = writeString(file,line);
                if (errorMessage != null)
                    return errorMessage;

                // standard table row conclusion
                line = "              \"    </td>\" +\r\n" +
                       "              \"  </tr>\" +\r\n";
                errorMessage = writeString(file,line);
                if (errorMessage != null)
                    return errorMessage;

                // write any case table
                if (rule instanceof Action) {
                    errorMessage = rule.writeNestedHtml(file,1,true,ruleSet,ID,this);
                    if (errorMessage != null)
                        return errorMessage;
                }

                // an empty row before a following Action
                if (no < ruleList.size()-1 && ruleList.elementAt(no+1) instanceof Action) {
                    line = "              \"  <tr><td></td><td><font face=\\\"Courier\\\" size=0>&nbsp;</td></tr>\" +\r\n";
                    errorMessage = writeString(file,line);
                    if (errorMessage != null)
                        return errorMessage;
                }
            }
        }
    }

    // Nothing written, so emit placeholder text
    if (this.adjustments.size() == 0 && ruleList.size() == 0) {
        String message = "This assessment does not contain any rules";
        line = "              \"  <tr>\" +\r\n" +
               "              \"    <td></td>\" +\r\n" +
               "              \"    <td><font face=\\\"Courier\\\" size=2>\" +\r\n" +
               "              \"" + message + "\" +\r\n" +
               "              \"    </td>\" +\r\n" +
               "              \"  </tr>\" +\r\n";
        errorMessage = writeString(file,line);
        if (errorMessage != null)
            return errorMessage;
    }
    // The table is always closed, whatever was written above it.
    line = "              \"</table>\";\r\n";
    errorMessage = writeString(file,line);
    if (errorMessage != null)
        return errorMessage;

    return null;
}


/** Write the passed text to the current file
*
 * @param file the output, positioned at the end
 * @param line the text to write
 * @return a null if succeeded, otherwise a thrown exception in string form
 */

    private String writeString(RandomAccessFile file,String line)
{
    try { file.writeBytes(line); }
    catch(IOException e) {return e.toString();}
    return null;
}


/**
 * @return a detached copy with its own list of adjustments
 */

    @Override
    protected Object copy()
 {
   // The copy is given its own vector of adjustments, so editing one counter's adjustments never
   // alters the other's.
   CounterMacro counter = (CounterMacro)super.copy();
   Vector<String> adjustmentsCopy = new Vector<String>();

   adjustmentsCopy.addAll(adjustments);
   counter.setAdjustments(adjustmentsCopy);
   return counter;
 }

    /** The increments a counter may step by. */
    private static final String[] incrementStrings = {"0.25", "0.5", "1", "2"};

    /** The choices when no other list applies. */
    private static final String[] defaultStrings = {"undecided"};

    /** The name of the false result of the counter's tests. */
    private static final String FALSE_NAME = "not set";

    public int getIndividualMinimum()
    {
        return min;
    }

    public int getIndividualMaximum()
    {
        return max;
    }

    public int getPartnershipMinimum()
    {
        return min2;
    }

    public int getPartnershipMaximum()
    {
        return max2;
    }

    /** The state of the next rule to run: the rule itself. */
    private Object createNextState() { return ruleList.elementAt(termIndex); }
 }
