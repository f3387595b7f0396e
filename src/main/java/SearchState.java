/**
 * SearchState is a node of a rank-combination search (CombinationSearch,
 * ChoiceSearch).  The slots previousStrength to otherCurrent - 1 each belong
 * to a rank position (otherRanks) and hold a rank (thisRanks); conflicts is the
 * working copy of the positions, -1 for a slot in use.  A state holds slot
 * otherIndex of position current, at level of a search that ends at maxLevel.
 */
public class SearchState extends BranchNode {
	public int current, otherIndex, previousStrength, otherCurrent;
	public int[] otherRanks, thisRanks, conflicts;
	public int level, maxLevel, lastLevel;
	// the position where the search may branch, set while searching
	public int branchLevel;
	// for each position, itself and the positions one, two and three above [1-3] or below it
	public int[][] otherTable, rankTable;

	public SearchState(BranchNode parent, int aCurrent, int aPreviousIndex, int aPreviousRank, int aPreviousStrength,
			int anOtherCurrent, int[] anOtherTable, int[] aThisTable, int[] aConflicts, int lowestFreedom,
			int anotherLowest, int anotherCall) {
		super(parent, aCurrent, aPreviousIndex, aPreviousRank, aPreviousStrength, anOtherCurrent, anOtherTable, aThisTable,
				aConflicts, lowestFreedom, anotherLowest, anotherCall);
		current = aCurrent;
		otherIndex = aPreviousRank;
		previousStrength = aPreviousStrength;
		otherCurrent = anOtherCurrent;
		otherRanks = anOtherTable;
		thisRanks = aThisTable;
		conflicts = aConflicts;
		level = lowestFreedom;
		maxLevel = anotherLowest;
		lastLevel = anotherCall;
		branchLevel = current;
		otherTable = stepsOf(1);
		rankTable = stepsOf(0);
		// a new search starts without bounds
		if (!(parent instanceof SearchState))
			BoundsTracker.clear();
	}

	// the position of the first slot holding a rank, or -1
	public int positionOf(int rank) {
		for (int i = previousStrength; i < otherCurrent; i++)
			if (thisRanks[i] == rank)
				return otherRanks[i];
		return -1;
	}

	// the first free slot of a position, and the next after choice; -1 when none is left
	public int firstChoice(int position) { return firstMatch(position); }
	public int nextChoice(int position, int choice) { return nextMatch(position, choice); }

	// each position with the positions one to three links away, upwards (1) or downwards (0)
	private int[][] stepsOf(int direction) {
		int[][] steps = new int[groupLinks.length][4];
		for (int position = 0; position < groupLinks.length; position++) {
			steps[position][0] = position;
			for (int k = 1; k < 4; k++)
				steps[position][k] = steps[position][k - 1] < 0 ? -1 : groupLinks[steps[position][k - 1]][direction];
		}
		return steps;
	}
}
