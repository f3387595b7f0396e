/**
 * DummyPlayNode is "dummy's length in <suit>": how many cards of the suit
 * the dummy holds (declarer's partner).
 */
public class DummyPlayNode extends AbstractTerm {
   private BidOption suit;

   public DummyPlayNode(String name, BidOption suit) {
      super(name);
      this.suit = suit;
   }

   @Override
   public void apply(GameState spec) {
      BridgePlayer dummy = BridgeGameLauncher.gameTable.getDummy();
      // The suit term is applied first so that its label reflects this state before it is turned
      // into an index.
      this.suit.apply(spec);
      int k = SuitTerm.suitIndex(this.suit.getLabel());
      // When there is no dummy yet, or the suit index falls outside 0..3, the value is "0".
      this.value = dummy == null || k < 0 || k > 3 ? "0" : String.valueOf(SuitTerm.lengthOf(dummy, k));
   }

   public static void checkRejected(ParseState state) {
      // The first word's position is kept so that a failed suit parse can rewind to it.
      int start = state.position;
      if (state.remaining() < 4 || !"dummy's".equals(state.tokens[start]) || !"length".equals(state.tokens[start + 1])
            || !"in".equals(state.tokens[start + 2])) {
         return;
      }
      state.position += 3;
      // The words after "in" are read first as a number, then as an Amount.
      NumberParser.checkRejected(state);
      if (state.result == null) {
         Amount.checkRejected(state);
      }
      if (state.result == null) {
         state.position = start;
         return;
      }
      state.result = new DummyPlayNode(StringUtil2.restFrom(state.text, start + 1), (BidOption)state.result);
   }
}
