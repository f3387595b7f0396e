/**
 * SpareTerm is one of the spare variables a rule may set and read back
 * ("spare 1" ...).
 */
public class SpareTerm extends NamedTerm {
   public SpareTerm(String name) {
      super(name);
   }

   public static void checkRejected(ParseState state) {
      if (state.remaining() == 2 && state.tokens[state.position] == "spare" && IntParser.isInteger(state.tokens[state.position + 1])) {
         state.result = new SpareTerm("spare " + state.tokens[state.position + 1]);
         state.position += 2;
      }
   }
}
