import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

// right part of the main window: the deal strip (DealInfoPanel: dealer, contract and
// vulnerability) above the Bids Panel (ColumnGridPanel), both joined to their
// BridgeGameLauncher fields so that they show the live table.

public class DealPanel extends JPanel {

	public static final long serialVersionUID = 8975474662l ;

	public DealPanel() {
		setForeground(Palette.cream) ;
		setBackground(Palette.darkGreen) ;

		GridBagLayout gridbag = new GridBagLayout() ;
		GridBagConstraints c = new GridBagConstraints() ;
		setLayout(gridbag) ;

		BridgeGameLauncher.dealInfoPanel = new DealInfoPanel() ;
		BridgeGameLauncher.boardView = BridgeGameLauncher.dealInfoPanel ;
		c.gridx = 0 ;
		c.gridy = 0 ;
		c.weightx = 1 ;
		c.weighty = 0 ;
		c.anchor = GridBagConstraints.NORTH ;
		c.fill = GridBagConstraints.HORIZONTAL ;
		c.insets = new Insets(1,1,1,1) ;
		gridbag.addLayoutComponent(BridgeGameLauncher.dealInfoPanel, c) ;
		add(BridgeGameLauncher.dealInfoPanel) ;

		BridgeGameLauncher.columnGridPanel = new ColumnGridPanel() ;
		c.gridy = 1 ;
		c.weighty = 1 ;
		c.fill = GridBagConstraints.BOTH ;
		gridbag.addLayoutComponent(BridgeGameLauncher.columnGridPanel, c) ;
		add(BridgeGameLauncher.columnGridPanel) ;
		BridgeGameLauncher.sidePanel = BridgeGameLauncher.columnGridPanel ;   // MessageDialog centres on it
	}
}
