/**
 * Represents one entry of OptionLabels, identified by its position in that array. checkRejected is
 * the parsing entry point: when the token at the current position matches a label, it consumes
 * that token and stores a new IndexedOption as the result. applyAt records the chosen suit; -1
 * clears the choice and sets the value to "undecided", while any other suit builds a Card from the
 * suit and option index, takes its suffix as the value and marks the term evaluated. getKind
 * returns that Card, or null before a suit is applied.
 */
public class IndexedOption extends AbstractTerm implements CallInfo {
	private int optionIndex;
	private int chosenIndex;
	private Card choice;
	
	public IndexedOption(String value, int index) {
		super(value);
		this.optionIndex = index;
		this.chosenIndex = -1;
		this.choice = null;
	}
	
	@Override
	public String getName2() {
		return name;
	}

	@Override
	public String getDescription() {
		return "";
	}
	
	@Override
	public void setCallText(String text) {}
	
	@Override
	public Card getKind() {
		return choice;
	}
	
	@Override
	public String getTitle() {
		return "";
	}
	
	@Override
	public BidValue2 getSuitValue() {
		return null;
	}
	
	@Override
	public String getDisplayName2() {
		return "";
	}
	
	@Override
	public int getIndex() {
		return optionIndex;
	}
	
	@Override
	public String getSuffix() {
		return OptionLabels[optionIndex];
	}
	
	@Override
	public int getLevel() {
		return 1;
	}
	
	@Override
	public void applyAt(GameState state, int suit, int level) {
		chosenIndex = suit;
		if (suit == -1) {
			choice = null;
			value = "undecided";
			return;
		}
		choice = new Card(suit, optionIndex);
		value = choice.getSuffix2();
		evaluated = true;
	}
	
	public static void checkRejected(ParseState state) {
		if (state.remaining() < 1) return;
		String[] tokens = state.tokens;
		int index = state.position;
		int index2 = StringUtil2.indexOfItem(tokens[index], OptionLabels);
		if (index2 > -1) {
			state.position++;
			state.result = new IndexedOption(OptionLabels[index2], index2);
		}
	}
}
