/**
 * CommandFactory builds the term for a phrase of the rule language. It puts
 * the phrase in a ParseState and tries the term classes' checkRejected in
 * the order the term chains use (ConventionWrapper, DelegatingAction, the
 * operand chain of SuitPhrase.rejectOperand, then the other terms). A term
 * must take the whole phrase; a phrase no term takes becomes an IndexedText
 * (the error term, an ErrorNode).
 */
public class CommandFactory {

   /** The operand chain of SuitPhrase.rejectOperand: numbers and counter values. */
   public static void valueChain(ParseState state) {
      // Each term is tried only while none before it has matched, so a phrase two terms could read
      // goes to the earlier one. The order decides the reading.
      AssignmentValue.checkRejected(state);
      if (state.isUnmatched()) SuitPhrase.checkRejected(state);
      if (state.isUnmatched()) ContractBid.checkRejected(state);
      if (state.isUnmatched()) BidCounter.checkRejected(state);
      if (state.isUnmatched()) LengthRestriction.checkRejected(state);
      if (state.isUnmatched()) ImpliedLengthSource.checkRejected(state);
      if (state.isUnmatched()) CardSpecifierNode.checkRejected(state);
      if (state.isUnmatched()) DealtRestriction.checkRejected(state);
      if (state.isUnmatched()) Constant.checkRejected(state);
      if (state.isUnmatched()) PlayedByNumber.checkRejected(state);
      if (state.isUnmatched()) BidName.checkRejected(state);
      if (state.isUnmatched()) CountNode.checkRejected(state);
      if (state.isUnmatched()) TricksLeft.checkRejected(state);
      if (state.isUnmatched()) ComparisonNode.checkRejected(state);
      if (state.isUnmatched()) LengthSource.checkRejected(state);
      if (state.isUnmatched()) NumberOfRule.checkRejected(state);
      if (state.isUnmatched()) SuitAttributeCountNode.checkRejected(state);
      if (state.isUnmatched()) DummyPlayNode.checkRejected(state);
      if (state.isUnmatched()) SuitBidOption.checkRejected(state);
   }

   /** The suit expressions (a suit by name or variable, a bid suit, a played card's suit, a named suit). */
   public static void suitChain(ParseState state) {
      // The first term that matches keeps the phrase, as in valueChain.
      NumberParser.checkRejected(state);
      if (state.isUnmatched()) CardGroup.checkRejected(state);
      if (state.isUnmatched()) Power.checkRejected(state);
      if (state.isUnmatched()) Amount.checkRejected(state);
      if (state.isUnmatched()) CompoundValue.checkRejected(state);
      if (state.isUnmatched()) LeftoverHolder.checkRejected(state);
      if (state.isUnmatched()) AlertNode.checkRejected(state);
   }

