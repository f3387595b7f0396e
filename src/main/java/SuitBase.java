/**
 * SuitBase: the card table of one suit for the play analysis
 * (TrickSuitState).  cards[] holds the ranks still out, highest first,
 * seats[] the seat holding each, numCards how many (topIndex the last
 * index), seatLength[] the cards each seat holds and playedBySeat[] the
 * rank each seat has played to the current trick (-1 for none).  The other
 * names the callers read - suitLength, cardOwners, cardCount, ranks, count,
 * excludedRanks - are refreshed from these by sync().  The winners counted
 * here are sure tricks: a seat's cards above every card of the opponents;
 * countTricks plays the suit out (TrickCount).
 */
public class SuitBase
{
    public int suitIndex;
    public int topIndex;
    public int numCards;
    public int[] cards;
    public int[] seats;
    public int[] seatLength;
    public int[] tmpCards;
    public int[] tmpLength;
    public int[] playedBySeat;
    public boolean dirty;
    public boolean settled;
    public boolean voidKnown;

    // the table as the discards of a declared winner leave it
    public int[] pendingCards;
    public int[] remainingLength;
    public int[] seatTouched;

    // the same table under the names the other views read
    public int[] suitLength;
    public int[] heldCount;
    public int[] winnerCount;
    public int[] cardOwners;
    public int cardCount;
    public int[] ranks;
    public int count;
    public int[] excludedRanks;
    public boolean[] blocked;

    public SuitBase(int suit)
    {
        suitIndex = suit;
        topIndex = -1;
        numCards = 0;
        cards = new int[13];
        seats = new int[13];
        tmpCards = new int[13];
        pendingCards = new int[13];
        for (int i = 0; i < 13; i++)
        {
            cards[i] = -1;
            seats[i] = -1;
            tmpCards[i] = -1;
            pendingCards[i] = -1;
        }
        seatLength = new int[4];
        tmpLength = new int[4];
        playedBySeat = new int[] {-1, -1, -1, -1};
        remainingLength = new int[4];
        seatTouched = new int[4];
        heldCount = new int[4];
        winnerCount = new int[4];
        blocked = new boolean[4];
        dirty = false;
        settled = false;
        voidKnown = false;
        sync();
    }

    // refresh the other names of the table
    public void sync()
    {
        suitLength = seatLength;
        cardOwners = seats;
        ranks = cards;
        excludedRanks = playedBySeat;
        cardCount = numCards;
        count = numCards;
        for (int s = 0; s < 4; s++)
        {
            int played = (playedBySeat[s] > -1) ? 1 : 0;
            heldCount[s] = seatLength[s] + played;
            winnerCount[s] = 0;
        }
        // winners: the top cards held by one seat, while they last
        int[] tricks = sureTricks();
        for (int s = 0; s < 4; s++)
            winnerCount[s] = Math.min(tricks[s], seatLength[s]);
    }

    //--- what each seat holds ---

    // highest rank seat holds, -1 if void
    public int highestRank(int seat)
    {
        sync();
        for (int i = 0; i < numCards; i++)
            if (seats[i] == seat) return cards[i];
        return -1;
    }

    // highest trump seat can ruff with (this table being the trump suit)
    public int ruffRank(int seat)
    {
        return highestRank(seat);
    }

    // seat's cards higher than rank
    public int countAbove(int seat, int rank)
    {
        int n = 0;
        for (int i = 0; i < numCards; i++)
            if (seats[i] == seat && cards[i] > rank) n++;
        return n;
    }

    // opponents' cards higher than seat's best
    private int opponentsAbove(int seat)
    {
        int best = highestRank(seat);
        int n = 0;
        for (int i = 0; i < numCards; i++)
            if (seats[i] > -1 && seats[i] % 2 != seat % 2 && cards[i] > best) n++;
        return n;
    }

    // seat holds the best card still out
    public boolean hasGoodCard(int seat, int left, int partner, int right)
    {
        sync();
        return numCards > 0 && seats[0] == seat;
    }

    // seat can take a trick in the suit led by leadSeat
    public boolean canWinLead(int seat, int leadSeat)
    {
        if (seatLength[seat] == 0) return false;
        return highestRank(seat) > highestRank(leadSeat) || seats[0] == seat;
    }

    // seat holds a stopper: more cards than the opponents hold above its best
    public boolean canStopOpponent(int seat, int left, int partner, int right)
    {
        if (seatLength[seat] == 0) return false;
        return seatLength[seat] > opponentsAbove(seat);
    }

    // seat may discard from the suit without giving up a winner or a stopper
    public boolean canDiscard(int seat)
    {
        sync();
        if (seatLength[seat] == 0) return false;
        if (canStopOpponent(seat, -1, -1, -1) && seatLength[seat] <= opponentsAbove(seat) + 1) return false;
        return seatLength[seat] > winnerCount[seat];
    }

