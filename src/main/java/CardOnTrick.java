/**
 * CardOnTrick: rule term for a card of the trick in progress - "card led"
 * or "winning card".  Its value is the card, its category the card's suit.
 */
public class CardOnTrick extends AbstractTerm
{
    /**
     * When true, the term reads the trick's winning card; when false, the card led.
     */
    private boolean winning;
    private Card card;

    public CardOnTrick(String name, boolean winning)
    {
        super(name);
        this.winning = winning;
        card = null;
    }

    public void apply(GameState state)
    {
        // With no game table or no trick in progress, the card stays null and the value is "".
        Trick trick = (BridgeGameLauncher.gameTable == null) ? null : BridgeGameLauncher.gameTable.getCurrentTrick();
        card = null;
        if (trick != null)
            card = winning ? trick.getWinningCard() : trick.getLeadCard();
        // The value is the short label, such as "10S", and it is cleared on every apply.
        value = (card == null) ? "" : card.getLabel();
        evaluated = true;
    }

    public Card getCard()
    {
        return card;
    }

    public String getCategory()
    {
        // The category is the suit word, such as "Spades", or "" when there is no card.
        return (card == null) ? "" : card.getSuitName();
    }

    public String getValueFrom(GameState state)
    {
        // It is applied again on each call, so the result follows the trick as it is at the time
        // of the call.
        apply(state);
        return value;
    }

    public static void checkRejected(ParseState state)
    {
        // Only the exact pairs "card led" and "winning card" match. Anything else, or fewer than
        // two tokens, leaves the state untouched.
        if (state.remaining() < 2) return;
        String a = state.tokens[state.position];
        String b = state.tokens[state.position + 1];
        if (a == "card" && b == "led")
        {
            state.position += 2;
            state.result = new CardOnTrick("card led", false);
        }
        else if (a == "winning" && b == "card")
        {
            state.position += 2;
            state.result = new CardOnTrick("winning card", true);
        }
    }
}
