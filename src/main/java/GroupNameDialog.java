/*
 * Shows a popup that collects one name and then either adds a new top-level rule group or renames
 * an existing one, depending on renameMode. The constructor sets the title, lays out an
 * instruction line, a text field, and action and cancel buttons, then shows the dialog. handleOk
 * checks the name against the rule set, applies the change, and refreshes the editor and main
 * frame. Any problem is reported in a message dialog. Closing the dialog also refreshes the editor
 * trace.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class GroupNameDialog extends BaseDialog implements Describable3, Confirmable, Closeable, Describable {
	/**
	 * presents popup to get a group name and adds or renames that group
	 */
	private RuleGroup group;
	private boolean renameMode;
	private JPanel groupPanel;
	private JTextField nameField;
	public static final long serialVersionUID = 4586443601L;

	public GroupNameDialog(EditorFrame editorFrame, RuleSet2 ruleSet2,
			PopupPanelBase popupPanel, AbstractEditor editor, RuleGroup group,
			boolean renameMode) {
		// An empty title is passed here and replaced just below, once the mode is known.
		super("", editorFrame, ruleSet2, null, popupPanel, editor);
		this.group = group;
		this.renameMode = renameMode;
		if (renameMode)
			setTitle("Rename this main group");
		else
			setTitle("Add a new main group");
		buildLayout();
		showDialogs(0, 0);
	}

	private void buildLayout() {
		groupPanel = new JPanel();
		groupPanel.setLayout(new BorderLayout());
                constraints.gridx = 0;
                constraints.gridy = 0;
                constraints.gridwidth = 2;
                constraints.gridheight = 1;
                constraints.weightx = 1.0;
                constraints.weighty = 0;
                constraints.anchor = GridBagConstraints.CENTER;
                constraints.fill = GridBagConstraints.HORIZONTAL;
                constraints.insets = new Insets(4, 4, 4, 4);
		// Each component's constraints are given to gridBag directly, and the component is then
		// added without them. Because the constraints object is shared, every field is set again
		// before each component.
		gridBag.addLayoutComponent(groupPanel, constraints);
		contentPanel.add(groupPanel);
		// Rule-set mode 1 selects the bidding wording; any other mode uses the playing wording.
		if (ruleSet.getMode() == 1)
			if (renameMode)
				groupPanel.add(new InstructionPanel("Rename a bidding group",
						false));
			else
				groupPanel
						.add(new InstructionPanel("Add a bidding group", false));
		else if (renameMode)
			groupPanel.add(new InstructionPanel("Rename a playing group",
					false));
		else
			groupPanel.add(new InstructionPanel("Add a playing group", false));

		nameField = new JTextField(85);
		nameField.setFont(new Font("Courier", Font.PLAIN, 12));
		nameField.setForeground(Palette.blackText);
		nameField.setBackground(Palette.sand);
		nameField.addKeyListener(new EnterKeyListener(this));
		// When a group is supplied, its description pre-fills the field.
		if (group != null)
			nameField.setText(group.describe());
                constraints.gridx = 0;
                constraints.gridy = 1;
                constraints.gridwidth = 2;
                constraints.gridheight = 1;
                constraints.weightx = 1.0;
                // The large vertical weight gives the text field most of any extra height.
                constraints.weighty = 10.0;
                constraints.anchor = GridBagConstraints.NORTH;
                constraints.fill = GridBagConstraints.BOTH;
		gridBag.addLayoutComponent(nameField, constraints);
		contentPanel.add(nameField);

		ActionButton actionButton;
		if (renameMode)
			actionButton = new ActionButton(this, " Rename group ");
		else
			actionButton = new ActionButton(this, " Add group ");
                constraints.gridx = 0;
                constraints.gridy = 2;
                constraints.gridwidth = 1;
                constraints.gridheight = 1;
                constraints.weightx = 1.0;
                constraints.weighty = 1.0;
                constraints.anchor = GridBagConstraints.EAST;
                constraints.fill = GridBagConstraints.NONE;
                constraints.insets = defaultInsets;
		gridBag.addLayoutComponent(actionButton, constraints);
		contentPanel.add(actionButton);

		CancelButton cancelButton = new CancelButton(this);
                constraints.gridx = 1;
                constraints.gridy = 2;
                constraints.gridwidth = 1;
                constraints.gridheight = 1;
                constraints.weightx = 1.0;
                constraints.weighty = 1.0;
                constraints.anchor = GridBagConstraints.WEST;
                constraints.fill = GridBagConstraints.NONE;
                constraints.insets = defaultInsets;
		gridBag.addLayoutComponent(cancelButton, constraints);
		contentPanel.add(cancelButton);
	}

	@Override
	public void handleOk(ActionButton actionButton) {
		String s = null;
		// Example: in rename mode, entering the group's own display name in a different case makes
		// nameExists report a clash, but the case-insensitive check below clears the error, so the
		// rename still happens.
		String s0 = nameField.getText().trim();
		if (s0.length() == 0)
			s = "No group name was entered";
		else if (ruleSet.nameExists(s0, group)) {
			if (ruleSet.isGroupName(s0))
				s = "There is already a group named " + s0;
			else
				s = "There is already an assessment named " + s0;
			// renaming a group to its own name is allowed
			if (renameMode
					&& ((group != null) && (s0
							.equalsIgnoreCase(group.getDisplayName()))))
				s = null;
		}
		// On an error the edit is cancelled instead, and the message appears only after the main
		// frame has been refreshed and brought to the front.
		if (s == null) {
			if (renameMode) {
				ruleSet.renameGroup(group, s0);
				editor.reloadNames();
	                      	mainFrame.reloadGroups();
			} else if (ruleSet.addGroup(new RuleGroup(s0, 0)))
	                      	mainFrame.reloadGroups();
		} else
			cancelEdit();
		editor.refreshView();
		refreshEditorTrace();
		mainFrame.refreshDisplay();
		mainFrame
				.setExtendedState(mainFrame.getExtendedState() & Frame.NORMAL);
		mainFrame.toFront();
		mainFrame.requestFocus();
		if (s != null)
			new MessageDialog(mainFrame, "Error", s, true);
	}

	@Override
	public void dispose() {
		super.dispose();
		// The editor trace is refreshed after the window itself has been released.
		refreshEditorTrace();
	}

}