    // seat winning a round of the suit led by leader: the holder of the top card
    public int leadOutcome(int right, int partner, int leader)
    {
        sync();
        if (numCards == 0) return leader;
        return seats[0];
    }

    // tricks seat takes playing the suit out (all seats for -1)
    public int countTricks(int seat, int limit)
    {
        sync();
        TrickCount play = new TrickCount((TrickSuitState) this, 0, 0, 0, 0, Math.max(seat, 0), null);
        play.analyze();
        int n = 0;
        for (int s = 0; s < 4; s++)
            if (seat == -1 || s == seat) n += play.tricksBySeat[s];
        return Math.min(n, limit);
    }

    // the last seat to play can win only with a card above those played
    public void markLastPlayer(int seat, boolean[] isOut)
    {
        int best = -1;
        for (int s = 0; s < 4; s++)
            if (s != seat && playedBySeat[s] > best) best = playedBySeat[s];
        if (highestRank(seat) < best) isOut[seat] = true;
    }

    // seats void in the suit the leader plays cannot follow
    public void adjustForLeader(int leader, boolean[] isOut)
    {
        for (int s = 0; s < 4; s++)
            if (s != leader && seatLength[s] == 0 && !voidKnown) isOut[s] = true;
    }

    public void resetBlockers()
    {
        for (int s = 0; s < 4; s++) blocked[s] = false;
    }

    //--- counting ---

    /**
     * The sure tricks of each seat: its cards above every card of the
     * opponents, the top cards of the suit held by its side, as many as
     * the side's longer holding has rounds.
     */
    protected int[] sureTricks()
    {
        int[] tricks = new int[4];
        int side = -1;
        for (int i = 0; i < numCards && i < 13; i++)
        {
            if (seats[i] < 0) continue;
            if (side < 0) side = seats[i] % 2;
            if (seats[i] % 2 != side || tricks[side] + tricks[side + 2] == Math.max(seatLength[side], seatLength[side + 2])) break;
            tricks[seats[i]]++;
        }
        return tricks;
    }

    // each seat's first cards (up to six) and length, entries still to find
    public void computeSuitLengths(int[][] seatCards, int[] seatCardCount, boolean[] mayCreateEntries, boolean[] visited)
    {
        for (int s = 0; s < 4; s++)
        {
            seatCardCount[s] = 0;
            for (int k = 0; k < seatCards[s].length; k++) seatCards[s][k] = -1;
            mayCreateEntries[s] = false;
            visited[s] = false;
        }
        for (int i = 0; i < numCards; i++)
        {
            int s = seats[i];
            if (s < 0) continue;
            if (seatCardCount[s] < seatCards[s].length) seatCards[s][seatCardCount[s]] = cards[i];
            seatCardCount[s]++;
        }
        for (int s = 0; s < 4; s++)
            mayCreateEntries[s] = seatCardCount[s] > 0;
        sync();
    }

    // each seat's stopper (its best card when it outnumbers the opponents' cards above) and length
    public void computeLengthsForHand(int[] stopperRank, int[] stopperCount, int seat)
    {
        sync();
        for (int s = 0; s < 4; s++)
        {
            stopperRank[s] = canStopOpponent(s, -1, -1, -1) ? highestRank(s) : -1;
            stopperCount[s] = (stopperRank[s] > -1) ? seatLength[s] - opponentsAbove(s) : 0;
        }
    }

    // sure tricks of each seat; the discard table starts as the whole table
    public void computeTricks(int[] seatTricks)
    {
        sync();
        int[] tricks = sureTricks();
        for (int s = 0; s < 4; s++)
        {
            seatTricks[s] = tricks[s];
            remainingLength[s] = seatLength[s];
            seatTouched[s] = 0;
        }
        for (int i = 0; i < 13; i++)
            pendingCards[i] = (i < numCards) ? cards[i] : -1;
    }

    // record, for each seat whose cards the declared winner takes, the cards it gives up
    public void discardDeclared(HandStrength[] playedCards, int playerNum, int playOrder)
    {
        for (int s = 0; s < 4; s++)
        {
            if (seatTouched[s] == 0) continue;
            int high = 0, mid = 0, low = 0;
            for (int i = 0; i < numCards; i++)
            {
                if (seats[i] != s || pendingCards[i] != -1) continue;
                if (cards[i] >= 9) high++;
                else if (cards[i] >= 6) mid++;
                else low++;
            }
            playedCards[s] = new HandStrength(high, mid, low, s % 2 == playerNum % 2 && playOrder > 1);
        }
    }
}
