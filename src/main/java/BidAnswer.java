import java.util.Vector;

/**
 * BidAnswer - one row of a bidding table: the strain a call names, with
 * the answer sets of the rules that make a call in it. Kind 1 marks the call
 * the rules make (or a forced one), 0 one that fits but is not the best.
 */
public class BidAnswer extends Assessments {
  public Vector<Assessments> items = new Vector<Assessments>();
  public Vector<Assessments> options = items;
  public String description;
  public int order;
  public int kind;
  public boolean marked;

  public BidAnswer(String suit, String description, boolean forced, Assessments item) {
    super(suit, item.content(), item.target());
    this.description = description;
    items.addElement(item);
    kind = (forced || item.isAnswered()) ? 1 : 0;
  }

  public boolean isCompound() {
    return items.size() > 1;
  }

  // the row is right when one of its rules holds
  public boolean isTrue() {
    for (int i = 0; i < items.size(); i++)
      if (items.elementAt(i).isTrue())
        return true;
    return false;
  }
}
