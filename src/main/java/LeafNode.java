/**
 * LeafNode is the last node of a hand-shape search (SearchNode): its slot
 * completes the shape, so it has no children.
 */
public class LeafNode extends BranchNode {
	public LeafNode(BranchNode parent, int parentGroup, int level, int parentSlot, int startIndex, int endIndex, int[] groupTable, int[] items, int[] groupTable2, int maxDepth, int debugLevel, int debugLimit) {
		super(parent, parentGroup, level, parentSlot, startIndex, endIndex, groupTable, items, groupTable2, maxDepth, debugLevel, debugLimit);
	}
}
