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

/**
 * Frame that reviews the bidding of a board, with buttons to move between boards
 */

public class ReviewBiddingFrame
	extends JFrame
	implements Describable3, Explainable, Closeable, Describable, ChoiceOwner
{
	private JPanel				mainPanel;
	private JTextPane			commentPane;
	private JScrollPane			commentScroll;
	private BoardView			textScroller;
	private JPanel				navPanel;
	private SelectableItem2		returnButton, prevButton, nextButton,
								prevPartnerButton, nextPartnerButton,
								prevMineButton, nextMineButton;
	private int					boardNumber;
	private Bid2				deal;
	private Player				declarer;
	private RuleSet2			bidding;
	private Vector<DisplayItem>	comments;
	private PopupListener		openDialog;

	public static final long serialVersionUID = 34897565442L;

/**
 * Create a new frame that shows the bidding of a deal for review.
 * @param	deal			the deal to display
 */

	public ReviewBiddingFrame(Bid2 deal)
	{
		super("Review Bidding");
		this.deal = deal;
		// Navigation works on board numbers, so the number is looked up once from the deal and
		// kept in step with it afterwards.
		boardNumber = BridgeGameLauncher.gameTable.getBoardNumber(deal);
		openDialog = null;
		initialize();
	}


/**
 * Arrange the components of this frame
 */

	private void initialize()
	{
		buildLayout();
		refresh();
		addWindowListener(new WindowCloseListener3(this));
		addComponentListener(new ComponentBoundsListener(this));
		setIconImage(ImageResources.logoIcon.getImage());
		// pack() sizes the frame first; setSize then replaces that with the configured size, or
		// 800 by 625 when none is configured.
		pack();
		setSize(IntParser.valueOr(BridgeGameLauncher.configuration.frameWidth, 800),
				IntParser.valueOr(BridgeGameLauncher.configuration.frameHeight, 625));
		Rectangle mainBounds = BridgeGameLauncher.mainWindow.getBounds();
		Dimension mySize = getSize();
		// Centre the frame over the main window, clamped so it never starts left of or above the
		// screen origin. With the main window at x 100 and width 1000, and this frame 800 wide,
		// the left edge is 100 + 500 - 400 = 200.
		int myLeft = mainBounds.x + mainBounds.width/2 - mySize.width/2;
		if (myLeft < 0) myLeft = 0;
		int myTop = mainBounds.y + mainBounds.height/2 - mySize.height/2;
		if (myTop < 0) myTop = 0;
		// A configured position takes precedence over the centred one.
		setLocation(IntParser.valueOr(BridgeGameLauncher.configuration.frameX, myLeft),
					IntParser.valueOr(BridgeGameLauncher.configuration.frameY, myTop));
		setVisible(true);
	}

	public void setDeal(Bid2 deal)
	{
		this.deal = deal;
		boardNumber = BridgeGameLauncher.gameTable.getBoardNumber(deal);
		updateButtons();

		// Any open child dialog belongs to the previous deal, so it is closed before the new deal
		// is shown.
		if (openDialog != null) openDialog.dispose();
		refresh();
		this.toFront();
	}


	public Bid2 getDeal()
	{
		return deal;
	}

/**
 * Arrange the components that lay out the bidding review frame
 */

	private void buildLayout()
	{
		// This one layout is shared by mainPanel and navPanel. Each component's constraints are
		// registered before add(), and the layout keeps its own copy, so the same constraints
		// object can be changed and reused for every component.
		GridBagLayout baseLayout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		Insets margins = new Insets(3, 3, 3, 3);
		SoftBevelBorder beveler = new SoftBevelBorder(SoftBevelBorder.LOWERED);
		BorderLayout center = new BorderLayout();
		Font labelFont = new Font("Courier", Font.BOLD, 14);
		Font medFont = new Font("Courier", Font.PLAIN, 12);

		mainPanel = new JPanel();
		mainPanel.setForeground(Palette.cream);
		mainPanel.setBackground(Palette.darkGreen);
		mainPanel.setLayout(baseLayout);
		getContentPane().add(mainPanel);

		commentPane = new JTextPane();
		commentPane.addMouseListener(new TextPaneClickHandler(this, commentPane));
		commentPane.setEditable(false);
		commentPane.setFont(medFont);
		commentPane.setForeground(Palette.blackText);
		commentPane.setBackground(Palette.sand);

		commentScroll = new JScrollPane();
		commentScroll.setPreferredSize(new Dimension(400, 500));
		commentScroll.getViewport().setView(commentPane);
		textScroller = new BoardView(commentPane, commentScroll);

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		// Non-zero weights with BOTH fill let the comment area take all extra space; the
		// navigation row below gets weight 0 and keeps its natural size.
		constraints.weightx = 100;
		constraints.weighty = 100;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = margins;
		baseLayout.addLayoutComponent(commentScroll, constraints);
		mainPanel.add(commentScroll);

		navPanel = new JPanel();
		navPanel.setLayout(baseLayout);
		navPanel.setForeground(Palette.cream);
		navPanel.setBackground(Palette.darkGreen);

		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.NONE;
		baseLayout.addLayoutComponent(navPanel, constraints);
		mainPanel.add(navPanel);

		// Buttons run left to right from gridx 0 to 6: backward strides of 4, 2 and 1, then
		// Return, then forward strides of 1, 2 and 4.
		prevMineButton = new SelectableItem2(" Prev Mine ", this);
		prevMineButton.setFont(medFont);
		prevMineButton.setForeground(Palette.blackText);
		prevMineButton.setBackground(Palette.sand);
		constraints.gridx = 0;
		constraints.gridy = 0;
		baseLayout.addLayoutComponent(prevMineButton, constraints);
		navPanel.add(prevMineButton);

		prevPartnerButton = new SelectableItem2(" Prev Partner's ", this);
		prevPartnerButton.setFont(medFont);
		prevPartnerButton.setForeground(Palette.blackText);
		prevPartnerButton.setBackground(Palette.sand);
		constraints.gridx = 1;
		constraints.gridy = 0;
		baseLayout.addLayoutComponent(prevPartnerButton, constraints);
		navPanel.add(prevPartnerButton);

		prevButton = new SelectableItem2(" Prev ", this);
		prevButton.setFont(medFont);
		prevButton.setForeground(Palette.blackText);
		prevButton.setBackground(Palette.sand);
		constraints.gridx = 2;
		constraints.gridy = 0;
		baseLayout.addLayoutComponent(prevButton, constraints);
		navPanel.add(prevButton);

		returnButton = new SelectableItem2(" Return ", this);
		returnButton.setFont(medFont);
		returnButton.setForeground(Palette.blackText);
		returnButton.setBackground(Palette.sand);
		constraints.gridx = 3;
		constraints.gridy = 0;
		baseLayout.addLayoutComponent(returnButton, constraints);
		navPanel.add(returnButton);

		nextButton = new SelectableItem2(" Next ", this);
		nextButton.setFont(medFont);
		nextButton.setForeground(Palette.blackText);
		nextButton.setBackground(Palette.sand);
		constraints.gridx = 4;
		constraints.gridy = 0;
		baseLayout.addLayoutComponent(nextButton, constraints);
		navPanel.add(nextButton);

		nextPartnerButton = new SelectableItem2(" Next Partner's ", this);
		nextPartnerButton.setFont(medFont);
		nextPartnerButton.setForeground(Palette.blackText);
		nextPartnerButton.setBackground(Palette.sand);
		constraints.gridx = 5;
		constraints.gridy = 0;
		baseLayout.addLayoutComponent(nextPartnerButton, constraints);
		navPanel.add(nextPartnerButton);

		nextMineButton = new SelectableItem2(" Next Mine ", this);
		nextMineButton.setFont(medFont);
		nextMineButton.setForeground(Palette.blackText);
		nextMineButton.setBackground(Palette.sand);
		constraints.gridx = 6;
		constraints.gridy = 0;
		baseLayout.addLayoutComponent(nextMineButton, constraints);
		navPanel.add(nextMineButton);

		updateButtons();
	}

/**
 * Respond to Choice events by taking action according to the button
 * clicked by the user
 * @param	target		The clicked object
 */

	public void onButtonClick(Object target)
	{
		if (target == returnButton)
			dispose();

		// The strides here must match the limits checked in updateButtons.
		if (target == prevMineButton)
			shiftBackward(4);

		if (target == prevPartnerButton)
			shiftBackward(2);

		if (target == prevButton)
			shiftBackward(1);

		if (target == nextButton)
			shiftForward(1);

		if (target == nextPartnerButton)
			shiftForward(2);

		if (target == nextMineButton)
			shiftForward(4);
	}

	private void shiftBackward(int stride)
	{
		// Clamp at board 1, so from board 3 a stride of 4 lands on board 1.
		boardNumber = boardNumber - stride;
		if (boardNumber < 1) boardNumber = 1;
		deal = BridgeGameLauncher.gameTable.getDealSet(boardNumber);
		refresh();
		updateButtons();
	}

	private void shiftForward(int stride)
	{
		boardNumber = boardNumber + stride;
		// Clamp at the last board rather than running past the deal count.
		if (boardNumber > BridgeGameLauncher.gameTable.getDealCount())
			boardNumber = BridgeGameLauncher.gameTable.getDealCount();
		deal = BridgeGameLauncher.gameTable.getDealSet(boardNumber);
		refresh();
		updateButtons();
	}

	private void updateButtons()
	{
		// Every button starts disabled. Each is re-enabled only when its whole stride stays inside
		// 1..total. With 10 boards, Next Mine is enabled up to board 6 (6 + 4 = 10), and Prev Mine
		// from board 5 (5 - 4 = 1). With one board or none, all stay disabled.
		prevMineButton.setEnabled(false);
		prevPartnerButton.setEnabled(false);
		prevButton.setEnabled(false);
		nextButton.setEnabled(false);
		nextPartnerButton.setEnabled(false);
		nextMineButton.setEnabled(false);

		int total = BridgeGameLauncher.gameTable.getDealCount();
		if (total > 1)
		{
			if (boardNumber > 4) prevMineButton.setEnabled(true);
			if (boardNumber > 2) prevPartnerButton.setEnabled(true);
			if (boardNumber > 1) prevButton.setEnabled(true);
			if (boardNumber < total) nextButton.setEnabled(true);
			if (boardNumber < total-1) nextPartnerButton.setEnabled(true);
			if (boardNumber < total-3) nextMineButton.setEnabled(true);
		}
	}

/**
 * Refresh the bidding frame to show information appropriate to the deal
 * being presented. Get a rule set to use in mapping lines to bid requests
 */

	public void refresh()
	{
		// A null deal is loaded from the current board number.
		if (deal == null) deal = BridgeGameLauncher.gameTable.getDealSet(boardNumber);
		int seatIndex = StringUtil2.indexOfSeat(deal.getDescription().trim(), seatNames);
		BridgePlayer dealer = BridgeGameLauncher.gameTable.getCounterAt(seatIndex);
		comments = deal.getComments();

		bidding = dealer.getBiddingSystem();
		// declarer stays null when there is no partner deal; it is later handed to the window
		// opened for link segments.
		Bid2 partnerDeal = BridgeGameLauncher.gameTable.getPartnerDeal(dealer.getPartner(), deal);
		if (partnerDeal != null)
			declarer = partnerDeal.getBiddingInfo().partnerSuitRanges;
		else
			declarer = null;

		if (dealer.getDisplayMode() != "show")
			commentPane.setText("\n\nPlayer is not showing their cards");
		else
		{
			// The placeholder text appears when the deal has no comments.
			StyledTextPaneUtil.scrollToCaret(comments, textScroller, "\n\nBid had no comments");
		}
	}

/**
 * Response to a click on the text pane by finding the clicked item and
 * acting on it, either opening a window for it or changing the view.
 * @param	point			The pixel location of the mouse click
 */

	public void onClick(Point point)
	{
		// The click is mapped to a document offset and looked up among the comments built by the
		// last refresh.
		int documentPosition = commentPane.viewToModel2D(point);
		DisplayItem mySegment = StyledTextPaneUtil.findSegmentAt(documentPosition, comments);

		if (mySegment != null)
		{
			// Only one child dialog is kept at a time: any open one is disposed before a new one
			// is assigned to openDialog. Kinds 3 to 7 change view settings and then refresh to
			// redraw with them.
			switch(mySegment.kind)
			{
				case 1:
					Assessment2 ass2 = bidding.findAssessment(mySegment.assessmentKey);
					// If no assessment matches the key, the click does nothing and any open dialog
					// stays open.
					if (ass2 != null)
					{
						if (openDialog != null) openDialog.dispose();
						openDialog = new BiddingReviewWindow(this, bidding, ass2, deal.getLines());
					}
					break;

				case 2:
					if (openDialog != null) openDialog.dispose();
					openDialog = new AppController(this, mySegment.linkTarget, declarer);
					break;

				case 3:
					BridgeGameLauncher.configuration.showAllBids();
					refresh();
					break;

				case 4:
					BridgeGameLauncher.configuration.hideNotes();
					refresh();
					break;

				case 5:
					BridgeGameLauncher.configuration.expandAll();
					refresh();
					break;

				case 6:
					BridgeGameLauncher.configuration.collapseAll();
					refresh();
					break;

				case 7:
					BridgeGameLauncher.configuration.resetView();
					refresh();
					break;

				case 8:
					if (openDialog != null) openDialog.dispose();
					openDialog = new BidMeaningEditor(this, deal);
			}
		}
	}

/**
 * Convert a pixel location within the canvas component into a zero-based
 * character location within the canvas's text flow
 * @param	point			mouse location to translate
 * @return					the index number of the identified character
 */

	public int viewToModel(Point point, BoardView view)
	{
		return commentPane.viewToModel2D(point);
	}

	@Override
	public void onLinkActivated(DisplayItem clicked, String url, boolean isLocal, PopupListener owner)
	{
	}

/**
 * Receive notification that some child window of this window has been closed,
 * so clear the reference to that child window.
 * @param	exitedWindow		the child window that has been closed
 */

	@Override
	public void onChildClosed(PopupListener exitedWindow)
	{
		// Clear the reference only when it is still the current dialog, so a late close from a
		// replaced dialog keeps the newer one tracked.
		if (openDialog == exitedWindow) openDialog = null;
	}

/**
 * The bid meaning editor has closed.
 */

	public void onPopupClosed(BidMeaningEditor editor) { onChildClosed(editor); }

/**
 * Close the window by disposing of this window's resources and then clear
 * the global reference to this window.
 */

	@Override
	public void dispose()
	{
		// After closing, any child dialog is closed too and the global reference is cleared, so a
		// later review opens a new frame.
		super.dispose();
		if (openDialog != null) openDialog.dispose();
		BridgeGameLauncher.reviewBiddingFrame = null;
	}

}
