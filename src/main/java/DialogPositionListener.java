import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps the finesse choices window docked under the table: when the main window moves the
 * window follows it, when the main window is resized the window is placed again; when the
 * window itself is moved or resized its bounds are saved in the configuration.
 */
public class DialogPositionListener extends ComponentAdapter
{
    private FinesseChoicesManager manager;
    private BidDialog dialog;

    public DialogPositionListener(FinesseChoicesManager manager, BidDialog dialog)
    {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void componentMoved(ComponentEvent event)
    {
        if (event.getSource() == BridgeGameLauncher.mainWindow)
            manager.followParent();
        else
            saveBounds();
    }

    @Override
    public void componentResized(ComponentEvent event)
    {
        if (event.getSource() == BridgeGameLauncher.mainWindow)
            manager.repositionDialog();
        else
            saveBounds();
    }

    private void saveBounds()
    {
        BridgeGameLauncher.configuration.dialogWidthSetting = Integer.toString(dialog.getSize().width);
        BridgeGameLauncher.configuration.dialogHeightSetting = Integer.toString(dialog.getSize().height);
        BridgeGameLauncher.configuration.dialogXSetting = Integer.toString(dialog.getLocation().x);
        BridgeGameLauncher.configuration.dialogYSetting = Integer.toString(dialog.getLocation().y);
    }
}
