/*
 * Shows and edits the card display and bidding settings of a four-seat table in a bevelled panel.
 * The top row holds three clickable values: how other players' cards are shown, which cards the
 * rules use, and the seat at the bottom. A grid below holds bid, config and play rows for the N/S
 * partnership (seats 0 and 2) and the E/W partnership (seats 1 and 3). A shared mouse listener
 * sits on the clickable labels. When setLabelHighlight opens a SuggestionPopup, it records the
 * clicked label in activeLabel, and changeRequested later uses that label to decide which seat
 * settings and configuration fields the chosen value updates. refresh rebuilds every label from
 * the configuration and the seats, and each partnership can have one BidDialog for its
 * configuration, which is created lazily and updated in place.
 */
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;

/*
 * A panel with a bevelled border showing how other players' cards are shown,
 * what the rules use, who is at the bottom, and the bidding system, its
 * configuration and the playing system of each partnership.
 *
 * Clicking one of the values pops up a menu of choices, built from the
 * DisplayItem that belongs to that label; the chosen value comes back
 * through changeRequested.
 */

public class BiddingSystemPanel extends JPanel implements Describable3, Explainable, Describable, ChoiceOwner, LabelHighlighter, ActionConstants, DebugConstants {

	/**
	 * topPanel holds the flow row of mode labels and gridPanel holds the partnership grid; the
	 * vertical box layout stacks them in the order they are added.
	 */
	private JPanel topPanel;
	private JPanel gridPanel;

	/**
	 * These back the popups of the top-row labels as setLabelHighlight pairs them: showItems goes
	 * with cardsModeLabel, cardsItems with rulesModeLabel and rulesItems with bottomValueLabel.
	 * setItemText keeps each one's text in step with its label.
	 */
	private DisplayItem showItems, cardsItems, rulesItems;
	public JLabel otherCardsLabel;
	public JLabel cardsModeLabel;
	public JLabel rulesLabel;
	public JLabel rulesModeLabel;
	public JLabel bottomLabel, bottomValueLabel;

	/**
	 * fullText in these items keeps the uncut "name (file)" or config text, which is what copyText
	 * and the redraw action receive; the labels show lines element 0.
	 */
	private DisplayItem nsBidItems, nsConfigItems, nsPlayItems, spareItems;
	private DisplayItem ewBidItems, ewConfigItems, ewPlayItems, spareItems2;
	/**
	 * The N/S labels fill grid rows 0 to 2 and the E/W labels rows 3 to 5. The Bid, Play and
	 * Config labels turn bright yellow when their value differs from the recorded file or title.
	 */
	public JLabel nsLabel, nsBidLabel, nsBidNameLabel, nsConfigLabel, nsPlayLabel, nsPlayNameLabel;
	private JLabel nsConfigNameLabel;
	public JLabel ewLabel, ewBidLabel, ewBidNameLabel, ewConfigLabel, ewPlayLabel, ewPlayNameLabel;
	private JLabel ewConfigNameLabel;

	/**
	 * A single listener instance is added to every clickable label, so removeClickListeners can
	 * detach it by reference.
	 */
	private LabelClickListener2 clickListener;

	/**
	 * At most one suggestion popup is kept here. setLabelHighlight disposes the old one before
	 * opening another, and changeRequested and onPopupClosed clear this field when the popup is
	 * the sender.
	 */
	private SuggestionPopup popup;
	/**
	 * Label whose popup is open. changeRequested decides what a choice means by comparing against
	 * it, then sets it back to null.
	 */
	private JLabel activeLabel;

	private BoxLayout mainLayout;
	private GridBagLayout gridLayout;
	/**
	 * Reused for every grid cell. GridBagLayout stores a copy of the constraints it is given, so
	 * changing this object for the next cell does not move earlier ones.
	 */
	private GridBagConstraints gridConstraints;
	private Border emptyBorder;
	private SoftBevelBorder outerBorder;
	private Font boldFont, plainFont, smallFont;

	/**
	 * Zero insets on all four sides, shared by every grid cell.
	 */
	private Insets cellInsets;

	public static final long serialVersionUID = 8754875160L;

	/**
	 * These six names are the baselines for the yellow highlight. The bid and play names are set
	 * by the setNs/setEw system methods and by refresh(true), and the config names by
	 * setNsConfigRuleset, setEwConfigRuleset and refresh(true).
	 */
	private String nsBidFile;
	private String nsConfigFile;
	private String nsPlayFile;
	private String ewBidFile;
	private String ewConfigFile;
	private String ewPlayFile;

	/**
	 * One dialog per partnership, null until showConfigWindowOrFront first builds it;
	 * onPopupClosed sets it back to null, so the next open creates a new one.
	 */
	private BidDialog nsConfigWindow, ewConfigWindow;

	/**
	 * Widths passed to StringUtil2.padTo when each top-row label is set, so the row keeps a steady
	 * layout as values change.
	 */
	private static final int cardsModeWidth = 9;
	private static final int rulesModeWidth = 18;
	private static final int bottomWidth = 7;

	private static final String cardsModeValues[] = {"show", "hide", "infer"};
	/**
	 * Both entries are 14 characters long, the second with two trailing spaces; changeRequested
	 * and refresh match and assign these exact literals.
	 */
	private static final String rulesModeValues[] = {"inferred cards", "actual cards  "};
	/**
	 * The array position is the seat index passed to setBottomIndex, for example "East" gives 1; a
	 * value not found falls back to 2.
	 */
	private static final String bottomValues[] = {"North", "East", "South", "West"};
	/**
	 * Empty sentinel. setLabelHighlight compares values against it by reference to skip opening a
	 * popup when no rule set is found.
	 */
	private static final String noValues[] = {};

	/**
	 * The components are built first. The recorded file names then start empty and stay so until
	 * refresh(true) or one of the setters fills them.
	 */
	public BiddingSystemPanel() {
		initComponents();
		popup = null;
		activeLabel = null;
		nsBidFile = "";
		nsConfigFile = "";
		nsPlayFile = "";
		ewBidFile = "";
		ewConfigFile = "";
		ewPlayFile = "";
		nsConfigWindow = null;
		ewConfigWindow = null;
	}

