/**
 * ChildBranchLeaf is the slot that a ChildBranchNode found for the
 * card a trick calls for; it ends that branch of the search.
 */
public class ChildBranchLeaf
	extends BranchNode
	{
	// fields
	public int level;


	// constructor
	public ChildBranchLeaf(BranchNode parent, int kid_cnt, int depth,
			int target, int a_len, int a_start, int[] a_node, int[] a_tier,
			int[] a_gait, int span, int d_min, int d_max, int level)
		{
		super(parent, kid_cnt, depth, target, a_start, a_len, a_node, a_tier,
			a_gait, span, d_min, d_max);

		this.level = level;
		}
	}
