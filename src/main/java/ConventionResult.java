/**
 * Holds one rule evaluation (the rule, the trimmed expression, operator, operand, expected value
 * and result) and turns it into a sentence. describe checks the rule's target first: a
 * ConventionRule or SelectionValue target gets a fixed message, and any other target gets the
 * evaluation sentence.
 */
public class ConventionResult implements ActivationHandler {
    public Assessment rule;
    public String name;
    public String expression;
    public String operator;
    public String operand;
    public String expectedValue;
    public String result;

    public ConventionResult(Assessment rule, String name, String expression, String operator, String operand,
			    String expectedValue, String result) {
	this.rule = rule;
	this.name = name;
	// The expression must not be null, because trim is called on it here.
	this.expression = expression.trim();
	this.operator = operator;
	this.operand = operand;
	this.expectedValue = expectedValue;
	this.result = result;
    }

    public String describe() {
	if (this.rule.getTarget() instanceof ConventionRule) {
	    return "The convention was turned off in this configuration.";
	}
	else if (this.rule.getTarget() instanceof SelectionValue) {
	    return "The selection was not used in this configuration.";
	}
	return "The result of evaluation, \"" + this.expression + " " + this.operator + " " + this.expectedValue + "\", was " + this.result + ".";
    }
}
