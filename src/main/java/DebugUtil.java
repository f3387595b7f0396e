/**
 *  DebugUtil gives the indent of the debug messages: two spaces for each
 *  level of BridgeGameLauncher.messageCount.
 */
public class DebugUtil
{
    public static String indent()
    {
        return StringUtil2.indent();
    }
}
