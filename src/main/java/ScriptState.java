import java.util.Vector;

/** The where-set listing of a group (HierarchyFrame): the tree of what its
    tests use and set, with the names seen, and the listing options.
*/
public class ScriptState
{
	public Vector<String> ruleNames = new Vector<String>();
	public Vector<String> choiceNames = new Vector<String>();
	public Vector<String> attributeNames = new Vector<String>();
	public Vector<String> attributeSeen = new Vector<String>();
	public Vector<String> groupNames = new Vector<String>();
	public Vector<String> usedNames = new Vector<String>();
	public boolean verbose = false;
	public boolean checkUsage = false;
	public boolean showBoolsNotSet = false;
	public boolean showBoolsNotUsed = false;
	public boolean showAttrsNotSet = false;
	public boolean showAttrsNotUsed = false;

	private BidNode root;
	private Vector<SettingNode2> trees = new Vector<SettingNode2>();


	public ScriptState(BidNode root)
	{
		this.root = root;
	}

	/** Builds the listing tree from the root's tests. */
	public void prepare()
	{
		trees.clear();
		for (int i = 0; i < root.size(); i++)
		{
			if (root.elementAt(i) instanceof Assessment)
			{
				RuleGroupTree tree = new RuleGroupTree((Assessment) root.elementAt(i), root.session, 0);
				tree.collectNodes(this);
				trees.addElement(tree);
			}
		}
	}

	/** Appends the listing lines. */
	public void buildTree(Vector<DisplayItem> lines, String indent)
	{
		verbose = showAttrsNotSet || showBoolsNotSet;
		checkUsage = showAttrsNotUsed || showBoolsNotUsed;
		usedNames.clear();
		usedNames.addAll(ruleNames);
		for (int i = 0; i < trees.size(); i++) trees.elementAt(i).appendTo(this, lines, indent);
	}
}
