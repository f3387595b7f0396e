/**
 * The owner of a hint window (BidDialog2): told when it closes through onHintClosed,
 * one of the ChoiceOwner callbacks.
 */
public interface PopupCloseListener extends ChoiceOwner
{
}
