/*
 * Holds a bid condition made of an optional player phrase, a suit choice and a level choice, and
 * parses, edits and evaluates it. checkRejected parses the three parts in order from a ParseState
 * and builds the term. listOptions and checkSupport drive the edit menu for the subitem being
 * edited, with item.kind choosing the player, suit or level slot. apply and bindTo evaluate the
 * term against a game state and store the resulting Bid2 in contract, which getLevelName reads.
 */
import java.util.Arrays;
import java.util.Vector;

//
// PlayerSuitLevelBid
// 
public class PlayerSuitLevelBid extends AbstractTerm implements Describable3, ConventionInfo, Explainable {
	/**
	 * A parsed player phrase is accepted only if its call text is one of these; any other player
	 * makes checkRejected rewind and fail.
	 */
	private static final String[] PLAYER_RELATIVE_NAMES = {"I", "my", "your", "left opponent's", "partner's", "right opponent's",
			"declarer's", "left defender's", "dummy's", "right defender's", "leader", "second hand", "third hand",
			"fourth hand", "the"};

	private PlayerPhrase player; // my, opponent, or dummy, optional
	private SuitChoice suit;
	private LevelChoice level;
	/**
	 * Null until bindTo runs, and reset to null at the start of every bind.
	 */
	private Bid2 contract;


	// Constructors

	public PlayerSuitLevelBid(String name, PlayerPhrase player, SuitChoice suit, LevelChoice level) {
		super(name);
		this.player = player;
		this.suit = suit;
		this.level = level;
		this.contract = null;
	}


	// Accessors

	public PlayerPhrase getPlayer() { return this.player; }

	public String explain(BridgePlayer src) {
		// With no player there is nothing to describe, so the explanation is empty.
		if (player == null) return "";
		return player.explain(src);
		}

	public BridgePlayer getNext() {
		// Returns null when there is no player or when the player's next state is not a
		// BridgePlayer.
		if (player != null) {
			GameState next = player.getNext();
			if (next instanceof BridgePlayer) {
				return (BridgePlayer)next;
				}
			}
		return null;
		}

	public SuitChoice getSuit() { return this.suit; }
	public LevelChoice getLevel2() { return this.level; }
	public Bid2 getContract() { return this.contract; }


	public String getLevelName() {
		// Before any binding, the level reads as "1".
		if (contract == null) return "1";
		return contract.getLevelName();
		}

	public void updateText() {
		// Rebuilds the inherited name from the call texts of the parts, joined by single spaces,
		// with the player first when present. It must be called after any part changes.
		if (player == null)
			name = suit.getCallText() + " " + level.getCallText();
		else
			name = player.getCallText() + " " + suit.getCallText() + " " + level.getCallText();
		}

	public void setSelected(boolean onoff) {
		// Only the player part is selected; suit and level are left as they are, and without a
		// player nothing happens.
		if (player == null) return;
		player.setSelected(onoff);  // Recurse to items
		updateText();
		}


	// The following methods provide the means for the item to create its edit menu,
	// based on which subitem of the statement is being edited.

	public String[] listOptions(RuleSet2 rules, DisplayItem item) {
		String[] list;

		// Kinds 28 and 29 are the player slot, and only 28 also gets delete and move items. Kind 2
		// is the suit slot, kind 3 the level slot, and any other kind gets EMPTY_OPTIONS. The same
		// mapping is used in checkSupport.
		switch (item.kind) {
			case 28:
				list = buildOptions(rules, item, true);
				break;
			case 29:
				list = buildOptions(rules, item, false);
				break;
			case 2:
				list = buildSuitOptions(rules, item);
				break;
			case 3:
				list = buildFixedOptions(rules, item);
				break;
			default:
				list = EMPTY_OPTIONS;
			}
		return list;
		}

