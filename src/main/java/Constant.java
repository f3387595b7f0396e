/**
 * Constant is a number written as a word: "none", "zero", "one" ...
 * "thirteen", and "all" (13 cards).
 */
public class Constant extends NumericTerm {
   /**
    * A word's index in this array is its value, so "three" gives 3; "none" and "all" are mapped
    * separately in checkRejected.
    */
   public static final String[] WORDS = { "zero", "one", "two", "three", "four", "five", "six", "seven", "eight",
         "nine", "ten", "eleven", "twelve", "thirteen" };

   public Constant(String name, double number) {
      super(name, number);
   }

   public static void checkRejected(ParseState state) {
      if (state.remaining() < 1) {
         return;
      }
      String word = state.tokens[state.position];
      int k = StringUtil2.indexOf(word, WORDS);
      if ("none".equals(word)) {
         k = 0;
      } else if ("all".equals(word)) {
         k = 13;
      }
      // Any other token leaves k at -1, and then neither position nor result changes, so the token
      // is left for other terms to try.
      if (k > -1) {
         state.position++;
         state.result = new Constant(word, k);
      }
   }
}
