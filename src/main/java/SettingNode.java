/*
 * Holds an assignment rule made of a left term that receives a value and a right term that
 * supplies it. createRule parses the texts of both sides and picks a concrete subclass;
 * resolveOperands, resolveRight and copy parse the terms again against a RuleSet2. At run time,
 * emit, emitWithContext and emitChecked each call resolveValue first, which computes the
 * value/valueSuffix pair from the right term, and only then push that value into the left term.
 * emitWithContext also adds the left name to shared lists on BridgeGameLauncher and to the rule
 * set's entries. When createRule returns null, the static error fields hold the piece that did not
 * parse.
 */
import java.util.Vector;

/**
 * Represents an executable rule in the bidding system that assigns or computes values.
 * 
 * This command modifies bidding attributes by executing expressions and storing results.
 * Supports both assignment operations and arithmetic operations with attribute results.
 */
public abstract class SettingNode extends Rule implements Explainable, RuleElement, DebugConstants {
  /**
   * The runtime class of this term (SuitPhrase, CardRef, NumberParser, BidTalkPhrase, NamedTerm)
   * picks the branch taken in the describe, cache, resolve and emit methods.
   */
  protected AbstractTerm left; //bridge term, number or counter
  /**
   * Source of the value; resolveValue evaluates it, and resolveRight replaces it only with a term
   * that parsed successfully.
   */
  protected AbstractTerm right;
  /** The source recorded with the rule entries of this setting. */
  protected String cacheSource = "setting";
  /**
   * Set by createRule to the unparsed left piece just before it returns null, so the caller can
   * report which side failed.
   */
  public static IndexedText leftError = null;
  /**
   * Set by createRule when the operator text of an arithmetic setting does not parse.
   */
  public static IndexedText operatorError = null;
  /**
   * Set by createRule when the right text cannot be parsed either as a plain value or as a value
   * for the left term.
   */
  public static IndexedText rightError = null;

  /**
   * Last result of resolveValue; "not set" until the first evaluation and again after any reset
   * method fires. emit and emitChecked pass it to the left term.
   */
  protected String value;
  /**
   * Text appended by describeWithSuffix and toDebugString: empty when the value equals the right
   * text, " (value)" when it differs, and " (explicit value)" when unset or null.
   */
  protected String valueSuffix;
	/**
	 * constructor for Subclasses
	 * @param blTerm the term to set
	 * @param term the value term
	 */
	public SettingNode(AbstractTerm blTerm, AbstractTerm term) {
		left = blTerm;
		right = term;
    // Starts in the same reset state that setOperands and the reset methods restore, so a
    // description made before any evaluation ends in " (explicit value)".
    value = "not set";
    valueSuffix = " (explicit value)";
	}

	public void setOperands(AbstractTerm lt, AbstractTerm rt) {
		left = lt;
		right = rt;
    // copy installs its freshly parsed terms through this method, so the reset here keeps the copy
    // from carrying over an evaluated value.
    value = "not set";
    valueSuffix = " (explicit value)";
	}

	@Override
	public boolean isAssignment() {return true;}

//----------- describe with counters used by Setting node ----------------------------
	@Override
	public String toString() {return indent+ "Set " + left.toString() + " to " +
			    right.toString();}
  @Override
  public String toSetString() {return "Set " + left.toString() + " to " +
			    right.toString();}
  @Override
  public String describe() {return toSetString();}
  	@Override
  	public String toAssignmentString() { return "Set "+ left.toString() + " to " + right.toString();}
	@Override
	public String describeWithCounters() {
		// Expands only when the left counter reports isExhausted and its constituent names are
		// known. For example, a left "points" with constituents HCP and length and a right "1"
		// gives "points to HCP + length + 1". With the right "don't add additional points" it
		// gives "points to just HCP + length".
		if (isLeftCounter() && ((SuitPhrase) left).isExhausted()) {
			String[] constituentCounters = ((SuitPhrase) left).getSuitNames2();
			if (constituentCounters != null) { //if the counter macro is known.
				String str;
				if (right.toString().equals("don't add additional points")) str = left.toString() + " to just ";
				else str = left.toString() + " to ";
				for (int j = 0; j < constituentCounters.length; j=j+1) {
					str = str+ constituentCounters[j];
					// The separator goes between names only, so no " + " trails the last
					// constituent before the right operand is appended.
					if (j < constituentCounters.length -1) str = str+ " + ";
				}
				if (!right.toString().equals("don't add additional points")) str = str + " + " + right.toString();
				return str;
			}
		}
		return left.toString() + " to " + right.toString();
	}
 @Override
 public String describeWithClassName() {
    return "  "+ getClass().getName() +"  "+ toSetString();
 }

