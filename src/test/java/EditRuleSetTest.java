import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;

/** Job 16: edit a rule set in the rule-set editor, as the user does, and save it. */
public class EditRuleSetTest
{
    private static String[] groupNames(RuleSet2 rs)
    {
        String[] names = new String[rs.countMainGroups()];
        for (int i = 0; i < names.length; i++)
            names[i] = rs.getMainGroup(i).describe();
        return names;
    }

    /** Add, rename, renumber, move and delete main groups, then save: the file read back holds the edited set;
     *  a good name closes the group's dialog. */
    @Test
    public void editMainGroupsAndSave() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-edit-groups");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleShowSetView view = editor.getRuleController();
            JTextPane left = RuleEditorDriver.leftPane(editor);

            RuleEditorDriver.menu(editor, "Add a new main group");
            UserClicks.fill(UserClicks.dialog(GroupNameDialog.class), "responses", " Add group ");
            assertArrayEquals(new String[] {"opening bid", "other bids", "responses"}, groupNames(rs));
            assertTrue(UserClicks.shown(left).contains("responses"));
            assertNull(UserClicks.window(GroupNameDialog.class), "the dialog closes after a good name");

            // a right click on a group gives its popup
            UserClicks.chooseInPopup(left, "responses", p -> view.handleClick(p, false, false), "rename");
            UserClicks.fill(UserClicks.dialog(GroupNameDialog.class), "7. responses", " Rename group ");
            assertEquals("7. responses", rs.getMainGroup(2).describe());
            assertNull(UserClicks.window(GroupNameDialog.class), "the dialog closes after a good name");

            // only the numbered headers are renumbered
            RuleEditorDriver.menu(editor, "Renumber main groups");
            assertArrayEquals(new String[] {"opening bid", "other bids", "1. responses"}, groupNames(rs));

            // move "opening bid" after the header
            UserClicks.chooseInPopup(left, "opening bid", p -> view.handleClick(p, false, false), "move");
            UserClicks.click(left, "1. responses", p -> view.handleClick(p, true, false));
            assertArrayEquals(new String[] {"other bids", "1. responses", "opening bid"}, groupNames(rs));

            UserClicks.chooseInPopup(left, "other bids", p -> view.handleClick(p, false, false), "delete");
            assertArrayEquals(new String[] {"1. responses", "opening bid"}, groupNames(rs));
            assertFalse(UserClicks.shown(left).contains("other bids"));

