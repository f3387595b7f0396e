/**
 * executes the command
 */
public class CommandTask implements Describable3, Runnable, ActionConstants {
	// action codes
	public static final int LOAD_URL=0, START=1, PAUSE=2, 
		RENDER=3, TOGGLE_SOUND=4, NEXT_TURN=5, RESET=6, 
		MOVE_LEFT=7, MOVE_RIGHT=8, 
		ACTION=9, 
		setCursor=10;

	/**
	 * Holds the URL passed to LOAD_URL; run also calls startsWith on it for every action, so it
	 * must be non-null or run throws after the action has executed.
	 */
	private String argument;
	/**
	 * Expected to be one of the codes 0 to 10; any other value matches no case, so nothing is
	 * performed, but the completion steps at the end of run still happen.
	 */
	private int action;
	
    /**
     * Number of loop passes in run; zero or a negative count performs no action but still runs the
     * completion steps.
     */
    private int repeatCount;
    
    /**
     * Uses a repeat count of 1, so the player suspend and resume blocks in run are never entered.
     */
    public CommandTask (String url, int action){
        this (url, action, 1);
    }
    
	public CommandTask (String url, int action, int repeatCount){
		this.argument = url;
		this.action = action;
        this.repeatCount = repeatCount;
	}
	
	/**
	 * performs the associated action repeatCount times
	 */
	@Override
	public void run(){
        // players are suspended while a move is repeated
        if (repeatCount > 1 && (action == MOVE_LEFT || action == MOVE_RIGHT)){
            // For example, MOVE_RIGHT with repeatCount 4 suspends every non-null seat player,
            // calls moveRight four times, then resumes them; empty seats are skipped.
            if (BridgeGameLauncher.seatPlayers [0] != null) BridgeGameLauncher.seatPlayers [0].suspendUpdates();
            if (BridgeGameLauncher.seatPlayers [1] != null) BridgeGameLauncher.seatPlayers [1].suspendUpdates();
            if (BridgeGameLauncher.seatPlayers [2] != null) BridgeGameLauncher.seatPlayers [2].suspendUpdates();
            if (BridgeGameLauncher.seatPlayers [3] != null) BridgeGameLauncher.seatPlayers [3].suspendUpdates();
        }
        
        // Counts from 1 to repeatCount inclusive, so repeatCount equals the number of times the
        // action runs.
        for (int i=1; i <= repeatCount; i++){
            switch (action){
                case LOAD_URL:
                    BridgeGameLauncher.urlLoader.loadUrl (argument);
                    break;
                case START: 
                    BridgeGameLauncher.gameTable.start(); 
                    break;
                case PAUSE: 
                    BridgeGameLauncher.gameTable.pause(); 
                    break;
                case RENDER: 
                    BridgeGameLauncher.gameTable.render(BridgeGameLauncher.gameTable.getBoard(), 
                                            BridgeGameLauncher.gameTable.getViewport(),
                                            BridgeGameLauncher.gameTable.getRenderSettings(), 
                                            null, null, null, true);
                    break;
                case TOGGLE_SOUND: 
                    BridgeGameLauncher.gameTable.toggleSound(true);
                    break;
                case NEXT_TURN: 
                    BridgeGameLauncher.gameTable.nextTurn(); 
                    break;
                case RESET:
                    BridgeGameLauncher.gameTable.reset(); 
                    break;
                case MOVE_LEFT:
                    BridgeGameLauncher.gameTable.moveLeft(); 
                    break;
                case MOVE_RIGHT: 
                    BridgeGameLauncher.gameTable.moveRight(); 
                    break;
                case ACTION:
                    BridgeGameLauncher.gameTable.performAction(); 
                    break;
                case setCursor:
                    // Puts back the cursor saved in previousCursor and sets cursorRestored to
                    // record that this happened.
                    BridgeGameLauncher.mainWindow.setCursor(BridgeGameLauncher.previousCursor);
                    BridgeGameLauncher.cursorRestored = true;
                    break;
            }
        }
        
        // Uses the same test as the suspend block, so exactly the players suspended earlier are
        // resumed; if an action throws, this block and the steps below are not reached.
        if (repeatCount > 1 && (action == MOVE_LEFT || action == MOVE_RIGHT)){
            if (BridgeGameLauncher.seatPlayers [0] != null) BridgeGameLauncher.seatPlayers [0].resumeUpdates();
            if (BridgeGameLauncher.seatPlayers [1] != null) BridgeGameLauncher.seatPlayers [1].resumeUpdates();
            if (BridgeGameLauncher.seatPlayers [2] != null) BridgeGameLauncher.seatPlayers [2].resumeUpdates();
            if (BridgeGameLauncher.seatPlayers [3] != null) BridgeGameLauncher.seatPlayers [3].resumeUpdates();
        }

		BridgeGameLauncher.commandRunning = false;
		if (argument.startsWith ("bbpnlctrl")) BridgeGameLauncher.menuPanel.restoreCursor (argument);   // the control panel's command is done
		// The launcher is marked idle only when no further command is queued in pendingCommand.
		if (BridgeGameLauncher.pendingCommand == null) BridgeGameLauncher.idle = true;
        if (BridgeGameLauncher.eventListener != null) BridgeGameLauncher.eventListener.handleEvent (this, 13);

	}

}
