import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JFrame;

// main frame provides for display of all components

public class MainFrame extends JFrame {

	private SessionPanel sessionPanel ;  // display for game selection and controls
	private DealPanel dealPanel ;  // deal display panel

	private AppMenuBar menuBar ; // menu bar

	public static final long serialVersionUID = 8975474660l ;

	/**
	 * Builds the two panels side by side, packs, then applies the saved size and position before
	 * the frame is first shown.
	 */
	public MainFrame(String title) {
		super(title);
		this.setForeground(Palette.cream) ;
		this.setBackground(Palette.darkGreen) ;

		// main panel extends across full width
		GridBagLayout gridbag = new GridBagLayout();   // layout manager organizes frame into columns
		GridBagConstraints c = new GridBagConstraints();
		Insets sameInsets = new Insets(1,1,1,1);

		getContentPane().setLayout(gridbag) ;
		
		// add session panel
		sessionPanel = new SessionPanel() ; 
		c.gridx = 0 ;
		c.gridy = 0 ;
		// Constraints are registered with the layout before the add; GridBagLayout keeps its own
		// copy, so reusing c for the deal panel leaves these values intact.
		c.gridwidth = 10 ; 
		// A gridheight of 0 is GridBagConstraints.REMAINDER: the panel spans all remaining rows.
		c.gridheight = 0 ;
		// Extra width is shared 20 to 1 between the session panel and the deal panel.
		c.weightx = 20 ;
		c.weighty = 10 ;
		c.anchor = GridBagConstraints.CENTER ;
		c.fill = GridBagConstraints.BOTH ;
		c.insets = sameInsets ;
		gridbag.addLayoutComponent(sessionPanel, c);
		getContentPane().add(sessionPanel);
		
		// add deal panel
		dealPanel = new DealPanel() ; 
		// RELATIVE places the deal panel just after the session panel in row 0.
		c.gridx = GridBagConstraints.RELATIVE ;
		c.gridy = 0 ;
		c.gridwidth=5 ; 
		c.gridheight=0 ;
		c.weightx = 1 ;
		c.weighty = 5 ;
		c.anchor = GridBagConstraints.CENTER ;
		c.fill = GridBagConstraints.BOTH ;
		c.insets = sameInsets ;
		gridbag.addLayoutComponent(dealPanel, c);
		getContentPane().add(dealPanel);

		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE) ;
		this.setIconImage(ImageResources.logoIcon.getImage()) ;

		// create menu
		menuBar = new AppMenuBar() ;
		this.setMenuBar(menuBar) ;

		// pack must come before restoreWindowBounds, which reads the packed size to compute the
		// centred default.
		pack() ;

		// enable adjusting panel sizes after creation
		this.setResizable(true);

		// Applied before setVisible so the window first appears at its saved bounds.
		restoreWindowBounds() ;

		setVisible(true);
	}

	public void restoreWindowBounds() {
		// use the saved bounds, defaulting to a window centered within the screen
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension windowSize = getSize();
		// Centring uses the packed size, not the saved one: a 1920 wide screen and an 800 wide
		// window give x = 960 - 400 = 560.
		int centeredX = screenSize.width / 2 - windowSize.width / 2 ;
		int centeredY = screenSize.height / 2 - windowSize.height / 2 ;

		// The second argument is the value used in place of the saved setting.
		int savedWidth = IntParser.parseOrDefault(BridgeGameLauncher.configuration.width, 1050) ;
		int savedHeight = IntParser.parseOrDefault(BridgeGameLauncher.configuration.height, 650) ;
		int savedX = IntParser.parseOrDefault(BridgeGameLauncher.configuration.x, centeredX) ;
		int savedY = IntParser.parseOrDefault(BridgeGameLauncher.configuration.y, centeredY) ;

		setSize(savedWidth, savedHeight) ;
		setLocation(savedX, savedY) ;
	}

	// component access 
	public AppMenuBar getAppMenuBar() {
		return menuBar ;
	}
	public void dispatchMenuItem(MenuItem event) {
		menuBar.dispatchMenuItem(event) ; //process the event within appropriate menu
	}
	public int getSessionPanelWidth() {
		return sessionPanel.getWidth() ;
	}
	public int getDealPanelWidth() {
		return dealPanel.getWidth() ;
	}
	public Rectangle getSessionPanelBounds() {
		return sessionPanel.getBounds() ;
	}
	public Rectangle getDealPanelBounds() {
		return dealPanel.getBounds() ;
	}

	public void saveFile() {
		menuBar.saveFile() ;
	}
	public void exportDeals() {
		menuBar.exportDeals() ;
	}
	public void undoLast() {
		menuBar.undoLast() ;
	}
	public void redoLast() {
		menuBar.redoLast() ;
	}

	public void showHelp(){
		menuBar.showHelp() ;
	}

	// bounds of the panels that MessageDialog centres on
	public Rectangle getSidePanelBounds() {
		return dealPanel.getBounds() ;
	}
	public Rectangle getPopupBarBounds() {
		return sessionPanel.getBounds() ;
	}

	// an editor has closed: the controls work again
	public void clearEditState() {
		BridgeGameLauncher.menuPanel.unlock() ;
		BridgeGameLauncher.menuPanel.rebuildEntries() ;
		setCursor(Cursor.getDefaultCursor()) ;
	}

	// a batch run is starting: lock the controls until it ends
	public void prepareWindow() {
		BridgeGameLauncher.menuPanel.lock() ;
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)) ;
	}
	public void restoreWindow() {
		BridgeGameLauncher.menuPanel.unlock() ;
		setCursor(Cursor.getDefaultCursor()) ;
		updateDisplay() ;
	}

	// show the live table again in every panel
	public void updateDisplay() {
		sessionPanel.refreshStatus() ;
		dealPanel.repaint() ;
	}
	public void repaintDisplay() {
		sessionPanel.repaint() ;
		dealPanel.repaint() ;
	}

	// hold the panels while the table is being changed; show it again when done
	public void setUpdating(boolean updating) {
		// Both launcher flags always take the same value; the panels are refreshed only when
		// updating ends.
		BridgeGameLauncher.suppressDisplay = BridgeGameLauncher.updating = updating ;
		if (!updating)
			updateDisplay() ;
	}

	// blank the bids, the player panels and the cards on the table
	public void clearDisplay() {
		BridgeGameLauncher.columnGridPanel.reset() ;
		BridgeGameLauncher.tablePanel.clear(true) ;
		BridgeGameLauncher.biddingHeaderPanel.clearRows() ;
		BridgeGameLauncher.playHeaderPanel.clearRows() ;
		BridgeGameLauncher.resultHeaderPanel.clearRows() ;
		BridgeGameLauncher.scoreHeaderPanel.clearRows() ;
	}
}
