/**
 * AlertNode is "any suit": a suit operand that every suit matches.
 */
public class AlertNode extends SuitTerm {
   public AlertNode(String name) {
      super(name);
   }

   @Override
   public boolean isValidCall(String token) {
      // Any token for which suitIndex finds a suit is accepted.
      return suitIndex(token) > -1;
   }

   @Override
   public String[] getSuitNames() {
      return new String[] { "clubs", "diamonds", "hearts", "spades" };
   }

   public static void checkRejected(ParseState state) {
      // Needs two tokens left so that position + 1 is in range; on a match both tokens are
      // consumed.
      if (state.remaining() >= 2 && state.tokens[state.position] == "any" && state.tokens[state.position + 1] == "suit") {
         state.result = new AlertNode("any suit");
         state.position += 2;
      }
   }
}
