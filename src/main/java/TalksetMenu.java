/*
 * Presents the ruleset editor's command menu as a list of display rows and reacts to clicks on
 * them. refreshView clears the shared rows, fills them through one of four builders chosen by the
 * mode field, and hands them with the model to the main frame for display. handleClick finds the
 * row under the pointer and switches on its code. Move, rename and delete take two steps: a click
 * sets the mode and a flag and shows the host's selection view, then onSelectionChanged receives
 * the picked node and finishes the action. Many actions first switch the text pane and windows to
 * the wait cursor, and refreshView puts the normal cursors back unless restoreCursors is false.
 */
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Point;

import javax.swing.SwingUtilities;

/**
 * Keeps the per-menu state (mode, pending-operation flags, the node being moved) on top of the
 * inherited rows, model, host and frame references. loadRuleset can replace the ruleset reference,
 * so code must read the field each time rather than keep its own copy.
 */
class TalksetMenu extends AbstractEditor
                  implements Describable3, Describable,
                             Explainable, ActionConstants,
                             DebugConstants {

  /**
   * Row code for a renumber choice that is shown but unavailable; handleClick matches it and shows
   * an error dialog instead of renumbering. These codes start at 1000001, far above the small
   * action codes, so the two ranges cannot clash.
   */
  private static final int RENUMBER_GROUPS_ERROR = 1000001;

  /**
   * Same role as RENUMBER_GROUPS_ERROR, for the assessments view.
   */
  private static final int RENUMBER_ASSESSMENTS_ERROR = 1000002;

  /**
   * Row code used in the counters view when the ruleset refuses counter configuration.
   */
  private static final int NO_COUNTERS_ERROR = 1000003;

  /**
   * handleClick answers this code with a message that boolean variables belong to playing rules.
   */
  private static final int BOOLEAN_VARIABLES_ERROR = 1000004;

  private static final int SUIT_ATTRIBUTES_ERROR = 1000005;

  private static final int CONVENTIONS_ERROR = 1000006;

  private static final int UNKNOWN_ACTION = 1000007;

  private RuleSet2 ruleset;  // can change in loadRuleset()

  private BridgePlayer listener;

  /**
   * Selects the builder in refreshView: 1 is the main menu, 26 the move prompt, 27 the rename
   * prompt and 28 the delete prompt. Any other value builds no rows, so refreshView falls back to
   * its internal-error rows.
   */
  private int mode;

  /**
   * Set by startRename or by click 27. onSelectionChanged tests it before deleting and moving, so
   * if several flags were set at once, renaming wins.
   */
  private boolean renaming;

  /**
   * Pending delete; cleared in onSelectionChanged after the pick and in onUndo.
   */
  private boolean deleting;

  /**
   * True from the start of a move until moveGroup or onUndo ends it.
   */
  private boolean moving;

  /**
   * Set when the user picks Highlight by word (code 32). While it is true the menu shows that
   * choice with code -1, which handleClick ignores; only resetHighlightByWord clears it.
   */
  private boolean highlightByWord;

  /**
   * Same pattern as highlightByWord, for Refresh (code 2); only resetRefresh clears it.
   */
  private boolean refreshing;

  /**
   * Node being moved. Null means the first pick of a move has not happened yet, which both
   * buildMoveMenu and onSelectionChanged test.
   */
  private BidNode selectedItem;

  private String lastText;

  /**
   * When false, refreshView leaves the wait cursors showing. The second pick of a move sets it
   * false and moveGroup sets it true again.
   */
  private boolean restoreCursors;

  /**
   * Convenience form with no listener, so onClose does nothing for menus built this way.
   */
  public TalksetMenu( EditorFrame mainFrame,
                      RuleSet2 ruleset,
                      boolean developer ) {
    this( mainFrame, ruleset, null, developer );
  }  // constructor without listener

  public TalksetMenu( EditorFrame mainFrame,
                      RuleSet2 ruleset,
                      BridgePlayer listener,
                      boolean developer ) {
    // Starts in mode 1, the main ruleset menu, with no pending operation and with cursors restored
    // on each refresh.
    super( mainFrame, developer );
    this.ruleset = ruleset;
    this.listener = listener;
    this.renaming = false;
    this.deleting = false;
    this.moving = false;
    this.highlightByWord = false;
    this.refreshing = false;
    this.selectedItem = null;
    this.lastText = "";
    this.restoreCursors = true;
    this.mode = 1;
  }  // constructor with listener

  public RuleSet2 getRuleset() {
    return this.ruleset;
  }  // getRuleset()

  public BidNode getSelectedItem() {
    return this.selectedItem;
  }  // getSelectedItem()

  public BridgePlayer getListener() {
    return this.listener;
  }  // getListener()

  /**
   * Re-enables the Highlight by word choice at the next refreshView; it does not refresh by
   * itself.
   */
  public void resetHighlightByWord() {
    this.highlightByWord = false;
  }  // resetHighlightByWord()

  /**
   * Re-enables the Refresh choice at the next refreshView; no refresh happens here.
   */
  public void resetRefresh() {
    this.refreshing = false;
  }  // resetRefresh()

  /**
   * Sets up a rename without refreshing or showing the host view, unlike click 27, so the caller
   * decides when the prompt appears.
   */
  public void startRename() {
    this.mode = 27;
    this.renaming = true;
  }  // startRename()

  /**
   * Delete counterpart of startRename, again without a refresh or host onShow.
   */
  public void startDelete() {
    this.mode = 28;
    this.deleting = true;
  }  // startDelete()

  public boolean isMoving() {
    return this.moving;
  }  // isMoving()

  /**
   * Starts a move with the node already chosen, so buildMoveMenu shows the "You are moving" prompt
   * at once and the next pick goes to the second-pick branch of onSelectionChanged. Passing null
   * behaves like click 26.
   */
  public void startMove( BidNode selectedItem ) {
    this.mode = 26;
    this.moving = true;
    this.selectedItem = selectedItem;
    this.host.onShow();
    refreshView();
  }  // startMove()

  /**
   * Finishes a move: the ruleset places selectedItem before or after target, so selectedItem must
   * still be set when this runs. The ruleset is saved before the menu state is reset. The log
   * event is written now and again later on the event thread.
   */
  public void moveGroup( BidNode target,
                         boolean before ) {
    this.ruleset.moveGroup( this.selectedItem, target, before );
    this.mainFrame.saveRuleset();
    this.host.onHide();
    this.host.logEvent( "bbtalkset moveGroup" );
    this.moving = false;
    this.selectedItem = null;
    this.mode = 1;
    refreshView();
    // Set after the refresh above. When the second pick of a move left this false, that refresh
    // keeps the wait cursors and the next refresh restores them.
    this.restoreCursors = true;
    // invokeLater queues the logging call on the Swing event thread and returns; the empty catch
    // drops any exception from queuing, so nothing escapes after the move has been saved.
    try {
      SwingUtilities.invokeLater(
          new DeferredLogCall(
            "bbtalkset moveGroup",
            this.host, this ) );
      }  // try
    catch ( Exception ex ) {
      }  // catch
  }  // moveGroup()

  /**
   * Receives a node picked in the host view and completes whichever operation is pending, checked
   * in the order rename, delete, move; with no flag set it only refreshes. Every path ends with
   * refreshView and, when a help window is open, page key 18.
   */
  @Override
  public void onSelectionChanged( BidNode selected,
                                  boolean shiftSelect ) {
    // Rename opens the edit dialog for the node's kind, then hides the selection view and returns
    // to the main menu.
    if ( this.renaming ) {
      applySelection( selected );
      this.host.onHide();
      this.host.logEvent( "bbtalkset groupSelected 1" );
      this.renaming = false;
      this.mode = 1;
    }  // renaming
    else if ( this.deleting ) {
      // The ruleset is saved only when moveAllowed accepts the pick; either way the delete prompt
      // closes and the mode returns to 1.
      if ( this.ruleset.moveAllowed( selected ) ) {
        this.mainFrame.saveRuleset();
      }  // if
      this.host.onHide();
      this.host.logEvent( "bbtalkset groupSelected 2" );
      this.deleting = false;
      this.mode = 1;
    }  // deleting
    else if ( this.moving ) {
      // First pick of a move: remember the node that will move. restoreCursors is still true, so
      // the refreshView at the end of this method puts the normal cursors back and shows the "You
      // are moving" prompt.
      if ( this.selectedItem == null ) {
        this.model.textPane.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        this.mainFrame.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        BridgeGameLauncher.mainWindow.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        this.selectedItem = selected;
        }  // first selection
      else {
        // Second pick, naming the target. Wait cursors are also set on the host's editor view.
        // Clearing restoreCursors makes the refreshView below keep them while the queued
        // DeferredCall runs later with the target and the shift state.
        this.model.textPane.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        BoardView mainView = this.host.getEditorView();
        mainView.textPane.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        this.mainFrame.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        BridgeGameLauncher.mainWindow.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        this.restoreCursors = false;
        try {
          SwingUtilities.invokeLater(
              new DeferredCall(
                  this, selected, shiftSelect ) );
          }  // try
        catch ( Exception ex ) {
          }  // catch
        }  // second selection
      }  // moving
    refreshView();
    if ( BridgeGameLauncher.helpWindow != null ) {
      BridgeGameLauncher.helpWindow.openPageKey(
          this, 18 );
      }  // if
  }  // onSelectionChanged()

  /**
   * Rebuilds the whole menu from scratch on every call, so builders only append and never look at
   * earlier rows.
   */
  @Override
  public void refreshView() {
    this.rows.clear();
    switch ( this.mode ) {
      case 1 : {
        buildRulesetMenu();
        break;
        }  // case 1
      case 26 : {
        buildMoveMenu();
        break;
        }  // case 26
      case 27 : {
        buildRenameMenu();
        break;
        }  // case 27
      case 28 : {
        buildDeleteMenu();
        break;
        }  // case 28
      }  // switch mode
    // An unhandled mode leaves rows empty. The fallback shows an internal-error message and a Quit
    // row with code 50, so the user can still close the window.
    if ( this.rows.size() == 0 ) {
      this.rows.addElement(
          new DisplayItem( 10240, 0 ) );
      this.rows.addElement(
          new DisplayItem(
              "The editor encountered an internal error.", 0 ) );
      this.rows.addElement(
          new DisplayItem( "\n\n" ) );
      this.rows.addElement(
          new DisplayItem( 40960, 0 ) );
      this.rows.addElement(
          new DisplayItem( " " ) );
      this.rows.addElement(
          new DisplayItem( 50, "Quit", 84 ) );
      this.rows.addElement(
          new DisplayItem( " " ) );
      }  // if
    this.mainFrame.showEmptyMessage( this.rows, this.model );
    // Cursors are restored only after the new rows are displayed, so the wait cursor stays up
    // while they are laid out; the three targets get different cursors taken from inherited
    // fields.
    if ( this.restoreCursors ) {
      this.model.textPane.setCursor( this.defaultCursor );
      BoardView mainView = this.host.getEditorView();
      mainView.textPane.setCursor( this.defaultCursor );
      this.mainFrame.setCursor( this.hoverCursor );
      BridgeGameLauncher.mainWindow.setCursor( this.dragCursor );
      }  // if
    // Page key 19 is sent on every refresh, so an open help window follows the menu whatever
    // triggered the rebuild.
    if ( BridgeGameLauncher.helpWindow != null ) {
      BridgeGameLauncher.helpWindow.openPageKey(
          this, 19 );
      }  // if
  }  // refreshView()

  /**
   * Builds the main menu. Each choice is surrounded by single-space rows and followed by a one- or
   * two-newline row that separates it from the next, so a new choice should copy that pattern. The
   * view the host is showing (main groups, assessments, or anything else, treated as counters)
   * decides the add and renumber choices and the view-specific toggles. Ruleset and global
   * configuration flags decide labels and whether an action code or an error code is used.
   */
  private void buildRulesetMenu() {
    this.rows.addElement(
        new DisplayItem( "\n" ) );
    this.rows.addElement(
        new DisplayItem( 40960, 0 ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    // Casts the host to RuleShowSetView; a host of another class would throw ClassCastException
    // here.
    String graph = ((RuleShowSetView)this.host).getShowing();
    // Compares references with ==, so this matches only when getShowing returns these same
    // interned literals; an equal string built at run time would fall through to the counters
    // branch.
    if ( graph == "MainGroups" ) {  // interned
      this.rows.addElement(
          new DisplayItem( 
              4, "Add a new main group", 84 ) );
      }  // Main Groups
    else if ( graph == "Assessments" ) {  // interned
      this.rows.addElement(
          new DisplayItem( 
              30, "Add a new assessment", 84 ) );
      }  // Assessments
    else {
      this.rows.addElement(
          new DisplayItem( 
              31, "Add a new counter", 84 ) );
      }  // Counters
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( "\n" ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    // The renumber row is always present. With nothing to renumber it carries the error code, and
    // a click explains why instead of acting.
    if ( graph == "MainGroups" ) {
      if ( this.ruleset.canRenumberGroups() ) {
        this.rows.addElement(
            new DisplayItem( 
                5, "Renumber main groups",
                84 ) );
        }  // can renumber main groups
      else {
        this.rows.addElement(
            new DisplayItem(
                RENUMBER_GROUPS_ERROR,
                "Renumber main groups", 88 ) );
        }  // error message
      }  // Main Groups
    else if ( graph == "Assessments" ) {
      if ( this.ruleset.canRenumberAssessments() ) {
        this.rows.addElement(
            new DisplayItem( 
                6, "Renumber assessments",
                84 ) );
        }  // can renumber assessments
      else {
        this.rows.addElement(
            new DisplayItem(
                RENUMBER_ASSESSMENTS_ERROR,
                "Renumber assessments", 88 ) );
        }  // error message
      }  // Assessments
    else {
      // see if counters are allowed for this ruleset
      if ( this.ruleset.canConfigureCounters() ) {
        this.rows.addElement(
            new DisplayItem( 
                17, "Configure counter views",
                84 ) );
        }  // counters okay
      else {
        this.rows.addElement(
            new DisplayItem(
                NO_COUNTERS_ERROR,
                "Configure counter views", 88 ) );
        }  // no counters
      }  // Counters
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( "\n\n" ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( 
            18, "Configure suit variables",
            84 ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( "\n" ) );
    // Conventions mode 1 marks a bidding ruleset, which gets the conventions choice; any other
    // value gets the boolean variables and suit attributes choices instead.
    if ( this.ruleset.getConventionsMode() == 1 ) {
      // this is a bidding ruleset
      this.rows.addElement(
          new DisplayItem( "\n" ) );
      this.rows.addElement(
          new DisplayItem( " " ) );
      this.rows.addElement(
          new DisplayItem( 
              16, "Configure conventions/selections",
              84 ) );
      this.rows.addElement(
          new DisplayItem( " " ) );
      this.rows.addElement(
          new DisplayItem( "\n\n" ) );
      }  // conventions exist
    else {
      // playing ruleset
      this.rows.addElement(
          new DisplayItem( " " ) );
      this.rows.addElement(
          new DisplayItem( 
              20, "Configure boolean variables",
              84 ) );
      this.rows.addElement(
          new DisplayItem( " " ) );
      this.rows.addElement(
          new DisplayItem( "\n" ) );
      this.rows.addElement(
          new DisplayItem( " " ) );
      this.rows.addElement(
          new DisplayItem( 
              19, "Configure suit attributes",
              84 ) );
      this.rows.addElement(
          new DisplayItem( " " ) );
      this.rows.addElement(
          new DisplayItem( "\n\n" ) );
      }  // no conventions
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( 
            21, "Edit saved execution path",
            84 ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( "\n\n" ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    // The label states the current setting. Clicking code 22 flips it, and the refresh then shows
    // the other label.
    if ( this.ruleset.saveVariableUsage ) {
      this.rows.addElement(
          new DisplayItem( 
              22, "Variable usage being saved",
              84 ) );
      }  // variable usage being saved
    else {
      this.rows.addElement(
          new DisplayItem( 
              22, "Variable usage not being saved",
              84 ) );
      }  // variable usage not being saved
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( "\n" ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( 
            23, "Edit saved variable usage",
            84 ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( "\n\n" ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    // These labels name the action a click will take, the opposite of the current configuration
    // flag.
    if ( BridgeGameLauncher.configuration.underlineSelectable ) {
      this.rows.addElement(
          new DisplayItem( 
              65, "Do not underline selectable items",
              84 ) );
      }  // underline selectable items
    else {
      this.rows.addElement(
          new DisplayItem( 
              65, "Underline selectable items",
              84 ) );
      }  // not underline selectable items
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( "\n" ) );
    // Only the assessments view offers the usage toggle, and only the main groups view offers the
    // selector errors toggle below.
    if ( graph == "Assessments" ) {  // interned
      this.rows.addElement(
          new DisplayItem( " " ) );
      if ( BridgeGameLauncher.configuration.showAssessmentUsage ) {
        this.rows.addElement(
            new DisplayItem( 
                66,
                "Hide where assessments are used", 84 ) );
        }  // show assessment usage
      else {
        this.rows.addElement(
            new DisplayItem( 
                66,
                "Show where assessments are used", 84 ) );
        }  // do not show assessment usage
      this.rows.addElement(
          new DisplayItem( " " ) );
      this.rows.addElement(
          new DisplayItem( "\n" ) );
      }  // Assessments
    if ( graph == "MainGroups" ) {  // interned
      this.rows.addElement(
          new DisplayItem( " " ) );      
      if ( BridgeGameLauncher.configuration.checkErrors ) {
        this.rows.addElement(
            new DisplayItem( 
                69,
                "Hide selector errors", 84 ) );
        }  // show selector errors
      else {
        this.rows.addElement(
            new DisplayItem( 
                69,
                "Show selector errors", 84 ) );
        }  // do not show selector errors
      this.rows.addElement(
          new DisplayItem( " " ) );
      this.rows.addElement(
          new DisplayItem( "\n" ) );
      }  // Main Groups        
    this.rows.addElement(
        new DisplayItem( " " ) );
    // While highlightByWord is set, the row uses code -1, so the search dialog cannot be chosen
    // again from this menu until resetHighlightByWord runs.
    if ( this.highlightByWord ) {
      this.rows.addElement(
          new DisplayItem( -1, "Highlight by word", 88 ) );
      }  // highlight by encountered word is active
    else {
      this.rows.addElement(
          new DisplayItem( 
              32, "Highlight by word",
              84 ) );
      }  // highlight by encountered word not active
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( "\n" ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    // Same guard for Refresh while refreshing is set.
    if ( this.refreshing ) {
      this.rows.addElement(
          new DisplayItem( -1, "Refresh", 88 ) );
      }  // ruleset status being refreshed
    else {
      this.rows.addElement(
          new DisplayItem(
              2, "Refresh", 84 ) ); 
      }  // ruleset status not being refreshed
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( "\n" ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    // A font name of "Default" means the 12-point setting from handleClick case 3 is in use, so
    // the offered choice is the other one.
    if ( ParagraphStyleAttributes.fontName.equals( "Default" ) ) {
      this.rows.addElement(
          new DisplayItem( 
              3, "Use small font", 84 ) );
      }  // large font being used
    else {
      this.rows.addElement(
          new DisplayItem( 
              3, "Use large font", 84 ) );
      }  // small font being used
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( "\n\n" ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( 
            59, "Save ruleset as a text file", 84 ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( "\n" ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( 
            60, "Save ruleset as an html file", 84 ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( "\n\n" ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    // Both branches keep code 58 and differ only in the third argument, so a click saves the
    // ruleset either way.
    if ( this.ruleset.canSaveRuleset() ) {
      this.rows.addElement(
          new DisplayItem( 
              58, "Save ruleset", 81 ) );
      }  // if
    else {
      this.rows.addElement(
          new DisplayItem( 
              58, "Save ruleset", 84 ) );
      }  // else
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( "\n" ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( 
            61, "Save ruleset and quit", 84 ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( "\n\n" ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( 50, "Quit", 84 ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
  }  // buildRulesetMenu()

  /**
   * Prompt for a move. With no node chosen it asks for the node to move; once one is chosen it
   * names it and asks for the node it should follow. A node that is neither RuleGroup nor
   * Assessment2 gets no prompt text. The closing row, code 36, cancels through onUndo.
   */
  private void buildMoveMenu() {
    this.rows.addElement(
        new DisplayItem( 10240, 0 ) );
    if ( this.selectedItem == null ) {
      this.rows.addElement(
          new DisplayItem(
              "Select the group or assessment you wish to move.", 0 ) );
      }  // no item yet selected for moving
    else {
      // Groups are named with describe(), assessments with getName(); the two tests are
      // independent ifs, not an else chain.
      if ( this.selectedItem instanceof RuleGroup ) {
        this.rows.addElement(
            new DisplayItem(
                "You are moving the group: " + this.selectedItem.describe()
                    + ". Select the group this group should follow.",
                0 ) );
        }  // group
      if ( this.selectedItem instanceof Assessment2 ) {
        this.rows.addElement(
            new DisplayItem(
                "You are moving the assessment: " + this.selectedItem.getName()
                    + ". Select the assessment this assessment should follow.",
                0 ) );
        }  // assessment
      }  // item is already selected for moving
    this.rows.addElement(
        new DisplayItem( "\n\n", 0 ) );
    this.rows.addElement(
        new DisplayItem( 40960, 0 ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( 36, "Return to showing the ruleset", 84 ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
  }  // buildMoveMenu()

  /**
   * Fixed prompt; the host's selection view supplies the pick and code 36 cancels.
   */
  private void buildRenameMenu() {
    this.rows.addElement(
        new DisplayItem( 10240, 0 ) );
    this.rows.addElement(
        new DisplayItem(
            "Select the group or assessment you wish to rename.", 0 ) );
    this.rows.addElement(
        new DisplayItem( "\n\n", 0 ) );
    this.rows.addElement(
        new DisplayItem( 40960, 0 ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( 36, "Return to showing the ruleset", 84 ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
  }  // buildRenameMenu()

  /**
   * Same layout as the rename prompt, differing only in the verb.
   */
  private void buildDeleteMenu() {
    this.rows.addElement(
        new DisplayItem( 10240, 0 ) );
    this.rows.addElement(
        new DisplayItem(
            "Select the group or assessment you wish to delete.", 0 ) );
    this.rows.addElement(
        new DisplayItem( "\n\n", 0 ) );
    this.rows.addElement(
        new DisplayItem( 40960, 0 ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
    this.rows.addElement(
        new DisplayItem( 36, "Return to showing the ruleset", 84 ) );
    this.rows.addElement(
        new DisplayItem( " " ) );
  }  // buildDeleteMenu()

  /**
   * Used by the rename path. The final true argument passes the existing node, where the add
   * choices in handleClick pass null and false. CounterMacro is tested before the general case,
   * and every node that is neither group nor counter is cast to Assessment2, so another node type
   * would throw ClassCastException. Mode is set to 1 before the dialog opens so the refresh
   * afterwards shows the main menu.
   */
  private void applySelection( BidNode selected ) {
    // opens the dialog matching the kind of the selected item
    this.mode = 1;
    this.model.textPane.setCursor(
        Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
    this.mainFrame.setCursor(
        Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
    BridgeGameLauncher.mainWindow.setCursor(
        Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
    if ( selected instanceof RuleGroup ) {
      this.mainFrame.openGroupDialog(
          this.ruleset, this.host, this, (RuleGroup)selected, true );
      }  // group
    else if ( selected instanceof CounterMacro ) {
      this.mainFrame.openCounterDialog(
          this.ruleset, this.host, this, (Assessment2)selected, true );
      }  // counter
    else {  // assessment
      this.mainFrame.openAssessmentDialog(
          this.ruleset, this.host, this, (Assessment2)selected, true );
      }  // assessment
    refreshView();
  }  // applySelection()

  /**
   * Looks up the row under point p; a click between rows finds nothing and returns at once. The
   * first switch runs the action for the row's code and the second adds focus handling for codes
   * 54 and 55. The help page and a queued redraw follow for every row found, including -1 and the
   * error codes. For the separate editor windows, b1 decides whether an open window is raised or
   * closed.
   */
  @Override
  public void handleClick( Point p, boolean b1,
                           boolean b2 ) {
    DisplayItem item = this.mainFrame.findItemAt(
        p, this.rows, this.model );
    if ( item == null ) {
      return;
      }  // no item found
    switch ( item.mode ) {
      // Error codes only explain why a choice is unavailable; these dialogs change no state.
      case RENUMBER_GROUPS_ERROR : {
        new MessageDialog(
            this.mainFrame, "Error",
            "There are no numbered headers in the main groups of " +
                "this ruleset to renumber.", false );
        break;
        }  // case RENUMBER_GROUPS_ERROR
      case RENUMBER_ASSESSMENTS_ERROR : {
        new MessageDialog(
            this.mainFrame, "Error",
            "There are no numbered headers in the assessments of " +
                "this ruleset to renumber.", false );
        break;
        }  // case RENUMBER_ASSESSMENTS_ERROR
      case NO_COUNTERS_ERROR : {
        new MessageDialog(
            this.mainFrame, "Error",
            "This ruleset has no counters defined.", false );
        break;
        }  // case NO_COUNTERS_ERROR
      case BOOLEAN_VARIABLES_ERROR : {
        new MessageDialog(
            this.mainFrame, "Error",
            "Boolean variables are only used in playing rules.", false );
        break;
        }  // case BOOLEAN_VARIABLES_ERROR
      case SUIT_ATTRIBUTES_ERROR : {
        new MessageDialog(
            this.mainFrame, "Error",
            "Suit attributes are only used in playing rules.", false );
        break;
        }  // case SUIT_ATTRIBUTES_ERROR
      case CONVENTIONS_ERROR : {
        new MessageDialog(
            this.mainFrame, "Error",
            "Conventions and selections are only used in bidding rules.", false );
        break;
        }  // case CONVENTIONS_ERROR
      case -1 : {  // disabled choice clicked
        // do nothing
        break;
        }  // case -1
      // Sets refreshing before the rebuild so Refresh appears disabled, and queues the log event
      // to run after this click finishes. refreshing stays set until resetRefresh.
      case 2 : {  // refresh
        this.refreshing = true;
        refreshView();
        try {
          SwingUtilities.invokeLater(
              new DeferredLogCall(
                  "bbtalkset lineSelected 4",
                  this.host, this ) );
          }  // try
        catch ( Exception ex ) {
          }  // catch
        break;
        }  // case 2
      // Example: with fontName "Default" a click sets Monospaced 8, so the next refresh reads a
      // different name and offers "Use large font"; a second click sets Default 12 and the label
      // swaps back.
      case 3 : {  // font size
        if ( ParagraphStyleAttributes.fontName.equals( "Default" ) ) {
          // large font selected -- switch to small
          ParagraphStyleAttributes.setFont( "Monospaced", 8 );
          }  // large font selected
        else {
          // small font selected -- switch to large
          ParagraphStyleAttributes.setFont( "Default", 12 );
          }  // small font selected
        this.host.logEvent( "bbtalkset lineSelected 8" );
        refreshView();
        break;
        }  // case 3
      // Each add choice sets mode 1 and the wait cursors, then opens its dialog with a null node
      // and false, the new-item form; refreshView afterwards restores the cursors.
      case 4 : {
        // let user add group
        this.mode = 1;
        this.model.textPane.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        this.mainFrame.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        BridgeGameLauncher.mainWindow.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        this.mainFrame.openGroupDialog(
            this.ruleset, this.host, this, null, false );
        refreshView();
        break;
        }  // case 4
      // Renumbers in place and refreshes; saving is left to the save choices.
      case 5 : {  // renumber main groups
        this.ruleset.renumberGroups();
        refreshView();
        this.host.logEvent( "bbtalkset lineSelected 2" );
        break;
        }  // case 5
      case 30 : {
        // let user add assessment
        this.mode = 1;
        this.model.textPane.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        this.mainFrame.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        BridgeGameLauncher.mainWindow.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        this.mainFrame.openAssessmentDialog(
            this.ruleset, this.host, this, null, false );
        refreshView();
        break;
        }  // case 30
      case 6 : {  // renumber assessments
        this.ruleset.renumberAssessments();
        refreshView();
        this.host.logEvent( "bbtalkset lineSelected 3" );
        break;
        }  // case 6
      case 31 : {
        // let user add counter
        this.mode = 1;
        this.model.textPane.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        this.mainFrame.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        BridgeGameLauncher.mainWindow.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        this.mainFrame.openCounterDialog(
            this.ruleset, this.host, this, null, false );
        refreshView();
        break;
        }  // case 31
      // Each separate editor follows the same three cases, keyed on a field of the ruleset. If the
      // field is null, a new EditorFrame opens and is stored there. If it is set, the open window
      // is raised when b1 is true and otherwise closed with closeSessionTree. Keeping the frame on
      // the ruleset lets any menu for that ruleset find it.
      case 17 : {
        // present user with counter views editor
        if ( this.ruleset.counterViewsEditor == null ) {
          this.mode = 1;
          this.model.textPane.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          this.mainFrame.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          BridgeGameLauncher.mainWindow.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          this.ruleset.counterViewsEditor =
              new EditorFrame( this.mainFrame, this.ruleset, null );
          refreshView();
          }  // editor not open
        else if ( b1 ) {
          // open editor
          this.ruleset.counterViewsEditor.setExtendedState(
              this.ruleset.counterViewsEditor.getExtendedState() & Frame.NORMAL );
          // Frame.NORMAL is 0, so ANDing any state with it gives NORMAL; for example ICONIFIED (1)
          // & 0 = 0. This de-iconifies the window before toFront raises it.
          this.ruleset.counterViewsEditor.toFront();
          }  // an editor is already open, open it
        else {
          // force editor closed
          this.ruleset.counterViewsEditor.closeSessionTree();
          }  // force closing editor
        break;
        }  // case 17
      case 50 : {  // quit
        this.mainFrame.closeWindow( true );
        break;
        }  // case 50
      case 26 : {  // move
        this.mode = 26;
        this.moving = true;
        this.selectedItem = null;
        this.host.onShow();
        refreshView();
        break;
        }  // case 26
      case 36 : {  // from moving, renaming, or deleting
        this.host.onUndo();
        onUndo();
        this.mainFrame.closeDialog();
        break;
        }  // case 36
      case 29 : {
        this.mainFrame.closeDialog();
        this.mode = 29;
        this.host.logEvent( "bbtalkset lineSelected 1" );
        refreshView();
        break;
        }  // case 29
      case 27 : {  // rename
        this.mode = 27;
        this.renaming = true;
        this.host.onShow();
        refreshView();
        break;
        }  // case 27
      case 28 : {  // delete
        this.mode = 28;
        this.deleting = true;
        this.host.onShow();
        refreshView();
        break;
        }  // case 28
      case 32 : {  // highlight by word
        this.mode = 1;
        this.highlightByWord = true;
        this.model.textPane.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        this.mainFrame.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        BridgeGameLauncher.mainWindow.setCursor(
            Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        this.mainFrame.openSearchDialog(
            this.ruleset, this.host, this );
        refreshView();
        break;
        }  // case 32
      case 19 : {
        // present user with suit attributes editor
        if ( this.ruleset.suitAttributesEditor == null ) {
          this.mode = 1;
          this.model.textPane.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          this.mainFrame.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          BridgeGameLauncher.mainWindow.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          // The boolean triple differs per editor: false, true, false here; true, false, false for
          // suit variables; false, false, true for boolean variables; all false for the execution
          // path.
          this.ruleset.suitAttributesEditor =
              new EditorFrame( this.mainFrame, this.ruleset, false, true, false );
          refreshView();
          }  // editor not open
        else if ( b1 ) {
          // open editor
          this.ruleset.suitAttributesEditor.setExtendedState(
              this.ruleset.suitAttributesEditor.getExtendedState() & Frame.NORMAL );
          this.ruleset.suitAttributesEditor.toFront();
          }  // an editor is already open, open it
        else {
          // force editor closed
          this.ruleset.suitAttributesEditor.closeSessionTree();
          }  // force closing editor
        break;
        }  // case 19
      case 18 : {
        // present user with suit variables editor
        if ( this.ruleset.suitVariablesEditor == null ) {
          this.mode = 1;
          this.model.textPane.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          this.mainFrame.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          BridgeGameLauncher.mainWindow.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          this.ruleset.suitVariablesEditor =
              new EditorFrame( this.mainFrame, this.ruleset, true, false, false );
          refreshView();
          }  // editor not open
        else if ( b1 ) {
          // open editor
          this.ruleset.suitVariablesEditor.setExtendedState(
              this.ruleset.suitVariablesEditor.getExtendedState() & Frame.NORMAL );
          this.ruleset.suitVariablesEditor.toFront();
          }  // an editor is already open, open it
        else {
          // force editor closed
          this.ruleset.suitVariablesEditor.closeSessionTree();
          }  // force closing editor
        break;
        }  // case 18
      case 20 : {
        // present user with boolean variables editor
        if ( this.ruleset.booleanVariablesEditor == null ) {
          this.mode = 1;
          this.model.textPane.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          this.mainFrame.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          BridgeGameLauncher.mainWindow.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          this.ruleset.booleanVariablesEditor =
              new EditorFrame( this.mainFrame, this.ruleset, false, false, true );
          refreshView();
          }  // editor not open
        else if ( b1 ) {
          // open editor
          this.ruleset.booleanVariablesEditor.setExtendedState(
              this.ruleset.booleanVariablesEditor.getExtendedState() & Frame.NORMAL );
          this.ruleset.booleanVariablesEditor.toFront();
          }  // an editor is already open, open it
        else {
          // force editor closed
          this.ruleset.booleanVariablesEditor.closeSessionTree();
          }  // force closing editor
        break;
        }  // case 20
      case 16 : {
        // present user with conventions list
        if ( this.ruleset.conventionsEditor == null ) {
          this.mode = 1;
          this.model.textPane.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          this.mainFrame.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          BridgeGameLauncher.mainWindow.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          // The conventions editor receives the ruleset's configurations and its current
          // convention and selection sets at the moment it opens.
          this.ruleset.conventionsEditor =
              new EditorFrame(
                  this.mainFrame, this.ruleset, this.ruleset.configurations,
                  this.ruleset.getConventionSet(),
                  this.ruleset.getSelectionSet() );
          refreshView();
          }  // editor not open
        else if ( b1 ) {
          // open editor
          this.ruleset.conventionsEditor.setExtendedState(
              this.ruleset.conventionsEditor.getExtendedState() & Frame.NORMAL );
          this.ruleset.conventionsEditor.toFront();
          }  // an editor is already open, open it
        else {
          // force editor closed
          this.ruleset.conventionsEditor.closeSessionTree();
          }  // force closing editor
        break;
        }  // case 16
      case 21: {
        // present user with execution path editor
        if ( this.ruleset.executionPathEditor == null ) {
          this.mode = 1;
          this.model.textPane.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          this.mainFrame.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          BridgeGameLauncher.mainWindow.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          this.ruleset.executionPathEditor =
              new EditorFrame( this.mainFrame, this.ruleset, false, false, false );
          refreshView();
          }  // editor not open
        else if ( b1 ) {
          // open editor
          this.ruleset.executionPathEditor.setExtendedState(
              this.ruleset.executionPathEditor.getExtendedState() &
                  Frame.NORMAL );
          this.ruleset.executionPathEditor.toFront();
          }  // an editor is already open, open it
        else {
          // force editor closed
          this.ruleset.executionPathEditor.closeSessionTree();
          }  // force closing editor
        break;
        }  // case 21
      // Flips the flag directly on the ruleset; the refresh shows the matching label.
      case 22 : {  // toggle saving of variable usage
        if ( this.ruleset.saveVariableUsage ) {
          this.ruleset.saveVariableUsage = false;
          }  // variable usage being saved
        else {
          this.ruleset.saveVariableUsage = true;
          }  // variable usage not being saved
        refreshView();
        break;
        }  // case 22
      case 23: {
        // present user with variable usage editor
        if ( this.ruleset.variableUsageEditor == null ) {
          this.mode = 1;
          this.model.textPane.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          this.mainFrame.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          BridgeGameLauncher.mainWindow.setCursor(
              Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          this.ruleset.variableUsageEditor =
              new EditorFrame( this.mainFrame, this.ruleset, null, false );
          refreshView();
          }  // editor not open
        else if ( b1 ) {
          // open editor
          this.ruleset.variableUsageEditor.setExtendedState(
              this.ruleset.variableUsageEditor.getExtendedState() &
                  Frame.NORMAL );
          this.ruleset.variableUsageEditor.toFront();
          }  // an editor is already open, open it
        else {
          // force editor closed
          this.ruleset.variableUsageEditor.closeSessionTree();
          }  // force closing editor
        break;
        }  // case 23
      case 58 : {
        // save the ruleset
        saveRulesetFile();
        refreshView();
        break;
        }  // case 58
      case 59 : {
        // present user with save as text menu to choose name
        this.mainFrame.openFileNameDialog(
            this.ruleset, this.host, this, 3,
            ".txt" );
        break;
        }  // case 59
      case 60 : {
        // present user with save as html menu to choose name
        this.mainFrame.openFileNameDialog(
            this.ruleset, this.host, this, 5,
            ".htm" );
        break;
        }  // case 60
      case 61 : {
        // save the ruleset and quit
        saveRulesetFile();
        this.mainFrame.closeWindow( true );
        break;
        }  // case 61
      case 65 : {
        // underline selectable items choice
        BridgeGameLauncher.configuration.toggleUnderline();
        this.host.logEvent( "bbtalkset lineSelected 5" );
        refreshView();
        break;
        }  // case 65
      case 66 : {
        // show assessment usage choice
        BridgeGameLauncher.configuration.toggleAssessmentUsage();
        this.host.logEvent( "bbtalkset lineSelected 6" );
        refreshView();
        break;
        }  // case 66
      case 69 : {
        // show selector errors choice
        BridgeGameLauncher.configuration.toggleSelectorErrors();
        this.host.logEvent( "bbtalkset lineSelected 7" );
        refreshView();
        break;
        }  // case 69
      case 62 : {
        // open or raise the help window
        synchronized ( BridgeGameLauncher.helpLock ) {
          if ( BridgeGameLauncher.helpWindow == null ) {
            BridgeGameLauncher.helpWindow =
                new HelpWindow( 11 );
            }  // construction of help window
          else {
            BridgeGameLauncher.helpWindow.toFront();
            }  // else raise it
          }  // synchronize on helpLock reference
        break;
        }  // case 62
      // Codes without a case, including 54 and 55, print a message here and still reach the switch
      // and the redraw below.
      default: {
        System.out.println( "Unknown talkset action: " + item.mode );
        }  // default
      }  // switch mode
    switch ( item.mode ) {
      case 54 :
      case 55 : {  // force focus back to caller frame
        this.host.requestFocus();
        break;
        }  // case 54, 55
      default: {
        break;
        }  // default
      }  // switch mode
    if ( BridgeGameLauncher.helpWindow != null ) {
      BridgeGameLauncher.helpWindow.openPageKey(
          this, 20 );
      }  // if
    // When a redraw target is registered, a RuleAction is queued for it; clicks on Quit (50) and
    // Save ruleset and quit (61) add the "Quit" text to that action.
    if ( BridgeGameLauncher.redrawTarget != null ) {
      RuleAction action;
      if ( item.mode != 50 &&
           item.mode != 61 ) {
        action = new RuleAction( 400, 0 );
        }  // if
      else {
        action = new RuleAction( 400, 0, "Quit" );
        }  // else
      try {
        SwingUtilities.invokeLater(
            new DelayedRedraw( action ) );
        }  // try
      catch ( Exception ex ) {
        // do nothing on exception
        }  // catch
      }  // if
  }  // handleClick()

  /**
   * Cancels any pending move, rename or delete and returns to the main menu. selectedItem is left
   * as it is; both ways into a move (startMove and code 26) set it again.
   */
  @Override
  public void onUndo() {
    this.mode = 1;
    this.renaming = false;
    this.deleting = false;
    this.moving = false;
    this.host.onHide();
    refreshView();
  }  // onUndo()

  /**
   * Closing the menu restarts bidding on the listener when one was given.
   */
  @Override
  public void onClose() {
    if ( this.listener != null ) {
      this.listener.runBidding( true );
      }  // if
  }  // onClose()

  /**
   * Hands the save to ConfigEditor over the main window, with the ruleset's file and name.
   */
  @Override
  public void saveRulesetFile() {
    ConfigEditor.openSaveDialog(
        BridgeGameLauncher.mainWindow, this.ruleset,
        this.ruleset.getRulesetFile(), this.ruleset.getRulesetName(), null, false );
  }  // saveRulesetFile()

  /**
   * Replaces the edited ruleset with one parsed from path. The old ruleset's link to the frame is
   * cleared first, so it is detached whether or not the load succeeds. A null result closes the
   * session tree. Otherwise the new ruleset is registered and committed in the repository, then
   * the host, the frame and the ruleset itself are pointed at each other.
   */
  public void loadRuleset( String path ) {
    this.ruleset.mainFrame = null;
    RuleSet2 newRuleset =
        RuleFileParser.loadRuleSet( path, false, null, null, true );
    if ( newRuleset == null ) {
      this.mainFrame.closeSessionTree();
      }  // if
    else {
      BridgeGameLauncher.ruleRepository.register( newRuleset );
      BridgeGameLauncher.ruleRepository.commit();
      this.ruleset = newRuleset;
      // fix pointers from the talkset menu
      ((RuleShowSetView)this.host).setRules( this.ruleset );
      // fix pointers from the parent frame
      this.mainFrame.setRuleset( this.ruleset );
      // fix pointers from the ruleset
      this.ruleset.mainFrame = this.mainFrame;
      // Logged only after every link is updated; the frame title is refreshed last so it reflects
      // the new ruleset.
      this.host.logEvent( "bbtalkset saveRulesNew a" );
      this.mainFrame.setTitle();
      }  // else new ruleset loaded
  }  // loadRuleset()

}  // class TalksetMenu
