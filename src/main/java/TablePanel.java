/*
 * Builds the playing-table panel from four PlayDisplay areas placed top, left, right and bottom in
 * a two-column grid. Each display is also stored in a static field of BridgeGameLauncher, so other
 * code reaches it there. clear depends on those fields, so buildLayout must have run before clear
 * is called. Clearing resets all four displays and may change the panel background.
 */
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.SoftBevelBorder;

class TablePanel extends JPanel {
	
	public static final long serialVersionUID = 34897654156L;


	public	TablePanel() {
		buildLayout();
	}

  private void buildLayout() {
    // The same constraints object is reused for each display. Every field is set again before each
    // one is added.
    GridBagLayout      gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    SoftBevelBorder    sbb = new SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED);
    Font               displayFont = new Font(BridgeGameLauncher.fontName, Font.PLAIN, BridgeGameLauncher.fontSize);

      // Each inset pads the side facing the panel edge: top for the top display, left and right
      // for the side ones, bottom for the lower one.
      Insets dinset = new Insets(10, 1, 1, 1);
    Insets linset = new Insets(1, 10, 1, 1);
    Insets rinset = new Insets(1, 17, 1, 10);
    Insets sinset = new Insets(1, 1, 10, 1);

    setLayout(gridbag);

	setBorder(sbb);
	setForeground(Palette.blackText);
	setBackground(Palette.sand);
	// These calls come after the pair above and replace it, so the panel ends up with cream text
	// on dark green.
	setForeground(Palette.cream);
	setBackground(Palette.darkGreen);

    // The listener is handed this panel so it can act on the table that was clicked.
    addMouseListener(new ClickListener(this));

      BridgeGameLauncher.topDisplay = new PlayDisplay();
    c.gridx = 0;
    c.gridy = 0;
    // A width of two columns centres the top display over the left and right pair. The bottom
    // display does the same.
    c.gridwidth = 2;
    c.gridheight = 1;
    c.weightx = 1;
    c.weighty = 1;
    c.anchor = GridBagConstraints.NORTH;
    c.fill = GridBagConstraints.NONE;
    c.insets = dinset;
    // The constraints are registered with the layout directly and the display is then added. The
    // layout keeps its own copy of the constraint values at this point.
    gridbag.addLayoutComponent(BridgeGameLauncher.topDisplay, c);
    add(BridgeGameLauncher.topDisplay);

      BridgeGameLauncher.leftDisplay = new PlayDisplay();
    c.gridx = 0;
    c.gridy = 1;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 1;
    c.weighty = 1;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.NONE;
    c.insets = linset;
    gridbag.addLayoutComponent(BridgeGameLauncher.leftDisplay, c);
    add(BridgeGameLauncher.leftDisplay);

      BridgeGameLauncher.rightDisplay = new PlayDisplay();
    c.gridx = 1;
    c.gridy = 1;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 1;
    c.weighty = 1;
    c.anchor = GridBagConstraints.EAST;
    c.fill = GridBagConstraints.NONE;
    c.insets = rinset;
    gridbag.addLayoutComponent(BridgeGameLauncher.rightDisplay, c);
    add(BridgeGameLauncher.rightDisplay);

      BridgeGameLauncher.bottomDisplay = new PlayDisplay();
    c.gridx = 0;
    c.gridy = 2;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.weightx = 1;
    c.weighty = 1;
    c.anchor = GridBagConstraints.SOUTH;
    c.fill = GridBagConstraints.NONE;
    c.insets = sinset;
    gridbag.addLayoutComponent(BridgeGameLauncher.bottomDisplay, c);
    add(BridgeGameLauncher.bottomDisplay);
  }

public
  void clear(boolean pPermanent)
  {
      BridgeGameLauncher.topDisplay.clear(pPermanent);
      BridgeGameLauncher.rightDisplay.clear(pPermanent);
      BridgeGameLauncher.bottomDisplay.clear(pPermanent);
      BridgeGameLauncher.leftDisplay.clear(pPermanent);

      // The background changes only when panel colouring is off or colour is forced. A permanent
      // clear gives dark green, a temporary one gives sand.
      if (!BridgeGameLauncher.colorPanels || BridgeGameLauncher.configuration.forceColor)
      {
	  if (pPermanent)
	  {
	      setBackground(Palette.darkGreen);
	  }
	  else
	  {
	      setBackground(Palette.sand);
	  }
      }
  }
}
