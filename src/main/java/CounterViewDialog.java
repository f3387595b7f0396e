/*
 * Asks for a counter view name, either for a new view or as a new name for an existing one, as
 * chosen by the mode passed to the constructor. The constructor sets the title, builds the layout
 * and places the dialog. The layout holds an instruction, a name field prefilled when renaming,
 * and submit and cancel buttons. On submit, a non-empty trimmed name goes to the host panel and
 * the rule set is saved; then the dialog closes and the main frame is refreshed and brought
 * forward.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class CounterViewDialog extends BaseDialog implements Describable3, Confirmable, Closeable, Describable
{
	public static final int MODE_CREATE = 0;
	public static final int MODE_RENAME = 1;

	/**
	 * Any mode other than MODE_CREATE acts as rename for the title, instruction, button label and
	 * submit action, while only MODE_RENAME prefills the field.
	 */
	private int mode;
	private String oldName;
	private JPanel panel;
	private JTextField nameField;

	public static final long serialVersionUID = 89757646534430L;

	/**
	 * Dialog for create counter view or rename counter view
	 * 
	 * @param aMode
	 *            MODE_CREATE or MODE_RENAME
	 * @param theFormerName
	 *            current name of the counter view when renaming
	 */
	public CounterViewDialog(EditorFrame aParent, RuleSet2 aRuleSet, PopupPanelBase aHost, AbstractEditor anOrigin, int aMode, String theFormerName)
	{
		super("", aParent, aRuleSet, null, aHost, anOrigin);

		mode = aMode;
		oldName = theFormerName;
		if (mode == MODE_CREATE)
			setTitle("Create new counter view");
		else
			setTitle("Rename counter view " + oldName);
		// The title is set before the layout is built, and placeAt runs only after all components
		// are added.
		buildLayout();

		placeAt(0, 0);
	}

	private void buildLayout()
	{
		panel = new JPanel();
		panel.setLayout(new BorderLayout());

		// GridConstraints is a single shared object, so each component resets the fields it needs.
		// The insets of 4 set here are not reset for the name field, which therefore also gets
		// 4-pixel insets until the buttons switch to DefaultInsets.
		GridConstraints.gridx = 0;
		GridConstraints.gridy = 0;
		GridConstraints.gridwidth = 2;
		GridConstraints.gridheight = 1;
		GridConstraints.weightx = 1.0;
		GridConstraints.weighty = 0.0;
		GridConstraints.anchor = GridBagConstraints.CENTER;
		GridConstraints.fill = GridBagConstraints.HORIZONTAL;
		GridConstraints.insets = new Insets(4, 4, 4, 4);
		GridBagHelper.addLayoutComponent(panel, GridConstraints);
		ContentPane.add(panel);
		String theText;
		if (mode == MODE_CREATE)
			theText = "Name of new counter view";
		else
			theText = "New name of counter view";
		// With BorderLayout, the instruction panel goes to the center of this panel.
		panel.add(new InstructionPanel(theText, false));

		// 85 columns sets the preferred width; the key listener receives this dialog, as the
		// buttons do.
		nameField = new JTextField(85);
		nameField.setFont(new Font("Courier", java.awt.Font.PLAIN, 12));
		nameField.setForeground(Palette.blackText);
		nameField.setBackground(Palette.sand);
		nameField.addKeyListener(new EnterKeyListener(this));
		if (mode == MODE_RENAME)
			nameField.setText(oldName);
		GridConstraints.gridx = 0;
		GridConstraints.gridy = 1;
		GridConstraints.gridwidth = 2;
		GridConstraints.gridheight = 1;
		GridConstraints.weightx = 1.0;
		GridConstraints.weighty = 10.0;
		GridConstraints.anchor = GridBagConstraints.NORTH;
		GridConstraints.fill = GridBagConstraints.BOTH;
		GridBagHelper.addLayoutComponent(nameField, GridConstraints);
		ContentPane.add(nameField);

		ActionButton theButton;
		if (mode == MODE_CREATE)
			theButton = new ActionButton(this, " Create counter view ");
		else
			theButton = new ActionButton(this, " Rename counter view ");
		GridConstraints.gridx = 0;
		GridConstraints.gridy = 2;
		GridConstraints.gridwidth = 1;
		GridConstraints.gridheight = 1;
		GridConstraints.weightx = 1.0;
		GridConstraints.weighty = 1.0;
		GridConstraints.anchor = GridBagConstraints.EAST;
		GridConstraints.fill = GridBagConstraints.NONE;
		GridConstraints.insets = DefaultInsets;
		GridBagHelper.addLayoutComponent(theButton, GridConstraints);
		ContentPane.add(theButton);

		CancelButton theCancelButton = new CancelButton(this);
		GridConstraints.gridx = 1;
		GridConstraints.gridy = 2;
		GridConstraints.gridwidth = 1;
		GridConstraints.gridheight = 1;
		GridConstraints.weightx = 1.0;
		GridConstraints.weighty = 1.0;
		GridConstraints.anchor = GridBagConstraints.WEST;
		GridConstraints.fill = GridBagConstraints.NONE;
		GridConstraints.insets = DefaultInsets;
		GridBagHelper.addLayoutComponent(theCancelButton, GridConstraints);
		ContentPane.add(theCancelButton);
	}

	@Override
	public void onSubmit(ActionButton aButton) // create or rename counter view
	{
		// An empty or whitespace-only name changes nothing but still closes the dialog below; the
		// host must be a ShowViewsPanel for the cast to succeed.
		String newName = nameField.getText().trim();
		if (!newName.equals(""))
		{
			if (mode == MODE_CREATE)
				((ShowViewsPanel) host).addCounterView(newName);
			else
				((ShowViewsPanel) host).renameCounterView(oldName, newName);
			mainFrame.saveRuleset();
		}

		// The closing steps run after the change and the save: the host captures its view state,
		// the trace refreshes, and the main frame closes its dialog.
		onCancel();
		// refresh panel
		host.captureViewState();
		refreshEditorTrace();
		mainFrame.closeDialog();
		// Frame.NORMAL is 0, so the mask always yields the normal state, clearing any iconified or
		// maximized bits before the frame is brought forward.
		mainFrame.setExtendedState(mainFrame.getExtendedState() & Frame.NORMAL);

		mainFrame.toFront();
		mainFrame.requestFocus();
	}

	@Override
	public void onCancel() // cancel button pressed
	{
		super.onCancel();
	}

	@Override
	public void dispose()
	{
		super.dispose();
		// The trace is refreshed after the base class has handled its own disposal.
		refreshEditorTrace();
	}

}
