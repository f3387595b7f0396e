/** The base of RuleAdapter: a node in the tree of rule adapters, with its
    parent.
*/
public class RuleSet
{
	public RuleSet parent;
	public Object node;

	/** The node the rule's dates (assessments) are kept on. */
	public Object dates;

	/** How the rule shows: -1 hidden, 0 plain, 1 teaching. */
	public int mode = 0;

	public String getRuleType()
	{
		// The type is the runtime class name, so each subclass reports its own name without
		// overriding this.
		return getClass().getName();
	}

	public boolean isTeachMode()
	{
		// Only mode 1 teaches: hidden (-1) and plain (0) both return false.
		return mode == 1;
	}

	public boolean isValid()
	{
		return true;
	}

	/** The display priority of a rule: -1 when it is not this node's. */
	public int getPriority(Rule context, boolean handIsVeryWeak)
	{
		// Subclasses that own the rule override this; the base claims no rule.
		return -1;
	}

	public String getRuleValue() { return Integer.toString(mode); }


	public RuleSet(RuleSet parent)
	{
		this.parent = parent;
		// A child starts with its parent's node as both its node and its dates node. A root, with
		// a null parent, leaves both null.
		if (parent != null) this.node = this.dates = parent.node;
	}
}
