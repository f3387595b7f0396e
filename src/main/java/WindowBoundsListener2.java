import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/*
 * Records the owner window's size and screen location in the configuration
 * whenever the window is moved or resized.
 */
public class WindowBoundsListener2 extends ComponentAdapter {
    //attributes
    private ReviewWindow owner;

    public WindowBoundsListener2(ReviewWindow owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void componentMoved(ComponentEvent event) {
        onBoundsChanged();
    }

    @Override
    public void componentResized(ComponentEvent event) {
        onBoundsChanged();
    }

    private void onBoundsChanged() {
        try {
            // getLocationOnScreen throws while the window is not showing. The exception is
            // swallowed, so the configuration keeps its previous values.
            storeBounds(Integer.toString(owner.getSize().width), Integer.toString(owner.getSize().height),
                        Integer.toString(owner.getLocationOnScreen().x),Integer.toString(owner.getLocationOnScreen().y));
        } catch (Exception e) { } //the window may not be showing yet
    }

    private void storeBounds(String w, String h, String x, String y) {
        // Values are stored as strings in the global configuration and are overwritten on every
        // move or resize.
        BridgeGameLauncher.configuration.reviewLogicWidth = w;
        BridgeGameLauncher.configuration.reviewLogicHeight = h;
        BridgeGameLauncher.configuration.reviewLogicX = x;
        BridgeGameLauncher.configuration.reviewLogicY = y;
    }
}
