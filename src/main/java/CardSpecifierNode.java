/**
 * CardSpecifierNode is "high cards in <suit>": how many of the ace, king,
 * queen and jack the player holds in the suit.
 */
public class CardSpecifierNode extends AbstractTerm {
   /**
    * The suit term; its label is resolved to a suit index in apply.
    */
   private BidOption suit;

   public CardSpecifierNode(String name, BidOption suit) {
      super(name);
      this.suit = suit;
   }

   @Override
   public void apply(GameState spec) {
      // The suit is applied first so its label is current before the lookup.
      this.suit.apply(spec);
      int k = SuitTerm.suitIndex(this.suit.getLabel());
      String held = k > -1 && k < 4 ? spec.getCounter(k).getText() : null;
      // Only the letters A, K, Q and J are kept and counted. For example the holding "AQ75" keeps
      // "AQ" and gives "2". A suit index outside 0 to 3 gives "0".
      this.value = held == null ? "0" : String.valueOf(held.toUpperCase().replaceAll("[^AKQJ]", "").length());
   }

   public static void checkRejected(ParseState state) {
      int start = state.position;
      // Needs "high cards in" plus at least one token for the suit.
      if (state.remaining() < 4 || state.tokens[start] != "high" || state.tokens[start + 1] != "cards" || state.tokens[start + 2] != "in") {
         return;
      }
      state.position += 3;
      NumberParser.checkRejected(state);
      if (state.result == null) {
         Amount.checkRejected(state);
      }
      // If no suit parses, the position goes back to before "high", so nothing is consumed.
      if (state.result == null) {
         state.position = start;
         return;
      }
      state.result = new CardSpecifierNode(StringUtil2.restFrom(state.text, start + 1), (BidOption)state.result);
   }
}
