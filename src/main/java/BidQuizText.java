/*
 * Builds the feedback lines for a yes/no bidding quiz question, both while the question is open
 * and after the user has answered it. appendBidResult first calls appendExplanation. That method
 * resets question.accepted and sets it again from the chosen index and the search for a passing
 * option. It marks the answer when the choice is accepted and writes the explanation into the
 * state's lines and extraLines. appendBidResult then reads question.accepted to write the
 * question, the two numbered replies, a verdict and, once accepted, a Continue link. A choice
 * index of 0 means "yes", 1 means "no" and -1 means nothing has been chosen yet.
 */
import java.util.Vector;

public class BidQuizText implements Describable3, Explainable, Describable, Named, TeachConstants {

	public static void appendBidResult(BidQuestion question, Vector<DisplayItem> lines, AuctionState result) {
		// Must run first because it recomputes question.accepted, and the weight loop, the reply
		// items, the verdict and the Continue link all read that flag.
		appendExplanation(question, result);
		Assessments options = null;
		int i;
		// Keeps the last answer whose tests pass; when the question is already accepted, every
		// answer's weight is forced to 1 before its check.
		for (i = 0; i < question.answers.size(); ++i) {
			Assessments tests = question.answers.elementAt(i);
			if (question.accepted)
				tests.weight = 1;
			if (tests.isCorrect())
				options = tests;
		}
		BidText bid = null;
		// The bid named in the question comes from the passing answer, or from the first answer
		// when none passes.
		if (options != null) {
			bid = (BidText) options.getText();
		} else {
			bid = (BidText) question.answers.elementAt(0).getText();
		}
		// checkAnswer may append its own items to lines, and its result decides whether the
		// question starts a new sentence.
		int kind = question.checkAnswer(lines, result);
		// A passing answer that is not single gets a conditional lead-in, and kind becomes 1 so
		// the question below continues that sentence in lower case, as in "If X can not find
		// another bid, should X ...?".
		if (kind == 0 && options != null && !options.isSingle()) {
			lines.addElement(new DisplayItem(10240, 0));
			String text = "If " + result.player.selfName() + " can not find another bid, ";
			lines.addElement(new DisplayItem(text));
			kind = 1;
		}
		if (kind == 0) {
			lines.addElement(new DisplayItem(10240, 0));
			String text = "Should " + result.player.selfName() + " "
					+ bid.describe(result.player) + "?\n";
			lines.addElement(new DisplayItem(text));
		} else {
			String text = "should " + result.player.selfName() + " "
					+ bid.describe(result.player) + "?\n";
			lines.addElement(new DisplayItem(text));
		}
		lines.addElement(new DisplayItem("\n"));
		lines.addElement(new DisplayItem(10240, 2));
		// Before acceptance each reply is a link whose second argument is its choice index (0 for
		// yes, 1 for no); after acceptance the chosen reply is shown plain and the other gets the
		// extra argument 8.
		String yes = "1. " + StringUtil2.capitalize("yes");
		if (question.accepted) {
			if (question.choice.index == 0)
				lines.addElement(new DisplayItem(yes));
			else
				lines.addElement(new DisplayItem(yes, 8));
		} else
			lines.addElement(
					new DisplayItem(yes, new LinkAction(1,
							0)));
		lines.addElement(new DisplayItem("\n"));
		String no = "2. " + StringUtil2.capitalize("no");
		if (question.accepted) {
			if (question.choice.index == 1)
				lines.addElement(new DisplayItem(no));
			else
				lines.addElement(new DisplayItem(no, 8));
		} else
			lines.addElement(
					new DisplayItem(no, new LinkAction(1,
							1)));
		lines.addElement(new DisplayItem("\n"));
		// A verdict appears only once a choice exists. When the choice is accepted, "yes" counts
		// as fully correct if the answer kind is 1 and "no" if it is 0, and any other accepted
		// pairing is reported as acceptable but not best.
		if (question.choice != null && question.choice.index != -1) {
			lines.addElement(new DisplayItem("\n"));
			lines.addElement(new DisplayItem(10240, 0));
			String comment;
			if (question.accepted) {
				BidAnswer answer = question.bidAnswer;
				if (question.choice.index == 0) {
					if (answer.kind == 1)
						comment = "That is correct.";
					else
						comment =
							"This bid is acceptable, but there is a better bid.";
				} else if (answer.kind == 0)
					comment = "That is correct.";
				else
					comment =
						"This bid is acceptable, but there is a better bid.";
			} else
				comment = "Sorry, that is not correct.";
			lines.addElement(new DisplayItem(comment + "\n"));
		}
		// Clearing the answers after acceptance ends the question, leaving the Continue link as
		// the remaining action.
		if (question.accepted) {
			lines.addElement(new DisplayItem("\n"));
			lines.addElement(new DisplayItem(40960, 0));
			lines.addElement(new DisplayItem("Continue", 4, new LinkAction(1)));
			question.answers.clear();
		}

	}

