import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Tells the card pattern dialog which label was clicked: its field class (0 pattern,
 * 1 specific card, 2 rank) and its number.
 */
public class LabelClickListener extends MouseAdapter
{
    private CardPatternDialog owner;
    private int fieldClass;
    private int fieldNo;

    public LabelClickListener(CardPatternDialog owner, int fieldClass, int fieldNo)
    {
        this.owner = owner;
        this.fieldClass = fieldClass;
        this.fieldNo = fieldNo;
    }

    @Override
    public void mouseClicked(MouseEvent event)
    {
        owner.onLabelSelected(fieldClass, fieldNo);
    }
}
