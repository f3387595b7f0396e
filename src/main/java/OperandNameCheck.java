/**
 * OperandNameCheck reads the right side of an assessment rule: the name of
 * an assessment of the rule set, or a named value.
 */
public class OperandNameCheck {
   public static void rejectName(ParseState state) {
      int start = state.position;
      AssessmentRule.checkRejected(state);
      if (state.isUnmatched()) SuitBidOption.checkRejected(state);
      Parser.keepWhole(state, start);
   }
}
