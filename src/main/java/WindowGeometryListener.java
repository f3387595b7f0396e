/*
 * Stores a BidDialog's size and position in the shared configuration each time the dialog is moved
 * or resized. Both events run the same update, which reads the window's current width, height and
 * x and y location.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

// ** WindowGeometryListener InventoryList
//      public members
// WindowGeometryListener
//==========================WindowGeometryListener=====================
public class WindowGeometryListener extends ComponentAdapter
{
    private BidDialog window;
    public WindowGeometryListener(BidDialog frame)
    {
        window = frame;
    } // c
    public void componentMoved(ComponentEvent e)
    {
        updateWindowInfo();
    } // componentMoved
    public void componentResized(ComponentEvent e)
    {
        updateWindowInfo();
    } // componentResized
    private void updateWindowInfo()
    {
        // Each value is stored as a decimal string, so a width of 640 is saved as "640".
        BridgeGameLauncher.configuration.popupWidth = Integer.toString(window.getSize().width);
        BridgeGameLauncher.configuration.popupHeight = Integer.toString(window.getSize().height);
        BridgeGameLauncher.configuration.popupX = Integer.toString(window.getLocation().x);
        BridgeGameLauncher.configuration.popupY = Integer.toString(window.getLocation().y);
    } // updateWindowInfo
} // WindowGeometryListener
