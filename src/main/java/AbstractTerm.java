/*
 * Provides the base for rule terms: each term keeps a name, a cached text value and an evaluated
 * flag, and nearly every method is a default that returns the name, an empty string, false, null
 * or a stock choice list for subclasses to override. Evaluation runs getValueFrom, then evaluate,
 * then apply; the base apply copies the name into the value, and the result is cached only for a
 * BridgePlayer until clearEvaluated is called. Many methods just forward to another (isSpecial,
 * listChoices, getLevel, matches, applyText and others), so overriding one leaf method changes
 * several results. Attempts to set a term that cannot be set end in a warning MessageDialog on the
 * main window.
 */
import java.util.Vector;

public abstract class AbstractTerm implements Describable3, Closeable, Explainable, Checkable {
   /**
    * Serves as display text, call text and default value, and equals compares it
    * case-insensitively.
    */
   protected String name;
   /**
    * Text from the last evaluation; it starts empty and is read as a number by hasValue,
    * getValueLength and getLevel.
    */
   protected String value;
   /**
    * When true, evaluate skips apply and the stored value is reused.
    */
   protected boolean evaluated;

   /**
    * A new term starts unevaluated, so the first getValueFrom runs apply.
    */
   public AbstractTerm(String name) {
      this.name = name;
      this.value = "";
      this.evaluated = false;
   }

   @Override
   public String toString() {
      return this.name;
   }

   public String toString(String phrase) {
      return this.name;
   }

   public String getCallText() {
      return this.name;
   }

   public String getDisplayName() {
      return this.name;
   }

   public void setName(String x) {
      this.name = x;
   }

   /**
    * Without a tag the description is the name alone; otherwise it is name, tag and op joined by
    * single spaces, and player and spec are not used here.
    */
   public String describeBid(BridgePlayer player, String tag, String op, Assessment spec) {
      if (tag == null) {
         return this.name;
      } else {
         // replace a known tag code by its matching text
         int k = StringUtil2.indexOf(tag, TAG_CODES);
         // A tag found at index k of TAG_CODES is swapped for TAG_NAMES[k]; a tag not in the list
         // is printed as given.
         if (k > -1) {
            tag = TAG_NAMES[k];
         }

         return this.name + " " + tag + " " + op;
      }
   }

   public String describeValue(BridgePlayer player, Assessment spec) {
      // Goes through getValueFrom, so describing a value may run apply and set the cache.
      return this.name + " is " + this.getValueFrom(player);
   }

   public boolean equals(AbstractTerm other) {
      // Matches against the other term's call text rather than its name, so a subclass that
      // overrides getCallText changes what counts as equal.
      return this.name.equalsIgnoreCase(other.getCallText());
   }

   public void setSelected(boolean f) {
   }

   public boolean isOptional() {
      return false;
   }

   public boolean isRequired() {
      return false;
   }

   public boolean isHidden() {
      return false;
   }

   public boolean isReadOnly() {
      return false;
   }

   public boolean acceptsOperand(AbstractTerm right) {
      return true;
   }

   public boolean acceptsSpec(AuctionState spec) {
      return true;
   }

   public String getEscapedName() {
      return StringEscapes.unescape(this.name);
   }

   public String getHelpText2() {
      return "";
   }

   public boolean isSameKind(AbstractTerm other) {
      // Runtime class names are compared exactly, so a subclass and its parent are never the same
      // kind, whatever their names.
      String myname = this.getClass().getName();
      String othername = other.getClass().getName();
      return myname.equals(othername);
   }

   public void clearEvaluated() {
      // Forces the next evaluate to run apply again.
      this.evaluated = false;
   }

   public boolean isEvaluated() {
      return this.evaluated;
   }

   public void setValue(String x) {
      this.value = x;
   }

   public String getLabel() {
      return this.value;
   }

   public boolean hasValue() {
      // hasValue and getValueLength both read the stored value through IntParser, so only a
      // numeric value gives a level.
      return IntParser.isInteger(this.value);
   }

