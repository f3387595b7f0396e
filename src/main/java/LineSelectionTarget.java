import java.awt.Point;

/**
 *  LineSelectionTarget receives the point of a line clicked in a text pane
 *  (see SelectionCopyListener).
 */
public interface LineSelectionTarget
{
    public void lineSelected(Point point);
}
