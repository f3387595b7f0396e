/**
 * CardRef: rule term naming a card by its rank and suit attributes
 * ("the card", "top card"), set when a rule chooses a card.
 */
public class CardRef extends BidItem2 implements CardSpec
{
    private String rankName;
    private String suitName;
    private BridgePlayer holder;

    public CardRef(String name)
    {
        super(name);
        rankName = "";
        suitName = "";
        holder = null;
    }

    public boolean isPlayerOwned() { return true; }

    public String getPrefix(GameState state) { choose(state); return rankName; }
    public String getSuitName(GameState state) { return suitName; }

    // set to a card held by owner
    public void applyCard(BridgePlayer player, Card card, BridgePlayer owner)
    {
        holder = owner;
        if (card == null)
        {
            rankName = "";
            suitName = "";
            return;
        }
        rankName = card.getPrefix();
        suitName = card.getSuitName();
    }

    // set from text such as "ace of spades", "AS" or "10S"
    public void applyWithText(BridgePlayer player, String text)
    {
        holder = player;
        text = text.trim();
        int of = text.toLowerCase().indexOf(" of ");
        if (of > 0)
        {
            rankName = text.substring(0, of).trim();
            suitName = text.substring(of + 4).trim();
            return;
        }
        Card c = Card.parse(text);
        if (c != null)
        {
            rankName = c.getPrefix();
            suitName = c.getSuitName();
        }
    }

    // the cards the rules choose by phrase: the lowest card held, or the lowest held in the suit led
    public static final String[] CHOICES = { "my lowest card", "my lowest card in the suit led" };
    private int choice = -1;

    public static void checkRejected(ParseState state)
    {
        String rest = "";
        for (int i = state.position; i < state.end; i++)
            rest = rest + (rest.length() == 0 ? "" : " ") + state.tokens[i];
        for (int i = 0; i < CHOICES.length; i++)
            if (rest.equalsIgnoreCase(CHOICES[i]))
            {
                CardRef ref = new CardRef(CHOICES[i]);
                ref.choice = i;
                state.position = state.end;
                state.result = ref;
            }
        // "best card best suit": the rank of the card variable "best card", in the suit the rest names
        if (rest.toLowerCase().startsWith("best card ") && state.result == null)
        {
            CardRef ref = new CardRef(rest);
            ref.choice = 2;
            ref.suitVariable = rest.substring(10).trim();
            state.position = state.end;
            state.result = ref;
        }
    }
    private String suitVariable;

    // a chosen card is looked up for the seat on turn; "undecided" when there is none
    private void choose(GameState state)
    {
        if (choice < 0)
            return;
        rankName = suitName = "undecided";
        if (choice == 2)
        {
            String card = state.formatName("best card"), suit = state.formatName(suitVariable);
            Card c = card == null ? null : Card.parse(card);
            if (c != null && suit != null)
            {
                rankName = c.getPrefix();
                suitName = suit;
            }
            return;
        }
        BidController table = BridgeGameLauncher.gameTable;
        int seat = table.seatIndexOf(state);
        if (seat < 0 || table.deal == null)
            return;
        int led = table.getLedSuit();
        if (choice == 1 && led < 0)
            return;
        for (int r = 0; r < 13; r++)
            for (int s = 0; s < 4; s++)
            {
                Card c = table.deal[seat].getCardAt(s, r);
                if (c != null && (choice == 0 || s == led) && rankName == "undecided")
                {
                    rankName = c.getPrefix();
                    suitName = c.getSuitName();
                }
            }
    }
}
