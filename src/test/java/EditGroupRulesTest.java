import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/** Job 17: edit a group's rules in its own editor window, reached from the rule-set editor. */
public class EditGroupRulesTest
{
    /** Opens a group (or, with showing, an assessment) with a left click on its name in the rule-set editor. */
    private static EditorFrame openGroup(EditorFrame editor, BidNode node) throws Exception
    {
        RuleShowSetView view = editor.getRuleController();
        RuleEditing.click(RuleEditing.leftPane(editor), node.getDisplayName(), p -> view.handleClick(p, true, false));
        assertNotNull(node.mainWindow, "no editor opened for " + node.getDisplayName());
        return node.mainWindow;
    }

    /** Write a new bid (2H) with ConditionEditor and add it where it is: it is in the group and survives save and load. */
    @Test
    public void writeBidAndSave() throws Exception
    {
        RuleSet2 rs = RuleEditing.copyOfBiddingRules("r4-group-bid");
        EditorFrame editor = RuleEditing.openEditor(rs);
        try
        {
            RuleGroup group = rs.getMainGroup(1);
            int rules = group.size();
            EditorFrame groupEditor = openGroup(editor, group);
            RuleEditing.menu(groupEditor, "Add a new bid to the main group");
            ConditionEditor writer = RuleEditing.dialog(ConditionEditor.class);
            assertTrue(RuleEditing.shown(RuleEditing.textPane(writer)).contains("Describe the bid you wish to add."));
            // a click on the call gives the calls to choose from
            JTextPane description = RuleEditing.textPane(writer);
            RuleEditing.click(description, "pass.", p -> writer.showPopupAt(p, true, false));
            SuggestionPopup calls = RuleEditing.dialog(SuggestionPopup.class);
            RuleEditing.press(calls, "2H");
            assertTrue(RuleEditing.shown(description).contains("Bid 2H."));
            RuleEditing.press(writer, " Add at end ");
            RuleEditing.menu(groupEditor, "add this rule where it is");
            assertEquals(rules + 1, group.size());

            RuleEditing.menu(editor, RuleEditing.SAVE);
            RuleSet2 read = RuleFileParser.loadRuleSet(rs.getFileName(), false, null, null, true);
            assertEquals(rules + 1, read.getMainGroup(1).size());
            assertEquals("Bid 2H", read.getMainGroup(1).elementAt(rules).describe());
        }
        finally
        {
            RuleEditing.close(editor);
        }
    }

    /** A comment written in CommentEditor is added to the group's rules; the hierarchy window opens on the group. */
    @Test
    public void commentAndHierarchy() throws Exception
    {
        RuleSet2 rs = RuleEditing.copyOfBiddingRules("r4-group-comment");
        EditorFrame editor = RuleEditing.openEditor(rs);
        JFrame hierarchy = null;
        try
        {
            RuleGroup group = rs.getMainGroup(0);
            int rules = group.size();
            EditorFrame groupEditor = openGroup(editor, group);
            RuleEditing.menu(groupEditor, "Add a comment to the main group");
            CommentEditor comments = RuleEditing.dialog(CommentEditor.class);
            JTextComponent text = editable(comments);
            RuleEditing.onEdt(() -> text.setText("Open 1NT with 12 or more points."));
            RuleEditing.press(comments, " Add This Comment ");
            RuleEditing.menu(groupEditor, "add this rule where it is");
            assertEquals(rules + 1, group.size());
            assertTrue(RuleEditing.shown(RuleEditing.leftPane(groupEditor)).contains("Open 1NT with 12 or more points."));

            RuleEditing.menu(groupEditor, "Show assessment hierarchy");
            hierarchy = RuleEditing.dialog(HierarchyFrame.class);
            assertTrue(hierarchy.getTitle().startsWith("Hierarchy for: "));
        }
        finally
        {
            if (hierarchy != null)
            {
                JFrame h = hierarchy;
                RuleEditing.onEdt(() -> h.dispose());
            }
            RuleEditing.close(editor);
        }
    }

    /** "Change not name" (an assessment of the playing rules) sets the name its negation is written with. */
    @Test
    public void changeNegatedName() throws Exception
    {
        RuleSet2 rs = RuleEditing.copyOfRules("rbgp9.xml", "r4-group-not");
        EditorFrame editor = RuleEditing.openEditor(rs);
        try
        {
            RuleShowSetView view = editor.getRuleController();
            RuleEditing.click(RuleEditing.leftPane(editor), "Main Groups", p -> view.handleClick(p, true, false));
            RuleEditing.choose(view, "Assessments");
            Assessment2 assessment = rs.getAssessment(0);
            EditorFrame assessmentEditor = openGroup(editor, assessment);
            RuleEditing.menu(assessmentEditor, "Change not name");
            RuleEditing.fill(RuleEditing.dialog(ChangeNegatedNameDialog.class), "weak hand", " Change not name ");
            assertEquals("weak hand", assessment.getNegatedName());
        }
        finally
        {
            RuleEditing.close(editor);
        }
    }

    /** The first editable text of a dialog. */
    private static JTextComponent editable(Component c)
    {
        if (c instanceof JTextComponent && ((JTextComponent) c).isEditable())
            return (JTextComponent) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
            {
                JTextComponent t = editable(child);
                if (t != null)
                    return t;
            }
        return null;
    }
}
