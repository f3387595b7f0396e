import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Implements a dialog window that supports specifying card patterns for use in the bridge rule editors.
 * A pattern is built either from specific cards or from current ranks, plus the special characters X, H and S.
 */
public class CardPatternDialog extends BaseDialog implements Describable3, Confirmable, Closeable, Describable, Compound {

    // These members must exist as long as this dialog exists.
    private CardRef2 session;
    private DisplayItem pattern;  // Receives the entered pattern text.
    /**
     * Rule: 0 means the pattern is empty and both lists are usable. After the first pick it is 1
     * or 2, the other list is grayed and its clicks are ignored. It returns to 0 only when
     * removals empty the pattern.
     */
    private int selectionMode;  // 0,1,2 for none, specific card, or rank.

    // Here are the major panels in this window.
    private JPanel inputPanel;  // Holds the instruction header.
    private JPanel patternPanel;  // Has a horizontal display into which items will be selected.
    /**
     * Items sit packed from index 0 with no gaps; a label holding exactly " " marks the end of the
     * pattern, so at most 13 items fit.
     */
    private JLabel [] patternLabels;  // A separate label for each item in the pattern
    private JPanel specificHeaderPanel;  // Holds the header for the panel for selecting a specific card.
    private JLabel specificHeaderLabel;
    private JPanel specificCardPanel;  // This will display the labels for selecting a specific card.
    private JLabel [] specificCardLabels;
    private JPanel rankHeaderPanel;  // Holds the header for the panel for selecting a rank.
    private JLabel rankHeaderLabel;
    private JPanel rankPanel;  // This will display the labels for selecting a rank.
    private JLabel[] rankLabels;

    // Serial version UID.
    public static final long serialVersionUID = 56346875605L;


    /**
    * Creates a card pattern dialog window, builds its graphical structure, and positions it.
    * @param editor The owning editor for this window.
    * @param ruleset The ruleset passed to the base dialog.
    * @param session The object that stores the finished pattern.
    * @param container The container passed to the base dialog.
    * @param owner The owner passed to the base dialog.
    * @param pattern The item that receives the pattern text.
    */
    public CardPatternDialog(EditorFrame editor,
                             RuleSet2 ruleset, CardRef2 session,
                             PopupPanelBase container, AbstractEditor owner,
                             DisplayItem pattern) {


        // Initialize components required by any dialog panel.
        super("", editor, ruleset, null, container, owner);

        // Set the specific members of this struct.
        this.session = session;
        this.pattern = pattern;
        this.selectionMode = 0;
        setTitle("Select a card pattern");

        // Construct graphical entities and add components to this panel.
        buildLayout();
        setInitialPosition(0,0);
    }