   /** The rule terms that read a whole phrase from its first word. */
   public static void ruleChain(ParseState state) {
      // Unlike the other chains, a term here counts only if it took the phrase to its end. A
      // partial match is dropped and the cursor goes back to start for the next term.
      int start = state.position;
      Bid3.checkRejected(state);
      // CardRef2 is tried before CardRef, so a card phrase both could read becomes a CardRef2.
      if (!taken(state, start)) CardRef2.checkRejected(state);
      if (!taken(state, start)) CardRef.checkRejected(state);
      if (!taken(state, start)) ExcludedBid.checkRejected(state);
      if (!taken(state, start)) AddRule.checkRejected(state);
      if (!taken(state, start)) MergeRule.checkRejected(state);
      if (!taken(state, start)) KeepEntriesRule.checkRejected(state);
      if (!taken(state, start)) CombineHandsRule.checkRejected(state);
      if (!taken(state, start)) HoldingRule.checkRejected(state);
      if (!taken(state, start)) HoldingLengthRule.checkRejected(state);
      if (!taken(state, start)) UseHoldingsRule.checkRejected(state);
      if (!taken(state, start)) DecreaseHoldingsRule.checkRejected(state);
      if (!taken(state, start)) RemoveFinalCardsRule.checkRejected(state);
      if (!taken(state, start)) RemoveUnplayedCards.checkRejected(state);
      if (!taken(state, start)) removeCards(state);
      if (!taken(state, start)) BlockedRule.checkRejected(state);
      if (!taken(state, start)) StepsInCondition.checkRejected(state);
      if (!taken(state, start)) BidConditionTerm.checkRejected(state);
      if (!taken(state, start)) OpenedBiddingCondition.checkRejected(state);
      if (!taken(state, start)) AuctionFact.checkRejected(state);
      if (!taken(state, start)) conventionInUse(state);
      if (!taken(state, start)) selectionName(state);
      if (!taken(state, start)) SuitHolding.checkRejected(state);
      if (!taken(state, start)) SuitLevelTerm.checkRejected(state);
      if (!taken(state, start)) StopperPlay.checkRejected(state);
      if (!taken(state, start)) LoopValue.checkRejected(state);
      if (!taken(state, start)) LengthLeftCondition.checkRejected(state);
      if (!taken(state, start)) QualifiedName.checkRejected(state);
      if (!taken(state, start)) CardPlayExpression.checkRejected(state);
      if (!taken(state, start)) SuitWithAttribute.checkRejected(state);
      if (!taken(state, start)) SuitExtremum.checkRejected(state);
      if (!taken(state, start)) SuitReference.checkRejected(state);
      if (!taken(state, start)) SuitLengthRule.checkRejected(state);
      if (!taken(state, start)) LeaderSeat.checkRejected(state);
      if (!taken(state, start)) FourTermPattern.checkRejected(state);
      if (!taken(state, start)) IndexedOption.checkRejected(state);
      if (!taken(state, start)) ThoughtTerm.checkRejected(state);
      if (!taken(state, start)) SeatOrder.checkRejected(state);
      if (!taken(state, start)) SuitPhrase2.checkRejected(state);
      if (!taken(state, start)) ConventionRule.checkRejected(state);
      if (!taken(state, start)) Declaration.checkRejected(state);
      if (!taken(state, start)) AssessmentRule.checkRejected(state);
      if (!taken(state, start)) assessmentName(state);
      if (!taken(state, start)) negatedAssessment(state);
      if (!taken(state, start)) ChoiceRule.checkRejected(state);
      if (!taken(state, start)) DelegatingAction.checkRejected(state);
      if (!taken(state, start)) RoundingOption.checkRejected(state);
      if (!taken(state, start)) ArithmeticOperation.checkRejected(state);
      if (!taken(state, start)) SelectionValue.checkRejected(state);
      if (!taken(state, start)) CardOnTrick.checkRejected(state);
      if (!taken(state, start)) SettingTerm.checkRejected(state);
      if (!taken(state, start)) BidPhrase.checkSuit(state);
      if (!taken(state, start)) TricksLeft.checkRejected(state);
      if (!taken(state, start)) AnalysisCount.checkRejected(state);
      if (!taken(state, start)) SuitBidBy.checkRejected(state);
      if (!taken(state, start)) CounterWithShortSuits.checkRejected(state);
      if (!taken(state, start)) WinnerOfPartnership.checkRejected(state);
      if (!taken(state, start)) PlayerSuitLevelBid.checkRejected(state);
      if (!taken(state, start)) BidChoice.checkRejected(state);
      if (!taken(state, start)) BidTalkPhrase.checkRejected(state);
      if (!taken(state, start)) ConventionCall.checkRejected(state);
      if (!taken(state, start)) Player2.checkRejected(state);
      if (!taken(state, start)) NoTrumpLevel.checkRejected(state);
      if (!taken(state, start)) SuitBid2.checkRejected(state);
      if (!taken(state, start)) FirstPartNode.checkRejected(state);
      if (!taken(state, start)) Announcement.checkRejected(state);
      if (!taken(state, start)) CardNode.checkRejected(state);
      if (!taken(state, start)) RelativeTerm.checkRejected(state);
      if (!taken(state, start)) MethodReference.checkRejected(state);
      if (!taken(state, start)) CardTestTerm.checkRejected(state);
      if (!taken(state, start)) DefiniteItem.checkRejected(state);
      if (!taken(state, start)) ValueReference.checkRejected(state);
      if (!taken(state, start)) SpareTerm.checkRejected(state);
      if (!taken(state, start)) TextTerm.checkRejected(state);
      if (!taken(state, start)) PlayerPhrase.checkRejected(state);
      if (!taken(state, start)) CardPhrase.checkRejected(state);
   }

