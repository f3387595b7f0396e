/*
 * Edits or removes the negated name of an assessment. The constructor records the current negated
 * name, builds a form with the assessment's description, a text field filled with that name and
 * two buttons, then positions the dialog. Confirming writes the trimmed text back to the
 * assessment (or clears it when blank), marks the event log changed, refreshes the editor trace
 * and log view, unregisters the dialog and brings the main window forward; dispose also
 * unregisters.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class ChangeNegatedNameDialog extends BaseDialog implements Describable3, Confirmable, Closeable, Describable {
   private Assessment2 source;
   /**
    * Read once from the assessment, only to fill the text field.
    */
   private String originalName;
   private JPanel panel;
   private InstructionPanel label;
   private JTextField nameField;
   private ActionButton cancelButton;
   /**
    * False at construction; if set true, onButtonPressed applies the edit even when called with a
    * null button.
    */
   public boolean changed;
   public static final long serialVersionUID = 78657502L;

   public ChangeNegatedNameDialog(EditorFrame window, RuleSet2 browser, PopupPanelBase rules, AbstractEditor originator, Assessment2 base) {
      super("", window, browser, null, rules, originator);
      this.source = base;
      // Must be read before buildLayout, which puts it in the text field.
      this.originalName = base.getNegatedName();
      this.setTitle("Change this assessment's negated name");
      this.changed = false;
      this.buildLayout();
      this.positionAt(0, 0);
   }

   private void buildLayout() {
      this.panel = new JPanel();
      this.panel.setLayout(new BorderLayout());
      // One shared constraints object is reused for every component, so each field is set again
      // before every addLayoutComponent call; the 4-pixel insets set here stay in force for the
      // text field, because they are not reset until the button row.
      GridConstraints.gridx = 0;
      GridConstraints.gridy = 0;
      GridConstraints.gridwidth = 2;
      GridConstraints.gridheight = 1;
      GridConstraints.weightx = 1.0D;
      GridConstraints.weighty = 0.0D;
      GridConstraints.anchor = 10;
      GridConstraints.fill = 2;
      GridConstraints.insets = new Insets(4, 4, 4, 4);
      GridBagHelper.addLayoutComponent(this.panel, GridConstraints);
      this.ContentPane.add(this.panel);
      this.setTitle("Change this assessment's negated name");
      // The description line sits in the top row, which has zero vertical weight.
      this.label = new InstructionPanel("This is: " + this.source.getDescription(), false);
      this.panel.add(this.label);
      this.nameField = new JTextField(85);
      this.nameField.setFont(new Font("Courier", 0, 12));
      this.nameField.setForeground(Palette.blackText);
      this.nameField.setBackground(Palette.sand);
      // Enter in the field is handed to this dialog.
      this.nameField.addKeyListener(new EnterKeyListener(this));
      if (this.source != null) {
         this.nameField.setText(this.originalName);
      }

      GridConstraints.gridx = 0;
      GridConstraints.gridy = 1;
      GridConstraints.gridwidth = 2;
      GridConstraints.gridheight = 1;
      GridConstraints.weightx = 1.0D;
      // Weight 10, against 1 for the button row and 0 for the top row.
      GridConstraints.weighty = 10.0D;
      GridConstraints.anchor = 11;
      GridConstraints.fill = 1;
      GridBagHelper.addLayoutComponent(this.nameField, GridConstraints);
      this.ContentPane.add(this.nameField);
      // This button sits left in the bottom row, anchored toward the cancel button beside it.
      this.cancelButton = new ActionButton(this, " Change not name ");
      GridConstraints.gridx = 0;
      GridConstraints.gridy = 2;
      GridConstraints.gridwidth = 1;
      GridConstraints.gridheight = 1;
      GridConstraints.weightx = 1.0D;
      GridConstraints.weighty = 1.0D;
      GridConstraints.anchor = 13;
      GridConstraints.fill = 0;
      GridConstraints.insets = DefaultInsets;
      GridBagHelper.addLayoutComponent(this.cancelButton, GridConstraints);
      this.ContentPane.add(this.cancelButton);
      CancelButton cancelButton = new CancelButton(this);
      GridConstraints.gridx = 1;
      GridConstraints.gridy = 2;
      GridConstraints.gridwidth = 1;
      GridConstraints.gridheight = 1;
      GridConstraints.weightx = 1.0D;
      GridConstraints.weighty = 1.0D;
      GridConstraints.anchor = 17;
      GridConstraints.fill = 0;
      GridConstraints.insets = DefaultInsets;
      GridBagHelper.addLayoutComponent(cancelButton, GridConstraints);
      this.ContentPane.add(cancelButton);
   }

   @Override
   public void onButtonPressed(ActionButton button) {
      String newName = this.nameField.getText().trim();
      // With a null button and changed still false, nothing happens and the dialog stays
      // registered.
      boolean isChange = this.changed || button != null;
      if (isChange) {
         // an empty name removes the negated name
         if (newName.length() > 0) {
            // The text is trimmed first, so surrounding spaces never reach the stored name and a
            // field of only spaces clears it.
            this.source.setNegatedName(newName);
         } else {
            this.source.clearNegatedName();
         }

         // The log is marked changed before the views refresh, so the refreshed views reflect the
         // edit.
         EventLog.markChanged();
         MainFrame2.refreshEditorTrace();
         EventLog.refreshView();
         // Unregisters before the main window is shown and focused.
         this.unregister();
         MainFrame2.setVisible(true);
         // restore the main window to its normal state
         MainFrame2.setExtendedState(MainFrame2.getExtendedState() & 0);
         MainFrame2.toFront();
         MainFrame2.requestFocus();
      }
   }

   @Override
   public void dispose() {
      // Closing by any route also unregisters the dialog.
      super.dispose();
      this.unregister();
   }
}
