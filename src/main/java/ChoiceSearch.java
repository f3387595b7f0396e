/**
 * ChoiceSearch is one choice of a rank-combination search: slot otherIndex
 * of position current.  It records its slot with BoundsTracker and, below
 * maxLevel, searches the higher free slots of the same position, so that each
 * combination of slots is reached once.
 */
public class ChoiceSearch extends SearchState {
	public ChoiceSearch(BranchNode branchNode, int aCurrent, int aPreviousIndex, int aPreviousRank, int aPreviousStrength,
			int anOtherCurrent, int[] anOtherTable, int[] aThisTable, int[] aConflicts, int lowestFreedom,
			int anotherLowest, int anotherCall) {
		super(branchNode, aCurrent, aPreviousIndex, aPreviousRank, aPreviousStrength, anOtherCurrent, anOtherTable, aThisTable,
				aConflicts, lowestFreedom, anotherLowest, anotherCall);
	}
	@Override
	public void advanceSearch(int anUnranked) {
		BoundsTracker.track(level, otherIndex);
		if (otherIndex < 0 || level >= maxLevel)
			return;
		// hold this slot while the children are searched
		conflicts[otherIndex] = -1;
		int choice = nextChoice(current, otherIndex);
		while (choice != -1) {
			BranchNode child = new ChoiceSearch(this, current, 0, choice, previousStrength, otherCurrent, otherRanks,
					thisRanks, conflicts, level + 1, maxLevel, lastLevel);
			children.addElement(child);
			child.advanceSearch(-1);
			choice = nextChoice(current, choice);
		}
		conflicts[otherIndex] = current;
	}
}
