/**
 * SimpleSuitAnalyzer - the declarer's picture of the hands during the play:
 * the declarer's and the dummy's cards are seen, the two defenders' cards
 * are placed as HiddenSeatAllocator places hidden cards.
 */
public class SimpleSuitAnalyzer extends HiddenSeatAllocator
{
    public static void initialize(BridgePlayer player,BridgePlayer declarerSeat,
                                  BridgePlayer leaderSeat,TrickSuitState[] suitState)
    {
        // the hidden seats are the declarer's neighbours, the two defenders
        HiddenHandBase.initialize(declarerSeat,declarerSeat,player,suitState);
        suitCounts = new int[4];
        findNeighborSeats();
        loadSeatData();
        if (declarerSeat != null)
        {
            revealSeat(declarerSeat);
            revealSeat(declarerSeat.getOpposite());
        }
        else
            revealSeat(player);
        assignCards();
        distributeHiddenCards();
        loadSuitStates();
    }
}