	/**
	 * The list has two parts: the choices before item.optionCount, then player names appended
	 * after it.
	 */
	private String[] buildOptions(RuleSet2 rules, DisplayItem item, boolean canDelete) {
		Vector<String> list = new Vector<>();
		if (canDelete) BidMenus.addDeleteMoveItemsIfAllowed(this, item, list);

		boolean appendNum = false;
		boolean appendNonContract = false;
		if (item.isPhrase()) {
			if (item.items[0] instanceof NumericTerm) {
				appendNum = true;
				}
			}
		// A non-contract bid choice depends on the source: a BidItem decides by its bid text, the
		// listed sources never get it, and other phrase sources get it unless the checks below
		// remove it.
		if (item.source instanceof BidItem) {
			if (((BidItem)item.source).getBidText() == "")
				appendNonContract = true;
			}
		else if ((item.source instanceof SettingNode) || (item.source instanceof PlayCard) || (item.source instanceof AddRule2) || (item.source instanceof GameScope)) {
			// No non-contract option for these sources
			}
		else if (item.isPhrase()) {
			appendNonContract = true;
			// Here the source is cast to Assessment, so any phrase source that reaches this branch
			// must be one.
			AbstractTerm term2 = ((Assessment)item.source).getTerm();
			if ((term2 instanceof NumberParser) || (term2 instanceof CardGroup) ||
					(term2 instanceof CompoundValue) || (term2 instanceof Amount) ||
					(term2 instanceof Power) || (term2 instanceof LeftoverHolder) ||
					(term2 instanceof SuitPhrase) || (term2 instanceof Declaration) ||
						(term2 instanceof BidSequence) || (term2 instanceof CardInHand))
				appendNonContract = false;
			else {
				Restriction restrict = ((Assessment)item.source).getRestriction();
				if (restrict instanceof ExcludedBid)
					appendNonContract = false;
				}
			}

		// For condition, convention and steps items, only a ConventionCall adds level choices;
		// BidConditionTerm and StepsInCondition add no choices before the player names.
		if ((item.items[0] instanceof BidConditionTerm) ||
				(item.items[0] instanceof ConventionCall) || (item.items[0] instanceof StepsInCondition)) {
			if (item.items[0] instanceof ConventionCall) {
				if (item.isPhrase() || item.allowsLevel())
					list.addElement("a level number");
				list.addElement("the level of a previous bid");
				if (rules.hasAlternateNames()) list.addElement("the level of a step bid");
				list.addElement("a level variable");
				item.setPrompt("the level of a previous bid");
				}
			}
		else {
			if (appendNum) list.addElement("a number");
			if (appendNonContract) list.addElement("a non-contract bid");
			if (rules.hasAlternateNames()) list.addAll(Arrays.asList(BID_SUITS_ALT));
			else list.addAll(Arrays.asList(BID_SUITS));
			item.setPrompt("a previously bid suit");
			}

		// When the assessment's left text is a suit name, this prompt replaces the one set above.
		if ((item.source instanceof Assessment) && item.isPhrase() &&
				StringUtil2.matchesSuitName(((Assessment)item.source).getLeftText(), SUIT_NAMES))
			item.setPrompt("a suit by name");

		// Offer a win/lose suit term unless the bid is excluded
		if ((item.source instanceof Assessment) && item.isPhrase() &&
				!(((Assessment)item.source).getRestriction() instanceof ExcludedBid)) {
			list.addElement("a win x lose x suit");
			}

		// The count is taken before the player names are appended, which marks where they begin.
		item.optionCount = list.size();

		// Appended list
		list.addElement("the");
		list.addElement(rules.seating.getSeatName());
		list.addElement("left opponent's");
		list.addElement("partner's");
		list.addElement("right opponent's");
		// The four play-phase roles are offered only during the play phase.
		if (rules.isPlayPhase()) {
			list.addElement("declarer's");
			list.addElement("left defender's");
			list.addElement("dummy's");
			list.addElement("right defender's");
			}

		return list.toArray(new String[0]);
		}

	/**
	 * With a player set, no fixed choices are added, optionCount is 0 and only the suit's own
	 * options follow. Without a player, the first item picks the set: a BidConditionTerm gives one
	 * choice, a stepped ConventionCall gives two, another stepped item gives one, an unstepped
	 * item gives four level choices, and any other item gives five suit choices plus two more in
	 * the play phase.
	 */
	private String[] buildSuitOptions(RuleSet2 rules, DisplayItem item) {
		Vector<String> list = new Vector<>();

		if (player == null) {
			if ((item.items[0] instanceof BidConditionTerm) ||
					(item.items[0] instanceof ConventionCall) || (item.items[0] instanceof StepsInCondition)) {
				if (item.items[0] instanceof BidConditionTerm)
					list.addElement("a previous bid");
				else if (item.isStepped()) {
					if (item.items[0] instanceof ConventionCall) {
						list.addElement("a previous bid");
						list.addElement("a step bid");
						}
					else list.addElement("a previous bid");
					}
				else {
					list.addElement("a level number");
					list.addElement("the level of a previous bid");
					list.addElement("the level of a step bid");
					list.addElement("a level variable");
					}
				}
			else {
				list.addElement("a suit by name");
				list.addElement("a suit by nickname");
				list.addElement("a suit variable");
				list.addElement("a previously bid suit");
				list.addElement("the suit of a step bid");
				if (rules.isPlayPhase()) {
					list.addElement("the suit of a played card");
					list.addElement("the suit of a card variable");
					}
				}
			}
		item.optionCount = list.size();

		list.addAll(Arrays.asList(suit.getSuitOptions()));

		return list.toArray(new String[0]);
		}

	private String[] buildFixedOptions(RuleSet2 rules, DisplayItem item) {
		return FIXED_OPTIONS;
		}


	// Selection

