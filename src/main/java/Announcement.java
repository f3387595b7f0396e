/**
 * Announcement is "alert" / "announce <text>": the call is alerted, with
 * the text the opponents are told.
 */
public class Announcement extends BidItem2 {
   public Announcement(String name, String text) {
      super(name);
      this.value = text;
   }

   @Override
   public void apply(GameState spec) {
      // Nothing depends on the game state, so applying only marks the term as evaluated.
      this.evaluated = true;
   }

   @Override
   public boolean checkSupport(RuleSet2 ruleset, EditorFrame frame, DisplayItem item) {
      // With no item text the call is rejected and the announcement is left unchanged.
      if (item.text == null) {
         return false;
      }
      this.value = item.text;
      this.name = "announce " + item.text;
      return true;
   }

   public static void checkRejected(ParseState state) {
      int start = state.position;
      // "alert" is accepted only as the last token left; "announce" needs at least one word after
      // it.
      if (state.remaining() == 1 && "alert".equals(state.tokens[start])) {
         state.result = new Announcement("alert", "");
         state.position++;
      } else if (state.remaining() >= 2 && "announce".equals(state.tokens[start])) {
         String text = StringUtil2.restFrom(state.text, start + 2);
         state.result = new Announcement("announce " + text, text);
         // The announced text runs to the end of the phrase, so every remaining token is consumed.
         state.position = state.end;
      }
   }
}
