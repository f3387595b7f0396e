/*
 * Drives the saved execution path window of the rule editor for the rule set in rbgb9.xml. It
 * clears the path and marks each BooleanConclusion found in the assessments, including those
 * inside contexts. It checks the path text before and after the robots bid a deal, then clears the
 * path and quits. It then turns on variable usage saving and checks the empty usage report. The
 * finally block removes the marks, the path steps and the saving flag and closes the rule set,
 * even when an assertion fails.
 */
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import org.junit.jupiter.api.Test;

/** The rule-set editor's "Edit saved execution path", "Variable usage not being saved" and "Edit saved variable usage". */
public class ExecutionPathTest
{
    @Test
    public void aMarkedRuleTheRobotsRunIsSavedShownAndCleared() throws Exception
    {
        ProgramHarness.start();
        RuleSet2 rules = RuleEditorDriver.openRuleSet("rbgb9.xml", "Main Groups");
        Vector<Rule> marked = new Vector<Rule>();
        try
        {
            // The path checks after the deal rely on seat 0 bidding with this same rule set
            // object.
            assertSame(rules, BridgeGameLauncher.gameTable.getSeat(0).getBiddingSystem());
            RuleEditorDriver.menu(rules.editor, "Edit saved execution path");
            EditorFrame path = rules.executionPathEditor;
            RuleEditorDriver.menu(path, "Clear current path");
            // Clearing first gives a known starting text whatever earlier tests left in the path.
            assertTrue(RuleEditorDriver.text(path).startsWith("There are no saved execution paths."));
            // "mark this conclusion" on the conclusions of the assessments, then the robots bid a deal
            for (Assessment2 assessment : rules.assessments)
                mark(assessment.rules, marked);
            RuleEditorDriver.menu(path, "Refresh");
            // With rules marked but no deal bid yet, the path stays empty, and the message says
            // so.
            assertTrue(RuleEditorDriver.text(path).startsWith("There are no saved execution paths even though there are marked rules."));
            TableDriver.dealAndBidToAContract();
            RuleEditorDriver.menu(path, "Refresh");
            String shown = RuleEditorDriver.text(path);
            assertTrue(shown.contains("Assessment conclusion: "), shown);
            assertTrue(shown.contains("This conclusion was reached in the current deal"), shown);
            assertTrue(shown.contains(" is bidding "), shown);
            RuleEditorDriver.menu(path, "Clear current path");
            // Clear empties the rule set's own list of steps, not only the text shown.
            assertTrue(rules.executionPath.steps.isEmpty());
            assertTrue(RuleEditorDriver.text(path).startsWith("There are no saved execution paths"));
            RuleEditorDriver.menu(path, "Quit");
            // Quit drops the rule set's reference to its path window.
            assertNull(rules.executionPathEditor);

            RuleEditorDriver.menu(rules.editor, "Variable usage not being saved");
            // The menu item turns saving on; the finally block sets it back to false.
            assertTrue(rules.saveVariableUsage);
            RuleEditorDriver.menu(rules.editor, "Edit saved variable usage");
            assertTrue(RuleEditorDriver.text(rules.variableUsageEditor).contains("There are no variables that have been set or tested."));
        }
        finally
        {
            // Only the rules recorded in marked are unmarked, so each rule that mark selected is
            // undone.
            for (Rule rule : marked)
                rule.clearSelected();
            rules.executionPath.steps.clear();
            rules.saveVariableUsage = false;
            RuleEditorDriver.close(rules);
        }
    }

    /**
     * Walks a rule list at any depth: each BooleanConclusion is selected and appended to marked,
     * each Context's own rules are walked the same way, and any other rule is skipped.
     */
    private static void mark(Vector<Rule> list, Vector<Rule> marked)
    {
        for (Rule rule : list)
            if (rule instanceof BooleanConclusion)
            {
                rule.setSelected();
                marked.addElement(rule);
            }
            else if (rule instanceof Context)
                mark(((Context) rule).rules, marked);
    }
}
