/*
 * Asks the user to confirm deleting the rules file of a given rule set and, on Yes, deletes it
 * from disk. The file name is read from the target when the dialog is built. buttonPushed deletes
 * the file, then either reloads the host browser's rule list or shows an error. In both cases it
 * closes the dialog and brings the parent frame back to the front in normal state.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;

import javax.swing.JPanel;

public class DeleteRuleDialog extends BaseDialog
        implements Describable3,
        Confirmable,
        Closeable,
        Describable
{
    private String fileName;
    private JPanel panel;
    public static final long serialVersionUID = 87576478675430L;

    public DeleteRuleDialog(EditorFrame parentFrame, RuleSet2 target, PopupPanelBase host, AbstractEditor caller)
    {
        super("", parentFrame, target, null, host, caller);
        // Read once here; the prompt and the later delete both use this name, and a relative name
        // is resolved against the working directory.
        fileName = target.getFileName();
        setTitle("Delete rules file");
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
        String prompt = "Delete " + fileName + "?";
        panel.add(new InstructionPanel(prompt, false));

        ActionButton deleteButton = new ActionButton(this, " Yes ");
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = DefaultInsets;
        gridbag.addLayoutComponent(deleteButton, gbc);
        // Only the Yes button reaches buttonPushed with the delete; the second button is a
        // NoButtonAction.
        contentPane.add(deleteButton);

        NoButtonAction doneButton = new NoButtonAction(this);
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = DefaultInsets;
        gridbag.addLayoutComponent(doneButton, gbc);
        contentPane.add(doneButton);
    }

    @Override
    public void buttonPushed(ActionButton caller)
    {
        File rulesFile = new File(fileName);
        boolean success;
        String errorMessage;
        try
        {
            // File.delete reports most failures by returning false rather than throwing, so the
            // error text is set up front and shown only when success is false.
            success = rulesFile.delete();
            errorMessage = "Could not delete file " + fileName;
        }
        catch (Exception ee)
        {
            success = false;
            // A thrown exception, such as a SecurityException, adds its message to the error text.
            errorMessage = "Could not delete file " + fileName + "\n" + ee.getMessage();
        }
        // On success the host is cast to RuleFileBrowser without a check, so this dialog must be
        // hosted by such a browser.
        if (success)
        {
            ((RuleFileBrowser) host).reloadRules();
            ((RuleFileBrowser) host).logEvent("bbpickname buttonPushed");
        } else
        {
            new MessageDialog(parentFrame, "Error", errorMessage);
        }
        // The dialog is dismissed and detached whether or not the delete worked.
        onDismiss();
        host.captureViewState();
        detach();
        parentFrame.closeDialog();
        // Frame.NORMAL is zero, so the mask clears every state bit and the frame is shown neither
        // iconified nor maximized before it is raised and focused.
        parentFrame.setExtendedState(parentFrame.getExtendedState() & Frame.NORMAL);
        parentFrame.toFront();
        parentFrame.requestFocus();
    }

    @Override
    public void onDismiss()
    {
        super.onDismiss();
    }

    @Override
    public void dispose()
    {
        super.dispose();
        detach();
    }
}
