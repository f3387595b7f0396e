/**
 * This interface defines a satisfiability test for a node.
 *
 */
public interface Conditional extends Describable2
{
	/**
	 * This method is declared to be able to say whether or not the node is
	 * satisfiable in the given rule set.
	 */
	public boolean isSatisfiedBy (RuleSet2 rules);

	/**
	 * A counter case calls the bid rules when it is satisfied by the rule set.
	 */
	public default boolean callsBidRules (RuleSet2 rules)
	{
		// By default, calling the bid rules is the same test as being satisfied. An implementer
		// overrides this only where the two differ.
		return isSatisfiedBy(rules);
	}
}