            // a new group is kept in memory until "Save ruleset"
            RuleEditorDriver.menu(editor, "Add a new main group");
            UserClicks.fill(UserClicks.dialog(GroupNameDialog.class), "rebids", " Add group ");
            assertTrue(rs.isModified());
            RuleEditorDriver.menu(editor, RuleEditorDriver.SAVE);
            assertFalse(rs.isModified());
            RuleSet2 read = RuleFileParser.loadRuleSet(rs.getFileName(), false, null, null, true);
            assertArrayEquals(new String[] {"1. responses", "opening bid", "rebids"}, groupNames(read));
            assertTrue(read.getMainGroup(1).size() > 0, "the moved group keeps its rules");
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /** A set whose selector tests an assessment, saved by "Save ruleset", reads back as it was, nothing refused. */
    @Test
    public void aSetWithASelectorReadsBackAfterSaving() throws Exception
    {
        File file = new File(RuleEditorDriver.copyOfRules("rbgp9.xml", "r4-selector").getFileName());
        Files.write(file.toPath(), new String(Files.readAllBytes(file.toPath())).replaceFirst("  <group>", "  <selector><name>strong hand</name><level>0</level>"
            + "<if><left>strong hand</left><operator>is</operator><right>true</right><conclusion>true</conclusion></if></selector>\n  <group>").getBytes());
        RuleSet2 rs = RuleFileParser.loadRuleSet(file.getAbsolutePath(), true, null, null, true);
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleEditorDriver.menu(editor, RuleEditorDriver.SAVE);
            RuleSet2 read = RuleFileParser.loadRuleSet(file.getAbsolutePath(), true, null, null, true);
            assertFalse(UserClicks.closeMessage("that were not read"), "a rule of the saved set was refused");
            assertEquals(rs.toXml(), read.toXml());
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /** "Save ruleset as a text file" and "... as an html file" write the set under the name given. */
    @Test
    public void saveAsTextAndHtml() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-export");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            // written next to the rule file
            File text = new File("r4-rules/r4-export-out.txt"), html = new File("r4-rules/r4-export-out.htm");
            text.delete();
            html.delete();
            RuleEditorDriver.menu(editor, "Save ruleset as a text file");
            UserClicks.fill(UserClicks.dialog(RuleFileDialog.class), "r4-export-out", " Save file ");
            RuleEditorDriver.menu(editor, "Save ruleset as an html file");
            UserClicks.fill(UserClicks.dialog(RuleFileDialog.class), "r4-export-out", " Save file ");
            assertTrue(text.exists() && html.exists());
            String t = new String(Files.readAllBytes(text.toPath()));
            assertTrue(t.contains("opening bid") && t.contains("other bids"), t);
            String h = new String(Files.readAllBytes(html.toPath())).toLowerCase();
            assertTrue(h.contains("<html") && h.contains("opening bid"), h);
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /** With two main groups' windows open, the set saved under a new file name (a click on its file name) closes both: none is left on the old set. */
    @Test
    public void saveUnderANewNameClosesEveryGroupWindow() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-save-as");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleShowSetView view = editor.getRuleController();
            JTextPane left = RuleEditorDriver.leftPane(editor);
            UserClicks.click(left, "opening bid", p -> view.handleClick(p, true, false));
            UserClicks.click(left, "other bids", p -> view.handleClick(p, true, false));
            assertEquals(2, editor.childCount());
            UserClicks.click(left, "r4-save-as.xml", p -> view.handleClick(p, true, false));
            typeAndEnter(UserClicks.dialog(RuleFileDialog.class), "r4-save-as-new");
            assertEquals("r4-save-as-new.xml", new File(editor.getRulesetFile()).getName());
            assertEquals(0, editor.childCount(), "a group's window is left open on the old rule set");
        }
        finally
        {
            new File("r4-rules/r4-save-as-new.xml").delete();
            RuleEditorDriver.close(editor);
        }
    }

    /** "Highlight by word" marks the groups whose names hold the word; "Clear highlight" ends it. */
    @Test
    public void highlightByWord() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-highlight");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleShowSetView view = editor.getRuleController();
            RuleEditorDriver.menu(editor, "Highlight by word");
            UserClicks.fill(UserClicks.dialog(HighlightWordsDialog.class), "OPENING", " Set highlight ");
            assertTrue(highlighted(view, "opening bid"));
            assertFalse(highlighted(view, "other bids"));

            RuleEditorDriver.menu(editor, "Highlight by word");
            UserClicks.fill(UserClicks.dialog(HighlightWordsDialog.class), "", " Clear highlight ");
            assertFalse(highlighted(view, "opening bid"));
        }
        finally
        {
            UserClicks.closeMessage("instance of"); // the count of highlighted groups, when shown
            RuleEditorDriver.close(editor);
        }
    }

    /** "Add a new assessment" names a new assessment of the set; a main group's name can't be taken twice. */
    @Test
    public void addAssessmentAndRefuseTakenGroupName() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-assessments");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleShowSetView view = editor.getRuleController();
            RuleEditorDriver.menu(editor, "Add a new main group");
            UserClicks.fill(UserClicks.dialog(GroupNameDialog.class), "opening bid", " Add group ");
            UserClicks.message("There is already a group named opening bid");
            assertEquals(2, rs.countMainGroups());

            UserClicks.chooseInPopup(RuleEditorDriver.leftPane(editor), "Main Groups", p -> view.handleClick(p, true, false), "Assessments");
            RuleEditorDriver.menu(editor, "Add a new assessment");
            SingleEntryField naming = UserClicks.dialog(SingleEntryField.class);
            JTextField field = UserClicks.field(naming);
            // typed: each key released tells the dialog whether the name can be used
            UserClicks.onEdt(() -> {
                field.setText("balanced hand");
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_D, 'd'));
            });
            UserClicks.press(naming, " Name assessment ");
            assertNotNull(rs.findAssessment("balanced hand"));
            assertTrue(UserClicks.shown(RuleEditorDriver.leftPane(editor)).contains("balanced hand"));
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /** Renaming an assessment from its popup renames its uses: the group reads the new name in the file saved. */
    @Test
    public void renameAssessmentRenamesItsUses() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-rename-assessment");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleShowSetView view = editor.getRuleController();
            JTextPane left = RuleEditorDriver.leftPane(editor);
            UserClicks.chooseInPopup(left, "Main Groups", p -> view.handleClick(p, true, false), "Assessments");
            UserClicks.chooseInPopup(left, "opening hand", p -> view.handleClick(p, false, false), "rename");
            typeAndEnter(UserClicks.dialog(SingleEntryField.class), "good hand");
            assertNotNull(rs.findAssessment("good hand"));
            String saved = new String(Files.readAllBytes(new File(rs.getFileName()).toPath()));
            assertTrue(saved.contains("<left>good hand</left>") && !saved.contains("opening hand</left>"), saved);
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /**
     * An assessment pasted on itself, given a new name, is added after it; the original and its uses stay, and the view shows both.
     * Its "set" rule is copied too, and the set is left resolved as it was.
     */
    @Test
    public void pasteAssessmentAddsTheRenamedCopy() throws Exception
    {
        File file = new File(RuleEditorDriver.copyOfBiddingRules("r4-paste-assessment").getFileName());
        Files.write(file.toPath(), new String(Files.readAllBytes(file.toPath())).replaceFirst("<conclusion>false</conclusion>",
            "<set><name>points</name><value>12</value></set><conclusion>false</conclusion>").getBytes());
        RuleSet2 rs = RuleFileParser.loadRuleSet(file.getAbsolutePath(), false, null, null, true);
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleShowSetView view = editor.getRuleController();
            JTextPane left = RuleEditorDriver.leftPane(editor);
            UserClicks.chooseInPopup(left, "Main Groups", p -> view.handleClick(p, true, false), "Assessments");
            UserClicks.chooseInPopup(left, "opening hand", p -> view.handleClick(p, false, false), "copy");
            UserClicks.chooseInPopup(left, "opening hand", p -> view.handleClick(p, false, false), "paste");
            typeAndEnter(UserClicks.dialog(RenameDialog.class), "opening copy");
            assertEquals("opening hand", rs.getAssessment(0).getName());
            assertEquals("opening copy", rs.getAssessment(1).getName());
            assertTrue(UserClicks.shown(left).contains("opening hand") && UserClicks.shown(left).contains("opening copy"), UserClicks.shown(left));
            assertTrue(rs.isResolved(), "the copy left the set unresolved");
            RuleEditorDriver.menu(editor, RuleEditorDriver.SAVE);
            String saved = new String(Files.readAllBytes(new File(rs.getFileName()).toPath()));
            assertTrue(saved.contains("<left>opening hand</left>"), saved);
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /** "copy" on a main group, "paste" on another and a new name: the copy, with its rules, follows the group pasted on. */
    @Test
    public void copyAndPasteMainGroup() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-paste-group");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleShowSetView view = editor.getRuleController();
            JTextPane left = RuleEditorDriver.leftPane(editor);
            UserClicks.chooseInPopup(left, "opening bid", p -> view.handleClick(p, false, false), "copy");
            UserClicks.chooseInPopup(left, "other bids", p -> view.handleClick(p, false, false), "paste");
            typeAndEnter(UserClicks.dialog(RenameDialog.class), "opening copy");
            assertArrayEquals(new String[] {"opening bid", "other bids", "opening copy"}, groupNames(rs));
            assertEquals(rs.getMainGroup(0).size(), rs.getMainGroup(2).size());
            assertTrue(UserClicks.shown(left).contains("opening copy"), UserClicks.shown(left));
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /** Types a name into a naming dialog and presses Enter, which these dialogs act on when it is released. */
    private static void typeAndEnter(BaseDialog dialog, String name) throws Exception
    {
        JTextField field = UserClicks.field(dialog);
        UserClicks.onEdt(() -> {
            field.setText(name);
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        });
        ProgramHarness.settle();
    }

    /** An assessment that a main group tests is not deleted: a message says where it is used. */
    @Test
    public void anAssessmentAGroupTestsIsNotDeleted() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-delete-used");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleShowSetView view = editor.getRuleController();
            JTextPane left = RuleEditorDriver.leftPane(editor);
            UserClicks.chooseInPopup(left, "Main Groups", p -> view.handleClick(p, true, false), "Assessments");
            UserClicks.chooseInPopup(left, "opening hand", p -> view.handleClick(p, false, false), "delete");
            UserClicks.message("\"opening hand\" is not deleted: it is used in opening bid");
            assertNotNull(rs.findAssessment("opening hand"));
            assertFalse(rs.isModified());
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /** A new assessment "opening", which nothing tests, is deleted though a group tests "opening hand". */
    @Test
    public void anUnusedAssessmentNamedByAWordOfAnotherIsDeleted() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-delete-unused");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleShowSetView view = editor.getRuleController();
            JTextPane left = RuleEditorDriver.leftPane(editor);
            UserClicks.chooseInPopup(left, "Main Groups", p -> view.handleClick(p, true, false), "Assessments");
            RuleEditorDriver.menu(editor, "Add a new assessment");
            typeAndEnter(UserClicks.dialog(SingleEntryField.class), "opening");
            UserClicks.chooseInPopup(left, "opening\n", p -> view.handleClick(p, false, false), "delete");
            assertNull(rs.findAssessment("opening"));
            assertNotNull(rs.findAssessment("opening hand"));
        }
        finally
        {
            UserClicks.closeMessage("is not deleted");
            RuleEditorDriver.close(editor);
        }
    }

    /** Whether the group's line is drawn in a highlight colour (style 20 and up, below underline 80). */
    private static boolean highlighted(RuleShowSetView view, String group)
    {
        return RuleEditorDriver.find(view.paragraphs, group, -1).styleFlags % 80 >= 20;
    }
}