	public void apply(GameState deal) {
		// Evaluates with no bid to bind to.
		bindTo(deal, null);
		}

	public void bindTo(GameState deal, Bid2 bind) {
		this.contract = null;
		// With no player, the level alone decides: an exact level builds a negated bid, any other
		// level builds a plain bid.
		if (player == null) {
			if (level.isExact())
				this.contract = BridgeGameLauncher.gameTable.createNegatedBid(suit.negated, suit.suitCode, bind);
			else this.contract = BridgeGameLauncher.gameTable.createPlainBid(suit.negated, suit.suitCode, bind);
			}

		else {
			// Player and suit are applied to the deal first, so the checks and bids below use
			// their state for this deal.
			player.apply(deal);
			suit.apply(deal);
			// An unspecified suit builds a bid by seat, with a null seat for kind 18, the kind the
			// parser gives the default "the" player.
			if (suit.isUnspecified())
				if (player.getKind() == 18)
					this.contract = BridgeGameLauncher.gameTable.createBidBySeat(null);
				else this.contract = BridgeGameLauncher.gameTable.createBidBySeat(player.getNext());
			else if (player.getKind() == 18) {
				// For kind 18 with a suit, the next state's scoring flag chooses between a negated
				// bid and a plain bid.
				Ruleset2_bridge scoring = player.getNext().getScoring();
				if (scoring.scoringEnabled) 
					this.contract = BridgeGameLauncher.gameTable.createNegatedBid(suit.negated, suit.suitCode, bind);
				else this.contract = BridgeGameLauncher.gameTable.createPlainBid(suit.negated, suit.suitCode, bind);
				}
			else this.contract =
					player.getNext().createBidFrom(suit.negated, suit.suitCode, level.isExact(), bind);
			}
		// Marked evaluated even when contract is still null.
		this.evaluated = true;
		}

	public boolean checkSupport(RuleSet2 rules, EditorFrame caller, DisplayItem item) {
		boolean result;

		// Each slot is reparsed from the edited text; the name is rebuilt only on success, so a
		// failed edit leaves both the part and the name unchanged.
		switch (item.kind) {
			case 3:
				result = setLevelByName(rules, item.text);
				break;
			case 2:
				result = setSuitByName(rules, item.text);
				break;
			case 28:
			case 29:
				result = setPlayerByName(rules, item.text);
				break;
			default: result = false;
			}
		if (result) updateText();
		return result;
		}

	public boolean setPlayerByName(RuleSet2 rules, String s) {
		// The parser returns IndexedText when the text is not a player; in that case the field is
		// kept.
		AbstractTerm term = CommandFactory.parsePlayer(s, rules);
		if (term instanceof IndexedText) return false;
		this.player = (PlayerPhrase)term;
		return true;
		}

	public boolean setSuitByName(RuleSet2 rules, String s) {
		// The parser returns IndexedText when the text is not a suit; in that case the field is
		// kept.
		AbstractTerm term = CommandFactory.parseSuit(s, rules);
		if (term instanceof IndexedText) return false;
		this.suit = (SuitChoice)term;
		return true;
		}

	public boolean setLevelByName(RuleSet2 rules, String s) {
		// The parser returns IndexedText when the text is not a level; in that case the field is
		// kept.
		AbstractTerm term = CommandFactory.parseLevel(s, rules);
		if (term instanceof IndexedText) return false;
		this.level = (LevelChoice)term;
		return true;
		}


	// Parser Interface

	public static void checkRejected(ParseState state) {
		// Each failure rewinds state.position to begin and leaves state.result null, so the caller
		// sees no match and no input used. At least two tokens must remain before the optional
		// player and again before the suit.
		if (state.remaining() < 2) return;
		int begin = state.position;
		PlayerPhrase.checkRejected(state);
		PlayerPhrase player = (PlayerPhrase)state.result;
		state.result = null;
		if ((player != null) && !StringUtil2.isOneOf(player.getCallText(), PLAYER_RELATIVE_NAMES)) {
			state.position = begin;
			return;
			}
		if (state.remaining() < 2) {
			state.position = begin;
			return;
			}
		SuitChoice.checkRejected(state);
		if (state.result == null) {
			state.position = begin;
			return;
			}
		SuitChoice suit = (SuitChoice)state.result;
		state.result = null;

		LevelChoice.checkRejected(state);
		if (state.result == null) {
			state.position = begin;
			return;
			}
		LevelChoice level = (LevelChoice)state.result;

		// A missing player defaults to "the" with kind 18, the kind that bindTo treats specially.
		if (player == null)
			player = new PlayerPhrase("the", 18);

		// All good!
		String s = player.getCallText() + " " + suit.getCallText() + " " + level.getCallText();
		state.result = new PlayerSuitLevelBid(s, player, suit, level);
		}

	}
