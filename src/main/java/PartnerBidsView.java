/*
 * Builds the text shown in the partner's-bids dialog and keeps that dialog placed against the main
 * window. updateDisplay clears the shared lines buffer and fills it either with the meanings of
 * partner's bids during the auction or with a trick-by-trick table during play, then creates the
 * BidDialog or hands it the new lines, and then sets the title. Window geometry is read from, and
 * written back to, string fields of the launcher configuration. A WindowBoundsTracker calls back
 * into this view when the windows move or resize. When the dialog reports that it has closed, the
 * window and listener references are cleared, so the next display builds them again.
 */
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class PartnerBidsView implements Describable3, Explainable,
		Describable, ChoiceOwner {
	private static final String headerPadding = // punctuation space, four six-per-em spaces
			"\u2008\u2006\u2006\u2006\u2006";
	private static final int DEFAULT_FLAG = 1;
	/**
	 * Stays null until the first display and is set back to null when the dialog reports it has
	 * closed.
	 */
	private BidDialog bidsWindow = null;
	private String title = "";
	/**
	 * A single buffer shared by every builder method; the dialog receives this same Vector in its
	 * constructor or through setText.
	 */
	private Vector<DisplayItem> lines = new Vector<DisplayItem>();
	private BridgePlayer viewer = null;
	private BridgePlayer partner = null;
	private WindowBoundsTracker parentListener = null;
	/**
	 * Main window screen position at the last check, used by followParentWindow to work out how
	 * far the main window has moved.
	 */
	private int savedX = 0;
	private int savedY = 0;

	public BidDialog getWindow() {
		return bidsWindow;
	}

	/**
	 * The flag is stored in the configuration, so updateDisplay and the bounds methods also obey
	 * it; hiding the view goes through the dialog's own closing path.
	 */
	public void setDisplayed(boolean displayed) {
		BridgeGameLauncher.configuration.showPartnerBids = displayed;
		if (displayed)
			updateDisplay();
		else if (bidsWindow != null)
			bidsWindow.windowClosing();
	}

	public void refresh() {
		updateDisplay();
	}

	/**
	 * Does nothing while the view is switched off, while the program is shutting down, or before a
	 * game table exists.
	 */
	public void updateDisplay() {
		if (BridgeGameLauncher.configuration.showPartnerBids == false) {
			return;
		}
		if (BridgeGameLauncher.shuttingDown) {
			return;
		}
		if (BridgeGameLauncher.gameTable == null) {
			return;
		}
		lines.clear();
		// An auction still in progress, meaning the bidding phase with no contract level set,
		// shows bid meanings; everything else shows the play table.
		if (BridgeGameLauncher.gameTable.isBiddingPhase()
				&& BridgeGameLauncher.gameTable.getContractLevel() == 0) {
			if (BridgeGameLauncher.configuration.biddingShown) {
				viewer = BridgeGameLauncher.gameTable.getCurrentSystem();
				partner = viewer.getPartner();
				title = viewer.toString() + "'s view of " + partner.toString()
						+ "'s hand";
				addContractLines();
			} else {
				title = "Bidding";
			}
		} else {
			if (BridgeGameLauncher.configuration.playShown) {
				title = "Play of the hands";
				addBiddingTable(BridgeGameLauncher.gameTable.getTricks());
			} else
				title = "Playing";
		}
		// The dialog is built lazily; createWindow passes lines to the constructor, so only an
		// existing dialog needs setText.
		if (bidsWindow == null) {
			createWindow();
		} else {
			bidsWindow.setText(lines);
		}
		bidsWindow.setTitle(title);
		// During the auction no scrolling happens; in play, a ScrollTask is queued on the Swing
		// event thread and any exception from queuing it is dropped.
		if (BridgeGameLauncher.gameTable.isBiddingPhase()
				&& BridgeGameLauncher.gameTable.getContractLevel() == 0)
			;
		else if (BridgeGameLauncher.configuration.playShown)
			try {
				SwingUtilities.invokeLater(new ScrollTask(bidsWindow
						.getScrollPane(), -1));
			} catch (Exception ex) {
			}
	}

	/**
	 * Replaces any bid or play content with a header item followed by the one message.
	 */
	public void showMessage(String heading, String message) {
		title = heading;
		lines.clear();
		lines.addElement(new DisplayItem(10240, 1));
		lines.addElement(new DisplayItem(message + "\n"));
		if (bidsWindow == null) {
			createWindow();
		} else {
			bidsWindow.setText(lines);
		}
		bidsWindow.setTitle(title);
	}

	private void addContractLines() {
		// With fewer than two bids there is nothing to explain, so a single header and a status
		// line are shown instead.
		if (BridgeGameLauncher.gameTable.getBidCount() < 2) {
			lines.addElement(new DisplayItem(10240, 0));
			if (BridgeGameLauncher.gameTable.getContractLevel() > 0)
				lines.addElement(new DisplayItem("Contract set to "
						+ BridgeGameLauncher.gameTable.getContractText()
						+ " for "
						+ BridgeGameLauncher.gameTable.getDeclarerName() + " "
						+ BridgeGameLauncher.gameTable.getModifier() + "\n"));
			else
				lines.addElement(new DisplayItem(partner.toString()
						+ " has not bid\n"));
		} else {
			addAllBidLines();
		}
	}

	/**
	 * Collects every bid made by the viewer's partner, numbering them from 1 with a blank line
	 * between them. seenMeanings spans all of them, so a text already shown for an earlier bid is
	 * not repeated.
	 */
	private void addAllBidLines() {
		Vector bids = BridgeGameLauncher.gameTable.getBidHistory();
		Vector seenMeanings = new Vector();
		Bid2 lastBid = null;
		int count = 0;
		for (int i = 0; i < bids.size(); i++) {
			Bid2 bid = (Bid2) bids.elementAt(i);
			// For a history N, E, S, W, N with South as the viewer, the bids at positions 0 and 4
			// are taken, so count ends at 2.
			if (bid.getBidder().getPartner() == viewer) {
				lastBid = bid;
				if (count > 0)
					// add blank line if any previous lines
					lines.addElement(new DisplayItem("\n"));
				count++;
				addBidMeaning(lastBid, count, seenMeanings);
			}
		}
		// Hand details need at least two partner bids; partnership details depend only on the
		// viewer's display mode.
		if (lastBid != null) {
			if (count > 1)
				addHandDetails(lastBid);
			if (viewer.getDisplayMode() == "show")
				addPartnershipDetails(lastBid);
		}
	}

	/**
	 * A bid without an analysis adds nothing at all, not even its heading.
	 */
	private void addBidMeaning(Bid2 bid, int count, Vector<String> seenMeanings) {
		BidAnalysis analysis = bid.getAnalysis();
		if (analysis == null)
			return;
		lines.addElement(new DisplayItem(10240, 0));
		lines
				.addElement(new DisplayItem(count + ". " + partner.toString()
						+ "'s " + bid.getBidName() + " means:\n"));
		lines.addElement(new DisplayItem(20480, 3, 5));
		boolean displayed = false;
		// Suggested meanings are kept only when their upper-cased text starts with one of the
		// listed prefixes. Asking and showing phrases are rewritten with "asking for " or "showing
		// " in front of the StringUtil2.dropChars result, the other matches are kept as they are,
		// and each kept line ends with "*".
		if (BridgeGameLauncher.configuration.showSuggestions) {
			Vector meanings = BidQualities.getMeanings(bid);
			for (int i = 0; i < meanings.size(); i++) {
				String meaning = (String) meanings.elementAt(i);
				String uMeaning = meaning.toUpperCase(), result = "";
				if (uMeaning.startsWith("YOU CAN ASK FOR")
						|| uMeaning.startsWith("I CAN ASK FOR"))
					result = "asking for " + StringUtil2.dropChars(meaning, 5);
				else if (uMeaning.startsWith("YOU CAN SHOW")
						|| uMeaning.startsWith("I CAN SHOW"))
					result = "showing " + StringUtil2.dropChars(meaning, 4);
				else if (uMeaning.startsWith("YOUR HAND IS")
						|| uMeaning.startsWith("MY HAND IS"))
					result = meaning;
				else if (uMeaning.startsWith("YOU HAVE")
						|| uMeaning.startsWith("I HAVE"))
					result = meaning;
				else if (uMeaning.startsWith("YOU DO NOT HAVE")
						|| uMeaning.startsWith("I DO NOT HAVE"))
					result = meaning;
				else
					continue;
				if (result != "") {
					lines.addElement(new DisplayItem(StringUtil2
							.toDisplay(result)
							+ "*\n"));
					displayed = true;
				}
			}
		}
		// Taken after the suggestions, so it counts only the lines that annotations and the
		// analysis add.
		int startLines = lines.size();
		// Primary annotations are listed before the others; empty texts and texts already in
		// seenMeanings are skipped, and each new text is recorded.
		for (int i = 0; i < analysis.meaningAnnotations.size(); i++) {
			Annotation when = analysis.meaningAnnotations.elementAt(i);
			if (when.isPrimary()) {
				String text = when.getPlayerText();
				if (text != "" && !seenMeanings.contains(text)) {
					lines.addElement(new DisplayItem(text + "\n"));
					seenMeanings.addElement(text);
				}
			}
		}
		for (int i = 0; i < analysis.meaningAnnotations.size(); i++) {
			Annotation when = analysis.meaningAnnotations.elementAt(i);
			if (!when.isPrimary()) {
				String text = when.getPlayerText();
				if (text != "" && !seenMeanings.contains(text)) {
					lines.addElement(new DisplayItem(text + "\n"));
					seenMeanings.addElement(text);
				}
			}
		}
		// Both analysis hooks receive seenMeanings, and a size check after each one marks the bid
		// as explained if they added lines.
		analysis.addExtraMeanings(lines, seenMeanings);
		if (startLines != lines.size())
			displayed = true;
		analysis.addMoreMeanings(lines, seenMeanings);
		if (startLines != lines.size())
			displayed = true;
		// A bid with an analysis but no shown line still gets an explicit "No information" line.
		if (displayed == false)
			lines.addElement(new DisplayItem("No information" + "\n"));
	}

	/**
	 * Unlike the bid meanings, hand texts are not checked against earlier lines, so a repeated
	 * text appears again.
	 */
	private void addHandDetails(Bid2 bid) {
		BidAnalysis analysis = bid.getAnalysis();
		if (analysis == null)
			return;
		boolean hasPartnerText = false;
		for (int i = 0; i < analysis.handAnnotations.size(); i++) {
			Annotation when = analysis.handAnnotations.elementAt(i);
			if (when.getPlayerText() != "")
				hasPartnerText = true;
		}
		// The section is left out entirely when no hand annotation has player text and the
		// analysis has no extras.
		if (!hasPartnerText && analysis.extras.size() == 0)
			return;
		lines.addElement(new DisplayItem("\n"));
		lines.addElement(new DisplayItem(10240, 0));
		lines.addElement(new DisplayItem(partner.toString() + "'s hand has:\n"));
		lines.addElement(new DisplayItem(20480, 3, 5));
		// Primary texts come first, then the rest, and analysis.addHandLines appends its own lines
		// at the end.
		for (int i = 0; i < analysis.handAnnotations.size(); i++) {
			Annotation when = analysis.handAnnotations.elementAt(i);
			if (when.isPrimary()) {
				String text = when.getPlayerText();
				if (text != "")
					lines.addElement(new DisplayItem(text + "\n"));
			}
		}
		for (int i = 0; i < analysis.handAnnotations.size(); i++) {
			Annotation when = analysis.handAnnotations.elementAt(i);
			if (!when.isPrimary()) {
				String text = when.getPlayerText();
				if (text != "")
					lines.addElement(new DisplayItem(text + "\n"));
			}
		}
		analysis.addHandLines(lines);
	}

	/**
	 * Same layout as addHandDetails, but it uses each annotation's partner text and ends with
	 * analysis.addPartnershipLines.
	 */
	private void addPartnershipDetails(Bid2 bid) {
		BidAnalysis analysis = bid.getAnalysis();
		if (analysis == null)
			return;
		boolean hasPartnershipText = false;
		for (int i = 0; i < analysis.handAnnotations.size(); i++) {
			Annotation when = analysis.handAnnotations.elementAt(i);
			if (when.getPartnerText() != "")
				hasPartnershipText = true;
		}
		// The section is left out when no hand annotation has partner text and there are no
		// extras.
		if (!hasPartnershipText && analysis.extras.size() == 0)
			return;
		lines.addElement(new DisplayItem("\n"));
		lines.addElement(new DisplayItem(10240, 0));
		lines.addElement(new DisplayItem("Partnership has:\n"));
		lines.addElement(new DisplayItem(20480, 3, 5));
		for (int i = 0; i < analysis.handAnnotations.size(); i++) {
			Annotation when = analysis.handAnnotations.elementAt(i);
			if (when.isPrimary()) {
				String text = when.getPartnerText();
				if (text != "")
					lines.addElement(new DisplayItem(text + "\n"));
			}
		}
		for (int i = 0; i < analysis.handAnnotations.size(); i++) {
			Annotation when = analysis.handAnnotations.elementAt(i);
			if (!when.isPrimary()) {
				String text = when.getPartnerText();
				if (text != "")
					lines.addElement(new DisplayItem(text + "\n"));
			}
		}
		analysis.addPartnershipLines(lines);
	}

	/**
	 * Nothing is listed until the first trick holds a card, but the dialog is still refreshed
	 * below.
	 */
	private void addBiddingTable(Vector<Trick> tricks) {
		if (tricks.size() > 0) {
			if (tricks.elementAt(0).getCardCount() > 0) {
				// Running totals of tricks won by each side, updated before a trick is printed, so
				// a completed trick's totals include it.
				int northSouth = 0;
				int eastWest = 0;
				lines.addElement(new DisplayItem(10240, 0));
				lines
						.addElement(new DisplayItem(
								headerPadding
										+ "                             NS  EW"));
				// Each card item carries the trick index m and card position n, which
				// openBidWindow later uses to find the card.
				for (int m = 0; m < tricks.size(); m++) {
					Trick trick = tricks.elementAt(m);
					if (trick.hasWinner()) {
						if (trick.getWinner().isNorthSouth())
							northSouth++;
						else
							eastWest++;
					}
					int cardCount = trick.getCardCount();
					if (cardCount > 0) {
						lines.addElement(new DisplayItem("\n"));
						// Tricks are numbered from 1 and padded to two characters, so trick index
						// 0 prints as " 1:".
						lines.addElement(new DisplayItem(StringUtil2.padLeft(
								Integer.toString(m + 1), 2)
								+ ":"));
						for (int n = 0; n < trick.getCardCount(); n++) {
							if (n == 0)
								lines.addElement(new DisplayItem(" "));
							else
								lines.addElement(new DisplayItem("  "));
							PlayedCard p = trick.getPlayedCard(n);
							// The winner's seat is drawn with style 6 only when the trick holds
							// more than one card; the suit symbol uses its suit colour and the
							// rank follows a six-per-em space.
							String seatName = SEAT_NAMES[p.getPlayer()
									.getSeatIndex()];
							if (cardCount > 1
									&& p.getPlayer() == trick.getWinner())
								lines.addElement(new DisplayItem(1, m, n,
										seatName, 6));
							else
								lines.addElement(new DisplayItem(1, m, n,
										seatName, 0));
							lines.addElement(new DisplayItem(1, m, n, " ",
									0));
							int s = p.getCard().getAbbreviation();
							lines.addElement(new DisplayItem(1, m, n,
									SUIT_SYMBOLS[s], SUIT_COLORS[s]));
							lines
									.addElement(new DisplayItem(1, m, n,
											"\u2006"
													+ RANK_NAMES[p
															.getRankIndex()],
											0));
						}
						// Only a full four-card trick prints the running totals; after three
						// tricks with NS winning two, the text is "   2   1".
						if (cardCount == 4) {
							String text = "  "
									+ StringUtil2.padLeft(Integer
											.toString(northSouth), 2)
									+ "  "
									+ StringUtil2.padLeft(Integer
											.toString(eastWest), 2);
							lines.addElement(new DisplayItem(text));
						}
					}
				}
			}
		}
		if (bidsWindow == null) {
			createWindow();
		} else {
			bidsWindow.setText(lines);
		}
		bidsWindow.setTitle(title);
	}

	/**
	 * The default layout is a dialog 150 pixels tall and 10 pixels wider than the game window,
	 * starting 5 pixels to its left, with its bottom edge 4 pixels below the game window's bottom
	 * edge.
	 */
	private void createWindow() {
		int parentWidth = BridgeGameLauncher.gameWindow.getWidth();
		int parentHeight = BridgeGameLauncher.gameWindow.getHeight();
		int parentX;
		int parentY;
		try {
			parentX = BridgeGameLauncher.gameWindow.getLocationOnScreen().x;
			parentY = BridgeGameLauncher.gameWindow.getLocationOnScreen().y;
		} catch (Exception ex) {
			parentX = 0;
			parentY = 0;
		}
		// For a game window at (100, 200) of 800 by 600 pixels, the defaults are 810 by 150 at
		// (95, 654).
		int sampleWidth = parentWidth + 10;
		int sampleHeight = 150;
		int sampleX = parentX - 5;
		int sampleY = parentY + (parentHeight - sampleHeight + 4);
		// Each stored configuration value is parsed with the computed default passed as the
		// fallback value.
		int sizeX = IntParser.parseInt(BridgeGameLauncher.configuration.partnerWidth,
				sampleWidth);
		int sizeY = IntParser.parseInt(BridgeGameLauncher.configuration.partnerHeight,
				sampleHeight);
		int posX = IntParser.parseInt(BridgeGameLauncher.configuration.partnerX,
				sampleX);
		int posY = IntParser.parseInt(BridgeGameLauncher.configuration.partnerY,
				sampleY);
		// The main window's current position is saved so followParentWindow can measure later
		// moves from here; if the position cannot be read, 0 is used.
		try {
			savedX = BridgeGameLauncher.mainWindow.getLocationOnScreen().x;
			savedY = BridgeGameLauncher.mainWindow.getLocationOnScreen().y;
		} catch (Exception ex) {
			savedX = 0;
			savedY = 0;
		}
		bidsWindow = new BidDialog(BridgeGameLauncher.mainWindow,
				"Partner's bids", this, true, lines, sizeX, sizeY, posX,
				posY);
		// The tracker is attached only once; onWindowClosed detaches it from the main window and
		// clears it.
		if (parentListener == null) {
			parentListener = new WindowBoundsTracker(this, bidsWindow);
			BridgeGameLauncher.mainWindow.addComponentListener(parentListener);
			bidsWindow.addComponentListener(parentListener);
		}
		bidsWindow.addWindowListener(new WindowCloseListener());
	}

	/**
	 * Recomputes the same default layout as createWindow, stores it in the configuration so a
	 * rebuilt dialog reuses it, and then resizes and moves the open dialog.
	 */
	public void updateWindowBounds() {
		if (BridgeGameLauncher.configuration.showPartnerBids == false)
			return;
		if (bidsWindow == null)
			return;
		int sizeX = BridgeGameLauncher.gameWindow.getWidth() + 10;
		int sizeY = 150;
		int posX = BridgeGameLauncher.gameWindow.getLocationOnScreen().x - 5;
		int posY = BridgeGameLauncher.gameWindow.getLocationOnScreen().y
				+ (BridgeGameLauncher.gameWindow.getHeight() - sizeY + 4);
		// The values are stored as strings because createWindow reads them back with IntParser.
		BridgeGameLauncher.configuration.partnerWidth = Integer.toString(sizeX);
		BridgeGameLauncher.configuration.partnerHeight = Integer
				.toString(sizeY);
		BridgeGameLauncher.configuration.partnerX = Integer.toString(posX);
		BridgeGameLauncher.configuration.partnerY = Integer.toString(posY);
		bidsWindow.setPreferredSize(new Dimension(sizeX, sizeY));
		bidsWindow.pack();
		bidsWindow.setLocation(posX, posY);
	}

	/**
	 * Moves the dialog by the same amount the main window moved. If the main window goes from
	 * (100, 100) to (130, 90), the dialog moves 30 pixels right and 10 pixels up.
	 */
	public void followParentWindow() {
		if (BridgeGameLauncher.configuration.showPartnerBids == false)
			return;
		if (bidsWindow == null)
			return;
		// The dialog's position is read before savedX and savedY are updated, so the difference
		// still measures the last move.
		int posX = bidsWindow.getLocationOnScreen().x
				- (savedX - BridgeGameLauncher.mainWindow.getLocationOnScreen().x);
		int posY = bidsWindow.getLocationOnScreen().y
				- (savedY - BridgeGameLauncher.mainWindow.getLocationOnScreen().y);
		savedX = BridgeGameLauncher.mainWindow.getLocationOnScreen().x;
		savedY = BridgeGameLauncher.mainWindow.getLocationOnScreen().y;
		bidsWindow.setLocation(posX, posY);
	}

	/**
	 * Joins the condition texts of the list with commas and a final "and".
	 */
	private String joinNamesWithAnd(NameList list) {
		if (list == null)
			return "";
		String text = "";
		Vector words = new Vector(); // just the words, no commas or "and"
		// The first and last list entries are skipped, and only AbstractCondition entries supply
		// text.
		for (int m = 1; m < list.size() - 1; m++)
			if (list.elementAt(m) instanceof AbstractCondition)
				words.addElement(list.elementAt(m).getText());
		int andIndex = words.size() - 2; // index of the word before "and"
		// Three words a, b, c give an andIndex of 1 and produce "a, b and c"; a single word gives
		// -1 and stands alone.
		for (int m = 0; m < words.size(); m++) {
			text = text + (String) words.elementAt(m);
			if (m == andIndex)
				text = text + " and ";
			else if (m < andIndex)
				text = text + ", ";
			// nothing follows the last word
		}
		return text;
	}

	/**
	 * Only trick-card items react. The review frame is created on first use or brought to the
	 * front, and then set to card index trick*4 + position, so card 3 of trick index 2 becomes 11.
	 */
	@Override
	public void openBidWindow(DisplayItem item, String explanation,
			boolean owned, PopupListener owner) {
		if (item.kind == 1) {
			if (BridgeGameLauncher.reviewPlayFrame == null)
				BridgeGameLauncher.reviewPlayFrame = new ReviewPlayFrame();
			else {
				BridgeGameLauncher.reviewPlayFrame
						.setExtendedState(BridgeGameLauncher.reviewPlayFrame
								.getExtendedState()
								& 0);
				BridgeGameLauncher.reviewPlayFrame.toFront();
			}
			BridgeGameLauncher.reviewPlayFrame.setCurrentIndex(item.index * 4
					+ item.subIndex);
		}
	}

	/**
	 * Closing events from other windows are ignored; after the references are cleared, the next
	 * updateDisplay builds a new dialog and tracker.
	 */
	@Override
	public void onWindowClosed(PopupListener window) {
		if (window == bidsWindow) {
			BridgeGameLauncher.mainWindow.removeComponentListener(parentListener);
			bidsWindow = null;
			parentListener = null;
		}
	}
}
