/*
 * A dialog that either adds a counter to the rule set or renames an existing one, as chosen by the
 * renaming flag. The constructor sets the title, lays out the instruction panel, name field and
 * two buttons, and sets the initial bounds. onConfirm checks the trimmed name against names
 * already used in the rule set. It then renames the counter (refreshing the event log and saving
 * the rule set) or adds a new CounterMacro. In every case it closes the dialog and brings the main
 * frame forward, and only then shows any error message.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CounterEditDialog extends BaseDialog implements Describable3, Confirmable, Closeable, Describable
{
    private Assessment2 counter;
    private boolean renaming;
    private JPanel panel;
    private JTextField nameField;
    public static final long serialVersionUID = 47659876603L;

    public CounterEditDialog(EditorFrame parent, RuleSet2 ruleset,
        PopupPanelBase trace, AbstractEditor from, Assessment2 counter, boolean renaming)
    {
        super("", parent, ruleset, null, trace, from);
        this.counter = counter;
        this.renaming = renaming;
        if (renaming)
            setTitle("Rename this counter");
        else setTitle("Add a new counter");
        buildLayout();
        setInitialBounds(0, 0);
    }

    private void buildLayout()
    {
        InstructionPanel instructionPanel;
        ActionButton okay;
        CancelButton cancel;
        panel = new JPanel();
        panel.setLayout(new BorderLayout());
        // GridConstraints is reused for each component below, so every field needed is set again
        // before each add. The name field sets no insets and so keeps the 4-pixel insets set here;
        // the buttons reset them to DefaultInsets.
        GridConstraints.gridx = 0;
        GridConstraints.gridy = 0;
        GridConstraints.gridwidth = 2;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1d;
        GridConstraints.weighty = 0d;
        GridConstraints.anchor = GridBagConstraints.CENTER;
        GridConstraints.fill = GridBagConstraints.HORIZONTAL;
        GridConstraints.insets = new Insets(4, 4, 4, 4);
        GridBagHelper.addLayoutComponent(panel, GridConstraints);
        ContentPane.add(panel);
        // mode 1 edits bidding counters, any other mode playing counters
        if (ruleSet.getCounterMode() == 1)
        {
            if (renaming)
                instructionPanel = new InstructionPanel("Rename a bidding counter", false);
            else instructionPanel = new InstructionPanel("Add a bidding counter", false);
        }
        else
        {
            if (renaming)
                instructionPanel = new InstructionPanel("Rename a playing counter", false);
            else instructionPanel = new InstructionPanel("Add a playing counter", false);
        }
        // Prefilled below with the counter's current name whenever a counter is passed.
        nameField = new JTextField(85);
        nameField.setFont(new Font("Courier", Font.PLAIN, 12));
        nameField.setForeground(Palette.blackText);
        nameField.setBackground(Palette.sand);
        nameField.addKeyListener(new EnterKeyListener(this));
        if (counter != null)
            nameField.setText(counter.getName());
        panel.add(instructionPanel);
        GridConstraints.gridx = 0;
        GridConstraints.gridy = 1;
        GridConstraints.gridwidth = 2;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1d;
        // A weighty of 10 against 1 for the button row gives the name field most of any extra
        // height.
        GridConstraints.weighty = 10d;
        GridConstraints.anchor = GridBagConstraints.NORTH;
        GridConstraints.fill = GridBagConstraints.BOTH;
        GridBagHelper.addLayoutComponent(nameField, GridConstraints);
        ContentPane.add(nameField);
        if (renaming)
            okay = new ActionButton(this, " Rename counter ");
        else okay = new ActionButton(this, " Add counter ");
        GridConstraints.gridx = 0;
        GridConstraints.gridy = 2;
        GridConstraints.gridwidth = 1;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1d;
        GridConstraints.weighty = 1d;
        GridConstraints.anchor = GridBagConstraints.EAST;
        GridConstraints.fill = GridBagConstraints.NONE;
        GridConstraints.insets = DefaultInsets;
        GridBagHelper.addLayoutComponent(okay, GridConstraints);
        ContentPane.add(okay);
        cancel = new CancelButton(this);
        GridConstraints.gridx = 1;
        GridConstraints.gridy = 2;
        GridConstraints.gridwidth = 1;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1d;
        GridConstraints.weighty = 1d;
        GridConstraints.anchor = GridBagConstraints.WEST;
        GridConstraints.fill = GridBagConstraints.NONE;
        GridConstraints.insets = DefaultInsets;
        GridBagHelper.addLayoutComponent(cancel, GridConstraints);
        ContentPane.add(cancel);
    }

    @Override
    public void onConfirm(ActionButton button)
    {
        String errorMessage = null;
        CounterMacro counterMacro;
        String name;

        name = nameField.getText().trim();
        // Trimming first means a name made only of spaces is reported as not entered.
        if (name.length() == 0)
            errorMessage = "No counter name was entered";
        else if (ruleSet.isNameTaken(name, counter))
        {
            if (ruleSet.isGroupName(name))
                errorMessage = "There is already a group named " + name;
            else if (ruleSet.isAssessmentName(name))
                errorMessage = "There is already an assessment named " + name;
            else errorMessage = "There is already an counter named " + name;
            // renaming a counter to its own name in another case is allowed
            if ((renaming) && (counter != null)
                && (name.equalsIgnoreCase(counter.getOriginalName())))
                errorMessage = null;
        }
        if (errorMessage == null)
        {
            if (renaming)
            {
                ruleSet.renameCounter(counter, name);
                EventLog.refresh();
                mainFrame.saveRuleset();
            }
            else
            {
                // The new counter is built with fixed starting arguments. Only the rename branch
                // saves the rule set and refreshes the event log here.
                counterMacro = new CounterMacro(name, 0, 40, 0, 40, 1d, "undecided", 0);
                ruleSet.addCounter(counterMacro);
            }
        }
        else discardChanges();
        // These steps run whether or not the name was accepted, so the dialog always closes, and
        // the error message opens only after the main frame is in front.
        EventLog.captureViewState();
        super.refreshEditorTrace();
        mainFrame.closeDialog();
        // JFrame.NORMAL is 0, so the AND always yields 0 and returns the main frame to its normal
        // state from iconified or maximized.
        mainFrame.setExtendedState(mainFrame.getExtendedState() & JFrame.NORMAL);
        mainFrame.toFront();
        mainFrame.requestFocus();
        if (errorMessage != null)
            new MessageDialog(mainFrame, "Error", errorMessage, true);
    }

    @Override
    public void dispose()
    {
        // The editor trace is refreshed after the window is released, whatever path closed it.
        super.dispose();
        super.refreshEditorTrace();
    }
}
