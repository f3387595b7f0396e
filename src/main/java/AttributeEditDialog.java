/*
 * Adds a new suit attribute name or renames an existing one; a null originalName selects add mode,
 * any other value selects rename mode. The constructor sets the title, then buildUI lays out an
 * instruction, the name field and two buttons in the dialog's content pane, and fitToScreen sizes
 * the dialog. onSave checks the entered name against the shared CounterRegistry.attributeNames
 * list and updates that list and the registry. In every case it then unregisters the dialog and
 * returns focus to the main frame, showing any error message last.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class AttributeEditDialog 
				extends BaseDialog 
				implements Describable3, Confirmable, Closeable, Describable {

	private JPanel contentPanel ;
	private JTextField nameField ;
	/**
	 * Null means add mode; otherwise it is the name being renamed, and it picks the title, the
	 * instruction, the prefilled text and the list entry that gets replaced.
	 */
	private String originalName ;

	public final static long serialVersionUID = 4677844401L ;

	public AttributeEditDialog(EditorFrame mainFrame, 
														 RuleSet2 view, 
														 PopupPanelBase host, 
														 AbstractEditor owner, 
														 String originalName) {
		 
		// The empty title is replaced right after, once the mode is known.
		super("", mainFrame, view, null, host, owner) ;
	  this.originalName = originalName ;
		if (this.originalName == null) {
			setTitle("Add a new suit attribute") ;		
		} else {
			setTitle("Rename this suit attribute") ;		
		}
		buildUI();
		fitToScreen(0, 0);
	}

	private void buildUI() {

		contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());

		// gridConstraints is one shared object reused for every component, so each block must set
		// every field it relies on; any field left unset keeps the value from the previous block.
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 0;
		gridConstraints.gridwidth = 2;
		gridConstraints.gridheight = 1;
		gridConstraints.weightx = 1;
		gridConstraints.weighty = 0 ;
		gridConstraints.anchor = GridBagConstraints.CENTER;
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridConstraints.insets = new Insets(4, 4, 4, 4);	
		GridBagHelper.addLayoutComponent(contentPanel, gridConstraints);
		ContentPane.add(contentPanel);


		if (this.originalName == null) {
			contentPanel.add(new InstructionPanel("Add a suit attribute", false));
		} else {
			contentPanel.add(new InstructionPanel("Rename suit attribute " + 
																				"" + '"' + this.originalName + '"', false));	
		}

		nameField = new JTextField(85);
		nameField.setFont(new Font("Courier", 0, 12));
		nameField.setForeground(Palette.blackText);
		nameField.setBackground(Palette.sand);
		nameField.addKeyListener(new EnterKeyListener(this));

		if (this.originalName != null) {
			nameField.setText(originalName);
		} 


		// Insets are not reset here, so the name field keeps the 4-pixel insets from the first
		// block; weighty 10 gives this row most of the spare height.
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 1;
		gridConstraints.gridwidth = 2;
		gridConstraints.gridheight = 1;
		gridConstraints.weightx = 1;
		gridConstraints.weighty = 10;
		gridConstraints.anchor = GridBagConstraints.NORTH;
		gridConstraints.fill = GridBagConstraints.BOTH;
		GridBagHelper.addLayoutComponent(nameField, gridConstraints);
		ContentPane.add(nameField);

		ActionButton okButton = null;
		if (this.originalName == null) {
			okButton = new ActionButton(this, " Add attribute ");
		} else {
			okButton = new ActionButton(this, " Rename attribute ");
		}
		// The OK button sits in column 0 anchored east and Cancel sits in column 1 anchored west,
		// so the two buttons meet at the centre.
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 2;
		gridConstraints.gridwidth = 1;
		gridConstraints.gridheight = 1;
		gridConstraints.weightx = 1;
		gridConstraints.weighty = 1;
		gridConstraints.anchor = GridBagConstraints.EAST;
		gridConstraints.fill = GridBagConstraints.NONE;
		gridConstraints.insets = DefaultInsets;
		GridBagHelper.addLayoutComponent(okButton, gridConstraints);
		ContentPane.add(okButton);

		CancelButton cancelButton = new CancelButton(this);
		gridConstraints.gridx = 1;
		gridConstraints.gridy = 2;
		gridConstraints.gridwidth = 1;
		gridConstraints.gridheight = 1;
		gridConstraints.weightx = 1;
		gridConstraints.weighty = 1;
		gridConstraints.anchor = GridBagConstraints.WEST;
		gridConstraints.fill = GridBagConstraints.NONE;
		gridConstraints.insets = DefaultInsets;
		GridBagHelper.addLayoutComponent(cancelButton, gridConstraints);
		ContentPane.add(cancelButton);

	} // buildUI 

	@Override
	public void onSave(ActionButton source) {
		String old = null;
		// The text is trimmed before any check, so surrounding spaces never count and an all-space
		// entry is treated as empty.
		String newName = nameField.getText().trim();

		if (newName.length() != 0) {
			boolean duplicate = false;
			// Compares case-insensitively against every registered name. Example: with Color and
			// Size registered, typing " size " trims to size, matches Size and is refused. In
			// rename mode the original name is still in the list, so keeping it or changing only
			// its case is refused as well.
			for (int i = 0; i < CounterRegistry.attributeNames.size(); i++) {
				if (CounterRegistry.attributeNames.elementAt(i).equalsIgnoreCase(newName)) {
					duplicate = true;
					break;
				}
			}  // for 

			if (duplicate) {
				old = "Duplicate attribute name";
			} 
		} else {
			old = "No attribute name was entered";
		}

		if (old == null) {
			if (this.originalName != null) {
				// Replaces only the first case-insensitive match, at the same index, so the
				// renamed attribute keeps its place in the list.
				for (int i = 0; i < CounterRegistry.attributeNames.size(); i++) {
					if (CounterRegistry.attributeNames.elementAt(i).equalsIgnoreCase(originalName)) {
						CounterRegistry.attributeNames.removeElementAt(i);
						CounterRegistry.attributeNames.insertElementAt(newName, i);
						break;
					}
				} // for 

				CounterRegistry.renameAttribute(this.originalName, newName);

			} else {
				CounterRegistry.attributeNames.addElement(newName);
			} // if 

			mainFrame.refreshEditorTrace();

		} else {
			signalError() ;
		}	// if valid

		// This runs whether or not the input was valid. Frame.NORMAL is 0, so the AND always
		// yields NORMAL, which un-iconifies the main frame before it is raised.
		host.captureViewState() ;
		unregister();
		mainFrame.refreshDisplay(); 
		mainFrame.setExtendedState(mainFrame.getExtendedState() & Frame.NORMAL); 
		mainFrame.toFront();
		mainFrame.requestFocus();

		// The error message is built only after the main frame has been brought forward.
		if (old != null) {
			MessageDialog errorDialog = new MessageDialog(	mainFrame, 
																						"Error", 
																						old, true);
		}

	}  // onSave

	@Override
	public void dispose() {
		super.dispose() ;	
		unregister();	
	}

}  // class
