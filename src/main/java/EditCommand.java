import java.util.Vector;

/** A change to a group's rules from the editor: detached rules are taken out
    and new ones added at the node's top level.
*/
public class EditCommand extends ChangeInfo
{
	protected Vector detached;


	public EditCommand(BidNode node, TalkgroupMenu menu, SelectableItem3 item, Vector detached, Vector added)
	{
		super(node, menu, item, new Vector<Assessment>(), toRules(added));
		this.detached = detached;
	}

	static Vector<Rule> toRules(Vector v)
	{
		Vector<Rule> rules = new Vector<Rule>();
		for (int i = 0; i < v.size(); i++) rules.addElement((Rule) v.elementAt(i));
		return rules;
	}

	protected void collectMatches(Vector<Rule> rules, int[] items, int[] groups, int index) {}

	public void commit()
	{
		for (int i = 0; i < detached.size(); i++) context.removeItem((Rule) detached.elementAt(i));
		addAtTopLevel();
	}
}
