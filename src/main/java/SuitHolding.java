/**
 * SuitHolding is "your holding in <suit>" (or "my holding in <suit>"): the
 * player's cards in the suit, highest first, as rank letters ("KJ52"), to
 * be tested with "begins with".
 */
public class SuitHolding extends AbstractTerm {
   private AbstractTerm suit;

   public SuitHolding(String name, AbstractTerm suit) {
      super(name);
      this.suit = suit;
   }

   @Override
   public void apply(GameState state) {
      this.suit.clearEvaluated();
      int k = SuitTerm.suitIndex(this.suit.getValueFrom(state));
      this.value = (k < 0 || k > 3 || state.getCounter(k) == null) ? "" : state.getCounter(k).getText();
   }

   public static void checkRejected(ParseState state) {
      if (state.position != 0 || state.remaining() < 4 || (state.tokens[0] != "your" && state.tokens[0] != "my")
            || state.tokens[1] != "holding" || state.tokens[2] != "in") {
         return;
      }
      AbstractTerm suit = SuitTerm.parseSuit(StringUtil2.restFrom(state.text, 4), state.ruleset);
      if (!(suit instanceof IndexedText)) {
         state.position = state.end;
         state.result = new SuitHolding(state.text, suit);
      }
   }
}
