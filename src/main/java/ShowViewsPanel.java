/*
 * A popup panel that lists the rule set's current view and its counter views and edits them
 * through click menus. logEvent, which refresh also calls, clears the paragraphs, rebuilds the
 * list and has the ruleset display it; the current-view line is handled as kind 1 and each counter
 * line as kind 2 carrying its position in rules.counters. handleClick opens a SuggestionPopup for
 * the clicked line, and the chosen command comes back through showParagraph, which changes the
 * current view or moves, edits, renames or deletes a counter. The activePopup field holds the one
 * open menu; each menu path disposes the old one before opening another.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;

class ShowViewsPanel extends PopupPanelBase implements Describable3, Describable, Explainable, Closeable
  {
  /**
   * The rule set whose counters vector is read and changed in place; list changes are persisted
   * with saveRuleset.
   */
  private RuleSet2 rules;
  /**
   * When true, view and counter names are drawn with an indent of 80 instead of 0.
   */
  private boolean compactMode;

  public ShowViewsPanel(EditorFrame editorView, RuleSet2 rules)
    {
    super(editorView, null);

    this.rules = rules;

    compactMode = false;
    }

  public void setCompactMode(boolean value) { compactMode = value; }

  // Complete refresh of this display.

  @Override
  public void refresh()
    {
    logEvent("bbshowviews returnToNormal");
    }

  @Override
  public void logEvent(String eventType)
    {
    // Cleared first so each rebuild replaces the whole list rather than appending to it.
    paragraphs.clear();

    buildCounterViewList();

    ruleset.showEmptyMessage(paragraphs, editorView);
    }

  private void buildCounterViewList()
    {
    int indent;

    if (compactMode)
      indent = 80;
    else
      indent = 0;

    paragraphs.addElement(new DisplayItem(10240, 0));

    paragraphs.addElement(new DisplayItem("Current View:", 320));

    paragraphs.addElement(new DisplayItem(" "));
    paragraphs.addElement(new DisplayItem(1, rules.currentView, indent));
    paragraphs.addElement(new DisplayItem("\n\n"));

    paragraphs.addElement(new DisplayItem("Counter Views:", 320));

    paragraphs.addElement(new DisplayItem("\n\n"));

    paragraphs.addElement(new DisplayItem(20480, 0, 3));

    // With no counters this placeholder is the only line, since the loop below adds nothing.
    if (rules.counters.size() == 0)
      paragraphs.addElement(new DisplayItem("   This set of rules has no counter views defined."));

    for (int index = 0; index < rules.counters.size(); index++)
      {
      CounterModel counter = rules.counters.elementAt(index);

      // Marker column: " * " for a dirty counter, " - " for an enabled one, blanks otherwise; a
      // counter that is both dirty and enabled shows " * ".
      if (counter.isDirty())
        paragraphs.addElement(new DisplayItem(" * ", 320));
      else if (counter.isEnabled())
        paragraphs.addElement(new DisplayItem(" - ", 320));
      else
        paragraphs.addElement(new DisplayItem("   "));

      // The stored index is what later clicks and menu choices use to find this counter in
      // rules.counters.
      paragraphs.addElement(new DisplayItem(2, index, counter.name, indent));

      paragraphs.addElement(new DisplayItem("\n"));
      }
    }

  @Override
  public void handleClick(Point clickPoint, boolean optionKey, boolean commandKey)
    {
    DisplayItem item = ruleset.lineSelected(clickPoint, paragraphs, editorView);

    // Clicking empty space or a kind -1 line only closes an open menu and redraws; with no menu
    // open it does nothing.
    if (item == null || item.kind == -1)
      {
      if (activePopup != null)
        {
        activePopup.dispose();
        activePopup = null;

        refresh();
        }
      }
    else
      {
      switch (item.kind)
        {
        case -1:
          break;

        case 1:
          showCounterMenu(item, clickPoint);

          break;

        case 2:
          handleCounterAction(item, clickPoint, optionKey);

          break;

        default:
          System.out.println("Unknown showviews action: " + item.kind);

          break;
        }
      }
    }

  private void showCounterMenu(DisplayItem target, Point where)
    {
    if (activePopup != null)
      {
      activePopup.dispose();
      activePopup = null;
      }

    // One slot more than there are counters, for "All counters" at the front; two counters give a
    // three-entry menu whose pick becomes the new current view.
    String[] list = new String[rules.counters.size() + 1];

    list[0] = "All counters";

    for (int index = 0; index < rules.counters.size(); index++)
      list[index + 1] = rules.counters.elementAt(index).name;

    showMenu(target, where, list);
    }

  private void handleCounterAction(DisplayItem item, Point clickPoint, boolean optionKey)
    {
    // Option-click opens the editor directly; a plain click offers the per-counter menu.
    if (optionKey)
      editCounterView(item);
    else
      buildCounterMenu(item, clickPoint);
    }

  private void editCounterView(DisplayItem item)
    {
    Cursor docCursor = editorView.textPane.getCursor();
    Cursor frameCursor = ruleset.getCursor();
    Cursor normalCursor = BridgeGameLauncher.mainWindow.getCursor();

    // Wait cursors go on the text pane, ruleset and main window while the editor is added, and the
    // saved cursors are put back afterwards.
    editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    CounterModel counter = rules.counters.elementAt(item.index);

    ruleset.addViewEditor(rules, counter);

    editorView.textPane.setCursor(docCursor);
    ruleset.setCursor(frameCursor);
    BridgeGameLauncher.mainWindow.setCursor(normalCursor);

    logEvent("bbshowviews editCounterView");
    }

  private void buildCounterMenu(DisplayItem item, Point where)
    {
    if (activePopup != null)
      {
      activePopup.dispose();
      activePopup = null;
      }

    String[] options;

    // Move entries depend on position: a lone counter gets none, the first only "down 1", the last
    // only "up 1"; with three counters the middle one gets all five entries.
    if (rules.counters.size() == 1)
      options = new String[] { "edit", "rename", "delete" };

    else if (item.index == 0)
      options = new String[] { "down 1", "edit", "rename", "delete" };
    else if (item.index == rules.counters.size() - 1)
      options = new String[] { "up 1", "edit", "rename", "delete" };
    else
      options = new String[] { "up 1", "down 1", "edit", "rename", "delete" };

    showMenu(item, where, options);
    }

  private void showMenu(DisplayItem target, Point where, String[] list)
    {
    if (activePopup != null)
      activePopup.dispose();

    Rectangle r;

    try
      {
      // Places the menu at the item's text position; any exception here, including a failed cast
      // to Rectangle, falls back to a zero-size rectangle at the click point.
      r = (Rectangle) editorView.textPane.modelToView2D(target.position);
      }
    catch (Exception ble)
      {
      r = new Rectangle(where.x, where.y, 0, 0);
      }

    activePopup = new SuggestionPopup(ruleset, this, target, list, editorView.scrollPane, r.x, r.y, r.width, r.height);
    }

  @Override
  public void showParagraph(DisplayItem item, String actionCommand, boolean optionKey, PopupListener target)
    {
    // The popup delivering this choice is finished, so the panel drops its reference to it.
    if (target == activePopup)
      activePopup = null;

    switch (item.kind)
      {
      case -1:
        break;

      case 1:
        changeCounterView(item, actionCommand);

        break;

      case 2:
        applyMenuChoice(item, actionCommand);

        break;

      default:
        System.out.println("Unknown showviews change rule: " + item.kind);

        break;
      }
    }

  private void changeCounterView(DisplayItem item, String actionCommand)
    {
    // Choosing the view already current does nothing: no save and no rebuild.
    if (rules.currentView.equals(actionCommand))
      return;

    rules.setCurrentView(actionCommand);
    rules.saveRuleset();

    logEvent("bbshowviews changeCounterView");
    }

  private void applyMenuChoice(DisplayItem item, String actionCommand)
    {
    // Commands that match none of the menu strings have no effect.
    if (actionCommand == "up 1")
      moveCounterUp(item, actionCommand);
    else if (actionCommand == "down 1")
      moveCounterDown(item, actionCommand);
    else if (actionCommand == "edit")
      editCounter(item, actionCommand);
    else if (actionCommand == "rename")
      renameCounter(item, actionCommand);
    else if (actionCommand == "delete")
      deleteCounter(item, actionCommand);
    }

  private void moveCounterUp(DisplayItem item, String actionCommand)
    {
    CounterModel counter = rules.counters.elementAt(item.index);

    // Removing then inserting at index - 1 swaps the counter with its predecessor, for example
    // index 2 moves to 1; the menu offers "up 1" only when index is above 0.
    rules.counters.removeElementAt(item.index);
    rules.counters.insertElementAt(counter, item.index - 1);

    rules.saveRuleset();

    logEvent("bbshowviews moveUp");
    }

  private void moveCounterDown(DisplayItem item, String actionCommand)
    {
    CounterModel counter = rules.counters.elementAt(item.index);

    // After the removal, inserting at index + 1 puts the counter just after its former successor,
    // for example index 0 of three moves to 1; "down 1" is not offered for the last counter.
    rules.counters.removeElementAt(item.index);
    rules.counters.insertElementAt(counter, item.index + 1);

    rules.saveRuleset();

    logEvent("bbshowviews moveDown");
    }

  private void editCounter(DisplayItem item, String actionCommand)
    {
    editCounterView(item);
    }

  private void renameCounter(DisplayItem item, String actionCommand)
    {
    Cursor docCursor = editorView.textPane.getCursor();
    Cursor frameCursor = ruleset.getCursor();
    Cursor normalCursor = BridgeGameLauncher.mainWindow.getCursor();

    editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // Same wait-cursor bracket as editCounterView; this method neither saves nor rebuilds the list
    // itself.
    ruleset.openAddCounterViewDialog(rules, this, ruleBrowser, 1, item.text);

    editorView.textPane.setCursor(docCursor);
    ruleset.setCursor(frameCursor);
    BridgeGameLauncher.mainWindow.setCursor(normalCursor);
    }

  private void deleteCounter(DisplayItem item, String actionCommand)
    {
    rules.counters.removeElementAt(item.index);

    rules.saveRuleset();

    logEvent("bbshowviews viewDelete");
    }

  public void addCounterView(String name)
    {
    // A name already in use is rejected with a warning dialog; otherwise the new counter goes at
    // the end, with no save or rebuild here.
    for (int index = 0; index < rules.counters.size(); index++)
      {
      CounterModel counter = rules.counters.elementAt(index);

      if (counter.name.equals(name))
        {
        new MessageDialog(ruleset, "Warning", "There is already a counter view named " + name, true);

        return;
        }
      }

    rules.counters.addElement(new CounterModel(name));
    }

  public void renameCounterView(String oldName, String newName)
    {
    // Only the first counter with the old name is renamed; if none matches, nothing changes, and
    // the new name is not checked for duplicates.
    for (int index = 0; index < rules.counters.size(); index++)
      {
      CounterModel counter = rules.counters.elementAt(index);

      if (counter.name.equals(oldName))
        {
        counter.name = newName;

        return;
        }
      }
    }

  }
