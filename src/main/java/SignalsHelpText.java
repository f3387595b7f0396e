import java.util.Vector;

// Help page 191 "Signals".

public class SignalsHelpText extends HelpPage
{
  public static void addSignalsHelp(HelpContext c, Vector<DisplayItem> items)
  {
    addTitle("Signals", c, items);
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("This page covers the signals the defenders give with the cards they play."));
  }
}
