/**
 * ImpliedLengthSource is "min count <player> implied in <suit>": the fewest
 * cards in the suit that the player's calls have shown, as the game has
 * inferred them from the auction.
 */
public class ImpliedLengthSource extends AbstractTerm {
   private PlayerPhrase player;
   private BidOption suit;

   public ImpliedLengthSource(String name, PlayerPhrase player, BidOption suit) {
      super(name);
      this.player = player;
      this.suit = suit;
   }

   @Override
   public void apply(GameState spec) {
      this.player.apply(spec);
      this.suit.apply(spec);
      String v = spec.lookupValue("min count " + this.player.getValueFrom(spec) + " implied in " + this.suit.getLabel());
      this.value = v == null || v.length() == 0 ? "0" : v;
   }

   public static void checkRejected(ParseState state) {
      int start = state.position;
      if (state.remaining() < 5 || state.tokens[start] != "min" || state.tokens[start + 1] != "count") {
         return;
      }
      state.position += 2;
      PlayerPhrase.checkRejected(state);
      if (state.result != null && state.remaining() >= 3 && state.tokens[state.position] == "implied"
            && state.tokens[state.position + 1] == "in") {
         PlayerPhrase who = (PlayerPhrase)state.result;
         state.result = null;
         state.position += 2;
         NumberParser.checkRejected(state);
         if (state.result == null) {
            Amount.checkRejected(state);
         }
         if (state.result != null) {
            state.result = new ImpliedLengthSource(StringUtil2.restFrom(state.text, start + 1), who, (BidOption)state.result);
            return;
         }
      }
      state.result = null;
      state.position = start;
   }
}
