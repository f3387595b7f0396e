/*
 * Shows the deal to be played as three rows (dealer and contract, N/S vulnerability, E/W
 * vulnerability) and lets the user change the dealer or a side's vulnerability through a popup of
 * choices. buildLayout creates the shared borders, fonts, insets and click listener before each
 * row is built, because the row builders attach that listener and read those fields. A click on a
 * value label reaches setLabelHighlight, which records the label and opens a SuggestionPopup. The
 * popup reports back through finishDrop or cancelDrag. Vulnerability has no separate field: every
 * reader takes it from the first word of the N/S and E/W label texts.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultStyledDocument;

public class DealInfoPanel
    extends JPanel
    implements Describable3, Confirmable, ChoiceOwner, LabelHighlighter
{
	
/**
 * 
 * The DealInfoPanel class is a strip of labels
 * that display information about the deal that
 * is to be played.  The user can click on a
 * value label and pick from a popup menu of
 * choices with which to set the label.
 *
 * The information displayed includes the
 * dealer, the contract, and whether N/S
 * and E/W are vulnerable.
 *
 * The items are organized in three rows:
 *
 *   Dealer:  ...   Contract:  ...
 *      N/S:  vulnerable / not vulnerable
 *      E/W:  vulnerable / not vulnerable
 *
 */
	
	// Module-owned components:
	
private JPanel dealPanel;
private JPanel nsPanel;
private JPanel ewPanel;
	
public JLabel dealerLabel;
/**
 * Clicking this label opens the dealerItems popup. A pick is passed to the game table as a call,
 * and setDealer is what writes the text.
 */
private JLabel dealerValue;
public JLabel contractLabel;
/**
 * A read-only styled text pane rather than a label, so that setContract can give one character of
 * the contract its own style.
 */
private JTextPane contractPane;
public JLabel nsLabel;
/**
 * This label's text is the only record of N/S vulnerability. Readers treat any text whose first
 * token is not "not" as vulnerable. ewValue works the same way for E/W.
 */
private JLabel nsValue;
public JLabel ewLabel;
private JLabel ewValue;
	
	// Event listener:
	
private LabelClickAdapter clickListener;
	
	// Animator components:
	
private SuggestionPopup activeDrag;
/**
 * Holds the value label whose popup is open, from setLabelHighlight until finishDrop clears it.
 * activeDrag holds that popup, so that callbacks from an older popup can be told apart from the
 * current one.
 */
private JLabel selectedLabel;
	
	// Asset pool:
	
private Border emptyBorder;
/**
 * These assets are built once in buildLayout and shared by all three rows.
 */
private SoftBevelBorder outerBorder;
private Font boldFont;
private Font plainFont;
private Insets zeroInsets;
private Insets sideInsets;
	
	// Generated UID:
	
public static final long serialVersionUID = 5378654157L;

	// Choices offered by the value labels:

private static final String[] dealerItems = { "North", "East", "South", "West" };
/**
 * The picked item becomes the label text as it is, so "not vulnerable" keeps the leading "not"
 * that the readers test for.
 */
private static final String[] vulnerabilityItems = { "vulnerable", "not vulnerable" };
		
//--- Class constructor

public DealInfoPanel()
{
	super();
	
	// Must run before any setter, because it creates the labels and the pane that the setters
	// write to.
	buildLayout();
	activeDrag = null;
	selectedLabel = null;
}
	
//--- Initialization
	
public void buildLayout()
{
	// These are created first because the build*Panel methods and addLabelToLayout read these
	// fields.
	emptyBorder = new EmptyBorder( 0, 0, 0, 0 );
	outerBorder = new SoftBevelBorder( SoftBevelBorder.LOWERED );
	
	boldFont = new Font( "Courier", Font.BOLD, 12 );
	plainFont = new Font( "Courier", Font.PLAIN, 12 );
	
	zeroInsets = new Insets( 0, 0, 0, 0 );
	sideInsets = new Insets( 0, 3, 0, 3 );
	
		// Set up the main window:
		
	setLayout( new GridLayout( 3, 1 ) );
	setBorder( outerBorder );
	setForeground( Palette.blackText );
	setBackground( Palette.sand );
	
		// Add the top panel:
	
	clickListener = new LabelClickAdapter( this );
	
	// clickListener is created just above, before any row is built, because each row builder
	// attaches it to its value label.
	dealPanel = new JPanel();
	// The order of the add calls fixes the GridLayout rows: deal row first, then N/S, then E/W.
	add( dealPanel );
	buildDealPanel();
	
		// Add the middle panel:
	
	nsPanel = new JPanel();
	add( nsPanel );
	buildNsPanel();
	
		// Add the bottom panel:
		
	ewPanel = new JPanel();
	add( ewPanel );
	buildEwPanel();
}
	
