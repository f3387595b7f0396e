/*
 * Turns the lines of a deal file into a Match. Callers feed every line through addLine, then call
 * build once with the format: 1 reads RBN, any other value reads RBG. build cuts the lines into
 * blank-line-separated blocks and hands them to buildRbg or buildRbn, which fill the match's
 * names, sessions and boards (AuctionRecord items). Both readers finish by giving every board the
 * final session count through fillPasses. Any RuntimeException while reading is shown in a
 * MessageDialog and build returns null.
 */
import java.awt.Frame;
import java.util.Vector;

/**
 * DealFileBuilder: collects the lines of a deal file (DealFileLoader) and
 * builds the Match they describe.  Format 0 is the RBG file SessionDialog2
 * writes: "RBG deal file", "* comment" lines, session blocks and board
 * blocks separated by blank lines.  Format 1 is RBN: one board per block of
 * tagged lines (B board, D dealer and vulnerability, H hands, A auction,
 * P play, C comment, E event).
 */
public class DealFileBuilder
{
    /**
     * Stored only to be handed to the Match that build creates.
     */
    private String path;
    private long lastModified;
    /**
     * Raw lines in file order; nothing is parsed until build.
     */
    private Vector<String> lines;

    public DealFileBuilder(String path, long lastModified)
    {
        this.path = path;
        this.lastModified = lastModified;
        lines = new Vector<String>();
    }

    public void addLine(String line)
    {
        lines.addElement(line);
    }

    /**
     * Returns the Match, or null after showing the error on frame; updateSelection runs only when
     * reading succeeded.
     */
    public AbstractBidHistory build(Frame frame, int format)
    {
        Match match = new Match(path, lastModified);
        Vector<Vector<String>> blocks = splitBlocks();
        try
        {
            if (format == 1)
                buildRbn(match, blocks);
            else
                buildRbg(match, blocks);
        }
        catch (RuntimeException e)
        {
            // The dialog text shows the file path and the exception's text.
            new MessageDialog(frame, "Error", "Error reading deal file " + path + "\n" + e);
            return null;
        }
        match.updateSelection();
        return match;
    }

    // blocks of non-blank lines
    private Vector<Vector<String>> splitBlocks()
    {
        // Blank or whitespace-only lines close the current block, and a run of them opens no empty
        // block, so every block holds at least one line, which the readers rely on when they read
        // a block's first line.
        Vector<Vector<String>> blocks = new Vector<Vector<String>>();
        Vector<String> block = null;
        for (int i = 0; i < lines.size(); i++)
        {
            String line = lines.elementAt(i);
            if (line.trim().equals(""))
            {
                block = null;
                continue;
            }
            if (block == null)
            {
                block = new Vector<String>();
                blocks.addElement(block);
            }
            block.addElement(line);
        }
        return blocks;
    }

    /**
     * Drops the marker character ("*" or "%") and at most one space after it: "* hi" gives "hi",
     * "*  hi" gives " hi".
     */
    private static String comment(String line)
    {
        String text = line.substring(1);
        if (text.startsWith(" ")) text = text.substring(1);
        return text;
    }

    /**
     * Skips the word and the single character after it: after("Bids 1S P", "Bids") gives "1S P",
     * and a line that is just "Bids" gives "".
     */
    private static String after(String line, String word)
    {
        return line.length() > word.length() ? line.substring(word.length() + 1) : "";
    }

    //--- RBG ---

    private void buildRbg(Match match, Vector<Vector<String>> blocks)
    {
        for (int b = 0; b < blocks.size(); b++)
        {
            Vector<String> block = blocks.elementAt(b);
            int start = 0;
            // In the first block only, a header line "RBG deal file" may be followed by "*" lines,
            // which become the match's names; the rest of that block, if any, is read as a session
            // or board starting at the first non-comment line.
            if (b == 0 && block.elementAt(0).trim().equalsIgnoreCase("RBG deal file"))
            {
                for (start = 1; start < block.size() && block.elementAt(start).startsWith("*"); start++)
                    match.names.addElement(comment(block.elementAt(start)));
                if (start >= block.size()) continue;
            }
            if (isBoard(block, start))
                match.items.addElement(readBoard(match, block, start));
            else
                match.sessions.addElement(readSession(block, start));
        }
        // calls a board holds beyond the file's sessions (Bids lines in a file with no session) stand under
        // a session of their own, as an RBN file's auctions do, before the sessions a batch run adds
        for (int i = 0; i < match.items.size(); i++)
            while (match.sessions.size() < ((AuctionRecord) match.items.elementAt(i)).calls.size())
                match.sessions.addElement(new MatchConfig(MatchConfig.MATCH, "", 0, 0, 0));
        // Runs after the padding loop above, so every board receives the final session count.
        for (int i = 0; i < match.items.size(); i++)
            ((AuctionRecord) match.items.elementAt(i)).fillPasses(match.sessions.size());
    }

    /**
     * A block is a board when any line from start on equals the first seat label; otherwise it is
     * read as a session.
     */
    private boolean isBoard(Vector<String> block, int start)
    {
        for (int i = start; i < block.size(); i++)
            if (block.elementAt(i).trim().equalsIgnoreCase(SessionDialog2.rowLabels[0]))
                return true;
        return false;
    }

