/**
 * NamedTerm is a variable of a rule named by the user; "of" makes the term
 * for a name.
 */
public class NamedTerm extends ValueTerm {
   public NamedTerm(String name) {
      super(name);
   }

   public static NamedTerm of(String name) {
      return new NamedTerm(name);
   }

   /** A named variable or assessment is tested true or false. */
   @Override
   public String[] listChoices(RuleSet2 ruleset, Assessment spec, GameState ev) {
      return new String[] {"true", "false"};
   }

   @Override
   public boolean checkSupport(RuleSet2 ruleset, EditorFrame frame, DisplayItem item) {
      if (item.text == null || item.text.length() == 0) {
         return false;
      }
      this.name = item.text;
      return true;
   }
}
