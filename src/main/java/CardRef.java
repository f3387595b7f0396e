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

    public boolean isPlayerOwned()
    {
        return true;
    }

    public String getPrefix(GameState state)
    {
        // choose refreshes both names for this state, so getSuitName called after this reads the
        // same choice.
        choose(state);
        return rankName;
    }

    /**
     * Returns the suit from the last choose or apply, without choosing again.
     */
    public String getSuitName(GameState state)
    {
        return suitName;
    }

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
        // " of " must follow at least one character. "ace of spades" splits at 3 into "ace" and
        // "spades".
        int of = text.toLowerCase().indexOf(" of ");
        if (of > 0)
        {
            rankName = text.substring(0, of).trim();
            suitName = text.substring(of + 4).trim();
            return;
        }
        // Text Card.parse cannot read leaves the previous names unchanged; holder is updated
        // anyway.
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
        // The rest of the phrase is rejoined with single spaces and must match a choice as a
        // whole.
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
        if (state.result == null)
            checkPhrase(state, rest);
    }
    private String suitVariable;

    // the cards the help pages name by phrase: a rank of a suit, a card held, a card of a trick
    private static final java.util.regex.Pattern[] PHRASES = {
        java.util.regex.Pattern.compile("the (ace|king|queen|jack|ten|nine|eight|seven|six|five|four|three|two|10|[2-9]) of (.+)"),
        java.util.regex.Pattern.compile("(?:my|your) (highest|lowest|second highest|third highest|fourth highest|second lowest|third lowest|fourth lowest) card held in (.+)"),
        java.util.regex.Pattern.compile("my best card"),
        java.util.regex.Pattern.compile("((?:the )?card led|the winning card|my card|partner's card|left opponent's card|right opponent's card) on the (current|1st|2nd|3rd|[0-9]+th) trick"),
        java.util.regex.Pattern.compile("my lowest card to beat current winner in (.+)"),
        java.util.regex.Pattern.compile("my lowest sure winner in (.+)"),
        java.util.regex.Pattern.compile("my type 3 finesse in (.+)"),
        java.util.regex.Pattern.compile("my lowest card to push left opponent in (.+)"),
        java.util.regex.Pattern.compile("my lowest card to force left opponent in (.+)") };
    private static final String[] RANKS = { "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "jack", "queen", "king", "ace" };
    private int rank = -1;              // the rank named ("the Ace of"), or the place from the top (1 highest, -1 lowest)
    private AbstractTerm suitTerm;      // the suit named, as a suit term
    private CardRef suitOfCard;         // "the suit of <card>": the suit of another card
    private String trickPlayer;         // the seat of a card of a trick, or "the card led", "the winning card"
    private int trickNumber;            // 0 for the current trick
    private String suitText;            // the suit as the phrase names it ("Spades", "longest suit")

    /** A card the help pages name by phrase, to the end of the phrase. */
    static void checkPhrase(ParseState state, String rest)
    {
        String lower = rest.toLowerCase();
        for (int i = 0; i < PHRASES.length; i++)
        {
            java.util.regex.Matcher m = PHRASES[i].matcher(lower);
            if (!m.matches())
                continue;
            CardRef ref = new CardRef(rest);
            // Phrase i becomes choice 3 + i, so these run 3 to 11: 3 a named rank, 4 a place in
            // the holding, 5 my best card, 6 a trick card, and 7 to 11 the later phrases in order.
            // Choices 0 and 1 are CHOICES and 2 is "best card".
            ref.choice = 3 + i;
            if (i == 0)
                ref.rank = Character.isDigit(m.group(1).charAt(0)) ? Integer.parseInt(m.group(1)) - 2 : java.util.Arrays.asList(RANKS).indexOf(m.group(1));
            if (i == 1)
                ref.rank = (m.group(1).endsWith("highest") ? 1 : -1) * (1 + java.util.Arrays.asList("", "second ", "third ", "fourth ").indexOf(m.group(1).replaceAll("(highest|lowest)$", "")));
            if (i == 3)
            {
                ref.trickPlayer = m.group(1);
                // Letters are stripped from the ordinal, so "2nd" gives 2 and "14th" gives 14. 0
                // stands for the current trick.
                ref.trickNumber = m.group(2).equals("current") ? 0 : Integer.parseInt(m.group(2).replaceAll("[a-z]", ""));
            }
            // The suit starts at the last group, in the original case of rest. The trick phrase
            // names no suit and "my best card" has no group. A suit that fails to read ends the
            // search with no result, even where a later pattern could match.
            if (m.groupCount() > 0 && i != 3 && !ref.readSuit(rest.substring(m.start(m.groupCount())), state.ruleset))
                return;
            state.position = state.end;
            state.result = ref;
            return;
        }
    }

    /** The suit of the phrase: "the suit of <card>", or a suit term. */
    private boolean readSuit(String text, RuleSet2 ruleset)
    {
        suitText = text;
        if (text.toLowerCase().startsWith("the suit of "))
        {
            // "the suit of " is 12 characters. The rest must itself be a card phrase, which may
            // name "the suit of" another card.
            ParseState card = new ParseState(text.substring(12), ruleset);
            checkRejected(card);
            // The cast holds because checkRejected only sets CardRef results.
            suitOfCard = (CardRef) card.result;
            return suitOfCard != null;
        }
        suitTerm = CommandFactory.parseValue(text, ruleset, true);
        // Read with suits before values. An error term means no suit was read.
        return !(suitTerm instanceof IndexedText);
    }

    /** The suit index of the phrase's suit for the player, or -1. */
    private int suitFor(GameState state)
    {
        if (suitOfCard != null)
        {
            // The other card is chosen first, for the same player.
            suitOfCard.choose(state);
            return BidTableSource.suitIndex(suitOfCard.suitName);
        }
        // "suit led" comes from the table, not the term, and is below 0 before a lead.
        if (suitTerm instanceof SuitTerm && ((SuitTerm) suitTerm).suitName.equalsIgnoreCase("suit led"))
            return BridgeGameLauncher.gameTable.getLedSuit();
        suitTerm.apply(state);
        return BidTableSource.suitIndex(suitTerm.getLabel() == null ? "" : suitTerm.getLabel());
    }

    /** The card of a phrase for the player, or null. */
    private Card phraseCard(GameState state, BidController table, int seat)
    {
        // Choices 5 and 6 need no suit. For the others a suit below 0 leaves held empty, so no
        // card is found.
        int suit = choice == 5 || choice == 6 ? -1 : suitFor(state);
        if (choice == 3)
            return suit < 0 ? null : new Card(suit, rank);
        if (choice == 5)
            return Card.parse(state.formatName("best card"));
        if (choice == 6)
            return trickCard(state, table);
        // The winner is read only for choice 7, and only while a trick is in progress. With none,
        // every held card qualifies.
        Card winner = choice == 7 && table.getCurrentTrick() != null && !table.getCurrentTrick().isComplete() ? table.getCurrentTrick().getWinningCard() : null;
        java.util.Vector<Card> held = new java.util.Vector<Card>();
        // Ranks run 12 down to 0, so held is highest first; the helpers below rely on that order.
        // For choice 7 only cards beating the winner are kept.
        for (int r = 12; r >= 0 && suit > -1; r--)
            if (table.deal[seat].getCardAt(suit, r) != null && (choice != 7 || winner == null || Assessment.beats(table.deal[seat].getCardAt(suit, r).getLabel(), winner.getLabel())))
                held.addElement(table.deal[seat].getCardAt(suit, r));
        if (choice == 8)
            return sureWinner(table, seat, suit, held);
        if (choice > 8)
            return choice == 9 ? typeThreeFinesse(table, seat, suit, held) : pushLeftOpponent(table, seat, suit, held, choice == 11);
        if (choice == 7)
            return held.size() == 0 ? null : held.lastElement();
        // Only a place in the holding reaches here. held runs highest first, so rank 2 takes index
        // 1, and rank -2 with five cards takes index 5 - 2 = 3, the second lowest.
        int place = rank > 0 ? rank - 1 : held.size() + rank;
        return place < 0 || place >= held.size() ? null : held.elementAt(place);
    }

    /** The lowest card held to take the current trick (PlayHelpText): it beats the current winner, and no card an
        opponent still to play may play (the suit led if it holds one, else any) beats it. */
    private static Card sureWinner(BidController table, int seat, int suit, java.util.Vector<Card> held)
    {
        Card winner = null;
        Trick trick = table.getCurrentTrick() == null || table.getCurrentTrick().isComplete() ? null : table.getCurrentTrick();
        Card current = trick == null ? null : trick.getWinningCard();
        // With no winner yet the seat is on lead, and the phrase's suit is the one opponents must
        // follow. Otherwise it is the suit already led.
        int led = current == null ? suit : table.getLedSuit();
        for (int i = 0; i < held.size(); i++)
        {
            boolean sure = current == null || Assessment.beats(held.elementAt(i).getLabel(), current.getLabel());
            // Opponents are the seats whose parity differs from seat. c runs 0 to 51 as suit c /
            // 13 and rank c % 13. A threat is a card of the led suit, or any card once that
            // opponent holds none of it.
            for (int other = 0; other < 4; other++)
                for (int c = 0; c < 52; c++)
                    if (other % 2 != seat % 2 && (trick == null || !trick.hasPlayed(other)) && (c / 13 == led || ranks(table, other, led).size() == 0)
                        && table.deal[other].getCardAt(c / 13, c % 13) != null
                        && Assessment.beats(table.deal[other].getCardAt(c / 13, c % 13).getLabel(), held.elementAt(i).getLabel()))
                        sure = false;
            if (sure)
                winner = held.elementAt(i);
        }
        return winner;
    }

    /** The ranks of a seat's cards left in a suit, highest first. */
    private static java.util.Vector<Integer> ranks(BidController table, int seat, int suit)
    {
        java.util.Vector<Integer> ranks = new java.util.Vector<Integer>();
        for (int r = 12; r >= 0; r--)
            if (table.deal[seat % 4].getCardAt(suit, r) != null)
                ranks.addElement(r);
        return ranks;
    }

    /** A type 3 finesse (FinesseHelp): partner's highest card beats left opponent's highest; my highest card
        below left opponent's highest that beats left opponent's second highest and right opponent's highest. */
    private static Card typeThreeFinesse(BidController table, int seat, int suit, java.util.Vector<Card> held)
    {
        java.util.Vector<Integer> left = ranks(table, seat + 1, suit), partner = ranks(table, seat + 2, suit), right = ranks(table, seat + 3, suit);
        // Needs left opponent and partner to hold the suit, with partner's top at least left
        // opponent's top.
        if (left.size() == 0 || partner.size() == 0 || partner.elementAt(0) < left.elementAt(0))
            return null;
        for (int i = 0; i < held.size(); i++)
        {
            int r = held.elementAt(i).getRank();
            if (r < left.elementAt(0) && (left.size() < 2 || r > left.elementAt(1)) && (right.size() == 0 || r > right.elementAt(0)))
                return held.elementAt(i);
        }
        return null;
    }

    /** The lowest card that left opponent's lowest card of the suit does not beat (PlayHelpText): it beats the
        current winner when the trick is led; on the lead, to force, it beats right opponent's highest too. */
    private static Card pushLeftOpponent(BidController table, int seat, int suit, java.util.Vector<Card> held, boolean force)
    {
        java.util.Vector<Integer> left = ranks(table, seat + 1, suit), right = ranks(table, seat + 3, suit);
        Trick trick = table.getCurrentTrick();
        Card winner = trick == null || trick.isComplete() ? null : trick.getWinningCard();
        // Scanned from the bottom of held, so the lowest card that fits is returned. Left opponent
        // must hold the suit.
        for (int i = held.size() - 1; i >= 0; i--)
        {
            int r = held.elementAt(i).getRank();
            if (left.size() > 0 && r > left.lastElement() && (winner == null || Assessment.beats(held.elementAt(i).getLabel(), winner.getLabel()))
                && (!force || winner != null || right.size() == 0 || r > right.elementAt(0)))
                return held.elementAt(i);
        }
        return null;
    }

    /** A card played to a trick: led, winning, or played by a seat. */
    private Card trickCard(GameState state, BidController table)
    {
        // Trick 0 means the last trick in the list. No tricks at all, or a number past those
        // played, gives null.
        int n = trickNumber == 0 ? table.getTricks().size() : trickNumber;
        if (n < 1 || n > table.getTricks().size())
            return null;
        Trick trick = table.getTricks().elementAt(n - 1);
        // endsWith accepts both "card led" and "the card led".
        if (trickPlayer.endsWith("card led"))
            return trick.getLeadCard();
        if (trickPlayer.equals("the winning card"))
            return trick.getWinningCard();
        // The seat phrases are relative to the player asking, so state must be a BridgePlayer
        // here. The list order below must match seats.
        BridgePlayer me = (BridgePlayer) state;
        BridgePlayer[] seats = { me, me.getPartner(), me.getLeftOpponent(), me.getRightOpponent() };
        return trick.getCardOf(seats[java.util.Arrays.asList("my card", "partner's card", "left opponent's card", "right opponent's card").indexOf(trickPlayer)]);
    }

    /** The values a test of the card takes (BidMenus' value menu; the first is a new test's, ConditionEditor), as the
        help's tests write them: "undecided", or a card of the test's suit ("the Ace of best suit", "the ten of Diamonds");
        a card naming no suit, as a trick's card, is compared with the suit led ("the Ace of suit led"). */
    public String[] listChoices(RuleSet2 ruleset, Assessment spec, GameState ev)
    {
        // Uses the suit the phrase named, else the "best card" suit variable, else the suit led.
        return values(suitText != null ? suitText : suitVariable != null ? suitVariable : "suit led");
    }

    /** "undecided" and the cards of a suit, the highest first. */
    static String[] values(String suit)
    {
        String[] values = new String[RANKS.length + 1];
        values[0] = "undecided";
        for (int i = 1; i < values.length; i++)
        {
            String rank = RANKS[RANKS.length - i];  // a face card is written with a capital, as the help writes it
            // values[0] is "undecided", then Ace down to two, with Ace to Jack capitalised.
            // values("Spades") gives "the Ace of Spades" at 1 and "the ten of Spades" at 5.
            values[i] = "the " + (i <= 4 ? Character.toUpperCase(rank.charAt(0)) + rank.substring(1) : rank) + " of " + suit;
        }
        return values;
    }

    // the cards a play names by a holding in a suit, as the help writes them, before the suit
    private static final String[] HELD = { "my highest card held in ", "my lowest card held in ", "my fourth highest card held in ",
        "my lowest card to beat current winner in ", "my lowest sure winner in ", "my type 3 finesse in ",
        "my lowest card to push left opponent in ", "my lowest card to force left opponent in " };

    /** The cards a play takes (its card's menu in the rule editor, PlayCard.resolveSources): the cards chosen by phrase,
        the cards held in the suit the card names (else the suit led) and of that suit ("the Ace of best suit"), and the
        Ace and best card of each other suit and suit variable, whose menu then gives that suit's. */
    public String[] plays(RuleSet2 ruleset)
    {
        // Unlike listChoices, a "best card" suit variable is not used here; without a named suit
        // the suit led is used.
        String suit = suitText != null ? suitText : "suit led";
        java.util.Vector<String> plays = new java.util.Vector<String>(java.util.Arrays.asList(CHOICES));
        plays.addElement("my best card");
        for (int i = 0; i < HELD.length; i++)
            plays.addElement(HELD[i] + suit);
        // subList(1, 14) drops "undecided" and keeps the thirteen cards.
        plays.addAll(java.util.Arrays.asList(values(suit)).subList(1, RANKS.length + 1));
        for (int i = 0; i < ruleset.suitVariables.size(); i++)
        {
            // The first SuitNames.length suit variables are listed under Describable3's suit
            // names. Only those past them add a "best card <variable>" play, the form
            // checkRejected reads as choice 2.
            String other = i < Describable3.SuitNames.length ? Describable3.SuitNames[i] : ruleset.suitVariables.elementAt(i);
            if (!other.equalsIgnoreCase(suit))
                plays.addElement("the Ace of " + other);
            if (i >= Describable3.SuitNames.length)
                plays.addElement("best card " + other);
        }
        return plays.toArray(new String[0]);
    }

    /** A card chosen from that menu: the line takes the phrase, which the play reads as its card (PlayCard.applyRule). */
    public boolean applyRule(RuleSet2 ruleset, EditorFrame clause, DisplayItem tree)
    {
        tree.text = tree.selection;
        return false;
    }

    /** The right side of a test of the card: another card phrase, or "undecided". */
    public AbstractTerm rejectOperand(ParseState ps)
    {
        // Read as parseValue reads it: "undecided" directly, otherwise with suits before values.
        return CommandFactory.parseValue(ps.text, ps.ruleset, true);
    }

    /** The card chosen, as its label ("AS"), or "undecided". */
    public void apply(GameState state)
    {
        choose(state);
        // An empty rank (nothing applied) and "undecided" both give "undecided". Otherwise the
        // value is the label of the card rebuilt from the names.
        Card c = rankName.equals("undecided") || rankName.length() == 0 ? null : new Card(BidTableSource.suitIndex(suitName), BidTableSource.rankIndex(rankName));
        value = c == null ? "undecided" : c.getLabel();
    }

    public String getValueFrom(GameState state)
    {
        apply(state);
        return value;
    }

    // a chosen card is looked up for the seat on turn; "undecided" when there is none
    private void choose(GameState state)
    {
        // choice -1 is a card set by applyCard or applyWithText, kept as set.
        if (choice < 0)
            return;
        // A chosen card starts undecided each time, so a failed lookup never leaves the previous
        // turn's card.
        rankName = suitName = "undecided";
        if (choice == 2)
        {
            // Needs no seat or deal: both names come from the player's variables.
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
        // A player without a seat, or no deal yet, leaves the card undecided.
        if (seat < 0 || table.deal == null)
            return;
        if (choice > 2)
        {
            Card c = phraseCard(state, table, seat);
            if (c != null)
            {
                rankName = c.getPrefix();
                suitName = c.getSuitName();
            }
            return;
        }
        int led = table.getLedSuit();
        // "in the suit led" stays undecided before any card is led.
        if (choice == 1 && led < 0)
            return;
        // Ranks are scanned lowest first across all four suits and only the first card found is
        // kept. The lowest rank wins, and a tie goes to the lower suit index.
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
