// ChoiceCondition class. A ChoiceCondition represents a choice-based condition, i.e.
// a choice is either set to a value or not set to a value.
public class ChoiceCondition extends AbstractCondition implements ActivationHandler
   {public ChoiceCondition(Rule parentRule, String elementName,
                                            String comparisonOp,
                                            String condition1,
                                            String condition2,
                                            String valueType,
                                            String comparedValue
			   )
       {super(parentRule, elementName, comparisonOp, condition1, condition2, valueType,
              comparedValue
             );
       };

    /**
     * The text starts with "choice" and joins the six inherited fields with " | ", except two
     * joined by " - ".
     */
    @Override
    public String toString()
       {return "choice " + subject + " | " + operator + " | " + left + " - " + right 
               + " | " + extra + " | " + value;
       };
       
    /**
     * Only the operator "is" gives "is set to"; any other operator, null included, gives "is not
     * set to".
     */
    @Override
    public String describeCondition(RuleSet2 model, int choiceOffset)
       {if ("is".equals(operator))
           return StringUtil2.capitalize(subject) + " is set to " + value;
        else
           return StringUtil2.capitalize(subject) + " is not set to " + value;
       };
    
   };
