/**
 * LeftoverHolder is the suit expression "fourth suit" / "unbid suit": the
 * one suit that nobody has bid yet.
 */
public class LeftoverHolder extends SuitTerm {
   public LeftoverHolder(String name) {
      super(name);
   }

   @Override
   public String resolveSuit(GameState state) {
      if (state == null) {
         return "";
      }
      // Collects the single suit with no bid value; a missing or empty value counts as unbid, as
      // does the value "no".
      String unbid = "";
      for (int i = 0; i < 4; i++) {
         String bid = state.lookupValue(SUITS[i] + " bid");
         if (bid == null || bid.length() == 0 || bid.equals("no")) {
            // A second unbid suit makes the answer ambiguous, so the result is empty: with only
            // clubs and hearts bid, two suits remain and "" is returned.
            if (unbid.length() > 0) {
               return "";
            }
            unbid = SUITS[i];
         }
      }
      return unbid;
   }

   public static void checkRejected(ParseState state) {
      if (state.remaining() < 2) {
         return;
      }
      // Matches the two next tokens exactly, in lower case; the cursor moves past both only when
      // they form one of the two phrases.
      String two = state.tokens[state.position] + " " + state.tokens[state.position + 1];
      if (two.equals("fourth suit") || two.equals("unbid suit")) {
         state.result = new LeftoverHolder(two);
         state.position += 2;
      }
   }
}
