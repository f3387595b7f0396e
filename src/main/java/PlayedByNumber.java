/*
 * Builds, edits and evaluates the counted term "number of <quantity> played by <player>". The
 * static checkRejected parses that token phrase into a new instance. evaluateAgainst applies the
 * player phrase, then the quantity, and stores the count as text in value. The editor methods
 * listOptions and checkSupport pass a display item to its sub-term when it has one, and otherwise
 * choose by the item's kind. Any successful change of quantity or player is followed by
 * updateName, so the name stays built from both parts.
 */
import java.util.Vector;

/**
 * This attribute represents how many cards the given player should have of a specified denomination,
 * or how many control points the player should have in that suit.
 */
public class PlayedByNumber extends AbstractTerm implements Describable3
{
	private PlayerPhrase player;
	private BidOption quantity;

	public PlayedByNumber(String givenName, BidOption quantityText, PlayerPhrase givenPlayer)
	{
		super(givenName);
		quantity = quantityText;
		player = givenPlayer;
	}

	public void updateName()
	{
		// The name is built from both parts' call text, so it must be rebuilt whenever quantity or
		// player is replaced.
		name = "number of " + quantity.getCallText() + " played by " + player.getCallText();
	}

	@Override
	public void setSelected(boolean aFlag)
	{
		// With no player phrase, nothing is selected and the name is left as it is.
		if (player == null)
		{
			return;
		}
		player.setSelected(aFlag);
		updateName();
	}

	/**
	 * Return true if the player phrase is of kind 0.
	 */
	public boolean isFirstSeat()
	{
		return (player.getKind() == 0);
	}

	@Override
	public boolean isLegal()
	{
		return quantity.isLegal();
	}

	@Override
	public boolean isValidCall(String text)
	{
		return quantity.isValidCall(text);
	}

	@Override
	public boolean isValidPair(String complete, String incomplete)
	{
		if (quantity.isValidPair(complete, incomplete) == false)
		{
			return false;
		}
		updateName();
		return true;
	}

	@Override
	public String[] listOptions(RuleSet2 aRuleSet, DisplayItem item)
	{
		// When the item has its own sub-term, that sub-term supplies the options instead of this
		// term's switch.
		AbstractTerm subOp = item.getTermFor(this);
		String[] list;
		if (subOp != null)
		{
			list = subOp.listOptions(aRuleSet, item);				
		}
		else
		{
			switch (item.kind)
			{
				// Kind 1 adds the delete and move entries before the conditions, kind 2 gives only
				// the conditions, kind 29 lists seats, and any other kind gets none.
				case 1:
					list = collectChoices(aRuleSet, item, true);
					break;

				case 2:
					list = collectChoices(aRuleSet, item, false);
					break;
					
				case 29:
					list = seatChoices(aRuleSet, item);
					break;
					
				default:
					list = emptyOptions;
					break;
			}
		}
		return list;
	}

	/**
	 * Collect and return the choices for this.
	 * If checkRight == true the delete and move items are included as well.
	 */
	protected String[] collectChoices(RuleSet2 aRuleSet, DisplayItem item, boolean checkRight)
	{
		Vector<String> temp = new Vector<String>();

		if (checkRight)
		{
			BidMenus.addDeleteMoveItemsIfAllowed(this, item, temp);
		}
		if (item.refersToAssignment())
		{
			temp.addAll(((Assessment) item.target).getAssessmentRules().getValidRightConds(aRuleSet));
		}
		else if (item.refersToRule())
		{
			temp.addAll(((SettingNode) item.target).getLeft().getValidRightQuals(aRuleSet));
		}
		
		// choiceCount includes any delete and move entries added above.
		item.choiceCount = temp.size();
		return (String[]) temp.toArray(new String[0]);
	}

	/**
	 * Return an array of the possible seats.
	 */
	private String[] seatChoices(RuleSet2 aRuleSet, DisplayItem item)
	{
		int choices = 9;
		String[] seats = new String[choices];
		// Only the first of the nine seat entries depends on the rule set; the other eight are
		// fixed text.
		seats[0] = aRuleSet.bridgePlayer.selfRole();
		seats[1] = "left opponent";
		seats[2] = "partner";
		seats[3] = "right opponent";
		seats[4] = "dummy";
		seats[5] = "declarer";
		seats[6] = "left defender";
		seats[7] = "right defender";
		seats[8] = "everyone";
		return seats;
	}
	
	@Override
	public String getFirstOption(RuleSet2 aRuleSet, Assessment anAssessment, GameState gs)
	{
		return "0";
	}
	
	@Override
	public String[] getSuitNames()
	{
		return suitNames;
	}
	
	public PlayerPhrase getPlayer()
	{
		return player;
	}
	
	public String getPlayerName()
	{
		return player.getCallText();
	}
	
	@Override
	public String getDisplayName2()
	{
		return quantity.getDisplayName2();
	}

	@Override
	public String getCategory()
	{
		return quantity.getSuitName();
	}

	@Override
	public BidOption getDefaultValueObject()
	{
		return quantity;
	}

	public BidValue2 getResult()
	{
		// A missing quantity gives null instead of failing.
		if (quantity == null)
		{
			return null;
		}
		return quantity.getSuitValue();
	}

