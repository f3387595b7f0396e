/*
 * Dialog with one text field for adding a boolean variable or renaming an existing one. A null
 * change name puts it in add mode, and that choice sets the title, the instruction text and the
 * button label. confirm trims the name and rejects a blank or a case-insensitive duplicate of
 * CounterRegistry.variableNames. Otherwise it appends the name, or replaces the old entry in place
 * and renames references through CounterRegistry, then saves the rule set. The dialog closes on
 * every confirm; any error message appears after it has closed.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

// dialog to add or rename a boolean variable

public class BooleanVariableDialog extends BaseDialog implements Describable3, Confirmable, Closeable, Describable
  {
  private JPanel panel;

  private JTextField nameField;

  /**
   * Null means add mode; otherwise it holds the name being renamed.
   */
  private String originalName;

  public static final long serialVersionUID = 4677844401L;

  public BooleanVariableDialog (EditorFrame parent, RuleSet2 s, PopupPanelBase popup, AbstractEditor topPanel, String change)
    {
    // The empty title passed up is replaced by setTitle just below.
    super("", parent, s, null, popup, topPanel);
    originalName = change;

    if (originalName == null)
      setTitle("Add a new boolean variable");
    else
      setTitle("Rename this boolean variable");

    buildLayout();
    positionAt(0, 0);
    }

  private void buildLayout ()
    {
    panel = new JPanel();
    panel.setLayout(new BorderLayout());

    // GridConstraints is one shared object, so each component sets its fields again before it is
    // registered.
    GridConstraints.gridx = 0; // follows java standards for grid bag panels
    GridConstraints.gridy = 0;
    GridConstraints.gridwidth = 2;
    GridConstraints.gridheight = 1;
    GridConstraints.weightx = 1.;
    GridConstraints.weighty = 0.;
    GridConstraints.anchor = GridBagConstraints.CENTER;
    GridConstraints.fill = GridBagConstraints.HORIZONTAL;
    GridConstraints.insets = new Insets(4, 4, 4, 4);
    // Constraints are registered with the helper before the component is added to the content
    // pane.
    GridBagHelper.addLayoutComponent(panel, GridConstraints);
    ContentPane.add(panel);

    if (originalName == null)
      panel.add(new InstructionPanel("Add a boolean variable", false));
    else
      panel.add(new InstructionPanel("Rename boolean variable \"" + originalName + "\"", false));

    // Entries are limited to a string and not checked beyond that.
    nameField = new JTextField(85);
    nameField.setFont(new Font("Courier", Font.PLAIN, 12));
    nameField.setForeground(Palette.blackText);
    nameField.setBackground(Palette.sand);
    // Pressing Enter in the field is routed to this dialog through EnterKeyListener.
    nameField.addKeyListener(new EnterKeyListener(this));
    if (originalName != null)
      nameField.setText(originalName);

    GridConstraints.gridx = 0; // follows java standards for grid bag panels
    GridConstraints.gridy = 1;
    GridConstraints.gridwidth = 2;
    GridConstraints.gridheight = 1;
    GridConstraints.weightx = 1.;
    // weighty 10 against 1 for the buttons gives the text field most of the spare height. The
    // insets set for the panel still apply here.
    GridConstraints.weighty = 10.;
    GridConstraints.anchor = GridBagConstraints.NORTH;
    GridConstraints.fill = GridBagConstraints.BOTH;
    GridBagHelper.addLayoutComponent(nameField, GridConstraints);
    ContentPane.add(nameField);

    ActionButton ok;
    if (originalName == null)
      ok = new ActionButton(this, " Add boolean ");
    else
      ok = new ActionButton(this, " Rename boolean ");
    GridConstraints.gridx = 0; // follows java standards for grid bag panels
    GridConstraints.gridy = 2;
    GridConstraints.gridwidth = 1;
    GridConstraints.gridheight = 1;
    GridConstraints.weightx = 1.;
    GridConstraints.weighty = 1.;
    // OK sits east in column 0 and Cancel west in column 1, so the two buttons meet in the middle
    // of row 2.
    GridConstraints.anchor = GridBagConstraints.EAST;
    GridConstraints.fill = GridBagConstraints.NONE;
    GridConstraints.insets = defaultInsets;
    GridBagHelper.addLayoutComponent(ok, GridConstraints);
    ContentPane.add(ok);

    CancelButton cancel = new CancelButton(this);
    GridConstraints.gridx = 1; // follows java standards for grid bag panels
    GridConstraints.gridy = 2;
    GridConstraints.gridwidth = 1;
    GridConstraints.gridheight = 1;
    GridConstraints.weightx = 1.;
    GridConstraints.weighty = 1.;
    GridConstraints.anchor = GridBagConstraints.WEST;
    GridConstraints.fill = GridBagConstraints.NONE;
    GridConstraints.insets = defaultInsets;
    GridBagHelper.addLayoutComponent(cancel, GridConstraints);
    ContentPane.add(cancel);
    }

  // validate the entered name, then add it or rename the original variable

  @Override
  public void confirm (ActionButton button)
    {
    String newName;
    String complaint = null;

    newName = nameField.getText().trim();
    if (newName.length() != 0)
      {
      // The check ignores case and includes the original name. Renaming a variable to itself, even
      // with only a change of case, counts as a duplicate.
      for (int i = 0; i < CounterRegistry.variableNames.size(); i++)
        if (CounterRegistry.variableNames.elementAt(i).equalsIgnoreCase(newName))
          {
          complaint = "Duplicate boolean variable name";
          break;
          }
      }
    else
      complaint = "No boolean variable name was entered";

    if (complaint == null)
      {
      if (originalName != null)
        {
        // rename first
        for (int i = 0; i < CounterRegistry.variableNames.size(); i++)
          if (CounterRegistry.variableNames.elementAt(i).equalsIgnoreCase(originalName))
            {
            // Replacing at the same index keeps list order, and only the first match is changed.
            CounterRegistry.variableNames.removeElementAt(i);
            CounterRegistry.variableNames.insertElementAt(newName, i);
            break;
            }
        // global references
        CounterRegistry.renameVariable(originalName, newName);
        }
      else 
        CounterRegistry.variableNames.addElement(newName);
      // Saving happens only when the name was accepted.
      mainFrame.saveRuleset();
      }
    else
      handleError();

    // These steps run whether or not the name was accepted.
    popup.captureViewState();
    updateTrace();
    mainFrame.closeDialog();
    // Masking with 0 sets the state to Frame.NORMAL, restoring the main frame from a minimized or
    // maximized state.
    mainFrame.setExtendedState(mainFrame.getExtendedState() & 0);
    mainFrame.toFront();
    mainFrame.requestFocus();
    // The error is shown after the dialog has closed, so a retry means opening the dialog again.
    if (complaint != null)
      new MessageDialog(mainFrame, "Error", complaint, true);
    }

  @Override
  public void dispose ()
    {
    super.dispose();
    // Disposing also refreshes the trace, as confirm does.
    updateTrace();
    }
  }
