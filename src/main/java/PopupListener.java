import java.util.Vector;

/**
 * A popup window that reports a choice to its ChoiceOwner (SuggestionPopup, HintWindow, the
 * review and dialog windows); the owner is told when it closes.
 */
public interface PopupListener
{
    void dispose();

    /** Shows new text in the popup. */
    void setText(Vector<DisplayItem> lines);
}
