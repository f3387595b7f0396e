import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;

/** Job 18: edit a rule set's counters: add, rename and delete them, and edit one in its counter editor. */
public class EditCounterTest
{
    /** Shows the counters in the rule-set editor, as "Showing: Main Groups" -> "Counters" does. */
    private static void showCounters(EditorFrame editor) throws Exception
    {
        RuleShowSetView view = editor.getRuleController();
        RuleEditing.click(RuleEditing.leftPane(editor), "Main Groups", p -> view.handleClick(p, true, false));
        RuleEditing.choose(view, "Counters");
    }

    /** Add a counter, give "points" an operation in its editor, save: both are in the file read back. */
    @Test
    public void addCounterAndEditOne() throws Exception
    {
        RuleSet2 rs = RuleEditing.copyOfBiddingRules("r4-counter");
        EditorFrame editor = RuleEditing.openEditor(rs);
        try
        {
            showCounters(editor);
            RuleEditing.menu(editor, "Add a new counter");
            RuleEditing.fill(RuleEditing.dialog(CounterEditDialog.class), "controls", " Add counter ");
            assertNotNull(rs.findCounter("controls"));
            assertTrue(RuleEditing.shown(RuleEditing.leftPane(editor)).contains("controls"));

            CounterMacro points = rs.findCounter("points");
            int rules = points.size();
            RuleShowSetView view = editor.getRuleController();
            RuleEditing.click(RuleEditing.leftPane(editor), "points", p -> view.handleClick(p, true, false));
            EditorFrame counterEditor = points.mainWindow;
            assertTrue(counterEditor.getController() instanceof CounterDetailView);
            JTextPane left = RuleEditing.leftPane(counterEditor);
            assertTrue(RuleEditing.shown(left).contains("Maximum: 37.000"), RuleEditing.shown(left));

            RuleEditing.menu(counterEditor, "Add some value");
            RuleEditing.menu(counterEditor, "Add this rule at the top level");
            assertEquals(rules + 1, points.size());
            assertTrue(RuleEditing.shown(left).contains("Add: 0"));

            RuleEditing.menu(editor, RuleEditing.SAVE);
            RuleSet2 read = RuleFileParser.loadRuleSet(rs.getFileName(), false, null, null, true);
            assertNotNull(read.findCounter("controls"));
            assertEquals(rules + 1, read.findCounter("points").size());
        }
        finally
        {
            RuleEditing.close(editor);
        }
    }

    /** Rename and delete a counter from its popup; a name already used by a group is refused. */
    @Test
    public void renameDeleteAndRefuseTakenName() throws Exception
    {
        RuleSet2 rs = RuleEditing.copyOfBiddingRules("r4-counter-names");
        EditorFrame editor = RuleEditing.openEditor(rs);
        try
        {
            showCounters(editor);
            RuleShowSetView view = editor.getRuleController();
            JTextPane left = RuleEditing.leftPane(editor);

            RuleEditing.click(left, "points", p -> view.handleClick(p, false, false));
            RuleEditing.choose(view, "rename");
            RuleEditing.fill(RuleEditing.dialog(CounterEditDialog.class), "opening bid", " Rename counter ");
            RuleEditing.message("There is already a group named opening bid");
            assertNotNull(rs.findCounter("points"));

            RuleEditing.click(left, "points", p -> view.handleClick(p, false, false));
            RuleEditing.choose(view, "rename");
            RuleEditing.fill(RuleEditing.dialog(CounterEditDialog.class), "hcp", " Rename counter ");
            assertNull(rs.findCounter("points"));
            assertNotNull(rs.findCounter("hcp"));

            RuleEditing.click(left, "hcp", p -> view.handleClick(p, false, false));
            RuleEditing.choose(view, "delete");
            assertNull(rs.findCounter("hcp"));
            assertFalse(RuleEditing.shown(left).contains("hcp"));
        }
        finally
        {
            RuleEditing.close(editor);
        }
    }
}