   public String toSetText() {return "Set "+ left.toString() + " to " + right.toString();}
  public String describeWithSuffix() {
    return left.toString() + " to " + right.toString() + valueSuffix;
  }
  @Override
  public String describeFull() {return describeWithSuffix();}

//---------------------- resolve operands -------------------
	/** sets the operands. Resolves the right operand so it is a valid value to set */
	public void resolveOperands(String bLeft, RuleSet2 ruleSet, Vector<String>errors, Vector<String>warnings) {
		// An IndexedText result means the text did not parse as a term, so variable parsing is
		// tried next; a counter is then bound to the hand of the rule set.
		left = CommandFactory.parseTerm(bLeft, ruleSet);
		if (left instanceof IndexedText) {
			left = CommandFactory.parseVariable(bLeft,ruleSet);
		}
		if (left instanceof SuitPhrase) ((SuitPhrase) left).bindToHand(ruleSet);
		// The right operand is parsed again as the first requested value only when its call text
		// is one of the values the left term asks for and the two terms are not compatible. When
		// listRequests returns noValues, right is left as it is.
		String[] values= left.listRequests(ruleSet, this);
		if ( values != noValues && StringUtil2.isInList(right.getCallText(),values) ) {
			if(!left.isCompatibleWith(right)) resolveRight(values[0],ruleSet);}
	}
	public String getName() {return left.toString();}
	/** @return true if the name is equal to the left term of this rule. */
	public boolean isLeftNamed(String name) {
		// Unlike matchesBoth, which compares case-sensitively, this comparison ignores case.
		if ( name.equalsIgnoreCase(left.toString()) ) return true;
    return false;
	}
	/** @return true if the left term has the first name and the right term has the second */
	public boolean matchesBoth(String name, String otherName) {
		if ( !name.equals(left.toString()) ) return false;
		if ( !otherName.equals(right.toString()) ) return false;
		return true;
	}
	public boolean matchesLeft(String word) {
		return left.isNamed(word);
	}
	/** return false if the right term is "false". */
	public boolean matchesLeftUnlessFalse(String word) {
		// The check is exact and case-sensitive, so a right of "False" does not block the match.
		if (right.getCallText().equals("false")) return false;
		return left.isNamed(word);
	}
	public boolean matchesLeftUnlessTrue(String word) {
		if (right.getCallText().equals("true")) return false;
		return left.isNamed(word);
	}
	public boolean containsInLeft(String word) {
		return left.matchesText(word);
	}
	public boolean containsInLeftUnlessFalse(String word) {
		if (right.getCallText().equals("false")) return false;
		return left.matchesText(word);
	}
	public boolean containsInLeftUnlessTrue(String word) {
		if (right.getCallText().equals("true")) return false;
		return left.matchesText(word);
	}
//---------------------- resolve operands  utilities-------------------
	/** registers the key of the left term in the matching cache. */
	public void registerInCaches() {
		// Each branch adds the left's key to one shared BridgeGameLauncher list by left kind: card
		// references, number terms whose default value is a Contract, or bid talk phrases whose
		// call text matches a bid option prefix. The contains check skips keys that the list
		// already holds as equal.
		new AttributeKey(left.getCallText(),Dates.now());
		if (left instanceof CardRef) {
			AttributeKey key = new AttributeKey(left.getCallText(),Dates.now());
      if (! BridgeGameLauncher.cardRefKeys.contains(key)) { BridgeGameLauncher.cardRefKeys.addElement(key); }
		}
		else if (left instanceof NumberParser) {
			if ( ((NumberParser) left).getDefaultValueObject() instanceof Contract) {
      	AttributeKey key = new AttributeKey(left.getCallText(),Dates.now());
      	if (!BridgeGameLauncher.contractKeys.contains(key)) { BridgeGameLauncher.contractKeys.addElement(key); }
      }
		}
    else if (left instanceof BidTalkPhrase) {
      if ( StringUtil2.matchesAny(left.getCallText(), bidOptionPrefixes) ) {
		    AttributeKey key = new AttributeKey(left.getCallText(),Dates.now());
      	if (!BridgeGameLauncher.bidOptionKeys.contains(key)) { BridgeGameLauncher.bidOptionKeys.addElement(key); }
	     }
		}
	}
	/** resolves the right operand from the given text. */
	public void resolveRight(String value, RuleSet2 ruleSet) {
		AbstractTerm right2;
		// A counter's value is always parsed relative to it; other lefts try a plain value,
		// restricted by left.isLegal(), and fall back to a value parsed for the left term.
		if (left instanceof SuitPhrase) right2 = CommandFactory.parseValueFor(value, ruleSet,left);
		else {
			right2 = CommandFactory.parseValue(value, ruleSet,left.isLegal());
			if (right2 instanceof IndexedText) {
					right2 = CommandFactory.parseValueFor(value,ruleSet,left);}
		}
		// If both attempts leave IndexedText, the old right term is kept, so text that does not
		// parse never replaces a working operand.
		if (!(right2 instanceof IndexedText)) right = right2;
	}
	public String rightText() {
		// Number operands are shown by their display name rather than by toString.
		if (right instanceof NumberParser) return right.getDisplayName2();
		return right.toString();
	}
	/** @return the value in the right of the setting. */
	public String evaluateRight(GameState assessmentSpace) {
		// Evaluates without touching value or valueSuffix, unlike resolveValue.
		return right.getValueFrom(assessmentSpace);}
	public AbstractTerm getLeft() {return left;}
	public AbstractTerm getFallback() {return null;}
	public AbstractTerm getRight() {return right;}
	public boolean isLeftCounter() {return left instanceof SuitPhrase;}
	public boolean isSpecial() {return false;}
	/**
	 * Exact, case-sensitive match on the left's call text.
	 */
	public boolean isStepCalculation() {return "how to calculate steps".equals(left.getCallText());}
	public String getValue() {return value;}
	public String getValueSuffix() {return valueSuffix;}
	@Override
	public String getLeftText() {return left.toString();}
	@Override
	public String getRightText() {return right.toString();}

