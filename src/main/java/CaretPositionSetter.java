/*
 * Runnable that moves a text pane's caret to a stored offset when run, so the move can be executed
 * later.
 */
import javax.swing.JTextPane;

public class CaretPositionSetter implements Runnable {
    private JTextPane textPane;
    private int position;

    public CaretPositionSetter(JTextPane defer, int where) {
        this.textPane = defer;
        this.position = where;
    }

    @Override
    public void run() {
        this.textPane.setCaretPosition(this.position);
    }
}
