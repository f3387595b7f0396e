import java.util.Vector;

/**
 * FinesseAnalyzer - for one suit and one seat, the plays PlayTracker keeps
 * for finesse analysis: the rank and trick of the seat's last card in the
 * suit that lost to a higher card of the opponents (a finesse that failed
 * or a card finessed against), its label, and the tricks the seat won in
 * the suit.
 */
public class FinesseAnalyzer
{
    public static void analyzeFinesse(int suit,int seat,int order,PlayHistory history,int[][] records,
                                      String[] labels,int[] trickCounts,boolean noPlayRules)
    {
        records[seat][0] = -1;
        records[seat][1] = -1;
        labels[seat] = "";
        trickCounts[seat] = 0;
        if (BridgeGameLauncher.gameTable == null)
            return;
        Vector<Trick> tricks = BridgeGameLauncher.gameTable.getTricks();
        for (int t = 0; t < tricks.size(); t++)
        {
            Trick trick = tricks.elementAt(t);
            if (!trick.isComplete() || trick.getLeadCard().getSuit() != suit)
                continue;
            BridgePlayer player = BridgeGameLauncher.gameTable.getSeat(seat);
            BridgePlayer winner = trick.getWinner();
            if (winner == player)
            {
                trickCounts[seat]++;
                continue;
            }
            Card mine = trick.getCardOf(player);
            // lost to an opponent's higher card of the suit
            if (mine != null && mine.getSuit() == suit && winner != player.getOpposite())
            {
                records[seat][0] = mine.getRank();
                records[seat][1] = t + 1;
                labels[seat] = mine.getLabel();
            }
        }
    }
}
