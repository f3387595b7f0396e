/** A counter action that limits the counter ("Limit: ..."). */
public class GameScope extends Rule
{
	private DelegatingAction limit;


	public GameScope(DelegatingAction limit)
	{
		this.limit = limit;
	}

	/**
	 * getLimit hands back the term wrapped by the action, while getText, describe and toXml use
	 * only the action's display text.
	 */
	public AbstractTerm getLimit() { return limit.getDelegate(); }
	public String getText() { return limit.getDisplayText(); }

	public String describe()
	{
		return "Limit: " + limit.getDisplayText();
	}

	public String toXml(String indent)
	{
		return indent + "<limit>" + StringEscapes.unescape(limit.getDisplayText()) + "</limit>";
	}
}
