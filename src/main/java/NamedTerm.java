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

   @Override
   public boolean checkSupport(RuleSet2 ruleset, EditorFrame frame, DisplayItem item) {
      if (item.text == null || item.text.length() == 0) {
         return false;
      }
      this.name = item.text;
      return true;
   }
}
