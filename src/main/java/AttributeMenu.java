/*
 * Builds the suit attribute menu as a list of display rows from the rule set's attribute count and
 * three global configuration flags, then hands those rows to the editor frame. Clicks are mapped
 * back to a row through the frame, and the row's action code selects what happens: open the
 * attribute dialog, flip one flag, or close the session tree. Both methods share the inherited
 * rows and model, so rows must be rebuilt before the frame shows or hit-tests them. Every click
 * that lands on an item ends with a fresh rebuild and a log-and-refresh call to the host.
 */
import java.awt.Cursor;
import java.awt.Point;

/**
 * This class is the menu that displays the suit attribute items.
 *
 */

class AttributeMenu extends AbstractEditor
	implements Describable3, Describable, Explainable
{
	// Instance variables -----------------------------------------------------
	
	/** The game rule set we are viewing. */
	private RuleSet2 game;

	// Public constructor -----------------------------------------------------

	/**
	 * Constructor for a panel to view a rule set.
	 */
	public AttributeMenu (EditorFrame frame, RuleSet2 game)
	{
		super(frame, false);
		this.game = game;

	}

	// Methods ----------------------------------------------------------------
    
    /**
     * This method rebuilds the display model after anything has changed.
     */
    
    @Override
    public void refreshView ()
    {
        // The rows are rebuilt each time the display is modified.
        
        rows.clear();
		buildMenuItems();
		// When the builder added nothing, a short message with only a Quit item is shown instead,
		// so the frame never gets an empty list.
		if (rows.size() == 0)
		{
			rows.addElement(new DisplayItem(10240, 0));
			rows.addElement(new DisplayItem("The editor encountered an "
						+ "internal error.", 0));
			rows.addElement(new DisplayItem("\n" + "\n"));
			rows.addElement(new DisplayItem(40960, 0));
			rows.addElement(new DisplayItem(" "));
			rows.addElement(new DisplayItem(7000001, "Quit", 84));
			rows.addElement(new DisplayItem(" "));
		}
        // The same rows and model are used later by findItemAt, so clicks are resolved against
        // what was last shown.
        mainFrame.showEmptyMessage(rows, model);
    }

    private void buildMenuItems ()
    {
		rows.addElement(new DisplayItem(10240, 0));
		// The attribute count picks the wording: 0 gives "There are no…", 1 the singular sentence,
		// and 3 gives "These 3 suit attributes…".
		int size = game.suitAttributes.size();
		if (size == 0)
		{
			rows.addElement(new DisplayItem("There are no suit attributes "
						+ "defined to describe the contents of a suit. ", 0));
		}
		else if (size == 1)
		{
			rows.addElement(new DisplayItem("This suit attribute can be used "
						+ "to describe the contents of a suit. ", 0));
		}
		else
		{
			rows.addElement(new DisplayItem("These " + size + " suit " +
						"attributes can be used to describe the contents of " +
						"a suit. ", 0));
		}					
		rows.addElement(new DisplayItem("They must be set by a rule.", 0));
		rows.addElement(new DisplayItem("\n" + "\n"));
		rows.addElement(new DisplayItem(40960, 0));
		rows.addElement(new DisplayItem(" ")); 
		// Action 5 is handled in handleClick by opening the attribute dialog.
		rows.addElement(new DisplayItem(5, "Add a new attribute",
								84));
		rows.addElement(new DisplayItem(" "));

		rows.addElement(new DisplayItem("\n" + "\n"));
		rows.addElement(new DisplayItem(" ")); 
		// Each toggle label names the opposite of the current flag; clicking flips the flag, and
		// the rebuild after the click swaps the label.
		if (BridgeGameLauncher.configuration.showAttributeUses)
			rows.addElement(new DisplayItem(6,
						"Hide where attributes are used", 84)); 
		else
			rows.addElement(new DisplayItem(6,
					   "Show where attributes are used", 84)); 
		rows.addElement(new DisplayItem(" "));

		rows.addElement(new DisplayItem("\n" + "\n"));
		rows.addElement(new DisplayItem(" ")); 
		if (BridgeGameLauncher.configuration.showAttributeSets)
			rows.addElement(new DisplayItem(7,
						"Hide where attributes are set", 84)); 
		else
			rows.addElement(new DisplayItem(7, 
						"Show where attributes are set", 84)); 
		rows.addElement(new DisplayItem(" "));

		rows.addElement(new DisplayItem("\n" + "\n"));
		rows.addElement(new DisplayItem(" ")); 
		if (BridgeGameLauncher.configuration.underlineSelectable)
			rows.addElement(new DisplayItem(8,
						"Do not underline selectable items", 84)); 
		else
			rows.addElement(new DisplayItem(8,
						"Underline selectable items", 84)); 
		rows.addElement(new DisplayItem(" "));

		rows.addElement(new DisplayItem("\n" + "\n"));
		rows.addElement(new DisplayItem(" ")); 
		// Action 7000001 is shared with the fallback Quit item and closes the session tree.
		rows.addElement(new DisplayItem(7000001, "Quit", 84));
		rows.addElement(new DisplayItem(" "));

    }

	// Click handling ---------------------------------------------------------

	/**
	 * If we have a click in the editor, we determine the action-code of
	 * the clicked-on item and execute the matching command.
	 */

	@Override
	public void handleClick (Point point, boolean isDoubleClick,
				boolean isShiftDown)
	{
		DisplayItem item;

		item = mainFrame.findItemAt(point, rows, model);
        
        // A click outside any item returns early, so nothing is rebuilt or logged.
        if (item == null) {
            return;
        }

		// We check the identity of the clicked-on item and handle
		// it appropriately:

		switch (item.action) {

            // Items with action -1 do nothing, but the view is still rebuilt and logged below.
            case -1:
                break;

			case 5:
			{
				// The cursors of the three windows are saved and set to the wait cursor while the
				// dialog runs, then restored; the rebuild sits before the restore so the new
				// attribute is listed first.
				Cursor oldCursorA = model.window.getCursor();
				Cursor oldCursorB = mainFrame.getCursor();
				Cursor oldCursorC = BridgeGameLauncher.mainWindow.getCursor();
				model.window.setCursor(Cursor.getPredefinedCursor
												(Cursor.WAIT_CURSOR));
				mainFrame.setCursor(Cursor.getPredefinedCursor
												(Cursor.WAIT_CURSOR));
				BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor
							(Cursor.WAIT_CURSOR));
				mainFrame.openAttributeDialog(game, host, this, null);
				refreshView();
				model.window.setCursor(oldCursorA);
				mainFrame.setCursor(oldCursorB);
				BridgeGameLauncher.mainWindow.setCursor(oldCursorC);
				break;
			}

			case 6:
			{
				// The flag is global configuration, so the change affects every view that reads
				// it, not just this menu.
				if (BridgeGameLauncher.configuration.showAttributeUses) 
					BridgeGameLauncher.configuration.showAttributeUses = false;
				else BridgeGameLauncher.configuration.showAttributeUses = true;
				break;
			}

			case 7:
			{
				if (BridgeGameLauncher.configuration.showAttributeSets) 
					BridgeGameLauncher.configuration.showAttributeSets = false;
				else BridgeGameLauncher.configuration.showAttributeSets = true;
				break;
			}

			case 8:
			{
				if (BridgeGameLauncher.configuration.underlineSelectable) 
					BridgeGameLauncher.configuration.underlineSelectable = false;
				else BridgeGameLauncher.configuration.underlineSelectable = true;
				break;
			}


			case 7000001:
				mainFrame.closeSessionTree();
				break;
			
			// An unknown action is only printed; the rebuild and log still run.
			default:
			{
                System.out.println ("Unknown talkattr action: "
                            + item.action);
			}
		}

        // Finally, we refresh the displayed view, since we are likely
        // to have changed the game state with the actions above.
        
		refreshView();
		// Logging comes after the rebuild, so the host refreshes with the updated rows.
		host.logAndRefresh("bbtalkattr lineSelected");
	}

}
