/*
 * Lists the XML rule files found in the working directory as a clickable text display, splitting
 * them into two lists by a flag read from each file's header. Clicks and popup selections on that
 * display lead to editing, copying, pasting, renaming, deleting or saving a file. The constructor
 * splits the user.dir property into drive and directory strings, scans "." for .xml files and
 * subdirectories, sorts the lists and collects the file-system roots. buildRulesDisplay turns this
 * state into DisplayItem entries in the inherited paragraphs vector, and tags each selectable
 * entry with a numeric id from 1 to 8 plus a list index. handleClick uses that id to open a menu
 * or an editor, and showParagraph gets the chosen menu entry back with the same id to carry out
 * the change. Stored list indexes match the lists only as they were when the display was built, so
 * the display is rebuilt through logEvent after a reload.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Reads and replaces the inherited fields paragraphs, ruleset, editorView, activePopup and
 * ruleBrowser, so the display and popup methods below share that state with the base class.
 */
class RuleFileBrowser extends PopupPanelBase
  implements Describable3, Describable, Explainable, Closeable, ActionConstants, DebugConstants {

    /**
     * Full working directory from user.dir; it keeps "not set" only if initPaths has not run, and
     * the constructor runs it right after super.
     */
    private String currentDir = "not set";
    /**
     * Text of currentDir before its first file separator, e.g. "C:" for "C:\rules" on Windows, or
     * "" for "/home/u/rules" on Unix, where the separator is at index 0.
     */
    private String drive = "not set";
    /**
     * Text of currentDir from its first separator onward, so drive + directory rebuilds
     * currentDir; copyRuleFile relies on that concatenation.
     */
    private String directory = "not set";
    private String pathSeparator = "not set";
    /**
     * Handed to every DatedFile so it can join drive, directory and file name into a full path.
     */
    private String fileSeparator = "not set";

    /**
     * Header-bearing files whose isMarked flag is set; display items with ids 3 and 4 store
     * indexes into this vector.
     */
    private Vector<DatedFile> biddingRules = new Vector<>();
    /**
     * Header-bearing files without isMarked; display items with ids 6 and 7 store indexes into
     * this vector.
     */
    private Vector<DatedFile> playingRules = new Vector<>();
    /**
     * Root names from loadDrives; when it is empty, the drive is drawn as plain text instead of an
     * item with id 1.
     */
    private Vector<String> drives = new Vector<>();
    /**
     * Offered by the directory menu; initPaths may add the parent of the working directory, then
     * loadRuleFiles adds the names of its subdirectories.
     */
    private Vector<String> directories = new Vector<>();
    private String filter = "";

    //--------------------
    public RuleFileBrowser(EditorFrame parentFrame) {
        super(parentFrame, null);
        // Must run before loadRuleFiles, because each DatedFile is built from drive, directory and
        // fileSeparator.
        initPaths();
        loadRuleFiles();
        // loadDrives builds a fresh vector, so running it after the rule scan loses nothing.
        loadDrives();
    } //Constructor

    //--------------------
    public int getBiddingRuleCount() {
        return biddingRules.size();
    } //getBiddingRuleCount

    //--------------------
    public int getPlayingRuleCount() {
        return playingRules.size();
    } //getPlayingRuleCount

    //--------------------
    private void initPaths() {
        // The path separator is stored here; only fileSeparator is used to split paths below.
        pathSeparator = System.getProperty("path.separator");
        fileSeparator = System.getProperty("file.separator");
        currentDir = System.getProperty("user.dir");  //includes path
        // The first separator marks where the drive ends and the directory begins.
        int pos = currentDir.indexOf(fileSeparator);
        // With no separator in user.dir, drive and directory keep "not set" and no parent
        // directory is offered.
        if (pos > -1) {
            drive = currentDir.substring(0, pos);
            directory = currentDir.substring(pos);
            // Example: directory "/home/u/rules" has its last "/" at index 7, so "/home/u" is
            // added; a directory that is only the root separator gives pos 0 and adds nothing.
            pos = directory.lastIndexOf(fileSeparator);
            if (pos > 0) {
                // The parent is added without the drive prefix, so on Windows it reads like
                // "\rules" rather than "C:\rules".
                directories.addElement(directory.substring(0, pos));
            } //if
        } //if
    } //initPaths

    //--------------------
    private void loadRuleFiles() {
        //examine files in current drive and directory
        File dir = new File(".");  //this one
        // listFiles returns entries in no guaranteed order, which is why sortRules runs once the
        // scan is done.
        File[] fileList = dir.listFiles();
        DatedFile rule;
        String name;
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isFile()) {
                name = fileList[i].getName();
                // The suffix test is case-sensitive, so a name such as "RULES.XML" is not picked
                // up.
                if (name.endsWith(".xml")) {
                    rule = new DatedFile(drive, directory, name, fileSeparator);
                    // readHeader must run before hasHeader and isMarked are read; files with no
                    // header go into neither list.
                    rule.readHeader();
                    if (rule.hasHeader) {
                        // isMarked alone decides whether a file is listed as a bidding rule or a
                        // playing rule.
                        if (rule.isMarked) {
                            biddingRules.addElement(rule);
                        } else {
                            playingRules.addElement(rule);
                        } //if else
                    } //if
                } //if
            } else if (fileList[i].isDirectory()) {
                // Only the bare subdirectory name is stored, not a full path.
                directories.addElement(fileList[i].getName());
            } //if isFile else isDirectory
        } //for
        // Ascending order by title then file name gives a stable display order whatever order the
        // file system used.
        sortRules(true);
    } //loadRuleFiles

    //--------------------
    private void loadDrives() {
        // A new vector on each call keeps repeated calls from adding the same roots twice.
        drives = new Vector<>();
        File[] files = File.listRoots();
        for (int i = 0; i < files.length; i++) {
            // A root's toString gives its path text, e.g. "C:\" on Windows or "/" on Unix.
            drives.addElement(files[i].toString());
        } //for
    } //loadDrives

    //--------------------
    public void sortRules(boolean ascending) {

        // Insertion sort into a new vector: each rule is compared with tempRules entries from the
        // front, and the loop stops at the first entry it should come before. Example, ascending,
        // titles [B, A, C]: B goes to [B]; A beats B at pos 0, giving [A, B]; C never breaks, so
        // pos ends at 2, giving [A, B, C].
        if (biddingRules.size() > 0) {
            Vector<DatedFile> tempRules = new Vector<>();
            DatedFile rule;
            int pos;
            int compValue;
            for (int i = 0; i < biddingRules.size(); i++) {
                rule = biddingRules.elementAt(i);
                for (pos = 0; pos < tempRules.size(); pos++) {
                    // String.compareTo compares UTF-16 code units, so the order is case-sensitive
                    // and "Zebra" sorts before "acol".
                    compValue = rule.title.compareTo(tempRules.elementAt(pos).title);
                    if (ascending) {
                        if (compValue < 0) {
                            // In ascending mode the rule goes before the first entry with a
                            // greater title, or with an equal title and a greater file name.
                            break;
                        } else if (compValue == 0) {
                            //sort file names
                            compValue = rule.fileName.compareTo(tempRules.elementAt(pos).fileName);
                            if (compValue < 0) {
                                break;
                            } //if
                        } //if < else if ==
                    } else {
                        //descending order
                        if (compValue > 0) {
                            // In descending mode the test is reversed and the rule goes before the
                            // first entry with a smaller title, or equal title and smaller file
                            // name.
                            break;
                        } else if (compValue == 0) {
                            //sort file names
                            compValue = rule.fileName.compareTo(tempRules.elementAt(pos).fileName);
                            if (compValue > 0) {
                                break;
                            } //if 2
                        } //if > else if ==
                    } //if else
                } //for
                // When no break happened, pos equals tempRules.size() and the rule is appended at
                // the end.
                tempRules.insertElementAt(rule, pos);
            } //for
            // The old vector is replaced, so indexes held by the current display items point at
            // the old order until logEvent rebuilds them; this method does not rebuild by itself.
            biddingRules = tempRules;
        } //if

        // The same insertion procedure is applied to the playing list, which is sorted on its own.
        if (playingRules.size() > 0) {
            Vector<DatedFile> tempRules = new Vector<>();
            DatedFile rule;
            int pos;
            int compValue;
            for (int i = 0; i < playingRules.size(); i++) {
                rule = playingRules.elementAt(i);
                for (pos = 0; pos < tempRules.size(); pos++) {
                    compValue = rule.title.compareTo(tempRules.elementAt(pos).title);
                    if (ascending) {
                        if (compValue < 0) {
                            break;
                        } else if (compValue == 0) {
                            //sort file names
                            compValue = rule.fileName.compareTo(tempRules.elementAt(pos).fileName);
                            if (compValue < 0) {
                                break;
                            } //if
                        } //if < else if ==
                    } else {
                        //descending order
                        if (compValue > 0) {
                            break;
                        } else if (compValue == 0) {
                            //sort file names
                            compValue = rule.fileName.compareTo(tempRules.elementAt(pos).fileName);
                            if (compValue > 0) {
                                break;
                            } //if 2
                        } //if > else if 2 ==
                    } //if else
                } //for
                tempRules.insertElementAt(rule, pos);
            } //for
            playingRules = tempRules;
        } //if
  } //sortRules

    //--------------------
    public void sortRulesByTitle(boolean ascending) {
        // Same insertion sort as sortRules, but the primary key is each file's sortKey field
        // rather than title; ties still fall back to fileName.
        if (biddingRules.size() > 0) {
            Vector<DatedFile> tempRules = new Vector<>();
            DatedFile rule;
            int pos;
            int compValue;
            for (int i = 0; i < biddingRules.size(); i++) {
                rule = biddingRules.elementAt(i);
                for (pos = 0; pos < tempRules.size(); pos++) {
                    // sortKey is compared with case-sensitive String.compareTo, the same way
                    // titles are compared in sortRules.
                    compValue = rule.sortKey.compareTo(tempRules.elementAt(pos).sortKey);
                    if (ascending) {
                        if (compValue < 0) {
                            break;
                        } else if (compValue == 0) {
                            //sort file names
                            compValue = rule.fileName.compareTo(tempRules.elementAt(pos).fileName);
                            if (compValue < 0) {
                                break;
                            } //if
                        } //if < else if ==
                    } else {
                        //descending order
                        if (compValue > 0) {
                            break;
                        } else if (compValue == 0) {
                            //sort file names
                            compValue = rule.fileName.compareTo(tempRules.elementAt(pos).fileName);
                            if (compValue > 0) {
                                break;
                            } //if 2
                        } //if > else if ==
                    } //if else
                } //for
                // pos is the first slot that satisfied the break test, or the end of tempRules.
                tempRules.insertElementAt(rule, pos);
            } //for
            // As in sortRules, indexes on existing display items are stale until the next
            // logEvent.
            biddingRules = tempRules;
        } //if
        // The playing list is sorted on its own with the same sortKey and fileName rule.
        if (playingRules.size() > 0) {
            Vector<DatedFile> tempRules = new Vector<>();
            DatedFile rule;
            int pos;
            int compValue;
            for (int i = 0; i < playingRules.size(); i++) {
                rule = playingRules.elementAt(i);
                for (pos = 0; pos < tempRules.size(); pos++) {
                    compValue = rule.sortKey.compareTo(tempRules.elementAt(pos).sortKey);
                    if (ascending) {
                        if (compValue < 0) {
                            break;
                        } else if (compValue == 0) {
                            //sort file names
                            compValue = rule.fileName.compareTo(tempRules.elementAt(pos).fileName);
                            if (compValue < 0) {
                                break;
                            } //if
                        } //if < else if ==
                    } else {
                        //descending order
                        if (compValue > 0) {
                            break;
                        } else if (compValue == 0) {
                            //sort file names
                            compValue = rule.fileName.compareTo(tempRules.elementAt(pos).fileName);
                            if (compValue > 0) {
                                break;
                            } //if 2
                        } //if > else if 2 ==
                    } //if else
                } //for
                tempRules.insertElementAt(rule, pos);
            } //for
            playingRules = tempRules;
        } //if
  } //sortRulesByTitle

    //--------------------
    public void setFilter(String filter) {
        this.filter = filter;
    } //setFilter

    //--------------------
    @Override
    public void refresh() {
        // logEvent rebuilds the display whatever action text it gets, so the text passed here does
        // not change the result.
        logEvent("bbshowfilesr returnToNormal");
  } //refresh

    //--------------------
    @Override
    public void logEvent(String action) {
        //rebuild display
        paragraphs.clear();
        // paragraphs was cleared just before, so the rebuild starts from an empty list and no
        // stale items with old indexes survive.
        buildRulesDisplay();
        // The rebuilt items and the editor view are handed to the inherited ruleset object for
        // showing.
        ruleset.showEmptyMessage(paragraphs, editorView);
    } //logEvent

    //--------------------
    private void buildRulesDisplay() {
        // Every selectable DisplayItem below gets this column value: 0 normally, 80 when
        // wideColumns is set.
        int indentCol = 0;
        if (BridgeGameLauncher.configuration.wideColumns) {
            indentCol = 80;
        } //if

    //--------------------
        paragraphs.addElement(new DisplayItem(10240, 0));
        //Drive
        paragraphs.addElement(new DisplayItem("    Drive: ", 320));
        if (drives.size() == 0) {
            paragraphs.addElement(new DisplayItem(drive)); //not selectable
        } else {
            // Id 1 sends clicks to showDriveMenu and popup choices to changeRuleFileDir.
            paragraphs.addElement(new DisplayItem(1, drive, indentCol));
        } //if
        paragraphs.addElement(new DisplayItem("\n"));
        //Directory
        paragraphs.addElement(new DisplayItem("Directory: ", 320));
        if (directories.size() == 0) {
            paragraphs.addElement(new DisplayItem(directory)); //not selectable
        } else {
            // Id 2 opens showDirectoryMenu; showParagraph takes no action on a choice made from
            // that menu.
            paragraphs.addElement(new DisplayItem(2, directory, indentCol));
        } //if

        //--------------------
        //adjust spacing for columns
        int titleLt = 0;
        // The widest title and widest file name are taken across both lists, so bidding and
        // playing lines share the same column widths; e.g. a 20-character playing title also
        // widens the bidding title column.
        int fileNameLt = 0;
        DatedFile rule;
        for (int i = 0; i < biddingRules.size(); i++) {
            rule = biddingRules.elementAt(i);
            if (rule.title.length() > titleLt) {
                titleLt = rule.title.length();
            } //if
            if (rule.fileName.length() > fileNameLt) {
                fileNameLt = rule.fileName.length();
            } //if
        } //for
        for (int i = 0; i < playingRules.size(); i++) {
            rule = playingRules.elementAt(i);
            if (rule.title.length() > titleLt) {
                titleLt = rule.title.length();
            } //if
            if (rule.fileName.length() > fileNameLt) {
                fileNameLt = rule.fileName.length();
            } //if
        } //for

        //--------------------
        //Bidding Rules
        paragraphs.addElement(new DisplayItem("\n\n"));

        paragraphs.addElement(new DisplayItem("Bidding Rules:", 320));
        paragraphs.addElement(new DisplayItem("    on opening show: "));

        // The configuration stores the main grouping as "MainGroups" without a space, and the
        // label shown is "Main Groups"; changeRuleCategory maps the label back.
        if (BridgeGameLauncher.configuration.biddingGroup == "MainGroups") {
            // Id 5 opens the bidding category menu, and the choice goes to changeRuleCategory with
            // bidding true.
            paragraphs.addElement(new DisplayItem(5, "Main Groups", indentCol));
        } else {
            paragraphs.addElement(new DisplayItem(5, BridgeGameLauncher.configuration.biddingGroup, indentCol));
        } //if else

        paragraphs.addElement(new DisplayItem(10240, 2));
        paragraphs.addElement(new DisplayItem("\n"));

        //--------------------
        if (biddingRules.size() == 0) {
            // With an empty list, a plain message is shown and no ids 3 or 4 are created, so no
            // stale index can be clicked.
            paragraphs.addElement(new DisplayItem("no bidding rules:\n"));
        } else {
            //list bidding rule files
            for (int i = 0; i < biddingRules.size(); i++) {
                rule = biddingRules.elementAt(i);
                // Id 3 is the three-space handle in front of each line; it carries list index i
                // and opens the file menu.
                paragraphs.addElement(new DisplayItem(3, i, "   ", indentCol));
                // Id 4 is the line itself, carrying the same index i, with the padded title, a
                // space, the padded file name, a space and the date text.
                paragraphs.addElement(new DisplayItem(4, i, StringUtil2.pad(rule.title, titleLt) + " " + StringUtil2.pad(rule.fileName, fileNameLt) + " " + rule.dateText, indentCol));
                paragraphs.addElement(new DisplayItem("\n")); //indicate end of line
            } //for
        } //if else

        //--------------------
        //Playing Rules
        paragraphs.addElement(new DisplayItem(10240, 0));
        paragraphs.addElement(new DisplayItem("\n"));

        paragraphs.addElement(new DisplayItem("Playing Rules:", 320));
        paragraphs.addElement(new DisplayItem("    on opening show: "));

        if (BridgeGameLauncher.configuration.playingGroup == "MainGroups") {
            // Id 8 is the playing counterpart of id 5 and reads playingGroup instead.
            paragraphs.addElement(new DisplayItem(8, "Main Groups", indentCol));
        } else {
            paragraphs.addElement(new DisplayItem(8, BridgeGameLauncher.configuration.playingGroup, indentCol));
        } //if else

        paragraphs.addElement(new DisplayItem(10240, 2));
        paragraphs.addElement(new DisplayItem("\n"));

        //--------------------
        if (playingRules.size() == 0) {
            paragraphs.addElement(new DisplayItem("no playing rules:\n"));
        } else {
            //list playing rule files
            for (int i = 0; i < playingRules.size(); i++) {
                rule = playingRules.elementAt(i);
                // Ids 6 and 7 mirror 3 and 4 for the playing list; handlers pass bidding false so
                // item.index is looked up in playingRules.
                paragraphs.addElement(new DisplayItem(6, i, "   ", indentCol));
                paragraphs.addElement(new DisplayItem(7, i, StringUtil2.pad(rule.title, titleLt) + " " + StringUtil2.pad(rule.fileName, fileNameLt) + " " + rule.dateText, indentCol));
                paragraphs.addElement(new DisplayItem("\n")); //indicate end of line
            } //for
        } //if
  } //buildRulesDisplay

    //--------------------
    @Override
    public void handleClick(Point p, boolean isMainWindow, boolean rightButton) {
        // The inherited ruleset maps the click point to the display item under it, if any.
        DisplayItem item = ruleset.findItemAt(p, paragraphs, editorView);
        // A click outside any item, or on an item with id -1, only closes an open popup and
        // redraws. It then returns, so the rebuild and scheduled redraw below are skipped.
        if ((item == null) || (item.baseId == -1)) {
            if (activePopup != null) {
                //close showfilesr panel
                activePopup.dispose();
                activePopup = null;
                refresh();
            } //if
            return;
        } //if

        // Ids 3 to 5 handle the bidding list and pass true, ids 6 to 8 handle the playing list and
        // pass false, and ids 1 and 2 open the drive and directory menus.
        switch (item.baseId) {
            case -1:
                break;
            case 1:
                showDriveMenu(item, p); break;
            case 2:
                showDirectoryMenu(item, p); break;
            case 3:
                showRuleFileMenu(item, p, isMainWindow, rightButton, true); break;
            case 4:
                handleRuleClick(item, p, isMainWindow, rightButton, true); break;
            case 5:
                showCategoryMenu(item, p, true); break;
            case 6:
                showRuleFileMenu(item, p, isMainWindow, rightButton, false); break;
            case 7:
                handleRuleClick(item, p, isMainWindow, rightButton, false); break;
            case 8:
                showCategoryMenu(item, p, false); break;
            default:
                // An unknown id only prints a message and then falls through to the rebuild below.
                System.out.println("Unknown showfilesr action: " + item.baseId);
    } //switch

        // The display is rebuilt after every handled click, including clicks that just open a
        // menu.
        logEvent("lineSelected 1");
        // A redraw is scheduled only when redrawTarget is set.
        if (BridgeGameLauncher.redrawTarget != null) {
            //schedule redraw
            RuleAction action = new RuleAction(1100, 0);
            try {
                // DelayedRedraw is queued on the Swing event thread; any exception while
                // scheduling is swallowed, so handleClick itself never fails here.
                SwingUtilities.invokeLater(new DelayedRedraw(action));
            } catch (Exception e) {}
        } //if
    } //handleClick

    //--------------------
    private void showDriveMenu(DisplayItem item, Point p) {
        // toArray with a zero-length array returns a new array sized to the vector.
        String[] selections = drives.toArray(new String[0]);
        showPopupMenu(item, p, selections);
    } //showDriveMenu

    //--------------------
    private void showDirectoryMenu(DisplayItem item, Point p) {
        String[] selections = directories.toArray(new String[0]);
        showPopupMenu(item, p, selections);
    } //showDirectoryMenu

    //--------------------
    private void showRuleFileMenu(DisplayItem item, Point p, boolean isMainWindow, boolean rightButton, boolean bidding) {
        //currently only offering one menu
        showFileMenu(item, p);
    } //showRuleFileMenu

    //--------------------
    private void handleRuleClick(DisplayItem item, Point p, boolean isMainWindow, boolean rightButton, boolean bidding) {
        // A right click on a rule line opens the file menu; a left click opens that rule in an
        // editor.
        if (rightButton) {
            showFileMenu(item, p);
        } else {
            editRuleFile(item.index, bidding);
        } //if else
    } //handleRuleClick

    //--------------------
    private void showCategoryMenu(DisplayItem item, Point p, boolean bidding) {
        // These three labels are the only categories offered; the selection chosen here is stored
        // by changeRuleCategory.
        String[] selections = { "Main Groups", "Assessments", "Counters" };
        String selection = "";
        if (bidding) {
            selection = BridgeGameLauncher.configuration.biddingGroup;
        } else {
            selection = BridgeGameLauncher.configuration.playingGroup;
        } //if else
        // The stored value is turned back into its label so that setSelection names one of the
        // menu entries.
        if (selection == "MainGroups") {
            selection = "Main Groups";
        } //if

        item.setSelection(selection);
        showPopupMenu(item, p, selections);
    } //showCategoryMenu

    //--------------------
    private void editRuleFile(int ruleIndex, boolean bidding) {
        DatedFile ruleFile;
        if (bidding) {
            // ruleIndex comes from a DisplayItem, so it is valid only while the list keeps the
            // order it had when the display was built.
            ruleFile = biddingRules.elementAt(ruleIndex); //has filePath and fileName
        } else {
            ruleFile = playingRules.elementAt(ruleIndex);
        } //if else

        // The repository is checked by full path first; the file is parsed only when it is not
        // already there, and a failed parse returns without opening anything.
        RuleSet2 ruleset = BridgeGameLauncher.ruleRepository.findRuleset(ruleFile.getFullPath());
        if (ruleset == null) {
            ruleset = RuleFileParser.loadRuleSet(ruleFile.getFullPath(), false, null, null, true);
            if (ruleset == null) {
                return;
            } //if
            // A newly parsed ruleset is added and the repository saved before the editor opens, so
            // later lookups by path find the same object.
            BridgeGameLauncher.ruleRepository.addRuleset(ruleset);
            BridgeGameLauncher.ruleRepository.save();
        } //if

        // In this method the local ruleset hides the inherited field: this.ruleset is the
        // browser's own ruleset used for cursors, and plain ruleset is the file being opened.
        if (ruleset.editor == null) {
            // Cursors are saved first so each component gets its own earlier cursor back once the
            // EditorFrame has been built.
            Cursor cursorEditor = this.ruleset.getCursor();
            Cursor cursorMain = BridgeGameLauncher.mainWindow.getCursor();
            this.ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // The branch depends on the loaded ruleset's isBiddingRuleSet, not on the bidding
            // flag; the two constructors differ only in which configured group they receive.
            if (ruleset.isBiddingRuleSet()) {
                ruleset.editor = new EditorFrame(
                  null,
                  ruleFile.title,
                  ruleset.getFilePath(),
                  ruleset,
                  (BidNode) null,
                  BridgeGameLauncher.configuration.biddingGroup);
            } else {
                ruleset.editor = new EditorFrame(
                  null,
                  ruleFile.title,
                  ruleset.getFilePath(),
                  ruleset,
                  (BidNode) null,
                  BridgeGameLauncher.configuration.playingGroup);
            } //if else
            this.ruleset.setCursor(cursorEditor);
            BridgeGameLauncher.mainWindow.setCursor(cursorMain);
        } else {
            // When the ruleset already has an editor, it is focused instead of a second window
            // being opened.
            ruleset.editor.requestFocus();
        } //if else
        logEvent("bbshowfilesr editRuleFile");
        // The inherited ruleBrowser is told after the local display has been rebuilt.
        ruleBrowser.notifyChanged();
    } //editRuleFile

    //--------------------
    private void showFileMenu(DisplayItem item, Point p) {
        // These labels must match the string tests in dispatchRuleAction exactly, or a choice does
        // nothing.
        String[] selections = {"copy", "paste", "rename", "delete",
                               "save with new file name", "save as text", "save as HTML with border", "save as HTML without border"};
        if (BridgeGameLauncher.clipboard.ruleset == null) {
            item.setSelection("paste");
        } //if

        // Any open popup is disposed first, so at most one popup stays referenced through
        // activePopup.
        if (activePopup != null) {
            activePopup.dispose();
            activePopup = null;
        } //if
        // The popup is started on a new thread, so handleClick returns and rebuilds the display at
        // once; the choice comes back later through showParagraph.
        BubblePopupTask popupTask = new BubblePopupTask(ruleset, this, editorView, item, selections, p);
        Thread popupThread = new Thread(popupTask);
        popupThread.start();
  } //showFileMenu

    //--------------------
    private void showPopupMenu(DisplayItem item, Point p, String[] selections) {
        // The old popup is disposed, and the field is pointed at the new one at the end of this
        // method.
        if (activePopup != null) {
            activePopup.dispose();
        } //if

        int x;
        int y;
        int width;
        int height;
        try {
            // The popup is placed at the screen box of the item's text offset; the cast assumes
            // modelToView2D returns a Rectangle.
            Rectangle r = (Rectangle) editorView.editorPane.modelToView2D(item.offset);
            x = r.x;
            y = r.y;
            width = r.width;
            height = r.height;
        } catch (Exception e) {
            //to be safe
            x = p.x;
            y = p.y;
            width = 0;
            height = 0;
        } //try catch

        // Kept in activePopup so a later click outside any item, or a new menu, can dispose it.
        activePopup = new SuggestionPopup(ruleset, this, item, selections,
                                          editorView.scrollPane, x, y, width, height);
    } //showPopupMenu


    //--------------------
    @Override
    public void showParagraph(DisplayItem item, String selection, boolean selectionCompleted, PopupListener popupMenu) {
        // activePopup is cleared only if the reporting popup is the current one, so a newer popup
        // stays tracked.
        if (popupMenu == activePopup) {
            activePopup = null;
        } //if

        // Uses the same ids as handleClick; the handle and line ids 3/4 and 6/7 both lead to
        // dispatchRuleAction.
        switch (item.baseId) {
            case -1:
                break;
            case 1:
                // A drive choice leads to a rebuild and a change notice.
                changeRuleFileDir(item, selection);
                break;
            case 2:
                //directory menu is ignored
                break;
            case 3:
                dispatchRuleAction(item, selection, true);
                break;
            case 4:
                dispatchRuleAction(item, selection, true);
                break;
            case 5:
                changeRuleCategory(item, selection, true);
                break;
            case 6:
                dispatchRuleAction(item, selection, false);
                break;
            case 7:
                dispatchRuleAction(item, selection, false);
                break;
            case 8:
                changeRuleCategory(item, selection, false);
                break;
            default:
                System.out.println("Unknown showfilesr change rule: " + item.baseId);
    } //switch
    } //showParagraph

    //--------------------
    private void changeRuleFileDir(DisplayItem item, String selection) {
        // Only this exact text causes the cursor switch; any other choice just rebuilds and
        // notifies.
        if (selection == "add a new directory to the list") {
            showBusyCursor();
        } //if
        logEvent("bbshowfilesr changeRuleFileDir");
        ruleBrowser.notifyChanged();
    } //changeRuleFileDir

    //--------------------
    private void showBusyCursor() {
        //switch to a busy cursor
        Cursor cursorEditor = editorView.editorPane.getCursor();
        // All three cursors are read before any of them is changed, so the restore below puts each
        // one back.
        Cursor cursorThis = ruleset.getCursor();
        Cursor cursorMain = BridgeGameLauncher.mainWindow.getCursor();
        editorView.editorPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        //restore cursors
        editorView.editorPane.setCursor(cursorEditor);
        ruleset.setCursor(cursorThis);
        BridgeGameLauncher.mainWindow.setCursor(cursorMain);
  } //showBusyCursor

    //--------------------
    private void changeRuleCategory(DisplayItem item, String selection, boolean bidding) {
        // Both lists use the same rule: the "Main Groups" label is stored as "MainGroups", and any
        // other label is stored as it is, e.g. "Counters".
        if (bidding) {
            if (selection == "Main Groups") {
                BridgeGameLauncher.configuration.biddingGroup = "MainGroups";
            } else {
                BridgeGameLauncher.configuration.biddingGroup = selection;
            } //if else
        } else {
            if (selection == "Main Groups") {
                BridgeGameLauncher.configuration.playingGroup = "MainGroups";
            } else {
                BridgeGameLauncher.configuration.playingGroup = selection;
            } //if else
        } //if bidding else playing
        // The rebuild shows the new category at once, and later editRuleFile calls pass it to new
        // editors.
        logEvent("bbshowfilesr changeRuleFileDir");
        ruleBrowser.notifyChanged();
    } //changeRuleCategory

    //--------------------
    private void dispatchRuleAction(DisplayItem item, String selection, boolean bidding) {
        // A label not in this chain does nothing and leaves the display as it is.
        if (selection == "copy") {
            copyRuleFile(item, bidding);
        } else if (selection == "paste") {
            pasteRuleFile(item);
        } else if (selection == "rename") {
            renameRuleFile(item, bidding);
        } else if (selection == "delete") {
            deleteRuleFile(item, bidding);
        } else if (selection == "save with new file name") {
            // Each save choice passes a file-type code and a default extension to
            // openFileNameDialog; both HTML choices use ".htm" and differ only in the code.
            saveRuleFile(item, bidding, 6, ".xml");
        } else if (selection == "save as text") {
            saveRuleFile(item, bidding, 3, ".txt");
        } else if (selection == "save as HTML with border") {
            saveRuleFile(item, bidding, 4, ".htm");
        } else if (selection == "save as HTML without border") {
            saveRuleFile(item, bidding, 5, ".htm");
        } //if selection == or else if ==
    } //dispatchRuleAction

    //--------------------
    private void copyRuleFile(DisplayItem item, boolean bidding) {
        String rulesetFilePath = "";
        if (bidding) {
            // item.index is looked up in the list chosen by the bidding flag, so a handle or line
            // from one list never reads the other.
            rulesetFilePath = biddingRules.elementAt(item.index).getFullPath();
        } else {
            rulesetFilePath = playingRules.elementAt(item.index).getFullPath();
        } //if bidding else playing
        // The same find-or-parse-and-register step as in editRuleFile, so the clipboard gets the
        // shared repository object.
        RuleSet2 copyRuleset = BridgeGameLauncher.ruleRepository.findRuleset(rulesetFilePath);
        if (copyRuleset == null) {
            //load file from disk
            copyRuleset = RuleFileParser.loadRuleSet(rulesetFilePath, false, null, null, true);
            if (copyRuleset == null) {
                return;
            } //if
            BridgeGameLauncher.ruleRepository.addRuleset(copyRuleset);
            BridgeGameLauncher.ruleRepository.save();
        } //if
        if (copyRuleset == null) {
            return;
        } //if

        //place ruleset in clipboard
        BridgeGameLauncher.clipboard.ruleset = copyRuleset;
        // Example: drive "C:" and directory "\rules" give a source directory of "C:\rules\".
        BridgeGameLauncher.clipboard.sourceDirectory = drive + directory + fileSeparator;
        BridgeGameLauncher.clipboard.sourcePath = rulesetFilePath;
        BridgeGameLauncher.clipboard.rulesetName = copyRuleset.getRulesetName();
        // The rebuild lets the next file menu see that the clipboard now holds a ruleset.
        logEvent("bbshowfilesr copyRuleFile");
    } //copyRuleFile

    //--------------------
    private void pasteRuleFile(DisplayItem item) {
        // Paste does nothing until copyRuleFile has filled the clipboard.
        RuleSet2 copyRuleset = BridgeGameLauncher.clipboard.ruleset;
        if (copyRuleset == null) {
            return;
        } //if

        // The test uses the copied ruleset's own path, so while the source file still exists the
        // user is asked for a new name with the same code and extension as "save with new file
        // name".
        File file = new File(copyRuleset.getFilePath());
        if (file.exists()) {
            //file exists, ask for a new file name
            Cursor cursorEditor = editorView.editorPane.getCursor();
            Cursor cursorThis = ruleset.getCursor();
            Cursor cursorMain = BridgeGameLauncher.mainWindow.getCursor();
            editorView.editorPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            ruleset.openFileNameDialog(copyRuleset, this, ruleBrowser, 6, ".xml");

            //restore cursors
            editorView.editorPane.setCursor(cursorEditor);
            ruleset.setCursor(cursorThis);
            BridgeGameLauncher.mainWindow.setCursor(cursorMain);
        } else {
            // When the source path no longer exists, the save dialog is opened with that path and
            // the ruleset name.
            ConfigEditor.openSaveDialog(
              ruleset,
              copyRuleset,
              copyRuleset.getFilePath(), //filePath
              copyRuleset.getRulesetName(), //fileName
              null,
              false
            );
        } //if
  } //pasteRuleFile

    //--------------------
    private void renameRuleFile(DisplayItem item, boolean bidding) {
        String rulesetFilePath = "";
        if (bidding) {
            rulesetFilePath = biddingRules.elementAt(item.index).getFullPath();
        } else {
            rulesetFilePath = playingRules.elementAt(item.index).getFullPath();
        } //if bidding else playing

        // Found or parsed and registered the same way as in copyRuleFile before the rename dialog
        // opens.
        RuleSet2 copyRuleset = BridgeGameLauncher.ruleRepository.findRuleset(rulesetFilePath);
        if (copyRuleset == null) {
            //load file from disk
            copyRuleset = RuleFileParser.loadRuleSet(rulesetFilePath, false, null, null, true);
            if (copyRuleset == null) {
                return;
            } //if
            BridgeGameLauncher.ruleRepository.addRuleset(copyRuleset);
            BridgeGameLauncher.ruleRepository.save();
        } //if
        if (copyRuleset == null) {
            return;
        } //if

        Cursor cursorEditor = editorView.editorPane.getCursor();
        Cursor cursorThis = ruleset.getCursor();
        Cursor cursorMain = BridgeGameLauncher.mainWindow.getCursor();
        editorView.editorPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Code 2 with ".xml" is what sets the rename dialog apart from the other calls to
        // openFileNameDialog.
        ruleset.openFileNameDialog(copyRuleset, this, ruleBrowser, 2, ".xml");

        //restore cursors
        editorView.editorPane.setCursor(cursorEditor);
        ruleset.setCursor(cursorThis);
        BridgeGameLauncher.mainWindow.setCursor(cursorMain);
        logEvent("bbshowfilesr renameRuleFile");
    } //renameRuleFile

    //--------------------
    private void deleteRuleFile(DisplayItem item, boolean bidding) {
        String rulesetFilePath = "";
        if (bidding) {
            rulesetFilePath = biddingRules.elementAt(item.index).getFullPath();
        } else {
            rulesetFilePath = playingRules.elementAt(item.index).getFullPath();
        } //if bidding else playing

        // Unlike the other actions, a ruleset parsed here is used only for the delete dialog and
        // is not added to the repository.
        RuleSet2 copyRuleset = BridgeGameLauncher.ruleRepository.findRuleset(rulesetFilePath);
        if (copyRuleset == null) {
            //load file from disk
            copyRuleset = RuleFileParser.loadRuleSet(rulesetFilePath, false, null, null, true);
        } //if
        if (copyRuleset == null) {
            return;
        } //if

        Cursor cursorEditor = editorView.editorPane.getCursor();
        Cursor cursorThis = ruleset.getCursor();
        Cursor cursorMain = BridgeGameLauncher.mainWindow.getCursor();
        editorView.editorPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // The busy cursors stay in place while the dialog call runs and are restored right after
        // it.
        ruleset.openFileDeleteDialog(copyRuleset, this, ruleBrowser);

        //restore cursors
        editorView.editorPane.setCursor(cursorEditor);
        ruleset.setCursor(cursorThis);
        BridgeGameLauncher.mainWindow.setCursor(cursorMain);
        logEvent("bbshowfilesr deleteRuleFile");
    } //deleteRuleFile

    //--------------------
    private void saveRuleFile(DisplayItem item, boolean bidding, int fileType, String defaultExtension) {
        String rulesetFilePath = "";
        if (bidding) {
            rulesetFilePath = biddingRules.elementAt(item.index).getFullPath();
        } else {
            rulesetFilePath = playingRules.elementAt(item.index).getFullPath();
        } //if bidding else playing

        // Found or parsed and registered as in copyRuleFile, so the dialog saves from the shared
        // repository object.
        RuleSet2 saveRuleset = BridgeGameLauncher.ruleRepository.findRuleset(rulesetFilePath);
        if (saveRuleset == null) {
            //load file from disk
            saveRuleset = RuleFileParser.loadRuleSet(rulesetFilePath, false, null, null, true);
            if (saveRuleset == null) {
                return;
            } //if
            BridgeGameLauncher.ruleRepository.addRuleset(saveRuleset);
            BridgeGameLauncher.ruleRepository.save();
        } //if
        if (saveRuleset == null) {
            return;
        } //if

        Cursor cursorEditor = editorView.editorPane.getCursor();
        Cursor cursorThis = ruleset.getCursor();
        Cursor cursorMain = BridgeGameLauncher.mainWindow.getCursor();
        editorView.editorPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // fileType and defaultExtension come from dispatchRuleAction and are passed through
        // unchanged.
        ruleset.openFileNameDialog(saveRuleset, this, ruleBrowser, fileType, defaultExtension);

        //restore cursors
        editorView.editorPane.setCursor(cursorEditor);
        ruleset.setCursor(cursorThis);
        BridgeGameLauncher.mainWindow.setCursor(cursorMain);
        logEvent("bbshowfilesr copyRuleFile");
    } //saveRuleFile

    //--------------------
    public void reloadRules() {
        // Both lists are emptied first, because loadRuleFiles only appends.
        biddingRules.clear();
        playingRules.clear();
        // loadRuleFiles also sorts ascending by title, so an earlier descending or sortKey order
        // is lost on reload.
        loadRuleFiles();
        // The rebuild makes the indexes on display items match the reloaded lists again.
        logEvent("bbshowfilesr ruleFileRenamed");
    } //reloadRules

} //class RuleFileBrowser