   /** True when a term took the phrase to its end; otherwise the cursor goes back for the next term. */
   private static boolean taken(ParseState state, int start) {
      // A result that stops short of the end is not taken.
      if (state.result != null && state.position == state.end) {
         return true;
      }
      // Cleared so the next term starts with no result, from the same word.
      state.result = null;
      state.position = start;
      return false;
   }

   /** The counter cases: a term wrapped by ConventionWrapper, or a DelegatingAction. */
   public static void counterChain(ParseState state) {
      ConventionWrapper.checkRejected(state);
      if (state.isUnmatched()) DelegatingAction.checkRejected(state);
   }

   /** All the terms in order: values, suits, rule terms, counter cases; each chain from the cursor again. */
   public static void termChain(ParseState state) {
      int start = state.position;
      // Every chain starts from the same cursor with no result, and the loop stops at the first
      // chain that parses the phrase. TERMS tries values, suits, rule terms, then counter cases.
      for (int i = 0; i < TERMS.length && !state.isParsed(); i++) {
         state.position = start;
         state.result = null;
         runChain(state, TERMS[i]);
      }
   }

   /** Runs one chain: 0 counter cases, 1 values, 2 suits, 3 rule terms. */
   private static void runChain(ParseState state, int chain) {
      if (chain == 0) {
         counterChain(state);
      } else if (chain == 1) {
         valueChain(state);
      } else if (chain == 2) {
         suitChain(state);
      } else {
         ruleChain(state);
      }
   }

   /** The whole phrase names an assessment of the rule set: AssessmentRule runs it. */
   private static void assessmentName(ParseState state) {
      // Only a phrase read from its first word, matching the whole text, names an assessment.
      if (state.ruleset != null && state.position == 0 && state.ruleset.findRule(state.text) != null) {
         state.position = state.end;
         state.result = new AssessmentRule(state.text);
      }
   }

   /** The whole phrase is an assessment's negated name ("you do not have a weak hand"): it holds when the assessment does not. */
   private static void negatedAssessment(ParseState state) {
      // All assessments are compared; if two match, the later one's term is kept.
      for (int i = 0; state.ruleset != null && state.position == 0 && i < state.ruleset.assessments.size(); i++) {
         Assessment2 a = (Assessment2) state.ruleset.assessments.elementAt(i);
         if (a.getNegatedName().equalsIgnoreCase(state.text)) {
            state.position = state.end;
            state.result = new NegatedAssessment(a.getName(true), state.text);
         }
      }
   }

   /** "you are using <convention> Convention": the ConventionRule of the convention named. */
   private static void conventionInUse(ParseState state) {
      String text = state.text.toLowerCase();
      // The fixed parts are 14 and 11 characters, 25 in all, so a shorter text cannot hold both.
      // The convention name between them keeps its original case.
      if (state.position != 0 || text.length() < 25 || !text.startsWith("you are using ") || !text.endsWith(" convention")) {
         return;
      }
      ParseState inner = new ParseState(state.text.substring(14, state.text.length() - 11), state.ruleset);
      ConventionRule.checkRejected(inner);
      // Taken only when ConventionRule read the whole name; otherwise the next term is tried.
      if (inner.isParsed()) {
         state.result = inner.result;
         state.position = state.end;
      }
   }

