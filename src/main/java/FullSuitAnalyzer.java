/**
 * FullSuitAnalyzer - a seat's picture of the hands during the bidding: only
 * its own cards are seen, the other three hands are placed as
 * HiddenSeatAllocator places hidden cards. With blockers the printout of
 * the placed hands follows.
 */
public class FullSuitAnalyzer extends HiddenSeatAllocator
{
    public static void initialize(BridgePlayer player,BridgePlayer declarerSeat,
                                  BridgePlayer leaderSeat,TrickSuitState[] suitState,boolean useBlockers)
    {
        // the hidden seats are the player's neighbours, its partner holds the cards left
        HiddenHandBase.initialize(player,player,player,suitState);
        suitCounts = new int[4];
        findNeighborSeats();
        loadSeatData();
        revealSeat(player);
        assignCards();
        // the partner holds its share of each suit, every third card the player does not see (the odd
        // cards going round the three hidden seats); the player's two opponents share the rest
        int next = 0;
        for (int s = 0; s < 4; s++)
        {
            int left = 13 - player.getBidState().getSuits()[s].length();
            int share = left / 3 + ((5 - next) % 3 < left % 3 ? 1 : 0);
            for (int r = 12, k = 0; r >= 0 && share > 0; r--)
                if (cardOwners[s][r] == -1 && k++ % 3 == (5 - next) % 3)
                {
                    cardOwners[s][r] = 12 + player.getOpposite().getSeatIndex();
                    share--;
                }
            next = (next + left % 3) % 3;
        }
        distributeHiddenCards();
        for (int s = 0; s < 4; s++)
            for (int r = 0; r < 13; r++)
                if (cardOwners[s][r] == -1) cardOwners[s][r] = 12 + player.getOpposite().getSeatIndex();
        loadSuitStates();
        if (useBlockers)
            displayHands();
    }
}
