import java.util.Hashtable;

/** Fills a counter's values for a seat, and keeps a seat's counter values
    worked out for the present deal until it is reset.
*/
public class CounterCache
{
	private Hashtable<CounterMacro, CounterValues> cache = new Hashtable<CounterMacro, CounterValues>();

	public static void populate(BridgePlayer player, CounterValues values, CounterMacro counter)
	{
		CounterEvaluator.evaluate(player, values, counter);
	}

	/** The values of a counter, worked out once. */
	public CounterValues get(BridgePlayer player, CounterMacro counter)
	{
		CounterValues values = cache.get(counter);
		if (values == null)
		{
			values = new CounterValues(counter);
			populate(player, values, counter);
			cache.put(counter, values);
		}
		return values;
	}

	public void reset() { cache.clear(); }
}
