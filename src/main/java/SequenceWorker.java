import java.util.Vector;

public class SequenceWorker implements Describable3, Confirmable, Runnable {
  public void run() {
    Thread.yield();
    // wait until the main window is shown
    while (!BridgeGameLauncher.mainWindow.isVisible()) {}
    Thread.yield();
    Vector autoFiles = new Vector();
    for (int i=0; i<BridgeGameLauncher.autoBidDealFiles.size(); i++) autoFiles.addElement((String)BridgeGameLauncher.autoBidDealFiles.elementAt(i));
    Thread.yield();
    while (true) {
      String fileName = (String)autoFiles.elementAt(0);
      autoFiles.removeElementAt(0);
      int i = StringUtil2.indexOf(fileName, names);
      switch(i) {
        case 0: BridgeGameLauncher.editor0 = new EditorFrame(0); break;
        case 1: BridgeGameLauncher.editor1 = new EditorFrame(1); break;
        case 2: BridgeGameLauncher.editor2 = new EditorFrame(2); break;
        case 3: BridgeGameLauncher.editor3 = new EditorFrame(3); break;
      }
      Thread.yield();
      boolean detected = false;
      do {
        switch(i) {
          case 0: if (BridgeGameLauncher.editor0.isVisible()) detected = true;
            break;
          case 1: if (BridgeGameLauncher.editor1.isVisible()) detected = true;
            break;
          case 2: if (BridgeGameLauncher.editor2.isVisible()) detected = true;
            break;
          case 3: if (BridgeGameLauncher.editor3.isVisible()) detected = true;
            break;
        }
      } while (!detected);
      Thread.yield();
      switch(i) {
        case 0: BridgeGameLauncher.editor0.getNetworkEditController().start(); break;
        case 1: BridgeGameLauncher.editor1.getNetworkEditController().start(); break;
        case 2: BridgeGameLauncher.editor2.getNetworkEditController().start(); break;
        case 3: BridgeGameLauncher.editor3.getNetworkEditController().start(); break;
      }
    	if (autoFiles.size() == 0) {
        return;
      }
      Thread.yield();
    }
  }
}
