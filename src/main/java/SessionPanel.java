import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

// left part of the main window: the Control Panel (BridgeMenuPanel), the four Player Panels
// around the Game Panel (TablePanel) and the Ruleset Panel (BiddingSystemPanel). Each panel
// is joined to its BridgeGameLauncher field so that it shows the live table.

public class SessionPanel extends JPanel {

	public static final long serialVersionUID = 8975474661l ;

	public SessionPanel() {
		setForeground(Palette.cream) ;
		setBackground(Palette.darkGreen) ;

		GridBagLayout gridbag = new GridBagLayout() ;
		setLayout(gridbag) ;

		// the launcher reaches this panel under several names
		BridgeGameLauncher.statusPanel = BridgeGameLauncher.statusDisplay = BridgeGameLauncher.sessionWindow = this ;
		BridgeGameLauncher.viewRefresher = BridgeGameLauncher.displayUpdater = this ;

		// control panel down the left side
		BridgeGameLauncher.anchorComponent = BridgeGameLauncher.buttonPanel = BridgeGameLauncher.menuPanel = new BridgeMenuPanel() ;   // popups (the contract and batch dialogs) are placed by it
		place(gridbag, BridgeGameLauncher.menuPanel, 0, 0, 1, 3, 1) ;

		// player panels, one for each seat (North, East, South, West), around the table
		BridgeGameLauncher.biddingHeaderPanel = new ItemHeaderPanel() ;
		BridgeGameLauncher.playHeaderPanel = new ItemHeaderPanel() ;
		BridgeGameLauncher.resultHeaderPanel = new ItemHeaderPanel() ;
		BridgeGameLauncher.scoreHeaderPanel = new ItemHeaderPanel() ;
		place(gridbag, BridgeGameLauncher.biddingHeaderPanel, 2, 0, 1, 1, 10) ;
		place(gridbag, BridgeGameLauncher.playHeaderPanel, 3, 1, 1, 1, 10) ;
		place(gridbag, BridgeGameLauncher.resultHeaderPanel, 2, 2, 1, 1, 10) ;
		place(gridbag, BridgeGameLauncher.scoreHeaderPanel, 1, 1, 1, 1, 10) ;
		BridgeGameLauncher.handsView = BridgeGameLauncher.biddingHeaderPanel ;
		BridgeGameLauncher.auctionView = BridgeGameLauncher.playHeaderPanel ;
		BridgeGameLauncher.trickView = BridgeGameLauncher.resultHeaderPanel ;
		BridgeGameLauncher.historyView = BridgeGameLauncher.scoreHeaderPanel ;

		// game panel in the middle; its four places show the cards played by N, E, S and W
		BridgeGameLauncher.tablePanel = new TablePanel() ;
		place(gridbag, BridgeGameLauncher.tablePanel, 2, 1, 1, 1, 10) ;
		BridgeGameLauncher.playDisplay1 = BridgeGameLauncher.topDisplay ;
		BridgeGameLauncher.playDisplay2 = BridgeGameLauncher.rightDisplay ;
		BridgeGameLauncher.playDisplay3 = BridgeGameLauncher.bottomDisplay ;
		BridgeGameLauncher.playDisplay4 = BridgeGameLauncher.leftDisplay ;

		// ruleset panel along the bottom
		BridgeGameLauncher.biddingSystemPanel = new BiddingSystemPanel() ;
		place(gridbag, BridgeGameLauncher.biddingSystemPanel, 0, 3, 4, 1, 1) ;
		BridgeGameLauncher.popupBar = BridgeGameLauncher.biddingSystemPanel ;   // MessageDialog centres on it
	}

	// a batch run is starting: the controls are held until it ends
	public void showStart() {
		BridgeGameLauncher.menuPanel.lock() ;
		BridgeGameLauncher.menuPanel.rebuildEntries() ;
	}
	public void showEnd() {
		BridgeGameLauncher.menuPanel.unlock() ;
		refreshStatus() ;
	}

	// show the state of the table again in the control, player and ruleset panels
	public void refreshStatus() {
		BridgeGameLauncher.menuPanel.rebuildEntries() ;
		BridgeGameLauncher.biddingHeaderPanel.updateBorder() ;
		BridgeGameLauncher.playHeaderPanel.updateBorder() ;
		BridgeGameLauncher.resultHeaderPanel.updateBorder() ;
		BridgeGameLauncher.scoreHeaderPanel.updateBorder() ;
		BridgeGameLauncher.biddingSystemPanel.refresh() ;
		repaint() ;
	}

	// show the table again after a contract is set or a card is played
	public void refresh() {
		refreshStatus() ;
		reloadViews() ;
		if (BridgeGameLauncher.gameTable.getPlayCount() > 0)   // the Info Window shows the calls until the first card
			BridgeGameLauncher.partnerBidsView.refresh() ;
		BridgeGameLauncher.tablePanel.repaint() ;
	}

	// close the players' value windows, and redraw the player panels
	public void disposeViews() {
		for (int i = 0; i < 4; i++)
			if (BridgeGameLauncher.seatPlayers[i] != null) {
				BridgeGameLauncher.seatPlayers[i].dispose() ;
				BridgeGameLauncher.seatPlayers[i] = null ;
			}
	}
	public void reloadViews() {
		BridgeGameLauncher.biddingHeaderPanel.refreshAll() ;
		BridgeGameLauncher.playHeaderPanel.refreshAll() ;
		BridgeGameLauncher.resultHeaderPanel.refreshAll() ;
		BridgeGameLauncher.scoreHeaderPanel.refreshAll() ;
	}

	private void place(GridBagLayout gridbag, JPanel panel, int x, int y, int width, int height, int weight) {
		GridBagConstraints c = new GridBagConstraints() ;
		c.gridx = x ;
		c.gridy = y ;
		c.gridwidth = width ;
		c.gridheight = height ;
		c.weightx = weight ;
		c.weighty = weight ;
		c.anchor = GridBagConstraints.CENTER ;
		c.fill = GridBagConstraints.BOTH ;
		c.insets = new Insets(1,1,1,1) ;
		gridbag.addLayoutComponent(panel, c) ;
		add(panel) ;
	}
}
