import java.awt.Frame;
import java.io.File;
import java.io.RandomAccessFile;

/**
 * Writes a match as an RBG deal file. The header line comes first, then comments, sessions and
 * boards.
 */
public class SessionDialog2 implements Describable3, Confirmable 
{
	// board layout in a deal file: a line per seat, then its suits (written spades first)
	public static final String[] rowLabels = {"North", "East", "South", "West"};
	public static final String[] colLabels = {"Clubs", "Diamonds", "Hearts", "Spades"};

	// set when any write to the deal file being written fails
	private static boolean writeFailed;

	public static void open(Frame frame, Match match)
{ open(frame, match, match.name); }

	public static void open(Frame frame, Match match, String deal_file)
{
	// Get a File object corresponding to the deal_file.

	File file = new File(deal_file);

	// If the file does not exist, write a completely new deal file.

	if (!file.exists()) { writeDealFile(frame, match, file); return; }

	// The file exists, so prepare to overwrite it, but save the write
	// out to a temporary file in case of problems.

	writeDealFileSafely(frame, match, file);
}

	public static void writeDealFileSafely(Frame frame, Match match, File file)
{
	// File already exists, so prepare to overwrite it, but save the
	// write out to a temporary file in case of problems.


	// Make a new File object for the temporary file.

	File temp;
	try 
	{
	   // The temp file goes in the target's own directory, so the later rename stays on one file
	   // system.
	   temp = File.createTempFile("tbf", null, file.getAbsoluteFile().getParentFile());
	   // If the rename never happens, the temp file is removed when the JVM exits.
	   temp.deleteOnExit();
	}
	catch (Exception e)
	{
		new MessageDialog(frame, "Error", "Error creating temp file for " +
					 match.name + "\n" + e.getMessage());
		return;
	}

	// Try to create the writeable text file

	RandomAccessFile out;

	// This holds the header line that opens every deal file.
	String errorMsg = "RBG deal file\r\n";

	try
	{
	   out = new RandomAccessFile(temp, "rw");
	   // The flag is static and shared by every write, so only one save may run at a time.
	   writeFailed = false;
	}
	catch (Exception e)
	{
	  new MessageDialog(frame, "Error", "Error opening temp file " + 
						 temp + "\n" + e.getMessage());
	  return;
	}

	try
	{
	   out.writeBytes(errorMsg);
	}
	catch (Exception e)
	{
	  writeFailed = true;
	  new MessageDialog(frame, "Error", "Error writing to temp file " + 
						 temp + "\n" + e.getMessage());
	}

	// Successfully opened the file, so write it

	writeComments(frame, match, out);
	// Write errors do not stop the later sections; they only set writeFailed and show a dialog.
	writeSessions(frame, match, out);
	writeBoards(frame, match, out);
	
	try 
	{
	   out.close();
	}
	catch (Exception e)
	{
    	    writeFailed = true;
    	    new MessageDialog(frame, "Error", "Error closing temp file " + 
						 temp + "\n" + e.getMessage());
	}


	// Everything is in the temp file, so delete the original
	// and move the temp file in its place

	if (writeFailed) return;


	// The original is deleted before the rename. If the rename then fails, the new content
	// survives only in the temp file until exit.
	if (!file.delete())
	{
	   new MessageDialog(frame, "Error", 
			     "Error deleting batch file " + file);
	   return;
	}

	if (!temp.renameTo(file))
	{
	   new MessageDialog(frame, "Error", 
			     "Error renaming batch file " + file);
	   return;
	}
}


	public static void writeDealFile(Frame frame, Match match, File file)
{
	// Try to create the writeable text file

	RandomAccessFile out;

	String errorMsg = "RBG deal file\r\n";

	try
	{
	   out = new RandomAccessFile(file, "rw");
	}
	catch (Exception e)
	{
	  new MessageDialog(frame, "Error", "Error opening deal file " + file+
						 "\n" + e.getMessage());
	  return;
	}

	try
	{
	   out.writeBytes(errorMsg);
	}
	catch (Exception e)
	{
	  new MessageDialog(frame, "Error", "Error writing to deal file " + file+
						 "\n" + e.getMessage());
	}

	// Successfully opened the file, so write it

	writeComments(frame, match, out);
	writeSessions(frame, match, out);
	writeBoards(frame, match, out);
	
	try 
	{
	   out.close();
	}
	catch (Exception e)
	{
    	    new MessageDialog(frame, "Error", "Error closing deal file " + 
						 file + "\n" + e.getMessage());
	}
}


	/** Writes the match comments to the deal file.
	*/
	private static void writeComments(Frame frame, Match match,
					  RandomAccessFile out)
{
   // Each comment becomes one line starting with "*". An empty comment gives a bare "*" with no
   // trailing space.
   for (int i = 0; i < match.names.size(); i++)
   {
     String comment = match.names.elementAt(i);

     String comments;

     if (comment.equals(""))
     {
	 comments = "*\r\n";
     }
     else
     {
	 comments = "* " + comment + "\r\n";
     }

     try
     {
	out.writeBytes(comments);
     }
     catch (Exception e)
     {
	writeFailed = true;
	new MessageDialog(frame, "Error", "Error writing comments " +
			  "to deal file \n" + e.getMessage());
     }
   }
}