	/**
	 * Besides the three top-row values, the listener goes on the bid, config and play name labels
	 * and on both Config labels; the Bid and Play captions get none.
	 */
	public void initComponents() {

		clickListener = new LabelClickListener2(this);

		// Courier is a fixed-width family, so the space-padded label texts line up in columns.
		boldFont = new Font("Courier", Font.BOLD, 12);
		plainFont = new Font("Courier", Font.PLAIN, 12);
		smallFont = new Font("Courier", Font.PLAIN, 9);

		emptyBorder = new EmptyBorder(0, 0, 0, 0);

		outerBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED);

		// The Y axis box layout puts topPanel above gridPanel because of the order of the two add
		// calls below.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(outerBorder);

		topPanel = new JPanel();
		gridPanel = new JPanel();

		add(topPanel);

		add(gridPanel);

		topPanel.setForeground(Palette.blackText);
		topPanel.setBackground(Palette.sand);
		topPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		topPanel.setBorder(emptyBorder);

		// Single-space placeholders until refresh or a choice sets real text.
		showItems = new DisplayItem(" ", " ");
		cardsItems = new DisplayItem(" ", " ");
		rulesItems = new DisplayItem(" ", " ");

		otherCardsLabel = new JLabel(" Other players' cards: ");
		// Starts as padded blank text so the row has its width before the first refresh.
		cardsModeLabel = new JLabel(StringUtil2.padTo(" ", cardsModeWidth));
		otherCardsLabel.setFont(boldFont);
		cardsModeLabel.setFont(plainFont);
		cardsModeLabel.addMouseListener(clickListener);

		rulesLabel = new JLabel(" Rules use: ");
		rulesModeLabel = new JLabel(StringUtil2.padTo(" ", rulesModeWidth));
		rulesLabel.setFont(boldFont);
		rulesModeLabel.setFont(plainFont);
		rulesModeLabel.addMouseListener(clickListener);

		bottomLabel = new JLabel(" At bottom: ");
		bottomValueLabel = new JLabel(StringUtil2.padTo(" ", bottomWidth));
		bottomLabel.setFont(boldFont);
		bottomValueLabel.setFont(plainFont);
		bottomValueLabel.addMouseListener(clickListener);

		topPanel.add(otherCardsLabel);
		topPanel.add(cardsModeLabel);
		topPanel.add(rulesLabel);
		topPanel.add(rulesModeLabel);
		topPanel.add(bottomLabel);
		topPanel.add(bottomValueLabel);

		gridLayout = new GridBagLayout();
		gridConstraints = new GridBagConstraints();
		cellInsets = new Insets(0, 0, 0, 0);

		gridPanel.setLayout(gridLayout);
		gridPanel.setBorder(emptyBorder);
		gridPanel.setForeground(Palette.blackText);
		gridPanel.setBackground(Palette.sand);

		// Blank placeholders of the same width as the name labels created below.
		nsBidItems = new DisplayItem("                          ", "                          ");
		nsConfigItems = new DisplayItem("                          ", "                          ");
		nsPlayItems = new DisplayItem("                          ", "                          ");
		spareItems = new DisplayItem("                          ", "                          ");

		ewBidItems = new DisplayItem("                          ", "                          ");
		ewConfigItems = new DisplayItem("                          ", "                          ");
		ewPlayItems = new DisplayItem("                          ", "                          ");
		spareItems2 = new DisplayItem("                          ", "                          ");

		nsLabel = new JLabel(" N/S  ");
		nsBidLabel = new JLabel("Bid: ");
		nsBidNameLabel = new JLabel("                          ");
		nsConfigLabel = new JLabel("   Config: ");
		nsConfigNameLabel = new JLabel("                          ");
		nsPlayLabel = new JLabel("     Play: ");
		nsPlayNameLabel = new JLabel("                          ");
		nsBidNameLabel.addMouseListener(clickListener);
		nsConfigNameLabel.addMouseListener(clickListener);
		nsPlayNameLabel.addMouseListener(clickListener);
		// The Config caption is clickable too, but setLabelHighlight returns at once for it when
		// highlighting, so it opens no popup from there.
		nsConfigLabel.addMouseListener(clickListener);

		// Column 0 holds the partnership tag and column 1 the "Bid:" caption. The Config and Play
		// captions span both columns (width 2), so all three values line up in column 2. Column 2
		// has weight 100 and horizontal fill, so it takes any extra width.
		addGridLabel(nsLabel,       0, 0,   0, 1, cellInsets, boldFont, GridBagConstraints.NONE);
		addGridLabel(nsBidLabel,    1, 0,   0, 1, cellInsets, boldFont, GridBagConstraints.NONE);
		addGridLabel(nsBidNameLabel,    2, 0, 100, 1, cellInsets, plainFont, GridBagConstraints.HORIZONTAL);
		addGridLabel(nsConfigLabel, 0, 1,   0, 2, cellInsets, boldFont, GridBagConstraints.NONE);
		addGridLabel(nsConfigNameLabel, 2, 1, 100, 1, cellInsets, plainFont, GridBagConstraints.HORIZONTAL);
		addGridLabel(nsPlayLabel,   0, 2,   0, 2, cellInsets, boldFont, GridBagConstraints.NONE);
		addGridLabel(nsPlayNameLabel,   2, 2, 100, 1, cellInsets, plainFont, GridBagConstraints.HORIZONTAL);

		ewLabel = new JLabel(" E/W  ");
		ewBidLabel = new JLabel("Bid: ");
		ewBidNameLabel = new JLabel("                          ");
		ewConfigLabel = new JLabel("   Config: ");
		ewConfigNameLabel = new JLabel("                          ");
		ewPlayLabel = new JLabel("     Play: ");
		ewPlayNameLabel = new JLabel("                          ");
		ewBidNameLabel.addMouseListener(clickListener);
		ewConfigNameLabel.addMouseListener(clickListener);
		ewPlayNameLabel.addMouseListener(clickListener);
		ewConfigLabel.addMouseListener(clickListener);

