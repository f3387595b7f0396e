import java.util.Vector;

/**
 * AssignmentValue is a number written in a rule: "3", "2.5", a list
 * "3 or 4" or a range "5 to 7". A list or a range evaluates to its lowest
 * member; getLowerLimit and getUpperLimit give the range's ends.
 */
public class AssignmentValue extends NumericTerm {
   /**
    * The distinct numbers written; never empty, since removeValue keeps the last one.
    */
   private Vector<Double> values = new Vector<Double>();
   private boolean inRange;

   public AssignmentValue(String name, double number) {
      super(name, number);
      this.values.addElement(number);
   }

   public double getLowerLimit() {
      double low = this.values.elementAt(0);
      for (int i = 0; i < this.values.size(); i++) {
         low = Math.min(low, this.values.elementAt(i));
      }
      return low;
   }

   public double getUpperLimit() {
      // number is kept at the lowest value by rename, so starting from it does not change the
      // maximum.
      double high = this.number;
      for (int i = 0; i < this.values.size(); i++) {
         high = Math.max(high, this.values.elementAt(i));
      }
      return high;
   }

   /** Turns the value into a range from its number to itself. */
   public void startRange() {
      this.inRange = true;
      // With a single value, the name becomes "n to n".
      this.rename();
   }

   /** Turns a range back into its lowest number. */
   public void endRange() {
      this.inRange = false;
      this.setNumber(this.getLowerLimit());
   }

   @Override
   public void setNumber(double d) {
      // Any list or range collapses to this one number.
      this.values.removeAllElements();
      this.values.addElement(d);
      super.setNumber(d);
   }

   public void addValue(double d) {
      // A duplicate is not added, but the name is still rebuilt.
      if (!this.values.contains(d)) {
         this.values.addElement(d);
      }
      this.rename();
   }

   public void removeValue(double d) {
      // The last remaining value is never removed.
      if (this.values.size() > 1) {
         this.values.removeElement(d);
      }
      this.rename();
   }

   private void rename() {
      // number and value are always the lowest member: values 5 and 3 give the name "5 or 3",
      // number 3, value "3"; as a range, "3 to 5".
      this.number = this.getLowerLimit();
      if (this.inRange) {
         this.name = IntParser.format(this.getLowerLimit()) + " to " + IntParser.format(this.getUpperLimit());
      } else {
         String s = "";
         for (int i = 0; i < this.values.size(); i++) {
            s += (i == 0 ? "" : " or ") + IntParser.format(this.values.elementAt(i));
         }
         this.name = s;
      }
      this.value = IntParser.format(this.number);
   }

   /** "n", "n or m ...", "n to m" */
   public static void checkRejected(ParseState state) {
      int start = state.position;
      // A first token that is not a number leaves the state and its result untouched.
      if (state.remaining() < 1 || !TokenCheck.isNumber(state.tokens[start])) {
         return;
      }
      AssignmentValue v = new AssignmentValue(state.tokens[start], Double.parseDouble(state.tokens[start]));
      state.position++;
      // "to" or "or" is taken only with a number after it, so "5 to" stops before "to". "5 to 7 or
      // 9" becomes the range "5 to 9".
      if (state.remaining() >= 2 && "to".equals(state.tokens[state.position]) && TokenCheck.isNumber(state.tokens[state.position + 1])) {
         v.startRange();
         v.addValue(Double.parseDouble(state.tokens[state.position + 1]));
         state.position += 2;
      }
      while (state.remaining() >= 2 && "or".equals(state.tokens[state.position]) && TokenCheck.isNumber(state.tokens[state.position + 1])) {
         v.addValue(Double.parseDouble(state.tokens[state.position + 1]));
         state.position += 2;
      }
      state.result = v;
   }
}
