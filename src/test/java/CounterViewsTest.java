/*
 * Adds a counter view in the rule-set editor's counter-views window, puts the counter "points" in
 * it, and checks the window text, then the rule file read back from disk. The scratch copy of
 * rbgb9.xml is opened at "Counters", and it is closed and deleted in the finally block.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The rule-set editor's "Configure counter views" (shown with the counters): views, and the counters in a view. */
public class CounterViewsTest
{
    @Test
    public void aCounterViewIsAddedGivenACounterAndSaved() throws Exception
    {
        File file = RuleEditorDriver.copyRuleFile("rbgb9.xml", "r5views.xml");
        RuleSet2 rules = RuleEditorDriver.openRuleSet("r5views.xml", "Counters");
        try
        {
            RuleEditorDriver.menu(rules.editor, "Configure counter views");
            EditorFrame views = rules.counterViewsEditor;
            assertTrue(RuleEditorDriver.text(views).contains("no counter views defined"));
            RuleEditorDriver.menu(views, "Add a new counter view");
            RuleEditorDriver.enter(UserClicks.dialog(CounterViewDialog.class), "Summary");
            assertTrue(RuleEditorDriver.text(views).contains("Summary"));
            // Choosing "Summary" on the "All counters" entry makes it the current view, which the
            // reloaded set stores in currentView.
            RuleEditorDriver.choose(views, "All counters", "Summary");
            assertTrue(RuleEditorDriver.text(views).startsWith("Current View: Summary"));

            PopupPanelBase list = views.getController();
            // Clicks the second "Summary" in the paragraphs, because the text now starts with
            // "Current View: Summary" and the first match is that header.
            RuleEditorDriver.click(list, list.paragraphs, list.getEditorView(), RuleEditorDriver.find(list.paragraphs, "Summary", 2));
            EditorFrame summary = views.getLastChild();
            assertTrue(RuleEditorDriver.text(summary).contains("This view has no counters defined."));
            RuleEditorDriver.click(summary, "points");
            assertTrue(RuleEditorDriver.text(summary).startsWith("Counters in this view:\n\n   points"));

            RuleSet2 saved = RuleFileParser.loadRuleSet(file.getPath(), false, null, null, true);
            assertEquals("Summary", saved.currentView);
            assertEquals("Summary", saved.counters.elementAt(0).name);
            assertEquals(Arrays.asList("points"), saved.counters.elementAt(0).selections);

            // The view's window is quit first: its parent then has no children, and quitting the
            // parent sets rules.counterViewsEditor back to null.
            RuleEditorDriver.menu(summary, "Quit");
            assertEquals(0, views.childCount());
            RuleEditorDriver.menu(views, "Quit");
            assertNull(rules.counterViewsEditor);
        }
        finally
        {
            RuleEditorDriver.close(rules);
            file.delete();
        }
    }
}
