/*
 * Drives the rule-set editor the way a user would, with clicks, popup choices, menu items and
 * dialog buttons, and then checks the rules that result, often after saving them and parsing the
 * file back. Most tests follow one path. A rule set is copied and opened through RuleEditorDriver,
 * and openGroup opens the editor for a group, assessment, counter or selector. A ConditionEditor
 * or another dialog is then filled in through UserClicks, and the new rule is kept with the group
 * editor's "add this rule where it is". After "Save ruleset", RuleFileParser.loadRuleSet reads the
 * file again and describe() or toXml is compared. Every test closes its windows in a finally
 * block, so a failed assertion does not leave editors open for the tests that follow.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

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
        // The rule-set editor's controller turns a point in its left pane into an action. Here the
        // first flag is true, which these tests use for a left click; where they want a part's
        // menu, they pass false instead.
        RuleShowSetView view = editor.getRuleController();
        UserClicks.click(RuleEditorDriver.leftPane(editor), node.getDisplayName(), p -> view.handleClick(p, true, false));
        // mainWindow is filled in once the click has opened the node's editor. If it is still
        // null, the test fails here with the node's name, not later with a NullPointerException.
        assertNotNull(node.mainWindow, "no editor opened for " + node.getDisplayName());
        return node.mainWindow;
    }

    /** Write a new bid (2H) with ConditionEditor and add it where it is: it is in the group and survives save and load. */
    @Test
    public void writeBidAndSave() throws Exception
    {
        // Each test passes its own copy name, so a test that saves never changes the file another
        // test reads.
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-group-bid");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleGroup group = rs.getMainGroup(1);
            // The size before the edit is the base for every later check: a rule added at the end
            // must make the size rules + 1 and must be found at index rules.
            int rules = group.size();
            EditorFrame groupEditor = openGroup(editor, group);
            RuleEditorDriver.menu(groupEditor, "Add a new bid to the main group");
            ConditionEditor writer = UserClicks.dialog(ConditionEditor.class);
            // The new bid's writer opens on a prompt. Reading it first shows that the dialog is
            // the one the menu asked for.
            assertTrue(UserClicks.shown(UserClicks.textPane(writer)).contains("Describe the bid you wish to add."));
            // a click on the call gives the calls to choose from
            JTextPane description = UserClicks.textPane(writer);
            // The helper is given the text to click ("pass.", the writer's starting call), the
            // handler that turns the click into a popup, and the entry to pick. Choosing 2H must
            // turn the call into "Bid 2H.".
            UserClicks.chooseInPopup(description, "pass.", p -> writer.showPopupAt(p, true, false), "2H");
            assertTrue(UserClicks.shown(description).contains("Bid 2H."));
            // a condition on a counter is offered its values, and a condition is deleted from its menu
            UserClicks.chooseInPopup(description, "counter", p -> writer.showPopupAt(p, true, false), "points");
            // The number is a character offset into the matched text. In "is 0", offset 3 lands on
            // the "0", so the value's menu opens instead of the operator's, and 12 replaces the 0.
            UserClicks.chooseInPopup(description, "is 0", 3, p -> writer.showPopupAt(p, true, false), "12");
            // The shown text is passed as the failure message, so a failing check prints what the
            // pane really held.
            assertTrue(UserClicks.shown(description).contains("If points is 12"), UserClicks.shown(description));
            // The counter's name "points" carries that condition's menu. After "delete", the name
            // must appear nowhere in the description.
            UserClicks.chooseInPopup(description, "points", p -> writer.showPopupAt(p, true, false), "delete");
            assertFalse(UserClicks.shown(description).contains("points"), UserClicks.shown(description));
            // a condition on an assessment, from the underlined "assessment"
            UserClicks.chooseInPopup(description, "assessment", p -> writer.showPopupAt(p, true, false), "opening hand");
            assertTrue(UserClicks.shown(description).contains("opening hand is true"), UserClicks.shown(description));
            // The button labels are matched with their spaces, as written. The dialog places the
            // rule; the group editor's menu then keeps it or takes it out again, and the size is
            // only checked after that choice.
            UserClicks.press(writer, " Add at end ");
            RuleEditorDriver.menu(groupEditor, "add this rule where it is");
            assertEquals(rules + 1, group.size());

            // Saving writes the rule set to its file. The fresh load below reads that file, so the
            // checks cover the written form and not the objects edited in memory.
            RuleEditorDriver.menu(editor, RuleEditorDriver.SAVE);
            RuleSet2 read = RuleFileParser.loadRuleSet(rs.getFileName(), false, null, null, true);
            assertEquals(rules + 1, read.getMainGroup(1).size());
            // The new rule sits at index rules, after all the old ones, because it was added at
            // the end. It is an Assessment: its own describe() gives the If, and its first child
            // gives the bid.
            Assessment written = (Assessment) read.getMainGroup(1).elementAt(rules);
            assertEquals("If opening hand is true", written.describe());
            assertEquals("Bid 2H", written.elementAt(0).describe());
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /**
     * In the seats' own rules, "points >= 12" of the assessment "opening hand" becomes ">= 0" and
     * the call 1NT becomes 1C, each from its menu (a right click); after "Save ruleset" the robots
     * bid by them in the same run: the dealer opens 1C with any hand.
     */
    @Test
    public void changeTestAndCallThenRobotsBidByThem() throws Exception
    {
        // The seats' own rule file is opened, not a copy, so the robots at the table bid by it.
        // For the same reason, the finally block below puts the file back as it was.
        RuleSet2 rs = RuleEditorDriver.openRuleSet("rbgb9.xml", "Main Groups");
        EditorFrame editor = rs.editor;
        // Both items are taken before any edit, so the finally block can restore them even if a
        // step fails. The test is the second element of the first assessment.
        Assessment test = (Assessment) rs.getAssessment(0).elementAt(1);
        // The call is found through the second element of main group 0, then its first child, then
        // that child's first child, where the 1NT bid sits.
        BidItem call = (BidItem) ((Assessment) ((Assessment) rs.getMainGroup(0).elementAt(1)).elementAt(0)).elementAt(0);
        try
        {
            EditorFrame groupEditor = openGroup(editor, rs.getMainGroup(0));
            // The group editor's controller handles clicks in its pane. With the first flag false,
            // as on the next lines, a click gives that part's menu.
            SelectableItem3 group = (SelectableItem3) groupEditor.getController();
            JTextPane rules = RuleEditorDriver.leftPane(groupEditor);
            // Choosing 1C in the menu of the call "1NT" changes the BidItem itself. The pane must
            // then read "bid 1C".
            UserClicks.chooseInPopup(rules, "1NT", p -> group.handleClick(p, false, false), "1C");
            assertTrue(UserClicks.shown(rules).contains("bid 1C"), UserClicks.shown(rules));

            RuleShowSetView view = editor.getRuleController();
            // The rule-set editor lists main groups at first. Choosing "Assessments" from the
            // heading's popup lists the assessments, so openGroup can click the first one's name.
            UserClicks.chooseInPopup(RuleEditorDriver.leftPane(editor), "Main Groups", p -> view.handleClick(p, true, false), "Assessments");
            EditorFrame assessmentEditor = openGroup(editor, rs.getAssessment(0));
            SelectableItem3 assessment = (SelectableItem3) assessmentEditor.getController();
            JTextPane tests = RuleEditorDriver.leftPane(assessmentEditor);
            // Offset 3 in ">= 12" lands on the "12". Choosing 0 makes the test "points >= 0",
            // which every hand meets.
            UserClicks.chooseInPopup(tests, ">= 12", 3, p -> assessment.handleClick(p, false, false), "0");
            assertTrue(UserClicks.shown(tests).contains("points >= 0"), UserClicks.shown(tests));

            RuleEditorDriver.menu(editor, RuleEditorDriver.SAVE);
            // The robots are dealt a hand and bid to a contract with the saved rules in the same
            // run. With "opening hand" now always true and the call changed, the dealer's first
            // call must be 1C.
            TableDriver.dealAndBidToAContract();
            assertEquals("1C", TableDriver.calls().elementAt(0));
        }
        finally
        {
            // the seats' rules as they were
            test.getComparison().setAnswer("12", rs);
            // A DisplayItem that has 1NT chosen, applied to the call, turns it back from 1C to
            // 1NT.
            DisplayItem was = new DisplayItem();
            was.setChosen("1NT");
            call.applyRule(rs, null, was);
            // Saving again writes the restored rules to the seats' file, so later runs and tests
            // bid as before. The rule set is closed, not just the editor, because it was opened
            // with openRuleSet.
            rs.save();
            RuleEditorDriver.close(rs);
        }
    }

    /** "Set the value of a counter" (an assessment's menu) offers the counter's values; the one chosen is set, saved and read back. */
    @Test
    public void setTheValueOfACounter() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-group-set-counter");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleShowSetView view = editor.getRuleController();
            // The counter-setting menu belongs to an assessment's editor, so the assessments list
            // is shown first and the first assessment opened from it.
            UserClicks.chooseInPopup(RuleEditorDriver.leftPane(editor), "Main Groups", p -> view.handleClick(p, true, false), "Assessments");
            Assessment2 assessment = rs.getAssessment(0);
            int rules = assessment.size();
            EditorFrame assessmentEditor = openGroup(editor, assessment);
            // This menu item opens the same ConditionEditor used for bids, with a "Set points to
            // 0" line ready to edit.
            RuleEditorDriver.menu(assessmentEditor, "Set the value of a counter");
            ConditionEditor writer = UserClicks.dialog(ConditionEditor.class);
            JTextPane description = UserClicks.textPane(writer);
            // In "points to 0", offset 10 lands on the "0", so the value menu of the counter
            // points opens and 12 is chosen.
            UserClicks.chooseInPopup(description, "points to 0", 10, p -> writer.showPopupAt(p, true, false), "12");
            assertTrue(UserClicks.shown(description).contains("Set points to 12."), UserClicks.shown(description));
            UserClicks.press(writer, " Add at end ");
            RuleEditorDriver.menu(assessmentEditor, "add this rule where it is");
            RuleEditorDriver.menu(editor, RuleEditorDriver.SAVE);
            // The setting went in at the end, so in the file read back it is the assessment's
            // element at index rules.
            RuleSet2 read = RuleFileParser.loadRuleSet(rs.getFileName(), false, null, null, true);
            assertEquals("Set points to 12", read.getAssessment(0).elementAt(rules).describe());
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /**
     * The choices of "suit" and "bid" add the tests the rules read, as the first commit spells them:
     * "the length someone implied in a suit" and "a previous bid"; saved and read back.
     */
    @Test
    public void suitAndBidChoicesAddTestsTheRulesRead() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-group-choices");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleGroup group = rs.getMainGroup(1);
            int rules = group.size();
            EditorFrame groupEditor = openGroup(editor, group);
            RuleEditorDriver.menu(groupEditor, "Add a new bid to the main group");
            ConditionEditor writer = UserClicks.dialog(ConditionEditor.class);
            JTextPane description = UserClicks.textPane(writer);
            // Offset 2 in "a suit" lands on "suit", and in "a bid" on "bid". Each choice swaps the
            // placeholder for a test of the kind chosen.
            UserClicks.chooseInPopup(description, "a suit", 2, p -> writer.showPopupAt(p, true, false), "the length someone implied in a suit");
            UserClicks.chooseInPopup(description, "a bid", 2, p -> writer.showPopupAt(p, true, false), "a previous bid");
            String shown = UserClicks.shown(description);
            // The two tests are shown joined by "and", with a line break after it, one after the
            // other in the description.
            assertTrue(shown.contains("If min length partner implied in longest suit is undecided and\n"), shown);
            assertTrue(shown.contains("partner's first bid is pass"), shown);
            UserClicks.press(writer, " Add at end ");
            RuleEditorDriver.menu(groupEditor, "add this rule where it is");
            RuleEditorDriver.menu(editor, RuleEditorDriver.SAVE);
            RuleSet2 read = RuleFileParser.loadRuleSet(rs.getFileName(), false, null, null, true);
            // In the saved form, the two tests are nested: the test on the implied length is the
            // rule, and the test on the previous bid is its first child.
            Assessment implied = (Assessment) read.getMainGroup(1).elementAt(rules);
            Assessment previous = (Assessment) implied.elementAt(0);
            assertEquals("If min length partner implied in longest suit is undecided", implied.describe());
            assertEquals("If partner's first bid is pass", previous.describe());
            // The left side of each test must be neither an IndexedText; this is how the test
            // tells that both were written as the tests the rules read.
            assertFalse(implied.getLeft() instanceof IndexedText || previous.getLeft() instanceof IndexedText);
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /** A card test's value is chosen from the cards of its suit, as the help writes it, and the play's card from its menu of
        card phrases; saved and read back. */
    @Test
    public void aCardTestIsGivenACard() throws Exception
    {
        // Plays are written in playing rules, so this test copies rbgp9.xml and not the bidding
        // rules.
        RuleSet2 rs = RuleEditorDriver.copyOfRules("rbgp9.xml", "r4-group-card");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleGroup group = rs.getMainGroup(1);
            int rules = group.size();
            EditorFrame groupEditor = openGroup(editor, group);
            RuleEditorDriver.menu(groupEditor, "Add a new play to the main group");
            ConditionEditor writer = UserClicks.dialog(ConditionEditor.class);
            JTextPane description = UserClicks.textPane(writer);
            // Offset 2 in "a card" lands on "card". "a card on a trick" writes a card test whose
            // value starts as "undecided".
            UserClicks.chooseInPopup(description, "a card", 2, p -> writer.showPopupAt(p, true, false), "a card on a trick");
            // The value "undecided" is replaced with a card picked from its popup, here the Ace of
            // the suit led.
            UserClicks.chooseInPopup(description, "undecided", p -> writer.showPopupAt(p, true, false), "the Ace of suit led");
            // "best card best suit" is the play's card. Its popup offers card phrases, and "my
            // lowest card" replaces it.
            UserClicks.chooseInPopup(description, "best card best suit", p -> writer.showPopupAt(p, true, false), "my lowest card");
            UserClicks.press(writer, " Add at end ");
            RuleEditorDriver.menu(groupEditor, "add this rule where it is");
            RuleEditorDriver.menu(editor, RuleEditorDriver.SAVE);
            RuleSet2 read = RuleFileParser.loadRuleSet(rs.getFileName(), false, null, null, true);
            // Saved, the card test reads as "the card led on the current trick", and the play is
            // its first child.
            assertEquals("If the card led on the current trick is the Ace of suit led", read.getMainGroup(1).elementAt(rules).describe());
            assertEquals("play my lowest card", ((Assessment) read.getMainGroup(1).elementAt(rules)).elementAt(0).describe());
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /**
     * "Add at top" puts the new bid first in the group, and "do not add this rule" takes it out
     * again; a setting left as "Set a suit or level preference" offers it (best suit, its first value) is added.
     */
    @Test
    public void addAtTopOrNot() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-group-top");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleGroup group = rs.getMainGroup(1);
            int rules = group.size();
            EditorFrame groupEditor = openGroup(editor, group);
            RuleEditorDriver.menu(groupEditor, "Add a new bid to the main group");
            ConditionEditor writer = UserClicks.dialog(ConditionEditor.class);
            UserClicks.chooseInPopup(UserClicks.textPane(writer), "pass.", p -> writer.showPopupAt(p, true, false), "2H");
            // "Add at top" puts the rule into the group at once: before the menu is used, index 0
            // already describes "Bid 2H".
            UserClicks.press(writer, " Add at top ");
            assertEquals("Bid 2H", group.elementAt(0).describe());
            // "do not add this rule" takes the placed rule out again. Both the size and the pane
            // must be back to how they were before.
            RuleEditorDriver.menu(groupEditor, "do not add this rule");
            assertEquals(rules, group.size());
            assertFalse(UserClicks.shown(RuleEditorDriver.leftPane(groupEditor)).contains("2H"));

            // The setting dialog is pressed without any change, so the rule added is the setting
            // with its first values.
            RuleEditorDriver.menu(groupEditor, "Set a suit or level preference");
            ConditionEditor setting = UserClicks.dialog(ConditionEditor.class);
            UserClicks.press(setting, " Add at top ");
            RuleEditorDriver.menu(groupEditor, "add this rule where it is");
            assertEquals(rules + 1, group.size());
            // Added at the top, the new setting is element 0, and it must be a SettingNode, not an
            // Assessment.
            assertTrue(group.elementAt(0) instanceof SettingNode);
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /** "Set how step bids are calculated" adds the setting "how to calculate steps" (its first value), kept by "Save ruleset". */
    @Test
    public void setHowStepBidsAreCalculated() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-group-steps");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleGroup group = rs.getMainGroup(1);
            int rules = group.size();
            EditorFrame groupEditor = openGroup(editor, group);
            // No dialog opens for this item: the setting is written with its first value, and the
            // next menu choice keeps it.
            RuleEditorDriver.menu(groupEditor, "Set how step bids are calculated");
            RuleEditorDriver.menu(groupEditor, "add this rule where it is");
            assertEquals(rules + 1, group.size());
            assertTrue(UserClicks.shown(RuleEditorDriver.leftPane(groupEditor)).contains("how to calculate steps to skip notrump"));
            RuleEditorDriver.menu(editor, RuleEditorDriver.SAVE);
            RuleSet2 read = RuleFileParser.loadRuleSet(rs.getFileName(), false, null, null, true);
            // Read back, the new setting is element 0, so it was put at the top of the group.
            assertEquals("Set how to calculate steps to skip notrump", read.getMainGroup(1).elementAt(0).describe());
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /** "create a similar counter setting" of a group's setting writes a new counter value setting, "Set points set 0", kept by "Save ruleset". */
    @Test
    public void writeANewCounterValueSetting() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-group-counter-setting");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            EditorFrame groupEditor = openGroup(editor, rs.getMainGroup(1));
            SelectableItem3 rules = (SelectableItem3) groupEditor.getController();
            // A suit or level preference is added first, so there is a "Set best" line in the pane
            // whose menu can be used.
            RuleEditorDriver.menu(groupEditor, "Set a suit or level preference");
            UserClicks.press(UserClicks.dialog(ConditionEditor.class), " Add at top ");
            RuleEditorDriver.menu(groupEditor, "add this rule where it is");
            // The first flag is false, so clicking the setting gives its menu; "create a similar
            // counter setting" opens a ConditionEditor for a counter value setting.
            UserClicks.chooseInPopup(RuleEditorDriver.leftPane(groupEditor), "Set best", p -> rules.handleClick(p, false, false), "create a similar counter setting");
            // "Add at top" puts the counter setting above the preference, so it is element 0 in
            // the file read back.
            UserClicks.press(UserClicks.dialog(ConditionEditor.class), " Add at top ");
            RuleEditorDriver.menu(groupEditor, "add this rule where it is");
            assertTrue(UserClicks.shown(RuleEditorDriver.leftPane(groupEditor)).contains("Set points set 0"), UserClicks.shown(RuleEditorDriver.leftPane(groupEditor)));
            RuleEditorDriver.menu(editor, RuleEditorDriver.SAVE);
            RuleSet2 read = RuleFileParser.loadRuleSet(rs.getFileName(), false, null, null, true);
            assertEquals("Set points set 0", read.getMainGroup(1).elementAt(0).describe());
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /**
     * "Display Ifs one test per line" and "Left mouse edits assessments" change how the group's
     * rules are shown and clicked: each test on its own line; a left click gives a part's menu.
     */
    @Test
    public void displayAndMouseSettings() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-group-settings");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            EditorFrame groupEditor = openGroup(editor, rs.getMainGroup(0));
            SelectableItem3 group = (SelectableItem3) groupEditor.getController();
            JTextPane rules = RuleEditorDriver.leftPane(groupEditor);
            // The compact layout is checked first: the tests and the bid share one line, joined by
            // "and" and a comma.
            assertTrue(UserClicks.shown(rules).contains("is yes and opening hand is true, bid 1NT"), UserClicks.shown(rules));
            RuleEditorDriver.menu(groupEditor, "Display Ifs one test per line");
            // With one test per line, a line break comes after "opening hand is true," and before
            // the bid.
            assertTrue(UserClicks.shown(rules).contains("opening hand is true, \nbid 1NT"), UserClicks.shown(rules));
            // The layout is switched back, so the mouse check below runs on the compact text this
            // test started with.
            RuleEditorDriver.menu(groupEditor, "Display Ifs compactly");

            RuleEditorDriver.menu(groupEditor, "Left mouse edits assessments");
            // Once left mouse edits assessments, a click with the left-click flag (true) gives the
            // call's menu, which otherwise takes a right click.
            UserClicks.chooseInPopup(rules, "1NT", p -> group.handleClick(p, true, false), "1C");
            assertTrue(UserClicks.shown(rules).contains("bid 1C"), UserClicks.shown(rules));
            // The right mouse is set to edit again, so the mouse setting is as it was when the
            // test began.
            RuleEditorDriver.menu(groupEditor, "Right mouse edits assessments");
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /** Write a new play: the editor's first play (the card "best card best suit") is a card by rank and suit, added to the group. */
    @Test
    public void writePlay() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfRules("rbgp9.xml", "r4-group-play");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleGroup group = rs.getMainGroup(0);
            int rules = group.size();
            EditorFrame groupEditor = openGroup(editor, group);
            RuleEditorDriver.menu(groupEditor, "Add a new play to the main group");
            ConditionEditor writer = UserClicks.dialog(ConditionEditor.class);
            JTextPane description = UserClicks.textPane(writer);
            // A new play starts with the card "best card best suit", and the description ends with
            // it.
            assertTrue(UserClicks.shown(description).contains("best card best suit."), UserClicks.shown(description));
            // a condition about a seat, from the underlined "someone"
            UserClicks.chooseInPopup(description, "someone", p -> writer.showPopupAt(p, true, false), "someone's suit length");
            assertTrue(UserClicks.shown(description).contains("If someone's suit length is"), UserClicks.shown(description));
            UserClicks.press(writer, " Add at end ");
            RuleEditorDriver.menu(groupEditor, "add this rule where it is");
            assertEquals(rules + 1, group.size());
            // The new rule is at index rules. Its first child is a PlayCard, and that card must be
            // a CardRef.
            assertTrue(((PlayCard) ((Assessment) group.elementAt(rules)).elementAt(0)).getCard() instanceof CardRef);
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /** "a suit attribute" (from "someone") adds a test of the set's suit attribute, named after the suit variable "best suit". */
    @Test
    public void writeSuitAttributeTest() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfRules("rbgp9.xml", "r4-group-attribute");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            // The suit variable "best suit" and the attribute "strong" are made first, so "a suit
            // attribute" has a variable and an attribute to put in its test.
            RuleEditorDriver.menu(editor, "Configure suit variables");
            RuleEditorDriver.menu(rs.suitVariablesEditor, "Add a new suit variable");
            RuleEditorDriver.enter(UserClicks.dialog(SuitVariableDialog.class), "best suit");
            RuleEditorDriver.menu(editor, "Configure suit attributes");
            RuleEditorDriver.menu(rs.suitAttributesEditor, "Add a new attribute");
            RuleEditorDriver.enter(UserClicks.dialog(AttributeEditDialog.class), "strong");
            EditorFrame groupEditor = openGroup(editor, rs.getMainGroup(0));
            RuleEditorDriver.menu(groupEditor, "Add a new play to the main group");
            ConditionEditor writer = UserClicks.dialog(ConditionEditor.class);
            JTextPane description = UserClicks.textPane(writer);
            UserClicks.chooseInPopup(description, "someone", p -> writer.showPopupAt(p, true, false), "a suit attribute");
            // The test is named by the suit variable followed by the attribute, so it reads "best
            // suit strong".
            assertTrue(UserClicks.shown(description).contains("If best suit strong is"), UserClicks.shown(description));
        }
        finally
        {
            // This test closes through the rule set, not only the editor, as the test that opened
            // the seats' own file does.
            RuleEditorDriver.close(rs);
        }
    }

    /** A comment written in CommentEditor is added to the group's rules; the hierarchy window opens on the group. */
    @Test
    public void commentAndHierarchy() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-group-comment");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        // hierarchy is declared outside try, so the finally block can still dispose of the window
        // if an assertion fails.
        JFrame hierarchy = null;
        try
        {
            RuleGroup group = rs.getMainGroup(0);
            int rules = group.size();
            EditorFrame groupEditor = openGroup(editor, group);
            RuleEditorDriver.menu(groupEditor, "Add a comment to the main group");
            CommentEditor comments = UserClicks.dialog(CommentEditor.class);
            // The comment dialog's text field is found by walking its components for the first
            // editable text component.
            JTextComponent text = editable(comments);
            // Swing components are meant to be changed only on the event dispatch thread, so the
            // text is set there.
            UserClicks.onEdt(() -> text.setText("Open 1NT with 12 or more points."));
            UserClicks.press(comments, " Add This Comment ");
            RuleEditorDriver.menu(groupEditor, "add this rule where it is");
            assertEquals(rules + 1, group.size());
            // The comment's text must then be shown in the group's pane among its rules.
            assertTrue(UserClicks.shown(RuleEditorDriver.leftPane(groupEditor)).contains("Open 1NT with 12 or more points."));

            RuleEditorDriver.menu(groupEditor, "Show assessment hierarchy");
            hierarchy = UserClicks.dialog(HierarchyFrame.class);
            // The hierarchy window is found by its class; its title begins "Hierarchy for: ",
            // followed by what the window shows.
            assertTrue(hierarchy.getTitle().startsWith("Hierarchy for: "));
        }
        finally
        {
            if (hierarchy != null)
            {
                // hierarchy is assigned more than once, so a lambda cannot capture it. The
                // effectively final copy h is captured instead.
                JFrame h = hierarchy;
                UserClicks.onEdt(() -> h.dispose());
            }
            RuleEditorDriver.close(editor);
        }
    }

    /** "Change not name" (an assessment of the playing rules) sets the name its negation is written with. */
    @Test
    public void changeNegatedName() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfRules("rbgp9.xml", "r4-group-not");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleShowSetView view = editor.getRuleController();
            UserClicks.chooseInPopup(RuleEditorDriver.leftPane(editor), "Main Groups", p -> view.handleClick(p, true, false), "Assessments");
            Assessment2 assessment = rs.getAssessment(0);
            EditorFrame assessmentEditor = openGroup(editor, assessment);
            RuleEditorDriver.menu(assessmentEditor, "Change not name");
            // fill enters the new name in the dialog and presses its button. The assessment must
            // then hold "weak hand" as the name of its negation.
            UserClicks.fill(UserClicks.dialog(ChangeNegatedNameDialog.class), "weak hand", " Change not name ");
            assertEquals("weak hand", assessment.getNegatedName());
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /**
     * A counter's case gets its relation and card from their menus; a test of a rule using the
     * counter gets another operator, and is deleted and moved, from its menus; the counter renamed
     * is renamed in that rule; all of it saved.
     */
    @Test
    public void caseTestMenusAndRenamedCounter() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-group-counter");
        File file = new File(rs.getFileName());
        // A group named "strong" is written into the copied file before the group whose purpose is
        // "other bids". It holds "If points >= 22" with a nested test and the bid 2C, then a pass,
        // and "&gt;" escapes the ">" in XML.
        Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("<group><purpose>other bids",
            "<group><purpose>strong</purpose><level>0</level><if><left>points</left><operator>&gt;=</operator><right>22</right>"
            + "<if><left>no one opened the bidding</left><operator>is</operator><right>yes</right><bid>2C</bid></if></if>"
            + "<bid>pass</bid></group><group><purpose>other bids"));
        // The file is read again after being rewritten, so rs holds the new group. Because that
        // group comes first, it is main group 1.
        rs = RuleFileParser.loadRuleSet(file.getAbsolutePath(), false, null, null, true);
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            RuleShowSetView view = editor.getRuleController();
            JTextPane names = RuleEditorDriver.leftPane(editor);
            RuleGroup strong = rs.getMainGroup(1);
            SelectableItem3 group = (SelectableItem3) openGroup(editor, strong).getController();
            JTextPane rules = RuleEditorDriver.leftPane(strong.mainWindow);
            // Once ">=" is changed to "<=", the nested "no one opened" test is deleted, so 2C
            // hangs straight from the points test.
            UserClicks.chooseInPopup(rules, ">=", p -> group.handleClick(p, false, false), "<=");
            UserClicks.chooseInPopup(rules, "no one opened", p -> group.handleClick(p, false, false), "delete");
            // "down 1" moves the points rule below the pass. The group was [If points..., pass]
            // and becomes [pass, If points...], so the rule read back is element 1.
            UserClicks.chooseInPopup(rules, "points", p -> group.handleClick(p, false, false), "down 1");
            assertTrue(UserClicks.shown(rules).contains("If points <= 22, bid 2C"), UserClicks.shown(rules));

            UserClicks.chooseInPopup(names, "Main Groups", p -> view.handleClick(p, true, false), "Counters");
            CounterMacro points = rs.findCounter("points");
            // The list now shows counters, and clicking "points" opens its editor window, whose
            // controller is a CounterDetailView.
            UserClicks.click(names, "points", p -> view.handleClick(p, true, false));
            CounterDetailView counter = (CounterDetailView) points.mainWindow.getController();
            JTextPane cases = RuleEditorDriver.leftPane(points.mainWindow);
            UserClicks.chooseInPopup(cases, "has K", p -> counter.handleClick(p, true, false), "does not have");
            // Offset 5 in "have K" lands on the "K". The card menu opens there, and Q is chosen.
            UserClicks.chooseInPopup(cases, "have K", 5, p -> counter.handleClick(p, true, false), "Q");
            assertTrue(UserClicks.shown(cases).contains("If suit does not have Q add 3"), UserClicks.shown(cases));
            // The flag false gives the counter name's menu in the rule-set editor. There "rename"
            // opens the dialog that takes the new name, hcp.
            UserClicks.chooseInPopup(names, "points", p -> view.handleClick(p, false, false), "rename");
            UserClicks.fill(UserClicks.dialog(CounterEditDialog.class), "hcp", " Rename counter ");

            RuleEditorDriver.menu(editor, RuleEditorDriver.SAVE);
            RuleSet2 read = RuleFileParser.loadRuleSet(file.getAbsolutePath(), false, null, null, true);
            // The saved counter must be found under its new name, with the case edited above in
            // its XML.
            assertTrue(read.findCounter("hcp").toXml("").contains("<case>suit does not have Q 3</case>"), read.findCounter("hcp").toXml(""));
            // The rename must reach the rules that use the counter: the edited rule in group 1 now
            // reads hcp.
            assertEquals("If hcp <= 22", read.getMainGroup(1).elementAt(1).describe());
            assertEquals("Bid 2C", ((Assessment) read.getMainGroup(1).elementAt(1)).elementAt(0).describe());
            // The first assessment's test on the counter, untouched here, must also read hcp after
            // the rename.
            assertEquals("If hcp >= 12", read.getAssessment(0).elementAt(1).describe());
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /** The first editable text of a dialog. */
    private static JTextComponent editable(Component c)
    {
        // The search is depth first and returns the first editable text component in component
        // order, or null if there is none.
        if (c instanceof JTextComponent && ((JTextComponent) c).isEditable())
            return (JTextComponent) c;
        // A text component that cannot be edited is also a Container, so its children are searched
        // as well.
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
            {
                JTextComponent t = editable(child);
                if (t != null)
                    return t;
            }
        return null;
    }

    /** The main groups and selectors listed where an assessment is used (shown from a selector's menu) open when clicked. */
    @Test
    public void whereAnAssessmentIsUsedOpensTheGroupOrSelectorClicked() throws Exception
    {
        File file = new File(RuleEditorDriver.copyOfBiddingRules("r4-group-usage").getFileName());
        // A selector "good opening" is written before the first "  <group>" in the file. It tests
        // "points >= 15" and then "opening hand is true", so it shows up where both the counter
        // and the assessment are used.
        Files.write(file.toPath(), new String(Files.readAllBytes(file.toPath())).replaceFirst("  <group>", "  <selector><name>good opening</name><level>0</level>"
            + "<if><left>points</left><operator>&gt;=</operator><right>15</right><if><left>opening hand</left><operator>is</operator><right>true</right>"
            + "<conclusion>true</conclusion></if></if></selector>\n  <group>").getBytes());
        // This load passes true as the second argument, where the other tests pass false.
        RuleSet2 rs = RuleFileParser.loadRuleSet(file.getAbsolutePath(), true, null, null, true);
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        BidNode selector = rs.findSelector("good opening");
        try
        {
            // the selector is opened from where its counter is used
            RuleShowSetView view = editor.getRuleController();
            UserClicks.chooseInPopup(RuleEditorDriver.leftPane(editor), "Main Groups", p -> view.handleClick(p, true, false), "Counters");
            // The counters list is showing, so openGroup opens the counter points. Its "where
            // used" list includes the selector written into the file.
            RuleEditorDriver.menu(openGroup(editor, rs.findCounter("points")), "Show where counter is used");
            // Clicking the selector's name in the counter's window must open the selector, so
            // selector.mainWindow is set for the menu choices that follow.
            RuleEditorDriver.click(rs.findCounter("points").mainWindow, "good opening");
            RuleEditorDriver.menu(selector.mainWindow, "Show where selector is used");
            RuleEditorDriver.menu(selector.mainWindow, "Quit");
            // The popup is now on the "Counters" heading, because the list still shows counters.
            // Choosing "Assessments" lists the assessments again.
            UserClicks.chooseInPopup(RuleEditorDriver.leftPane(editor), "Counters", p -> view.handleClick(p, true, false), "Assessments");
            EditorFrame assessmentEditor = openGroup(editor, rs.getAssessment(0));
            // Clicking "opening bid" in the assessment's window must open main group 0, and
            // clicking "good opening" must open the selector.
            RuleEditorDriver.click(assessmentEditor, "opening bid");
            assertNotNull(rs.getMainGroup(0).mainWindow);
            RuleEditorDriver.click(assessmentEditor, "good opening");
            assertNotNull(selector.mainWindow);
        }
        finally
        {
            // These settings are static configuration, seen by every later test in the same run,
            // so the finally block sets the usage flags back to false; the chained assignment
            // clears both hideUsage and settings.showUsage.
            BridgeGameLauncher.configuration.whereUsedVisible = false;
            BridgeGameLauncher.configuration.hideUsage = BridgeGameLauncher.settings.showUsage = false;
            RuleEditorDriver.close(editor);
        }
    }
}
