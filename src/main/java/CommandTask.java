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

	private String argument;
	private int action;
	
    private int repeatCount;
    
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
            if (Globals.seatPlayers [0] != null) Globals.seatPlayers [0].suspendUpdates();
            if (Globals.seatPlayers [1] != null) Globals.seatPlayers [1].suspendUpdates();
            if (Globals.seatPlayers [2] != null) Globals.seatPlayers [2].suspendUpdates();
            if (Globals.seatPlayers [3] != null) Globals.seatPlayers [3].suspendUpdates();
        }
        
        for (int i=1; i <= repeatCount; i++){
            switch (action){
                case LOAD_URL:
                    Globals.urlLoader.loadUrl (argument);
                    break;
                case START: 
                    Globals.gameTable.start(); 
                    break;
                case PAUSE: 
                    Globals.gameTable.pause(); 
                    break;
                case RENDER: 
                    Globals.gameTable.render(Globals.gameTable.getBoard(), 
                                            Globals.gameTable.getViewport(),
                                            Globals.gameTable.getRenderSettings(), 
                                            null, null, null, true);
                    break;
                case TOGGLE_SOUND: 
                    Globals.gameTable.toggleSound(true);
                    break;
                case NEXT_TURN: 
                    Globals.gameTable.nextTurn(); 
                    break;
                case RESET:
                    Globals.gameTable.reset(); 
                    break;
                case MOVE_LEFT:
                    Globals.gameTable.moveLeft(); 
                    break;
                case MOVE_RIGHT: 
                    Globals.gameTable.moveRight(); 
                    break;
                case ACTION:
                    Globals.gameTable.performAction(); 
                    break;
                case setCursor:
                    Globals.mainWindow.setCursor(Globals.previousCursor);
                    Globals.cursorRestored = true;
                    break;
            }
        }
        
        if (repeatCount > 1 && (action == MOVE_LEFT || action == MOVE_RIGHT)){
            if (Globals.seatPlayers [0] != null) Globals.seatPlayers [0].resumeUpdates();
            if (Globals.seatPlayers [1] != null) Globals.seatPlayers [1].resumeUpdates();
            if (Globals.seatPlayers [2] != null) Globals.seatPlayers [2].resumeUpdates();
            if (Globals.seatPlayers [3] != null) Globals.seatPlayers [3].resumeUpdates();
        }

		Globals.commandRunning = false;
		if (Globals.pendingCommand == null) Globals.idle = true;
        if (Globals.eventListener != null) Globals.eventListener.handleEvent (this, 13);

	}

}
