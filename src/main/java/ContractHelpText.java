import java.util.Vector;

// Help page 91 "Contract".

public class ContractHelpText extends HelpPage
{
  public static void addContractHelp(HelpContext c, Vector<DisplayItem> items)
  {
    addTitle("Contract", c, items);
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("This page covers the contract: the last bid of the auction, its declarer and dummy."));
  }
}
