import java.util.Vector;

/** One path through the rules found by a search: its steps and how many
    winners it makes.
*/
public class RulePath
{
	/**
	 * Filled by the search in the order the steps were taken; describe and print list them in that
	 * order.
	 */
	public Vector<Rule> steps = new Vector<Rule>();
	public int winnerCount = 0;
	public int secondWinnerCount = 0;


	public RulePath()
	{
	}

	public void describe(Vector<DisplayItem> paragraphs)
	{
		for (int i = 0; i < steps.size(); i++)
		{
			paragraphs.addElement(new DisplayItem(steps.elementAt(i).describe()));
			// An empty paragraph after each step keeps one step's text apart from the next.
			paragraphs.addElement(new DisplayItem("\n"));
		}
		// The totals line is added once, after all steps, even when there are no steps.
		paragraphs.addElement(new DisplayItem("Winners: " + winnerCount + " (second round " + secondWinnerCount + ")\n"));
	}

	public void print()
	{
		for (int i = 0; i < steps.size(); i++) System.out.println(steps.elementAt(i).describe());
		System.out.println("Winners: " + winnerCount + " (second round " + secondWinnerCount + ")");
	}
}