  /** @return the values allowed for this rule. */
@Override
public String[] resolveSources(RuleSet2 ruleSet,DisplayItem item) {
  String[] allowedValues;
  // The order of checks decides the source: a counter left lists its own options, then a read-only
  // right, then a BidOption right evaluated in a view built from the item and its context. Only
  // then comes the superclass, with the left's options as fallback when it yields noValues.
  if (left instanceof SuitPhrase) allowedValues = left.listOptions(ruleSet, item);
  else if (right.isReadOnly()) allowedValues = right.listOptions(ruleSet, item);
  else if (right instanceof BidOption) {
    NodeViewState assessmentSpace = new NodeViewState(null ,ruleSet, item, item.context);
    allowedValues = right.listOptionsIn(ruleSet, item, assessmentSpace);}
  else {
    allowedValues = super.resolveSources(ruleSet, item);
    if (allowedValues == noValues) allowedValues = left.listOptions(ruleSet, item);
  }
  return allowedValues;
 }
 /** Changes the right operand depending on the selected item. */
@Override
public void applyRule(RuleSet2 ruleSet, EditorFrame frame, DisplayItem item) {
  // For kind 10 items, the item text is substituted with the rule set's structure texts and system
  // name. The substituted text is preferred and the raw item text is the fallback.
  if (item.kind == 10) {
    String valueFound = Substitutor.substitute(item.text,"",ruleSet.structure.firstText,ruleSet.structure.secondText,"","",ruleSet.getSystemName(),"","");
    if (valueFound != "") resolveRight(valueFound,ruleSet);
    else resolveRight(item.text,ruleSet);
  }
  else {
    boolean supported = false;
    // Support is asked of the first term when it is one of the listed kinds, or of any first term
    // when a second term is also present; indexing terms[1] assumes the array has at least two
    // slots.
    if (item.terms[0] != null && (item.terms[0] instanceof CardInHand || item.terms[0] instanceof Announcement || item.terms[0] instanceof Bid3|| item.terms[0] instanceof CardNode || item.terms[0] instanceof ArithmeticOperation || item.terms[0] instanceof NamedTerm) ) {
      supported = item.terms[0].checkSupport(ruleSet, frame, item);
    }
    else if (item.terms[0] != null && item.terms[1] != null)  {
      supported = item.terms[0].checkSupport(ruleSet, frame, item);
    }
    // When support is not confirmed, the rule falls back to substitution. The raw text is used
    // only when there is no first term or a second checkSupport call also fails.
    if (!supported) {
      String valueFound = Substitutor.substitute(item.text,"",ruleSet.structure.firstText,ruleSet.structure.secondText,"","",ruleSet.getSystemName(),"","");
      if (valueFound != "") resolveRight(valueFound,ruleSet);
      else if (item.terms[0] == null || !item.terms[0].checkSupport(ruleSet, frame, item)) resolveRight(item.text,ruleSet);
    }
  }
}
	//--------------------support methods -------------------
	@Override
	public String toDebugString() { return toString() + valueSuffix;}
	public void ignoreCallback(Assessment2 oldName, String s2, String name) {//empty
	}

