import java.util.Vector;

/**
 * FinesseAnalyzer - for one suit and one seat on lead, the finesse the cards
 * still held allow against the left-hand opponent's highest card, when that
 * card is the only one of the opponents above the card to be promoted:
 * type 1 (code 1), lead low toward partner's lower card; type 2 (code 3),
 * lead low toward partner's card below it when partner also holds a card
 * above it; type 3 (code 5), lead the seat's card below it toward partner's
 * card above it; type 4 (code 7), the same with a second card to lead again
 * and partner holding three cards or more.  The record holds the rank of the
 * card led, the rank of the card it is led toward, and the type code; and
 * the tricks the seat won in the suit.  With no finesse, the seat's label
 * gives the reason, as FinesseHelp words it.
 */
public class FinesseAnalyzer
{
    private static HandAnalysis cards;     // the cards of the analysis being read
    public static void analyzeFinesse(int suit,int seat,int order,PlayHistory history,int[][] records,
                                      String[] labels,int[] trickCounts,boolean noPlayRules)
    {
        records[seat][0] = -1;
        records[seat][1] = -1;
        records[seat][4] = -1;
        labels[seat] = "";
        trickCounts[seat] = 0;
        if (BridgeGameLauncher.gameTable == null || BridgeGameLauncher.gameTable.deal == null)
            return;
        Vector<Trick> tricks = BridgeGameLauncher.gameTable.getTricks();
        for (int t = 0; t < tricks.size(); t++)
        {
            Trick trick = tricks.elementAt(t);
            if (trick.isComplete() && trick.getLeadCard().getSuit() == suit
                && trick.getWinner() == BridgeGameLauncher.gameTable.getSeat(seat))
                trickCounts[seat]++;
        }
        cards = history.analysis;
        int partner = (seat + 2) % 4;
        int highLeft = highest(suit, (seat + 1) % 4, 13);
        if (highLeft < 0 || highest(suit, seat, 13) < 0 || highest(suit, partner, 13) < 0)
        {
            int none = (highLeft < 0) ? (seat + 1) % 4 : (highest(suit, seat, 13) < 0) ? seat : partner;
            labels[seat] = Describable3.seatNames[none] + " has no cards";
            return;
        }
        int partnerAbove = lowestAbove(suit, partner, highLeft);
        int partnerBelow = highest(suit, partner, highLeft);
        int mineBelow = highest(suit, seat, highLeft);
        if (partnerAbove > -1 && partnerBelow > -1 && opponentsAbove(suit, seat, partnerBelow) == 1)
            record(records[seat], lowestAbove(suit, seat, -1), partnerBelow, 3);
        else if (partnerAbove > -1 && mineBelow > -1 && opponentsAbove(suit, seat, mineBelow) == 1)
        {
            int second = highest(suit, seat, mineBelow);
            boolean again = second > -1 && opponentsAbove(suit, seat, second) == 1 && length(suit, partner) >= 3;
            record(records[seat], mineBelow, partnerAbove, again ? 7 : 5);
        }
        else if (partnerAbove < 0 && opponentsAbove(suit, seat, partnerBelow) == 1)
            record(records[seat], lowestAbove(suit, seat, -1), partnerBelow, 1);
        else
            labels[seat] = noFinesse(suit, seat, partner, highLeft);
    }

    // why the seat has no finesse in the suit, in FinesseHelp's words
    private static String noFinesse(int suit, int seat, int partner, int highLeft)
    {
        int left = (seat + 1) % 4;
        int right = (seat + 3) % 4;
        int top = 0;
        for (int s = 1; s < 4; s++)
            if (highest(suit, s, 13) > highest(suit, top, 13))
                top = s;
        int partnerTop = highest(suit, partner, 13);
        if (top == right)
            return Describable3.seatNames[right] + " has the highest card";
        if (above(suit, left, partnerTop) > length(suit, partner))
            return Describable3.seatNames[left] + " has more high cards than " + Describable3.seatNames[partner] + " has cards";
        if (highest(suit, right, 13) > Math.min(highLeft, partnerTop))
            return Describable3.seatNames[right] + " has a high card under " + Describable3.seatNames[top];
        return Describable3.seatNames[left] + " has too many high cards";
    }

    // whether the seat holds the card, in the cards the analysis places (actual or inferred)
    private static boolean holds(int seat, int suit, int rank)
    {
        for (int i = 0; i < cards.hands[suit].seatCardCount[seat]; i++)
            if (cards.hands[suit].seatCards[seat][i] == rank)
                return true;
        return false;
    }

    private static void record(int[] record, int led, int toward, int type)
    {
        record[0] = led;
        record[1] = toward;
        record[4] = type;
    }

    // the seat's highest rank of the suit below the given rank, or -1
    private static int highest(int suit, int seat, int below)
    {
        for (int rank = below - 1; rank >= 0; rank--)
            if (holds(seat, suit, rank))
                return rank;
        return -1;
    }

    // the seat's lowest rank of the suit above the given rank, or -1
    private static int lowestAbove(int suit, int seat, int above)
    {
        for (int rank = above + 1; rank < 13; rank++)
            if (holds(seat, suit, rank))
                return rank;
        return -1;
    }

    // the cards of the suit the seat's two opponents hold above the given rank
    private static int opponentsAbove(int suit, int seat, int rank)
    {
        int count = 0;
        for (int r = rank + 1; r < 13; r++)
            for (int opponent = seat + 1; opponent < seat + 4; opponent += 2)
                if (holds(opponent % 4, suit, r))
                    count++;
        return count;
    }

    // the seat's cards of the suit above the given rank
    private static int above(int suit, int seat, int rank)
    {
        int count = 0;
        for (int r = rank + 1; r < 13; r++)
            if (holds(seat, suit, r))
                count++;
        return count;
    }

    private static int length(int suit, int seat)
    {
        int count = 0;
        for (int rank = 0; rank < 13; rank++)
            if (holds(seat, suit, rank))
                count++;
        return count;
    }
}
