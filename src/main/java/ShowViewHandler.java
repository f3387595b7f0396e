import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/**
 *	Class used to edit a counter view definition
 */
class ShowViewHandler extends PopupPanelBase implements Describable3, Describable, Explainable, Closeable
{
	// ----------------------------------------------------------------
	// instance variables
	// ----------------------------------------------------------------

	private RuleSet2 			ruleSet;
	/**
	 * The view whose list of counter names is shown, reordered and extended here; each change is
	 * saved at once.
	 */
	private CounterModel			view;
	/**
	 * When true, 80 is added to the style of every counter item; it takes effect on the next
	 * rebuild.
	 */
	private boolean				compact;

	// ----------------------------------------------------------------
	// constructor
	// ----------------------------------------------------------------

	/**
	 * Constructor
	 *
	 * @param parent		the viewer frame
	 * @param ruleSet		the rules being shown
	 * @param view			the view being edited
	 */
	public ShowViewHandler(EditorFrame parent, RuleSet2 ruleSet, CounterModel view)
	{
		super(parent, null);

		this.ruleSet = ruleSet;
		this.view = view;
		compact = false;
	}

	/**
	 * Retrieves the view being edited
	 *
	 * @return the view being edited
	 */
	public CounterModel getView()
	{
		return view;
	}

	/**
	 * Sets whether the layout should be compact
	 *
	 * @param compact	true to use a compact layout
	 */
	public void setCompact(boolean compact)
	{
		this.compact = compact;
	}

	// ----------------------------------------------------------------
	// scrollview support
	// ----------------------------------------------------------------

	/**
	 * Refresh this panel
	 */
	@Override
	public void refresh()
	{
		// Refreshing is a full rebuild through logEvent.
		logEvent("bbshowview returnToNormal");
	}

	/**
	 * Rebuild and redisplay the list
	 *
	 * @param action	the action that caused the update (not used here)
	 */
	@Override
	public void logEvent(String action)
	{
		// set up the paragraphs
		paragraphs.clear();
		// The list is cleared and rebuilt whole, so item indexes always match the current
		// positions in view.selections and the rule set's counters.
		buildViewList();

		ruleset.showEmptyMessage(paragraphs, editorView);
	}