   public boolean isEditable() {
      return false;
   }

   public int getValueLength() {
      return IntParser.toInt(this.value);
   }

   public String getValueFrom(GameState spec) {
      // For a state that is not a BridgePlayer, apply runs on every call, because no cache is
      // kept.
      this.evaluate(spec);
      return this.value;
   }

   public void evaluate(GameState spec) {
      // The cache is not tied to the state that filled it: after one player's evaluation, later
      // calls with any state, even another player, return the same value until clearEvaluated.
      if (!this.evaluated) {
         this.apply(spec);
         // only a player's evaluation is cached
         if (spec instanceof BridgePlayer) {
            this.evaluated = true;
         }

      }
   }

   public void apply(GameState spec) {
      // The base term therefore evaluates to its own name.
      this.value = this.name;
   }

   public void setDefaultValue(BidInfo bid) {
      // Marks the term evaluated whatever state comes next, so apply is skipped until
      // clearEvaluated; the bid is not read.
      this.value = this.name;
      this.evaluated = true;
   }

   public String[] listRequests(RuleSet2 ruleset, SettingNode subphase) {
      return DEFAULT_CHOICES;
   }

   public String[] getOptions() {
      return null;
   }

   public boolean isCompatibleWith(AbstractTerm other) {
      return false;
   }

   public boolean isMultiValued() {
      return false;
   }

   public String[] getDefaultOptions() {
      return null;
   }

   public String[] listOptions(RuleSet2 ruleset, DisplayItem tree) {
      return DEFAULT_CHOICES;
   }

   public String[] getSuggestions(RuleSet2 ruleset, DisplayItem rule, NodeViewState engine) {
      return DEFAULT_CHOICES;
   }

   public String[] listChoices(RuleSet2 ruleset, Assessment spec, GameState ev) {
      return null;
   }

   public String[] listChoices(RuleSet2 ruleset, Assessment spec, GameState ev, int position) {
      // By default this gives null, since getOptionsFor is null unless overridden.
      return this.getOptionsFor(ruleset, spec, ev, position);
   }

   public String[] getOptionsFor(RuleSet2 ruleset, Assessment spec, GameState ev, int position) {
      return null;
   }

   public String getFirstOption(RuleSet2 ruleset, Assessment spec, GameState ev) {
      // Uses the three-argument listChoices; a null or empty list both give "".
      String[] choices = this.listChoices(ruleset, spec, ev);
      if (choices == null) {
         return "";
      } else {
         return choices.length == 0 ? "" : choices[0];
      }
   }

   /** The operators the term is compared with (Assessment.holds reads them); the first is the usual one. */
   public String[] getSuitNames() {
      return new String[] {"is", "is not", ">=", "<=", ">", "<"};
   }

   public String[] getRawOptions(int len) {
      // The length is ignored and the operator list is returned.
      return this.getSuitNames();
   }

   public boolean supportsIndex(int index) {
      return false;
   }

   public boolean supportsIndex(AbstractTerm other, int index) {
      return false;
   }

   public void insertAt(RuleSet2 ruleset, AbstractTerm other, int position) {
   }

   public void removeAt(RuleSet2 ruleset, AbstractTerm other, int position) {
   }

   public void warnCannotSet(GameState player, BidOption opt) {
      // The message names the seat and the runtime class; opt is not used.
      String informationBody = player.getName() + " " + this.getClass().getName() + " does not know how to set " + this.name + ".";
      new MessageDialog(BridgeGameLauncher.mainWindow, "Warning", informationBody);
   }

   public void applyWithText(GameState player, String text) {
      String informationBody = player.getName() + " " + this.getClass().getName() + " does not know how to set " + this.name + " to " + text + ".";
      new MessageDialog(BridgeGameLauncher.mainWindow, "Warning", informationBody);
   }