	@Override
	public void apply(GameState gs)
	{
		evaluateAgainst(gs, null, null);
	}

	/**
	 * Compute the total value of the counted attribute.
	 */
	public void evaluateAgainst(GameState gs, GameState masterContext, BidValue2 valuerLimit)
	{
		// The player is applied to gs before its kind and next state are read.
		player.apply(gs);
		int total;
		if (player.getKind() != 18)
		{
			GameState arg = player.getNext();
			quantity.apply(gs);
			quantity.onChange(gs, arg);
			BidValue2 v2 = quantity.getSuitValue();
			// When there is no suit value, the count is written as "0".
			if (v2 == null)
			{
				value = "0";
			}
			else
			{
				value = v2.getValueText();
			}
		}
		else
		{
			// Sum the counted attribute over all four seats.
			quantity.apply(gs);
			total = 0;
			for (int i = 0; i < 4; i++)
			{
				BridgePlayer player = BridgeGameLauncher.gameTable.getSeatAt(i);
				quantity.onChange(gs, player);
				BidValue2 v2 = quantity.getSuitValue();
				if (v2 != null)
				{
					// Seats without a suit value add nothing. For example, values of 3, 0, none
					// and 5 give "8".
					total += v2.getPoints();
				}
			}
			value = Integer.toString(total);
		}
		evaluated = true;
	}

	@Override
	public boolean checkSupport(RuleSet2 aRuleSet, EditorFrame e2, DisplayItem item)
	{
		boolean checked;
		AbstractTerm subOp = item.getTermFor(this);
		if (subOp != null)
		{
			// The sub-term is tried first. If it refuses the text, the text is tried as a new
			// quantity. If that also fails, a kind-29 item tries it as a player.
			checked = subOp.checkSupport(aRuleSet, e2, item);
			if (checked == false)
			{
				checked = resolveQuantity(aRuleSet, item.text);
			}
		}
		else
		{
			checked = false;
		}
		if (checked == false)
		{
			switch (item.kind)
			{
				case 29:
					checked = resolvePlayer(aRuleSet, item.text);
					break;
				
				default:
					checked = false;
					break;
			}
		}
		if (checked == true)
		{
			updateName();
		}
		return checked;
	}

	private boolean resolveQuantity(RuleSet2 aRuleSet, String partial)
	{
		// Seat names are substituted into the text before the quantity term is built.
		partial = Substitutor.substitute(partial, aRuleSet.bridgePlayer.seatNameOne, aRuleSet.bridgePlayer.seatNameTwo);
		if (partial == "")
		{
			return false;
		}
		AbstractTerm value = CommandFactory.createQuantityTerm(partial, aRuleSet, false);
		// An IndexedText result means the text was not recognized, and the current quantity is
		// kept.
		if (value instanceof IndexedText)
		{
			return false;
		}
		quantity = (BidOption) value;
		return true;		
	}

	private boolean resolvePlayer(RuleSet2 aRuleSet, String partial)
	{
		AbstractTerm value = CommandFactory.createPlayerTerm(partial, aRuleSet);
		if (value instanceof IndexedText)
		{
			return false;
		}
		player = (PlayerPhrase) value;
		return true;
	}

	@Override
	public AbstractTerm rejectOperand(ParseState state)
	{
		PhraseScanner.checkRejected(state);
		if (state.isRejected())
		{
			return super.rejectOperand(state);
		}
		// An accepted result is registered before it is returned.
		BridgeGameLauncher.termRegistry.register(state.result);
		return state.result;
	}

	public static void checkRejected(ParseState state)
	{
		// The phrase must start at the first token and have at least six: "number", "of", a
		// quantity, "played", "by", and a player.
		if (state.position != 0)
		{
			return;
		}
		if (state.remainingTokens() < 6)
		{
			return;
		}
		if (state.tokens[state.position] != "number" || state.tokens[state.position + 1] != "of")
		{
			return;
		}
		// The start is saved so that every failure below can rewind the position.
		int startPosition = state.position;
		state.position = state.position + 2;
		// The quantity parsers run in this order, and the first one to produce a result wins.
		NumberParser.checkRejected(state);
		if (state.result == null)
		{
			CardGroup.checkRejected(state);
		}
		if (state.result == null)
		{
			Power.checkRejected(state);
		}
		if (state.result == null)
		{
			Amount.checkRejected(state);
		}
		// At least "played", "by" and one player token must remain.
		if (state.result == null || state.remainingTokens() < 3)
		{
			state.position = startPosition;
			state.result = null;
			return;
		}
		BidOption quantity = (BidOption) state.result;
		// The result is cleared so the player parse starts without the quantity in it.
		state.result = null;
		if (state.tokens[state.position] != "played" || state.tokens[state.position + 1] != "by")
		{
			state.position = startPosition;
			return;
		}
		state.position = state.position + 2;
		PlayerPhrase.checkRejected(state);
		// The player phrase must use up every remaining token, or the whole phrase is rejected.
		if (state.result == null || state.remainingTokens() != 0)
		{
			state.position = startPosition;
			state.result = null;
			return;
		}
		state.result = new PlayedByNumber(state.name, quantity, (PlayerPhrase) state.result);
	}
}
