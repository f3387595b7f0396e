/**
 * Question - a quiz question about an assessment; it is a QuizState under
 * the name the assessment quizzes use.
 */
public class Question extends QuizState {
  public Question(Assessment2 assessment, String value) {
    super(assessment, value);
  }
}
