/**
 * MethodReference is "opener's <value>" or "<seat>'s <value>": a value the
 * game computes for a seat, named by the method that computes it.
 */
public class MethodReference extends AbstractTerm {
   private String owner;
   private String methodName;

   public MethodReference(String owner, String methodName) {
      super(owner + "'s " + methodName);
      this.owner = owner;
      this.methodName = methodName;
   }

   public boolean refersToOpener() {
      return this.owner.equals("opener");
   }

   public String getMethodName() {
      return this.methodName;
   }

   @Override
   public void apply(GameState spec) {
      String v = spec.lookupValue(this.name);
      this.value = v == null ? "" : v;
   }

   public static void checkRejected(ParseState state) {
      if (state.position != 0 || state.remaining() < 2 || !state.tokens[0].endsWith("'s")) {
         return;
      }
      String who = state.tokens[0].substring(0, state.tokens[0].length() - 2);
      state.result = new MethodReference(who, StringUtil2.restFrom(state.text, 2));
      state.position = state.end;
   }
}
