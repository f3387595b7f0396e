/**
 * PlayerBid is a seat's bid named by its place, "partner's first bid", as
 * a call term of StepsInCondition ("steps in partner's first bid"): its
 * contract is the bid MethodReference finds in the auction.
 */
public class PlayerBid extends PlayerSuitLevelBid {
   private MethodReference reference;

   public PlayerBid(String name, MethodReference reference) {
      super(name, null, null, null);
      this.reference = reference;
   }

   @Override
   public void apply(GameState deal) {
      this.reference.clearEvaluated();
      this.value = this.reference.getValueFrom(deal);
   }

   @Override
   public Bid2 getContract() {
      return this.reference.getBid();
   }

   /** "<player>'s first bid" ... "<player>'s sixth bid" from the cursor to the end. */
   public static void checkRejected(ParseState state) {
      ParseState rest = new ParseState(StringUtil2.restFrom(state.text, state.position + 1), state.ruleset);
      MethodReference.checkRejected(rest);
      if (rest.result instanceof MethodReference && ((MethodReference)rest.result).getMethodName().matches("(first|second|third|fourth|fifth|sixth) bid")) {
         state.result = new PlayerBid(rest.text, (MethodReference)rest.result);
         state.position = state.end;
      }
   }
}
