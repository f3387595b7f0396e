import java.util.Vector;

/**
 * AuctionFact is a yes-or-no fact of the auction or the deal, as the help
 * pages write it: "<player> passed on opening bid" (the player's first call
 * was a pass, made before anyone opened), "<player> overcalled" (the player
 * bid after an opponent opened the bidding), "we are vulnerable" and "they
 * are vulnerable".
 */
public class AuctionFact extends AbstractTerm {
   private static final String[] FACTS = { "passed on opening bid", "overcalled", "are vulnerable" };
   private PlayerPhrase who;
   private int fact;

   public AuctionFact(String name, PlayerPhrase who, int fact) {
      super(name);
      this.who = who;
      this.fact = fact;
   }

   @Override
   public void apply(GameState state) {
      this.value = "no";
      if (state instanceof BridgePlayer && BridgeGameLauncher.gameTable != null) {
         this.value = this.holds((BridgePlayer)state) ? "yes" : "no";
      }
   }

   private boolean holds(BridgePlayer player) {
      String side = this.who.getCallText().toLowerCase();
      if (this.fact == 2) {
         boolean northSouth = (player.getSeatIndex() % 2 == 0) == !side.startsWith("they");
         String vulnerable = BridgeGameLauncher.gameTable.getVulnerability();
         return vulnerable.equals("Both") || vulnerable.equals(northSouth ? "N-S" : "E-W");
      }
      this.who.apply(player);
      if (!(this.who.getNext() instanceof BridgePlayer)) {
         return false;
      }
      BridgePlayer seat = (BridgePlayer)this.who.getNext();
      Vector<Bid2> bids = BridgeGameLauncher.gameTable.getBids();
      Bid2 opening = null;
      for (int i = 0; i < bids.size(); i++) {
         Bid2 bid = bids.elementAt(i);
         if (this.fact == 0 && bid.player == seat) {
            return opening == null && bid.isPass();
         }
         if (this.fact == 1 && bid.player == seat && opening != null && bid.isContractBid()
               && opening.player != seat && opening.player != seat.getOpposite()) {
            return true;
         }
         if (opening == null && bid.isContractBid()) {
            opening = bid;
         }
      }
      return false;
   }

   /** "<player> passed on opening bid", "<player> overcalled", "we are vulnerable", "they are vulnerable". */
   public static void checkRejected(ParseState state) {
      if (state.position != 0) {
         return;
      }
      PlayerPhrase.checkRejected(state);
      if (!(state.result instanceof PlayerPhrase)) {
         return;
      }
      PlayerPhrase who = (PlayerPhrase)state.result;
      state.result = null;
      String rest = StringUtil2.restFrom(state.text, state.position + 1);
      for (int i = 0; i < FACTS.length; i++) {
         if (rest.equalsIgnoreCase(FACTS[i]) && (i < 2 || who.getCallText().equalsIgnoreCase("we") || who.getCallText().equalsIgnoreCase("they"))) {
            state.position = state.end;
            state.result = new AuctionFact(state.text, who, i);
         }
      }
   }
}
