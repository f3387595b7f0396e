/*
 * Builds the display paragraphs for a multiple-choice quiz question about the first entry in a
 * QuizState. appendQuestion first calls updateAnswerState, which recomputes the correct flag from
 * the current selection and, on a right answer, appends a score report or a short "Correct" line
 * to the auction state's items. It then lists numbered choices as links until the answer is right,
 * afterwards showing the chosen one plain and the others in style 8. A verdict follows any real
 * selection, and once correct a Continue link is added and complete is called on the quiz state.
 */
import java.util.Vector;

public class QuizView implements Describable3, Explainable, Describable, Named, TeachConstants
  {
  public static void appendQuestion(QuizState interaction, Vector<DisplayItem> docParagraphs, AuctionState auctionState)
    {
    // Only the first entry is asked about; an empty entries vector makes elementAt throw.
    BidEntry selectedEntry = interaction.entries.elementAt(0);

    // Must come before the choices are built, because the correct flag it sets decides whether
    // they render as links.
    updateAnswerState(interaction, selectedEntry, auctionState);

    String questionText = "What is " + auctionState.options.getDeclarer() + " " + selectedEntry + "?\n\n";

    docParagraphs.addElement(new DisplayItem(10240, 0));
    docParagraphs.addElement(new DisplayItem(questionText));
    docParagraphs.addElement(new DisplayItem(10240, 2));

    for (int index = 0; index < selectedEntry.choices.length; index++)
      {
      // Numbers shown are one-based: choice index 0 is shown as "1. ...".
      String choiceText = (index + 1) + ". " + selectedEntry.choices[index];

      if (interaction.correct)
        {
        if (interaction.selection.index == index)
          docParagraphs.addElement(new DisplayItem(choiceText));
        else
          docParagraphs.addElement(new DisplayItem(choiceText, 8));
        }
      else
        docParagraphs.addElement(new DisplayItem(choiceText, new LinkAction(1, index)));

      docParagraphs.addElement(new DisplayItem("\n"));
      }

    // An index of -1 means nothing is picked yet, so no verdict is shown.
    if (interaction.selection != null && interaction.selection.index != -1)
      {
      docParagraphs.addElement(new DisplayItem("\n"));

      docParagraphs.addElement(new DisplayItem(10240, 0));

      String messageText;

      if (interaction.correct)
        messageText = "That is correct.\n";
      else
        messageText = "Sorry, " +
            selectedEntry.choices[interaction.selection.index]
                    + " is not correct, try again.\n";

      docParagraphs.addElement(new DisplayItem(messageText));
      }

    if (interaction.correct)
      {
      docParagraphs.addElement(new DisplayItem("\n"));

      docParagraphs.addElement(new DisplayItem(40960, 0));

      docParagraphs.addElement
        (new DisplayItem("Continue", 4,
           new LinkAction(1)));

      interaction.complete(auctionState);
      }
    }

  private static void updateAnswerState(QuizState interaction, BidEntry selectedEntry, AuctionState auctionState)
    {
    // Reset first so a null selection or index -1 leaves the answer marked not correct.
    interaction.correct = false;

    if (interaction.selection == null)
      return;

    if (interaction.selection.index != -1)
      {
      if (interaction.selection.index == selectedEntry.correctIndex)
        interaction.correct = true;

      // Answers explained by a Declaration get a full score report in auctionState.items; any
      // other correct answer gets a one-line confirmation instead.
      if (interaction.correct && selectedEntry.explanation instanceof Declaration)
        ScoreReporter.writeScoreReport((Declaration) selectedEntry.explanation, auctionState.items, auctionState);
      else if (interaction.correct)
        {
        auctionState.items.addElement(new DisplayItem(10240, 0));

        String messageText = "Correct, " + selectedEntry.choices[interaction.selection.index] + ".";

        auctionState.items.addElement(new DisplayItem(messageText));
        }
      }
    }

  }