/**
 * Lays out one GridBag row: dealer caption, dealer value, contract caption and contract pane in
 * columns 0 to 3. Only the pane has weight 100 and horizontal fill, so it takes all spare width.
 */
public void buildDealPanel()
{
	GridBagLayout gridbag;
	GridBagConstraints c;
	
		// Set up the top panel:
		
	gridbag = new GridBagLayout();
	c       = new GridBagConstraints();

	dealPanel.setLayout( gridbag );
	dealPanel.setBorder( emptyBorder );
	dealPanel.setForeground( Palette.blackText );
	dealPanel.setBackground( Palette.sand );
	dealPanel.setPreferredSize( new Dimension( 150, 16 ) );
	
		// Add the top panel labels:
	
	dealerLabel = new JLabel( "Dealer:" );
	
	// The six-space placeholder gives the label some width before a dealer is set.
	dealerValue = new JLabel( "      " );
	dealerValue.addMouseListener( clickListener );
		
	contractLabel = new JLabel( "Contract:" );
	
	contractPane = new JTextPane();
	// The selection colour equals the background, so selected text shows no highlight.
	contractPane.setEditable( false );
	
	contractPane.setFont( new Font( BridgeGameLauncher.fontName, Font.BOLD, BridgeGameLauncher.fontSize ) );
	contractPane.setForeground( Palette.blackText );
	contractPane.setBackground( Palette.darkGreen );
	contractPane.setSelectionColor( Palette.darkGreen );
		
	// Sixteen spaces, the same width setContract keeps the contract to.
	contractPane.setText( "                " );
	
	addLabelToLayout( gridbag, c, dealPanel, dealerLabel, 0, 0, 1, 0, sideInsets, boldFont, GridBagConstraints.NONE );
	addLabelToLayout( gridbag, c, dealPanel, dealerValue, 1, 0, 1, 0, sideInsets, plainFont, GridBagConstraints.NONE );
	addLabelToLayout( gridbag, c, dealPanel, contractLabel, 2, 0, 1, 0, sideInsets, boldFont, GridBagConstraints.NONE );
	addLabelToLayout( gridbag, c, dealPanel, contractPane, 3, 0, 1, 100, zeroInsets, plainFont, GridBagConstraints.HORIZONTAL );	
}
	
/**
 * Puts the caption in column 0 and the value, spanning 5 columns with weight 100 and horizontal
 * fill, beside it. buildEwPanel builds the E/W row the same way.
 */
public void buildNsPanel()
{
	GridBagLayout gridbag;
	GridBagConstraints c;
	
	gridbag = new GridBagLayout();
	c       = new GridBagConstraints();
		
	nsPanel.setLayout( gridbag );
	nsPanel.setBorder( emptyBorder );
	nsPanel.setForeground( Palette.blackText );
	nsPanel.setBackground( Palette.sand );
	
		// Add the middle panel labels:
		
	nsLabel = new JLabel( "   N/S:" );
	
	// Fourteen spaces, the same length as both padded texts written by setVulnerable.
	nsValue = new JLabel( "              " );
	nsValue.addMouseListener( clickListener );
		
	addLabelToLayout( gridbag, c, nsPanel, nsLabel, 0, 0, 1, 0, sideInsets, boldFont, GridBagConstraints.NONE );
	addLabelToLayout( gridbag, c, nsPanel, nsValue, 1, 0, 5, 100, sideInsets, plainFont, GridBagConstraints.HORIZONTAL );
}
		
public void buildEwPanel()
{
	GridBagLayout gridbag;
	GridBagConstraints c;
	
	gridbag = new GridBagLayout();
	c       = new GridBagConstraints();
		
	ewPanel.setLayout( gridbag );
	ewPanel.setBorder( emptyBorder );
	ewPanel.setForeground( Palette.blackText );
	ewPanel.setBackground( Palette.sand );
	
		// Add the bottom panel labels:
		
	ewLabel = new JLabel( "   E/W:" );
	
	ewValue = new JLabel( "              " );
	ewValue.addMouseListener( clickListener );
	
	addLabelToLayout( gridbag, c, ewPanel, ewLabel, 0, 0, 1, 0, sideInsets, boldFont, GridBagConstraints.NONE );
	addLabelToLayout( gridbag, c, ewPanel, ewValue, 1, 0, 5, 100, sideInsets, plainFont, GridBagConstraints.HORIZONTAL );
}
	
	// LabelHighlighter interface

/**
 * Responds to a click on a value label by
 * opening a popup of choices for it.
 */

