/*
 * Dialog for setting a bridge contract and declarer directly, without bidding. setText turns the
 * current level, suit and declarer into a list of DisplayItems and renders them into a read-only
 * text pane. The contract grid, the four seats and the action links are clickable items. A click
 * is mapped back to its item by onClick, handleAction updates the selection, and the pane is
 * redrawn. Confirming passes the declarer, level and suit to the BidController, refreshes the game
 * view and closes the dialog. Closing always also queues a command through dispose.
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
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

// Dialog for choosing a contract and declarer so that the bidding is skipped.

class ContractDialog extends JDialog implements Describable3, Confirmable, 
Describable, ClickHandler3 {

/**
 * These ids tag the seat and action items. handleAction matches on them, and any other id reaches
 * its default branch, which reads it as a contract cell.
 */
private static final int SEAT_NORTH = 60;
private static final int SEAT_EAST = 61;
private static final int SEAT_SOUTH = 62;
private static final int SEAT_WEST = 63;
private static final int ACTION_PLAY = 64;
private static final int ACTION_CANCEL = 65;
private static final int ACTION_QUIT = 66;

private BidController controller;
private int declarerIndex; // 0 = N, 1 = E, 2 = S, 3 = W
private int selectedLevel;
private int selectedSuit;
private Vector<DisplayItem> docElements;
private JPanel contentPanel;
public JTextPane textPane;
private JScrollPane scrollPane;
private JScrollBar verticalScrollBar;
private JScrollBar horizontalScrollBar;

public static final long serialVersionUID = 784498756165L;


/**
 * The order matters: buildLayout creates textPane before setText writes into it, and placeWindow
 * packs only after the content exists. The current bidder is stored globally because
 * confirmContract later clears that player's bids.
 */
public ContractDialog(BidController controller) {
    super(BridgeGameLauncher.mainWindow, "Set contract to skip bidding", false);
    this.controller = controller;
    BridgeGameLauncher.activePlayer = controller.getCurrentBidder();
    this.declarerIndex = 0;
    this.selectedLevel = 0;
    this.selectedSuit = 4;
    this.docElements = new Vector<>();
    addWindowListener(new WindowCloseListener3(this, true));
    addComponentListener(new DialogResizeListener(this));
    buildLayout();
    setText();
    placeWindow();
}


/**
 * Rebuilds the whole item list from scratch on every change, so the pane always mirrors
 * declarerIndex, selectedLevel and selectedSuit.
 */
