/** Works out the values of a counter used by a phrase (the suit extremes). */
public class MacroEvaluator
{
	public static void evaluate(BridgePlayer player, CounterValues values, CounterMacro counter)
	{
		CounterEvaluator.evaluate(player, values, counter);
	}
}
