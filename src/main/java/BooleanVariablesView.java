/*
 * Builds a clickable list of the rule set's boolean variables in the inherited paragraphs vector,
 * and handles clicks and popup-menu choices on that list. logEvent clears the list and rebuilds it
 * through buildHeader, which picks sorted or ruleset order and calls addVariableLine for each
 * variable. Every change to state ends with the same full rebuild: the sort toggle, expanding or
 * collapsing usage lists, reordering and deleting. lineSelected handles clicks and opens a
 * SuggestionPopup on a variable line, and the popup reports the chosen entry back through
 * showParagraph to applyMenuAction.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

class BooleanVariablesView extends PopupPanelBase implements Describable3, Describable, Explainable, Closeable {
	private RuleSet2 ruleset3;
	/**
	 * Running index given to each variable line as it is built. buildHeader resets it to 0, so
	 * after a build it equals the number of variables listed, and the "down 1" action relies on
	 * that.
	 */
	private int variableIndex;
	/**
	 * Names whose "Where used" list is expanded. The "where used" menu action adds a name here,
	 * and clicking that heading (action 2) removes it again.
	 */
	private Vector<String> whereUsedVars;
	/**
	 * Names whose "Where set true/false" lists are expanded. The "where set" menu action adds a
	 * name here, and clicking a heading with action 3 removes it.
	 */
	private Vector<String> whereSetVars;
	/**
	 * True lists variables sorted without regard to case. False keeps ruleset order, and that is
	 * the only mode in which up/down moves change anything.
	 */
	private boolean alphabeticalOrder;

	/**
	 * Action code carried by the header item, so a click on the header toggles alphabeticalOrder.
	 * It differs from the codes 1 to 4 that lineSelected also handles.
	 */
	private static final int SORT_TOGGLE_ACTION = 4764432;
	
	public BooleanVariablesView(EditorFrame editorFrame, RuleSet2 ruleSet) {
		super(editorFrame, null);
		ruleset3 = ruleSet;
		variableIndex = 0;
		whereUsedVars = new Vector<String>();
		whereSetVars = new Vector<String>();
		// Starts in sorted order with no usage lists expanded.
		alphabeticalOrder = true;
	}
	
	public void refresh() {
		logEvent("bbshowbool returnToNormal");
	}
	
	/**
	 * Rebuilds the whole list from scratch, so every handler that changes state calls this
	 * afterwards instead of patching single items.
	 */
	public void logEvent(String cause) {
		paragraphs.clear();
		buildHeader();
		ruleset.showEmptyMessage(paragraphs, editorView);
	}
	
	private void buildHeader() {
		// Clickable items get 80 extra indent when the extraIndent setting is on.
		int indent = BridgeGameLauncher.configuration.extraIndent ? 80 : 0;
		paragraphs.addElement(new DisplayItem(20480, 0, 6));
		paragraphs.addElement(new DisplayItem(SORT_TOGGLE_ACTION, "Boolean variables:", 320+indent));
		if(alphabeticalOrder)
			paragraphs.addElement(new DisplayItem(" in alphabetical order"));
		else
			paragraphs.addElement(new DisplayItem(" in the order listed in the ruleset"));
		paragraphs.addElement(new DisplayItem("\n"));
		
		// Reset before listing so the lines get indices 0, 1, 2, ... in display order.
		variableIndex = 0;
		// The empty case must be caught here because addVariablesSorted reads element 0 without
		// checking the size.
		if(ruleset3.booleanVariables.size() == 0)
			paragraphs.addElement(new DisplayItem("  no boolean variables defined"));
		else if(alphabeticalOrder)
			addVariablesSorted();
		else
			addVariablesInRulesetOrder();
	}
	
	/**
	 * Insertion sort into a new vector, leaving the ruleset's own order untouched. Each name goes
	 * in before the first already-placed name that compares strictly greater ignoring case, or at
	 * the end if there is none.
	 */
	private void addVariablesSorted() {
		Vector<String> namesSorted = new Vector<String>();
		namesSorted.addElement((String)ruleset3.booleanVariables.elementAt(0));
		for(int i=1; i < ruleset3.booleanVariables.size(); i++) {
			String varName = (String)ruleset3.booleanVariables.elementAt(i);
			for(int j=0; j < namesSorted.size(); j++) {
				String previousName = (String)namesSorted.elementAt(j);
				// A strict less-than keeps names that are equal ignoring case in ruleset order.
				// For example, [b, A, a] becomes [b], then [A, b]; "a" is not below "A" but is
				// below "b", so it goes in at 1, giving [A, a, b].
				if(varName.compareToIgnoreCase(previousName) < 0) {
					namesSorted.insertElementAt(varName, j);
					varName = null;
					break;
				}
			}
			if(varName != null)
				namesSorted.addElement(varName);
		}
		for(int i=0; i < namesSorted.size(); i++) {
			String varName = (String)namesSorted.elementAt(i);
			addVariableLine(varName);
		}
	}
	
	private void addVariablesInRulesetOrder() {
		for(int i=0; i < ruleset3.booleanVariables.size(); i++) {
			String varName = (String)ruleset3.booleanVariables.elementAt(i);
			addVariableLine(varName);
		}
	}
	
	/**
	 * One line per variable, with optional usage lists below it. Because variableIndex follows
	 * display order, the index stored in the item equals the ruleset position only when the list
	 * is shown in ruleset order.
	 */
	private void addVariableLine(String varName) {
		int indent = BridgeGameLauncher.configuration.extraIndent ? 80 : 0;
		paragraphs.addElement(new DisplayItem("\n"));
		boolean impliedTrue = ruleset3.isVariableSet(varName);
		boolean impliedFalse = ruleset3.isVariableUsed(varName);
		paragraphs.addElement(new DisplayItem(" "));
		// The flag column shows "U" when the variable is only used, "S" when it is only set, and a
		// blank when it is both.
		if(impliedTrue || impliedFalse) {
			if(!impliedTrue)
				paragraphs.addElement(new DisplayItem("U", 640));
			else if(!impliedFalse)
				paragraphs.addElement(new DisplayItem("S", 640));
			else
				paragraphs.addElement(new DisplayItem(" "));
			paragraphs.addElement(new DisplayItem("   "));
			paragraphs.addElement(new DisplayItem(1, variableIndex, 1, varName, indent));
			paragraphs.addElement(new DisplayItem(" "));
		}
		else {
			// A variable that is neither set nor used gets four spaces in place of the flag
			// column, 0 rather than 1 as the third DisplayItem argument, and 8 more indent.
			paragraphs.addElement(new DisplayItem("    "));
			paragraphs.addElement(new DisplayItem(1, variableIndex, 0, varName, 8+indent));
			paragraphs.addElement(new DisplayItem(" "));
		}
		// Counts every variable, flagged or not.
		variableIndex++;
		if(impliedTrue || impliedFalse) {
			// The list is shown either when the hideUsages setting is on, with a plain heading, or
			// when the user expanded this name, with a heading that collapses it when clicked
			// (action 2).
			if(BridgeGameLauncher.configuration.hideUsages || whereUsedVars.contains(varName)) {
				paragraphs.addElement(new DisplayItem("\n"));
				paragraphs.addElement(new DisplayItem("       "));
				if(BridgeGameLauncher.configuration.hideUsages)
					paragraphs.addElement(new DisplayItem("Where used:"));
				else
					paragraphs.addElement(new DisplayItem(2, -1, "Where used:", varName, indent));
				Vector usesOfNameMH = ruleset3.whereUsed(varName);
				// Entries are written only when there are more than four, and null entries divide
				// them into groups. For example, [a, null, b, c, null] writes a, then heading
				// sectionHeadings[0], then b and c; the trailing null adds no heading.
				if(usesOfNameMH.size() > 4) {
					paragraphs.addElement(new DisplayItem(20480, 0, 13));
					int partnership = 0;
					int lastUse = usesOfNameMH.size()-1;
					for(int k=0; k < usesOfNameMH.size(); k++) {
						if(usesOfNameMH.elementAt(k) == null) {
							if(k < lastUse && usesOfNameMH.elementAt(k+1) != null) { // null can be last item
								paragraphs.addElement(new DisplayItem("\n"));
								paragraphs.addElement(new DisplayItem("         "));
								// The heading is picked by how many nulls came before it. So
								// [null, null, x] skips the first heading and shows
								// sectionHeadings[1] before x.
								paragraphs.addElement(new DisplayItem(sectionHeadings[partnership]));
							}
							partnership++;
						}
						else {
							paragraphs.addElement(new DisplayItem("\n"));
							paragraphs.addElement(new DisplayItem("           "));
							paragraphs.addElement(new DisplayItem(4, (String)usesOfNameMH.elementAt(k), indent));
						}
					}
					paragraphs.addElement(new DisplayItem(20480, 0, 6));
				}

			}
			// Same gate as the usage list, but driven by the hideSets setting and whereSetVars,
			// with heading action 3.
			if(BridgeGameLauncher.configuration.hideSets || whereSetVars.contains(varName)) {
				paragraphs.addElement(new DisplayItem("\n"));
				paragraphs.addElement(new DisplayItem("       "));
				if(BridgeGameLauncher.configuration.hideSets)
					paragraphs.addElement(new DisplayItem("Where set true:"));
				else
					paragraphs.addElement(new DisplayItem(3, -1, "Where set true:", varName, indent));
				Vector usesOfNameNS = ruleset3.whereSetTrue(varName);
				// Here more than three entries are needed, one fewer than for the usage list.
				if(usesOfNameNS.size() > 3) {
					paragraphs.addElement(new DisplayItem(20480, 0, 13));
					int partnership = 0;
					int lastUse = usesOfNameNS.size()-1;
					for(int k=0; k < usesOfNameNS.size(); k++) {
						if(usesOfNameNS.elementAt(k) == null) {
							if(k < lastUse && usesOfNameNS.elementAt(k+1) != null) { // null can be last item
								paragraphs.addElement(new DisplayItem("\n"));
								paragraphs.addElement(new DisplayItem("         "));
								paragraphs.addElement(new DisplayItem(sectionHeadings[partnership]));
							}
							partnership++;
						}
						else {
							paragraphs.addElement(new DisplayItem("\n"));
							paragraphs.addElement(new DisplayItem("           "));
							paragraphs.addElement(new DisplayItem(4, (String)usesOfNameNS.elementAt(k), indent));
						}
					}
					paragraphs.addElement(new DisplayItem(20480, 0, 6));
				}
				// The where-set-false list sits under the same condition, so expanding "where set"
				// shows both the true and the false list.
				paragraphs.addElement(new DisplayItem("\n"));
				paragraphs.addElement(new DisplayItem("       "));
				if(BridgeGameLauncher.configuration.hideSets)
					paragraphs.addElement(new DisplayItem("Where set false:"));
				else
					paragraphs.addElement(new DisplayItem(3, -1, "Where set false:", varName, indent));
				Vector usesOfNameMN = ruleset3.whereSetFalse(varName);
				if(usesOfNameMN.size() > 3) {
					paragraphs.addElement(new DisplayItem(20480, 0, 13));
					int partnership = 0;
					int lastUse = usesOfNameMN.size()-1;
					for(int k=0; k < usesOfNameMN.size(); k++) {
						if(usesOfNameMN.elementAt(k) == null) {
							if(k < lastUse && usesOfNameMN.elementAt(k+1) != null) { // null can be last item
								paragraphs.addElement(new DisplayItem("\n"));
								paragraphs.addElement(new DisplayItem("         "));
								paragraphs.addElement(new DisplayItem(sectionHeadings[partnership]));
							}
							partnership++;
						}
						else {
							paragraphs.addElement(new DisplayItem("\n"));
							paragraphs.addElement(new DisplayItem("           "));
							paragraphs.addElement(new DisplayItem(4, (String)usesOfNameMN.elementAt(k), indent));
						}
					}
					paragraphs.addElement(new DisplayItem(20480, 0, 6));
				}
			}
		}
	}

	/**
	 * Maps the clicked position to a DisplayItem and dispatches on the item's action code.
	 */
	public void lineSelected(Point modelPosition, boolean eventIsLaunch, boolean ctrlKeyDown) {
		DisplayItem item = ruleset.lineSelected(modelPosition, paragraphs, editorView);
		// A click on no item, or on an item without an action, only closes an open popup and
		// rebuilds the list.
		if(item == null || item.action == -1) {
			if(activePopup != null) {
				activePopup.dispose();
				activePopup = null;
				refresh();
			}
			return;
		}
		switch(item.action) {
		case -1:
			return;
		case 1:
			showContextMenu(item, modelPosition);
			break;
		case 2:
			// Clicking an expanded usage heading collapses it. The rebuild happens only if the
			// name was actually removed.
			if(whereUsedVars.contains(item.actionName)) {
				whereUsedVars.remove(item.actionName);
				logEvent("bbshowbool lineSelected 1");
			}
			break;
		case 4:
			// Opens the node named by the clicked usage entry, if the ruleset finds one.
			BidNode boolNode = ruleset3.findNode(item.variableName);
			if(boolNode != null)
				ruleset.getParent().openNode(boolNode);
			break;
		case 3:
			if(whereSetVars.contains(item.actionName)) {
				whereSetVars.remove(item.actionName);
				logEvent("bbshowbool lineSelected 2");
			}
			break;
		case SORT_TOGGLE_ACTION:
			// Flips between sorted order and ruleset order; the rebuild below renumbers every
			// line.
			if(alphabeticalOrder)
				alphabeticalOrder = false;
			else
				alphabeticalOrder = true;
			logEvent("bbshowbool lineSelected 3");
			break;
		default:
			System.out.println("Unknown showbool action: "+item.action);
			break;
		}
	}
	
	/**
	 * Any earlier popup is closed first, so only one stays open. The menu always offers all six
	 * names.
	 */
	private void showContextMenu(DisplayItem item, Point modelPosition) {
		if(activePopup != null)
			{ activePopup.dispose(); activePopup = null; }
		String[] actionNames = new String[] { "up 1", "down 1", "delete", "rename", "where used", "where set" };
		if(alphabeticalOrder) {
			item.addAction("up 1");
			item.addAction("down 1");
		}
		if(item.deleteMode == 1)
			item.addAction("delete");
		openPopupMenu(item, modelPosition, actionNames);
	}
	
	private void openPopupMenu(DisplayItem item, Point modelPosition, String[] actionNames) {
		if(activePopup != null)
			activePopup.dispose();
		int x, y, width, height;
		try {
			// Places the popup over the item's on-screen rectangle.
			Rectangle r = (Rectangle)editorView.editorPane.modelToView2D(item.modelPosition);
			x = r.x;
			y = r.y;
			width = r.width;
			height = r.height;
		}
		catch(Exception e) {
			x = modelPosition.x;
			y = modelPosition.y;
			width = 0;
			height = 0;
		}
		activePopup = new SuggestionPopup(ruleset, this, item, actionNames, editorView.scrollPane, x, y, width, height);		
	}

	public void showParagraph(DisplayItem item, String name, boolean isPrompt, PopupListener popup) {
		// Forget the popup that is reporting back, so later clicks do not dispose it again.
		if(popup == activePopup)
			activePopup = null;
		switch(item.action) {
		case -1:
			return;
		case 1:
			applyMenuAction(item);
			return;
		default:
			System.out.println("Unknown showbool change rule: "+item.action);
			return;				
		}
	}
	
	private void applyMenuAction(DisplayItem item) {
		int index = item.index;
		// Moves the variable one place up, and the first one wraps to the end. For [a, b, c], "up
		// 1" on a gives [b, c, a], and on c (index 2) it gives [a, c, b]. After each change the
		// ruleset is saved and the list rebuilt.
		if(item.actionName == "up 1") {
			if(!alphabeticalOrder) {
				String varString = (String)ruleset3.booleanVariables.elementAt(index);
				ruleset3.booleanVariables.removeElementAt(index);
				if(item.index == 0)
					ruleset3.booleanVariables.addElement(varString);
				else
					ruleset3.booleanVariables.insertElementAt(varString, index-1);
				ruleset.saveRuleset();
				logEvent("bbshowbool changeSuitVar 1");
			}
		}
		else if(item.actionName == "down 1") {
			if(!alphabeticalOrder) {
				String varString = (String)ruleset3.booleanVariables.elementAt(index);
				ruleset3.booleanVariables.removeElementAt(index);
				// variableIndex-1 is the last index of the latest build, so the last variable
				// wraps to the front. For [a, b, c], "down 1" on c gives [c, a, b], and on a it
				// gives [b, a, c].
				if(index == variableIndex-1)
					ruleset3.booleanVariables.insertElementAt(varString, 0);
				else
					ruleset3.booleanVariables.insertElementAt(varString, index+1);
				ruleset.saveRuleset();
				logEvent("bbshowbool changeSuitVar 2");
			}
		}
		else if(item.actionName == "delete") {
			// Removes the variable from the ruleset, saves and rebuilds, but only for items whose
			// deleteMode is 0.
			if(item.deleteMode == 0) {
				ruleset3.removeVariable(item.variableName);
				ruleset.saveRuleset();
				logEvent("bbshowbool changeSuitVar 3");
			}
		}
		else if(item.actionName == "rename") {
			// Saves the three current cursors and shows wait cursors while the rename dialog runs,
			// then puts the saved cursors back.
			Cursor editorPaneCursor = editorView.editorPane.getCursor();
			Cursor rulesetEditorCursor = ruleset.getCursor();
			Cursor mainWindowCursor = BridgeGameLauncher.mainWindow.getCursor();

			editorView.editorPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			ruleset.openBooleanDialog(ruleset3, this, ruleBrowser, item.variableName);

			editorView.editorPane.setCursor(editorPaneCursor);
			ruleset.setCursor(rulesetEditorCursor);
			BridgeGameLauncher.mainWindow.setCursor(mainWindowCursor);
		}
		else if(item.actionName == "where used") {
			// Adds the name once, keeping the vector free of duplicates, and rebuilds so
			// addVariableLine expands its usage list.
			if(!whereUsedVars.contains(item.variableName))
				whereUsedVars.addElement(item.variableName);
			logEvent("bbshowbool changeSuitVar 4");
		}
		else if(item.actionName == "where set") {
			// Same as above for the set lists, which then show both the true and the false list.
			if(!whereSetVars.contains(item.variableName))
				whereSetVars.addElement(item.variableName);
			logEvent("bbshowbool changeSuitVar 5");
		}
	}
}