	/**
	 * Set up the list of paragraphs shown in the panel
	 */
	private void buildViewList()
	{
		paragraphs.addElement(new DisplayItem(10240, 0));
		paragraphs.addElement(new DisplayItem("Counters in this view:", 320));
		paragraphs.addElement(new DisplayItem("\n\n"));
		paragraphs.addElement(new DisplayItem(20480, 0, 3));

		int viewStyle;

		if (compact)
		{
			viewStyle = 80;
		}
		else
		{
			viewStyle = 0;
		}

		if (view.selections.size() == 0)
		{
			paragraphs.addElement(new DisplayItem("   This view has no counters defined.\n"));
		}
		else
		{
			for (int i = 0; i < view.selections.size(); i++)
			{
				paragraphs.addElement(new DisplayItem("   "));
				// Action 6 items carry their position in view.selections, which the popup options
				// later use to move or remove the entry.
				paragraphs.addElement(new DisplayItem(6, i, view.selections.elementAt(i), viewStyle));
				paragraphs.addElement(new DisplayItem("\n"));
			}
		}

		paragraphs.addElement(new DisplayItem("\n"));

		// Indented rule sets raise every ordinary counter to at least level 1 and use base style 7
		// instead of 5.
		boolean indented = ruleSet.isIndented();

		int defaultStyle;

		if (indented)
		{
			defaultStyle = 7;
		}
		else
		{
			defaultStyle = 5;
		}

		paragraphs.addElement(new DisplayItem(20480, 0, defaultStyle));
		paragraphs.addElement(new DisplayItem("Counters:\n\n", 320));
		Vector counters = ruleSet.getCounters();
		if (counters.size() == 0)
		{
			paragraphs.addElement(new DisplayItem("   This set of rules has no counters defined."));
		}
		else
		{
			// A level may rise by at most one over the previous counter; deeper levels are clamped
			// and written back, so showing the list also changes the rule set. Example: levels 0,
			// 3 become 0, 1.
			int prevLevel = 0;
			for (int i = 0; i < counters.size(); i++)
			{
				if (i > 0) paragraphs.addElement(new DisplayItem("\n"));
				BidNode counter = (BidNode)counters.elementAt(i);
				String name = counter.getName();
				boolean group = counter.endsWithDot();
				boolean comment = counter.isSpecial();
				int level = counter.getLevel();
				// Groups and special counters always sit at level 0, and the counter is updated to
				// match.
				if (group || comment)
				{
					if (level != 0)
					{
						counter.setLevel(0);
					}
					level = 0;
				}
				else
				{
					if (level < 1)
					{
						if (indented)
						{
							counter.setLevel(1);
							level = 1;
						}
						else
						{
							if (level < 0)
							{
								counter.setLevel(0);
								level = 0;
							}
							// In a non-indented set, an empty counter with no adjustments is drawn
							// in the comment style; the counter itself is not changed.
							if (counter.size() == 0)
							{
								CounterMacro proxy = (CounterMacro)counter;
								if (!proxy.hasAdjustments()) comment = true;
							}
						}
					}
					else if (level > prevLevel+1)
					{
						counter.setLevel(prevLevel+1);
						level = prevLevel+1;
					}
				}
				// The paragraph style grows with level; level 2 in a non-indented set gives 5 + 2
				// = 7.
				paragraphs.addElement(new DisplayItem(20480, 0, defaultStyle+level));

				// Pending takes precedence over marked; each prefix is three characters wide so
				// the names line up.
				if (counter.getPending())
				{
					paragraphs.addElement(new DisplayItem(" * ", 320));
				}
				else if (counter.getMarked())
				{
					paragraphs.addElement(new DisplayItem(" - ", 320));
				}
				else
				{
					paragraphs.addElement(new DisplayItem("   "));
				}
				// Example: an indented counter at level 3 gets four spaces plus repeat(" ", 4),
				// eight in all.
				if (level > 0)
				{
					if (indented)
					{
						paragraphs.addElement(new DisplayItem("    "));
					}
					else
					{
						paragraphs.addElement(new DisplayItem("  "));
					}
					if (level > 1)
					{
						paragraphs.addElement(new DisplayItem(StringUtil2.repeat(" ", (level-1)*2)));
					}
				}
				int style = 0;
				if (group)
				{
					style += 320;
				}
				else if (comment)
				{
					style += 320;
				}
				if (compact) style += 80;
				if (group && counter.isSingleLevel())
				{
					paragraphs.addElement(new DisplayItem(" "));
				}
				// Action 7 items carry the index into getCounters(), which addCounterToView reads
				// back, so the counters must not change between display and click.
				paragraphs.addElement(new DisplayItem(7, i, name, style));
				prevLevel = level;
			}
		}
	}

	/**
	 * Respond to the selection of a paragraph or word within the panel
	 *
	 * @param pt			the point at which the mouse was clicked
	 * @param control		a modifier flag (not used here)
	 * @param shift			a modifier flag (not used here)
	 */
	@Override
	public void lineSelected(java.awt.Point pt, boolean control, boolean shift)
	{
		DisplayItem item = ruleset.findItemAt(pt, paragraphs, editorView);

		// A click off any item, or on an inert one, only closes an open popup and refreshes.
		if (item == null || item.action == -1)
		{
			if (activePopup != null)
			{
				activePopup.dispose();
				activePopup = null;
				refresh();
			}
			return;
		}

		switch (item.action)
		{
			case 6:					// edit this list
				showCounterMenu(item, pt);
				break;

			case 7:					// add this counter to the view
				addCounterToView(item);
				break;

			case -1:
				break;
			default:
				System.out.println("Unknown showview action: "+item.action);
		}
	}

	/**
	 * Show the menu of a counter being edited
	 *
	 * @param item			the display item that was selected
	 * @param pt			the mouse location
	 */
	private void showCounterMenu(DisplayItem item, java.awt.Point pt)
	{
		if (activePopup != null)
		{
			activePopup.dispose();
			activePopup = null;
		}

		String[] options;

		// The first entry is not offered "up 1" and the last not "down 1", which keeps the index
		// moves in applyCounterAction in range; a single entry can only be removed.
		if (view.selections.size() == 1)
		{
			options = new String[1];
			options[0] = "remove from list";
		}
		else if (item.index == 0)
		{
			options = new String[2];
			options[0] = "down 1";
			options[1] = "remove from list";
		}
		else if (item.index == view.selections.size()-1)
		{
			options = new String[2];
			options[0] = "up 1";
			options[1] = "remove from list";
		}
		else
		{
			options = new String[3];
			options[0] = "up 1";
			options[1] = "down 1";
			options[2] = "remove from list";
		}

		showPopupMenu(item, pt, options);
	}

