/**
 * LoopValue is "<player> suits of <n> to <m> cards as held": a counter case
 * that runs once for each suit of the player whose length is in the range.
 */
public class LoopValue extends AbstractTerm {
   private PlayerPhrase player;
   private int low;
   private int high;

   public LoopValue(String name, PlayerPhrase player, int low, int high) {
      super(name);
      this.player = player;
      this.low = low;
      this.high = high;
   }

   public PlayerPhrase getPlayer() {
      return this.player;
   }

   /** The suits (0 clubs .. 3 spades) the loop runs over for a player. */
   public java.util.Vector<Integer> getSuits(GameState spec) {
      java.util.Vector<Integer> v = new java.util.Vector<Integer>();
      for (int i = 0; i < 4; i++) {
         int n = SuitTerm.lengthOf(spec, i);
         // The range is inclusive: "4 to 5" takes both 4- and 5-card suits.
         if (n >= this.low && n <= this.high) {
            v.addElement(i);
         }
      }
      return v;
   }

   @Override
   public void apply(GameState spec) {
      // The value is the number of matching suits; a 5-4-3-1 hand with "4 to 5" gives 2.
      this.value = String.valueOf(this.getSuits(spec).size());
   }

   public static void checkRejected(ParseState state) {
      int start = state.position;
      // The phrase is only read when it starts at the first token.
      if (start != 0) {
         return;
      }
      PlayerPhrase.checkRejected(state);
      if (state.result == null) {
         state.position = start;
         return;
      }
      PlayerPhrase who = (PlayerPhrase)state.result;
      // The result is cleared, so a mismatch leaves no result.
      state.result = null;
      int p = state.position;
      // Exactly eight tokens must follow the player; any trailing word rejects the phrase.
      if (state.remaining() == 8 && "suits".equals(state.tokens[p]) && "of".equals(state.tokens[p + 1])
            && IntParser.isInteger(state.tokens[p + 2]) && "to".equals(state.tokens[p + 3]) && IntParser.isInteger(state.tokens[p + 4])
            && "cards".equals(state.tokens[p + 5]) && "as".equals(state.tokens[p + 6]) && "held".equals(state.tokens[p + 7])) {
         state.result = new LoopValue(state.text, who, IntParser.toInt(state.tokens[p + 2]), IntParser.toInt(state.tokens[p + 4]));
         state.position = state.end;
      } else {
         state.position = start;
      }
   }
}
