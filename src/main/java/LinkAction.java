/**
 * What a link in a teacher or quiz text pane does when clicked: its action type
 * (1-3 refresh, 4 reset, 5 remove, 6 leave, 7 comments, 8 details), the row it
 * concerns and the bid entry it resets.
 */
public class LinkAction
  {
  public int actionType;
  public int rowIndex = -1;
  public BidEntry node;

  public LinkAction(int actionType)
    { this(actionType, -1, null); }

  public LinkAction(int actionType, int rowIndex)
    { this(actionType, rowIndex, null); }

  public LinkAction(int actionType, int rowIndex, BidEntry node)
    {
    this.actionType = actionType;
    this.rowIndex = rowIndex;
    this.node = node;
    }
  }
