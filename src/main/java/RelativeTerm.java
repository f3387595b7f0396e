/**
 * RelativeTerm is a level written against another one: "current level",
 * "next level", "current level + 2"; the offset is the number added.
 */
public class RelativeTerm extends AbstractTerm {
   private String base;
   private String offset;

   public RelativeTerm(String base, String offset) {
      super(offset.equals("0") ? base : base + " + " + offset);
      this.base = base;
      this.offset = offset;
   }

   public boolean isRelative() {
      return true;
   }

   /** What the level stands for. */
   public String getMeaning() {
      if (this.base.equals("next level")) {
         return "the lowest level at which the suit can be bid";
      }
      return "the level of the last bid";
   }

   public String getOffset() {
      return this.base.equals("next level") ? String.valueOf(IntParser.parse(this.offset) + 1) : this.offset;
   }

   /** The level of the last bid (0 before any), plus the offset; "next level" is one above. */
   @Override
   public void apply(GameState state) {
      Bid2 last = BridgeGameLauncher.gameTable.getLastBid();
      this.value = String.valueOf((last == null ? 0 : last.getLevel()) + IntParser.parse(this.getOffset()));
   }

   /** Worked out at each turn, never kept from an earlier call. */
   @Override
   public String getValueFrom(GameState state) {
      this.apply(state);
      return this.value;
   }

   public static void checkRejected(ParseState state) {
      if (state.remaining() < 2 || state.tokens[state.position + 1] != "level") {
         return;
      }
      String w = state.tokens[state.position];
      if (w != "current" && w != "next") {
         return;
      }
      String off = "0";
      int n = 2;
      if (state.remaining() >= 4 && state.tokens[state.position + 2] == "+" && IntParser.isInteger(state.tokens[state.position + 3])) {
         off = state.tokens[state.position + 3];
         n = 4;
      }
      state.result = new RelativeTerm(w + " level", off);
      state.position += n;
   }
}
