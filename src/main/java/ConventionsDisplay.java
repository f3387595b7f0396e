import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

class ConventionsDisplay extends PopupPanelBase implements Describable3, Describable, Explainable, Closeable
{
	private RuleSet2			ruleSet;

	private ConventionSet 		conventionSet;

	private Vector<String> 		conventions;

	private Vector<Selection> 	selections;
	
	public boolean				showDetails;
	
	/**
	 * The lists shown are the Vectors held by ruleSet, shared by reference.
	 */
	public ConventionsDisplay(EditorFrame				editorView,
							  RuleSet2					ruleSet,
							  ConventionSet				conventionSet,
							  Vector<String>			conventionChecks,
							  Vector<Selection>			syntheticConventions)
	{
		super(editorView, null);
		
		this.ruleSet 			= ruleSet;
		this.conventionSet 		= conventionSet;
		this.conventions 		= ruleSet.conventions;
		this.selections 		= ruleSet.selections;
		this.showDetails 		= false;
	}

	/**
	 * refresh
	 *	update because a convention action has been applied 
	 */

	@Override
	public void refresh()
	{
		// logEvent clears paragraphs and rebuilds everything, whatever token it is given.
		logEvent("bbshowcnfg returnToNormal");
	}
	
	/**
	 * logEvent
	 *	update because something has changed
	 */

	@Override
	public void logEvent(String token)
	{
		// release the old content
		
		paragraphs.clear();
		
		// create the new content
		
		buildContent();
		
		// and show it

		ruleset.showEmptyMessage(paragraphs, editorView);
	}
	
	private void buildContent()
	{
		// title block
		
		paragraphs.addElement(new DisplayItem(10240, 0));
		paragraphs.addElement(new DisplayItem(conventionSet.name+"\n\n", 
						320));

		int				indent;
	
		// With details shown, every item is indented by 80.
		if (showDetails)
		{
			indent = 80;
		}
		
		else
		{
			indent = 0;
		}
		
		// conventions list
		
		paragraphs.addElement(new DisplayItem("  Conventions:\n", 
						320));
								
		for (int c=0; c<conventions.size(); c++)
		{
			String convention = (String)conventions.elementAt(c);
		
		  	paragraphs.addElement(new DisplayItem("    "));

			if (conventionSet.hasConvention(convention))
			{
				paragraphs.addElement(new DisplayItem(
						 2, 
						 c, 
						 convention, 
						 indent));	  
			}
	
			else
			{
				// Conventions that are not in the set get 8 more indent than those that are. Both
				// carry action 2 and index c, which handleClick routes to modifyConvention.
				paragraphs.addElement(new DisplayItem(
						 2, 
						 c, 
						 convention, 
						 indent+8));	  
			}
			paragraphs.addElement(new DisplayItem("\n"));
		}

		// break between conventions and synthetic conventions

		if (conventions.size() > 0 && selections.size() > 0)
		{
			// The blank separator appears only when both lists are non-empty.
			paragraphs.addElement(new DisplayItem("\n"));
		}

		// synthetic convention list, if any

		if (selections.size() > 0)
		{
			paragraphs.addElement(new DisplayItem("  Selections:\n", 
								  320));
		}
		
		// find maximum name width to pad others
		
		int		width = 0;
		
		// Names are padded to the longest one so the " = " signs line up. For example, names "a"
		// and "abc" are both padded to 3.
		for (int c=0; c<selections.size(); c++)
		{
			Selection	selection = (Selection)selections.elementAt(c);
			
			if (selection.name.length() > width)
			{
				width = selection.name.length();
			}
		}
		
		// create a popup for each Selection

		for (int c=0; c<selections.size(); c++)
		{
		  	Selection	selection = (Selection)selections.elementAt(c);
		  	
			String		name 	  = selection.name;

		  	paragraphs.addElement(new DisplayItem("    "));

		  	paragraphs.addElement(new DisplayItem(StringUtil2.pad(name, width)+" = "));
			
		  	// add the popup to choose a value

			if (selection.options.size() != 0)
		  	{
				// find which one of the names is chosen for this entry 
			
				String  chosenValue 	= "";
				
				// chosenValue is reset to "" on every miss, so after the loop "" means no option
				// is selected and chosenIndex equals options.size().
				int 	chosenIndex 	= 0;
				
				for (chosenIndex = 0; chosenIndex<selection.options.size();
					 chosenIndex++)
				{
					chosenValue 	= (String)selection.options.elementAt(chosenIndex);
					
					if (conventionSet.isSelectedValue(name, chosenValue))
					{
				  		break;
					}
					
					else
					{
						chosenValue = "";	
					}
				}

				// if none is chosen, select the default

				if (chosenValue == "")
				{
				  	chosenValue = selection.chooseDefault();
				  	
				  	// The default is written into conventionSet, so the set records a value even
				  	// before the user picks one. indexOf gives -1 if the default is not among the
				  	// options.
				  	conventionSet.addSelected(selection.name, chosenValue);
				  	
				  	chosenIndex = selection.options.indexOf(chosenValue);
				}
		
		  		paragraphs.addElement(new DisplayItem(
						  	4,
						 	c,
						 	chosenIndex,
						 	chosenValue, 
						 	indent));	  
			}
			
			else
			{
		  		// A selection with no options shows "-" with subIndex -1, which showChoicePopup
		  		// uses to skip preselecting a value.
		  		paragraphs.addElement(new DisplayItem(
						  	4,
						 	c,
						 	-1,
						 	"-", 
						 	indent));	  
			}
			
			// No newline follows the last selection.
			if (c<selections.size()-1)
			{
				paragraphs.addElement(new DisplayItem("\n"));
			}
		}
	}

