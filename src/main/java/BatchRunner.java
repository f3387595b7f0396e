import java.awt.Frame;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * BatchRunner executes groups of deals, one after another.
 * It must be initialized with an owning frame (for dialogs and
 * data loading) and a vector of input data file names.
 *
 * As it executes deals, it writes results into
 * an output file, and displays progress messages until done.
 */

public class BatchRunner
	implements Describer, Explainable, Expandable, Runnable
{
		// common text
	static private String batchTitle = "Batch Run";
	/**
	 * Width passed to every progress MessageDialog.
	 */
	static private int dialogWidth = 25;

		// batch begins with a list of filenames
	private Frame parent;			// starting frame to pass on
	private Vector<String> batchFiles;	// list of input file names
	private String outputFile;		// output file name
	/**
	 * Applies to the current output file only and is reset for each input file.
	 */
	private boolean boardWritten;		// true after first header output
	private int nsTrickCount;		// NS tricks in current deal
	private int ewTrickCount;		// EW tricks in current deal

		// optional window for messages
	private MessageDialog progressWindow;	// message during batch run

	/**
	 * Initialize batch run operation,
	 * but don't actually begin execution.
	 */

	public BatchRunner(Frame parent, Vector<String> batchFiles)
	{
				// copy input arguments
		this.parent = parent;
		this.batchFiles = batchFiles;

			// no extra windows yet
		progressWindow = null;
	}

	/**
	 * Execute a collection of input files as part
	 * of a single, combined batch run.  Two flags, opt1 and opt2,
	 * are set aside during the run and restored afterwards.
	 *
	 * Processing occurs in several steps:
	 * - prepare the session and the display.
	 * - execute each input in sequence, accumulating results.
	 * - finish with a summary dialog.
	 */

	public void run()
	{
		int		count;		// deal count for all files
		int		dot;			// dot location in filename
		int		dets[];		// init for binding pair
		int		fileIndex;	// current input index
		AbstractBidHistory	history;		// bidding list from the file
		boolean	opt1;			// set aside opt1 flag
		boolean	opt2;			// set aside opt2 flag
		String	output;		// summary list of results
		boolean	stopped;		// true if problem noted
		long	start;		// time at start of batch
		String	tail;			// final file name extension

		/*
		 * Perform main batch startup: install the
		 * error handler and record the start time.
		 */

		Thread.currentThread().setUncaughtExceptionHandler(new ErrorReporter());
		// The session is started here. It is stopped and cleaned up at the end of run, after the
		// table has been reset.
		BridgeGameLauncher.session.start();
		BridgeGameLauncher.session.configure();
		BridgeGameLauncher.mainWindow.prepareWindow();
		BridgeGameLauncher.statusPanel.showStart();

		count = 0;
		start = System.currentTimeMillis();
		// Placeholder name until the first file loads.
		outputFile = "unknown";
		// batchRunning stays true until the table and options have been restored after the loop.
		BridgeGameLauncher.batchRunning = true;
		output = "";
		stopped = false;

		/*
		 * Prepare the batch setup and its display.
		 */

				// initialize for start of run
		BatchSetup.prepare();
		BatchSetup.startDisplay();

				// suspend these options during the run
		opt1 = BridgeGameLauncher.configuration.optionOne;
		opt2 = BridgeGameLauncher.configuration.optionTwo;
		BridgeGameLauncher.configuration.optionOne = false;
		BridgeGameLauncher.configuration.optionTwo = false;
		BridgeGameLauncher.idle = false;

		/*
		 * Process each file in sequence, and add its
		 * record count to the deal total.
		 */

		for (fileIndex = 0; fileIndex < batchFiles.size(); ++fileIndex)
		{
					// check for user request
			if (BridgeGameLauncher.stopRequested)
				break;

						/*
						 * Try to load the file as a
						 * history.  A file that fails to
						 * load marks the batch as stopped.
						 */

			history = DealFileLoader.loadDealFile(parent, batchFiles.elementAt(fileIndex),
				false);
			// A file that fails to load does not end the loop. Later files still run, and the flag
			// only suppresses the summary dialog.
			if (history == null)
				stopped = true;
			else
			{
								// note binding pair
				dets = new int[2];
				// Only a BidPair with an open pair sets dets[0] to 1, and that sends the file
				// through playPairedBoards below.
				if (history instanceof BidPair)
					dets[0] = ((BidPair) history).hasOpenPair() ? 1:0;
				else
					dets[0] = 0;

								// announce output file
				outputFile = batchFiles.elementAt(fileIndex);
				dot = outputFile.lastIndexOf(".");
				// A dot that comes before the last '/' or '\\' belongs to a directory name, not an
				// extension, so it is ignored. For "dir.v2/deals" the dot at 3 lies before the
				// separator at 6, and the output name becomes "dir.v2/deals.bid". With no dot at
				// all, lastIndexOf gives -1 and the name is kept whole.
				if (dot < Math.max(outputFile.lastIndexOf('/'), outputFile.lastIndexOf('\\')))
					dot = -1;
				if (dot >= 0)
				{
					// The tail keeps its dot, so it can be compared with ".bid".
					tail = outputFile.substring(dot);
					outputFile = outputFile.substring(0,dot);
				}
				else
					tail = "";
				// A ".bid" input becomes ".bidded", so the results never take the same name as the
				// file they were read from. Other inputs get ".rbg" or ".bid".
				if (tail.equals(".bid"))
					outputFile += ".bidded";
				else if (BridgeGameLauncher.configuration.saveRbgFormat)
					outputFile += ".rbg";
				else
				{
					outputFile += ".bid";
					// The summary lists only names that took the plain ".bid" branch. The first
					// file sets the heading, using the singular form for a one-file batch, and
					// later files append one name per line.
					if (fileIndex == 0)
					{
						if (batchFiles.size() == 1)
							output = "\nOutput stored as " +
								outputFile;
						else
							output = "\nOutput stored as:\n" +
								outputFile;
					}
					else
						output += "\n" + outputFile;
				}
				// Each input file starts a new output file, so the header flag is reset here and
				// set again after that file's first board is written.
				boardWritten = false;

								// use file name
				if (parent instanceof EditorFrame)
					((EditorFrame) parent).getDealFileController().setTitleText
						(history.getDisplayName());

								// choose the execution path
				if (BridgeGameLauncher.configuration.useBidding)
				{
					if (dets[0] != 0)
						playPairedBoards(history);
					else if (BridgeGameLauncher.configuration.swapSeats)
					{
						if (BridgeGameLauncher.configuration.saveRbgFormat)
							playDoublePassBoards(history);
						else
							playTwoPassBoards(history);
					}
					else
						playPlainBoards(history);
				}
				else
					playSuitBoards(history);
				// Adds every record of a loaded file, even if a stop request ended its replay
				// early. A file that failed to load adds nothing.
				count += history.size();
			}
		}

		/*
		 * Terminate this executable if running headless.
		 * Otherwise, bring the main game window back to the front
		 * and restore the game state.
		 */

		if (BridgeGameLauncher.headless) System.exit(0);

		// Reached only when not headless, since a headless run exits above without restoring
		// options or showing results.
		synchronized (BridgeGameLauncher.mainWindow)
		{
			if (!BridgeGameLauncher.windowVisible)
			{
				BridgeGameLauncher.mainWindow.setExtendedState(BridgeGameLauncher.mainWindow.getExtendedState() & Frame.NORMAL);
				BridgeGameLauncher.mainWindow.toFront();
			}
		}

				// restore the suspended options
		BridgeGameLauncher.configuration.optionOne = opt1;
		BridgeGameLauncher.configuration.optionTwo = opt2;
		BridgeGameLauncher.idle = true;
		BatchSetup.endRun();
		BridgeGameLauncher.batchRunning = false;
		if (parent instanceof EditorFrame)
		{
			((EditorFrame) parent).getDealFileController().setTitleText("");
			((EditorFrame) parent).getChoosingController().fireChange();
		}
		BridgeGameLauncher.gameTable.clear();
		BridgeGameLauncher.gameTable.resetAll();
		BridgeGameLauncher.gameTable.setAutoPlay(false);
		BridgeGameLauncher.statusPanel.showEnd();
		BridgeGameLauncher.mainWindow.restoreWindow();

				// shut down the session
		BridgeGameLauncher.session.stop();
		BridgeGameLauncher.session.cleanup();

		/*
		 * When finished, display a dialog with results.  If any
		 * input file failed to load, don't display results.
		 */

		if (!stopped)
		{
			var timeDisplay = "";
			// Elapsed milliseconds are cut to whole seconds, so a run under one second shows "0s".
			var seconds = (int) ((System.currentTimeMillis() - start) / 1000);

			// Whole minutes are split off only past 59 seconds: 125 seconds shows "2m 5s", and 59
			// shows "59s".
			if (seconds > 59)
			{
				timeDisplay = seconds / 60 + "m ";
				seconds %= 60;
			}
			timeDisplay += seconds + "s";

			if (count == 1)
				timeDisplay = "(1 deal in " + timeDisplay + ")";
			else
				timeDisplay = "(" + count + " deals in " +
					timeDisplay + ")";

			// The first name is read without a check, so the summary needs at least one entry in
			// batchFiles.
			var deals = DealTools.dealNameFromPath(batchFiles.elementAt(0));
			for (int fileIdx = 1; fileIdx < batchFiles.size(); fileIdx++)
				deals += ", " + DealTools.dealNameFromPath(batchFiles.elementAt(fileIdx));

			if (batchFiles.size() == 1)
				deals = "Batch file: " + deals + "\n" + timeDisplay;
			else
				deals = "Batch files: \n" + deals + "\n" + timeDisplay;
			if (output != "")
				deals += output;
			deals = "Batch Run Finished\n" + deals;

			if (BridgeGameLauncher.configuration.useExternalWindow && BridgeGameLauncher.configuration.externalWindowReady )
			{
				BridgeGameLauncher.externalWindow.setText(batchTitle, deals);
			}
			else
			{
				// The first message creates the dialog through showMessage, and later messages
				// reuse it. In headless mode no dialog is kept, so every message is printed.
				if (progressWindow == null)
					showMessage(batchTitle, deals);
				else
					progressWindow.setText(batchTitle, deals);
			}
		}
	}

	/**
	 * Replay a deal file, writing scores into an output file.
	 */

	private void playPlainBoards(AbstractBidHistory history)
	{
		int		index;			// target row in history
		String	label;			// output seat labels
		int		pad;			// padding to fill line

				// set text output options
		if (BridgeGameLauncher.configuration.saveRbgFormat)
		{
			if (BridgeGameLauncher.configuration.confirmEachBoard)
				history.setItemDetails(1, "",0, 1, 1);
			else
				history.setItemDetails(1, "",0, 0, 1);
		}

				// display each file in order
		pad = Integer.toString(history.size()).length();
		// The stop flag is read once per board, so a board already started is played and written
		// before the loop ends.
		for (index = 0; index < history.size(); index++) {
					// check for user request
			if (BridgeGameLauncher.stopRequested)
				break;

					// set display as initial message
			BridgeGameLauncher.currentRunName = history.getDisplayName();
			BridgeGameLauncher.currentBoardNumber = Integer.toString(index + 1);
			label = "Running " + history.getDisplayName() + "\r\n" +
				"Board " + PaddingUtil.pad(Integer.toString(index + 1),pad) +
				" of " + Integer.toString(history.size()) + "\r\n" +
				((AuctionRecord) history.elementAt(index)).name;
			if (BridgeGameLauncher.configuration.useExternalWindow && BridgeGameLauncher.configuration.externalWindowReady )
			{
				BridgeGameLauncher.externalWindow.setText(batchTitle, label);
			}
			else
			{
				if (progressWindow == null)
					showMessage(batchTitle,label);
				else
					progressWindow.setText(batchTitle,label);
			}

					// change header text as we display it
			history.applyItem(index);

					// wait until bidding is finished
			while (!BridgeGameLauncher.gameTable.isIdle())
				BridgeGameLauncher.gameTable.step();

					// write the current record
			if (BridgeGameLauncher.configuration.saveRbgFormat)
			{
				history.setItemChecked(index);
			}
			else
			{
				// The formatter returns the file name to use from here on, so it is stored back
				// into outputFile before the next write. boardWritten is false only for the first
				// board of each file, which lets the header go out once.
				outputFile = ResultFormatter.formatResult(null, null, outputFile, boardWritten,
					history.getItemLabel(index), history.getItemDescription(index), "", "");
			}
			// Set after the write so only the first board of the file is written with the flag
			// false.
			boardWritten = true;

					// show results and pause for viewing,
					// if we are to confirm each deal
			if (BridgeGameLauncher.configuration.confirmEachBoard)
			{
				// Waiting is started only if the table is not already waiting. The loop then holds
				// this thread until the table reports the wait done.
				if (!BridgeGameLauncher.gameTable.isWaiting())
				{
					BridgeGameLauncher.gameTable.setWaiting(true);
					while (!BridgeGameLauncher.gameTable.isWaitDone())
						BridgeGameLauncher.gameTable.processWaiting();
				}

						// make sure current item visible
				if (BridgeGameLauncher.configuration.saveRbgFormat)
					history.highlightItem(index);
				else
				{
					outputFile = ResultFormatter.formatContinued
						(null,null,outputFile,
						boardWritten,history.getItemLabel(index),
						history.getItemDescription(index), "","");
				}
			}
		}

				// show the current history, and any scores
		if (BridgeGameLauncher.configuration.saveRbgFormat && !BridgeGameLauncher.stopRequested)
			history.attachToFrame(parent);
	}

	/**
	 * Execute a deal file one suit at a time,
	 * writing results to an output file.
	 */

	private void playSuitBoards(AbstractBidHistory history)
	{
		int		index;			// target row
		String	message;			// output message
		int		pad;			// padding to fill line

				// save the current seat arrangement
				// for restoration after batch run
		var openingSeat = BridgeGameLauncher.gameTable.getOpeningSeat();
		var secondSeat = BridgeGameLauncher.gameTable.getSecondSeat();
		var thirdSeat = BridgeGameLauncher.gameTable.getThirdSeat();
		var dealerIndex = BridgeGameLauncher.gameTable.getDealerIndex();
		String saveCards = BridgeGameLauncher.configuration.cardSource;
		if (BridgeGameLauncher.configuration.useActualCards)
			BridgeGameLauncher.configuration.cardSource = "actual";
		else
			BridgeGameLauncher.configuration.cardSource = "inferred";

				// set text output header
		if (BridgeGameLauncher.configuration.writeHeaders)
		{
			// suitSelection is 4 rows by 5 columns, seat by suit. setItemDetails is called once
			// for every selected cell.
			for (int row = 0; row < 4; row++)
				for (int column = 0; column < 5; column++)
					if (BridgeGameLauncher.configuration.suitSelection[row][column])
					{
						message = "Batch " +
							DateUtil.formatShortDate(new GregorianCalendar());
						message += " - " + rowNames[row] + " 1" +
							levelSuits[column];
						if (BridgeGameLauncher.configuration.useActualCards)
							message += " - actual cards";
						else
							message += " - inferred cards";
						if (BridgeGameLauncher.configuration.useActualCards)
							history.setItemDetails(1, message,1, 1, 0);
						else
							history.setItemDetails(1, message,1, 1, 1);
					}
		}

				// scan through each source record
		pad = Integer.toString(history.size()).length();
		for (index = 0; index < history.size(); index++)
		{
					// check for user request
			if (BridgeGameLauncher.stopRequested)
				break;

					// set display as initial message
			BridgeGameLauncher.currentRunName = history.getDisplayName();
			BridgeGameLauncher.currentBoardNumber = Integer.toString(index + 1);
			message = "Running " + history.getDisplayName() + "\r\n" +
				"Board " + PaddingUtil.pad(Integer.toString(index + 1),pad) +
				" of " + Integer.toString(history.size()) + "\r\n" +
				((AuctionRecord) history.elementAt(index)).name;
			if (BridgeGameLauncher.configuration.useExternalWindow && BridgeGameLauncher.configuration.externalWindowReady )
			{
				BridgeGameLauncher.externalWindow.setText(batchTitle, message);
			}
			else
			{
				if (progressWindow == null)
					showMessage(batchTitle,message);
				else
					progressWindow.setText(batchTitle,message);
			}

					// change header text as we display it
			history.applyItem(index);

					// replay this board with suit bids
			playBoardWithSuits(history, (AuctionRecord) history.elementAt(index));
			boardWritten = true;
		}

				// show the current history, and any scores
				// (unless the batch was stopped)
		if ((BridgeGameLauncher.configuration.showPar || BridgeGameLauncher.configuration.writeHeaders)
			&& !BridgeGameLauncher.stopRequested)
			history.attachToFrame(parent);

				// restore the game display
		BridgeGameLauncher.configuration.cardSource = saveCards;
		BridgeGameLauncher.gameTable.restoreSeating(openingSeat,secondSeat,
			thirdSeat,dealerIndex);
	}

	/**
	 * Replay a board by bidding each selected suit
	 * for each seat in order, waiting for each result.
	 * Par results are added to the board's comments if requested.
	 */

	private void playBoardWithSuits(AbstractBidHistory history, AuctionRecord boardRec)
	{
		int		column;			// column loop
		int		row;			// rotation loop
		int		seat;			// player in current seat
		int		tricks;			// tricks for the seat's side
		BridgePlayer	challenger;		// player in the bidding seat
		BridgePlayer	dummy;		// later players in rotation
		String	label;			// output rotation label
		BridgePlayer	other;		// next player in rotation
		int		boardIndex;		// row of this board in history

				// locate this board in the history
		boardIndex = history.indexOf(boardRec);

				// insert par results, if desired
		if (BridgeGameLauncher.configuration.showPar && BridgeGameLauncher.configuration.saveRbgFormat)
		{
			// Any earlier header comment is removed before the par header is added. One label line
			// per rotation follows after each seat is played.
			boardRec.removeHeaderComment();
			if (BridgeGameLauncher.configuration.parAsMakeableContracts)
				boardRec.comments.addElement("Par:   C D H S N  (makeable)");
			else
				boardRec.comments.addElement("Par:    C  D  H  S  N  (tricks)");
		}

				// participate in each rotation
		for (row = 0; row < 4; row++)
		{
					// set initial label for this rotation
			seat = seatOrder[row];
			// Five spaces and the seat letter put the first result under the "C" of the par
			// header. In tricks mode each " " plus a two-wide count ends under C, D, H, S and N,
			// and an unselected suit's "  ." lands in the same column. In makeable mode the
			// single-width entries " 3" or " ." line up with the narrower header.
			if (BridgeGameLauncher.configuration.showPar && BridgeGameLauncher.configuration.saveRbgFormat)
				label = "     " + seatLetters[seat];
			else
				label = "";

					// announce each requested bid
			for (column = 0; column < 5; column++)
				if (BridgeGameLauncher.configuration.suitSelection[seat][column])
				{
							// insert matching bid
					if (BridgeGameLauncher.configuration.writeHeaders)
					{
						boardRec.addCall(":" + seatLetters[seat] +
							" 1" + levelSuits[column]);
					}
					BridgeGameLauncher.gameTable.setDealSuit(seat,column,1,"1");
					// Set before the par write below, so formatContinued in this method always
					// receives true.
					boardWritten = true;

							// pause after play
					BridgeGameLauncher.gameTable.setWaiting(true);

							// set the trump suit for each seat in turn
					challenger = BridgeGameLauncher.gameTable.getSeat(seat);
					challenger.setSetting("trump suit",trumpNames[column]);

					// The trump suit goes to all four players, walking left from the bidding seat.
					other = challenger.getLeftOpponent();
					other.setSetting("trump suit",trumpNames[column]);
					dummy = other.getLeftOpponent();
					dummy.setSetting("trump suit",trumpNames[column]);
					dummy = dummy.getLeftOpponent();
					dummy.setSetting("trump suit",trumpNames[column]);

							// wait until play is done
					while (!BridgeGameLauncher.gameTable.isWaitDone())
						BridgeGameLauncher.gameTable.processWaiting();

							// update textual form of deal
					if (BridgeGameLauncher.configuration.writeHeaders)
						boardRec.refreshBidSummary();
					if (BridgeGameLauncher.configuration.showPar)
					{
						if (BridgeGameLauncher.configuration.saveRbgFormat)
						{
							countTricksBySide();
							if (BridgeGameLauncher.configuration.parAsMakeableContracts)
							{
								// Seats 0 and 2 score with the NS count, as in countTricksBySide.
								// The makeable level is tricks over six: 9 tricks gives 3, and 6
								// or fewer gives "-".
								tricks = seat == 0 || seat == 2 ?
									nsTrickCount - 6 : ewTrickCount - 6;
								if (tricks > 0)
									label += " " + tricks;
								else
									label += " -";
							}
							else
							{
								tricks = seat==0 || seat==2 ?
									nsTrickCount : ewTrickCount;
								label += " " +
									PaddingUtil.pad(tricks,2);
							}
						}
						else
						{
							outputFile = ResultFormatter.formatContinued
								(null,null,outputFile,boardWritten,
								history.getItemLabel(boardIndex),
								history.getItemDescription(boardIndex),
								"","");
						}
					}
				}
				else if (BridgeGameLauncher.configuration.showPar && BridgeGameLauncher.configuration.saveRbgFormat)
				{
							// mark suit as not selected
					if (BridgeGameLauncher.configuration.parAsMakeableContracts)
						label += " .";
					else
						label += "  .";
				}

					// save par results, if being tracked
			if (BridgeGameLauncher.configuration.showPar && BridgeGameLauncher.configuration.saveRbgFormat)
				boardRec.comments.addElement(label);
		}
	}

	/**
	 * Count the number of tricks won by EW and NS.
	 */

	private void countTricksBySide()
	{
		var history = BridgeGameLauncher.gameTable.getTricks();

		// The counts are rebuilt from every trick on the table since it was last cleared.
		nsTrickCount = 0;
		ewTrickCount = 0;

		for (int trickIndex = 0; trickIndex < history.size(); trickIndex++)
		{
			// A trick goes to NS when its player sits in seat 0 or 2, and to EW otherwise.
			int seatIndex = ((Trick) history.elementAt(trickIndex)).getPlayer().getSeatIndex();
			if (seatIndex == 0 || seatIndex == 2)
				nsTrickCount++;
			else
				ewTrickCount++;
		}
	}

	/**
	 * Replay a deal file twice, combining the results
	 * of both passes into the output file.
	 */

	private void playTwoPassBoards(AbstractBidHistory history)
	{
		int		index;			// target row in history
		String	label;			// output seat labels
		int		pad;			// padding to fill line
		// The two buffers hold one board at a time. They are combined into the output and cleared
		// at the end of each board.
		var passOne = new ColumnTextBuffer();	// first pass output
		var passTwo = new ColumnTextBuffer();	// second pass output

				// display each file in order
		pad = Integer.toString(history.size()).length();
		for (index = 0; index < history.size(); index++)
		{
					// check for user request
			if (BridgeGameLauncher.stopRequested)
				break;

					// set display as initial message
			BridgeGameLauncher.currentRunName = history.getDisplayName();
			BridgeGameLauncher.currentBoardNumber = Integer.toString(index + 1);
			label = "Running " + history.getDisplayName() +
				"\r\nBoard " + PaddingUtil.pad(Integer.toString(index + 1),pad) +
				" of " + Integer.toString(history.size()) + " pass 1" +
				"\r\n" + ((AuctionRecord) history.elementAt(index)).name;
			if (BridgeGameLauncher.configuration.useExternalWindow && BridgeGameLauncher.configuration.externalWindowReady )
			{
				BridgeGameLauncher.externalWindow.setText(batchTitle, label);
			}
			else
			{
				if (progressWindow == null)
					showMessage(batchTitle, label);
				else
					progressWindow.setText(batchTitle, label);
			}

					// change header text as we display it
			history.applyItem(index);

					// wait until bidding is finished
			passOne.title = history.getHeading();
			while (!BridgeGameLauncher.gameTable.isIdle())
				BridgeGameLauncher.gameTable.step();

					// generate file listing for this board
			PassResultWriter.recordPass(passOne, history.getItemLabel(index),
				history.getItemDescription(index));

					// show results and pause for viewing,
					// if we are to confirm each deal
			if (BridgeGameLauncher.configuration.confirmEachBoard)
			{
				if (!BridgeGameLauncher.gameTable.isWaiting())
				{
					BridgeGameLauncher.gameTable.setWaiting(true);
					while (!BridgeGameLauncher.gameTable.isWaitDone())
						BridgeGameLauncher.gameTable.processWaiting();
				}

						// complete the first pass listing
				PassResultWriter.flushPass(passOne);
			}

					// reset the table and replay
			label = "Running " + history.getDisplayName() +
				"\r\nBoard " + PaddingUtil.pad(Integer.toString(index + 1),pad) +
				" of " + Integer.toString(history.size()) + " pass 2" +
				"\r\n" + ((AuctionRecord) history.elementAt(index)).name;
			if (BridgeGameLauncher.configuration.useExternalWindow && BridgeGameLauncher.configuration.externalWindowReady )
			{
				BridgeGameLauncher.externalWindow.setText(batchTitle, label);
			}
			else
			{
				if (progressWindow == null)
					showMessage(batchTitle, label);
				else
					progressWindow.setText(batchTitle, label);
			}
			// Tricks from pass one are cleared so that pass two replays the same dealer,
			// vulnerability and deal source on an empty table.
			BridgeGameLauncher.gameTable.clearTricks();
			BridgeGameLauncher.gameTable.replayDeal(BridgeGameLauncher.gameTable.getDealerSeat(),
				BridgeGameLauncher.gameTable.getVulnerability(),
				BridgeGameLauncher.gameTable.getDealSource(),null,null,null,true);
			while (!BridgeGameLauncher.gameTable.isIdle())
				BridgeGameLauncher.gameTable.step();

					// write the current auction on a line
			PassResultWriter.recordPass(passTwo, history.getItemLabel(index),
				history.getItemDescription(index));

					// show results and pause for viewing,
					// if we are to confirm each deal
			if (BridgeGameLauncher.configuration.confirmEachBoard)
			{
				if (!BridgeGameLauncher.gameTable.isWaiting())
				{
					BridgeGameLauncher.gameTable.setWaiting(true);
					while (!BridgeGameLauncher.gameTable.isWaitDone())
						BridgeGameLauncher.gameTable.processWaiting();
				}

						// complete the second pass listing
				PassResultWriter.flushPass(passTwo);
			}
			// Cleared again so the next board starts without pass-two tricks.
			BridgeGameLauncher.gameTable.clearTricks();

					// combine results into final output
			outputFile = PassResultWriter.combinePasses(outputFile, boardWritten,passOne,passTwo);
			boardWritten = true;
			passOne.clear();
			passTwo.clear();
		}
	}

	/**
	 * Replay a deal file two ways for rbg output,
	 * recording each pass in the history.
	 */

	private void playDoublePassBoards(AbstractBidHistory history)
	{
		int		index;			// target row in history
		String	label;			// output seat labels
		int		pad;			// padding to fill line

				// set text output options
		history.setItemDetails(1, "",0, 1, 1);
		BridgeGameLauncher.gameTable.clearTricks();
		history.setItemDetails(1, "",0, 1, 1);
		BridgeGameLauncher.gameTable.clearTricks();

				// display each file in order
		pad = Integer.toString(history.size()).length();
		for (index = 0; index < history.size(); index++)
		{
					// check for user request
			if (BridgeGameLauncher.stopRequested)
				break;

					// set display as initial message
			BridgeGameLauncher.currentRunName = history.getDisplayName();
			BridgeGameLauncher.currentBoardNumber = Integer.toString(index + 1);
			label = "Running " + history.getDisplayName() +
				"\r\nBoard " + PaddingUtil.pad(Integer.toString(index + 1),pad) +
				" of " + Integer.toString(history.size()) + " pass 1" +
				"\r\n" + ((AuctionRecord) history.elementAt(index)).name;
			if (BridgeGameLauncher.configuration.useExternalWindow && BridgeGameLauncher.configuration.externalWindowReady )
			{
				BridgeGameLauncher.externalWindow.setText(batchTitle, label);
			}
			else
			{
				if (progressWindow == null)
					showMessage(batchTitle, label);
				else
					progressWindow.setText(batchTitle, label);
			}

					// change header text as we display it
			history.applyItem(index);

					// wait until bidding is finished
			while (!BridgeGameLauncher.gameTable.isIdle())
				BridgeGameLauncher.gameTable.step();

					// write the current auction on a line
			history.setItemChecked(index);

					// show results and pause for viewing,
					// if we are to confirm each deal
			if (BridgeGameLauncher.configuration.confirmEachBoard)
			{
				if (!BridgeGameLauncher.gameTable.isWaiting())
				{
					BridgeGameLauncher.gameTable.setWaiting(true);
					while (!BridgeGameLauncher.gameTable.isWaitDone())
						BridgeGameLauncher.gameTable.processWaiting();
				}

						// make sure current item visible
				history.highlightItem(index);
			}
			// A second stop check lets a request made during pass one skip pass two of that board.
			if (BridgeGameLauncher.stopRequested)
				break;

					// reset the table and replay
			label = "Running " + history.getDisplayName() +
				"\r\nBoard " + PaddingUtil.pad(Integer.toString(index + 1),pad) +
				" of " + Integer.toString(history.size()) + " pass 2" +
				"\r\n" + ((AuctionRecord) history.elementAt(index)).name;
			if (BridgeGameLauncher.configuration.useExternalWindow && BridgeGameLauncher.configuration.externalWindowReady )
			{
				BridgeGameLauncher.externalWindow.setText(batchTitle, label);
			}
			else
			{
				if (progressWindow == null)
					showMessage(batchTitle, label);
				else
					progressWindow.setText(batchTitle, label);
			}
			BridgeGameLauncher.gameTable.clearTricks();
			BridgeGameLauncher.gameTable.setReplaying(true);
			history.applyItem(index);

					// wait until playing is finished
			while (!BridgeGameLauncher.gameTable.isIdle())
				BridgeGameLauncher.gameTable.step();

					// write result on same line for second pass
			history.setItemChecked(index);

					// show results and pause for viewing,
					// if we are to confirm each deal
			if (BridgeGameLauncher.configuration.confirmEachBoard)
			{
				if (!BridgeGameLauncher.gameTable.isWaiting())
				{
					BridgeGameLauncher.gameTable.setWaiting(true);
					while (!BridgeGameLauncher.gameTable.isWaitDone())
						BridgeGameLauncher.gameTable.processWaiting();
				}

						// make sure current item visible
				history.highlightItem(index);
			}
			BridgeGameLauncher.gameTable.clearTricks();
		}

				// show the current history, unless terminated
		if (!BridgeGameLauncher.stopRequested)
			history.attachToFrame(parent);
	}

	/**
	 * Replay a deal file as pairs of boards, writing the
	 * results of each pair together into the output file.
	 */

	private void playPairedBoards(AbstractBidHistory history)
	{
		// Boards are handled in consecutive pairs, entries index and index + 1, and each pair is
		// written together as one result.
		int		index;			// target row in history

				// replay each home-away pair in order
		for (index = 0;index < history.size();index += 2)
		{
					// display the pair for visual inspection
			history.onItemSelected(index);

					// wait until bidding is finished
			while (!BridgeGameLauncher.gameTable.isIdle())
				BridgeGameLauncher.gameTable.step();

					// dump pair auction into ledger file
			outputFile = ResultFormatter.formatResult
				(null,null,outputFile,boardWritten,history.getItemLabel(index),
				history.getItemDescription(index),
				history.getItemLabel(index + 1),
				history.getItemDescription(index + 1));
			boardWritten = true;
		}
	}

	/**
	 * Display a message dialog, or (in headless mode)
	 * just print the string on the standard output.
	 */

	private void showMessage(String heading, String text)
	{
		// Headless runs print instead of opening a dialog. This leaves progressWindow null, so
		// each later message comes back here.
		if (BridgeGameLauncher.headless)
			System.out.println(text);
		else
			progressWindow = new MessageDialog(parent,heading,text,dialogWidth);
	}

}
