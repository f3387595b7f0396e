/**
 * PhraseReader reads the rest of a phrase from the cursor: the words joined
 * by single spaces ("" when none are left); the cursor moves to the end.
 */
public class PhraseReader {
   public static String readPhrase(ParseState state) {
      String phrase = "";
      while (state.position < state.end) {
         phrase += (phrase.length() == 0 ? "" : " ") + state.tokens[state.position];
         state.position++;
      }
      return phrase.intern();
   }
}
