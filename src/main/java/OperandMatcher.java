/**
 * OperandMatcher reads the right side of a convention rule: another
 * convention of the rule set, a word ("on", "off", "used"), or a named
 * value.
 */
public class OperandMatcher {
   public static void matchOperand(ParseState state) {
      int start = state.position;
      ConventionRule.checkRejected(state);
      if (state.isUnmatched()) SuitBidOption.checkRejected(state);
      if (state.isUnmatched()) LiteralTerm.checkRejected(state);
      Parser.keepWhole(state, start);
   }
}
