/*
 * Records an editor frame's size and screen position into the shared
 * BridgeGameLauncher.configuration string fields whenever the frame is moved or resized. Each
 * event takes one of two paths. Table sessions go through saveGeometry and saveGeometryValues,
 * which store the position as an offset from the main editor's recorded X and Y. Every other frame
 * goes through saveGeometryStrings and storeGeometryStrings, which store absolute screen
 * coordinates. The frame's session predicates decide which group of four fields (width, height, x,
 * y) is written; they are tested one after another, so a frame matching several writes several
 * groups, and one matching none writes nothing.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Listen for a change to a GUI component and then update the
 * application configuration appropriately
 */
public class ComponentGeometryListener extends ComponentAdapter implements Describable3, Closeable
{
	/**
	 * The frame whose size, location and session predicates are read on every event; it is set
	 * once, in the constructor.
	 */
	private EditorFrame component;

	// ----------------------------------------------------------------
	// constructor
	// ----------------------------------------------------------------

	/**
	 * Constructor
	 *
	 * @param component	the frame whose geometry is recorded
	 */
	public ComponentGeometryListener(EditorFrame component)
	{
		super();
		this.component = component;
	}

	/**
	 * Called whenever the component has been moved
	 */
	@Override
	public void componentMoved(ComponentEvent e)
	{
		// Table sessions get offsets relative to the main editor; everything else gets absolute
		// coordinates.
		if (component.isTableSession())
		{
			saveGeometry();
		}
		else
		{
			saveGeometryStrings();
		}
	}

	/**
	 * Called whenever the component has been resized
	 */
	@Override
	public void componentResized(ComponentEvent e)
	{
		// Resizes follow the same two paths as moves, so both size and position are rewritten on
		// either event.
		if (component.isTableSession())
		{
			saveGeometry();
		}
		else
		{
			saveGeometryStrings();
		}
	}

	// ----------------------------------------------------------------
	// geometry management
	// ----------------------------------------------------------------

	/**
	 * Records the size and the on-screen position of the component
	 */
	private void saveGeometry()
	{
		// Unlike saveGeometryStrings there is no try here, so an exception from
		// getLocationOnScreen, such as the one raised when the frame is not showing, propagates
		// out of the listener method.
		saveGeometryValues(component.getSize().width, component.getSize().height, component.getLocationOnScreen().x, component.getLocationOnScreen().y);
	}

