/*
 * Shows a non-modal, scrollable, read-only text message in the palette's colours and places it on
 * screen. Every constructor runs buildUi, which puts a styled text pane inside a scroll pane and
 * fills it from the items vector. It then runs positionDialog, which sizes the dialog, picks its
 * location and makes it visible, so constructing one is enough to display it. setText later
 * refills the same items vector to replace the message and title.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;

class MessageDialog extends JDialog implements ActivationHandler,
         Describable {
  //--- Instance Members ---
  private Vector<DisplayItem> items;
  private JPanel contentPanel;
  public JTextPane textPane;
  private JScrollPane scrollPane;
  private JScrollBar verticalScrollBar;
  private JScrollBar horizontalScrollBar;
  private GridBagLayout layout;
  private GridBagConstraints constraints;
  private Insets margins;
  private SoftBevelBorder border;
  private Font boldFont;
  private Font plainFont;
  public static final long serialVersionUID = 98787554305L;


 //=========================================================
  //=========================================================
  public MessageDialog ( Frame parent, String title, String message )
    { this(parent, title, message, false, false, false, 40); }

  //=========================================================
  //=========================================================
  public MessageDialog ( Frame parent, String title, String message,
      boolean showClipboardActions )
    { this(parent, title, message, showClipboardActions, false,
        false, 40); }

  //=========================================================
  //=========================================================
  public MessageDialog ( Frame parent, String title, String message,
      boolean showClipboardActions, boolean adjustForPopupBar,
      int width )
    { this(parent, title, message, showClipboardActions, 
          adjustForPopupBar, false, width); }

  //=========================================================
  //=========================================================
  public MessageDialog ( Frame parent, String title, 
      String message, boolean showClipboardActions, 
      boolean adjustForPopupBar, boolean adjustForSidePanel,
      int width )
  {
    // The title gets a "Msg: " prefix here; the width-only constructor below uses the title as
    // given.
    super(parent, "Msg: " + title, false);
    buildUi(message, showClipboardActions, width);
    positionDialog(parent, adjustForPopupBar, adjustForSidePanel);
  }

  //=========================================================
  //=========================================================
  public MessageDialog(Frame parent, String title, String message,
      int width )
  {
    super(parent, title, false);
    buildUi(message, false, width);
    positionDialog(parent, false, false);
  }

  //=========================================================
  //=========================================================
  public void setText(String title, String messageText)
  {
    // Rebuilds the same two items as buildUi, then puts the caret at 0 so the view starts at the
    // top of the new text.
    items.clear();
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem(messageText, 1600));
    StyledTextPaneUtil.setStyledText(textPane, items, "");
    textPane.setCaretPosition(0);
    setTitle(title);
  }

  //=========================================================
  // Helper methods for constructors
  //=========================================================
  private void buildUi(
      String messageText, boolean showClipboardActions, int width)
  {
    // showClipboardActions reaches only this listener.
    addWindowListener(new WindowCloseListener3(
          this, showClipboardActions));

    layout = new GridBagLayout();
    constraints = new GridBagConstraints();
    margins = new Insets(4, 4, 4, 4);
    border = new SoftBevelBorder(SoftBevelBorder.LOWERED);
    boldFont = new Font(
        "Courier", Font.BOLD, 14);
    plainFont = new Font(
        "Courier", Font.PLAIN, 12);

      // --- construct the content panel ---
    contentPanel = new JPanel();
    contentPanel.setForeground(Palette.cream);
    contentPanel.setBackground(Palette.darkGreen);
    contentPanel.setBorder(border);
    contentPanel.setLayout(layout);
    getContentPane().add(contentPanel);

      // --- construct and add a formatted text object ---
    textPane = new JTextPane();
    textPane.addMouseListener(new TextPaneMouseListener4(
        textPane));
    textPane.setEditable(false);
    textPane.setForeground(Palette.blackText);
    textPane.setBackground(Palette.sand);

    scrollPane = new JScrollPane();
    verticalScrollBar = scrollPane.getVerticalScrollBar();
    horizontalScrollBar = scrollPane.getHorizontalScrollBar();
    scrollPane.getViewport().setView(textPane);
    // A single cell with full weights and BOTH fill lets the scroll pane take all the space inside
    // the 4-pixel margins as the dialog resizes.
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 100.0;
    constraints.weighty = 100.0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = margins;
    // The constraints are registered on the layout first. GridBagLayout leaves them in place when
    // add is then called without constraints.
    layout.addLayoutComponent(scrollPane, constraints);
    contentPanel.add(scrollPane);

    items = new Vector<DisplayItem>();
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem(messageText, 1600));
    StyledTextPaneUtil.setStyledText(textPane, items, "");
    textPane.setCaretPosition(0);
  }

  //=========================================================
  //=========================================================
  private void positionDialog(Frame parent, 
      boolean adjustForPopupBar, boolean adjustForSidePanel)
  {
    // pack is followed by a fixed 500 by 250 size, so every dialog opens at that size.
    pack();
    setSize(500, 250);
    int xLoc = 0, yLoc = 0;
    Insets mwInsets = 
      BridgeGameLauncher.mainWindow.getInsets();
    Rectangle mwBounds =
      BridgeGameLauncher.mainWindow.getBounds();
    Dimension mySize = getSize();
    // The popup-bar and side-panel cases add the main window's screen position, its insets, the
    // panel's bounds and the panel client's bounds. The dialog is centred on the panel
    // horizontally, with its bottom edge 4 pixels above the panel's bottom. If both flags are set,
    // the popup bar wins.
    if (adjustForPopupBar)
      {
        Rectangle rPB = BridgeGameLauncher.mainWindow.getPopupBarBounds();
        Rectangle rPBClient = 
          BridgeGameLauncher.popupBar.getBounds();
        xLoc = mwBounds.x + mwInsets.left + 
            rPB.x + rPBClient.x + rPBClient.width/2 - 
            mySize.width/2;
        if (xLoc < 0) xLoc = 0;
        yLoc = mwBounds.y + mwInsets.top + 
           rPB.y + rPBClient.y + rPBClient.height - 
           mySize.height - 4;
        if (yLoc < 0) yLoc = 0;
      }
    else if (adjustForSidePanel)
      {
        Rectangle rSP = 
          BridgeGameLauncher.mainWindow.getSidePanelBounds();
        Rectangle rSPClient = BridgeGameLauncher.sidePanel.getBounds();
        xLoc = mwBounds.x + mwInsets.left +
          rSP.x + rSPClient.x + rSPClient.width/2 -
          mySize.width/2;
        if (xLoc < 0) xLoc = 0;
        yLoc = mwBounds.y + mwInsets.top +
            rSP.y + rSPClient.y + rSPClient.height -
            mySize.height - 4;
        if (yLoc < 0) yLoc = 0;
      }
    else
      {
        // Otherwise the dialog is centred on the parent; a parent at x=100 that is 800 wide gives
        // xLoc = 100 + 400 - 250 = 250. Negative results are clamped to 0.
        Rectangle pbounds = parent.getBounds();
        xLoc = pbounds.x + pbounds.width / 2 - 
          mySize.width / 2;
        if (xLoc < 0) xLoc = 0;
        yLoc = pbounds.y + pbounds.height / 2 - 
          mySize.height / 2;
        if (yLoc < 0) yLoc = 0;
      }
    setLocation(xLoc, yLoc);
    // Made visible only after size and location are set.
    setVisible(true);
  }
}
