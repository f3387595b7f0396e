/**
 * CountNode is "number of <rank>s" ("number of aces", "number of kings"):
 * how many cards of the rank the player holds.
 */
public class CountNode extends AbstractTerm {
   private int rank;

   public CountNode(String name, int rank) {
      super(name);
      this.rank = rank;
   }

   @Override
   public void apply(GameState spec) {
      // Each of the four texts from getCounter adds at most one, however often the rank's letter
      // appears in it, and the match ignores case.
      char letter = Entity.RANK_LETTERS.charAt(this.rank);
      int n = 0;
      for (int i = 0; i < 4; i++) {
         String t = spec.getCounter(i).getText();
         if (t != null && t.toUpperCase().indexOf(letter) > -1) {
            n++;
         }
      }
      this.value = String.valueOf(n);
   }

   public static void checkRejected(ParseState state) {
      int start = state.position;
      // Only a phrase of exactly three remaining tokens, "number of <plural>", is taken.
      if (state.remaining() != 3 || !"number".equals(state.tokens[start]) || !"of".equals(state.tokens[start + 1])) {
         return;
      }
      String w = state.tokens[start + 2];
      if (!w.endsWith("s")) {
         return;
      }
      // The plural loses its final "s" ("aces" to "ace"); "sixes" also loses its "e".
      String single = w.equals("sixes") ? "six" : w.substring(0, w.length() - 1);
      int k = StringUtil2.indexOf(single, Entity.RANKS);
      if (k > -1) {
         state.result = new CountNode(state.text, k);
         // The whole three-token phrase is consumed.
         state.position += 3;
      }
   }
}
