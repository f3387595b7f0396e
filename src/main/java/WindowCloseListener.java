/*
 * Decides what closing a window does, according to which constructor built the listener. An editor
 * window asks its frame to close, with or without confirmation. A holdings window disposes itself.
 * Any other window is disposed of directly.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowCloseListener extends WindowAdapter {
  private EditorFrame window;
  private boolean confirmClose;
  private HoldingsFrame holdings;
  
  public WindowCloseListener(EditorFrame window, boolean confirmClose) {
    this.window = window;
    this.confirmClose = confirmClose;
  }

  // a holdings window
  public WindowCloseListener(HoldingsFrame holdings) {
    this.holdings = holdings;
  }

  // any other window: it is disposed of
  public WindowCloseListener() {
  }

  @Override
  public void windowClosing(WindowEvent report) {
    // With no editor frame, a holdings frame takes precedence; failing that, the window in the
    // event is disposed of.
    if (window == null) {
      if (holdings != null)
        holdings.disposeWindow();
      else
        report.getWindow().dispose();
      return;
    }
    // With confirmClose the frame gets closeWindow(false); without it, only the session tree is
    // closed.
    if (confirmClose) {
      window.closeWindow(false);
    } else {
      window.closeSessionTree();
    }
  }
}
