import java.util.Vector;

/**
 * ImpliedLengthSource is "min count <player> implied in <suit>" (the help
 * pages write "min length"): the fewest cards in the suit that the meanings
 * of the player's calls have shown, 0 where no call showed the suit.
 */
public class ImpliedLengthSource extends AbstractTerm {
   private PlayerPhrase player;
   private AbstractTerm suit;

   public ImpliedLengthSource(String name, PlayerPhrase player, AbstractTerm suit) {
      super(name);
      this.player = player;
      this.suit = suit;
   }

   @Override
   public void apply(GameState spec) {
      this.player.apply(spec);
      this.suit.clearEvaluated();
      String suitName = this.suit.getValueFrom(spec);
      int shown = 0;
      if (this.player.getNext() instanceof BridgePlayer) {
         shown = shown((BridgePlayer)this.player.getNext(), SuitTerm.suitIndex(suitName));
      }
      this.value = Integer.toString(shown);
   }

   /** The cards a seat's calls have shown in a suit: the most that the meaning of any one of them shows. */
   public static int shown(BridgePlayer seat, int suit) {
      int shown = 0;
      Vector<Bid2> bids = BridgeGameLauncher.gameTable.getBids();
      for (int i = 0; i < bids.size(); i++) {
         Inference range = bids.elementAt(i).rules.ownSuitRanges.findInference(suit);
         if (bids.elementAt(i).player == seat && range != null) {
            shown = Math.max(shown, range.min);
         }
      }
      return shown;
   }

   /** "min count <player> implied in <suit>", "min length <player> implied in <suit>". */
   public static void checkRejected(ParseState state) {
      int start = state.position;
      if (state.remaining() < 5 || state.tokens[start] != "min" || (state.tokens[start + 1] != "count" && state.tokens[start + 1] != "length")) {
         return;
      }
      state.position += 2;
      PlayerPhrase.checkRejected(state);
      if (state.result != null && state.remaining() >= 3 && state.tokens[state.position] == "implied"
            && state.tokens[state.position + 1] == "in") {
         PlayerPhrase who = (PlayerPhrase)state.result;
         AbstractTerm suit = SuitTerm.parseSuit(StringUtil2.restFrom(state.text, state.position + 3), state.ruleset);
         if (!(suit instanceof IndexedText)) {
            state.position = state.end;
            state.result = new ImpliedLengthSource(StringUtil2.restFrom(state.text, start + 1), who, suit);
            return;
         }
      }
      state.result = null;
      state.position = start;
   }
}
