/**
 * BidCounter is "number of bids" / "number of bids by <player>": how many
 * calls other than pass have been made in the auction (by the player).
 */
public class BidCounter extends AbstractTerm {
   private PlayerPhrase player;

   public BidCounter(String name, PlayerPhrase player) {
      super(name);
      this.player = player;
   }

   @Override
   public void apply(GameState spec) {
      String key = this.player == null ? "number of bids" : "number of bids by " + this.player.getValueFrom(spec);
      String v = spec.lookupValue(key);
      this.value = v == null || v.length() == 0 ? "0" : v;
   }

   public static void checkRejected(ParseState state) {
      int start = state.position;
      if (state.remaining() < 3 || state.tokens[start] != "number" || state.tokens[start + 1] != "of" || state.tokens[start + 2] != "bids") {
         return;
      }
      state.position += 3;
      PlayerPhrase who = null;
      if (state.remaining() >= 2 && state.tokens[state.position] == "by") {
         state.position++;
         PlayerPhrase.checkRejected(state);
         if (state.result == null) {
            state.position = start;
            return;
         }
         who = (PlayerPhrase)state.result;
      }
      state.result = new BidCounter(StringUtil2.restFrom(state.text, start + 1), who);
   }
}
