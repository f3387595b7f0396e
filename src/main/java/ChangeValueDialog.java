/*
 * Shows a dialog where the user picks a new value for one setting node from a combo box, and
 * applies that value when OK is pressed. The constructor stores the setting and an optional player
 * context and has the setting prepare its values. It then lays out three grid rows (description,
 * value chooser, buttons) and shows the dialog. On confirm the chosen text is resolved into the
 * setting, the rule set is saved, views are refreshed, and the main frame is restored and focused.
 * Disposing the dialog releases the setting.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ChangeValueDialog
extends BaseDialog
    implements Describable3, Confirmable, Closeable, Describable
{   private SettingNode setting;    // The tree node that displays selection info
      /**
       * May be null; when present, the combo box preselects the value this player currently holds
       * instead of the setting's own right-hand text.
       */
      private BridgePlayer selectionContext;  // permits applying the selection
      private JPanel messagePanel;
      private JPanel choicePanel;
      private JPanel buttonPanel;
      private JLabel valueLabel;
      private JComboBox<String> valueCombo;

      private String[] choices;

      public static final long serialVersionUID = 5498757646604L;

      public ChangeValueDialog (EditorFrame frame, RuleSet2 rules, BidNode bidNode,
	             PopupPanelBase popup, AbstractEditor host,
	             SettingNode setting, BridgePlayer selectionContext)
      {  super("Change value", frame, rules, bidNode, popup, host);
         this.setting = setting;
         this.selectionContext = selectionContext;
         // Runs before buildLayout because the combo box list is taken from the setting while the
         // layout is built.
         setting.prepareValues();   // Make sure that list of values is prepared.
         buildLayout();
         showDialogs (0, 0);
       }


      private void buildLayout()
      {
        // *** First row:   Description ***

	    messagePanel = new JPanel();
        messagePanel.setLayout (new BorderLayout());
        // The inherited constraints object is shared by every row, so each row resets all the
        // fields it relies on; any field it leaves unset carries over from the previous component.
        constraints.gridx = 0;     constraints.gridy = 0;
	    constraints.gridwidth = 2; constraints.gridheight = 1;
        constraints.weightx = 1.0; constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // The second row sets no insets and so reuses these 4-pixel insets; the button row
        // replaces them with DefaultInsets.
        constraints.insets = new Insets(4,4,4,4);
        GridBagHelper.addLayoutComponent(messagePanel, constraints);
        ContentPane.add(messagePanel);

        // With a count of one, introduce the description with "This is":

        if (CounterRegistry.getCount() == 1)
        {  messagePanel.add(new InstructionPanel
	            ("This is " + bid.describe(), false));
        }
        else
        {
      	 	messagePanel.add(new InstructionPanel(bid.describe(), false));
        }


        // *** Second row:  Choose new value for selection ***

        choicePanel = new JPanel();
        choicePanel.setLayout (new FlowLayout());
   	    choicePanel.setBackground(Palette.sand);
   		constraints.gridx = 0;     constraints.gridy = 1;
	    constraints.gridwidth = 2; constraints.gridheight = 1;
        // Rows weigh 0, 10 and 1 vertically, so about 10/11 of any extra height goes to this value
        // row.
        constraints.weightx = 1.0; constraints.weighty = 10.0;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        GridBagHelper.addLayoutComponent (choicePanel, constraints);
        ContentPane.add(choicePanel);

      	// Capitalises only the first letter, so a name "lead" becomes the label "Set Lead: "; the
      	// name must be non-empty, as substring(0,1) throws on an empty string.
      	String rule_name = setting.getName();
      	valueLabel = new JLabel("Set "
      	        + rule_name.substring(0,1).toUpperCase()
      	        + rule_name.substring(1) + ": ");
     	   valueLabel.setForeground(Palette.blackText);
     	   valueLabel.setBackground(Palette.sand);
     	   valueLabel.setFont(smallFont);
     	   choicePanel.add(valueLabel);

         valueCombo = new JComboBox<String>
              (setting.getLeft().listRequests(CounterRegistry, setting));
     	   valueCombo.setForeground(Palette.blackText);
     	   valueCombo.setBackground(Palette.sand);

     	   valueCombo.setFont(smallFont);
     	   choicePanel.add(valueCombo);
         // Without a player context the current value comes from the setting itself. Otherwise the
         // player's formatted name is tried first; if it is null, a command built for the setting
         // name reads the value from the player.
         if (selectionContext == null)
         {  valueCombo.setSelectedItem(setting.rightText());
         }
         else
         {  String value_name =
                selectionContext.formatName(setting.getName());
            if (value_name == null)
               value_name = CommandFactory.createFor
                              (setting.getName(), CounterRegistry)
                   .getValueFrom(selectionContext);
            valueCombo.setSelectedItem(value_name);
         }
   	    // *** Third row:  OK and Cancel buttons

        // The OK button triggers execution of ChangeValueDialog.confirm().

        ActionButton okButton = new ActionButton
                            (this, " Change value being set ");
        constraints.gridx = 0;      constraints.gridy = 2;
	    constraints.gridwidth = 1;  constraints.gridheight = 1;
        constraints.weightx = 1.0;  constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = DefaultInsets;
        GridBagHelper.addLayoutComponent(okButton, constraints);
        ContentPane.add(okButton);

        CancelButton cancelButton = new CancelButton(this);
        constraints.gridx = 1;      constraints.gridy = 2;
	    constraints.gridwidth = 1;  constraints.gridheight = 1;
	    constraints.weightx = 1.0;  constraints.weighty = 1.0;
	    constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = DefaultInsets;
        GridBagHelper.addLayoutComponent(cancelButton, constraints);
        ContentPane.add(cancelButton);
	}


   //**** Press the OK button ****

   @Override public void confirm (ActionButton button)
   {
      String value_name = (String) valueCombo.getSelectedItem();
      // An empty selection returns without changing anything and leaves the dialog open.
      if (value_name.length() == 0)
         return;
      setting.resolveRight(value_name, CounterRegistry);

     // Saving follows resolveRight, so the stored rule set includes the new value.
     mainFrame.saveRuleset();
     changeNotifier.onRefresh();
     refreshEditorTrace();
     mainFrame.closeDialog();
     // Masking with zero clears every extended-state bit, which returns the frame to the normal
     // state (not iconified or maximized) before it is raised.
     mainFrame.setExtendedState(mainFrame.getExtendedState() & 0);
     mainFrame.toFront();
     mainFrame.requestFocus();
  }


  @Override  public void dispose()
     {  setting.release();
        super.dispose();
     }
}
