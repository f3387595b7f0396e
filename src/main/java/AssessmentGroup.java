/*
 * Builds a nested listing for an assessment. collectNodes wraps each of its rules that is an
 * Assessment in a RuleGroupTree one depth deeper and collects that tree's nodes in turn. appendTo
 * then writes the assessment's header line and its children, each indented two more spaces.
 * collectNodes must run first, or appendTo lists no children.
 */
import java.util.Vector;

/** A where-set listing branch for an assessment used by a group. */
public class AssessmentGroup extends SettingNode2
{
	private Assessment2 assessment;
	private int depth;
	private Vector<SettingNode2> children = new Vector<SettingNode2>();


	public AssessmentGroup(Assessment2 assessment, int depth)
	{
		this.assessment = assessment;
		this.depth = depth;
	}

	/** Collects the listing nodes of the assessment's tests. */
	public void collectNodes(ScriptState state)
	{
		for (int i = 0; i < assessment.size(); i++)
		{
			Rule rule = assessment.elementAt(i);
			if (rule instanceof Assessment)
			{
				// Rules that are not an Assessment get no listing node.
				RuleGroupTree tree = new RuleGroupTree((Assessment) rule, assessment.session, depth + 1);
				children.addElement(tree);
				tree.collectNodes(state);
			}
		}
	}

	public void appendTo(ScriptState state, Vector<DisplayItem> host, String indent)
	{
		host.addElement(new DisplayItem(indent + "assessment " + assessment.getName()));
		host.addElement(new DisplayItem("\n"));
		for (int i = 0; i < children.size(); i++) children.elementAt(i).appendTo(state, host, indent + "  ");
	}
}