    /**
    * Constructs all graphical components required for this dialog.
    */
    private void buildLayout() {

        // Allocate the panel that holds the instruction header.
        inputPanel = new JPanel();
        inputPanel.setLayout(new BorderLayout());
        // GridConstraints is one shared object, so every field is set again before each add; any
        // field left out keeps the previous component's value.
        GridConstraints.gridx = 0;
        GridConstraints.gridy = 0;
        GridConstraints.gridwidth = 2;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1.0;
        GridConstraints.weighty = 0.0;
        GridConstraints.anchor = GridBagConstraints.CENTER;
        GridConstraints.fill = GridBagConstraints.HORIZONTAL;
        // These zero insets also apply to the five panels below, which do not set insets; the
        // buttons switch to defaultInsets.
        GridConstraints.insets = new Insets(0,0,0,0);
        GridBagHelper.addLayoutComponent (inputPanel, GridConstraints);
        contentPane.add (inputPanel);
        inputPanel.add(new InstructionPanel("Select card pattern", false));

        // This panel will display the current pattern.
        patternPanel = new JPanel();
        patternPanel.setBackground(Palette.sand);
        patternLabels = new JLabel [13];
        for (int labelNo=0; labelNo < 13; labelNo++) {
            // The single space must stay exactly " ", because every blank test in this class uses
            // equals(" ").
            patternLabels[labelNo] = new JLabel(" ");
            patternLabels[labelNo].setFont(new Font("Courier", 0, 12));
            patternLabels[labelNo].setForeground(Palette.blackText);
            patternLabels[labelNo].setBackground(Palette.sand);
            // Class 0 and the label's index are passed back to onLabelSelected, so index labelNo
            // must stay the pattern position.
            patternLabels[labelNo].addMouseListener(new LabelClickListener(this, 0, labelNo));
            patternPanel.add(patternLabels[labelNo]);
        }

        // This panel will display the card header for specific cards.
        specificHeaderPanel = new JPanel();
        specificHeaderPanel.setBackground(Palette.sand);
        specificHeaderLabel = new JLabel("By specific card:");
        specificHeaderPanel.add(specificHeaderLabel);

        // This panel will display the specific cards.
        specificCardPanel = new JPanel();
        specificCardPanel.setBackground(Palette.sand);
        // The label index equals the character's index in this string, and handleLabelSelection
        // reads the item back from the label text.
        specificCardLabels = new JLabel ["AKQJT98765432XHS".length()];
        for (int labelNo=0; labelNo < "AKQJT98765432XHS".length(); labelNo++) {
            String text = "AKQJT98765432XHS".substring(labelNo, labelNo+1);
            specificCardLabels[labelNo] = new JLabel(text);
            specificCardLabels[labelNo].setFont(new Font("Courier", 0, 12));
            specificCardLabels[labelNo].setForeground(Palette.blackText);
            specificCardLabels[labelNo].setBackground(Palette.sand);
            specificCardLabels[labelNo].addMouseListener(new LabelClickListener(this, 1, labelNo));
            specificCardPanel.add(specificCardLabels[labelNo]);
        }

        // This panel will display the card header for ranks.
        rankHeaderPanel = new JPanel();
        rankHeaderPanel.setBackground(Palette.sand);
        rankHeaderLabel = new JLabel("By current rank: (B=1st, C=2nd, etc.)");
        rankHeaderPanel.add(rankHeaderLabel);

        // This panel will display the ranks.
        rankPanel = new JPanel();
        rankPanel.setBackground(Palette.sand);
        // This list holds X but not H or S, so in rank mode X is the only character that is
        // appended rather than sorted.
        rankLabels = new JLabel ["BCDEFGLMNOPYZX".length()];
        for (int labelNo=0; labelNo < "BCDEFGLMNOPYZX".length(); labelNo++) {
            String text = "BCDEFGLMNOPYZX".substring(labelNo, labelNo+1);
            rankLabels[labelNo] = new JLabel(text);
            rankLabels[labelNo].setFont(new Font("Courier", 0, 12));
            rankLabels[labelNo].setForeground(Palette.blackText);
            rankLabels[labelNo].setBackground(Palette.sand);
            rankLabels[labelNo].addMouseListener(new LabelClickListener(this, 2, labelNo));
            rankPanel.add(rankLabels[labelNo]);
        }

        // Add the panels.
        GridConstraints.gridx = 0;
        GridConstraints.gridy = 1;
        GridConstraints.gridwidth = 2;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1.0;
        // The selection rows get weighty 10 against 1 for the header and button rows, so they take
        // ten times the extra vertical space.
        GridConstraints.weighty = 10.0;
        GridConstraints.anchor = GridBagConstraints.WEST;
        GridConstraints.fill = GridBagConstraints.HORIZONTAL;
        GridBagHelper.addLayoutComponent(patternPanel, GridConstraints);
        contentPane.add(patternPanel);

        GridConstraints.gridx = 0;
        GridConstraints.gridy = 2;
        GridConstraints.gridwidth = 2;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1.0;
        GridConstraints.weighty = 1.0;
        GridConstraints.anchor = GridBagConstraints.SOUTHWEST;
        GridConstraints.fill = GridBagConstraints.NONE;
        GridBagHelper.addLayoutComponent(specificHeaderPanel, GridConstraints);
        contentPane.add(specificHeaderPanel);

        GridConstraints.gridx = 0;
        GridConstraints.gridy = 3;
        GridConstraints.gridwidth = 2;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1.0;
        GridConstraints.weighty = 10.0;
        GridConstraints.anchor = GridBagConstraints.NORTHWEST;
        GridConstraints.fill = GridBagConstraints.HORIZONTAL;
        GridBagHelper.addLayoutComponent(specificCardPanel, GridConstraints);
        contentPane.add(specificCardPanel);

        GridConstraints.gridx = 0;
        GridConstraints.gridy = 4;
        GridConstraints.gridwidth = 2;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1.0;
        GridConstraints.weighty = 1.0;
        GridConstraints.anchor = GridBagConstraints.SOUTHWEST;
        GridConstraints.fill = GridBagConstraints.NONE;
        GridBagHelper.addLayoutComponent(rankHeaderPanel, GridConstraints);
        contentPane.add(rankHeaderPanel);

        GridConstraints.gridx = 0;
        GridConstraints.gridy = 5;
        GridConstraints.gridwidth = 2;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1.0;
        GridConstraints.weighty = 10.0;
        GridConstraints.anchor = GridBagConstraints.NORTHWEST;
        GridConstraints.fill = GridBagConstraints.HORIZONTAL;
        GridBagHelper.addLayoutComponent(rankPanel, GridConstraints);
        contentPane.add(rankPanel);

        // Add the set pattern and cancel buttons.
        ActionButton setPatternButton = new ActionButton(this, " Set pattern ");
        GridConstraints.gridx = 0;
        GridConstraints.gridy = 6;
        // Each button spans one of the two columns that the panels above span together.
        GridConstraints.gridwidth = 1;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1.0;
        GridConstraints.weighty = 1.0;
        GridConstraints.anchor = GridBagConstraints.EAST;
        GridConstraints.fill = GridBagConstraints.NONE;
        GridConstraints.insets = defaultInsets;
        GridBagHelper.addLayoutComponent(setPatternButton, GridConstraints);
        contentPane.add(setPatternButton);

        CancelButton cancelButton = new CancelButton(this);
        GridConstraints.gridx = 1;
        GridConstraints.gridy = 6;
        GridConstraints.gridwidth = 1;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx = 1.0;
        GridConstraints.weighty = 1.0;
        GridConstraints.anchor = GridBagConstraints.WEST;
        GridConstraints.fill = GridBagConstraints.NONE;
        GridConstraints.insets = defaultInsets;
        GridBagHelper.addLayoutComponent(cancelButton, GridConstraints);
        contentPane.add(cancelButton);
    }

