/**
 * Describes one call by its text, kind, level, index, suit value and display strings, and can
 * apply itself to a GameState for a given format code and seat.
 */
public interface CallInfo
  {
  public String getCallText();
  public Card getKind();
  public int getLevel();
  public int getIndex();
  public BidValue2 getSuitValue();
  public String getSuffix();
  public String getName2();
  public String getDescription();
  public String getDisplayName2();
  
  public String getTitle();
  public String getLabel();
  
  public void setCallText(String text);
  
  public void applyAt(GameState target, int formatCode, int seatIndex);
  }
