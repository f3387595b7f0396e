import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

/**
 * Builds and shows one suggestion popup for an item. Swing work goes through invokeAndWait, which
 * throws if called on the event dispatch thread, so run this on another thread.
 */
public class MenuPopupTask implements Runnable, Explainable
{
	private EditorFrame	parent;
	private DealReportView	host;
	private BoardView	editor;
	private DisplayItem item;
	private boolean		fromPaste;
	private Point		location;
	public int			retryCount;

	public MenuPopupTask(EditorFrame parent, DealReportView host, BoardView editor, DisplayItem item, boolean fromPaste, Point location)
	{
		this.parent = parent;
		this.host = host;
		this.editor = editor;
		this.item = item;
		this.fromPaste = fromPaste;
		this.location = location;
		this.retryCount = 0;
	}

	@Override
	public void run()
	{
		// Only one popup at a time.
		synchronized (host)
		{
			// Doing this check under the host lock means two tasks can't both see no popup and
			// each open one.
			if (host.hasPopup())
				return;

			Thread.currentThread().setUncaughtExceptionHandler(new ErrorReporter());

			try
			{
				SwingUtilities.invokeAndWait(new InitTask(host));
			}
			catch (Exception e)
			{
				// Ignored; carry on without it.
			}

			try
			{
				SwingUtilities.invokeAndWait(new SetupTask(this, editor));
			}
			catch (Exception e)
			{
				// Ignored; carry on without it.
			}

			// Get the current coordinates of the click.
			int x = location.x;
			int y;
			int lineHeight;
			try
			{
				Rectangle rect = (Rectangle) editor.textPane.modelToView2D(item.position);
				y = rect.y;
				lineHeight = rect.height;
			}
			catch (Exception e1)
			{
				// Fall back to the click location.
				y = location.y;
				lineHeight = 0;
			}

			final int width;
			final int height;
			final String[] menuItems;
			// Action 35 gets a one-entry "paste" menu 23 px tall. Every other action gets the
			// default menu, 142 px tall.
			if (item.action == 35)
			{
				width = 50;
				height = 23;
				menuItems = new String[] { "paste" };
			}
			else
			{
				width = 50;
				height = 142;
				menuItems = defaultMenuItems;
				if (!fromPaste)
				{
					// Unless the popup was opened from a paste, the item's label is overwritten
					// with "use".
					item.label = "use";
				}

				// Add paste and insert options when no deal is loaded.
				if (BridgeGameLauncher.gameTable.deal == null)
				{
					item.addOption("paste");
					item.addOption("insert");
				}
			}

			// y and lineHeight are assigned in try/catch, so they are not effectively final. These
			// copies let the lambda capture them.
			final int top = y;
			final int rowHeight = lineHeight;
			try
			{
				SwingUtilities.invokeAndWait(() -> host.setActivePopup(new SuggestionPopup(parent, host, item, menuItems, editor.scrollPane, x, top, width, height, rowHeight)));
			}
			catch (Exception e)
			{
				// Ignored; carry on without it.
			}
		}
	}
}
