/**
 * CompoundValue is the suit expression "a win x lose x suit": the suit in
 * which the hand wins x tricks and loses x, "win 3 lose 2 suit".
 */
public class CompoundValue extends SuitTerm {
   private int wins;
   private int losses;

   public CompoundValue(String name, int wins, int losses) {
      super(name);
      this.wins = wins;
      this.losses = losses;
   }

   @Override
   public String resolveSuit(GameState state) {
      if (state == null) {
         return "";
      }
      // the first suit whose length is the tricks won and lost together
      for (int i = 3; i >= 0; i--) {
         // A suit matches when its length equals wins plus losses, so "win 3 lose 2 suit" picks a
         // five-card suit; suits are tried from index 3 down and the first match wins.
         if (lengthOf(state, i) == this.wins + this.losses) {
            return SUITS[i];
         }
      }
      return "";
   }

   public static void checkRejected(ParseState state) {
      // Needs five tokens, "win" n "lose" n "suit"; on any mismatch position and result stay as
      // they were, so another parser can try the same tokens.
      if (state.remaining() < 5 || !"win".equals(state.tokens[state.position]) || !"lose".equals(state.tokens[state.position + 2])
            || !"suit".equals(state.tokens[state.position + 4])) {
         return;
      }
      if (!IntParser.isInteger(state.tokens[state.position + 1]) || !IntParser.isInteger(state.tokens[state.position + 3])) {
         return;
      }
      int w = IntParser.toInt(state.tokens[state.position + 1]);
      int l = IntParser.toInt(state.tokens[state.position + 3]);
      // The name is rebuilt from the parsed numbers, not copied from the tokens.
      state.result = new CompoundValue("win " + w + " lose " + l + " suit", w, l);
      state.position += 5;
   }
}
