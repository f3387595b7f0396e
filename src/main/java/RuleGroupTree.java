import java.util.Vector;

/** This class implements a tree of setting nodes that represent a terminal
 * rule or a rule group.
 */

public class RuleGroupTree extends SettingNode2 implements Explainable, Describable
{
    /** This variable contains the group for which the notes are created.
     */
    public Assessment ruleGroup;

    /** This variable points back to the ruleset containing the group.
     */
    public RuleSet2 ruleSet;

    /** This variable contains the node depth of this item in the tree.
     */
    public int depth;

    /** A Vector of child tree nodes. */
    public Vector<SettingNode2> children;

    /** This constructor creates a new instance of RuleGroupTree for a specified group.
     * @param host The assessment group to describe.
     * @param ruleSet The ruleset controlling this tree.
     * @param depth The depth level of this node in the tree.
     */
    public RuleGroupTree(Assessment host, RuleSet2 ruleSet, int depth)
    {
        this.ruleGroup = host;
        this.ruleSet = ruleSet;
        this.depth = depth;
        children = new Vector<SettingNode2>();
    }

    /** This method collects all of the setting nodes that are included in this node of the tree.
     * @param state a ScriptState object used to control the recursive collection pass.
     */
    public void collectNodes(ScriptState state)
    {
        // check the set rule and any sub rules
        AbstractTerm term = ruleGroup.getTerm();
        if(term instanceof ValueReference)
        {
            String labelString = term.toString();
            ChoiceSetting choice = new ChoiceSetting(labelString);
            // notSet is flagged only if an earlier SetValueNode in this pass already recorded the
            // name, so the order of collection changes the result.
            if(state.ruleNames.contains(labelString))
                choice.notSet = true;
            if(!state.choiceNames.contains(labelString))
                state.choiceNames.add(labelString);
            children.add(choice);
        }
        else if(term instanceof AttributeRuleContext
            || term instanceof SuitAttributeCountNode
            || term instanceof SuitWithAttribute)
        {
            String labelString = term.getSourceText();
            AttributeSetting attr = new AttributeSetting(labelString);
            // This is flagged only if an earlier AttributeSetAction in this pass recorded the
            // label.
            if(state.attributeNames.contains(labelString))
                attr.notSet = true;
            if(!state.attributeSeen.contains(labelString))
                state.attributeSeen.add(labelString);
            children.add(attr);
        }
        else if(term instanceof AssessmentRule)
        {
            String name = term.toString();
            // Each group is expanded only once per pass. This stops groups that refer to each
            // other from recursing without end.
            if(!state.groupNames.contains(name))
            {
                Assessment2 assessment = ruleSet.getAssessment(name);
                if(assessment == null)
                    System.out.println("Could not find assessment group " + name);
                else
                {
                    AssessmentGroup newItem = new AssessmentGroup(assessment, depth+1);
                    children.add(newItem);
                    newItem.collectNodes(state);
                }
                // The name is recorded even when the lookup fails, so a missing group is reported
                // only once.
                state.groupNames.add(name);
            }
        }

        // collect data from the assessment
        for(int i = 0; i < ruleGroup.size(); i++)
        {
            Rule rule = ruleGroup.elementAt(i);
            // Nested groups are always expanded, with no check against names already seen.
            if(rule instanceof Assessment)
            {
                RuleGroupTree treeNode = new RuleGroupTree((Assessment)rule, ruleSet, depth+1);
                children.add(treeNode);
                treeNode.collectNodes(state);
            }
            else if(rule instanceof SetValueNode)
            {
                String labelString = ((SetValueNode)rule).getName();
                if(!state.ruleNames.contains(labelString))
                    state.ruleNames.add(labelString);
                BoolAssignment assn = new BoolAssignment(labelString);
                children.add(assn);
            }
            else if(rule instanceof AttributeSetAction)
            {
                AbstractTerm leftTerm = ((AttributeSetAction)rule).getLeft();
                // Only left sides that are AttributeRuleContext produce a node; any other kind is
                // skipped.
                if(leftTerm instanceof AttributeRuleContext)
                {
                    String label2 = leftTerm.getSourceText();
                    if(!state.attributeNames.contains(label2))
                        state.attributeNames.add(label2);
                    children.add(new AttributeValueNode(label2));
                }
            }
        }
    }


    /** This method appends tree branches for each group to the vector of items.
     * @param state The tree structure specifying names for ruless and groups.
     * @param host The Vector of items to modify.
     * @param indent An indent level string.
     */
    @Override
    public void appendTo(ScriptState state, Vector<DisplayItem> host, String indent)
    {
        // This node adds no line of its own; only its children contribute.
        for(int i = 0; i < children.size(); i++)
            children.elementAt(i).appendTo(state, host, indent);
    }

    /**
     * This dumps the group and each of its rules with the rule's class name. Every line is
     * followed by a separate "\n" item, and rules are indented two more spaces.
     */
    public void dumpGroup(Vector<DisplayItem> host, String indent)
    {
        host.addElement(new DisplayItem(indent+ "group = " + ruleGroup.toAssignmentString()));
        host.addElement(new DisplayItem("\n"));
        host.addElement(new DisplayItem(indent + " size = " + ruleGroup.size()));
        host.addElement(new DisplayItem("\n"));
        indent = indent + "  ";
        for(int i = 0; i < ruleGroup.size(); i++)
        {
            Rule rule = ruleGroup.elementAt(i);
            host.addElement(new DisplayItem(indent + "rule " + i + " = " + rule.getClass().getName() + " " + rule.toAssignmentString()));
            host.addElement(new DisplayItem("\n"));
        }
    }
}
