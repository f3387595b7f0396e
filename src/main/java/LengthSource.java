/**
 * LengthSource is "min count we have in <suit>": the player's own length in
 * the suit plus the fewest cards partner has shown in it.
 */
public class LengthSource extends AbstractTerm {
   private BidOption suit;

   public LengthSource(String name, BidOption suit) {
      super(name);
      this.suit = suit;
   }

   @Override
   public void apply(GameState spec) {
      this.suit.apply(spec);
      int k = SuitTerm.suitIndex(this.suit.getLabel());
      if (k < 0 || k > 3) {
         this.value = "0";
         return;
      }
      String shown = spec.lookupValue("min count partner implied in " + SuitTerm.SUITS[k]);
      int partner = shown == null || !IntParser.isInteger(shown) ? 0 : IntParser.toInt(shown);
      this.value = String.valueOf(SuitTerm.lengthOf(spec, k) + partner);
   }

   public static void checkRejected(ParseState state) {
      int start = state.position;
      if (state.remaining() < 6 || state.tokens[start] != "min" || state.tokens[start + 1] != "count"
            || state.tokens[start + 2] != "we" || state.tokens[start + 3] != "have" || state.tokens[start + 4] != "in") {
         return;
      }
      state.position += 5;
      NumberParser.checkRejected(state);
      if (state.result == null) {
         Amount.checkRejected(state);
      }
      if (state.result == null) {
         state.position = start;
         return;
      }
      state.result = new LengthSource(StringUtil2.restFrom(state.text, start + 1), (BidOption)state.result);
   }
}
