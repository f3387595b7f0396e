/**
 * DefiniteItem is "the <bid>" - a call named by its exact text ("the 1NT
 * bid", "the opening bid"), whose value is the call the state recorded.
 * "the level of <bid>" ("the level of partner's first bid") is the level
 * of the bid the phrase after "of" works out to.
 */
public class DefiniteItem extends AbstractTerm {
   private AbstractTerm bid;

   public DefiniteItem(String name) {
      super(name);
   }

   @Override
   public void apply(GameState spec) {
      if (this.bid != null) {
         this.bid.clearEvaluated();
         String call = this.bid.getValueFrom(spec);
         this.value = call.length() > 0 && Character.isDigit(call.charAt(0)) ? call.substring(0, 1) : "";
         return;
      }
      String v = spec.lookupValue(this.name);
      this.value = v == null ? "" : v;
   }

   public static void checkRejected(ParseState state) {
      if (state.position == 0 && state.remaining() >= 3 && state.tokens[0] == "the" && state.tokens[state.end - 1] == "bid") {
         DefiniteItem item = new DefiniteItem(state.text);
         if (state.tokens[1] == "level" && state.tokens[2] == "of") {
            item.bid = CommandFactory.create(StringUtil2.restFrom(state.text, 4), state.ruleset);
         }
         state.result = item;
         state.position = state.end;
      }
   }
}
