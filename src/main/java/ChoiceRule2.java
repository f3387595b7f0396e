/** A term whose value is chosen from a range (a suit phrase): it binds to a
    rule set's hand and gives its name and the range and step of its choices.
*/
public interface ChoiceRule2
{
	void bindToHand(RuleSet2 ruleSet);

	default void bindTo(RuleSet2 ruleSet) { bindToHand(ruleSet); }
	default void setContext(RuleSet2 ruleSet) { bindToHand(ruleSet); }

	String getPhraseName();
	double getMin();
	double getMax();
	double getStep();

	default double getMinimum() { return getMin(); }
	default double getMaximum() { return getMax(); }
}
