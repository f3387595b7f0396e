import java.util.Vector;

/**
 * Builds the quiz page that asks how the point count for a bid is calculated. Once an option has
 * been chosen, it also builds the verdict and the Continue link.
 */
public class BidExplanation implements Describable3, ActivationHandler, Describable, Named, TeachConstants {

  // assemble the question and answer for a question about a bid
  //items   - UI content
  //state   - question state - data such as the question the user is thinking about and the associated hand
  public static void buildExplanation(QuizState state, Vector<DisplayItem> items, AuctionState auctionData) {
    // create the question
    BidEntry entry = state.entries.elementAt(0);
    String theSuit = ((SuitPhrase)entry.phrase).getSuit().label();

    boolean needOrNote = false;
    // Must run before the option loops. It resets and then sets state.answeredCorrect, which
    // decides below whether options are shown as links or as plain text.
    addHeaderText(state, entry, theSuit, auctionData);

    String prefix = "";
    if (entry.differsFromPrevious)
      prefix = StringUtil2.capitalize(auctionData.player.selfName()) + " calculate " +
               entry.toString() + " differently for this bid than for the preceding bid. ";
    String question = prefix + "How do " + auctionData.player.selfName() + " calculate " + auctionData.player.scoringName() +
                      " " + entry + " for this bid?\n\n";
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem(question));

    String summary = StringUtil2.capitalize(auctionData.player.selfName()) + " take " + theSuit +
                     " and add points for \n";
    items.addElement(new DisplayItem(summary));
    items.addElement(new DisplayItem(20480, 2, 5));

    int nextNumber = 1;
    // Numbering skips the "don't add additional points" option, so the remaining options are
    // numbered 1, 2, 3 with no gap. That option is listed after all the others.
    for (int i=0; i < entry.options.length; i++) {  // add all other options
      if (entry.options[i] == "don't add additional points")
        needOrNote = true;
      else {
        String optionText = nextNumber + ". " + entry.options[i];
        nextNumber++;  // update next available number
        // After a correct answer no option is clickable, and only the chosen one keeps the default
        // style. Before that, each option is a link carrying its own index i in entry.options.
        if (state.answeredCorrect) {
          if (state.answer.choiceIndex == i)
            items.addElement(new DisplayItem(optionText));
          else
            items.addElement(new DisplayItem(optionText, 8));
        }  // end if (state.answeredCorrect)
        else
          items.addElement(new DisplayItem(optionText, new LinkAction(1, i)));
        items.addElement(new DisplayItem("\n"));
      }  // end if (entry.options[i] == "don't add additional points") else
    }  // end for (int i=0; ...

    if (needOrNote) {
      items.addElement(new DisplayItem(10240, 0));
      items.addElement(new DisplayItem("Or\n"));
      items.addElement(new DisplayItem(20480, 2, 5));
    }  // end if (needOrNote)

    for (int i=0; i < entry.options.length; i++) {  // add option for     "don't add additional points"
      if (entry.options[i] == "don't add additional points") {
        // Numbered with the option count so it comes after the others. With one such entry among
        // three options, the others are 1 and 2 and this one is 3.
        String optionText = entry.options.length + ". " + auctionData.player.selfName() +
                            " just use " + theSuit;
        if (state.answeredCorrect) {
          if (state.answer.choiceIndex == i)
            items.addElement(new DisplayItem(optionText));
          else
            items.addElement(new DisplayItem(optionText,
                                                 8));
        }  // end if (state.answeredCorrect)
        else
          items.addElement(new DisplayItem(optionText, new LinkAction(1, i)));
        items.addElement(new DisplayItem("\n"));
      }  // end if(entry.options[i] == "don't add additional points")
    }    // end for (int i=0; i...

    // A choiceIndex of -1 means no option has been picked yet, so no verdict is shown.
    if ( (state.answer != null) && (state.answer.choiceIndex != -1)) {
      items.addElement(new DisplayItem("\n"));
      items.addElement(new DisplayItem(10240, 0));
      String answerText = "";
      if (state.answeredCorrect)
        answerText = "That is correct.\n";
      else
        answerText = "Sorry, that is not correct.\n";
      items.addElement(new DisplayItem(answerText));
    }  // end if ( (state.answer != null) && ...

    if (state.answeredCorrect) {
      items.addElement(new DisplayItem("\n"));
      items.addElement(new DisplayItem(40960, 0));
      items.addElement(new DisplayItem("Continue", 4, new LinkAction(1)));
      // On a correct answer, building the page also finishes the step and passes the state to
      // QuizFlow.showNextStep.
      state.finishStep(auctionData);
      QuizFlow.showNextStep(state);
    }  // end if (state.answeredCorrect)
  }  // end public static void buildExplanation(QuizState state, Vector<DisplayItem> items, AuctionState auctionData)

  /**
   * Sets state.answeredCorrect and adds the verdict sentence to auctionData.infoItems. With a null
   * answer it leaves answeredCorrect false and adds nothing.
   */
  private static void addHeaderText(QuizState state, BidEntry entry, String theSuit, AuctionState auctionData) {
    // set default so will not be treated as correct unless still true after the following checks
    state.answeredCorrect = false;

    if (state.answer == null)  // determine if comment text is needed at beginning
      return;

    if (state.answer.choiceIndex != -1) {  // user has answered this question and error explanation must be displayed
      if (state.answer.choiceIndex == entry.correctIndex)
        state.answeredCorrect = true;

      auctionData.infoItems.addElement(new DisplayItem(10240, 0));
      String correctnessPrefix = "";
      if (state.answeredCorrect) {  // correct answer needs analysis
        String bidder = state.describeBidder();
        String bidName = "";
        String commentPrefix = "";
        // Only a BidQuestion names the bid. "pass" in any letter case reads "When passing on"
        // rather than "When bidding pass on".
        if (state instanceof BidQuestion) {  // user answered a question about a bid - extract describing verb from bid
          bidName = auctionData.bidding.bid.toString();
          if (bidName.equalsIgnoreCase("pass"))
            commentPrefix = "When passing on ";
          else
            commentPrefix = "When bidding " + bidName + " on ";
        }  // end if (state instanceof BidQuestion)
        else
          commentPrefix = "When assessing your hand for ";
        String comment = commentPrefix + bidder + ", calculate " + entry;
        if (entry.options[state.answer.choiceIndex] == "don't add additional points")
          correctnessPrefix = comment + " just using " + theSuit + ".";
        else
          correctnessPrefix = comment + " by adding points for " +
                        entry.options[state.answer.choiceIndex] +
                        " to " + theSuit + ".";
      }  // end if (state.answeredCorrect)
      else {
        String commentPrefix = "Sorry, calculating " + entry;
        if (entry.options[state.answer.choiceIndex] == "don't add additional points")
          correctnessPrefix = commentPrefix + " using just " + theSuit +
                   " is not correct.";
        else
          correctnessPrefix = commentPrefix + " by adding points for " +
              entry.options[state.answer.choiceIndex] + " to " + theSuit +
              " is not correct.";
      }  // end if (state.answeredCorrect) else
      auctionData.infoItems.addElement(new DisplayItem(correctnessPrefix));
    }  // end if (state.answer.choiceIndex != -1)
  }  // end private static void addHeaderText(QuizState state, BidEntry entry, String theSuit, AuctionState auctionData)
}  // end public class BidExplanation implements Describable3, ActivationHandler, Describable, Named, TeachConstants
