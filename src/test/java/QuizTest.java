/*
 * Each test builds a question, renders it into an empty page of display items, then picks an
 * answer, clears the page and renders again, checking the feedback text and the answers offered as
 * links. The helpers at the end flatten a page into its joined text and keep the items that carry
 * a link. Two tests deal a fresh hand on the shared game table first and take the right answer
 * from what the rules conclude for that hand, so they pass whatever hand is dealt. The auction in
 * every test is bound to seat 0, which the questions name as North.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The quiz builders, called as a teacher page would call them (nothing in the program does
 * yet): each asks its question, numbers the answers as links, and grades the answer picked.
 */
public class QuizTest
{
    @Test
    public void valueQuizNumbersTheAnswersAsLinksAndGradesEachReply() throws Exception
    {
        ProgramHarness.start();
        AuctionState auction = new AuctionState(BridgeGameLauncher.gameTable.getSeat(0), null);
        QuizState quiz = new QuizState();
        // The entry is named "points", offers the choices "10", "11" and "12", and expects "11";
        // its last argument, the rule set, is null.
        BidEntry entry = new BidEntry("points", new String[] {"10", "11", "12"}, "11", "ace 4, king 3", null);
        quiz.entries.addElement(entry);

        Vector<DisplayItem> page = new Vector<DisplayItem>();
        // Nothing is selected yet, so the page holds only the question and its three answers,
        // numbered from 1.
        QuizView.appendQuestion(quiz, page, auction);
        assertTrue(text(page).startsWith("What is North points?"), text(page));
        assertEquals(3, links(page).size());
        assertEquals("1. 10", links(page).elementAt(0).text);
        assertEquals("3. 12", links(page).elementAt(2).text);
        assertFalse(text(page).contains("correct"));

        // Index 0 selects the first choice, "10", which is wrong: all three links stay and the
        // entry is not finished.
        quiz.select(0);
        page.clear();
        QuizView.appendQuestion(quiz, page, auction);
        assertTrue(text(page).contains("Sorry, 10 is not correct, try again."));
        assertEquals(3, links(page).size());
        assertFalse(entry.finished);

        // Index 1 selects "11", the expected answer: the answers give way to a single Continue
        // link, and the record "Correct, 11." goes to the auction's items rather than to the page.
        quiz.select(1);
        page.clear();
        QuizView.appendQuestion(quiz, page, auction);
        assertTrue(text(page).contains("That is correct."));
        assertEquals(1, links(page).size());
        assertEquals("Continue", links(page).elementAt(0).text);
        assertTrue(entry.finished);
        assertTrue(text(auction.items).contains("Correct, 11."));
    }

    @Test
    public void bidQuizGradesTheCallsTheRulesMake() throws Exception
    {
        ProgramHarness.start();
        AuctionState auction = new AuctionState(BridgeGameLauncher.gameTable.getSeat(0), null);
        // The question holds two calls, and call() marks which ones the rules make; the renderer
        // adds a third answer, "Neither of these bids", so two calls give three links.
        BidQuestion question = new BidQuestion(null, "true");
        question.bids.addElement(call("1NT", true));
        question.bids.addElement(call("pass", false));

        Vector<DisplayItem> page = new Vector<DisplayItem>();
        BidQuizFormatter.appendBidQuestion(question, page, auction);
        assertTrue(text(page).startsWith("What should North bid?"));
        assertEquals(3, links(page).size());
        assertEquals("3. Neither of these bids", links(page).elementAt(2).text);

        // Index 1 is the pass, which the rules do not make.
        question.select(1);
        page.clear();
        BidQuizFormatter.appendBidQuestion(question, page, auction);
        assertTrue(text(page).contains("Sorry, that is not correct."));
        assertEquals(3, links(page).size());

        // Index 2 is "Neither" while 1NT is made; this message goes to auction.output, which is
        // cleared first so that only this render is checked.
        question.select(2);
        page.clear();
        auction.output.clear();
        BidQuizFormatter.appendBidQuestion(question, page, auction);
        assertTrue(text(auction.output).contains("Sorry, that is not correct, you should make one of these bids."));

        question.select(0);
        page.clear();
        BidQuizFormatter.appendBidQuestion(question, page, auction);
        assertTrue(text(page).contains("That is correct."));
        assertEquals(1, links(page).size());
        assertEquals("Continue", links(page).elementAt(0).text);
    }

