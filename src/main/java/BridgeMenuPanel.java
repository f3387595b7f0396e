/*
 * Builds the clickable bridge-game menu as styled text in a single read-only JTextPane and turns
 * clicks on that text into game commands. Each build clears the ordered entries list and refills
 * it with DisplayItem segments, then render() draws the list. handleClick finds the segment under
 * the mouse and dispatches on its action code. Most game actions call beginWait to set a wait
 * cursor and mark the panel busy, then queue a CommandTask with SwingUtilities.invokeLater. While
 * busy is set outside review mode, clicks are ignored until restoreCursor clears the flag and
 * rebuilds the menu. The panel reads shared state held in static fields of BridgeGameLauncher,
 * such as the game table, configuration and open frames.
 */
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.border.SoftBevelBorder;

public class BridgeMenuPanel extends JPanel
        implements Describable3, Confirmable, Describable, ChoiceOwner {

    public static final long VERSION_STAMP = 11489753543L;
    /* User-visible arrow labels */
    public static final String FAST_BACK_ARROW = "\u21E4";
    public static final String BACK_ARROW = "\u2190";
    /**
     * Action codes 0 to 19 are all distinct and each becomes the code of a DisplayItem that
     * handleClick switches on; an entry built with code -1 is shown but does nothing, because -1
     * falls through to the switch's default case.
     */
    public static final int ACTION_FAST_BACK = 0;
    public static final int ACTION_TAKE_BACK = 1;
    /* Bid action */
    public static final String NORTH_BID_LABEL = "North's bid";
    public static final String EAST_BID_LABEL = "East's bid";
    public static final String SOUTH_BID_LABEL = "South's bid";
    public static final String WEST_BID_LABEL = "West's bid";
    public static final int ACTION_NORTH_BID = 2;
    public static final int ACTION_EAST_BID = 3;
    public static final int ACTION_SOUTH_BID = 4;
    public static final int ACTION_WEST_BID = 5;
    /* Play action */
    public static final String NORTH_PLAY_LABEL = "North's play";
    public static final String EAST_PLAY_LABEL = "East's play";
    public static final String SOUTH_PLAY_LABEL = "South's play";
    public static final String WEST_PLAY_LABEL = "West's play";
    public static final int ACTION_NORTH_PLAY = 6;
    public static final int ACTION_EAST_PLAY = 7;
    public static final int ACTION_SOUTH_PLAY = 8;
    public static final int ACTION_WEST_PLAY = 9;
    /* User-visible arrow labels */
    public static final String FORWARD_ARROW = "\u2192";
    public static final String FAST_FORWARD_ARROW = "\u21E5";
    public static final int ACTION_SLOW_FORWARD = 10;
    public static final int ACTION_FAST_FORWARD = 11;
    /* User-visible secondary actions */
    public static final String MANUAL_BID_LABEL = "Manual bid";
    public static final String BIDDING_LABEL = "bidding";
    public static final String PLAY_LABEL = "play";
    public static final String DEAL_NEW_HANDS_LABEL = "Deal new hands";
    public static final String MANAGE_DEAL_FILES_LABEL = "Manage deal files";
    public static final String SHOW_DEAL_COMMENTS_LABEL =
            "Show deal comments";
    public static final int ACTION_MANUAL_BID = 12;
    public static final int ACTION_REVIEW_BIDDING = 13;
    public static final int ACTION_REVIEW_PLAY = 14;
    public static final int ACTION_DEAL_NEW_HANDS = 15;
    public static final int ACTION_MANAGE_DEAL_FILES = 16;
    public static final int ACTION_SHOW_DEAL_COMMENTS = 17;
    /* User-visible general actions */
    public static final int ACTION_HELP = 18;
    public static final String HELP_LABEL = "Help";
    public static final String EXIT_LABEL = "Exit";
    public static final int ACTION_EXIT = 19;
    /* Varying-width spacers */
    public static final String SPACER_A = " \u2005";
    public static final String SPACER_B = "  \u2005\u2005";
    public static final String SPACER_C = " \u2005";
    public static final String SPACER_D = "  \u2005\u2005";
    public static final String EMPTY_SPACER_A = "";
    public static final String SPACER_E = " \u2005";
    public static final String EMPTY_SPACER_B = "";
    public static final String SPACER_F = " \u2005";
    public static final String FOUR_SPACES = "    ";
    public static final String SEVENTEEN_SPACES = "                 ";
    public static final String EIGHTEEN_SPACES = "                  ";
    /* Instance attributes */
    private JTextPane textPane;
    /**
     * Ordered segments of the menu; render() draws them in this order and handleClick maps a click
     * position back to one of them, so both rely on the same list.
     */
    private Vector<DisplayItem> entries;
    /**
     * Label, padding and action code of the seat whose turn it is, refreshed by
     * updateCurrentAction at the start of every move row.
     */
    private String currentActionLabel;
    private String currentActionSpacer;
    private int currentActionCode;
    /**
     * True while the review menu is shown; it blocks the forward arrows and the current-action
     * link and stops handleClick from rebuilding the normal menu after a click.
     */
    private boolean reviewing;
    /**
     * Set by lock(); while true the back arrows are built inert and handleClick only lets Exit
     * through.
     */
    private boolean locked;
    /**
     * Set by beginWait and cleared by restoreCursor; while true and not reviewing, handleClick
     * ignores all clicks.
     */
    private boolean busy;
    /**
     * Modifier keys from the latest click, stored by handleClick so the action methods it calls
     * can read them.
     */
    private boolean shiftDown;
    private boolean ctrlDown;
    private boolean altDown;
    /**
     * Cursor in use before beginWait switched to the wait cursor; restoreCursor puts it back only
     * when it is non-null.
     */
    private java.awt.Cursor savedCursor;
    /**
     * Style of the entry under the pressed mouse, kept so highlightEntry can restore it on
     * release; only one entry can be highlighted at a time.
     */
    private int savedStyle;
    /**
     * Open number-choice popup from dealNewHands; it is cleared by either popup callback when the
     * callback's source is this popup.
     */
    private SuggestionPopup numberPopup;

    /* Constructor that builds the layout and initializes the menu rows */
    public BridgeMenuPanel() {
        super();
        // The text pane is created here, before the entries list exists, so nothing is drawn until
        // rebuildEntries or one of the show methods fills the list and calls render().
        buildLayout();
        // Registers key and action settings for the "DialogInput" font name with the paragraph
        // style helper, using the sizes 16 and 12 as given.
        ParagraphStyleAttributes.registerKey(
                "DialogInput",
                16);
        ParagraphStyleAttributes.registerAction(
                "DialogInput",
                12);
        entries = new Vector<>();
        currentActionLabel = SEVENTEEN_SPACES;
        currentActionSpacer = "";
        currentActionCode = -1;
        reviewing = false;
        locked = false;
        busy = false;
        shiftDown = false;
        ctrlDown = false;
        altDown = false;
        savedCursor = null;
        savedStyle = 0;
        numberPopup = null;
    } /* end of BridgeMenuPanel constructor */

    /* Apply the panel's visual styling and embed the underlying text pane */
    private void buildLayout() {
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        /* panel attributes */
        setForeground(Palette.blackText);
        setBackground(Palette.sand);
        // Preferred size of 314 by 118 pixels.
        setPreferredSize(new Dimension(314, 118));
        setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
        setLayout(layout);
        /* text pane for the menu rows */
        textPane = new JTextPane();
        textPane.addMouseListener(new SelectionMouseAdapter(this));
        textPane.setEditable(false);
        textPane.setForeground(Palette.blackText);
        textPane.setBackground(Palette.sand);
        // Making the selection colour equal to the background keeps text selected by a click from
        // being visibly highlighted.
        textPane.setSelectionColor(Palette.sand);
        /* add the text pane to the menu panel */
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(0, 0, 0, 0); // top, left, bottom, right
        // The constraints go straight to the layout because the plain add() below passes none; one
        // cell with weights of 1.0 and BOTH fill lets the pane take the whole panel.
        layout.addLayoutComponent(textPane, constraints);
        add(textPane);
    } /* end of buildLayout() */

    /* Rebuild the main menu entries after table state changes */
    public synchronized void rebuildEntries() {
        // While the launcher reports an update in progress the old menu stays on screen unchanged;
        // the method is synchronized so two rebuilds cannot interleave their clear and add steps
        // on the shared list.
        if (BridgeGameLauncher.updating) {
            return;
        }
        entries.clear();
        // Every menu layout starts with this two-number item, the same leading item used by
        // showExitMenu and showReviewMenu.
        entries.addElement(new DisplayItem(40960, 0));
        /* navigation, bid, play, deal and file actions */
        addMoveRow();
        entries.addElement(new DisplayItem("\n\n"));
        addBidPlayRow();
        entries.addElement(new DisplayItem("\n"));
        addDealRow();
        entries.addElement(new DisplayItem("\n"));
        addFileRow();
        entries.addElement(new DisplayItem("\n"));
        addExitRow();
        render();
    } /* end of rebuildEntries() */

    /* Row 3: Fast back, back, current action, forward, fast forward */
    private void addMoveRow() {
        boolean disabled;
        // The current action is computed first because the label, padding and code below depend on
        // it.
        updateCurrentAction();
        // In review the seat label is still shown, but its code is forced to -1 so it cannot be
        // clicked.
        if (reviewing) {
            currentActionCode = -1;
        }
        entries.addElement(new DisplayItem(" "));
        /* decide whether the back arrows are available */
        if (BridgeGameLauncher.gameTable == null) {
            disabled = true;
        } else if (locked) {
            disabled = true;
        } else if (reviewing) {
            disabled = false;
        } else if (BridgeGameLauncher.gameTable.isBidding()
                && BridgeGameLauncher.gameTable.getBidCount() == 0) {
            disabled = true;
        } else {
            disabled = false;
        }
        if (disabled) {
            entries.addElement(new DisplayItem(
                    -1,
                    FAST_BACK_ARROW,
                    2568,
                    ParagraphStyleAttributes.linkStyle));
            entries.addElement(new DisplayItem(" "));
            entries.addElement(new DisplayItem(
                    -1,
                    BACK_ARROW,
                    2568,
                    ParagraphStyleAttributes.linkStyle));
        } else {
            entries.addElement(new DisplayItem(
                    ACTION_FAST_BACK,
                    FAST_BACK_ARROW,
                    2570,
                    ParagraphStyleAttributes.linkStyle));
            entries.addElement(new DisplayItem(" "));
            entries.addElement(new DisplayItem(
                    ACTION_TAKE_BACK,
                    BACK_ARROW,
                    2570,
                    ParagraphStyleAttributes.linkStyle));
        } /* end of enabling the back arrows */
        entries.addElement(new DisplayItem("  "));
        /* current action */
        if (currentActionLabel == SEVENTEEN_SPACES) {
            entries.addElement(new DisplayItem(currentActionLabel));
        } else {
            if (!reviewing) {
                entries.addElement(new DisplayItem(
                        currentActionCode,
                        currentActionLabel,
                        2650,
                        ParagraphStyleAttributes.linkStyle));
            } else {
                entries.addElement(new DisplayItem(
                        -1,
                        currentActionLabel,
                        2648,
                        ParagraphStyleAttributes.linkStyle));
            }
            // Padding chosen with the label; for example "South's play" (12 characters) gets an
            // empty spacer while "West's play" (11) gets the 2-character SPACER_F.
            entries.addElement(new DisplayItem(currentActionSpacer));
        }
        entries.addElement(new DisplayItem("  "));
        /* forward arrows */
        if (BridgeGameLauncher.gameTable == null) {
            disabled = true;
        } else if (reviewing) {
            disabled = true;
        } else if (!BridgeGameLauncher.gameTable.isBidding()
                && BridgeGameLauncher.gameTable.isPlayOver()) {
            disabled = true;
        } else {
            disabled = false;
        }
        if (disabled) {
            entries.addElement(new DisplayItem(
                    -1,
                    FORWARD_ARROW,
                    2568,
                    ParagraphStyleAttributes.linkStyle));
            entries.addElement(new DisplayItem(" "));
            entries.addElement(new DisplayItem(
                    -1,
                    FAST_FORWARD_ARROW,
                    2568,
                    ParagraphStyleAttributes.linkStyle));
        } else {
            entries.addElement(new DisplayItem(
                    ACTION_SLOW_FORWARD,
                    FORWARD_ARROW,
                    2570,
                    ParagraphStyleAttributes.linkStyle));
            entries.addElement(new DisplayItem(" "));
            entries.addElement(new DisplayItem(
                    ACTION_FAST_FORWARD,
                    FAST_FORWARD_ARROW,
                    2570,
                    ParagraphStyleAttributes.linkStyle));
        } /* enabling the forward arrows */
        entries.addElement(new DisplayItem(" "));
    } /* end of addMoveRow() */

    /* Row 4, Line 1: Manual bid, Review bidding, Review play */
    private void addBidPlayRow() {
        entries.addElement(new DisplayItem(" "));
        // With no table both entries are built inert, and the "Review:" word and the play entry
        // are left out.
        if (BridgeGameLauncher.gameTable == null) {
            entries.addElement(new DisplayItem(
                    -1,
                    MANUAL_BID_LABEL,
                    2648,
                    ParagraphStyleAttributes.plainStyle));
            entries.addElement(new DisplayItem("   "));
            entries.addElement(new DisplayItem(
                    -1,
                    BIDDING_LABEL,
                    2648,
                    ParagraphStyleAttributes.plainStyle));
        } else {
            if (BridgeGameLauncher.gameTable.isBidding()) {
                BridgePlayer currentBidder = BridgeGameLauncher.gameTable
                        .getCurrentBidder();
                // Manual bid is clickable only during bidding and only when the current bidder
                // exists and its display mode equals "show".
                if (currentBidder != null
                        && "show".equals(currentBidder.getDisplayMode())) {
                    entries.addElement(new DisplayItem(
                            ACTION_MANUAL_BID,
                            MANUAL_BID_LABEL,
                            2650,
                            ParagraphStyleAttributes.plainStyle));
                } else {
                    entries.addElement(new DisplayItem(
                            -1,
                            MANUAL_BID_LABEL,
                            2648,
                            ParagraphStyleAttributes.plainStyle));
                }
            } else {
                entries.addElement(new DisplayItem(
                        -1,
                        MANUAL_BID_LABEL,
                        2648,
                        ParagraphStyleAttributes.plainStyle));
            }
            entries.addElement(new DisplayItem("   "));
            // The word "Review:" carries the help code with style 0, so clicking it opens a
            // decision window in handleClick rather than a review.
            entries.addElement(new DisplayItem(
                    ACTION_HELP,
                    "Review:",
                    0));
            entries.addElement(new DisplayItem(" "));
            // Each review entry is active only once there is at least one bid, or one card played,
            // to review.
            if (BridgeGameLauncher.gameTable.getBidCount() > 0) {
                entries.addElement(new DisplayItem(
                        ACTION_REVIEW_BIDDING,
                        BIDDING_LABEL,
                        2650,
                        ParagraphStyleAttributes.plainStyle));
            } else {
                entries.addElement(new DisplayItem(
                        -1,
                        BIDDING_LABEL,
                        2648,
                        ParagraphStyleAttributes.plainStyle));
            }
            entries.addElement(new DisplayItem(" "));
            if (BridgeGameLauncher.gameTable.getPlayCount() > 0) {
                entries.addElement(new DisplayItem(
                        ACTION_REVIEW_PLAY,
                        PLAY_LABEL,
                        2650,
                        ParagraphStyleAttributes.plainStyle));
            } else {
                entries.addElement(new DisplayItem(
                        -1,
                        PLAY_LABEL,
                        2648,
                        ParagraphStyleAttributes.plainStyle));
            }
        } /* end of if state is available */
        entries.addElement(new DisplayItem(" "));
    } /* end of addBidPlayRow() */

    /* Row 5: Deal new hands, show deal comments */
    private void addDealRow() {
        entries.addElement(new DisplayItem(" "));
        // Deal new hands is always built active, even with no table.
        entries.addElement(new DisplayItem(
                ACTION_DEAL_NEW_HANDS,
                DEAL_NEW_HANDS_LABEL,
                2650,
                ParagraphStyleAttributes.plainStyle));
        entries.addElement(new DisplayItem("   "));
        // The comments entry is active only when a table exists and it returns comments.
        if (BridgeGameLauncher.gameTable == null
                || BridgeGameLauncher.gameTable.getDealComments() == null) {
            entries.addElement(new DisplayItem(
                    -1,
                    SHOW_DEAL_COMMENTS_LABEL,
                    2648,
                    ParagraphStyleAttributes.plainStyle));
        } else {
            entries.addElement(new DisplayItem(
                    ACTION_SHOW_DEAL_COMMENTS,
                    SHOW_DEAL_COMMENTS_LABEL,
                    2650,
                    ParagraphStyleAttributes.plainStyle));
        }
        entries.addElement(new DisplayItem(" "));
    } /* end of addDealRow() */

    /* Row 6: Manage deal files */
    private void addFileRow() {
        entries.addElement(new DisplayItem(" "));
        entries.addElement(new DisplayItem(
                ACTION_MANAGE_DEAL_FILES,
                MANAGE_DEAL_FILES_LABEL,
                2650,
                ParagraphStyleAttributes.plainStyle));
        entries.addElement(new DisplayItem(" "));
    } /* end of addFileRow() */

    /* Row 7: Exit */
    private void addExitRow() {
        entries.addElement(new DisplayItem(" "));
        entries.addElement(new DisplayItem(
                ACTION_EXIT,
                EXIT_LABEL,
                2650,
                ParagraphStyleAttributes.plainStyle));
        entries.addElement(new DisplayItem(" "));
    } /* end of addExitRow() */

    /* Keep the center action label aligned with the current table state */
    private void updateCurrentAction() {
        // Reset first so every early return below leaves the "no current action" state: the blank
        // label, no padding and code -1.
        currentActionLabel = SEVENTEEN_SPACES;
        currentActionSpacer = "";
        currentActionCode = -1;
        if (BridgeGameLauncher.gameTable == null) {
            return;
        }
        if (BridgeGameLauncher.gameTable.isBidding()) {
            BridgePlayer currentBidder = BridgeGameLauncher.gameTable
                    .getCurrentBidder();
            if (currentBidder == null) {
                return;
            }
            // Seat indices 0 to 3 map to North, East, South and West; any other index keeps the
            // reset values.
            switch (currentBidder.getSeatIndex()) {
            case 0:
                currentActionLabel = NORTH_BID_LABEL;
                currentActionSpacer = SPACER_A;
                currentActionCode = ACTION_NORTH_BID;
                break;
            case 1:
                currentActionLabel = EAST_BID_LABEL;
                currentActionSpacer = SPACER_B;
                currentActionCode = ACTION_EAST_BID;
                break;
            case 2:
                currentActionLabel = SOUTH_BID_LABEL;
                currentActionSpacer = SPACER_C;
                currentActionCode = ACTION_SOUTH_BID;
                break;
            case 3:
                currentActionLabel = WEST_BID_LABEL;
                currentActionSpacer = SPACER_D;
                currentActionCode = ACTION_WEST_BID;
                break;
            default:
                break;
            }
        } else {
            // After the auction an acting seat is shown only while play is not over; when play is
            // over the reset values stay.
            if (!BridgeGameLauncher.gameTable.isPlayOver()) {
                BridgePlayer currentPlayer = BridgeGameLauncher.gameTable
                        .getCurrentPlayer();
                if (currentPlayer == null) {
                    return;
                }
                switch (currentPlayer.getSeatIndex()) {
                case 0:
                    currentActionLabel = NORTH_PLAY_LABEL;
                    currentActionSpacer = EMPTY_SPACER_A;
                    currentActionCode = ACTION_NORTH_PLAY;
                    break;
                case 1:
                    currentActionLabel = EAST_PLAY_LABEL;
                    currentActionSpacer = SPACER_E;
                    currentActionCode = ACTION_EAST_PLAY;
                    break;
                case 2:
                    currentActionLabel = SOUTH_PLAY_LABEL;
                    currentActionSpacer = EMPTY_SPACER_B;
                    currentActionCode = ACTION_SOUTH_PLAY;
                    break;
                case 3:
                    currentActionLabel = WEST_PLAY_LABEL;
                    currentActionSpacer = SPACER_F;
                    currentActionCode = ACTION_WEST_PLAY;
                    break;
                default:
                    break;
                }
            }
        }
    } /* end of updateCurrentAction() */

    /**
     * Returns the label from the most recent move-row build, or SEVENTEEN_SPACES when no seat is
     * acting.
     */
    public String getCurrentActionLabel() {
        return currentActionLabel;
    }

    /* Replace the menu with blank rows and a single Exit entry */
    public void showExitMenu() {
        // Inert single-space placeholders stand in for the four upper rows so the menu keeps the
        // same number of lines and Exit stays on the last one.
        entries.clear();
        entries.addElement(
                new DisplayItem(
                        40960,
                        0));
        entries.addElement(new DisplayItem(
                -1,
                " ",
                2570,
                ParagraphStyleAttributes.linkStyle));
        // The double line break matches the gap after the move row in the full menu.
        entries.addElement(new DisplayItem("\n\n"));
        entries.addElement(new DisplayItem(
                -1,
                " ",
                2570,
                ParagraphStyleAttributes.plainStyle));
        entries.addElement(new DisplayItem("\n"));
        entries.addElement(new DisplayItem(
                -1,
                " ",
                2570,
                ParagraphStyleAttributes.plainStyle));
        entries.addElement(new DisplayItem("\n"));
        entries.addElement(new DisplayItem(
                -1,
                " ",
                2570,
                ParagraphStyleAttributes.plainStyle));
        entries.addElement(new DisplayItem("\n"));
        entries.addElement(new DisplayItem(" "));
        entries.addElement(new DisplayItem(
                -1,
                FOUR_SPACES,
                2570,
                ParagraphStyleAttributes.plainStyle));
        entries.addElement(new DisplayItem("   "));
        entries.addElement(new DisplayItem(
                ACTION_EXIT,
                EXIT_LABEL,
                2570,
                ParagraphStyleAttributes.plainStyle));
        entries.addElement(new DisplayItem(" "));
        render();
    } /* end of showExitMenu() */

    /* Show only navigation and exit while review mode is active */
    public void showReviewMenu() {
        entries.clear();
        // The flag is set before addMoveRow so that row is built in review form: back arrows
        // active unless locked or there is no table, forward arrows and the seat label inert.
        reviewing = true;
        entries.addElement(
                new DisplayItem(
                        40960,
                        0));
        /* deal start, back, forward, deal end */
        addMoveRow();
        entries.addElement(new DisplayItem("\n\n"));
        entries.addElement(new DisplayItem(
                -1,
                " ",
                2570,
                ParagraphStyleAttributes.plainStyle));
        entries.addElement(new DisplayItem("\n"));
        entries.addElement(new DisplayItem(
                -1,
                " ",
                2570,
                ParagraphStyleAttributes.plainStyle));
        entries.addElement(new DisplayItem("\n"));
        entries.addElement(new DisplayItem(
                -1,
                " ",
                2570,
                ParagraphStyleAttributes.plainStyle));
        entries.addElement(new DisplayItem("\n"));
        entries.addElement(new DisplayItem(" "));
        entries.addElement(new DisplayItem(
                -1,
                FOUR_SPACES,
                2570,
                ParagraphStyleAttributes.plainStyle));
        entries.addElement(new DisplayItem("   "));
        entries.addElement(new DisplayItem(
                ACTION_EXIT,
                EXIT_LABEL,
                2570,
                ParagraphStyleAttributes.plainStyle));
        entries.addElement(new DisplayItem(" "));
        render();
    } /* end of showReviewMenu() */

    /* Exit review mode and restore the normal menu */
    public void exitReview() {
        // Clearing the flag first matters because addMoveRow reads it during the rebuild.
        reviewing = false;
        rebuildEntries();
    }

    /* Restore the cursor and menu after a busy task */
    public void restoreCursor(String caller) {
        // The cursor is put back only when beginWait saved one; busy is cleared either way so
        // clicks are accepted again.
        if (savedCursor != null) {
            BridgeGameLauncher.mainWindow.setCursor(savedCursor);
        }
        busy = false;
        rebuildEntries();
    }

    /* Disable most menu actions while a dialog is open */
    public void lock() {
        // Only the flag changes here; the back arrows show as inert from the next rebuild, while
        // handleClick applies the lock at once.
        locked = true;
    }

    public void unlock() {
        locked = false;
    }

    /* Convert the entry list to styled text and show it */
    public void render() {
        // The whole text is replaced from the entries list each time, so any earlier highlight is
        // discarded.
        StyledTextPaneUtil.setStyledText(
                textPane,
                entries,
                "");
        // Moving the caret to the start keeps the pane scrolled to the top after the text is
        // replaced.
        textPane.setCaretPosition(0);
    }

    /* Highlight a named entry while the mouse hovers over it */
    public void highlightEntry(String entryText, boolean isDown) {
        for (int index = 0; index < entries.size(); index++) {
            DisplayItem item = entries.elementAt(index);
            // Entries are matched by text and only the first match is changed, so a label repeated
            // elsewhere in the list would not be reached.
            if (!entryText.equals(item.text)) {
                continue;
            }
            if (isDown) {
                // On press, style 2568 or 2570 becomes 2566 and style 2648 or 2650 becomes 2646;
                // any other style is kept unchanged.
                savedStyle = item.attributes;
                switch(item.attributes) {
                case 2568:
                    item.attributes = 2566;
                    break;
                case 2570:
                    item.attributes = 2566;
                    break;
                case 2648:
                    item.attributes = 2646;
                    break;
                case 2650:
                    item.attributes = 2646;
                    break;
                default:
                    break;
                }
            } else {
                // On release the saved style goes back on the first entry with that text, and the
                // saved value is reset to 0.
                item.attributes = savedStyle;
                savedStyle = 0;
            }
            break;
        }
        // Character styles are reapplied to the existing text rather than re-rendered, so the text
        // and caret stay in place.
        StyledTextPaneUtil.applyCharacterStyles(textPane, entries);
    } /* end of highlightEntry() */

    /* Convert a click into the selected menu action */
    public void handleClick(
            Point p,
            boolean isShift,
            boolean isCtrl,
            boolean isAlt) {
        // Clicks are dropped only while a command is pending outside review; in review they still
        // reach the arrows.
        if (busy & !reviewing) {
            return;
        }
        /* figure what entry was clicked */
        DisplayItem item =
                StyledTextPaneUtil.findSegmentAt(textPane.viewToModel2D(p), entries);
        if (item == null) {
            return;
        }
        // While locked, only an entry whose code is ACTION_EXIT gets past this point; inert
        // entries carry -1 and stop here too.
        if (locked) {
            if (item.code != ACTION_EXIT) {
                return;
            }
        }
        // Stored in fields because the action methods take no modifier arguments and read these
        // instead.
        shiftDown = isShift;
        ctrlDown = isCtrl;
        altDown = isAlt;
        // Entries with code -1 match no case and do nothing, though the menu is still rebuilt
        // below.
        switch(item.code) {
        case ACTION_FAST_BACK:
            fastBack();
            break;
        case ACTION_TAKE_BACK:
            takeBack();
            break;
        case ACTION_NORTH_BID:
        case ACTION_EAST_BID:
        case ACTION_SOUTH_BID:
        case ACTION_WEST_BID:
        case ACTION_NORTH_PLAY:
        case ACTION_EAST_PLAY:
        case ACTION_SOUTH_PLAY:
        case ACTION_WEST_PLAY:
            bidOrPlay();
            break;
        case ACTION_SLOW_FORWARD:
            slowForward();
            break;
        case ACTION_FAST_FORWARD:
            fastForward();
            break;
        case ACTION_MANUAL_BID:
            manualBid();
            break;
        case ACTION_REVIEW_BIDDING:
            reviewBidding();
            break;
        case ACTION_REVIEW_PLAY:
            reviewPlay();
            break;
        case ACTION_DEAL_NEW_HANDS:
            dealNewHands(item);
            break;
        case ACTION_MANAGE_DEAL_FILES:
            manageDealFiles();
            break;
        case ACTION_SHOW_DEAL_COMMENTS:
            showDealComments();
            break;
        case ACTION_HELP:
            showDecisionWindow(ctrlDown);
            break;
        case ACTION_EXIT:
            exit();
            break;
        default:
            break;
        }
        // Rebuilding runs right after the action method returns; queued CommandTasks run later, so
        // the rebuild shows the state before the queued command.
        if (!reviewing) {
            rebuildEntries();
        }
    } /* end of handleClick() */

    /* Jump back to the start of the current hand or phase */
    private void fastBack() {
        // Pressing a back arrow from the review menu leaves review mode, so handleClick then
        // rebuilds the full menu.
        reviewing = false;
        beginWait(/* storeCursor = */ true);
        int mode;
        // Mode 4 is chosen only without Shift, outside bidding, and when the table reports review
        // mode; every other case uses mode 3.
        if(shiftDown) {
            mode = 3;
        } else {
            if(BridgeGameLauncher.gameTable.isBidding()) {
                mode = 3;
            } else if(BridgeGameLauncher.gameTable.isReviewMode()) {
                mode = 4;
            } else {
                mode = 3;
            }
        }
        try {
            String caller = "bbpnlctrl " + "fastBack";
            CommandTask command = new CommandTask(caller, mode);
            // Queued for later on the event thread; busy stays set until restoreCursor is called.
            javax.swing.SwingUtilities.invokeLater(command);
        } catch (Exception e) {
        }
    } /* end of fastBack() */

    /* take back one bid or play */
    public void takeBack() {
        // Launcher flags are set before the command is queued, so they are already in place when
        // it runs.
        BridgeGameLauncher.playingOut = false;
        BridgeGameLauncher.takingBack = true;
        reviewing = false;
        beginWait(/* storeCursor = */ true);
        int mode;
        // While bidding, or in play before any card is down, mode 5 is used; once a card is
        // played, mode 6.
        if (BridgeGameLauncher.gameTable.isBidding()) {
            mode = 5;
        } else if (BridgeGameLauncher.gameTable.getPlayCount() == 0) {
            mode = 5;
        } else {
            mode = 6;
        }
        try {
            String caller = "bbpnlctrl " + "takeBackBidOrPlay";
            // The third argument is 4 with Shift held and 1 otherwise.
            CommandTask command = new CommandTask(caller, mode, shiftDown ? 4 : 1);
            javax.swing.SwingUtilities.invokeLater(command);
        } catch (Exception e) {
        }
    } /* end of takeBack() */

    /* let the current bidder or player act */
    private void bidOrPlay() {
        beginWait(/* storeCursor = */ true);
        int mode = -1;
        // For bidding, mode 7 is queued; for play that is not over, mode 8; otherwise the mode
        // stays -1.
        if (BridgeGameLauncher.gameTable.isBidding()) {
            BridgePlayer bidder = BridgeGameLauncher.gameTable.getCurrentBidder();
            boolean justOnce = false;
            // With Shift, a one-off change applies when the bidder is the user's player, or when
            // the configured showDecisions value is the same String object as the literal "show".
            if (shiftDown) {
                if (bidder == BridgeGameLauncher.gameTable.getUserPlayer()) {
                    justOnce = true;
                } else if(BridgeGameLauncher.configuration.showDecisions
                         == "show") {
                    justOnce = true;
                }
            }
            // With Ctrl the bidder's "show bidding decisions" setting becomes "review", otherwise
            // "bid"; its decision display is then hidden.
            if (justOnce) {
                if (ctrlDown) {
                    bidder.setSetting(
                            "show bidding decisions",
                            "review");
                } else {
                    bidder.setSetting("show bidding decisions",
                            "bid");
                }
                bidder.hideDecisions();
            }
            mode = 7;
        } else if (!BridgeGameLauncher.gameTable.isPlayOver()) {
            // With Shift during play the current player's "show bidding decisions" setting becomes
            // "bid" and its decisions are hidden.
            if (shiftDown) {
                BridgePlayer player =
                        BridgeGameLauncher.gameTable.getCurrentPlayer();
                player.setSetting(
                        "show bidding decisions",
                        "bid");
                player.hideDecisions();
            }
            mode = 8;
        }
        // With nothing to do, the wait state set at the top is undone at once, so the panel does
        // not stay busy.
        if (mode == -1) {
            restoreCursor("bbpnlctrl " + "bidOrPlay 1");
        } else {
            try {
                String caller = "bbpnlctrl " + "bidOrPlay 2";
                CommandTask command = new CommandTask(caller, mode);
                javax.swing.SwingUtilities.invokeLater(command);
            } catch (Exception e) {
            }
        }
    } /* end of bidOrPlay() */

    /* normal (slow) forward progress */
    private void slowForward() {
        beginWait(/* storeCursor = */ true);
        int mode = -1;
        if (BridgeGameLauncher.gameTable.isBidding()) {
            mode = 7;
        } else if (!BridgeGameLauncher.gameTable.isPlayOver()) {
            mode = 8;
        }
        if (mode == -1) {
            restoreCursor("bbpnlctrl " + "slowForward 1");
        } else {
            try {
                String caller = "bbpnlctrl " + "slowForward 2";
                CommandTask command = new CommandTask(
                        caller, mode, shiftDown ? 4 : 1);
                javax.swing.SwingUtilities.invokeLater(command);
            } catch (Exception e) {
            }
        }
    } /* end of slowForward() */

    /* fast forward: complete bidding or complete play */
    private void fastForward() {
        beginWait(/* storeCursor = */ true);
        int mode;
        // While bidding, Shift gives mode 9 and plain gives mode 1; after bidding mode 2 is used,
        // and because forward arrows are inert once play is over that case is normally not
        // clicked.
        if (BridgeGameLauncher.gameTable.isBidding() && shiftDown) {
            mode = 9;
        } else if (BridgeGameLauncher.gameTable.isBidding()) {
            mode = 1;
        } else {
            mode = 2;
        }
        try {
            String caller = "bbpnlctrl " + "fastForward";
            CommandTask command = new CommandTask(caller, mode);
            javax.swing.SwingUtilities.invokeLater(command);
        } catch (Exception e) {
        }
    } /* end of fastForward() */

    /* deal a new deal */
    private void dealNewHands(DisplayItem menuItem) {
        // Shift with Ctrl opens a numbered chooser, Shift alone opens or raises MainFrame3, and no
        // Shift deals a random deal; beginWait is not used on any of these paths.
        if (shiftDown) {
            if (ctrlDown) {
                // The deal file name is fixed and the file is loaded without a sorter.
                String fileName = "default.rbg";
                AbstractBidHistory aHistory = DealFileLoader.loadDealFile(
                            BridgeGameLauncher.mainWindow,
                            null /* sorter */,
                            fileName,
                            false /* hide self */);
                if (aHistory != null) {
                    int size = aHistory.size();
                    if (size > 0) {
                        // Labels are the 1-based positions as text; a history of size 3 gives "1",
                        // "2" and "3", and onNumberChosen parses the chosen label back to a
                        // number.
                        String[] labels = new String[size];
                        for (int i = 0 ; i < size ; i++) {
                            labels[i] = Integer.toString(i + 1);
                        }
                        numberPopup =
                            new SuggestionPopup(
                                    BridgeGameLauncher.mainWindow,
                                    this,
                                    menuItem,
                                    labels,
                                    null,
                                    this,
                                    getX(), getY(),
                                    -1, -1,
                                    -1, true);
                    }
                }
            } else {
                if (BridgeGameLauncher.mainFrame3 == null) {
                    BridgeGameLauncher.mainFrame3 = new MainFrame3();
                } else {
                    // ANDing with Frame.NORMAL, which is zero, always yields the normal state, so
                    // a minimized or maximized frame is restored before it is raised.
                    BridgeGameLauncher.mainFrame3.setExtendedState(
                        BridgeGameLauncher.mainFrame3.getExtendedState()
                            & Frame.NORMAL);
                    BridgeGameLauncher.mainFrame3.toFront();
                }
            }
        } else {
            // Before the new deal, an open comments frame is disposed, and the session is saved
            // when autosave is configured.
            if (BridgeGameLauncher.dealCommentsFrame != null) {
                BridgeGameLauncher.dealCommentsFrame.dispose();
            }
            if(BridgeGameLauncher.configuration.autoSave) {
                BridgeGameLauncher.sessionSaver.saveSession();
            }
            // The new random deal has no source, title or comments; it uses a fresh deck and new
            // hands and passes along the current deal state's HandA.
            BridgeGameLauncher.gameTable.startDeal(
                    null /* dealSource */,
                    null /* dealTitle */,
                    null /* comments */,
                    DealTools.newDeck(),
                    BridgeGameLauncher.gameTable.getDealState().getHandA(),
                    DealTools.createHands(),
                    true /* random */);
            BridgeGameLauncher.mainWindow.setTitle("Kim's Bridge Game - Random deal");
        }
    } /* end of dealNewHands() */

    /* Show that a slow operation is in progress */
    private void beginWait(boolean storeCursor_) {
        // Every caller in this class passes true, so the previous cursor is always saved before
        // the wait cursor is shown.
        if (storeCursor_) {
            savedCursor = BridgeGameLauncher.mainWindow.getCursor();
            BridgeGameLauncher.mainWindow.setCursor(
                    java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        }
        // Set even when no cursor is stored, so handleClick blocks further clicks until
        // restoreCursor.
        busy = true;
    } /* end of beginWait() */

    /* manually specify the current bid */
    private void manualBid() {
        // Outside bidding nothing happens and no command is queued.
        if (BridgeGameLauncher.gameTable.isBidding()) {
            BridgePlayer bidder = BridgeGameLauncher.gameTable.getCurrentBidder();
            bidder.hideDecisions();
            // The bidder's decisions are hidden and a review is requested before the mode 7
            // command is queued, so they are in effect when that command runs.
            bidder.requestReview();
            int mode = 7;
            try {
                String caller = "bbpnlctrl " + "manualBid";
                CommandTask command = new CommandTask(caller, mode);
                javax.swing.SwingUtilities.invokeLater(command);
            } catch (Exception e) {
            }
        }
    } /* end of manualBid() */

    /* show a review of the auction */
    private void reviewBidding() {
        if (BridgeGameLauncher.gameTable.getBidCount() > 0) {
            // The first request creates the frame; later ones call setDeal on the existing frame,
            // in both cases with the table's deal at the current bid count.
            if (BridgeGameLauncher.reviewBiddingFrame == null) {
                BridgeGameLauncher.reviewBiddingFrame = new ReviewBiddingFrame(
                        BridgeGameLauncher.gameTable.getDeal(
                                BridgeGameLauncher.gameTable.getBidCount()));
            } else {
                BridgeGameLauncher.reviewBiddingFrame.setDeal(
                        BridgeGameLauncher.gameTable.getDeal(
                                BridgeGameLauncher.gameTable.getBidCount()));
            }
        }
    } /* end of reviewBidding() */

    /* show a review of the play */
    private void reviewPlay() {
        if (BridgeGameLauncher.gameTable.getPlayCount() > 0) {
            if (BridgeGameLauncher.reviewPlayFrame == null) {
                BridgeGameLauncher.reviewPlayFrame =
                        new ReviewPlayFrame();
                // The index is zero-based, so after 5 cards the frame starts at index 4, the last
                // card; an existing frame is only restored and raised, with its index left as it
                // is.
                BridgeGameLauncher.reviewPlayFrame.setCurrentIndex(
                            BridgeGameLauncher.gameTable.getPlayCount() - 1);
            } else {
                // Restores the existing frame to the normal state, as with the other frames, then
                // brings it to the front.
                BridgeGameLauncher.reviewPlayFrame.setExtendedState(
                        BridgeGameLauncher.reviewPlayFrame.getExtendedState()
                            & Frame.NORMAL);
                BridgeGameLauncher.reviewPlayFrame.toFront();
            }
        }
    } /* end of reviewPlay() */

    /* manage deal files */
    private void manageDealFiles() {
        // Shift with an editor open closes its session tree instead of showing the window.
        if (shiftDown && BridgeGameLauncher.editorFrame != null) {
            BridgeGameLauncher.editorFrame.closeSessionTree();
        } else {
            if (BridgeGameLauncher.editorFrame == null) {
                BridgeGameLauncher.editorFrame =
                        new EditorFrame(/* isOriginal = */ true);
            } else {
                /* bring the last child window forward, or the editor itself */
                EditorFrame lastChild =
                        BridgeGameLauncher.editorFrame.getLastChild();
                // When the editor has a last child, that child is restored and raised; otherwise
                // the editor itself is.
                if (lastChild == null) {
                    BridgeGameLauncher.editorFrame.setExtendedState(
                        BridgeGameLauncher.editorFrame.getExtendedState()
                                & Frame.NORMAL);
                    BridgeGameLauncher.editorFrame.toFront();
                } else {
                    lastChild.setExtendedState(
                        lastChild.getExtendedState()
                                & Frame.NORMAL);
                    lastChild.toFront();
                }
            }
        }
    } /* end of manageDealFiles() */

    private void showDecisionWindow(boolean isCurrent) {
        // Slots 0 to 3 of seatPlayers hold per-seat windows and slot 4 the current-player window;
        // Shift disposes every one of the five that exists.
        if (shiftDown) {
            if (BridgeGameLauncher.seatPlayers[0] != null) {
                BridgeGameLauncher.seatPlayers[0].dispose();
            }
            if (BridgeGameLauncher.seatPlayers[2] != null) {
                BridgeGameLauncher.seatPlayers[2].dispose();
            }
            if (BridgeGameLauncher.seatPlayers[1] != null) {
                BridgeGameLauncher.seatPlayers[1].dispose();
            }
            if (BridgeGameLauncher.seatPlayers[3] != null) {
                BridgeGameLauncher.seatPlayers[3].dispose();
            }
            if (BridgeGameLauncher.seatPlayers[4] != null) {
                BridgeGameLauncher.seatPlayers[4].dispose();
            }
        } else {
            BridgePlayer player = null;
            if (BridgeGameLauncher.gameTable.isBidding()) {
                player = BridgeGameLauncher.gameTable.getCurrentBidder();
            } else {
                player = BridgeGameLauncher.gameTable.getCurrentPlayer();
            }
            if (player == null) {
                return;
            }
            // The seat index of the acting player picks the window slot; Ctrl, passed in as
            // isCurrent, picks slot 4 instead.
            int seat = player.getSeatIndex();
            ValuesFrame valuesFrame;
            if (isCurrent) {
                valuesFrame = BridgeGameLauncher.seatPlayers[4];
            } else {
                valuesFrame = BridgeGameLauncher.seatPlayers[seat];
            }
            // A missing slot-4 window is built from the player itself, while a missing seat window
            // gets a title from SEAT_LABELS and the table's counter for that seat; an existing
            // window is restored and raised.
            if (valuesFrame == null) {
                if (isCurrent) {
                    BridgeGameLauncher.seatPlayers[4] =
                        new ValuesFrame("Current Player", player);
                } else {
                    BridgeGameLauncher.seatPlayers[seat] =
                        new ValuesFrame(
                                SEAT_LABELS[seat],
                                BridgeGameLauncher.gameTable.getCounterAt(seat));
                }
            } else {
                valuesFrame.setExtendedState(
                        valuesFrame.getExtendedState() & Frame.NORMAL);
                valuesFrame.toFront();
            }
        }
    } /* end of showDecisionWindow() */

    /* show comments attached to the deal */
    private void showDealComments() {
        if (BridgeGameLauncher.gameTable != null
                && BridgeGameLauncher.gameTable.getDealComments() != null) {
            // Shift with the comments frame open closes it; otherwise the frame is created if
            // missing and filled with the deal's title, source and comments.
            if (shiftDown && BridgeGameLauncher.dealCommentsFrame != null) {
                BridgeGameLauncher.dealCommentsFrame.dispose();
            } else {
                if (BridgeGameLauncher.dealCommentsFrame == null) {
                    new DealCommentsFrame();
                }
                BridgeGameLauncher.dealCommentsFrame.showComments(
                        BridgeGameLauncher.gameTable.getDealTitle(),
                        BridgeGameLauncher.gameTable.getDealSource(),
                        BridgeGameLauncher.gameTable.getDealComments());
            }
        }
    } /* end of showDealComments() */

    /* exit the program
     * if ctrl is down, just exit
     * otherwise,
     * if there are unsaved changed rules, warn, else
     * save session and exit
     */
    private void exit() {
        // With Ctrl held the program exits at once, with no rule check and no session save.
        if (!ctrlDown) {
            if (BridgeGameLauncher.ruleRepository.isModified()) {
                // The repository is marked saved before the warning is shown, and the method
                // returns, so this click neither saves the session nor exits.
                BridgeGameLauncher.ruleRepository.markSaved();
                new MessageDialog(
                        BridgeGameLauncher.mainWindow,
                        "Warning",
                        "You have changed a set of rules and not saved");
                return;
            }
            // The session is written to the launcher's ini file name before the process ends.
            SessionSaver.save(BridgeGameLauncher.iniFileName);
        }
        System.exit(0);
    } /* end of exit() */

    @Override
    public void onNumberChosen(
            DisplayItem menuItem,
            String entryText,
            boolean isCtrl,
            PopupListener source) {
        // The label text, for example "2", is parsed and passed to the table as the decision to
        // select, with the deal not locked.
        BridgeGameLauncher.gameTable.selectDecision(
                    IntParser.parse(entryText), /* dealIsLocked = */ false);
        // The stored popup is forgotten only when the callback came from it, so a callback from
        // some other popup leaves it in place.
        if (source == numberPopup) {
            numberPopup = null;
        }
    }

    @Override
    public void onNumberPopupClosed(PopupListener source) {
        // Same reference check as in onNumberChosen, so the next Shift+Ctrl deal click opens a new
        // popup.
        if (source == numberPopup) {
            numberPopup = null;
        }
    }

} /* end of class BridgeMenuPanel */
