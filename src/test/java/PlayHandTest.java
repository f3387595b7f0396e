import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/** The robots play the hand by the default playing rules (rbgp9.xml). */
public class PlayHandTest
{
    /** All 13 tricks: each card follows suit when it can and is the one the rules choose
        (the lowest card of the suit led, else the lowest card held); the tricks are counted. */
    @Test
    public void theRobotsPlayAllThirteenTricksByTheirRules() throws Exception
    {
        ProgramHarness.start();
        TableDriver.dealAndBidToAContract();
        BidController table = BridgeGameLauncher.gameTable;
        BridgePlayer leader = table.getCurrentPlayer();

        TableDriver.command(CommandTask.PAUSE);   // the fast-forward arrow while playing

        assertTrue(table.isPlayOver());
        assertEquals(52, table.getPlayCount());
        assertEquals(13, table.getTricks().size());
        int trump = table.getContract().getStrain();   // 4 for notrump
        int declarerTricks = 0;
        for (int t = 0; t < 13; t++)
        {
            PlayedCard lead = table.getPlayedCard(4 * t);
            assertSame(leader, lead.getPlayer());
            int led = lead.getCard().getSuit();
            PlayedCard winner = lead;
            for (int i = 0; i < 4; i++)
            {
                PlayedCard played = table.getPlayedCard(4 * t + i);
                Vector<Card> held = heldAt(table, played.getPlayer(), t);
                assertEquals(expectedCard(held, i == 0 ? -1 : led).getLabel(), played.getCard().getLabel(),
                    "trick " + (t + 1) + " card " + (i + 1));
                Card c = played.getCard(), w = winner.getCard();
                if (c.getSuit() == w.getSuit() ? c.getRank() > w.getRank() : c.getSuit() == trump)
                {
                    winner = played;
                }
            }
            leader = (BridgePlayer) winner.getPlayer();
            assertSame(leader, table.getTricks().elementAt(t).getWinner());
            if (leader == table.getDeclarer() || leader == table.getDummy())
            {
                declarerTricks++;
            }
        }
        assertEquals(declarerTricks, table.getDeclarerTricks());
        // the result against the contract, whole in the deal strip
        int over = declarerTricks - table.getContractLevel() - 6;
        String result = TableDriver.contractShown();
        assertTrue(result.endsWith(" " + table.getDeclarer().getName().charAt(0) + " "
            + (over == 0 ? "=" : over > 0 ? "+" + over : "" + over)), result);
    }

    /** The hidden-hand analysis (HiddenSeatAllocator) puts each card of the tricks played to the seat that played it. */
    @Test
    public void theHiddenHandsPutEachCardPlayedToItsSeat() throws Exception
    {
        TableDriver.newDeal();
        BidController table = BridgeGameLauncher.gameTable;
        UserClicks.menuItem(null, "Set Contract to Skip Bidding");
        ContractDialog dialog = UserClicks.window(ContractDialog.class);
        UserClicks.click(dialog.textPane, "3\u2006NT", p -> dialog.onClick(p, false));
        // the dealer declares, so the opening lead is not the dealer's
        UserClicks.click(dialog.textPane, table.getDealerSeat().getName(), p -> dialog.onClick(p, false));
        for (int i = 0; i < 9; i++)
        {
            TableDriver.control("\u2192");
        }
        for (int t = 0; t < 2; t++)
        {
            Trick trick = table.getTricks().elementAt(t);
            BridgePlayer p = trick.getLeader();
            for (int i = 1; i <= 4; i++, p = p.next())
            {
                Card c = trick.getCard(i);
                assertEquals(8 + p.getSeat(), HiddenHandBase.cardOwners[c.getSuit()][c.getRank()], "trick " + (t + 1) + " card " + i);
            }
        }
    }

    /** A card of another suit is refused while the seat holds the suit led. */
    @Test
    public void aCardNotFollowingSuitIsRefused() throws Exception
    {
        ProgramHarness.start();
        TableDriver.dealAndBidToAContract();
        BidController table = BridgeGameLauncher.gameTable;
        TableDriver.command(CommandTask.MOVE_RIGHT);   // the opening lead
        int led = table.getLedSuit();
        BridgePlayer second = table.getCurrentPlayer();
        Card other = null, follow = null;
        for (int s = 0; s < 4; s++)
        {
            for (int r = 0; r < 13; r++)
            {
                Card c = table.deal[second.getSeatIndex()].getCardAt(s, r);
                if (c != null && s == led) follow = c;
                if (c != null && s != led) other = c;
            }
        }
        if (follow != null && other != null)
        {
            assertTrue(!table.isLegal(new PlayedCard(second, other.getPrefix(), other.getSuitName())));
        }
        if (follow != null)
        {
            assertTrue(table.isLegal(new PlayedCard(second, follow.getPrefix(), follow.getSuitName())));
        }
    }

