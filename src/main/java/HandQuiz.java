/*
 * Builds the display lines for a quiz question that asks which of several assessments describes
 * the player's hand, and grades the player's choice. buildHandQuestion first calls checkAnswer,
 * which resets question.correct and, when a choice has been recorded, writes a verdict to
 * auction.messages and passes the question to QuestionRenderer. It then lists the first entry of
 * each assessment set, followed by a final "None of these" option. Choice indices run from 0 up to
 * the number of sets, and the last index means none. Once the answer is correct, the options are
 * no longer links, a Continue link is added and the sets are cleared.
 */
import java.util.Vector;

// ** Inventory
//      public members
// HandQuiz
// buildHandQuestion
//===========================HandQuiz==========================
public class HandQuiz 
    implements Describable3, ActivationHandler, Describable, TeachConstants
{
    public static void buildHandQuestion(Question question, Vector<DisplayItem> messages, AuctionState auction)
    { // static
        String hand1 = "which of the following best describes your hand?\n\n";
        String hand0 = "Which of the following best describes your hand?\n\n";
        DisplayItem mItem;
        int j;
        String temp;
        // This must run before the options are built because it sets question.correct, which
        // decides whether each option becomes a link or plain text.
        checkAnswer(question, auction);
        // When countItems returns zero, this is treated as the first pass, which adds an extra
        // item and uses the capitalised prompt; otherwise the lowercase prompt continues the
        // earlier text.
        if (question.countItems(messages, auction) == 0)
        {
            messages.addElement(new DisplayItem(10240, 0));
            temp = hand0;
        } // first time
        else
            temp = hand1;
        messages.addElement(new DisplayItem(temp));

    messages.addElement(new DisplayItem(10240, 2));
    // Each option shows the description of the first Assessment3 in its set, numbered from 1 but
    // linked with index j; three sets give "1." to "3." for indices 0 to 2.
    for (j=0; j<question.assessmentSets.size(); j++)
    {
        temp = (j + 1) + ". "
            + StringUtil2.formatText(((Assessment3)question.assessmentSets.elementAt(j)
                                               .elementAt(0)).getDescription());
        // After a correct answer only the chosen line is plain, and the others get the extra
        // argument 8.
        if (question.correct)
        {
            if (question.response.selected == j)
                messages.addElement(new DisplayItem(temp));
            else // unselected
                messages.addElement(new DisplayItem(temp, 8));
        } // answered
        else // unanswered
           messages.addElement(new DisplayItem(temp, new LinkAction(1, j)));
        messages.addElement(new DisplayItem("\n"));
    } // for j

    // The none option takes the index equal to the set count, so with three sets it reads "4."
    // with index 3, matching the test in checkAnswer.
    j = question.assessmentSets.size();
    temp = (j + 1) + ". None of these describe this hand";
    if (question.correct)
    {
        // response is non-null here, because checkAnswer sets correct only after it has checked
        // response.
        if (question.response.selected == j)
            messages.addElement(new DisplayItem(temp));
        else
            messages.addElement(new DisplayItem(temp, 8));
    } // right answer
    else
        messages.addElement(new DisplayItem(temp, new LinkAction(1, j)));
    messages.addElement(new DisplayItem("\n"));
    // A verdict is shown only when a choice was recorded, since -1 means nothing has been selected
    // yet.
    if ((question.response != null)
           && (question.response.selected != -1))
    {
        messages.addElement(new DisplayItem("\n"));
        messages.addElement(new DisplayItem(10240, 0));
        if (question.correct)
            temp = "That is correct.\n";
        else
            temp = "Sorry, that is not correct.\n";
        messages.addElement(new DisplayItem(temp));
    } // answer entered
    if (question.correct)
    {
        messages.addElement(new DisplayItem(40960, 0));
        temp = "Continue";
        mItem = new DisplayItem(temp, 4, new LinkAction(5));
        messages.addElement(mItem);
        // After the clear, a later build lists only the none line as "1." with index 0.
        question.assessmentSets.clear();
    } // correct
} // buildHandQuestion

private static void checkAnswer(Question question, AuctionState auction)
{
    Assessments expressions;
    Assessment3 expr;
    String temp;
    boolean allFalse = true;
    // Reset on every call so that a verdict from an earlier call cannot carry over.
    question.correct = false;
    if (question.response == null)
        return;
    if (question.response.selected == -1)
        return;
    // The loop visits every set even after it finds the selected one, so that allFalse reflects
    // all of them.
    for (int j=0; j<question.assessmentSets.size(); j++)
    {
        expressions = question.assessmentSets.elementAt(j);
        expr = (Assessment3)expressions.elementAt(0);
        if (question.response.selected == j)
        { // response j
            auction.messages.addElement(new DisplayItem(10240, 0));
            // isTrue is called again at each use rather than being stored.
            if (expressions.isTrue())
            {
                temp = "That is correct, " + expr.describe(true) + ". ";
                question.correct = true;
            } // correct
            else // incorrect
                temp = "Sorry, that is not correct, " + expr.describe(false) + ". ";
            auction.messages.addElement(new DisplayItem(temp));
            if (expressions.isTrue())
                QuestionRenderer.renderCorrect(question, "true", auction.messages, auction.notes, true, auction);
            else
                QuestionRenderer.renderIncorrect(question, "true", auction.messages, true, auction);
        } // response j
        if (expressions.isTrue())
            allFalse = false;
    } // for j

    // A selection equal to the set count is the none choice, which is correct only when no set is
    // true; a larger value matches neither branch and leaves correct false.
    if (question.response.selected == question.assessmentSets.size())
    { // none chosen
        auction.messages.addElement(new DisplayItem(10240, 0));
        if (allFalse)
        {
            temp = "That is correct, none of these assessments are true.\n";
            question.correct = true;
        } // correct
        else
            temp = "Sorry, that is not correct, one of the assessments is true.\n";
        auction.messages.addElement(new DisplayItem(temp));
    } // none selected
} // checkAnswer - HandQuiz
}
