import java.awt.Frame;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/**
 * ResultFormatter writes the text output of a batch run ("X.bid" or
 * "X.bidded"): for each board its label and description, then the
 * auction the robots made at the table and the contract they reached.
 * A new output file is started with the first board of each input.
 */

public class ResultFormatter
{
		// seat names over the auction columns
	static private String seatHeading = "North       East        South       West";

	/**
	 * Write one board (or a home-away pair of boards) with the
	 * auction and result now on the table; a board without a label
	 * is named by the deal on the table.  The file is started anew
	 * unless append is set; the heading, when given, opens a new file.
	 * Return the name of the file written.
	 */

	static public String formatResult(Frame parent, String heading, String fileName,
		boolean append, String label, String description,
		String otherLabel, String otherDescription)
	{
		Vector<String>	lines;		// output lines for this board

		lines = new Vector<String>();
		if (!append && heading != null)
		{
			lines.addElement(heading);
			lines.addElement("");
		}
		if (label == null || label.equals(""))
			label = BridgeGameLauncher.gameTable.getDealName();
		addText(lines, label);
		addText(lines, description);
		addTable(lines);
		addText(lines, otherLabel);
		addText(lines, otherDescription);
		lines.addElement("");
		return writeLines(parent, fileName, append, lines);
	}

	/**
	 * Add the table's present state to the current board, after
	 * a pause or another contract on the same cards.
	 */

	static public String formatContinued(Frame parent, String heading, String fileName,
		boolean append, String label, String description,
		String otherLabel, String otherDescription)
	{
		Vector<String>	lines;		// output lines for this board

		lines = new Vector<String>();
		if (!append && heading != null)
			lines.addElement(heading);
		addText(lines, label);
		addText(lines, otherLabel);
		addTable(lines);
		lines.addElement("");
		return writeLines(parent, fileName, append, lines);
	}

	/**
	 * Add text to a list, one line per line of text.
	 */

	static void addText(Vector<String> lines, String text)
	{
		if (text == null || text.equals(""))
			return;
		String[] parts = text.split("\r?\n");
		for (int i = 0; i < parts.length; i++)
			lines.addElement(parts[i]);
	}

	/**
	 * Add the auction on the table, from North, and its result.
	 */

	static void addTable(Vector<String> lines)
	{
		BidController	table;		// the game table
		String		line;		// one round of the auction
		int		seat;		// seat column of the next call

		table = BridgeGameLauncher.gameTable;
		lines.addElement(seatHeading);
		line = "";
		for (seat = 0; seat < table.getDealerIndex(); seat++)
			line += StringUtil2.padRight("", 12);
		for (int i = 0; i < table.getBids().size(); i++)
		{
			line += StringUtil2.padRight(table.getBids().elementAt(i).toString(), 12);
			if (++seat % 4 == 0)
			{
				lines.addElement(line.stripTrailing());
				line = "";
			}
		}
		if (!line.trim().equals(""))
			lines.addElement(line.stripTrailing());
		lines.addElement(describeResult());
	}

	/**
	 * Describe the contract, its declarer and the tricks taken.
	 */

	static String describeResult()
	{
		BidController	table;		// the game table
		String		result;		// contract text

		table = BridgeGameLauncher.gameTable;
		result = "Contract: " + table.getContractText();
		if (table.getDeclarer() != null)
		{
			if (table.getModifierIndex() > 0)
				result += " " + table.getModifier();
			result += " by " + table.getDeclarerName();
			if (table.getTricks().size() > 0)
				result += ", " + table.getDeclarerTricks() + " tricks";
		}
		return result;
	}

	/**
	 * Write lines to a file, appending or starting it anew.
	 * A failure is reported, and the file name returned as given.
	 */

	static String writeLines(Frame parent, String fileName, boolean append, Vector<String> lines)
	{
		try
		{
			FileWriter out = new FileWriter(fileName, append);
			for (int i = 0; i < lines.size(); i++)
				out.write(lines.elementAt(i) + "\r\n");
			out.close();
		}
		catch (IOException e)
		{
			if (BridgeGameLauncher.headless)
				System.out.println("Error writing " + fileName + "\n" + e.getMessage());
			else
				new MessageDialog(parent, "Error", "Error writing " + fileName + "\n" + e.getMessage(), 40);
		}
		return fileName;
	}
}
