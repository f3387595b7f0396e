import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ClickListener extends MouseAdapter {
	/**
	 * ClickListener passes mouse clicks on to the game table unless it is locked
	 */
	
	private TablePanel table;

	public ClickListener(TablePanel table) {
		this.table = table;
	}

	@Override
	public void mouseClicked(MouseEvent mouseEvent) {
		if (BridgeGameLauncher.gameTable == null)
			return;
		if (BridgeGameLauncher.locked)
			return;
		// clickEnabled is false exactly while handleClick runs; a null table or a lock drops the
		// click without touching the flag.
		BridgeGameLauncher.clickEnabled = false;
		BridgeGameLauncher.gameTable.handleClick();
		BridgeGameLauncher.clickEnabled = true;
	}
}
