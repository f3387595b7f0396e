/*
 * Builds the window that teaches bidding a hand. It lays out six scrollable read-only text panes
 * in three stacked rows and fills them from an AuctionState. Three panes are written once in the
 * constructor; the other three are cleared and rebuilt on every refresh. Clicks on handView or
 * detailView map to a text segment, and that segment's link action type chooses refresh, reset,
 * remove, close, or one of two popup dialogs. Disposing the frame records the bid and clears the
 * launcher's static frame reference.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class BiddingFrame extends JFrame implements Describable3, Explainable, TeachConstants, Closeable, Describable, ChoiceOwner {

  /**
   * Player session whose bid is recorded with recordBid(true) when the frame is disposed.
   */
  private BridgePlayer session;
  /**
   * Holds the line lists, item lists and BoardView fields for all six panes; buildLayout assigns
   * the BoardView fields.
   */
  private AuctionState panels;
  /**
   * The single open popup dialog, or null; at most one is kept, because each new popup or click
   * disposes the previous one.
   */
  private BidDialog popup;

  public static final long serialVersionUID = 7856543190L;

  public BiddingFrame(String label, BridgePlayer session, RuleGroup ruleGroup) {
    super("Teaching you to bid " + label + "'s hand");
    addWindowListener(new WindowCloseListener3(this));
    setIconImage(ImageResources.logoIcon.getImage());
    this.session = session;

    // The state must exist before buildLayout, because buildLayout stores each created BoardView
    // into its fields.
    panels = new AuctionState(session, ruleGroup);
    buildLayout();
    // Runs after buildLayout, so the pane fields are already assigned when initialize and the
    // describe calls below use them.
    panels.initialize();
    BiddingText.describeAuction(panels, panels.auctionItems);
    StyledTextPaneUtil.scrollToCaret(panels.auctionItems, panels.auctionPane, "");
    BiddingText.describePartnerBids(panels, panels.partnerItems);
    StyledTextPaneUtil.scrollToCaret(panels.partnerItems, panels.partnerPane, "");
    BiddingText.describeHandPattern(panels, panels.handItems);
    StyledTextPaneUtil.scrollToCaret(panels.handItems, panels.handPane, "");
    // A null action rebuilds the three dynamic panes with no link activated.
    refresh(null);

    // Show the window
    pack();
    // The fixed size replaces the packed size, and centerOnParent reads getSize, so it must run
    // after this call.
    setSize(850, 660);
    centerOnParent();
    setVisible(true);

  } // constructor

  /**
   * Rebuilds auctionView, handView and detailView: it clears their line lists and detailItems,
   * lets the state refill them for the given action (null for none), appends the footer links,
   * then redraws each pane.
   */
  public void refresh(LinkAction activateAction) {
    panels.auctionLines.clear();
    panels.handLines.clear();
    panels.detailLines.clear();
    panels.detailItems.clear();
    panels.refresh(activateAction);

    // The show-details link is added only when the refresh produced detail items; showPopup(1)
    // later removes it again.
    if (panels.detailItems.size() > 0)
      BiddingText.addShowDetailsLink(panels, panels.detailLines);
    BiddingText.addTeacherLink(panels, panels.teacherLinkPending, panels.detailLines);
    // The pending flag is cleared after one use, so the teacher link handling applies to a single
    // refresh only.
    panels.teacherLinkPending = false;
    StyledTextPaneUtil.scrollToCaret(panels.auctionLines, panels.auctionView, "");
    StyledTextPaneUtil.scrollToCaret(panels.handLines, panels.handView, "");
    StyledTextPaneUtil.scrollToCaret(panels.detailLines, panels.detailView, "");
  } // refresh

// Called when user clicks a reset link in a text pane.
  public void resetItem(LinkAction currentAction) {
    // Resets the tree at the action's node and that node's position, then sets rowIndex to -1
    // before refresh receives this action.
    panels.tree.reset(currentAction.node, currentAction.node.position);
    currentAction.rowIndex = -1;
    refresh(currentAction);
  }

