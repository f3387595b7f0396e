/*
 * Builds an options menu as a list of DisplayItem rows, shows it through the main frame, and turns
 * a clicked row into an action by its numeric action id. refreshView clears and rebuilds the rows
 * on every call, so a label that depends on state is always current when shown. lineSelected looks
 * the click up in those same rows, so they must be built before any click is handled. Ids 1, 2 and
 * 3 open the add dialog for the parent rule set, 65 toggles a flag on the host panel and redraws,
 * and 7000001 closes the session tree.
 */
import java.awt.Cursor;
import java.awt.Point;

/** <p>Manages the selection of a menu item in the Options pop-up menu.
 *
 *  @see Describable3
 *  @see DisplayItem
 *  @see ChoiceOwner
 */
class OptionsMenu
	extends AbstractEditor
	implements Describable3, Describable, Explainable {
    /** Object holding the variant represented by the <code>OptionsMenu</code>. */
    private RuleSet2 parentGroup;

	/** Constructs a <code>OptionsMenu</code>.
	 * @param f The owner frame.
	 * @param rs The parent rule set.
	 */
	public OptionsMenu  (EditorFrame f, RuleSet2 rs)
	  {
	  super (f, false);	  
	  // Every add dialog opened from this menu targets this rule set.
	  parentGroup = rs;
      }
	
	
	/** Builds the menu items into the <code>rows</code> and shows them.
     */
	@Override
    public void refreshView ()
	  {
	  // Clearing first keeps a rebuild from appending a second copy of the menu to the old rows.
	  rows.clear       ();
	  buildMenuItems  ();
	  // If building left no rows, an error message and a Quit entry are shown instead, so the user
	  // still has a way out.
	  if  (rows.size() == 0)
	      {
          rows .addElement (
              new DisplayItem
		       (10240, 0));
          rows .addElement (
              new DisplayItem
		       ("The editor encountered an internal error.", 0));
	      
	      rows .addElement (new DisplayItem ("\n\n"));
	      rows .addElement
	      	(new DisplayItem
	      	  (40960, 0));
	      rows .addElement (new DisplayItem (" "));
	      rows .addElement
	      	(new DisplayItem
	      	  (7000001,
	      	    "Quit", 84));
	      rows .addElement (new DisplayItem (" "));
	      }
	  // The same rows and model are later passed to findItemAt, so a click is resolved against
	  // exactly what was shown.
	  mainFrame . showEmptyMessage  (rows, model);
	  }
	
	
	/** <p>Builds the menu items (as <code>DisplayItem</code> objects) into the <code>rows</code>.
	 *
	 */
	private void buildMenuItems ()
		{
		// Each selectable entry sits between single-space items, with newline items between
		// entries. Its first number is the action id that lineSelected switches on: 2 convention,
		// 3 selection, 1 configuration, 65 underline toggle, 7000001 quit.
		rows .addElement
			(new DisplayItem
		       (40960, 0));
		rows .addElement (new DisplayItem ("\n"));
		rows .addElement (new DisplayItem (" "));
			rows .addElement
			(new DisplayItem (2,
	    		"Add a new convention", 84));
		rows .addElement (new DisplayItem (" "));
		rows .addElement (new DisplayItem ("\n"));
		rows .addElement (new DisplayItem (" "));
			rows .addElement
			(new DisplayItem (3,
	    		"Add a new selection", 84));
		rows .addElement (new DisplayItem (" "));
		rows .addElement (new DisplayItem ("\n\n"));
		rows .addElement (new DisplayItem (" "));
			rows .addElement
			(new DisplayItem (1,
	    		"Add a new configuration", 84));
		rows .addElement (new DisplayItem (" "));
		rows .addElement (new DisplayItem ("\n\n"));
		rows .addElement (new DisplayItem (" "));
		// The label names the effect a click will have. While indented is true the entry reads "Do
		// not underline", and clicking it sets indented to false.
		if (((ConfigEditorPanel) host) .indented)
			{
	    	rows .addElement
	    		(new DisplayItem
	    	    	(65,
	    		      "Do not underline selectable items", 84));
	    	}
		else
			{
	    	rows .addElement
				(new DisplayItem
		    	    (65,
		    		  "Underline selectable items", 84));
	    	}
		rows .addElement (new DisplayItem (" "));
		rows .addElement (new DisplayItem ("\n\n"));
		rows .addElement (new DisplayItem (" "));
		rows .addElement
	    	(new DisplayItem
		       (7000001,
		    	"Quit", 84));
		rows .addElement (new DisplayItem (" "));
		rows .addElement (new DisplayItem ("\n"));
		}


	/** <p>Manages the line selection on the option pop-up menu.
	 *
	 *  @param  n   The clicked point.
	 *  @param  altFlag    Not used.
	 *  @param  shiftFlag  Not used.
	 */
	@Override
	public void lineSelected
		(Point n, boolean altFlag, boolean shiftFlag)
		{
		// A null result means the click hit no item, and it is ignored.
		DisplayItem m = mainFrame.findItemAt(n, rows, model);
		if (m == null)
			return;
		// Id -1 is ignored without output. Any id not listed is printed to standard output, and
		// nothing else happens.
		switch (m.actionId)
			{
			case 1:
				addConfiguration();
				break;
			case 2:
				addConvention ();
				break;
			case 3:
				addSelection ();
				break;
			case 65:
				// This flips the flag read by buildMenuItems. The refreshView call below then
				// rebuilds the rows so the toggle's label matches the new value.
				if (((ConfigEditorPanel) host) .indented)
					{
					((ConfigEditorPanel) host) .indented = false;
					}
				else
					{
					((ConfigEditorPanel) host) .indented = true;
					}
				host.logEvent
					("bbtalkcnfgs lineSelected setOptUnderline");
				refreshView ();
				break;
			case 7000001:
				// Quit does not rebuild or redraw this menu.
				mainFrame .closeSessionTree ();
				break;
			case -1:
				break;
			default:
		    	System.out.println
		    		("Unknown talkcnfg action: " + m.actionId);
			}
		
		switch (m.actionId)
			{
			default:
				return;
			}
		}

		
	
	/** <p>Adds a convention to the parent <code>RuleSet2</code>.
	 */
	private void addConvention ()
		{
		// The three current cursors are saved so that each can be restored exactly after the
		// dialog call. Only then is each set to the wait cursor.
		Cursor modelCursor = model.display.getCursor();
		Cursor mainFrameCursor = mainFrame.getCursor();
		Cursor mainWindowCursor = BridgeGameLauncher.mainWindow.getCursor();
		model.display.setCursor(
				Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR
				   ));
		mainFrame.setCursor
			(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR
	    	   ));
		BridgeGameLauncher.mainWindow.setCursor
			(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR
	    	   ));
		// Mode code 2 selects a convention here. addSelection passes 4 and addConfiguration passes
		// 0, with the other arguments the same.
		mainFrame.openAddConfigDialog(
				parentGroup, host, this, 2, "", null);
		model.display.setCursor(modelCursor);
		mainFrame.setCursor
			(mainFrameCursor);
		BridgeGameLauncher.mainWindow.setCursor
			(mainWindowCursor);
		}
	
	/** <p>Adds a selection to the parent <code>RuleSet2</code>.
	 */
	private void addSelection ()
	{
	Cursor modelCursor = model.display.getCursor();
	Cursor mainFrameCursor = mainFrame.getCursor();
	Cursor mainWindowCursor = BridgeGameLauncher.mainWindow.getCursor();
	model.display.setCursor(
			Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR
			   ));
	mainFrame.setCursor
		(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR
    	   ));
	BridgeGameLauncher.mainWindow.setCursor
		(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR
    	   ));
	// Same sequence as addConvention, but with mode code 4.
	mainFrame.openAddConfigDialog(
			parentGroup, host, this, 4, "", null);
	model.display.setCursor(modelCursor);
	mainFrame.setCursor
		(mainFrameCursor);
	BridgeGameLauncher.mainWindow.setCursor
		(mainWindowCursor);
	}
	
	/** <p>Adds a configuration.
	 */
	private void addConfiguration ()
	{
	Cursor modelCursor = model.display.getCursor();
	Cursor mainFrameCursor = mainFrame.getCursor();
	Cursor mainWindowCursor = BridgeGameLauncher.mainWindow.getCursor();
	model.display.setCursor(
			Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR
			   ));
	mainFrame.setCursor
		(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR
    	   ));
	BridgeGameLauncher.mainWindow.setCursor
		(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR
    	   ));
	// Same sequence as addConvention, but with mode code 0.
	mainFrame.openAddConfigDialog(
			parentGroup, host, this, 0, "", null);
	model.display.setCursor(modelCursor);
	mainFrame.setCursor
		(mainFrameCursor);
	BridgeGameLauncher.mainWindow.setCursor
		(mainWindowCursor);
	}
	} // end class OptionsMenu
