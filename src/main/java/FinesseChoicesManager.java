/*
 * Shows a dialog listing finesse entries for the player that gameTable.getCurrentPlayer returns.
 * refresh rebuilds the lines while alwaysShow is on and play is not over, and disposes the dialog
 * otherwise. rebuildLines fetches the tracker arrays, formats them into displayLines, and then
 * either creates the dialog or pushes the new lines into it. The close callbacks drop the dialog
 * and its position listener so the next rebuild starts fresh, and followParent keeps the dialog
 * moving with the main window.
 */
import java.awt.Dimension;
import java.util.Vector;

public class FinesseChoicesManager
implements Describable3, Explainable, Describable, ChoiceOwner,
Expandable
{
	private BidDialog choiceDialog = null;
	private String text = "";
	private Vector<DisplayItem> displayLines = new Vector<DisplayItem>();
	private DialogPositionListener dialogListener = null;
	/**
	 * Main window screen origin when last recorded; followParent measures the window's movement
	 * from here.
	 */
	private int dialogX = 0;
	private int dialogY = 0;

	private BridgePlayer finesseSources;
	/**
	 * Indexed [block][suitIndex][field]. appendLines reads fields 0, 1 and 4 here and fields 0 and
	 * 1 of finesseRanks.
	 */
	private int[][][] finesseData = null;
	private int[][][] finesseRanks = null;

	public BidDialog getChoiceDialog() { return choiceDialog; }

	public void refresh(String trace)
	{
		// The trace argument is unused. The two conditions exclude each other, so a single call
		// never both rebuilds and disposes.
		if (BridgeGameLauncher.configuration.alwaysShow &&
		    !BridgeGameLauncher.gameTable.isPlayOver())
			rebuildLines();

		if ((choiceDialog != null) && (!BridgeGameLauncher.configuration.alwaysShow
		    || BridgeGameLauncher.gameTable.isPlayOver()))
			choiceDialog.dispose();
	}

	private void rebuildLines()
	{
		if (BridgeGameLauncher.finesseEnabled == false)
			return;

		if (BridgeGameLauncher.configuration.otherPlayersCards == "hide")
			return;

		displayLines.clear();

		// With the arrays cleared first, a missing tracker leaves them null, and an open dialog
		// then gets the emptied list instead of stale entries.
		clear();

		fetchFinesses();

		if (finesseData == null)
		{
			if (choiceDialog != null)
				choiceDialog.setText(displayLines);

			return;
		}

		appendLines();

		if (choiceDialog == null)
			showDialog();
		else
			choiceDialog.setText(displayLines);
	}

	private void fetchFinesses()
	{
		finesseSources = BridgeGameLauncher.gameTable.getCurrentPlayer();
		PlayTracker p;
		// The first branch prefers getBidCards and falls back to getBidCardsB; the second branch
		// uses the reverse order. If both return null, the arrays stay null.
		if (BridgeGameLauncher.configuration.otherPlayersCards == "show")
		{
			p = finesseSources.getBidCards();
			if (p == null)
				p = finesseSources.getBidCardsB();
		}
		else
		{
			p = finesseSources.getBidCardsB();
			if (p == null)
				p = finesseSources.getBidCards();
		}
		if (p != null)
		{
			finesseData = p.getPlayRecords();
			finesseRanks = p.getLastPlays();
		}
	}

	private void appendLines()
	{
		// Blocks run from 3 down to 0. Only blocks 2 and 1 pass the extra argument 1 with their
		// icon.
		for (int n = 3; n > -1; n--)
		{
			displayLines.addElement(new DisplayItem(10240, 0));

			if ((n == 3) || (n == 0))
				displayLines.addElement(new DisplayItem(levelIcons[n]));
			else
				displayLines.addElement(new DisplayItem(levelIcons[n], 1));

			boolean firstLine = true;

			for (int suitIndex = 0; suitIndex < 4; suitIndex++)
			{
				// A row appears only when fields 0 and 1 are both non-negative. For example, data
				// {2, 0, _, _, 5} with ranks {r0, r1} gives seatNames[s] + " " + rankNames[r0] + "
				// " + rankNames[r1] + " - 3".
				if ((finesseData[n][suitIndex][0] > -1) &&
				    (finesseData[n][suitIndex][1] > -1))
				{
					String ts = seatNames[suitIndex] + " ";
					ts += rankNames[finesseRanks[n][suitIndex][0]] + " ";
					ts += rankNames[finesseRanks[n][suitIndex][1]];
					ts += " - " + describeLevel(finesseData[n][suitIndex][4]);

					if (firstLine == true)
					{
						displayLines.addElement(new DisplayItem("\n"));
						displayLines.addElement(new DisplayItem(10240, 2));
						displayLines.addElement(new DisplayItem(ts));
						firstLine = false;
					}
					else
					{
						displayLines.addElement(new DisplayItem("\n" + ts));
					}
				}
			}

			// No separator follows block 0, the last one appended.
			if (n != 0)
				displayLines.addElement(new DisplayItem("\n"));
		}
	}

	private String describeLevel(int data)
	{
		// Codes 1, 3, 5, 7 and 9 map to (data + 1) / 2, so 7 gives "4". Any other value gives "x".
		if (data == 1)
			return "1";
		if (data == 3)
			return "2";
		if (data == 5)
			return "3";
		if (data == 7)
			return "4";
		if (data == 9)
			return "5";
		return "x";
	}

	private void clear()
	{
		finesseData = null;
		finesseRanks = null;
	}

	private void showDialog()
	{
		int w = BridgeGameLauncher.tableView.getWidth();
		int h = BridgeGameLauncher.tableView.getHeight();
		int x;
		int y;
		try
		{
			// getLocationOnScreen throws when the table view is not showing, so the origin falls
			// back to 0, 0.
			x = BridgeGameLauncher.tableView.getLocationOnScreen().x;
			y = BridgeGameLauncher.tableView.getLocationOnScreen().y;
		}
		catch (Exception e)
		{
			x = 0;
			y = 0;
		}
		// The defaults dock the dialog at the table's bottom. A table at (100, 200) sized 800 by
		// 600 gives width 795, x 103, and y 200 + 600 - 150 - 2 = 648.
		int dialogWidth = w - 5;
		int dialogHeight = 150;
		int dialogX = x + 3;
		int dialogY = y + h - dialogHeight - 2;

		int width = IntParser.parseOrDefault(
		    BridgeGameLauncher.configuration.dialogWidthSetting, dialogWidth);
		int height = IntParser.parseOrDefault(
		    BridgeGameLauncher.configuration.dialogHeightSetting, dialogHeight);
		int px = IntParser.parseOrDefault(BridgeGameLauncher.configuration.dialogXSetting, dialogX);
		int py = IntParser.parseOrDefault(BridgeGameLauncher.configuration.dialogYSetting, dialogY);

		try
		{
			// These set the fields, not the same-named locals above, and give followParent its
			// starting point.
			this.dialogX = BridgeGameLauncher.mainWindow.getLocationOnScreen().x;
			this.dialogY = BridgeGameLauncher.mainWindow.getLocationOnScreen().y;
		}
		catch (Exception e)
		{
			this.dialogX = 0;
			this.dialogY = 0;
		}

		choiceDialog = new BidDialog(BridgeGameLauncher.mainWindow, "Finesse Choices", this, true, displayLines, width, height, px, py);

		if (dialogListener == null)
		{
			dialogListener = new DialogPositionListener(this, choiceDialog);
			BridgeGameLauncher.mainWindow.addComponentListener(dialogListener);
			choiceDialog.addComponentListener(dialogListener);
		}

		choiceDialog.addWindowListener(new WindowCloseListener3(choiceDialog));
	}

	public void repositionDialog()
	{
		if (BridgeGameLauncher.finesseEnabled == false)
			return;

		if (choiceDialog == null)
			return;

		int w = BridgeGameLauncher.tableView.getWidth();
		int h = BridgeGameLauncher.tableView.getHeight();
		int x = BridgeGameLauncher.tableView.getLocationOnScreen().x;
		int y = BridgeGameLauncher.tableView.getLocationOnScreen().y;

		// Saved settings are ignored here: the docked default is recomputed and written over them.
		int dialogWidth = w - 5;
		int dialogHeight = 150;
		int dialogX = x + 3;
		int dialogY = y + h - dialogHeight - 2;

		BridgeGameLauncher.configuration.dialogWidthSetting =
		    Integer.toString(dialogWidth);
		BridgeGameLauncher.configuration.dialogHeightSetting =
		    Integer.toString(dialogHeight);
		BridgeGameLauncher.configuration.dialogXSetting = Integer.toString(dialogX);
		BridgeGameLauncher.configuration.dialogYSetting = Integer.toString(dialogY);

		choiceDialog.setPreferredSize(new Dimension(dialogWidth, dialogHeight));
		choiceDialog.pack();
		choiceDialog.setLocation(dialogX, dialogY);
	}

	public void followParent()
	{
		if (BridgeGameLauncher.finesseEnabled == false)
			return;

		if (choiceDialog == null)
			return;

		// The dialog moves by the window's displacement. If the window moves from x 50 to 80, a
		// dialog at 300 goes to 300 - (50 - 80) = 330.
		int x = choiceDialog.getLocationOnScreen().x -
		        (dialogX - BridgeGameLauncher.mainWindow.getLocationOnScreen().x);
		int y = choiceDialog.getLocationOnScreen().y -
		        (dialogY - BridgeGameLauncher.mainWindow.getLocationOnScreen().y);

		dialogX = BridgeGameLauncher.mainWindow.getLocationOnScreen().x;
		dialogY = BridgeGameLauncher.mainWindow.getLocationOnScreen().y;

		choiceDialog.setLocation(x, y);
	}

	@Override
	public void onDialogClosed(DisplayItem item, String text, boolean pin,
	    PopupListener panel)
	{
		if (panel == choiceDialog)
		{
			BridgeGameLauncher.mainWindow.removeComponentListener(dialogListener);
			choiceDialog = null;
			dialogListener = null;
		}
	}

	@Override
	public void onDialogDismissed(PopupListener panel)
	{
		if (panel == choiceDialog)
		{
			BridgeGameLauncher.mainWindow.removeComponentListener(dialogListener);
			choiceDialog = null;
			dialogListener = null;
		}
	}

	public void dispose()
	{
		// The reference stays set here; only onDialogClosed or onDialogDismissed make it null.
		if (choiceDialog == null)
			return;

		choiceDialog.dispose();
	}
}
