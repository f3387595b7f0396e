/*
 * Watches an open popup from a background thread and closes it once the pointer leaves its area.
 * run hands a PopupTask to the Swing event thread about every 10 ms, waiting for each run, until
 * done is set. checkPoint applies the bounds test, and closePopup disposes the popup, detaches it
 * from its owner, stops the loop and may schedule a redraw.
 */
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

public class PopupWatcher implements Runnable, ActivationHandler, ActionConstants, DebugConstants
	{
	private PopupListener popup;
	private ChoiceOwner owner;
	private DisplayItem item;
	private Rectangle bounds;
	private Rectangle extraBounds;
	private Rectangle otherBounds;
	private PopupTask task;
	public boolean done;

	public PopupWatcher(PopupListener popup, ChoiceOwner owner, DisplayItem item,
			Rectangle bounds, Rectangle extraBounds, Rectangle otherBounds)
		{
		this.popup = popup;
		this.owner = owner;
		this.item = item;
		this.bounds = bounds;
		this.extraBounds = extraBounds;
		this.otherBounds = otherBounds;
		task = new PopupTask(this);
		done = false;
		}

	@Override
	public void run()
		{
		Thread.currentThread().setUncaughtExceptionHandler(new ErrorReporter());

		for (;;)
			{
			try
				{
				SwingUtilities.invokeAndWait(task);
				}
			catch (Exception ex)
				{}

			try
				{
				Thread.sleep(10);
				}
			catch (Exception ex)
				{}

			// done is checked only after a task run and a sleep, so the task runs at least once;
			// failures in either step are swallowed and the loop continues.
			if (done) break;
			}
		}

	public void checkPoint(Point point)
		{
		// Inside bounds the popup stays; outside it, the popup closes when there is no
		// extraBounds, when the point is outside extraBounds, or when it falls in otherBounds.
		if (!bounds.contains(point))
			{
			if (extraBounds == null)
				closePopup();
			else
				{
				if (!extraBounds.contains(point))
					closePopup();

				if (otherBounds != null && otherBounds.contains(point))
					closePopup();
				}
			}
		}

	private void closePopup()
		{
		popup.dispose();
		owner.removePopup(popup);
		done = true;

		if (BridgeGameLauncher.instance != null)
			{
			RuleAction redraw = null;
			// Only an Assessment rule gets a redraw; the node's type picks the RuleAction built,
			// and invokeLater runs it after the current event.
			if (item.rule instanceof Assessment)
				{
				BidNode node = item.rule.getBidNode();
				if (node instanceof CounterMacro)
					redraw = new RuleAction(700, 8, (CounterMacro) node, "mouse moved'");
				else if (node instanceof Assessment2)
					redraw = new RuleAction(700, 7, (Assessment2) node, "mouse moved'");
				else
					redraw = new RuleAction(700, 5, (RuleGroup) node,
							"mouse moved'");
				if (owner instanceof PopupPanelBase)  // the rule set of the node's editor, which the help counts
					redraw.ruleset = ((PopupPanelBase) owner).getRuleset().getRuleset();
				}
			if (redraw != null)
				try { SwingUtilities.invokeLater(new DelayedRedraw(redraw)); } catch (Exception ex) {}
			}
		}
	}
