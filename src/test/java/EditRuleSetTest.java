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

    /** Add, rename, renumber, move and delete main groups, then save: the file read back holds the edited set. */
    @Test
    public void editMainGroupsAndSave() throws Exception
    {
        RuleSet2 rs = RuleEditing.copyOfBiddingRules("r4-edit-groups");
        EditorFrame editor = RuleEditing.openEditor(rs);
        try
        {
            RuleShowSetView view = editor.getRuleController();
            JTextPane left = RuleEditing.leftPane(editor);

            RuleEditing.menu(editor, "Add a new main group");
            RuleEditing.fill(RuleEditing.dialog(GroupNameDialog.class), "responses", " Add group ");
            assertArrayEquals(new String[] {"opening bid", "other bids", "responses"}, groupNames(rs));
            assertTrue(RuleEditing.shown(left).contains("responses"));

            // a right click on a group gives its popup
            RuleEditing.click(left, "responses", p -> view.handleClick(p, false, false));
            RuleEditing.choose(view, "rename");
            RuleEditing.fill(RuleEditing.dialog(GroupNameDialog.class), "7. responses", " Rename group ");
            assertEquals("7. responses", rs.getMainGroup(2).describe());

            // only the numbered headers are renumbered
            RuleEditing.menu(editor, "Renumber main groups");
            assertArrayEquals(new String[] {"opening bid", "other bids", "1. responses"}, groupNames(rs));

            // move "opening bid" after the header
            RuleEditing.click(left, "opening bid", p -> view.handleClick(p, false, false));
            RuleEditing.choose(view, "move");
            RuleEditing.click(left, "1. responses", p -> view.handleClick(p, true, false));
            assertArrayEquals(new String[] {"other bids", "1. responses", "opening bid"}, groupNames(rs));

            RuleEditing.click(left, "other bids", p -> view.handleClick(p, false, false));
            RuleEditing.choose(view, "delete");
            assertArrayEquals(new String[] {"1. responses", "opening bid"}, groupNames(rs));
            assertFalse(RuleEditing.shown(left).contains("other bids"));

            // a new group is kept in memory until "Save ruleset"
            RuleEditing.menu(editor, "Add a new main group");
            RuleEditing.fill(RuleEditing.dialog(GroupNameDialog.class), "rebids", " Add group ");
            assertTrue(rs.isModified());
            RuleEditing.menu(editor, RuleEditing.SAVE);
            assertFalse(rs.isModified());
            RuleSet2 read = RuleFileParser.loadRuleSet(rs.getFileName(), false, null, null, true);
            assertArrayEquals(new String[] {"1. responses", "opening bid", "rebids"}, groupNames(read));
            assertTrue(read.getMainGroup(1).size() > 0, "the moved group keeps its rules");
        }
        finally
        {
            RuleEditing.close(editor);
        }
    }

    /** "Save ruleset as a text file" and "... as an html file" write the set under the name given. */
    @Test
    public void saveAsTextAndHtml() throws Exception
    {
        RuleSet2 rs = RuleEditing.copyOfBiddingRules("r4-export");
        EditorFrame editor = RuleEditing.openEditor(rs);
        try
        {
            // written next to the rule file
            File text = new File("r4-rules/r4-export-out.txt"), html = new File("r4-rules/r4-export-out.htm");
            text.delete();
            html.delete();
            RuleEditing.menu(editor, "Save ruleset as a text file");
            RuleEditing.fill(RuleEditing.dialog(RuleFileDialog.class), "r4-export-out", " Save file ");
            RuleEditing.menu(editor, "Save ruleset as an html file");
            RuleEditing.fill(RuleEditing.dialog(RuleFileDialog.class), "r4-export-out", " Save file ");
            assertTrue(text.exists() && html.exists());
            String t = new String(Files.readAllBytes(text.toPath()));
            assertTrue(t.contains("opening bid") && t.contains("other bids"), t);
            String h = new String(Files.readAllBytes(html.toPath())).toLowerCase();
            assertTrue(h.contains("<html") && h.contains("opening bid"), h);
        }
        finally
        {
            RuleEditing.close(editor);
        }
    }

    /** "Highlight by word" marks the groups whose names hold the word; "Clear highlight" ends it. */
    @Test
    public void highlightByWord() throws Exception
    {
        RuleSet2 rs = RuleEditing.copyOfBiddingRules("r4-highlight");
        EditorFrame editor = RuleEditing.openEditor(rs);
        try
        {
            RuleShowSetView view = editor.getRuleController();
            RuleEditing.menu(editor, "Highlight by word");
            RuleEditing.fill(RuleEditing.dialog(HighlightWordsDialog.class), "OPENING", " Set highlight ");
            assertTrue(highlighted(view, "opening bid"));
            assertFalse(highlighted(view, "other bids"));

            RuleEditing.menu(editor, "Highlight by word");
            RuleEditing.fill(RuleEditing.dialog(HighlightWordsDialog.class), "", " Clear highlight ");
            assertFalse(highlighted(view, "opening bid"));
        }
        finally
        {
            RuleEditing.closeMessage("instance of"); // the count of highlighted groups, when shown
            RuleEditing.close(editor);
        }
    }

    /** "Add a new assessment" names a new assessment of the set; a main group's name can't be taken twice. */
    @Test
    public void addAssessmentAndRefuseTakenGroupName() throws Exception
    {
        RuleSet2 rs = RuleEditing.copyOfBiddingRules("r4-assessments");
        EditorFrame editor = RuleEditing.openEditor(rs);
        try
        {
            RuleShowSetView view = editor.getRuleController();
            RuleEditing.menu(editor, "Add a new main group");
            RuleEditing.fill(RuleEditing.dialog(GroupNameDialog.class), "opening bid", " Add group ");
            RuleEditing.message("There is already a group named opening bid");
            assertEquals(2, rs.countMainGroups());

            RuleEditing.click(RuleEditing.leftPane(editor), "Main Groups", p -> view.handleClick(p, true, false));
            RuleEditing.choose(view, "Assessments");
            RuleEditing.menu(editor, "Add a new assessment");
            SingleEntryField naming = RuleEditing.dialog(SingleEntryField.class);
            JTextField field = RuleEditing.field(naming);
            // typed: each key released tells the dialog whether the name can be used
            RuleEditing.onEdt(() -> {
                field.setText("balanced hand");
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_D, 'd'));
            });
            RuleEditing.press(naming, " Name assessment ");
            assertNotNull(rs.findAssessment("balanced hand"));
            assertTrue(RuleEditing.shown(RuleEditing.leftPane(editor)).contains("balanced hand"));
        }
        finally
        {
            RuleEditing.close(editor);
        }
    }

    /** Whether the group's line is drawn in a highlight colour (style 20 and up, below underline 80). */
    private static boolean highlighted(RuleShowSetView view, String group)
    {
        return RuleEditing.item(view.paragraphs, group).styleFlags % 80 >= 20;
    }
}