	/**
	 * handleClick
	 *	handle the mouse click on an item
	 */

	@Override
	public void handleClick(Point	point,
							boolean shiftPressed,
							boolean popupTrigger)
	{
		DisplayItem	item;
		
		item = ruleset.findItemAt(point, paragraphs, editorView);
		
		if (item == null) { return; }

		// Items with action -1 are not clickable.
		if (item.action == -1) { return; }

		switch (item.action)
		{
		case -1:
			break;
			
		case 2:
		 	modifyConvention(item);
			break;

		case 4:
			showChoicePopup(item, point, shiftPressed);
			break;
			
		default:
			System.out.println("Unknown showcnfg action: "+item.action);
			break;
		}
	}
	
	/**
	 * modifyConvention
	 *	turn the given convention on/off based on whether it's already on/off
	 */

	private void modifyConvention(DisplayItem item)
	{
	  	// The three cursors are saved, switched to wait while the toggle, save and rebuild run,
	  	// then restored in the same order.
	  	Cursor		editorCursor   = editorView.textPane.getCursor();
	  	Cursor		rulesetCursor  = ruleset.getCursor();
	  	Cursor		windowCursor   = BridgeGameLauncher.mainWindow.getCursor();

		editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		// if it was already on, turn it off
		
		conventionSet.toggleConvention(item.convention);

		ruleSet.save();
		
		// and report 
		
		logEvent("bbshowcnfg lineSelected modifyConvention");
	
		// Listeners are notified only after the set is saved and the display is rebuilt.
		ruleBrowser.fireChange();
	
		editorView.textPane.setCursor(editorCursor);
		ruleset.setCursor(rulesetCursor);
		BridgeGameLauncher.mainWindow.setCursor(windowCursor);
	}
  
  	/**
  	 * showChoicePopup
  	 *	show the popup choice window
  	 */
  
  	private void showChoicePopup(DisplayItem item,
  								 Point   		point,
  								 boolean 		popupTrigger)
  	{
	  	Selection	selection;
	  	
	  	selection = (Selection)selections.elementAt(item.index);
		 
	  	String		choices[];
	  	
	  	choices = new String[selection.options.size()];
	  	
	  	for (int c=0; c<selection.options.size(); c++)
	  	{
			choices[c] = (String)selection.options.elementAt(c);
		}
		
		if (item.subIndex > -1)
		{
			item.setChoiceValue((String)selection.options.elementAt(item.subIndex));
		}
	  	
	  	showPopup(item, point, choices);
	}

	/**
	 * showPopup
	 *	show the popup window
	 */

	private void showPopup(DisplayItem	item,
						   Point		point,
						   String		choices[])
	{
		// kill any previously shown popup

		if (activePopup != null)
		{
			// Only one popup is open at a time.
			activePopup.dispose();
		}

		// compute the click context
		int x,y,xSize,ySize;
		
		// The popup is placed over the item's text. If mapping it to view coordinates fails for
		// any reason, it falls back to the click point with zero size.
		try
		{
			Rectangle r = (Rectangle)editorView.textPane.modelToView2D(item.location);
			
			x =  r.x;
			y =  r.y;
			xSize = r.width;
			ySize = r.height;
		}
		
		catch (Exception thrown)
		{
			x = point.x;
			y = point.y;
			xSize = 0;
			ySize = 0;
		}
		
		activePopup = new SuggestionPopup(ruleset,
						 		 		  this,
						 		 		  item,
										  choices,
								 		  editorView.scrollPane,
								 		  x, y, xSize, ySize);
	}

	/**
	 * changeRequested
	 *	handle a request to change this cell from the popup choices
	 */

	@Override
	public void changeRequested (DisplayItem		item,
							     String				value,
							     boolean			alternate,
						 	     PopupListener		sender)
	{
		// activePopup is cleared only when the reply comes from it, so a reply from an older popup
		// does not drop a newer one.
		if (sender == activePopup)
		{
			activePopup = null;
		}
	
		switch (item.action)
		{
		case -1:
			break;
			
		case 4:
			applySelection(item, value);
		  	break;
		  	
		default:
			System.out.println("Unknown showcnfg change rule: "+item.action);
			break;
		}
	}

	/**
	 * applySelection
	 *	switch to the given selection 
	 */

	private void applySelection (DisplayItem		item,
						   		 String				value)
	{
	  	Cursor		editorCursor  = editorView.textPane.getCursor();
	  	Cursor		rulesetCursor = ruleset.getCursor();
	  	Cursor		windowCursor  = BridgeGameLauncher.mainWindow.getCursor();

		editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

  		// set the selection choice into the conventions config

		Selection	selection = (Selection)selections.elementAt(item.index);
		// The value is stored under the selection's name, then saved and redisplayed like a
		// convention toggle.
		conventionSet.setSelectedValue(selection.name, value);

		ruleSet.save();
		
		// and report 

		logEvent("bbshowcnfg lineSelected modifyConvention");
	
		ruleBrowser.fireChange();

		editorView.textPane.setCursor(editorCursor);
		ruleset.setCursor(rulesetCursor);
		BridgeGameLauncher.mainWindow.setCursor(windowCursor);
	}

	// a choice picked in a popup: the same as changeRequested
	@Override
	public void showParagraph(DisplayItem item, String value, boolean alternate, PopupListener sender) { changeRequested(item, value, alternate, sender); }
}
