/*
 * Opens a suggestion popup next to a spot in a board view's text, unless the shared
 * RuleFileBrowser already has one. run holds the lock for the whole sequence. It runs a
 * StartupTask and then a SliderSyncTask on the Swing event thread, waiting for each to finish. It
 * then measures where the element's offset lies in the text pane. Finally it builds a
 * SuggestionPopup on the event thread and registers it with the lock as the active popup.
 */
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

public class BubblePopupTask implements Runnable, Explainable {

private EditorFrame frame;
private RuleFileBrowser lock;
private BoardView dialog;
private DisplayItem element;
private String[] names;
private Point anchor;
public int status;

    
public BubblePopupTask(EditorFrame frame, RuleFileBrowser lock,
BoardView dialog, DisplayItem element, String[] names, Point anchor) {
    this.frame = frame;
    this.lock = lock;
    this.dialog = dialog;
    this.element = element;
    this.names = names;
    this.anchor = anchor;
    status = 0;
}


@Override
public void run() {
    // Locking makes the popup check and the later setActivePopup one step, so two tasks cannot
    // both pass the check.
    synchronized(lock) {
        if (lock.hasPopup()) {
            return;
        }
        // The handler is set on whatever thread runs this task, so an uncaught failure here goes
        // to ErrorReporter.
        Thread.currentThread().setUncaughtExceptionHandler(new ErrorReporter());
       
        try {
           // invokeAndWait blocks until the event thread has run the task, so this method must run
           // off the event thread. The startup and slider steps finish in this order before
           // anything is measured.
           SwingUtilities.invokeAndWait(new StartupTask(lock));
        }
        catch (Exception exc) {}
        try { 
            SwingUtilities.invokeAndWait(new SliderSyncTask(this, dialog));
        }
        catch (Exception exc) {}
        int y = 0;
        int height = 0;
        int x = anchor.x;
        // If the offset cannot be mapped to a view rectangle, the anchor's y is used and
        // lineHeight stays 0.
        try {
            Rectangle rect = (Rectangle)dialog.textPane.modelToView2D(
                element.offset);
            y = rect.y;
            height = rect.height;
        }
        catch (Exception exc) {
            y = anchor.y;
        }
        // These final copies are needed so the lambda below can capture them.
        final int top = y;
        final int lineHeight = height;
        try {
            SwingUtilities.invokeAndWait(() -> {
                // The popup is 200 by 140, placed at the anchor's x and the measured line top. The
                // line height lets it sit relative to that text line.
                SuggestionPopup popup = new SuggestionPopup(
                    frame, lock, element, names, dialog.scrollPane, x, top, 200, 140, lineHeight);
                lock.setActivePopup(popup);
            });
        }
        catch (Exception exc) {}
    }
}

}  //ends class BubblePopupTask