		// The E/W block repeats the N/S columns in rows 3 to 5.
		addGridLabel(ewLabel,       0, 3,   0, 1, cellInsets, boldFont, GridBagConstraints.NONE);
		addGridLabel(ewBidLabel,    1, 3,   0, 1, cellInsets, boldFont, GridBagConstraints.NONE);
		addGridLabel(ewBidNameLabel,    2, 3, 100, 1, cellInsets, plainFont, GridBagConstraints.HORIZONTAL);
		addGridLabel(ewConfigLabel, 0, 4,   0, 2, cellInsets, boldFont, GridBagConstraints.NONE);
		addGridLabel(ewConfigNameLabel, 2, 4, 100, 1, cellInsets, plainFont, GridBagConstraints.HORIZONTAL);
		addGridLabel(ewPlayLabel,   0, 5,   0, 2, cellInsets, boldFont, GridBagConstraints.NONE);
		addGridLabel(ewPlayNameLabel,   2, 5, 100, 1, cellInsets, plainFont, GridBagConstraints.HORIZONTAL);

	}

	/**
	 * The Config caption is replaced by the session text. Session 0 gives 11 spaces, the width of
	 * "   Config: ", and any other value gives "Session n" padded to 11, for example 3 gives
	 * "Session 3". The caption turns bright yellow in both cases.
	 */
	public void setNsConfigSession(int session) {
		String s;

		if (session == 0)
			s = "           ";
		else
			s = StringUtil2.padTo("Session " + Integer.toString(session), 11);
		nsConfigLabel.setText(s);
		nsConfigLabel.setForeground(Palette.brightYellow );
	}

	/**
	 * Same as setNsConfigSession, but for the E/W Config caption.
	 */
	public void setEwConfigSession(int session) {
		String s;

		if (session == 0)
			s = "           ";
		else
			s = StringUtil2.padTo("Session " + Integer.toString(session), 11);
		ewConfigLabel.setText(s);
		ewConfigLabel.setForeground(Palette.brightYellow );
	}

	@Override
	public void setLabelHighlight(JLabel label, boolean highlight) {

		DisplayItem items;
		String[] values;

	if (highlight) {

		if (label == cardsModeLabel) {
			items = showItems;
			values = cardsModeValues;
		}
		else if (label == rulesModeLabel) {
			items = cardsItems;
			values = rulesModeValues;
		}
		else if (label == bottomValueLabel) {
			items = rulesItems;
			values = bottomValues;
		}
		else if (label == nsBidNameLabel) {
			items = nsBidItems;
			// Bid rows list system names and play rows list play system names. changeRequested
			// only acts on these when the choice contains " (" after its first character.
			values = BridgeGameLauncher.ruleRepository.getSystemNames();
		}
		else if (label == ewBidNameLabel) {
			items = ewBidItems;
			values = BridgeGameLauncher.ruleRepository.getSystemNames();
		}
		else if (label == ewPlayNameLabel) {
			items = ewPlayItems;
			values = BridgeGameLauncher.ruleRepository.getPlaySystemNames();
		}
		else if (label == nsPlayNameLabel) {
			items = nsPlayItems;
			values = BridgeGameLauncher.ruleRepository.getPlaySystemNames();
		}
		else if (label == nsConfigLabel)
			return;
		else if (label == ewConfigLabel)
			return;
		else if (label == nsConfigNameLabel) {
			items = nsConfigItems;
			// Config choices come from the rule set named by seat 0's bidding system file. With no
			// such rule set, values stays noValues and no popup opens, though activeLabel is still
			// set below.
			BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(0);
			RuleSet2 rules = BridgeGameLauncher.ruleRepository.findRuleSet( player.getSettingValue("bidding system file"));
			if (rules == null) {
				values = noValues;
			}
			else {
				values = rules.getConfigNames();
			}
		}
		else if (label == ewConfigNameLabel) {
			items = ewConfigItems;
			BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(1);
			RuleSet2 rules = BridgeGameLauncher.ruleRepository.findRuleSet( player.getSettingValue("bidding system file"));
			if (rules == null) {
				values = noValues;
			}
			else {
				values = rules.getConfigNames();
			}
		}

		else
			return;

		// Set before the popup exists so that changeRequested can route whatever choice comes
		// back.
		activeLabel = label;

		// Disposing the previous popup keeps at most one open at a time.
		if (popup != null) {
			popup.dispose();
			popup = null;
		}

		// no rule set found: nothing to pop up
		if (values == noValues) {
			;
		}
		else if ((label == nsConfigLabel) || (label == ewConfigLabel)) {
			popup = new SuggestionPopup(BridgeGameLauncher.mainWindow, this, items, values, null, activeLabel, activeLabel.getX(), activeLabel.getY(), activeLabel.getWidth() + 75, activeLabel.getHeight(), -1, true);
		}
		else {
			// The popup is placed at the label's position and height, 5 pixels wider than the
			// label.
			popup = new SuggestionPopup(BridgeGameLauncher.mainWindow, this, items, values, null, activeLabel, activeLabel.getX(), activeLabel.getY(), activeLabel.getWidth() + 5, activeLabel.getHeight(), -1, true);
		}

	}
	else {
		// Un-highlighting does nothing for labels outside this chain, including the top-row
		// values.
		if (label == nsBidNameLabel)
			BridgeGameLauncher.ruleRepository.copyText( nsBidItems.fullText );
		else if (label == ewBidNameLabel)
			BridgeGameLauncher.ruleRepository.copyText( ewBidItems.fullText );
		else if (label == ewPlayNameLabel)
			BridgeGameLauncher.ruleRepository.copyText( ewPlayItems.fullText );
		else if (label == nsPlayNameLabel)
			BridgeGameLauncher.ruleRepository.copyText( nsPlayItems.fullText );
		else if (label == nsConfigNameLabel)
			showConfigWindowOrFront(true);
		else if (label == ewConfigNameLabel)
			showConfigWindowOrFront(false);
	}

	// The state code depends on the label: both bid labels share one code, both play labels
	// another, and every other label a third.
	if (BridgeGameLauncher.listener != null) {
		if (label == nsBidNameLabel)
			BridgeGameLauncher.listener.notifyState(this, 9);
		else if (label == ewBidNameLabel)
			BridgeGameLauncher.listener.notifyState(this, 9);
		else if (label == ewPlayNameLabel)
			BridgeGameLauncher.listener.notifyState(this, 10);
		else if (label == nsPlayNameLabel)
			BridgeGameLauncher.listener.notifyState(this, 10);
		else
			BridgeGameLauncher.listener.notifyState(this, 11);
	}

	if (BridgeGameLauncher.redrawQueue != null) {
		// s stays null for every label except the four bid and play name labels, so only those
		// queue a redraw. invokeLater runs it later on the event thread, and any exception from
		// queuing it is dropped.
		String s = null;
		if (label == nsBidNameLabel)
			s = nsBidItems.fullText;
		else if (label == ewBidNameLabel)
			s = ewBidItems.fullText;
		else if (label == ewPlayNameLabel)
			s = ewPlayItems.fullText;
		else if (label == nsPlayNameLabel)
			s = nsPlayItems.fullText;
		if (s != null) {
			RuleAction a = new RuleAction(1000, 4, s);
			try {
				SwingUtilities.invokeLater(new DelayedRedraw(a));
			}
			catch (Exception e) {
			}
		}
	}

	} // setLabelHighlight


	// Bring up the bidding system configuration popup window, or bring it to the front
	private void showConfigWindowOrFront(boolean northsouth) {
		// refreshConfigWindow returns without building a window when no rule set or convention set
		// is found, so the null check below is still needed before toFront.
		refreshConfigWindow(northsouth); // creates the window if it does not exist yet

		if (northsouth ? nsConfigWindow == null : ewConfigWindow == null)
			return;

		if (northsouth) {
			nsConfigWindow.toFront();
		}
		else {
			ewConfigWindow.toFront();
		}
	}

	// Refresh contents, or show it for the first time.
	private void refreshConfigWindow(boolean northsouth) {
		// Seat 0 stands for N/S and seat 1 for E/W, because the partner seats carry the same
		// bidding system file.
		BridgePlayer player;
		if (northsouth) {
			player = BridgeGameLauncher.gameTable.getSeat(0);
		}
		else {
			player = BridgeGameLauncher.gameTable.getSeat(1);
		}

		RuleSet2 ruleSet = BridgeGameLauncher.ruleRepository.findRuleSet(
				player.getSettingValue("bidding system file")
				);
		if (ruleSet == null) return;

		ConventionSet cSet;
		String s;
		if (northsouth){
			// The convention set shown is the one named by the partnership's current config name
			// in this rule set.
			cSet = ruleSet.findConventionSet(ruleSet.getNsConfigName());
		}
		else {
			cSet = ruleSet.findConventionSet(ruleSet.getEwConfigName());
		}
		if (cSet == null) return;

		// The dialog lists the convention set name as a title, then every convention name known to
		// the rule set, then every selection with its value, with "\n" items separating the lines.
		Vector conventions = ruleSet.conventionNames;
		Vector selections = ruleSet.selectionList;

		Vector contents = new Vector();
		contents.addElement( new DisplayItem(10240, 0) );
		String message = cSet.name;
		contents.addElement( new DisplayItem(message, 320) );

		contents.addElement( new DisplayItem("\n\n") ); // separate title from following lines
		contents.addElement( new DisplayItem(10240, 2) );
		message = "Conventions:";
		contents.addElement( new DisplayItem(message, 320) );

		contents.addElement( new DisplayItem("\n") );
		contents.addElement( new DisplayItem(10240, 4) );
		// Each convention in the rule set gets one line. Those the set lacks are added through the
		// two-argument constructor with 8, unlike the ones it has.
		for (int i = 0; i < conventions.size(); i++ ) {
			s = (String) conventions.elementAt(i);
			if ( cSet.hasConvention(s) ) {
				contents.addElement( new DisplayItem(s) );
			}
			else {
				contents.addElement( new DisplayItem(s, 8) );
			}
			contents.addElement( new DisplayItem("\n") );
		}

		contents.addElement( new DisplayItem("\n") );
		contents.addElement( new DisplayItem(10240, 2) );
		message = "Selections:";
		contents.addElement( new DisplayItem(message, 320) );
		contents.addElement( new DisplayItem("\n") );
		contents.addElement( new DisplayItem(10240, 4) );
		Selection selection;
		// A selection the set has chosen shows the set's value, for example "name is value".
		// Otherwise it shows the selection's own getValue, added with 8 like a missing convention.
		for (int i = 0; i < selections.size(); i++ ) {
			selection = (Selection) selections.elementAt(i);
			String name = selection.name;
			if ( cSet.hasSelected(name) ) {
				contents.addElement( new DisplayItem(name + " is " + cSet.getSelectedValue(name) ) );
			}
			else {
				contents.addElement( new DisplayItem(name + " is " + selection.getValue(), 8) );
			}
			contents.addElement( new DisplayItem("\n") );
		}

		if (northsouth) {
			showConfigWindow(contents, "Configuration for N/S", northsouth);
		}
		else {
			showConfigWindow(contents, "Configuration for E/W", northsouth);
		}
		return;
	}

	/**
	 * An existing dialog for the partnership is refilled through setText, so refreshing never
	 * opens a second one. A new one is 500 by 400, centred over the main window.
	 */
	private void showConfigWindow(Vector<DisplayItem> contents1, String title, boolean northsouth ) {
		if (northsouth && nsConfigWindow != null ) {
			nsConfigWindow.setText(contents1);
			return;
		}
		if (!northsouth && ewConfigWindow != null ) {
			ewConfigWindow.setText(contents1);
			return;
		}

		int frameWidth = BridgeGameLauncher.mainWindow.getWidth();
		int frameHeight = BridgeGameLauncher.mainWindow.getHeight();
		int mainLeft = BridgeGameLauncher.mainWindow.getLocationOnScreen().x;
		int mainTop = BridgeGameLauncher.mainWindow.getLocationOnScreen().y;

		int dialogWidth = 500, dialogHeight = 400;
		// For example, with the main window at (100, 50) and sized 900 by 700, this gives left 300
		// and top 200. N/S then opens at (295, 195) and E/W at (305, 205), so two open dialogs do
		// not exactly cover each other.
		int dialogLeft = mainLeft + (frameWidth - dialogWidth)/2;
		int dialogTop = mainTop + (frameHeight - dialogHeight)/2;

		if (northsouth) {
			nsConfigWindow = new BidDialog(BridgeGameLauncher.mainWindow, title, this, false, true, contents1, dialogWidth, dialogHeight, dialogLeft-5, dialogTop-5);
		}
		else {
			ewConfigWindow = new BidDialog(BridgeGameLauncher.mainWindow, title, this, false, true, contents1, dialogWidth, dialogHeight, dialogLeft+5, dialogTop+5);
		}
	}


	@Override
	public void changeRequested(DisplayItem items, String choice, boolean changedFromPrevious, PopupListener sender) {

		if (sender instanceof BidDialog)
			return;

		String alias = "";
		int p = choice.indexOf(" (");
		if (p > 0) {
			// choice looks like "name (file)"
			alias = choice.substring(0,p).trim();
			// For example, "Standard (std.txt)" gives p = 8, alias "Standard" and title "std.txt".
			// The last character is dropped as the closing parenthesis.
			String title = choice.substring(p+2, choice.length() - 1).trim();
			if (activeLabel == nsBidNameLabel ) {
				BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(0);
				// The alias is set to the file before setNsBidSystem, which compares the player's
				// alias with the new file to colour the Bid caption.
				player.setAlias(title);
				setNsBidSystem(alias, title );
				// Once the bid system changes, the N/S config name of the new rule set goes to
				// both partners and the config row, and alias is reused to hold it. With no rule
				// set found, the config row keeps its old text.
				RuleSet2 rules = BridgeGameLauncher.ruleRepository.findRuleSet( player.getSettingValue("bidding system file") );
				if (rules != null) {
					alias = rules.getNsConfigName();
					player.setRuleSetName(alias);
					BridgePlayer partner = BridgeGameLauncher.gameTable.getSeat(2);
					partner.setRuleSetName(alias);
					setNsConfigRuleset(alias);
				}
			}
			else if (activeLabel == ewBidNameLabel ) {
				BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(1);
				player.setAlias(title);
				setEwBidSystem(alias, title );
				RuleSet2 rules = BridgeGameLauncher.ruleRepository.findRuleSet( player.getSettingValue("bidding system file") );
				if (rules != null) {
					alias = rules.getEwConfigName();
					player.setRuleSetName(alias);
					BridgePlayer partner = BridgeGameLauncher.gameTable.getSeat(3);
					partner.setRuleSetName(alias);
					setEwConfigRuleset(alias);
				}
			}
			else if (activeLabel == nsPlayNameLabel) {
				BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(0);
				// Play choices store the file as the seat's description, which setNsPlaySystem
				// compares to colour the Play caption.
				player.setDescription(title);
				setNsPlaySystem(alias, title );
			}
			else if (activeLabel == ewPlayNameLabel) {
				BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(1);
				player.setDescription(title);
				setEwPlaySystem(alias, title );
			}
		}
		else
		if (activeLabel == nsConfigNameLabel ) {
			BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(0);
			RuleSet2 rules = BridgeGameLauncher.ruleRepository.findRuleSet( player.getSettingValue("bidding system file") );
			if (rules != null) {
				// The choice is a config name. It becomes the rule set's N/S rule, an editor opens
				// on the rule set, both partners take the name, and the config row shows it. A
				// fixed message is then logged to every editor frame's controller.
				rules.setNsRule(choice);
				ConfigEditor.openEditor( BridgeGameLauncher.mainWindow, rules, rules.getRuleOwner(), rules.getRuleTitle(), null, false );

				player.setRuleSetName(choice);
				BridgePlayer partner = BridgeGameLauncher.gameTable.getSeat(2);
				partner.setRuleSetName(choice);
				setNsConfigRuleset(choice);
				for (int i = 0; i < BridgeGameLauncher.editorFrames.size(); i++)
					BridgeGameLauncher.editorFrames.elementAt(i).getController().logEvent("bbpnlpli changeRule 1");
			}
		}
		else
		if (activeLabel == ewConfigNameLabel ) {
			BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(1);
			RuleSet2 rules = BridgeGameLauncher.ruleRepository.findRuleSet( player.getSettingValue("bidding system file") );
			if (rules != null) {

				rules.setEwRule(choice);
				ConfigEditor.openEditor( BridgeGameLauncher.mainWindow, rules, rules.getRuleOwner(), rules.getRuleTitle(), null, false );

				player.setRuleSetName(choice);
				BridgePlayer partner = BridgeGameLauncher.gameTable.getSeat(3);
				partner.setRuleSetName(choice);
				setEwConfigRuleset(choice);
				for (int i = 0; i < BridgeGameLauncher.editorFrames.size(); i++)
					BridgeGameLauncher.editorFrames.elementAt(i).getController().logEvent("bbpnlpli changeRule 1");
			}
		}

		else if (activeLabel == nsConfigLabel) { // seats 0, 2
			// Both partner seats start a new session with -1 and no further arguments.
			BridgeGameLauncher.gameTable.getSeat(0).startSession(-1, null, null);
			BridgeGameLauncher.gameTable.getSeat(2).startSession(-1, null, null);
		}
		else if (activeLabel == ewConfigLabel) { // seats 1, 3
			BridgeGameLauncher.gameTable.getSeat(1).startSession(-1, null, null);
			BridgeGameLauncher.gameTable.getSeat(3).startSession(-1, null, null);
		}
		else
		if (activeLabel == cardsModeLabel) {

			// The choice maps to hide or infer by prefix, and anything else means show. The label
			// must be updated before applyCardsMode, which reads the mode back from the label
			// text.
			if (choice.startsWith("hide")) {
				alias = "hide";
			}
			else if (choice.startsWith("infer")) {
				alias = "infer";
			}
			else {
				alias = "show";
			}

			cardsModeLabel.setText(StringUtil2.padTo(alias, cardsModeWidth));
			setItemText(showItems, alias);
			applyCardsMode();
		}
		else
		if (activeLabel == rulesModeLabel) {

			// Any choice not starting with the 14-character actual literal counts as inferred
			// cards.
			if (choice.startsWith("actual cards  ")) {
				alias = "actual cards  ";
			}
			else {
				alias = "inferred cards";
			}
			String s = null;
			// alias was just assigned one of two string literals, and equal literals are the same
			// interned object, so == tells them apart here.
			if (alias == "actual cards  ") {
				s = "actual";
			}
			else {
				s = "inferred";
			}
			// The word stored is "actual" or "inferred", which refresh later reads back, ignoring
			// case. The four views and any finesse choices are then refreshed to match.
			BridgeGameLauncher.configuration.cardSource = s;

			rulesModeLabel.setText(StringUtil2.padTo(alias, rulesModeWidth));
			setItemText(cardsItems, alias);
			BridgeGameLauncher.handsView.refreshDisplay();
			BridgeGameLauncher.auctionView.refreshDisplay();
			BridgeGameLauncher.trickView.refreshDisplay();
			BridgeGameLauncher.historyView.refreshDisplay();
			if (BridgeGameLauncher.finesseChoices != null)
				BridgeGameLauncher.finesseChoices.refresh("pnlpli 1");
		}
		else
		if (activeLabel == bottomValueLabel) {
			// The choice text is stored in configuration and shown as given; only the seat index
			// falls back to 2 when the name is not found.
			int i = StringUtil2.indexOfValue(choice, bottomValues );
			if (i == -1)
				i = 2;
			BridgeGameLauncher.gameTable.setBottomIndex(i);
			BridgeGameLauncher.configuration.bottomCards = choice;
			bottomValueLabel.setText( StringUtil2.padTo(choice, bottomWidth) );
			setItemText(rulesItems, choice);
			applyCardsMode();
		}


		// Runs after every choice that passes the BidDialog check. When the sender is the current
		// popup, only the reference is dropped, without dispose.
		activeLabel = null;
		if (BridgeGameLauncher.listener != null)
			BridgeGameLauncher.listener.notifyState(this, 12);
		if (sender == popup)
			popup = null;
	}

	/**
	 * Writes the name and file to seats 0 and 2 and records the file as the baseline. For example,
	 * ("Standard", "std.txt") shows "Standard (std.txt)".
	 */
	private void setNsBidSystem(String longFileName, String shortFileName) {

		BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(0);
		BridgePlayer partner = BridgeGameLauncher.gameTable.getSeat(2);

		player.setSetting("bidding system name", longFileName);
		partner.setSetting("bidding system name", longFileName);

		player.setSetting("bidding system file", shortFileName);
		partner.setSetting("bidding system file", shortFileName);

		nsBidFile = shortFileName;
		setItemText(nsBidItems, longFileName + " (" + shortFileName + ")");
		nsBidNameLabel.setText( nsBidItems.lines.elementAt(0) );

		// the "Bid:" label is highlighted when the player's alias differs from the file
		if ( player.getAlias().equalsIgnoreCase(nsBidFile) ) {
			nsBidLabel.setForeground(Palette.blackText );
		}
		else {
			nsBidLabel.setForeground(Palette.brightYellow );
		}
	}

	/**
	 * Play counterpart of setNsBidSystem, using the playing system settings and the seat's
	 * description as the comparison value.
	 */
	private void setNsPlaySystem(String longFileName, String shortFileName) {

		BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(0);
		BridgePlayer partner = BridgeGameLauncher.gameTable.getSeat(2);

		player.setSetting("playing system name", longFileName);
		partner.setSetting("playing system name", longFileName);

		player.setSetting("playing system file", shortFileName);
		partner.setSetting("playing system file", shortFileName);

		nsPlayFile = shortFileName;
		setItemText(nsPlayItems, longFileName + " (" + shortFileName + ")");
		nsPlayNameLabel.setText( nsPlayItems.lines.elementAt(0) );

		// here, the highlighted "Play:" label
		if ( player.getDescription().equalsIgnoreCase(nsPlayFile) ) {
			nsPlayLabel.setForeground(Palette.blackText );
		}
		else {
			nsPlayLabel.setForeground(Palette.brightYellow );
		}
	} //setNsPlaySystem






	/**
	 * Same as setNsBidSystem for seats 1 and 3.
	 */
	private void setEwBidSystem(String longFileName, String shortFileName) {


		BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(1);
		BridgePlayer partner = BridgeGameLauncher.gameTable.getSeat(3);

		player.setSetting("bidding system name", longFileName);
		partner.setSetting("bidding system name", longFileName);

		player.setSetting("bidding system file", shortFileName);
		partner.setSetting("bidding system file", shortFileName);

		ewBidFile = shortFileName;
		setItemText(ewBidItems, longFileName + " (" + shortFileName + ")");
		ewBidNameLabel.setText( ewBidItems.lines.elementAt(0) );

		// here, the highlighted "Bid:" label
		if ( player.getAlias().equalsIgnoreCase(ewBidFile) ) {
			ewBidLabel.setForeground(Palette.blackText );
		}
		else {
			ewBidLabel.setForeground(Palette.brightYellow );
		}
	}



	/**
	 * Same as setNsPlaySystem for seats 1 and 3.
	 */
	private void setEwPlaySystem(String longFileName, String shortFileName) {


		BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(1);
		BridgePlayer partner = BridgeGameLauncher.gameTable.getSeat(3);

		player.setSetting("playing system name", longFileName);
		partner.setSetting("playing system name", longFileName);

		player.setSetting("playing system file", shortFileName);
		partner.setSetting("playing system file", shortFileName);

		ewPlayFile = shortFileName;
		setItemText(ewPlayItems, longFileName + " (" + shortFileName + ")");
		ewPlayNameLabel.setText( ewPlayItems.lines.elementAt(0) );

		// here, the highlighted "Play:" label
		if ( player.getDescription().equalsIgnoreCase(ewPlayFile) ) {
			ewPlayLabel.setForeground(Palette.blackText );
		}
		else {
			ewPlayLabel.setForeground(Palette.brightYellow );
		}
	}

	/**
	 * Records the config name as the baseline and shows it, refilling an open config window. The
	 * Config caption is black when seat 0's title equals the name, ignoring case, or is the
	 * not-configurable text, and bright yellow otherwise.
	 */
	private void setNsConfigRuleset(String stuff) {

		BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(0);
		String fileName = stuff;

		nsConfigFile = fileName;
		setItemText(nsConfigItems, fileName);
		nsConfigNameLabel.setText( fileName );
		if (nsConfigWindow != null)
			refreshConfigWindow(true);
		if ( player.getTitle().equalsIgnoreCase(nsConfigFile) ) {
			nsConfigLabel.setForeground(Palette.blackText );
		}
		else if (player.getTitle() == "this ruleset is not configurable") {
			nsConfigLabel.setForeground(Palette.blackText );
		}
		else {
			nsConfigLabel.setForeground(Palette.brightYellow );
		}

	}

	/**
	 * Same as setNsConfigRuleset for seat 1 and the E/W row.
	 */
	private void setEwConfigRuleset(String stuff) {

		BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(1);
		String fileName = stuff;

		ewConfigFile = fileName;
		setItemText(ewConfigItems, fileName);
		ewConfigNameLabel.setText( fileName );
		if (ewConfigWindow != null)
			refreshConfigWindow(false);

		// here, the highlighted "Config:" label
		if ( player.getTitle().equalsIgnoreCase(ewConfigFile) ) {
			ewConfigLabel.setForeground(Palette.blackText );
		}
		else if (player.getTitle() == "this ruleset is not configurable") {
			ewConfigLabel.setForeground(Palette.blackText );
		}
		else {
			ewConfigLabel.setForeground(Palette.brightYellow );
		}

	}

	/**
	 * The mode is read from the label text rather than from showItems, then stored in
	 * configuration.otherPlayersCards.
	 */
	private void applyCardsMode() {
		String alias = null;

		if (cardsModeLabel.getText().startsWith("hide")) {
			alias = "hide";
		}
		else if (cardsModeLabel.getText().startsWith("infer")) {
			alias = "infer";
		}
		else {
			alias = "show";
		}
		BridgeGameLauncher.configuration.otherPlayersCards = alias;

		// Refreshes all four seats. A seat window whose player's display mode is not "show" is
		// disposed; the loop is fixed at 4, so seatPlayers needs at least four entries.
		for (int i = 0; i < 4; i++) {
			BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(i);
			player.refreshPlayDisplay();
			if (BridgeGameLauncher.seatPlayers[i] != null && player.getDisplayMode() != "show")
				BridgeGameLauncher.seatPlayers[i].dispose();

		}

		// Hide disposes the finesse choices window; any other mode refreshes it.
		if (BridgeGameLauncher.finesseChoices != null){
			if (alias == "hide") {
				BridgeGameLauncher.finesseChoices.dispose();
			}
			else {
				BridgeGameLauncher.finesseChoices.refresh("pnlpli 2");
			}

		}
	}

	/**
	 * Same as refresh(true). Every bid and play baseline is reset to the seat's current file, so
	 * those captions all end up black.
	 */
	public void refresh() {
		refresh(true);
	}

	/**
	 * Rebuilds every label from configuration and from seats 0 and 1, copying their settings onto
	 * partners 2 and 3. With initializing false, the baselines are kept, so a caption turns yellow
	 * when a seat's file no longer matches.
	 */
	public void refresh(boolean initializing) {
		BridgePlayer player;
		String nsBid, nsPlay, ewBid, ewPlay;

		String cardsSource = BridgeGameLauncher.configuration.otherPlayersCards;
		String value = null;

		// Any stored value other than these two literals shows as "show".
		if (cardsSource == "hide"){
			value = "hide";
		}
		else if (cardsSource == "infer") {
			value = "infer";
		}
		else {
			value = "show";
		}

		setItemText(showItems, value);
		cardsModeLabel.setText(StringUtil2.padTo(value, cardsModeWidth));

		cardsSource = BridgeGameLauncher.configuration.cardSource;
		// Matched ignoring case; any value other than "actual" shows as inferred cards.
		if (cardsSource.equalsIgnoreCase("actual")) {
			value = "actual cards  ";
		}
		else {
			value = "inferred cards";
		}

		setItemText(cardsItems, value);
		rulesModeLabel.setText(StringUtil2.padTo(value, rulesModeWidth));

		cardsSource = BridgeGameLauncher.configuration.bottomCards;

		// An unknown bottom name gives seat index 2, while the label still shows the stored text.
		int rndx = StringUtil2.indexOfValue(cardsSource, bottomValues);
		if (rndx == -1)
			rndx = 2;

		BridgeGameLauncher.gameTable.setBottomIndex(rndx);

		setItemText(rulesItems, cardsSource);
		bottomValueLabel.setText( StringUtil2.padTo(cardsSource, bottomWidth));

		player = BridgeGameLauncher.gameTable.getSeat(0);
		RuleSet2 rules;
		BridgePlayer partner = BridgeGameLauncher.gameTable.getSeat(2);

		// Here nsBid holds the bidding system name and nsPlay its file. Further down the two
		// variables are reused with the roles swapped for the playing system.
		nsBid = player.getSettingValue("bidding system name");
		partner.setSetting("bidding system name", nsBid);

		nsPlay = player.getSettingValue("bidding system file");
		partner.setSetting("bidding system file", nsPlay);

		// An empty name shows as "unnamed (file)".
		if (nsBid == "")
			setItemText(nsBidItems, "unnamed" + " (" + nsPlay + ")");
		else
			setItemText(nsBidItems, nsBid + " (" + nsPlay + ")");

		nsBidNameLabel.setText(nsBidItems.lines.elementAt(0));

		if (initializing)
			nsBidFile = nsPlay;
		if (nsPlay.equalsIgnoreCase(nsBidFile) ) {
			nsBidLabel.setForeground(Palette.blackText );
		}
		else {
			nsBidLabel.setForeground(Palette.brightYellow );
		}

		rules = BridgeGameLauncher.ruleRepository.findRuleSet(nsPlay);
		if (rules != null) {
			// The N/S config row is filled when the rule set has an N/S config or N/S rules.
			// Otherwise it shows the not-configurable text and any open N/S window is disposed.
			// With no rule set found, the row is left unchanged.
			if ( rules.hasNsConfig() || rules.hasNsRules() ) {
				setItemText( nsConfigItems, rules.getNsConfigName() );
				nsConfigNameLabel.setText( nsConfigItems.lines.elementAt(0) );
				if (nsConfigWindow != null)
					refreshConfigWindow(true);


				if (initializing)
					nsConfigFile = rules.getNsConfigName();
			}
			else {
				setItemText(nsConfigItems, "this ruleset is not configurable");
				nsConfigNameLabel.setText( nsConfigItems.lines.elementAt(0) );
				if (nsConfigWindow != null)
					nsConfigWindow.dispose();
			}
		}



		// From here, nsPlay holds the playing system name and nsBid its file.
		nsPlay = player.getSettingValue("playing system name");
		partner.setSetting("playing system name", nsPlay);
		nsBid = player.getSettingValue("playing system file");
		partner.setSetting("playing system file", nsBid);

		if (nsPlay == "")
			setItemText(nsPlayItems, "unnamed" + " (" + nsBid + ")");
		else
			setItemText(nsPlayItems, nsPlay + " (" + nsBid + ")");

		nsPlayNameLabel.setText(nsPlayItems.lines.elementAt(0));

		if (initializing)
			nsPlayFile = nsBid;
		if (nsBid.equalsIgnoreCase(nsPlayFile) ) {
			nsPlayLabel.setForeground(Palette.blackText );
		}
		else {
			nsPlayLabel.setForeground(Palette.brightYellow );
		}




		// The E/W rows follow the same steps, copying seat 1's settings onto seat 3.
		player = BridgeGameLauncher.gameTable.getSeat(1);

		ewBid = player.getSettingValue("bidding system name");
		partner = BridgeGameLauncher.gameTable.getSeat(3);
		partner.setSetting("bidding system name", ewBid);

		ewPlay = player.getSettingValue("bidding system file");
		partner.setSetting("bidding system file", ewPlay);

		if (ewBid == "")
			setItemText(ewBidItems, "unnamed" + " (" + ewPlay + ")");
		else
			setItemText(ewBidItems, ewBid + " (" + ewPlay + ")");

		ewBidNameLabel.setText(ewBidItems.lines.elementAt(0));

		if (initializing)
			ewBidFile = ewPlay;
		if (ewPlay.equalsIgnoreCase(ewBidFile) ) {
			ewBidLabel.setForeground(Palette.blackText );
		}
		else {
			ewBidLabel.setForeground(Palette.brightYellow );
		}

		rules = BridgeGameLauncher.ruleRepository.findRuleSet(ewPlay);
		if (rules != null) {
			// The E/W config row depends on hasEwConfig alone.
			if ( rules.hasEwConfig() ) {
				setItemText( ewConfigItems, rules.getEwConfigName() );
				ewConfigNameLabel.setText( ewConfigItems.lines.elementAt(0) );
				if (ewConfigWindow != null)
					refreshConfigWindow(false);

				if (initializing)
					ewConfigFile = rules.getEwConfigName();
			}
			else {
				setItemText(ewConfigItems, "this ruleset is not configurable");
				ewConfigNameLabel.setText( ewConfigItems.lines.elementAt(0) );
				if (ewConfigWindow != null)
					ewConfigWindow.dispose();
			}
		}




		// From here, ewPlay holds the E/W playing system name and ewBid its file.
		ewPlay = player.getSettingValue("playing system name");
		partner.setSetting("playing system name", ewPlay);
		ewBid = player.getSettingValue("playing system file");
		partner.setSetting("playing system file", ewBid);

		if (ewPlay == "")
			setItemText(ewPlayItems,  "unnamed" + " (" + ewBid + ")");
		else
			setItemText(ewPlayItems, ewPlay + " (" + ewBid + ")");

		ewPlayNameLabel.setText(ewPlayItems.lines.elementAt(0));

		if (initializing)
			ewPlayFile = ewBid;
		if (ewBid.equalsIgnoreCase(ewPlayFile) ) {
			ewPlayLabel.setForeground(Palette.blackText );
		}
		else {
			ewPlayLabel.setForeground(Palette.brightYellow );
		}
	}



	/**
	 * Shows a config name without changing the recorded nsConfigFile. The Config caption therefore
	 * turns yellow when seat 0's title differs from that baseline, unless it is the
	 * not-configurable text.
	 */
	public void setNsConfigText( String value ) {
		BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(0);

		setItemText(nsConfigItems, value);
		nsConfigNameLabel.setText( value );
		if (nsConfigWindow != null)
			refreshConfigWindow(true);

		if ( player.getTitle().equalsIgnoreCase(nsConfigFile) ) {
			nsConfigLabel.setForeground(Palette.blackText );
		}
		else if (player.getTitle() == "this ruleset is not configurable") {
			nsConfigLabel.setForeground(Palette.blackText );
		}
		else {
			nsConfigLabel.setForeground(Palette.brightYellow );
		}
	}

	/**
	 * Same as setNsConfigText for seat 1 and ewConfigFile.
	 */
	public void setEwConfigText( String value ) {
		BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(1);

		setItemText(ewConfigItems, value);
		ewConfigNameLabel.setText( value );
		if (ewConfigWindow != null)
			refreshConfigWindow(false);

		if ( player.getTitle().equalsIgnoreCase(ewConfigFile) ) {
			ewConfigLabel.setForeground(Palette.blackText );
		}
		else if (player.getTitle() == "this ruleset is not configurable") {
			ewConfigLabel.setForeground(Palette.blackText );
		}
		else {
			ewConfigLabel.setForeground(Palette.brightYellow );
		}
	}



	// Stores the full text and shows it cut to 65 characters plus "..." when longer
	private void setItemText(DisplayItem items, String text) {

		// fullText always keeps the whole text. lines is cleared before setText, and callers read
		// lines element 0 straight after; a 65-character text is shown whole and a 66-character
		// one is cut.
		items.fullText = text;
		items.lines.clear();
		if (text.length() > 65) {
			items.setText(StringUtil2.padTo(text, 65) + "...");
		}
		else {
			items.setText(text);
		}

	}

	@Override
	public void onPopupClosed(PopupListener sender) {
		if (sender == popup)
			popup = null;
		else if (sender == nsConfigWindow)
			nsConfigWindow = null;
		else if (sender == ewConfigWindow)
			ewConfigWindow = null;
		return;
	}

	/**
	 * Only seven labels lose the listener; rulesModeLabel, bottomValueLabel and both Config
	 * captions keep theirs.
	 */
	public void removeClickListeners() {
		cardsModeLabel.removeMouseListener(clickListener);
		nsBidNameLabel.removeMouseListener(clickListener);
		nsConfigNameLabel.removeMouseListener(clickListener);
		nsPlayNameLabel.removeMouseListener(clickListener);
		ewBidNameLabel.removeMouseListener(clickListener);
		ewConfigNameLabel.removeMouseListener(clickListener);
		ewPlayNameLabel.removeMouseListener(clickListener);
	}

	/**
	 * Re-adds the listener to the same seven labels. AWT keeps duplicate listeners, so calling
	 * this twice without removeClickListeners in between registers it twice.
	 */
	public void addClickListeners() {
		cardsModeLabel.addMouseListener(clickListener);
		nsBidNameLabel.addMouseListener(clickListener);
		nsConfigNameLabel.addMouseListener(clickListener);
		nsPlayNameLabel.addMouseListener(clickListener);
		ewBidNameLabel.addMouseListener(clickListener);
		ewConfigNameLabel.addMouseListener(clickListener);
		ewPlayNameLabel.addMouseListener(clickListener);
	}

	/**
	 * Styles the label, then fills every constraint field the grid uses: vertical weight 1, left
	 * anchor, and the given fill and span. The int weightX widens to the double field.
	 */
	private void addGridLabel(JLabel label, int gridx, int gridY, int weightX, int gridWidth, Insets insets, Font font, int fill) {
		label.setForeground(Palette.blackText);
		label.setBackground(Palette.sand);
		label.setBorder(emptyBorder);
		label.setFont(font);
		gridConstraints.gridx = gridx;
		gridConstraints.gridy = gridY;
		gridConstraints.weightx = weightX;
		gridConstraints.weighty = 1;
		gridConstraints.gridwidth = gridWidth;
		gridConstraints.insets = insets;
		gridConstraints.anchor = GridBagConstraints.WEST;
		gridConstraints.fill = fill;
		// The constraints are registered first because add passes none, which leaves these in
		// force for the label.
		gridLayout.addLayoutComponent(label, gridConstraints);
		gridPanel.add(label);
	}



} //BiddingSystemPanel
