/**
 *  MethodLookup finds the value of an "opener's <value>" reference for a
 *  seat: option is the value the game holds for it, optionText the text of
 *  the reference.
 */
public class MethodLookup
{
    public static String option = "";
    public static String optionText = "";

    public static void lookup(GameState state, String methodName)
    {
        optionText = "opener's " + methodName;
        String value = state.lookupValue(optionText);
        option = (value == null) ? "" : value;
    }
}
