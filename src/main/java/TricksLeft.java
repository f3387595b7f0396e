/**
 * TricksLeft: rule term "tricks left" - the tricks still to be played.
 */
public class TricksLeft extends AbstractTerm
{
    public TricksLeft(String name)
    {
        super(name);
    }

    public void apply(GameState state)
    {
        // With no game table the term reads "13", a full deal's tricks; otherwise it reads the
        // table's count as a decimal string.
        value = (BridgeGameLauncher.gameTable == null) ? "13"
            : Integer.toString(BridgeGameLauncher.gameTable.getTricksLeft());
        evaluated = true;
    }

    /** Worked out at each turn, never kept from an earlier trick. */
    public String getValueFrom(GameState state)
    {
        apply(state);
        return value;
    }

    public static void checkRejected(ParseState state)
    {
        // When the text from position + 1 on, as restFrom returns it, equals the long phrase
        // (ignoring case), the term takes everything up to the end.
        if (StringUtil2.restFrom(state.text, state.position + 1).equalsIgnoreCase("the number of tricks left to play"))
        {
            state.position = state.end;
            state.result = new TricksLeft("the number of tricks left to play");
            return;
        }
        // At least two tokens must remain, so reading position + 1 stays in range.
        if (state.remaining() < 2) return;
        String second = state.tokens[state.position + 1];
        if ("tricks".equals(state.tokens[state.position]) && ("left".equals(second) || "remaining".equals(second)))
        {
            // Both tokens are consumed, and the name keeps "left" or "remaining" as it was
            // written.
            state.position += 2;
            state.result = new TricksLeft("tricks " + second);
        }
    }
}
