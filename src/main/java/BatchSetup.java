/**
 * BatchSetup readies the table for a batch run and puts it back
 * afterwards (BridgeGameLauncher.session).  Its members are static,
 * so the session needs no instance; the network seat windows use it
 * to clear the calls and cards on the table.
 */

public class BatchSetup
{
	/**
	 * Begin a batch session: the robots take every seat.
	 */

	static public void start()
	{
		BridgeGameLauncher.stopRequested = false;
		BridgeGameLauncher.gameTable.setAutoPlay(true);
	}

	/**
	 * Run the rules without tracing windows while the batch runs.
	 */

	static public void configure()
	{
		BridgeGameLauncher.batchMode = true;
	}

	/**
	 * Start the run from an empty table, board numbers from 1.
	 */

	static public void prepare()
	{
		BridgeGameLauncher.gameTable.resetAll();
	}

	/**
	 * Show the empty table in the main window.
	 */

	static public void startDisplay()
	{
		BridgeGameLauncher.statusPanel.refreshStatus();
	}

	/**
	 * End the run: no pause is left pending at the table.
	 */

	static public void endRun()
	{
		BridgeGameLauncher.gameTable.setWaiting(false);
	}

	/**
	 * Leave batch mode: tracing works again.
	 */

	static public void stop()
	{
		BridgeGameLauncher.batchMode = false;
	}

	/**
	 * Clear the last deal from the table and the display.
	 */

	static public void cleanup()
	{
		clearBids();
		clearPlays();
		BridgeGameLauncher.mainWindow.repaintDisplay();
	}

	/**
	 * Remove the calls and the contract from the table.
	 */

	static public void clearBids()
	{
		BridgeGameLauncher.gameTable.prepareContract();
	}

	/**
	 * Remove the cards played and the tricks from the table.
	 */

	static public void clearPlays()
	{
		BridgeGameLauncher.gameTable.clearTricks();
	}
}
