/**
 * ExecutionStep - one entry of a rule set's execution path: a rule that
 * set something, the seat it ran for, and where it ran (this deal or a
 * deal of a batch run).
 */
public class ExecutionStep
{
    public BridgePlayer player;
    public Rule rule;
    public boolean batchRun;
    public int dealNumber;
    public String fileName;
    public boolean indented;

    public ExecutionStep(BridgePlayer thePlayer,Rule theRule)
    {
        player = thePlayer;
        rule = theRule;
        batchRun = BridgeGameLauncher.batchMode;
        dealNumber = BridgeGameLauncher.gameTable == null ? 0 : BridgeGameLauncher.gameTable.getRound();
        fileName = BridgeGameLauncher.gameTable == null ? "" : BridgeGameLauncher.gameTable.getDealSource();
        indented = false;
    }
}
