/*
 * Turns a click on a card cell of a JTable into a pending played card. On the first adjusting
 * selection event of a gesture it reads the selected cell and, if the row belongs to this
 * listener's suit, stores a PlayedCard for the counter in the shared BidPath and records the card
 * on the counter. It clears the table selection after every event.
 */
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class BidCellListener implements ListSelectionListener, Describable3,
    Confirmable, Describable
{
    private PlayCardFrame parent;
    private JTable table;
    private BridgePlayer counter;
    private int suitIndex;
    private BidPath bidTarget;
    /**
     * True once an adjusting event has been handled, so the later adjusting events of the same
     * drag are ignored; the first non-adjusting event resets it.
     */
    private boolean adjusting;

    public BidCellListener(PlayCardFrame parent, JTable table, BridgePlayer counter,
        int k, BidPath bidTarget)
    {
        this.parent = parent;
        this.table = table;
        this.counter = counter;
        this.suitIndex = k;
        this.bidTarget = bidTarget;
        adjusting = false;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        if (e.getValueIsAdjusting())
        {
            if (!adjusting)
            {
                int row = table.getSelectedRow();
                int col = table.getSelectedColumn();
                String cardName;

                // suit index 4 accepts any row; otherwise the row's suit is 3 - row
                if ((suitIndex == 4) || (suitIndex == (3-row)))
                    if ((row >= 0) && (col > 0))
                    {
                        // A row of -1 (no selection) and column 0 are rejected. For example, row 1
                        // passes when suitIndex is 2 or 4, and the card's suit is suitSymbols[2].
                        cardName = (String) table.getValueAt(row, col);
                        if ((cardName != null) && !cardName.equals(""))
                        {
                            bidTarget.pendingBid = new PlayedCard(counter,
                                OptionLabels[StringUtil2.indexOfValue(cardName,
                                    "2 3 4 5 6 7 8 9 10 J Q K A")-1], suitSymbols[3-row]);
                            counter.recordCard();
                        }
                    }
            }
            adjusting = true;
        }
        else adjusting = false;
        // Runs for adjusting and non-adjusting events alike, so a clicked cell never stays
        // selected.
        table.clearSelection();
    }
}
