/**
 * BoundsTracker keeps, for levels 1 to 3 of a rank-combination search,
 * the lowest slot chosen there so far (-1 while none), for
 * CombinationSearch to choose where to branch.
 */
public class BoundsTracker {
	private static int[] bounds = {-1, -1, -1, -1};

	// a new search: no bounds yet
	public static void clear() {
		for (int i = 0; i < bounds.length; i++)
			bounds[i] = -1;
	}

	// a slot chosen at a level
	public static void track(int level, int slot) {
		if (level >= 1 && level <= 3 && slot > -1 && (bounds[level] == -1 || slot < bounds[level]))
			bounds[level] = slot;
	}

	public static int boundAt(int level) {
		return bounds[level];
	}
	public static int boundAt1() { return boundAt(1); }
	public static int boundAt2() { return boundAt(2); }
	public static int boundAt3() { return boundAt(3); }
}
