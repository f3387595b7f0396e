/*
 * Lets the user type a name for a suit preference variable, either adding a new one when no
 * original name is given or renaming an existing one. The constructor uses that null check to
 * choose the titles and labels, then lays out three rows: an instruction, the name field, and the
 * Add or Rename button beside Cancel. On confirmation, saveVariable checks the name, updates the
 * name map and the ordered variable list in CounterRegistry, saves the ruleset and closes the
 * dialog, showing any error only after the main frame is back in front.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

// Dialog for adding or renaming a suit preference variable.
public class SuitVariableDialog extends BaseDialog
                                implements Describable3,
						                   Confirmable,
							               Closeable,
							               Describable {

  /**
   * Null in add mode; otherwise the name being renamed, used for the titles, to prefill the field
   * and to find the entry to replace.
   */
  private String originalName;

  private JPanel inputPanel;
  private JTextField nameField;

  public static final long serialVersionUID = 4677844401L;

  public SuitVariableDialog(EditorFrame frame,
                            RuleSet2 ruleset,
							PopupPanelBase popupPanel,
							AbstractEditor editor,
							String originalName) {

	super("",frame,ruleset,null,popupPanel,editor);

	this.originalName = originalName;
    if (originalName == null)
      setTitle("Add a new suit preference variable");
	else
      setTitle("Rename this suit preference variable");

    buildLayout();

  	placeDialog(0,0);
  }

  private void buildLayout() {

	inputPanel = new JPanel();
	inputPanel.setLayout(new BorderLayout());
	// GridConstraints is one object reused for every component, so each placement must reset every
	// field it relies on; the name field below keeps these 4-pixel insets because it sets none of
	// its own.
	GridConstraints.gridx = 0; GridConstraints.gridy = 0;
    GridConstraints.gridwidth = 2; GridConstraints.gridheight = 1;
    GridConstraints.weightx = 1.0D; GridConstraints.weighty = 0.0D;
	GridConstraints.anchor = GridBagConstraints.CENTER;
	GridConstraints.fill = GridBagConstraints.HORIZONTAL;
	GridConstraints.insets = new Insets(4,4,4,4);
	GridBagHelper.addLayoutComponent(inputPanel,GridConstraints);
	ContentPane.add(inputPanel);

    if (originalName == null)
	  inputPanel.add(new InstructionPanel(
      "Add a suit preference variable",
	  false));
	else
	  inputPanel.add(new InstructionPanel(
      "Rename suit preference variable \"" + originalName + "\"",
	  false));

    nameField = new JTextField(85);
	nameField.setFont(new Font("Courier",Font.PLAIN,12));
	nameField.setForeground(Palette.blackText);
	nameField.setBackground(Palette.sand);
	nameField.addKeyListener(new EnterKeyListener(this));
	if (originalName != null) nameField.setText(originalName);

	GridConstraints.gridx = 0; GridConstraints.gridy = 1;
    GridConstraints.gridwidth = 2; GridConstraints.gridheight = 1;
    GridConstraints.weightx = 1.0D; GridConstraints.weighty = 10.0D;
	GridConstraints.anchor = GridBagConstraints.NORTH;
	GridConstraints.fill = GridBagConstraints.BOTH;
	GridBagHelper.addLayoutComponent(nameField,GridConstraints);
	ContentPane.add(nameField);

	ActionButton addButton;
	if (originalName == null)
	  addButton = new ActionButton(this," Add variable ");
	else
	  addButton = new ActionButton(this," Rename variable ");

	GridConstraints.gridx = 0; GridConstraints.gridy = 2;
    GridConstraints.gridwidth = 1; GridConstraints.gridheight = 1;
    GridConstraints.weightx = 1.0D; GridConstraints.weighty = 1.0D;
	GridConstraints.anchor = GridBagConstraints.EAST;
	GridConstraints.fill = GridBagConstraints.NONE;
	GridConstraints.insets = DefaultInsets;
	GridBagHelper.addLayoutComponent(addButton,GridConstraints);
    ContentPane.add(addButton);


	CancelButton cancelButton = new CancelButton(this);
	GridConstraints.gridx = 1; GridConstraints.gridy = 2;
    GridConstraints.gridwidth = 1; GridConstraints.gridheight = 1;
    GridConstraints.weightx = 1.0D; GridConstraints.weighty = 1.0D;
	GridConstraints.anchor = GridBagConstraints.WEST;
	GridConstraints.fill = GridBagConstraints.NONE;
	GridConstraints.insets = DefaultInsets;
	GridBagHelper.addLayoutComponent(cancelButton,GridConstraints);
    ContentPane.add(cancelButton);
  }

  @Override
  public void saveVariable(ActionButton b) {

	// s2 holds an error message and stays null only when the name is accepted; it also decides
	// later whether an error dialog is shown.
	String s2 = null;
	String s1 = nameField.getText().trim();
	if (s1.length() == 0)
	  s2 = "No variable name was entered";
	else if (CounterRegistry.suitVariableNames.containsKey(s1.toUpperCase()))
      s2 = "Duplicate variable name";

	if (s2 == null) {
	  int i;
      if (originalName == null) {
	    CounterRegistry.suitVariableNames.put(s1.toUpperCase(),s1);
	    CounterRegistry.variableList.addElement(s1);
	  } else {
        CounterRegistry.suitVariableNames.remove(originalName.toUpperCase());
        CounterRegistry.suitVariableNames.put(s1.toUpperCase(),s1);
	    // Take the old position before removal so the new name replaces it in place; renaming the
	    // entry at index 2 reinserts at index 2, while an old name missing from the list makes the
	    // new name be appended.
	    i = CounterRegistry.variableList.indexOf(originalName);
        CounterRegistry.variableList.remove(originalName);
	    if (i == -1)
          CounterRegistry.variableList.addElement(s1);
	    else
          CounterRegistry.variableList.insertElementAt(s1,i);
	    CounterRegistry.renameVariable(originalName,s1);
	  }
      mainFrame.saveRuleset();
	} else {
	  rejectInput();
	}
	// The cleanup below runs whether or not the name was accepted, so a rejected name also closes
	// the dialog.
	host.captureViewState();
	releaseDialog();
    mainFrame.closeDialog();
  	// Frame.NORMAL is 0, so the mask clears every state bit and the window is restored from
  	// minimized or maximized.
  	mainFrame.setExtendedState(mainFrame.getExtendedState() & Frame.NORMAL);
	mainFrame.toFront();
	mainFrame.requestFocus();
    // The error dialog is opened last, after the editor frame is back in front.
    if (s2 != null) new MessageDialog(mainFrame,"Error",s2,true);
  }

  @Override
  public void dispose() {

	// Releasing after the window is disposed means closing by any route, not only the buttons,
	// also releases the dialog.
	super.dispose();
    releaseDialog();
  }

}
