import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * CounterWithShortSuits is the value the tutorial sets a counter to: "just
 * high card count" (another counter's value), or "high card count + short
 * suits (0=3 1=2 2=1)" (that value, and the points given for each suit of no
 * card, one card or two cards).
 */
public class CounterWithShortSuits extends AbstractTerm
{
	private static final Pattern PHRASE = Pattern.compile("(just )?(.+?)( \\+ short suits \\(0=([0-9]+) 1=([0-9]+) 2=([0-9]+)\\))?");
	private AbstractTerm counter;
	private int[] shortPoints;   // the points for a suit of 0, 1 and 2 cards, or null


	public CounterWithShortSuits(String name, AbstractTerm counter, int[] shortPoints)
	{
		super(name);
		this.counter = counter;
		this.shortPoints = shortPoints;
	}

	/** The counter's value, and the short suits' points of the player's hand. */
	public void apply(GameState state)
	{
		int total = IntParser.parseOrDefault(counter.getValueFrom(state), 0);
		for (int s = 0; s < 4 && shortPoints != null; s++)
			if (SuitTerm.lengthOf(state, s) < 3)
				total += shortPoints[SuitTerm.lengthOf(state, s)];
		value = String.valueOf(total);
	}

	/** Worked out at each turn, never kept from an earlier one. */
	public String getValueFrom(GameState state)
	{
		apply(state);
		return value;
	}

	/** "just <counter>" or "<counter> + short suits (0=3 1=2 2=1)", to the end of the phrase. */
	public static void checkRejected(ParseState state)
	{
		String rest = StringUtil2.restFrom(state.text, state.position + 1);
		Matcher m = PHRASE.matcher(rest);
		if (!m.matches() || (m.group(1) == null) == (m.group(3) == null))
			return;
		AbstractTerm counter = CommandFactory.createCounterTerm(m.group(2), state.ruleset);
		if (!(counter instanceof Declaration))
			return;
		int[] shortPoints = m.group(3) == null ? null
			: new int[] { Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)), Integer.parseInt(m.group(6)) };
		state.position = state.end;
		state.result = new CounterWithShortSuits(rest, counter, shortPoints);
	}
}
