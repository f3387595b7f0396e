import java.util.Vector;

// Help page 151 "Card Play".

public class CardPlayHelpText extends HelpPage
{
  public static void addCardPlayHelp(HelpContext c, Vector<DisplayItem> items)
  {
    addTitle("Card Play", c, items);
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("This page covers the play of the cards, trick by trick."));
  }
}
