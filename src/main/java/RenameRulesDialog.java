/*
 * Renames the current rule set and saves it under the new name. The constructor reads the existing
 * rules name, builds a form with an instruction line, a text field filled with that name and two
 * buttons, then positions the dialog. Pressing the rename button stores the trimmed name, saves
 * the rules, reloads the rule browser if one is open, refreshes the dialog and event log,
 * unregisters, and brings the main window forward; dispose also unregisters.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class RenameRulesDialog extends BaseDialog implements Describable3, Confirmable, Closeable, Describable {
   /**
    * Taken from the rule set at construction, only to fill the text field.
    */
   private String originalRules;
   private JPanel panel;
   private JTextField ruleNameField;
   public static final long serialVersionUID = 67764648764430L;

   public RenameRulesDialog(EditorFrame window, RuleSet2 browser, PopupPanelBase rules, AbstractEditor originator) {
      super("", window, browser, null, rules, originator);
      this.originalRules = browser.getRulesName();
      this.setTitle("Rename rules");
      this.buildLayout();
      this.positionAt(0, 0);
   }

   private void buildLayout() {
      this.panel = new JPanel();
      this.panel.setLayout(new BorderLayout());
      // The shared constraints object is reset field by field before each add, because every
      // component reuses it; the 4-pixel insets set here also apply to the text field.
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
      this.panel.add(new InstructionPanel("New name of rules", false));
      this.ruleNameField = new JTextField(85);
      this.ruleNameField.setFont(new Font("Courier", 0, 12));
      this.ruleNameField.setForeground(Palette.blackText);
      this.ruleNameField.setBackground(Palette.sand);
      this.ruleNameField.addKeyListener(new EnterKeyListener(this));
      this.ruleNameField.setText(this.originalRules);
      GridConstraints.gridx = 0;
      GridConstraints.gridy = 1;
      GridConstraints.gridwidth = 2;
      GridConstraints.gridheight = 1;
      GridConstraints.weightx = 1.0D;
      // The field gets weight 10, against 1 for the buttons and 0 for the instruction line.
      GridConstraints.weighty = 10.0D;
      GridConstraints.anchor = 11;
      GridConstraints.fill = 1;
      GridBagHelper.addLayoutComponent(this.ruleNameField, GridConstraints);
      this.ContentPane.add(this.ruleNameField);
      // Placed left in the bottom row, with the cancel button to its right.
      ActionButton okButton = new ActionButton(this, " Rename rules ");
      GridConstraints.gridx = 0;
      GridConstraints.gridy = 2;
      GridConstraints.gridwidth = 1;
      GridConstraints.gridheight = 1;
      GridConstraints.weightx = 1.0D;
      GridConstraints.weighty = 1.0D;
      GridConstraints.anchor = 13;
      GridConstraints.fill = 0;
      GridConstraints.insets = DefaultInsets;
      GridBagHelper.addLayoutComponent(okButton, GridConstraints);
      this.ContentPane.add(okButton);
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
      // No check is made: an empty or unchanged name is still stored and saved.
      String newName = this.ruleNameField.getText().trim();
      // The name is set first, so the getRulesName call in the save below already returns the new
      // name.
      this.CounterRegistry.setRulesName(newName);
      ConfigEditor.saveRules(BridgeGameLauncher.mainWindow, this.CounterRegistry, this.CounterRegistry.getPath(), this.CounterRegistry.getRulesName(), null, false);
      // The browser is reloaded and the event logged only when a browser frame exists; otherwise
      // the save alone takes effect.
      if (BridgeGameLauncher.browserFrame != null) {
         RuleFileBrowser browser = BridgeGameLauncher.browserFrame.getRuleFileController();
         browser.reloadRules();
         browser.logEvent("bbpickname buttonPushed");
      }

      // Refresh and log update run before unregistering and before the main window is shown.
      this.refresh();
      EventLog.refreshView();
      this.unregister();
      MainFrame2.setVisible(true);
      // restore the main window to its normal state
      MainFrame2.setExtendedState(MainFrame2.getExtendedState() & 0);
      MainFrame2.toFront();
      MainFrame2.requestFocus();
   }

   @Override
   public void refresh() {
      super.refresh();
   }

   @Override
   public void dispose() {
      // Closing by any route also unregisters the dialog.
      super.dispose();
      this.unregister();
   }
}
