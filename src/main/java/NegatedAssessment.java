/**
 * NegatedAssessment is an assessment named by its negated name ("you do
 * not have a weak hand" for "you have a weak hand"): it holds when the
 * assessment does not.
 */
public class NegatedAssessment extends AssessmentRule {
   private String negatedName;

   public NegatedAssessment(String name, String negatedName) {
      super(name);
      this.negatedName = negatedName;
   }

   @Override
   public String getCallText() {
      return this.negatedName;
   }

   @Override
   public String toString() {
      return this.negatedName;
   }

   @Override
   public void apply(GameState host) {
      super.apply(host);
      this.value = this.isSatisfied() ? "false" : "true";
   }
}
