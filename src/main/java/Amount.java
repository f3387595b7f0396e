/**
 * Amount is a suit named by its length or its place in the deal: "longest
 * suit", "shortest suit", "longer major", "shorter minor", "suit led",
 * "trump suit". Evaluated on a player it picks the suit from the hand.
 */
public class Amount extends SuitTerm implements Expression {
   public static final String[] PHRASES = { "longest suit", "shortest suit", "longer major", "shorter major",
         "longer minor", "shorter minor", "suit led", "trump suit" };

   public Amount(String name) {
      super(name);
   }

   @Override
   public String resolveSuit(GameState state) {
      if (state == null) {
         return "";
      }
      int k = StringUtil2.indexOf(this.suitName, PHRASES);
      if (k == 6 || k == 7) {
         String s = state.lookupValue(this.suitName);
         return s == null ? "" : s;
      }
      int from = 0, to = 3;
      if (k == 2 || k == 3) {
         from = 2;
      } else if (k == 4 || k == 5) {
         to = 1;
      }
      boolean longest = k == 0 || k == 2 || k == 4;
      int best = -1;
      for (int i = to; i >= from; i--) {
         if (best == -1 || (longest ? lengthOf(state, i) > lengthOf(state, best) : lengthOf(state, i) < lengthOf(state, best))) {
            best = i;
         }
      }
      return SUITS[best];
   }

   /** "the suit led" is led on the current trick ("leader of the suit led"); the other suits name no trick. */
   public Trick getResultType() {
      return this.suitName.equals("suit led") && BridgeGameLauncher.gameTable != null ? BridgeGameLauncher.gameTable.getCurrentTrick() : null;
   }

   public static void checkRejected(ParseState state) {
      if (state.remaining() < 2) {
         return;
      }
      int start = state.position;
      if ((state.tokens[start] == "the" || state.tokens[start] == "your" || state.tokens[start] == "my") && state.remaining() > 2) {
         start++;
      }
      String two = state.tokens[start] + " " + state.tokens[start + 1];
      int k = StringUtil2.indexOf(two, PHRASES);
      if (k > -1) {
         state.result = new Amount(PHRASES[k]);
         state.result.setName(String.join(" ", java.util.Arrays.copyOfRange(state.tokens, state.position, start + 2)));   // as written: "your longest suit"
         state.position = start + 2;
      }
   }
}
