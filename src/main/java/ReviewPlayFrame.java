import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

/**
* Floating frame reviewing the card plays of the hand one at a time,
* with prev / next buttons and, when enabled, a button switching
* between play comments and suit comments.
*/
public class ReviewPlayFrame extends JFrame implements Confirmable, Expandable {

  public static final String prevLabel = " Prev ";
  public static final String nextLabel = " Next ";
  public static final String showPlayCommentsLabel = " Show Play Comments ";
  public static final String showSuitCommentsLabel = " Show Suit Comments ";

  private JPanel mainPanel;
  private JTextPane commentsPane;
  private JScrollPane commentsScroll;
  private JScrollBar commentsScrollBar;
  private JPanel navPanel;

  private SelectableItem prevButton;
  private SelectableItem nextButton;
  private SelectableItem commentsToggleButton;

  private int currentIndex = 0;
  private Vector<DisplayItem> plays;
  private boolean showingSuitComments = true;


  public static final long serialId = 476478152L;
  
  /**
  * Create and show the review frame
  */
  public ReviewPlayFrame() {

    super("Review Play");

    initComponents();

    addWindowListener(new WindowCloseListener3(this));
    addComponentListener( new ComponentResizeHandler( this) );
    setIconImage(ImageResources.logoIcon.getImage());
    showWindow();
  } // ReviewPlayFrame()


  /**
  * Called from above
  */
  private void initComponents( ) {
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    Insets insets = new Insets(3, 3, 3, 3);
    Border etchedBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED);
    BorderLayout paneLayout = new BorderLayout();
    Font sectionFont = new Font("Courier", Font.BOLD, 14);
    Font normalFont = new Font("Courier", Font.PLAIN, 12);
    
    mainPanel = new JPanel();
    mainPanel.setForeground( Palette.cream);
    mainPanel.setBackground( Palette.darkGreen);
    mainPanel.setLayout(layout);
    this.getContentPane().add(mainPanel);

    commentsPane = new JTextPane();
    commentsPane.addMouseListener(new SelectionCopyListener2(this, commentsPane));
    commentsPane.setEditable( false);
    commentsPane.setFont( normalFont);
    commentsPane.setForeground( Palette.blackText);
    commentsPane.setBackground( Palette.sand);

    commentsScroll = new JScrollPane();
    commentsScroll.setPreferredSize( new Dimension( 400, 500));
    commentsScrollBar = commentsScroll.getVerticalScrollBar();
    commentsScroll.getViewport().setView( commentsPane);

    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 100.0;
    constraints.weighty = 100.0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = insets;
    layout.addLayoutComponent(commentsScroll, constraints);
    mainPanel.add(commentsScroll);

    // nav panel with prev and next buttons
    navPanel = new JPanel();
    navPanel.setLayout(layout);
    navPanel.setForeground( Palette.cream);
    navPanel.setBackground( Palette.darkGreen);
    // The same constraints object is reused, so every field that matters is set again before each
    // addLayoutComponent call.
    constraints.gridx = 0;
    constraints.gridy = 3;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 0;
    constraints.weighty = 0;
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.fill = GridBagConstraints.NONE;
    layout.addLayoutComponent(navPanel, constraints);
    mainPanel.add(navPanel);

    prevButton = new SelectableItem( prevLabel, this);
    prevButton.setFont( normalFont);
    prevButton.setForeground( Palette.blackText);
    prevButton.setBackground( Palette.sand);
    // Prev needs at least two plays. Next starts off, and updateNavButtons() sets both properly
    // once an index is shown.
    if ( BridgeGameLauncher.gameTable.getPlayCount() < 2) prevButton.setEnabled( false);
    constraints.gridx = 0;
    constraints.gridy = 0;
    // The buttons keep the navPanel settings of weight 0, fill NONE and CENTER anchor. Only the
    // grid column changes.
    layout.addLayoutComponent(prevButton, constraints);
    navPanel.add(prevButton);

    nextButton = new SelectableItem( nextLabel, this);
    nextButton.setFont( normalFont);
    nextButton.setForeground( Palette.blackText);
    nextButton.setBackground( Palette.sand);
    nextButton.setEnabled( false);
    constraints.gridx = 1;
    constraints.gridy = 0;
    layout.addLayoutComponent(nextButton, constraints);
    navPanel.add(nextButton);

