/** A counter action that limits the counter ("Limit: ..."). */
public class GameScope extends Rule
{
	private DelegatingAction limit;


	public GameScope(DelegatingAction limit)
	{
		this.limit = limit;
	}

	public AbstractTerm getLimit() { return limit.getDelegate(); }
	public String getText() { return limit.getCallText(); }

	public String describe()
	{
		return "Limit: " + limit.getCallText();
	}

	public String toXml(String indent)
	{
		return indent + "<limit>" + StringEscapes.unescape(limit.getCallText()) + "</limit>";
	}
}