    /**
     * Handles actions on entries in the card text fields.
     * @param fieldClass An integer indicating the type of labels hit: 0=pattern, 1=specific, 2=rank.
     * @param fieldNo An integer indicating the position that was clicked.
     */
    public void onLabelSelected(int fieldClass, int fieldNo) {

        // Handle mouse clicks in the pattern line.  This removes the card from the line.
        if (fieldClass == 0) {
            // A click on a trailing blank only shifts blanks, so the pattern is unchanged.
            removeCardAt(fieldNo);
        } else {
            handleLabelSelection(fieldClass,fieldNo);
        }
    }

    /**
     * This method removes a card from the pattern.
     * @param fieldNo The position of the card to remove.
     */
    private void removeCardAt(int fieldNo) {

        // Shift the following characters left over the removed one.
        for (int labelNo = fieldNo; labelNo < 12; labelNo++) {
            patternLabels[labelNo].setText(patternLabels[labelNo+1].getText());
        }
        patternLabels[12].setText(" ");

        // If all characters are blank, reset all selection states.
        if (patternLabels[0].getText().equals(" ")) {
            resetLabelColors(rankLabels);
            resetLabelColors(specificCardLabels);
            selectionMode = 0;
        }
    }

    /**
     * This method handles actions in the specific card and rank fields.
     * @param fieldClass An integer indicating the label type: 1=specific, 2=rank.
     * @param fieldNo The position of the clicked label.
     */
    private void handleLabelSelection(int fieldClass, int fieldNo) {

        // Determine the card to be added.
        String item;
        String allowedItems;
        if (fieldClass == 1) {
            // Returns before anything changes, so a click on a grayed list has no effect.
            if (selectionMode == 2) return;  // Ignore action if ranks are already in use.
            item = specificCardLabels[fieldNo].getText();
            allowedItems = "AKQJT98765432XHS";
            if (selectionMode == 0) {
                // Grays the other list to show it is inactive; the list clicked on stays black.
                highlightLabels(rankLabels);
                selectionMode = 1;
            }
        } else {
            if (selectionMode == 1) return;  // Ignore action if cards are already in use.
            item = rankLabels[fieldNo].getText();
            allowedItems = "BCDEFGLMNOPYZX";
            if (selectionMode == 0) {
                highlightLabels(specificCardLabels);
                selectionMode = 2;
            }
        }

        // Add the item to the pattern.
        // Normal items are kept in list order; special characters (X, H, or S) go to the first blank position.
        addCard(item, allowedItems);
    }

    /**
     * This method adds a card to a pattern.
     * Normal items are kept in list order, special characters are appended.
     * If a card position contains a space, then it is the end of the pattern.
     * @param card The string representing the new card.
     * @param allowedItems The set of legal items in order.
     */
    private void addCard(String card, String allowedItems) {

        // Special cards are just added at the end.
        if (card.equals("X") || card.equals("H") || card.equals("S")) {
            // Specials skip the duplicate check, so they may repeat: "AX" plus X gives "AXX". When
            // all 13 positions are used, the item is not added.
            appendCard(card, allowedItems);
            return;
        }

        // Normal cards are inserted in order.
        insertCardInOrder(card, allowedItems);
    }

