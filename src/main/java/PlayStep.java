/**
 * PlayStep - an execution-path entry made while a seat was playing: the
 * contract, the trick number and the seat's position in the trick (1 to 4).
 */
public class PlayStep extends ExecutionStep
{
    public String contract;
    public int trickNumber;
    public int position;

    public PlayStep(BridgePlayer thePlayer,Rule theRule)
    {
        super(thePlayer,theRule);
        BidController table = BridgeGameLauncher.gameTable;
        contract = table.getContractText();
        trickNumber = table.trickNumber();
        Trick trick = table.getCurrentTrick();
        position = (trick == null) ? 1 : trick.getCardCount() + 1;
    }
}
