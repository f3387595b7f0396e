/**
 * Treats every label as invalid and describes each one as "unknown".
 */
public class UnknownLabelProvider implements LabelProvider {

  public String describe(String label) {
    return "unknown";
  } // describe

  public boolean isValid(String label) {
    return false;
  } // isValid

} // class UnknownLabelProvider
