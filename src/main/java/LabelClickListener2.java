/*
 * Asks the bidding-system panel to highlight a clicked label, passing true when the left button
 * was used.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

public class LabelClickListener2 extends MouseAdapter {
	/**
	 * LabelClickListener2 passes a clicked label to the handler, telling whether the left button was used.
	 */
	private BiddingSystemPanel handler;

	public LabelClickListener2(BiddingSystemPanel handler) {
		this.handler = handler;
	}

	@Override
	public void mouseClicked(MouseEvent mouseEvent) {
		boolean b = mouseEvent.getButton() == MouseEvent.BUTTON1;
		if (BridgeGameLauncher.gameTable != null)
			synchronized (BridgeGameLauncher.gameTable) {
				if ((BridgeGameLauncher.openDialog == null) && (BridgeGameLauncher.openPopup == null)
						&& (BridgeGameLauncher.openMenu == null) && (BridgeGameLauncher.openEditor == null))
					handler.setLabelHighlight((JLabel) mouseEvent.getSource(),
							b);
			}
	}
}
