/*
 * Declares a callback that turns highlighting on or off for a Swing label.
 */
import javax.swing.JLabel;

public interface LabelHighlighter
  {
  public void setLabelHighlight(JLabel label, boolean isHighlighted);

  }
