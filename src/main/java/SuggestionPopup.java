import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JWindow;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * A pop-up window offering a list of choices as buttons.
 * <br/><br/>
 *
 *  This class extends {@link javax.swing.JWindow JWindow}, and shows one
 *  button per menu string or icon.  The window is positioned relative to an
 *  anchor component.  When the window is disposed, its position updater stops.
 *
 *  @see DisplayItem
 *  @see ChoiceOwner
 *
 */
public class SuggestionPopup
	extends JWindow
	implements Describable3, Explainable, PopupListener
	{
	/** The owner window. */
	private Window    ownerWindow;
	/** The owner of the popup menu. */
	private ChoiceOwner owner;
	/** The display item that triggered the menu. */
	private DisplayItem request;
	/** The menu strings - to be used as buttons. */
	private String  [] choices;
	/** The menu buttons. */
	private JButton [] buttons;
	/** The GUI component where the popup menu is attached to display position. */
	private JComponent anchor;
	/** The horizontal shift of the popup menu from left hand side of anchor component. */
	private int xOffset;
	/** The vertical shift of the menu from the top hand side of the anchor component. */
	private int yOffset;
	/** The width of a menu item. */
	private int itemWidth;
	/** The height of a menu item. */
	private int itemHeight;
	/** The scroll position, or -1 if there is none. */
	private int scrollPosition;
	/** The thread to run to update the menu window position, if the anchor component changes position. */
	private PopupWatcher updater;
	/** The action listener to be added to the buttons. */
	private PopupButtonListener buttonListener;
	/** The panel containing the buttons. */
	private JPanel buttonPanel;
	/** The scroll pane holding the buttons panel. */
	private JScrollPane scrollPane;
	/** The vertical scroll bar of the scroll pane holding the buttons panel. */
	private JScrollBar verticalBar;
	/** The horizontal scroll bar of the scroll pane holding the buttons panel. */
	private JScrollBar horizontalBar;
	/** The current button in the iterator. */
	private JButton button;
	/** The font for bold items. */
	private Font boldFont;
	/** The font for regular items. */
	private Font plainFont;
	/** The font for italic items. */
	private Font italicFont;
	/** The empty border for pop-up menu. */
	private Border emptyBorder;
	/** The background colour used when the menu is tied to a scroll pane. */
	private Color highlightColour;
	/** The iterator variable. */
	private int index;
	/** The match flag. */
	private int match;
	/** True if the menu is tied to a scroll pane and a scroll position. */
	private boolean scrollTied;
	/** True if the menu should be placed below the item, false if above it. */
	private boolean placeBelow;
	/** Not used. */
	private boolean initialised;
	/** Not used. */
	private boolean selected;
	/** The length of the longest menu item. */
	private int longestChoice;
	/** The screen x position of the anchor component. */
	private int anchorX;
	/** The screen y position of the anchor component. */
	private int anchorY;
	/** The width of the anchor component. */
	private int anchorWidth;
	/** The height of the anchor component. */
	private int anchorHeight;
	/** The x position of the anchor's viewport. */
	private int viewX;
	/** The y position of the anchor's viewport. */
	private int viewY;
	/** The x position of the popup. */
	private int x;
	/** The y position of the popup. */
	private int y;
	/** The width of the popup component. */
	private int popupWidth;
	/** The height of the popup component. */
	private int popupHeight;
	/** A scroll bar size, or a tentative popup height, used while sizing the popup. */
	private int barSize;
	public static final long serialVersionUID = 8754987563453412169L;

	/** Constructs a default menu of initial item dimensions.
	 *
	 *  @param  f The window owning this menu.
	 *  @param  j The ChoiceOwner implementing this menu.
	 *  @param  m The item triggering the menu.
	 *  @param x The menu strings. 
	 *  @param k The anchor component.
	 *  @param c Horizontal shift of popup menu from left hand side of anchor component.
	 *  @param d Vertical shift of menu from the top hand side of the anchor component.
	 *  @param e The width of each menu item.
	 *  @param h The height of each menu item.
	 *
	 */
	public SuggestionPopup (Window f, ChoiceOwner j, DisplayItem m,
	 String [] x, JComponent k,
	 int c, int d, int e, int h)
		{
		// Delegates with no icons, no scroll position (-1) and an updater thread.
		this (f, j, m, x,
		 (ImageIcon[])null, k, c, d, e, h, -1, true);
		}

	/** Constructs a default pop-up window of menu of initial
	 *  item dimensions and scroll position.
	 *
	 *  @param  f The window owning this menu.
	 *  @param  j The ChoiceOwner implementing this menu.
	 *  @param  m The item triggering the menu.
	 *  @param x The menu strings. 
	 *  @param k The anchor component.
	 *  @param c Horizontal shift of popup menu from left hand side of anchor component.
	 *  @param d Vertical shift of menu from the top hand side of the anchor component.
	 *  @param e The width of each menu item.
	 *  @param h The height of each menu item.
	 *  @param s The scroll position.
	 *
	 */
	public SuggestionPopup (Window f, ChoiceOwner j, DisplayItem m,
	 String [] x, JComponent k,
	 int c, int d, int e, int h, int s)
		{
		this (f, j, m, x,
		 (ImageIcon[])null, k, c, d, e, h, s, true);
		}

	/** Constructs a pop-up menu of a given mode: POPUP_MODE is the menu of a rule group
	 *  (groupOptions), with a scroll position.
	 */
	public SuggestionPopup (Window f, ChoiceOwner j, DisplayItem m,
	 int mode, JComponent k,
	 int c, int d, int e, int h, int s)
		{
		// Any mode other than POPUP_MODE gives an empty choice list, so the popup has no buttons.
		this (f, j, m, (mode == POPUP_MODE) ? groupOptions : new String [0],
		 (ImageIcon[])null, k, c, d, e, h, s, true);
		}

	/** Constructs a pop-up window of menu with icon arrays of initial item dimensions and scroll
	 *  position.
	 *
	 *  @param  f The window owning this menu.
	 *  @param  j The ChoiceOwner implementing this menu.
	 *  @param  m The item triggering the menu.
	 *  @param ss The menu strings. 
	 *  @param ic The menu icons, or null to use the menu strings. 
	 *  @param a The anchor component.
	 *  @param x Horizontal shift of popup menu from left hand side of anchor component.
	 *  @param y Vertical shift of menu from the top hand side of the anchor component.
	 *  @param w The width of each menu item.
	 *  @param h The height of each menu item.
	 *  @param s The scroll position.
	 *  @param u Whether this pop-up should  start  an updater thread, to update the menu window
	 *      position if the anchor component changes position.
	 *
	 */
	public SuggestionPopup (Window f, ChoiceOwner j, DisplayItem m,
	 String [] ss, ImageIcon[] ic, JComponent a,
	 int x, int y, int w, int h, int s, boolean u)
		{
		super (f);
		init (j, m, ss, ic, a, x, y, w, h, s, u);
		}

	/** Constructs a pop-up dialogue of initial item dimensions, without a scroll position.
	 *
	 *  @param  f The Frame owning this pop-up dialogue.
	 *  @param  j The ChoiceOwner implementing this menu.
	 *  @param  m The item triggering the menu.
	 *  @param ss The menu strings.
	 *  @param a The anchor component.
	 *  @param x Horizontal shift of popup menu from left hand side of anchor component.
	 *  @param y Vertical shift of menu from the top hand side of the anchor component.
	 *  @param w The width of each menu item.
	 *  @param h The height of each menu item.
	 *  @param u Whether this pop-up should start an updater thread, to update the menu window
	 *      position if the anchor component changes position.
	 *
	 */
	public SuggestionPopup (Frame f, ChoiceOwner j, DisplayItem m,
	 String [] ss,  JComponent a,
	 int x, int y, int w, int h, boolean u)
		{
		super (f);
		init (j, m, ss, null, a, x, y, w, h, -1, u);
		}


	/** Instantiates the pop-up menu.
	 *
	 *  @param  j The ChoiceOwner implementing this menu.
	 *  @param  m The item triggering the menu.
	 *  @param ss The menu strings.
	 *  @param ic The menu icons, or null to use the menu strings.
	 *  @param a The anchor component.
	 *  @param x Horizontal shift of popup menu from left hand side of anchor component.
	 *  @param y Vertical shift of menu from the top hand side of the anchor component.
	 *  @param w The width of each menu item.
	 *  @param h The height of each menu item.
	 *  @param s The scroll position, or -1 if there is none.
	 *  @param u Whether this pop-up should start an updater thread, to update the menu window
	 *      position if the anchor component changes position.
	 *
	 */
	private void init (ChoiceOwner j, DisplayItem m,
	 String [] ss, ImageIcon[] ic, JComponent a, int x, int y, int w, int h, int s, boolean u)
	{
	owner   = j;
  	request = m;
  	choices = ss;
  	anchor = a;
  	xOffset = x;
  	yOffset = y;
  	itemWidth = w;
  	itemHeight = h;
  	scrollPosition = s;
  	
	// With icons, one button is made per icon and ss is not used for buttons; without icons, ss
	// must be non-null.
	if (ic == null)
		buttons = new JButton [ss.length];
	else
		buttons = new JButton [ic.length];
  	
  	highlightColour   = new Color (203, 194, 160);

  	// A scroll position ties the menu only when the anchor is a JScrollPane. A tied menu uses
  	// highlightColour on the panel and on every string button.
  	if (  (a instanceof JScrollPane)
  	   && s != -1  )
  	  	scrollTied = true;
    else scrollTied = false;

  	buttonPanel = new JPanel   ();
  	buttonPanel.setBackground (Palette.sand);
  	buttonPanel.setLayout (new BoxLayout (buttonPanel, BoxLayout.Y_AXIS));

  	if (scrollTied)
  		{
  		buttonPanel.setBackground (highlightColour);
  		}
  	
  	scrollPane = new JScrollPane ();
  	scrollPane.getViewport().setView (buttonPanel);
  	getContentPane ().add (scrollPane);
  	verticalBar = scrollPane.getVerticalScrollBar();
  	horizontalBar = scrollPane.getHorizontalScrollBar();

  	buttonListener   = new PopupButtonListener (this, j, m);
  	
     	
	boldFont = new Font   ("Courier", Font.BOLD, 12);
	plainFont = new Font   ("Courier", Font.PLAIN, 12);
	italicFont = new Font   ("Courier", Font.ITALIC, 12);
        emptyBorder  = new EmptyBorder (0, 2, 0, 2);

        if (ic == null)
            {
    	    // A missing highlight list is replaced on the request item itself, so later users of m
    	    // also see the default list.
    	    if (m .highlightedChoices == null)
   	 	    m .highlightedChoices
   	 		=  BridgeGameLauncher.defaultHighlightedChoices;
   	    // the first italicCount items are shown in italics
   	    this.x = m . italicCount;
   	    longestChoice = 0;

    	    for  (index = 0;
   	    	  index < ss .length;
   	    	  index++)
   	    	{
   	    	button = new JButton     (ss[index]);
   	    	buttons [index] = button;
   	    	// this.x counts down once per item. With italicCount 2, items 0 and 1 are italic;
   	    	// later items are bold if IntParser.isNumber accepts their first character, otherwise
   	    	// plain. The placement methods assign this.x afresh later.
   	    	if  (this.x > 0)
   	    		button.setFont (italicFont);
   	    	else if
   	    	 (IntParser.isNumber
   	    	   (StringUtil2.left
   	    	     (ss[index], 1)
   	    	   )
   	    	 )
    	    	{
    	    	button.setFont (boldFont);
    	    	}
    	    else
    	    	{
   	    	    button.setFont (plainFont);
   	    	    }

   	    	this.x--;
   	    	// For a BiddingSystemPanel owner only the exact current choice is greyed.
   	    	// currentChoice must be non-null on both paths.
   	    	if (j instanceof BiddingSystemPanel)
   	    	  {
   	    	  if (m.currentChoice.equalsIgnoreCase(ss[index]))
   	    	    {
   	    	    button.setForeground(Palette.gray);
   	    	    }
   	    	  else button.setForeground(Palette.blackText);
   	    	  }
   	    	else
   	    	  {
   	    	  if (m.currentChoice.equalsIgnoreCase(ss[index]))
   	    	    match = 1;
   	    	  else
   	    	    {
   	    	    // CHOICE_NAMES and CHOICE_ALIASES are read as parallel arrays. If the current
   	    	    // choice is the name at index i, the alias at i also counts as current, and the
   	    	    // other way round.
   	    	    match = StringUtil2.indexOf(m.currentChoice, CHOICE_NAMES);
   	    	    if (match > -1)
   	    	      {
   	    	      if (ss[index].equalsIgnoreCase(CHOICE_ALIASES[match]))
   	    	        match = 1;
  	    	      else match = -1;
   	    	      }
   	    	    else
   	    	      {
   	    	      match = StringUtil2.indexOf(m.currentChoice, CHOICE_ALIASES);
   	    	      if (match > -1)
   	    	        {
  	    	        if (ss[index].equalsIgnoreCase(CHOICE_NAMES[match]))
   	    	          match = 1;
   	    	        else match = -1;
   	    	        }
   	    	      }
   	    	    }
   	    	  // Greyed items are the current choice, its name or alias partner, any highlighted
   	    	  // choice and the alternate choice. alternateChoice is read only when the earlier
   	    	  // tests fail.
   	    	  if (match > -1)
   	    	    { 
   	    	    button.setForeground(Palette.gray);
   	    	    }
   	    	  else
   	    	    {
   	    	    if (m.highlightedChoices.contains(ss[index]))
   	    	      {
	    	      button.setForeground(Palette.gray);
	    	      }
   	    	    else if (m.alternateChoice.equalsIgnoreCase(ss[index]))
   	    	      {
	    	      button.setForeground (Palette.gray);
	    	      }
  	    	    else 
  	    	      {
	    	      button.setForeground (Palette.blackText);
	    	      }
	    	    }
	    	  }

	        button.setBackground (Palette.sand);
	        button.setBorderPainted (false);
	        button.setBorder (emptyBorder);
  	        button.addActionListener
  	    		(buttonListener);
  	    	
  	        if (scrollTied)
  	    	    {
  	    	    button.setBackground
  	    		    (highlightColour);
  	    	    }
  	        buttonPanel.add  (button);

  	        // longestChoice counts characters and is measured only for string buttons; with icons
  	        // it stays 0.
  	        if  (ss[index] .length()
  	        	>
  	        	longestChoice
  	        	)
  	        	{
  	        	longestChoice = ss[index] .length();
  	        	}
   	    	}
    	}
    else
    	{
    	for	(index = 0;
  	    	 index < ic .length;
  	    	 index++
  	    	)
  	    	{
  	    	button
  	    		= new JButton       (ic[index]);
  	    	buttons [index] = button;
  	    	button.setBackground (Palette.sand);
	    	button.setBorderPainted (false);
  	    	button.setBorder (emptyBorder);
  	    	// Icon buttons carry their index as action command so the listener can tell them
  	    	// apart. String buttons leave it unset, so Swing reports their text.
  	    	button.setActionCommand
  	    		(Integer.toString (index));
  	    	button.addActionListener
  	    		(buttonListener);
  	    	
  	    	buttonPanel.add (button);
  	    	}
	    }

  	// The anchor must be showing on screen here, or AWT throws IllegalComponentStateException.
  	anchorX = a.getLocationOnScreen().x;
  	anchorY = a.getLocationOnScreen().y;
  	anchorWidth = a.getWidth();
  	anchorHeight = a.getHeight();

  	if (a instanceof JScrollPane)
  		{
  		if (s == -1)
  			{
  			setupPanel();
  			}
  		else
  			{
  			setView();
  			}
  		}
  	
  	else if (a instanceof JTextPane)
  		{
  		setupCRPanel();
  		}
  	
  	else if (a == BridgeGameLauncher.handListPanel)
  		{
  		setupEdgePanel();
  		}
  	
  	else 
  		{
  		setupLRPanel();
  		}
  	
	// The window must be visible before startUpdater, which reads this window's screen location.
	setVisible (true);
	requestFocus ();

	if (u)
		{
		startUpdater ();
		}		
	}


	/** Attaches a pop-up menu to a JScrollPane and gives it default dimensions; the menu is
	 *  placed below or above the item and formatted to avoid the scroll bars.
	 */
	private void setupPanel ()
		{
		// Positions here are relative to the visible area: yOffset - viewY is the item's top
		// within it. The anchor's screen position is added only at the end.
		viewX = ((JScrollPane) anchor).getViewport().getViewPosition().x;
		viewY = ((JScrollPane) anchor).getViewport().getViewPosition().y;
		// Placing and packing first gives the inner scroll pane its preferred size, which the
		// measurements below start from.
		setLocation (anchorX, anchorY);
		pack ();
		x = xOffset;
		y = yOffset;
		popupWidth = scrollPane.getWidth() + 15;
		popupHeight = scrollPane.getHeight ();

		// decide whether the menu goes below or above the item
		if (yOffset - viewY + itemHeight <= anchorHeight / 2)
			{
			placeBelow = true;
			}
		else
			{
			// In the lower half, barSize is a trial height that includes room for a bar or margin.
			// The menu still goes below if the item's bottom plus that height stays under
			// anchorHeight. Example: anchorHeight 400, item bottom 220, popupHeight 150 gives
			// barSize 152, and 372 < 400, so the menu goes below.
			if (popupWidth + 2 > anchorWidth)
				{
				barSize = popupHeight + horizontalBar.getHeight();
				}
			else if (yOffset - viewY + itemHeight + popupHeight + 2 <= anchorHeight)
				{
				barSize = popupHeight + 2;
				}
			else if (popupWidth + verticalBar.getWidth() > anchorWidth)
				{
				barSize = popupHeight + horizontalBar.getHeight();
				}
			else
				{
				barSize = popupHeight + 2;
				}
			if (yOffset - viewY + itemHeight + barSize < anchorHeight)
				placeBelow = true;
			else
				placeBelow = false;
			}

		if (placeBelow)
			{
			y = yOffset - viewY + itemHeight;
			// If the menu would run past the anchor's bottom, it is cut to end 2 pixels above that
			// edge. It is widened by a vertical bar, since its content then scrolls.
			if (y + popupHeight + 2 > anchorHeight)
				{
				popupWidth += verticalBar.getWidth();
				popupHeight = anchorHeight - y - 2;
				}
			else if (popupWidth + 2 <= anchorWidth)
				{
				popupWidth += 2;
				popupHeight += 2;
				}
			else
				{
				popupWidth += verticalBar.getWidth();
				if (popupWidth < anchorWidth)
					{
					popupHeight += 2;
					}
				else
					{
					popupHeight += horizontalBar.getHeight();
					if (y + popupHeight > anchorHeight)
						{
						popupHeight = anchorHeight - y - 2;
						}
					}
				}
			}
		else
			{
			// The top stays at least 2 pixels down. If that clamp makes the menu overlap the item,
			// the height is cut so the bottom reaches the item's top.
			y = Math.max (yOffset - viewY - popupHeight - 2, 2);
			if (y + popupHeight > yOffset - viewY)
				{
				popupWidth += verticalBar.getWidth();
				popupHeight = yOffset - viewY - 2;
				}
			else if (popupWidth + 2 <= anchorWidth)
				{
				popupWidth += 2;
				popupHeight += 2;
				}
			else
				{
				popupWidth += verticalBar.getWidth();
				if (popupWidth < anchorWidth)
					{
					popupHeight += 2;
					}
				else
					{
					popupHeight += horizontalBar.getHeight();
					if (y + popupHeight > yOffset - viewY)
						{
						popupHeight = yOffset - viewY - y - 2;
						}
					}
				}
			}

		// barSize now holds the room kept at the right edge: none unless the menu is already as
		// wide as the packed pane plus a vertical bar.
		if (popupWidth < scrollPane.getWidth() + verticalBar.getWidth())
			{
			barSize = 0;
			}
		else barSize = verticalBar.getWidth();

		// Shift left so the menu ends inside the anchor, but never closer than 2 pixels to its
		// left edge.
		if (x + popupWidth + barSize > anchorWidth)
			x = Math.max (anchorWidth - popupWidth - barSize - 2, 2);

		// Convert from anchor-relative to screen coordinates for the window's location.
		x += anchorX;
		y += anchorY;
		setLocation (x, y);

		// The width never exceeds the width of the anchor's scrolled content.
		if  (popupWidth > ((JScrollPane) anchor) .getViewport()
		             .getViewSize()
		             .getWidth()
		    )
			popupWidth  = (int) ((JScrollPane) anchor) .getViewport()
		                           .getViewSize()
		                           .getWidth();
		setSize (popupWidth, popupHeight);
		}

	  
	/** Places the pop-up next to the item at the scroll position, inside the
	 *  visible area of the anchor scroll pane.
	 */
	private void setView ()
		{
		Point        viewPosition
					= ((JScrollPane) anchor)
			          .getViewport().getViewPosition();
		viewX    = viewPosition.x;
		viewY    = viewPosition.y;
		
		// The item's screen position is the offset plus the anchor's screen position, minus the
		// scrolled amount.
		int    x    = xOffset
		+ anchorX
		- viewX;
		int    h      = yOffset + anchorY
		- viewY;
		
		// keep the window left of the vertical scroll bar and above the bottom
		// edge; if it does not fit below the item, put it above the item
		int xMax = anchorX + anchorWidth - 18;
		int yMax = anchorY + anchorHeight;
		boolean b = x + itemWidth > xMax;
		boolean bb = h + scrollPosition + itemHeight > yMax;
		
		int xNew;
		int yNew;
		if (b == false)
			xNew = x;
		else    xNew = xMax - itemWidth;
		
		// scrollPosition is added below the item's top. If the bottom would pass the anchor's
		// bottom, the menu goes one item height above instead. Example: h 150, scrollPosition 20,
		// itemHeight 30, yMax 190: 200 > 190, so yNew is 120.
		if     (bb == false)
			yNew = h + scrollPosition;
		else    yNew = h - itemHeight;
		
		this.setLocation
			((int) xNew, (int) (yNew));
		// This window is sized to exactly one item.
		this.setSize (itemWidth, itemHeight);
		}

	/** Attaches a pop-up menu below a JTextPane anchor.
	 *
	 *  The menu is positioned below the anchor text pane, to the chosen
	 *  horizontal displacement.
	 *
	 */
	private void setupCRPanel ()
		{
		popupWidth = itemWidth;
		popupHeight = itemHeight;
		x = anchorX   + xOffset;
		// The top sits one item height below the offset point.
		y = anchorY + yOffset + popupHeight;
		setLocation     (x, y);
		setSize (popupWidth, popupHeight);
		}


	/** Attaches a pop-up menu of fixed size to the launcher's panel anchor.
	 *
	 *  The menu ignores the left-right offset.
	 *
	 */
	private void setupEdgePanel ()
		{
		popupWidth = 60;
		popupHeight = 250;
		x = anchorX + 50;
		// The popup is a fixed 60 by 250 pixels, placed 50 pixels right of the anchor, and the
		// offsets are not used. Its bottom ends 5 pixels below the anchor's vertical middle.
		y = anchorY - popupHeight
		+ ((int)(anchor.getHeight()/2)) + 5;

		setLocation     (x, y);
		setSize (popupWidth, popupHeight);
		}

	/** Attaches a pop-up menu over the anchor component, showing at most four items.
	 */
	private void setupEndgamePanel ()
		{
		popupWidth = itemWidth + 6;
		popupHeight
			= java.lang.Math.min (choices.length, 4);
		popupHeight =  popupHeight * itemHeight + 6;
		if (longestChoice > 60)
			{
			popupHeight += 15;
			}
		x = anchorX + 30;
		y = anchorY + itemHeight;
		y = anchorY  - popupHeight
		         + 50;
		
		setLocation     (x, y);
		setSize (popupWidth, popupHeight);
		}
	
	/** Attaches a pop-up window above the anchor component, showing at most four items.
	 */
	private void setupLRPanel ()
		{
		popupWidth = itemWidth + 6;
		popupHeight
			= java.lang.Math.min
			   (choices .length, 4);
		// At most four rows are shown. Seven choices of height 20 give 4 * 20 + 6 = 86 pixels;
		// choices longer than 60 characters add 15 more.
		popupHeight =  popupHeight * itemHeight + 6;
		if (longestChoice > 60)
			{
			popupHeight += 15;
			}
		x      = anchorX;
		y      = anchorY + itemHeight;
		// The bottom ends 2 pixels above the anchor's top, with left edges aligned.
		y      = anchorY - popupHeight - 2;

		setLocation     (x, y);
		setSize (popupWidth, popupHeight);
		}

	
	/** Starts an updater thread to update the window position, if the anchor component
	 *  changes its position on the screen.
	 */
	private void startUpdater ()
		{
		Rectangle myBounds     = getBounds ();
		Point     myLocation   = getLocationOnScreen ();
		// getBounds is relative to the parent, so x and y are replaced with screen coordinates.
		// Every rectangle passed to the watcher uses screen coordinates.
		myBounds.x           = myLocation.x;
		myBounds.y           = myLocation.y;
		Rectangle hostBounds = null;
		Rectangle hostSBBounds = null;
		// Component is tested first, so an owner that is also a PopupPanelBase or AbstractEditor
		// uses its own bounds. For any other owner, both host rectangles stay null.
		if (owner instanceof Component)
			{
			hostBounds = ((Component) owner) .getBounds ();
			myLocation
				= ((Component) owner) .getLocationOnScreen ();
			hostBounds .x = myLocation.x;
			hostBounds.y = myLocation.y;
			}
		else if (owner instanceof PopupPanelBase)
			{
			hostBounds
				=  ((PopupPanelBase) owner) .getEditorView()
				       .scrollPane .getBounds ();
			myLocation
				=  ((PopupPanelBase) owner) .getEditorView()
				       .scrollPane .getLocationOnScreen();
			hostBounds .x = myLocation.x;
			hostBounds .y = myLocation.y;
			// With this owner the anchor must be a JScrollPane, or the cast fails. The scroll bar
			// rectangle stays null while the bar is hidden.
			JScrollBar b
				= ((JScrollPane) anchor) .getVerticalScrollBar ();
			if ( (b != null) && (b.isVisible()) )
			  	{
			  	hostSBBounds = b.getBounds ();
			  	myLocation   = b.getLocationOnScreen ();
			  	hostSBBounds .x = myLocation.x;
			  	hostSBBounds .y = myLocation.y;
			  	}
			}
		else if (owner instanceof AbstractEditor)
			{
			hostBounds = ( (AbstractEditor) owner) .getModel()
				        .scrollPane .getBounds ();
			myLocation =  ((AbstractEditor) owner) .getModel()
			       .scrollPane .getLocationOnScreen();
			hostBounds .x = myLocation.x;
			hostBounds .y = myLocation.y;
			JScrollBar b
				= ((JScrollPane) anchor) .getVerticalScrollBar ();
			if ( (b != null) && (b.isVisible()) )
			  	{
			  	hostSBBounds = b.getBounds ();
			  	myLocation   = b.getLocationOnScreen ();
			  	hostSBBounds .x = myLocation.x;
			  	hostSBBounds .y = myLocation.y;
			  	}
			}

		updater = new PopupWatcher
			 (this, owner, request, myBounds, hostBounds, hostSBBounds);
		// The watcher runs on its own thread until dispose sets its done flag.
		new Thread(updater).start();
		}
	
	/** Returns the internal vertical scroll bar. */
	public JScrollBar getVerticalScrollBar2 ()
		{
		return verticalBar;
		}
	
	/** Returns the index of the given button, or -1 if it is not one of the menu buttons. */
	public int indexOfButton(Object obj)
		{
		JButton but;
		for (int b=0; b<buttons.length; b++)
			{
			but = buttons[b];
			// Buttons are matched by identity, not equals.
			if (but == obj)
				{
				return b;
				}
			}
		return -1;
		}
	
	/** Sets the text of the pop-up menu from a pre-existing Vector of DisplayItem objects.
	 *  This method is not supported by this version of SuggestionPopup,
	 *  and does nothing.
	 *
	 *  @param  v   A vector of items.  This is not displayed by the current
	 *      version of the suggestion popup menu.
	 *
	 */
	@Override
	public void setText     (Vector<DisplayItem> v)
		{
		return;
		}
	
	@Override
	public void dispose()
		{
		super.dispose();
		// updater is null when no updater was started, as when u is false.
		if (updater != null)
			updater.done = true;
		}
	} // end class SuggestionPopup
