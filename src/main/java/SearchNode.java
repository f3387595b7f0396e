/**
 * Builds a search tree by expanding nodes recursively. While this node expands, its chosenSlot in
 * groupTable2 is set to -1 and minChildGroup is lowered to that slot. One child is created for
 * each match of the group linked from parentGroup: a LeafNode at level 3 and a SearchNode
 * otherwise. Matches at or above minChildGroup are skipped. Expansion stops after the first child
 * when maxLevel exceeds debugLimit. At the end, the slot is restored to parentGroup.
 */
public class SearchNode extends BranchNode implements Expandable, DebugConstants {
	public SearchNode(BranchNode parent, int parentGroup, int level, int parentSlot, int startIndex, int endIndex, int[] groupTable, int[] items, int[] groupTable2, int maxDepth, int debugLevel, int debugLimit) {
		super(parent, parentGroup, level, parentSlot, startIndex, endIndex, groupTable, items, groupTable2, maxDepth, debugLevel, debugLimit);
	}
	@Override
	public void expand(int minChildGroup) {
		if (chosenSlot > -1) {
			groupTable2[chosenSlot] = -1;
			if (minChildGroup == -1)
				minChildGroup = chosenSlot;
			else if (chosenSlot < minChildGroup)
				minChildGroup = chosenSlot;
		}
		int group = groupLinks[parentGroup][1];
		BranchNode node;
		int nextLevel = level == 0 ? 1 : level == 1 ? 2 : level == 2 ? 3 : -1;
		int start = firstMatch(group);
		do {
			if (nextLevel == 3) {
				node = new LeafNode(this, group, nextLevel, start, startIndex, endIndex, groupTable, items, groupTable2, maxLevel, debugLevel, debugLimit);
			} else {
				node = new SearchNode(this, group, nextLevel, start, startIndex, endIndex, groupTable, items, groupTable2, maxLevel, debugLevel, debugLimit);
			}
			children.addElement(node);
			node.expand(minChildGroup);
			if (maxLevel > debugLimit)
				break;
			do {
				start = nextMatch(group, start);
			} while (start != -1 && minChildGroup != -1 && start >= minChildGroup);
		} while (start != -1);
		if (chosenSlot > -1) {
			groupTable2[chosenSlot] = parentGroup;
		}
	}
}
