import java.util.Vector;

/**
 * PassResultWriter records the two passes of a two-pass batch run
 * in ColumnTextBuffers, one column per seat (North, East, South, West),
 * and writes both passes of a board side by side into the output file.
 */

public class PassResultWriter
{
		// heading over the four seat columns
	static private String[] seatNames = {"North", "East", "South", "West"};

	/**
	 * Record the auction and result now on the table as one pass:
	 * the board's label and description as single lines, each call
	 * in its seat's column, and the result as an extra line.
	 */

	static public void recordPass(ColumnTextBuffer pass, String label, String description)
	{
		BidController	table;		// the game table
		Vector<Bid2>	bids;		// the auction on the table

		table = BridgeGameLauncher.gameTable;
		if (label == null || label.equals(""))
			label = table.getDealName();
		ResultFormatter.addText(pass.singleNames, label);
		ResultFormatter.addText(pass.singleNames, description);
		for (int seat = 0; seat < table.getDealerIndex(); seat++)
			columnOf(pass, seat).addElement("");
		bids = table.getBids();
		for (int i = 0; i < bids.size(); i++)
			columnOf(pass, bids.elementAt(i).getSeat().getSeatIndex()).
				addElement(bids.elementAt(i).toString());
		pass.extraNames.addElement(ResultFormatter.describeResult());
	}

	/**
	 * Complete a pass listing: even out the four columns so that
	 * each round of the auction fills one row.
	 */

	static public void flushPass(ColumnTextBuffer pass)
	{
		int	rows;		// rows of the longest column

		rows = Math.max(Math.max(pass.firstColumn.size(), pass.secondColumn.size()),
			Math.max(pass.thirdColumn.size(), pass.fourthColumn.size()));
		for (int seat = 0; seat < 4; seat++)
			while (columnOf(pass, seat).size() < rows)
				columnOf(pass, seat).addElement("");
	}

	/**
	 * Write one board's two passes side by side.  The file is
	 * started anew, under the first pass's title, unless append is set.
	 * Return the name of the file written.
	 */

	static public String combinePasses(String fileName, boolean append,
		ColumnTextBuffer passOne, ColumnTextBuffer passTwo)
	{
		Vector<String>	lines;		// output lines for this board
		int		width;		// width of one seat column
		String		line;		// one output line

		flushPass(passOne);
		flushPass(passTwo);
		width = Math.max(passOne.maxColumnWidth(), passTwo.maxColumnWidth()) + 2;
		width = Math.max(width, 7);
		lines = new Vector<String>();
		if (!append)
		{
			lines.addElement(passOne.title);
			lines.addElement("");
		}
		lines.addAll(passOne.singleNames);
		lines.addElement(StringUtil2.padRight("Pass 1", 4 * width) + " | Pass 2");
		line = "";
		for (int seat = 0; seat < 4; seat++)
			line += StringUtil2.padRight(seatNames[seat], width);
		lines.addElement(line + " | " + line.trim());
		for (int row = 0; row < Math.max(passOne.firstColumn.size(), passTwo.firstColumn.size()); row++)
			lines.addElement((rowOf(passOne, row, width) + " | " + rowOf(passTwo, row, width)).stripTrailing());
		for (int i = 0; i < passOne.extraNames.size(); i++)
			lines.addElement("Pass 1 " + passOne.extraNames.elementAt(i));
		for (int i = 0; i < passTwo.extraNames.size(); i++)
			lines.addElement("Pass 2 " + passTwo.extraNames.elementAt(i));
		lines.addElement("");
		return ResultFormatter.writeLines(null, fileName, append, lines);
	}

	/**
	 * One row of a pass: the four seats' calls, padded to width.
	 */

	static private String rowOf(ColumnTextBuffer pass, int row, int width)
	{
		String	line;		// the row so far

		line = "";
		for (int seat = 0; seat < 4; seat++)
			if (row < columnOf(pass, seat).size())
				line += StringUtil2.padRight(columnOf(pass, seat).elementAt(row), width);
			else
				line += StringUtil2.padRight("", width);
		return line;
	}

	/**
	 * The column of a seat: North first.
	 */

	static private Vector<String> columnOf(ColumnTextBuffer pass, int seat)
	{
		if (seat == 0)
			return pass.firstColumn;
		if (seat == 1)
			return pass.secondColumn;
		if (seat == 2)
			return pass.thirdColumn;
		return pass.fourthColumn;
	}
}
