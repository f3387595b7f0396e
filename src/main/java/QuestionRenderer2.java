/*
 * Renders one quiz question as DisplayItems and moves the quiz on once it is answered correctly.
 * renderQuestion first calls checkAnswer, which sets quiz.correct from the current selection and,
 * when correct, appends feedback to auction.output. It then writes the question text, the numbered
 * answers, a verdict and a Continue link into paragraphs. When the correct choice is answer 0,
 * moveToNextQuestion puts the bid entry of the first qualifying proof check in place of the
 * current entry and archives the old entries and pending assessments.
 */
import java.util.Vector;

public class QuestionRenderer2 implements Describable3, Explainable, Describable, Named, TeachConstants {
	
	public static void renderQuestion(QuizState quiz, Vector<DisplayItem> paragraphs, AuctionState auction) {
		// Only the first entry is rendered; an empty entries vector makes elementAt throw.
		BidEntry entry = (BidEntry)quiz.entries.elementAt(0);
		Assessment2 action = auction.session.findAssessment(entry.bid.key());
		// Must run before the rendering below, since every branch after it reads quiz.correct.
		checkAnswer(quiz, entry.question, auction);
		String qW = "true";
		String questionText = action.answerText(qW);
		questionText = NameFormatter.format(NameFormatter.normalize(questionText));
		questionText = StringUtil2.capitalize(questionText)+"?\n";
		paragraphs.addElement(new DisplayItem(10240, 0));
		paragraphs.addElement(new DisplayItem(questionText));
		paragraphs.addElement(new DisplayItem("\n"));
		paragraphs.addElement(new DisplayItem(10240, 2));
		for(int i=0; i < entry.answers.length; i++) {
			// The + operators run left to right, so i+1 is added as a number before the text: i =
			// 0 gives "1. ".
			String ansText = i+1+". "+entry.answers[i];
			// The third answer appears only while entry.isAvailable(auction) holds. Its link
			// carries the entry itself, with code 4 instead of 1.
			if(i == 2) {
				if(entry.isAvailable(auction)) {
					// After a correct answer, no answer is a link: the selected one is shown
					// plainly and the others with the extra argument 8.
					if(quiz.correct) {
						if(quiz.selection.selectedIndex == i)
							paragraphs.addElement(new DisplayItem(ansText));
						else
							paragraphs.addElement(new DisplayItem(ansText, 8));
					}
					else
						paragraphs.addElement(new DisplayItem(ansText, new LinkAction(4, i, entry)));
					paragraphs.addElement(new DisplayItem("\n"));
				}
			}
			else {
				if(quiz.correct) {
					if(quiz.selection.selectedIndex == i)
						paragraphs.addElement(new DisplayItem(ansText));
					else
						paragraphs.addElement(new DisplayItem(ansText, 8));
				}
				else
					paragraphs.addElement(new DisplayItem(ansText, new LinkAction(1, i)));
				paragraphs.addElement(new DisplayItem("\n"));
			}
		}
		if(quiz.selection != null && quiz.selection.selectedIndex != -1) {
			paragraphs.addElement(new DisplayItem("\n"));
			paragraphs.addElement(new DisplayItem(10240, 0));
			String core;
			if (quiz.correct) 
				core = "That is correct.\n";
			else 
				core = "Sorry, that is not correct.\n";
			
				
				paragraphs.addElement(new DisplayItem(core));
		}
		if(quiz.correct) {
			paragraphs.addElement(new DisplayItem("\n"));
			paragraphs.addElement(new DisplayItem(40960, 0));
			paragraphs.addElement(new DisplayItem("Continue", 4, new LinkAction(1)));
			quiz.finishQuestion(auction);
			// selection is non-null here, because checkAnswer sets correct only after checking it.
			if(quiz.selection.selectedIndex == 0)
				moveToNextQuestion(entry, quiz, auction);
		}
	}
	
