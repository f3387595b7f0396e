import java.awt.Point;

/**
 * Callback that receives a click position and whether option was held.
 */
public interface ClickHandler3
  {
  public void onClick(Point pos, boolean optionDown);
  }