    private MatchConfig readSession(Vector<String> block, int start)
    {
        String first = block.elementAt(start).trim();
        MatchConfig config;
        // "Match" or "Match <name>" gives a MATCH session named by the rest; any other first line
        // gives a BATCH session named by that whole line.
        if (first.equals("Match") || first.startsWith("Match "))
            config = new MatchConfig(MatchConfig.MATCH, after(first, "Match").trim(), 0, 0, 0);
        else
            config = new MatchConfig(MatchConfig.BATCH, first, 0, 0, 0);
        for (int i = start + 1; i < block.size(); i++)
        {
            String line = block.elementAt(i).trim();
            // In a batch session, an "N/S play" or "E/W play" line sets dealType to 1 before
            // parseLine also reads that line.
            if (config.kind == MatchConfig.BATCH && (line.toUpperCase().startsWith("N/S PLAY")
                || line.toUpperCase().startsWith("E/W PLAY")))
                config.dealType = 1;
            config.parseLine(line);
        }
        return config;
    }

    private AuctionRecord readBoard(Match match, Vector<String> block, int start)
    {
        // Board layout: name line, "*" comment lines, one setup line, then four seats of a label
        // line plus four suit lines, then Bids and Play lines.
        String name = block.elementAt(start).trim();
        AuctionRecord record = new AuctionRecord(match, match.name, name);
        int i = start + 1;
        while (i < block.size() && block.elementAt(i).startsWith("*"))
            record.comments.addElement(comment(block.elementAt(i++)));
        record.setup = (i < block.size()) ? block.elementAt(i++).trim() : "";
        for (int seat = 0; seat < 4 && i < block.size(); seat++)
        {
            // Each seat uses exactly five lines whether or not its suit lines parse, so one bad
            // suit line does not shift the later seats.
            i++;    // the seat's label
            for (int k = 0; k < 4 && i < block.size(); k++)
            {
                String line = block.elementAt(i++).trim();
                int s = BidTableSource.suitIndex(line);
                int space = line.indexOf(' ');
                // A suit line such as "Spades AKT2" gives the suit index and the holding after the
                // first space; lines with no known suit or no space are skipped.
                if (s >= 0 && space > 0)
                    record.setHolding(seat, s, line.substring(space + 1));
            }
        }
        while (i < block.size())
        {
            String line = block.elementAt(i++).trim();
            if (line.equals("Bids") || line.startsWith("Bids "))
            {
                // Each Bids line adds one session's auction and then calls appendCallText with
                // empty text; each Play line passes its text to appendCallText.
                record.addCall(after(line, "Bids"));
                record.appendCallText("");
            }
            else if (line.equals("Play") || line.startsWith("Play "))
                record.appendCallText(after(line, "Play"));
        }
        return record;
    }

    //--- RBN ---

    private void buildRbn(Match match, Vector<Vector<String>> blocks)
    {
        // A single MATCH session named "RBN" holds the auction of every board in the file.
        MatchConfig config = new MatchConfig(MatchConfig.MATCH, "RBN", 0, 0, 0);
        match.sessions.addElement(config);
        for (int b = 0; b < blocks.size(); b++)
        {
            Vector<String> block = blocks.elementAt(b);
            AuctionRecord record = null;
            String dealer = "North";
            String vulnerable = "";
            String auction = "";
            String play = "";
            String hands = "";
            // Boards with no B tag are numbered by their position: the third board read becomes
            // "Deal 3".
            String board = Integer.toString(match.items.size() + 1);
            Vector<String> comments = new Vector<String>();
            for (int i = 0; i < block.size(); i++)
            {
                String line = block.elementAt(i);
                if (line.startsWith("%"))
                {
                    // "%" lines are file comments; those containing "RBN" in any case are dropped,
                    // and the others become match names.
                    if (!line.toUpperCase().contains("RBN")) match.names.addElement(comment(line));
                    continue;
                }
                char tag = Character.toUpperCase(line.charAt(0));
                // The tag is the first character and the value starts at the third, after the tag
                // and one separator: "B 12" gives tag B and value "12".
                String value = line.length() > 2 ? line.substring(2).trim() : "";
                if (tag == 'B') board = value;
                else if (tag == 'D')
                {
                    // "D W:B" gives dealer West, from the seat letter, and "both" vulnerable, from
                    // the third character; N gives "N/S", E gives "E/W", and anything else or a
                    // short value gives no vulnerable side. An unknown seat letter falls back to
                    // the first seat label.
                    int seat = "NESW".indexOf(Character.toUpperCase(value.length() > 0 ? value.charAt(0) : 'N'));
                    dealer = SessionDialog2.rowLabels[seat < 0 ? 0 : seat];
                    char v = value.length() > 2 ? Character.toUpperCase(value.charAt(2)) : 'Z';
                    vulnerable = (v == 'B') ? "both" : (v == 'N') ? "N/S" : (v == 'E') ? "E/W" : "";
                }
                else if (tag == 'H') hands = value;
                else if (tag == 'A') auction = value;
                else if (tag == 'P') play = value;
                else if (tag == 'C') comments.addElement(value);
            }
            // A block with no H line yields no board.
            if (hands.equals("")) continue;
            record = new AuctionRecord(match, match.name, "Deal " + board);
            record.comments = comments;
            // The setup must be set before rbnPlay, which works out the contract from it.
            record.setup = (dealer + " South " + vulnerable).trim();
            readRbnHands(record, hands);
            record.addCall(rbnCalls(auction));
            record.appendCallText(rbnPlay(record, auction, play));
            match.items.addElement(record);
        }
        for (int i = 0; i < match.items.size(); i++)
            ((AuctionRecord) match.items.elementAt(i)).fillPasses(match.sessions.size());
    }

