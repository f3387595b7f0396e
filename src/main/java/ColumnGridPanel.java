/*
 * Shows bids in four side-by-side label columns of fifteen rows each and reads them back as text.
 * reset clears every label and sets the append cursor to row 1, in the column whose title index
 * matches the game table's dealer index. appendEntry fills cells left to right from that cursor
 * and wraps to the next row after the fourth column, while placeEntry writes any cell directly.
 * getRows and describeState read the cells back, and describeState falls back to the game table's
 * last bid when no cell holds an entry.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.SoftBevelBorder;

//COMPRISED OF LABEL PANELS, ONE PER COLUMN.

class ColumnGridPanel extends JPanel implements Confirmable{

  /**
   * buildLayout fixes these at 15 rows and 4 columns, and every loop below relies on them.
   */
  private int rowCount, columnCount;
  /**
   * Append cursor, moved only by reset, refreshCurrentColumn and appendEntry.
   */
  private int currentRow, currentColumn;
  private LabelPanel columns[];
  private int[] columnOrder;

  public static final long serialVersionUID = 9865154;

 // CONSTRUCTOR
  public ColumnGridPanel(){
    buildLayout();
  }

 // SET UP THE LAYOUT. COLUMNS RIGHT IN ROW ONE.
  private void buildLayout(){
    GridBagLayout layoutMgr = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    setLayout(layoutMgr);
    setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
    setForeground(Palette.blackText);
    setBackground(Palette.sand);
    rowCount = 15;
    columnCount = 4;
    columns = new LabelPanel[columnCount];
    // columnOrder[i] is the title index shown in display column i, and findColumnIndex reads this
    // table in reverse.
    columnOrder = new int[4];
    columnOrder[0] = 3;
    columnOrder[1] = 0;
    columnOrder[2] = 1;
    columnOrder[3] = 2;
    for(int i=0; i<columnCount; i++){
        columns[i] = new LabelPanel(COLUMN_TITLES[columnOrder[i]], rowCount);
        constraints.gridx = i;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weighty = 1.0;
        constraints.weightx = 100.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        // Every column sits in grid row 0 with the same weightx, so spare width is shared evenly
        // among the four.
        layoutMgr.addLayoutComponent(columns[i], constraints);
        add(columns[i]);
    }
  }

 // PLACE AN ENTRY.
  public void placeEntry(int columnIndex, int rowIndex, String text, Bid2 bid){
    columns[columnIndex].setLabel(rowIndex, text, bid);
  }

 // START OVER.
  public void reset(){
    for(int column=0; column<columnCount; column++){
      columns[column].clearLabels();
    }
    currentRow = 1;
    currentColumn = findColumnIndex();
  }
  
  public void refreshCurrentColumn()
  {
    currentColumn = findColumnIndex();
  }

 // MAP THE CONTRACT'S SUIT TO ITS DISPLAY COLUMN.
  private int findColumnIndex()
  {
    // For example, dealer index 0 matches columnOrder[1] and gives column 1, and an index found
    // nowhere in the table falls back to column 0.
    int suit = BridgeGameLauncher.gameTable.getDealerIndex();
    if(suit == columnOrder[0])
    {
      return 0;
    }
    else if(suit == columnOrder[1])
    {  
      return 1;
    }
    else if(suit == columnOrder[2])
    {
      return 2;
    }
    else if(suit == columnOrder[3])
    {
      return 3;
    }
    return 0;
  }

 // APPEND AN ENTRY. PUT ALL BIDS IN RIGHT ORDER.
  public void appendEntry(Bid2 bid){
    // The cursor stops at rowCount, so once the last row is filled, further bids are dropped
    // silently.
    if(currentRow == rowCount){
      return;
    }
    columns[currentColumn].setLabel(currentRow, bid.getLevel(), bid);
    currentColumn++;
    if(currentColumn == columnCount){
      currentColumn = 0;
      currentRow++;
    }
  }

 // RETURN THE ROWS AS A RESULT OF THE DISPLAY.
  public Vector<String> getRows(){
    Vector<String> rows = new Vector<String>();
    String row;
    for(int i=0; i<rowCount; i++){
      row = "";
      for(int j=0; j<columnCount; j++){
        // Each cell is passed through StringUtil2.pad with width 12, and a row is kept only if its
        // text trims to non-empty.
        row += StringUtil2.pad(columns[j].getLabelText(i), 12);
      }
      if(!row.trim().equals("")){
        rows.addElement(row);
      }
    }
    return rows;
  }

 // QUICK SUMMARY.
  public String describeState(){
    String desc = "";
    int count = 0;
    Bid2 bid;
    for(int i=0; i<rowCount; i++){
      for(int j=0; j<columnCount; j++){
        bid = columns[j].getEntry(i);
        if(bid != null){
          desc += " " + bid.toText();
          count++;
        }
      }
    }
    desc = desc.trim();
    if(count == 0){
      if(BridgeGameLauncher.gameTable.getBidCount() > 0){
        desc = ":"+SUIT_NAMES[BridgeGameLauncher.gameTable.getLastBid().getSuitIndex()]+" "+
               BridgeGameLauncher.gameTable.getLevel()+MODIFIER_NAMES[BridgeGameLauncher.gameTable.getModifierIndex()];
      }
    }else if(count > 4){ //STRIP UP TO THREE PASSES.
      // This runs only when more than four entries are shown, and it removes at most three
      // trailing "P" calls from the end of the summary.
      int passesFound = 0;
      while(passesFound < 3 &&
            StringUtil2.lastCallOf(desc).equals("P")){
        desc = StringUtil2.withoutLastBid(desc);
        passesFound++;
      }
    }
    return desc;
  }
}
