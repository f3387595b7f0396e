/**
 * ContractBid: rule term "contract" (or "the contract") - the final bid of
 * the auction; its value is the contract level.
 */
public class ContractBid extends AbstractTerm
{
    public ContractBid(String name)
    {
        super(name);
    }

    /**
     * The value is the contract's level as text, so a final bid of 4S gives "4"; with no table or
     * no contract it is "0", so numeric comparisons still see a number.
     */
    public void apply(GameState state)
    {
        Bid2 bid = (BridgeGameLauncher.gameTable == null) ? null : BridgeGameLauncher.gameTable.getContract();
        value = (bid == null) ? "0" : Integer.toString(bid.getLevel());
        evaluated = true;
    }

    public Bid2 getContract()
    {
        return (BridgeGameLauncher.gameTable == null) ? null : BridgeGameLauncher.gameTable.getContract();
    }

    public static void checkRejected(ParseState state)
    {
        if (state.remaining() < 1) return;
        int p = state.position;
        // The optional "the" is skipped only when another token follows it, so the index read next
        // stays inside the token array.
        if (state.tokens[p] == "the" && state.remaining() > 1) p++;
        if (state.tokens[p] == "contract")
        {
            // The term's name keeps whether "the" was given; the position moves past one or two
            // tokens, and on no match the state is left unchanged.
            String text = (p > state.position) ? "the contract" : "contract";
            state.position = p + 1;
            state.result = new ContractBid(text);
        }
    }
}
