/**
 * Run later on the event thread: has the help window show the help for a rule editor
 * state (RuleAction), when the help window is open.
 */
public class DelayedRedraw implements Runnable
{
    private RuleAction action;

    public DelayedRedraw(RuleAction action)
    {
        this.action = action;
    }

    @Override
    public void run()
    {
        if (BridgeGameLauncher.helpWindow != null)
            BridgeGameLauncher.helpWindow.showRequest(action);
    }
}
