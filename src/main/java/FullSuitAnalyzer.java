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
        HiddenHandBase.initialize(declarerSeat,leaderSeat,player,suitState);
        suitCounts = new int[4];
        findNeighborSeats();
        loadSeatData();
        revealSeat(player);
        assignCards();
        distributeHiddenCards();
        loadSuitStates();
        if (useBlockers)
            displayHands();
    }
}