	/**
	 * Records the size and the on-screen position of the component
	 * as strings; any failure is ignored
	 */
	private void saveGeometryStrings()
	{
		// Any exception, for example from getLocationOnScreen on a frame not yet showing, leaves
		// every configuration field as it was, because storeGeometryStrings is reached only after
		// all four strings are built.
		try
		{
			storeGeometryStrings(Integer.toString(component.getSize().width), Integer.toString(component.getSize().height), Integer.toString(component.getLocationOnScreen().x), Integer.toString(component.getLocationOnScreen().y));
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Records the size of the component and its position
	 * relative to the main editor
	 */
	private void saveGeometryValues(int w, int h, int x, int y)
	{
		// The main editor's stored X and Y are the origin for the offsets; for a frame at screen x
		// 500 with mainEditorX "120", xs becomes "380", and a frame left of the main editor gets a
		// negative value.
		int mex = IntParser.parseInt(BridgeGameLauncher.configuration.mainEditorX);
		int mey = IntParser.parseInt(BridgeGameLauncher.configuration.mainEditorY);

		x = x - mex;
		y = y - mey;

		String ws;
		String hs;
		String xs;
		String ys;

		try
		{	// make strings of the values
			ws = Integer.toString(w);
			hs = Integer.toString(h);
			xs = Integer.toString(x);
			ys = Integer.toString(y);
		}
		catch (Exception e)
		{
			ws = "0";
			hs = "0";
			xs = "0";
			ys = "0";
		}

		// These are five independent checks rather than an else-if chain, so every matching
		// session type gets its own copy of the same four strings.
		if (component.isVariablesSession())
		{
			BridgeGameLauncher.configuration.variablesWidth = ws;
			BridgeGameLauncher.configuration.variablesHeight = hs;
			BridgeGameLauncher.configuration.variablesX = xs;
			BridgeGameLauncher.configuration.variablesY = ys;
		}

		if (component.isAttributesSession())
		{
			BridgeGameLauncher.configuration.attributesWidth = ws;
			BridgeGameLauncher.configuration.attributesHeight = hs;
			BridgeGameLauncher.configuration.attributesX = xs;
			BridgeGameLauncher.configuration.attributesY = ys;
		}

		if (component.isBooleansSession())
		{
			BridgeGameLauncher.configuration.booleansWidth = ws;
			BridgeGameLauncher.configuration.booleansHeight = hs;
			BridgeGameLauncher.configuration.booleansX = xs;
			BridgeGameLauncher.configuration.booleansY = ys;
		}

		if (component.isExecutionSession())
		{
			BridgeGameLauncher.configuration.executionWidth = ws;
			BridgeGameLauncher.configuration.executionHeight = hs;
			BridgeGameLauncher.configuration.executionX = xs;
			BridgeGameLauncher.configuration.executionY = ys;
		}

		if (component.isSetTestedSession())
		{
			BridgeGameLauncher.configuration.setTestedWidth = ws;
			BridgeGameLauncher.configuration.setTestedHeight = hs;
			BridgeGameLauncher.configuration.setTestedX = xs;
			BridgeGameLauncher.configuration.setTestedY = ys;
		}
	}

	/**
	 * Records the component location strings in the fields of configuration
	 */
	private void storeGeometryStrings(String ws, String hs, String xs, String ys)
	{
		// Values here are absolute screen coordinates; mainEditorX and mainEditorY are later read
		// back by saveGeometryValues as the origin for table-session offsets.
		if (component.isMainEditor())
		{
			BridgeGameLauncher.configuration.mainEditorWidth = ws;
			BridgeGameLauncher.configuration.mainEditorHeight = hs;
			BridgeGameLauncher.configuration.mainEditorX = xs;
			BridgeGameLauncher.configuration.mainEditorY = ys;
		}

		if (component.isSubEditor())
		{
			BridgeGameLauncher.configuration.subEditorWidth = ws;
			BridgeGameLauncher.configuration.subEditorHeight = hs;
			BridgeGameLauncher.configuration.subEditorX = xs;
			BridgeGameLauncher.configuration.subEditorY = ys;
		}

		if (component.isTraceSession())
		{
			BridgeGameLauncher.configuration.traceWidth = ws;
			BridgeGameLauncher.configuration.traceHeight = hs;
			BridgeGameLauncher.configuration.traceX = xs;
			BridgeGameLauncher.configuration.traceY = ys;
		}

		if (component.isReviewSession())
		{
			BridgeGameLauncher.configuration.reviewWidth = ws;
			BridgeGameLauncher.configuration.reviewHeight = hs;
			BridgeGameLauncher.configuration.reviewX = xs;
			BridgeGameLauncher.configuration.reviewY = ys;
		}

		if (component.isChoosingSession())
		{
			BridgeGameLauncher.configuration.choosingWidth = ws;
			BridgeGameLauncher.configuration.choosingHeight = hs;
			BridgeGameLauncher.configuration.choosingX = xs;
			BridgeGameLauncher.configuration.choosingY = ys;
		}

		if (component.isManagingSession())
		{
			BridgeGameLauncher.configuration.managingWidth = ws;
			BridgeGameLauncher.configuration.managingHeight = hs;
			BridgeGameLauncher.configuration.managingX = xs;
			BridgeGameLauncher.configuration.managingY = ys;
		}

		if (component.isDealingFromDealFile())
		{
			BridgeGameLauncher.configuration.dealFileWidth = ws;
			BridgeGameLauncher.configuration.dealFileHeight = hs;
			BridgeGameLauncher.configuration.dealFileX = xs;
			BridgeGameLauncher.configuration.dealFileY = ys;
		}

		if (component.isDealingFromSession())
		{
			BridgeGameLauncher.configuration.dealSessionWidth = ws;
			BridgeGameLauncher.configuration.dealSessionHeight = hs;
			BridgeGameLauncher.configuration.dealSessionX = xs;
			BridgeGameLauncher.configuration.dealSessionY = ys;
		}

		if (component.isNetworkSession())
		{
			// Only modes 0 to 3 have fields; any other mode value falls through the switch and
			// stores nothing.
			switch(component.getNetworkController().getMode())
			{
				// Mode 0 writes the north fields rather than a networkMode0 group.
				case 0:
					BridgeGameLauncher.configuration.northWidth = ws;
					BridgeGameLauncher.configuration.northHeight = hs;
					BridgeGameLauncher.configuration.northX = xs;
					BridgeGameLauncher.configuration.northY = ys;
					break;
				case 1:
					BridgeGameLauncher.configuration.networkMode1Width = ws;
					BridgeGameLauncher.configuration.networkMode1Height = hs;
					BridgeGameLauncher.configuration.networkMode1X = xs;
					BridgeGameLauncher.configuration.networkMode1Y = ys;
					break;
				case 2:
					BridgeGameLauncher.configuration.networkMode2Width = ws;
					BridgeGameLauncher.configuration.networkMode2Height = hs;
					BridgeGameLauncher.configuration.networkMode2X = xs;
					BridgeGameLauncher.configuration.networkMode2Y = ys;
					break;
				case 3:
					BridgeGameLauncher.configuration.networkMode3Width = ws;
					BridgeGameLauncher.configuration.networkMode3Height = hs;
					BridgeGameLauncher.configuration.networkMode3X = xs;
					BridgeGameLauncher.configuration.networkMode3Y = ys;
					break;
			}
		}
	}
}