	/** return true if parameter name is the name on the right.*/
	@Override
	public boolean rightAccepts(String name) {
		return right.isValidCall(name);
	}
	@Override
	public void resetIfChanged(String oldName, String s2) {
		// The single | evaluates both isValidPair calls even when the left one already matched.
		if ( left.isValidPair(oldName,s2)|right.isValidPair(oldName,s2)) {
			value= "not set";
			valueSuffix = " (explicit value)";
		}
	}
	/** return true if parameter name is the name on the right.*/
	@Override
	public boolean rightMatches(String name) {
		return right.isNamed(name);
	}
	@Override
	public boolean leftMatches(String name) {
		return left.isNamed(name);
	}

	@Override
	public void resetIfEitherMatches(String oldName, String s2) {
		// Two independent checks, so a match on either side alone resets the value to its
		// unevaluated state.
		if ( left.matchesRange(oldName,s2)) { // returns true on a match
			value= "not set";
			valueSuffix = " (explicit value)";
		}
		if ( right.matchesRange(oldName,s2)) {
			value= "not set";
			valueSuffix = " (explicit value)";
		}
	}

	@Override
	public boolean rightContains(String name) {
			return right.matchesText(name);
	}

	@Override
	public void resetOnUpdate(String s1, String s2) {
		// Non-short-circuit | again runs matchesEither on both terms before deciding to reset.
		if ( left.matchesEither(s1,s2) |right.matchesEither(s1,s2)) {
			value= "not set";
			valueSuffix = " (explicit value)";
		}
	}
	@Override
	public void clearOperands(RuleSet2 ruleSet) {
		// Forwards to onAttach on both terms, left first.
		left.onAttach(ruleSet);
		right.onAttach(ruleSet);
	}
	@Override
	public void refreshOperands(RuleSet2 ruleSet) {
		// Forwards to onDetach on both terms, left first.
		left.onDetach(ruleSet);
		right.onDetach(ruleSet);
	}
	//------------------------ emit -----------------------------------------------
	public void emit(BridgePlayer player) {
		 // resolveValue must run first because applyWithText reads value; executed is set only
		 // after the value has been applied.
		 resolveValue(player);
		 left.applyWithText(player,value); //left could be number, card ref or counter.
		 executed = true;
	}
	/** Applies the value to the player and records this rule in the path. */
	@Override
	public void emitWithContext(BridgePlayer  player, BidPath path) {
		resolveValue(player);
		// A card-reference left takes the right's card and owner or its label directly rather than
		// the computed value; a SuitBidOption right is applied as "undecided".
		if (this.left instanceof CardRef) {
			CardRef card = (CardRef) this.left;
			if (right instanceof CardInHand) {
				card.applyCard(player,((CardInHand)right).getCard(),((CardInHand)right).getOwner());
			}
			else if (right instanceof Announcement) {
				card.applyWithText(player,((Announcement)right).getLabel());
			}
			else if (right instanceof Bid3) {
				card.applyWithText(player,((Bid3)right).getLabel());
			}
			else if (right instanceof CardRef) {
				card.applyWithText(player,((CardRef)right).getLabel());
			}
			else if (right instanceof SuitBidOption) {//undecided
				card.applyWithText(player,"undecided");
			}
			else card.applyWithText(player,right.getLabel());
		}
		else left.applyWithText(player,value); //left could be number or counter.
		// Nothing is recorded during replay. Without a recorder every application is recorded;
		// with one, only outside test mode and when this rule is neither the first nor the last
		// rule of the path.
		if (! BridgeGameLauncher.replaying) {
			if (BridgeGameLauncher.recorder== null) recordInCaches(player,left, right);
			else if (! BridgeGameLauncher.testMode && path.firstRule != this && path.lastRule != this) {
				recordInCaches(player,left, right);
			}
		}
		RuleSet2 ruleSet = player.getCurrentSystem();
		// The application is recorded against the play context before resetPlayContext clears it.
		// appliedRule and changed then tell the path owner that this rule fired.
		recordApplication(ruleSet,player.getPlayContext());
	  	path.appliedRule = this;
	  	player.resetPlayContext();
		executed = true;
		path.changed = true;
	}
  private void recordInCaches(BridgePlayer  player, AbstractTerm left, AbstractTerm right) {
 	String leftCallText = left.getCallText();
 	// Two independent steps: the name lists are filled only when caching is enabled, and a
 	// RuleEntry is added only when the rule set saves variable usage.
 	if (BridgeGameLauncher.configuration.cachingEnabled) {
 		if (left instanceof CardRef) {
 			if (!BridgeGameLauncher.cardRefNames.contains(leftCallText) ) {
 				BridgeGameLauncher.cardRefNames.addElement(leftCallText);
 			}
 		}
 		else if ((left instanceof NumberParser && (((NumberParser)left).getDefaultValueObject() instanceof Contract)) || (left instanceof Contract)  ) {
 			if (!BridgeGameLauncher.contractNames.contains(leftCallText) ) { BridgeGameLauncher.contractNames.addElement(leftCallText);}
 		}
 		else if ( StringUtil2.matchesAny(leftCallText, bidOptionPrefixes) && !BridgeGameLauncher.bidOptionNames.contains(leftCallText) ) {
 			BridgeGameLauncher.bidOptionNames.addElement(leftCallText);
 		}
 	}
 	RuleSet2 ruleSet = player.getCurrentSystem();
 	if (ruleSet.saveVariableUsage) {
 		RuleEntry entry = null;
 		if (left instanceof CardRef) {
 		  // The third RuleEntry argument differs by left kind (4, 1 or 5), and each entry carries
 		  // cacheSource, the left call text, the right call text and a timestamp.
 		  entry = new RuleEntry(cacheSource, 0,4, 0,null,leftCallText,right.getCallText(), timestamp());
 		}
 		else if ((left instanceof NumberParser && (((NumberParser)left).getDefaultValueObject() instanceof Contract)) || (left instanceof Contract)) {
 		  entry = new RuleEntry(cacheSource, 0, 1,0, null,leftCallText, right.getCallText(), timestamp());
 		}
 		else if ( StringUtil2.matchesAny(leftCallText, bidOptionPrefixes) ) {
 		  entry = new RuleEntry(cacheSource,0, 5,0,null,leftCallText, right.getCallText(), timestamp() );
 		}
 		// Lefts matching none of the three kinds produce no entry.
 		if (entry != null) ruleSet.ruleEntries.addElement(entry);
 	}
  }
 	//------------------------ re-emit ----------------------------------------------
	/** Applies the value to a bid event after checking that it is consistent with the last result. */
	@Override
	public void emitChecked(BidEvent player) {
		resolveValue(player);
		// Check consistency with the last result
		String lastResult = player.lastResultFor(left.toString());
		// An empty last result makes the change valid. Otherwise it is valid only for a left named
		// in openerMethods, and then only when the value is "undecided" or consistent with the
		// last result.
		boolean valid = lastResult==""? true: false;
		if (! valid) {
			if (player.ruleSet.openerMethods.containsKey(left.toString().toUpperCase())) {
				if (value == "undecided") valid = true;// means that the world value is undecided
				else valid = StringUtil.isConsistent(lastResult, value);
			}
		}
		if (!valid) {//issue message and quit
			// The message shows the value alone when it equals the right text ignoring case;
			// otherwise it shows both, e.g. "Can not set X to partner suit, Spades.". executed is
			// still set, so the rule counts as done even though nothing was applied.
			if (right.toString().equalsIgnoreCase(value)) { player.getReport().messages.addElement("Can not set "+ left +" to "+ value + ".");}
			else player.getReport().messages.addElement("Can not set "+ left +" to "+ right +", "+ value +".");
			executed = true;
			return;
		}
		 //go on to carry out the change properly
		if (right.toString().equalsIgnoreCase(value)) {
			player.getReport().messages.addElement("Set "+ left +" to "+ value+".");
		} else {
			player.getReport().messages.addElement("Set "+ left +" to "+ right +", "+ value +".");
		}
		// An opener-method number left is not assigned here. A bid value is parsed instead, null
		// for "undecided" or "Notrump", and handed to warnCannotSetWithSuit; with a null bid value
		// the text passed is "Notrump" when that was the value, else the right text.
		if (left instanceof NumberParser && player.ruleSet.openerMethods.containsKey(left.toString().toUpperCase())) {
			BidValue2 bidValue3 = null;
			if (value == "undecided" ||value == "Notrump") {bidValue3 = null;}
			else if (right instanceof NumberParser) bidValue3 = player.parseBidValue(right.toString());
			else {
				bidValue3 = player.parseBidValue(value);
			}
			if (bidValue3 == null) {
				if (value == "Notrump") left.warnCannotSetWithSuit(player,value,bidValue3);
			  	else left.warnCannotSetWithSuit(player,right.toString(),bidValue3);
			}
			else left.warnCannotSetWithSuit(player,right.toString(),bidValue3);
		}
		else left.applyToEvent(player,value);
		executed = true;
	}
  public void resolveValue(GameState state) {
    // Opener lookup uses the uppercased call text as key. The bid-option test runs only when that
    // lookup fails, so at most one of the two flags is true.
    boolean amOpener =  state. getCurrentSystem().openerMethods.containsKey(left.getCallText().toUpperCase());
    boolean amOpenerTest =  (!amOpener && StringUtil2.containsAny(left.getCallText(), bidOptionPrefixes));
    if ( (amOpener || amOpenerTest) && (right instanceof MethodReference) && ((MethodReference)right).refersToOpener()) {
      // lookup stores its results in static fields of MethodLookup, so option or optionText must
      // be read right after this call.
      MethodLookup.lookup(state,((MethodReference)right).getMethodName());
      if (amOpener) value = MethodLookup.option;
      else value = MethodLookup.optionText;
      valueSuffix = "";
    }
    else if ( ((left instanceof SuitPhrase && (right instanceof  SuitPhrase)) ||(left instanceof Declaration) && (right instanceof Declaration)) ) {
      value = right.toString();
      valueSuffix = "";
    }
    else {
      if (right instanceof CardOnTrick) {
        // A CardOnTrick operand must be applied to the state before its value can be read.
        right. apply( state );
        value = right.getValueFrom(state);
      } else
        value = right.getValueFrom(state);
      // For example, a right "partner's suit" that evaluates to "Spades" gives the suffix "
      // (Spades)", while a right "spades" with value "Spades" gives an empty suffix.
      if (value == null) valueSuffix = " (explicit value)";
      else if (right.toString().equalsIgnoreCase(value)) valueSuffix = "";
      else valueSuffix = " (" + value + ")";
    }
  }
	//-------------------xml --------------------------------------------------------
	@Override
	public String toXml(String indent) {
		// Only the escaped names of both terms are written; the evaluated value is not part of the
		// XML.
		return indent + "<set><name>" + left.getEscapedName() + "</name><value>" + right.getEscapedName()+"</value></set>";
	}
	//------------------ copy --------------------------------------
	/** Copies the rule with newly resolved left and right terms. */
	@Override
	protected Object copy() {
		 RuleSet2 ruleSet = getEvent().ruleSet;
		 // Parsing runs on a cleared rule-set state that is saved before and restored after, so
		 // the copy's terms are resolved without the current state. restoreState has to stay last.
		 ruleSet.saveState();
		 ruleSet.clearState();
     SettingNode newRule = (SettingNode)super.copy();
	   AbstractTerm blTerm;
	   // A NamedTerm left is recreated from its name; other lefts go through the same term,
	   // variable and counter binding steps as resolveOperands.
	   if (left instanceof NamedTerm) blTerm = NamedTerm.of(left.getCallText());
	   else {
		 blTerm = CommandFactory.parseTerm(left.getCallText(), ruleSet);
		 if (blTerm instanceof IndexedText) blTerm = CommandFactory.parseVariable(left.getCallText(), ruleSet);
	   }
		 if (blTerm instanceof SuitPhrase) ((SuitPhrase) blTerm).bindToHand(ruleSet);
		AbstractTerm  rt;
		// The right text is parsed against the original left term, not the newly parsed blTerm.
		if (left instanceof NamedTerm) rt = CommandFactory.parseValueFor(right.getCallText(), ruleSet,left);
		else if (left instanceof SuitPhrase) rt = CommandFactory.parseValueFor(right.getCallText(), ruleSet,left);
		else {
			rt = CommandFactory.parseValue(right.getCallText(), ruleSet, left.isLegal());
			if (rt instanceof IndexedText) {
				rt = CommandFactory.parseValueFor(right.getCallText(), ruleSet, left);
			}
		}
		newRule.setOperands(blTerm, rt);
		ruleSet.restoreState();
		return newRule;
	}
	//----------------toCommand ---------------
	@Override
	public String getDescription() {return toSetCommand();}
	@Override
	public String getEscapedDescription() {return StringUtil2.escape(toSetCommand());};
	/**Converts a rule to a string that can be used as a set command. */
	public String toSetCommand() {
		 // Exhausted counters with known constituents expand into their names joined by " + ",
		 // prefixed with lowercase "set" so the text reads as a set command.
		 if (isLeftCounter() && ((SuitPhrase) left).isExhausted()) {
			 String[] constituentCounters = ((SuitPhrase) left).getSuitNames2();
			 if (constituentCounters != null) {// means that the counter macro is known.
				String str;
				if (right.toString() == "don't add additional points") str = "set " + left.toString() + " to just ";
				else str = "set " + left.toString() + " to ";
				for (int j = 0; j < constituentCounters.length; j=j+1) {
					str = str+ constituentCounters[j];
					if (j < constituentCounters.length -1) str = str+ " + ";
				}
				if (right.toString() != "don't add additional points") str = str + " + " + right.toString();
				return str;
			 }
		}
		return "set " + left.toString() + " to " + right.toString();
	}
	//----------------resolve counter  ---------------

