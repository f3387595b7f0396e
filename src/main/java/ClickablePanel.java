import java.awt.Point;

/**
 * A panel of an editor window whose text reacts to clicks (ConfigEditorPanel): the click
 * point, whether the left button was used, and whether it was a double click.
 */
public interface ClickablePanel
{
    void handleClick(Point pos, boolean leftBtn, boolean doubleClick);
}
