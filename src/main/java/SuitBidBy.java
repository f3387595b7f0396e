/**
 * SuitBidBy is a suit of the auction the help pages name by its order:
 * "first suit bid by partner", "partner's second bid suit". Its value
 * is the suit of that seat's first (second ...) bid in a suit, or "" when the
 * seat has bid fewer suits.
 */
public class SuitBidBy extends SuitTerm {
   private static final String[] ORDERS = { "first", "second", "third", "fourth" };
   private static final String[] SEATS = { "me", "left opponent", "partner", "right opponent" };
   private int order;
   private int seat;

   public SuitBidBy(String name, int order, int seat) {
      super(name);
      this.order = order;
      this.seat = seat;
   }

   /** The suit of the seat's bid in a suit of the given order. */
   @Override
   public String resolveSuit(GameState state) {
      BidController table = BridgeGameLauncher.gameTable;
      BridgePlayer bidder = table.getSeat(table.seatIndexOf(state) + this.seat);
      int found = 0;
      for (int i = 0; i < table.getBids().size(); i++) {
         Bid2 bid = table.getBids().elementAt(i);
         if (bid.getBidder() == bidder && bid.getStrain() > -1 && bid.getStrain() < 4 && found++ == this.order) {
            return SUITS[bid.getStrain()];
         }
      }
      return "";
   }

   /** "<order> suit bid by <seat>", or "<seat>'s <order> bid suit", to the end of the phrase. */
   public static void checkRejected(ParseState state) {
      String rest = StringUtil2.restFrom(state.text, state.position + 1);
      java.util.regex.Matcher owned = java.util.regex.Pattern.compile("(my|partner|left opponent|right opponent)(?:'s)? (first|second|third|fourth) bid suit").matcher(rest);
      if (owned.matches()) {
         rest = owned.group(2) + " suit bid by " + (owned.group(1).equals("my") ? "me" : owned.group(1));
      }
      String[] words = rest.split(" by ");
      if (words.length != 2 || !words[0].matches("(first|second|third|fourth) suit bid")) {
         return;
      }
      int seat = java.util.Arrays.asList(SEATS).indexOf(words[1]);
      if (seat > -1) {
         state.result = new SuitBidBy(StringUtil2.restFrom(state.text, state.position + 1), java.util.Arrays.asList(ORDERS).indexOf(words[0].split(" ")[0]), seat);
         state.position = state.end;
      }
   }
}
