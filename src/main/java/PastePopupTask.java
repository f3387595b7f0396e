import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

/**
 * Populate a suggestion popup.
 */
public class PastePopupTask implements Runnable, Explainable {
    // Public

    public int attempts;

    // Private

    private EditorFrame editor;
    private RuleShowSetView lock;
    private BoardView view;
    private DisplayItem item;
    private Point location;

    /**
     * Constructor.
     * @param editor The edito frame.
     * @param lock The lock.
     * @param view The view.
     * @param item The item.
     * @param location The location.
     */
    public PastePopupTask(EditorFrame editor, RuleShowSetView lock, 
                        BoardView view, DisplayItem item, 
                        Point location) {
        this.editor = editor;
        this.lock = lock;
        this.view = view;
        this.item = item;
        this.location = location;
        this.attempts = 0;
        } // PastePopupTask()

    /**
     * Run synchronized. 
     */
    @Override
    public void run() {
        int x, y;
        int w, h;
        int lineHeight;

        // Holding lock keeps one task at a time building a popup. When a popup already exists, the
        // task returns without changing anything.
        synchronized (lock) {
            if (lock.hasPopup())
                return;

            (Thread.currentThread()).setUncaughtExceptionHandler(
                new ErrorReporter());

            // Remove any existing popup
            try {
                // invokeAndWait runs each step on the Swing event thread and blocks until it
                // finishes, so the old popup is closed and the view updated before the position is
                // read. A failed step is ignored and the popup is still built.
                SwingUtilities.invokeAndWait(new PopupCloser(lock));
                } catch (Exception ex) {
                } // catch

            // Update the view
            try {
                SwingUtilities.invokeAndWait(new ViewUpdater(this, view));
                } catch (Exception ex) {
                } // catch

            // Position the popup at the clicked x and the item's line
            x = location.x;
            try {
                Rectangle r = 
                    (Rectangle) view.textComponent.modelToView2D(
                    item.position);
                y = r.y;
                lineHeight = r.height;
                }
            catch (Exception ex) {
                // If the item's position cannot be mapped to view coordinates, the clicked y is
                // used with a line height of 0.
                y = location.y;
                lineHeight = 0;
                }
            w = 50;
            h = 141;

            // Offer pasting where the current node fits the target
            if (BridgeGameLauncher.ruleExpressionState.ruleNode == null)
                item.setMessage("paste");
            else if (BridgeGameLauncher.ruleExpressionState.ruleNode instanceof RuleGroup) {
                if (item.target instanceof Assessment2)
                    item.setMessage("paste");
                if (item.target instanceof CounterMacro)
                    item.setMessage("paste");
                }
            else if (BridgeGameLauncher.ruleExpressionState.ruleNode instanceof CounterMacro) {
                if (item.target instanceof RuleGroup)
                    item.setMessage("paste");
                } 
            else {
                if (item.target instanceof CounterMacro)
                    item.setMessage("paste");
                } 

            // y and lineHeight are assigned in both the try and the catch, so they are not
            // effectively final; the lambda needs these final copies.
            final int top = y;
            final int height = lineHeight;
            try {
                SwingUtilities.invokeAndWait(() -> lock.setActivePopup(new SuggestionPopup(editor, 
                                  lock, item, POPUP_MODE, 
                                  view.scrollPane, x, top, w, h, height)));  
                } catch (Exception ex) {
                } // catch
            }
        } // run()

     } // class PastePopupTask
