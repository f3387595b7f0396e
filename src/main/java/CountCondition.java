/**
 * Holds a count condition on a subject as one operator plus exact, lower and upper texts and
 * numeric values, which describe() turns back into a phrase. The constructor stores owner, field,
 * keyword and filter data, then passes the initial operator and index to setCondition. mergeWith
 * also calls setCondition, once or twice, to fold another condition's values in. setCondition
 * pairs the current operator's bound layer with the new operator's morphem, rejects contradicting
 * values, and may turn a one-sided bound into a range or an exact value. toString shows the raw
 * inherited fields instead.
 */
public class CountCondition extends AbstractCondition implements Describable3, Explainable
{
	public String describe()
	{
		// An empty operator means no setCondition call has succeeded, since every successful call
		// stores a non-empty operator; the inherited low and high values are then shown, once only
		// if they match ignoring case.
		if (operator == "") // simple condition
		{
			if (lowValue.equalsIgnoreCase(highValue))
				return subject + ", " + scope + ", " + IntParser.parse(index) + " " + lowValue;
			return subject + ", " + scope + ", " + IntParser.parse(index) + " " + lowValue + ", " + highValue;
		}
		if (operator == "is")
		{
			return subject + " " + operator + " " + exactText;
		}
		if (operator == "is from")
		{
			return subject + " " + operator + " " + lowerText + " to " + upperText;
		}
		// less than, greater than, less than or equal to, greater than or equal to
		if (lowerText == "")
			return subject + " " + operator + " " + upperText;

		return subject + " " + operator + " " + lowerText;
	}

	public String operator = "";
	public String exactText = "";
	public String lowerText = "";
	public String upperText = "";
	/**
	 * Integer.MIN_VALUE marks a value that setCondition has not stored yet.
	 */
	public double exactValue = Integer.MIN_VALUE;
	public double lowerBound = Integer.MIN_VALUE;
	public double upperBound = Integer.MIN_VALUE;

	public String ownerName;
	public String ownerKind;
	public String fieldName;
	public String keyword;
	public CounterMacro filter;

	public CountCondition(Rule aRule, String aSubject, String aThat, String anOperator, String anExpression, String anIndex, String aScope, String anOwnerName, String anOwnerKind, String aFieldName, String aKeyword,
			CounterMacro aFilter)
	{
		super(aRule, aSubject, aThat, anOperator, anExpression, anIndex, aScope);

		ownerName = anOwnerName;
		ownerKind = anOwnerKind;
		fieldName = aFieldName;
		keyword = aKeyword;
		filter = aFilter;

		// The initial operator is still empty here, so the bound layer is 0 and no consistency
		// test runs; a non-numeric index makes setCondition return false, leaving the simple form
		// that describe() prints from the inherited values.
		setCondition(aThat, anOperator, anExpression, anIndex);
	}

	@Override
	public String toString()
	{
		return "count      " + subject + " (" + scope + ") " + index + " " + lowValue + " (" + highValue + ")";
	}

	@Override
	public String getDescription()
	{
		return describe();
	}

	// Merges the exact value or the bounds of another condition into this one
	public void mergeWith(CountCondition aCondition)
	{
		// An exact value takes priority over bounds. With both bounds, the lower one is applied
		// first and the upper one is then merged against the operator that results: lower 2 and
		// upper 5 on an empty condition give "is greater than or equal to 2", then "is from" 2 to
		// 5. Results of rejected calls are ignored, leaving this condition unchanged.
		if (aCondition.exactText != "")
		{
			setCondition(aCondition.exactText, "is", "", aCondition.exactText);
		}
		else
		{
			if (aCondition.lowerText != "")
				setCondition(aCondition.lowerText, "is greater than or equal to", "", aCondition.lowerText);
			if (aCondition.upperText != "")
				setCondition(aCondition.upperText, "is less than or equal to", "", aCondition.upperText);
		}
	}

