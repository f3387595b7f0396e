/*
 * Builds and runs a text menu page for suit variables: a count of built-in and user-defined
 * variables, three display toggles, an add-variable action and a quit action. refreshView rebuilds
 * the rows from scratch each time, and the frame then draws them. handleClick maps the clicked
 * row's actionCode to an action, then rebuilds the page and logs the selection through the host.
 * The toggles write straight into the shared launcher configuration, so their effect reaches
 * beyond this menu.
 */
import java.awt.Cursor;
import java.awt.Point;

class SuitVariablesMenu extends AbstractEditor implements Describable3,
    Describable, Explainable
{
  public SuitVariablesMenu(EditorFrame vframe, RuleSet2 theVariablesHolder)
  {
    super(vframe, false);
    variableHolder=theVariablesHolder;
  }

  private RuleSet2 variableHolder;

  @Override
  public void refreshView()
  {
    // Rows are cleared first so that repeated refreshes do not pile up duplicate items.
    rows.clear();
    addMenuItems();
    // If no rows were produced, a short error page with only a Quit action (code 7000001) is
    // shown, so the user is not left with a blank screen.
    if (rows.size()==0)
    {
      rows.addElement(new DisplayItem(10240,0));
      rows.addElement(new DisplayItem(
          "The editor encountered an internal error.",0));
      rows.addElement(new DisplayItem("\n\n"));
      rows.addElement(new DisplayItem(40960,0));
      rows.addElement(new DisplayItem(" "));
      rows.addElement(new DisplayItem(7000001,
          "Quit",84));
      rows.addElement(new DisplayItem(" "));
    }
    mainFrame.showEmptyMessage(rows,model);
  }

  private void addMenuItems()
  {
    rows.addElement(new DisplayItem(10240,0));
    int builtIns=0;
    int userVariables=0;
    // A variable counts as built-in when its name is listed in DefaultSuits, and as user-defined
    // otherwise. The two counts always add up to the size of suitVariables.
    for (int cc=0; cc<variableHolder.suitVariables.size(); cc++)
    {
      String suitVariable=(String)variableHolder.suitVariables.elementAt(cc);
      if (StringUtil2.isMember(suitVariable,
          DefaultSuits))
      {
        builtIns++;
      }
      else userVariables++;
    }
    rows.addElement(new DisplayItem(
        "These suit variables are used to remember the names of particular"+
        " suits for later examination. ",0));
    // The user-defined count picks the wording: with 4 built-ins and 2 user variables, the text
    // reads "There are 4 built-in variables and 2 user defined variables."
    if (userVariables==0)
    {
      rows.addElement(new DisplayItem("There are "+builtIns+
          " built-in variables and no user defined variables. ",0));
    }
    else if (userVariables==1)
    {
      rows.addElement(new DisplayItem("There are "+builtIns+
        " built-in variables and 1 user defined variable. ",0));
    }
    else
    {
      rows.addElement(new DisplayItem("There are "+builtIns+
          " built-in variables and "+userVariables+
          " user defined variables. ",0));
    }
    rows.addElement(new DisplayItem("They must be set by a rule.",0));
    rows.addElement(new DisplayItem("\n\n"));

    rows.addElement(new DisplayItem(40960,0));
    rows.addElement(new DisplayItem(" "));
    rows.addElement(new DisplayItem(6,
        "Add a new suit variable",84));
    rows.addElement(new DisplayItem(" "));
    rows.addElement(new DisplayItem("\n\n"));

    rows.addElement(new DisplayItem(" "));
    // Each toggle's label shows the action that clicking would take, based on the current flag, so
    // the label flips after the click and rebuild.
    if (BridgeGameLauncher.configuration.showVariableUses)
    {
      rows.addElement(new DisplayItem(7,
          "Hide where variables are used",84));
    }
    else
    {
      rows.addElement(new DisplayItem(7,
          "Show where variables are used",84));
    }
    rows.addElement(new DisplayItem(" "));
    rows.addElement(new DisplayItem("\n\n"));

    rows.addElement(new DisplayItem(" "));
    if (BridgeGameLauncher.configuration.showVariableAssignments)
    {
      rows.addElement(new DisplayItem(
          8,
          "Hide where variables are set",84));
    }
    else
    {
      rows.addElement(new DisplayItem(
          8,
          "Show where variables are set",84));
    }
    rows.addElement(new DisplayItem(" "));
    rows.addElement(new DisplayItem("\n\n"));

    rows.addElement(new DisplayItem(" "));
    if (BridgeGameLauncher.configuration.underlineSelectable)
    {
      rows.addElement(new DisplayItem(9,
          "Do not underline selectable items",84));
    }
    else
    {
      rows.addElement(new DisplayItem(9,
          "Underline selectable items",84));
    }
    rows.addElement(new DisplayItem(" "));
    rows.addElement(new DisplayItem("\n\n"));

    rows.addElement(new DisplayItem(" "));
    rows.addElement(new DisplayItem(7000001,
        "Quit",84));
    rows.addElement(new DisplayItem(" "));
  }

  @Override
  public void handleClick(Point clickPoint, boolean shifted, boolean ctrled)
  {
    // Clicks that land on no row are ignored without a refresh or a log entry.
    DisplayItem clicked=mainFrame.findItemAt(clickPoint,rows,model);
    if (clicked==null)
    {
      return;
    }
    int clickCode=clicked.actionCode;
    switch (clickCode)
    {
      case -1:
        break;

      case 7:
      {
        // Codes 7, 8 and 9 each flip one configuration flag. The rebuild after the switch then
        // shows the new label.
        if (BridgeGameLauncher.configuration.showVariableUses)
        {
          BridgeGameLauncher.configuration.showVariableUses=false;
        }
        else
        {
          BridgeGameLauncher.configuration.showVariableUses=true;
        }
        break;
      }

      case 8:
      {
        if (BridgeGameLauncher.configuration.showVariableAssignments)
        {
          BridgeGameLauncher.configuration.showVariableAssignments=false;
        }
        else
        {
          BridgeGameLauncher.configuration.showVariableAssignments=true;
        }
        break;
      }

      case 9:
      {
        if (BridgeGameLauncher.configuration.underlineSelectable)
        {
          BridgeGameLauncher.configuration.underlineSelectable=false;
        }
        else
        {
          BridgeGameLauncher.configuration.underlineSelectable=true;
        }
        break;
      }

      case 6:
      {
        // show the wait cursor while the variable dialog is open
        Cursor origCursor0=model.displayComponent.getCursor();
        // All three cursors are saved before the wait cursor is set, so each one can be restored
        // to its own earlier state afterwards.
        Cursor origCursor1=mainFrame.getCursor();
        Cursor origCursor2=BridgeGameLauncher.mainWindow.getCursor();
        model.displayComponent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        mainFrame.openVariableDialog(variableHolder,
            host,this,null);
        // The page is rebuilt as soon as the dialog returns, so a newly added variable is
        // reflected in the counts before the cursors are restored.
        refreshView();
        model.displayComponent.setCursor(origCursor0);
        mainFrame.setCursor(origCursor1);
        BridgeGameLauncher.mainWindow.setCursor(origCursor2);
        break;
      }

      case 7000001:
      {
        mainFrame.closeSessionTree();
        break;
      }

      default:
      {
        // Unrecognised codes are only printed. The page is still rebuilt and the click is still
        // logged.
        System.out.println("Unknown talksvar action: "+clickCode);
      }
    }
    refreshView();
    host.logAndRefresh("bbtalksvar lineSelected");
  }

}
