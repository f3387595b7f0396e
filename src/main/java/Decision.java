/**
 * Decision - a yes or no answer in the teacher's quizzes: the answer a user
 * picked (its index among the numbered answers, 0 being "Yes"), or the
 * answer the rules reach for an answer set.
 */
public class Decision {
  public int index = -1;
  public int selectedIndex = -1;
  public int selected = -1;
  public int choiceIndex = -1;

  public Decision() {
  }

  public Decision(int index) {
    select(index);
  }

  // pick an answer: every spelling of the index is set together
  public void select(int index) {
    this.index = index;
    selectedIndex = index;
    selected = index;
    choiceIndex = index;
  }

  public boolean isYes() {
    return index == 0;
  }
}
