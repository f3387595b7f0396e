import java.util.Vector;

/**
 *  TextHolder is a window that shows the text (display items) its owner
 *  gives it (HintWindow).
 */
public interface TextHolder
{
    public void setText(Vector<DisplayItem> items);
}
