/*
 * Asks for a ruleset file name and then creates, renames or writes a ruleset file according to the
 * mode chosen at construction. The constructor runs scanExistingFiles, which splits the ruleset's
 * path into directory, base name and extension and collects the sorted base names of sibling files
 * with the same extension. It then runs buildLayout, which fills the name field with that base
 * name, and setText, which renders the preview. Each call to updateState re-runs checkFileName,
 * whose result and invalid-character index setText reads to show a message and to mark clashing
 * names. onAccept dispatches to createFile, renameFile or saveRuleset and then closes the dialog.
 */
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;
import java.util.Vector;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**
 * Common dialog for managing files associated with rulesets (rename a file, create a file,
 * save as, save as HTML, save as TXT).
 */
public class RuleFileDialog extends BaseDialog implements Describable3, Explainable, Describable {

   /** Mode constant to indicate creating a new bidding ruleset file. */
   public static final int MODE_NEW_BIDDING = 0;

   /** Mode constant to indicate creating a new playing ruleset file. */
   public static final int MODE_NEW_PLAYING = 1;

   /** Mode constant to indicate renaming a ruleset file. */
   public static final int MODE_RENAME = 2;

   /** Mode constant to indicate saving a ruleset file in text format. */
   public static final int MODE_SAVE_TEXT = 3;

   /** Mode constant to indicate saving a ruleset file in HTML format with borders. */
   public static final int MODE_SAVE_HTML_BORDERS = 4;

   /** Mode constant to indicate saving a ruleset file in HTML format w/o borders. */
   public static final int MODE_SAVE_HTML_PLAIN = 5;

   /** Mode constant to indicate saving a ruleset under a new name. */
   public static final int MODE_SAVE_AS = 6;

   /**
    * Results of checkFileName, kept in validationState; only STATE_VALID enables the action
    * button, and each other state selects the message setText appends after the file list.
    */
   private static final int STATE_VALID = 0;
   private static final int STATE_EMPTY = 1;
   private static final int STATE_DUPLICATE = 2;
   private static final int STATE_INVALID_CHAR = 3;

   private int mode;
   /**
    * Appended to the typed name to form every target path and used to filter the directory
    * listing; saveRuleset compares it with ".xml", so it carries its leading dot.
    */
   private String fileExtension;
   private String fullPath;
   private String rulesName;
   /**
    * Folder part of fullPath, or the working directory when fullPath has none; the parts are
    * joined with fileSeparator to build target paths.
    */
   private String directory;
   /**
    * File name from fullPath without directory or extension; it seeds the name field and is passed
    * to the writers in saveRuleset.
    */
   private String baseName;
   private String dotExtension;
   private String fileSeparator;
   /**
    * Base names of files in directory that end with fileExtension, in ascending String order; a
    * case-insensitive match with the typed name counts as a duplicate.
    */
   private Vector<String> existingNames;
   private JTextPane previewPane;
   private JScrollPane previewScroll;
   private JScrollBar verticalScrollBar;
   private JScrollBar horizontalScrollBar;
   private Vector<DisplayItem> previewLines;
   private JTextField nameField;
   private ActionButton actionButton;
   private int validationState;
   /**
    * Set as a side effect of the loop in checkFileName and read by setText only when
    * validationState is STATE_INVALID_CHAR.
    */
   private int invalidCharIndex;

   /** Serial version ID for serialization. */
   public static final long serialVersionUID = 6589745631L;

