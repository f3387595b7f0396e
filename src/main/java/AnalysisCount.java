import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * AnalysisCount is a count of the play the help pages name: "the number of
 * entries partner has in Spades", "the number of possible tricks I can take
 * in all suits if I lead", "the number of sure tricks I can take in Hearts
 * if I lead", worked out on the cards left in the hands.
 */
public class AnalysisCount extends AbstractTerm
{
	private static final Pattern ENTRIES = Pattern.compile("the number of entries (I|partner|left opponent|right opponent) (?:have|has) in (.+)");
	private static final Pattern TRICKS = Pattern.compile("the number of (possible|sure) tricks I can take in (.+) if I lead");
	private static final String[] SEATS = { "I", "left opponent", "partner", "right opponent" };

	private int seat;            // the seat counted, from the player: 0 me, 1 left opponent, 2 partner, 3 right opponent
	private int kind;            // 0 entries, 1 possible tricks, 2 sure tricks
	private AbstractTerm suit;   // null for all suits


	public AnalysisCount(String name, int seat, int kind, AbstractTerm suit)
	{
		super(name);
		this.seat = seat;
		this.kind = kind;
		this.suit = suit;
	}

	/** The count for the seat and suit, worked out on the cards left in the hands. */
	public void apply(GameState state)
	{
		BridgePlayer player = (BridgePlayer) state;
		int s = -1;
		if (suit != null)
		{
			suit.apply(state);
			s = BidTableSource.suitIndex(suit.getLabel() == null ? "" : suit.getLabel());
			if (s < 0)
			{
				value = "0";
				return;
			}
		}
		int counted = (player.getSeatIndex() + seat) % 4, total = 0;
		for (int i = 0; i < 4; i++)
			if (s < 0 || i == s)
				total += count(BridgeGameLauncher.gameTable, counted, i);
		value = String.valueOf(Math.min(total, BridgeGameLauncher.gameTable.getTricksLeft()));
	}

	/** In one suit: the seat's entries (its cards above every card of the opponents), or the tricks the seat and partner
	    can take on the lead, sure (their cards above every card of the opponents) or possible (as the seat's hand analysis
	    plays the suit out with the seat leading). */
	private int count(BidController table, int counted, int suit)
	{
		if (kind == 1)
		{
			int[] tricks = table.getSeat(counted).getBiddingPanel().hands[suit].findSeat(counted).tricksBySeat;
			return tricks[counted] + tricks[(counted + 2) % 4];
		}
		int opponentsHighest = -1, longer = 0;
		int[] length = new int[4];
		for (int p = 0; p < 4; p++)
			for (int r = 0; r < 13; r++)
				if (table.deal[p].getCardAt(suit, r) != null)
				{
					length[p]++;
					if ((p - counted) % 2 != 0)
						opponentsHighest = Math.max(opponentsHighest, r);
				}
		int top = 0;
		for (int p = 0; p < 4; p++)
			for (int r = 0; r < 13; r++)
				if (table.deal[p].getCardAt(suit, r) != null && (kind != 0 || p == counted))
				{
					if ((p - counted) % 2 == 0 && r > opponentsHighest)
						top++;
				}
		longer = Math.max(length[counted], length[(counted + 2) % 4]);
		if (kind == 0)
			return top;
		return Math.min(top, longer);
	}

	/** The right side of a test of the count: a number, or another count. */
	public AbstractTerm rejectOperand(ParseState ps)
	{
		return CommandFactory.parseValue(ps.text, ps.ruleset, false);
	}

	/** Worked out at each turn, never kept from an earlier one. */
	public String getValueFrom(GameState state)
	{
		apply(state);
		return value;
	}

	/** A count phrase, to the end of the phrase. */
	public static void checkRejected(ParseState state)
	{
		String rest = StringUtil2.restFrom(state.text, state.position + 1);
		Matcher entries = ENTRIES.matcher(rest), tricks = TRICKS.matcher(rest);
		boolean isEntries = entries.matches();
		Matcher m = isEntries ? entries : tricks;
		if (!isEntries && !tricks.matches())
			return;
		String suitText = m.group(2);
		AbstractTerm suit = suitText.equalsIgnoreCase("all suits") ? null : CommandFactory.parseValue(suitText, state.ruleset, true);
		if (suit instanceof IndexedText)
			return;
		int kind = isEntries ? 0 : m.group(1).equals("possible") ? 1 : 2;
		state.position = state.end;
		state.result = new AnalysisCount(rest, isEntries ? java.util.Arrays.asList(SEATS).indexOf(m.group(1)) : 0, kind, suit);
	}
}
