import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The dialog that names an assessment: a new one (nextNewer) or an existing one being
 * renamed. The name is checked as it is typed (EnterKeyListener calls buttonPushed on each
 * key release, creating is true when the key was Enter): the OK button is enabled only for a
 * name not yet in use. Enter or the button gives the assessment the name.
 */
public class SingleEntryField extends BaseDialog
        implements Describable3,
        Confirmable,
        Closeable,
        Describable
{
    private JTextField nameField;
    private InstructionPanel nameLabel;
    private ActionButton okButton;
    private Assessment2 node;
    private boolean nextNewer;
    public boolean creating;
    public static final long serialVersionUID = 76897548975607L;

    public SingleEntryField(EditorFrame parentFrame, RuleSet2 target, PopupPanelBase host,
                            AbstractEditor caller, Assessment2 node, boolean nextNewer)
    {
        super("", parentFrame, target, null, host, caller);
        this.node = node;
        this.nextNewer = nextNewer;
        setTitle(prompt());
        creating = false;
        buildLayout();
        placeDialog(0, 0);
    }

    private void buildLayout()
    {
        JPanel panel = new JPanel();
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
        nameLabel = new InstructionPanel(prompt(), false);
        panel.add(nameLabel);

        nameField = new JTextField(85);
        nameField.setFont(new Font("Courier", Font.PLAIN, 12));
        nameField.setForeground(Palette.blackText);
        nameField.setBackground(Palette.sand);
        nameField.addKeyListener(new EnterKeyListener(this));
        nameField.setText(node == null ? "" : node.getName());
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weighty = 10;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.BOTH;
        gridbag.addLayoutComponent(nameField, gbc);
        contentPane.add(nameField);

        okButton = new ActionButton(this, node == null ? " Name assessment " : " Rename assessment ");
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = DefaultInsets;
        gridbag.addLayoutComponent(okButton, gbc);
        contentPane.add(okButton);

        CancelButton cancelButton = new CancelButton(this);
        gbc.gridx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gridbag.addLayoutComponent(cancelButton, gbc);
        contentPane.add(cancelButton);

        okButton.setEnabled(false);
    }

    private String prompt()
    {
        // TalksetMenu's "Add a new assessment" gives no node; a rename gives the assessment
        return node == null ? "Name this new assessment" : "Rename this assessment";
    }

    @Override
    public void buttonPushed(ActionButton caller)
    {
        String s = nameField.getText().trim();
        boolean allowed = s.length() > 0 && !ruleSet.isNameInUse(s, node);
        // While typing, only show whether the name can be used
        if (!allowed || (!creating && caller == null))
        {
            nameLabel.titleLabel.setForeground(allowed ? Palette.blackDefault : Palette.maroon);
            okButton.setEnabled(allowed);
            return;
        }
        if (node == null)
        {
            node = new Assessment2(s, NameFormatter.toShortCode(s), 0);
            ruleSet.addAssessment(node);
        }
        else
            ruleSet.renameAssessment(node, s);  // and its uses
        mainFrame.saveRuleset();
        host.captureViewState();
        refreshEditorTrace();
        detach();
        mainFrame.closeDialog();
        mainFrame.setExtendedState(mainFrame.getExtendedState() & Frame.NORMAL);
        mainFrame.toFront();
        mainFrame.requestFocus();
    }
}
