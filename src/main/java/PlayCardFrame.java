/*
 * Builds and shows a small window titled for playing a card, holding a table over the game's bid
 * state and, in some cases, a line naming the suit that must be played. The constructor stores its
 * arguments, lays out the panel through buildTable, packs the frame, places it and makes it
 * visible at once. buildTable hands the same game, pile and index to a BidCellListener on the
 * table's selection model.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.SoftBevelBorder;

class PlayCardFrame extends JFrame implements Describable3, Confirmable
  {
/* ==================== class and instance variables =================== */
  private BridgePlayer game;
  /**
   * The same BidPath object goes to the BidCellListener and is emptied by cancelPlay, so a cancel
   * is seen by whoever passed it in.
   */
  private BidPath pile;
  /**
   * Starts as the caller's value, but buildTable replaces it with 4 when the model reports no
   * highlight, before the listener is created.
   */
  private int cardIndex;
  private JTable cardTable;
  private BidTableModel tableModel;
  private JLabel messageLabel;
  private JPanel panel;
  private GridBagLayout layout;
  private GridBagConstraints constraints;
  private Insets cellInsets, panelInsets;
  private SoftBevelBorder border;
  private Font font;
  public static final long serialVersionUID = 43897587140L;

/* ========================= Constructor ============================== */
  public PlayCardFrame(BridgePlayer game, String name, int cardIndex, BidPath pile)
    {
    super("Play card for " + name);
/*-------------------------------------------------------------
|  Initialize local variables.
*------------------------------------------------------------*/
    this.game = game;
    this.pile = pile;
    
    this.cardIndex = cardIndex;
    Point location = null;
/*-------------------------------------------------------------
|  Complete the initialization of the super class.
*------------------------------------------------------------*/
    addWindowListener(new PlayWindowListener(this, name));
    setIconImage(ImageResources.logoIcon.getImage());
/*-------------------------------------------------------------
|  Initialize the objects used in building the panel.
*------------------------------------------------------------*/
    panel = new JPanel();
    getContentPane().add(panel);
    panel.setForeground(Palette.cream);
    panel.setBackground(Palette.darkGreen);
    layout = new GridBagLayout();
    constraints = new GridBagConstraints();
    cellInsets = new Insets(3, 3, 3, 3);
    panelInsets = new Insets(0, 3, 0, 3);
    border = new SoftBevelBorder(SoftBevelBorder.LOWERED);
    font = new Font("Courier", Font.BOLD, 14);
/*-------------------------------------------------------------
|  Add the components to the panel.
*------------------------------------------------------------*/
    panel.setLayout(layout);
    panel.setBorder(border);
    // buildTable fills the layout and constraints created above, so it must run after they exist
    // and after the panel gets its layout.
    buildTable();
/*-------------------------------------------------------------
|  Determine where to position or move this frame.
*------------------------------------------------------------*/
    pack();
    if (location == null)
      {
      Dimension size = getSize();
      int width = BridgeGameLauncher.mainFrame.getWidth();
      int height = BridgeGameLauncher.mainFrame.getHeight();
      int x = BridgeGameLauncher.mainFrame.getLocationOnScreen().x;
      int y = BridgeGameLauncher.mainFrame.getLocationOnScreen().y;
      int width_ = size.width;
      int height_ = size.height;
      // The frame is centred across the main frame with its bottom edge 2 pixels above the main
      // frame's bottom: a main frame at (100, 50) sized 800 by 600 and this frame sized 200 by 150
      // give x = 100 + 300 = 400 and y = 50 + 448 = 498.
      setLocation(x + (width - width_)/2, y + (height - height_ - 2));
      }
    else
      setLocation(location);
/*-------------------------------------------------------------
|  Show the frame.
*------------------------------------------------------------*/
    setVisible(true);
    }

/* ======================= buildTable =============================== */
  private void buildTable()
    {
    tableModel = new BidTableModel(game.getBidState(), cardIndex);
    // With no highlight the index becomes 4 and the message row below is skipped; the listener
    // built afterwards receives this 4.
    if (!tableModel.isHighlighted())
      cardIndex = 4;
    cardTable = new JTable(tableModel);
    cardTable.setForeground(Palette.blackText);
    cardTable.setBackground(Palette.sand);
    cardTable.setGridColor(Palette.blackText);
    cardTable.setColumnSelectionAllowed(false);
    cardTable.setRowSelectionAllowed(false);
    cardTable.setShowHorizontalLines(false);
    cardTable.setShowVerticalLines(false);
    cardTable.setTableHeader(null);
    cardTable.getSelectionModel().addListSelectionListener(
    new BidCellListener(this, cardTable, game, cardIndex, pile));
    // The first column gets 90 pixels and every later one 30; with the header removed, only cells
    // show.
    cardTable.getColumnModel().getColumn(0).setPreferredWidth(90);
    for (int c = 1; c < tableModel.getColumnCount(); c++)
      cardTable.getColumnModel().getColumn(c).setPreferredWidth(30);
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = cellInsets;
    layout.addLayoutComponent(cardTable, constraints);
    panel.add(cardTable);
    if (tableModel.isHighlighted())
      {
      // Only reached when highlighted, so cardIndex here is still the value passed to the
      // constructor.
      messageLabel = new JLabel("You must play a " + suitNames[cardIndex]);
      messageLabel.setFont(font);
      messageLabel.setForeground(Palette.sand);
      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.NONE;
      constraints.insets = cellInsets;
      layout.addLayoutComponent(messageLabel, constraints);
      panel.add(messageLabel);
      }
    }

/* ===================== cancelPlay ========================== */
  public void cancelPlay()
    {
    // The pile is cleared before the window is disposed and before the cancel command is queued,
    // so it is already empty when that command runs.
    pile.clear();
    dispose();
    try
      {
      // invokeLater queues the command on the event dispatch thread, so it runs after this method
      // and the current event have finished.
      SwingUtilities.invokeLater(new CommandTask("bbmakeplay playCancelled", 0));
      }
    catch (Exception e)
      {}
    }
  }
