/*
 * Runs as a thread that opens the network editors named in BridgeGameLauncher.commandNames one
 * after another, once the main window is visible. For each name it creates the editor for the seat
 * given by the name's position in names. It then spins until that editor is visible, starts its
 * network controller, and returns after the last name.
 */
import java.util.Vector;

public class SequenceWorker implements Describable3, Confirmable, Runnable {
  public void run() {
    Thread.yield();
    // wait until the main window is shown
    while (!BridgeGameLauncher.mainWindow.isVisible()) {}
    Thread.yield();
    // Copies the names, so removals here leave commandNames untouched. At least one name must be
    // present, since element 0 is taken before any size check.
    Vector autoFiles = new Vector();
    for (int i=0; i<BridgeGameLauncher.commandNames.size(); i++) autoFiles.addElement((String)BridgeGameLauncher.commandNames.elementAt(i));
    Thread.yield();
    while (true) {
      String fileName = (String)autoFiles.elementAt(0);
      autoFiles.removeElementAt(0);
      // Positions 0 to 3 select North, East, South and West, and the same index drives the wait
      // and the start below.
      int i = StringUtil2.indexOf(fileName, names);
      switch(i) {
        case 0: BridgeGameLauncher.networkEditorNorth = new EditorFrame(0); break;
        case 1: BridgeGameLauncher.networkEditorEast = new EditorFrame(1); break;
        case 2: BridgeGameLauncher.networkEditorSouth = new EditorFrame(2); break;
        case 3: BridgeGameLauncher.networkEditorWest = new EditorFrame(3); break;
      }
      Thread.yield();
      boolean detected = false;
      // The controller is started only after this busy loop sees the new editor window visible.
      do {
        switch(i) {
          case 0: if (BridgeGameLauncher.networkEditorNorth.isVisible()) detected = true;
            break;
          case 1: if (BridgeGameLauncher.networkEditorEast.isVisible()) detected = true;
            break;
          case 2: if (BridgeGameLauncher.networkEditorSouth.isVisible()) detected = true;
            break;
          case 3: if (BridgeGameLauncher.networkEditorWest.isVisible()) detected = true;
            break;
        }
      } while (!detected);
      Thread.yield();
      switch(i) {
        case 0: BridgeGameLauncher.networkEditorNorth.getNetworkController().start(); break;
        case 1: BridgeGameLauncher.networkEditorEast.getNetworkController().start(); break;
        case 2: BridgeGameLauncher.networkEditorSouth.getNetworkController().start(); break;
        case 3: BridgeGameLauncher.networkEditorWest.getNetworkController().start(); break;
      }
    	if (autoFiles.size() == 0) {
        return;
      }
      Thread.yield();
    }
  }
}