    // "N:AKQ.JT9.876.5432:..." - the first seat, then each hand spades.hearts.diamonds.clubs clockwise
    private void readRbnHands(AuctionRecord record, String hands)
    {
        // Reads the seat letter before the colon, then each colon-separated hand clockwise from
        // that seat; with "E:..." the second hand goes to South.
        int colon = hands.indexOf(':');
        int seat = "NESW".indexOf(Character.toUpperCase(hands.charAt(0)));
        String[] parts = hands.substring(colon + 1).split(":", -1);
        for (int p = 0; p < parts.length && p < 4; p++)
        {
            // The -1 limit keeps empty parts, so a void still holds its place; part k (spades
            // first) goes to suit 3 - k, and setHolding takes cards away from any seat that
            // already holds them.
            String[] suits = parts[p].split("\\.", -1);
            for (int k = 0; k < suits.length && k < 4; k++)
                record.setHolding((seat + p) % 4, 3 - k, suits[k]);
        }
    }

    // "N:1SP2HPP" - calls run together, ":" marks the seat
    private static String rbnCalls(String auction)
    {
        // "N:1SP2HPP" gives "1S P 2H P P": a digit takes the next character as the strain, and the
        // T after an N (as in "1NT") is skipped.
        int colon = auction.indexOf(':');
        String text = auction.substring(colon + 1).toUpperCase();
        String calls = "";
        int i = 0;
        while (i < text.length())
        {
            char c = text.charAt(i);
            if (Character.isDigit(c) && i + 1 < text.length())
            {
                calls = calls + " " + c + text.charAt(i + 1);
                i += 2;
                if (i < text.length() && text.charAt(i) == 'T') i++;
                continue;
            }
            // X becomes D and R stays R; any character that is not a call is passed over.
            if (c == 'P') calls = calls + " P";
            else if (c == 'X') calls = calls + " D";
            else if (c == 'R') calls = calls + " R";
            i++;
        }
        calls = calls.trim();
        // An auction with no calls is read as four passes.
        return calls.equals("") ? "P P P P" : calls;
    }

    // RBN play: tricks separated by ":", cards as suit then rank ("SAS2S3S4");
    // each trick is led by the winner of the one before
    private static String rbnPlay(AuctionRecord record, String auction, String play)
    {
        if (play.equals("")) return "";
        BidAndPlay calls = new BidAndPlay(rbnCalls(auction));
        calls.refreshFrom(record.setup);
        DealResult r = calls.detail;
        // A passed-out auction (17) or a missing one (-1) has no declarer, so the play is dropped.
        if (r.suit < 0 || r.suit > 3) return "";
        int trump = (r.strain == 4) ? -1 : r.strain;
        // The opening lead comes from the seat to declarer's left: declarer South (2) gives leader
        // West (3).
        int leader = (r.suit + 1) % 4;
        String text = "";
        String[] tricks = play.split(":");
        for (int t = 0; t < tricks.length; t++)
        {
            String cards = tricks[t].trim().toUpperCase();
            // A trick shorter than 8 characters (four cards of two characters each) ends the
            // reading, so an unfinished last trick is left out.
            if (cards.length() < 8) break;
            text = text + " " + BidAndPlay.DIRECTIONS[leader];
            Card top = null;
            int best = 0;
            for (int k = 0; k < 4; k++)
            {
                // RBN writes the suit before the rank, while Card.parse takes the rank first, so
                // the two characters are swapped.
                Card c = Card.parse("" + cards.charAt(2 * k + 1) + cards.charAt(2 * k));
                // On a card that cannot be parsed, the tricks read so far are returned.
                if (c == null) return text.trim();
                text = text + " " + c.toText();
                // A card takes the trick when it is the first card, a higher card of the winning
                // card's suit, or a trump played on a non-trump; in notrump trump is -1, so no
                // card counts as a trump.
                if (top == null || (c.getSuit() == top.getSuit() && c.getRank() > top.getRank())
                    || (c.getSuit() != top.getSuit() && c.getSuit() == trump))
                {
                    top = c;
                    best = k;
                }
            }
            // Cards follow clockwise from the leader, so the k-th card's seat is leader + k:
            // leader East (1) with the third card winning (best 2) gives West (3) as the next
            // leader.
            leader = (leader + best) % 4;
        }
        return text.trim();
    }
}
