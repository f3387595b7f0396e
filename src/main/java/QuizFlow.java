/**
 * QuizFlow - moves a quiz on once a step has been answered right: to the
 * next entry of the step, or else to the next teaching state, with no answer
 * picked yet.
 */
public class QuizFlow implements TeachConstants {
  private static final int[] STATES = {STATE_START, STATE_FIRST, STATE_SECOND, STATE_THIRD, STATE_FOURTH, STATE_FIFTH, STATE_SIXTH};

  public static void showNextStep(QuizState quiz) {
    quiz.previousState = quiz.state;
    if (quiz.entries.size() > 1)
      quiz.previousEntries.addElement(quiz.entries.remove(0));
    else {
      for (int i = 0; i < STATES.length - 1; i++)
        if (STATES[i] == quiz.state) {
          quiz.state = STATES[i + 1];
          break;
        }
    }
    quiz.selection = null;
    quiz.response = null;
    quiz.answer = null;
    quiz.choice = null;
  }
}