	private boolean setCondition(String aText, String anOperator, String anExpression, String anIndex)
	{
		// only formal correct for numerical constant values
		double theValue;
		try
		{
			// Any non-numeric index ends the call with false before any field changes.
			theValue = Double.parseDouble(anIndex);
		}
		catch (NumberFormatException e)
		{
			return false;
		}

		// bound layer of the current operator: 0 none, 1000 equal, 4000 less, 6000 less or equal,
		// 8000 greater, 10000 greater or equal, 12000 range
		int theBoundLayer = 0;
		// The current operator's position plus one picks a layer; case 0 gives layer 0, which
		// skips the consistency test, and positions past 12 reject the call.
		switch (StringUtil2.operatorIndex(operator, OPERATORS) + 1)
		{
		case 0:
			theBoundLayer = 0;
			break;
		case 1:
		case 2:
		case 3:
			theBoundLayer = 1000;
			break;
		case 4:
		case 5:
			theBoundLayer = 4000;
			break;
		case 6:
		case 7:
			theBoundLayer = 6000;
			break;
		case 8:
		case 9:
			theBoundLayer = 8000;
			break;
		case 10:
		case 11:
			theBoundLayer = 10000;
			break;
		case 12:
			theBoundLayer = 12000;
			break;
		default:
			return false;
		}

		// morphem layer of the new operator: 1 equal, 4 less, 6 less or equal, 8 greater, 10 greater or equal
		int theMorphem = 0;
		switch (StringUtil2.operatorIndexOf(anOperator, OPERATORS) + 1)
		{
		case 1:
		case 2:
		case 3:
			theMorphem = 1;
			break;
		case 4:
		case 5:
			theMorphem = 4;
			break;
		case 6:
		case 7:
			theMorphem = 6;
			break;
		case 8:
		case 9:
			theMorphem = 8;
			break;
		case 10:
		case 11:
			theMorphem = 10;
			break;
		default:
			return false;
		}

		// test for consistency
		if (theBoundLayer > 0)
			switch (theBoundLayer + theMorphem)
			{
			// Each sum joins layer and morphem, e.g. 6000 + 8 = 6008 for a new greater-than on an
			// existing less-or-equal bound. An exact value accepts only the same number again, an
			// upper bound rejects values above it, a lower bound rejects values below it, and a
			// range rejects values outside either end.
			case 1001:
				if (theValue != exactValue)
					return false;
				break;

			case 1004:
			case 1006:
			case 1008:
			case 1010:
				return false;

			case 4001:
			case 4004:
			case 4006:
			case 4008:
			case 4010:
			case 6001:
			case 6004:
			case 6006:
			case 6008:
			case 6010:
				if (theValue > upperBound)
					return false;
				break;

			case 8001:
			case 8004:
			case 8006:
			case 8008:
			case 8010:
			case 10001:
			case 10004:
			case 10006:
			case 10008:
			case 10010:
				if (theValue < lowerBound)
					return false;
				break;

			case 12001:
			case 12004:
			case 12006:
			case 12008:
			case 12010:
				if (theValue > upperBound)
					return false;
				if (theValue < lowerBound)
					return false;
				break;

			default:
				break;
			}

		// an opposite bound turns the condition into a range (20: new upper end, 21: new lower end),
		// or into an exact value if it meets the existing bound
		switch (theBoundLayer + theMorphem)
		{
		// An opposite bound against an upper bound: with upperBound 7 (layer 6000), a new lower
		// bound 3 (morphem 10, sum 6010) becomes morphem 21, the range 3 to 7, while a new lower
		// bound of 7 becomes the exact value 7.
		case 4008:
		case 4010:
		case 6008:
		case 6010:
			if (theValue == upperBound)
				theMorphem = 1;
			else
				theMorphem = 21;
			break;

		case 8004:
		case 8006:
		case 10004:
		case 10006:
			if (theValue == lowerBound)
				theMorphem = 1;
			else
				theMorphem = 20;
			break;

		// Inside a range, an exact value that passed the bounds test replaces the range, and a new
		// bound replaces the matching end.
		case 12001:
			theMorphem = 1;
			break;

		case 12004:
		case 12006:
			theMorphem = 20;
			break;

		case 12008:
		case 12010:
			theMorphem = 21;
			break;

		default:
			break;
		}

		// do integration of new data
		switch (theMorphem)
		{
		// Only the chosen end changes, so for "is from" the other end keeps the text and value
		// stored by an earlier call.
		case 1:
			operator = "is";
			exactText = anIndex;
			exactValue = theValue;
			break;
		case 4:
			operator = "is less than";
			upperText = anIndex;
			upperBound = theValue;
			break;
		case 6:
			operator = "is less than or equal to";
			upperText = anIndex;
			upperBound = theValue;
			break;
		case 8:
			operator = "is greater than";
			lowerText = anIndex;
			lowerBound = theValue;
			break;
		case 10:
			operator = "is greater than or equal to";
			lowerText = anIndex;
			lowerBound = theValue;
			break;
		case 20:
			operator = "is from";
			upperText = anIndex;
			upperBound = theValue;
			break;
		case 21:
			operator = "is from";
			lowerText = anIndex;
			lowerBound = theValue;
			break;
		default:
			break;
		}
		return true;
	}
}
