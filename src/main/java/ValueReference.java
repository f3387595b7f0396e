/**
 * ValueReference is "value of <name>": the value another rule set under the
 * name, read from the state.
 */
public class ValueReference extends ValueTerm {
   public ValueReference(String name) {
      super(name);
   }

   public static void checkRejected(ParseState state) {
      // Matches only when "value of" opens the text and more follows; the rest of the text is
      // taken as the name.
      if (state.position == 0 && state.remaining() > 2 && "value".equals(state.tokens[0]) && "of".equals(state.tokens[1])) {
         state.result = new ValueReference(StringUtil2.restFrom(state.text, 3));
         state.position = state.end;
      }
   }
}
