/**
 * CardCountNode is "<n> cards": a number of cards, as the right side of a
 * rule ("partner's thought is 5 cards").
 */
public class CardCountNode extends NumericTerm {
   public CardCountNode(String name, double number) {
      super(name, number);
   }

   /**
    * Takes the phrase only when exactly two tokens remain, an integer then "card" or "cards": "5
    * cards" gives the number 5.
    */
   public static void checkRejected(ParseState state) {
      int start = state.position;
      if (state.remaining() == 2 && IntParser.isInteger(state.tokens[start])
            && ("cards".equals(state.tokens[start + 1]) || "card".equals(state.tokens[start + 1]))) {
         state.result = new CardCountNode(state.tokens[start] + " " + state.tokens[start + 1], IntParser.toInt(state.tokens[start]));
         state.position += 2;
      }
   }
}
