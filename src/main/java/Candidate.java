/** One part of a pending insert that is looked for among existing tests. */
public class Candidate
{
	public Assessment value;
	public Assessment assessment;
	public boolean used = false;
	public boolean matched = false;


	public Candidate(Assessment value)
	{
		this.value = value;
		this.assessment = value;
	}
}
