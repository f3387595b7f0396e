/**
 * SuitLevelTerm is "current level of <suit>" ("current level of best
 * suit"): the level at which the suit can now be bid, the cheapest one
 * above the last bid.
 */
public class SuitLevelTerm extends AbstractTerm {
   private AbstractTerm suit;

   public SuitLevelTerm(String name, AbstractTerm suit) {
      super(name);
      this.suit = suit;
   }

   @Override
   public void apply(GameState state) {
      this.suit.clearEvaluated();
      int k = SuitTerm.suitIndex(this.suit.getValueFrom(state));
      Bid2 bid = k < 0 ? null : BridgeGameLauncher.gameTable.createPlainBid(false, k, null);
      this.value = bid == null ? "" : Integer.toString(bid.getLevel());
   }

   public static void checkRejected(ParseState state) {
      if (state.position != 0 || state.remaining() < 4 || state.tokens[0] != "current" || state.tokens[1] != "level" || state.tokens[2] != "of") {
         return;
      }
      AbstractTerm suit = SuitTerm.parseSuit(StringUtil2.restFrom(state.text, 4), state.ruleset);
      if (!(suit instanceof IndexedText)) {
         state.position = state.end;
         state.result = new SuitLevelTerm(state.text, suit);
      }
   }
}