	/** Replaces names of counter macros by Counter values in set commands,
	 	returns an error message if a name is not accepted. */
	public String resolveCounters(RuleSet2 ruleSet) {
		// Stops at the first unknown counter and returns its message, so when the left fails the
		// right is not resolved. A null return means both sides were resolved.
		if (left instanceof SuitPhrase ) {
			CounterMacro counter = ruleSet.findCounter(((SuitPhrase)left).getName());
			if (counter == null) {return "rule attempting to set unknown counter " + left.getCallText();}
			((SuitPhrase)left).setSuit(counter);
		}
		// The "don't add additional points" right is exempt from lookup, case-insensitively.
		if (right instanceof SuitPhrase  && ! right.getCallText().equalsIgnoreCase("don't add additional points")) {
			CounterMacro counter = ruleSet.findCounter(right.getCallText());
			if (counter == null) return "rule attempting to set counter " + left.getCallText()+ " to unknown value " + right.getCallText() ;
		    ((SuitPhrase)right).setSuit(counter);
		  }
		return null;//no error means this call worked
	}
	 /** Replaces names of counter macros by Counter values in set commands,
	 	checks if names are accepted and adds to message if not. */
	@Override
	public void resolveCountersInto(RuleSet2 ruleSet,Vector<String> messages) {
		String message;
		// Unlike resolveCounters, both sides are always checked. Each unknown name adds one "C
		// name" message, skipped if the list already holds it.
		if (left instanceof SuitPhrase ) {
			CounterMacro counter = ruleSet.findCounter(((SuitPhrase)left).getName());
			if (counter == null )  { message = "C "+ left.getCallText();
				if (!messages.contains(message))  messages.addElement(message);
			}
			else ((SuitPhrase)left).setSuit(counter);
		}
		if (right instanceof SuitPhrase  && ! right.getCallText().equalsIgnoreCase("don't add additional points")) {
			CounterMacro counter = ruleSet.findCounter(right.getCallText());
			if (counter == null )  { message= "C "+  right.getCallText();
				if (!messages.contains(message)) messages.addElement( message);
			}
			else ((SuitPhrase)right).setSuit(counter);
		}
	}