	/**
	 * Resets quiz.correct, then sets it only for a real selection. Feedback is appended to
	 * auction.output only when the answer is correct.
	 */
	private static void checkAnswer(QuizState quiz, Question question, AuctionState auction) {
		quiz.correct = false;
		if(quiz.selection == null)
			return;
		if(quiz.selection.selectedIndex == -1) // hasn't answered yet
			return;
		if(question.choices != null) {
			// The first item that is both selected and active decides: yes counts for answer 0 and
			// no for answer 1. The loop stops there even when neither matches.
			for(int i=0; i < question.items.size(); i++) {
				Assessments a = (Assessments)question.items.elementAt(i);
				if(a.isSelected() && a.isActive()) {
					Decision d = (Decision)a.target();
					if(d.isYes() && quiz.selection.selectedIndex == 0)
						quiz.correct = true;
					if(!d.isYes() && quiz.selection.selectedIndex == 1)
						quiz.correct = true;
					break;
				}
			}
		}
		else {
			// Without choices, only answer 1 counts as correct.
			if(quiz.selection.selectedIndex == 1)
				quiz.correct = true;
		}
		if(!quiz.correct)
			return;
		auction.output.addElement(new DisplayItem(10240, 0));
		if(quiz.selection.selectedIndex == 0) {
			if(question.isTrivial() || question.isDerived()) {
				String text = StringUtil2.capitalize(question.answerText("true"))+".";
				auction.output.addElement(new DisplayItem(text));
			}
			else if (question.choices == null) {
				QuestionRenderer.renderChoices(question, "true", auction.output, auction.displayOptions, true, auction);
			} else {
				QuestionRenderer.renderSummary(question, auction.output, auction.displayOptions, auction);
			}
		}
		else {
			int n = auction.output.size();
			QuestionRenderer.renderFeedback(question, auction.output, auction.displayOptions, auction);
			// If renderFeedback appended nothing, a plain "Correct, ..." sentence is added
			// instead.
			if(n == auction.output.size()) {
				String text = "Correct, "+question.answerText("false")+". ";
				auction.output.addElement(new DisplayItem(text));
			}
		}
	}
	
	private static void moveToNextQuestion(BidEntry entry, QuizState quiz, AuctionState auction) {
		BidEntry nextEntry = null;
		// Takes the first active proof assessment whose check is applicable and not undecided.
		// Each applicable check's node is applied to the session options, even one whose value
		// turns out undecided.
		for(int i=0; i < entry.question.items.size(); i++) {
			Assessments assessments = (Assessments)entry.question.items.elementAt(i);
			if(!assessments.isActive() || !assessments.isProof())
				continue;
			ProofCheck proofCheck = (ProofCheck)assessments.target();
			if(!proofCheck.isApplicable())
				continue;
			proofCheck.node.applyTo(auction.sessionOptions);
			String key = proofCheck.value();
			if(key == "undecided")
				continue;
			nextEntry = auction.findBidEntry(proofCheck.node.name());
			// Creates and registers a bid entry when none exists by that name, so later lookups
			// find it. Either way the entry shares the current question.
			if(nextEntry == null) {
				nextEntry = new BidEntry(proofCheck.node.name(), DEFAULT_OPTIONS,
										StringUtil2.formatKey(key, DEFAULT_OPTIONS),
										proofCheck.details(), entry.session);
				auction.bidEntries.addElement(nextEntry);
			}
			nextEntry.question = entry.question;
			break;
		}
		// Nothing changes when no proof check qualified or when its entry is already finished.
		if(nextEntry == null || nextEntry.finished)
			return;
		// Moves the current entries and pending assessments to the "previous" vectors and records
		// the old state before switching.
		for(int i=0; i < quiz.entries.size(); i++)
			quiz.previousEntries.addElement(quiz.entries.elementAt(i));
		quiz.entries.clear();
		quiz.entries.addElement(nextEntry);
		for(int i=0; i < quiz.pendingAssessments.size(); i++)
			quiz.previousAssessments.addElement(quiz.pendingAssessments.elementAt(i));
		quiz.pendingAssessments.clear();
		quiz.previousState = quiz.state;
		quiz.state = 302;

		String proofName = nextEntry.describe(auction.sessionOptions);
		// This pass does not test isActive, so any proof assessment qualifies if its check matches
		// the next entry and StringUtil.sameText accepts the two descriptions.
		for(int i=0; i < entry.question.items.size(); i++) {
			Assessments assessments = (Assessments)entry.question.items.elementAt(i);
			if(!assessments.isProof())
				continue;
			ProofCheck proofCheck = (ProofCheck)assessments.target();
			if(!proofCheck.matches(nextEntry.toString()))
				continue;
			if(StringUtil.sameText(proofName, proofCheck.node.describe(auction.sessionOptions)))
				quiz.pendingAssessments.addElement(assessments);
		}
	}
}
