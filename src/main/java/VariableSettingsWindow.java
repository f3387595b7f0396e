import java.util.Vector;

/**
 * This class displays the option settings for the engine the user is using. This information is gathered
 * (indirectly) from the engine and displayed in a window. The window also allows the user to change some
 * of the parameter settings for the engine.
 */
public class VariableSettingsWindow implements Describable3, Explainable, Describable, ChoiceOwner
{
	private static final int VERSION = 1;

	private EditorFrame	parent;
	private BidExplainer controller;
	private BridgePlayer model;
	private BidDialog dialog;
	private ComponentGeometryListener2 resizeListener;

	// Instance data.
	private String title;
	private Vector<DisplayItem> lines;
	private int lastX;
	private int lastY;

	// Constructors.
	/**
	 * Create an empty window.
	 */
	public VariableSettingsWindow(EditorFrame parent, BidExplainer controller, BridgePlayer model)
	{
		this.parent = parent;
		this.controller = controller;
		this.model = model;

		// Create the dialog on demand.
		this.dialog = null;
		this.resizeListener = null;

		// Create default data for the popup dialog.
		this.title = "Variable Settings";
		this.lines = new Vector<>();
		this.lastX = 0;
		this.lastY = 0;
		// The model shares this same Vector. Clearing or refilling lines changes what the model
		// sees.
		this.model.cardsShown = lines;
	}

	//  Accessing.
	public BidDialog getDialog()
	{
		return dialog;
	}

	/**
	 * The window is set as either shown or hidden, and the setting is stored. When the window is made
	 * visible, its content is refreshed. When the window is hidden, the dialog is disposed.
	 */
	public void setShown(boolean isShown)
	{
		// The shown state is stored first. Hiding disposes the dialog, but the reference is
		// dropped only in onDialogClosed.
		BridgeGameLauncher.configuration.variableSettingsShown = isShown;
		if (isShown)
		{
			refreshContent();
		}
		else if (dialog != null)
		{
			dialog.dispose();
		}
	}

	/**
	 * Set all of the information currently used by the engine into the display lines. The dialog is
	 * created if needed.
	 */
	public void refreshContent()
	{
		// Clearing first keeps repeated refreshes from piling up lines.
		lines.clear();
		if (dialog == null)
		{
			createDialog();
		}
		controller.describeDeal(lines, true, true);
		controller.describeCategories(lines);
		dialog.setText(lines);
	}

	/**
	 * Create the dialog.
	 */
	private void createDialog()
	{
		// Calculate default size and location values for the dialog.
		final int parentWidth = this.parent.getWidth();
		final int parentHeight = this.parent.getHeight();
		int defaultX;
		int defaultY;
		try
		{
			defaultX = parent.getLocationOnScreen().x;
			defaultY = parent.getLocationOnScreen().y;
		}
		catch (Exception e)
		{
			defaultX = 0;
			defaultY = 0;
		}
		// Default: 10 px wider than the parent and 150 px tall, shifted 5 px left, bottom edge 4
		// px below the parent's. Parent at (100,200), 800x600 gives the dialog (95,654), 810x150.
		final int defaultWidth = parentWidth + 10;
		final int defaultHeight = 150;
		defaultX -= 5;
		defaultY += (parentHeight - defaultHeight + 4);

		final int width = IntParser.valueOrDefault(BridgeGameLauncher.configuration.variableSettingsWidth, defaultWidth);
		final int height = IntParser.valueOrDefault(BridgeGameLauncher.configuration.variableSettingsHeight, defaultHeight);
		final int x = IntParser.valueOrDefault(BridgeGameLauncher.configuration.variableSettingsX, defaultX);
		final int y = IntParser.valueOrDefault(BridgeGameLauncher.configuration.variableSettingsY, defaultY);

		try
		{
			// Records the parent's position so updatePosition can move the dialog by the parent's
			// later displacement.
			lastX = parent.getLocationOnScreen().x;
			lastY = parent.getLocationOnScreen().y;
		}
		catch (Exception e)
		{
			lastX = 0;
			lastY = 0;
		}

		this.dialog = new BidDialog(this.parent, this.title, this, true, lines, width, height, x, y);
		// Registered only once. onDialogClosed resets the listener to null, so the next dialog
		// gets a fresh one.
		if (resizeListener == null)
		{
			resizeListener = new ComponentGeometryListener2(this, parent, dialog);
			parent.addComponentListener(resizeListener);
			dialog.addComponentListener(resizeListener);
		}
		dialog.addWindowListener(new WindowCloseAdapter());
	}

	/**
	* When the dialog is active, the main window has been moved. So we need to move the window to match.
	**/
	public void updatePosition()
	{
		if (dialog == null)
		{
			return;
		}

		// Shifts the dialog by the parent's movement. Parent moving from x 100 to 130 moves the
		// dialog 30 px right.
		final int x = dialog.getLocationOnScreen().x - (lastX - parent.getLocationOnScreen().x);
		final int y = dialog.getLocationOnScreen().y - (lastY - parent.getLocationOnScreen().y);
		lastX = parent.getLocationOnScreen().x;
		lastY = parent.getLocationOnScreen().y;
		dialog.setLocation(x, y);
	}

	//  Choice listener Methods.
	/**
	 * A line has been chosen. If it carries an action, the matching option is toggled.
	 */
	@Override
	public void onItemSelected(DisplayItem item, String text, boolean word, PopupListener dialog)
	{
		// Lines with action -1 or below are display only.
		if (item.action > -1)
		{
			this.controller.toggleDebugOption(item.action);
		}
	}

	/**
	 * When the dialog closes, the references to it are dropped.
	 */
	@Override
	public void onDialogClosed(PopupListener dialog2)
	{
		// Close events from any other dialog are ignored.
		if (dialog2 == dialog)
		{
			this.parent.removeComponentListener(resizeListener);
			dialog = null;
			resizeListener = null;
		}
	}

	/**
	 * Close the dialog.
	 */
	public void dispose()
	{
		if (dialog != null)
		{
			dialog.dispose();
		}
	}
}