	//------------ static utility ----------------
	/**
	 * Factory method that creates typed rule instances based on the specified left type and parameters.
	 * Validates terms against the ruleset and creates appropriate rule implementations.
	 * @param left the left operand specification
	 * @param operator the arithmetic operator, or empty for a plain assignment
	 * @param right the right operand specification
	 * @param ruleSet the bidding ruleset to validate against
	 * @return the created rule instance, or null if validation fails
	 */
	public static SettingNode createRule(String left, String operator, String right, RuleSet2 ruleSet) {
		AbstractTerm leftTerm;
		// An empty operator means a plain assignment. The right keyword picks the left parser:
		// booltrue/boolfalse parse a boolean, attrtrue/attrfalse an attribute, and anything else a
		// term, then a variable, then a NamedTerm when named terms are allowed.
		if (operator == "") {
			if (right.equalsIgnoreCase("booltrue") || right.equalsIgnoreCase("boolfalse") )  leftTerm =  CommandFactory.parseBoolean( left, ruleSet);
			else if (right.equalsIgnoreCase("attrtrue") || right.equalsIgnoreCase("attrfalse"))  leftTerm = CommandFactory.parseAttribute(left, ruleSet);
			else {
				leftTerm = CommandFactory.parseTerm (left,ruleSet);
				if (leftTerm instanceof IndexedText) {
					leftTerm = CommandFactory.parseVariable(left,ruleSet);
        }
				if (leftTerm instanceof IndexedText && BridgeGameLauncher.namedTermsAllowed ) {
          leftTerm = NamedTerm.of(left);
        }
      }
			if (leftTerm instanceof IndexedText) {leftError = (IndexedText)leftTerm; return null;}
			else {
				AbstractTerm rightTerm;
				// "true", "booltrue" and "attrtrue" all map, case-insensitively, to the same
				// boolean term; so createRule("x", "", "attrtrue", rs) parses x as an attribute
				// with right true.
				if (right.equalsIgnoreCase("true") || right.equalsIgnoreCase("booltrue") || right.equalsIgnoreCase("attrtrue") ) {
					rightTerm =  CommandFactory.booleanTerm("true", ruleSet);
        }
  			else if (right.equalsIgnoreCase("false") || right.equalsIgnoreCase("boolfalse") || right.equalsIgnoreCase("attrfalse") ) {
					rightTerm =  CommandFactory.booleanTerm("false", ruleSet);
        }
				else {
					rightTerm=  CommandFactory.parseValue(right,ruleSet,leftTerm.isLegal());
        }
				if (rightTerm instanceof IndexedText) {
					rightTerm = CommandFactory.parseValueFor(right, ruleSet, leftTerm);
        }
				// The left term's class picks the subclass: attribute contexts, choice rules, and
				// StepsSettingNode for everything else.
				if (rightTerm instanceof IndexedText) {rightError = (IndexedText)rightTerm; return null;}
				else if (leftTerm instanceof AttributeRuleContext) return  new AttributeSetAction(leftTerm, rightTerm);
				else if (leftTerm instanceof ChoiceRule) return (new SetValueNode(leftTerm, rightTerm));
				else return (new StepsSettingNode(leftTerm,rightTerm));
			}
		}//end left corresponds to  right type
		else { //operator is not empty
			// With an operator, the left gets no variable or named-term fallback, and the parsed
			// operator is cast to ArithmeticOperation for SetStatement.
			leftTerm = CommandFactory.parseTerm(left,ruleSet);
			if (leftTerm instanceof IndexedText) {leftError = (IndexedText) leftTerm; return null;}
			if (leftTerm instanceof SuitPhrase) ( (SuitPhrase)leftTerm).bindToHand(ruleSet);

			AbstractTerm operatorTerm = CommandFactory.parseOperator(operator,ruleSet);
			if (operatorTerm instanceof IndexedText) {operatorError = (IndexedText) operatorTerm; return null;}

			AbstractTerm  rightTerm  = CommandFactory.parseOperand (right,ruleSet);
			if (rightTerm instanceof IndexedText) {rightError = (IndexedText) rightTerm; return null;}
			if (rightTerm instanceof SuitPhrase) ((SuitPhrase)rightTerm).bindToHand(ruleSet);
			return new SetStatement(leftTerm, (ArithmeticOperation)operatorTerm, rightTerm);
		}
	}

  /** prints a message after the current indentation. */
  private static void logLine(String mess) {
    BridgeGameLauncher.messageCount--;
    System.out.println(StringUtil2.indentString() + mess);
    BridgeGameLauncher.messageCount--;
  }
}