	/**
	 * Add the counter to the list
	 *
	 * @param item			the display item that was selected
	 */
	private void addCounterToView(DisplayItem item)
	{
		CounterMacro counter = (CounterMacro)ruleSet.getCounters().elementAt(item.index);

		String name = counter.getName();
		// A name already in the view is ignored, so there are no duplicates and no save.
		if (!(view.selections.contains(name)))
		{
			view.selections.addElement(name);

			ruleset.saveRuleset();
			logEvent("bbshowview addCounter");
		}
	}

	// ----------------------------------------------------------------
	// popup menu
	// ----------------------------------------------------------------

	/**
	 *	Shows a special purpose popup menu
	 *
	 *	@param item		the display item that was clicked on to trigger the popup
	 *	@param pt		the location of the mouse click
	 *	@param options	a list of strings that defines what to show on the popup
	 */
	private void showPopupMenu(DisplayItem item, java.awt.Point pt, String[] options)
	{
		// Closing the previous popup first keeps at most one open.
		if (activePopup != null)
		{
			activePopup.dispose();
		}

		int x, y, width, height;
		try
		{
			// The popup is placed at the clicked item's text; if that position cannot be mapped it
			// falls back to the mouse point with zero size.
			Rectangle rect = (Rectangle)editorView.textComponent.modelToView2D(item.modelPosition);
			x = rect.x;
			y = rect.y;
			width = rect.width;
			height = rect.height;
		}
		catch (Exception e)
		{
			x = pt.x;
			y = pt.y;
			width = 0;
			height = 0;
		}
		activePopup = new SuggestionPopup(ruleset, this, item, options, editorView.scrollPane, x, y, width, height);
	}

	/**
	 *	Called when an option has been chosen from the popup menu
	 *
	 *	@param item		this object contains all the information relating to the selected item
	 *	@param text		the text selected
	 *	@param special	an additional flag (not used here)
	 *	@param popup	this is the popup menu object
	 */
	@Override
	public void showParagraph(DisplayItem item, String text, boolean special, PopupListener popup)
	{
		// if the popup has not been closed...
		if (popup == activePopup)
		{
			activePopup = null;			// now it has
		}

		// The chosen option is applied whether or not this popup was the active one.
		switch (item.action)
		{
			case -1:							// ignore
				break;

			case 6:						// counters in this view
				applyCounterAction(item);
				break;

			default:
				System.out.println("Unknown showview change rule: "+item.action);
		}
	}

	/**
	 * Apply the counter action
	 *
	 * @param item			the display item that was selected
	 */
	private void applyCounterAction(DisplayItem item)
	{
		if (item.command == "up 1")
		{
			String selection = view.selections.elementAt(item.index);
			// Removing and reinserting one place earlier swaps the entry with the one above; [a,
			// b, c] at index 1 becomes [b, a, c].
			view.selections.removeElementAt(item.index);
			view.selections.insertElementAt(selection, item.index-1);

			// Every change is saved and the list rebuilt at once, so indexes are current for the
			// next click.
			ruleset.saveRuleset();
			logEvent("bbshowview viewCounter 1");
		}

		else if (item.command == "down 1")
		{
			String selection = view.selections.elementAt(item.index);
			view.selections.removeElementAt(item.index);
			view.selections.insertElementAt(selection, item.index+1);

			ruleset.saveRuleset();
			logEvent("bbshowview viewCounter 2");
		}

		else if (item.command == "remove from list")
		{
			view.selections.removeElementAt(item.index);

			ruleset.saveRuleset();
			logEvent("bbshowview viewCounter 3");
		}
	}

	// a click on the panel: the same as lineSelected
	public void handleClick(java.awt.Point pt, boolean control, boolean shift) { lineSelected(pt, control, shift); }
}