    // button to switch between comments on play of card and suit of play
    if ( BridgeGameLauncher.suitCommentsEnabled) {
      commentsToggleButton = new SelectableItem( showSuitCommentsLabel, this);
      commentsToggleButton.setFont( normalFont);
      commentsToggleButton.setForeground( Palette.blackText);
      commentsToggleButton.setBackground( Palette.sand);
      constraints.gridx = 2;
      constraints.gridy = 0;
      layout.addLayoutComponent(commentsToggleButton, constraints);
      navPanel.add(commentsToggleButton);

    } // if suit comments enabled
        
  } //initComponents()


  /**
  * Called from constructor to display this form
  */
  private void showWindow() {

    this.pack();
    // pack() lays out the components first, then the stored size or 700 x 550 replaces the packed
    // size. The 400 x 500 preferred size of the scroll pane only matters to pack().
    setSize(
      IntParser.valueOrDefault( BridgeGameLauncher.configuration.reviewPlayWidth, 700),
      IntParser.valueOrDefault( BridgeGameLauncher.configuration.reviewPlayHeight, 550));

    // centre over the main window unless a stored location is given
    Rectangle parentBounds = BridgeGameLauncher.mainWindow.getBounds();
    Dimension size = this.getSize();
    int x = 0;
    int y = 0;
    int spare = 0;
    int spareIndex = 0;
    // This centres the frame on the main window. For example, a parent at x 100, width 1000, and a
    // frame width of 700 gives 100 + 500 - 350 = 250. Negative results are clamped to 0.
    x = parentBounds.x + parentBounds.width /2 - size.width / 2;
    if ( x < 0) x = 0;
    y = parentBounds.y + parentBounds.height /2 - size.height / 2;
    if ( y < 0) y = 0;

    // Stored coordinates win over the centred position, which is used only when no stored value
    // parses.
    this.setLocation(
      IntParser.valueOrDefault( BridgeGameLauncher.configuration.reviewPlayX, x),
      IntParser.valueOrDefault( BridgeGameLauncher.configuration.reviewPlayY, y));
    this.setVisible(true);
    
  } // showWindow()


  /**
  * Handles button presses
  */

  public void onAction(Object target) {

    // press prev button read previous play and display comments
    if (target == prevButton) showPrevious();

    // press next button display next play comments
    if (target == nextButton) showNext();

    // toggle between play and suit comments
    if (target == commentsToggleButton) {
      // When the flag is true the pane shows the play description, and the label offers the
      // analysis view. Flipping it swaps both, so the label always names the mode a press will
      // switch to.
      if ( showingSuitComments) {
        showingSuitComments = false;
        commentsToggleButton.setText( showPlayCommentsLabel);
      } else {
        showingSuitComments = true;
        commentsToggleButton.setText( showSuitCommentsLabel);
      }
      refreshComments();
    }
  } // onAction()


  /**
  * Steps back to the previous play
  */
  public void showPrevious() {
    // This does nothing at the first play, so the index never goes below 0 here.
    if ( currentIndex == 0) return;
    currentIndex--;
    updateNavButtons();
    refreshComments();
  } // showPrevious()


  /**
  * Called from onAction()
  */
  public void showNext() {
    // This does nothing at the last play, so the index never passes play count - 1 here.
    if ( currentIndex == BridgeGameLauncher.gameTable.getPlayCount() - 1) return;
    currentIndex++;
    updateNavButtons();
    refreshComments();
  } // showNext()


  /**
  * Shows the play at the given index
  */
  public void setCurrentIndex( int currentIndex) {
    // The index is stored without a range check, and refreshComments() reads that play at once.
    // Callers must pass a value from 0 to play count - 1.
    this.currentIndex = currentIndex;
    updateNavButtons();
    refreshComments();
  } // setCurrentIndex


  /**
  * Called from showPrevious(), showNext() and setCurrentIndex()
  */
  private void updateNavButtons() {
    // set next button enabled / disabled
    if ( BridgeGameLauncher.gameTable.getPlayCount() == 1) {
      // With a single play there is nowhere to step, so both buttons are off whatever the index
      // is.
      nextButton.setEnabled( false);
      prevButton.setEnabled( false);
    } else {
      // Next turns off at the last play and prev at the first. For example, with 5 plays, index 4
      // disables next and index 0 disables prev.
      if ( currentIndex == BridgeGameLauncher.gameTable.getPlayCount() - 1) {
        nextButton.setEnabled( false);
      } else nextButton.setEnabled( true);
      if ( currentIndex == 0) {
        prevButton.setEnabled( false);
      } else prevButton.setEnabled( true);
    } // if count > 1
  } // updateNavButtons()


  /**
  * Shows the comments for the current play
  */
  private void refreshComments() {
    // get text from play or suit comments
    PlayedCard card = BridgeGameLauncher.gameTable.getPlayedCard( currentIndex);
    int seatIndex = StringUtil2.seatIndexOf( card.getRankName().trim(), seatNames);
    // Comments are shown only for players whose status is "show". Any other player gets a fixed
    // notice, whichever mode is selected.
    if ( BridgeGameLauncher.gameTable.getPlayer( seatIndex).getStatus() != "show") {
      commentsPane.setText( "Player is not showing their cards");
    } else if ( showingSuitComments) {
      StyledTextPaneUtil.setStyledText( commentsPane, card.describePlay( currentIndex),
        "  Play had no comments");
    } else {
      // show analysis comments
      HandAnalysis analysis;
      // The constant goes first so a null cardSource fails the test and picks getSecond(). Only
      // "actual" selects getLead().
      if ( "actual".equals( BridgeGameLauncher.configuration.cardSource))
        analysis =card.getLead();
      else
        analysis = card.getSecond();

      // without an analysis fall back to the play description
      if ( analysis == null) {
        // With no analysis for this card, the pane shows the same play description as the other
        // mode, so it is never left empty.
        StyledTextPaneUtil.setStyledText( commentsPane,
            card.describePlay( currentIndex), "  Play had no comments");
      } else {
        StyledTextPaneUtil.setStyledText( commentsPane,
            analysis.buildComments( 1, 0, null), "  Play was not explained");
      }
    }
    // standard display settings
    commentsPane.setCaretPosition(0);
    commentsScrollBar.setValue(0);
  } // refreshComments()


  /**
  * Clears the launcher's reference when this frame is disposed
  */
  @Override
  public void dispose() {
    super.dispose();
    // Clearing the launcher's field after disposing means it no longer holds this closed frame.
    BridgeGameLauncher.reviewPlayFrame = null;

  } // dispose()

} // ReviewPlayFrame