   public void warnCannotSetWithSuit(BidEvent listener, String text, BidValue2 suit) {
      // Reached from applyToEvent with a null suit.
      String informationBody = listener.getName() + " " + this.getClass().getName() + " does not know how to set " + this.name + " to " + text + " with a suit.";
      new MessageDialog(BridgeGameLauncher.mainWindow, "Warning", informationBody);
   }

   public String getSymbol() {
      return "";
   }

   public String getAlias() {
      return "";
   }

   public String getPrefix() {
      return "";
   }

   public String getSuffix2() {
      return "";
   }

   public String getName2() {
      return "";
   }

   public String getTitle2() {
      return "";
   }

   public String getCategory() {
      return "";
   }

   public String getSuitName() {
      return "";
   }

   public String getDisplayName2() {
      return "";
   }

   public String getKey() {
      return "";
   }

   public BidOption getDefaultValueObject() {
      return null;
   }

   public String getSourceText() {
      return "";
   }

   public String getTextFor(GameState spec) {
      return "";
   }

   public String getNote() {
      return "";
   }

   public String getHelpText() {
      return "";
   }

   public String explain(BridgePlayer spec) {
      return "";
   }

   public GameState getNext() {
      return null;
   }

   public boolean isSpecial() {
      // Each of the six leaf predicates under isStructural and isFlagged is false here, so
      // overriding any one of them makes the term special.
      return this.isStructural() || this.isFlagged();
   }

   public boolean isStructural() {
      return this.isNested() || this.isComposite() || this.isGrouped();
   }

   public boolean isNested() {
      return false;
   }

   public boolean isComposite() {
      return false;
   }

   public boolean isGrouped() {
      return false;
   }

   public boolean isVariable() {
      return false;
   }

   public boolean isLegal() {
      return false;
   }

   public boolean isValidCall(String token) {
      return false;
   }

   public boolean isDefined() {
      return false;
   }

   public boolean isNamed(String in) {
      return false;
   }

   public boolean isEmpty() {
      return false;
   }

   public boolean matchesText(String text) {
      return false;
   }

   public boolean isValidPair(String a, String b) {
      return false;
   }

   public boolean matchesRange(String a, String b) {
      return false;
   }

   public boolean matchesEither(String a, String b) {
      return false;
   }

   public void onAttach(RuleSet2 rs) {
   }

   public void onDetach(RuleSet2 rs) {
   }

   public boolean isDouble() {
      return false;
   }

   public boolean isFlagged() {
      return this.isMarked() || this.isTagged() || this.isLinked();
   }

   public boolean isMarked() {
      return false;
   }

   public boolean isTagged() {
      return false;
   }

   public boolean isLinked() {
      return false;
   }

   public boolean canFollow(AbstractTerm x) {
      return true;
   }

   public int getDepth(BidEvent listener) {
      // The listener is ignored; the depth is getLevel3, which is 3 unless overridden.
      return this.getLevel3();
   }

   public int getLevel3() {
      return 3;
   }

   public boolean checkSupport(RuleSet2 ruleset, EditorFrame clause, DisplayItem tree) {
      return false;
   }

   /** A term handling a line's menu choice: true if it took the choice. */
   public boolean applyRule(RuleSet2 ruleset, EditorFrame clause, DisplayItem tree) {
      // checkSupport is false here, so the base term never takes the choice.
      return this.checkSupport(ruleset, clause, tree);
   }

   public void reportNoComponents() {
      // The counter is raised only around the print and lowered afterwards, leaving its net value
      // unchanged.
      BridgeGameLauncher.messageCount++;
      System.out.println(StringUtil2.indentation() + "Variable has no components");
      BridgeGameLauncher.messageCount--;
   }

   public Vector<String> getValidRightConds(RuleSet2 ruleset) {
      // Returns a one-element list holding a message instead of an empty list, so a caller showing
      // the list shows why nothing is offered.
      Vector<String> vector = new Vector();
      vector.addElement(this.getClass().getName() + " does not support getValidRightConds");
      return vector;
   }

