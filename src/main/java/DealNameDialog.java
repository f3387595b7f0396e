/*
 * Asks for a deal name and uses it either to add a new deal to a match's deal list or to rename an
 * existing deal. The constructor stores the list, deal and mode before it builds the layout,
 * because the layout reads the deal to choose its labels and default text. With a non-blank name,
 * onConfirm creates or renames the deal. It then always closes the dialog and brings the main
 * frame back to the front.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

// class to get name of saved deal
public class DealNameDialog extends BaseDialog implements Describable3, Explainable, Closeable, Describable {
  public static final long serialVersionUID = 43569875625L;

  private JPanel inputPanel;
  private JTextField nameField;
  private Match dealList;
  private AuctionRecord deal;
  /**
   * Values 1, 2 and 3 pick the window title and how a new deal's cards are set up. Any other value
   * adds a deal with no setup step.
   */
  private int mode;

  public DealNameDialog(EditorFrame parentFrame, PopupPanelBase parent, AbstractEditor owner, Match dealList, AuctionRecord deal, int mode) {
    super("", parentFrame, null, null, parent, owner);
    if (deal == null) {  // new deal
      if (mode == 1)
        setTitle("Add a new deal (you dealt)");
      else if (mode == 2)
        setTitle("Add a new deal (randomly dealt)");
      else if (mode == 3)
        setTitle("Add a new deal (current deal)");
      else
         setTitle("Name of deal");
    }  // end if (deal == null)
    else  // update existing deal
      setTitle("Rename this deal");
    this.dealList = dealList;
    this.deal = deal;
    this.mode = mode;
    // Must follow the field assignments, since the layout reads deal and dealList to pick its
    // text.
    buildDialogLayout();
    placeAt(0, 0);
  }  // end public DealNameDialog(ParentFrame, PopupPanelBase, AbstractEditor, Match, AuctionRecord, int)

  private void buildDialogLayout() {
    inputPanel = new JPanel();
    inputPanel.setLayout(new BorderLayout());
    // GridConstraints is one shared object, so each component reassigns the fields it needs. Any
    // field left alone carries over from the component placed before it; for example, the name
    // field keeps the 4-pixel insets set here.
    GridConstraints.gridx = 0;
    GridConstraints.gridy = 0;
    GridConstraints.gridwidth = 2;
    GridConstraints.gridheight = 1;
    GridConstraints.weightx = 1.0;
    GridConstraints.weighty = 0.0;
    GridConstraints.anchor = GridBagConstraints.CENTER;
    GridConstraints.fill = GridBagConstraints.HORIZONTAL;
    GridConstraints.insets = new Insets(4, 4, 4, 4);
    GridBagHelper.addLayoutComponent(inputPanel, GridConstraints);
    ContentPane.add(inputPanel);

    if (deal == null)
      inputPanel.add(new InstructionPanel("Enter name of new deal", false));
    else
      inputPanel.add(new InstructionPanel("Enter new name for this deal", false));

    int textWidth = 85;
    nameField = new JTextField(textWidth);
    nameField.setFont(new Font("Courier", Font.PLAIN, 12));
    nameField.setForeground(Palette.blackText);
    nameField.setBackground(Palette.sand);
    nameField.addKeyListener(new EnterKeyListener(this));
    // A new deal is offered the next count as its name, e.g. "4" when the list already holds 3
    // entries.
    if (deal == null)
      nameField.setText(Integer.toString(dealList.size() + 1));
    else
      nameField.setText(deal.displayName);

    GridConstraints.gridx = 0;
    GridConstraints.gridy = 1;
    GridConstraints.gridwidth = 2;
    GridConstraints.gridheight = 1;
    GridConstraints.weightx = 1.0;
    // With weighty 10 against 1 for the button row, the name field takes most of any extra height.
    GridConstraints.weighty = 10.0;
    GridConstraints.anchor = GridBagConstraints.NORTH;
    GridConstraints.fill = GridBagConstraints.BOTH;
    GridBagHelper.addLayoutComponent(nameField, GridConstraints);
    ContentPane.add(nameField);

    ActionButton confirmButton;
    if (deal == null)
      confirmButton = new ActionButton(this, " Add new deal ");
    else  // update existing deal
      confirmButton = new ActionButton(this, " Rename deal ");
    GridConstraints.gridx = 0;
    GridConstraints.gridy = 2;
    GridConstraints.gridwidth = 1;
    GridConstraints.gridheight = 1;
    GridConstraints.weightx = 1.0;
    GridConstraints.weighty = 1.0;
    GridConstraints.anchor = GridBagConstraints.EAST;
    GridConstraints.fill = GridBagConstraints.NONE;
    GridConstraints.insets = DefaultInsets;
    GridBagHelper.addLayoutComponent(confirmButton, GridConstraints);
    ContentPane.add(confirmButton);

    CancelButton cancelButton = new CancelButton(this);
    GridConstraints.gridx = 1;
    GridConstraints.gridy = 2;
    GridConstraints.gridwidth = 1;
    GridConstraints.gridheight = 1;
    GridConstraints.weightx = 1.0;
    GridConstraints.weighty = 1.0;
    GridConstraints.anchor = GridBagConstraints.WEST;
    GridConstraints.fill = GridBagConstraints.NONE;
    GridConstraints.insets = DefaultInsets;
    GridBagHelper.addLayoutComponent(cancelButton, GridConstraints);
    ContentPane.add(cancelButton);
  }  // end private void buildDialogLayout

  @Override
  public void onConfirm(ActionButton thisButton) {
    // A blank or all-space name changes nothing, but the dialog is still dismissed below.
    String name = nameField.getText().trim();
    if (! name.equals("")) {
      if (deal == null) {  // new deal
        // The number after # is one more than the current item count, so a list holding 2 items
        // gives "Deal #3 from " followed by the list name.
        deal = new AuctionRecord(dealList, "Deal #" + Integer.toString(dealList.items.size() + 1) +
                                    " from " + dealList.name, "Deal " + name);
        deal.setup = "North South";
        if (mode == 1)
          deal.setDealt();
        else if (mode == 2)
          deal.setRandomDeal();
        else if (mode == 3)
          deal.refreshSetup();
        deal.fillPasses(dealList.sessions.size());
        dealList.items.addElement(deal);
      }  // end if (deal == null)
      else {  // existing deal
        // The stored name carries a "Deal " prefix while displayName keeps the typed text, e.g.
        // "Slam" gives "Deal Slam" and "Slam".
        deal.name = "Deal " + name;
        deal.displayName = name;
      }  // end if else
      MainFrame2.getController().onEnter();
    }  // end if (! name.equals(""))

    dismiss();
    EventLog.snapshot();
    refreshTrace();

    MainFrame2.closeDialog();
    // Frame.NORMAL is zero, so the masked state is always NORMAL. This takes the main frame out of
    // the iconified or maximized state.
    MainFrame2.setExtendedState(MainFrame2.getExtendedState() & Frame.NORMAL);
    MainFrame2.toFront();
    MainFrame2.requestFocus();
  }  // end public void onConfirm(ActionButton thisButton)

  @Override
  public void dispose() {
    super.dispose();
    // Closing through dispose also refreshes the trace, not only closing through onConfirm.
    refreshTrace();
  }  // end public void dispose()
}  // end public class DealNameDialog
