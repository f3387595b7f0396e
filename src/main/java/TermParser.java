/**
 * TermParser reads the right side of a "steps in" condition: a number of
 * steps, written in figures or in words, or a named value.
 */
public class TermParser {
   public static void checkRejected(ParseState state) {
      int start = state.position;
      AssignmentValue.checkRejected(state);
      if (state.isUnmatched()) Constant.checkRejected(state);
      if (state.isUnmatched()) SuitBidOption.checkRejected(state);
      Parser.keepWhole(state, start);
   }
}
