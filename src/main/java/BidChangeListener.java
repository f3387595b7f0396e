/**
 * The owner of a bid popup (BidDialog2): told of the bid chosen through onBidChanged,
 * one of the ChoiceOwner callbacks.
 */
public interface BidChangeListener extends ChoiceOwner
{
}
