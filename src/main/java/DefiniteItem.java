/**
 * DefiniteItem is "the <bid>" - a call named by its exact text ("the 1NT
 * bid", "the opening bid"), whose value is the call the state recorded.
 */
public class DefiniteItem extends AbstractTerm {
   public DefiniteItem(String name) {
      super(name);
   }

   @Override
   public void apply(GameState spec) {
      String v = spec.lookupValue(this.name);
      this.value = v == null ? "" : v;
   }

   public static void checkRejected(ParseState state) {
      if (state.position == 0 && state.remaining() >= 3 && state.tokens[0] == "the" && state.tokens[state.end - 1] == "bid") {
         state.result = new DefiniteItem(state.text);
         state.position = state.end;
      }
   }
}
