/*
 * Saves a help window's current size and position into the launcher's configuration each time the
 * window is moved or resized. The flag given at construction picks whether the primary or the
 * secondary set of width, height, x and y fields is written, and each value is stored as a decimal
 * string.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class WindowBoundsListener extends ComponentAdapter {

  private HelpWindow window;
  /**
   * True writes the primary fields, false the secondary ones.
   */
  private boolean    useMainSettings;

  public WindowBoundsListener(HelpWindow window,boolean useMainSettings) {

    this.window = window;
    this.useMainSettings = useMainSettings;
  }

  @Override
  public void componentMoved(ComponentEvent event) {

    saveWindowBounds();
  }

  @Override
  public void componentResized(ComponentEvent event) {

    saveWindowBounds();
  }

  /**
   * Both events write all four values, so either kind of change leaves the stored size and
   * location matching the window.
   */
  private void saveWindowBounds() {

	if (useMainSettings) {
	  BridgeGameLauncher.configuration.primaryWidth = Integer.toString(window.getSize().width);
      BridgeGameLauncher.configuration.primaryHeight = Integer.toString(window.getSize().height);
      BridgeGameLauncher.configuration.primaryX = Integer.toString(window.getLocation().x);
      BridgeGameLauncher.configuration.primaryY = Integer.toString(window.getLocation().y);
	} else {
	  BridgeGameLauncher.configuration.secondaryWidth = Integer.toString(window.getSize().width);
      BridgeGameLauncher.configuration.secondaryHeight = Integer.toString(window.getSize().height);
      BridgeGameLauncher.configuration.secondaryX = Integer.toString(window.getLocation().x);
      BridgeGameLauncher.configuration.secondaryY = Integer.toString(window.getLocation().y);
	}
  }
}
