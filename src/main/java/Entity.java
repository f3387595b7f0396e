/**
 * Entity is a card rank named in a rule: "ace", "king", ... "two", or
 * "top honor". It has a value table (rank, points) that a player's holding
 * is scored by; applied to a player and a suit it gives the points of the
 * card if the player holds it.
 */
public class Entity extends AbstractTerm {
   public static final String[] RANKS = { "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
         "jack", "queen", "king", "ace" };
   public static final String RANK_LETTERS = "23456789TJQKA";
   private int rank;
   private String[][] table;

   public Entity(String name, int rank) {
      super(name);
      this.rank = rank;
      // By default the table has one row: the name, worth 1 point.
      this.table = new String[][] { { name, "1" } };
   }

   public String getName() {
      return this.name;
   }

   /** The rank 2 .. 14 (ace). */
   public int getRank() {
      // The stored rank is the RANKS index; adding 2 gives the card rank, so ace (index 12) is 14.
      return this.rank + 2;
   }

   public String getDescription() {
      return "the " + this.name;
   }

   public String describe() {
      return this.getDescription();
   }

   public String[][] getTable() {
      return this.table;
   }

   public String[][] getValueTables() {
      return this.table;
   }

   public void setTable(String[][] table) {
      this.table = table;
   }

   public String getValueText() {
      return this.value;
   }

   /** Scores the card for a player: the table's points when the player holds it in the suit (index 0..3, -1 any). */
   public void apply(BridgePlayer player, int suit, Object target) {
      char letter = RANK_LETTERS.charAt(this.rank);
      boolean held = false;
      for (int i = 0; i < 4; i++) {
         // A suit of -1 checks all four holdings; otherwise only the one suit is looked at.
         if (suit == -1 || suit == i) {
            String text = player.getCounter(i).getText();
            held = held || (text != null && text.toUpperCase().indexOf(letter) > -1);
         }
      }
      // The points are the first row's second column; a card not held scores "0".
      this.value = held ? this.table[0][1] : "0";
      this.evaluated = true;
   }

   public static void checkRejected(ParseState state) {
      if (state.remaining() < 1) {
         return;
      }
      String w = state.tokens[state.position];
      int k = StringUtil2.indexOf(w, RANKS);
      // A single letter such as "k" or "T" is read as a rank letter; "10" matches neither form.
      if (k == -1 && w.length() == 1) {
         k = RANK_LETTERS.indexOf(w.toUpperCase());
      }
      if (k > -1) {
         state.result = new Entity(w, k);
         state.position++;
      } else if (w.equalsIgnoreCase("suit")) {
         // the suit a counter's case looks at ("suit has AK 1"): no single rank
         state.result = new Entity(w, -1);
         state.position++;
      } else if (state.remaining() >= 2 && "top".equals(w) && "honor".equals(state.tokens[state.position + 1])) {
         // "top honor" is index 12, the ace.
         state.result = new Entity("top honor", 12);
         state.position += 2;
      }
   }
}
