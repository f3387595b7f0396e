/*
 * Forwards each mouse click to a BridgeMenuPanel, with the click point and three boolean flags.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelectionMouseAdapter extends MouseAdapter {

	private BridgeMenuPanel selectionHandler;

	public SelectionMouseAdapter(BridgeMenuPanel handler) {
		this.selectionHandler = handler;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		boolean rightButton = false;
		// The middle and right buttons both set the right-button flag; the last flag passed
		// carries the Shift state.
		if (e.getButton() == MouseEvent.BUTTON2 || e.getButton() == MouseEvent.BUTTON3) {
			rightButton = true;
		} 

		boolean ctrlDown = e.isControlDown();
		boolean altDown = e.isShiftDown();

		selectionHandler.handleClick(e.getPoint(), rightButton, ctrlDown, altDown);
	} 

} // class
