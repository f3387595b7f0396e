import java.util.Vector;

/**
 * BidQuestion - a quiz question about a call: the answer sets of a group's
 * rules, the calls they offer (bids) and the bidding table built from them
 * (answers), the row asked about, and, once the bidding is over, the boards
 * whose card answer sets are queued for play.
 */
public class BidQuestion extends QuizState {
  public Vector<Assessments> bids = new Vector<Assessments>();
  public Vector<Assessments> options = items;
  public Vector<BidAnswer> answers = new Vector<BidAnswer>();
  public Vector<BidAnswer> subAnswers = new Vector<BidAnswer>();
  public BidAnswer bidAnswer;
  public boolean accepted;

  // the play that follows the bidding
  public QuizState bidState;
  public QuizState lastState;
  public Vector<BidBoard> boards = new Vector<BidBoard>();
  public BidBoard currentBoard;
  public Vector<Assessments> playQueue = new Vector<Assessments>();
  public Vector<Assessments> pendingList = new Vector<Assessments>();
  public int phase;
  public boolean hasAssessments;

  public BidQuestion(Assessment2 assessment, String value) {
    super(assessment, value);
  }

  // the offered calls are the answer sets that end in a call
  public void bind(AuctionState auction) {
    super.bind(auction);
    bids.clear();
    for (int i = 0; i < items.size(); i++)
      if (items.elementAt(i).isBidding())
        bids.addElement(items.elementAt(i));
  }

  public int countRightBids(Vector<DisplayItem> paragraphs, AuctionState state) {
    return countItems(paragraphs, state);
  }

  public int checkAnswer(Vector<DisplayItem> lines, AuctionState state) {
    return countItems(lines, state);
  }

  // run the queued card answer sets for the hand
  public void startPlay(AuctionState state) {
    for (int i = 0; i < playQueue.size(); i++)
      playQueue.elementAt(i).applyTo(state.player);
  }

  // those that hold wait to be taught; the queue is done
  public void finishSetup(AuctionState state) {
    for (int i = 0; i < playQueue.size(); i++)
      if (playQueue.elementAt(i).isTrue())
        pendingList.addElement(playQueue.elementAt(i));
    playQueue.clear();
  }
}
