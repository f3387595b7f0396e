/**
 * Keeps a five-int play record, a label, a trick count and the last complete pair of record values
 * for each of four histories k and each of four seats, all reset to -1, null or 0 at construction.
 * updateTrickPlays walks k from 3 down to 0. For each k it picks a PlayHistory from one of four
 * panels of the player, according to teamView and reversed. FinesseAnalyzer.analyzeFinesse then
 * fills that k's arrays for every seat, in the order SEAT_ORDER gives for the player's seat. The
 * getters return the arrays themselves, so callers see later updates.
 */
public class PlayTracker
  implements Describable3, Explainable, Expandable, DebugConstants
{
    private BridgePlayer game;
    public boolean teamView;
    public boolean reversed;
    private int[][][] playRecords;
    private String[][] playLabels;
    private int[][] trickCounts;
    private int[][][] lastPlays;
    
    public PlayTracker(BridgePlayer parambridgePlayer, boolean paramBoolean1, boolean paramBoolean2)
    {
        this.game = parambridgePlayer;
        this.teamView = paramBoolean1;
        this.reversed = paramBoolean2;
        this.playRecords = new int[4][4][5];
        this.playLabels = new String[4][4];
        this.trickCounts = new int[4][4];
        this.lastPlays = new int[4][4][2];
        clear();
    }
    
    public int[][][] getPlayRecords()
    {
        return this.playRecords;
    }
    
    public String[][] getPlayLabels()
    {
        return this.playLabels;
    }
    
    public int[][][] getLastPlays()
    {
        return this.lastPlays;
    }
    
    public void updateTrickPlays()
    {
        int i = -1;
        for (int k = 3; k > -1; k--) {
            if (k != i) {
                for (int j = 0; j < 4; j++)
                {
                    // Maps position j to a seat index, starting from the player's own seat.
                    int m = SEAT_ORDER[this.game.getSeatIndex()][j];
                    PlayHistory history;
                    if (this.teamView)
                    {
                        if (this.reversed) {
                            history = this.game.getCardPanelA().histories[k];
                        } else {
                            history = this.game.getBiddingPanel().histories[k];
                        }
                    }
                    else if (this.reversed) {
                        history = this.game.getCardPanelB().histories[k];
                    } else {
                        history = this.game.getBidPanelB().histories[k];
                    }
                    FinesseAnalyzer.analyzeFinesse(k, m, j, history, this.playRecords[k], this.playLabels[k], this.trickCounts[k], this.game.isPlayingSystemUnset());
                    // lastPlays keeps the most recent pair in which both entries are set; a record
                    // that is still -1 leaves the earlier pair in place.
                    if ((this.playRecords[k][m][0] > -1) && (this.playRecords[k][m][1] > -1))
                    {
                        this.lastPlays[k][m][0] = this.playRecords[k][m][0];
                        this.lastPlays[k][m][1] = this.playRecords[k][m][1];
                    }
                }
            } else {
                this.playLabels[k][0] = "played on current trick";
                this.playLabels[k][1] = "played on current trick";
                this.playLabels[k][2] = "played on current trick";
                this.playLabels[k][3] = "played on current trick";
            }
        }
    }
    
    private void clear()
    {
        for (int j = 0; j < 4; j++) {
            for (int k = 0; k < 4; k++)
            {
                for (int i = 0; i < 5; i++) {
                    this.playRecords[j][k][i] = -1;
                }
                this.playLabels[j][k] = null;
                this.trickCounts[j][k] = 0;
                this.lastPlays[j][k][0] = -1;
                this.lastPlays[j][k][1] = -1;
            }
        }
    }
}
