import java.util.Vector;

/**
 * SuitTerm is a term that names a suit: "spades", "hearts", ... or one of
 * the rule set's suit variables. It is the base of the suit expressions
 * (NumberParser, Power, Amount, CompoundValue, LeftoverHolder, PhraseToken);
 * evaluated on a player it gives the suit's name and the player's holding
 * in it.
 */
public class SuitTerm extends AbstractTerm implements BidOption {
   public static final String[] SUITS = { "clubs", "diamonds", "hearts", "spades", "notrump" };
   /** The suit choices every suit term offers before the rule set's own. */
   protected static final String[] fixedChoices = { "each suit", "Spades", "Hearts", "Diamonds", "Clubs" };
   protected String suitName;
   protected BidValue2 suitValue;
   protected GameState state;

   public SuitTerm(String name) {
      super(name);
      this.suitName = name;
   }

   public String getName() {
      return this.name;
   }

   /** The index 0..4 of a suit word (clubs to notrump), or -1. */
   public static int suitIndex(String word) {
      if (word == null) {
         return -1;
      }
      String w = word.toLowerCase();
      for (int i = 0; i < SUITS.length; i++) {
         if (w.equals(SUITS[i]) || w.equals(SUITS[i].substring(0, SUITS[i].length() - 1))
               || (w.length() == 1 && w.charAt(0) == SUITS[i].charAt(0)) || (i == 4 && w.equals("nt"))) {
            return i;
         }
      }
      return -1;
   }

   /** The suit this term stands for in the given state (a name from SUITS, or ""). */
   public String resolveSuit(GameState state) {
      int k = suitIndex(this.suitName);
      return k > -1 ? SUITS[k] : this.suitName;
   }

   /** The length of a suit in a player's hand. */
   public static int lengthOf(GameState state, int suit) {
      BidValue2 holding = state.getCounter(suit);
      return holding == null ? 0 : holding.length();
   }

   @Override
   public boolean isNamed(String in) {
      return this.name.equalsIgnoreCase(in) || this.suitName.equalsIgnoreCase(in);
   }

   @Override
   public boolean matchesRange(String a, String b) {
      String s = this.resolveSuit(null);
      return s.equalsIgnoreCase(a) || s.equalsIgnoreCase(b);
   }

   @Override
   public void onAttach(RuleSet2 rs) {
      this.evaluated = false;
   }

   // ======== BidOption ========

   public BidValue2 getSuitValue() {
      return this.suitValue;
   }

   public BidValue2 resolveSuitValue(BidEvent event) {
      this.suitValue = event.suitValueFor(this.resolveSuit(null));
      return this.suitValue;
   }

   /** The suit the term stood for when last evaluated, else its written name. */
   public String getSuitName() {
      return this.evaluated ? this.value : this.suitName;
   }

   public String getDisplayName2() {
      return this.name;
   }

   public String[] listChoices(RuleSet2 ruleset, DisplayItem item) {
      return SUITS;
   }

   public String[] listAlternatives(RuleSet2 ruleset, Assessment assessment, GameState state) {
      return this.listChoices(ruleset, assessment, state);
   }

   public String[] listCalls(RuleSet2 ruleset, BidContext context) {
      return SUITS;
   }

   @Override
   public void apply(GameState state) {
      this.state = state;
      String suit = this.resolveSuit(state);
      int k = suitIndex(suit);
      this.suitValue = (k > -1 && k < 4) ? state.getCounter(k) : null;
      this.value = suit;
      this.evaluated = true;
   }

   public void applyText(GameState state, String text) {
      this.applyWithText(state, text);
   }

   public String getSummary() {
      return this.name;
   }

   public String describeFor(BridgePlayer player) {
      return this.name + " is " + this.getValueFrom(player);
   }

   public GameState getState() {
      return this.state;
   }

   public boolean isFixed() {
      return suitIndex(this.suitName) > -1;
   }

   public void onChange(GameState next, GameState prev) {
      this.evaluated = false;
   }

   /** A suit word, or a suit variable of the rule set, at the cursor. */
   public static void checkRejected(ParseState state) {
      if (state.remaining() < 1) {
         return;
      }
      String word = state.tokens[state.position];
      int n = variableWords(state);
      if (suitIndex(word) > -1 || n > 0) {
         state.result = new SuitTerm(n > 0 ? String.join(" ", java.util.Arrays.copyOfRange(state.tokens, state.position, state.position + n)) : word);
         state.position += Math.max(n, 1);
      }
   }

   /** The suit a phrase names: a suit variable of the rule set ("best suit", "temp suit 1"), else a suit expression. */
   public static AbstractTerm parseSuit(String text, RuleSet2 ruleset) {
      if (ruleset != null && suitIndex(text.trim()) < 0 && ruleset.suitVariables.containsKey(text.trim())) {
         return new NumberParser(text.trim(), true);
      }
      return CommandFactory.parseValue(text, ruleset, true);
   }

   /** The number of words at the cursor that name a suit variable of the rule set ("best suit", "temp suit 1"), the longest first; 0 for none. */
   public static int variableWords(ParseState state) {
      for (int n = state.remaining(); n > 0 && state.ruleset != null; n--) {
         if (state.ruleset.suitVariables.containsKey(String.join(" ", java.util.Arrays.copyOfRange(state.tokens, state.position, state.position + n)))) {
            return n;
         }
      }
      return 0;
   }
}