   /** The whole phrase names a selection of the rule set ("opening 1 notrump point count"): its chosen value. */
   private static void selectionName(ParseState state) {
      for (int i = 0; state.ruleset != null && state.position == 0 && i < state.ruleset.selections.size(); i++) {
         // The name is matched ignoring case, and the term is built from the text as written.
         if (state.ruleset.selections.elementAt(i).name.equalsIgnoreCase(state.text)) {
            state.position = state.end;
            state.result = new SelectionValue(state.text, 0);
         }
      }
   }

   /** RemoveOpponentsCardsOption reads the cursor as index. */
   private static void removeCards(ParseState state) {
      // The cursor goes in as index and comes back from it only when a result was made.
      state.index = state.position;
      RemoveOpponentsCardsOption.parse(state);
      if (state.result != null) {
         state.position = state.index;
      }
   }

   /** The error term for a phrase no term takes. */
   public static IndexedText error(String text) {
      return new IndexedText("\"" + text + "\" is not a phrase the rules know");
   }

   /** The term a chain read from the whole phrase, or the error term. */
   private static AbstractTerm finish(ParseState state) {
      if (state.isParsed()) {
         return state.result;
      }
      return error(state.text);
   }

   /** Tries the chains given, in turn, each from the first word, until one takes the whole phrase. */
   private static AbstractTerm build(String text, RuleSet2 ruleset, int[] chains) {
      // Null or blank text gives an error term for an empty phrase before any chain runs.
      if (text == null || text.trim().length() == 0) {
         return error("");
      }
      ParseState state = new ParseState(text, ruleset);
      for (int i = 0; i < chains.length && !state.isParsed(); i++) {
         // Each chain starts from the first word with no result.
         state.reset();
         runChain(state, chains[i]);
      }
      return finish(state);
   }

   /**
    * Chain numbers are those of runChain: 0 counter cases, 1 values, 2 suits, 3 rule terms.
    */
   private static final int[] TERMS = { 1, 2, 3, 0 };
   private static final int[] PHRASES = { 1, 2, 3 };
   private static final int[] COUNTER_CASES = { 0 };
   private static final int[] VALUES = { 1, 2, 3 };
   /**
    * Suits come before values, so a phrase both chains read becomes a suit term. PHRASES and
    * VALUES hold the same order.
    */
   private static final int[] SUITS = { 2, 1, 3 };

   public static AbstractTerm create(String text, RuleSet2 ruleset) {
      return build(text, ruleset, PHRASES);
   }

   public static AbstractTerm create(String text, RuleSet2 ruleset, boolean strict) {
      AbstractTerm t = create(text, ruleset);
      // Returns the term as built when not strict or when it was read. Strict text no chain read
      // is tried as a rule set variable, which gives its own error term if that fails too.
      if (!strict || !(t instanceof IndexedText)) {
         return t;
      }
      return parseVariable(text, ruleset);
   }

   public static AbstractTerm createFor(String text, RuleSet2 ruleset) { return create(text, ruleset); }
   public static AbstractTerm parse(String text, RuleSet2 ruleset) { return create(text, ruleset); }
   public static AbstractTerm findTerm(String text, RuleSet2 ruleset) { return create(text, ruleset); }
   public static AbstractTerm parseTerm(String text, RuleSet2 ruleset) { return create(text, ruleset); }
   public static AbstractTerm parseTerm(String text, RuleSet2 ruleset, boolean strict) { return create(text, ruleset, strict); }

   /** Reads a term from the state's cursor on: all the terms in order. */
   public static AbstractTerm parseTerm(ParseState state) {
      // Reads from the state's current cursor, not from the first word. Returns null rather than
      // an error term when the phrase is not read.
      termChain(state);
      if (!state.isParsed()) {
         state.result = null;
      }
      return state.result;
   }

   public static AbstractTerm createTerm(ParseState state) { return parseTerm(state); }

   /** A term of any kind: a value, a suit, a rule term, or a counter case. */
   public static AbstractTerm createTerm(String text, RuleSet2 ruleset) {
      return build(text, ruleset, TERMS);
   }

   public static AbstractTerm createTerm(Object text, RuleSet2 ruleset) {
      return createTerm(String.valueOf(text), ruleset);
   }

