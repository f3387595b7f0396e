import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowCloseListener extends WindowAdapter {
  private EditorFrame window;
  private boolean confirmClose;
  
  public WindowCloseListener(EditorFrame window, boolean confirmClose) {
    this.window = window;
    this.confirmClose = confirmClose;
  }

  @Override
  public void windowClosing(WindowEvent report) {
    if (confirmClose) {
      window.closeWindow(false);
    } else {
      window.closeSessionTree();
    }
  }
}
