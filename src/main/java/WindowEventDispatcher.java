import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/**
 * Manages window events for editor windows
 */
public class WindowEventDispatcher
	extends WindowAdapter
	implements ActivationHandler, ActionConstants, DebugConstants
{
	private	EditorFrame			bridgeWindow;
	private	RuleSet2			bidding;
	private	BidNode				target;

	/**
	 * Create a new WindowEventDispatcher
	 * @param	bridgeWindow	The window whose events are handled
	 * @param	bidding			The rule set being worked on
	 * @param	target			The node shown in the window, or null
	 */
	public WindowEventDispatcher(EditorFrame bridgeWindow, RuleSet2 bidding,
								BidNode target)
	{
		this.bridgeWindow = bridgeWindow;
		this.bidding = bidding;
		this.target = target;
	}

	// Respond to a window activated event by queuing an action chosen by the kind of target
	@Override
	public void windowActivated(WindowEvent event)
	{
		// Nothing is queued while there is no game table.
		if (BridgeGameLauncher.gameTable != null)
		{
			RuleAction action;
			// The action code depends on the target type. CounterMacro and Assessment2 are tested
			// first; any other non-null target is cast to RuleGroup, and the cast fails if it is
			// not one.
			if (target == null)
				action = new RuleAction(800, 4, bridgeWindow, bidding, "window activated");
			else if (target instanceof CounterMacro)
				action = new RuleAction(800, 8, (CounterMacro)target, bridgeWindow, bidding, "window activated");
			else if (target instanceof Assessment2)
				action = new RuleAction(800, 7, (Assessment2)target, bridgeWindow, bidding, "window activated");
			else
				action = new RuleAction(800, 5, (RuleGroup)target, bridgeWindow, bidding, "window activated");

			// Deferred with invokeLater so the action runs after the current window event has been
			// handled; exceptions from queuing are ignored.
			try {SwingUtilities.invokeLater(new DelayedRedraw(action));}
			catch (Exception e) {}
		}
	}

	// Respond to a window closed event by queuing a quit action
	@Override
	public void windowClosed(WindowEvent event)
	{
		if (BridgeGameLauncher.gameTable != null)
		{
			// Closing queues the same code 4 as activation with no target.
			RuleAction action = new RuleAction(800, 4, bridgeWindow, bidding, "Quit");
			try {SwingUtilities.invokeLater(new DelayedRedraw(action));}
			catch (Exception e) {}
		}
	}
}
