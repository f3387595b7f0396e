/*
 * Turns the rows of a BidTableSource into a four-row Swing table of card labels, with a row label
 * in column 0, and records whether the requested row received any cards.
 */
import javax.swing.table.AbstractTableModel;

public class BidTableModel extends AbstractTableModel implements Describable3, Confirmable {

	private int rowCount;
    private int columnCount;
    private Object[][] cells;
	private boolean highlighted;
	public static final long serialVersionUID = 69860896141L;

	public BidTableModel(BidTableSource source, int highlightedRow) {
		BidRow[] bidRows = source.getRows();
		int[] widths = source.getWidths();
		rowCount = 4;
		// The column count is one label column plus the card count of the row that widths[0]
		// points to.
		columnCount = bidRows[widths[0]].length() + 1;
		cells = new Object[rowCount][columnCount];
		highlighted = false;
        for (int i = 0; i < bidRows.length; i++) {
			// Source row 0 lands in table row 3 and source row 3 in table row 0.
			int y = 3 - i; // reverse order from top to bottom
            int x = 0;
            cells[y][x] = ROW_LABELS[i];
			x++;
			for (Card card = bidRows[i].first(); card != null; card = bidRows[i].next()) {
				// highlighted becomes true only if the highlighted row holds at least one card.
				if (highlightedRow == i)
					highlighted = true;
				cells[y][x] = card.getLabel();
				fireTableCellUpdated(y, x);
				x++;
			}
		}
	}

	@Override
	public int getRowCount() {
		return rowCount;
	}

	@Override
	public int getColumnCount() {
		return columnCount;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return cells[rowIndex][columnIndex];
	}

	public boolean isHighlighted() {
		return highlighted;
	}
}
