import java.util.Vector;

/**
 * BidBoard - one board of a bid question: the answer sets for the cards of
 * the board, queued for play once the bidding is over.
 */
public class BidBoard {
  public Vector<Assessments> cards = new Vector<Assessments>();
}