public void setText() {
    docElements.clear();
    docElements.addElement(
        new DisplayItem(10240, 0));
    docElements.addElement(new DisplayItem("Contract:\n"));
    docElements.addElement(new DisplayItem(10240, 2));
    // Rows run from the last level index down to 0, so the highest level is printed on top. Each
    // row holds one cell per suit, and cells are separated by two spaces.
    for (int i = levelLabels.length - 1; i > -1; i--) {
        for (int j = 0; j < suitLabels.length; j++) {
            // The selected cell is written without level and suit ids, in the plain style, so it
            // stands out from the clickable cells.
            if (i == selectedLevel && j == selectedSuit) {
                docElements.addElement(new DisplayItem(levelLabels[i], 0));
                docElements.addElement(new DisplayItem("\u2006", 0));
                docElements.addElement(
                    new DisplayItem(suitLabels[j], suitStyles[j]));
            }
            else {
                // Each clickable cell is three items: level, narrow space, suit. All three carry
                // the same level and suit ids, so a click on any part selects that cell.
                docElements.addElement(
                    new DisplayItem(i, j, levelLabels[i], 8));
                docElements.addElement(
                    new DisplayItem(i, j, "\u2006", 0));
                docElements.addElement(
                    new DisplayItem(i, j, suitLabels[j], cellStyles[j]));
            }
            docElements.addElement(new DisplayItem("  "));
        }
        docElements.addElement(new DisplayItem("\n"));
    }
    docElements.addElement(new DisplayItem("\n"));
    docElements.addElement(
        new DisplayItem(10240, 0));
    docElements.addElement(new DisplayItem("Declarer:\n"));
    
    docElements.addElement(new DisplayItem(40960, 0));
    // The chosen declarer is written in the plain style, and the other three seats use style 8.
    // The seats are laid out as a compass: North, then West and East on one line, then South.
    if (declarerIndex == 0) {
        docElements.addElement(new DisplayItem(SEAT_NORTH, "North", 0));
    }
    else {
        docElements.addElement(
            new DisplayItem(SEAT_NORTH, "North", 8));
    }
    docElements.addElement(new DisplayItem("\n"));
    
    if (declarerIndex == 3) {
        docElements.addElement(new DisplayItem(SEAT_WEST, "West", 0));
    }
    else {
        docElements.addElement(
            new DisplayItem(SEAT_WEST, "West", 8));
    }
    docElements.addElement(new DisplayItem("       "));
    if (declarerIndex == 1) {
        docElements.addElement(new DisplayItem(SEAT_EAST, "East", 0));
    }
    else {
        docElements.addElement(
            new DisplayItem(SEAT_EAST, "East", 8));
    }
    docElements.addElement(new DisplayItem("\n"));
    
    if (declarerIndex == 2) {
        docElements.addElement(new DisplayItem(SEAT_SOUTH, "South", 0));
    }
    else {
        docElements.addElement(
            new DisplayItem(SEAT_SOUTH, "South", 8));
    }

    docElements.addElement(new DisplayItem("\n\n"));
    docElements.addElement(    
        new DisplayItem(40960, 0));
    docElements.addElement(
        new DisplayItem(ACTION_PLAY, "Play this contract", 84));
    docElements.addElement(new DisplayItem("\n"));
    docElements.addElement(
        new DisplayItem(ACTION_QUIT, "Quit", 84));
    // Replaces the pane's content with the item list; the caret is then reset to the top.
    StyledTextPaneUtil.setStyledText(textPane, docElements, "");
    textPane.setCaretPosition(0);
}
    
    
@Override
public void onClick(Point point, boolean quick) {
    // The click point becomes a document offset, and the item covering that offset is looked up in
    // docElements.
    DisplayItem current = StyledTextPaneUtil.findSegmentAt(
        textPane.viewToModel2D(point), docElements);
    // Plain text items and spots outside any item are ignored.
    if (current == null || current.id == -1) {
        return;
    }
    handleAction(current, quick);
}
    

/**
 * A seat click records the declarer. When quick is false, it also confirms the contract at once,
 * which disposes the dialog. Example: a non-quick click on West sets declarerIndex 3 and then
 * calls confirmContract.
 */
private void handleAction(DisplayItem current, boolean quick) {
    switch (current.id) {
        case SEAT_NORTH:
            declarerIndex = 0;
            if (!quick) {
                confirmContract(true);
            }
            break;
        case SEAT_EAST:
            declarerIndex = 1;
            if (!quick) {
                confirmContract(true);
            }
            break;
        case SEAT_SOUTH:
            declarerIndex = 2;
            if (!quick) {
                confirmContract(true);
            }
            break;
        case SEAT_WEST:
            declarerIndex = 3;
            if (!quick) {
                confirmContract(true);
            }
            break;
        case ACTION_PLAY:
            confirmContract(false);
            break;
        case ACTION_CANCEL:
            confirmContract(true);
            break;
        case ACTION_QUIT:
            dispose();
            break;
        default:
        	// a contract cell: its id is the level, its index the suit
        	selectedLevel = current.id;
        	selectedSuit = current.index;
        	break;
    }
    // Redraws so the new selection shows. This also runs after a branch has already disposed the
    // dialog.
    setText();
}


/**
 * Reads the declarer, level and suit names from the current indices. It clears the active player's
 * bids, then calls prepareContract, setContract and finishContract on the controller in that
 * order. Finally it refreshes the main view and closes the dialog.
 */
