/*
 * Shows a ruleset's conventions, selections with their choices, and configurations as a text panel
 * of clickable display items, and turns clicks into edits of those lists. logEvent rebuilds every
 * item from the four shared vectors and hands them to the editor frame. Each item carries a
 * numeric kind (1 configuration, 2 convention, 3 selection, 4 choice, 5 expand toggle) plus list
 * indices, which handleClick uses to open an editor frame, flip a selection's expansion or show a
 * popup of options. When a popup reports a choice through changeRequested, the matching method
 * edits the shared vector in place, calls saveRuleset on ruleset2 and rebuilds, so item indices
 * match the vectors again. The public add and rename methods update, save and rebuild the same
 * way, and the add methods first reject names that clash, ignoring case.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;
import javax.swing.JFrame;

// Controller for the configuration panel
class ConfigEditorPanel extends PopupPanelBase implements Describable3, Closeable, ConfigDialogOwner, ClickablePanel {
  /**
   * Ruleset being edited: it holds the names of the configurations used by N/S and E/W, answers
   * the in-use checks and persists every change through saveRuleset.
   */
  private RuleSet2 ruleset2;
  private Vector<ConventionSet> configurations;
  private Vector<String> conventions;
  private Vector<Selection> selections;
  /**
   * Public so callers can switch it; when true every clickable item is built with an indent of 80
   * instead of 0.
   */
  public boolean indented;

  public ConfigEditorPanel(EditorFrame ruleset, RuleSet2 rs2, Vector<ConventionSet> configs,
    Vector<String> convs, Vector<Selection> selects) {
    super(ruleset, null);
    // Only references are assigned, so the vectors are the caller's own objects and every in-place
    // edit below is shared with the caller and with any configuration editor later given the same
    // vectors.
    ruleset2 = rs2;
    configurations = configs;
    conventions = convs;
    selections = selects;
    indented = false;
    }

  // Redisplay the panel
  @Override
  public void refresh() {
    // Takes the same rebuild path as every edit; the action text does not change what is rebuilt.
    logEvent("bbshowcnfgs returnToNormal");
    }

  // When something has changed, refresh the panel contents and redisplay it
  @Override
  public void logEvent(String action) {
    // Clears first so each call yields one complete copy of the display rather than adding to the
    // previous one.
    paragraphs.clear();
    buildDisplayItems();
    ruleset.showParagraphs(paragraphs, editorView);
    }

  // Render the data into display items
  private void buildDisplayItems() {
    paragraphs.addElement(new DisplayItem(10240, 0));
    // Every clickable item gets the same indent: 80 when indented is set, otherwise 0.
    int indent = (indented ? 80 : 0);
    paragraphs.addElement(new DisplayItem("\n"));
    paragraphs.addElement(new DisplayItem("Conventions:\n\n", 320));
    // An empty list shows a single placeholder line instead of entries; the other two sections do
    // the same.
    if(conventions.size() == 0)
      paragraphs.addElement(new DisplayItem("  No conventions defined\n"));
    else
      for(int i = 0; i < conventions.size(); i++) {
        String convName = conventions.elementAt(i);
        paragraphs.addElement(new DisplayItem("  "));
        // Kind 2 with list position i; handleClick and changeRequested route kind 2 to the
        // convention methods, which use i to reach the vector element.
        paragraphs.addElement(new DisplayItem(2, i, convName, indent));
        paragraphs.addElement(new DisplayItem("\n"));
        }
    paragraphs.addElement(new DisplayItem("\n"));
    paragraphs.addElement(new DisplayItem("Selections:\n\n", 320));
    if(selections.size() == 0)
      paragraphs.addElement(new DisplayItem("  No selections defined\n"));
    else {
      for(int i = 0; i < selections.size(); i++) {
        Selection sel = selections.elementAt(i);
        String selName = sel.name;
        paragraphs.addElement(new DisplayItem("  "));
        // The toggle item (kind 5) shows - when the selection is expanded and + when collapsed;
        // clicking it calls toggleSelectionExpanded with the same index i.
        if(sel.expanded)
          paragraphs.addElement(new DisplayItem(5, i, "-", indent));
        else
          paragraphs.addElement(new DisplayItem(5, i, "+", indent));
        paragraphs.addElement(new DisplayItem(" "));
        paragraphs.addElement(new DisplayItem(3, i, selName, indent));
        paragraphs.addElement(new DisplayItem("\n"));
        // Choices are listed only for expanded selections, and each choice item (kind 4) carries
        // the selection index i and the choice index j. Example: the second choice of the first
        // selection is built as kind 4, i 0, j 1.
        if(sel.expanded)
          for(int j = 0; j < sel.choices.size(); j++) {
            String choice = sel.choices.elementAt(j);
            paragraphs.addElement(new DisplayItem("    "));
            paragraphs.addElement(new DisplayItem(4, i, j, choice, indent));
            paragraphs.addElement(new DisplayItem("\n"));
            }
        }
      }
    paragraphs.addElement(new DisplayItem("\n"));
    paragraphs.addElement(new DisplayItem("Configurations:\n\n", 320));
    if(configurations.size() == 0) {
      paragraphs.addElement(new DisplayItem("  No configurations defined\n"));
      }
    else {
      for(int i = 0; i < configurations.size(); i++) {
        ConventionSet cs = configurations.elementAt(i);
        paragraphs.addElement(new DisplayItem("  "));
        // Kind 1 item carrying the configuration's position and name.
        paragraphs.addElement(new DisplayItem(1, i, cs.name, indent));
        // The usage note compares the stored N/S and E/W names with the configuration name using
        // ==, so it appears when they are the same String object; the inner test picks one of
        // three labels.
        if(ruleset2.northSouthConfig == cs.name || ruleset2.eastWestConfig == cs.name) {
          if(ruleset2.northSouthConfig == cs.name && ruleset2.eastWestConfig == cs.name)
            paragraphs.addElement(new DisplayItem(" (used by N/S & E/W)"));
          else if(ruleset2.northSouthConfig == cs.name)
            paragraphs.addElement(new DisplayItem(" (used by N/S)"));
          else
            paragraphs.addElement(new DisplayItem(" (used by E/W)"));
          }
        paragraphs.addElement(new DisplayItem("\n"));
        }
      }
    }

  // Called when someone clicks on the editor pane
  @Override
  public void handleClick(Point clickPoint, boolean buttonDown, boolean aux) {
    // lineSelected maps the click point to the display item under it; a null result or kind -1
    // means there is nothing to act on.
    DisplayItem clicked = ruleset.lineSelected(clickPoint, paragraphs, editorView);
    if(clicked == null || clicked.baseId == -1)
      return;
    // Only the configuration and choice handlers receive buttonDown; the others always show their
    // popup or toggle.
    switch(clicked.baseId) {
      case 1: // configuration in the list
         configurationClicked(clicked, clickPoint, buttonDown);
         break;
      case 2: // convention in list
         showConventionMenu(clicked, clickPoint);
         break;
      case 3: // selection in the list
         showSelectionMenu(clicked, clickPoint);
         break;
      case 4: // choice for selection in the list
         showChoiceMenu(clicked, clickPoint, buttonDown);
         break;
      case 5: // selection plus/minus
         toggleSelectionExpanded(clicked);
         break;
      case -1:
         break;
      default: System.out.println("Unknown showcnfgs action: " + clicked.baseId);
      }
    }

  // A configuration was clicked: open or raise its editor, or show its menu
  private void configurationClicked(DisplayItem dItem, Point p, boolean buttonDown) {
    // With the edit button down the configuration opens in an editor frame instead of the popup.
    if(buttonDown) { // edit button down
      ConventionSet config = configurations.elementAt(dItem.index);
      // Check if we have an open editor for this one already
      for(int i = 0; i < ruleset.childCount(); i++) {
        EditorFrame edFrame = ruleset.getChild(i);
        String configName = edFrame.getConfigName();
        if(config.name.equals(configName)) {
          // JFrame.NORMAL is 0, so the mask clears every state bit: an iconified or maximized
          // frame (state 1 or 6) becomes 0, the normal state, before it is raised.
          edFrame.setExtendedState(edFrame.getExtendedState() & JFrame.NORMAL);
          edFrame.toFront();
          return;
          }
        }
      // No open frame matched, so a new editor receives the ruleset and the same shared vectors.
      ruleset.addConfigEditor(ruleset2, config, conventions, selections);
    }
    else
       showConfigurationMenu(dItem, p);
    }

  // Show the foreground popup for a configuration
  private void showConfigurationMenu(DisplayItem dItem, Point p) {
    // The option texts must stay identical to the literals tested in changeConfiguration, which
    // compares them with ==; identical literals in one class are the same interned String.
    String options[] = new String[6];
    options[0] = "rename this configuration";
    options[1] = "delete this configuration";
    options[2] = "up 1";
    options[3] = "down 1";
    options[4] = "use this configuration on N/S";
    options[5] = "use this configuration on E/W";
    // Disables assigning to a side that already holds this configuration, comparing by reference
    // as buildDisplayItems does.
    if(dItem.key == ruleset2.northSouthConfig)
      dItem.disableOption("use this configuration on N/S");
    if(dItem.key == ruleset2.eastWestConfig)
      dItem.disableOption("use this configuration on E/W");
    showPopupMenu(dItem, p, options);
    }

  // Show the foreground popup for a convention
  private void showConventionMenu(DisplayItem dItem, Point p) {
    String options[] = new String[4];
    options[0] = "rename this convention";
    options[1] = "delete this convention";
    options[2] = "up 1";
    options[3] = "down 1";
    // Deletion is disabled while ruleset2 reports the convention through hasConvention;
    // deleteConvention repeats the same check before removing anything.
    if(ruleset2.hasConvention(dItem.key))
      dItem.disableOption("delete this convention");
    showPopupMenu(dItem, p, options);
    }

  // Show the foreground popup for a selection
  private void showSelectionMenu(DisplayItem dItem, Point p) {
    String options[] = new String[5];
    options[0] = "rename this selection";
    options[1] = "delete this selection";
    options[2] = "up 1";
    options[3] = "down 1";
    options[4] = "add a new choice";
    // Deletion is disabled while hasSelected reports the selection; deleteSelection repeats the
    // check.
    if(ruleset2.hasSelected(dItem.key))
      dItem.disableOption("delete this selection");
    showPopupMenu(dItem, p, options);
    }

  // Show the foreground popup for a choice in the selection
  private void showChoiceMenu(DisplayItem dItem, Point p, boolean buttonDown) {
    String options[] = new String[4];
    options[0] = "rename this choice";
    options[1] = "delete this choice";
    options[2] = "up 1";
    options[3] = "down 1";
    // Passes the choice text and the name of its selection, found through the item's selection
    // index.
    if(ruleset2.isSelectedValue(dItem.key, selections.elementAt(dItem.index).name))
      dItem.disableOption("delete this choice");
    showPopupMenu(dItem, p, options);
    }

  // Shows the expanded (+) or contracted (-) form of the expandable item
  private void toggleSelectionExpanded(DisplayItem dItem) {
    Selection sel = selections.elementAt(dItem.index);
    // Flipping the flag and rebuilding adds or removes that selection's choice lines, which moves
    // later items on screen but not their list indices.
    sel.expanded = !sel.expanded;
    logEvent("bbshowcnfgs showChoicesSelected");
    }

  // Displays the popup menu specified by the parameters
  private void showPopupMenu(DisplayItem dItem, Point p, String options[]) {
    // Only one popup is kept: an earlier one still open is disposed before the new one replaces it
    // in activePopup.
    if(activePopup != null)
      activePopup.dispose();
    int x, y, width, height;
    try { 
      // Anchors the popup on the screen rectangle of the item's text offset; the cast expects
      // modelToView2D to give a Rectangle.
      Rectangle rect = (Rectangle) editorView.textPane.modelToView2D(dItem.offset);
      x = rect.x;
      y = rect.y;
      width = rect.width;
      height = rect.height;
      }
    catch (Exception exception) {
      // Any exception above, such as an offset outside the document or a result that is not a
      // Rectangle, falls back to the click point with a zero-size area.
      x = p.x;
      y = p.y;
      width = 0;
      height = 0;
      }
    // This panel is passed to the popup with the item and options; changeRequested later receives
    // the same item and the chosen text.
    activePopup = new SuggestionPopup(ruleset, this, dItem, options, editorView.scrollPane, x, y, width, height);
    }

  // Ok, the popup is closed, now the user wants us to do something!
  @Override
  public void changeRequested(DisplayItem dItem, String newValue, boolean dropDown, PopupListener pl) {
    // Forgets the popup only when the one reporting is the active one, so a later showPopupMenu
    // does not dispose a closed popup, while a report from an older popup leaves the current one
    // in place.
    if(pl == activePopup)
      activePopup = null;
    // Kind 5 toggles never open a popup, so only kinds 1 to 4 are routed on from here.
    switch(dItem.baseId) {
      case 1: changeConfiguration(dItem, newValue);
         break;
      case 2: changeConvention(dItem, newValue);
         break;
      case 3: changeSelection(dItem, newValue);
         break;
      case 4: changeChoice(dItem, newValue);
         break;
      case -1:
         break;
      default: System.out.println("Unknown showcnfgs change rule: " + dItem.baseId);
      }
    }

  // A configuration was changed in some way
  private void changeConfiguration(DisplayItem dItem, String menuOption) {
    // The final else catches every other text, including the E/W option, and assigns the
    // configuration to E/W (1).
    if(menuOption == "rename this configuration")
      renameConfigurationDialog(dItem.key);
    else if(menuOption == "delete this configuration")
      deleteConfiguration(dItem.key);
    else if(menuOption == "up 1")
      moveConfigurationUp(dItem);
    else if(menuOption == "down 1")
      moveConfigurationDown(dItem);
    else if(menuOption == "use this configuration on N/S")
      useConfigurationOn(0, dItem.key);
    else
      useConfigurationOn(1, dItem.key);
    // Rebuilds after every option, so the moves, which do not rebuild themselves, show their new
    // order.
    logEvent("bbshowcnfgs modifyConfig");
    }

  // Produces a dialogue where you can rename the selected configuration
  private void renameConfigurationDialog(String configName) {
    // The three current cursors are saved so the wait cursors set for the dialog can be put back
    // once openAddConfigDialog returns.
    Cursor cursorJP =  editorView.textPane.getCursor();
    Cursor cursorRF =  ruleset.getCursor();
    Cursor cursorBF =  BridgeGameLauncher.mainWindow.getCursor();
    editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Code 1 with the configuration name and no selection; this panel is passed as owner.
    ruleset.openAddConfigDialog(ruleset2, this, ruleBrowser, 1, configName, null);
    editorView.textPane.setCursor(cursorJP);
    ruleset.setCursor(cursorRF);
    BridgeGameLauncher.mainWindow.setCursor(cursorBF);
    }

  // Delete the designated configuration
  private void deleteConfiguration(String name) {
    int i = 0;
    while(i < configurations.size()) {
      ConventionSet cs = configurations.elementAt(i);
      // Matching ignores case, and the loop stops after the first match, so at most one
      // configuration is removed.
      if(cs.name.equalsIgnoreCase(name)) {
        // Sides that used the deleted configuration fall back to the no-conventions name before
        // removal.
        if(name.equalsIgnoreCase(ruleset2.northSouthConfig))
          ruleset2.northSouthConfig = "Do not use any conventions";
        if(name.equalsIgnoreCase(ruleset2.eastWestConfig))
          ruleset2.eastWestConfig = "Do not use any conventions";
        configurations.removeElementAt(i);
        // Once the list is empty both sides get the not-configurable name, overriding the fallback
        // above. Example: deleting the only configuration, used by N/S, first sets N/S to the
        // no-conventions name and then to the not-configurable one.
        if(configurations.size() == 0)
          ruleset2.northSouthConfig = "this ruleset is not configurable";
        if(configurations.size() == 0)
          ruleset2.eastWestConfig = "this ruleset is not configurable";
        ruleset2.saveRuleset();
        logEvent("bbshowcnfgs deleteConfig");
        ruleBrowser.fireChanged();
        // The game table receives both sides' names through ruleset2's getters after the save.
        BridgeGameLauncher.gameTable.setNorthSouthConfig(ruleset2.getNorthSouthConfig());
        BridgeGameLauncher.gameTable.setEastWestConfig(ruleset2.getEastWestConfig());
        break;
        }
      i++;
      }
    }

  // Shifts the order of the designated configuration in the list
  private void moveConfigurationUp(DisplayItem dItem) {
    // Moves wrap around, so the first item goes to the end. Example: in [A, B, C], up on A gives
    // [B, C, A] and up on C gives [A, C, B]. dItem.index matches the vector because the display is
    // rebuilt after every change.
    ConventionSet cs = configurations.elementAt(dItem.index);
    configurations.removeElementAt(dItem.index);
    if(dItem.index == 0)
      configurations.addElement(cs);
    else
      configurations.insertElementAt(cs, dItem.index - 1);
    ruleset2.saveRuleset();
    }

  // Shifts the order of the designated configuration in the list
  private void moveConfigurationDown(DisplayItem dItem) {
    ConventionSet cs = configurations.elementAt(dItem.index);
    configurations.removeElementAt(dItem.index);
    // Removal shrinks the vector, so an index equal to the new size means the item was last and it
    // wraps to the front. Example: in [A, B, C], down on C gives [C, A, B] and down on A gives [B,
    // A, C].
    if(dItem.index == configurations.size())
      configurations.insertElementAt(cs, 0);
    else
      configurations.insertElementAt(cs, dItem.index + 1);
    ruleset2.saveRuleset();
    }

  // Uses the named configuration for N/S (0) or E/W (1)
  private void useConfigurationOn(int isEW, String name) {
    // Acts only if a configuration with this name exists, ignoring case; isEW 0 means N/S and 1
    // means E/W.
    int i = 0;
    while(i < configurations.size()) {
      ConventionSet cs = configurations.elementAt(i);
      if(cs.name.equalsIgnoreCase(name)) {
        // An unchanged assignment (same String object) stops here with no save, rebuild or
        // notification.
        if(isEW == 0 && ruleset2.northSouthConfig == name || 
        isEW == 1 && ruleset2.eastWestConfig == name)
          break; // already set as requested
        // Stores the name carried by the menu item, not cs.name.
        if(isEW == 0)
          ruleset2.northSouthConfig = name;
        else
          ruleset2.eastWestConfig = name;
        // Saves, rebuilds and tells the browser and the game table, as deleteConfiguration does.
        ruleset2.saveRuleset();
        logEvent("bbshowcnfgs deleteConfig");
        ruleBrowser.fireChanged();
        BridgeGameLauncher.gameTable.setNorthSouthConfig(ruleset2.getNorthSouthConfig());
        BridgeGameLauncher.gameTable.setEastWestConfig(ruleset2.getEastWestConfig());
        break;
        }
      i++;
      }
    }

  // The convention has been changed in some way
  private void changeConvention(DisplayItem dItem, String menuOption) {
    // An option matching none of the texts changes nothing but still rebuilds the display.
    if(menuOption == "rename this convention")
      renameConventionDialog(dItem.key);
    else if(menuOption == "delete this convention")
      deleteConvention(dItem.key, dItem.index);
    else if(menuOption == "up 1")
      moveConventionUp(dItem);
    else if(menuOption == "down 1")
      moveConventionDown(dItem);
    logEvent("bbshowcnfgs modifyConvention");
    }

  // Produces a dialogue where you can rename the selected convention
  private void renameConventionDialog(String name) {
    Cursor cursorJP =  editorView.textPane.getCursor();
    Cursor cursorRF =  ruleset.getCursor();
    Cursor cursorBF =  BridgeGameLauncher.mainWindow.getCursor();
    editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Code 3 with the convention name and no selection.
    ruleset.openAddConfigDialog(ruleset2, this, ruleBrowser, 3, name, null);
    editorView.textPane.setCursor(cursorJP);
    ruleset.setCursor(cursorRF);
    BridgeGameLauncher.mainWindow.setCursor(cursorBF);
    }

  // Delete the designated convention
  private void deleteConvention(String name, int index) {
    // Repeats the in-use check from the menu, so the convention stays while hasConvention reports
    // it.
    if(ruleset2.hasConvention(name))
      return; // in use
    // Removes by the item's index, which points at this name because the list was rebuilt after
    // the last change.
    conventions.removeElementAt(index);
    ruleset2.saveRuleset();
    }

  // Shifts the order of the designated convention in the list
  private void moveConventionUp(DisplayItem dItem) {
    // Same wrap rule as moveConfigurationUp: the first convention moves to the end.
    String conv = conventions.elementAt(dItem.index);
    conventions.removeElementAt(dItem.index);
    if(dItem.index == 0)
      conventions.addElement(conv);
    else
      conventions.insertElementAt(conv, dItem.index - 1);
    ruleset2.saveRuleset();
    }

  // Shifts the order of the designated convention in the list
  private void moveConventionDown(DisplayItem dItem) {
    String conv = conventions.elementAt(dItem.index);
    conventions.removeElementAt(dItem.index);
    // Same as moveConfigurationDown: the last convention wraps to the front.
    if(dItem.index == conventions.size())
      conventions.insertElementAt(conv, 0);
    else
      conventions.insertElementAt(conv, dItem.index + 1);
    ruleset2.saveRuleset();
    }

  // The selection list has been changed in some way
  private void changeSelection(DisplayItem dItem, String menuOption) {
    // Besides the list edits, a selection offers adding a choice, which opens a dialog for the
    // selection at the item's index.
    if(menuOption == "rename this selection")
      renameSelectionDialog(dItem.key);
    else if(menuOption == "delete this selection")
      deleteSelection(dItem.key, dItem.index);
    else if(menuOption == "up 1")
      moveSelectionUp(dItem);
    else if(menuOption == "down 1")
      moveSelectionDown(dItem);
    else if(menuOption == "add a new choice")
      addChoiceDialog(dItem.key, dItem.index);
    logEvent("bbshowcnfgs modifySelection");
    }

  // Produces a dialogue where you can rename the selected selection
  private void renameSelectionDialog(String name) {
    Cursor cursorJP =  editorView.textPane.getCursor();
    Cursor cursorRF =  ruleset.getCursor();
    Cursor cursorBF =  BridgeGameLauncher.mainWindow.getCursor();
    editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Code 5 with the selection name and no selection object.
    ruleset.openAddConfigDialog(ruleset2, this, ruleBrowser, 5, name, null);
    editorView.textPane.setCursor(cursorJP);
    ruleset.setCursor(cursorRF);
    BridgeGameLauncher.mainWindow.setCursor(cursorBF);
    }

  // Delete the designated selection
  private void deleteSelection(String name, int index) {
    // Repeats the in-use check from the menu; a selection reported by hasSelected stays.
    if(ruleset2.hasSelected(name))
      return; // in use
    selections.removeElementAt(index);
    ruleset2.saveRuleset();
    }

  // Shifts the order of the designated selection in the list
  private void moveSelectionUp(DisplayItem dItem) {
    // Same wrap rule: the first selection moves to the end.
    Selection sel = selections.elementAt(dItem.index);
    selections.removeElementAt(dItem.index);
    if(dItem.index == 0)
      selections.addElement(sel);
    else
      selections.insertElementAt(sel, dItem.index - 1);
    ruleset2.saveRuleset();
    }

  // Shifts the order of the designated selection in the list
  private void moveSelectionDown(DisplayItem dItem) {
    Selection sel = selections.elementAt(dItem.index);
    selections.removeElementAt(dItem.index);
    // Same rule: the last selection wraps to the front.
    if(dItem.index == selections.size())
      selections.insertElementAt(sel, 0);
    else
      selections.insertElementAt(sel, dItem.index + 1);
    ruleset2.saveRuleset();
    }

  // Add a choice to a given selection
  private void addChoiceDialog(String name, int index) {
    Cursor cursorJP =  editorView.textPane.getCursor();
    Cursor cursorRF =  ruleset.getCursor();
    Cursor cursorBF =  BridgeGameLauncher.mainWindow.getCursor();
    editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Code 6 along with the Selection object at the item's index, not just its name.
    ruleset.openAddConfigDialog(ruleset2, this, ruleBrowser, 6, name, selections.elementAt(index));
    editorView.textPane.setCursor(cursorJP);
    ruleset.setCursor(cursorRF);
    BridgeGameLauncher.mainWindow.setCursor(cursorBF);
    }

  // A choice has been changed in some way
  private void changeChoice(DisplayItem dItem, String menuOption) {
    // Choice items carry both indices: index picks the selection and subIndex the choice within
    // it.
    if(menuOption == "rename this choice")
      renameChoiceDialog(dItem.key, dItem.index);
    else if(menuOption == "delete this choice")
      deleteChoice(dItem.key, dItem.index, dItem.subIndex);
    else if(menuOption == "up 1")
      moveChoiceUp(dItem);
    else if(menuOption == "down 1")
      moveChoiceDown(dItem);
    logEvent("bbshowcnfgs modifyChoice");
    }

  // Produces a dialogue where you can rename the selected choice
  private void renameChoiceDialog(String choice, int index) {
    Cursor cursorJP =  editorView.textPane.getCursor();
    Cursor cursorRF =  ruleset.getCursor();
    Cursor cursorBF =  BridgeGameLauncher.mainWindow.getCursor();
    editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Code 7 with the choice text and the Selection that holds it.
    ruleset.openAddConfigDialog(ruleset2, this, ruleBrowser, 7, choice, selections.elementAt(index));
    editorView.textPane.setCursor(cursorJP);
    ruleset.setCursor(cursorRF);
    BridgeGameLauncher.mainWindow.setCursor(cursorBF);
    }

  // Delete the designated choice
  private void deleteChoice(String choice, int index, int subIndex) {
    Selection sel = selections.elementAt(index);
    // A choice reported in use by isSelectedValue is left in place.
    if(ruleset2.isSelectedValue(sel.name, choice))
      return; // in use
    // Removed by position through the Selection, not by name.
    sel.removeChoiceAt(subIndex);
    ruleset2.saveRuleset();
    }

  // Shifts the order of the designated choice in the list
  private void moveChoiceUp(DisplayItem dItem) {
    Selection sel = selections.elementAt(dItem.index);
    // Works on the selection's own choices vector with the same wrap rule: the first choice moves
    // to the end of that selection only.
    String choice = sel.choices.elementAt(dItem.subIndex);
    sel.choices.removeElementAt(dItem.subIndex);
    if(dItem.subIndex == 0)
      sel.choices.addElement(choice);
    else
      sel.choices.insertElementAt(choice, dItem.subIndex - 1);
    ruleset2.saveRuleset();
    }

  // Shifts the order of the designated choice in the list
  private void moveChoiceDown(DisplayItem dItem) {
    Selection sel = selections.elementAt(dItem.index);
    String choice = sel.choices.elementAt(dItem.subIndex);
    sel.choices.removeElementAt(dItem.subIndex);
    // After removal, subIndex equal to the new size means the choice was last and it wraps to the
    // front. Example: choices [x, y], down on y gives [y, x].
    if(dItem.subIndex == sel.choices.size())
      sel.choices.insertElementAt(choice, 0);
    else
      sel.choices.insertElementAt(choice, dItem.subIndex + 1);
    ruleset2.saveRuleset();
    }


  // Add a configuration with the given name
  public void addConfiguration(String name) {
    // Names are unique ignoring case; a clash shows an error dialog and changes nothing.
    for(int i = 0; i < configurations.size(); i++) {
      ConventionSet cs2 = configurations.elementAt(i);
      if(cs2.name.equalsIgnoreCase(name)) {
        new MessageDialog(ruleset, "Error", "There is already a configuration named \"" + name + "\"", false);
        return;
        }
      }
    ConventionSet cs = new ConventionSet(name);
    configurations.addElement(cs);
    Selection sel;
    // The new set starts with each selection's currently selected value as a name/value pair,
    // skipping a selection whose value is the empty literal.
    for(int i = 0; i < selections.size(); i++) {
      sel = selections.elementAt(i);
      String value = sel.getSelectedValue();
      if(value != "") // Add the currently selected convention value for this selection
        cs.addSelectedItem(new NameValuePair(sel.name, value));
      }
    // Saved and rebuilt only after the set is filled.
    ruleset2.saveRuleset();
    logEvent("bbshowcnfgs addConfig");
    ruleBrowser.fireChanged();
    }

  // Rename a configuration
  public void renameConfiguration(String oldName, String newName) {
    ConventionSet cs;
    for(int i = 0; i < configurations.size(); i++) {
      cs = configurations.elementAt(i);
      // Finds the configuration ignoring case; nothing happens if no name matches.
      if(cs.name.equalsIgnoreCase(oldName)) {
        cs.setName(newName);
        // Sides that used the old name are moved to the new one so they still point at this
        // configuration.
        if(oldName.equalsIgnoreCase(ruleset2.northSouthConfig))
          ruleset2.northSouthConfig = newName;
        if(oldName.equalsIgnoreCase(ruleset2.eastWestConfig))
          ruleset2.eastWestConfig = newName;
        ruleset2.saveRuleset();
        logEvent("bbshowcnfgs renameConfig");
        // The game table is updated with both sides' names after the save.
        BridgeGameLauncher.gameTable.setNorthSouthConfig(ruleset2.getNorthSouthConfig());
        BridgeGameLauncher.gameTable.setEastWestConfig(ruleset2.getEastWestConfig());
        return;
        }
      }
    }

  // Add a convention to the list
  public void addConvention(String name) {
    // Convention names are unique ignoring case; a clash shows an error dialog and returns.
    for(int i = 0; i < conventions.size(); i++)
      if(conventions.elementAt(i).equalsIgnoreCase(name)) {
        new MessageDialog(ruleset, "Error", "There is already a convention named \"" + name + "\"", false);
        return;
        }
    conventions.addElement(name);
    ruleset2.saveRuleset();
    logEvent("bbshowcnfgs addConvention");
    ruleBrowser.fireChanged();
    }

  // Rename a convention
  public void renameConvention(String oldName, String newName) {
    for(int i = 0; i < conventions.size(); i++)
      if(conventions.elementAt(i).equalsIgnoreCase(oldName)) {
        // Removing and inserting at the same position keeps the convention's place in the list.
        conventions.removeElementAt(i);
        conventions.insertElementAt(newName, i);
        // ruleset2 gets the old and new names through replaceConvention before saving.
        ruleset2.replaceConvention(oldName, newName);
        ruleset2.saveRuleset();
        logEvent("bbshowcnfgs renameConvention");
        return;
        }
    }

  // Add a new selection
  public void addSelection(String name) {
    // Selection names are unique ignoring case; a clash shows an error dialog and returns.
    for(int i = 0; i < selections.size(); i++)
      if(selections.elementAt(i).name.equalsIgnoreCase(name)) {
        new MessageDialog(ruleset, "Error", "There is already a selection named \"" + name + "\"", false);
        return;
        }
    Selection sel = new Selection(name);
    selections.addElement(sel);
    ruleset2.saveRuleset();
    logEvent("bbshowcnfgs addSelection");
    ruleBrowser.fireChanged();
    }

  // Rename a selection
  public void renameSelection(String oldName, String newName) {
    for(int i = 0; i < selections.size(); i++)
      if(selections.elementAt(i).name.equalsIgnoreCase(oldName)) {
        // Renamed in place on the existing Selection, so its choices and expanded state stay as
        // they were.
        selections.elementAt(i).name = newName;
        ruleset2.renameSelected(oldName, newName);
        ruleset2.saveRuleset();
        logEvent("bbshowcnfgs renameSelection");
        return;
        }
    }

  // Add a choice to a selection
  public void addChoice(String choice, Selection sel) {
    // Duplicates are checked only among this selection's choices, ignoring case; the same text may
    // appear in another selection.
    for(int i = 0; i < sel.choices.size(); i++)
      if(sel.choices.elementAt(i).equalsIgnoreCase(choice)) {
        new MessageDialog(ruleset, "Error", "There is already a choice named \"" + choice + 
          "\" in selection \"" + sel.name + "\"", false);
        return;
        }
    sel.addChoice(choice);
    ruleset2.saveRuleset();
    logEvent("bbshowcnfgs addChoice");
    ruleBrowser.fireChanged();
    }

  // Rename a choice
  public void renameChoice(String oldName, String newName, Selection sel) {
    // No lookup here: the names go straight to the Selection's renameChoice and to ruleset2's
    // changeSelectedValue together with the selection name.
    sel.renameChoice(oldName, newName);
    ruleset2.changeSelectedValue(sel.name, oldName, newName);
    ruleset2.saveRuleset();
    logEvent("bbshowcnfgs renameChoice");
    }
  }