	// add completed bid question to display
	private static void appendExplanation(BidQuestion question, AuctionState state) {
		// accepted is reset on every call, so either early return below leaves the choice
		// unaccepted and writes nothing.
		question.accepted = false;
		if (question.choice == null)
			return;
		if (question.choice.index == -1)
			return;
		BidAnswer answer = question.bidAnswer;
		Assessments correctTests = null;
		int i;
		// correctTests ends as the last option that passes, or null when none pass.
		for (i = 0; i < answer.options.size(); ++i) {
			Assessments tests = answer.options.elementAt(i);
			if (tests.isCorrect())
				correctTests = answer.options.elementAt(i);
		}

		// Acceptance rule, traced case by case. With a passing option and kind 1, only "yes"
		// (index 0) is accepted. With a passing option and any other kind, only "no" is accepted.
		// With no passing option, only "no" is accepted.
		if (correctTests != null) {
			if (answer.kind == 1) {
				if (question.choice.index == 0)
					question.accepted = true;
			} else if (question.choice.index == 1)
				question.accepted = true;
		} else if (question.choice.index == 1)
			question.accepted = true;
		// A compound answer is marked through every one of its sub answers rather than on itself.
		if (question.accepted) {
			if (answer.isCompound()) {
				for (i = 0; i < question.subAnswers.size(); ++i)
					question.subAnswers.elementAt(i).marked = true;
			}
			else
				answer.marked = true;
		}

		// The bid text always comes from the first answer, whichever option passed.
		BidText bid = (BidText) question.answers.elementAt(0).getText();

		state.lines.addElement(new DisplayItem(10240, 0));

		// Only an accepted choice gets an explanation; otherwise just the leading item above is
		// added to the lines.
		if (question.accepted) {
			if (correctTests != null) {
				String shortText;
				// Kind 1 explains why the bid is wanted, adding a conditional tail when the
				// passing tests are not single; other kinds explain that the bid fits but a better
				// one exists.
				if (answer.kind == 1) {
					shortText = StringUtil2.capitalize(state.player.selfName())
							+ " want to " + bid.describe(state.player);
					if (!correctTests.isSingle())
						shortText +=
							", if " + state.player.selfName() + " did not find another bid.";
				} else
					shortText =
						"Although a bid of " + bid.describeFor(state.player)
								+ " does fit this hand, there is a better bid available.\n\n"
								+ "If " + state.player.selfName() + " did not have a better bid, "
								+ state.player.selfName()
								+ " could bid " + bid.bidValue.text();
				state.lines.addElement(new DisplayItem(shortText));
				// Only single passing tests have their description appended here, introduced by
				// "if" for kind 1 and by "because" otherwise.
				if (correctTests.isSingle()) {
					if (answer.kind == 1)
						correctTests.appendDescription(state.lines, 1, 1, "if", state, true);
					else
						correctTests.appendDescription(state.lines, 1, 1, "because", state, false);
				}
				// The other options are written to extraLines, not lines; the heading ends with a
				// colon when more than one further option will follow.
				if (answer.options.size() > 1) {
					Vector lines = state.extraLines;
					lines.addElement(new DisplayItem(10240, 0));
					String option2;
					if (answer.options.size() > 2) {
						option2 = StringUtil2.capitalize(state.player.selfName())
								+ " would also want to " + bid.describe(state.player) + ":\n";
					} else {
						option2 = StringUtil2.capitalize(state.player.selfName())
								+ " would also want to " + bid.describe(state.player);
					}
					lines.addElement(new DisplayItem(option2));
					// count is the option total less one, and index counts only the failing
					// options. For example, with three options of which one passes, the other two
					// are described as 1 of 2 and 2 of 2.
					int count = answer.options.size() - 1;
					int index = 0;
					// generate descriptions for the options that are not correct
					for (i = 0; i < answer.options.size(); ++i) {
						Assessments tests = answer.options.elementAt(i);
						if (!tests.isCorrect()) {
							++index;
							tests.appendDescription(lines, count, index, "if", state, false);
						}
					}
				}
			} else {
				// No option passed, so "no" was the right reply; every option is then listed as a
				// case where the bid would be wanted, numbered i + 1 of the option total.
				String noText =
					"Correct, " + state.player.selfName() + " do not want to "
							+ bid.describe(state.player) + ".\n\n";
				state.lines.addElement(new DisplayItem(noText));
				String option;
				if (answer.options.size() > 1) {
					option = StringUtil2.capitalize(state.player.selfName())
							+ " only want to " + bid.describe(state.player) + ":\n";
				} else {
					option = StringUtil2.capitalize(state.player.selfName())
							+ " only want to " + bid.describe(state.player);
				}
				state.lines.addElement(new DisplayItem(option));
				int count = answer.options.size();
				// generate text for correct options
				for (i = 0; i < answer.options.size(); ++i) {
					Assessments tests = answer.options.elementAt(i);
					tests.appendDescription(state.lines, count, i + 1, "if", state, false);
				}

				// collect the other distinct options that match this bid
				String contractName = bid.getContract();
				String suitAlias = bid.getSuitName(state.player);
                String actualName = bid.getPrefix(state.player);
				Assessments firstOption = question.answers.elementAt(0);
				Vector uniqueOptions = new Vector();
                // Skips the first answer itself and keeps one representative from each group of
                // options that sameAs reports as equal.
                for (i = 0; i < question.options.size(); ++i) {
	        		Assessments tests = question.options.elementAt(i);
	        		if (tests != firstOption) {
						if (tests.matches(suitAlias, actualName)) {
			    			boolean unique = true;
			    			int j;
			    			for (j = 0; j < uniqueOptions.size(); ++j) {
				    			Assessments tests2 = (Assessments) uniqueOptions.elementAt(j);
				    			if (tests2.sameAs(tests)) {
									unique = false;
				    			}
			    			}
                            if (unique) {
                                uniqueOptions.addElement(tests);
                            }
                        }
					}
                }
				// The note names the first answer's call. It is phrased as a specific bid when its
				// contract equals noteMarker, and otherwise by its alias being settable to, or
				// equal to, the prefix.
				if (uniqueOptions.size() > 0) {
					BidText bid2 = (BidText) firstOption.getText();
					String shortText;
                    if (StringUtil2.isSame(contractName, noteMarker)) {
						shortText = "\n\nNote that this is a specific bid of " + bid2.describeCall(state.player)
								+ " and is not the same as ";
                    } else {
                        String alias = bid2.getAlias();
	                    if (bid2.canBeSet())
                        	shortText = "\n\nNote that this is a bid of " + bid2.describeCall(state.player)
								+ ", where " + state.player.getName() + " "
                            	+ alias + " could be set to " + actualName
                                + " and is not the same as ";
                        else
                        	shortText = "\n\nNote that this is a bid of " + bid2.describeCall(state.player)
								+ ", where " + state.player.getName() + " "
                            	+ alias + " is " + actualName
                                + " and is not the same as ";
                    }
                    // Each unique option is appended, worded as a specific bid when its alias is
                    // blank. The separators produce lists like "A, B, or C.", with ", or " before
                    // the last item and a full stop after it.
                    for (i = 0; i < uniqueOptions.size(); ++i) {
                    	Assessments testsA = (Assessments) uniqueOptions.elementAt(i);
                    	bid2 = (BidText) testsA.getText();
                        String suitName = bid2.getAlias();
                        if (StringUtil.isBlank(suitName))
                            shortText += "a specific bid of " + bid2.getContract();
                        else {
	                    	shortText += "a bid of " + bid2.describeCall(state.player)
								+ ", where " + state.player.getName() + " ";
	                        if (bid2.canBeSet())
	                            shortText += suitName + " could be set to " + actualName;
	                        else
	                            shortText += suitName + " is " + actualName;
						}
                        if (i == uniqueOptions.size() - 1) {
                            shortText += ".";
                        } else if (i == uniqueOptions.size() - 2) {
	                        shortText += ", or ";
                        } else {
	                        shortText += ", ";
                        }
                    }
                    state.lines.addElement(new DisplayItem(shortText));
                }
			}
		}
	}
}