   public static AbstractTerm createTerm(String text, RuleSet2 ruleset, boolean strict) {
      AbstractTerm t = createTerm(text, ruleset);
      return !strict || !(t instanceof IndexedText) ? t : parseVariable(text, ruleset);
   }

   /**
    * Reads only the counter cases, chain 0.
    */
   public static AbstractTerm createValue(String text, RuleSet2 ruleset) { return build(text, ruleset, COUNTER_CASES); }

   public static AbstractTerm createCounterTerm(String text, RuleSet2 ruleset) { return build(text, ruleset, VALUES); }
   public static AbstractTerm createValueTerm(String text, RuleSet2 ruleset) { return build(text, ruleset, VALUES); }
   public static AbstractTerm createValueCommand(String text, RuleSet2 ruleset) { return build(text, ruleset, VALUES); }
   public static AbstractTerm parseOperand(String text, RuleSet2 ruleset) { return build(text, ruleset, VALUES); }

   public static AbstractTerm parseValue(String text, RuleSet2 ruleset, boolean suited) {
      // "undecided" is taken before any chain runs. text must not be null, since it is trimmed
      // before build can check it.
      if (text.trim().equalsIgnoreCase("undecided")) return new LiteralTerm("undecided"); // a setting cleared
      return build(text, ruleset, suited ? SUITS : VALUES);
   }

   /** The right side of a rule whose left side is the given term. */
   public static AbstractTerm parseValueFor(String text, RuleSet2 ruleset, AbstractTerm left) {
      // The left term decides how its right side reads; the state starts at the first word.
      return left.rejectOperand(new ParseState(text, ruleset));
   }

   public static AbstractTerm createOperationTerm(String text, RuleSet2 ruleset) { return parseOperator(text, ruleset); }

   public static AbstractTerm parseOperator(String text, RuleSet2 ruleset) {
      // Each single-term reader tries one term class and gives the error term unless that class
      // read the whole phrase.
      ParseState state = new ParseState(text, ruleset);
      ArithmeticOperation.checkRejected(state);
      return finish(state);
   }

   public static AbstractTerm createRounding(String text, RuleSet2 ruleset) {
      ParseState state = new ParseState(text, ruleset);
      RoundingOption.checkRejected(state);
      return finish(state);
   }

   public static AbstractTerm createLimit(String text, RuleSet2 ruleset) {
      ParseState state = new ParseState(text, ruleset);
      DelegatingAction.checkRejected(state);
      return finish(state);
   }

   public static AbstractTerm createSuitHolding(String text, RuleSet2 ruleset) {
      ParseState state = new ParseState(text, ruleset);
      LoopValue.checkRejected(state);
      return finish(state);
   }

   public static AbstractTerm parsePlayer(String text, RuleSet2 ruleset) {
      ParseState state = new ParseState(text, ruleset);
      PlayerPhrase.checkRejected(state);
      return finish(state);
   }

   public static AbstractTerm createPlayerTerm(String text, RuleSet2 ruleset) { return parsePlayer(text, ruleset); }
   public static AbstractTerm parseSubject(String text, RuleSet2 ruleset) { return parsePlayer(text, ruleset); }

   public static AbstractTerm parseSuit(String text, RuleSet2 ruleset) {
      ParseState state = new ParseState(text, ruleset);
      SuitChoice.checkRejected(state);
      return finish(state);
   }

   public static AbstractTerm parseLevel(String text, RuleSet2 ruleset) {
      ParseState state = new ParseState(text, ruleset);
      LevelChoice.checkRejected(state);
      return finish(state);
   }

   public static AbstractTerm parseOption(String text, RuleSet2 ruleset, boolean strict) {
      return build(text, ruleset, SUITS);
   }

   public static AbstractTerm createQuantityTerm(String text, RuleSet2 ruleset, boolean strict) {
      return build(text, ruleset, SUITS);
   }

