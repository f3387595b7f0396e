/**
 * NumberParser is the suit expression "a suit by name" (spades, hearts, ...)
 * or "a suit variable" (a suit variable of the rule set). The suit by name
 * keeps its SuitBid2 as its default value object.
 */
public class NumberParser extends SuitTerm {
   private boolean variable;
   private BidOption valueObject;

   public NumberParser(String name, boolean variable) {
      super(name);
      this.variable = variable;
      this.valueObject = variable ? (BidOption)this : new SuitBid2(name, SUITS[suitIndex(name)]);
   }

   /** True for a suit variable, false for a suit by name. */
   @Override
   public boolean isLegal() {
      return this.variable;
   }

   @Override
   public BidOption getDefaultValueObject() {
      return this.valueObject;
   }

   @Override
   public String resolveSuit(GameState state) {
      if (this.variable && state != null) {
         // a suit variable holds the name of a suit for the player
         String v = state.lookupValue(this.name);
         return v == null ? "" : v;
      }
      return super.resolveSuit(state);
   }

   public static void checkRejected(ParseState state) {
      if (state.remaining() < 1) {
         return;
      }
      String word = state.tokens[state.position];
      if (suitIndex(word) > -1 && suitIndex(word) < 5) {
         state.position++;
         state.result = new NumberParser(word, false);
      } else if (variableWords(state) > 0 && (variableWords(state) == 1 || state.position > 0 || variableWords(state) < state.remaining())) {
         int n = variableWords(state);   // a suit variable of one or more words inside a phrase: "length of best suit"
         state.result = new NumberParser(String.join(" ", java.util.Arrays.copyOfRange(state.tokens, state.position, state.position + n)), true);
         state.position += n;
      }
   }
}
