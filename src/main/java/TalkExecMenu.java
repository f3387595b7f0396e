/*
 * Shows a small click menu for the rule set's saved execution path, with clear, refresh and quit
 * lines, and acts on the chosen line. refreshView rebuilds the shared rows list through
 * addMenuItems and passes it to the main frame. handleClick resolves a click against those same
 * rows, changes the RuleSet2 state and then redraws.
 */
import java.awt.Point;

class TalkExecMenu extends AbstractEditor
        implements Describable3, Describable, Explainable 
{
  //--- Class members ---
  private static final int ACTION_EMPTY_PATH = 87564;
  private static final int ACTION_CLEAR_PATH = 87565;
  private static final int ACTION_REFRESH = 87566;

  //--- Object members ---
  private RuleSet2 state;

  //=========================================================
  //===  public methods =====================================
  //=========================================================
  public TalkExecMenu(EditorFrame mainFrame, RuleSet2 state)
  {
    super(mainFrame, false);
    this.state = state;
  }

  //=========================================================
  //=========================================================
  @Override
  public void refreshView ()
  {
    // rows is cleared first so repeated refreshes do not stack copies of the menu.
    rows.clear();
    addMenuItems();
    if (rows.size() == 0)
      {
        rows.addElement(new DisplayItem(10240, 0));
        rows.addElement(new DisplayItem(
              "The editor encountered an internal error.", 0));
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(40960, 0));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(7000001, "Quit",
              84));
        rows.addElement(new DisplayItem(" "));
      }
    mainFrame.showItems(rows, model);
  }

  //=========================================================
  //===  private methods ====================================
  //=========================================================
  private void addMenuItems()
  {
    rows.addElement(new DisplayItem(10240, 0));
    rows.addElement(new DisplayItem("\n"));
    rows.addElement(new DisplayItem(
      "These are rules that have been marked in a ruleset.", 0));
    rows.addElement(new DisplayItem(40960, 0));
    rows.addElement(new DisplayItem("\n\n"));
    rows.addElement(new DisplayItem(" "));
    // With an empty path the line carries ACTION_EMPTY_PATH and 88 instead of 84. Clicking it then
    // shows a message saying there is no saved path rather than clearing anything.
    if (state.talkExec.executionPath.size() == 0)
      rows.addElement(new DisplayItem(ACTION_EMPTY_PATH,
          "Clear current path",
            88));
    else
      rows.addElement(new DisplayItem(ACTION_CLEAR_PATH,
                "Clear current path", 
                84));
    rows.addElement(new DisplayItem(" "));
    rows.addElement(new DisplayItem("\n\n"));

    rows.addElement(new DisplayItem(" "));
    rows.addElement(new DisplayItem(ACTION_REFRESH, "Refresh",
      84));
    rows.addElement(new DisplayItem(" "));
    rows.addElement(new DisplayItem("\n\n"));

    rows.addElement(new DisplayItem(" "));
    rows.addElement(new DisplayItem(7000001, "Quit",
      84));
    rows.addElement(new DisplayItem(" "));
  }

  //=========================================================
  //=========================================================
  @Override
  public void handleClick ( Point p, boolean ctrlKey,
      boolean noMaxLine)
  {
    // lineSelected maps the point to an item in rows. A click on no item returns without redrawing
    // or logging.
    DisplayItem item = mainFrame.lineSelected(p, rows, model);
    if (item == null) return;
    switch (item.baseId)
      {
        case ACTION_EMPTY_PATH:
          new MessageDialog(mainFrame, "Error",
                "There is no saved execution path.", false);
          break;
        case ACTION_CLEAR_PATH:
          state.talkExec.executionPath.clear();
          break;
        // -1 and refresh need no action, because the redraw after the switch is the refresh.
        case -1:
        case ACTION_REFRESH:
          break;
        case 7000001:
          mainFrame.closeSessionTree();
          break;
        case 7000002:
          if (BridgeGameLauncher.configuration.troubleOutput)
            BridgeGameLauncher.configuration.troubleOutput = false;
          else
            BridgeGameLauncher.configuration.troubleOutput= true;
          break;
        default:
          System.out.println("Unknown talkexec action: " + item.baseId);
          break;
      }
    // Every resolved click, quit and unknown ids included, ends with a redraw and a log entry.
    // After a clear, the line therefore switches at once to its empty-path form.
    refreshView();
    host.logEvent("bbtalkexec lineSelected");
  }

}
