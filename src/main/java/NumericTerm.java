/**
 * NumericTerm is a term whose value is a number; evaluating it gives the
 * number as its text value.
 */
public class NumericTerm extends AbstractTerm {
   protected double number;

   public NumericTerm(String name, double number) {
      super(name);
      this.number = number;
      this.value = IntParser.format(number);
   }

   public double getValue() {
      return this.number;
   }

   public double getNumber() { return getValue(); }
   public double getDoubleValue() { return getValue(); }
   public double getNumberValue() { return getValue(); }

   public String getName() {
      return this.name;
   }

   public String getText() {
      return this.name;
   }

   public void setNumber(double d) {
      this.number = d;
      this.name = IntParser.format(d);
      this.value = this.name;
   }

   @Override
   public void apply(GameState spec) {
      this.value = IntParser.format(this.number);
   }
}
