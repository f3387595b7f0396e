/**
 * StopperPlay is "<player> has a stopper in <suit>": yes when the player
 * holds the ace, a guarded king (Kx), a twice-guarded queen (Qxx) or a jack
 * with three guards (Jxxx) in the suit.
 */
public class StopperPlay extends AbstractTerm {
   private PlayerPhrase player;
   private BidOption suit;

   public StopperPlay(String name, PlayerPhrase player, BidOption suit) {
      super(name);
      this.player = player;
      this.suit = suit;
   }

   @Override
   public void apply(GameState spec) {
      // The suit phrase is evaluated first so that its label names the suit; an index outside 0 to
      // 3 leaves held empty and the answer no.
      this.suit.apply(spec);
      int k = SuitTerm.suitIndex(this.suit.getLabel());
      String held = k > -1 && k < 4 ? spec.getCounter(k).getText() : "";
      held = held == null ? "" : held.toUpperCase();
      // n counts rank characters only: held "KX" gives n = 2, so a stopper; "Q5" also gives n = 2,
      // which is too short for a queen.
      int n = held.replaceAll("[^2-9TJQKAX]", "").length();
      boolean stop = held.indexOf('A') > -1 || (held.indexOf('K') > -1 && n >= 2)
            || (held.indexOf('Q') > -1 && n >= 3) || (held.indexOf('J') > -1 && n >= 4);
      this.value = stop ? "yes" : "no";
   }

   public static void checkRejected(ParseState state) {
      int start = state.position;
      // The phrase must start at the first token, with the player.
      if (start != 0) {
         return;
      }
      PlayerPhrase.checkRejected(state);
      if (state.result == null) {
         return;
      }
      PlayerPhrase who = (PlayerPhrase)state.result;
      state.result = null;
      int p = state.position;
      // At least five tokens must remain: has or have, a, stopper, in, and the suit.
      if (state.remaining() >= 5 && (state.tokens[p] == "has" || state.tokens[p] == "have") && state.tokens[p + 1] == "a"
            && state.tokens[p + 2] == "stopper" && state.tokens[p + 3] == "in") {
         state.position += 4;
         NumberParser.checkRejected(state);
         if (state.result == null) {
            Amount.checkRejected(state);
         }
         // The suit must use up the rest of the phrase.
         if (state.result != null && state.position == state.end) {
            state.result = new StopperPlay(state.text, who, (BidOption)state.result);
            return;
         }
      }
      // On failure, position is restored so that other parsers can retry from the start.
      state.result = null;
      state.position = start;
   }
}
