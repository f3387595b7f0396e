/*
 * Tests for the rule-set editor's windows that configure suit variables, boolean variables and
 * suit attributes, driven as a user would through RuleEditorDriver and UserClicks. Each test first
 * copies or writes a rule file in the working directory, then opens it in a chosen view, works the
 * menus, popups and dialogs, and checks the live RuleSet2 or the file read back with
 * RuleFileParser.loadRuleSet. Where a file is read back without picking SAVE, the assertion
 * depends on the editor having written the change already. Every test ends in a finally block that
 * closes the rule set and only then deletes its file.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The rule-set editor's "Configure suit variables", "Configure boolean variables" and "Configure suit attributes". */
public class VariablesTest
{
    /**
     * Adding, moving, renaming and deleting suit variables, then quitting and reopening the
     * window.
     */
    @Test
    public void suitVariablesAreAddedMovedDeletedAndSaved() throws Exception
    {
        // The edits go to this copy rather than to rbgb9.xml, and the finally block deletes it.
        File file = RuleEditorDriver.copyRuleFile("rbgb9.xml", "r5vars.xml");
        RuleSet2 rules = RuleEditorDriver.openRuleSet("r5vars.xml", "Main Groups");
        try
        {
            RuleEditorDriver.menu(rules.editor, "Configure suit variables");
            EditorFrame variables = rules.suitVariablesEditor;
            // The four suits are built in, so the window lists them before anything is added.
            assertTrue(RuleEditorDriver.text(variables).contains("hearts"));  // a built-in variable
            for (String name : new String[] {"long suit", "short suit"})
            {
                RuleEditorDriver.menu(variables, "Add a new suit variable");
                RuleEditorDriver.enter(UserClicks.dialog(SuitVariableDialog.class), name);
            }
            assertTrue(RuleEditorDriver.text(variables).contains("short suit"));
            // "long suit" was added first, so moving it down one puts it after "short suit",
            // making it the last of the user's variables.
            RuleEditorDriver.choose(variables, "long suit", "down 1");
            RuleEditorDriver.choose(variables, "long suit", "rename");
            RuleEditorDriver.enter(UserClicks.dialog(SuitVariableDialog.class), "best suit");
            // Once "short suit" is deleted, only the renamed variable is left of the two added.
            RuleEditorDriver.choose(variables, "short suit", "delete");
            assertFalse(RuleEditorDriver.text(variables).contains("short suit"));
            // No SAVE is picked before this read, so the expected list shows the moves, rename and
            // delete already in the file.
            RuleSet2 saved = RuleFileParser.loadRuleSet(file.getPath(), false, null, null, true);
            // Traced: built-ins, then long and short are added, long moves below short, long
            // becomes "best suit" and short is deleted, which leaves "best suit" after "spades".
            assertEquals(Arrays.asList("clubs", "diamonds", "hearts", "spades", "best suit"), saved.suitVariables);

            // Quitting must clear the rule set's field, so opening the window again has to build a
            // new frame rather than show the old one.
            RuleEditorDriver.menu(variables, "Quit");
            assertNull(rules.suitVariablesEditor);
            RuleEditorDriver.menu(rules.editor, "Configure suit variables");
            assertNotSame(variables, rules.suitVariablesEditor);
            assertTrue(rules.suitVariablesEditor.isDisplayable());
        }
        finally
        {
            RuleEditorDriver.close(rules);
            file.delete();
        }
    }

