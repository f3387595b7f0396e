import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

/** The rule-set editor's "Edit saved execution path", "Variable usage not being saved" and "Edit saved variable usage". */
public class ExecutionPathTest
{
    @Test
    public void theSavedPathIsShownAndCleared() throws Exception
    {
        File file = RuleEditorDriver.copyRuleFile("rbgb9.xml", "r5exec.xml");
        RuleSet2 rules = RuleEditorDriver.openRuleSet("r5exec.xml", "Main Groups");
        try
        {
            RuleEditorDriver.menu(rules.editor, "Edit saved execution path");
            EditorFrame path = rules.executionPathEditor;
            assertTrue(RuleEditorDriver.text(path).startsWith("There are no saved execution paths."));
            Rule conclusion = null;
            for (Rule rule : rules.assessments.elementAt(0).rules)
                if (rule instanceof BooleanConclusion)
                    conclusion = rule;
            rules.executionPath.steps.addElement(new ExecutionStep(null, conclusion));
            RuleEditorDriver.menu(path, "Refresh");
            assertTrue(RuleEditorDriver.text(path).contains("Assessment conclusion: "));
            RuleEditorDriver.menu(path, "Clear current path");
            assertTrue(rules.executionPath.steps.isEmpty());
            assertTrue(RuleEditorDriver.text(path).startsWith("There are no saved execution paths."));
            RuleEditorDriver.menu(path, "Quit");
            assertNull(rules.executionPathEditor);

            RuleEditorDriver.menu(rules.editor, "Variable usage not being saved");
            assertTrue(rules.saveVariableUsage);
            RuleEditorDriver.menu(rules.editor, "Edit saved variable usage");
            assertTrue(RuleEditorDriver.text(rules.variableUsageEditor).contains("There are no variables that have been set or tested."));
        }
        finally
        {
            RuleEditorDriver.close(rules);
            file.delete();
        }
    }
}
