import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * This class responds to move and resize events.
 * A move of the trigger frame updates the host's position; moves and resizes
 * of the watched component store its size and screen location in the configuration.
 */
public class ComponentGeometryListener2 extends ComponentAdapter {

    private VariableSettingsWindow host;
    private EditorFrame trigger;
    private BidDialog component;

	public ComponentGeometryListener2(VariableSettingsWindow host, EditorFrame trigger, BidDialog component) {
        this.host = host;
        this.trigger = trigger;
        this.component = component;
    }

    @Override
    public void componentMoved(ComponentEvent event) {
        // The source is compared by reference. Trigger moves reposition the host and save nothing;
        // every other move saves the geometry.
        if (event.getSource() == trigger) {
            host.updatePosition();
        } else {
            saveGeometry();
        }
    }

    @Override
    public void componentResized(ComponentEvent event) {
        // Resizes of the trigger frame are ignored.
        if (event.getSource() != trigger) {
            saveGeometry();
        }
    }

    private void saveGeometry() {
        // All four values are stored as decimal strings. getLocationOnScreen needs the component
        // to be showing on screen.
        BridgeGameLauncher.configuration.variableSettingsWidth = Integer.toString(component.getSize().width);
        BridgeGameLauncher.configuration.variableSettingsHeight = Integer.toString(component.getSize().height);
        BridgeGameLauncher.configuration.variableSettingsX = Integer.toString(component.getLocationOnScreen().x);
        BridgeGameLauncher.configuration.variableSettingsY = Integer.toString(component.getLocationOnScreen().y);
    }
}
