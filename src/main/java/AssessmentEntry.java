/** A test in a quiz node: the assessment rule it tests, by key, with its arguments. */
public class AssessmentEntry extends Rule
{
	public AssessmentRule rule;
	private String args;


	public AssessmentEntry(AssessmentRule rule, String args)
	{
		this.rule = rule;
		this.args = args;
	}

	public String getIndex() { return rule.getCallText(); }

	public String getArgs()
	{
		return args;
	}

	public boolean isAssessment()
	{
		return true;
	}

	public String describe() { return rule.getCallText(); }
}
