/**
 * Contract: rule term for the contract - level, strain, doubling and
 * declarer of the final bid of the auction.
 */
public class Contract extends AbstractTerm
{
    public Contract(String name)
    {
        super(name);
    }

    // "4S by North", "4SX by North", or "passed out"
    public void apply(GameState state)
    {
        Bid2 bid = (BridgeGameLauncher.gameTable == null) ? null : BridgeGameLauncher.gameTable.getContract();
        if (bid == null) value = "passed out";
        else
        {
            String by = (BridgeGameLauncher.gameTable.getDeclarer() == null) ? ""
                : " by " + BridgeGameLauncher.gameTable.getDeclarer().getName();
            value = BridgeGameLauncher.gameTable.getContractText() + by;
        }
        evaluated = true;
    }
}
