/**
 * CardTestTerm is "a card like <pattern>" / "no card like <pattern>": a test
 * for a card of the given pattern (rank and suit letters, x for any rank)
 * in the hand.
 */
public class CardTestTerm extends AbstractTerm {
   private String pattern;
   private boolean wanted;

   public CardTestTerm(String name, String pattern, boolean wanted) {
      super(name);
      this.pattern = pattern;
      this.wanted = wanted;
   }

   /** True when the term asks for a card to be present. */
   public boolean testsForCard() {
      return this.wanted;
   }

   public String getCardPattern() {
      return this.pattern;
   }

   public static void checkRejected(ParseState state) {
      if (state.remaining() != 4 || state.tokens[state.position + 1] != "card" || state.tokens[state.position + 2] != "like") {
         return;
      }
      String w = state.tokens[state.position];
      if (w != "a" && w != "no") {
         return;
      }
      state.result = new CardTestTerm(StringUtil2.restFrom(state.text, state.position + 1), state.tokens[state.position + 3], w == "a");
      state.position += 4;
   }
}
