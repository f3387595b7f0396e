import java.util.Vector;

/**
 * BranchNode is a node of a search tree.  The slots startIndex to endIndex - 1
 * each belong to a group (groupTable) and hold a value (items); groupTable2 is the
 * working copy of the groups, -1 for a slot in use on the path from the root.
 * A node takes one slot (chosenSlot) of its group (parentGroup); its children take
 * the free slots of the next group (groupLinks), down to maxLevel.
 * RepeatingNode (hand shapes) and ChildBranchNode (card combinations) read the
 * same values under their own names, set together here; a node with no children
 * of its own (LeafNode, ChildBranchLeaf) keeps expand as it is.
 */
public class BranchNode {
	public BranchNode parent;
	public Vector<BranchNode> children;
	public int parentGroup, level, chosenSlot, startIndex, endIndex, maxLevel, debugLevel, debugLimit;
	public int[] groupTable, items, groupTable2;
	// for each group number, the groups before [0] and after [1] it, -1 at the ends
	public int[][] groupLinks;
	// RepeatingNode's names
	public int options, flags, minCount, scale, mode;
	public int[] ranges, limits, weights, sessionOptions;
	// ChildBranchNode's names
	public int kid_cnt, a_start, a_len, d_min, d_max;
	public int[] a_node, a_tier, a_gait;

	public BranchNode(BranchNode parent, int parentGroup, int level, int parentSlot, int startIndex, int endIndex, int[] groupTable, int[] items, int[] groupTable2, int maxDepth, int debugLevel, int debugLimit) {
		this.parent = parent;
		children = new Vector<BranchNode>();
		this.parentGroup = kid_cnt = parentGroup;
		this.level = level;
		chosenSlot = parentSlot;
		this.startIndex = options = a_start = startIndex;
		this.endIndex = flags = a_len = endIndex;
		this.groupTable = ranges = a_node = groupTable;
		this.items = limits = a_tier = items;
		this.groupTable2 = weights = sessionOptions = a_gait = groupTable2;
		maxLevel = minCount = maxDepth;
		this.debugLevel = scale = d_min = debugLevel;
		this.debugLimit = mode = d_max = debugLimit;
		groupLinks = parent != null ? parent.groupLinks : linksOf(groupTable);
	}

	// a node without children of its own: nothing to expand
	public void expand(int minChildGroup) {
	}
	public void expandChildren(int minChildGroup, BranchNode leapTo) { expand(minChildGroup); }
	public void advanceSearch(int minChildGroup) { expand(minChildGroup); }

	// a child node by its number, and a node's id: the group of its slot
	public BranchNode findNode(int child) { return children.elementAt(child); }

	public int getId() {
		return parentGroup;
	}

	// the first free slot of a group, or -1
	public int firstMatch(int group) {
		return nextMatch(group, startIndex - 1);
	}
	public int nextOf(int group) { return firstMatch(group); }

	// the next free slot of a group after slot, or -1
	public int nextMatch(int group, int slot) {
		for (int i = slot + 1; i < endIndex; i++)
			if (group >= 0 && groupTable2[i] == group)
				return i;
		return -1;
	}
	public int advance(int group, int slot) { return nextMatch(group, slot); }

	// the lowest group with a free slot in a table of groups, or -1
	public int getFirst(int[] table) {
		int first = -1;
		for (int i = startIndex; i < endIndex; i++)
			if (table[i] > -1 && (first == -1 || table[i] < first))
				first = table[i];
		return first;
	}

	// the groups of a table in ascending order, each linked to the one before and after it
	static int[][] linksOf(int[] table) {
		int size = 0;
		for (int i = 0; i < table.length; i++)
			size = Math.max(size, table[i] + 1);
		boolean[] used = new boolean[size];
		for (int i = 0; i < table.length; i++)
			if (table[i] > -1)
				used[table[i]] = true;
		int[][] links = new int[size][2];
		int previous = -1;
		for (int group = 0; group < size; group++) {
			links[group][0] = previous;
			if (used[group])
				previous = group;
		}
		int next = -1;
		for (int group = size - 1; group >= 0; group--) {
			links[group][1] = next;
			if (used[group])
				next = group;
		}
		return links;
	}
}
