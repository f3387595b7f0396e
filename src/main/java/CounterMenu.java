/*
 * Builds and reacts to a clickable text menu for editing one counter rule set node, `assessment`,
 * inside the rule editor. `refreshView` fills `displayLines` with DisplayItem entries (text,
 * spacers and items carrying an action code) and passes them to the editor to draw. `handleClick`
 * finds the clicked item, switches on its action code to change the counter, the pending insert or
 * the global configuration, and then rebuilds the view. `pendingInsert` is the shared state: while
 * it is non-null the insertion options replace the main menu, and commit, cancel or save clear it.
 * `setHost` has to run before clicks arrive, because it supplies `eventLog`, which most actions
 * log to.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Menu for a counter. When the counter already takes its value from the bidding rules or from an
 * assessment, its editing items carry one of the three codes below instead of their own codes.
 */
class CounterMenu extends TalkgroupMenu implements ActionConstants {
  // action codes of items that show an error message
  public static final int ERROR_COUNTER_SET       = 70001;
  /**
   * Put on the "Set from assessment" item when the counter has its own rules or is set from
   * bidding; `handleClick` checks bidding first to choose the message.
   */
  public static final int ERROR_ASSESSMENT_SET    = 70002;
  /**
   * Put on the "Set from bidding counter" item in any bidding rule set, and in playing rules
   * whenever the counter is already set another way.
   */
  public static final int ERROR_BIDDING_SET       = 70003;

  /***************************************************************
  * Constructor without a player
  ***************************************************************/
  public CounterMenu(EditorFrame editor, RuleSet2 ruleSet,
           BidNode assessment, boolean showPartner) {
    // Delegates with a null player, so both constructors end in the same superclass call.
    this(editor, ruleSet, assessment, null, showPartner);
  }

  /***************************************************************
  * Constructor with a player
  ***************************************************************/
  public CounterMenu(EditorFrame editor, RuleSet2 ruleSet,
           BidNode assessment, BridgePlayer player, boolean partner) {
    super(editor, ruleSet, assessment, player, partner);
  }

  /***************************************************************
  * Set model for editor
  ***************************************************************/
  @Override
  public void setModel(BoardView model) {
    // Keeps the view for later drawing and hit-testing, and marks it with mode "r" each time a
    // model is attached.
    this.model = model;
    model.mode = "r";
  }

  /***************************************************************
  * We don't need to do anything here
  ***************************************************************/
  @Override
  public void onRowChanged(DisplayItem row, boolean isCommitted) {}

  /***************************************************************
  * Determine whether there are pending changes
  ***************************************************************/
  @Override
  public boolean hasPendingChanges() {
    // Only an unplaced insert counts as pending. Every other action writes the rule set at once
    // through `saveRuleset`.
    return pendingInsert != null;
  }

  /***************************************************************
  * Discard any pending insert
  ***************************************************************/
  @Override
  public void onSave() {
    // Saving drops an unplaced rule by cancelling it rather than committing it. The field is
    // cleared either way.
    if (pendingInsert != null)
      pendingInsert.cancel();

    pendingInsert = null;
  }

  /***************************************************************
  * Tell the menu object to allow inserting a new rule
  ***************************************************************/
  public void setNewRule(ChangeInfo newRule) {
    // The next `refreshView` sees a non-null `pendingInsert` and shows the insertion options
    // instead of the main menu.
    pendingInsert = newRule;
  }

  /********************************************************
  * Generate display lines
  ********************************************************/
  @Override
  public void refreshView() {
    // The list is rebuilt from scratch on every refresh, so entries from an earlier build never
    // pile up.
    displayLines.clear();

    // An insert in progress wins over the main menu. The main menu also needs a non-null
    // `assessment`, because `buildMainMenu` reads it without a check.
    if (pendingInsert == null && assessment != null)
      buildMainMenu();
    else if (pendingInsert != null)
      buildInsertOptions();

    // Reached when neither builder ran, for example with no pending insert and a null
    // `assessment`. It shows an error page whose only action is Quit (code 50).
    if (displayLines.size() == 0) {
      displayLines.addElement(new DisplayItem(10240, 0));
        displayLines.addElement(new DisplayItem("The editor " +
           "encountered an internal error."));
        displayLines.addElement(new DisplayItem("\n\n"));
      displayLines.addElement(new DisplayItem(40960, 0));
      displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem(50,
          "Quit the editor",  84));
      displayLines.addElement(new DisplayItem(" "));
    }

