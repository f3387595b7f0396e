/*
 * Lists the rule set's entries in a popup panel and opens the matching editor node when an entry
 * is clicked. Each refresh clears paragraphs and rebuilds them with buildEntries, then passes them
 * with editorView to ruleset.showEmptyMessage. With no entries, a guidance message replaces the
 * list. activePopup is dropped whenever a click lands on nothing or a popup reports a change.
 */
import java.awt.Point;
import java.util.Vector;

class ShowUsedPanel extends PopupPanelBase 
    implements 
	Describable3, Describable, Explainable, Closeable 
{
    public static final int MODE_ALL = 0;
    public static final int MODE_SELECTED = 1;

    private static final int DEFAULT_MODE = MODE_SELECTED;

    private RuleSet2 ruleSet;
    
    public int mode;
    public Vector<String> setVariables;
    public Vector<String> getVariables;
    public Vector<String> usedVariables;

 //
 // constructor
 //
    
    public ShowUsedPanel(EditorFrame parent, RuleSet2 ruleSet) {
	super(parent, null);
	this.ruleSet = ruleSet;
	this.mode = MODE_ALL;
	this.setVariables = new Vector<String>();
	this.getVariables = new Vector<String>();
	this.usedVariables = new Vector<String>();
    }

    @Override
    public void refresh() { logEvent("bbshowused returnToNormal"); }

 //
 // event handling methods
 //
    
    @Override
    public void logEvent(String event) {
	// The event text is not read; every event rebuilds the whole list from scratch.
	paragraphs.clear();
	
	this.buildEntries();
	
	ruleset.showEmptyMessage(paragraphs, editorView);
    }

    private void buildEntries() {
	// With no entries, only the guidance message is shown, without the column header.
	if (ruleSet.entries.size() == 0) {
	    showEmptyMessage();
	} else {
	    paragraphs.addElement(new DisplayItem("  Line Actn Type Desc", 320));
	    paragraphs.addElement(new DisplayItem("\n\n"));
	    paragraphs.addElement(new DisplayItem(20480, 0, 8));
	    // Rows are added in entry order. handleClick's action 1 case reads an entry back by the
	    // clicked item's index in this same entries vector.
	    for (int i = 0; i < ruleSet.entries.size(); i++) {
		RuleEntry entry = (RuleEntry)ruleSet.entries.elementAt(i);
		String varStr = entry.toString();
		
		// MODE_ALL lists every entry and builds highlighted ones with 4 instead of 0. Any other
		// mode lists only highlighted entries, all with 0. For example, three entries of which one
		// is highlighted give three rows in MODE_ALL but one row otherwise.
		if (mode == MODE_ALL) {
		    if (entry.highlighted) {
			this.paragraphs.addElement(new DisplayItem(1, i, varStr, 4));
		    } else {
			this.paragraphs.addElement(new DisplayItem(1, i, varStr, 0));
		    }
		    this.paragraphs.addElement(new DisplayItem("\n"));
		} else if (entry.highlighted) {
		    this.paragraphs.addElement(new DisplayItem(1, i, varStr, 0));
		    this.paragraphs.addElement(new DisplayItem("\n"));
		}
	    }
	}
    }

    private void showEmptyMessage() {
	paragraphs.addElement(new DisplayItem(20480, 0, 0));

	// checkOnly only changes the advice. When set, it asks for another bid or card and a second
	// check; otherwise it points to the "Variable usage not being saved" item. Phase 1 uses bid
	// wording, and any other phase uses card-play wording.
	if (ruleSet.checkOnly) {
	    paragraphs.addElement(new DisplayItem("There are no variables that have been set or tested."));
	    paragraphs.addElement(new DisplayItem("\n\n"));
	    String section;
	    if (ruleSet.getPhase() == 1) {
		section = "Have the current player make their bid and check again.";
	    } else {
		section = "Have the current player play a card and check again.";
	    }
	    paragraphs.addElement(new DisplayItem(section));
	} else {
	    paragraphs.addElement(new DisplayItem("There are no variables that have been set or tested."));
	    paragraphs.addElement(new DisplayItem("\n\n"));
	    
	    // To see which variables are being set or tested, click on 
	    // <Variable usage not being saved> in the editor, and then 
	    // have the current player <make their bid>.
	    
	    paragraphs.addElement(new DisplayItem("To see which variables are being set or tested, click on "));
	    paragraphs.addElement(new DisplayItem("Variable usage not being saved", 84));
	    paragraphs.addElement(new DisplayItem(" in the editor, "));

	    String s;
	    if (ruleSet.getPhase() == 1) {
		s = "and then have the current player make their bid.";
	    } else {
		s = "and then have the current player play a card.";
	    }
	    paragraphs.addElement(new DisplayItem(s));
	    paragraphs.addElement(new DisplayItem("\n"));
	}
    }
    
    @Override
    public void handleClick(Point coords, boolean overIcon, boolean isRightClick) {
	DisplayItem line = ruleset.findItemAt(coords, paragraphs, editorView);

	// A click on nothing, or on an item with action -1, closes any open popup, redraws the list
	// and stops.
	if ((line == null) || (line.action == -1)) {
	    if (activePopup != null) {
		activePopup.dispose();
		activePopup = null;
		refresh(); // AKA returnToNormal
	    }
	    
	    return;
	}

	switch (line.action) {
	case -1:
	    break;
	default:
	    System.out.println("Unknown showused action: "+line.action);
	    break;

	// Action 1 opens the editor node named by the entry's nodeId; if no node is found, the click
	// does nothing.
	case 1:
	    RuleEntry entry = ruleSet.entries.elementAt(line.index);
	    BidNode node = ruleSet.findNode(entry.nodeId);
	    if (node != null) {
		ruleset.openNode(node);
	    }
	    break;
	}
    }

    @Override
    public void changeRequested(DisplayItem line, String newValue, boolean removeMoreLike, PopupListener receivedFrom) {
	// The popup that sent the change stops being tracked whatever the action. Only -1 is accepted;
	// every other action is just logged.
	if (receivedFrom == activePopup) { activePopup = null; }

	switch (line.action) {
	case -1:
	    break;
	default:
	    System.out.println("Unknown showused change rule: "+line.action);
	    break;
	}
    }

    // a choice picked in a popup: the same as changeRequested
    @Override
    public void showParagraph(DisplayItem line, String newValue, boolean removeMoreLike, PopupListener receivedFrom) { changeRequested(line, newValue, removeMoreLike, receivedFrom); }
}