   /**
    * Constructs a new <code>RuleFileDialog</code>.
    * @param mainFrame the top-level frame.
    * @param ruleset the ruleset corresponding to the file to be acted upon.
    * @param host the parent window.
    * @param treeController the tree controller.
    * @param mode the operating mode.
    * @param fileExtension the file extension corresponding to the file type on which
    * to act.
    */
   public RuleFileDialog(
      EditorFrame mainFrame,
      RuleSet2 ruleset,
      PopupPanelBase host, 
      AbstractEditor treeController,
      int mode,
      String fileExtension) 
   {

      // The empty title is replaced below; any mode not matched by an earlier branch gets the
      // save-as title.
      super("", mainFrame, ruleset, null, host, treeController);

      if (mode == MODE_NEW_BIDDING) {
         setTitle("Create a new set of bidding rules");
      }

      else if (mode == MODE_NEW_PLAYING) {
         setTitle("Create a new set of playing rules");
      }

      else if (mode == MODE_RENAME) {
         setTitle("Rename this rule file");
      }
      
      else if (mode == MODE_SAVE_TEXT) {
         setTitle("Save this ruleset as a text file");
      }

      else if (mode == MODE_SAVE_HTML_BORDERS) {
         setTitle("Save this ruleset as an HTML file with borders");
      }

      else if (mode == MODE_SAVE_HTML_PLAIN) {
         setTitle("Save this ruleset as an HTML file without borders");
      }

      else {
         setTitle("Save this ruleset under a new name");
      }

      // scanExistingFiles must run before buildLayout, because buildLayout puts baseName into the
      // name field and its updateState call checks the name against existingNames.
      this.mode = mode;
      this.fileExtension = fileExtension;
      previewLines = new Vector<DisplayItem>();
      scanExistingFiles();
      buildLayout();
      setText();
      setPosition(0, 0);
      nameField.requestFocusInWindow();
   }

   private void buildLayout() {

      Insets defaultInsets = new Insets(4, 4, 4, 4);

      Font monoFont = new Font("Courier", Font.PLAIN, 12);

      previewPane = new JTextPane();
      previewPane.setEditable(false);
      previewPane.setFont(monoFont);
      previewPane.setForeground(Palette.blackText);
      previewPane.setBackground(Palette.sand);
      previewPane.setBorder(panelBorder);

      previewScroll = new JScrollPane();
      verticalScrollBar = previewScroll.getVerticalScrollBar();
      horizontalScrollBar = previewScroll.getHorizontalScrollBar();
      previewScroll.getViewport().setView(previewPane);
      previewScroll.setViewportBorder(panelBorder);
      previewScroll.setBorder(panelBorder);
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.gridwidth = 2;
      constraints.gridheight = 1;
      constraints.weightx = 1.0;
      // A weight of 100 against 1 for the other rows gives the preview pane nearly all extra
      // vertical space when the dialog grows.
      constraints.weighty = 100.0;
      constraints.anchor = GridBagConstraints.WEST;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.insets = panelInsets;
      GridBagHelper.addLayoutComponent(previewScroll, constraints);
      contentPane.add(previewScroll);

      nameField = new JTextField(85);
      nameField.setFont(new Font("Courier", Font.PLAIN, 12));
      nameField.setForeground(Palette.blackText);
      nameField.setBackground(Palette.sand);
      nameField.addKeyListener(new EnterKeyListener2(this));
      nameField.setText(baseName);
      // constraints.insets is not reset here, so the name field keeps the panelInsets set for the
      // preview row.
      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.gridwidth = 2;
      constraints.gridheight = 1;
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      constraints.anchor = GridBagConstraints.WEST;
      constraints.fill = GridBagConstraints.BOTH;
      GridBagHelper.addLayoutComponent(nameField, constraints);
      contentPane.add(nameField);

      // Both creation modes use the same button label; every save mode shares "Save file".
      if (mode == MODE_NEW_BIDDING) {
         actionButton = new ActionButton(this, " Create file ");
      }

      else if (mode == MODE_NEW_PLAYING) {
         actionButton = new ActionButton(this, " Create file ");
      }

      else if (mode == MODE_RENAME) {
         actionButton = new ActionButton(this, " Rename file ");
      }

      else {
         actionButton = new ActionButton(this, " Save file ");
      }

      constraints.gridx = 0;
      constraints.gridy = 2;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      constraints.anchor = GridBagConstraints.EAST;
      constraints.fill = GridBagConstraints.NONE;
      constraints.insets = defaultInsets;
      GridBagHelper.addLayoutComponent(actionButton, constraints);
      contentPane.add(actionButton);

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
      GridBagHelper.addLayoutComponent(cancelButton, constraints);
      contentPane.add(cancelButton);

      // Runs only once actionButton exists, since updateState enables or disables it. With a
      // ruleset at /home/u/rules/acol.xml and extension ".xml", the field starts as "acol", which
      // is in existingNames, so the state is STATE_DUPLICATE and the button starts disabled.
      updateState(false);
   }

