/**
 * TextTerm is a piece of quoted text in a rule ("..."); its value is the
 * text between the quotes.
 */
public class TextTerm extends LiteralTerm {
   public TextTerm(String text) {
      super(text);
   }

   public static void checkRejected(ParseState state) {
      if (state.remaining() < 1 || !state.tokens[state.position].startsWith("\"")) {
         return;
      }
      String rest = StringUtil2.restFrom(state.text, state.position + 1);
      if (rest.length() > 1 && rest.endsWith("\"")) {
         state.result = new TextTerm(rest.substring(1, rest.length() - 1));
         state.position = state.end;
      }
   }
}
