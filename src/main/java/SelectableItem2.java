/**
 * Selecting this labelled item clears its selected state, then passes itself to the owning frame's
 * onButtonClick.
 */
public class SelectableItem2 extends ActionTarget
{ public SelectableItem2(String label, ReviewBiddingFrame owner)
  { super(label);
    this.label = label;
    this.owner = owner;
  }
  public void onSelect()
  { setSelected(false);
    owner.onButtonClick(this);
  }

  private String label;
  private ReviewBiddingFrame owner;

  public static final long serialVersionUID = 2345789727l;
}
