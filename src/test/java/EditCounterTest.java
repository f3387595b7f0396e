/*
 * Edits the counters of a scratch copy of the bidding rules through the rule-set editor: counters
 * are added, renamed and deleted, and one counter's operations, range, case amount, limit and
 * rounding are changed in its own counter editor. Most tests save through the editor's save menu
 * and reload the file with RuleFileParser, checking the reloaded counter's rule count or XML. Two
 * tests first splice an extra counter macro into the copied file and load that, and one of them
 * deals fixed hands to watch the rounding change North's shown values. Each test closes the editor
 * in a finally block.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;

/** Job 18: edit a rule set's counters: add, rename and delete them, and edit one in its counter editor. */
public class EditCounterTest
{
    /** Shows the counters in the rule-set editor, as "Showing: Main Groups" -> "Counters" does. */
    private static void showCounters(EditorFrame editor) throws Exception
    {
        // The popup is opened on the "Main Groups" line and "Counters" is chosen from it, which
        // switches the left pane to the counter list.
        RuleShowSetView view = editor.getRuleController();
        UserClicks.chooseInPopup(RuleEditorDriver.leftPane(editor), "Main Groups", p -> view.handleClick(p, true, false), "Counters");
    }

    /** Add a counter, give "points" an operation in its editor, save: both are in the file read back. */
    @Test
    public void addCounterAndEditOne() throws Exception
    {
        // A copy with a name of its own, so saving it leaves the default rules and the other
        // tests' copies alone.
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-counter");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            showCounters(editor);
            RuleEditorDriver.menu(editor, "Add a new counter");
            // The dialog is filled with the new name and confirmed with the button of the given
            // label.
            UserClicks.fill(UserClicks.dialog(CounterEditDialog.class), "controls", " Add counter ");
            assertNotNull(rs.findCounter("controls"));
            assertTrue(UserClicks.shown(RuleEditorDriver.leftPane(editor)).contains("controls"));

            CounterMacro points = rs.findCounter("points");
            // The rule count is taken first, so that a single added rule shows up as one more.
            int rules = points.size();
            RuleShowSetView view = editor.getRuleController();
            UserClicks.click(RuleEditorDriver.leftPane(editor), "points", p -> view.handleClick(p, true, false));
            // A left click on a counter's name opens its counter editor, which the counter keeps
            // in mainWindow.
            EditorFrame counterEditor = points.mainWindow;
            assertTrue(counterEditor.getController() instanceof CounterDetailView);
            JTextPane left = RuleEditorDriver.leftPane(counterEditor);
            assertTrue(UserClicks.shown(left).contains("Maximum: 37.000"), UserClicks.shown(left));
            // each case holds its own test and amount: "If ... A add 4"
            assertFalse(UserClicks.shown(left).contains("Unknown rule case"), UserClicks.shown(left));
            assertTrue(UserClicks.shown(left).contains("A add 4"), UserClicks.shown(left));

            // Adding a rule takes two menu steps, the kind of rule and then where it goes; the new
            // rule at the top level starts with an amount of 0.
            RuleEditorDriver.menu(counterEditor, "Add some value");
            RuleEditorDriver.menu(counterEditor, "Add this rule at the top level");
            assertEquals(rules + 1, points.size());
            assertTrue(UserClicks.shown(left).contains("Add: 0"));

            RuleEditorDriver.menu(editor, RuleEditorDriver.SAVE);
            // Reloads the file that was just saved, so the counts below come from disk and not
            // from the open editor.
            RuleSet2 read = RuleFileParser.loadRuleSet(rs.getFileName(), false, null, null, true);
            assertNotNull(read.findCounter("controls"));
            assertEquals(rules + 1, read.findCounter("points").size());
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /** A counter's range and the amount of a case are changed from their menus, and saved. */
    @Test
    public void changeRangeAndCase() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-counter-range");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            showCounters(editor);
            CounterMacro points = rs.findCounter("points");
            RuleShowSetView view = editor.getRuleController();
            UserClicks.click(RuleEditorDriver.leftPane(editor), "points", p -> view.handleClick(p, true, false));
            CounterDetailView counter = (CounterDetailView) points.mainWindow.getController();
            JTextPane left = RuleEditorDriver.leftPane(points.mainWindow);
            // Clicking the maximum "37.000" opens its popup; choosing "40" changes the range, and
            // the reloaded counter reports 40.
            UserClicks.chooseInPopup(left, "37.000", p -> counter.handleClick(p, true, false), "40");
            assertTrue(UserClicks.shown(left).contains("Maximum: 40.000"), UserClicks.shown(left));
            // Changes the amount of the case from 4 to 5, shown as "A add 5" and saved in the XML
            // as "A 5".
            UserClicks.chooseInPopup(left, "A add 4", 6, p -> counter.handleClick(p, true, false), "5");
            assertTrue(UserClicks.shown(left).contains("A add 5"), UserClicks.shown(left));
            int rules = points.size();
            RuleEditorDriver.menu(points.mainWindow, "Limit counter's value");
            RuleEditorDriver.menu(points.mainWindow, "Add this rule at the top level");
            assertEquals(rules + 1, points.size());
            // A new limit rule starts as "limit by my suits", which is then changed from its own
            // popup.
            assertTrue(UserClicks.shown(left).contains("limit by my suits"), UserClicks.shown(left));
            UserClicks.chooseInPopup(left, "limit by my suits", p -> counter.handleClick(p, true, false), "limit to no less than 0");
            assertTrue(UserClicks.shown(left).contains("Lim: limit to no less than 0"), UserClicks.shown(left));

            RuleEditorDriver.menu(editor, RuleEditorDriver.SAVE);
            RuleSet2 read = RuleFileParser.loadRuleSet(rs.getFileName(), false, null, null, true);
            assertEquals(40, read.findCounter("points").getMax());
            assertTrue(read.findCounter("points").toXml("").contains("A 5"), read.findCounter("points").toXml(""));
            assertTrue(read.findCounter("points").toXml("").contains("<limit>limit to no less than 0</limit>"), read.findCounter("points").toXml(""));
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /** "Set how to round results of division" adds a rounding rule to the counter, kept by "Save ruleset". */
    @Test
    public void setHowToRound() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-counter-round");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            showCounters(editor);
            CounterMacro points = rs.findCounter("points");
            int rules = points.size();
            RuleShowSetView view = editor.getRuleController();
            UserClicks.click(RuleEditorDriver.leftPane(editor), "points", p -> view.handleClick(p, true, false));
            RuleEditorDriver.menu(points.mainWindow, "Set how to round results of division");
            RuleEditorDriver.menu(points.mainWindow, "Add this rule at the top level");
            assertEquals(rules + 1, points.size());
            assertTrue(UserClicks.shown(RuleEditorDriver.leftPane(points.mainWindow)).contains("Round: round to nearest increment"));
            RuleEditorDriver.menu(editor, RuleEditorDriver.SAVE);
            RuleSet2 read = RuleFileParser.loadRuleSet(rs.getFileName(), false, null, null, true);
            assertTrue(read.findCounter("points").toXml("").contains("<round>round to nearest increment</round>"), read.findCounter("points").toXml(""));
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /** A counter's case "remove opponents' cards half split separate losers" is shown in its editor and kept by "Save ruleset". */
    @Test
    public void removeOpponentsCardsSeparatingLosersIsReadAndSaved() throws Exception
    {
        String phrase = "remove opponents' cards half split separate losers";
        File file = new File(RuleEditorDriver.copyOfBiddingRules("r4-counter-losers").getFileName());
        // replaceFirst puts the new macro after the first closing macro tag, so it comes right
        // after the first existing counter; if the file had no such tag, nothing would be added.
        Files.write(file.toPath(), new String(Files.readAllBytes(file.toPath())).replaceFirst("</macro>", "</macro>\n"
            + "  <macro><name>tricks</name><level>0</level><min>0</min><max>13</max><min2>0</min2><max2>0</max2><increment>1</increment><default>0</default>\n"
            + "    <each><over>my suits of 0 to 13 cards as held</over><case>" + phrase + "</case></each>\n  </macro>").getBytes());
        // Loads the edited file directly, so the new counter is part of the set before the editor
        // opens.
        RuleSet2 rs = RuleFileParser.loadRuleSet(file.getAbsolutePath(), false, null, null, true);
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            showCounters(editor);
            RuleShowSetView view = editor.getRuleController();
            UserClicks.click(RuleEditorDriver.leftPane(editor), "tricks", p -> view.handleClick(p, true, false));
            String shown = UserClicks.shown(RuleEditorDriver.leftPane(rs.findCounter("tricks").mainWindow));
            // The editor words the case at greater length, while the saved file must keep the
            // short phrase exactly as it was read.
            assertTrue(shown.contains("half split, separate my losers from my winners"), shown);
            RuleEditorDriver.menu(editor, RuleEditorDriver.SAVE);
            RuleSet2 read = RuleFileParser.loadRuleSet(rs.getFileName(), false, null, null, true);
            assertTrue(read.findCounter("tricks").toXml("").contains("<case>" + phrase + "</case>"), read.findCounter("tricks").toXml(""));
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }

    /** A counter "half pts" = points / 2 for North's 13 points: its rounding rule, chosen in its editor, rounds each of its four ways. */
    @Test
    public void theRoundingRuleRoundsTheDivision() throws Exception
    {
        File file = new File(RuleEditorDriver.copyOfBiddingRules("r4-counter-halves").getFileName());
        // The new counter is points divided by 2 with a rounding rule, so the rounding can be seen
        // in the result.
        Files.write(file.toPath(), new String(Files.readAllBytes(file.toPath())).replaceFirst("</macro>", "</macro>\n"
            + "  <macro><name>half pts</name><level>0</level><min>0</min><max>37</max><min2>0</min2><max2>0</max2><increment>1</increment><default>0</default>\n"
            + "    <add>points</add><div>2</div><round>round to nearest increment</round>\n  </macro>").getBytes());
        RuleSet2 rs = RuleFileParser.loadRuleSet(file.getAbsolutePath(), false, null, null, true);
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        // North's hand holds A, K and Q of spades, the K of hearts and the J of diamonds,
        // 4+3+2+3+1 = 13 high card points, so half is 6.5.
        RulePlayPhrasesTest.deal(new String[] {"AKQ2.K32.J54.432", "J543.AJ4.AK8.765", "T987.T98.QT9.T98", "6.QJ765.7632.AKQ"}, "");
        BridgePlayer north = BridgeGameLauncher.gameTable.getSeat(0);
        // North's own system is kept so the finally block can put it back.
        RuleSet2 own = north.getBiddingSystem();
        try
        {
            showCounters(editor);
            CounterMacro half = rs.findCounter("half pts");
            RuleShowSetView view = editor.getRuleController();
            UserClicks.click(RuleEditorDriver.leftPane(editor), "half pts", p -> view.handleClick(p, true, false));
            CounterDetailView counter = (CounterDetailView) half.mainWindow.getController();
            JTextPane left = RuleEditorDriver.leftPane(half.mainWindow);
            // North now bids by the set being edited, so North's shown values follow each change
            // made in the counter editor.
            UserClicks.onEdt(() -> north.replaceSystem(own, rs));
            String rounding = "round to nearest increment";
            // For 6.5 the four ways give: nearest 7, none 6.5, up 7, down 6; rounding holds the
            // text shown now, so each popup can be found.
            for (String[] way : new String[][] {{rounding, "7"}, {"do not round", "6.5"}, {"round up to next increment", "7"}, {"round down to last increment", "6"}})
            {
                // Java evaluates the arguments from left to right, so the popup is found by the
                // old rounding text before the assignment sets it to the new one.
                UserClicks.chooseInPopup(left, rounding, p -> counter.handleClick(p, true, false), rounding = way[0]);
                String shown = UserClicks.shown(UserClicks.textPane(SeatValuesTest.view("North", "Bidding Counts")));
                // Closing the values window makes each pass open a fresh one with current values.
                UserClicks.close(ValuesFrame.class);
                assertTrue(shown.contains("\npoints: 13\nhalf pts: " + way[1] + "\n"), way[0] + ": " + shown);
            }
        }
        finally
        {
            // Restores North's system so later tests deal with the default rules again.
            UserClicks.onEdt(() -> north.replaceSystem(rs, own));
            RuleEditorDriver.close(editor);
        }
    }

    /** Rename a counter from its popup; a name already used by a group is refused, and the counter, which an assessment
        uses, is not deleted: a message says where it is used; a counter no rule uses is deleted. */
    @Test
    public void renameDeleteAndRefuseTakenName() throws Exception
    {
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-counter-names");
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            showCounters(editor);
            RuleShowSetView view = editor.getRuleController();
            JTextPane left = RuleEditorDriver.leftPane(editor);

            // The handleClick calls here pass false where the clicks above pass true; this opens
            // the counter's popup rather than its editor.
            UserClicks.chooseInPopup(left, "points", p -> view.handleClick(p, false, false), "rename");
            UserClicks.fill(UserClicks.dialog(CounterEditDialog.class), "opening bid", " Rename counter ");
            // The name is already taken by a group, so the rename is refused and "points" keeps
            // its name.
            UserClicks.message("There is already a group named opening bid");
            assertNotNull(rs.findCounter("points"));

            UserClicks.chooseInPopup(left, "points", p -> view.handleClick(p, false, false), "rename");
            UserClicks.fill(UserClicks.dialog(CounterEditDialog.class), "hcp", " Rename counter ");
            assertNull(rs.findCounter("points"));
            assertNotNull(rs.findCounter("hcp"));

            UserClicks.chooseInPopup(left, "hcp", p -> view.handleClick(p, false, false), "delete");
            // "hcp" is used by the assessment "opening hand", so the delete is refused and a
            // message names where it is used.
            UserClicks.message("\"hcp\" is not deleted: it is used in opening hand");
            assertNotNull(rs.findCounter("hcp"));

            // A new counter that no rule uses can be deleted, and it is gone from the set at once.
            RuleEditorDriver.menu(editor, "Add a new counter");
            UserClicks.fill(UserClicks.dialog(CounterEditDialog.class), "controls", " Add counter ");
            UserClicks.chooseInPopup(left, "controls", p -> view.handleClick(p, false, false), "delete");
            assertNull(rs.findCounter("controls"));
        }
        finally
        {
            RuleEditorDriver.close(editor);
        }
    }
}
