/*
 * Lets the user rename the rule node held in BridgeGameLauncher.ruleEditState.ruleNode, with texts
 * chosen by its kind: main group for a RuleGroup, counter for a CounterMacro and assessment for
 * any other node. The text field starts with the node's display name and the OK button starts
 * disabled. buttonPushed both validates and commits. A call with no button only rechecks the name
 * and updates the prompt colour and OK state, while an OK press with a valid name renames a copy
 * of the node through CounterRegistry, commits when the registry accepts, and closes the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class RenameDialog extends BaseDialog
        implements Describable3,
        Confirmable,
        Closeable,
        Describable
{
    private JPanel panel;
    private JTextField nameField;
    private InstructionPanel nameLabel;
    private JTextField extraField;
    private ActionButton okButton;
    /**
     * Passed to each CounterRegistry rename call together with the renamed copy and the current
     * selection.
     */
    private BidNode parentNode;
    /**
     * When true, a valid name is committed even if buttonPushed is called without a button.
     */
    public boolean creating;
    public static final long serialVersionUID = 76897548975606L;

    public RenameDialog(EditorFrame parentFrame, RuleSet2 target, PopupPanelBase host, AbstractEditor caller, BidNode parentNode)
    {
        super("", parentFrame, target, null, host, caller);
        this.parentNode = parentNode;
        if (BridgeGameLauncher.ruleEditState.ruleNode instanceof RuleGroup)
            setTitle("Rename this main group");
        else if (BridgeGameLauncher.ruleEditState.ruleNode instanceof CounterMacro)
            setTitle("Rename this counter");
        else
            setTitle("Rename this assessment");
        creating = false;
        buildLayout();
        placeDialog(0, 0);
    }

    private void buildLayout()
    {
        panel = new JPanel();
        panel.setLayout(new BorderLayout());
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(4, 4, 4, 4);
        gridbag.addLayoutComponent(panel, gbc);
        contentPane.add(panel);
        if (BridgeGameLauncher.ruleEditState.ruleNode instanceof RuleGroup)
            nameLabel = new InstructionPanel("Rename this new main group", false);
        else if (BridgeGameLauncher.ruleEditState.ruleNode instanceof CounterMacro)
            nameLabel = new InstructionPanel("Rename this new counter", false);
        else
            nameLabel = new InstructionPanel("Rename this new assessment", false);
        panel.add(nameLabel);
        nameField = new JTextField(85);
        nameField.setFont(new Font("Courier", Font.PLAIN, 12));
        nameField.setForeground(Palette.blackText);
        nameField.setBackground(Palette.sand);
        nameField.addKeyListener(new EnterKeyListener(this));
        nameField.setText(BridgeGameLauncher.ruleEditState.ruleNode.getDisplayName());

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 10;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.BOTH;
        gridbag.addLayoutComponent(nameField, gbc);
        contentPane.add(nameField);

        if (BridgeGameLauncher.ruleEditState.ruleNode instanceof RuleGroup)
            okButton = new ActionButton(this, " Rename main group ");
        else if (BridgeGameLauncher.ruleEditState.ruleNode instanceof CounterMacro)
            okButton = new ActionButton(this, " Rename counter ");
        else
            okButton = new ActionButton(this, " Rename assessment ");

        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = DefaultInsets;
        gridbag.addLayoutComponent(okButton, gbc);
        contentPane.add(okButton);

        CancelButton cancelButton = new CancelButton(this);
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = DefaultInsets;
        gridbag.addLayoutComponent(cancelButton, gbc);
        contentPane.add(cancelButton);

        nameLabel.titleLabel.setForeground(Palette.maroon);
        // The label starts maroon and OK disabled; only a buttonPushed call that finds the name
        // allowed turns the label black and enables OK.
        okButton.setEnabled(false);
    }

    @Override
    public void buttonPushed(ActionButton caller)
    {
        // Surrounding spaces are trimmed, so "  Opening " is checked and stored as "Opening".
        String s = nameField.getText().trim();
        boolean allowed = false;
        if (s.length() > 0)
        {
            // The name is checked against the registry together with the node being renamed; an
            // empty or all-space name is never allowed.
            if (!CounterRegistry.isNameInUse(s, BridgeGameLauncher.ruleEditState.ruleNode))
                allowed = true;
        }
        // Only refresh the prompt unless a valid name was confirmed
        boolean showPrompt = true;
        // Trace: an invalid name always refreshes the prompt and returns; a valid name with caller
        // null and creating false also only refreshes; a valid name from the OK button, or with
        // creating true, goes on to the rename.
        if (allowed)
            showPrompt = !creating && (caller == null);
        if (showPrompt)
        {
            String prompt;
            if (BridgeGameLauncher.ruleEditState.ruleNode instanceof RuleGroup)
                prompt = "Rename this new main group";
            else if (BridgeGameLauncher.ruleEditState.ruleNode instanceof CounterMacro)
                prompt = "Rename this new counter";
            else
                prompt = "Rename this new assessment";
            nameLabel.titleLabel.setText(prompt);
            if (allowed)
            {
                nameLabel.titleLabel.setForeground(Palette.blackDefault);
                okButton.setEnabled(true);
            } else
            {
                nameLabel.titleLabel.setForeground(Palette.maroon);
                okButton.setEnabled(false);
            }
            // Returns without renaming or closing, so the dialog stays open for further edits.
            return;
        }
        if (BridgeGameLauncher.ruleEditState.ruleNode instanceof RuleGroup)
        {
            // Copies are renamed, so the live node is left untouched unless the registry applies
            // the change.
            RuleGroup target1 = (RuleGroup) BridgeGameLauncher.ruleEditState.ruleNode.copy();
            target1.setName(s);
            Assessment2 newAssessment = (Assessment2) BridgeGameLauncher.ruleEditState.assessment.copy();
            // The group's assessment is copied and renamed as well, with a short code derived from
            // the name by NameFormatter.
            newAssessment.setNames(s, NameFormatter.toShortCode(s));
            BidNode lastSelection = BridgeGameLauncher.ruleEditState.selectedNode;
            // commitChanges runs only when the rename call returns true.
            if (CounterRegistry.renameGroup(target1, newAssessment, parentNode, lastSelection))
                CounterRegistry.commitChanges();
        } else if (BridgeGameLauncher.ruleEditState.ruleNode instanceof CounterMacro)
        {
            // Counters use the full name as their short code, unlike groups and assessments.
            String shortCode = s;
            CounterMacro target2 = (CounterMacro) BridgeGameLauncher.ruleEditState.ruleNode.copy();
            target2.setNames(s, shortCode);
            if (CounterRegistry.renameCounter(target2, parentNode, BridgeGameLauncher.ruleEditState.selectedNode))
                CounterRegistry.commitChanges();
        } else
        {
            String shortCode = NameFormatter.toShortCode(s);
            Assessment2 target2 = (Assessment2) BridgeGameLauncher.ruleEditState.ruleNode.copy();
            target2.setNames(s, shortCode);
            if (CounterRegistry.renameAssessment(target2, parentNode, BridgeGameLauncher.ruleEditState.selectedNode))
                CounterRegistry.commitChanges();
        }
        // The dialog closes whether or not the registry accepted the rename.
        host.captureViewState();
        detach();
        parentFrame.closeDialog();
        // Frame.NORMAL is zero, so this clears every state bit and restores the frame from
        // iconified or maximized before raising it.
        parentFrame.setExtendedState(parentFrame.getExtendedState() & Frame.NORMAL);
        parentFrame.toFront();
        parentFrame.requestFocus();
    }
}
