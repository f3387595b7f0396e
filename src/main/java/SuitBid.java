public class SuitBid extends AbstractCondition implements ActivationHandler {

  /**
   * Creates a new <CODE>SuitBid</CODE> instance.
   * 
   * @param parent
   *          the parent <CODE>Rule</CODE>
   * @param name
   *          the condition identifier
   * @param comment
   *          the comment
   */

  public SuitBid(Rule parent, String name, String code, String lowBound, String highBound,
      String partner, String comment) {
    super(parent, name, code, lowBound, highBound, partner, comment);
  }

  @Override
  public String toString() {
    // Fixed single-line layout. The fields are separated by " | ", and the bounds are joined with
    // " - ".
    return "suit       " + this.name + " | " + this.code + " | " + this.lowBound + " - "
        + this.highBound + " | " + this.partner + " | " + this.comment;
  }

} // End of SuitBid class
