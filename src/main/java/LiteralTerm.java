/**
 * LiteralTerm is a word of a rule taken as itself: its value is its text.
 */
public class LiteralTerm extends AbstractTerm {
   public LiteralTerm(String text) {
      super(text);
      this.value = text;
   }

   public String getText() {
      return this.name;
   }

   public static void checkRejected(ParseState state) {
      if (state.remaining() == 1) {
         state.result = new LiteralTerm(state.tokens[state.position]);
         state.position++;
      }
   }
}
