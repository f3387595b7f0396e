/**
 * A search node that adds a suit index to the state it passes to SearchState, and expands into
 * ChoiceSearch children. advanceSearch first picks the smallest non-negative BoundsTracker bound,
 * checking boundAt3, boundAt2 and boundAt1 in that order, with a tie keeping the earlier one, and
 * takes that column of otherTable[current] as branchLevel; for bounds -1, 5, 3 that is column 1.
 * If all bounds are -1, or otherIndex is below the chosen bound, branchLevel becomes current. At
 * maxLevel it returns before touching conflicts. Otherwise it builds one child per choice and
 * advances each at once, stopping past lastLevel, or at lastLevel once current or
 * rankTable[current][2] equals branchLevel.
 */
public class CombinationSearch extends SearchState implements Expandable {
	public int suitIndex;
	
	public CombinationSearch(BranchNode branchNode, int aCurrent, int aPreviousIndex, int aPreviousRank, int aPreviousStrength, 
			int anOtherCurrent, int[] anOtherTable, int[] aThisTable, int[] aConflicts, int lowestFreedom, 
			int anotherLowest, int anotherCall, int aWhichSuit) {
		super(branchNode, aCurrent, aPreviousIndex, aPreviousRank, aPreviousStrength, anOtherCurrent, anOtherTable, aThisTable,
				aConflicts, lowestFreedom, anotherLowest, anotherCall);
		suitIndex = aWhichSuit;
	}
	@Override
	public void advanceSearch(int anUnranked) {
		int branchRate;
		
		// take the lowest of the tracked bounds together with its table entry
		branchRate = BoundsTracker.boundAt3();
		branchLevel = otherTable[current][3];
		int boundAt2 = BoundsTracker.boundAt2();
		if(branchRate == -1) {
			branchRate = boundAt2;
			branchLevel = otherTable[current][2];
		}
		else if(boundAt2 > -1 && boundAt2 < branchRate) {
			branchRate = boundAt2;
			branchLevel = otherTable[current][2];
		} 
		int nextBoundAt1 = BoundsTracker.boundAt1();
		if(branchRate == -1) {
			branchRate = nextBoundAt1;
			branchLevel = otherTable[current][1];
		}
		else if(nextBoundAt1 > -1 && nextBoundAt1 < branchRate) {
			branchRate = nextBoundAt1;
			branchLevel = otherTable[current][1];
		}
		if(branchRate == -1)
			branchLevel = current;
		else if(otherIndex > -1 && otherIndex < branchRate)
			branchLevel = current;	
		if(level == maxLevel)
			return;
		// free this slot while the children are searched, restore it afterwards
		if(otherIndex > -1)
			conflicts[otherIndex] = -1;
		int position = positionOf(suitIndex);
		int choice = firstChoice(position);
		int nextLevel = level + 1;
		// search one child per choice until the last level is settled
		do {
			BranchNode child = new ChoiceSearch(this, position, 0, choice, previousStrength, otherCurrent, otherRanks,
					thisRanks, conflicts, nextLevel, maxLevel, lastLevel);
			children.addElement(child);
			child.advanceSearch(-1);
			if(level > lastLevel || level == lastLevel && (current == branchLevel || rankTable[current][2] == branchLevel))
				break;
			choice = nextChoice(position, choice);
		} while(choice != -1);
		if(otherIndex > -1)
			conflicts[otherIndex] = current;
	}
}
