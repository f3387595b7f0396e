/**
 * Power is the suit expression "the suit of a played card": "suit of card
 * <n> of trick <m>" or "suit of <player>'s card", read from the trick.
 */
public class Power extends SuitTerm {
   private PlayerPhrase player;

   public Power(String name, PlayerPhrase player) {
      super(name);
      this.player = player;
   }

   @Override
   public String resolveSuit(GameState state) {
      if (state instanceof BridgePlayer) {
         String card = this.player.getValueFrom(state);
         // the card's text ends with its suit
         String last = StringUtil2.getWord(card, StringUtil2.countWords(card));
         // A last word that is no suit gives -1.
         int k = suitIndex(last);
         if (k > -1) {
            return SUITS[k];
         }
      }
      // The result is "" when state is no player or the card's last word is no suit.
      return "";
   }

   /** "suit of <player>'s card" / "suit of the card played by <player>" */
   public static void checkRejected(ParseState state) {
      int start = state.position;
      // Three tokens are needed: "suit of" and at least one player word.
      if (state.remaining() < 3 || !"suit".equals(state.tokens[start]) || !"of".equals(state.tokens[start + 1])) {
         return;
      }
      state.position += 2;
      // More than four tokens must remain, so a player word still follows "the card played by".
      if (state.remaining() > 4 && "the".equals(state.tokens[state.position]) && "card".equals(state.tokens[state.position + 1])
            && "played".equals(state.tokens[state.position + 2]) && "by".equals(state.tokens[state.position + 3])) {
         state.position += 4;
      }
      PlayerPhrase.checkRejected(state);
      if (state.result == null) {
         // Position is restored, so other parsers can try from the start.
         state.position = start;
         return;
      }
      PlayerPhrase who = (PlayerPhrase)state.result;
      state.result = new Power(StringUtil2.restFrom(state.text, start + 1), who);
   }
}
