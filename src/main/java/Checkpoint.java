/** A place where a pending insert may go: the indexes of the matched tests
    at each depth, and the range of positions in the deepest one.
*/
public class Checkpoint
{
	public int[] items;
	public int[] groups;
	public int start, end, resume, position;


	public Checkpoint(int[] items, int[] groups)
	{
		this.items = items.clone();
		this.groups = groups.clone();
	}
}
