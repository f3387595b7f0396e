import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

// Opens the links of the help pages that point at the main screen (action 1), whose value
// names the panel (1 Control Panel, 2 Player Panels, 3 Ruleset Panel, 4 Game Panel,
// 5 Bids Panel, 6 Info Window): that panel is blinked a few times so the user can find it.

public class LinkHandler implements ActionListener
{
  private Component[] targets;
  private Color[] colors;
  private Timer timer;
  private int ticks;

  private LinkHandler(Component[] targets)
  {
    this.targets = targets;
    colors = new Color[targets.length];
    for (int i = 0; i < targets.length; i++)
    {
      colors[i] = targets[i].getBackground();
    }
    ticks = 0;
    timer = new Timer(250, this);
    timer.start();
  }

  // Blinks the main-screen panel that a help link names; item is the control named
  // within the panel (the whole panel is blinked).
  public static void openLink(int panel, int item)
  {
    Component[] targets;
    switch (panel)
    {
      case 1:
        targets = new Component[] { BridgeGameLauncher.menuPanel };
        break;
      case 2:
        targets = new Component[] { BridgeGameLauncher.biddingHeaderPanel, BridgeGameLauncher.playHeaderPanel,
                                    BridgeGameLauncher.resultHeaderPanel, BridgeGameLauncher.scoreHeaderPanel };
        break;
      case 3:
        targets = new Component[] { BridgeGameLauncher.biddingSystemPanel };
        break;
      case 4:
        targets = new Component[] { BridgeGameLauncher.dealInfoPanel };
        break;
      case 5:
        targets = new Component[] { BridgeGameLauncher.columnGridPanel };
        break;
      case 6:
        if (BridgeGameLauncher.partnerBidsView.getWindow() == null)
        {
          return;
        }
        targets = new Component[] { BridgeGameLauncher.partnerBidsView.getWindow().getScrollPane().getViewport().getView() };
        break;
      default:
        return;
    }
    for (int i = 0; i < targets.length; i++)
    {
      if (targets[i] == null)
      {
        return;
      }
    }
    new LinkHandler(targets);
  }

  public void actionPerformed(ActionEvent e)
  {
    ticks++;
    for (int i = 0; i < targets.length; i++)
    {
      if (ticks % 2 == 1 && ticks < 6)
      {
        targets[i].setBackground(Palette.brightYellow);
      }
      else
      {
        targets[i].setBackground(colors[i]);
      }
      targets[i].repaint();
    }
    if (ticks >= 6)
    {
      timer.stop();
    }
  }
}
