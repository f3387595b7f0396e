/*
 * Shows the explanation lines for one bid or one played card, and opens a detail popup for a
 * clicked line. setBid and setHand each clear the other source and take the rule set from that
 * player's bidding or playing system. loadComments then fills the shared lines vector, and
 * refreshComments renders it through the BoardView. handleClick turns a point into a document
 * offset and matches it to a DisplayItem. Action 1 opens a BiddingReviewWindow for that rule path.
 * Only one popup is tracked at a time, and closing the window also closes it.
 */
import java.awt.BorderLayout;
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
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;

public class ReviewWindow extends JFrame 
    implements 
	Describable3, Explainable, Closeable, 
	Describable, ChoiceOwner 
{
    private JPanel mainPanel;
    private JTextPane textPane;
    private JScrollPane scrollPane;
    private BoardView highlighter;

    private JPanel buttonPanel;
    private ConventionMenuItem returnButton;

    private Bid2 bid = null;
    private PlayedCard hand = null;
    private RuleSet2 ruleSet = null;

    private Vector<DisplayItem> lines;
    private PopupListener popup = null;

    public static final long serialVersionUID = 89875432L;
    
 //
 // constructor
 //

    public ReviewWindow() {
	super("Review Logic");
	this.lines = new Vector<DisplayItem>();

	showWindow();
    }

    private void showWindow() {
	buildLayout();

	this.addWindowListener(new WindowCloseListener3(this));
	this.addComponentListener(new WindowBoundsListener2(this));

	setIconImage(ImageResources.logoIcon.getImage());

	pack();
	// A size saved in the configuration wins. Without one the window is 560 by 180, which replaces
	// the size pack computed from the 400 by 500 scroll pane.
	setSize(IntParser.orDefault(BridgeGameLauncher.configuration.reviewLogicWidth, 560),
		IntParser.orDefault(BridgeGameLauncher.configuration.reviewLogicHeight, 180));

	// center over the main window, clamped to the screen origin
	Rectangle mainBounds = BridgeGameLauncher.mainWindow.getBounds();
	Dimension ourSize = getSize();
	// Example: a main window at x 100 that is 800 wide, with this window 560 wide, gives x = 100 +
	// 400 - 280 = 220. A main window at x 0 that is 400 wide gives -80, clamped to 0.
	int x = mainBounds.x + ((mainBounds.width/2) - (ourSize.width/2));
	if (x < 0) { x = 0; }
	int y = mainBounds.y + ((mainBounds.height/2) - (ourSize.height/2));
	if (y < 0) { y = 0; }
	// A saved X or Y overrides the centred value on that axis alone.
	setLocation(IntParser.orDefault(BridgeGameLauncher.configuration.reviewLogicX, x),
		    IntParser.orDefault(BridgeGameLauncher.configuration.reviewLogicY, y));

	setVisible(true);
    }

 //
 // public methods
 //
    
    public void setBid(Bid2 bid) {
	this.bid = bid;
	// With a null bid, the previous ruleSet is kept.
	if (bid != null) {
	    this.ruleSet = bid.player.getBiddingSystem();
	}
	// Any open popup belongs to the old selection, so it is closed. hand is cleared so that
	// loadComments reads only the bid.
	if (popup != null) { popup.dispose(); }
	this.hand = null;

	// loadComments must run first, because refreshComments only renders what is already in lines.
	loadComments();
	refreshComments();
    }

    public Bid2 getBid() { return this.bid; }
    
    public void setHand(PlayedCard hand) {
	this.hand = hand;
	// Mirrors setBid, but uses the playing system and clears bid instead.
	if (hand != null) {
	    this.ruleSet = hand.player.getPlayingSystem();
	}
	if (popup != null) { popup.dispose(); }
	this.bid = null;

	loadComments();
	refreshComments();
    }

    public PlayedCard getHand() { return this.hand; }

 //
 // private methods
 //
    
    private void refreshComments() {
	String defaultMsg = "\n\nBid had no comments";
	// The text, preceded by two blank lines, is handed over as a fallback message along with the
	// lines and the highlighter.
	StyledTextPaneUtil.scrollToCaret(lines, highlighter, defaultMsg);
    }
    
 //
 // gui layout methods
 //

    private void buildLayout() {
	// One GridBagLayout and one GridBagConstraints serve both mainPanel and buttonPanel. Each
	// component's constraints are stored in gb by addLayoutComponent before add is called, and
	// add's own registration without constraints leaves them in place.
	GridBagLayout gb = new GridBagLayout();
	GridBagConstraints gc = new GridBagConstraints();
	Insets gridInsets = new Insets(3, 3, 3, 3);
	
	SoftBevelBorder softBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED);
	BorderLayout hvLayout = new BorderLayout();

	Font boldFont = new Font("Courier", Font.BOLD, 14);
	Font labelFont = new Font("Courier", Font.PLAIN, 12);

	mainPanel = new JPanel();
	mainPanel.setForeground(Palette.cream);
	mainPanel.setBackground(Palette.darkGreen);
	mainPanel.setLayout(gb);
	this.getContentPane().add(mainPanel);

	textPane = new JTextPane();
	textPane.addMouseListener(new TextPaneClickListener(this, textPane));
	textPane.setEditable(false);
	textPane.setFont(labelFont);
	textPane.setForeground(Palette.blackText);
	textPane.setBackground(Palette.sand);

	scrollPane = new JScrollPane();
	scrollPane.setPreferredSize(new Dimension(400, 500));
	scrollPane.getViewport().setView(textPane);

	this.highlighter = new BoardView(textPane, scrollPane);

	//
	// comment text area
	//

	gc.gridx = 0;
	gc.gridy = 0;
	gc.gridwidth = 1;
	gc.gridheight = 1;

	gc.weightx = 100.0;
	gc.weighty = 100.0;

	gc.anchor = GridBagConstraints.WEST;
	gc.fill = GridBagConstraints.BOTH;
	gc.insets = gridInsets;
	
	gb.addLayoutComponent(scrollPane, gc);
	mainPanel.add(scrollPane);

	//
	// button panel
	//

	buttonPanel = new JPanel();
	buttonPanel.setLayout(gb);
	buttonPanel.setForeground(Palette.cream);
	buttonPanel.setBackground(Palette.darkGreen);
	
	// Only position and growth change here; insets and gridwidth carry over from the scroll pane.
	// With zero weights, the button row gets no extra space when the window grows.
	gc.gridx = 0;
	gc.gridy = 1;
	gc.gridwidth = 1;
	gc.gridheight = 1;

	gc.weightx = 0.0;
	gc.weighty = 0.0;

	gc.anchor = GridBagConstraints.CENTER;
	gc.fill = GridBagConstraints.NONE;
	
	gb.addLayoutComponent(buttonPanel, gc);
	mainPanel.add(buttonPanel);

	//
	// return button
	//

	returnButton = new ConventionMenuItem(" Return ", this);
	
	returnButton.setFont(labelFont);
	returnButton.setForeground(Palette.blackText);
	returnButton.setBackground(Palette.sand);
	
	// gc is still reused, so the button keeps CENTER, NONE and the zero weights set for
	// buttonPanel.
	gc.gridx = 3;
	gc.gridy = 0;
	
	gb.addLayoutComponent(returnButton, gc);
	buttonPanel.add(returnButton);
    }

 //
 // action handling methods
 //
    
    public void handleAction(Object source) {
	// Only the Return button is handled; any other source is ignored.
	if (source == returnButton) {
	    dispose();
	}
    }

    public void handleClick(Point coords) {
	// The click point becomes a character offset, which findSegmentAt matches against the
	// DisplayItems in lines.
	int offset = this.textPane.viewToModel2D(coords);
	DisplayItem line = StyledTextPaneUtil.findSegmentAt(offset, lines);
	
	if (line == null) { return; }

	switch (line.action) {
	default: break;
	case 1:
	    // Action 1 items carry a rule path. When ruleSet finds it, the previous popup is closed
	    // and a BiddingReviewWindow opens with the bid's lines or the hand's bid.
	    Assessment2 path = this.ruleSet.findPath(line.path);
	    
	    if (path != null) {
		if (popup != null) { popup.dispose(); }
		
		if (this.bid != null) {
		    popup = new BiddingReviewWindow(this, ruleSet, path, bid.getLines());
		} else if (this.hand != null) {
		    popup = new BiddingReviewWindow(this, ruleSet, path, hand.getBid());
		}
	    }
	    break;
	}
    }

    public int getOffsetAt(Point coords, BoardView highlights) {
	// The highlights argument is not used; the offset comes from the text pane alone.
	return this.textPane.viewToModel2D(coords);
    }
    
 //
 // generating text
 //

    private void loadComments() {
	lines.clear();

	// At most one source fills lines. With neither a bid nor a hand, two placeholder items say
	// that no path was found.
	if (bid != null) {
	    bid.collectLines(lines, bid.player.canOpen());
	} else if (hand != null) {
	    hand.appendExplanation(lines, hand.player.canOpen());
	} else {
	    lines.addElement(new DisplayItem(10240, 2));
	    lines.addElement(new DisplayItem("No path was found in the rules.\n", 0));
	}
    }

    @Override
    public void changeRequested(DisplayItem line, String newValue, boolean removeMoreLike, PopupListener receivedFrom) {}
    @Override
    public void onPopupClosed(PopupListener to) {
	// Only the tracked popup clears the field, so an older popup closing late cannot drop a newer
	// one.
	if (popup == to) { popup = null; }
    }

 //
 // closing window
 //

    @Override
    public void dispose() {
	super.dispose();

	// The popup is closed after the frame, and then the launcher's reviewWindow reference is
	// cleared.
	if (popup != null) { popup.dispose(); }
	
	BridgeGameLauncher.reviewWindow = null; 
    }
}
