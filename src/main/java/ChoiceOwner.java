/**
 * The owner of a popup (a PopupListener): told of the choice made in the popup, with the
 * item that opened it, the chosen text and whether it was a plain (left) choice, and told
 * when the popup closes.
 *
 * Each owner names these callbacks its own way, and so do the popups that call them
 * (PopupButtonListener and BidDialog call showParagraph, the popups call removePopup,
 * windowClosed, childWindowClosed or onPopupClosed): each name hands on to the next until
 * one is overridden, the names that popups call coming first.
 */
public interface ChoiceOwner
{
    default void showParagraph(DisplayItem item, String choice, boolean plain, PopupListener popup)
        { changeRequested(item, choice, plain, popup); }
    default void changeRequested(DisplayItem item, String choice, boolean plain, PopupListener popup)
        { applyChoice(item, choice, plain, popup); }
    default void applyChoice(DisplayItem item, String choice, boolean plain, PopupListener popup)
        { onPopupAction(item, choice, plain, popup); }
    default void onPopupAction(DisplayItem item, String choice, boolean plain, PopupListener popup)
        { onDetailsClosed(item, choice, plain, popup); }
    default void onDetailsClosed(DisplayItem item, String choice, boolean plain, PopupListener popup)
        { onNumberChosen(item, choice, plain, popup); }
    default void onNumberChosen(DisplayItem item, String choice, boolean plain, PopupListener popup)
        { finishDrop(item, choice, plain, popup); }
    default void finishDrop(DisplayItem item, String choice, boolean plain, PopupListener popup)
        { onDialogClosed(item, choice, plain, popup); }
    default void onDialogClosed(DisplayItem item, String choice, boolean plain, PopupListener popup)
        { onLinkActivated(item, choice, plain, popup); }
    default void onLinkActivated(DisplayItem item, String choice, boolean plain, PopupListener popup)
        { onPopupValueChanged(item, choice, plain, popup); }
    default void onPopupValueChanged(DisplayItem item, String choice, boolean plain, PopupListener popup)
        { onItemSelected(item, choice, plain, popup); }
    default void onItemSelected(DisplayItem item, String choice, boolean plain, PopupListener popup)
        { openBidWindow(item, choice, plain, popup); }
    default void openBidWindow(DisplayItem item, String choice, boolean plain, PopupListener popup)
        { onBidChanged(item, choice, plain, popup); }
    default void onBidChanged(DisplayItem item, String choice, boolean plain, PopupListener popup)
        { }

    default void removePopup(PopupListener popup) { windowClosed(popup); }
    default void windowClosed(PopupListener popup) { childWindowClosed(popup); }
    default void childWindowClosed(PopupListener popup) { onPopupClosed(popup); }
    default void onPopupClosed(PopupListener popup) { onPanelClosed(popup); }
    default void onPanelClosed(PopupListener popup) { onNumberPopupClosed(popup); }
    default void onNumberPopupClosed(PopupListener popup) { popupClosed(popup); }
    default void popupClosed(PopupListener popup) { cancelDrag(popup); }
    default void cancelDrag(PopupListener popup) { onDialogDismissed(popup); }
    default void onDialogDismissed(PopupListener popup) { onDismiss(popup); }
    default void onDismiss(PopupListener popup) { onDialogDisposed(popup); }
    default void onDialogDisposed(PopupListener popup) { onWindowClosed(popup); }
    default void onWindowClosed(PopupListener popup) { onChildClosed(popup); }
    default void onChildClosed(PopupListener popup) { onDialogClosed(popup); }
    default void onDialogClosed(PopupListener popup) { onHintClosed(popup); }
    default void onHintClosed(PopupListener popup) { }
}
