/*
 * Shows a window where the user adjusts a bid's inferred point range and its four suit-length
 * ranges by clicking numbers in a read-only text pane. The constructor loads the current ranges
 * from the bid's own rules and suit inferences into fields. rebuildText then renders them as
 * DisplayItem segments whose kind codes 1 to 11 mark the clickable values. A click is mapped to a
 * segment and opens one SuggestionPopup of allowed values, and the chosen value comes back through
 * applyChoice. applyChoice writes it into the bid's own entries, recomputes the partner entries
 * from the table's bids by the same player, and redraws both this window and the owner.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;

public class BidMeaningEditor extends JFrame implements Describable3, Explainable, Describable, PopupListener, ChoiceOwner {
  private ReviewBiddingFrame owner;
  private Bid2 bid;

  private String bidName;

  /**
   * Counter named "point count" from the bidding system; when null, the points line is not
   * rendered and the point fields keep their defaults.
   */
  private CounterMacro pointCountRule;

  private EntryList ownRules;

  private EntryList partnerRules;

  /**
   * The bid's own "point count" entry, or null until the first points edit creates one.
   */
  private Annotation ownPointCount;

  /**
   * Created on demand by updatePartnerPointCount if loadState found no partner entry.
   */
  private Annotation partnerPointCount;

  /**
   * Displayed point bounds: the counter's range by default, replaced by the bid's own entry when
   * one exists.
   */
  private int minPoints;

  private int maxPoints;

  private Player ownSuitRanges;

  private Player partnerSuitRanges;

  /**
   * Indexed 0 to 3 in the same order as suits; rebuildText shows index 3 on the spades row down to
   * index 0 on the clubs row.
   */
  private Inference[] ownSuitEntries;

  private Inference[] partnerSuitEntries;

  /**
   * Displayed length bounds per suit, 0 to 13 when the bid has no own inference for that suit.
   */
  private int[] minLengths;

  private int[] maxLengths;

  // List of elements currently displayed
  private Vector<DisplayItem> segments;

  // Popup menu currently appearing - one at a time
  private SuggestionPopup activePopup;

  // ------------------------------------------------------------
  // Components
  // ------------------------------------------------------------

  private JPanel panel;

  private JTextPane textPane;

  private JScrollPane scrollPane;

  private JScrollBar verticalScrollBar;

  private JScrollBar horizontalScrollBar;

  private GridBagLayout layout;

  private GridBagConstraints constraints;

  private Insets insets;

  private SoftBevelBorder border;

  private Font headerFont;

  private Font textFont;

  // ------------------------------------------------------------
  // Static
  // ------------------------------------------------------------

  public static final long serialVersionUID = 764409786608L;

  // ------------------------------------------------------------
  // Constructor
  // ------------------------------------------------------------

  public BidMeaningEditor(ReviewBiddingFrame owner, Bid2 bid) {
    super("Change the meaning of this bid");

    this.owner = owner;

    this.bid = bid;

    this.activePopup = null;

    this.addWindowListener(new WindowCloser(this));

    this.setIconImage(ImageResources.logoIcon.getImage());

    this.initComponents();

    // The segment list must exist before rebuildText, and loadState must run first so the fields
    // it renders are filled.
    this.segments = new Vector<DisplayItem>();
    this.loadState();
    this.rebuildText();

    this.pack();
    // pack lays out the components first, then the window is fixed at 375 by 225 before
    // centerOnScreen reads that size.
    this.setSize(375, 225);
    this.centerOnScreen();

    this.setVisible(true);
  }

  // ------------------------------------------------------------
  // Initialization
  // ------------------------------------------------------------

  private void initComponents() {
    this.layout = new GridBagLayout();
    this.constraints = new GridBagConstraints();
    this.insets = new Insets(3, 3, 3, 3);
    this.border = new SoftBevelBorder(SoftBevelBorder.LOWERED);
    this.headerFont = new Font("Courier", Font.BOLD, 14);
    this.textFont = new Font("Courier", Font.PLAIN, 12);

    this.panel = new JPanel();
    this.panel.setForeground(Palette.cream);
    this.panel.setBackground(Palette.darkGreen);
    this.panel.setLayout(layout);
    this.getContentPane().add(panel);

    this.textPane = new JTextPane();
    this.textPane.addMouseListener(new TextPaneClickListener(this, textPane));
    this.textPane.setEditable(false);
    this.textPane.setFont(textFont);
    this.textPane.setForeground(Palette.blackText);
    this.textPane.setBackground(Palette.sand);

    this.scrollPane = new JScrollPane();
    this.verticalScrollBar = scrollPane.getVerticalScrollBar();
    this.horizontalScrollBar = scrollPane.getHorizontalScrollBar();
    this.scrollPane.getViewport().setView(textPane);

    // The scroll pane fills the panel's only grid cell and takes all extra space because both
    // weights are nonzero.
    this.constraints.gridx = 0;
    this.constraints.gridy = 0;
    this.constraints.gridwidth = 1;
    this.constraints.gridheight = 1;
    this.constraints.weightx = 100.0;
    this.constraints.weighty = 100.0;
    this.constraints.anchor = GridBagConstraints.WEST;
    this.constraints.fill = GridBagConstraints.BOTH;
    this.constraints.insets = insets;
    this.layout.addLayoutComponent(this.scrollPane, constraints);
    this.panel.add(this.scrollPane);
  }

  private void centerOnScreen() {
    Rectangle bounds = BridgeGameLauncher.mainWindow.getBounds();
    Dimension size = this.getSize();
    // Centres on the main window, not the screen. With bounds x 100 and width 800 and a window 375
    // wide, x is 100 + 400 - 187 = 313; a negative result is clamped to 0.
    int x = bounds.x + bounds.width / 2 - size.width / 2;
    if (x < 0) {
      x = 0;
    }
    int y = bounds.y + bounds.height / 2 - size.height / 2;
    if (y < 0) {
      y = 0;
    }
    this.setLocation(x, y);
  }

  private void loadState() {
    try {
      // Level 1 maps to levelNames[0]; an out-of-range level or any other failure leaves the name
      // as "?".
      this.bidName = levelNames[this.bid.level - 1];
    }
    catch (Exception e) {
      this.bidName = "?";
    }

    this.ownRules = this.bid.rules.ownRules;
    this.partnerRules = this.bid.rules.partnerRules;
    this.pointCountRule = this.bid.player
        .getBiddingSystem().findCounter("point count");
    this.ownPointCount = null;
    this.minPoints = 0;
    this.maxPoints = 52;
    // Without a "point count" counter the range stays 0 to 52 and neither point entry is looked
    // up.
    if (this.pointCountRule != null) {
      this.minPoints = this.pointCountRule.getMin();
      this.maxPoints = this.pointCountRule.getMax();

      // If several own entries are named "point count", the last one supplies the displayed range;
      // the partner loop below likewise keeps the last match.
      for (int i = 0; i < this.ownRules.size(); i++) {
        Annotation rule = this.ownRules.elementAt(i);
        if (rule.name.equals("point count")) {
          this.ownPointCount = rule;
          this.minPoints = (int) this.ownPointCount.minValue;
          this.maxPoints = (int) this.ownPointCount.maxValue;
        }
      }

      for (int i = 0; i < this.partnerRules.size(); i++) {
        Annotation rule = this.partnerRules.elementAt(i);
        if (rule.name.equals("point count")) {
          this.partnerPointCount = rule;
        }
      }
    }

    this.ownSuitRanges = this.bid.rules.ownSuitRanges;
    this.partnerSuitRanges = this.bid.rules.partnerSuitRanges;
    this.ownSuitEntries = new Inference[4];
    this.partnerSuitEntries = new Inference[4];
    this.minLengths = new int[4];
    this.maxLengths = new int[4];
    // Looks each suit up in both the own and partner ranges; a missing own inference shows the
    // full 0 to 13 range.
    for (int i = 0; i <= 3; i++) {
      this.ownSuitEntries[i] = this.ownSuitRanges.findInference(suits[i]);
      this.partnerSuitEntries[i] = this.partnerSuitRanges
          .findInference(suits[i]);
      if (this.ownSuitEntries[i] == null) {
        this.minLengths[i] = 0;
        this.maxLengths[i] = 13;
      }
      else {
        this.minLengths[i] = this.ownSuitEntries[i].min;
        this.maxLengths[i] = this.ownSuitEntries[i].max;
      }
    }
  }

  private void rebuildText() {
    this.segments.clear();

    this.segments.addElement(new DisplayItem(10240, 1));
    this.segments.addElement(new DisplayItem("Change the meaning of "
        + this.bid.player + "'s " + this.bidName + " bid, " + this.bid + "."));
    this.segments.addElement(new DisplayItem("\n\n"));

    this.segments.addElement(new DisplayItem(10240, 3));
    if (this.pointCountRule != null) {
      this.segments.addElement(new DisplayItem("  Points: "));
      // Clickable values carry kind codes that handleClick and applyChoice both switch on: 1 and 2
      // for points, then min/max pairs 3-4 spades, 5-6 hearts, 7-8 diamonds, 9-10 clubs. Each
      // value is padded to width 2.
      this.segments.addElement(new DisplayItem(1, StringUtil2.pad("" + this.minPoints,
          2), 0));
      this.segments.addElement(new DisplayItem(" to "));
      this.segments.addElement(new DisplayItem(2, StringUtil2.pad("" + this.maxPoints,
          2), 0));
      this.segments.addElement(new DisplayItem("\n\n"));
    }

    // Suits are listed from index 3 down to 0, so minLengths[3] feeds the spades row.
    this.segments.addElement(new DisplayItem("  Spades: "));
    this.segments.addElement(new DisplayItem(3, StringUtil2.pad(
        "" + this.minLengths[3], 2), 0));
    this.segments.addElement(new DisplayItem(" to "));
    this.segments.addElement(new DisplayItem(4, StringUtil2.pad(
        "" + this.maxLengths[3], 2), 0));
    this.segments.addElement(new DisplayItem("\n"));

    this.segments.addElement(new DisplayItem("  Hearts: "));
    this.segments.addElement(new DisplayItem(5, StringUtil2.pad(
        "" + this.minLengths[2], 2), 0));
    this.segments.addElement(new DisplayItem(" to "));
    this.segments.addElement(new DisplayItem(6, StringUtil2.pad(
        "" + this.maxLengths[2], 2), 0));
    this.segments.addElement(new DisplayItem("\n"));

    this.segments.addElement(new DisplayItem("Diamonds: "));
    this.segments.addElement(new DisplayItem(7, StringUtil2.pad(
        "" + this.minLengths[1], 2), 0));
    this.segments.addElement(new DisplayItem(" to "));
    this.segments.addElement(new DisplayItem(8, StringUtil2.pad(
        "" + this.maxLengths[1], 2), 0));
    this.segments.addElement(new DisplayItem("\n"));

    this.segments.addElement(new DisplayItem("   Clubs: "));
    this.segments.addElement(new DisplayItem(9, StringUtil2.pad(
        "" + this.minLengths[0], 2), 0));
    this.segments.addElement(new DisplayItem(" to "));
    this.segments.addElement(new DisplayItem(10, StringUtil2.pad(
        "" + this.maxLengths[0], 2), 0));
    this.segments.addElement(new DisplayItem("\n\n"));

    this.segments.addElement(new DisplayItem(40960, 0));
    // Kind 11 is the Quit link, which handleClick answers by disposing the window.
    this.segments.addElement(new DisplayItem(11, "Quit", 84));

    StyledTextPaneUtil.setStyledText(this.textPane, this.segments, "error");

    // Resetting the caret keeps the view at the top after each redraw.
    this.textPane.setCaretPosition(0);
  }

  // ------------------------------------------------------------
  // Click handling
  // ------------------------------------------------------------

  public void handleClick(Point p) {
    // Converts the click point to a document offset and finds the segment holding it; clicks
    // outside any segment or on a kind -1 segment do nothing.
    int mousePosition = this.textPane.viewToModel2D(p);
    DisplayItem seg = StyledTextPaneUtil.findSegmentAt(mousePosition,
        this.segments);

    if (seg == null) {
      return;
    }

    if (seg.kind == -1) {
      return;
    }

    // Suit indices passed here follow the rebuildText order, so kinds 3 and 4 act on index 3.
    switch (seg.kind) {
      case 1: // Min points
        this.showPointMinMenu(seg, p);
        break;

      case 2: // Max points
        this.showPointMaxMenu(seg, p);
        break;

      case 3:
        this.showMinLengthMenu(3, seg, p);
        break;

      case 4:
        this.showMaxLengthMenu(3, seg, p);
        break;

      case 5:
        this.showMinLengthMenu(2, seg, p);
        break;

      case 6:
        this.showMaxLengthMenu(2, seg, p);
        break;

      case 7:
        this.showMinLengthMenu(1, seg, p);
        break;

      case 8:
        this.showMaxLengthMenu(1, seg, p);
        break;

      case 9:
        this.showMinLengthMenu(0, seg, p);
        break;

      case 10:
        this.showMaxLengthMenu(0, seg, p);
        break;

      case 11: // Quit
        this.dispose();
        break;
    }

    // Runs after every handled click, including after Quit has disposed the window.
    this.rebuildText();
  }

  private void showPointMinMenu(DisplayItem seg, Point p) {
    // Offers 0 up to the current maximum, so the minimum can't pass it; a maxPoints of 12 gives 13
    // labels, 0 to 12.
    String[] labels = new String[this.maxPoints + 1];
    for (int i = 0; i < labels.length; i++) {
      labels[i] = StringUtil2.pad("" + i, 2);
    }
    this.showChoices(seg, p, labels);
  }

  private void showPointMaxMenu(DisplayItem seg, Point p) {
    // Offers the current minimum up to the counter's overall maximum rather than the current
    // maximum; a minimum of 10 and a counter maximum of 37 give 28 labels, 10 to 37.
    String[] labels = new String[this.pointCountRule.getMax() - this.minPoints
        + 1];
    for (int i = 0; i < labels.length; i++) {
      labels[i] = StringUtil2.pad("" + (this.minPoints + i), 2);
    }
    this.showChoices(seg, p, labels);
  }

  private void showMinLengthMenu(int n, DisplayItem seg, Point p) {
    // Same scheme for suit lengths: a current maximum of 5 gives labels 0 to 5.
    String[] labels = new String[this.maxLengths[n] + 1];
    for (int i = 0; i < labels.length; i++) {
      labels[i] = StringUtil2.pad("" + i, 2);
    }
    this.showChoices(seg, p, labels);
  }

  private void showMaxLengthMenu(int n, DisplayItem seg, Point p) {
    // Runs from the current minimum up to 13; a minimum of 4 gives 10 labels, 4 to 13.
    String[] labels = new String[13 - this.minLengths[n] + 1];
    for (int i = 0; i < labels.length; i++) {
      labels[i] = StringUtil2.pad("" + (this.minLengths[n] + i), 2);
    }
    this.showChoices(seg, p, labels);
  }

  private void showChoices(DisplayItem seg, Point p, String[] choices) {
    // Only one popup stays open, so an existing one is disposed before a new one is made.
    if (this.activePopup != null) {
      this.activePopup.dispose();
    }

    Rectangle r;
    int x;
    int y;
    int width;
    int height;
    try {
      // Anchors the popup at the segment's on-screen rectangle; if the offset can't be mapped, it
      // falls back to the click point with zero size.
      r = (Rectangle) this.textPane.modelToView2D(seg.offset);
      x = r.x;
      y = r.y;
      width = r.width;
      height = r.height;
    }
    catch (Exception exception) {
      x = p.x;
      y = p.y;
      width = 0;
      height = 0;
    }

    this.activePopup = new SuggestionPopup(null, this, seg, choices,
        this.scrollPane, x, y, width, height);
  }

  @Override
  public void setText(Vector<DisplayItem> segments) {
  }

  public void closeWindow() {
    // Calls the superclass directly, bypassing this class's dispose override, so the owner is not
    // notified.
    super.dispose();
  }

  @Override
  public void dispose() {
    super.dispose();
    // After the window closes, the owner is told through onPopupClosed.
    this.owner.onPopupClosed(this);
  }

  @Override
  public void applyChoice(DisplayItem segment, String selection,
      boolean finalize, PopupListener popup) {
    // Clears activePopup only when the reporting popup is the current one, so a late report from
    // an older popup can't drop a newer one.
    if (popup == this.activePopup) {
      this.activePopup = null;
    }

    // Uses the same kind codes as handleClick; kind 11 and unknown kinds change nothing but still
    // trigger the redraw below.
    switch (segment.kind) {
      case 1: // Min points
        this.setMinPoints(selection);
        break;

      case 2: // Max points
        this.setMaxPoints(selection);
        break;

      case 3:
        this.setMinLength(3, selection);
        break;

      case 4:
        this.setMaxLength(3, selection);
        break;

      case 5:
        this.setMinLength(2, selection);
        break;

      case 6:
        this.setMaxLength(2, selection);
        break;

      case 7:
        this.setMinLength(1, selection);
        break;

      case 8:
        this.setMaxLength(1, selection);
        break;

      case 9:
        this.setMinLength(0, selection);
        break;

      case 10:
        this.setMaxLength(0, selection);
        break;
    }

    // The bid's rules were edited in place, so both this window and the owner are redrawn.
    this.rebuildText();
    this.owner.refresh();
  }

  private void setMinPoints(String selection) {
    // The parsed value goes into the field, then into the own entry, which is created on the first
    // edit, and the partner range is rebuilt from it.
    this.minPoints = IntParser.parse(selection.trim(), 0);
    if (this.ownPointCount == null) {
      this.createOwnPointCount();
    }
    this.ownPointCount.minValue = this.minPoints;
    this.updatePartnerPointCount();
  }

  private void setMaxPoints(String selection) {
    this.maxPoints = IntParser.parse(selection.trim(), 52);
    if (this.ownPointCount == null) {
      this.createOwnPointCount();
    }
    this.ownPointCount.maxValue = this.maxPoints;
    this.updatePartnerPointCount();
  }

  private void setMinLength(int n, String selection) {
    // Same order as the point setters: field, then own inference, created if absent, then the
    // partner inference.
    this.minLengths[n] = IntParser.parse(selection.trim(), 0);
    if (this.ownSuitEntries[n] == null) {
      this.createOwnSuitEntry(n);
    }
    this.ownSuitEntries[n].min = this.minLengths[n];
    this.updatePartnerSuitEntry(n);
  }

  private void setMaxLength(int n, String selection) {
    this.maxLengths[n] = IntParser.parse(selection.trim(), 13);
    if (this.ownSuitEntries[n] == null) {
      this.createOwnSuitEntry(n);
    }
    this.ownSuitEntries[n].max = this.maxLengths[n];
    this.updatePartnerSuitEntry(n);
  }

  private void createOwnPointCount() {
    // A new entry starts at the counter's full range, so editing one bound leaves the other at the
    // counter's limit; it is added to the bid's own rule list.
    this.ownPointCount = new Annotation(this.pointCountRule, "");
    this.ownRules.addEntry(this.ownPointCount);
    this.ownPointCount.minValue = this.pointCountRule.getMin();
    this.ownPointCount.maxValue = this.pointCountRule.getMax();
  }

  private void updatePartnerPointCount() {
    if (this.partnerPointCount == null) {
      this.partnerPointCount = new Annotation(this.pointCountRule, "");
      this.partnerRules.addEntry(this.partnerPointCount);
    }
    // Resets the range to Double.MIN_VALUE and Double.MAX_VALUE, then passes each "point count"
    // entry from the own rules of the table's bids by this bid's player to addRange.
    this.partnerPointCount.minValue = Double.MIN_VALUE;
    this.partnerPointCount.maxValue = Double.MAX_VALUE;
    // Table bids are indexed from 1 through count() inclusive.
    for (int i = 1; i <= BridgeGameLauncher.gameTable.count(); i++) {
      Bid2 b2 = BridgeGameLauncher.gameTable.getBid(i);
      if (b2.player == this.bid.player) {
        EntryList rules = b2.rules.ownRules;
        for (int j = 0; j < rules.size(); j++) {
          Annotation rule = rules.elementAt(j);
          if (rule.name.equals("point count")) {
            this.partnerPointCount.addRange(rule.minValue, rule.maxValue);
          }
        }
      }
    }
  }

  private void createOwnSuitEntry(int n) {
    this.ownSuitEntries[n] = this.ownSuitRanges.createInference(
        suitIndexes[n], suits[n]);
    // A new own inference starts at the full 0 to 13 range before the caller sets one bound.
    this.ownSuitEntries[n].min = 0;
    this.ownSuitEntries[n].max = 13;
  }

  private void updatePartnerSuitEntry(int n) {
    if (this.partnerSuitEntries[n] == null) {
      this.partnerSuitEntries[n] = this.partnerSuitRanges.createInference(
          suitIndexes[n], suits[n]);
    }
    // Starts at the int limits, then calls restrict with each own inference for this suit among
    // the table's bids by the same player; if none exist, the limits stay at the int extremes.
    this.partnerSuitEntries[n].min = Integer.MIN_VALUE;
    this.partnerSuitEntries[n].max = Integer.MAX_VALUE;
    for (int i = 1; i <= BridgeGameLauncher.gameTable.count(); i++) {
      Bid2 b2 = BridgeGameLauncher.gameTable.getBid(i);
      if (b2.player == this.bid.player) {
        Inference range = b2.rules.ownSuitRanges.findInference(suits[n]);
        if (range != null) {
          this.partnerSuitEntries[n].restrict(range.min, range.max);
        }
      }
    }
  }

  @Override
  public void onPopupClosed(PopupListener popup) {
    // Forgets the popup only if it is the current one, matching applyChoice.
    if (popup == this.activePopup) {
      this.activePopup = null;
    }
  }
}
