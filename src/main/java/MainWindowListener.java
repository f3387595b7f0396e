import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Saves the main window's size and position in the configuration when it is moved or
 * resized (MainFrame.restoreWindowBounds reads them back).
 */
public class MainWindowListener extends ComponentAdapter
{
    private MainFrame window;

    public MainWindowListener(MainFrame window)
    {
        this.window = window;
    }

    @Override
    public void componentMoved(ComponentEvent event)
    {
        saveBounds();
    }

    @Override
    public void componentResized(ComponentEvent event)
    {
        saveBounds();
    }

    private void saveBounds()
    {
        BridgeGameLauncher.configuration.width = Integer.toString(window.getSize().width);
        BridgeGameLauncher.configuration.height = Integer.toString(window.getSize().height);
        BridgeGameLauncher.configuration.x = Integer.toString(window.getLocation().x);
        BridgeGameLauncher.configuration.y = Integer.toString(window.getLocation().y);
    }
}
