/*
 * Models a bidding-rule condition that a player or team has, or could have, a chosen suit or suits
 * blocked with given counts of high, mid and low cards. The static checkRejected parses such a
 * phrase from tokens and builds the rule with its display text. The editor then changes its parts
 * through checkSupport and the private apply helpers, with listOptions supplying the choices for
 * each item kind and rebuildDescription refreshing the name after each change. At play time apply
 * resolves subject and target against the game, looks up per-seat, per-suit blocker strengths in
 * one of four hand panels, and sets value to "yes" or "no" through matchesStrength.
 */
import java.util.Vector;

public class BlockedRule extends AbstractTerm implements Describable3, Expandable, DebugConstants {
	private PlayerPhrase subject;
	private BidOption target;
	/**
	 * Count strings for each card level; an empty string means that level is unused, and high and
	 * mid both set means the combined high/mid level, which every setter here keeps at one shared
	 * count.
	 */
	private String highCards;
	private String midCards;
	private String lowCards;
	private boolean affirmative;//true = has/have, false is "could have"
	/**
	 * Set by apply to the plain description of the last blocker strength examined; null until
	 * then, and left as it was when no strength is found.
	 */
	public String matchedCard;
	
	/**
	 * filteredText is the finished display text; checkRejected builds it with the same wording
	 * rebuildDescription produces.
	 */
	public BlockedRule(String filteredText,PlayerPhrase subject, BidOption target,	String highCards, String midCards, String lowCards, boolean affirmative) {
		super(filteredText);
		this.subject = subject;
		this.target = target;
		this.highCards = highCards;
		this.midCards = midCards;
		this.lowCards = lowCards;
		this.affirmative = affirmative;	
		this.matchedCard = null;
	}	
	/**
	 * Joins the subject text, a verb chosen by affirmative and by subject kind (kind 0 takes the
	 * plural "have"), the target's call text and buildCardText.
	 */
	public void rebuildDescription() {
		if (affirmative) {
			if (subject.getKind() == 0) { // Team phrases
				this.name = subject.getText() + " have";
			} else { // Individual naming
				this.name = subject.getText() + " has";
			}			
		} else {
			this.name = subject.getText() + " could have";
		}
		this.name += " " + target.getCallText() + " blocked with ";
		this.name += buildCardText();
	}
	/**
	 * Empty highCards means only mid is in use; both non-empty means the high/mid form. Only a
	 * count of exactly "1" takes the singular noun, so "1+" reads as plural. Example: high "1",
	 * mid "1", low "0" gives "1 high/mid card and 0 low cards".
	 */
	public String buildCardText() {
		String newName = "";
		if (highCards != "") {
			if (midCards != "") {
				if (highCards == "1") {
					newName += highCards + " high/mid card and ";
				} else {
					newName += highCards + " high/mid cards and ";
				}
			} else if (highCards == "1") {
				newName += highCards + " high card and ";
			} else {
				newName += highCards + " high cards and ";
			}
		} else if (midCards == "1") {
			newName += midCards + " mid card and ";
		} else {
			newName += midCards + " mid cards and ";
		}
		if (lowCards == "1") {
			newName += lowCards + " low card";
		} else {
			newName += lowCards + " low cards";
		}
		return newName;
	}
	/**
	 * Does nothing without a subject; otherwise passes the selection to the subject and then
	 * rebuilds the name from the subject's text.
	 */
	@Override
	public void setSelected(boolean headerSelected) {
		if (this.subject == null) {
			return;
		}
		this.subject.setSelected(headerSelected);
		this.rebuildDescription();
	}
	/**
	 * True for team phrases, the same kind-0 test that picks "have" over "has".
	 */
	public boolean isPlural() {
		return subject.getKind()==0;
	}
	@Override
	public boolean isLegal() {
		return target.isLegal();
	}
	@Override
	public boolean isValidCall(String text) {
		return target.isValidCall(text);
	}
	/**
	 * Delegates to the target and rebuilds the name only when the pair is accepted.
	 */
	@Override
	public boolean isValidPair(String first, String second) {
		if (!target.isValidPair(first, second)) {
			return false;
		}
		rebuildDescription();
		return true;
	}	
	@Override
	public String[] listOptions(RuleSet2 ruleSet, DisplayItem item) {
		AbstractTerm object = item.findOption(this);
		if (object != null) {
			return object.listOptions(ruleSet,item);
		}
		String[] options;
		switch (item.kind) {
			case 28: // player
				options = buildSubjectOptions(ruleSet, item, true);
				break;
			case 29: // player, continued
				options = buildSubjectOptions(ruleSet, item, false);
				break;
			case 1: // high card count
				options = getHighOptions();
				break;
			case 2: // card level
				options = getCardLevels();
				break;
			case 3: // low card count
				options = getLowOptions();
				break;
			case 4: // has/have/could have
				options = getHaveOptions();
				break;				
			case 9: // right side
				options = getYesNoOptions();
				break;
			default:
				options =  defaultOptions;
		}
		return options;
	}
	/**
	 * Self and partner names come from the rule set's player; the other entries are fixed seat and
	 * role phrases.
	 */
	private String[] buildSubjectOptions(RuleSet2 ruleSet, DisplayItem item, boolean listAll) {
		Vector list = new Vector();
		if (listAll) {
			BidMenus.addDeleteMoveItemsIfAllowed(this, item, list);				
		}
		list.addElement(ruleSet.player.selfName());
		list.addElement("left opponent");		
		list.addElement(ruleSet.player.partnerName());		
		list.addElement("right opponent");
		list.addElement("declarer");
		list.addElement("left defender");
		list.addElement("dummy");
		list.addElement("right defender");
		list.addElement("leader");
		list.addElement("second hand");
		list.addElement("third hand");
		list.addElement("fourth hand");
		return (String[])list.toArray(new String[0]);
	}
	private String[] getHighOptions() {
		return highCountOptions;		
	}
	private String[] getCardLevels() {
		String[] levels = new String[3];
		levels[0] = "high";
		levels[1] = "mid";
		levels[2] = "high/mid";
		return levels;		
	}
	private String[] getLowOptions() {
		return lowCountOptions;
	}
	/**
	 * The first entry agrees in number with the current subject, so the subject must be set.
	 */
	private String[] getHaveOptions() {
		String[] haves = new String[2];
		if (subject.getKind() == 0) {
			haves[0] = "have";
		} else {
			haves[0] = "has";
		}
		haves[1] = "could have";
		return haves;
	}
	private String[] getYesNoOptions() {
		String[] values = new String[2];
		values[0] = "yes";
		values[1] = "no";
		return values;
	}	
	@Override
	public String getFirstOption(RuleSet2 ruleSet, Assessment assessment, GameState state) {
		return "no";
	}	
	@Override
	public String[] getSuitNames() {
		return suitNames;
	}		
	public PlayerPhrase getSubject() {
		return subject;
	}
	public String getSubjectText() {
		if (subject == null) {
			return "";
		}
		return subject.getText();
	}
	@Override
	public String getDisplayName2() {
		if (target == null) {
			return "";
		}
		return target.getDisplayName2();
	}
	@Override
	public String getCategory() {
		if (target == null) {
			return "";
		}
		return target.getSuitName();
	}	
	@Override
	public BidOption getDefaultValueObject() {
		return target;
	}	
	/**
	 * Returns the target's suit value, or null when there is no target.
	 */
	public BidValue2 getTargetSeat() {
		if (target == null) {
			return null;
		}
		return target.getSuitValue();
	}
	public String getHighCards() {
		return highCards;
	}
	public String getMidCards() {
		return midCards;
	}
	public String getLowCards() {
		return lowCards;
	}
	public boolean isAffirmative() {
		return affirmative;
	}
	@Override
	public void apply(GameState game) {		
		value = "no";
		evaluated = true;
		subject.apply(game);
		// The seat is read from the subject's next phrase only after subject.apply has resolved it
		// against the game, so that call must come first.
		int subjectSeat = subject.getNext().getSeatIndex();
		HandAnalysis hand;
		if (affirmative) {
			if (BridgeGameLauncher.configuration.cardSource == "actual") {
				hand = ((BridgePlayer)game).getBiddingPanel();
			} else {
				hand = ((BridgePlayer)game).getBidPanelB();	
			}
		} else {
			if (BridgeGameLauncher.configuration.cardSource == "actual") {
				hand = ((BridgePlayer)game).getCardPanelA();
			} else {
				hand = ((BridgePlayer)game).getCardPanelB();				
			}	
		}
		target.apply(game);
		// A suit found in suitSymbols tests just that suit; otherwise the target's display name
		// selects one of the loops over the four suits.
		int suitIndex = StringUtil2.indexOf(target.getSuitName(), suitSymbols);
		HandStrength strength;
		if (suitIndex > -1) {	
			strength = hand.blockers[subjectSeat][suitIndex];
			if (strength != null) {
				this.matchedCard = strength.describeCountsPlain();			
				if (matchesStrength(strength)) {
					value = "yes";
				}
			}
		} else if (target.getDisplayName2() == "any suit") {
			// Any suit: "yes" on the first matching suit; matchedCard keeps the description of the
			// last suit examined, matching or not.
			for (int i=0; i < 4; i++) {
				strength = hand.blockers[subjectSeat][i];
				if (strength != null) {
					this.matchedCard = strength.describeCountsPlain();				
					if (matchesStrength(strength)) {
						value = "yes"; 
						break;
					}
				}				
			}
		} else if (target.getDisplayName2() == "all suits") {
			// All suits: starts at "yes" and drops to "no" at the first failing suit; suits with
			// no recorded strength are skipped, so a seat with none recorded still gives "yes".
			value = "yes";
			for (int i=0; i < 4; i++) {
				strength = hand.blockers[subjectSeat][i];
				if (strength != null) {
					this.matchedCard = strength.describeCountsPlain();					
					if (!matchesStrength(strength)) {
						value =  "no";
						break;
					}
				}				
			}			
		}
	}
	/**
	 * Scores one notch for the high/mid requirement and one for the low requirement and succeeds
	 * only with both. A requirement outside the listed forms scores nothing, so the match fails.
	 * Example: high "2+", mid "", low "1" against 3 high, 0 mid and 1 low cards: 3 >= 2 and 1 == 1
	 * give two notches, so true.
	 */
	private boolean matchesStrength(HandStrength strength) {
		int notches = 0;
		String required;
		int candidate;
		if (highCards != "") {
			// With high/mid, the high and mid counts are summed and tested against the single
			// shared requirement.
			if (midCards != "") {// high/mid: high and mid cards count together
				required = highCards;
				candidate = strength.highCards + strength.midCards;
			} else {
				required = highCards;
				candidate = strength.highCards;
			}
		} else {
			required = midCards;
			candidate = strength.midCards;			
		}
		if (required == "1") {
			if (candidate == 1) {
				notches++;
			}
		} else if (required == "1+") {// at least one
			if (candidate >= 1) {
				notches++;
			}
		} else if (required == "2") {
			if (candidate == 2) {
				notches++;
			}
		} else if (required == "2+") {// at least two
			if (candidate >= 2) {
				notches++;
			}
		}
		required = lowCards;
		candidate = strength.lowCards;
		if (required == "0") {
			if (candidate == 0) {
				notches++;
			}
		} else if (required == "0+") {
			// Any non-negative low count meets "0+".
			if (candidate > -1) {
				notches++;
			}
		} else if (required == "1") {
			if (candidate == 1) {
				notches++;
			}
		} else if (required == "1+") {
			if (candidate >= 1) {
				notches++;
			}
		}
		if (notches == 2) {
			return true;
		}
		return false;
	}
	@Override
	public boolean checkSupport(RuleSet2 ruleSet, EditorFrame editorFrame, DisplayItem item) {
		AbstractTerm object = item.findOption(this);
		boolean test;
		if (object != null) {
			test = object.checkSupport(ruleSet, editorFrame, item);
			if (!test) {
				test = resolveTarget(ruleSet, item.argument);
			}
		} else {
			test = false;
		}
		if (!test) {
			switch (item.kind) {
				case 28: // player
					test = resolveSubject(ruleSet, item.argument);
					break;
				case 1: // high card count
					test = applyCardCount(item.argument);
					break;
				case 2: // card level
					test = applyCardLevel(item.argument);
					break;				
				case 3: // low card count
					test = applyLowChoice(item.argument);
					break;
				case 4: // has/have/could have
					test = applyHaveChoice(item.argument);
					break;				
				case 29: // player, continued
					test = resolveSubject(ruleSet, item.argument);
					break;		
				case 9: // right side
					test = applyBlock(item);
					break;
				default:
					test = false;
			}
		}
		if (test) {
			rebuildDescription();
		}
		return test;
	}
	private boolean resolveTarget(RuleSet2 ruleSet, String text) {
		// The player's seats are substituted into the text before parsing; an empty result or a
		// parse error leaves the target unchanged and returns false.
		text = Substitutor.substitute(text, ruleSet.player.firstSeat, ruleSet.player.secondSeat);
		if (text == "") {
			return false;
		}
		AbstractTerm symbol = CommandFactory.parseOption(text, ruleSet, false);
		if (symbol instanceof IndexedText) {// Object will be IndexedText if error occurs
			return false;
		} else {
			this.target = (BidOption)symbol;
		}
		return true;		
	}	
	private boolean resolveSubject(RuleSet2 ruleSet, String text) {
		// A parse error leaves the current subject in place.
		AbstractTerm symbol = CommandFactory.parseSubject(text, ruleSet);
		if (symbol instanceof IndexedText) {// Object will be IndexedText if error occurs
			return false;
		} else {
			this.subject = (PlayerPhrase)symbol;
		}
		return true;	
	}
	/**
	 * Rejects counts not in highCountOptions; otherwise writes the count to whichever level is
	 * active, and to both for high/mid.
	 */
	private boolean applyCardCount(String argument) {
		if (StringUtil2.indexOf(argument, highCountOptions) == -1) {
			return false;
		}
		if (this.highCards != "") {// there's a high setting
			if (midCards != "") {// high/mid: set both to same value
				this.highCards = argument;
				this.midCards = argument;
			} else {// high only
				this.highCards = argument;
			}
		} else {// there's a mid setting
			this.midCards = argument;
		}
		return true;
	}
	/**
	 * Moves the existing count between levels instead of clearing it. Example: high "2", mid "":
	 * choosing mid gives high "", mid "2"; choosing high/mid next copies it back, giving both "2".
	 * An unknown argument changes nothing but still returns true.
	 */
	private boolean applyCardLevel(String argument) {
		if (argument == "high") {//click on high removes mid
			if (this.highCards == "") {
				this.highCards = this.midCards;
			}
			this.midCards = "";
		} else if (argument == "mid") {
			if (this.midCards == "") {//click on mid removes high
				this.midCards = this.highCards;
			}
			this.highCards = "";
		} else if (argument == "high/mid") {
			if (this.highCards == "") {//click on high/mid copies mid to high
				this.highCards = this.midCards;
			} else {//click on high/mid doubles up
				this.midCards = this.highCards;
			}
		}
		return true;
	}
	private boolean applyLowChoice(String argument) {
		if (StringUtil2.indexOf(argument, lowCountOptions) == -1) {
			return false;
		}
		this.lowCards = argument;
		return true;
	}
	/**
	 * "has" and "have" both set affirmative; the verb's number comes from the subject when the
	 * name is rebuilt.
	 */
	private boolean applyHaveChoice(String argument) {
		if (argument == "has" || argument == "have") {
			this.affirmative = true;
		} else if (argument == "could have") {
			this.affirmative = false;
		} else {
			return false;
		}
		return true;
	}
	/**
	 * Right-side choices go to the owning assessment's controller instead of this rule; the item's
	 * owner must be an Assessment.
	 */
	private boolean applyBlock(DisplayItem item) {
		Assessment assessment = (Assessment)item.owner;
		assessment.getController().applyValue(item.argument, null);
		return true;
	}	
	@Override
	public AbstractTerm rejectOperand(ParseState state) {
		if (!StringUtil2.contains(state.text, ifRuleRightSides)) {
			return new IndexedText(this.name + " (bbvxblocked) does not use " + state.text + " for the right side of an if rule");//error
		}
		SuitBidOption.checkRejected(state);
		if (state.isComplete()) {
			return super.rejectOperand(state);
		} else {
			BridgeGameLauncher.errorLog.reportError(state.result);
			return state.result;
		}
	}	
	/**
	 * Parses from token 0: a subject, then has, have, could has or could have, then a target tried
	 * as number, card group, power and amount, then "blocked with", a high count, a level, card or
	 * cards, "and", a low count and "low card" or "low cards". Any mismatch resets position to 0
	 * and leaves no result; success leaves a new BlockedRule in state.result.
	 */
	public static void checkRejected(ParseState state) {
		if (state.position != 0) {
			return;
		}			
		if (state.tokenCount() < 12) {
			return;
		}
		PlayerPhrase.checkRejected(state);
		if (state.result == null) {
			state.position = 0;
			return;
		}
		PlayerPhrase subject = (PlayerPhrase)state.result;
		// The subject is taken out of result so that a null result from the next sub-parser can be
		// told apart from success.
		state.result = null;
		if (state.tokenCount() < 11) {
			state.position = 0;
			return;
		}
		boolean affirmative;
		if (state.tokens[state.position] == "has") {
			affirmative = true;
			state.position++;
		} else if (state.tokens[state.position] == "have") {
			affirmative = true;
			state.position++;
		} else if (state.tokens[state.position] == "could") {
			if (state.tokens[state.position+1] == "has") {
				affirmative = false;
				state.position += 2;
			} else if (state.tokens[state.position+1] == "have") {
				affirmative = false;
				state.position += 2;
			} else {
				state.position = 0;
				return;
			}
		} else {
			state.position = 0;
			return;
		}
		NumberParser.checkRejected(state);
		if (state.result == null) {
			CardGroup.checkRejected(state);
		}
		if (state.result == null) {
			Power.checkRejected(state);
		}		
		if (state.result == null) {
			Amount.checkRejected(state);
		}		
		if (state.result == null) {
			state.position = 0;
			state.result = null;
			return;
		}
		BidOption target = (BidOption)state.result;		
		state.result = null;
		if (state.tokenCount() < 9) {
			state.position = 0;
			return;
		}	
		String name;
		String highCards;
		String midCards;
		String lowCards;
		if (state.tokens[state.position] == "blocked") {
			if (state.tokens[state.position+1] == "with") {
				state.position += 2;
				int index = StringUtil2.indexOf(state.tokens[state.position], highCountOptions);
				if (index == -1) {
					state.position = 0;
					return;
				}
				state.position++;
				if (state.tokens[state.position] == "high") {
					state.position++;			
				} else if (state.tokens[state.position] == "mid") {
					state.position++;
				} else if (state.tokens[state.position] == "high/mid") {
					state.position++;
				} else {
					state.position = 0;
					return;
				}
				// The level token just consumed decides which count fields receive the count;
				// high/mid fills both.
				name = highCountOptions[index];
				if (state.tokens[state.position-1] == "high") {
					highCards = name;
					midCards = "";
				} else if (state.tokens[state.position-1] == "mid") {
					highCards = "";
					midCards = name;
				} else {// high/mid
					highCards = name;
					midCards = name;
				}				
				if (state.tokens[state.position] == "card" || state.tokens[state.position] == "cards") {
					state.position++;
					if (state.tokens[state.position] == "and") {
						state.position++;
						index = StringUtil2.indexOf(state.tokens[state.position], lowCountOptions);
						if (index == -1) {
							state.position = 0;
							return;
						}
						state.position++;
						name = lowCountOptions[index];
						lowCards = name;
						if (state.tokens[state.position] == "low") {
							if (state.tokens[state.position+1] == "card" || state.tokens[state.position+1] == "cards") {
								state.position+=2;
								String filteredText;
								// Builds the same text rebuildDescription would give, so a parsed
								// rule shows in the same wording as an edited one.
								if (affirmative) {
									if (subject.getKind() == 0) { // Team phrases
										filteredText = subject.getText() + " have";
									} else { // Individual naming
										filteredText = subject.getText() + " has";
									}			
								} else {
									filteredText = subject.getText() + " could have";
								}
								filteredText += " " + target.getCallText() + " blocked with ";
								if (highCards != "") {
									if (midCards != "") {
										if (highCards == "1") {
											filteredText += highCards + " high/mid card and ";
										} else {
											filteredText += highCards + " high/mid cards and ";
										}
									} else if (highCards == "1") {
										filteredText += highCards + " high card and ";
									} else {
										filteredText += highCards + " high cards and ";
									}
								} else if (midCards == "1") {
									filteredText += midCards + " mid card and ";
								} else {
									filteredText += midCards + " mid cards and ";
								}
								if (lowCards == "1") {
									filteredText += lowCards + " low card";
								} else {
									filteredText += lowCards + " low cards";
								}
								state.result = new BlockedRule(filteredText,subject, target, highCards, midCards, lowCards, affirmative);	
								return;
							}
						}
					}
				}				
			}
		}
		state.position = 0;
	}
}
