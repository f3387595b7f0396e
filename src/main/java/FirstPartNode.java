/**
 * FirstPartNode is "first bid by <player>" / "opening bid": the first call
 * other than pass (of the player) in the auction.
 */
public class FirstPartNode extends AbstractTerm {
   private PlayerPhrase player;

   public FirstPartNode(String name, PlayerPhrase player) {
      super(name);
      this.player = player;
   }

   @Override
   public void apply(GameState spec) {
      String key = this.player == null ? "opening bid" : "first bid by " + this.player.getValueFrom(spec);
      String v = spec.lookupValue(key);
      // A lookup that finds nothing leaves an empty value rather than null.
      this.value = v == null ? "" : v;
   }

   public static void checkRejected(ParseState state) {
      int start = state.position;
      // "opening bid" takes just two tokens and names no player.
      if (state.remaining() >= 2 && "opening".equals(state.tokens[start]) && "bid".equals(state.tokens[start + 1])) {
         state.position += 2;
         state.result = new FirstPartNode("opening bid", null);
         return;
      }
      // At least four tokens are needed: "first", "bid", "by" and at least one for the player
      // phrase.
      if (state.remaining() < 4 || !"first".equals(state.tokens[start]) || !"bid".equals(state.tokens[start + 1]) || !"by".equals(state.tokens[start + 2])) {
         return;
      }
      state.position += 3;
      PlayerPhrase.checkRejected(state);
      if (state.result == null) {
         // Rewinds to the first token so that a failed player phrase consumes nothing and leaves
         // no result.
         state.position = start;
         return;
      }
      // The position stays where the player phrase parsing stopped.
      state.result = new FirstPartNode(StringUtil2.restFrom(state.text, start + 1), (PlayerPhrase)state.result);
   }
}
