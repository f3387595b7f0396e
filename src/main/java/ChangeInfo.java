import java.util.Vector;

/** A pending insert of new rules under a chain of tests (parts) into a node.
    It finds the places where the tests already exist (the checkpoints), lets
    the user step through them, and adds the rules where chosen, merged into
    the existing tests, or as a new chain.
*/
public abstract class ChangeInfo
{
	protected Context context;
	protected TalkgroupMenu menu;
	protected SelectableItem3 item;
	protected Vector<Assessment> parts;
	protected Vector<Rule> rules;
	protected Candidate[] candidates;
	protected Candidate[] targets;
	protected Vector<Checkpoint> checkpoints = new Vector<Checkpoint>();
	protected int current = 0;
	private boolean done = false;
	/** The rules added to the node so far, shown where they go until the user keeps or drops them. */
	private Vector<Rule> placed = new Vector<Rule>();


	public ChangeInfo(Context context, TalkgroupMenu menu, SelectableItem3 item, Vector<Assessment> parts, Vector<Rule> rules)
	{
		this.context = context;
		this.menu = menu;
		this.item = item;
		this.parts = parts;
		this.rules = new Vector<Rule>(rules);
		this.rules.removeAll(java.util.Collections.singleton(null));  // an empty setting adds no rule
		candidates = new Candidate[parts.size()];
		for (int i = 0; i < parts.size(); i++) candidates[i] = new Candidate(parts.elementAt(i));
		targets = candidates;
		if (parts.size() > 0)
		{
			int[] items = new int[parts.size()], groups = new int[parts.size()];
			java.util.Arrays.fill(items, -1);
			java.util.Arrays.fill(groups, -1);
			collectMatches(context.rules, items, groups, 0);
		}
	}

	/** Adds to checkpoints the places where the parts match, from depth index. */
	protected abstract void collectMatches(Vector<Rule> rules, int[] items, int[] groups, int index);

	public int countLocations() { return checkpoints.size(); }
	public int getLocationCount() { return checkpoints.size(); }

	public int currentLocation()
	{
		return current;
	}

	public int getLocationIndex()
	{
		return current;
	}

	public boolean hadNoMatches()
	{
		return checkpoints.size() == 0;
	}

	public boolean hasOtherMatches()
	{
		return checkpoints.size() > 1;
	}

	public boolean canMerge()
	{
		return checkpoints.size() > 0;
	}

	public boolean canAddAtTop()
	{
		return !done;
	}

	public boolean canAddAtTopLevel()
	{
		return !done;
	}

	/** Up from the first place is the last: a rule added at the top goes to the end. */
	public void moveUp()
	{
		if (checkpoints.size() > 0)
			current = (current + checkpoints.size() - 1) % checkpoints.size();
		if (placed.size() > 0 && context.rules.indexOf(placed.elementAt(0)) == 0)
		{
			takeBack();
			for (int i = 0; i < placed.size(); i++) context.insertRule(placed.elementAt(i), context.rules.size());
		}
	}

	public void moveDown()
	{
		if (checkpoints.size() > 0) current = (current + 1) % checkpoints.size();
	}

	/** The parts from depth on, as a new chain holding the rules. */
	private Rule chain(int from)
	{
		if (from >= parts.size()) return null;
		Assessment top = (Assessment) parts.elementAt(from).copy();
		Assessment at = top;
		for (int i = from + 1; i < parts.size(); i++)
		{
			Assessment next = (Assessment) parts.elementAt(i).copy();
			at.addRule(next);
			at = next;
		}
		for (int i = 0; i < rules.size(); i++) at.addRule(rules.elementAt(i));
		return top;
	}

	private void addChainAt(int position)
	{
		if (done) return;
		if (parts.size() == 0)
			placed.addAll(rules);
		else
			placed.addElement(chain(0));
		for (int i = 0; i < placed.size(); i++) context.insertRule(placed.elementAt(i), Math.min(position + i, context.rules.size()));
		done = true;
	}

	/** Takes the rules added back out of the node. */
	private void takeBack()
	{
		for (int i = 0; i < placed.size(); i++) context.removeRule(placed.elementAt(i));
	}

	public void addAtTop() { addChainAt(0); }
	public void addAtTopLevel() { addChainAt(0); }

	/** The deepest matched test of the current checkpoint, and its depth. */
	private Context matched(int[] depth)
	{
		Checkpoint cp = checkpoints.elementAt(current);
		Context node = context;
		depth[0] = 0;
		for (int k = 0; k < cp.items.length && cp.items[k] >= 0; k++)
		{
			node = (Context) node.rules.elementAt(cp.items[k]);
			depth[0] = k + 1;
		}
		return node;
	}

	/** Adds the rules at the current place, before the tests' other rules. */
	public void addWhereItIs()
	{
		if (done || checkpoints.size() == 0) { addAtTopLevel(); return; }
		int[] depth = new int[1];
		Context node = matched(depth);
		Checkpoint cp = checkpoints.elementAt(current);
		Rule rest = chain(depth[0]);
		if (rest != null) node.insertRule(rest, Math.min(cp.end, node.rules.size()));
		else for (int i = 0; i < rules.size(); i++) node.insertRule(rules.elementAt(i), Math.min(cp.end + i, node.rules.size()));
		done = true;
	}

	/** Merges the rules into the matched tests, after their rules. */
	public void merge()
	{
		if (done || checkpoints.size() == 0) { addAtTopLevel(); return; }
		int[] depth = new int[1];
		Context node = matched(depth);
		Rule rest = chain(depth[0]);
		if (rest != null) node.addRule(rest);
		else for (int i = 0; i < rules.size(); i++) node.addRule(rules.elementAt(i));
		done = true;
	}

	public void commit()
	{
		if (checkpoints.size() > 0) merge();
		else addAtTopLevel();
	}

	public void cancel()
	{
		takeBack();
		placed.clear();
		done = true;
		checkpoints.clear();
	}
}