public void confirmContract(boolean update) {
    String declarerName = declarerNames[declarerIndex];
    String level = levelLabels[selectedLevel];
    String suit = null;
    if (selectedLevel == 0) {
        suit = noTrumpNames[selectedSuit];
    }
    else {
        suit = noTrumpNames[selectedSuit];
    }
    BridgeGameLauncher.activePlayer.clearBids();
    controller.prepareContract();
    controller.setContract(declarerName, level, suit);
    controller.finishContract();
    BridgeGameLauncher.viewRefresher.refresh();        
    dispose();
}


/**
 * Puts a read-only text pane inside a scroll pane, which fills the one GridBag cell with 4 pixel
 * insets and grows in both directions. Clicks on the pane are forwarded to onClick by
 * TextPaneClickListener.
 */
private void buildLayout() {
    setIconImage(ImageResources.logoIcon.getImage());
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints gridPos = new GridBagConstraints();
    Insets cellGutter = new Insets(4, 4, 4, 4);
    SoftBevelBorder lowered = new SoftBevelBorder(BevelBorder.LOWERED);
    new Font("Courier", Font.BOLD, 14);
    Font textFont = new Font("Courier", Font.PLAIN, 12);
    
    contentPanel = new JPanel();
    contentPanel.setForeground(Palette.cream);
    contentPanel.setBackground(Palette.darkGreen);
    contentPanel.setBorder(lowered);
    contentPanel.setLayout(gridbag);
    getContentPane().add(contentPanel);

    textPane = new JTextPane();
    textPane.addMouseListener(new TextPaneClickListener(this, textPane));
    textPane.setEditable(false);
    textPane.setFont(textFont);
    textPane.setForeground(Palette.blackText);
    textPane.setBackground(Palette.sand);
    scrollPane = new JScrollPane();
    verticalScrollBar = scrollPane.getVerticalScrollBar();
    horizontalScrollBar = scrollPane.getHorizontalScrollBar();
    scrollPane.getViewport().setView(textPane);

    gridPos.gridx = 0;
    gridPos.gridy = 0;
    gridPos.gridwidth = 1;
    gridPos.gridheight = 1;
    gridPos.weightx = 100;
    gridPos.weighty = 100;
    gridPos.anchor = GridBagConstraints.WEST;
    gridPos.fill = GridBagConstraints.BOTH;
    gridPos.insets = cellGutter;
    gridbag.addLayoutComponent(scrollPane, gridPos);
    contentPanel.add(scrollPane);
}
    

/**
 * The base position adds up the main window, the anchor's parent and the anchor component offsets.
 * It moves right by 15 and up by 300, and negatives are clamped to 0. Example: x offsets 100, 10
 * and 20 give 145; y offsets 100, 10 and 20 give -170, which becomes 0.
 */
private void placeWindow() {
    Rectangle rect1 = BridgeGameLauncher.mainWindow.getBounds();
    Rectangle rect2 = BridgeGameLauncher.anchorComponent.getParent().getBounds();
    Rectangle rect3 = BridgeGameLauncher.anchorComponent.getBounds();
    // pack runs first so getSize reports the laid-out preferred size. That size is passed with the
    // configured width and height to clampToSize.
    pack();
    Dimension size = getSize();
    int xBase = rect1.x + rect2.x + rect3.x + 15;
    if (xBase < 0) {xBase = 0;}
    int yBase = rect1.y + rect2.y + rect3.y - 300;
    if (yBase < 0) {yBase = 0;}
    int width = IntParser.clampToSize(
    	BridgeGameLauncher.configuration.contractWidth, size.width);
    int height = IntParser.clampToSize(
    	BridgeGameLauncher.configuration.contractHeight, size.height);
    int x = IntParser.clampToSize(
    	BridgeGameLauncher.configuration.contractX, xBase);
    int y = IntParser.clampToSize(
    	BridgeGameLauncher.configuration.contractY, yBase);        
    setSize(width, height);
    setLocation(x, y);
    setVisible(true);
    textPane.requestFocus();
}


@Override
public void dispose() {
    super.dispose();
    // Any exception from queueing the command after closing is ignored.
    try {
        SwingUtilities.invokeLater(
    		new CommandTask("bbpopauct dispose", 0));
    }
    catch (Exception exc) {}
}

}  //ends ContractDialog
