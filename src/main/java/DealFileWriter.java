/*
 * Appends one deal record to a text file. The file is opened read/write and positioned at its end,
 * so existing content is kept. The record starts with a CRLF and a "Deal" line with an optional
 * label, then a header line of three fields. For each of the four seat positions it writes the
 * seat's name and four "<level> <text>" lines, taken from rows 3 down to 0. Null header arguments
 * fall back to the launcher's game table and settings. Each IOException is printed to standard
 * error and ends the method at once.
 */
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class DealFileWriter implements Describable3, ActivationHandler {

// Save game state to a Deal file.
  public static void appendDeal(String dirPath, String fileName, String dealLabel, String dealer, String vulnerability, String scoring, BidTableSource[] results) {

    // Open the Deal file.
  	String filePath = null;
  	// A null or empty dirPath uses fileName alone. Otherwise the two are joined with no separator
  	// added, so "deals/" plus "a.txt" gives "deals/a.txt".
  	if (dirPath == null) {
  		filePath = fileName;
  	} else if (dirPath.equals("")) {
      filePath = fileName;
    } else {
  		filePath = dirPath + fileName;
    }
    File dealFile = new File(filePath);
    RandomAccessFile deals = null;
    try {
      deals = new RandomAccessFile(dealFile, "rw");
    } catch (IOException ioe) {
      System.err.println("Error opening file " + filePath);
      System.err.println(ioe);
      return;
    }

    // Skip to end of file.
    try {
      // Seeking to the current length turns each later write into an append.
      deals.seek(deals.length());
    } catch (IOException ioe) {
      System.err.println("Error seeking file " + filePath);
      System.err.println(ioe);
      return;
    }

    // Format "Deal label"
    String dealLine = null;
    // An empty label writes just "Deal"; otherwise the label follows after a space.
    if ("".equals(dealLabel))
      dealLine = "\r\nDeal";
    else
      dealLine = "\r\nDeal " + dealLabel;
    try {
      deals.writeBytes(dealLine);
    } catch (IOException e) {
      System.err.println(e);
      return;
    }
    try {
      deals.writeBytes("\r\n");
    } catch (IOException e) {
      System.err.println(e);
      return;
    }

    // Format "<board-no> <dealer> <scoring>"
    String prefixLine = null;
    // The first field is the trimmed dealer argument, or the game table's board number when it is
    // null. The second is the trimmed vulnerability, or the table's dealer when that is null. The
    // third is scoring, which is not trimmed, or the settings' scoring name.
    if (dealer == null)
      prefixLine = BridgeGameLauncher.gameTable.getBoardNumber().toString();
    else
      prefixLine = dealer.trim();
    String suffixLine = null;
    String suffixLine0 = null;
    if (vulnerability == null)
      suffixLine0 = prefixLine + " " + BridgeGameLauncher.gameTable.getDealer().toString();
    else
      suffixLine0 = prefixLine + " " + vulnerability.trim();
    if (scoring == null)
      suffixLine = suffixLine0 + " " + BridgeGameLauncher.settings.getScoringName();
    else
      suffixLine = suffixLine0 + " " + scoring;
    try {
      deals.writeBytes(suffixLine);
    } catch (IOException e) {
      System.err.println(e);
      return;
    }
    try {
      deals.writeBytes("\r\n");
    } catch (IOException e) {
      System.err.println(e);
      return;
    }

    // Format 4 hand-blocks.
    for (int position = 0; position <= 3; position++) {
      // Write line: <seat-name>
      BridgePlayer player = BridgeGameLauncher.gameTable.getCounterAt(position);
      String playerLabel = player.toString();
      try {
        deals.writeBytes(playerLabel);
      } catch (IOException e) {
        System.err.println(e);
        return;
      }
      try {
        deals.writeBytes("\r\n");
      } catch (IOException e) {
        System.err.println(e);
        return;
      }

      // Write 4 lines: "<level> <text>"
      BidTableSource bids;
      // Null results means each seat's current bid state is used; otherwise results is indexed by
      // position, so it needs at least four entries.
      if (results == null)
        bids = player.getBidState();
      else
        bids = results[position];
      BidRow[] rows = bids.getBids();
      // Rows are written from index 3 down to 0, so getBids must return at least four rows.
      for (int suit = 3; suit >= 0; suit--) {
        BidRow row = rows[suit];
        // The level is left-padded to at least one character and followed by a space before the
        // trimmed text.
        String item = StringUtil2.padLeft(row.getLevel(), 1) + " ";
        try {
          deals.writeBytes(item);
        } catch (IOException e) {
          System.err.println(e);
          return;
        }
        item = row.getText().trim();
        try {
          deals.writeBytes(item);
        } catch (IOException e) {
          System.err.println(e);
          return;
        }
        try {
          deals.writeBytes("\r\n");
        } catch (IOException e) {
          System.err.println(e);
          return;
        }
      } // for <row>

    } // for position

    // Close the file
    try {
      deals.close();
    }
    catch (IOException e) {
      System.err.println(e);
      return;
    }

  } // appendDeal

} // class DealFileWriter
