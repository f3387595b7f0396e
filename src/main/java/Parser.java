/**
 * Parser reads the right side of a rule about a player ("winner of ...",
 * "leader of ..."): a player phrase, a term of the rules, or a named value.
 * What it reads must take the rest of the phrase.
 */
public class Parser {
   public static void checkRejected(ParseState state) {
      int start = state.position;
      PlayerPhrase.checkRejected(state);
      if (state.isUnmatched()) SuitBidOption.checkRejected(state);
      keepWhole(state, start);
   }

   public static void checkRejectedTerms(ParseState state) {
      int start = state.position;
      checkRejected(state);
      if (state.isUnmatched()) {
         CommandFactory.parseTerm(state);
      }
      keepWhole(state, start);
   }

   /** Drops a result that does not reach the end of the phrase. */
   static void keepWhole(ParseState state, int start) {
      if (state.result != null && state.position != state.end) {
         state.result = null;
         state.position = start;
      }
   }
}
