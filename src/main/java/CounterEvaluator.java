/** Works out a counter's values for a seat by running the counter's rules; the seat keeps them. */
public class CounterEvaluator
{
	public static void evaluate(BridgePlayer player, CounterValues values, CounterMacro counter)
	{
		BidHelper.evaluateHolding(player, values, counter);
		CounterValues found = player.holdingForCounter(counter);
		if (found != null && found != values) found.copyFrom(values);
	}
}
