import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

// listener that records the window size and position when it is moved or resized
public class WindowGeometryListener2 extends ComponentAdapter {
  private ConfigureBatchDialog window;

  public WindowGeometryListener2(ConfigureBatchDialog window) {
    this.window = window;
  }  // end public WindowGeometryListener2(ConfigureBatchDialog window)

  @Override
  public void componentMoved(ComponentEvent event) {
    saveWindowGeometry();
  }  // end public void componentMoved(ComponentEvent event)

  @Override
  public void componentResized(ComponentEvent event) {
    saveWindowGeometry();
  }  // end public void componentResized(ComponentEvent event)

  /**
   * Writes size and position as strings into the shared configuration on every move or resize, so
   * the latest values win. All four values are updated whichever event fired.
   */
  private void saveWindowGeometry() {
    BridgeGameLauncher.configuration.batchDialogWidth = Integer.toString( window.getSize().width);
    BridgeGameLauncher.configuration.batchDialogHeight = Integer.toString( window.getSize().height);
    BridgeGameLauncher.configuration.batchDialogX = Integer.toString( window.getLocation().x);
    BridgeGameLauncher.configuration.batchDialogY = Integer.toString( window.getLocation().y);
  }  // end private void saveWindowGeometry()
}  // end public class WindowGeometryListener2 extends ComponentAdapter