   private void setText() {

      // Trimmed the same way as in checkFileName and the path builders, so the highlighted clash
      // matches the one validation reports.
      String typedName = nameField.getText().trim();

      previewLines.clear();
      previewLines.addElement(new DisplayItem('\u2800', 0));

      String heading;

      if (mode == MODE_NEW_BIDDING) {
         heading = "Create new bidding rules";
      }

      else if (mode == MODE_NEW_PLAYING) {
         heading = "Create new playing rules";
      }

      else if (mode == MODE_RENAME) {
         heading = "Rename rule file";
      }

      else if (mode == MODE_SAVE_TEXT) {
         heading = "Save ruleset as a text file";
      }

      else if (mode == MODE_SAVE_HTML_BORDERS) {
         heading = "Save ruleset as an HTML file with borders";
      }

      else if (mode == MODE_SAVE_HTML_PLAIN) {
         heading = "Save ruleset as an HTML file without borders";
      }

      else {
         heading = "Save ruleset under a new file name";
      }

      previewLines.addElement(new DisplayItem(heading));

      // Rename and save modes show the current rules name and path; the creation modes have no
      // existing file to show.
      if (mode != MODE_NEW_BIDDING && mode != MODE_NEW_PLAYING) {
         previewLines.addElement(new DisplayItem("\n"));
         previewLines.addElement(new DisplayItem('\u2800', 2));
         previewLines.addElement(new DisplayItem("Rules Name: " + rulesName));
         previewLines.addElement(new DisplayItem("\n"));
         previewLines.addElement(new DisplayItem(" File Name: " + fullPath));
      }

      // Names are separated by ", " except the last. A name matching the typed text ignoring case
      // gets the extra argument 1: with existing [acol, sayc] and typed "ACOL", "acol, " is added
      // with 1 and "sayc" plainly.
      if (existingNames.size() > 0) {
         previewLines.addElement(new DisplayItem("\n"));
         previewLines.addElement(new DisplayItem('\u2800', 0));
         previewLines.addElement(new DisplayItem("Existing files:"));
         previewLines.addElement(new DisplayItem("\n"));
         previewLines.addElement(new DisplayItem('\u2800', 2));

         int i;

         // Stops one short so the final name is added below without a trailing comma; afterwards i
         // is size()-1, which the size check above keeps valid.
         for (i = 0; i < existingNames.size() - 1; i++) {
            if (typedName.equalsIgnoreCase(existingNames.elementAt(i))) {
               previewLines.addElement(
                  new DisplayItem(existingNames.elementAt(i) + ", ", 
                  1));
            }
   
            else { 
               previewLines.addElement(
                  new DisplayItem(existingNames.elementAt(i) + ", "));
            }
         }
         
         if (typedName.equalsIgnoreCase(existingNames.elementAt(i))) {
            previewLines.addElement(
               new DisplayItem(
				   existingNames.elementAt(i), 
                  1));
         }

         else { 
            previewLines.addElement(new DisplayItem(existingNames.elementAt(i)));
         }
      }

      String message;

      if (validationState == STATE_EMPTY) {
         message = "Please enter a name for the file";
      }

      else if (validationState == STATE_DUPLICATE) {
         message = "Duplicate file name";
      }

      else if (validationState == STATE_INVALID_CHAR) {
         // The position is shown 1-based. If '/' is not among the valid characters, typing "a/b"
         // gives invalidCharIndex 1, reported as "Character 2 (/)".
         message = "Invalid file name\n" +
                   "File names must consist of the characters:\n" +
                   BridgeGameLauncher.validFileNameChars +
                   "\nCharacter " + Integer.toString(invalidCharIndex + 1) +
                   " (" + typedName.substring(invalidCharIndex, invalidCharIndex + 1) +
                   ") is not valid";
      }

      else {
         message = "";
      }

      // Reference comparison with the literal ""; it matches the empty branch because identical
      // string literals are interned.
      if (message != "") {
         previewLines.addElement(new DisplayItem("\n"));
         previewLines.addElement(new DisplayItem('\u2800', 0));
         previewLines.addElement(new DisplayItem(message));
      }

      StyledTextPaneUtil.setStyledText(previewPane, previewLines, "");
      // Moves the caret to the start so the pane shows the heading after each rebuild.
      previewPane.setCaretPosition(0);
   }

