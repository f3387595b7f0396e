import java.awt.Point;

/**
* Abstract class that arranges for action to be taken upon clicking on labels or icons in GUI.
* <p>Subclasses respond to the click received by the control to which
* the handler has been added.
*/

public abstract class ClickHandler2 {
	// called when the mouse button is released; does nothing by default
	public void onRelease() {return;}
	// called with the clicked position,
	// whether the left mouse button was pressed,
	// and whether it was a double click
	public abstract void handleClick(Point pos, boolean leftBtn, boolean doubleClick);

// end of ClickHandler2
}
