/*
 * Drives the rule-set editor's conventions window through its menus and name-entry dialogs on a
 * scratch copy of rbgb9.xml, then checks both the open windows and the rule file read back from
 * disk. Each test copies the rule file under a name of its own, opens it at "Main Groups", and in
 * a finally block closes the rule set and deletes the copy, so the tests do not share edits. The
 * file is reloaded with no save command in between, so these tests expect the editor to write each
 * change to the file itself.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The rule-set editor's "Configure conventions/selections": conventions, selections and their choices, configurations. */
public class ConventionsTest
{
    @Test
    public void conventionsSelectionsAndConfigurationsAreAddedRenamedAndSaved() throws Exception
    {
        // A name used by no other test in this class, so the deletes in the finally blocks only
        // touch this test's copy.
        File file = RuleEditorDriver.copyRuleFile("rbgb9.xml", "r5conv.xml");
        RuleSet2 rules = RuleEditorDriver.openRuleSet("r5conv.xml", "Main Groups");
        try
        {
            // The order of steps matters: "add a new choice" is chosen on the "Opening leads"
            // entry, which only exists once the selection has been added.
            RuleEditorDriver.menu(rules.editor, "Configure conventions/selections");
            EditorFrame configs = rules.conventionsEditor;
            RuleEditorDriver.menu(configs, "Add a new convention");
            RuleEditorDriver.enter(UserClicks.dialog(NameEntryDialog.class), "Stayman");
            RuleEditorDriver.menu(configs, "Add a new selection");
            RuleEditorDriver.enter(UserClicks.dialog(NameEntryDialog.class), "Opening leads");
            RuleEditorDriver.choose(configs, "Opening leads", "add a new choice");
            RuleEditorDriver.enter(UserClicks.dialog(NameEntryDialog.class), "fourth best");
            RuleEditorDriver.menu(configs, "Add a new configuration");
            RuleEditorDriver.enter(UserClicks.dialog(NameEntryDialog.class), "Standard");
            // Renaming replaces the name in place: the reloaded list below holds only "Jacoby",
            // with no trace of "Stayman".
            RuleEditorDriver.choose(configs, "Stayman", "rename this convention");
            RuleEditorDriver.enter(UserClicks.dialog(NameEntryDialog.class), "Jacoby");
            assertTrue(RuleEditorDriver.text(configs).contains("Jacoby"));

            // Reads the file again with no save step in between, so the assertions below check
            // what the editor wrote after each edit.
            RuleSet2 saved = RuleFileParser.loadRuleSet(file.getPath(), false, null, null, true);
            assertEquals(Arrays.asList("Jacoby"), saved.conventions);
            assertEquals("Opening leads", saved.selections.elementAt(0).name);
            assertEquals(Arrays.asList("fourth best"), saved.selections.elementAt(0).choices);
            assertEquals("Standard", saved.configs.elementAt(0).name);

            // Clicking the configuration opens it in a child window, taken as the last child of
            // the conventions window; that window lists the conventions by their current names, so
            // it must show "Jacoby".
            RuleEditorDriver.click(configs, "Standard");
            EditorFrame standard = configs.getLastChild();
            assertTrue(standard.getTitle().contains("Standard"));
            assertTrue(RuleEditorDriver.text(standard).contains("Jacoby"));
            // Quitting the child also removes it from its parent's children, which brings the
            // count back to zero.
            RuleEditorDriver.menu(standard, "Quit");
            assertEquals(0, configs.childCount());
        }
        finally
        {
            RuleEditorDriver.close(rules);
            file.delete();
        }
    }

    /** Once the set has a configuration, the editor's "N/S Config:" line shows one to click on, not an empty label. */
    @Test
    public void theConfigLinesOfANewlyConfigurableSetCanBeClicked() throws Exception
    {
        File file = RuleEditorDriver.copyRuleFile("rbgb9.xml", "r5conv3.xml");
        RuleSet2 rules = RuleEditorDriver.openRuleSet("r5conv3.xml", "Main Groups");
        try
        {
            RuleEditorDriver.menu(rules.editor, "Configure conventions/selections");
            RuleEditorDriver.menu(rules.conventionsEditor, "Add a new configuration");
            RuleEditorDriver.enter(UserClicks.dialog(NameEntryDialog.class), "Standard");
            RuleEditorDriver.menu(rules.editor, "Refresh");
            String header = RuleEditorDriver.text(rules.editor);
            // After "Refresh" both seat-pair lines show the new configuration's default choice as
            // clickable text.
            assertTrue(header.contains("N/S Config: Do not use any conventions\n   E/W Config: Do not use any conventions"), header);
        }
        finally
        {
            RuleEditorDriver.close(rules);
            file.delete();
        }
    }

    @Test
    public void aSecondConventionOfTheSameNameIsRefused() throws Exception
    {
        File file = RuleEditorDriver.copyRuleFile("rbgb9.xml", "r5conv2.xml");
        RuleSet2 rules = RuleEditorDriver.openRuleSet("r5conv2.xml", "Main Groups");
        try
        {
            RuleEditorDriver.menu(rules.editor, "Configure conventions/selections");
            // The second name differs only in letter case; the list must still hold just
            // "Stayman", so names are compared without regard to case, and the refusal leaves an
            // error dialog open.
            for (String name : new String[] {"Stayman", "STAYMAN"})
            {
                RuleEditorDriver.menu(rules.conventionsEditor, "Add a new convention");
                RuleEditorDriver.enter(UserClicks.dialog(NameEntryDialog.class), name);
            }
            assertEquals(Arrays.asList("Stayman"), rules.conventions);
            assertTrue(UserClicks.dialog(MessageDialog.class).getTitle().contains("Error"));
        }
        finally
        {
            // The error dialog is disposed here so that it is not found by later tests that look
            // dialogs up by class.
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w instanceof MessageDialog)
                    w.dispose();
            RuleEditorDriver.close(rules);
            file.delete();
        }
    }
}