   /** A variable of the rule set (a known word or phrase). */
   public static AbstractTerm parseVariable(String text, RuleSet2 ruleset) {
      ParseState state = new ParseState(text, ruleset);
      PhraseToken.checkRejected(state);
      // The term must also be legal; otherwise the phrase is an error.
      if (state.isParsed() && state.result.isLegal()) {
         return state.result;
      }
      return error(text);
   }

   public static AbstractTerm booleanTerm(String text, RuleSet2 ruleset) {
      return new LiteralTerm(text);
   }

   /** The left side of a boolean variable's setting: a ChoiceRule, which SettingNode sets by a SetValueNode. */
   public static AbstractTerm parseBoolean(String text, RuleSet2 ruleset) {
      // No chain runs: the name is a NamedTerm of the trimmed text, and an error term for blank
      // text passes through.
      AbstractTerm name = createBoolCondition(text, ruleset);
      if (name instanceof IndexedText) {
         return name;
      }
      return new ChoiceRule(name.getCallText());
   }

   public static AbstractTerm parseAttribute(String text, RuleSet2 ruleset) {
      ParseState state = new ParseState(text, ruleset);
      SuitWithAttribute.checkRejected(state);
      // The suit-and-attribute reading is tried only when SuitWithAttribute took nothing.
      if (state.isUnmatched()) suitAttribute(state);
      return finish(state);
   }

   /** A suit and one of the rule set's suit attributes after it ("best suit strong"): the left side of an attribute setting. */
   private static void suitAttribute(ParseState state) {
      suitChain(state);
      // When the whole text is not a suit, it is split before each word in turn, the most leading
      // words first. The first split whose trailing words are a known attribute and whose leading
      // words form a suit term is kept.
      for (int k = state.end - 1; k > 0 && !(state.result instanceof SuitTerm); k--) {   // or a suit phrase a test reads ("partner's first bid suit")
         if (!state.ruleset.suitAttributes.containsKey(StringUtil2.restFrom(state.text, k + 1))) continue;   // before one of the attributes only
         AbstractTerm suit = create(StringUtil2.leadingWords(state.text, k), state.ruleset);
         if (suit instanceof SuitTerm) {
            state.result = suit;
            state.position = k;
         }
      }
      // The attribute is the text after the suit's words. It is wrapped only when it is one the
      // rule set knows.
      String attribute = StringUtil2.restFrom(state.text, state.position + 1);
      if (state.result instanceof SuitTerm && state.ruleset.suitAttributes.containsKey(attribute)) {
         state.result = new AttributeRuleContext(state.text, state.result, new Attribute(attribute));
         state.position = state.end;
      }
   }

   /** The left side of a setting: a boolean ("booltrue"/"boolfalse"), an attribute or a term. */
   public static AbstractTerm createSet(String text, RuleSet2 ruleset, String kind) {
      // kind is matched by prefix, so "booltrue" and "boolfalse" both read a boolean.
      if (kind.startsWith("bool")) {
         return parseBoolean(text, ruleset);
      }
      if (kind.startsWith("attr")) {
         return parseAttribute(text, ruleset);
      }
      return create(text, ruleset);
   }

   public static AbstractTerm createSetCommand(String text, RuleSet2 ruleset, String kind) { return createSet(text, ruleset, kind); }

   /** A test's left side: a term, or a suit and one of the rule set's suit attributes ("best suit strong"). */
   public static AbstractTerm createCondition(String text, RuleSet2 ruleset, String verb) {
      // Tried first so that a suit with an attribute is not read as some other term by the chains.
      AbstractTerm attribute = parseAttribute(text, ruleset);
      if (attribute instanceof AttributeRuleContext) {
         return attribute;   // read as its setting is, before a seat's method ("partner's first bid suit solid")
      }
      AbstractTerm left = create(text, ruleset);
      // When neither reading works, the attribute reader's error term is returned.
      return left instanceof IndexedText ? attribute : left;
   }
   public static AbstractTerm createTrueCondition(String text, RuleSet2 ruleset) { return createBoolCondition(text, ruleset); }

