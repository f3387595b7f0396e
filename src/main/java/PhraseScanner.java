/**
 * PhraseScanner reads the right side of a rule about cards played: a
 * number, a card, a player, or a named value.
 */
public class PhraseScanner {
   public static void checkRejected(ParseState state) {
      int start = state.position;
      AssignmentValue.checkRejected(state);
      if (state.isUnmatched()) Constant.checkRejected(state);
      if (state.isUnmatched()) CardNode.checkRejected(state);
      if (state.isUnmatched()) PlayerPhrase.checkRejected(state);
      if (state.isUnmatched()) SuitBidOption.checkRejected(state);
      Parser.keepWhole(state, start);
   }
}