    /**
     * Boolean variables and suit attributes are checked in the live rule set and the window text,
     * and the booleans also in the saved file.
     */
    @Test
    public void booleanVariablesAndSuitAttributesAreAddedAndDeleted() throws Exception
    {
        File file = RuleEditorDriver.copyRuleFile("rbgp9.xml", "r5bools.xml");
        RuleSet2 rules = RuleEditorDriver.openRuleSet("r5bools.xml", "Main Groups");
        try
        {
            RuleEditorDriver.menu(rules.editor, "Configure boolean variables");
            EditorFrame booleans = rules.booleanVariablesEditor;
            for (String name : new String[] {"stopper", "entry"})
            {
                // The menu text is matched exactly as the editor shows it, spelling included.
                RuleEditorDriver.menu(booleans, "Add a new boolean varible");
                RuleEditorDriver.enter(UserClicks.dialog(BooleanVariableDialog.class), name);
            }
            RuleEditorDriver.choose(booleans, "stopper", "delete");
            // Deleting the first of two variables leaves only the second, in the rule set's own
            // list.
            assertEquals(Arrays.asList("entry"), rules.booleanVariables);
            assertFalse(RuleEditorDriver.text(booleans).contains("stopper"));
            // The file is read back straight after the delete, with no SAVE picked.
            assertEquals(Arrays.asList("entry"), RuleFileParser.loadRuleSet(file.getPath(), false, null, null, true).booleanVariables);

            RuleEditorDriver.menu(rules.editor, "Configure suit attributes");
            EditorFrame attributes = rules.suitAttributesEditor;
            for (String name : new String[] {"guarded", "solid"})
            {
                RuleEditorDriver.menu(attributes, "Add a new attribute");
                RuleEditorDriver.enter(UserClicks.dialog(AttributeEditDialog.class), name);
            }
            // Unlike the booleans, attributes are checked only in memory and in the window, not in
            // the saved file.
            RuleEditorDriver.choose(attributes, "guarded", "delete");
            assertEquals(Arrays.asList("solid"), rules.suitAttributes);
            assertTrue(RuleEditorDriver.text(attributes).contains("solid"));
            assertFalse(RuleEditorDriver.text(attributes).contains("guarded"));
        }
        finally
        {
            RuleEditorDriver.close(rules);
            file.delete();
        }
    }

