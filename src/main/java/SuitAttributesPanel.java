/*
 * Shows the suit attributes of a ruleset as a clickable list in the rule editor. Each attribute
 * can also show the nodes where it is used, set true or set false. From a popup menu the user can
 * reorder, delete, rename or expand an attribute. Every change goes through logEvent, which clears
 * paragraphs, rebuilds them through buildHeader and addSuitLine, and hands them to
 * ruleset.showEmptyMessage. Clicks arrive in handleClick, and choices from the popup come back
 * through changeRequested to applyLineAction. suitIndex, alphabetical and the two shown-lists are
 * the state shared between building the list and handling clicks.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

// lists the suit attributes of a ruleset and where they are used or set
class SuitAttributesPanel extends PopupPanelBase implements Describable3, Describable, Explainable, Closeable 
/* ============================================================================= */
{
	/**
	 * Ruleset whose suitNames vector is listed, reordered in place and saved.
	 */
	private RuleSet2 rules;
	/**
	 * Running count of lines built. After a rebuild it equals suitNames.size(), which
	 * applyLineAction uses to detect the last line.
	 */
	private int suitIndex;
	/**
	 * Names whose where-used list was expanded from the menu; these lists show even when the
	 * global showAttributeUses flag is off.
	 */
	private Vector<String> whereUsedShown;
	/**
	 * Names whose where-set-true and where-set-false lists were expanded from the menu.
	 */
	private Vector<String> whereSetShown;
	/**
	 * True lists names case-insensitively sorted, false lists them in ruleset order; starts true.
	 */
	private boolean alphabetical;

/* ----------------------------------------------------------------------------- */

	public SuitAttributesPanel(EditorFrame parent, RuleSet2 rules)
	{
		super(parent, null);
		
		this.rules = rules;
		suitIndex = 0;
		whereUsedShown = new Vector<String>();
		whereSetShown = new Vector<String>();
		alphabetical = true;
	}

/* ----------------------------------------------------------------------------- */

	@Override
	public void refresh()
	{
		// Rebuilds the whole list. The string is only passed to logEvent, which does not read it.
		logEvent("bbshowattr returnToNormal");
	}

/* ----------------------------------------------------------------------------- */

	@Override
	public void logEvent(String eventString)
	{
		// Ignores eventString. Every call is a full rebuild from an empty vector, so no stale
		// lines remain after a change.
		paragraphs.clear();
		buildHeader();
		ruleset.showEmptyMessage(paragraphs,editorView);
	}

/* ----------------------------------------------------------------------------- */

	private static final int SORT_TOGGLE_ACTION = 4764432;

	/**
	 * Writes a clickable title whose kind is SORT_TOGGLE_ACTION, a suffix naming the current
	 * order, then one line per suit attribute.
	 */
	private void buildHeader()
	{
		// wideLayout adds 80 to each layout number passed to DisplayItem; for example, the title
		// gets 400 instead of 320.
		int x = (BridgeGameLauncher.configuration.wideLayout) ? 80 : 0;
		paragraphs.addElement(new DisplayItem(
			20480,0,6));
		paragraphs.addElement(new DisplayItem(
			SuitAttributesPanel.SORT_TOGGLE_ACTION,"Suit Attributes:",320+x));
		if (alphabetical)
			paragraphs.addElement(new DisplayItem(
				" in alphabetical order"));		// suffix
		else
			paragraphs.addElement(new DisplayItem(
				" in the order listed in the ruleset"));
										// suffix
		paragraphs.addElement(new DisplayItem("\n"));
		// Reset before listing so each line's index starts at 0 and matches its suitNames position
		// when shown in ruleset order.
		suitIndex = 0;
		// This empty check also protects addSortedSuits, which reads element 0 without checking
		// the size.
		if (rules.suitNames.size() == 0)
			paragraphs.addElement(new DisplayItem(
				"  no suit attributes defined"));
		else
		if (alphabetical)
			addSortedSuits();
		else
			addSuitsInRuleOrder();
	}

/* ----------------------------------------------------------------------------- */

	private void addSortedSuits()						// alphabetical order
	{
		// Insertion sort into a new vector, ignoring case. A name goes before the first entry that
		// compares greater, so equal names keep ruleset order. Example: b, A, c gives [b], then A
		// goes before b giving [A, b], then c is appended giving [A, b, c]. suitNames itself is
		// left unsorted.
		Vector vect = new Vector();
		String name;
		vect.addElement((String) rules.suitNames.elementAt(0));
		for (int k = 1; k < rules.suitNames.size(); k++)
		{
			name = (String) rules.suitNames.elementAt(k);
			for (int m = 0; m < vect.size(); m++)
			{
				if (name.compareToIgnoreCase((String) vect.elementAt(m)) < 0)
				{
					vect.insertElementAt(name,m);
					name = null;
					break;
				}
			}
			// Null means the name was already inserted; otherwise it sorts at or after every entry
			// and goes at the end.
			if (name != null)
				vect.addElement(name);
		}
		for (int j = 0; j < vect.size(); j++)
		{
			name = (String) vect.elementAt(j);
			addSuitLine(name);
		}
	}

/* ----------------------------------------------------------------------------- */

	private void addSuitsInRuleOrder()
	{
		// Stored order keeps each line index equal to the name's position in suitNames, which the
		// up and down actions rely on.
		for (int j = 0; j < rules.suitNames.size(); j++)
		{
			String name = (String) rules.suitNames.elementAt(j);
			addSuitLine(name);
		}
	}

/* ----------------------------------------------------------------------------- */

	private void addSuitLine(String name)
	{
		int x = (BridgeGameLauncher.configuration.wideLayout) ? 80 : 0;
		paragraphs.addElement(new DisplayItem("\n"));
		// The two flags choose the marker: U when only settable, S when only usable, and a blank
		// when both hold.
		boolean inUse = rules.isUsable(name);
		boolean settable = rules.isSettable(name);

		paragraphs.addElement(new DisplayItem(" "));
		// Names neither usable nor settable get no marker and no usage lists. Their item uses 0
		// instead of 1 as its third number and adds 8 to the offset.
		if ((!inUse) && (!settable))
		{
			paragraphs.addElement(new DisplayItem("    "));
			paragraphs.addElement(new DisplayItem(
				1,
				suitIndex,0,name,x+8));
			paragraphs.addElement(new DisplayItem(" "));
		}
		else
		{
			if (!inUse)
				paragraphs.addElement(new DisplayItem(
					"U",640));
			else
				if (!settable)
					paragraphs.addElement(new DisplayItem(
						"S",640));
			else
				paragraphs.addElement(new DisplayItem(" "));

			paragraphs.addElement(new DisplayItem("   "));
			paragraphs.addElement(new DisplayItem(
				1,
				suitIndex,1,name,x));		// display suit attribute
			paragraphs.addElement(new DisplayItem(" "));
		}
		// Incremented for every line, so each item's index is its position in display order.
		suitIndex++;

		if ((inUse) || (settable))
		{
			// The list shows when either the global showAttributeUses flag is on or the user
			// expanded it for this name.
			if (
				(BridgeGameLauncher.configuration.showAttributeUses) || 
				(whereUsedShown.contains(name)))
			{
				paragraphs.addElement(new DisplayItem("\n"));
				paragraphs.addElement(new DisplayItem("       "));
				// With the global flag on, the label is plain text. Otherwise it is a kind 2 item
				// carrying the name, which handleClick uses to collapse the list again.
				if (BridgeGameLauncher.configuration.showAttributeUses)
					paragraphs.addElement(new DisplayItem(
						  "Where used:"));
				else
					paragraphs.addElement(new DisplayItem(
						  2,-1,
						  "Where used:",name,x));
				Vector usedIn = rules.whereUsed(name);
				// Entries are listed only when the vector has more than four elements, null
				// separators included. For example, [null, x, null, null] shows only the label.
				if (usedIn.size() > 4)
				{
					paragraphs.addElement(new DisplayItem(
						20480,
						0,13));
					// last guards the lookahead at j+1. i counts the nulls seen so far to pick the
					// label, and a label is written only if a real name follows. Example: [null,
					// a, null, null, b] prints columnLabels[0], a, skips label 1, then prints
					// columnLabels[2], b.
					int last = usedIn.size()-1;
					int i = 0;
					for (int j = 0; j < usedIn.size(); j++)
					{
						// a null entry starts the next group, labelled from columnLabels
						if (usedIn.elementAt(j) == null)
						{
							if ((j < last) && (usedIn.elementAt(j+1) != null))
							{
								paragraphs.addElement(new DisplayItem("\n"));
								paragraphs.addElement(new DisplayItem("         "));
								paragraphs.addElement(new DisplayItem(columnLabels[i]));
							}
							i++;
						}
						else
						{
							paragraphs.addElement(new DisplayItem("\n"));
							paragraphs.addElement(new DisplayItem("           "));	
							// Kind 4 items carry a node name, and clicking one opens that node
							// through findNode.
							paragraphs.addElement(new DisplayItem(
								4,
								(String) usedIn.elementAt(j),x));
						}
					}
					// Switches back to the same three-number item the header started with, after
					// the indented block.
					paragraphs.addElement(new DisplayItem(
						20480,
						0,6));
				}
			}
		
			// Set lists follow the where-used pattern with showAttributeSets and whereSetShown.
			// Here the threshold is more than three elements, and the true and false lists share
			// one condition.
			if (
				(BridgeGameLauncher.configuration.showAttributeSets) || 
				(whereSetShown.contains(name)))
			{
				paragraphs.addElement(new DisplayItem("\n"));
				paragraphs.addElement(new DisplayItem("       "));
				if (BridgeGameLauncher.configuration.showAttributeSets)
					paragraphs.addElement(new DisplayItem(
						  "Where set true:"));
				else
					paragraphs.addElement(new DisplayItem(
						  3,-1,
						  "Where set true:",name,x));
				Vector setTrue = rules.whereSetTrue(name);
				if (setTrue.size() > 3)
				{
					paragraphs.addElement(new DisplayItem(
						20480,
						0,13));
					int last = setTrue.size()-1;
					int i = 0;
					for (int j = 0; j < setTrue.size(); j++)
					{
						if (setTrue.elementAt(j) == null)
						{
							if ((j < last) && (setTrue.elementAt(j+1) != null))
							{
								paragraphs.addElement(new DisplayItem("\n"));
								paragraphs.addElement(new DisplayItem("         "));
								paragraphs.addElement(new DisplayItem(columnLabels[i]));
							}
							i++;
						}
						else
						{
							paragraphs.addElement(new DisplayItem("\n"));
							paragraphs.addElement(new DisplayItem("           "));	
							paragraphs.addElement(new DisplayItem(
								4,
								(String) setTrue.elementAt(j),x));
						}
					}
					paragraphs.addElement(new DisplayItem(
						20480,
						0,6));
				}

				// The false list always follows the true list. Its label is also kind 3 with the
				// same name, so clicking either label collapses both.
				paragraphs.addElement(new DisplayItem("\n"));
				paragraphs.addElement(new DisplayItem("       "));
				if (BridgeGameLauncher.configuration.showAttributeSets)
					paragraphs.addElement(new DisplayItem(
						  "Where set false:"));
				else
					paragraphs.addElement(new DisplayItem(
						  3,-1,
						  "Where set false:",name,x));
				Vector setFalse = rules.whereSetFalse(name);
				if (setFalse.size() > 3)
				{
					paragraphs.addElement(new DisplayItem(
						20480,
						0,13));
					int last = setFalse.size()-1;
					int i = 0;
					for (int j = 0; j < setFalse.size(); j++)
					{
						if (setFalse.elementAt(j) == null)
						{
							if ((j < last) && (setFalse.elementAt(j+1) != null))
							{
								paragraphs.addElement(new DisplayItem("\n"));
								paragraphs.addElement(new DisplayItem("         "));
								paragraphs.addElement(new DisplayItem(columnLabels[i]));
							}
							i++;
						}
						else
						{
							paragraphs.addElement(new DisplayItem("\n"));
							paragraphs.addElement(new DisplayItem("           "));	
							paragraphs.addElement(new DisplayItem(
								4,
								(String) setFalse.elementAt(j),x));
						}
					}
					paragraphs.addElement(new DisplayItem(
						20480,
						0,6));
				}
			}
		}
	}

/* ----------------------------------------------------------------------------- */

	@Override
	public void handleClick(Point p, boolean changeFirstSelection,
		boolean secondClick)
	{
		// A miss, or an item of kind -1, closes any open popup and rebuilds; no other action is
		// taken.
		DisplayItem item = ruleset.findItemAt(p,paragraphs,editorView);
		if ((item == null) || (item.kind == -1))
		{
			if (activePopup != null)
			{
				(activePopup).dispose();
				activePopup = null;
				refresh();
			}
			return;
		}
		switch (item.kind)
		{
			case -1:
				break;

			case 1:
				showLineMenu(item,p);
				break;

			case 4:
				// item.attribute holds the node name; a name findNode does not know is ignored.
				BidNode node = rules.findNode(item.attribute);
				if (node != null)
					ruleset.getParent().openNode(node);
				break;

			// Flipping the order triggers a rebuild, and buildHeader resets suitIndex.
			case SuitAttributesPanel.SORT_TOGGLE_ACTION:
				if (alphabetical)
					alphabetical = false;
				else
					alphabetical = true;
				logEvent("bbshowattr lineSelected 3");
				break;

			// Kind 2 and 3 labels are clickable only when the global flag is off. Removing the
			// name collapses the list on the rebuild; if the name is absent, nothing is redrawn.
			case 2:
				if (whereUsedShown.contains(item.action))
				{
					whereUsedShown.remove(item.action);
					logEvent("bbshowattr lineSelected 1");
				}
				break;					

			case 3:
				if (whereSetShown.contains(item.action))
				{
					whereSetShown.remove(item.action);
					logEvent("bbshowattr lineSelected 2");
				}
				break;					

			default:
				System.out.println("Unknown showattr action: "
					+item.kind);
				break;
		}
	}

/* ----------------------------------------------------------------------------- */

	private void showLineMenu(DisplayItem item, Point p)
	{
		// Closes any previous popup before building a new menu.
		if (activePopup != null)
		{
			(activePopup).dispose();
			activePopup = null;
		}
		// applyLineAction compares the chosen item against these texts, so they must match
		// exactly.
		String[] items = { "up 1", "down 1", "delete", "rename", "where used", 
			"where set" };
		if (alphabetical)
		{
			item.addMenuItem("up 1");
			item.addMenuItem("down 1");
		}
		if (item.editable == 1)
			item.addMenuItem("delete");
		showPopupMenu(item,p,items);
	}

/* ----------------------------------------------------------------------------- */

	private void showPopupMenu(DisplayItem item, Point p, String[] menuItems)
	{
		int x,y,w,h;

		if (activePopup != null)
			(activePopup).dispose();
		// Places the popup over the item's text position in the view. If that lookup throws any
		// exception, it falls back to the click point with zero size.
		try 
		{
			Rectangle r = (Rectangle) (
				editorView.textArea.modelToView2D(
				item.position));
			x = r.x;
			y = r.y;
			w = r.width;
			h = r.height;
		}
		catch (Exception e)
		{
			x = p.x;
			y = p.y;
			w = 0;
			h = 0;
		}
		activePopup = new SuggestionPopup(ruleset,this,item,menuItems,
			editorView.scrollPane,x,y,w,h);
	}

/* ----------------------------------------------------------------------------- */

	@Override
	public void changeRequested(DisplayItem item, String newSuggestion, 
		boolean changeAll, PopupListener popup)
	{
		// Forgets the popup that reported the choice so a later click does not dispose it again. A
		// report from a different popup leaves activePopup untouched.
		if (popup == activePopup)
			activePopup = null;
		switch (item.kind)
		{
			case -1:
				break;

			case 1:
				applyLineAction(item);
				break;

			default:
				System.out.println("Unknown showattr change rule: " +
					item.kind);
				break;
		}
	}

/* ----------------------------------------------------------------------------- */

	private void applyLineAction(DisplayItem item)
	{
		String nodeLabel;
		// k is the line's display index, which equals its suitNames position only in ruleset
		// order. The up and down actions therefore run only when alphabetical is false.
		int k = item.index;
		if (item.selection == "up 1")
		{
			if (!alphabetical)
			{
				nodeLabel = rules.suitNames.elementAt(k);
				rules.suitNames.removeElementAt(k);
				// Moving the first line up wraps it to the end: [a, b, c] becomes [b, c, a].
				if (item.index == 0)
					rules.suitNames.addElement(nodeLabel);
				else
					rules.suitNames.insertElementAt(nodeLabel,k-1);
				// Each change to suitNames is saved to the ruleset before the list is rebuilt.
				ruleset.saveRuleset();
				logEvent("bbshowattr changeSuitVar 1");
			}
		}
		else
		if (item.selection == "down 1")
		{
			if (!alphabetical)
			{
				nodeLabel = rules.suitNames.elementAt(k);
				rules.suitNames.removeElementAt(k);
				// suitIndex equals the line count after a rebuild, so moving the last line down
				// wraps it to the top: [a, b, c] becomes [c, a, b].
				if (k == suitIndex-1)
					rules.suitNames.insertElementAt(nodeLabel,0);
				else
					rules.suitNames.insertElementAt(nodeLabel,k+1);
				ruleset.saveRuleset();
				logEvent("bbshowattr changeSuitVar 2");
			}
		}
		else
		if (item.selection == "delete")
		{
			if (item.editable == 0)
			{
				rules.removeSuit(item.attribute);
				ruleset.saveRuleset();
				logEvent("bbshowattr changeSuitVar 3");
			}
		}
		else
		if (item.selection == "rename")
		{
			// Saves three cursors, shows the wait cursor on each while the rename dialog runs,
			// then restores them in the same order.
			Cursor saveCursor = editorView.textArea.getCursor();
			Cursor saveCursor2 = ruleset.getCursor();
			Cursor saveCursor3 = BridgeGameLauncher.mainWindow.getCursor();
			editorView.textArea.setCursor(Cursor.getPredefinedCursor(
				Cursor.WAIT_CURSOR));
			ruleset.setCursor(Cursor.getPredefinedCursor(
				Cursor.WAIT_CURSOR));
			BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(
				Cursor.WAIT_CURSOR));
			ruleset.openAttributeDialog(rules,this,ruleBrowser,item.attribute);
			editorView.textArea.setCursor(saveCursor);
			ruleset.setCursor(saveCursor2);
			BridgeGameLauncher.mainWindow.setCursor(saveCursor3);
		}
		else
		if (item.selection == "where used")
		{
			// Adds the name only once; the list stays expanded until its label is clicked.
			if (!whereUsedShown.contains(item.attribute))
				whereUsedShown.addElement(item.attribute);
			logEvent("bbshowattr changeSuitVar 4");
		}
		else
		if (item.selection == "where set")
		{
			if (!whereSetShown.contains(item.attribute))
				whereSetShown.addElement(item.attribute);
			logEvent("bbshowattr changeSuitVar 5");
		}
	}
}
// ============================================================================= //