   /** A boolean variable or an assessment named in a test: tested true or false. */
   public static AbstractTerm createBoolCondition(String text, RuleSet2 ruleset) {
      if (text == null || text.trim().length() == 0) {
         return error("");
      }
      // No chain runs and the rule set is not read: any non-blank text becomes a named term.
      return NamedTerm.of(text.trim());
   }

   public static AbstractTerm createAttributeCondition(String text, RuleSet2 ruleset) { return parseAttribute(text, ruleset); }
   public static AbstractTerm createBidThoughtCondition(String text, RuleSet2 ruleset) { return create(text, ruleset); }
   public static AbstractTerm createBidNumberCondition(String text, RuleSet2 ruleset) { return create(text, ruleset); }
   public static AbstractTerm createFallbackCondition(String text, RuleSet2 ruleset) { return parseVariable(text, ruleset); }

   /** A call: pass, double, redouble or a bid. */
   public static AbstractTerm createBidCondition(String text, RuleSet2 ruleset) {
      // Text Bid3 recognises as a call becomes a BidValue directly. After that comes BidPhrase on
      // the whole text, then the other bid terms from a reset state, then any term.
      if (!Bid3.callOf(text.trim()).equals("")) return new BidValue(text.trim()); // the call a rule makes
      ParseState state = new ParseState(text, ruleset);
      BidPhrase.checkRejected(state); // "Bid 2 Spades", "Bid 4 of longest suit", "Bid a 1 step bid"
      if (state.isParsed()) return state.result;
      state.reset();
      Bid3.checkRejected(state);
      if (state.isUnmatched()) SuitBidOption.checkRejected(state);
      if (state.isUnmatched()) BidConditionTerm.checkRejected(state);
      if (state.isParsed()) {
         return state.result;
      }
      return create(text, ruleset);
   }

   /** A card: "the ace of spades", "my lowest heart". */
   public static AbstractTerm createCardItem(String text, RuleSet2 ruleset) {
      ParseState state = new ParseState(text, ruleset);
      CardRef2.checkRejected(state);
      if (state.isParsed()) {
         return state.result;
      }
      // A card reference is tried as CardRef2 first, then as any phrase.
      return create(text, ruleset);
   }

   /** "is set to": the variable on the left of the rule. */
   public static AbstractTerm createPresenceCondition(String text, RuleSet2 ruleset) {
      AbstractTerm t = parseVariable(text, ruleset);
      // A rule set variable is tried first, then any phrase.
      return t instanceof IndexedText ? create(text, ruleset) : t;
   }

   /** The right side of a condition, read by its left side's term; else a number, or an answer
       word (yes, no, true, false) that the left term's value is compared with. */
   public static AbstractTerm createNestedCondition(String text, RuleSet2 ruleset, AbstractTerm left) {
      // The left term's own reading comes first. When the left side is itself an error, its right
      // side is returned as read.
      AbstractTerm right = parseValueFor(text, ruleset, left);
      if (!(right instanceof IndexedText) || left instanceof IndexedText) {
         return right;
      }
      AbstractTerm number = build(text, ruleset, VALUES);
      // Of the value chains only a number (AssignmentValue) is taken here; other value terms fall
      // through.
      if (number instanceof AssignmentValue) {
         return number;
      }
      if (java.util.Arrays.asList(ANSWERS).contains(text.trim().toLowerCase())) {
         // Answer words are compared lower-cased, and "undecided" is among them.
         return new LiteralTerm(text.trim().toLowerCase());
      }
      if (left instanceof BidTalkPhrase || left instanceof SelectionValue || left instanceof SuitHolding || left instanceof MethodReference) {
         // These left terms compare against the text as written, trimmed but with its case kept.
         return new LiteralTerm(text.trim()); // a quality's value as written: "second seat", "bidder", "4-3-3-3"
      }
      AbstractTerm phrase = build(text, ruleset, PHRASES);
      // When no phrase reads it either, the left term's error is returned.
      return phrase instanceof IndexedText ? right : phrase; // a phrase, compared by its value
   }

   private static final String[] ANSWERS = { "yes", "no", "true", "false", "undecided" };
}
