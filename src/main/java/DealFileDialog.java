/*
 * Dialog that creates, renames or writes a deal file in the configured deal directory, depending
 * on the mode passed to the constructor. The constructor stores the mode and the current file
 * name. Then buildPanel lays out an instruction, a name field, and OK and Cancel buttons. Pressing
 * OK, or Enter through the key listener, reaches onOkPressed. It trims the typed name, dispatches
 * to createFile, renameFile or openFile, and then always closes the dialog. Each of those helpers
 * appends the .rbg extension when it is missing and reports failures in a MessageDialog rather
 * than throwing.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;
import java.io.RandomAccessFile;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class DealFileDialog extends BaseDialog implements Describable3, Confirmable, Closeable, Describable
{
	/**
	 * Mode values select the title, instruction, button text and the action taken on OK; any value
	 * other than MODE_CREATE and MODE_RENAME is handled by openFile.
	 */
	public static final int MODE_CREATE = 0;
	public static final int MODE_RENAME = 1;
	public static final int MODE_OPEN = 2;

	private int mode = MODE_CREATE;
	/**
	 * Name of the existing deal file, relative to the deal directory; rename uses it as the
	 * source, and it prefills the name field outside create mode.
	 */
	private String fileName;
	private JPanel panel;
	private JTextField nameField;
	public static final long SERIAL_ID = 87438975625L;

 	public DealFileDialog(
		EditorFrame parentFrame,
		PopupPanelBase parentPanel,
		AbstractEditor parentEditor,
		int mode,
		String fileName)
	{
		super("", parentFrame, null, null, parentPanel, parentEditor);
		this.mode = mode;
		this.fileName = fileName;

		// Only MODE_CREATE gets the create title; every other mode, including MODE_OPEN, shows the
		// rename title with the current file name.
		if (mode == MODE_CREATE)
			setTitle("Create new deal file");
		else
			setTitle("Rename deal file " + fileName);

		buildPanel();
		setDialogLocation(0,0);
	}

	private void buildPanel()
	{

// Create the main panel, and define the layout.
        panel = new JPanel();
        panel.setLayout(new BorderLayout());
		// GridConstraints is one shared constraints object, so each field a component relies on is
		// reassigned before it is added; fields left unset, such as insets for the name field,
		// carry over from the previous component.
		GridConstraints.gridx = 0;
		GridConstraints.gridy = 0;
		GridConstraints.gridwidth = 2;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1.0;
        GridConstraints.weighty = 0.0;
		GridConstraints.anchor = GridBagConstraints.CENTER;
		GridConstraints.fill = GridBagConstraints.HORIZONTAL;
		GridConstraints.insets = new Insets(4,4,4,4);
        GridBagHelper.addLayoutComponent(panel, GridConstraints);
		ContentPane.add(panel);

// Create a panel for the instruction and add it to the main panel.

		String instruction;
		if (mode == MODE_CREATE)
			instruction = "Enter name of new deal file";
		else
		{
			instruction = "Enter new name for deal file";
		}
		panel.add(new InstructionPanel(instruction, false));

// Create a text input field and its key listener.

		nameField = new JTextField(85);
		nameField.setFont(new Font("Courier", Font.PLAIN, 12));
		nameField.setForeground(Palette.blackText);
		nameField.setBackground(Palette.sand);
		nameField.addKeyListener(new EnterKeyListener(this));

// If we are not creating a deal file, preset the file name without the trailing .rbg.

		if (mode != MODE_CREATE)
		{
			// The extension test ignores case, and the length test keeps a bare ".rbg" from being
			// cut to an empty name; for example "Rubber.RBG" prefills "Rubber".
			String fileNameUC = fileName.toUpperCase();
			if (fileNameUC.endsWith(".RBG") == true &&
			 fileName.length() > ".RBG".length())
			{
				String newName = fileName.substring(0, fileName.length() - ".RBG".length());
				nameField.setText(newName);
			}
		}

		GridConstraints.gridx = 0;
		GridConstraints.gridy = 1;
		GridConstraints.gridwidth = 2;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1.0;
        // The large vertical weight gives the name field most of any extra height, leaving the
        // rest to the button row.
        GridConstraints.weighty = 10.0;
		GridConstraints.anchor = GridBagConstraints.NORTH;
		GridConstraints.fill = GridBagConstraints.BOTH;
        GridBagHelper.addLayoutComponent(nameField, GridConstraints);
		ContentPane.add(nameField);

// Create the OK button.

		ActionButton okButton;
		if (mode == MODE_CREATE)
			okButton = new ActionButton(this, " Create deal file ");
		else
		{
			okButton = new ActionButton(this, " Rename deal file ");
		}

		GridConstraints.gridx = 0;
		GridConstraints.gridy = 2;
		GridConstraints.gridwidth = 1;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1.0;
        GridConstraints.weighty = 1.0;
		GridConstraints.anchor = GridBagConstraints.EAST;
		GridConstraints.fill = GridBagConstraints.NONE;
		GridConstraints.insets = defaultInsets;
        GridBagHelper.addLayoutComponent(okButton, GridConstraints);
		ContentPane.add(okButton);

// Create the Cancel button

		CancelButton cancelButton = new CancelButton(this);
		GridConstraints.gridx = 1;
		GridConstraints.gridy = 2;
		GridConstraints.gridwidth = 1;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1.0;
        GridConstraints.weighty = 1.0;
		GridConstraints.anchor = GridBagConstraints.WEST;
		GridConstraints.fill = GridBagConstraints.NONE;
		GridConstraints.insets = defaultInsets;
        GridBagHelper.addLayoutComponent(cancelButton, GridConstraints);
		ContentPane.add(cancelButton);
 	}

	@Override
    public void onOkPressed(ActionButton button)
	{
// If the user entered a name, act on it according to the mode.

		String newName = nameField.getText().trim();
		// A blank or all-space entry skips every file action, but the dialog still closes below.
		if (newName.equals("") == false)
		{
	 		if (mode == MODE_CREATE)
				createFile(newName);
			else
			if (mode == MODE_RENAME)
				renameFile(newName);
			else
				openFile(newName);
		}

// Close the dialog, set the main frame to its normal state and bring it to the front.

		finishEdit();
		eventLog.captureViewState();
		refreshEditorTrace();
		mainFrame.closeDialog();
	    // Masking with 0 always yields 0, the normal frame state, neither maximized nor iconified.
	    mainFrame.setExtendedState(mainFrame.getExtendedState() & 0);
		mainFrame.toFront();
		mainFrame.requestFocus();
 	}

	private void createFile(String fileName)
	{
// Construct the file name with the appropriate extension.
		String name = fileName;
		boolean ok;
		String message = "";
		// The extension check ignores case, so "north" becomes "north.rbg" while "north.RBG" is
		// kept as typed.
		if (name.toUpperCase().endsWith(".RBG") == false)
			name = name + ".rbg";

// Try to create a file.

		File f = new File(BridgeGameLauncher.configuration.getDealDirectory() + File.separator + name);
		try
		{
			// createNewFile returns false when the file already exists, so an existing deal file
			// is reported as an error rather than overwritten.
			ok = f.createNewFile();
			if (ok == false)
				message = "Could not create file " +
					BridgeGameLauncher.configuration.getDealDirectory() + File.separator + name;
		}
		catch(Exception e)
		{
			ok = false;
			message = "Could not create file " +
				BridgeGameLauncher.configuration.getDealDirectory() + File.separator + name +
					"\n" + e.getMessage();
		}
		// Each later step runs only while ok is still true, so the message shown at the end comes
		// from the first step that failed.
		RandomAccessFile raf = null;
		if (ok == true)
		{
			try
			{
				raf = new RandomAccessFile(f, "rw");
			}
			catch(Exception e)
			{
				ok = false;
				message = "Could not create file " +
					BridgeGameLauncher.configuration.getDealDirectory() + File.separator + name +
						"\n" + e.getMessage();
			}
		}

		if (ok == true)
		{
			try
			{
				// Writes the text header line that a new, otherwise empty deal file starts with.
				raf.writeBytes("RBG deal file\r\n");
			}
			catch(Exception e)
			{
				ok = false;
				message = "Could not create file " +
					BridgeGameLauncher.configuration.getDealDirectory() + File.separator + name +
						"\n" + e.getMessage();
			}
		}

// If this worked, close the file.

		if (ok == true)
		{
			try
			{
				raf.close();
			}
			catch(Exception e)
			{
				ok = false;
				message = "Could not create file " +
					BridgeGameLauncher.configuration.getDealDirectory() + File.separator + name +
						"\n" + e.getMessage();
			}
		}

		if (ok == false)
			new MessageDialog(mainFrame, "Error", message);
	}

	private void renameFile(String newName)
	{
// Rename only if the old file exists.

	    File oldFile = new File(BridgeGameLauncher.configuration.getDealDirectory() + File.separator + fileName);
		// A missing source file ends the method with no message.
		if (oldFile.exists() == true)
		{
// Construct the new file name with the appropriate extension.
			String name = newName;
			if (name.toUpperCase().endsWith(".RBG") == false)
				name = name + ".rbg";
			File newFile = new File(BridgeGameLauncher.configuration.getDealDirectory() + File.separator + name);
			// An existing target is never overwritten; the error names both the old and the new
			// file.
			if (newFile.exists() == true)
				new MessageDialog(mainFrame, "Error", "Error renaming deal file " +
				 fileName + ", " + name + " already exists");
			else
			{
				boolean ok = oldFile.renameTo(newFile);
				if (ok == false)
					new MessageDialog(mainFrame, "Error", "Error renaming deal file " +
					 fileName);
			}
		}
 	}

	private void openFile(String newName)
	{
// Construct the file name with the appropriate extension.
		String name = newName;
		if (name.toUpperCase().endsWith(".RBG") == false)
			name = name + ".rbg";
		File f = new File(BridgeGameLauncher.configuration.getDealDirectory() + File.separator + name);
		// The target must not exist yet; an existing file is reported and left untouched.
		if (f.exists() == true)
		{
			new MessageDialog(mainFrame, "Error", "Error renaming deal file " +
			 fileName + ", " + name + " already exists");
			return;
		}
		// Writes the match held in the launcher's copy buffer into the new file.
		SessionDialog2.writeDealFile(mainFrame, (Match) BridgeGameLauncher.copyBuffer.copiedMatch, f);
 	}

	@Override
	public void dispose()
	{
		// The editor trace is refreshed after the base disposal, so the refresh happens on any
		// path that disposes the dialog, not only through OK.
		super.dispose();
		refreshEditorTrace();
	}
}
