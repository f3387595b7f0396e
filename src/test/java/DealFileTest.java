/*
 * Builds a match in memory, writes it with SessionDialog2 and reads it back with DealFileLoader,
 * comparing names, session, holdings, calls and play; saving the match that was read must give the
 * same bytes again. A second test reads an RBN file and checks how its doubles and redoubles are
 * named in the calls.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * A deal file written by SessionDialog2 (as "save" does) and read back by
 * DealFileLoader and DealFileBuilder gives the same deals, sessions, calls and play.
 */
public class DealFileTest
{
    @Test
    public void rbgFileReadsBackAsWritten() throws Exception
    {
        // One session and one deal; each seat is given a single whole suit, so the hands can be
        // compared exactly.
        Match match = new Match("roundtrip.rbg", 0L);
        match.names.addElement("made by DealFileTest");
        MatchConfig session = new MatchConfig(MatchConfig.MATCH, "Teams", 0, 0, 0);
        session.nsMatchBid = "Plain Bidding";
        match.addSession(session);
        AuctionRecord record = new AuctionRecord(match, match.name, "Deal 1");
        record.comments.addElement("a comment");
        record.setup = "East South both";
        for (int seat = 0; seat < 4; seat++)
            record.setHolding(seat, 3 - seat, "AKQJT98765432");   // North spades ... West clubs
        // The auction and the play are added separately but land in one call entry, as the single
        // element checked below shows.
        record.addCall("1D P 1S P 2S P P P");
        record.appendCallText("N AD 2S 3H 4C");
        match.items.addElement(record);

        File file = new File("roundtrip.rbg").getAbsoluteFile();
        // Removes any file left from an earlier run, so that the save writes it afresh.
        file.delete();
        SessionDialog2.open(null, match, file.getPath());
        Match back = (Match) DealFileLoader.loadDealFile(null, file.getPath(), false);

        assertEquals("made by DealFileTest", back.names.elementAt(0));
        assertEquals(1, back.sessions.size());
        assertEquals("Teams", back.sessions.elementAt(0).name);
        assertEquals("Plain Bidding", back.sessions.elementAt(0).nsMatchBid);
        assertEquals(1, back.items.size());
        AuctionRecord deal = (AuctionRecord) back.items.elementAt(0);
        assertEquals("Deal 1", deal.name);
        assertEquals("a comment", deal.comments.elementAt(0));
        assertEquals("East South both", deal.setup);
        for (int seat = 0; seat < 4; seat++)
            assertArrayEquals(record.getHands(seat), deal.getHands(seat));
        assertEquals(1, deal.calls.size());
        assertEquals("1D P 1S P 2S P P P", deal.calls.elementAt(0).bid);
        assertEquals("N AD 2S 3H 4C", deal.calls.elementAt(0).play);
        assertEquals(3, deal.calls.elementAt(0).detail.suit);     // 2S by West

        // saving what was read writes the same file again
        String first = new String(Files.readAllBytes(file.toPath()));
        // The same bytes from a second save mean reading loses nothing the writer puts out.
        SessionDialog2.open(null, back, file.getPath());
        assertEquals(first, new String(Files.readAllBytes(file.toPath())));
        file.delete();
    }

    @Test
    public void rbnDoublesAndRedoublesReadAsTheDealWindowsCallThem() throws Exception
    {
        File file = new File("doubled.rbn").getAbsoluteFile();
        // The file is deleted right after loading, since everything checked below is in memory.
        Files.writeString(file.toPath(), "% RBN\r\n\r\nB 1\r\nD N\r\n"
            + "H N:AKQJ.AKQ.AKQ.AKQ:T987.JT9.JT9.JT9:654.8765.876.876:32.432.5432.5432\r\nA N:1SXRPPP\r\n");
        Match match = (Match) DealFileLoader.loadDealFile(null, file.getPath(), false);
        file.delete();
        AuctionRecord deal = (AuctionRecord) match.items.elementAt(0);
        // In the RBN auction X becomes D and R stays R, and a doubled value of 2 marks the
        // contract as redoubled.
        assertEquals("1S D R P P P", deal.calls.elementAt(0).bid);
        assertEquals(2, deal.calls.elementAt(0).detail.doubled);
    }
}
