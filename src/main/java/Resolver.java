/**
 * Resolver is a counter case "holdings of <player>": the player's cards,
 * suit by suit (spades, hearts, diamonds, clubs), that the counter reads.
 */
public class Resolver extends AbstractTerm {
   private PlayerPhrase player;

   public Resolver(String name, PlayerPhrase player) {
      super(name);
      this.player = player;
   }

   /** The holdings last resolved, spades first, one suit a word ("-" for a void). */
   public String getHoldings() {
      return this.value;
   }

   /** Forgets the holdings so they are read again. */
   public void refresh() {
      this.evaluated = false;
      this.value = "";
   }

   @Override
   public void apply(GameState spec) {
      this.player.apply(spec);
      GameState who = this.player.getNext() == null ? spec : this.player.getNext();
      String s = "";
      for (int i = 3; i >= 0; i--) {
         String t = who.getCounter(i).getText();
         s += (i == 3 ? "" : " ") + (t == null || t.length() == 0 ? "-" : t);
      }
      this.value = s;
   }

   public static void checkRejected(ParseState state) {
      int start = state.position;
      if (state.remaining() < 3 || state.tokens[start] != "holdings" || state.tokens[start + 1] != "of") {
         return;
      }
      state.position += 2;
      PlayerPhrase.checkRejected(state);
      if (state.result == null) {
         state.position = start;
         return;
      }
      state.result = new Resolver(StringUtil2.restFrom(state.text, start + 1), (PlayerPhrase)state.result);
   }
}
