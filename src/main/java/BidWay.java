/**
 * BidWay is one way a bid of a rule group is written, for the help page on
 * bid forms: a single word (pass, double, redouble), a level and a suit
 * constant ("2 Spades"), a dependent level ("next level of <suit>"), or a
 * level or suit that a previous rule sets (a variable).
 */
public class BidWay {
   public static final String[] SINGLE_WORDS = { "pass", "double", "redouble" };
   public String text;
   public int index;
   public AbstractTerm term;     // the level part
   public AbstractTerm target;   // the suit part
   private String form;

   public BidWay(String text, int index) {
      this.text = text.trim();
      this.index = index;
      String[] w = this.text.replaceFirst("^(\\d)(?=[A-Za-z])", "$1 ").split("\\s+");
      if (w.length == 1 && StringUtil2.indexOf(w[0].toLowerCase(), SINGLE_WORDS) > -1) {
         this.form = "single";
         return;
      }
      // the level: a number, "current level"/"next level" (+ n), or a variable
      int n = 1;
      if (IntParser.isInteger(w[0])) {
         this.term = new AssignmentValue(w[0], IntParser.toInt(w[0]));
         this.form = "number";
      } else if (w.length > 1 && w[1].equalsIgnoreCase("level") && (w[0].equalsIgnoreCase("current") || w[0].equalsIgnoreCase("next"))) {
         this.term = new RelativeTerm(w[0].toLowerCase() + " level", "0");
         n = 2;
         this.form = "dependent";
      } else {
         this.term = new NamedTerm(w[0]);
         this.form = "prior";
      }
      if (n < w.length && w[n].equalsIgnoreCase("of")) {
         n++;
      }
      String suit = "";
      for (int i = n; i < w.length; i++) {
         suit += (i == n ? "" : " ") + w[i];
      }
      this.target = SuitTerm.suitIndex(suit) > -1 ? new SuitTerm(suit) : new NamedTerm(suit);
      this.form += SuitTerm.suitIndex(suit) > -1 ? " constant" : " variable";
   }

   public boolean isSingleWordBid() {
      return this.form.equals("single");
   }

   public boolean isSuitBid() {
      return this.form.endsWith(" constant");
   }

   public boolean isPreviouslySet() {
      return this.form.endsWith(" variable");
   }

   public boolean isPriorSet() {
      return this.form.startsWith("prior");
   }

   public boolean isDependent() {
      return this.form.startsWith("dependent");
   }

   /** True when the other bid is written the same way. */
   public boolean isSameAs(BidWay other) {
      return this.form.equals(other.form);
   }

   @Override
   public String toString() {
      return this.text;
   }
}
