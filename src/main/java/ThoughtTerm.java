/*
 * Implements a rule condition of the form on, an ordinal, call or bid, a player phrase, thought
 * and a counter name, which evaluates to used or ignored. checkRejected recognises that token
 * sequence and builds the term, and apply resolves the phrase to a seat and tests whether the
 * chosen action by that seat carries the thought text as a tag. For the editor, listOptions offers
 * choices and checkSupport writes the picked text back, both switching on the display item's kind,
 * after which refreshLabel rebuilds the name.
 */
import java.util.Arrays;
import java.util.Vector;

//----------------------------------------
// ThoughtTerm
//----------------------------------------

public class ThoughtTerm extends AbstractTerm implements Describable3
	{
	private int suitIndex;
	private int actionIndex;
	private PlayerPhrase playerPhrase;
	private String thoughtText;

//----------------------------------------
// Construction
//----------------------------------------

	public ThoughtTerm(String label, int suitIndex, int actionIndex, PlayerPhrase playerPhrase,
		String thoughtText)
		{
		super(label);
		this.suitIndex = suitIndex;
		this.actionIndex = actionIndex;
		this.playerPhrase = playerPhrase;
		this.thoughtText = thoughtText;
		}

	//----------------------------------------
	// Implementation of the AbstractTerm interface

	public void refreshLabel()
		{
		// Rebuilds the label from the current fields, so it must run after any change to the
		// ordinal, action, phrase or text.
		name = "on " + ordinals[suitIndex] + " " + actionWords[actionIndex]
			+ " " + playerPhrase.getCallText() + " thought "
			+ thoughtText;
		}

	@Override
	public void setSelected(boolean selected)
		{
		// Without a player phrase the selection is not recorded and the label is left unchanged.
		if (playerPhrase == null) return;
		playerPhrase.setSelected(selected);
		refreshLabel();
		}

	public boolean isCall()
		{
		return playerPhrase.getKind() == 0;
		}

	@Override
	public boolean acceptsOperand(AbstractTerm operand)
		{
		return true;
		}

	@Override
	public String[] listOptions(RuleSet2 rs, DisplayItem item)
		{
		String[] options;
		switch (item.kind)
			{
			case 1:
				{
				options = buildOptions(item, true);
				break;
				}
			case 2:
				{
				options = buildOptions(item, false);
				break;
				}
			case 3:
				{
				options = seatOptions(rs);
				break;
				}
			case 4:
				{
				options = thoughtOptions(rs);
				break;
				}
			case 5:
				{
				options = ruleSetNames(rs);
				break;
				}
			case 29:
				{
				options = seatChoices(rs, item);
				break;
				}
			default:
				{
				options = defaultOptions;
				break;
				}
			}
		return options;
		}

	private String[] buildOptions(DisplayItem item, boolean added)
		{
		Vector sv = new Vector();
		// When added is true, the delete and move entries allowed for this item come before the
		// ordinal words.
		if (added) BidMenus.addDeleteMoveItemsIfAllowed(this, item, sv);
		sv.addAll(Arrays.asList(ordinals));
		return (String[]) sv.toArray(new String[0]);
		}

	private String[] seatOptions(RuleSet2 rs)
		{
		String[] options = new String[2];
		options[0] = rs.player.firstSeat;
		options[1] = rs.player.secondSeat;
		return options;
		}

	public String[] seatChoices(RuleSet2 rs, DisplayItem item)
		{
		Vector<String> v = new Vector<String>();

		//	always allow references to the player, his partner and the opponents

		v.addElement(rs.player.selfName());
		v.addElement("left opponent");
		v.addElement("partner");
		v.addElement("right opponent");
		// The eight roles for declarer, defenders, dummy and the four play positions are offered
		// only when the rule set has a declarer, giving twelve choices instead of four.
		if (rs.hasDeclarer())
			{
			v.addElement("declarer");
			v.addElement("left defender");
			v.addElement("dummy");
			v.addElement("right defender");
			v.addElement("leader");
			v.addElement("second hand");
			v.addElement("third hand");
			v.addElement("fourth hand");
			}

		return (String[]) v.toArray(new String[0]);
		}

	private String[] thoughtOptions(RuleSet2 rs)
		{
		String[] options = new String[2];
		options[0] = "thought";
		options[1] = "did not think";
		return options;
		}

	private String[] ruleSetNames(RuleSet2 rs)
		{
		return rs.optionList().toArray(new String[0]);
		}

	@Override
	public String[] getSuitNames()
	{
		return suitNames;
	}

	private String[] usedOrIgnored()
		{
		String[] options = new String[2];
		options[0] = "used";
		options[1] = "ignored";
		return options;
		}

	public PlayerPhrase getPlayerPhrase()
		{
		return playerPhrase;
		}

	public String getPhraseText()
		{
		if (playerPhrase == null) return "";
		return playerPhrase.getCallText();
		}

	public String getOrdinal()
		{
		return ordinals[suitIndex];
		}

	public String getActionWord()
		{
		return actionWords[actionIndex];
		}

	public String describe(Comparison operand)
		{
		String oper = operand.getOperator();
		String operandText = operand.getStatus();
		// Operator and status are matched with ==, so only the same String objects match. is with
		// used gives thought, and is with anything else gives did not think; any other operator
		// swaps the two.
		if (oper == "is")
			{
			if (operandText == "used") return "thought";
			return "did not think";
			}
		else
			{
			if (operandText == "used") return "did not think";
			return "thought";
			}
		}

	public String getThoughtText()
		{
		return thoughtText;
		}

	@Override
	public void apply(GameState state)
		{
		playerPhrase.apply(state);
		GameState seat = playerPhrase.getNext();
		// Stays ignored unless a matching action is found, including when the seat has fewer
		// actions than the ordinal asks for.
		value = "ignored";

		// positive kinds count actions from the start, negative ones from the end;
		// -4 means any action, -5 means no valid ordinal
		int kind;
		// Indexes 0 to 11 become kinds 1 to 12, and 12 to 15 become -1 to -4; any other index,
		// including -1, becomes -5 and leaves the value ignored.
		switch (suitIndex)
			{
			case 0:
				kind = 1;
				break;
			case 1:
				kind = 2;
				break;
			case 2:
				kind = 3;
				break;
			case 3:
				kind = 4;
				break;
			case 4:
				kind = 5;
				break;
			case 5:
				kind = 6;
				break;
			case 6:
				kind = 7;
				break;
			case 7:
				kind = 8;
				break;
			case 8:
				kind = 9;
				break;
			case 9:
				kind = 10;
				break;
			case 10:
				kind = 11;
				break;
			case 11:
				kind = 12;
				break;
			case 12:
				kind = -1;
				break;
			case 13:
				kind = -2;
				break;
			case 14:
				kind = -3;
				break;
			case 15:
				kind = -4;
				break;
			default:
				kind = -5;
				break;
			}
		if (kind != -5)
			{
			Vector v = BridgeGameLauncher.gameTable.getBids();
			if (kind == -4)
				{
				// Scans from the last action backward and stops at the first bid by the seat that
				// carries the thought tag.
				for (int i = v.size() - 1; i >= 0; --i)
					{
					Bid2 bid = (Bid2) v.elementAt(i);
					if (bid.bidder == seat)
						if (bid.getTags().contains(thoughtText))
							{
							value = "used";
							break;
							}
					}
				}
			else if (kind > 0)
				{
				// Counts the seat's bids from the start and tests only the one whose count equals
				// kind: with kind 3, the seat's third bid is checked.
				int actionCount = 0;
				for (int i = 0; i < v.size(); ++i)
					{
					Bid2 bid = (Bid2) v.elementAt(i);
					if (bid.bidder == seat)
						{
						++actionCount;
						if (actionCount == kind)
							{
							if (bid.getTags().contains(thoughtText))
								value = "used";
							break;
							}
						}
					}
				}
			else
				{
				// Counts down from the end so the count meets the negative kind: kind -2 checks
				// the seat's second-to-last bid.
				int actionCount = 0;
				for (int i = v.size() - 1; i >= 0; --i)
					{
					Bid2 bid = (Bid2) v.elementAt(i);
					if (bid.bidder == seat)
						{
						--actionCount;
						if (actionCount == kind)
							{
							if (bid.getTags().contains(thoughtText))
								value = "used";
							break;
							}
						}
					}
				}
			}
		evaluated = true;
		}

	@Override
	public boolean checkSupport(RuleSet2 rs, EditorFrame frame, DisplayItem item)
		{
		boolean changed;

		switch (item.kind)
			{
			// Kinds 1 and 2 both set the ordinal; every handled kind except 29 reports a change
			// even when the text matched nothing.
			case 1:
				changed = applyOrdinal(item.text);
				break;
			case 2:
				changed = applyOrdinal(item.text);
				break;
			case 3:
				changed = applyAction(item.text);
				break;
			case 4:
				changed = applyThought(item, item.text);
				break;
			case 5:
				changed = applyText(item.text);
				break;
			case 29:
				changed = applyPhrase(rs, item.text);
				break;
			default:
				changed = false;
				break;
			}
		if (changed) refreshLabel();
		return changed;
		}

	private boolean applyOrdinal(String ordinal)
		{
		suitIndex = StringUtil2.indexOfWord(ordinal, ordinals);
		return true;
		}

	private boolean applyAction(String action)
		{
		// Only the exact call or bid String objects change the index; any other text leaves it as
		// it was but still reports a change.
		if (action == "call")
			actionIndex = 0;
		else if (action == "bid")
			actionIndex = 1;
		return true;
		}

	public boolean applyPhrase(RuleSet2 rs, String phrase)
		{
		AbstractTerm operand = CommandFactory.parse(phrase, rs);
		// A parse that yields IndexedText is refused and keeps the old phrase; any other result is
		// cast to PlayerPhrase.
		if (operand instanceof IndexedText) return false;
		playerPhrase = (PlayerPhrase) operand;
		return true;
		}

	private boolean applyThought(DisplayItem item, String operand)
		{
		((Assessment) item.rule).getChoiceRule().applyRange(
				((Assessment) item.rule).getBidNode().session, "is");
		if (operand == "did not think")
			((Assessment) item.rule).getChoiceRule().setChoice("ignored", null);
		else
			((Assessment) item.rule).getChoiceRule().setChoice("used", null);
		return true;
		}

	private boolean applyText(String text)
	{
		thoughtText = text;
		return true;
	}

	private boolean tryCounter(DisplayItem item)
		{
		((Assessment) item.rule).getChoiceRule().setChoice(item.text, null);
		return true;
		}

	@Override
	public AbstractTerm rejectOperand(ParseState ps)
		{
		// Names outside allowedRightNames give an IndexedText error naming the operand; otherwise,
		// after CardCountNode.checkRejected runs, a pending operand goes to the superclass, and
		// without one the parse result stands.
		if (!StringUtil2.containsWord(ps.name, allowedRightNames))
			return new IndexedText(name + " (bbvxthought) does not use " + ps.name
					+ " for the right side of an if rule");

		CardCountNode.checkRejected(ps);
		if (ps.hasOperand())
			return super.rejectOperand(ps);
		return ps.result;
		}

	public static void checkRejected(ParseState ps)
		{
		// Matches only at token 0 with at least six tokens left: on, ordinal, call or bid, at
		// least one phrase token, thought and the name. Every failure resets position to where it
		// started.
		if (ps.position != 0) return;
		if (ps.remaining() < 6) return;

		int posn = ps.position;

		String s = ps.tokens[ps.position];
		if (s != "on") return;
		++ps.position;

		int ordinal = StringUtil2.indexOfWord(ps.tokens[ps.position], ordinals);
		++ps.position;
		if (ordinal == -1)
			{
			ps.position = posn;
			return;
			}
		int actionIndex;
		if (ps.tokens[ps.position] == "call")
			actionIndex = 0;
		else if (ps.tokens[ps.position] == "bid")
			actionIndex = 1;
		else
			{
			ps.position = posn;
			return;
			}
		++ps.position;
		PlayerPhrase.checkRejected(ps);
		if (ps.result == null)
			{
			ps.position = posn;
			return;
			}
		PlayerPhrase pp = (PlayerPhrase) ps.result;

		ps.result = null;
		if (ps.remaining() < 1 || ps.tokens[ps.position] != "thought")
			{
			ps.position = posn;
			return;
			}
		++ps.position;
		if (ps.remaining() < 1)
			{
			ps.position = posn;
			return;
			}

		Vector names = ps.counters.getNames();
		String thought = StringUtil2.wordAt(ps.input, ps.position + 1);
		// Matches only when the counter names hold the upper-case form of the word.
		if (!names.contains(thought.toUpperCase()))
			{
			ps.position = posn;
			return;
			}
		// On success the rest of the input is consumed and the whole input becomes the term's
		// label.
		ps.position = ps.endPosition;
		ps.result = new ThoughtTerm(ps.input, ordinal, actionIndex, pp, thought);
		}
	}
