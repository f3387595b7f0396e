/**
 * Branch node created without a parent that also stores a level; expanding it adds one
 * ChildBranchLeaf child aimed at the a_node slot holding the id of the node found in toLeap, and
 * then expands that leaf in turn.
 */
public class ChildBranchNode
	extends BranchNode
	implements Expandable
	{
	// fields
	public int level;


	// constructor
	public ChildBranchNode(int kid_cnt, int start_key,
			int a_len, int[] a_node, int[] a_tier, int[] a_gait,
			int span, int d_min, int d_max, int level)
		{
		super(null, kid_cnt, -1, -1, start_key, a_len, a_node, a_tier, a_gait,
			span, d_min, d_max);

		this.level = level;
		}


	// instance methods
	@Override
	public void expandChildren(int out_of_first, BranchNode toLeap)
		{
		// target stays -1 when no a_node entry matches the id; when several match, the first one
		// wins.
		int soft_skip = toLeap.findNode(kid_cnt).getId(), target = -1;

		for (int i = 0; i < a_len; i++)
			if (a_node[i] == soft_skip)
				{
				target = i;
				break;
				}

		BranchNode room = new ChildBranchLeaf(this, kid_cnt, 0, target,
			a_len, a_start, a_node, a_tier, a_gait, 1,
			d_min, d_max, level);

		children.addElement(room);

		room.expandChildren(-1, toLeap);
		}
	}
