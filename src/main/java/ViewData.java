/**
 * Holds a view's level, label and an integer range from minValue to maxValue, all public fields.
 */
public class ViewData implements Describable3, Confirmable
  {
  public int level;
  public String label;
  public int minValue;
  public int maxValue;
  
  public ViewData(int level, String label, int minValue, int maxValue)
    {
    this.level = level;
    this.label = label;
    this.minValue = minValue;
    this.maxValue = maxValue;
    }
  }
