import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/** Passes clicks to a handler, and copies the selection of a text pane
 *  to the clipboard when the mouse is released.
 */
public class SelectionCopyListener
	extends MouseAdapter {

	private LineSelectionTarget clickHandler;

	private JTextPane textPane;

    /** Constructs a <code>SelectionCopyListener</code>.
     *  @param  clickHandler  The handler of mouse clicks.
     *  @param  textPane  The JTextPane.
     */
    public SelectionCopyListener(LineSelectionTarget clickHandler, JTextPane textPane) {
      this.clickHandler = clickHandler;
      this.textPane = textPane;
      }

    /** Handles the click, by passing the clicked point to the handler.
     *
     *  @param  evt     The event to be processed.
     */
    @Override
    public void mouseClicked (MouseEvent evt) {
      // Only the point is forwarded; the event's modifier keys are dropped.
      clickHandler.lineSelected(evt.getPoint());
      }

    @Override
    public void mouseReleased (MouseEvent evt) {
      // Only a non-empty selection is copied. Collapsing it to its end afterwards clears the
      // highlight, so a later release without a new drag copies nothing.
      if (textPane.getSelectionStart() != textPane.getSelectionEnd()) {
        textPane.copy();
        textPane.setSelectionStart(textPane.getSelectionEnd());
      }
    }

}
