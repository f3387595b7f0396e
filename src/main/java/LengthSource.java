/**
 * LengthSource is "min count we have in <suit>" (the help pages write "min
 * length"): the player's own cards in the suit and the fewest partner's
 * calls have shown in it (ImpliedLengthSource).
 */
public class LengthSource extends AbstractTerm {
   private AbstractTerm suit;

   public LengthSource(String name, AbstractTerm suit) {
      super(name);
      this.suit = suit;
   }

   @Override
   public void apply(GameState spec) {
      this.suit.clearEvaluated();
      int k = SuitTerm.suitIndex(this.suit.getValueFrom(spec));
      if (k < 0 || k > 3) {
         this.value = "0";
         return;
      }
      int partner = 0;
      // Partner's shown length is added only when spec is a player; otherwise the value is the own
      // length alone. For example, 4 held plus 3 shown gives 7.
      if (spec instanceof BridgePlayer) {
         partner = ImpliedLengthSource.shown(((BridgePlayer)spec).getOpposite(), k);
      }
      this.value = String.valueOf(SuitTerm.lengthOf(spec, k) + partner);
   }

   /** "min count we have in <suit>", "min length we have in <suit>". */
   public static void checkRejected(ParseState state) {
      int start = state.position;
      // Six tokens are needed: the five fixed words and at least one suit word.
      if (state.remaining() < 6 || !"min".equals(state.tokens[start]) || (!"count".equals(state.tokens[start + 1]) && !"length".equals(state.tokens[start + 1]))
            || !"we".equals(state.tokens[start + 2]) || !"have".equals(state.tokens[start + 3]) || !"in".equals(state.tokens[start + 4])) {
         return;
      }
      // The suit is parsed from the text after the five fixed words.
      AbstractTerm suit = SuitTerm.parseSuit(StringUtil2.restFrom(state.text, start + 6), state.ruleset);
      if (suit instanceof IndexedText) {
         return;
      }
      // The suit takes every remaining token, so parsing ends here.
      state.position = state.end;
      state.result = new LengthSource(StringUtil2.restFrom(state.text, start + 1), suit);
   }
}
