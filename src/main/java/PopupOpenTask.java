import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

// Opens the suggestion popup for a clicked item, synchronizing with AWT
// for each step that touches the user interface.
public class PopupOpenTask implements Runnable, Explainable {

  private EditorFrame owner;
  private DealFileListPanel taskQueue;
  private BoardView textPane;
  private DisplayItem target;
  private String[] labels;
  private Point clickPoint;
  public int attempts;

  public PopupOpenTask(EditorFrame owner, DealFileListPanel taskQueue, BoardView textPane, DisplayItem target, String[] labels, Point clickPoint) {
    this.owner = owner;
    this.taskQueue = taskQueue;
    this.textPane = textPane;
    this.target = target;
    this.labels = labels;
    this.clickPoint = clickPoint;
    this.attempts = 0;
  } // constructor

  @Override
  public void run() {
    // The hasPopup check and setActivePopup run under the same lock, so two runs cannot both open
    // a popup. run must be called off the event thread, since invokeAndWait throws there.
    synchronized (taskQueue) {
      if (taskQueue.hasPopup()) // Don't try to open multiple windows on top of another run of this same logic.
        return;

      // Route uncaught exceptions in this thread to an error reporter.
      Thread thread = Thread.currentThread();
      ErrorReporter reporter = new ErrorReporter();
      thread.setUncaughtExceptionHandler(reporter);

      // Close selectables popup if it is being displayed.
      try {
        // Exceptions from each step are dropped, so a failed close or sync still lets the popup
        // open.
        SwingUtilities.invokeAndWait(new PopupCloseTask(taskQueue));  // Synchronize with AWT to close the popup window.
      } catch (Exception ex) {
      }

      // Attempt to synchronize text pane and slider.
      try {
        SwingUtilities.invokeAndWait(new SliderSync(this, textPane));  // Synchronize with AWT to sync text panel and slider.
      } catch (Exception ex) {
      }

      // Create and display the selectables pop-up window.
      int popupX = clickPoint.x;
      int popupY = 0;
      int charHeight = 0;
      // Locate the target's text in the pane; fall back to the click point.
      try {
        // If the target offset cannot be mapped, the click's y is used with a zero line height.
        Rectangle paneRect = (Rectangle) textPane.pane.modelToView2D(target.modelPosition);
        popupY = paneRect.y;
        charHeight = paneRect.height;
      }
      catch (Exception e) {
        popupY = clickPoint.y;
        charHeight = 0;
      }
      // These are final copies for the lambda to capture.
      final int popupTop = popupY;
      final int lineHeight = charHeight;
      try {
        SwingUtilities.invokeAndWait(() -> {  // Synchronize with AWT to create and register the popup window.
          SuggestionPopup popup = new SuggestionPopup(owner, taskQueue, target, labels, textPane.scrollPane, popupX, popupTop, 65, 90, lineHeight);
          taskQueue.setActivePopup(popup);
        });
      } catch (Exception ex) {
      }
    }
  } // run

} // PopupOpenTask
