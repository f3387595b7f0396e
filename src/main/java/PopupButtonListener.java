import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the buttons of a SuggestionPopup: a click closes the popup and reports the
 * chosen text (or, for icon buttons, its index) to the popup's owner, with the item that
 * opened it and whether it was a plain click (not Ctrl-click).
 */
public class PopupButtonListener implements ActionListener
{
    private SuggestionPopup popup;
    private ChoiceOwner owner;
    private DisplayItem item;

    public PopupButtonListener(SuggestionPopup popup, ChoiceOwner owner, DisplayItem item)
    {
        this.popup = popup;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        boolean plain = (event.getModifiers() & ActionEvent.CTRL_MASK) == 0;
        item.setChosen(event.getActionCommand());
        popup.dispose();
        owner.showParagraph(item, event.getActionCommand(), plain, popup);
    }
}
