import java.awt.CheckboxMenuItem;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// menu bar of the main window: the menus the help pages send the user to
// (Info Window, Deals, Tutorials, Rules, Help); each item opens the window that does the job.

public class AppMenuBar extends MenuBar implements ActionListener, ItemListener {

	public static final long serialVersionUID = 8975474663l ;

	private CheckboxMenuItem showInfoWindow ;
	private CheckboxMenuItem showBidding ;
	private CheckboxMenuItem showPlay ;
	private MenuItem editingRules ;
	private MenuItem watchingPlayer ;
	private MenuItem[] videos ;
	private MenuItem manageRuleFiles ;
	private MenuItem setContract ;
	private MenuItem ownHands ;
	private MenuItem help ;

	// the videos of the Videos help page and the first page of each
	private static final String[] videoNames = { "Introduction to Bidding", "Editing the Bidding Rules",
		"Introduction to Playing", "Tracing a Play", "Saving and Using Your Own Deals" } ;
	private static final int[] videoPages = { 150001, 160001, 170001, 180001, 190101 } ;

	public AppMenuBar() {
		Menu infoMenu = new Menu("Info Window") ;
		showInfoWindow = addCheckbox(infoMenu, "Show Info Window", BridgeGameLauncher.configuration.infoWindowShown) ;
		showBidding = addCheckbox(infoMenu, "Show Bidding", BridgeGameLauncher.configuration.biddingShown) ;
		showPlay = addCheckbox(infoMenu, "Show Play", BridgeGameLauncher.configuration.playShown) ;
		add(infoMenu) ;

		Menu dealsMenu = new Menu("Deals") ;
		ownHands = addItem(dealsMenu, "Deal Your Own Hands") ;
		setContract = addItem(dealsMenu, "Set Contract to Skip Bidding") ;
		add(dealsMenu) ;

		Menu tutorialMenu = new Menu("Tutorials") ;
		editingRules = addItem(tutorialMenu, "Editing a set of rules") ;
		watchingPlayer = addItem(tutorialMenu, "Watching a player bid or play") ;
		tutorialMenu.addSeparator() ;
		videos = new MenuItem[videoNames.length] ;
		for (int i = 0; i < videoNames.length; i++)
			videos[i] = addItem(tutorialMenu, videoNames[i]) ;
		add(tutorialMenu) ;

		Menu rulesMenu = new Menu("Rules") ;
		manageRuleFiles = addItem(rulesMenu, "Manage Rule Files") ;
		add(rulesMenu) ;

		Menu helpMenu = new Menu("Help") ;
		help = addItem(helpMenu, "Help") ;
		add(helpMenu) ;
		setHelpMenu(helpMenu) ;
	}

	private MenuItem addItem(Menu menu, String label) {
		MenuItem item = new MenuItem(label) ;
		item.addActionListener(this) ;
		menu.add(item) ;
		return item ;
	}

	private CheckboxMenuItem addCheckbox(Menu menu, String label, boolean state) {
		CheckboxMenuItem item = new CheckboxMenuItem(label, state) ;
		item.addItemListener(this) ;
		menu.add(item) ;
		return item ;
	}

	public void actionPerformed(ActionEvent event) {
		dispatchMenuItem((MenuItem) event.getSource()) ;
	}

	public void itemStateChanged(ItemEvent event) {
		dispatchMenuItem((MenuItem) event.getSource()) ;
	}

	// carry out the job of a menu item
	public void dispatchMenuItem(MenuItem item) {
		if (item == showInfoWindow) {
			BridgeGameLauncher.configuration.infoWindowShown = showInfoWindow.getState() ;
			BridgeGameLauncher.partnerBidsView.setDisplayed(showInfoWindow.getState()) ;
		}
		else if (item == showBidding) {
			BridgeGameLauncher.configuration.biddingShown = showBidding.getState() ;
			BridgeGameLauncher.partnerBidsView.refresh() ;
		}
		else if (item == showPlay) {
			BridgeGameLauncher.configuration.playShown = showPlay.getState() ;
			BridgeGameLauncher.partnerBidsView.refresh() ;
		}
		else if (item == editingRules) {
			showHelp() ;   // the rule editors' context help is drawn in the help window
			BridgeGameLauncher.helpWindow.showRequest(new RuleAction(100, 3)) ;
		}
		else if (item == watchingPlayer) {
			openTutorial(140000) ;
		}
		else if (item == manageRuleFiles) {
			if (BridgeGameLauncher.ruleFileEditor == null)
				new EditorFrame(false) ;
			else {
				BridgeGameLauncher.ruleFileEditor.setExtendedState(Frame.NORMAL) ;
				BridgeGameLauncher.ruleFileEditor.toFront() ;
			}
		}
		else if (item == ownHands) {
			if (BridgeGameLauncher.mainFrame3 == null)
				BridgeGameLauncher.mainFrame3 = new MainFrame3() ;
			else
				BridgeGameLauncher.mainFrame3.showWindow() ;
		}
		else if (item == setContract) {
			if (BridgeGameLauncher.gameTable != null && BridgeGameLauncher.gameTable.isBidding())
				new ContractDialog(BridgeGameLauncher.gameTable) ;
		}
		else if (item == help) {
			showHelp() ;
		}
		else {
			for (int i = 0; i < videos.length; i++)
				if (item == videos[i])
					openTutorial(videoPages[i]) ;
		}
	}

	// a tutorial opens in the secondary help window
	private HelpWindow openTutorial(int pageCode) {
		if (BridgeGameLauncher.secondaryWindow != null)
			BridgeGameLauncher.secondaryWindow.dispose() ;
		BridgeGameLauncher.secondaryWindow = new HelpWindow(pageCode, true, false, true) ;
		return BridgeGameLauncher.secondaryWindow ;
	}

	// save the current deal of the session
	public void saveFile() {
		if (BridgeGameLauncher.gameTable != null)
			BridgeGameLauncher.sessionSaver.saveSession() ;
	}

	// the deal files are saved and exported from the deal file manager
	public void exportDeals() {
		if (BridgeGameLauncher.dealFileEditor == null)
			new EditorFrame(true) ;
		else
			BridgeGameLauncher.dealFileEditor.toFront() ;
	}

	// take back the last bid or play
	public void undoLast() {
		if (BridgeGameLauncher.gameTable != null)
			BridgeGameLauncher.menuPanel.takeBack() ;
	}

	// make the next bid or play again
	public void redoLast() {
		if (BridgeGameLauncher.gameTable == null)
			return ;
		int mode ;
		if (BridgeGameLauncher.gameTable.isBidding())
			mode = 7 ;
		else if (!BridgeGameLauncher.gameTable.isPlayOver())
			mode = 8 ;
		else
			return ;
		javax.swing.SwingUtilities.invokeLater(new CommandTask("bbmenu redoLast", mode)) ;
	}

	// open the help window at its contents page, or bring it to the front
	public void showHelp() {
		if (BridgeGameLauncher.helpWindow == null)
			BridgeGameLauncher.helpWindow = new HelpWindow(11) ;
		else
			BridgeGameLauncher.helpWindow.toFront() ;
	}
}
