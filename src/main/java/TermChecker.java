/**
 * TermChecker reads the right side of a bid condition: a level ("current
 * level + 1"), a number, or a named value.
 */
public class TermChecker {
   public static void checkRejected(ParseState state) {
      int start = state.position;
      RelativeTerm.checkRejected(state);
      if (state.isUnmatched()) AssignmentValue.checkRejected(state);
      if (state.isUnmatched()) Constant.checkRejected(state);
      if (state.isUnmatched()) SuitBidOption.checkRejected(state);
      Parser.keepWhole(state, start);
   }
}