   private void scanExistingFiles() {

      // Without a ruleset the path is empty, so the parsing below yields an empty baseName and
      // falls back to the working directory.
      if (ruleset == null) {
         this.fullPath = "";
         this.rulesName = "";
      }

      else {
         fullPath = ruleset.getRulesetFile();
         rulesName = ruleset.getRulesetName();
      }

      fileSeparator = System.getProperty("file.separator");

      // For "/home/u/rules/acol.xml" this gives directory "/home/u/rules" and base "acol.xml". A
      // separator at index 0 is not treated as a directory part.
      int slashIndex = fullPath.lastIndexOf(fileSeparator);

      if (slashIndex > 0) {       // Path contains a non-leading file separator
         directory = fullPath.substring(0, slashIndex);
         baseName = fullPath.substring(slashIndex + 1);
      }

      else {
         int colonIndex = fullPath.indexOf(":");

         // For "C:acol.xml" this gives directory "C" and base "acol.xml".
         if (colonIndex > 0) {     // Colon follows a drive letter
            directory = fullPath.substring(0, colonIndex);
            baseName = fullPath.substring(colonIndex + 1);
         }

         else {                   // No directory part
            directory = "";
            baseName = fullPath;
         }
      }

      // Requiring an index above 0 means a name starting with a dot keeps it as its base.
      // "acol.xml" becomes base "acol" and dotExtension ".xml".
      int extensionIndex = baseName.lastIndexOf(".");

      if (extensionIndex > 0) {
         dotExtension = baseName.substring(extensionIndex);
         baseName = baseName.substring(0, extensionIndex);
      }

      else {
         dotExtension = "";
      }

      existingNames = new Vector<String>();

      File file;

      // True only after the no-directory branch assigned the literal "". For a working directory
      // /home/u, getAbsolutePath gives "/home/u/.", and cutting at the last separator leaves
      // "/home/u".
      if (directory == "") {
         file = new File(".");
         directory = file.getAbsolutePath();
         int slashIndex2 = directory.lastIndexOf(fileSeparator);

         if (slashIndex2 > 0) {
            directory = directory.substring(0, slashIndex2);
         }
      }

      else {
         file = new File(directory + fileSeparator + ".");
      }

      String[] names = file.list();

      // Insertion sort: the inner loop skips every entry ordering at or before the new name, so
      // equal names go after existing ones. Inserting "precision" into [acol, sayc] stops at index
      // 1.
      for (int i = 0; i < names.length; i++) {
         if (names[i].endsWith(fileExtension)) {
            String existing = names[i].substring(0, names[i].length() - fileExtension.length());
            int insertAt;

            for (insertAt = 0; insertAt < existingNames.size() &&
               existing.compareTo(existingNames.elementAt(insertAt)) >= 0; insertAt++) ;

            existingNames.insertElementAt(existing, insertAt);
         }
      }
   }

   /** 
    * Performs the file action selected by the dialog's mode.
    * @param actionButton the action button.
    */
   @Override
   public void onAccept(
      ActionButton actionButton) 
   {

      String error = null;

      // Both creation modes go to createFile; every mode after MODE_RENAME goes to saveRuleset.
      if (mode == MODE_NEW_BIDDING) {
         createFile();
      }

      else if (mode == MODE_NEW_PLAYING) {
         createFile();
      }

      else if (mode == MODE_RENAME) {
         renameFile();
      }

      else {
         saveRuleset();
      }

      host.captureViewState();
      refreshEditorTrace();
      mainFrame.closeDialog();
      // Frame.NORMAL is 0, so the AND always yields 0, which sets the frame to its normal state,
      // restoring it if it was iconified or maximized.
      mainFrame.setExtendedState(mainFrame.getExtendedState() & Frame.NORMAL);
      mainFrame.toFront();
      mainFrame.requestFocus();

      if (error != null) {
         new MessageDialog(mainFrame, "Error", error, true);
      }
   }