    /**
     * An assessment's rule can be made to set a boolean variable once one exists.
     */
    @Test
    public void anAssessmentNotUsedByASelectorSetsABooleanVariable() throws Exception
    {
        File file = RuleEditorDriver.copyRuleFile("rbgp9.xml", "r5assess.xml");
        RuleSet2 rules = RuleEditorDriver.openRuleSet("r5assess.xml", "Assessments");
        try
        {
            // The variable must exist before the assessment's menu can offer "Set a boolean
            // variable", so it is added first.
            RuleEditorDriver.menu(rules.editor, "Configure boolean variables");
            RuleEditorDriver.menu(rules.booleanVariablesEditor, "Add a new boolean varible");
            RuleEditorDriver.enter(UserClicks.dialog(BooleanVariableDialog.class), "entry");
            // The rule set was opened in the "Assessments" view, so clicking "strong hand" opens
            // the first assessment, fetched below as index 0.
            RuleEditorDriver.click(rules.editor, "strong hand");
            EditorFrame assessment = rules.getAssessment(0).mainWindow;
            RuleEditorDriver.menu(assessment, "Set a boolean variable");
            // The condition dialog is accepted with no condition chosen, so the rule is expected
            // to read with the only boolean, "entry", set to true.
            UserClicks.press(UserClicks.dialog(ConditionEditor.class), " Add at end ");
            RuleEditorDriver.menu(assessment, "add this rule where it is");
            // The window text is passed as the message so a failure shows what the rule actually
            // reads.
            assertTrue(RuleEditorDriver.text(assessment).contains("Set entry to true"), RuleEditorDriver.text(assessment));
        }
        finally
        {
            // Message dialogs raised during the test are disposed here, before the rule set
            // closes, so none is left open for later tests.
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w instanceof MessageDialog)
                    w.dispose();
            RuleEditorDriver.close(rules);
            file.delete();
        }
    }

    /**
     * Running a rule set at a dealt table must record variable usage for the boolean it sets and
     * for the suit attribute it sets.
     */
    @Test
    public void aRuleSettingABooleanVariableOrASuitAttributeSetsItForVariableUsage() throws Exception
    {
        File file = new File("r5setvars.xml");
        try (FileWriter out = new FileWriter(file))
        {
            // The first rule tests "have opener" before the unconditional set and would make the
            // attribute false; the assertion below requires that only the later true value is
            // recorded.
            out.write("<!-- RBG playing rules Title: Set Variables; -->\n<rules><name>Set Variables</name><kind>2</kind>"
                      + "<boolean>have opener</boolean><attribute>strong</attribute><group><purpose>trial</purpose><level>0</level>"
                      + "<if><left>have opener</left><operator>is</operator><right>true</right><set><name>longest suit strong</name><value>attrfalse</value></set></if>"
                      + "<set><name>have opener</name><value>booltrue</value></set>"
                      + "<if><left>have opener</left><operator>is</operator><right>true</right><set><name>longest suit strong</name><value>attrtrue</value></set></if>"
                      + "<play>my lowest card</play></group></rules>\n");
        }
        // The file is written by hand here, so the finally block deletes it just as it does for
        // copies.
        RuleSet2 rules = RuleEditorDriver.openRuleSet("r5setvars.xml", "Main Groups");
        // A contract must be reached before the seat can play with the swapped-in rules.
        TableDriver.dealAndBidToAContract();
        BridgePlayer seat = BridgeGameLauncher.gameTable.getCurrentPlayer();
        // The seat's own system is kept so the finally block can put it back.
        RuleSet2 own = seat.getPlayingSystem();
        try
        {
            // This menu item is picked before the swap so that the usage checked at the assertion
            // below is recorded while the seat plays.
            RuleEditorDriver.menu(rules.editor, "Variable usage not being saved");
            // The swap runs on the Swing event thread and waits for it, so the next command sees
            // the new system.
            SwingUtilities.invokeAndWait(() -> seat.replaceSystem(own, rules));
            TableDriver.command(CommandTask.MOVE_RIGHT);
            RuleEditorDriver.menu(rules.editor, "Edit saved variable usage");
            String usage = RuleEditorDriver.text(rules.variableUsageEditor);
            // All three parts must hold: "have opener" true, attribute "strong" true, and no
            // record of it being false.
            assertTrue(usage.contains("have opener = true") && usage.contains("attr strong = true") && !usage.contains("attr strong = false"), usage);
            // the test's answer is chosen from true and false in the group's editor
            RuleEditorDriver.click(rules.editor, "trial");
            EditorFrame group = rules.getMainGroup(0).mainWindow;
            // This mode makes a left click in the group window edit the rule's test, so the popup
            // below offers the answers true and false.
            RuleEditorDriver.menu(group, "Left mouse edits assessments");
            // The popup is opened on "true" through the controller's click handler, and "false" is
            // chosen in it.
            UserClicks.chooseInPopup(RuleEditorDriver.leftPane(group), "true", p -> ((SelectableItem3) group.getController()).handleClick(p, true, false), "false");
            assertTrue(RuleEditorDriver.text(group).contains("If have opener is false"), RuleEditorDriver.text(group));
        }
        finally
        {
            // The seat's own system goes back in before the rule set is closed, whether or not the
            // assertions passed.
            SwingUtilities.invokeAndWait(() -> seat.replaceSystem(rules, own));
            RuleEditorDriver.close(rules);
            file.delete();
        }
    }

    /**
     * Renaming a boolean variable must change both the rule that sets it and the rule that tests
     * it.
     */
    @Test
    public void aRenamedBooleanVariableIsRenamedInTheRules() throws Exception
    {
        File file = new File("r5boolrename.xml");
        try (FileWriter out = new FileWriter(file))
        {
            out.write("<!-- RBG playing rules Title: Renamed; -->\n<rules><name>Renamed</name><kind>2</kind>"
                      + "<boolean>have opener</boolean><group><purpose>trial</purpose><level>0</level>"
                      + "<set><name>have opener</name><value>booltrue</value></set>"
                      + "<if><left>have opener</left><operator>is</operator><right>true</right><play>my lowest card</play></if>"
                      + "</group></rules>\n");
        }
        RuleSet2 rules = RuleEditorDriver.openRuleSet("r5boolrename.xml", "Main Groups");
        try
        {
            RuleEditorDriver.menu(rules.editor, "Configure boolean variables");
            RuleEditorDriver.choose(rules.booleanVariablesEditor, "have opener", "rename");
            RuleEditorDriver.enter(UserClicks.dialog(BooleanVariableDialog.class), "opened");
            // The file is read back with no SAVE picked, so the rename must already be written.
            RuleSet2 saved = RuleFileParser.loadRuleSet(file.getPath(), false, null, null, true);
            assertEquals(Arrays.asList("opened"), saved.booleanVariables);
            // Index 0 is the set and index 1 the test, in the order the file declares them.
            assertEquals("Set opened to true", saved.getMainGroup(0).elementAt(0).describe());
            assertEquals("If opened is true", saved.getMainGroup(0).elementAt(1).describe());
        }
        finally
        {
            RuleEditorDriver.close(rules);
            file.delete();
        }
    }

    /** The boolean variable "have entry" and the suit attribute "strong" of the best suit, each set in one group
     *  and tested in another; an assessment's name holds the word "strong"; the best suit is last set to "suit of 1 step bid". */
    private static File attributeRules(String name) throws Exception
    {
        // The file is created in the working directory; the calling test deletes it.
        File file = new File(name);
        try (FileWriter out = new FileWriter(file))
        {
            // The lead group also tests "longest suit strong", so a rename must reach an attribute
            // attached to a suit other than the variable "best suit".
            out.write("<!-- RBG playing rules Title: Attributes; -->\n<rules><name>Attributes</name><kind>2</kind>"
                      + "<boolean>have entry</boolean><variable>best suit</variable><attribute>strong</attribute>"
                      + "<assessment><name>strong hand</name><level>0</level><conclusion>true</conclusion></assessment>"
                      + "<group><purpose>setup</purpose><level>0</level><set><name>best suit</name><value>your longest suit</value></set>"
                      + "<set><name>best suit strong</name><value>attrtrue</value></set><set><name>have entry</name><value>booltrue</value></set>"
                      + "<set><name>best suit</name><value>suit of 1 step bid</value></set></group>"
                      + "<group><purpose>lead</purpose><level>0</level>"
                      + "<if><left>have entry</left><operator>is</operator><right>true</right><play>my lowest card</play></if>"
                      + "<if><left>best suit strong</left><operator>is</operator><right>true</right><play>my lowest card</play></if>"
                      + "<if><left>longest suit strong</left><operator>is</operator><right>true</right><play>my lowest card</play></if>"
                      + "<play>my lowest card</play></group></rules>\n");
        }
        return file;
    }

    @Test
    public void aRenamedSuitAttributeIsRenamedInTheRules() throws Exception
    {
        // The attribute rules set "strong" in group 0 and test it in group 1, so a rename must
        // reach both groups.
        File file = attributeRules("r5attrrename.xml");
        RuleSet2 rules = RuleEditorDriver.openRuleSet("r5attrrename.xml", "Main Groups");
        try
        {
            RuleEditorDriver.menu(rules.editor, "Configure suit attributes");
            RuleEditorDriver.choose(rules.suitAttributesEditor, "strong", "rename");
            // "strong" becomes "solid" in every phrase that uses it as an attribute.
            RuleEditorDriver.enter(UserClicks.dialog(AttributeEditDialog.class), "solid");
            RuleEditorDriver.menu(rules.suitAttributesEditor, "Add a new attribute");
            RuleEditorDriver.enter(UserClicks.dialog(AttributeEditDialog.class), "bid");
            // A second attribute, "bid", is added and renamed to "called"; element 3 checks that
            // "suit of 1 step bid", which only shares the word, is left unchanged.
            RuleEditorDriver.choose(rules.suitAttributesEditor, "bid", "rename");
            RuleEditorDriver.enter(UserClicks.dialog(AttributeEditDialog.class), "called");
            RuleEditorDriver.menu(rules.editor, RuleEditorDriver.SAVE);
            RuleSet2 saved = RuleFileParser.loadRuleSet(file.getPath(), false, null, null, true);
            // The order in the saved file is the renamed attribute first, then the one added
            // later.
            assertEquals(Arrays.asList("solid", "called"), saved.suitAttributes);
            // Group 0's element 1 is the set of "best suit strong", and group 1's elements 1 and 2
            // test "best suit" and "longest suit".
            assertEquals("Set best suit solid to true", saved.getMainGroup(0).elementAt(1).describe());
            assertEquals("Set best suit to suit of 1 step bid", saved.getMainGroup(0).elementAt(3).describe());
            assertEquals("If best suit solid is true", saved.getMainGroup(1).elementAt(1).describe());
            assertEquals("If longest suit solid is true", saved.getMainGroup(1).elementAt(2).describe());
        }
        finally
        {
            RuleEditorDriver.close(rules);
            file.delete();
        }
    }

    /** An attribute the rules set and test is not deleted: its popup's "delete" is greyed and does nothing. */
    @Test
    public void aSuitAttributeInUseIsNotDeleted() throws Exception
    {
        File file = attributeRules("r5attrdelete.xml");
        RuleSet2 rules = RuleEditorDriver.openRuleSet("r5attrdelete.xml", "Main Groups");
        try
        {
            RuleEditorDriver.menu(rules.editor, "Configure suit attributes");
            EditorFrame attributes = rules.suitAttributesEditor;
            // The popup is opened on "strong" through the controller's click handler, and its
            // "delete" is chosen even though it is greyed.
            UserClicks.chooseInPopup(RuleEditorDriver.leftPane(attributes), "strong", p -> attributes.getController().handleClick(p, true, false), "delete");
            // The attribute is still present after "delete" was chosen.
            assertEquals(Arrays.asList("strong"), rules.suitAttributes);
        }
        finally
        {
            RuleEditorDriver.close(rules);
            file.delete();
        }
    }

    /** "where used" and "where set" of a boolean variable and of a suit attribute, each set in one group and tested in another. */
    @Test
    public void aVariableAndAnAttributeShowWhereTheyAreUsedAndSet() throws Exception
    {
        File file = attributeRules("r5where.xml");
        RuleSet2 rules = RuleEditorDriver.openRuleSet("r5where.xml", "Main Groups");
        try
        {
            RuleEditorDriver.menu(rules.editor, "Configure boolean variables");
            RuleEditorDriver.choose(rules.booleanVariablesEditor, "have entry", "where used");
            RuleEditorDriver.choose(rules.booleanVariablesEditor, "have entry", "where set");
            // Runs of whitespace are collapsed to one space, so the check does not depend on how
            // the window lays out lines.
            String booleans = RuleEditorDriver.text(rules.booleanVariablesEditor).replaceAll("\\s+", " ");
            // "have entry" is tested only in "lead" and set true only in "setup", so the "Where
            // set false:" list is expected to be empty.
            assertTrue(booleans.contains("order have entry Where used: Main groups: lead Where set true: Main groups: setup Where set false:"), booleans);

            RuleEditorDriver.menu(rules.editor, "Configure suit attributes");
            RuleEditorDriver.choose(rules.suitAttributesEditor, "strong", "where used");
            RuleEditorDriver.choose(rules.suitAttributesEditor, "strong", "where set");
            String attributes = RuleEditorDriver.text(rules.suitAttributesEditor).replaceAll("\\s+", " ");
            // The attribute's report has the same form as the boolean's: used in "lead", set true
            // in "setup", never set false.
            assertTrue(attributes.contains("order strong Where used: Main groups: lead Where set true: Main groups: setup Where set false:"), attributes);
        }
        finally
        {
            RuleEditorDriver.close(rules);
            file.delete();
        }
    }

    /** Renamed, the suit variable "best suit" and the counter "length" leave the phrases that only hold their words. */
    @Test
    public void aRenameLeavesUnrelatedPhrasesAsTheyWere() throws Exception
    {
        File file = new File("r5phrases.xml");
        try (FileWriter out = new FileWriter(file))
        {
            out.write("<!-- RBG playing rules Title: Phrases; -->\n<rules><name>Phrases</name><kind>2</kind><variable>best suit</variable>"
                      + "<variable>second best suit</variable><macro><name>length</name><level>0</level><add>1</add></macro>"
                      + "<group><purpose>lead</purpose><level>0</level>"
                      + "<if><left>length of best suit</left><operator>&gt;=</operator><right>5</right><play>my lowest card</play></if>"
                      + "<if><left>length of second best suit</left><operator>&gt;=</operator><right>5</right><play>my lowest card</play></if>"
                      + "</group></rules>\n");
        }
        // The "Counters" view is opened so the counter "length" can be chosen straight from the
        // main editor.
        RuleSet2 rules = RuleEditorDriver.openRuleSet("r5phrases.xml", "Counters");
        try
        {
            RuleEditorDriver.menu(rules.editor, "Configure suit variables");
            RuleEditorDriver.choose(rules.suitVariablesEditor, "best suit", "rename");
            RuleEditorDriver.enter(UserClicks.dialog(SuitVariableDialog.class), "top suit");
            // The counter is renamed in its own dialog, by typing "size" and pressing " Rename
            // counter ".
            RuleEditorDriver.choose(rules.editor, "length", "rename");
            UserClicks.fill(UserClicks.dialog(CounterEditDialog.class), "size", " Rename counter ");
            RuleEditorDriver.menu(rules.editor, RuleEditorDriver.SAVE);
            RuleSet2 saved = RuleFileParser.loadRuleSet(file.getPath(), false, null, null, true);
            // "length of" is kept even though the counter "length" became "size", and "best suit"
            // is replaced because it stands alone.
            assertEquals("If length of top suit >= 5", saved.getMainGroup(0).elementAt(0).describe());
            // "second best suit" is its own variable, so the "best suit" inside it stays.
            assertEquals("If length of second best suit >= 5", saved.getMainGroup(0).elementAt(1).describe());
        }
        finally
        {
            RuleEditorDriver.close(rules);
            file.delete();
        }
    }

    /** Renamed "top suit", the suit variable "best suit" is renamed in a set value, a call and a play's card, and the saved rules read back. */
    @Test
    public void aRenamedSuitVariableIsRenamedInCallsPlaysAndSetValues() throws Exception
    {
        // Kind 1 gives a bidding rule set; element 2 is the call, after the two sets the helper
        // writes.
        RuleSet2 bidding = renamedBestSuit("r5callrename.xml", 1, "<bid>1 of best suit</bid>");
        assertEquals("Bid 1 of top suit", bidding.getMainGroup(0).elementAt(2).describe());
        // Kind 2 gives a playing rule set with two plays, at elements 2 and 3, so both card
        // phrases are checked.
        RuleSet2 playing = renamedBestSuit("r5playrename.xml", 2, "<play>the Ace of best suit</play><play>my highest card held in best suit</play>");
        assertEquals("the Ace of top suit", playing.getMainGroup(0).elementAt(2).getCardText());
        assertEquals("my highest card held in top suit", playing.getMainGroup(0).elementAt(3).getCardText());
    }

    /** A rule set setting "best suit" and "other suit" to it before a rule, with "best suit" renamed "top suit" in the editor, saved and read again. */
    private static RuleSet2 renamedBestSuit(String name, int kind, String rule) throws Exception
    {
        File file = new File(name);
        try (FileWriter out = new FileWriter(file))
        {
            // The header says "bidding" for kind 1 and "playing" otherwise, and the same kind goes
            // into the kind element.
            out.write("<!-- RBG " + (kind == 1 ? "bidding" : "playing") + " rules Title: Renamed; -->\n<rules><name>Renamed</name><kind>" + kind + "</kind><variable>best suit</variable>"
                      + "<variable>other suit</variable><group><purpose>trial</purpose><level>0</level>"
                      + "<set><name>best suit</name><value>your longest suit</value></set><set><name>other suit</name><value>best suit</value></set>"
                      + rule + "</group></rules>\n");
        }
        // The saved copy is returned after the finally block has already closed the editor and
        // deleted the file, so callers work only with what was read back.
        RuleSet2 rules = RuleEditorDriver.openRuleSet(name, "Main Groups");
        try
        {
            RuleEditorDriver.menu(rules.editor, "Configure suit variables");
            RuleEditorDriver.choose(rules.suitVariablesEditor, "best suit", "rename");
            RuleEditorDriver.enter(UserClicks.dialog(SuitVariableDialog.class), "top suit");
            RuleEditorDriver.menu(rules.editor, RuleEditorDriver.SAVE);
            RuleSet2 saved = RuleFileParser.loadRuleSet(file.getPath(), false, null, null, true);
            // Element 1 sets "other suit" from "best suit", so the rename must also reach a set
            // value, not only names.
            assertEquals("Set other suit to top suit", saved.getMainGroup(0).elementAt(1).describe());
            return saved;
        }
        finally
        {
            RuleEditorDriver.close(rules);
            file.delete();
        }
    }

    /**
     * Duplicate names are refused: a suit variable that matches a built-in suit except for case,
     * and a boolean added twice.
     */
    @Test
    public void aNameAlreadyInUseIsRefused() throws Exception
    {
        File file = RuleEditorDriver.copyRuleFile("rbgp9.xml", "r5dups.xml");
        RuleSet2 rules = RuleEditorDriver.openRuleSet("r5dups.xml", "Main Groups");
        try
        {
            RuleEditorDriver.menu(rules.editor, "Configure suit variables");
            RuleEditorDriver.menu(rules.suitVariablesEditor, "Add a new suit variable");
            // "Hearts" differs from the built-in "hearts" only in case, and the assertion below
            // requires it to be refused.
            RuleEditorDriver.enter(UserClicks.dialog(SuitVariableDialog.class), "Hearts");
            RuleEditorDriver.menu(rules.editor, "Configure boolean variables");
            // The same boolean name is entered twice; only the first entry is kept.
            for (int i = 0; i < 2; i++)
            {
                RuleEditorDriver.menu(rules.booleanVariablesEditor, "Add a new boolean varible");
                RuleEditorDriver.enter(UserClicks.dialog(BooleanVariableDialog.class), "stopper");
            }
            // The suit list is still just the four built-ins, so the case-only match counted as a
            // duplicate.
            assertEquals(Arrays.asList("clubs", "diamonds", "hearts", "spades"), rules.suitVariables);
            assertEquals(Arrays.asList("stopper"), rules.booleanVariables);
        }
        finally
        {
            // Refusals can leave message dialogs open; they are disposed before the rule set is
            // closed.
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w instanceof MessageDialog)
                    w.dispose();
            RuleEditorDriver.close(rules);
            file.delete();
        }
    }
}