// Called when user clicks a remove link in a text pane.
  public void removeItem(LinkAction currentAction) {
    // Same order as resetItem: change the state, set rowIndex to -1, then refresh with this
    // action.
    panels.removeItem(currentAction);
    currentAction.rowIndex = -1;
    refresh(currentAction);
  }

  /**
   * Any click first disposes the open popup, even when the click then has no effect. Only handView
   * and detailView respond. The click point becomes a document offset, the offset finds a segment,
   * and a segment with a link acts on link.actionType: 1 to 3 refresh, 4 reset, 5 remove, 6 close
   * the frame, 7 comments popup, 8 details popup. Any other code does nothing.
   */
  public void handleClick(Object view, Point clickPoint) {

    // Close any earlier popup.
    if (popup != null) {
      popup.dispose();
      popup = null;
    }

    // Screen the click for button selection.
    DisplayItem target = null;
    if (view == panels.handView.pane) {
      // viewToModel2D turns the pixel point into a document offset, and findSegmentAt finds the
      // DisplayItem in handLines that covers it.
      target = StyledTextPaneUtil.findSegmentAt(panels.handView.pane.viewToModel2D(clickPoint), panels.handLines);
    } else if (view == panels.detailView.pane) {
      target = StyledTextPaneUtil.findSegmentAt(panels.detailView.pane.viewToModel2D(clickPoint), panels.detailLines);
    } else {
      return;
    }

    // If user selected an active portion of the pane, take appropriate action.
    if (target == null)
      return;
    if (target.link == null)
      return;
    switch (target.link.actionType) {
      case 1:
      case 2:
      case 3:
        refresh(target.link);
        break;
      case 4:
        resetItem(target.link);
        break;
      case 5:
        removeItem(target.link);
        break;
      case 6:
        // dispose also runs onWindowClosed, so closing from a link records the bid too.
        dispose();
        return;
      case 7:
        showPopup(0);
        break;
      case 8:
        showPopup(1);
        break;
    } // switch

  } // handleClick

  public int viewToModel(Point clickPoint, BoardView boardView) {
    return boardView.pane.viewToModel2D(clickPoint);
  } // viewToModel

  /**
   * Records the bid and drops the launcher's reference to this frame.
   */
  public void onWindowClosed() {
    session.recordBid(true);
    BridgeGameLauncher.biddingFrame = null;
  } // onWindowClosed

  @Override
  public void dispose() {
    // Disposing the frame first and then running the close bookkeeping means every dispose call,
    // including handleClick's case 6, records the bid.
    super.dispose();
    onWindowClosed();
  } // dispose

  /**
   * One column of three rows, at gridy 0, 1 and 2, where each top is the previous top plus its
   * height. The weighty values 0.5, 0.3 and 1.0 give the bottom row most of any extra height, and
   * the ipady values are 2, 1 and 3 pixels.
   */
  private void buildLayout() {
    // Top row: bid pane + partner bid
    // Middle: bid + pattern
    // Bottom: options + detail panels

    int none = -1;
    int top = 0;
    int left = 0;
    int width = 1;
    int height = 1;
    int formatCode = GridBagConstraints.FIRST_LINE_START;
    int stretchCode = GridBagConstraints.BOTH;
    int middleWidth = 2;
    int bottomHeight = 3;

    GridBagLayout gbagLayout = new GridBagLayout();
    Insets upper = new Insets(0, 0, 0, 0);
    Font monoFont = new Font("Courier", Font.PLAIN, 12);
    Container mainPanel = getContentPane();
    mainPanel.setForeground(Palette.cream);
    mainPanel.setBackground(Palette.darkGreen);
    mainPanel.setLayout(gbagLayout);

    // Add top panel
    top = 0;
    left = 0;
    width = 1;
    height = 1;
    JPanel panel = buildTopPanel();
    GridBagConstraints gbc = new GridBagConstraints(left, top, width, height, 1.0, 0.5, formatCode, stretchCode, upper, 0, 2);
    gbagLayout.addLayoutComponent(panel, gbc);
    // add without constraints leaves in place the constraints that addLayoutComponent registered
    // on the line before, because GridBagLayout ignores null constraints.
    mainPanel.add(panel);

    // Add middle panel
    top = top + height;
    height = 1;
    panel = buildMiddlePanel();
    gbc = new GridBagConstraints(left, top, width, height, 1.0, 0.3, formatCode, stretchCode, upper, 0, 1);
    gbagLayout.addLayoutComponent(panel, gbc);
    mainPanel.add(panel);

    // Add bottom panel
    top = top + height;
    height = GridBagConstraints.REMAINDER;
    panel = buildBottomPanel();
    gbc = new GridBagConstraints(left, top, width, height, 1.0, 1.0, formatCode, stretchCode, upper, 0, 3);
    gbagLayout.addLayoutComponent(panel, gbc);
    mainPanel.add(panel);

  } // buildLayout

  // Show: bid pane + partner bid
  private JPanel buildTopPanel() {
    GridBagLayout gbagLayout = new GridBagLayout();
    int top = 8;
    int left = 8;
    int bottom = 2;
    int right = 2;
    Insets kit = new Insets(top, left, bottom, right);
    left = 2;
    right = 8;
    Insets outer = new Insets(top, left, bottom, right);

    Font monoFont = new Font("Courier", Font.PLAIN, 12);

    int none = -1;
    top = 0;
    left = 0;
    int width = 1;
    int height = 1;
    int formatCode = GridBagConstraints.FIRST_LINE_START;
    int stretchCode = GridBagConstraints.BOTH;
    int leftWidth = 5;

    JPanel panel = new JPanel();
    panel.setForeground(Palette.cream);
    panel.setBackground(Palette.darkGreen);
    panel.setLayout(gbagLayout);

    GridBagConstraints gbc = new GridBagConstraints(left, top, width, height, 1.0, 0.1, formatCode, stretchCode, kit, 0, 0);
    // The second cell starts where the first ends: gridx 0 plus width 1 gives column 1.
    left = left + width;
    width = leftWidth;
    height = 1;
    GridBagConstraints gbcA = new GridBagConstraints(left, top, width, height, 1.0, 1.0, formatCode, stretchCode, outer, 0, 0);

    panels.auctionPane = createTextPane(350, 150, monoFont, gbagLayout, gbc, panel);
    panels.partnerPane = createTextPane(400, 150, monoFont, gbagLayout, gbcA, panel);

    return panel;
  } // buildTopPanel

  // Show: bid pane + pattern
  private JPanel buildMiddlePanel() {
    GridBagLayout gbagLayout = new GridBagLayout();
    int top = 2;
    int left = 8;
    int bottom = 2;
    int right = 2;
    Insets left8 = new Insets(top, left, bottom, right);
    left = 2;
    right = 8;
    Insets right8 = new Insets(top, left, bottom, right);

    Font monoFont = new Font("Courier", Font.PLAIN, 12);

    int none = -1;
    top = 0;
    left = 0;
    int width = 1;
    int height = 1;
    int formatCode = GridBagConstraints.FIRST_LINE_START;
    int stretchCode = GridBagConstraints.BOTH;

    JPanel panel = new JPanel();
    panel.setForeground(Palette.cream);
    panel.setBackground(Palette.darkGreen);
    panel.setLayout(gbagLayout);

    GridBagConstraints gbc = new GridBagConstraints(left, top, width, height, 0.5, 0.1, formatCode, stretchCode, left8, 0, 0);
    left = left + width;
    GridBagConstraints gbcA = new GridBagConstraints(left, top, width, height, 1.0, 1.0, formatCode, stretchCode, right8, 0, 0);

    // auctionView is created first, but gbcA places it in the right column; placement follows the
    // constraints, not the order of creation.
    panels.auctionView = createTextPane(400, 80, monoFont, gbagLayout, gbcA, panel);
    panels.handPane = createTextPane(300, 80, monoFont, gbagLayout, gbc, panel);

    return panel;
  } // buildMiddlePanel

  // Show: options panel + detail panel
  private JPanel buildBottomPanel() {
    GridBagLayout gbagLayout = new GridBagLayout();
    int top = 2;
    int left = 8;
    int bottom = 8;
    int right = 2;
    Insets left8 = new Insets(top, left, bottom, right);
    left = 2;
    right = 8;
    Insets right8 = new Insets(top, left, bottom, right);

    Font monoFont = new Font("Courier", Font.PLAIN, 12);

    int none = -1;
    top = 0;
    left = 0;
    int width = 1;
    int height = 1;
    int formatCode = GridBagConstraints.FIRST_LINE_START;
    int stretchCode = GridBagConstraints.BOTH;

    JPanel panel = new JPanel();
    panel.setForeground(Palette.cream);
    panel.setBackground(Palette.darkGreen);
    panel.setLayout(gbagLayout);

    GridBagConstraints gbc = new GridBagConstraints(left, top, width, height, 1.0, 1.0, formatCode, stretchCode, left8, 0, 0);
    left = left + width;
    GridBagConstraints gbcA = new GridBagConstraints(left, top, width, height, 1.0, 1.0, formatCode, stretchCode, right8, 0, 0);

    panels.handView = createTextPane(300, 400, monoFont, gbagLayout, gbcA, panel);
    panels.detailView = createTextPane(300, 400, monoFont, gbagLayout, gbc, panel);

    return panel;
  } // buildBottomPanel

  /**
   * Creates a non-editable JTextPane with a click listener that reports back to this frame. The
   * preferred size goes on the scroll pane, not the text pane. The pane and scroller are returned
   * together as a BoardView.
   */
  private BoardView createTextPane(int w, int h, Font monoFont, GridBagLayout gbagLayout, GridBagConstraints gbc, JPanel panel) {
    JTextPane pane = new JTextPane();
    PaneClickListener tl = new PaneClickListener(this, pane);
    pane.addMouseListener(tl);
    pane.setEditable(false);
    pane.setFont(monoFont);
    pane.setForeground(Palette.blackText);
    pane.setBackground(Palette.sand);

    JScrollPane scrollPane = new JScrollPane();
    scrollPane.setPreferredSize(new Dimension(w, h));
    // The text pane becomes the viewport's view, so it scrolls inside the scroll pane.
    scrollPane.getViewport().setView(pane);
    gbagLayout.addLayoutComponent(scrollPane, gbc);
    panel.add(scrollPane);

    // Save the pane and its scroller for later reference.
    BoardView boardView = new BoardView(pane, scrollPane);
    return boardView;
  } // createTextPane

  /**
   * BridgeGameLauncher.mainWindow must already be set, because its bounds are read here.
   */
  private void centerOnParent() {
    Rectangle parent = BridgeGameLauncher.mainWindow.getBounds();
    Dimension size = this.getSize();
    int zeroX = 0;
    int zeroY = 0;
    // Example: parent at x 100 and width 1200, frame width 850, gives 100 + 600 - 425 = 275.
    int x = parent.x + parent.width / 2 - size.width / 2;
    // Left and top are clamped at 0, so a frame larger than its parent is not placed off-screen at
    // the top-left.
    if (x < 0)
      x = 0;
    int y = parent.y + parent.height / 2 - size.height / 2;
    if (y < 0)
      y = 0;
    this.setLocation(x, y);
  } // centerOnParent

  // Code 0 shows the bidding comments, any other code the additional details.
  private void showPopup(int code) {
    int w = getWidth();
    int h = getHeight();
    int locX = getLocationOnScreen().x;
    int locY = getLocationOnScreen().y;
    int width = w - 30;
    int height = 287;
    int ulx = locX + 15;
    int uly = locY + 34;
    if (popup != null) {
      popup.dispose();
      popup = null;
    }
    // Code 0 opens the comments dialog and returns, leaving the detail pane untouched.
    if (code == 0) {
      popup = new BidDialog(this, "Bidding comments", this, false, panels.commentItems, width, height, ulx, uly);
      return;
    }
    this.popup = new BidDialog(this, "Additional details", this, false, panels.detailItems, width, height, ulx, uly);

    // Remove "Show additional details" from explanations panel.
    int blankPos = panels.detailLines.size();
    boolean seen = false;
    // Scans detailLines from the last item to the first for the show-details link text; blankPos
    // ends at that link's index when found.
    while (--blankPos >= 0) {
      if (panels.detailLines.elementAt(blankPos).text.equals("Show additional details")) {
        seen = true;
        break;
      }
    } // while
    if (seen) {
      int stopPos = 0;
      int stopCount = 0;
      String blankLine = panels.detailLines.elementAt(blankPos-3).text;
      // If the item three before the link is a newline, four items from there through the link are
      // removed; otherwise three items are removed, starting two before the link. Example: link at
      // 10 with a newline at 7 removes items 7 to 10.
      if (blankLine.equals("\n")) {
        stopPos = blankPos - 3;
        stopCount = 4;
      } else {
        stopPos = blankPos - 2;
        stopCount = 3;
      }
      for (int index = 1; index <= stopCount; index++) {
        // Removing repeatedly at the same index works because each removal shifts the next item
        // down into stopPos.
        panels.detailLines.removeElementAt(stopPos);
      }
    } // if
    // Redraws the detail pane so the removed link disappears from view.
    StyledTextPaneUtil.scrollToCaret(panels.detailLines, this.panels.detailView, "");

  } // showPopup

  @Override
  public void onDetailsClosed(DisplayItem item, String title, boolean isLeft, PopupListener dialog) {
    // The field is cleared only when the dialog that closed is the current one, so a stale dialog
    // closing cannot null out a newer popup.
    if (dialog == this.popup)
      this.popup = null;
  } // onDetailsClosed

// Handle signal that popup has been closed.
  @Override
  public void onPanelClosed(PopupListener dialog) {
    // Same identity check as onDetailsClosed.
    if (dialog == this.popup)
      popup = null;
  } // onPanelClosed

} // class BiddingFrame