    /** A click on a card of the seat on turn (its player panel) plays that card, not the rules' choice. */
    @Test
    public void aClickOnACardPlaysIt() throws Exception
    {
        ProgramHarness.start();
        TableDriver.dealAndBidToAContract();
        BidController table = BridgeGameLauncher.gameTable;
        BridgePlayer leader = table.getCurrentPlayer();
        Card highest = null;
        for (int r = 0; r < 13; r++)
        {
            for (int s = 0; s < 4; s++)
            {
                if (table.deal[leader.getSeatIndex()].getCardAt(s, r) != null)
                {
                    highest = table.deal[leader.getSeatIndex()].getCardAt(s, r);
                }
            }
        }
        ItemHeaderPanel[] panels = { BridgeGameLauncher.biddingHeaderPanel, BridgeGameLauncher.playHeaderPanel,
            BridgeGameLauncher.resultHeaderPanel, BridgeGameLauncher.scoreHeaderPanel };
        Card card = highest;
        javax.swing.SwingUtilities.invokeAndWait(() -> panels[leader.getSeatIndex()].dispatchClick(card));
        assertEquals(1, table.getPlayCount());
        assertEquals(card.getLabel(), table.getPlayedCard(0).getCard().getLabel());
        // it reads on the table as the robots' cards do, and the seat keeps its twelve other cards
        assertEquals(Card.RANK_SHORT_NAMES[card.getRank()] + " " + Card.SUIT_CHARACTERS.charAt(card.getSuit()),
            place(leader).getText().trim());
        assertEquals(12, TableDriver.held(leader.getSeatIndex()));
        assertSame(leader.getLeftOpponent(), table.getCurrentPlayer());
        assertTrue(UserClicks.shown(UserClicks.textPane(BridgeGameLauncher.menuPanel))
            .contains(leader.getLeftOpponent().getName() + "'s play"));
    }

    /** Each card played shows in its seat's place on the table and leaves the seat's panel; the trick
        stays until the next lead clears it; a card taken back leaves the table and goes back to the panel. */
    @Test
    public void theCardsPlayedShowOnTheTable() throws Exception
    {
        ProgramHarness.start();
        TableDriver.dealAndBidToAContract();
        BidController table = BridgeGameLauncher.gameTable;
        for (int i = 0; i < 4; i++)
        {
            TableDriver.control("\u2192");
        }
        assertShown(table, 0, 4, 12);
        TableDriver.control("\u2192");   // the lead to the second trick
        assertShown(table, 4, 5, 11);
        TableDriver.control("\u2190");
        assertShown(table, 0, 4, 12);
        TableDriver.control("\u2190");   // the card that closed the first trick
        assertShown(table, 0, 3, 12);
        BridgePlayer fourth = (BridgePlayer) table.getCurrentPlayer();
        assertEquals("", place(fourth).getText().trim());
        assertEquals(13, cardsShown(fourth));
    }

    /** The cards played from..to (a trick) are shown in their places, the two other places are blank
        when the trick is not full, and each seat that played shows held cards in its panel. */
    private static void assertShown(BidController table, int from, int to, int held)
    {
        for (int i = from; i < to; i++)
        {
            PlayedCard played = table.getPlayedCard(i);
            BridgePlayer seat = (BridgePlayer) played.getPlayer();
            assertEquals(played.getRankedLabel().trim(), place(seat).getText().trim(), "card " + (i + 1));
            assertEquals(held, cardsShown(seat), "cards in the panel of " + seat.getName());
            // and its panel still names its part in the play
            JLabel name = (JLabel) panel(seat).getComponent(0);
            assertTrue(name.getText().contains(" (" + seat.getSettingValue("playing role").substring(0, 5)), name.getText());
        }
        BridgePlayer seat = (BridgePlayer) table.getPlayedCard(to - 1).getPlayer();
        for (int i = to - from; i < 4; i++)
        {
            seat = seat.getLeftOpponent();
            assertEquals("", place(seat).getText().trim(), seat.getName() + "'s place");
        }
    }

    /** The seat's place on the table. */
    private static PlayDisplay place(BridgePlayer seat)
    {
        PlayDisplay[] places = { BridgeGameLauncher.playDisplay1, BridgeGameLauncher.playDisplay2,
            BridgeGameLauncher.playDisplay3, BridgeGameLauncher.playDisplay4 };
        return places[seat.getSeatIndex()];
    }

    /** The seat's player panel. */
    private static ItemHeaderPanel panel(BridgePlayer seat)
    {
        ItemHeaderPanel[] panels = { BridgeGameLauncher.biddingHeaderPanel, BridgeGameLauncher.playHeaderPanel,
            BridgeGameLauncher.resultHeaderPanel, BridgeGameLauncher.scoreHeaderPanel };
        return panels[seat.getSeatIndex()];
    }

    /** The cards shown in the seat's player panel (all the seats show their cards by default). */
    private static int cardsShown(BridgePlayer seat)
    {
        int shown = 0;
        for (HandPanel row : panel(seat).getRows())
        {
            for (CardSlot slot : row.getCards())
            {
                if (slot.getCard() != null)
                {
                    shown++;
                }
            }
        }
        return shown;
    }

    /** The cards a seat still held at the start of trick t: those it played from then on. */
    private static Vector<Card> heldAt(BidController table, Object seat, int t)
    {
        Vector<Card> held = new Vector<Card>();
        for (int i = 4 * t; i < 52; i++)
        {
            if (table.getPlayedCard(i).getPlayer() == seat)
            {
                held.addElement(table.getPlayedCard(i).getCard());
            }
        }
        return held;
    }

    /** The rules' card: the lowest of the suit led when held, else the lowest rank (clubs first). */
    private static Card expectedCard(Vector<Card> held, int led)
    {
        Card best = null;
        boolean follow = false;
        for (Card c : held)
        {
            follow |= c.getSuit() == led;
        }
        for (Card c : held)
        {
            if (follow && c.getSuit() != led)
            {
                continue;
            }
            if (best == null || c.getRank() < best.getRank()
                || c.getRank() == best.getRank() && c.getSuit() < best.getSuit())
            {
                best = c;
            }
        }
        return best;
    }
}
