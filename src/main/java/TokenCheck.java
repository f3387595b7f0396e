/**
 * TokenCheck tells what a word of a rule is: a number ("3", "2.5", "-1")
 * or a symbol (a word of punctuation and operators only: "+", ">=", "%").
 */
public class TokenCheck {
   public static boolean isNumber(String word) {
      if (word == null || word.length() == 0) {
         return false;
      }
      try {
         Double.parseDouble(word);
         return true;
      } catch (NumberFormatException e) {
         return false;
      }
   }

   public static boolean isSymbol(String word) {
      if (word == null || word.length() == 0) {
         return false;
      }
      for (int i = 0; i < word.length(); i++) {
         if (Character.isLetterOrDigit(word.charAt(i))) {
            return false;
         }
      }
      return true;
   }
}
