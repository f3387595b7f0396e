/*
 * Copies a bidding review window's size and location into configuration strings whenever the
 * window is moved or resized.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class WindowBoundsListener3 extends ComponentAdapter
{
	private BiddingReviewWindow window;

	public WindowBoundsListener3(BiddingReviewWindow w)
	{
		window = w;
	}

	@Override
	public void componentMoved(ComponentEvent e)
	{
		saveWindowBounds();
	}

	@Override
	public void componentResized(ComponentEvent e)
	{
		saveWindowBounds();
	}

	/**
	 * Each event writes all four values, so a move also rewrites the unchanged size; for example,
	 * a width of 640 is stored as "640".
	 */
	private void saveWindowBounds()
	{
		BridgeGameLauncher.configuration.windowWidth = Integer.toString(window.getSize().width);
		BridgeGameLauncher.configuration.windowHeight = Integer.toString(window.getSize().height);
		BridgeGameLauncher.configuration.windowX = Integer.toString(window.getLocation().x);
		BridgeGameLauncher.configuration.windowY = Integer.toString(window.getLocation().y);
	}
}
