/*
 * Wraps a player suit-level bid term as a "steps in <call>" condition for the rule editor. The
 * static checkRejected recognises the tokens "steps in" followed by a call and builds the wrapper.
 * apply evaluates the inner term and stores the contract's numeric value as this term's value, and
 * describeBid turns a comparison and a number into an English phrase. The displayed name is
 * rebuilt from the inner call text when selection changes or an edit is accepted. Help, explain
 * and next-player requests are passed to the inner term.
 */
import java.util.Vector;

public class StepsInCondition extends AbstractTerm implements Describable3, ActivationHandler {
	private PlayerSuitLevelBid inner;
	private BidValue3 bid;

	public StepsInCondition(String name, PlayerSuitLevelBid inner) {
		super(name);
		this.inner = inner;
		bid = null;
	}

	public void updateDescription() {
		// name depends on the inner call text, so it must be rebuilt whenever inner changes or is
		// reselected.
		name = "steps in " + inner.getCallText();
	}

	@Override
	public void setSelected(boolean flag) {
		inner.setSelected(flag);
		updateDescription();
	}

	@Override
	public String describeBid(BridgePlayer bridge, String comparison, String number, Assessment tests) {
		// A number that fails to parse (giving -1) or lies past the step-name table falls back to
		// 1, which also selects the singular wording.
		int numericValue = IntParser.parse(number);
		if (numericValue == -1 || numericValue >= stepNames.length)
			numericValue = 1;
		String steps = stepNames[numericValue];
		String shortText;
		if (numericValue == 1) {
			// The comparison's index, 0 to 5, picks the phrase, and any other index falls back to
			// the term's own name. For example, number "2" with index 5 gives "there are " +
			// stepNames[2] + " or more steps in " followed by the name shortened by abbreviate.
			switch (StringUtil2.indexOf(comparison, comparisonWords, suitNames)) {
			case 0:
				shortText = "is " + steps + " step";
				break;
			case 1:
				shortText = "is not equal to " + steps + " step";
				break;
			case 2:
				shortText = "is less than " + steps + " step";
				break;
			case 3:
				shortText = "is " + steps + " or less steps";
				break;
			case 4:
				shortText = "is more than " + steps + " step";
				break;
			case 5:
				shortText = "is " + steps + " or more steps";
				break;
			default:
				shortText = name;
			}
		} else {
			switch (StringUtil2.indexOf(comparison, comparisonWords, suitNames)) {
			case 0:
				shortText = "are " + steps + " steps";
				break;
			case 1:
				shortText = "are not equal to " + steps + " steps";
				break;
			case 2:
				shortText = "are less than " + steps + " steps";
				break;
			case 3:
				shortText = "are " + steps + " or less steps";
				break;
			case 4:
				shortText = "are more than " + steps + " steps";
				break;
			case 5:
				shortText = "are " + steps + " or more steps";
				break;
			default:
				shortText = name;
			}
		}
		return "there " + shortText + " in " + StringUtil2.abbreviate(name, 3);
	}

	@Override
	public String describeValue(BridgePlayer bridge, Assessment tests) {
		// Describes the evaluated value as an equality comparison.
		return describeBid(bridge, "=", getValueFrom(bridge), tests);
	}

	@Override
	public String[] listOptions(RuleSet2 frame, DisplayItem item) {
		String menuChoices[];
		// A term already bound to the item supplies its own menu; otherwise items of kind 10 get
		// the numbers 1 to 15.
		AbstractTerm term = item.getTermFor(this);
		if (term != null)
			menuChoices = term.listOptions(frame, item);
		else {
			switch (item.kind) {
			case 10:
				menuChoices = createNumberOptions();
				break;
			default:
				menuChoices = defaultOptions;
			}
		}
		return menuChoices;
	}

	private String[] createNumberOptions() {
		Vector<String> output = new Vector<String>();
		int i;
		for (i = 1; i <= 15; ++i)
			output.addElement(Integer.toString(i));
		return output.toArray(new String[0]);
	}

	@Override
	public String[] listChoices(RuleSet2 frame, Assessment tests, GameState auction) {
		return noOptions;
	}

	@Override
	public String[] getSuitNames() {
		return suitNames;

	}