    @Test
    public void handQuizAsksWhatDescribesTheDealtHandAndGradesByItsRules() throws Exception
    {
        ProgramHarness.start();
        BidController table = BridgeGameLauncher.gameTable;
        // Runs on the event thread and deals a new deck, so North holds a hand for the rules to
        // judge.
        SwingUtilities.invokeAndWait(() -> table.startDeal(null, null, null, DealTools.newDeck(),
            table.getDealState().getHandA(), DealTools.createHands(), true));
        BridgePlayer north = table.getSeat(0);
        RuleSet2 rules = plainBidding();
        Assessment2 opening = rules.findAssessment("opening hand");
        assertNotNull(opening);
        AuctionState auction = new AuctionState(north, null);
        Question question = new Question(opening, "true");
        // Binding ties the question to the auction, and through it to North's hand, before it is
        // rendered.
        question.bind(auction);

        Vector<DisplayItem> page = new Vector<DisplayItem>();
        HandQuiz.buildHandQuestion(question, page, auction);
        assertTrue(text(page).startsWith("Which of the following best describes your hand?"));
        assertEquals(2, links(page).size());
        assertEquals("2. None of these describe this hand", links(page).elementAt(1).text);

        // the reply is graded by what the rules conclude for the hand
        boolean isOpening = opening.isBidMade();
        // When the hand is an opening hand, index 1 ("None of these") is the wrong reply;
        // otherwise index 0 is, and the second selection below is the mirror of this one.
        question.select(isOpening ? 1 : 0);
        page.clear();
        HandQuiz.buildHandQuestion(question, page, auction);
        assertTrue(text(page).contains("Sorry, that is not correct."), text(page));

        question.select(isOpening ? 0 : 1);
        page.clear();
        HandQuiz.buildHandQuestion(question, page, auction);
        assertTrue(text(page).contains("That is correct."), text(page));
        assertEquals("Continue", links(page).lastElement().text);
    }

    @Test
    public void assessmentQuizGradesYesOrNoByTheConclusionTheRulesReach() throws Exception
    {
        ProgramHarness.start();
        BidController table = BridgeGameLauncher.gameTable;
        SwingUtilities.invokeAndWait(() -> table.startDeal(null, null, null, DealTools.newDeck(),
            table.getDealState().getHandA(), DealTools.createHands(), true));
        RuleSet2 rules = plainBidding();
        AuctionState auction = new AuctionState(table.getSeat(0), null);
        // The rule set is set as the auction's session, as well as being passed to the entry
        // below.
        auction.session = rules;
        Question question = new Question(rules.findAssessment("opening hand"), "true");
        question.bind(auction);
        BidEntry entry = new BidEntry("opening hand", new String[] {"yes", "no"}, "yes", "", rules);
        // Linking the question to the entry is what lets the renderer grade the reply by the
        // assessment.
        entry.question = question;
        QuizState quiz = new QuizState();
        quiz.entries.addElement(entry);

        Vector<DisplayItem> page = new Vector<DisplayItem>();
        QuestionRenderer2.renderQuestion(quiz, page, auction);
        assertTrue(text(page).startsWith("Opening hand?"));
        assertEquals(2, links(page).size());

        // Index 0 is "yes" and 1 is "no": a true opening hand gives right = 0, so the wrong pick
        // is 1. The grade is expected to follow the rules' conclusion, not the "yes" stored in the
        // entry.
        int right = question.assessment.isBidMade() ? 0 : 1;
        quiz.select(1 - right);
        page.clear();
        QuestionRenderer2.renderQuestion(quiz, page, auction);
        assertTrue(text(page).contains("Sorry, that is not correct."), text(page));

        quiz.select(right);
        page.clear();
        QuestionRenderer2.renderQuestion(quiz, page, auction);
        assertTrue(text(page).contains("That is correct."), text(page));
        assertEquals("Continue", links(page).lastElement().text);
    }

    /**
     * Returns the first system whose name starts with "Plain Bidding (", looked up by that full
     * name, or null when none does.
     */
    static RuleSet2 plainBidding()
    {
        for (String name : BridgeGameLauncher.ruleRepository.getSystemNames())
            if (name.startsWith("Plain Bidding ("))
                return BridgeGameLauncher.ruleRepository.findByParenName(name);
        return null;
    }

    static Assessments call(String bid, boolean rulesMakeIt)
    {
        // The call's text names the set and also builds its bid text; setTrue records whether the
        // rules make the call.
        Assessments set = new Assessments(bid, new BidText(bid, false), null);
        set.setTrue(rulesMakeIt);
        return set;
    }

    static String text(Vector<DisplayItem> items)
    {
        // The items are joined with no separator, so startsWith and contains checks can match text
        // that spans several items.
        StringBuilder b = new StringBuilder();
        for (DisplayItem item : items)
            b.append(item.text);
        return b.toString();
    }

    static Vector<DisplayItem> links(Vector<DisplayItem> items)
    {
        // Page order is kept, so elementAt(0) is the answer numbered 1.
        Vector<DisplayItem> found = new Vector<DisplayItem>();
        for (DisplayItem item : items)
            if (item.link != null)
                found.addElement(item);
        return found;
    }
}