@Override
public void setLabelHighlight( JLabel label, boolean highlight )
{
	// Vulnerability labels share one list of choices:
	
	if ( label == nsValue || label == ewValue )
	{
		// The highlight flag is not read. Clicks on nsValue or ewValue open the vulnerability
		// popup, dealerValue opens the dealer popup, and any other label falls through with no
		// effect.
		selectedLabel = label;
		// The popup gets this panel as its owner, so finishDrop or cancelDrag comes back here. It
		// also gets the label's bounds, which are relative to the label's row panel, to place
		// itself.
		activeDrag = new SuggestionPopup( BridgeGameLauncher.mainWindow, this, new DisplayItem(),
										  vulnerabilityItems, selectedLabel,
										  selectedLabel.getX(), selectedLabel.getY(),
										  selectedLabel.getWidth(), selectedLabel.getHeight() );
	}
	else
	{
		if ( label == dealerValue )
		{
			selectedLabel = label;
			activeDrag = new SuggestionPopup( BridgeGameLauncher.mainWindow, this, new DisplayItem(),
											  dealerItems, selectedLabel,
											  selectedLabel.getX(), selectedLabel.getY(),
											  selectedLabel.getWidth(), selectedLabel.getHeight() );
		}
	}
}
	
	// Field setters:

public void setDealer( String dealer )
{
	dealerValue.setText( dealer );
}

public void setContract( String contract, int level )
{
	// Cuts the contract to 16 characters with StringUtil2.left, the width of the placeholder.
	contractPane.setText( StringUtil2.left( contract, 16 ) );
	
	// For any level but 4, the character at offset 2 gets Palette.styleForLevel(level). Passing
	// false merges that style into the existing attributes instead of replacing them.
	if ( level != 4 )
		((DefaultStyledDocument) contractPane.getDocument()).
			setCharacterAttributes( 2, 1, Palette.styleForLevel( level ), false );
}
	
public void setVulnerable( boolean dnsCard, boolean vulnerable )
{
	JLabel label;
	String vul;
	
	// dnsCard true selects the N/S label and false selects the E/W label.
	if ( dnsCard == true )
		label = nsValue;
	else
		label = ewValue;
		
	// Both texts are 14 characters long ("vulnerable" is padded with four spaces), so the row
	// width stays the same.
	if ( vulnerable == true )
		vul = "vulnerable    ";
	else
		vul = "not vulnerable";
	
	label.setText( vul );
}

/**
 * Steps the vulnerability to the next setting.
 */

public void cycleVulnerability()
{
	// Steps through neither, N/S, E/W, both and back to neither. For example, when only N/S is
	// vulnerable, N/S becomes "not vulnerable" and E/W becomes "vulnerable", which takes two
	// writes.
	boolean northVulnerable;
	boolean eastVulnerable;
	
	northVulnerable = ( StringUtil2.firstToken( nsValue.getText(), 1 ).equals( "not" )? false: true );
	eastVulnerable  = ( StringUtil2.firstToken( ewValue.getText(), 1 ).equals( "not" )? false: true );
	
	if ( northVulnerable == false && eastVulnerable == false )
	{
		nsValue.setText( "vulnerable" );
	}
	else
	if ( northVulnerable == true && eastVulnerable == false )
	{
		nsValue.setText( "not vulnerable" );
		ewValue.setText( "vulnerable" );
	}
	else
	if ( northVulnerable == false && eastVulnerable == true )
	{
		nsValue.setText( "vulnerable" );
	}
		else
	{
		nsValue.setText( "not vulnerable" );
		ewValue.setText( "not vulnerable" );
	}
}
	
/**
 * Maps the two label readings to "both", "N/S", "E/W" or "neither".
 */
public String getVulnerableSides()
{
	boolean northVulnerable;
	boolean eastVulnerable;
	
	northVulnerable = ( StringUtil2.firstToken( nsValue.getText(), 1 ).equals( "not" )? false: true );
	eastVulnerable  = ( StringUtil2.firstToken( ewValue.getText(), 1 ).equals( "not" )? false: true );
	
	if ( northVulnerable == true && eastVulnerable == true )
		return "both";
	else
	if ( northVulnerable == true && eastVulnerable == false )
		return "N/S";
	else
	if ( northVulnerable == false && eastVulnerable == true )
		return "E/W";
	else
		return "neither";
}

// the board's vulnerability as a deal record's setup names it
public String getBoardLabel() { return getVulnerableSides(); }

/**
 * Only forwards to setVulnerable.
 */
public void setVisibleSeats( boolean dnsCard, boolean vulnerable ) { setVulnerable( dnsCard, vulnerable ); }
	
