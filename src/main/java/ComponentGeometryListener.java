import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Listen for a change to a GUI component and then update the
 * application configuration appropriately
 */
public class ComponentGeometryListener extends ComponentAdapter implements Describable3, Closeable
{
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
		saveGeometryValues(component.getSize().width, component.getSize().height, component.getLocationOnScreen().x, component.getLocationOnScreen().y);
	}

	/**
	 * Records the size and the on-screen position of the component
	 * as strings; any failure is ignored
	 */
	private void saveGeometryStrings()
	{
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
		int mex = IntParser.parseInt(Globals.configuration.mainEditorX);
		int mey = IntParser.parseInt(Globals.configuration.mainEditorY);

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

		if (component.isVariablesSession())
		{
			Globals.configuration.variablesWidth = ws;
			Globals.configuration.variablesHeight = hs;
			Globals.configuration.variablesX = xs;
			Globals.configuration.variablesY = ys;
		}

		if (component.isAttributesSession())
		{
			Globals.configuration.attributesWidth = ws;
			Globals.configuration.attributesHeight = hs;
			Globals.configuration.attributesX = xs;
			Globals.configuration.attributesY = ys;
		}

		if (component.isBooleansSession())
		{
			Globals.configuration.booleansWidth = ws;
			Globals.configuration.booleansHeight = hs;
			Globals.configuration.booleansX = xs;
			Globals.configuration.booleansY = ys;
		}

		if (component.isExecutionSession())
		{
			Globals.configuration.executionWidth = ws;
			Globals.configuration.executionHeight = hs;
			Globals.configuration.executionX = xs;
			Globals.configuration.executionY = ys;
		}

		if (component.isSetTestedSession())
		{
			Globals.configuration.setTestedWidth = ws;
			Globals.configuration.setTestedHeight = hs;
			Globals.configuration.setTestedX = xs;
			Globals.configuration.setTestedY = ys;
		}
	}

	/**
	 * Records the component location strings in the fields of configuration
	 */
	private void storeGeometryStrings(String ws, String hs, String xs, String ys)
	{
		if (component.isMainEditor())
		{
			Globals.configuration.mainEditorWidth = ws;
			Globals.configuration.mainEditorHeight = hs;
			Globals.configuration.mainEditorX = xs;
			Globals.configuration.mainEditorY = ys;
		}

		if (component.isSubEditor())
		{
			Globals.configuration.subEditorWidth = ws;
			Globals.configuration.subEditorHeight = hs;
			Globals.configuration.subEditorX = xs;
			Globals.configuration.subEditorY = ys;
		}

		if (component.isTraceSession())
		{
			Globals.configuration.traceWidth = ws;
			Globals.configuration.traceHeight = hs;
			Globals.configuration.traceX = xs;
			Globals.configuration.traceY = ys;
		}

		if (component.isReviewSession())
		{
			Globals.configuration.reviewWidth = ws;
			Globals.configuration.reviewHeight = hs;
			Globals.configuration.reviewX = xs;
			Globals.configuration.reviewY = ys;
		}

		if (component.isChoosingSession())
		{
			Globals.configuration.choosingWidth = ws;
			Globals.configuration.choosingHeight = hs;
			Globals.configuration.choosingX = xs;
			Globals.configuration.choosingY = ys;
		}

		if (component.isManagingSession())
		{
			Globals.configuration.managingWidth = ws;
			Globals.configuration.managingHeight = hs;
			Globals.configuration.managingX = xs;
			Globals.configuration.managingY = ys;
		}

		if (component.isDealingFromDealFile())
		{
			Globals.configuration.dealFileWidth = ws;
			Globals.configuration.dealFileHeight = hs;
			Globals.configuration.dealFileX = xs;
			Globals.configuration.dealFileY = ys;
		}

		if (component.isDealingFromSession())
		{
			Globals.configuration.dealSessionWidth = ws;
			Globals.configuration.dealSessionHeight = hs;
			Globals.configuration.dealSessionX = xs;
			Globals.configuration.dealSessionY = ys;
		}

		if (component.isNetworkSession())
		{
			switch(component.getNetworkController().getMode())
			{
				case 0:
					Globals.configuration.networkMode0Width = ws;
					Globals.configuration.networkMode0Height = hs;
					Globals.configuration.networkMode0X = xs;
					Globals.configuration.networkMode0Y = ys;
					break;
				case 1:
					Globals.configuration.networkMode1Width = ws;
					Globals.configuration.networkMode1Height = hs;
					Globals.configuration.networkMode1X = xs;
					Globals.configuration.networkMode1Y = ys;
					break;
				case 2:
					Globals.configuration.networkMode2Width = ws;
					Globals.configuration.networkMode2Height = hs;
					Globals.configuration.networkMode2X = xs;
					Globals.configuration.networkMode2Y = ys;
					break;
				case 3:
					Globals.configuration.networkMode3Width = ws;
					Globals.configuration.networkMode3Height = hs;
					Globals.configuration.networkMode3X = xs;
					Globals.configuration.networkMode3Y = ys;
					break;
			}
		}
	}
}
