import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
* Extend WindowAdapter to track whether the application has window focus,
* and to exit when the window is closed.
*/
public class AppWindowListener extends WindowAdapter {

// constructor inherited from WindowAdapter

public void windowActivated(WindowEvent e) {
        // getOppositeWindow() is null only when focus comes from outside this application, so
        // switching between the application's own windows leaves windowVisible unchanged. Access
        // is synchronized on mainWindow.
        synchronized(BridgeGameLauncher.mainWindow) {
            if(e.getOppositeWindow() == null) {
		BridgeGameLauncher.windowVisible = true;
	    }
        }
    }
    
    public void windowDeactivated(WindowEvent e) {
        synchronized(BridgeGameLauncher.mainWindow) {
            // Same rule as activation: only losing focus to another application clears
            // windowVisible.
            if (e.getOppositeWindow() == null) {
		BridgeGameLauncher.windowVisible = false;
	    }
        }
    }

    public void windowOpened(WindowEvent e) {
    	// report uncaught exceptions in the event dispatch thread
    	Thread.currentThread().setUncaughtExceptionHandler(
    		new ErrorReporter());
    }
    
    public void windowClosed(WindowEvent e) {
    	// The session is saved first because System.exit ends the VM and nothing runs after it.
    	if(BridgeGameLauncher.saveOnExit)
    		SessionSaver.save(BridgeGameLauncher.iniFileName);
    	System.exit(0);
    }

// end of AppWindowListener
}
