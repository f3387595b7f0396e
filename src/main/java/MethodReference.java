import java.util.Vector;

/**
 * MethodReference is "opener's <value>" or "<seat>'s <value>": a value the
 * game computes for a seat, named by the method that computes it. The
 * seat's bids ("partner's first bid", "partner's second bid suit") are
 * worked out from the auction, its cards left in a suit ("partner's length
 * left in Spades") from its hand; other values are the seat's settings.
 */
public class MethodReference extends AbstractTerm {
   private static final String[] ORDINALS = { "first", "second", "third", "fourth", "fifth", "sixth" };
   private String owner;
   private String methodName;
   private AbstractTerm suit;
   private Bid2 bid;

   public MethodReference(String owner, String methodName) {
      super(owner + "'s " + methodName);
      this.owner = owner;
      this.methodName = methodName;
   }

   public boolean refersToOpener() {
      return this.owner.equals("opener");
   }

   public String getMethodName() {
      return this.methodName;
   }

   /** The bid the phrase names, as last worked out ("partner's first bid"), or null. */
   public Bid2 getBid() {
      return this.bid;
   }

   @Override
   public void apply(GameState spec) {
      String[] words = this.methodName.split(" ");
      int nth = StringUtil2.indexOf(words[0], ORDINALS);
      PlayerPhrase who = new PlayerPhrase(this.owner, 0);
      this.bid = null;
      if (spec instanceof BridgePlayer && who.setPhrase(this.owner)) {
         who.apply(spec);
      }
      if (who.getNext() instanceof BridgePlayer && nth > -1 && words.length > 1 && words[1].equals("bid")) {
         this.bid = nthBid((BridgePlayer)who.getNext(), nth);
         this.value = this.bid == null ? "" : words.length == 2 ? this.bid.getText()
               : this.bid.getStrain() == 4 ? "notrump" : SuitTerm.SUITS[this.bid.getStrain()];
         return;
      }
      if (who.getNext() instanceof BridgePlayer && this.suit != null) {
         this.suit.clearEvaluated();
         int k = SuitTerm.suitIndex(this.suit.getValueFrom(spec));
         BidValue2 cards = k < 0 || k > 3 ? null : ((BridgePlayer)who.getNext()).getCounter(k);
         this.value = cards == null ? "0" : Integer.toString(cards.getCardsLeft());
         return;
      }
      String v = spec.lookupValue(this.name);
      this.value = v == null ? "" : v;
   }

   /** A seat's bid in the auction, first (0) to sixth: its calls other than pass, double and redouble. */
   public static Bid2 nthBid(BridgePlayer seat, int nth) {
      Vector<Bid2> bids = BridgeGameLauncher.gameTable.getBids();
      for (int i = 0; i < bids.size(); i++) {
         if (bids.elementAt(i).player == seat && bids.elementAt(i).isContractBid() && nth-- == 0) {
            return bids.elementAt(i);
         }
      }
      return null;
   }

   public static void checkRejected(ParseState state) {
      if (state.position != 0 || state.remaining() < 2 || !state.tokens[0].endsWith("'s")) {
         return;
      }
      String who = state.tokens[0].substring(0, state.tokens[0].length() - 2);
      MethodReference reference = new MethodReference(who, StringUtil2.restFrom(state.text, 2));
      String method = reference.methodName.toLowerCase();
      if (method.startsWith("length left in ")) {
         reference.suit = SuitTerm.parseSuit(reference.methodName.substring(15), state.ruleset);
      }
      state.result = reference;
      state.position = state.end;
   }
}
