import java.util.Vector;

/**
 * QuestionRenderer - explains the answer to a quiz question about an
 * assessment: which of its rules (answer sets) hold for the hand and so
 * make the answer right, or which do not.
 */
public class QuestionRenderer {
  // the answer was right: the rules that hold, and notes on the suits they prove
  public static void renderCorrect(Question question, String value, Vector<DisplayItem> lines, Vector<DisplayItem> notes, boolean first, AuctionState auction) {
    appendSets(question, lines, true, "because", first, auction);
    for (int i = 0; i < question.items.size(); i++)
      if (question.items.elementAt(i).isActive() && question.items.elementAt(i).isProof())
        SuitAnalysis.addSuitNotes(question.items.elementAt(i), question, auction);
  }

  // the answer was wrong: the rules that hold show otherwise
  public static void renderIncorrect(Question question, String value, Vector<DisplayItem> lines, boolean first, AuctionState auction) {
    appendSets(question, lines, true, "since", first, auction);
  }

  // the rules that hold, for a question without yes/no choices
  public static void renderChoices(Question question, String value, Vector<DisplayItem> output, Vector<DisplayItem> options, boolean first, AuctionState auction) {
    output.addElement(new DisplayItem(StringUtil2.capitalize(question.answerText(value))));
    appendSets(question, output, true, "because", first, auction);
  }

  // the rule that decided the yes/no question
  public static void renderSummary(Question question, Vector<DisplayItem> output, Vector<DisplayItem> options, AuctionState auction) {
    for (int i = 0; i < question.items.size(); i++) {
      Assessments set = question.items.elementAt(i);
      if (set.isSelected() && set.target() instanceof Decision) {
        String answer = question.answerText(((Decision) set.target()).isYes() ? "true" : "false");
        output.addElement(new DisplayItem(StringUtil2.capitalize(answer)));
        set.appendDescription(output, 1, 1, "because", auction, true);
        return;
      }
    }
  }

  // the answer "no" was right: the rules that would have said yes do not hold
  public static void renderFeedback(Question question, Vector<DisplayItem> output, Vector<DisplayItem> options, AuctionState auction) {
    appendSets(question, output, false, "not", true, auction);
  }

  private static void appendSets(Question question, Vector<DisplayItem> lines, boolean holding, String conjunction, boolean first, AuctionState auction) {
    int count = 0;
    for (int i = 0; i < question.items.size(); i++)
      if (question.items.elementAt(i).isActive() == holding && question.items.elementAt(i).isContainer())
        count++;
    int index = 0;
    for (int i = 0; i < question.items.size(); i++) {
      Assessments set = question.items.elementAt(i);
      if (set.isActive() == holding && set.isContainer())
        set.appendDescription(lines, count, ++index, conjunction, auction, first);
    }
  }
}