/**
 * Chooses a side by trick count: 0 and 2 read the N/S label, 1 and 3 read the E/W label, and any
 * other count returns false. For example, a count of 3 reports E/W.
 */
public boolean isVulnerable( GameState board )
{
	switch ( board.getTrickCount() )
	{
		case 0:
			return ( StringUtil2.firstToken( nsValue.getText(), 1 ).equals( "not" )?
						false:
						true );

		case 1:
			return ( StringUtil2.firstToken( ewValue.getText(), 1 ).equals( "not" )?
						false:
						true );
							
		case 2:
			return ( StringUtil2.firstToken( nsValue.getText(), 1 ).equals( "not" )?
						false:
						true );

		case 3:
			return ( StringUtil2.firstToken( ewValue.getText(), 1 ).equals( "not" )?
						false:
						true );
						
		default:
			return false;
	}
}

/**
 * Rewrites each value label as its current vulnerability word, padded to 14 characters, followed
 * by the given details. The first word is kept, so the readers still see the same status. For
 * example, "not vulnerable" plus dealer "South", contract and strain becomes "not vulnerableSouth
 * " followed by the contract, two spaces and the strain.
 */
public void setDetails( String dealer, String contract, String strain,
						String ns, String ew, String ewStrain )
{
	String side;
	String deets;
	
	side = ( StringUtil2.firstToken( nsValue.getText(), 1 ).equals( "not" )?
				"not vulnerable":
				"vulnerable    " );
	deets = side + StringUtil2.truncate( dealer, 5 ) + "  " + contract + "  " + strain;
	nsValue.setText( deets );
	
	side = ( StringUtil2.firstToken( ewValue.getText(), 1 ).equals( "not" )?
				"not vulnerable":
				"vulnerable    " );
	// The E/W row is built from the ns, ew and ewStrain parameters.
	deets = side + StringUtil2.truncate( ns, 5 ) + "  " + ew + "  " + ewStrain;
	ewValue.setText( deets );
}
	
/**
 * Applies the choice picked from the popup
 * to the selected label.
 */

@Override
public void finishDrop( DisplayItem raw, String token, boolean outside, PopupListener source )
{
	String answer;
	
	if ( selectedLabel == nsValue || selectedLabel == ewValue )
	{
		if ( token == "not vulnerable" )
			answer = "no";
		else
			answer = "yes";
			
		// The picked token becomes the label text, so the next read tests its first word.
		selectedLabel.setText( token );
	}
	else
	if ( selectedLabel == dealerValue )
	{
		// The token's position in dealerItems (North 0 through West 3) selects the counter handed
		// to placeCall. dealerValue itself is not written here.
		int counter = StringUtil2.indexInList( token, dealerItems );
		
		BridgeGameLauncher.gameTable.placeCall( BridgeGameLauncher.gameTable.getDealer(),
							 BridgeGameLauncher.gameTable.getLeader(),
							 BridgeGameLauncher.gameTable.getRound(),
							 null,
							 BridgeGameLauncher.gameTable.getCounterAt( counter ),
							 null,
							 true );
	 }
	
	// Cleared after every drop, so a later finishDrop without a new click matches none of the
	// branches.
	selectedLabel = null;
	// Only the current popup clears activeDrag, so a late callback from an older popup does not
	// drop the newer one.
	if ( source == activeDrag )
		activeDrag = null;
}

@Override
public void cancelDrag( PopupListener source )
{
	// selectedLabel is left as it is, and the next click replaces it.
	if ( source == activeDrag )
		activeDrag = null;
}

//--- Internal operations
	
private void addLabelToLayout(
			    GridBagLayout gridbag,
			    GridBagConstraints c,
			    JPanel panel,
			    JComponent comp,
			    int gridx, int gridy,
			    int gridwidth, int weightx,
			    Insets insets,
			    Font font,
			    int style )
{
	// Gives every row component the same colours, empty border and the given font before placing
	// it.
	comp.setForeground( Palette.blackText );
	comp.setBackground( Palette.sand );
	comp.setBorder( emptyBorder );
	comp.setFont( font );
		
	c.gridx = gridx;
	c.gridy = gridy;
	c.gridwidth = gridwidth;
	c.weightx = weightx;
	c.weighty = 1.0;
	c.insets = insets;
	c.anchor = GridBagConstraints.WEST;
	c.fill = style;

	// GridBagLayout stores a copy of c, so the callers can refill one constraints object for each
	// component. The panel.add that follows passes no constraints, which leaves the stored ones in
	// place.
	gridbag.addLayoutComponent( comp, c );
	panel.add( comp );
}
	
} // DealInfoPanel
