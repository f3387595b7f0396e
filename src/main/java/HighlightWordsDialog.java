import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

/** This class implements the dialog that sets the words to highlight. */

public class HighlightWordsDialog extends BaseDialog implements Describable3,
    Confirmable, Closeable, Describable
{
    /** This panel holds the dialog heading. */
    private JPanel wordsPanel;

    /** This panel holds the dialog buttons. */
    private JPanel buttonPanel;

    /** This field holds the words to highlight in the talks rules. */
    private JTextField wordsField;

    /** This button sets the highlight words. */
    private ActionButton setButton;

    /** This button clears the highlight words. */
    private ActionButton clearButton;

    /** This button closes this dialog without saving the changes. */
    private CancelButton closeButton;

    public static final long serialVersionUID = 87643565472600L;

    /** This method creates a new instance of HighlightWordsDialog.
     * @param host The frame making the dialog request.
     * @param ruleset The ruleset for this dialog.
     * @param activationHub The popup panel for this dialog.
     * @param callingPanel The editor opening this dialog.
     */
    public HighlightWordsDialog(EditorFrame host, RuleSet2 ruleset,
        PopupPanelBase activationHub, AbstractEditor callingPanel)
    {
        super("", host, ruleset, null, activationHub, callingPanel);
        setTitle("Set highlight words");
        buildLayout();
        placeAt(0,0);
    }


    /** This method builds the layout of this dialog */
    private void buildLayout()
    {
        // This panel holds the dialog heading.
        wordsPanel = new JPanel();

        wordsPanel.setLayout(new BorderLayout());
        // GridConstraints is one shared object reused for every component, so each field is set
        // again before each add to keep values from carrying over.
        GridConstraints.gridx = 0;
        GridConstraints.gridy = 0;
        GridConstraints.gridwidth = 1;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1;
        GridConstraints.weighty = 0;
        GridConstraints.anchor = GridBagConstraints.CENTER;
        GridConstraints.fill = GridBagConstraints.HORIZONTAL;
        GridConstraints.insets = new Insets(4,4,4,4);
        GridBagHelper.addLayoutComponent(wordsPanel, GridConstraints);
        ContentPane.add(wordsPanel);
        wordsPanel.add(new InstructionPanel("Set highlight words", false));


        // This field holds the words to highlight in the talks rules.
        wordsField = new JTextField(85);
        // A monospaced font is used for the word list.
        wordsField.setFont(new Font("Courier", Font.PLAIN, 12));
        wordsField.setForeground(Palette.blackText);
        wordsField.setBackground(Palette.sand);
        wordsField.addKeyListener(new EnterKeyListener(this));
        // The host must be a RuleShowSetView or this cast throws. The field starts with the
        // current conventions text.
        wordsField.setText(((RuleShowSetView)host).getConventionsText());

        // insets are not set again here, so the field keeps the 4-pixel insets from the heading.
        GridConstraints.gridx = 0;
        GridConstraints.gridy = 1;
        GridConstraints.gridwidth = 1;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1;
        // Only the field has vertical weight, so it takes all extra height when the dialog is
        // resized.
        GridConstraints.weighty = 10;
        GridConstraints.anchor = GridBagConstraints.NORTH;
        GridConstraints.fill = GridBagConstraints.BOTH;
        GridBagHelper.addLayoutComponent(wordsField, GridConstraints);
        ContentPane.add(wordsField);

        // This panel holds the dialog buttons.
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout());
        GridConstraints.gridx = 0;
        GridConstraints.gridy = 2;
        GridConstraints.gridwidth = 1;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1;
        GridConstraints.weighty = 0;
        GridConstraints.anchor = GridBagConstraints.CENTER;
        GridConstraints.fill = GridBagConstraints.HORIZONTAL;
        GridConstraints.insets = new Insets(4,4,4,4);
        GridBagHelper.addLayoutComponent(buttonPanel, GridConstraints);
        ContentPane.add(buttonPanel);
        buttonPanel.setForeground(Palette.blackText);
        buttonPanel.setBackground(Palette.sand);

        // This button sets the highlight words.
        setButton = new ActionButton(this, " Set highlight ");
        buttonPanel.add(setButton);

        // This button clears the highlight words.
        clearButton = new ActionButton(this, " Clear highlight ");
        buttonPanel.add(clearButton);

        // This button closes this dialog without saving the changes.
        closeButton = new CancelButton(this);
        buttonPanel.add(closeButton);
    }


    /** This method is called when one of the dialog buttons is pressed.
     * @param button The button that was pressed.
     */
    @Override public void onButtonPressed(ActionButton button)
    {
        // Clear stores an empty string. Set stores the trimmed text, so input that is only spaces
        // also clears the words.
        if(button == clearButton)
            ((RuleShowSetView)host).setConventions("");
        else
            ((RuleShowSetView)host).setConventions(wordsField.getText().trim());
        // The changes are applied before the view state is captured and the dialog is closed.
        applyChanges();
        host.captureViewState();
        refreshEditorTrace();
        mainFrame.closeDialog();
        // Masking with 0 always gives 0, which is Frame.NORMAL, so the main frame is restored from
        // iconified or maximized before it is brought to the front.
        mainFrame.setExtendedState(mainFrame.getExtendedState() & 0);
        mainFrame.toFront();
        mainFrame.requestFocus();
    }


    /** This method causes the changes to this local view state to be applied to the
     * model. This is overridden to update the describe by word highlight.
     */
    @Override public void applyChanges()
    {
        ((TalksetMenu)ruleBrowser).resetHighlightByWord();
        // The browser's word highlight is reset before the base class applies the changes;
        // ruleBrowser must be a TalksetMenu for that cast.
        super.applyChanges();
    }


    @Override public void dispose()
    {
        // The editor trace is refreshed every time the dialog is disposed, whichever way it was
        // closed.
        super.dispose();
        refreshEditorTrace();
    }

}
