/*
 * On every move or resize, copies the values window's current width, height, x and y as decimal
 * text into the four configuration fields of its seat; a resize first lays out and repaints the
 * window.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the values window out again when it is resized, and keeps its size and place
 * for its seat in the configuration (ValuesFrame reads them back).
 */
public class ComponentSizeListener extends ComponentAdapter
{
    private ValuesFrame owner;

    public ComponentSizeListener(ValuesFrame owner)
    {
        this.owner = owner;
    }

    @Override
    public void componentMoved(ComponentEvent event)
    {
        saveBounds();
    }

    @Override
    public void componentResized(ComponentEvent event)
    {
        owner.validate();
        owner.repaint();
        saveBounds();
    }

    private void saveBounds()
    {
        Configuration c = BridgeGameLauncher.configuration;
        String w = Integer.toString(owner.getSize().width);
        String h = Integer.toString(owner.getSize().height);
        String x = Integer.toString(owner.getLocation().x);
        String y = Integer.toString(owner.getLocation().y);
        // Only seat indexes 0 to 3 are stored, and any other index leaves the configuration as it
        // was; e.g. seat 2 at 300 pixels wide stores "300" in seat2Width.
        switch (owner.getSeat().getSeatIndex())
        {
            case 0: c.seat0Width = w; c.seat0Height = h; c.seat0X = x; c.seat0Y = y; break;
            case 1: c.seat1Width = w; c.seat1Height = h; c.seat1X = x; c.seat1Y = y; break;
            case 2: c.seat2Width = w; c.seat2Height = h; c.seat2X = x; c.seat2Y = y; break;
            case 3: c.seat3Width = w; c.seat3Height = h; c.seat3X = x; c.seat3Y = y; break;
        }
    }
}
