/** An assessment offered as a quiz answer: an assessment and whether it
    holds for the hand.
*/
public class Assessment3
{
	private Assessment2 assessment;
	private boolean value;


	public Assessment3(Assessment2 assessment, boolean value)
	{
		this.assessment = assessment;
		this.value = value;
	}

	public String getDescription() { return assessment.getName(value); }

	public String describe(boolean holds)
	{
		return assessment.getName(holds == value);
	}
}
