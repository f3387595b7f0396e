import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Saves where the user moved a text viewer dialog, as an offset from its editor frame
 * (configuration textWindowX/Y, which TextViewerDialog.repositionWindow reads back), and the
 * size the user gave it (textWindowWidth/Height, which TextViewerDialog.placeWindow reads back).
 */
public class WindowPositionListener extends ComponentAdapter
{
    private EditorFrame parent;
    private TextViewerDialog dialog;

    public WindowPositionListener(EditorFrame parent, TextViewerDialog dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void componentMoved(ComponentEvent event)
    {
        BridgeGameLauncher.configuration.textWindowX = Integer.toString(dialog.getX() - parent.getX());
        BridgeGameLauncher.configuration.textWindowY = Integer.toString(dialog.getY() - parent.getY());
    }

    @Override
    public void componentResized(ComponentEvent event)
    {
        BridgeGameLauncher.configuration.textWindowWidth = Integer.toString(dialog.getWidth());
        BridgeGameLauncher.configuration.textWindowHeight = Integer.toString(dialog.getHeight());
    }
}