   public Vector<String> getValidRightQuals(RuleSet2 ruleset) {
      Vector<String> vector = new Vector();
      vector.addElement(this.getClass().getName() + " does not support getValidRightQuals");
      return vector;
   }

   public void applyBinding(RuleSet2 ruleset, Comparison rightSide) {
   }

   public void connectTo(RuleSet2 ruleset, AbstractTerm leftSide) {
   }

   public String getName() {
      return this.name;
   }

   public String getText() {
      return this.name;
   }

   /** The level the term's value names (a number), or 0. */
   public int getLevel() {
      // Does not evaluate first: it parses whatever value was last stored, which is "" before any
      // evaluation or default.
      return this.getValueLength();
   }

   /** What the term stands for, for the help pages. */
   public String getMeaning() {
      // With the default empty help text, a term named Trumps gives its name in double quotes:
      // "Trumps".
      return this.getHelpText2().length() > 0 ? this.getHelpText2() : "\"" + this.name + "\"";
   }

   /** The term's value for a seat. */
   public String getLabel(GameState spec) {
      // Unlike getLabel(), which returns the stored value, this evaluates first and may fill the
      // cache.
      return this.getValueFrom(spec);
   }

   /** A fixed term names one thing; a variable one is set by a rule. */
   public boolean isFixed() {
      // True by default, since isVariable is false here.
      return !this.isVariable();
   }

   public String[] listChoices() {
      return DEFAULT_CHOICES;
   }

   public String[] listOptions(RuleSet2 ruleset, EditContext context) {
      return DEFAULT_CHOICES;
   }

   public String[] listOptions(RuleSet2 ruleset, DisplayItem item, NodeViewState context) {
      return this.listOptions(ruleset, item);
   }

   public String[] listOptionsIn(RuleSet2 ruleset, DisplayItem item, NodeViewState state) {
      return this.getSuggestions(ruleset, item, state);
   }

   public boolean checkSupport(RuleSet2 ruleset, EditorFrame frame, EditContext context) {
      return false;
   }

   /** Evaluates the term for the player of a bid. */
   public void apply(BidInfo info) {
      // The cast selects the apply(GameState) overload for the bid's player.
      this.apply((GameState)info.player);
   }

   /** Sets the term's value in a partnership's auction. */
   public void applyToEvent(BidEvent event, String text) {
      // The base term cannot set a value in an auction, so it only warns.
      this.warnCannotSetWithSuit(event, text, null);
   }

   public GameState getState() {
      return this.getNext();
   }

   public String[] listChoices(RuleSet2 ruleset, DisplayItem item) {
      return this.listOptions(ruleset, item);
   }

   public String[] listAlternatives(RuleSet2 ruleset, Assessment spec, GameState ev) {
      return this.listChoices(ruleset, spec, ev);
   }

   public String[] listCalls(RuleSet2 ruleset, BidContext context) {
      return this.getSuitNames();
   }

   public void applyText(GameState player, String text) {
      this.applyWithText(player, text);
   }

   public String getSummary() {
      return this.name;
   }

   public String describeFor(BridgePlayer player) {
      // Passes a null spec, which the base describeValue does not read.
      return this.describeValue(player, null);
   }

   public boolean isValid() {
      return this.isLegal();
   }

   public boolean matches(String text) {
      return this.isValidCall(text);
   }

   public boolean matchesPair(String first, String second) {
      return this.isValidPair(first, second);
   }

   public AbstractTerm rejectOperand(ParseState ps) {
      // In debug mode the message also names the runtime class; otherwise a term named HCP
      // rejecting x gives: HCP does not accept "x" on the right side of a rule.
      if (BridgeGameLauncher.debug) {
         return new IndexedText(this.name + " (" + this.getClass().getName() + ") does not accept \"" + ps.name + "\" on the right side of a rule");
      } else {
         return new IndexedText(this.name + " does not accept \"" + ps.name + "\" on the right side of a rule");
      }
   }

   public static void checkRejected(ParseState ps) {
   }
}
