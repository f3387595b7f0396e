/*
 * Shows a non-modal dialog whose styled text pane lists the batch-run settings held in
 * BridgeGameLauncher.configuration, and lets the user toggle each setting by clicking it. setText
 * rebuilds the list of DisplayItem segments from the current configuration and hands it to
 * StyledTextPaneUtil, so the segment list mirrors the pane's text. A click is mapped to a document
 * offset and then to the segment at that offset. toggleOption flips the matching configuration
 * field, or a contract cell through toggleCell, then notifies the ChangeListener and calls setText
 * again, so which options are clickable follows the new state. The contract grid array is the
 * configuration's own array object, shared by reference.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;

class ConfigureBatchDialog
  extends JDialog
  implements Describable3, Confirmable, Expandable, Describable, ClickHandler3 {

  /**
   * Action codes carried by clickable segments; toggleOption switches on these values, and a
   * segment whose action is -1 is ignored by onClick.
   */
  private final static int BIDDING_OPTION             = 1;
  private final static int CONTRACT_CELL              = 2;
  private final static int PLAY_DEALS_OPTION          = 3;
  private final static int ACTUAL_CARDS_OPTION        = 4;
  private final static int SWAP_SEATS_OPTION          = 5;
  private final static int RBG_FORMAT_OPTION          = 6;
  private final static int MAKEABLE_PAR_OPTION        = 7;
  private final static int SAVE_CARD_PLAY_OPTION      = 8;
  private final static int SAVE_COMMENT_OPTION        = 9;
  private final static int POINT_COUNTS_OPTION        = 10;
  private final static int BIDDING_DETAILS_OPTION     = 11;
  private final static int GROUP_NAMES_OPTION         = 12;
  private final static int CRITIQUE_OPTION            = 13;
  private final static int PLAY_DETAILS_OPTION        = 14;
  private final static int BY_ROUND_OPTION            = 15;
  private final static int CLEAR_OPTION               = 16;
  private final static int QUIT_OPTION                = 17;

  /**
   * Same array object as configuration.contractSelections, indexed [row][column] with the 4 rows
   * and 5 columns the loops below use; toggleCell writes through it into the configuration.
   */
  private boolean selectedContracts[][];
  private ChangeListener changeListener;
  /**
   * Segments in on-screen order; they must match the pane's text, because onClick looks up the
   * clicked offset in this list.
   */
  private Vector<DisplayItem> lines;

  private JPanel contentPanel;
  public JTextPane textPane;
  private JScrollPane scrollPane;
  private JScrollBar verticalScrollBar;
  private JScrollBar horizontalScrollBar;

  public static final long serialVersionUID = 787585437655L;

  ////////////////////////////////////////////////////////////////////////

  public ConfigureBatchDialog(
    EditorFrame parent,
    ChangeListener changeListener
  ) {
    // Non-modal (false), so the main window stays usable while this dialog is open.
    super(parent, "Configure Batch Run", false);

    this.changeListener = changeListener;

    lines = new Vector<DisplayItem>();

    addWindowListener(new WindowCloseListener3(this, true));
    addComponentListener(new WindowGeometryListener2(this));

    selectedContracts = BridgeGameLauncher.configuration.contractSelections;

    // Order matters: the text pane must exist before setText fills it, and pack must size the
    // filled pane before placeWindow reads getSize for its defaults.
    buildLayout();
    setText();
    pack();
    placeWindow();
  }

  ////////////////////////////////////////////////////////////////////////

  public void setText() {
    // Cleared first so each call rebuilds the whole list from the configuration instead of
    // appending to the old segments.
    lines.clear();

    lines.addElement(new DisplayItem(10240,0));
    lines.addElement(new DisplayItem("Determine contract by: ",320));
    if (BridgeGameLauncher.configuration.useBidding)
      lines.addElement(new DisplayItem(BIDDING_OPTION,"bidding",84));
    else {
      // 'chart' is two characters shorter than 'bidding', so the two spaces keep the heading that
      // follows at the same column in both states.
      lines.addElement(new DisplayItem(BIDDING_OPTION,"chart",84));
      lines.addElement(new DisplayItem("  "));
    }
    // The heading and the selected cells get their second argument from whether the chart is in
    // use; when bidding decides the contract, the grid is drawn with other values and cannot be
    // clicked.
    int headingBlankPos = BridgeGameLauncher.configuration.useBidding ? 8 : 320;
    int blankPos = BridgeGameLauncher.configuration.useBidding ? 8 : 4;
    lines.addElement(new DisplayItem("           C   D   H   S   N",headingBlankPos));
    lines.addElement(new DisplayItem("\n"));

    lines.addElement(new DisplayItem(10240,34));
    // With bidding on, cells carry -1 so onClick ignores them; with the chart on, each cell
    // carries CONTRACT_CELL plus its row and column for toggleCell.
    int cellModifier = (BridgeGameLauncher.configuration.useBidding ? -1 : CONTRACT_CELL);
    for (int s0 = 0; s0<4; s0++) {
      // Rows are drawn in rowOrder order, but each cell keeps its array row index, so toggleCell
      // flips the right entry whatever the display order is.
      int suit = rowOrder[s0]; // display order

      lines.addElement(new DisplayItem(rowLabels[suit]+"  "));
      for (int level = 0; level<=4; level++) {
        // Selected entries draw as X and others as -; for example, selectedContracts[suit][2]
        // being true puts an X in the third column of that row.
        if (selectedContracts[suit][level])
          lines.addElement(
            new DisplayItem(
              cellModifier,suit,level,
              "X",blankPos
            )
          );
        else
          lines.addElement(
            new DisplayItem(
              cellModifier,suit,level,
              "-",8
            )
          );
        // Three spaces after each one-character cell match the letter-plus-three-spaces spacing of
        // the C D H S N heading.
        lines.addElement(new DisplayItem("   "));
      }
      lines.addElement(new DisplayItem("\n"));
    }
    lines.addElement(new DisplayItem("\n"));

    lines.addElement(new DisplayItem(10240,0));
    lines.addElement(new DisplayItem("Play the deals: ",320));
    if (BridgeGameLauncher.configuration.playDeals) {
      lines.addElement(new DisplayItem(PLAY_DEALS_OPTION,"yes",84));
    } else {
      lines.addElement(new DisplayItem(PLAY_DEALS_OPTION,"no",84));
      // A single space pads 'no' to the width of 'yes', so the text after it stays aligned.
      lines.addElement(new DisplayItem(" "));
    }

    lines.addElement(new DisplayItem("\n"));

    lines.addElement(new DisplayItem(10240,2));
    headingBlankPos = BridgeGameLauncher.configuration.playDeals ? 320 : 8;
    blankPos = BridgeGameLauncher.configuration.playDeals ? 84 : 8;
    // 4 and 5 equal ACTUAL_CARDS_OPTION and SWAP_SEATS_OPTION; both of these options are clickable
    // only while playDeals is on, and otherwise they carry -1.
    cellModifier = BridgeGameLauncher.configuration.playDeals ? 4 : -1;

    lines.addElement(new DisplayItem("Use cards: ",headingBlankPos));
    if (BridgeGameLauncher.configuration.useActualCards) {
      lines.addElement(new DisplayItem(cellModifier,"actual",blankPos));
      // 'actual' is padded with two spaces to the length of 'inferred'.
      lines.addElement(new DisplayItem("  "));
    } else
      lines.addElement(new DisplayItem(cellModifier,"inferred",blankPos));

    lines.addElement(new DisplayItem("    "));
    cellModifier = BridgeGameLauncher.configuration.playDeals ? 5 : -1;
    lines.addElement(new DisplayItem("Swap seats after each deal: ",headingBlankPos));
    if (BridgeGameLauncher.configuration.swapSeats)
      lines.addElement(new DisplayItem(cellModifier,"yes",blankPos));
    else
      lines.addElement(new DisplayItem(cellModifier,"no",blankPos));

    lines.addElement(new DisplayItem("\n\n"));

    lines.addElement(new DisplayItem(10240,0));
    lines.addElement(new DisplayItem("Save output: ",320));

    if (BridgeGameLauncher.configuration.saveRbgFormat)
      lines.addElement(new DisplayItem(RBG_FORMAT_OPTION,"in RBG format",84));
    else
      lines.addElement(new DisplayItem(RBG_FORMAT_OPTION,"in text format",84));

    // The par line is clickable only when the chart is used and deals are played and saved in RBG
    // format with results as a comment; every other combination shows it as plain text with no
    // option code.
    if (
      BridgeGameLauncher.configuration.useBidding ||
      !BridgeGameLauncher.configuration.playDeals ||
      !BridgeGameLauncher.configuration.saveRbgFormat ||
      !BridgeGameLauncher.configuration.saveResultsComment) {
      lines.addElement(new DisplayItem("  "));
      lines.addElement(new DisplayItem("Save par as: ",8));
      if (BridgeGameLauncher.configuration.parAsMakeableContracts)
        lines.addElement(new DisplayItem("makeable contracts",88));
      else
        lines.addElement(new DisplayItem("number of tricks",88));
    } else {
      lines.addElement(new DisplayItem("  "));
      lines.addElement(new DisplayItem("Save par as: ",320));
      if (BridgeGameLauncher.configuration.parAsMakeableContracts)
        lines.addElement(new DisplayItem(MAKEABLE_PAR_OPTION,"makeable contracts",84));
      else
        lines.addElement(new DisplayItem(MAKEABLE_PAR_OPTION,"number of tricks",84));
    }
    lines.addElement(new DisplayItem("\n\n"));

///////////////////////////////////////////////////////////////////////////

    lines.addElement(new DisplayItem(10240,2));
    // This heading gets 320, the value that active headings use elsewhere, only when RBG output is
    // chosen; the text-format heading below does the reverse.
    if (BridgeGameLauncher.configuration.saveRbgFormat)
      lines.addElement(new DisplayItem("RBG format options:",320));
    else
      lines.addElement(new DisplayItem("RBG format options:",8));

    lines.addElement(new DisplayItem("\n"));

    lines.addElement(new DisplayItem(10240,4));
    headingBlankPos = 8;
    blankPos = 8;
    cellModifier = -1;
    // Saving card play and saving the results comment are clickable only when deals are played and
    // RBG output is chosen; otherwise they keep -1 and the values 8.
    if (BridgeGameLauncher.configuration.playDeals
      && BridgeGameLauncher.configuration.saveRbgFormat) {
      headingBlankPos = 320;
      blankPos = 84;
    }
    if (BridgeGameLauncher.configuration.playDeals
      && BridgeGameLauncher.configuration.saveRbgFormat)
      cellModifier = SAVE_CARD_PLAY_OPTION;
    lines.addElement(new DisplayItem("Save the card play: ",headingBlankPos));

    if (BridgeGameLauncher.configuration.saveCardPlay)
      lines.addElement(new DisplayItem(cellModifier,"yes",blankPos));
    else {
      lines.addElement(new DisplayItem(cellModifier,"no",blankPos));
      lines.addElement(new DisplayItem(" "));
    }

    lines.addElement(new DisplayItem("  "));
    cellModifier = -1;
    if (BridgeGameLauncher.configuration.playDeals
      && BridgeGameLauncher.configuration.saveRbgFormat)
      cellModifier = SAVE_COMMENT_OPTION;
    lines.addElement(new DisplayItem("Save results as a comment: ",headingBlankPos));

    if (BridgeGameLauncher.configuration.saveResultsComment)
      lines.addElement(new DisplayItem(cellModifier,"yes",blankPos));
    else
      lines.addElement(new DisplayItem(cellModifier,"no",blankPos));

    lines.addElement(new DisplayItem("\n\n"));

///////////////////////////////////////////////////////////////////////////

    lines.addElement(new DisplayItem(10240,2));
    if (BridgeGameLauncher.configuration.saveRbgFormat)
      lines.addElement(new DisplayItem("Text format options:",8));
    else
      lines.addElement(new DisplayItem("Text format options:",320));

    lines.addElement(new DisplayItem("\n"));

    lines.addElement(new DisplayItem(10240,4));
    blankPos = 8;
    headingBlankPos = 8;
    cellModifier = -1;
    // Point counts, bidding details, group names and critique are clickable only when bidding
    // decides the contract and text output is chosen.
    if (BridgeGameLauncher.configuration.useBidding
      && !BridgeGameLauncher.configuration.saveRbgFormat) {
      blankPos = 84;
      headingBlankPos = 320;
    }
    if (BridgeGameLauncher.configuration.useBidding
      && !BridgeGameLauncher.configuration.saveRbgFormat)
      cellModifier = POINT_COUNTS_OPTION;
    lines.addElement(new DisplayItem("Include point counts: ",headingBlankPos));

    if (BridgeGameLauncher.configuration.includePointCounts)
      lines.addElement(new DisplayItem(cellModifier,"yes",blankPos));
    else {
      lines.addElement(new DisplayItem(cellModifier,"no",blankPos));
      lines.addElement(new DisplayItem(" "));
    }

    lines.addElement(new DisplayItem("  "));
    cellModifier = -1;
    if (BridgeGameLauncher.configuration.useBidding
      && !BridgeGameLauncher.configuration.saveRbgFormat)
      cellModifier = BIDDING_DETAILS_OPTION;
    lines.addElement(new DisplayItem("Include bidding details: ",headingBlankPos));

    if (BridgeGameLauncher.configuration.includeBiddingDetails)
      lines.addElement(new DisplayItem(cellModifier,"yes",blankPos));
    else
      lines.addElement(new DisplayItem(cellModifier,"no",blankPos));

    lines.addElement(new DisplayItem("\n"));

    // headingBlankPos and blankPos are not reset here, so group names and critique reuse the
    // values set for point counts.
    cellModifier = -1;
    if (BridgeGameLauncher.configuration.useBidding
      && !BridgeGameLauncher.configuration.saveRbgFormat)
      cellModifier = GROUP_NAMES_OPTION;
    lines.addElement(new DisplayItem("Include group names: ",headingBlankPos));

    if (BridgeGameLauncher.configuration.includeGroupNames)
      lines.addElement(new DisplayItem(cellModifier,"yes",blankPos));
    else {
      lines.addElement(new DisplayItem(cellModifier,"no",blankPos));
      lines.addElement(new DisplayItem(" "));
    }

    lines.addElement(new DisplayItem("   "));
    cellModifier = -1;
    if (BridgeGameLauncher.configuration.useBidding
      && !BridgeGameLauncher.configuration.saveRbgFormat)
      cellModifier = CRITIQUE_OPTION;
    lines.addElement(new DisplayItem("Critique the review: ",headingBlankPos));
    if (BridgeGameLauncher.configuration.critiqueReview)
      lines.addElement(new DisplayItem(cellModifier,"yes",blankPos));
    else
      lines.addElement(new DisplayItem(cellModifier,"no",blankPos));

    lines.addElement(new DisplayItem("\n"));

    // Reset because play details depend on playDeals rather than useBidding: this option is
    // clickable only when deals are played with text output.
    blankPos = 8;
    headingBlankPos = 8;
    if (BridgeGameLauncher.configuration.playDeals
      && !BridgeGameLauncher.configuration.saveRbgFormat) {
      headingBlankPos = 320;
      blankPos = 84;
    }
    cellModifier = -1;
    if (BridgeGameLauncher.configuration.playDeals
      && !BridgeGameLauncher.configuration.saveRbgFormat)
      cellModifier = PLAY_DETAILS_OPTION;
    lines.addElement(new DisplayItem("Include play details: ",headingBlankPos));
    if (BridgeGameLauncher.configuration.includePlayDetails)
      lines.addElement(new DisplayItem(cellModifier,"yes",blankPos));
    else {
      lines.addElement(new DisplayItem(cellModifier,"no",blankPos));
      lines.addElement(new DisplayItem(" "));
    }

    lines.addElement(new DisplayItem("  "));
    // Show by round depends only on text output being chosen.
    blankPos = 8;
    headingBlankPos = 8;
    if (!BridgeGameLauncher.configuration.saveRbgFormat) {
      headingBlankPos = 320;
      blankPos = 84;
    }
    cellModifier = -1;
    if (!BridgeGameLauncher.configuration.saveRbgFormat)
      cellModifier = BY_ROUND_OPTION;
    lines.addElement(new DisplayItem("Show by round: ",headingBlankPos));
    if (BridgeGameLauncher.configuration.showByRound)
      lines.addElement(new DisplayItem(cellModifier,"yes",blankPos));
    else
      lines.addElement(new DisplayItem(cellModifier,"no",blankPos));

    lines.addElement(new DisplayItem("\n\n"));
    lines.addElement(new DisplayItem(40960,0));
    // Quit is always clickable, and toggleOption disposes the dialog when it is clicked.
    lines.addElement(new DisplayItem(QUIT_OPTION,"Quit",84));

    // The pane's text is built from the segments, so this call must follow the last addElement;
    // afterwards the caret is moved back to the top.
    StyledTextPaneUtil.setStyledText(textPane, lines, "");
    textPane.setCaretPosition(0);
  }

  ////////////////////////////////////////////////////////////////////////

  @Override
  public void onClick(
                      Point point,
                      boolean shift
  ) {
    // viewToModel2D turns the click point into a document offset, and findSegmentAt looks that
    // offset up in lines, so lines must still describe the text on screen.
    DisplayItem dItem = StyledTextPaneUtil.findSegmentAt(
      textPane.viewToModel2D(point), lines
    );

    // A click outside any segment, or on a segment whose action is -1, changes nothing and skips
    // both the listener call and the redraw.
    if (dItem == null || dItem.action == -1)
      return;

    toggleOption(dItem);
  }

  ////////////////////////////////////////////////////////////////////////

  private void toggleOption(DisplayItem dItem) {
    // Contract cells are handled separately because they change the shared grid array rather than
    // a boolean flag.
    if (dItem.action == CONTRACT_CELL) {
      toggleCell(dItem);
    } else {
      switch (dItem.action) {
        case BIDDING_OPTION :
          if (BridgeGameLauncher.configuration.useBidding)
            BridgeGameLauncher.configuration.useBidding=false;
          else
            BridgeGameLauncher.configuration.useBidding=true;
          break;
        case PLAY_DEALS_OPTION :
          if (BridgeGameLauncher.configuration.playDeals)
            BridgeGameLauncher.configuration.playDeals=false;
          else
            BridgeGameLauncher.configuration.playDeals=true;
          break;
        case ACTUAL_CARDS_OPTION :
          if (BridgeGameLauncher.configuration.useActualCards)
            BridgeGameLauncher.configuration.useActualCards=false;
          else
            BridgeGameLauncher.configuration.useActualCards=true;
          break;
        case SWAP_SEATS_OPTION:
          if (BridgeGameLauncher.configuration.swapSeats)
            BridgeGameLauncher.configuration.swapSeats=false;
          else
            BridgeGameLauncher.configuration.swapSeats=true;
          break;
        case RBG_FORMAT_OPTION :
          if (BridgeGameLauncher.configuration.saveRbgFormat)
            BridgeGameLauncher.configuration.saveRbgFormat=false;
          else
            BridgeGameLauncher.configuration.saveRbgFormat=true;
          break;
        case MAKEABLE_PAR_OPTION :
          if (BridgeGameLauncher.configuration.parAsMakeableContracts)
            BridgeGameLauncher.configuration.parAsMakeableContracts=false;
          else
            BridgeGameLauncher.configuration.parAsMakeableContracts=true;
          break;
        case SAVE_CARD_PLAY_OPTION :
          if (BridgeGameLauncher.configuration.saveCardPlay)
            BridgeGameLauncher.configuration.saveCardPlay=false;
          else
            BridgeGameLauncher.configuration.saveCardPlay=true;
          break;
        case SAVE_COMMENT_OPTION:
          if (BridgeGameLauncher.configuration.saveResultsComment)
            BridgeGameLauncher.configuration.saveResultsComment=false;
          else
            BridgeGameLauncher.configuration.saveResultsComment=true;
          break;
        case POINT_COUNTS_OPTION:
          if (BridgeGameLauncher.configuration.includePointCounts)
            BridgeGameLauncher.configuration.includePointCounts=false;
          else
            BridgeGameLauncher.configuration.includePointCounts=true;
          break;
        case BIDDING_DETAILS_OPTION:
          if (BridgeGameLauncher.configuration.includeBiddingDetails)
            BridgeGameLauncher.configuration.includeBiddingDetails=false;
          else
            BridgeGameLauncher.configuration.includeBiddingDetails=true;
          break;
        case GROUP_NAMES_OPTION:
          if (BridgeGameLauncher.configuration.includeGroupNames)
            BridgeGameLauncher.configuration.includeGroupNames=false;
          else
            BridgeGameLauncher.configuration.includeGroupNames=true;
          break;
        case CRITIQUE_OPTION:
          if (BridgeGameLauncher.configuration.critiqueReview)
            BridgeGameLauncher.configuration.critiqueReview=false;
          else
            BridgeGameLauncher.configuration.critiqueReview=true;
          break;
        case PLAY_DETAILS_OPTION:
          if (BridgeGameLauncher.configuration.includePlayDetails)
            BridgeGameLauncher.configuration.includePlayDetails=false;
          else
            BridgeGameLauncher.configuration.includePlayDetails=true;
          break;
        case BY_ROUND_OPTION:
          if (BridgeGameLauncher.configuration.showByRound)
            BridgeGameLauncher.configuration.showByRound=false;
          else
            BridgeGameLauncher.configuration.showByRound=true;
          break;
        case CLEAR_OPTION:
          // Sets clearFlag to false instead of flipping it.
          BridgeGameLauncher.configuration.clearFlag=false;
          break;
        case QUIT_OPTION:
          // dispose runs first; the listener call and setText below still execute for Quit.
          dispose();
          break;
        default :
          break;
      }
    }

    // Runs after every handled click, contract cells included, so the listener sees each change
    // and setText redraws with the new enabled states.
    changeListener.configurationChanged();
    setText();
  }

  ////////////////////////////////////////////////////////////////////////

  private void toggleCell(DisplayItem dItem) {
    // Flips one cell; row and column come from the segment built in setText, where row is the
    // array index rather than the display position.
    if (selectedContracts[dItem.row][dItem.column])
      selectedContracts[dItem.row][dItem.column] = false;
    else
      selectedContracts[dItem.row][dItem.column] = true;

    // Rebuilds contractList from scratch in array order (rows 0-3, columns 0-4), not in display
    // order. For example, with only [0][1] and [2][4] set it becomes rowCodes[0]+columnCodes[1]+'
    // '+rowCodes[2]+columnCodes[4] once trim drops the trailing space; with no cells set it is
    // empty.
    String s3 = "";
    for (int s1 = 0; s1 < 4; s1++) {
      for (int s2 = 0; s2 < 5; s2++)
        if (selectedContracts[s1][s2])
          s3 += rowCodes[s1]+ columnCodes[s2]+" ";
    }

    BridgeGameLauncher.configuration.contractList = s3.trim();
  }

  ////////////////////////////////////////////////////////////////////////

  private void buildLayout() {
    setIconImage(ImageResources.logoIcon.getImage());

    GridBagLayout gridBag = new GridBagLayout();

    GridBagConstraints constraints = new GridBagConstraints();
    Insets inset = new Insets(4,4,4,4);

    SoftBevelBorder softBevel = new SoftBevelBorder(SoftBevelBorder.LOWERED);
    Font boldCourier = new Font("Courier",Font.BOLD,14);
    // A monospaced Courier font keeps the padded labels and the grid columns aligned.
    Font courier = new Font("Courier",Font.PLAIN,12);

    //////////////

    contentPanel = new JPanel();
    contentPanel.setForeground(Palette.cream);
    contentPanel.setBackground(Palette.darkGreen);
    contentPanel.setBorder(softBevel);
    contentPanel.setLayout(gridBag);

    getContentPane().add(contentPanel);

    //////////////

    textPane = new JTextPane();
    // The listener is given this dialog, which implements ClickHandler3 and handles clicks in
    // onClick.
    textPane.addMouseListener(
      new TextPaneClickListener(this, textPane)
    );

    // Not editable, so a click can only toggle options and never changes the text that lines must
    // match.
    textPane.setEditable(false);
    textPane.setFont(courier);
    textPane.setForeground(Palette.blackText);
    textPane.setBackground(Palette.sand);

    scrollPane = new JScrollPane();
    verticalScrollBar = scrollPane.getVerticalScrollBar();
    horizontalScrollBar = scrollPane.getHorizontalScrollBar();
    scrollPane.getViewport().setView(textPane);

    // The scroll pane fills the single grid cell in both directions and takes all extra space,
    // with 4-pixel insets.
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 100;
    constraints.weighty = 100;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = inset;

    gridBag.addLayoutComponent(scrollPane,constraints);
    contentPanel.add(scrollPane);
  }

  ////////////////////////////////////////////////////////////////////////

  private void placeWindow() {
    // The default position adds the window origin, the button panel parent's offset and the button
    // panel's own offset, then moves left 15 and up 62, clamped at 0; for example, window x 100,
    // parent x 0 and panel x 5 give 90.
    Rectangle windowPos = BridgeGameLauncher.mainWindow.getBounds();
    Rectangle cardPanelPos = BridgeGameLauncher.buttonPanel.getParent().getBounds();
    Rectangle buttonPanelPos = BridgeGameLauncher.buttonPanel.getBounds();
    Dimension dialogDim = getSize();
    int defaultXPos = windowPos.x
      + cardPanelPos.x
      + buttonPanelPos.x-15;
    if (defaultXPos<0)
      defaultXPos = 0;

    int defaultYPos = windowPos.y
      + cardPanelPos.y
      + buttonPanelPos.y-62;
    if (defaultYPos<0)
      defaultYPos = 0;

    int defaultWidth = dialogDim.width;

    int defaultHeight = dialogDim.height;

    // Saved size and location strings from the configuration are used when IntParser can parse
    // them; otherwise the packed size and computed position are used. xPos and yPos hold the width
    // and height.
    int xPos
      = IntParser.parseOrDefault(
        BridgeGameLauncher.configuration.batchDialogWidth,
        defaultWidth
      );

    int yPos
      = IntParser.parseOrDefault(
        BridgeGameLauncher.configuration.batchDialogHeight,
        defaultHeight
      );

    int xLoc
      = IntParser.parseOrDefault(
        BridgeGameLauncher.configuration.batchDialogX,
        defaultXPos
      );

    int yLoc
      = IntParser.parseOrDefault(
        BridgeGameLauncher.configuration.batchDialogY,
        defaultYPos
      );

    // setSize after pack replaces the packed size when a saved size exists.
    setSize(xPos,yPos);
    setLocation(xLoc,yLoc);
    setVisible(true);
    textPane.requestFocus();
  }

  ////////////////////////////////////////////////////////////////////////

  @Override
  public void dispose() {
    super.dispose();
  }

  ////////////////////////////////////////////////////////////////////////

}
