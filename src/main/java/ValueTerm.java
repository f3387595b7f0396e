/**
 * ValueTerm is a term whose value the game keeps under its name (a setting,
 * a counter, a variable): evaluating it looks the name up in the state.
 */
public class ValueTerm extends AbstractTerm {
   public ValueTerm(String name) {
      super(name);
   }

   public String getName() {
      return this.name;
   }

   @Override
   public void apply(GameState spec) {
      String v = spec.lookupValue(this.name);
      this.value = v == null ? "" : v;
   }
}