	private static void writeSessions(Frame frame, Match match, 
					  RandomAccessFile out)
{
   for (int i = 0; i < match.sessions.size(); i++)
   {
     MatchConfig config = match.sessions.elementAt(i);

     String data = "";

     if (config.kind == 0)
     {
       data = "Match " + config.name;
       // The trim drops the trailing space when the name is empty, so "Match " becomes "Match".
       data = data.trim() + "\r\n";

       // add the northsouth and east west bids on separate lines;
       // write just the label if a bid is empty

       if (config.nsMatchBid.equals("")) data += "N/S\r\n";
       else data += ("N/S " + config.nsMatchBid + "\r\n");

       if (config.ewMatchBid.equals("")) data += "E/W\r\n";
       else data += ("E/W " + config.ewMatchBid + "\r\n");
     }
     else
     {
       data = config.name + "\r\n";


       if (config.side == 0)
       {
	 // An NS or EW bid name or an NS or EW bid file may 
	 // be blank, but we write out all four anyhow.

	  data += ("N/S Bid Name " + config.nsBidName + "\r\n");

	  data += ("N/S Bid File " + config.nsBidFile + "\r\n");

			// write out the config name and value

	  data += ("N/S Bid Config " + config.nsBidConfig + "\r\n");
       }


       if ((config.dealType == 1) && 
	   ((config.nsPlayName != "") || (config.nsPlayFile != "")))
       {
	  // An NS or EW play name or play file may
	  // be blank; if both are, we don't bother
	  // to write anything.

	  data += ("N/S Play Name " + config.nsPlayName + "\r\n");

	  data += ("N/S Play File " + config.nsPlayFile + "\r\n");
       }

       if (config.side == 0)
       {
	  // An NS or EW bid name or an NS or EW bid file may 
	  // be blank, but we write out all four anyhow.

	  data += ("E/W Bid Name " + config.ewBidName + "\r\n");

	  data += ("E/W Bid File " + config.ewBidFile + "\r\n");

			// write out the config name and value

	  data += ("E/W Bid Config " + config.ewBidConfig + "\r\n");
       }


       if ((config.dealType == 1) && 
	   ((config.ewPlayName != "") || (config.ewPlayFile != "")))
       {
	  // An NS or EW play name or play file may
	  // be blank; if both are, we don't bother
	  // to write anything.

	  data += ("E/W Play Name " + config.ewPlayName + "\r\n");

	  data += ("E/W Play File " + config.ewPlayFile + "\r\n");
       }
     }
     try
     {
	// Each session is preceded by a blank line.
	out.writeBytes("\r\n" + data);
     }
     catch (Exception e)
     {
	writeFailed = true;
	new MessageDialog(frame, "Error", "Error writing session " +
					  "information to deal file \n" + 
					  e.getMessage());
     }
   }
}


	private static void writeBoards(Frame frame, Match match, 
					  RandomAccessFile out)
{
   // Write each board out to the file
	
   for (int i = 0; i < match.items.size(); i++)
   {
     // Every item must be an AuctionRecord, or the cast throws ClassCastException.
     AuctionRecord record = (AuctionRecord) match.items.elementAt(i);

     // blank line before each board

     String data = "\r\n" + record.name + "\r\n";

     // placing each comment on separate lines

     for (int j = 0; j < record.comments.size(); j++)
     {
	 String comment = record.comments.elementAt(j);

	 if (comment.equals(""))
	 {
	    data += "*\r\n";
	 }
	 else
	 {
	    data += "* " + comment + "\r\n";
	 }
     }

     data += (record.setup + "\r\n");

     // Seats follow rowLabels order. Suits run from index 3 down to 0, so spades come first and
     // clubs last, and all four suit lines are always written.
     for (int row = 0; row <= 3; row++)
     {
	data += rowLabels[row] + "\r\n";

	for (int col = 3; col >= 0; col--)
	{
	    String holding = record.getBid(row, col); 

	    if (holding.equals(""))
	    {
		data += colLabels[col] + "\r\n";
	    }
	    else
	    {
		data += colLabels[col] + " " + holding + "\r\n";
	    }
	}
     }

     // now write out the calls

     for (int j = 0; j < record.calls.size(); j++)
     {
       BidAndPlay bidAndPlay = record.calls.elementAt(j);

       if (bidAndPlay.bid == "")
       {
	  data += "Bids\r\n";
       }
       else
       {
	   data += ("Bids " + bidAndPlay.bid + "\r\n");
       }

       if (bidAndPlay.play == "")
       {
	  data += "Play\r\n";
       }
       else
       {
	   data += ("Play " + bidAndPlay.play + "\r\n");
       }
     }

     try
     {
	// Each board is built whole and written in one call, so a failure affects only that board and
	// the loop goes on.
	out.writeBytes(data);
     }
     catch (Exception e)
     {
	writeFailed = true;
	new MessageDialog(frame, "Error", "Error writing deal " +
					  "information to deal file \n" +
					  e.getMessage());
     }
   }
}

}