	public PlayerSuitLevelBid getInner() {
		return inner;
	}

	public String getText() {
		// bid is set only by apply, so this needs apply to have run and found a contract.
		return bid.getText();
	}

	@Override
	public void apply(GameState auction) {
		inner.apply(auction);
		// With no contract the value is "0"; otherwise it is the contract's numeric value, and
		// evaluated is set in both cases.
		bid = inner.getContract();
		if (bid == null)
			value = "0";
		else
			value = Integer.toString(bid.getValue());
		evaluated = true;
	}

	@Override
	public int getLevel3() {
		return 1;
	}

	@Override
	public String getHelpText() {
		return inner.getHelpText();
	}

	@Override
	public String explain(BridgePlayer bridge) {
		return inner.explain(bridge);
	}

	@Override
	public BridgePlayer getNext() {
		return inner.getNext();
	}

	@Override
	public boolean isDouble() {
		return true;
	}

	@Override
	public boolean checkSupport(RuleSet2 ruleSet, EditorFrame frame, DisplayItem item) {
		boolean accepted;
		AbstractTerm term = item.getTermFor(this);
		// A term bound to the item decides first, and if it refuses, the item's text is tried as a
		// replacement inner call; unbound items of kind 10 are attached as a new term instead.
		if (term != null) {
			// if term represents text translated from inner
			// see if possible to attach to a different type of term
			accepted = term.checkSupport(ruleSet, frame, item);
			if (!accepted)
				accepted = resolveInner(ruleSet, item);
		} else {
			switch (item.kind) {
			case 10 :
				accepted = attachTo(ruleSet, item);
				break;
			default:
				accepted = false;
			}
		}
		// name is refreshed only after a successful change, so it follows the new inner call.
		if (accepted)
			updateDescription();
		return accepted;
	}

	// inner is the call to convert to a steps in call
	private boolean resolveInner(RuleSet2 ruleSet, DisplayItem item) {
		String text = Substitutor.substitute(item.text);
		if (text == "")
			text = item.text;
		// An IndexedText result means the text did not parse as a call, so inner keeps its old
		// value; the local variable shadows the field until the assignment below.
		AbstractTerm inner = CommandFactory.create(text, ruleSet);
		if (inner instanceof IndexedText) {
			return false;
		}
		this.inner = (PlayerSuitLevelBid) inner;
		return  true;
	}

    public boolean attachTo(RuleSet2 ruleSet, DisplayItem item) {
        // On success the new term is added to the list of the Assessment that owns the item.
        AbstractTerm term = CommandFactory.createFor(item.text, ruleSet);
        if (term instanceof IndexedText) {
            return false;
        } else {
        	Assessment tests = (Assessment) item.owner;
            tests.getList().add(term);
            return true;
        }
    }

	@Override
	public AbstractTerm rejectOperand(ParseState result) {
		// When the generic check leaves parsing unfinished, its result is registered with the
		// launcher and returned in place of the default rejection.
		TermParser.checkRejected(result);
		if (result.isDone())
			return super.rejectOperand(result);
		else {
			BridgeGameLauncher.launcher.register(result.result);
			return result.result;
		}
	}

	public static void checkRejected(ParseState result) {
		// A parse is tried only when it starts at token 0 with at least three tokens left, enough
		// for "steps", "in" and one call token.
		if (result.position != 0)
			return;
		if (result.remaining() < 3)
			return;
		int start = result.position;
		if ("steps".equals(result.tokens[result.position]) && "in".equals(result.tokens[result.position + 1])) {
			// skip past "steps in" and try to parse
			// what comes after and which should be a call
			result.position += 2;
			// The suit-level parser is tried first, and the plain bid parser only if the first
			// produced nothing.
			PlayerSuitLevelBid.checkRejected(result);
			if (result.result == null) PlayerBid.checkRejected(result);
			// The wrapper is built only if the call consumed every remaining token; otherwise
			// position and result are restored so later parsers see the input unchanged.
			if (result.result != null && result.remaining() == 0) {
				result.result = new StepsInCondition(result.name, (PlayerSuitLevelBid) result.result);
				return;
			}
			result.position = start;
			result.result = null;
			return;
		}
	}
}
