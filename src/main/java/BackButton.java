/**
 * The Back button of the bidding review window: a click steps the review back, or closes
 * the window when there is nothing to go back to (its label is then " Quit ").
 */
public class BackButton extends ActionTarget
{
    private BiddingReviewWindow owner;

    public static final long serialVersionUID = 3450983475614L;

    public BackButton(BiddingReviewWindow owner)
    {
        super(" Quit ");
        this.owner = owner;
    }

    @Override
    public void perform()
    {
        owner.goBack();
    }
}