    /**
     * This method adds a special card to the end of a pattern.
     * @param card The string representing the new card.
     * @param allowedItems The set of legal items in order.
     */
    private void appendCard(String card, String allowedItems) {
        for (int labelNo=0; labelNo< 13; labelNo++) {
            if (patternLabels[labelNo].getText().equals(" ")) {
                patternLabels[labelNo].setText(card);
                return;
            }
        }
    }

    /**
     * This method inserts a normal card into the proper position to maintain order.
     * @param card The string representing the new card.
     * @param allowedItems The set of legal items in order.
     */
    private void insertCardInOrder(String card, String allowedItems) {

        // If the card is already in the pattern, then just exit.
        for (int labelNo=0; labelNo< 13; labelNo++) {
            String curLabel = patternLabels[labelNo].getText();
            // Items are packed, so the first blank ends the search.
            if (curLabel.equals(" ")) break;
            if (curLabel.equals(card)) return;
        }

        // The card is not in the pattern.  Find the first one that should be after this card and insert it.
        // If the end is reached, insert the card there.
        int order = allowedItems.indexOf(card);
        for (int labelNo=0; labelNo< 13; labelNo++) {
            String curLabel = patternLabels[labelNo].getText();

            // If a blank is encountered, add this card.
            if (curLabel.equals(" ")) {
                patternLabels[labelNo].setText(card);
                return;
            }

            // Special characters are skipped.
            if (curLabel.equals("X") || curLabel.equals("H") || curLabel.equals("S")) continue;

            // Check if the current card should be after this one.  If so, insert it.
            int curOrder = allowedItems.indexOf(curLabel);
            // The new card takes this slot, and the card it displaced is carried on to later
            // positions. If all 13 positions are full, the last carried card is not placed.
            if (curOrder > order) {

                // Insert the current card.
                patternLabels[labelNo].setText(card);

                // Prepare to save the one being replaced.
                card = curLabel;
                // The carried card needs its own key so that later comparisons use it.
                order = allowedItems.indexOf(card);
            }
        }
    }

    /**
     * This method resets all label colors to black to indicate that the labels are active.
     * @param labels An array of labels.
     */
    private void resetLabelColors(JLabel[] labels) {

        // For each existing label, reset it to black.
        for (int labelNo=0; labelNo < labels.length; labelNo++) {
            labels[labelNo].setForeground(Palette.blackText);
        }
    }

    /**
     * This method grays out all labels to indicate that they are inactive.
     * @param labels An array of labels to highlight.
     */
    private void highlightLabels(JLabel[] labels) {

        // For each existing label, gray it out.
        for (int labelNo=0; labelNo < labels.length; labelNo++) {
            labels[labelNo].setForeground(Palette.gray);
        }
    }

    /**
     * Handles button actions in this window.
     * @param button The active button.
     */
    @Override
    public void buttonPressed(ActionButton button) {

        // Grab the existing pattern and ensure that it is valid.
        String errorMessage = null;
        // Joins all 13 labels; trim drops the trailing blanks, and an all-blank pattern becomes
        // empty.
        String newPattern = "";
        for (int labelNo=0; labelNo< 13; labelNo++) {
            newPattern += patternLabels[labelNo].getText();
        }
        newPattern = newPattern.trim();

        // If it is valid, then store it.  If not valid, then alert the user.
        if (newPattern.length() == 0) {
            // The dialog stays open on this path; the error box appears only after the steps
            // below.
            errorMessage = "No pattern was entered";
        } else {
            // patternText is set before storePattern, which receives the same item.
            pattern.patternText = newPattern;
            session.storePattern(ruleset, mainFrame, pattern);
        }

        // Handle fallout from the dialog window closing.
        if (errorMessage == null) dismissDialog();
        if (contentController != null) {
            contentController.captureViewState();
        	refreshEditorTrace();
        }
        mainFrame.onDialogClosed(this);
        if (errorMessage != null) new MessageDialog(mainFrame,"Error",errorMessage,true);
    }

    /** This method handles cleanup activities on destroying the dialog window. */
    @Override
    public void dispose() {
        // The base dialog is disposed first, then the editor trace is refreshed.
        super.dispose();
        refreshEditorTrace();
    }
}