    // The editor receives the same Vector that `handleClick` later searches with `findItemAt`, so
    // what is drawn and what is clickable always match.
    editor.showEmptyMessage(displayLines, model);
  }

  /********************************************************
  * Build main menu for editor
  ********************************************************/
  private void buildMainMenu() {
    // These three flags record where the counter's value comes from: its own rules, the bidding
    // counter or an assessment. At most one is true; all stay false when the counter is unset.
    boolean addRuleWidgets;
    boolean addBiddingWidget;
    boolean addAssessmentWidget;
        // "Add a comment" (code 48) is offered in every counter state.
        displayLines.addElement(new DisplayItem(40960, 0));
        displayLines.addElement(new DisplayItem("\n"));
        displayLines.addElement(new DisplayItem(" "));
    displayLines.addElement(new DisplayItem(48,
      "Add a comment",  84));
        displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem("\n\n"));

    // Only playing rules can take a value from the bidding counter, so only this branch tests
    // `isSetFromBidding`.
    if (ruleSet.isPlayingRules()) {
      // "Unset" means no rules and no adjustments. The cast requires `assessment` to be a
      // CounterMacro, or a ClassCastException follows.
      if ((assessment.size() == 0) && !(((CounterMacro)assessment).hasAdjustments())) {
        // value not set
        addRuleWidgets = false;
        addBiddingWidget = false;
        addAssessmentWidget = false;
      }
      else if (assessment.isSetFromBidding()) {
        addRuleWidgets = false;
        addBiddingWidget = true;
        addAssessmentWidget = false;
      }
      else if (assessment.isSetFromAssessment()) {
        addRuleWidgets = false;
        addBiddingWidget = false;
        addAssessmentWidget = true;
      }
      else {
        addRuleWidgets = true;
        addBiddingWidget = false;
        addAssessmentWidget = false;
      }
    }
    else {
      // In bidding rules, a counter that has rules but is not set from an assessment counts as
      // rule-set.
      if ((assessment.size() == 0) && !(((CounterMacro)assessment).hasAdjustments())) {
        // value not set
        addRuleWidgets = false;
        addBiddingWidget = false;
        addAssessmentWidget = false;
      }
      else if (assessment.isSetFromAssessment()) {
        addRuleWidgets = false;
        addBiddingWidget = false;
        addAssessmentWidget = true;
      }
      else {
        addRuleWidgets = true;
        addBiddingWidget = false;
        addAssessmentWidget = false;
      }
    }

    // When the value comes from bidding or an assessment, all seven editing items (count, add,
    // subtract, multiply, divide, round, limit) carry ERROR_COUNTER_SET with 88 instead of 84. A
    // click then explains why editing is blocked instead of starting an insert.
    if (addAssessmentWidget || addBiddingWidget) {
      displayLines.addElement(new DisplayItem(" "));
      displayLines.addElement(new DisplayItem(CounterMenu.ERROR_COUNTER_SET,
        "Count a suit's holding or length",  88));
          displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem("\n\n"));

      displayLines.addElement(new DisplayItem(" "));
      displayLines.addElement(new DisplayItem(CounterMenu.ERROR_COUNTER_SET,
              "Add some value",  88));
          displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem("\n"));

        displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem(CounterMenu.ERROR_COUNTER_SET,
            "Subtract some value",  88));
          displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem("\n"));

        displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem(CounterMenu.ERROR_COUNTER_SET,
            "Multiply by some value",  88));
          displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem("\n"));

        displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem(CounterMenu.ERROR_COUNTER_SET,
            "Divide by some value",  88));
          displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem("\n"));

        displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem(CounterMenu.ERROR_COUNTER_SET,
            "Set how to round results of division",  88));
          displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem("\n\n"));

      displayLines.addElement(new DisplayItem(" "));
      displayLines.addElement(new DisplayItem(CounterMenu.ERROR_COUNTER_SET,
        "Limit counter's value",  88));
          displayLines.addElement(new DisplayItem(" "));
    }
    else {
      // Otherwise each item has its own code from 72 to 78, and `handleClick` turns each of these
      // into a new pending insert.
      displayLines.addElement(new DisplayItem(" "));
      displayLines.addElement(new DisplayItem(72,
        "Count a suit's holding or length",  84));
          displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem("\n\n"));

      displayLines.addElement(new DisplayItem(" "));
      displayLines.addElement(new DisplayItem(73,
              "Add some value",  84));
          displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem("\n"));

        displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem(74,
            "Subtract some value",  84));
          displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem("\n"));

        displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem(75,
            "Multiply by some value",  84));
          displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem("\n"));

        displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem(76,
            "Divide by some value",  84));
          displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem("\n"));

        displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem(77,
            "Set how to round results of division",  84));
          displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem("\n\n"));

      displayLines.addElement(new DisplayItem(" "));
      displayLines.addElement(new DisplayItem(78,
        "Limit counter's value",  84));
          displayLines.addElement(new DisplayItem(" "));
    }
        displayLines.addElement(new DisplayItem("\n\n"));
        displayLines.addElement(new DisplayItem(" "));
    // The item depends on state. An unset counter gets 81, which adds the assessment link. A
    // counter set from an assessment gets 82, which removes it. For example, a counter with its
    // own rules has `addRuleWidgets` true, so it falls to the error item.
    if (!addRuleWidgets && !addBiddingWidget && !addAssessmentWidget)
      displayLines.addElement(new DisplayItem(81,
        "Set from assessment",  84));
    else if (!addRuleWidgets && !addBiddingWidget)
      displayLines.addElement(new DisplayItem(82,
        "Do not set from assessment",  84));
    else
      displayLines.addElement(new DisplayItem(CounterMenu.ERROR_ASSESSMENT_SET,
        "Set from assessment",  88));
    displayLines.addElement(new DisplayItem(" "));

        displayLines.addElement(new DisplayItem("\n\n"));
        displayLines.addElement(new DisplayItem(" "));
    // Code 80 (remove) appears only when the counter is set from bidding, and 79 (add) only when
    // it is unset in playing rules. Every other case gets the error item.
    if (ruleSet.isPlayingRules()) {
      if (addBiddingWidget)
        displayLines.addElement(new DisplayItem(80,
          "Do not set from bidding counter",  84));
      else if (addAssessmentWidget)
        displayLines.addElement(new DisplayItem(CounterMenu.ERROR_BIDDING_SET,
          "Set from bidding counter",  88));
      else if (addRuleWidgets)
        displayLines.addElement(new DisplayItem(CounterMenu.ERROR_BIDDING_SET,
          "Set from bidding counter",  88));
      else
        displayLines.addElement(new DisplayItem(79,
          "Set from bidding counter",  84));
    }
    else
      displayLines.addElement(new DisplayItem(CounterMenu.ERROR_BIDDING_SET,
        "Set from bidding counter",  88));
    displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem("\n\n"));
        displayLines.addElement(new DisplayItem(" "));
        // The label of toggle 67 names the opposite of the current setting. It says "used/set"
        // only when the counter is set from an assessment.
        if (BridgeGameLauncher.configuration.whereUsedVisible) {
      if (addAssessmentWidget )
        displayLines.addElement(new DisplayItem(67,
          "Hide where counter is used/set",  84));
      else
          displayLines.addElement(new DisplayItem(67,
          "Hide where counter is used",  84));
    }
        else {
      if (addAssessmentWidget )
        displayLines.addElement(new DisplayItem(67,
          "Show where counter is used/set",  84));
      else
          displayLines.addElement(new DisplayItem(67,
          "Show where counter is used",  84));
    }
    displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem("\n\n"));

        displayLines.addElement(new DisplayItem(" "));
        // Toggle 65 likewise offers the opposite of the current underline setting. `handleClick`
        // flips the setting and the refresh updates the wording.
        if (BridgeGameLauncher.configuration.underlineSelectable)
            displayLines.addElement(new DisplayItem(65,
              "Do not underline selectable items",  84));
        else
            displayLines.addElement(new DisplayItem(65,
          "Underline selectable items",  84));
    displayLines.addElement(new DisplayItem(" "));

        displayLines.addElement(new DisplayItem("\n\n"));
        // Quit (code 50) always closes the main menu.
        displayLines.addElement(new DisplayItem(40960, 0));
        displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem(50, "Quit",  84));
    displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem("\n"));
  }

  /********************************************************
  * Build menu of insertion options
  ********************************************************/
  private void buildInsertOptions() {
        // Feeds the status sentence. For example, index 2 with 5 locations gives "number 2 of 5
        // suitable locations". The index is shown exactly as `getLocationIndex` returns it.
        int positionCount = pendingInsert.getLocationCount();
        int position = pendingInsert.getLocationIndex();
  displayLines.addElement(new DisplayItem(40960, 0));
        displayLines.addElement(new DisplayItem("You are adding a " +
            "new " + editor.getPendingAction() + ". "));

        // A count of zero or one is worded as a single location, and the move items below are then
        // left out.
        if (positionCount <= 1)
            displayLines.addElement(new DisplayItem("There is only one " +
                "suitable location."));
        else
            displayLines.addElement(new DisplayItem("It is currently in number " +
                     position + " of " + positionCount + " suitable locations."));

        displayLines.addElement(new DisplayItem("\n\n"));

  displayLines.addElement(new DisplayItem(10240, 0));

        // When the rule may go at the top level, merging (56) is preferred over a plain top-level
        // add (57). Otherwise only explanatory text is shown, with no action.
        if (pendingInsert.canAddAtTop()) {
            if (pendingInsert.canMerge())
                displayLines.addElement(new DisplayItem(56, "Merge this rule",  84));
            else
                displayLines.addElement(new DisplayItem(57, "Add this rule at the top level",  84));
      }
        else {
      displayLines.addElement(new DisplayItem("This rule must be added at the top level."));

      if (pendingInsert.hadNoMatches())
        displayLines.addElement(new DisplayItem(" There were no other rules that matched."));
    }

  displayLines.addElement(new DisplayItem(40960, 0));

        // Moving up (52) or down (53) is offered only when there is more than one place to move
        // to.
        if (positionCount > 1) {
            displayLines.addElement(new DisplayItem("\n\n"));
      displayLines.addElement(new DisplayItem(" "));
            displayLines.addElement(new DisplayItem(52,
                      "move rule up",  84));
      displayLines.addElement(new DisplayItem(" "));

            displayLines.addElement(new DisplayItem("\n\n"));
      displayLines.addElement(new DisplayItem(" "));
            displayLines.addElement(new DisplayItem(53,
                "move rule down",  84));
      displayLines.addElement(new DisplayItem(" "));
        }

        // Code 54 commits the rule at its current location, and 55 discards it. Both end insert
        // mode in `handleClick`.
        displayLines.addElement(new DisplayItem("\n\n"));
    displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem(54,
      "add this rule where it is",  84));
    displayLines.addElement(new DisplayItem(" "));

        displayLines.addElement(new DisplayItem("\n\n"));
    displayLines.addElement(new DisplayItem(" "));
        displayLines.addElement(new DisplayItem(55,
      "do not add this rule",  84));
    displayLines.addElement(new DisplayItem(" "));
  }

  /********************************************************
  * Handle a click on the menu display.
  ********************************************************/
  @Override
  public void handleClick(Point ptMouse, boolean detailPreferred, boolean megaEdit) {
    // A null result means the click hit no actionable item. The method returns before any state
    // changes, logging or help updates.
    DisplayItem clickedItem = editor.findItemAt(ptMouse, displayLines, model);
    RuleAction ruleAction;
    int halfHeight, gridTop;
    Cursor boardCursor, editorCursor, launcherCursor;

    if (clickedItem == null) return;

    model.boardPane.getWidth();
    halfHeight = model.boardPane.getHeight() / 2;
    model.boardPane.getX();
    gridTop = model.boardPane.getY() - halfHeight;

    // Every branch that changes state calls `refreshView` so the menu text matches the new state.
    // The error branches only show a dialog.
    switch (clickedItem.actionCode) {
      case -1: break;

      case 48: // add a comment
        // All three cursors are saved, set to the wait cursor while the comment dialog runs, and
        // restored afterwards. The view is refreshed before the restore, so a new comment is
        // visible when the normal cursor returns.
        boardCursor = model.boardPane.getCursor();
        editorCursor = editor.getCursor();
        launcherCursor = BridgeGameLauncher.mainWindow.getCursor();
        model.boardPane.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
        editor.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
        BridgeGameLauncher.mainWindow.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
        editor.openCommentDialog(ruleSet, assessment, eventLog, this, null, false);
                refreshView();
        model.boardPane.setCursor(boardCursor);
        editor.setCursor(editorCursor);
        BridgeGameLauncher.mainWindow.setCursor(launcherCursor);
        break;

      // Codes 52 to 57 only appear in the insert view, where `pendingInsert` is non-null, so these
      // branches call it without a check.
      case 57:
      pendingInsert.addAtTop();
      eventLog.log("bbtalkcntr newRuleTop");
      refreshView();
        break;

      case 56:
      pendingInsert.merge();
      eventLog.log("bbtalkcntr newRuleMerge");
      refreshView();
        break;

      // Moving changes the location index, which the refresh shows in the status sentence.
      case 53:
      pendingInsert.moveDown();
      eventLog.log("bbtalkcntr newRuleDown");
      refreshView();
        break;

      case 52:
      pendingInsert.moveUp();
      eventLog.log("bbtalkcntr newRuleUp");
      refreshView();
        break;

      // Cancelling clears both this menu's insert and the model's pending row and item, so the
      // next refresh returns to the main menu.
      case 55:
      pendingInsert.cancel();
            pendingInsert = null;
      model.pendingRow = null;
      model.pendingItem = null;
      eventLog.log("bbtalkcntr newRuleQuit");
      refreshView();
            break;

      // The rule is committed and the rule set saved before the references are dropped. Reversing
      // the order would lose the rule.
      case 54:
            pendingInsert.commit();
      editor.saveRuleset();
      pendingInsert = null;
      model.pendingRow = null;
      model.pendingItem = null;
      eventLog.log("bbtalkcntr newRuleDone");
      refreshView();
            break;

      // An IndexedText result is not added and the click ends there. Otherwise the rule is added
      // straight to the counter and saved, with no insert step.
      case 79:
        AbstractTerm setByBid = CommandFactory.createValue
          ("set from bidding", ruleSet);
        if (setByBid instanceof IndexedText) break;
        assessment.addRule(new AddRule2((ConventionWrapper)setByBid));
        editor.saveRuleset();
        eventLog.log("bbtalkcntr addSetByBid");
        refreshView();
        break;

      // Removes the counter's first rule. Code 80 is only offered when the counter is set from
      // bidding.
      case 80:
        assessment.removeRule(assessment.elementAt(0));
        editor.saveRuleset();
        eventLog.log("bbtalkcntr remSetByBid");
        refreshView();
        break;

      // Works like the bidding case, but links the counter to an assessment. It is offered only
      // while the counter is unset.
      case 81:
        AbstractTerm setByAsmnt = CommandFactory.createValue
          ("set from assessment", ruleSet);
        if (setByAsmnt instanceof IndexedText) break;
        assessment.addRule(new AddRule2((ConventionWrapper)setByAsmnt));
        editor.saveRuleset();
        eventLog.log("bbtalkcntr addSetByAsmnt");
        refreshView();
        break;

      case 82:
        // Removes the first rule. Code 82 is only offered while the counter is set from an
        // assessment.
        assessment.removeRule(assessment.elementAt(0));
        editor.saveRuleset();
        eventLog.log("bbtalkcntr remSetByAsmnt");
        refreshView();
        break;

      // Global display toggles change the shared launcher configuration and then refresh, so the
      // toggle labels flip.
      case 66:
        BridgeGameLauncher.configuration.toggleMacroUsage();

        eventLog.log("bbtalkcntr setOptMacroUsage");
        refreshView();
        break;

      case 67:
        BridgeGameLauncher.configuration.toggleWhereUsed();

        eventLog.log("bbtalkcntr setOptWhereAsmnt");
        refreshView();
        break;

      case 65:
        BridgeGameLauncher.configuration.toggleUnderline();

        eventLog.log("bbtalkcntr setOptUnderline");
        refreshView();
        break;

      // Builds a new rule with no conditions and one loop action over suit holdings.
      // EmptyMatchFinder wraps it, and it becomes `pendingInsert`. `setPendingAction` supplies the
      // word shown in "You are adding a new ...".
      case 72:
        AbstractTerm suitHolding = CommandFactory.createSuitHolding
          ("my suits of 0 to 13 cards as held", ruleSet);
        if (suitHolding instanceof IndexedText) break;
        // `conditions` and `actions` are declared in this case. Java scopes them to the whole
        // switch, so later cases assign fresh Vectors rather than reusing these.
        Vector conditions = new Vector();
        Vector actions = new Vector();
        actions.addElement(new Action("each case", (LoopValue)suitHolding));

        editor.setPendingAction("loop");
        setNewRule(new EmptyMatchFinder(assessment, editor.getCounterController(),
          editor.getEditorController(), conditions, actions));
        eventLog.log("bbtalkcntr addSuitLoop");
        refreshView();
        break;

      // Add, subtract, multiply and divide all start from the value "0" and differ only in the
      // action node wrapped around it.
      case 73:
        AbstractTerm addValue = CommandFactory.createValue("0", ruleSet);
        if (addValue instanceof IndexedText) break;
        conditions = new Vector();
        actions = new Vector();
        actions.addElement(new AddRule2((ConventionWrapper)addValue));

        editor.setPendingAction("add");
        setNewRule(new EmptyMatchFinder(assessment, editor.getCounterController(),
          editor.getEditorController(), conditions, actions));
        eventLog.log("bbtalkcntr addAddValue");
        refreshView();
        break;

      case 74:
        AbstractTerm subValue = CommandFactory.createValue("0", ruleSet);
        if (subValue instanceof IndexedText) break;
        conditions = new Vector();
        actions = new Vector();
        actions.addElement(new SubRule((ConventionWrapper)subValue));

        editor.setPendingAction("sub");
        setNewRule(new EmptyMatchFinder(assessment, editor.getCounterController(),
          editor.getEditorController(), conditions, actions));
        eventLog.log("bbtalkcntr addSubValue");
        refreshView();
        break;

      case 75:
        AbstractTerm mulValue = CommandFactory.createValue("0", ruleSet);
        if (mulValue instanceof IndexedText) break;
        conditions = new Vector();
        actions = new Vector();
        actions.addElement(new MulOperation((ConventionWrapper)mulValue));

        editor.setPendingAction("mul");
        setNewRule(new EmptyMatchFinder(assessment, editor.getCounterController(),
          editor.getEditorController(), conditions, actions));
        eventLog.log("bbtalkcntr addMulValue");
        refreshView();
        break;

      case 76:
        AbstractTerm divValue = CommandFactory.createValue("0", ruleSet);
        if (divValue instanceof IndexedText) break;
        conditions = new Vector();
        actions = new Vector();
        actions.addElement(new DivNode((ConventionWrapper)divValue));

        editor.setPendingAction("div");
        setNewRule(new EmptyMatchFinder(assessment, editor.getCounterController(),
          editor.getEditorController(), conditions, actions));
        eventLog.log("bbtalkcntr addDivValue");
        refreshView();
        break;

      // Rounding and limiting use their own factory calls and cast to RoundingOption and
      // DelegatingAction instead of ConventionWrapper.
      case 77:
        AbstractTerm rndValue = CommandFactory.createRounding
          ("round to nearest increment", ruleSet);
        if (rndValue instanceof IndexedText) break;
        conditions = new Vector();
        actions = new Vector();
        actions.addElement(new RoundRule((RoundingOption)rndValue));

        editor.setPendingAction("rnd");
        setNewRule(new EmptyMatchFinder(assessment, editor.getCounterController(),
          editor.getEditorController(), conditions, actions));
        eventLog.log("bbtalkcntr addRndValue");
        refreshView();
        break;

      case 78:
        AbstractTerm limValue = CommandFactory.createLimit
          ("limit by my suits", ruleSet);
        if (limValue instanceof IndexedText) break;
        conditions = new Vector();
        actions = new Vector();
        actions.addElement(new GameScope((DelegatingAction)limValue));

        editor.setPendingAction("lim");
        setNewRule(new EmptyMatchFinder(assessment, editor.getCounterController(),
          editor.getEditorController(), conditions, actions));
        eventLog.log("bbtalkcntr addLimValue");
        refreshView();
        break;

      // The lock ensures that the null check and the creation of the shared help window happen as
      // one step, so two callers cannot both create it.
      case 62: // help
        synchronized(BridgeGameLauncher.windowLock) {
          if (BridgeGameLauncher.helpWindow == null)
            BridgeGameLauncher.helpWindow = new HelpWindow(-1);
          else
            BridgeGameLauncher.helpWindow.toFront();
        }
        break;

      // `closeWindow(false)` is called without a save here. `onSave` cancels any unplaced rule.
      case 50: // Quit
        editor.closeWindow(false);
        break;

      case ERROR_COUNTER_SET:
        // Declared once here and assigned in each error branch, including the two later cases that
        // share the switch scope.
        String errorMessage;

        if (assessment.isSetFromBidding())
          errorMessage = "This counter is set from the value of a counter of this same name " +
            "in the bidding rules.";
        else
          errorMessage = "This counter is set by rule in an assessment.";

        new MessageDialog(editor, "Error", errorMessage, false);
        break;

      // Bidding is checked first, then the counter's own rules or adjustments.
      case ERROR_ASSESSMENT_SET:
        if (assessment.isSetFromBidding())
          errorMessage = "This counter can not be set by rule in an assessment " +
            "because it is already being set to the value of a counter of the same name " +
            "from the bidding rules.";
        else if ((assessment.size() > 0) || ((CounterMacro)assessment).hasAdjustments() )
          errorMessage = "This counter can not be set by rule in an assessment " +
            "because it is already being set by rules in the counter itself. To change this " +
            "counter you must first delete all of the existing rules.";
        else
          errorMessage = "I don't know how we got here.";

        new MessageDialog(editor, "Error", errorMessage, false);
        break;

      // The bidding rule set test comes first, so in bidding rules this message is always about
      // the kind of rule set, whatever the counter's state.
      case ERROR_BIDDING_SET:
        if (ruleSet.isBiddingRules())
          errorMessage = "You can only set a counter to the value of a counter " +
            "of the same name from the bidding rules in a set of playing rules. You " +
            "are editing a set of bidding rules.";
        else if (assessment.isSetFromAssessment())
          errorMessage = "You can not set this counter to the value of a counter of the same name " +
            "from the bidding rules because it is already being set by rule in an assessment.";
        else if ((assessment.size() > 0) || ((CounterMacro)assessment).hasAdjustments() )
          errorMessage = "This counter can not be set to the value of a counter of the same name " +
            "from the bidding rules because it is already being set by rules in the counter " +
            "itself. To change this counter you must first delete all of the existing rules.";
        else
          errorMessage = "I don't know how we got here.";

        new MessageDialog(editor, "Error", errorMessage, false);
        break;

      // Unknown codes are only printed. The focus, help and redraw steps below still run.
      default:
        System.out.println("Unknown talkcntr action: " + clickedItem.actionCode);
    }

    // After commit (54) or cancel (55), keyboard focus goes back to the host pane.
    switch(clickedItem.actionCode) {
      case 54:
      case 55: // send focus back to event log
        eventLog.requestFocus();
        break;
    }

    // If a help window is open, it is pointed at page key 28 after every click that hit an item.
    if (BridgeGameLauncher.helpWindow != null) {
      BridgeGameLauncher.helpWindow.openPageKey(this, 28);
    }

    // When a help presenter exists, a RuleAction with code 1200 carries the editor state forward.
    // If the current state is null, only the code is kept; otherwise its action, editor and rule
    // set are copied, and a Quit click adds a "Quit" label.
    if (BridgeGameLauncher.helpPresenter != null) {
      RuleAction curState;
      curState = HelpPresenter.getEditorState();
      if (curState == null) {
        if (clickedItem.actionCode == 50)
          ruleAction = new RuleAction(1200, 0,
                  "Quit");
        else
          ruleAction = new RuleAction(1200, 0);
      } else {
        if (clickedItem.actionCode == 50)
          ruleAction = new RuleAction(1200, curState.action,
            curState.editor, curState.ruleset, "Quit");
        else
          ruleAction = new RuleAction(1200, curState.action,
            curState.editor, curState.ruleset);
          // The group fields are copied separately because the constructor does not take them.
          ruleAction.showGroup   = curState.showGroup;
          ruleAction.ruleGroup   = curState.ruleGroup;
          ruleAction.macroGroup  = curState.macroGroup;
          ruleAction.countGroup  = curState.countGroup;
      }

      // The redraw is queued to run after this event handler returns. Any exception thrown while
      // queuing is discarded.
      try {
        SwingUtilities.invokeLater(new DelayedRedraw(ruleAction));
      } catch(Exception e) {}
    }
  }

    // The menu's lines and window under the names this menu uses.
    private Vector<DisplayItem> displayLines;
    private EditorFrame editor;
    {
        // This instance initializer runs after the TalkgroupMenu constructor returns and before
        // this class's constructor body, so it reads `rows` and `mainFrame` as the superclass set
        // them. `displayLines` refers to the same Vector, not a copy.
        displayLines = rows;
        editor = mainFrame;
    }

    /** The host pane, which logs this menu's events. */
    private PopupPanelBase eventLog;

    /**
     * The superclass is given the host first. The host is then kept as `eventLog`, which click
     * handling uses to log actions and to return focus, so this must happen before any click.
     */
    @Override
    public void setHost(PopupPanelBase newHost) {
        super.setHost(newHost);
        eventLog = newHost;
    }
}
