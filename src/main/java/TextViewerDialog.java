/*
 * Shows one block of text in a non-modal dialog holding a read-only, scrollable styled pane,
 * placed relative to its parent frame. The constructor creates the listeners, builds the layout,
 * then sizes, places and shows the window, which also attaches the listeners; setText can replace
 * the content at any time afterwards. Size and position come from the shared configuration, with
 * fallbacks and an on-screen check, and repositionWindow reapplies the position from the same
 * settings. dispose calls host.clearCommentWindow and detaches the listener from the parent.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;

class TextViewerDialog
 	         extends JDialog
           implements Describable3,
                      Confirmable,
                      Describable
{

  private Frame parentFrame;

  private RuleShowSetView host;

  private Vector<DisplayItem> contents;

  private WindowPositionListener positionListener;
  private ComponentMoveListener parentResizeListener;

  private JPanel contentPanel;

  public JTextPane textPane;
  private JScrollPane scrollPane;
  private JScrollBar verticalScrollBar;
  private JScrollBar horizontalScrollBar;

  /**
   * JDialog is serializable, so a fixed serialVersionUID is declared.
   */
  public static final long serialVersionUID = 784498756165L;

  public TextViewerDialog( Frame parentFrame,
                           RuleShowSetView host,
                           String title
                         )
  {

    // The last argument false makes the dialog non-modal, so the parent stays usable while it is
    // open.
    super( parentFrame, title, false );

    this.parentFrame = parentFrame;
    this.host = host;

    contents = new Vector<DisplayItem>();

    addWindowListener( new WindowCloseListener3( this, false ) );

    // parentFrame is cast to EditorFrame here, so a parent that is only a plain Frame throws
    // ClassCastException.
    positionListener = new WindowPositionListener( (EditorFrame)parentFrame, this );
    parentResizeListener = new ComponentMoveListener( this );

    // buildLayout must run before placeWindow, which focuses textPane and attaches the two
    // listeners created just above.
    buildLayout();
    placeWindow();
  }

  public void setText( String content )
  {
    // contents is reused, so it is cleared before the two new items go in; the caret then goes to
    // 0 so the view starts at the top.
    contents.clear();
    contents.addElement( new DisplayItem( 10 * 1024, 0 ) );
    contents.addElement( new DisplayItem( content, 1600 ) );

    StyledTextPaneUtil.setStyledText( textPane, contents, "" );
    textPane.setCaretPosition( 0 );
  }

  private void buildLayout()
  {
    setIconImage( ImageResources.logoIcon.getImage() );
 	   GridBagLayout layout = new GridBagLayout();
 	   GridBagConstraints constraints = new GridBagConstraints();

 	   Insets standardInsets = new Insets( 4, 4, 4, 4 );

  	  SoftBevelBorder standardBorder = new SoftBevelBorder( SoftBevelBorder.LOWERED );

  	  Font titleFont = new Font( "Courier", Font.BOLD, 14 );
  	  Font bodyFont = new Font( "Courier", Font.PLAIN, 12 );

    contentPanel = new JPanel();
    contentPanel.setForeground( Palette.cream );
    contentPanel.setBackground( Palette.darkGreen );
    contentPanel.setBorder( standardBorder );

    contentPanel.setLayout( layout );
    getContentPane().add( contentPanel );

    textPane = new JTextPane();
    textPane.setEditable( false );
    textPane.setFont( bodyFont );
    textPane.setForeground( Palette.blackText );
    textPane.setBackground( Palette.sand );

    scrollPane = new JScrollPane();
    verticalScrollBar = scrollPane.getVerticalScrollBar();
    horizontalScrollBar = scrollPane.getHorizontalScrollBar();
    scrollPane.getViewport().setView( textPane );

    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    // With both weights set and fill BOTH, the single scroll pane fills the panel inside 4-pixel
    // insets as the dialog resizes.
    constraints.weightx = 100.0;
    constraints.weighty = 100.0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = standardInsets;
    layout.addLayoutComponent( scrollPane, constraints );
    contentPanel.add( scrollPane );
  }

  private void placeWindow()
  {
    Rectangle frameBounds = parentFrame.getBounds();

    Dimension mySize = this.getSize();

    // A width or height under 50 pixels becomes 400, and that is the default parseOrDefault
    // returns when the configured size cannot be used.
    if( mySize.width < 50 )
    { mySize.width = 400;
    }

    if( mySize.height < 50 )
    { mySize.height = 400;
    }

    int width = IntParser.parseOrDefault( BridgeGameLauncher.configuration.textWindowWidth, mySize.width );
    int height = IntParser.parseOrDefault( BridgeGameLauncher.configuration.textWindowHeight, mySize.height );

    int myX = IntParser.parseOffset( frameBounds.x, BridgeGameLauncher.configuration.textWindowX );
    int myY = IntParser.parseOffset( frameBounds.y, BridgeGameLauncher.configuration.textWindowY );

    // Integer.MIN_VALUE from parseOffset counts as no usable setting, and the dialog goes 100
    // right and 250 below the parent's corner; a parent at (30, 40) gives (130, 290).
    if( myX == Integer.MIN_VALUE )
    {
      myX = frameBounds.x + 100;
    }

    if( myY == Integer.MIN_VALUE )
    {
      myY = frameBounds.y + 250;
    }

    Toolkit kit = Toolkit.getDefaultToolkit();
    Dimension screenSize = kit.getScreenSize();

    // A position off the left or top, or within 200 pixels of the right or bottom edge, falls back
    // to the parent offset; on a 1920-wide screen an x of 1800 exceeds 1720 and is reset.
    if( myX < 0 || myX > (screenSize.width - 200) )
    { myX = frameBounds.x + 100;
    }

    if( myY < 0 || myY > screenSize.height - 200  )
    { myY = frameBounds.y + 250;
    }

    setSize( width, height );

    setLocation( myX, myY );

    setVisible( true );

    textPane.requestFocus();

    // Both listeners are attached only after size, location and visibility have been set.
    addComponentListener( positionListener );
    parentFrame.addComponentListener( parentResizeListener );
  }
   
  public void repositionWindow()
  {
    // Recomputes only the location; a MIN_VALUE from parseOffset is below 0, so the screen check
    // below sends it to the parent offset.
    Rectangle frameBounds = parentFrame.getBounds();

    int myX = IntParser.parseOffset( frameBounds.x, BridgeGameLauncher.configuration.textWindowX );
    int myY = IntParser.parseOffset( frameBounds.y, BridgeGameLauncher.configuration.textWindowY );

    Toolkit kit = Toolkit.getDefaultToolkit();
    Dimension screenSize = kit.getScreenSize();

    if( myX < 0 || myX > (screenSize.width - 200) )
    { myX = frameBounds.x + 100;
    }

    if( myY < 0 || myY > screenSize.height - 200  )
    { myY = frameBounds.y + 250;
    }

    // positionListener is taken off for this setLocation and put back after it, so it is not
    // attached while this method moves the window.
    removeComponentListener( positionListener );
    setLocation( myX, myY );

    addComponentListener( positionListener );
  }

  @Override
  public void dispose()
  {
    super.dispose();

    // The host is notified after the window is disposed, and the parent's listener is removed so
    // it no longer refers to this dialog.
    host.clearCommentWindow();

    ((EditorFrame)parentFrame).removeComponentListener( parentResizeListener );
  }

}