   private void createFile() {

      String name = nameField.getText().trim();
      // For example, "/home/u/rules" + "/" + "acol2" + ".xml" gives "/home/u/rules/acol2.xml".
      String path = directory + fileSeparator + name + fileExtension;
      RuleSet2 newRuleset;

      if (mode == MODE_NEW_BIDDING) {
         newRuleset = new RuleSet2("", path, null, 1);
      }

      else {
         newRuleset = new RuleSet2("", path, null, 2);
      }

      // The new ruleset is registered with the repository before it is written to the path, and a
      // browser host then reloads its list.
      BridgeGameLauncher.ruleRepository.addRuleset(newRuleset);
      ConfigEditor.writeRuleset(mainFrame, newRuleset, path, "", path, false);
      if (host instanceof RuleFileBrowser) { ((RuleFileBrowser)host).reloadRules(); }
   }

   private void renameFile() {

      String name = nameField.getText().trim();
      String newPath = directory + fileSeparator + name + fileExtension;

      // File.renameTo returns false on failure, so the ruleset's recorded path changes only when
      // the rename succeeds; the browser reloads either way.
      if ((new File(ruleset.getRulesetFile())).renameTo(new File(newPath))) {
         ruleset.renameRuleFile(newPath);
      }

      if (host instanceof RuleFileBrowser) { ((RuleFileBrowser)host).reloadRules(); }
   }

   private void saveRuleset() {

      String name = nameField.getText().trim();
      String newPath = directory + fileSeparator + name + fileExtension;

      // Each writer receives the current baseName and rulesName along with the newly built path.
      if (mode == MODE_SAVE_TEXT) {
         ConfigEditor.writeTextRuleset(mainFrame, ruleset, baseName, rulesName, newPath);
      }

      else if (mode == MODE_SAVE_HTML_BORDERS) {
         ConfigEditor.writeHtmlRuleset(mainFrame, ruleset, baseName, rulesName, newPath, true);
      }

      else if (mode == MODE_SAVE_HTML_PLAIN) {
         ConfigEditor.writeHtmlRuleset(mainFrame, ruleset, baseName, rulesName, newPath, false);
      }

      else {
         ConfigEditor.writeRuleset(mainFrame, ruleset, baseName, rulesName, newPath, true);
      }

      // The tree controller loads the saved file only for an XML save to a path that differs,
      // ignoring case, from the current one; fileExtension is compared by reference with the
      // literal.
      if (
         treeController instanceof TalksetMenu &&
         fileExtension == ".xml" &&
         !newPath.equalsIgnoreCase(directory + fileSeparator + baseName + fileExtension)
      ) 
      {
         ((TalksetMenu)treeController).loadRuleset(newPath);
      }

      if (host instanceof RuleFileBrowser) { ((RuleFileBrowser)host).reloadRules(); }
   }

   /** 
    * Updates the action status
    * @param enterPressed indicates whether the action is triggered by the Enter key.
    */
   public void updateState(
      boolean enterPressed)
   {

      // Stored so that setText, called below, shows the matching message.
      validationState = checkFileName();

      if (validationState == STATE_VALID) {
         // Enter with a valid name performs the action at once; no preview refresh is needed
         // because onAccept closes the dialog.
         if (enterPressed) {
            onAccept(null);
         }

         else {
            actionButton.setEnabled(true);
            setText();
         }
      }

      else {
         actionButton.setEnabled(false);
         setText();
      }
   }

   /**
    * Checks run in order: empty, then characters, then duplicates, so a name that is both invalid
    * and a duplicate reports the invalid character.
    */
   private int checkFileName() {

      String name = nameField.getText().trim();

      if (name.equals("")) {
         return STATE_EMPTY;
      }
      
      else {
         // The loop variable is the field, so the failing index survives for setText; for a valid
         // name it ends at name.length().
         for (invalidCharIndex = 0; invalidCharIndex < name.length(); invalidCharIndex++) {
            if (BridgeGameLauncher.validFileNameChars.indexOf(name.charAt(invalidCharIndex)) == -1) {
               return STATE_INVALID_CHAR;
            }
         }

         for (int i = 0; i < existingNames.size(); i++) {
            if (name.equalsIgnoreCase(existingNames.elementAt(i))) {
               return STATE_DUPLICATE;
            }
         }

         return STATE_VALID;
      }
   }

   /** {@inheritDoc} */
   @Override
   public void dispose() {
      // refreshEditorTrace runs after the base dispose; onAccept also calls it before closing the
      // dialog.
      super.dispose();
      refreshEditorTrace();
   }
}
