import java.awt.Frame;
import java.io.FileWriter;

// Writes the deals of a deal file (a Match) as a PBN file beside it ("Save deal file as
// PBN"): for each board its dealer, vulnerability, the four hands and the recorded bids.

public class SessionEditor implements Describable3
{
	private static final String[] seatLetters = {"N", "E", "S", "W"};

	public static void attachToFrame(Frame parent, Match match, boolean isCuratedGame)
{
	String fileName = match.name;
	int dot = fileName.lastIndexOf('.');
	if (dot > fileName.lastIndexOf(java.io.File.separatorChar))
		fileName = fileName.substring(0, dot);
	fileName += ".pbn";

	StringBuffer data = new StringBuffer();
	for (int i = 0; i < match.items.size(); i++)
	{
		AuctionRecord record = (AuctionRecord) match.items.elementAt(i);
		int dealer = StringUtil2.indexIn(StringUtil2.tokenAt(record.setup, 1), SEAT_NAMES);
		if (dealer == -1)
			dealer = 0;

		data.append("[Event \"" + match.name + "\"]\r\n");
		data.append("[Board \"" + (i + 1) + "\"]\r\n");
		data.append("[Dealer \"" + seatLetters[dealer] + "\"]\r\n");
		data.append("[Vulnerable \"" + vulnerability(StringUtil2.tokenAt(record.setup, 3)) + "\"]\r\n");

		// hands clockwise from North, each spades.hearts.diamonds.clubs
		String deal = "N:";
		for (int seat = 0; seat < 4; seat++)
		{
			if (seat > 0)
				deal += " ";
			for (int suit = 3; suit >= 0; suit--)
			{
				deal += record.getBid(seat, suit).replace(" ", "").replace("10", "T");
				if (suit > 0)
					deal += ".";
			}
		}
		data.append("[Deal \"" + deal + "\"]\r\n");

		if (record.calls.size() > 0 && !record.calls.elementAt(0).bid.equals(""))
		{
			data.append("[Auction \"" + seatLetters[dealer] + "\"]\r\n");
			data.append(record.calls.elementAt(0).bid + "\r\n");
		}
		data.append("\r\n");
	}

	try
	{
		FileWriter out = new FileWriter(fileName);
		out.write(data.toString());
		out.close();
	}
	catch (Exception e)
	{
		new MessageDialog(parent, "Error", "Error writing PBN file " + fileName + "\n" + e.getMessage());
	}
}

	// PBN name of the vulnerability held in a deal's setup line
	private static String vulnerability(String setupValue)
{
	if (setupValue.equalsIgnoreCase("both"))
		return "All";
	if (setupValue.equalsIgnoreCase("N/S"))
		return "NS";
	if (setupValue.equalsIgnoreCase("E/W"))
		return "EW";
	return "None";
}
}
