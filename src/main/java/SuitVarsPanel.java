/*
 * Renders the suit preference variables of a RuleSet2 as clickable display lines and carries out
 * the menu actions chosen on them. Every rebuild goes through logEvent. It empties paragraphs,
 * lets buildLines append the built-in section (names in DefaultSuits) and then the user section,
 * and hands the list to ruleset for display. handleClick finds the DisplayItem under the mouse and
 * acts on its kind: 1 and 2 open a SuggestionPopup menu, 3 and 4 collapse an open box, and 5 opens
 * a rule node. The popup reports back through changeRequested, and applyAction edits
 * model.varNames or the two expansion lists and then rebuilds.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

class SuitVarsPanel extends PopupPanelBase implements Describable3, Describable, Explainable, Closeable {
	/**
	 * Supplies the variable names, their use and set lookups, and the varNames order that the up,
	 * down and delete actions rewrite.
	 */
	private RuleSet2 model;
	/**
	 * Number of user variables counted by the last buildLines; applyAction relies on it to tell
	 * when a variable is the last user one.
	 */
	private int userVarCount;
	/**
	 * Names whose where-used box the user opened; buildLines expands these even when the global
	 * option is off, and a kind-3 click removes the name again.
	 */
	private Vector<String> whereUsedVars;
	/**
	 * Names whose where-set box the user opened, kept and cleared the same way through kind-4
	 * clicks.
	 */
	private Vector<String> whereSetVars;
	
	public SuitVarsPanel(EditorFrame editorFrame, RuleSet2 model) {
		super(editorFrame, null);
		this.model = model;
		userVarCount = 0;
		whereUsedVars = new Vector();
		whereSetVars = new Vector();
	}

	@Override
	public void refresh() {
		logEvent("bbshowsvar returnToNormal"); //$NON-NLS-1$ 
	}
	/**
	 * 
	 * @param whyLogged String
	 */
	@Override
	public void logEvent(String whyLogged) {
		// buildLines only appends, so clearing first keeps each refresh from repeating the whole
		// list.
		paragraphs.clear();
		buildLines();
		ruleset.showEmptyMessage(paragraphs, editorView);
	}
	/**
	 * builds the display lines for the built-in and the user defined suit variables
	 */
	private void buildLines() {
		String call;
		int alignLabel;
		Vector<String> users;
		Vector<String> sets;
		boolean used;
		boolean set;
		int last;//last index of 'users' or 'sets'
		int index; //index with in 'gapLabels'
		// alignLabel is the last argument of the clickable items: 80 in wide layout, 0 otherwise,
		// and unused user names get 8 plus it, so 88 in wide layout.
		if(BridgeGameLauncher.configuration.wideLayout)
			alignLabel = 80;
		else
			alignLabel = 0;
		paragraphs.addElement(new DisplayItem(20480, 0, 6));
		paragraphs.addElement(new DisplayItem("Suit preference variables:", 320)); //$NON-NLS-1$ 
		paragraphs.addElement(new DisplayItem("\n\n")); //$NON-NLS-1$
		//build for default suit variables
		paragraphs.addElement(new DisplayItem("  ")); //$NON-NLS-1$
		paragraphs.addElement(new DisplayItem("Built-in variables:", 320)); //$NON-NLS-1$
		paragraphs.addElement(new DisplayItem("\n")); //$NON-NLS-1$
		// Two passes over varNames: this one keeps only names found in DefaultSuits and the user
		// pass keeps the rest, so each name lands in one section, in varNames order.
		for(int kx=0; kx<model.varNames.size(); kx++) {
			call = model.varNames.elementAt(kx);
			if(!StringUtil2.contains(call, DefaultSuits))
				continue;
			paragraphs.addElement(new DisplayItem("\n")); //$NON-NLS-1$
			// The use and set lookups take the upper-cased name; when both are false the name is
			// shown with no marker column, otherwise a one-letter marker or a blank comes before
			// it.
			used = model.hasUses(call.toUpperCase());
			set = model.hasSets(call.toUpperCase());
			paragraphs.addElement(new DisplayItem(" ")); //$NON-NLS-1$
			if(!used && !set) {
				paragraphs.addElement(new DisplayItem("    ")); //$NON-NLS-1$
				// Kind 1 makes the built-in name open the short menu in handleClick.
				paragraphs.addElement(new DisplayItem(1, call, 8));
				paragraphs.addElement(new DisplayItem(" ")); //$NON-NLS-1$
			}
			else {
				if(!used)
					//'U' denotes never used
					paragraphs.addElement(new DisplayItem("U", 640)); //$NON-NLS-1$
				else if(!set)
					//'S' denotes never set
					paragraphs.addElement(new DisplayItem("S", 640)); //$NON-NLS-1$
				else // no color highlight
					paragraphs.addElement(new DisplayItem(" ")); //$NON-NLS-1$
				//display call
				paragraphs.addElement(new DisplayItem("   ")); //$NON-NLS-1$
				paragraphs.addElement(new DisplayItem(1, call, 0));
				paragraphs.addElement(new DisplayItem(" ")); //$NON-NLS-1$
			}
			// Only variables that are used or set get boxes, so a name that is neither gets none,
			// even if it sits in an expansion list.
			if(used || set) { //build the structure for expanded 'where used' or 'where set' boxes
				// A box is open when the global option shows all boxes or the user opened it for
				// this name.
				if(BridgeGameLauncher.configuration.showVariableUses || whereUsedVars.contains(call)) {
					paragraphs.addElement(new DisplayItem("\n")); //$NON-NLS-1$
					paragraphs.addElement(new DisplayItem("       ")); //$NON-NLS-1$
					// With the global option on, the label is plain text; otherwise it is a kind-3
					// item carrying the name, so a click on it collapses only this box.
					if(BridgeGameLauncher.configuration.showVariableUses)
						paragraphs.addElement(new DisplayItem("Where used:")); //$NON-NLS-1$
					else
						paragraphs.addElement(new DisplayItem(3, -1, "Where used:", call, alignLabel)); //$NON-NLS-1$
					users = model.whereUsed(call.toUpperCase());
					//display the ids, each group under its label
					if(users.size() > 4) {
						index = 0;
						last = users.size() - 1;
						for(int e=0; e<users.size(); e++) {
							// Each null moves on to the next gapLabels entry, but the label is
							// printed only when a non-null id follows. For [null, a, null, null,
							// b] this gives gapLabels[0], a, gapLabels[2], b, and the empty group
							// still uses up label 1.
							if(users.elementAt(e) == null) {
								if(e<last && users.elementAt(e+1) !=null) {
									paragraphs.addElement(new DisplayItem("\n")); //$NON-NLS-1$
									paragraphs.addElement(new DisplayItem("         ")); //$NON-NLS-1$
									paragraphs.addElement(new DisplayItem(gapLabels[index]));
								} 
								index++;
								continue;
							}
							paragraphs.addElement(new DisplayItem("\n")); //$NON-NLS-1$
							paragraphs.addElement(new DisplayItem("           ")); //$NON-NLS-1$
							// Kind 5 items are the clickable ids; handleClick passes the item's
							// varName to model.findNode.
							paragraphs.addElement(new DisplayItem(5, users.elementAt(e), alignLabel));
						}
					}
				}
				//build the structure for expanded "where set" box
				if(BridgeGameLauncher.configuration.showVariableAssignments || whereSetVars.contains(call)) {
					paragraphs.addElement(new DisplayItem("\n")); //$NON-NLS-1$
					paragraphs.addElement(new DisplayItem("       ")); //$NON-NLS-1$
					if(BridgeGameLauncher.configuration.showVariableAssignments)
						paragraphs.addElement(new DisplayItem("Where set:")); //$NON-NLS-1$
					else
						paragraphs.addElement(new DisplayItem(4, -1, "Where Set:", call, alignLabel)); //$NON-NLS-1$
					sets = model.whereSet(call);
					//display the ids, each group under its label
					if(sets.size() > 3) {
						index = 0;
						last = sets.size() - 1;
						for(int e=0; e<sets.size(); e++) {
							if(sets.elementAt(e) == null) {
								if(e<last && sets.elementAt(e+1) !=null) {
									paragraphs.addElement(new DisplayItem("\n")); //$NON-NLS-1$
									paragraphs.addElement(new DisplayItem("         ")); //$NON-NLS-1$
									paragraphs.addElement(new DisplayItem(gapLabels[index]));
								} 
								index++;
								continue;
							}
							paragraphs.addElement(new DisplayItem("\n")); //$NON-NLS-1$
							paragraphs.addElement(new DisplayItem("           ")); //$NON-NLS-1$
							paragraphs.addElement(new DisplayItem(5, sets.elementAt(e), alignLabel));
						}
					}
				}
			}
		}
		//build for user variables
		paragraphs.addElement(new DisplayItem("\n\n")); //$NON-NLS-1$
		paragraphs.addElement(new DisplayItem("  ")); //$NON-NLS-1$
		paragraphs.addElement(new DisplayItem("User defined variables:", 320)); //$NON-NLS-1$
		paragraphs.addElement(new DisplayItem("\n")); //$NON-NLS-1$
		// Reset before the user pass so every rebuild numbers user variables 0, 1, 2 in varNames
		// order; these numbers become item.index in applyAction.
		userVarCount = 0;
		for(int kx=0; kx<model.varNames.size(); kx++) {
			call = model.varNames.elementAt(kx);
			if(StringUtil2.contains(call, DefaultSuits))
				continue;
			paragraphs.addElement(new DisplayItem("\n")); //$NON-NLS-1$
			used = model.hasUses(call.toUpperCase());
			set = model.hasSets(call.toUpperCase());
			paragraphs.addElement(new DisplayItem(" ")); //$NON-NLS-1$
			if(!used && !set) {
				paragraphs.addElement(new DisplayItem("    ")); //$NON-NLS-1$
				// Kind 2 items carry the running user number and a fixed flag, which is 0 here for
				// a variable neither used nor set and 1 in the else branch; delete is carried out
				// only for 0.
				paragraphs.addElement(new DisplayItem(2, userVarCount, 0, call, 8 + alignLabel)); 
				paragraphs.addElement(new DisplayItem(" ")); //$NON-NLS-1$
			}
			else {
				if(!used)
					//'U' denotes never used
					paragraphs.addElement(new DisplayItem("U", 640)); //$NON-NLS-1$
				else if(!set)
					//'S' denotes never set
					paragraphs.addElement(new DisplayItem("S", 640)); //$NON-NLS-1$
				else 
					paragraphs.addElement(new DisplayItem(" ")); //$NON-NLS-1$
				//display call
				paragraphs.addElement(new DisplayItem("   ")); //$NON-NLS-1$
				paragraphs.addElement(new DisplayItem(2, userVarCount, 1, call, alignLabel));
				paragraphs.addElement(new DisplayItem(" ")); //$NON-NLS-1$
			}
			// Incremented after the name item is built, so the item holds the number from before
			// the increment.
			userVarCount++;
			if(used || set) { //build the structure for expanded 'where used' or 'where set' boxes
				if(BridgeGameLauncher.configuration.showVariableUses || whereUsedVars.contains(call)) {
					paragraphs.addElement(new DisplayItem("\n")); //$NON-NLS-1$
					paragraphs.addElement(new DisplayItem("       ")); //$NON-NLS-1$
					if(BridgeGameLauncher.configuration.showVariableUses)
						paragraphs.addElement(new DisplayItem("Where used:")); //$NON-NLS-1$
					else
						paragraphs.addElement(new DisplayItem(3, -1, "Where used:", call, alignLabel)); //$NON-NLS-1$
					users = model.whereUsed(call.toUpperCase());
					//display the ids, each group under its label
					if(users.size() > 4) {
						index = 0;
						last = users.size() - 1;
						for(int e=0; e<users.size(); e++) {
							if(users.elementAt(e) == null) {
								if(e<last && users.elementAt(e+1) !=null) {
									paragraphs.addElement(new DisplayItem("\n")); //$NON-NLS-1$
									paragraphs.addElement(new DisplayItem("         ")); //$NON-NLS-1$
									paragraphs.addElement(new DisplayItem(gapLabels[index]));
								} 
								index++;
								continue;
							}
							paragraphs.addElement(new DisplayItem("\n")); //$NON-NLS-1$
							paragraphs.addElement(new DisplayItem("           ")); //$NON-NLS-1$
							paragraphs.addElement(new DisplayItem(5, users.elementAt(e), alignLabel));
						}
					}
				}
				//build the structure for expanded 'where set' box
				if(BridgeGameLauncher.configuration.showVariableAssignments || whereSetVars.contains(call)) {
					paragraphs.addElement(new DisplayItem("\n")); //$NON-NLS-1$
					paragraphs.addElement(new DisplayItem("       ")); //$NON-NLS-1$
					if(BridgeGameLauncher.configuration.showVariableAssignments)
						paragraphs.addElement(new DisplayItem("Where set:")); //$NON-NLS-1$
					else
						paragraphs.addElement(new DisplayItem(4, -1, "Where set:", call, alignLabel)); //$NON-NLS-1$
					sets = model.whereSet(call);
					//display the ids, each group under its label
					if(sets.size() > 3) {
						index = 0;
						last = sets.size() - 1;
						for(int e=0; e<sets.size(); e++) {
							if(sets.elementAt(e) == null) {
								if(e<last && sets.elementAt(e+1) !=null) {
									paragraphs.addElement(new DisplayItem("\n")); //$NON-NLS-1$
									paragraphs.addElement(new DisplayItem("         ")); //$NON-NLS-1$
									paragraphs.addElement(new DisplayItem(gapLabels[index]));
								} 
								index++;
								continue;
							}
							paragraphs.addElement(new DisplayItem("\n")); //$NON-NLS-1$
							paragraphs.addElement(new DisplayItem("           ")); //$NON-NLS-1$
							paragraphs.addElement(new DisplayItem(5, sets.elementAt(e), alignLabel));
						}
					}
				}
			}
		}
	}
	/**
	 * responds to a mouse click at 'pt'.
	 * @param pt Point
	 * @param controlDown boolean
	 * @param mouseRight boolean
	 */
    @Override
	public void handleClick(Point pt, boolean controlDown, boolean mouseRight) {
		DisplayItem item;
		BidNode bidNode;
		item = ruleset.lineSelected(pt, paragraphs, editorView);
		// A null item or kind -1 means the click hit no action: any open popup is closed and the
		// list rebuilt, and nothing else happens.
		if(item == null || item.kind == -1) {
			if(activePopup != null) { // close current active popup
				activePopup.dispose();
				activePopup = null;
				refresh();
			}
			return;
		}
		switch(item.kind) {
			case -1:
				break;
			case 1:
				showVarMenu(item, pt);
				break;
			case 2:
				showUserVarMenu(item, pt);
				break;
			case 3:
				// Dropping the name and rebuilding closes that variable's box.
				if(whereUsedVars.contains(item.action)) {
					whereUsedVars.remove(item.action);
					logEvent("bbshowsvar lineSelected 1"); //$NON-NLS-1$
				}
				break;
			case 4:
				if(whereSetVars.contains(item.action)) {
					whereSetVars.remove(item.action);
					logEvent("bbshowsvar lineSelected 2"); //$NON-NLS-1$
				}
				break;
			case 5:
				bidNode = model.findNode(item.varName);
				// When findNode finds no node, the click does nothing.
				if(bidNode != null) {
					ruleset.getParent().openNode(bidNode);
				}
				break;
			default:
				System.out.println("Unknown showsvar action: " + item.kind); //$NON-NLS-1$
				break;
		}
	}
	/**
	 * displays user variable menu
	 * @param item DisplayItem
	 * @param clickPoint Point
	 */
	private void showUserVarMenu(DisplayItem item, Point clickPoint) {
		if(activePopup != null) { // close current active popup
			activePopup.dispose();
			activePopup = null;
		}
		// User variables get the full menu, while built-in ones in showVarMenu get only the two
		// box actions, so built-ins can't be moved, deleted or renamed here.
		String options[] = new String[6];
		options[0] = "up 1"; //$NON-NLS-1$ 
		options[1] = "down 1"; //$NON-NLS-1$
		options[2] = "delete"; //$NON-NLS-1$
		options[3] = "rename"; //$NON-NLS-1$
		options[4] = "where used"; //$NON-NLS-1$
		options[5] = "where set"; //$NON-NLS-1$
		// fixed is 1 for variables that are used or set, so removeOption is called for delete;
		// applyAction also deletes only when fixed is 0.
		if(item.fixed == 1)
			item.removeOption("delete"); //$NON-NLS-1$
		showPopupMenu(item, clickPoint, options);
	}
	/**
	 * displays variable menu
	 * @param item DisplayItem
	 * @param clickPoint Point
	 */
	private void showVarMenu(DisplayItem item, Point clickPoint) {
		if(activePopup != null) { // close current active popup
			activePopup.dispose();
			activePopup = null;
		}
		String options[] = new String[2];
		options[0] = "where used"; //$NON-NLS-1$
		options[1] = "where set"; //$NON-NLS-1$
		showPopupMenu(item, clickPoint, options);
	}
	private void showPopupMenu(DisplayItem item, Point clickPoint, String options[]) {
		int x, y, width, height;
		if(activePopup != null) // close current active popup
			activePopup.dispose();
		// Places the popup over the item's on-screen box from modelToView2D; if that throws for
		// any reason, the click point with zero size is used instead.
		try {
			Rectangle r = (Rectangle) editorView.textPane.modelToView2D(item.offset);
			x = r.x;
			y = r.y;
			width = r.width;
			height = r.height;
		}
		catch(Exception ex) {
			x = clickPoint.x;
			y = clickPoint.y; 
			width = 0;
			height = 0;
		}
		// This panel is passed as the popup's listener, so the chosen option returns through
		// changeRequested.
		activePopup = new SuggestionPopup(ruleset, this, item, options, 
				editorView.scrollPane, x, y, width, height);
	}
	@Override
	public void changeRequested(DisplayItem item, String reason, boolean accepted, PopupListener source) {
		// The popup is forgotten only when it is the one reporting, so a newer popup stays
		// tracked.
		if(source == activePopup)
			activePopup = null;
		switch(item.kind) {
			case -1:
				break;	
			case 1:
			case 2:
				applyAction(item);
				break;
			default:
				System.out.println("Unknown showsvar change rule: " + item.kind); //$NON-NLS-1$
				break;
		}
	}
	/**
	 * apply the desired action to the selected variable within popup menu
	 * @param item DisplayItem
	 */
	private void applyAction(DisplayItem item) {
		// Maps the user number to a varNames slot, since user variables follow the DefaultSuits
		// names: with four built-ins, user 0 is slot 4. This holds only while the built-ins fill
		// the first DefaultSuits.length slots.
		int index = item.index + DefaultSuits.length;
		String tempName;
		if(item.selection == "up 1") { //$NON-NLS-1$
			tempName = (String) model.varNames.elementAt(index);
			model.varNames.removeElementAt(index);
			// Moving the first user variable up wraps it to the end of varNames rather than into
			// the built-in block.
			if(item.index == 0)
				model.varNames.addElement(tempName);
			else
				model.varNames.insertElementAt(tempName, index - 1);
			ruleset.saveRuleset();
			logEvent("bbshowsvar changeSuitVar 1"); //$NON-NLS-1$
		}
		else if(item.selection == "down 1") { //$NON-NLS-1$
			tempName = (String) model.varNames.elementAt(index);
			model.varNames.removeElementAt(index);
			// Moving the last user variable down wraps it to the first user slot. Otherwise the
			// removal shifts the next name into index, so inserting at index + 1 places the moved
			// name just after it.
			if(item.index == userVarCount - 1)
				model.varNames.insertElementAt(tempName, DefaultSuits.length);
			else
				model.varNames.insertElementAt(tempName, index + 1);
			ruleset.saveRuleset();
			logEvent("bbshowsvar changeSuitVar 2"); //$NON-NLS-1$
		}
		else if(item.selection == "delete") { //$NON-NLS-1$
			// Deletion removes the name from varNames and its upper-cased key from
			// variableSettings, then saves and rebuilds.
			if(item.fixed == 0) { //delete variable
				tempName = (String) model.varNames.elementAt(index);
				model.varNames.removeElementAt(index);
				model.variableSettings.remove(tempName.toUpperCase());
				ruleset.saveRuleset();
				logEvent("bbshowsvar changeSuitVar 3"); //$NON-NLS-1$
			}
		}
		else if(item.selection == "rename") { //$NON-NLS-1$
			// The three current cursors are saved so they can be put back once openVariableDialog
			// returns; the wait cursor shows meanwhile.
			Cursor oldCursor1 = editorView.textPane.getCursor();
			Cursor oldCursor2 = ruleset.getCursor();
			Cursor oldCursor3 = BridgeGameLauncher.mainWindow.getCursor();
			editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			ruleset.openVariableDialog(model, this, ruleBrowser, item.varName);
			editorView.textPane.setCursor(oldCursor1);
			ruleset.setCursor(oldCursor2);
			BridgeGameLauncher.mainWindow.setCursor(oldCursor3);
		}
		else if(item.selection == "where used") { //$NON-NLS-1$
			// The contains check keeps each name in the expansion list once; the rebuild then
			// opens its box.
			if(! whereUsedVars.contains(item.varName))
				whereUsedVars.addElement(item.varName);
			logEvent("bbshowsvar changeSuitVar 4"); //$NON-NLS-1$
		}
		else if(item.selection == "where set") { //$NON-NLS-1$
			if(! whereSetVars.contains(item.varName))
				whereSetVars.addElement(item.varName);
			logEvent("bbshowsvar changeSuitVar 5"); //$NON-NLS-1$
		}
	}
	
}
