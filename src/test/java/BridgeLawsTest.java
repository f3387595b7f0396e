import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/**
 * The laws the table (BidController, BridgeGameLauncher.gameTable) keeps: legal calls,
 * the end of the auction, contract and declarer, and the winner of a trick.
 * Each deal gives North all the spades, East the hearts, South the diamonds, West the clubs.
 */
public class BridgeLawsTest
{
    private BidController table;

    private void deal() throws Exception
    {
        ProgramHarness.start();
        // Table state is set and read on the event thread throughout.
        SwingUtilities.invokeAndWait(() -> {
            AuctionRecord record = new AuctionRecord(null, "laws", "Deal 1");
            record.setup = "North South none";
            for (int seat = 0; seat < 4; seat++)
                record.setHolding(seat, 3 - seat, "AKQJT98765432");
            record.applySetup();
            table = BridgeGameLauncher.gameTable;
        });
    }

    private BridgePlayer seat(int i) { return table.getSeat(i); }

    // a call by the seat on turn: "1S", "1N", "P", "X", "XX"
    private Bid2 call(String text)
    {
        BridgePlayer p = table.getCurrentBidder();
        if (text.equals("P")) return new PassBid(p, false, false);
        if (text.equals("X")) return new DoubleBid(p, false, false);
        if (text.equals("XX")) return new RedoubleBid(p, false, false);
        String level = text.substring(0, 1);
        // One level digit, then a strain letter; index 4 (N) is notrump and the others map into
        // Bid2.suitOrder.
        int s = "CDHSN".indexOf(text.charAt(1));
        if (s == 4) return new NotrumpBid(p, level, false, false);
        return new SuitCall(p, level, Bid2.suitOrder[s], false, false);
    }

    private void bid(String calls) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (String c : calls.split(" "))
            {
                Bid2 b = call(c);
                // Each scripted call is checked for legality first, so a wrong script fails on the
                // call's text.
                assertTrue(table.isLegalBid(b), c);
                table.recordBid(b);
            }
        });
    }

    private boolean legal(String c) { return table.isLegalBid(call(c)); }

    @Test
    public void onlyLegalCallsAreAllowed() throws Exception
    {
        deal();
        assertFalse(legal("X"));             // North: nothing to double
        bid("1H");
        assertFalse(legal("1C"));            // East: insufficient bids
        assertFalse(legal("1H"));
        assertTrue(legal("1S"));
        assertTrue(legal("1N"));
        assertFalse(legal("XX"));            // no double to redouble
        bid("X");
        assertFalse(legal("X"));             // South: partner's bid, already doubled
        assertTrue(legal("XX"));             // the opponents' double of our bid
        bid("P");
        assertFalse(legal("X"));             // West: not partner's double
        assertFalse(legal("XX"));
        bid("P");
        assertTrue(legal("XX"));             // North may still redouble
        bid("XX");
        assertFalse(legal("XX"));            // East: not twice
        bid("2C");
        assertTrue(legal("X"));              // South: the opponent's bid
        bid("P");
        assertFalse(legal("X"));             // West: not partner's bid
    }

    @Test
    public void insufficientBidIsRefusedWithAMessage() throws Exception
    {
        deal();
        bid("1N");
        // addBid refuses the lower bid and returns false; the count below shows nothing was
        // recorded.
        SwingUtilities.invokeAndWait(() -> assertFalse(table.addBid(call("1S"))));
        ProgramHarness.settle();
        boolean shown = false;
        for (Window w : Window.getWindows())
            if (w instanceof MessageDialog && w.isShowing())
            {
                // The message text sits in nested text components, so the whole tree is searched;
                // each dialog is disposed so none is left over.
                shown |= text(w).contains("Bid must be higher than last bid");
                w.dispose();
            }
        assertTrue(shown);
        assertEquals(1, table.getBidCount());
    }

    private static String text(Component c)
    {
        String t = (c instanceof JTextComponent) ? ((JTextComponent) c).getText() : "";
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                t += text(child);
        return t;
    }

    @Test
    public void auctionEndsAfterThreePassesOrFourAndNamesTheDeclarer() throws Exception
    {
        deal();
        bid("1C P 1H P 2H P P");
        assertTrue(table.isBidding());
        bid("P");
        assertFalse(table.isBidding());
        assertEquals("2 Hearts", table.getContractText());
        // North bid clubs and South hearts, so South, the first of the pair to name hearts,
        // declares.
        assertEquals(seat(2), table.getDeclarer());   // South named hearts first
        assertEquals(seat(0), table.getDummy());
        // The lead comes from the seat to the declarer's left.
        assertEquals(seat(3), table.getCurrentPlayer()); // West leads

        deal();
        bid("1S X XX P P");
        assertTrue(table.isBidding());
        // After the redouble, the auction ends on the third pass.
        bid("P");
        assertEquals("redoubled", table.getModifier());
        assertEquals(seat(0), table.getDeclarer());

        deal();
        // With no bid made, three passes are not enough; the fourth ends the deal as passed out.
        bid("P P P");
        assertTrue(table.isBidding());
        bid("P");
        assertFalse(table.isBidding());
        assertNull(table.getContract());
        assertEquals("Passed out", table.getContractText());
    }

    // one card for each seat in turn, of the rank given, from the seat's only suit
    private void play(String... ranks) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (String r : ranks)
            {
                BridgePlayer p = table.getCurrentPlayer();
                // Every seat holds a single suit, so the rank alone names the card.
                String suit = Bid2.internalNames[3 - p.getSeatIndex()];
                table.recordPlayedCard(new PlayedCard(p, r, suit));
            }
        });
    }

    @Test
    public void trickGoesToHighestTrumpElseHighestCardOfTheSuitLed() throws Exception
    {
        deal();
        bid("P 1H P P P");                   // East declares hearts; South leads
        // East, void in diamonds, ruffs with the heart two and beats the three aces.
        play("A", "A", "A", "2");            // diamond ace, club ace, spade ace, heart two
        assertEquals(seat(1), table.getTricks().elementAt(0).getWinner());
        assertEquals(1, table.getDeclarerTricks());
        // The trick's winner leads to the next trick.
        assertEquals(seat(1), table.getCurrentPlayer()); // the winner leads next

        deal();
        bid("1N P P P");                     // North declares notrump; East leads
        // No trumps: only hearts, the suit led, can win, so East's two takes the trick over the
        // aces.
        play("2", "A", "A", "A");            // heart two, then three aces of other suits
        assertEquals(seat(1), table.getTricks().elementAt(0).getWinner());
        assertEquals(0, table.getDeclarerTricks());
    }
}
