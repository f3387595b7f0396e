/**
 * CardNode is a card named in a rule, "<rank> of <suit>" ("ace of spades",
 * "queen of trumps"): yes when the player holds it, no otherwise.
 */
public class CardNode extends AbstractTerm {
   /**
    * getRank() minus 2 indexes Entity.RANK_LETTERS, so a rank of 2 picks that string's first
    * letter.
    */
   private Entity rank;
   private BidOption suit;

   public CardNode(String name, Entity rank, BidOption suit) {
      super(name);
      this.rank = rank;
      this.suit = suit;
   }

   @Override
   public void apply(GameState spec) {
      // The suit is applied first so that its label reflects the current state before it becomes a
      // suit index.
      this.suit.apply(spec);
      int k = SuitTerm.suitIndex(this.suit.getLabel());
      // A holding is read only for suit indexes 0 to 3; any other index leaves held null, and the
      // value becomes "no".
      String held = k > -1 && k < 4 ? spec.getCounter(k).getText() : null;
      char letter = Entity.RANK_LETTERS.charAt(this.rank.getRank() - 2);
      // Uppercasing the holding makes the letter search case-insensitive.
      this.value = held != null && held.toUpperCase().indexOf(letter) > -1 ? "yes" : "no";
   }

   @Override
   public boolean checkSupport(RuleSet2 ruleset, EditorFrame frame, DisplayItem item) {
      ParseState state = new ParseState(item.text, ruleset);
      checkRejected(state);
      if (!state.isParsed()) {
         return false;
      }
      CardNode other = (CardNode)state.result;
      this.name = other.name;
      this.rank = other.rank;
      this.suit = other.suit;
      return true;
   }

   public static void checkRejected(ParseState state) {
      int start = state.position;
      Entity.checkRejected(state);
      if (state.result == null) {
         return;
      }
      Entity rank = (Entity)state.result;
      state.result = null;
      // The rank must be followed by "of" and at least one more token. The suit is tried as a
      // number first and then as an Amount.
      if (state.remaining() >= 2 && state.tokens[state.position] == "of") {
         state.position++;
         NumberParser.checkRejected(state);
         if (state.result == null) {
            Amount.checkRejected(state);
         }
         if (state.result != null) {
            state.result = new CardNode(StringUtil2.restFrom(state.text, start + 1), rank, (BidOption)state.result);
            return;
         }
      }
      // Whenever no suit is parsed, the position goes back to the start and the result stays null.
      // The rank that Entity matched is then discarded as well.
      state.position = start;
   }
}
