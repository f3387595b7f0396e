/*
 * Builds and drives a clickable text menu for editing one rule group, selector or assessment
 * inside a rule set. refreshView empties the inherited rows vector and refills it with either the
 * normal menu or, while pendingInsert holds an unfinished insertion, a placement menu, then hands
 * the rows to the main frame to draw. handleClick finds the row under the mouse and switches on
 * its action id: some ids open an editing dialog, some start a new insertion through onSave and
 * onNodeChanged, some move, commit or cancel that insertion, and some flip display settings. Ids
 * from 900001 up only show an error message. The restricted and inSelector flags, fixed in the
 * constructor, decide which rows become error rows and which text those errors show.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Menu editor for a single BidNode. The node is a RuleGroup (a main group) or some other node
 * treated as a selector or assessment. The rule set's kind then picks between the bidding and the
 * play versions of the menu.
 */
class TalkgroupMenu
        extends AbstractEditor
        implements Describable3, Describable, Explainable, DebugConstants, ActionConstants {
    /**
     * Action ids for rows that cannot be used in the current state. They sit far above the
     * ordinary ids (34 to 70), so one switch in handleClick can tell them apart. Each one only
     * opens a MessageDialog explaining why the row is unavailable; none of them changes the rule
     * set.
     */
    private static final int ERROR_COUNTER_VALUE_MAIN_GROUP = 900001;
    private static final int ERROR_COUNTER_VALUE_MAIN_GROUP_ALT = 900002;
    private static final int ERROR_SUIT_LEVEL_PREFERENCE_SELECTOR = 900003;
    private static final int ERROR_STEP_BID_CALCULATION_SELECTOR = 900004;
    private static final int ERROR_SUIT_CARD_TRICK_PREFERENCE_SELECTOR = 900005;
    private static final int ERROR_COUNTER_ADJUSTMENT_SELECTOR = 900006;
    private static final int ERROR_COUNTER_ADJUSTMENT_NONE = 900007;
    private static final int ERROR_COUNTER_VALUE_SELECTOR = 900008;
    private static final int ERROR_COUNTER_VALUE_NONE = 900009;
    private static final int ERROR_SUIT_ATTRIBUTE_UNUSED = 900010;
    private static final int ERROR_SUIT_ATTRIBUTE_SELECTOR = 900011;
    private static final int ERROR_SUIT_ATTRIBUTE_NONE = 900012;
    private static final int ERROR_BOOLEAN_UNUSED = 900013;
    private static final int ERROR_BOOLEAN_VARIABLE_SELECTOR = 900014;
    private static final int ERROR_BOOLEAN_VARIABLE_NONE = 900015;
    private static final int ERROR_NO_ASSESSMENTS = 900016;

    /**
     * Rule set being edited. Its kind, counters, variables and assessments decide which rows the
     * builders enable.
     */
    protected RuleSet2 ruleSet;
    /**
     * Node the menu edits. New dialogs and insertions are aimed at it, and its type picks the menu
     * layout in buildMenu.
     */
    protected BidNode assessment;
    /**
     * Group handed on to every openBidDialog call. It is null when the four-argument constructor
     * was used.
     */
    protected BridgePlayer parentGroup;

    /**
     * Insertion waiting for the user to choose its place. While it is non-null, refreshView shows
     * the placement menu instead of the normal one. It is set by onNodeChanged and set back to
     * null by onSave and by actions 54 and 55.
     */
    protected ChangeInfo pendingInsert;
    /**
     * True only when the node is available to the rule set. handleClick uses it only to choose
     * between the "in a selector" and "used in a selector" wording of an error.
     */
    public boolean inSelector;
    /**
     * Set in both the selector case and the "contained assessment" case. When true, the
     * preference, step-bid, counter, boolean and suit-attribute rows are built with error ids
     * instead of live ones.
     */
    public boolean restricted;

    // Contructor

    public TalkgroupMenu(EditorFrame frame, RuleSet2 ruleSet, BidNode assessment, boolean auto) {
        // Same as the full constructor with no parent group, so later dialogs receive a null
        // parentGroup.
        this(frame, ruleSet, assessment, null, auto);
    }

    public TalkgroupMenu(EditorFrame frame, RuleSet2 ruleSet, BidNode assessment, BridgePlayer parentGroup, boolean auto) {
        // The superclass gets the frame and the auto flag first; the fields it provides
        // (mainFrame, host, rows, model) are used throughout this class.
        super(frame, auto);
        this.ruleSet = ruleSet;
        this.assessment = assessment;
        this.parentGroup = parentGroup;
        // Every editor starts in normal menu mode. pendingInsert is filled only later, by
        // onNodeChanged.
        this.pendingInsert = null;

        assessment.select();
        // The two flags come from two tests, checked in order. If the node is available to the
        // rule set, both flags are true. Otherwise, if the rule set contains an assessment with
        // the node's display name (lookup called with false), only restricted is true. In any
        // other case both are false and every row can be enabled. Example: a node that fails the
        // first test but whose name is found gets restricted=true and inSelector=false, so its
        // errors use the "because it is used in a selector" wording.
        if (assessment.isAvailableTo(ruleSet)) {
            inSelector = true;
            restricted = true;
        } else if (ruleSet.containsAssessment(assessment.getDisplayName(), false)) {
            inSelector = false;
            restricted = true;
        } else {
            inSelector = false;
            restricted = false;
        }
    }

    // Public methods

    @Override
    public void setModel(BoardView model) {
        // Keep this model. refreshView passes it to the frame, and onRowChanged and handleClick
        // read model.textPane directly. It must therefore be set before either of those runs, or
        // they throw a NullPointerException.
        this.model = model;
        // Sets the model's mode string to "r" every time a model is attached to this editor.
        model.mode = "r";
    }

    public RuleSet2 getRuleSet() {
        return ruleSet;
    }

    public BidNode getAssessment() {
        return assessment;
    }

    public BridgePlayer getParentGroup() {
        return parentGroup;
    }

    /**
     * Called when an existing row of the rule display is chosen. It opens the matching edit dialog
     * with that row's node as the target, so the dialog edits that node rather than writing a new
     * one.
     */
    @Override
    public void onRowChanged(DisplayItem row, boolean cmdDown) {
        // The current cursors of the text pane, the editor frame and the main window are saved.
        // The wait cursor shown during the dialog and refresh can then be replaced by exactly what
        // each component had before.
        Cursor tpCursor = model.textPane.getCursor();
        Cursor mfCursor = mainFrame.getCursor();
        Cursor mwCursor = BridgeGameLauncher.mainWindow.getCursor();

        model.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        String leftText = null;
        String rightText = null;
        // Only a SettingNode carries left and right texts to prefill the dialog. For every other
        // target both stay null, and the dialog gets nulls for them.
        if (row.target instanceof SettingNode) {
            leftText = ((SettingNode) row.target).getLeftText();
            rightText = ((SettingNode) row.target).getRightText();
        }

        // The tests run in order and the first match wins. SettingNode is checked after the more
        // specific setting types, so a target that is both, for example a SetStatement that is
        // also a SettingNode, gets the counter-value title and not the generic one. A target that
        // matches none of the types opens no dialog, but the view is still refreshed.
        if (row.target instanceof BidItem) {
            mainFrame.openBidDialog("Write a new bid", ruleSet, assessment, host, this, parentGroup, row.target, leftText, rightText);
        } else if (row.target instanceof PlayCard) {
            mainFrame.openBidDialog("Write a new play", ruleSet, assessment, host, this, parentGroup, row.target, leftText, rightText);
        } else if (row.target instanceof BooleanConclusion) {
            mainFrame.openBidDialog("Write a new conclusion", ruleSet, assessment, host, this, parentGroup, row.target, leftText, rightText);
        } else if (row.target instanceof SetStatement) {
            mainFrame.openBidDialog("Write a new counter value setting", ruleSet, assessment, host, this, parentGroup, row.target, leftText, rightText);
        } else if (row.target instanceof AttributeSetAction) {
            mainFrame.openBidDialog("Write a new suit attribute setting", ruleSet, assessment, host, this, parentGroup, row.target, leftText, rightText);
        } else if (row.target instanceof SetValueNode) {
            mainFrame.openBidDialog("Write a new boolean variable setting", ruleSet, assessment, host, this, parentGroup, row.target, leftText, rightText);
        } else if (row.target instanceof SettingNode) {
            mainFrame.openBidDialog("Write a new suit, card or trick setting", ruleSet, assessment, host, this, parentGroup, row.target, leftText, rightText);
        } else if (row.target instanceof CommentNode) {
            // Comments go to their own dialog. The false argument is the same one used when action
            // 48 writes a new comment.
            mainFrame.openCommentDialog(ruleSet, assessment, host, this, (CommentNode) row.target, false);
        }

        // The rebuild comes after the dialog call. The editor passes itself to the dialog, so the
        // menu then reflects whatever pendingInsert holds once the call returns. The cursors are
        // restored only after the redraw.
        refreshView();
        model.textPane.setCursor(tpCursor);
        mainFrame.setCursor(mfCursor);
        BridgeGameLauncher.mainWindow.setCursor(mwCursor);
    }

    /**
     * Returns true exactly when an insertion is waiting for placement, and false otherwise.
     */
    @Override
    public boolean hasPendingChanges() {
        if (pendingInsert == null) {
            return false;
        }
        return true;
    }

    /**
     * Cancels any waiting insertion and forgets it, so the normal menu returns on the next
     * refresh. handleClick calls this before each new insertion, so an earlier unplaced rule is
     * cancelled before being replaced.
     */
    @Override
    public void onSave() {
        if (pendingInsert != null) {
            pendingInsert.cancel();
        }
        pendingInsert = null;
    }

    @Override
    public void onNodeChanged(ChangeInfo changeInfo, boolean isTopLevel, boolean hasUserMatches) {
        // Any earlier insertion is overwritten without being cancelled here, which is why callers
        // in this file run onSave first.
        pendingInsert = changeInfo;

        // The two adjustments run in this order: move to the top level first, then move up once.
        // Every call in this file passes isTopLevel=true and hasUserMatches=false, so neither
        // adjustment runs for insertions started here.
        if (!isTopLevel) {
            pendingInsert.addAtTopLevel();
        }

        if (hasUserMatches) {
            pendingInsert.moveUp();
        }
    }

    @Override
    public void refreshView() {
        // The rows are rebuilt from scratch on every refresh. Nothing from the previous menu
        // survives, so each builder must add every row it wants shown.
        rows.clear();

        // A waiting insertion takes over the whole menu. No normal action rows are shown until it
        // is committed, cancelled or replaced.
        if (pendingInsert != null) {
            buildInsertMenu();
        } else {
            buildMenu();
        }

        // This is a fallback for a builder that added nothing. For example, buildInsertMenu adds
        // no rows when assessment is null. The fallback still offers Quit (action 50), so the
        // window can always be closed.
        if (rows.size() == 0) {
            rows.addElement(new DisplayItem(10240, 0));
            rows.addElement(new DisplayItem("The editor encountered an internal error."));
            rows.addElement(new DisplayItem("\n\n"));
            rows.addElement(new DisplayItem(40960, 0));
            rows.addElement(new DisplayItem(" "));
            rows.addElement(new DisplayItem(50, "Quit", 84));
            rows.addElement(new DisplayItem(" "));
        }

        // The frame draws the rows into the model's view. It is the same rows vector that
        // handleClick later passes to findItemAt.
        mainFrame.showEmptyMessage(rows, model);
    }

    /**
     * Chooses one of four layouts from two tests: rule-set kind 1 or not, and a RuleGroup node or
     * not. A note about the last selected rule is then added underneath.
     */
    private void buildMenu() {
        // Kind 1 is the kind that the boolean and suit-attribute errors call "a set of bidding
        // rules". It gets the bid or selector menu. Any other kind gets the play or assessment
        // menu.
        if (ruleSet.getKind() == 1) {
            if (assessment instanceof RuleGroup) {
                buildBidMenu();
            } else {
                buildSelectorMenu();
            }
        } else {
            if (assessment instanceof RuleGroup) {
                buildPlayMenu();
            } else {
                buildAssessmentMenu();
            }
        }

        // host is cast to SelectableItem3 here and in every insertion action, so it must be of
        // that type. The note appears only while that host has a selected item.
        if (((SelectableItem3) host).selectedItem != null) {
            rows.addElement(new DisplayItem("\n\n"));
            rows.addElement(new DisplayItem("The last rule selected is on line " + ((SelectableItem3) host).selectedItem.lineNumber));
        }
    }

    /**
     * Main-group menu for bidding rules. Each live choice is built as a space row, a DisplayItem
     * holding the action id and label, another space row, then one or two newline rows for
     * spacing. Nothing here depends on restricted, because a main group has no selector
     * restrictions.
     */
    private void buildBidMenu() {
        rows.addElement(new DisplayItem(40960, 0));
        rows.addElement(new DisplayItem("\n"));
        rows.addElement(new DisplayItem(" "));
        // Action 37 opens an empty "Write a new bid" dialog.
        rows.addElement(new DisplayItem(37, "Add a new bid to the main group", 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(" "));
        // Action 39 opens the setting dialog prefilled with "best suit".
        rows.addElement(new DisplayItem(39, "Set a suit or level preference", 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n"));
        rows.addElement(new DisplayItem(" "));
        // Action 42 starts an insertion of a step-bid setting using the first entry of
        // stepBidOptions.
        rows.addElement(new DisplayItem(42, "Set how step bids are calculated", 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        addRunItem();
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(48, "Add a comment to the main group", 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(" "));
        // The label names what a click will do, not the current state. While underlining is on, it
        // offers to turn it off. Action 65 flips the setting, and the refresh after it swaps the
        // label.
        if (BridgeGameLauncher.configuration.underlineSelectable) {
            rows.addElement(new DisplayItem(65, "Do not underline selectable items", 84));
        } else {
            rows.addElement(new DisplayItem(65, "Underline selectable items", 84));
        }
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n"));
        addDisplayItems();
        rows.addElement(new DisplayItem(" "));
        // Action 34 opens a hierarchy window for this node.
        rows.addElement(new DisplayItem(34, "Show assessment hierarchy", 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(50, "Quit", 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        // The debug row comes last, and only in debug mode.
        addDebugItem();
    }

    /**
     * Main-group menu for play rules. It mirrors the bid menu but uses action 38 for a new play
     * and 40 for a suit, card or trick preference. It has no step-bid row.
     */
    private void buildPlayMenu() {
        rows.addElement(new DisplayItem(40960, 0));
        rows.addElement(new DisplayItem("\n"));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(38, "Add a new play to the main group", 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(40, "Set a suit, card or trick preference", 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n"));
        rows.addElement(new DisplayItem("\n"));
        addRunItem();
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(48, "Add a comment to the main group", 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(" "));
        if (BridgeGameLauncher.configuration.underlineSelectable) {
            rows.addElement(new DisplayItem(65, "Do not underline selectable items", 84));
        } else {
            rows.addElement(new DisplayItem(65, "Underline selectable items", 84));
        }
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n"));
        addDisplayItems();
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(34, "Show assessment hierarchy", 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n"));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(50, "Quit", 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        addDebugItem();
    }

    /**
     * Selector or assessment menu for bidding rules. Rows that would set values are built as error
     * rows when restricted is true.
     */
    private void buildSelectorMenu() {
        String selector;

        // The same test as inSelector in the constructor picks the word used in the labels below:
        // "selector" when the node is available to the rule set, otherwise "assessment".
        if (assessment.isAvailableTo(ruleSet)) {
            selector = "selector";
        } else {
            selector = "assessment";
        }

        rows.addElement(new DisplayItem(40960, 0));
        rows.addElement(new DisplayItem("\n"));
        rows.addElement(new DisplayItem(" "));
        // Action 49 opens an empty "Write a new conclusion" dialog.
        rows.addElement(new DisplayItem(49, "Add a new conclusion to the " + selector, 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(" "));
        // When restricted, the row keeps its label but carries an error id. A click then explains
        // the restriction instead of opening a dialog.
        if (restricted) {
            rows.addElement(new DisplayItem(ERROR_SUIT_LEVEL_PREFERENCE_SELECTOR, "Set a suit or level preference", 88));
        } else {
            rows.addElement(new DisplayItem(39, "Set a suit or level preference", 84));
        }
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n"));
        rows.addElement(new DisplayItem(" "));
        if (restricted) {
            rows.addElement(new DisplayItem(ERROR_STEP_BID_CALCULATION_SELECTOR, "Set how step bids are calculated", 88));
        } else {
            rows.addElement(new DisplayItem(42, "Set how step bids are calculated", 84));
        }
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n"));
        // This adds its own spacing rows, then a blank line separates it from the run row.
        addCounterValueItem();
        rows.addElement(new DisplayItem("\n"));
        addRunItem();
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(48, "Add a comment to the " + selector, 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));

        // The "where used" toggle is offered only when looking up this node's display name in the
        // rule set finds nothing.
        if (ruleSet.findAssessment(assessment.getDisplayName()) == null) {
            rows.addElement(new DisplayItem(" "));
            // Like the underline row, the label offers the action a click of 67 will take. "Hide"
            // is shown while hideUsage is set, "Show" otherwise.
            if (BridgeGameLauncher.configuration.hideUsage) {
                rows.addElement(new DisplayItem(67, "Hide where " + selector + " is used", 84));
            } else {
                rows.addElement(new DisplayItem(67, "Show where " + selector + " is used", 84));
            }
            rows.addElement(new DisplayItem(" "));
            rows.addElement(new DisplayItem("\n"));
        }

        rows.addElement(new DisplayItem(" "));
        if (BridgeGameLauncher.configuration.underlineSelectable) {
            rows.addElement(new DisplayItem(65, "Do not underline selectable items", 84));
        } else {
            rows.addElement(new DisplayItem(65, "Underline selectable items", 84));
        }
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n"));
        addDisplayItems();
        rows.addElement(new DisplayItem(" "));
        // Action 34, with the label adapted to the node's role.
        rows.addElement(new DisplayItem(34, "Show " + selector + " hierarchy", 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(50, "Quit", 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        addDebugItem();
    }

    /**
     * Assessment menu for rule sets that are not kind 1. The local String named assessment hides
     * the field of the same name, so the node itself must be reached as this.assessment in this
     * method.
     */
    private void buildAssessmentMenu() {
        String assessment;
        Assessment2 assessment2;

        // This checks the node (the field), not the local label string declared above.
        if (this.assessment.isAvailableTo(ruleSet)) {
            assessment = "selector";
        } else {
            assessment = "assessment";
        }

        rows.addElement(new DisplayItem(40960, 0));
        rows.addElement(new DisplayItem("\n"));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(49, "Add a new conclusion to the " + assessment, 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(" "));
        if (restricted) {
            // Action 40 is live only when unrestricted. Otherwise the row carries the suit, card
            // or trick error id.
            rows.addElement(new DisplayItem(ERROR_SUIT_CARD_TRICK_PREFERENCE_SELECTOR, "Set a suit, card or trick preference", 88));
        } else {
            rows.addElement(new DisplayItem(40, "Set a suit, card or trick preference", 84));
        }
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n"));
        // Counter, boolean and suit-attribute rows come in this order. Each helper decides on its
        // own whether its row is live or an error.
        addCounterValueItem();
        addBooleanItem();
        addSuitAttributeItem();
        rows.addElement(new DisplayItem("\n"));
        addRunItem();
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(48, "Add a comment to the " + assessment, 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));

        if (assessment == "assessment") {
            rows.addElement(new DisplayItem(" "));
            if (BridgeGameLauncher.configuration.hideUsage) {
                rows.addElement(new DisplayItem(67, "Hide where " + assessment + " is used", 84));
            } else {
                rows.addElement(new DisplayItem(67, "Show where " + assessment + " is used", 84));
            }
            rows.addElement(new DisplayItem(" "));
            rows.addElement(new DisplayItem("\n"));
        }

        rows.addElement(new DisplayItem(" "));
        if (BridgeGameLauncher.configuration.underlineSelectable) {
            rows.addElement(new DisplayItem(65, "Do not underline selectable items", 84));
        } else {
            rows.addElement(new DisplayItem(65, "Underline selectable items", 84));
        }
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n"));
        addDisplayItems();
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(34, "Show " + assessment + " hierarchy", 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));

        // Only Assessment2 nodes get the extra rows, which show the current label and offer action
        // 35 to change it. Action 35 casts the node to Assessment2, which holds for clicks from
        // this menu because the row exists only after this check.
        if (this.assessment instanceof Assessment2) {
            assessment2 = (Assessment2) this.assessment;
            rows.addElement(new DisplayItem(" "));
            rows.addElement(new DisplayItem("Not name: " + assessment2.label));

            rows.addElement(new DisplayItem(" "));
            rows.addElement(new DisplayItem("\n\n"));
            rows.addElement(new DisplayItem(" "));

            // The label records whether the current label was set by the user or is the default.
            // Both versions open the same dialog.
            if (assessment2.userSet) {
                rows.addElement(new DisplayItem(35, "Change not name (user set)", 84));
            } else {
                rows.addElement(new DisplayItem(35, "Change not name (default)", 84));
            }

            rows.addElement(new DisplayItem(" "));
            rows.addElement(new DisplayItem("\n\n"));
        }

        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(50, "Quit", 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        addDebugItem();
    }

    private void addCounterAdjustmentItem() {
        rows.addElement(new DisplayItem(" "));
        if (restricted) {
            rows.addElement(new DisplayItem(ERROR_COUNTER_ADJUSTMENT_SELECTOR, "Set a counter's adjustment", 88));
        } else if (ruleSet.getCounterAdjustments().size() > 0) {
            rows.addElement(new DisplayItem(41, "Set a counter's adjustment", 84));
        } else {
            rows.addElement(new DisplayItem(ERROR_COUNTER_ADJUSTMENT_NONE, "Set a counter's adjustment", 88));
        }
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n"));
    }

    /**
     * Three-way choice, checked in order. A restricted node always gets the selector error.
     * Otherwise the row is live (43) when the rule set has at least one settable counter, and it
     * gets the "none defined" error when the list is empty. Example: restricted=false with zero
     * settable counters produces error 900009.
     */
    private void addCounterValueItem() {
        rows.addElement(new DisplayItem(" "));
        if (restricted) {
            rows.addElement(new DisplayItem(ERROR_COUNTER_VALUE_SELECTOR, "Set the value of a counter", 88));
        } else if (ruleSet.getSettableCounters().size() > 0) {
            rows.addElement(new DisplayItem(43, "Set the value of a counter", 84));
        } else {
            rows.addElement(new DisplayItem(ERROR_COUNTER_VALUE_NONE, "Set the value of a counter", 88));
        }
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n"));
    }

    /**
     * Checked in order: kind 1 first, then restricted, then whether any boolean variables exist. A
     * kind-1 rule set always gets the "not used" error, even when it is unrestricted and has
     * variables.
     */
    private void addBooleanItem() {
        rows.addElement(new DisplayItem(" "));
        if (ruleSet.getKind() == 1) {
            rows.addElement(new DisplayItem(ERROR_BOOLEAN_UNUSED, "Set a boolean variable", 88));
        } else if (restricted) {
            rows.addElement(new DisplayItem(ERROR_BOOLEAN_VARIABLE_SELECTOR, "Set a boolean variable", 88));
        } else if (ruleSet.booleanVariables.size() > 0) {
            rows.addElement(new DisplayItem(45, "Set a boolean variable", 84));
        } else {
            rows.addElement(new DisplayItem(ERROR_BOOLEAN_VARIABLE_NONE, "Set a boolean variable", 88));
        }
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n"));
    }

    /**
     * Same ordering as the boolean row, using the rule set's suit attributes. The row is live as
     * action 44 only for an unrestricted node of a non-kind-1 rule set with at least one
     * attribute.
     */
    private void addSuitAttributeItem() {
        rows.addElement(new DisplayItem(" "));
        if (ruleSet.getKind() == 1) {
            rows.addElement(new DisplayItem(ERROR_SUIT_ATTRIBUTE_UNUSED, "Set a suit's attribute", 88));
        } else if (restricted) {
            rows.addElement(new DisplayItem(ERROR_SUIT_ATTRIBUTE_SELECTOR, "Set a suit's attribute", 88));
        } else if (ruleSet.suitAttributes.size() > 0) {
            rows.addElement(new DisplayItem(44, "Set a suit's attribute", 84));
        } else {
            rows.addElement(new DisplayItem(ERROR_SUIT_ATTRIBUTE_NONE, "Set a suit's attribute", 88));
        }
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n"));
    }

    /**
     * The run row is live (47) whenever the rule set has at least one assessment. With none, it
     * shows the error 900016 message instead. restricted plays no part in this row.
     */
    private void addRunItem() {
        rows.addElement(new DisplayItem(" "));

        if (ruleSet.countAssessments() > 0) {
            rows.addElement(new DisplayItem(47, "Run an assessment without checking", 84));
        } else {
            rows.addElement(new DisplayItem(ERROR_NO_ASSESSMENTS, "Run an assessment without checking", 88));
        }

        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
    }

    /**
     * Two display toggles whose labels, like the other toggles, name the opposite of the current
     * setting. Here the labels are read from BridgeGameLauncher.settings, while actions 68 and 70
     * call toggle methods on BridgeGameLauncher.configuration.
     */
    private void addDisplayItems() {
        rows.addElement(new DisplayItem(" "));
        if (BridgeGameLauncher.settings.lineBreaks) {
            // While lineBreaks is set, the row offers the compact display.
            rows.addElement(new DisplayItem(68, "Display Ifs compactly", 84));
        } else {
            rows.addElement(new DisplayItem(68, "Display Ifs one test per line", 84));
        }
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n"));

        rows.addElement(new DisplayItem(" "));
        // While clickToEdit is set, the label reads "Right mouse edits assessments". Action 70
        // toggles the right-mouse setting.
        if (BridgeGameLauncher.settings.clickToEdit) {
            rows.addElement(new DisplayItem(70, "Right mouse edits assessments", 84));
        } else {
            rows.addElement(new DisplayItem(70, "Left mouse edits assessments", 84));
        }
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n"));
    }

    /**
     * Shown only in debug mode. Its action 46 starts an insertion of a setting named "x".
     */
    private void addDebugItem() {
        if (BridgeGameLauncher.debugMode) {
            rows.addElement(new DisplayItem(" "));
            // This row passes 0 as the third argument where the other live rows pass 84.
            rows.addElement(new DisplayItem(46, "Set a debug variable", 0));
            rows.addElement(new DisplayItem(" "));
            rows.addElement(new DisplayItem("\n"));
        }
    }

    /**
     * Builds the placement menu. With a null node it adds nothing, and refreshView then falls back
     * to the internal-error rows.
     */
    private void buildInsertMenu() {
        if (assessment != null) {
            if (assessment instanceof RuleGroup) {
                if (ruleSet.getKind() == 1) {
                    buildInsertOptions();
                } else {
                    buildInsertOptions();
                }
            } else {
                buildInsertOptions();
            }
        }
    }

    /**
     * Placement menu for pendingInsert. The location count and current position are read once,
     * before any rows are built. They describe where the waiting rule would go if added now.
     */
    private void buildInsertOptions() {
        int locationCount = pendingInsert.countLocations();
        int currentLocation = pendingInsert.currentLocation();

        rows.addElement(new DisplayItem(40960, 0));
        // The noun comes from the frame's pending action, which actions 41, 42 and 46 set to "set"
        // and action 47 sets to "use". This gives, for example, "You are adding a new set."
        rows.addElement(new DisplayItem("You are adding a new " + mainFrame.getPendingAction() + ". "));
        // A count of 0 or 1 both give the single-location text. Example: with 3 locations and the
        // rule at position 2, the line reads "It is currently in number 2 of 3 suitable
        // locations."
        if (locationCount <= 1) {
            rows.addElement(new DisplayItem("There is only one suitable location."));
        } else {
            rows.addElement(new DisplayItem("It is currently in number " + currentLocation + " of " + locationCount + " suitable locations."));
        }
        rows.addElement(new DisplayItem("\n\n"));

        rows.addElement(new DisplayItem(10240, 0));
        // When the rule can go at the top level, one choice is offered. Merge (56) replaces the
        // top-level add (57) whenever a merge is possible, so the two never appear together.
        if (pendingInsert.canAddAtTopLevel()) {
            if (pendingInsert.canMerge()) {
                rows.addElement(new DisplayItem(56, "Merge this rule", 84));
            } else {
                rows.addElement(new DisplayItem(57, "Add this rule at the top level", 84));
            }
        } else {
            rows.addElement(new DisplayItem("This rule must be added at the top level."));

            if (pendingInsert.hasOtherMatches()) {
                rows.addElement(new DisplayItem(" There were no other rules that matched."));
            }
        }

        rows.addElement(new DisplayItem(40960, 0));

        // The move rows (52 and 53) appear only when there is more than one suitable location to
        // step between.
        if (locationCount > 1) {
            rows.addElement(new DisplayItem("\n\n"));
            rows.addElement(new DisplayItem(" "));
            rows.addElement(new DisplayItem(52, "move rule up", 84));
            rows.addElement(new DisplayItem(" "));
            rows.addElement(new DisplayItem("\n\n"));
            rows.addElement(new DisplayItem(" "));
            rows.addElement(new DisplayItem(53, "move rule down", 84));
            rows.addElement(new DisplayItem(" "));
        }

        // Commit (54) and cancel (55) are always offered. Along with onSave, they are the only
        // paths here that set pendingInsert back to null.
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(54, "add this rule where it is", 84));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem("\n\n"));
        rows.addElement(new DisplayItem(" "));
        rows.addElement(new DisplayItem(55, "do not add this rule", 84));
        rows.addElement(new DisplayItem(" "));
    }

    /**
     * Handles a click on the menu. It dispatches on the clicked row's action id, restores focus
     * after a commit or cancel, and then updates any open help window and the help presenter.
     */
    @Override
    public void handleClick(Point p, boolean cmdDown, boolean isDoubleClick) {
        // A click that hits no row returns at once. None of the steps below run for it, including
        // the help updates.
        DisplayItem row = mainFrame.findItemAt(p, rows, model);

        if (row == null) {
            return;
        }

        int windowHeight;
        int windowWidth = model.textPane.getWidth();
        windowHeight = model.textPane.getHeight() / 2;
        int windowX = model.textPane.getX();
        int windowY = model.textPane.getY() - windowHeight;

        // The first switch does the work for each action. Id -1 does nothing, and unknown ids are
        // only printed. Each dialog case saves the three cursors, shows the wait cursor, and puts
        // the saved cursors back after the refresh.
        switch (row.actionId) {
            case -1:
                break;
            case 34: {
                Cursor tpCursor = model.textPane.getCursor();
                Cursor mfCursor = mainFrame.getCursor();
                Cursor mwCursor = BridgeGameLauncher.mainWindow.getCursor();
                model.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                // Action 34 opens a separate hierarchy window for the edited node, under the wait
                // cursor.
                new HierarchyFrame(assessment);

                model.textPane.setCursor(tpCursor);
                mainFrame.setCursor(mfCursor);
                BridgeGameLauncher.mainWindow.setCursor(mwCursor);
                break;
            }
            case 35: {
                Cursor tpCursor = model.textPane.getCursor();
                Cursor mfCursor = mainFrame.getCursor();
                Cursor mwCursor = BridgeGameLauncher.mainWindow.getCursor();
                model.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                // Action 35 opens the label dialog for the node cast to Assessment2, then rebuilds
                // the menu so the label text and the user-set or default wording are current.
                mainFrame.openUnnamedDialog(ruleSet, host, this, (Assessment2) assessment);
                refreshView();

                model.textPane.setCursor(tpCursor);
                mainFrame.setCursor(mfCursor);
                BridgeGameLauncher.mainWindow.setCursor(mwCursor);
                break;
            }
            case 37: {
                Cursor tpCursor = model.textPane.getCursor();
                Cursor mfCursor = mainFrame.getCursor();
                Cursor mwCursor = BridgeGameLauncher.mainWindow.getCursor();
                model.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                // Action 37 passes a null target and null prefill texts, so the dialog writes a
                // new bid instead of editing an existing row.
                mainFrame.openBidDialog("Write a new bid", ruleSet, assessment, host, this, parentGroup, null, null, null);
                refreshView();
                model.textPane.setCursor(tpCursor);
                mainFrame.setCursor(mfCursor);
                BridgeGameLauncher.mainWindow.setCursor(mwCursor);
                break;
            }
            case 38: {
                Cursor tpCursor = model.textPane.getCursor();
                Cursor mfCursor = mainFrame.getCursor();
                Cursor mwCursor = BridgeGameLauncher.mainWindow.getCursor();
                model.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                mainFrame.openBidDialog("Write a new play", ruleSet, assessment, host, this, parentGroup, null, null, null);
                refreshView();
                model.textPane.setCursor(tpCursor);
                mainFrame.setCursor(mfCursor);
                BridgeGameLauncher.mainWindow.setCursor(mwCursor);
                break;
            }
            case 39: {
                Cursor tpCursor = model.textPane.getCursor();
                Cursor mfCursor = mainFrame.getCursor();
                Cursor mwCursor = BridgeGameLauncher.mainWindow.getCursor();
                model.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                // Actions 39 and 40 open the same dialog, prefilled with "best suit" as the left
                // text and no right text.
                mainFrame.openBidDialog("Write a new suit, card or trick setting", ruleSet, assessment, host, this, parentGroup, null, "best suit", null);
                refreshView();
                model.textPane.setCursor(tpCursor);
                mainFrame.setCursor(mfCursor);
                BridgeGameLauncher.mainWindow.setCursor(mwCursor);
                break;
            }
            case 40: {
                Cursor tpCursor = model.textPane.getCursor();
                Cursor mfCursor = mainFrame.getCursor();
                Cursor mwCursor = BridgeGameLauncher.mainWindow.getCursor();
                model.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                mainFrame.openBidDialog("Write a new suit, card or trick setting", ruleSet, assessment, host, this, parentGroup, null, "best suit", null);
                refreshView();
                model.textPane.setCursor(tpCursor);
                mainFrame.setCursor(mfCursor);
                BridgeGameLauncher.mainWindow.setCursor(mwCursor);
                break;
            }
            case 41: {
                Vector detachedItems = new Vector();
                Vector newItems = new Vector();
                // Action 41 starts an insertion directly, with no dialog. It picks the rule set's
                // counter name and a default adjustment text.
                String counter = ruleSet.getCounterName();
                String adjustment;

                CounterMacro counterMacro = ruleSet.findCounterMacro(counter);

                // The fixed "don't add additional points" text is used when no macro exists for
                // the counter or the macro already has applicable rules. Only a macro with zero
                // applicable rules supplies its first adjustment. Example: a macro with 2
                // applicable rules gets the fixed text.
                if (counterMacro == null || counterMacro.countApplicableRules() > 0) {
                    adjustment = "don't add additional points";
                } else {
                    adjustment = counterMacro.getFirstAdjustment();
                }

                // A new setting rule is built from counter name, empty middle and adjustment. It
                // is wrapped as the only new item of an edit with nothing detached.
                newItems.addElement(SettingNode.createRule(counter, "", adjustment, ruleSet));
                // The order matters. The action name is set so the placement menu can say what is
                // being added. onSave cancels any earlier unplaced rule. onNodeChanged then stores
                // the new edit as pendingInsert, so the refresh below shows the placement menu.
                mainFrame.setPendingAction("set");
                onSave();
                onNodeChanged(new EditCommand(assessment, this, (SelectableItem3) host, detachedItems, newItems), true, false);
                host.logEvent("bbtalkgroup  1");

                refreshView();
                break;
            }
            case 42: {
                Vector detachedItems = new Vector();
                Vector newItems = new Vector();

                // Action 42 is the same insertion sequence for a step-bid setting, defaulting to
                // the first entry of stepBidOptions ("skip notrump").
                newItems.addElement(SettingNode.createRule("how to calculate steps", "", stepBidOptions[0], ruleSet));
                mainFrame.setPendingAction("set");
                onSave();
                onNodeChanged(new EditCommand(assessment, this, (SelectableItem3) host, detachedItems, newItems), true, false);
                host.logEvent("bbtalkgroup  2");

                refreshView();
                break;
            }
            case 43: {
                Cursor tpCursor = model.textPane.getCursor();
                Cursor mfCursor = mainFrame.getCursor();
                Cursor mwCursor = BridgeGameLauncher.mainWindow.getCursor();
                model.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                // Action 43 prefills the left text with the name the rule set returns as its
                // settable counter, leaving the right text empty.
                mainFrame.openBidDialog("Write a new counter value setting", ruleSet, assessment, host, this, parentGroup, null, ruleSet.getSettableCounterName(), null);
                refreshView();
                model.textPane.setCursor(tpCursor);
                mainFrame.setCursor(mfCursor);
                BridgeGameLauncher.mainWindow.setCursor(mwCursor);
                break;
            }
            case 44: {
                Cursor tpCursor = model.textPane.getCursor();
                Cursor mfCursor = mainFrame.getCursor();
                Cursor mwCursor = BridgeGameLauncher.mainWindow.getCursor();
                model.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                // Action 44 prefills "best suit " followed by the rule set's suit attribute name,
                // with "true" as the value.
                mainFrame.openBidDialog("Write a new suit attribute setting", ruleSet, assessment, host, this, parentGroup, null, "best suit " + ruleSet.getSuitAttributeName(), "true");
                refreshView();
                model.textPane.setCursor(tpCursor);
                mainFrame.setCursor(mfCursor);
                BridgeGameLauncher.mainWindow.setCursor(mwCursor);
                break;
            }
            case 45: {
                Cursor tpCursor = model.textPane.getCursor();
                Cursor mfCursor = mainFrame.getCursor();
                Cursor mwCursor = BridgeGameLauncher.mainWindow.getCursor();
                model.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                // Action 45 prefills the rule set's boolean variable name with "true" as the
                // value.
                mainFrame.openBidDialog("Write a new boolean variable setting",
                        ruleSet, assessment, host, this, parentGroup, null,
                        ruleSet.getBooleanVariableName(), "true");
                refreshView();
                model.textPane.setCursor(tpCursor);
                mainFrame.setCursor(mfCursor);
                BridgeGameLauncher.mainWindow.setCursor(mwCursor);
                break;
            }
            case 46: {
                Vector detachedItems = new Vector();
                Vector newItems = new Vector();
                // Action 46, the debug row, inserts a setting of "x" to "true" through the usual
                // cancel-then-store sequence.
                newItems.addElement(SettingNode.createRule("x", "", "true", ruleSet));
                mainFrame.setPendingAction("set");
                onSave();
                onNodeChanged(new EditCommand(assessment, this, (SelectableItem3) host, detachedItems, newItems), true, false);
                host.logEvent("bbtalkgroup  3");

                refreshView();
                break;
            }
            case 47: {
                Vector detachedItems = new Vector();
                Vector newItems = new Vector();
                // Action 47 builds an assessment whose single test compares a term from the rule
                // set's counter registry with "true". It is then inserted as a "use" action rather
                // than a plain edit.
                AbstractTerm term = CommandFactory.createTerm(ruleSet.getCounterRegistry(), ruleSet);
                newItems.addElement(new Assessment(new Comparison(term, "is", "true", ruleSet)));
                mainFrame.setPendingAction("use");
                onSave();
                onNodeChanged(new AssessmentUseAction(assessment, this, (SelectableItem3) host, detachedItems, newItems), true, false);
                host.logEvent("bbtalkgroup  4");

                refreshView();
                break;
            }
            case 48: {
                Cursor tpCursor = model.textPane.getCursor();
                Cursor mfCursor = mainFrame.getCursor();
                Cursor mwCursor = BridgeGameLauncher.mainWindow.getCursor();
                model.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                // Action 48 passes a null comment, so the comment dialog writes a new one rather
                // than editing an existing one.
                mainFrame.openCommentDialog(ruleSet, assessment, host, this, null, false);
                refreshView();
                model.textPane.setCursor(tpCursor);
                mainFrame.setCursor(mfCursor);
                BridgeGameLauncher.mainWindow.setCursor(mwCursor);
                break;
            }
            case 49: {
                Cursor tpCursor = model.textPane.getCursor();
                Cursor mfCursor = mainFrame.getCursor();
                Cursor mwCursor = BridgeGameLauncher.mainWindow.getCursor();
                model.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                mainFrame.openBidDialog("Write a new conclusion", ruleSet, assessment, host, this, parentGroup, null, null, null);
                refreshView();
                model.textPane.setCursor(tpCursor);
                mainFrame.setCursor(mfCursor);
                BridgeGameLauncher.mainWindow.setCursor(mwCursor);
                break;
            }
            case 50:
                // Action 50 closes the window, passing false to closeWindow.
                mainFrame.closeWindow(false);
                break;
            case 52: {
                // Actions 52 and 53 exist only in the placement menu, so pendingInsert is non-null
                // here. Each click shifts the rule one location, and the refresh updates the
                // "number N of M" text.
                pendingInsert.moveUp();
                host.logEvent("bbtalkgroup  5");
                refreshView();
                break;
            }
            case 53: {
                pendingInsert.moveDown();
                host.logEvent("bbtalkgroup  6");
                refreshView();
                break;
            }
            case 54:
                // The rule is placed before the rule set is saved, so the saved rule set includes
                // it. Clearing pendingInsert and the preview fields then returns the display to
                // the normal menu without the preview.
                pendingInsert.addWhereItIs();
                mainFrame.saveRuleset();
                pendingInsert = null;
                model.previewRule = null;
                model.previewItem = null;
                host.logEvent("bbtalkgroup  7");
                refreshView();
                break;
            case 55:
                // Cancel drops the waiting rule and clears the same preview fields as a commit,
                // but saves nothing.
                pendingInsert.cancel();
                pendingInsert = null;
                model.previewRule = null;
                model.previewItem = null;
                host.logEvent("bbtalkgroup  8");
                refreshView();
                break;
            case 56:
                // Merge and top-level add change where the rule goes but leave pendingInsert set.
                // The placement menu stays up until the user commits or cancels.
                pendingInsert.merge();
                host.logEvent("bbtalkgroup  9");
                refreshView();
                break;
            case 57:
                pendingInsert.addAtTopLevel();
                host.logEvent("bbtalkgroup 10");
                refreshView();
                break;
            case 65:
                // Each toggle flips a configuration setting and refreshes, so labels that read
                // that setting switch to offering the opposite choice.
                BridgeGameLauncher.configuration.toggleUnderline();
                host.logEvent("bbtalkgroup 11");
                refreshView();
                break;
            case 66:
                BridgeGameLauncher.configuration.toggleHighlight();
                host.logEvent("bbtalkgroup 12");
                refreshView();
                break;
            case 67:
                BridgeGameLauncher.configuration.toggleUsage();
                host.logEvent("bbtalkgroup 13");
                refreshView();
                break;
            case 68:
                BridgeGameLauncher.configuration.toggleCompact();
                host.logEvent("bbtalkgroup 14");
                refreshView();
                break;
            case 70:
                BridgeGameLauncher.configuration.toggleRightMouse();
                host.logEvent("bbtalkgroup 15");
                refreshView();
                break;
            case 62:
                // Checking for and creating the help window happen under one lock. Two callers
                // holding the same lock cannot both find it null and each create a window. When it
                // already exists, it is only brought to the front.
                synchronized (BridgeGameLauncher.helpWindowLock) {
                    if (BridgeGameLauncher.helpWindow == null) {
                        BridgeGameLauncher.helpWindow = new HelpWindow(-1);
                    } else {
                        BridgeGameLauncher.helpWindow.toFront();
                    }
                }
                break;
            case ERROR_COUNTER_VALUE_MAIN_GROUP:
                new MessageDialog(mainFrame, "Error", "You can not set the value of a counter in a main group. You must set the value of a counter in an assessment.", false);
                break;
            case ERROR_COUNTER_VALUE_MAIN_GROUP_ALT:
                new MessageDialog(mainFrame, "Error", "You can not set the value of a counter in a main group. You must set the value of a counter in an assessment.", false);
                break;
            // inSelector separates the two restricted cases. The node may itself be a selector, or
            // it may be an assessment that the constructor found contained in the rule set.
            case ERROR_SUIT_LEVEL_PREFERENCE_SELECTOR: {
                String errorText;
                if (inSelector) {
                    errorText = "You can not set the value of a suit or level preference in a selector.";
                } else {
                    errorText = "You can not set the value of a suit or level preference in this assessment because it is used in a selector.";
                }
                new MessageDialog(mainFrame, "Error", errorText, false);
                break;
            }
            case ERROR_STEP_BID_CALCULATION_SELECTOR: {
                String errorText;
                if (inSelector) {
                    errorText = "You can not set how step bids are calculated in a selector.";
                } else {
                    errorText = "You can not set how step bids are calculated in this assessment because it is used in a selector.";
                }
                new MessageDialog(mainFrame, "Error", errorText, false);
                break;
            }
            case ERROR_SUIT_CARD_TRICK_PREFERENCE_SELECTOR: {
                String errorText;
                if (inSelector) {
                    errorText = "You can not set the value of a suit or level preference in a selector.";
                } else {
                    errorText = "You can not set the value of a suit or level preference in this assessment because it is used in a selector.";
                }
                new MessageDialog(mainFrame, "Error", errorText, false);
                break;
            }
            case ERROR_COUNTER_ADJUSTMENT_SELECTOR: {
                String errorText;
                if (inSelector) {
                    errorText = "You can not set a counter's adjustment in a selector.";
                } else {
                    errorText = "You can not set a counter's adjustment in this assessment because it is used in a selector.";
                }
                new MessageDialog(mainFrame, "Error", errorText, false);
                break;
            }
            // The "none defined" errors are reached only when the node is unrestricted but the
            // rule set has no matching items. The builders test restricted first.
            case ERROR_COUNTER_ADJUSTMENT_NONE:
                new MessageDialog(mainFrame, "Error", "You can not set a counter's adjustment because there are no adjustable counters defined.", false);
                break;
            case ERROR_COUNTER_VALUE_SELECTOR: {
                String errorText;
                if (inSelector) {
                    errorText = "You can not set the value of a counter in a selector.";
                } else {
                    errorText = "You can not set the value of a counter in this assessment because it is used in a selector.";
                }
                new MessageDialog(mainFrame, "Error", errorText, false);
                break;
            }
            case ERROR_COUNTER_VALUE_NONE:
                new MessageDialog(mainFrame, "Error", "You can not set the value of a counter because there are no settable counters defined.", false);
                break;
            // This error and ERROR_BOOLEAN_UNUSED come from the kind-1 check, which the builders
            // make before restricted.
            case ERROR_SUIT_ATTRIBUTE_UNUSED:
                new MessageDialog(mainFrame, "Error", "Suit attributes are not used in a set of bidding rules.", false);
                break;
            case ERROR_SUIT_ATTRIBUTE_SELECTOR: {
                String errorText;
                if (inSelector) {
                    errorText = "You can not set the value of a suit attribute in a selector.";
                } else {
                    errorText = "You can not set the value of a suit attribute in this assessment because it is used in a selector.";
                }
                new MessageDialog(mainFrame, "Error", errorText, false);
                break;
            }
            case ERROR_SUIT_ATTRIBUTE_NONE:
                new MessageDialog(mainFrame, "Error", "You can not set the value of a suit attribute because there are no suit attributes defined.", false);
                break;
            case ERROR_BOOLEAN_UNUSED:
                new MessageDialog(mainFrame, "Error", "Boolean variables are not used in a set of bidding rules.", false);
                break;
            case ERROR_BOOLEAN_VARIABLE_SELECTOR: {
                String errorText;
                if (inSelector) {
                    errorText = "You can not set the value of a boolean variable in a selector.";
                } else {
                    errorText = "You can not set the value of a boolean variable in this assessment because it is used in a selector.";
                }
                new MessageDialog(mainFrame, "Error", errorText, false);
                break;
            }
            case ERROR_BOOLEAN_VARIABLE_NONE:
                new MessageDialog(mainFrame, "Error", "You can not set the value of a boolean variable because there are no boolean variables defined.", false);
                break;
            // Reached from the run row when countAssessments returns zero.
            case ERROR_NO_ASSESSMENTS:
                new MessageDialog(mainFrame, "Error", "There are no assessments defined for this ruleset.", false);
                break;
            // An unrecognised id is printed to standard output and otherwise ignored. The focus
            // and help steps below still run for it.
            default:
                System.out.println("Unknown talkgroup action: " + row.actionId);
        }

        // A second switch runs after the action. Only a commit (54) or a cancel (55), both of
        // which end the placement menu, return keyboard focus to the host.
        switch (row.actionId) {
            case 54:
            case 55:
                host.requestFocus();
                break;
        }

        // Any open help window is pointed at page key 24 for this editor after every click that
        // hit a row, whatever its action.
        if (BridgeGameLauncher.helpWindow != null) {
            BridgeGameLauncher.helpWindow.openPageKey(this, 24);
        }

        // When a help presenter exists, a RuleAction with code 600 is built. If the presenter has
        // a current editor state, its action, editor, rule set and group fields are copied. A
        // click on Quit (50) adds "Quit" as the last constructor argument in both branches.
        if (BridgeGameLauncher.helpPresenter != null) {
            RuleAction ruleAction;
            RuleAction inUseAction = HelpPresenter.getEditorState();

            if (inUseAction == null) {
                if (row.actionId == 50) {
                    ruleAction = new RuleAction(600, 0, "Quit");
                } else {
                    ruleAction = new RuleAction(600, 0);
                }
            } else {
                if (row.actionId == 50) {
                    ruleAction = new RuleAction(600, inUseAction.action, inUseAction.editor, inUseAction.ruleset, "Quit");
                } else {
                    ruleAction = new RuleAction(600, inUseAction.action, inUseAction.editor, inUseAction.ruleset);
                }
                ruleAction.showGroup = inUseAction.showGroup;
                ruleAction.ruleGroup = inUseAction.ruleGroup;
                ruleAction.macroGroup = inUseAction.macroGroup;
                ruleAction.countGroup = inUseAction.countGroup;
            }

            try {
                // The redraw is queued with invokeLater. It then runs on the Swing event thread
                // after the current click has finished being handled.
                SwingUtilities.invokeLater(new DelayedRedraw(ruleAction));
            } catch (Exception e) {
            }
        }
    }

    /** The ways of counting steps a new steps setting may choose (first is used). */
    private static final String[] stepBidOptions = {"skip notrump", "count notrump"};
}
