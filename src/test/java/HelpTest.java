import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The help window as the user reaches it: the main window's "Help" and "Tutorials" menus,
 * links between pages, Back, the "Go to page" menu of a video text, a popup, and every page
 * code the window dispatches.
 */
public class HelpTest
{
    /**
     * Opens the help from the main window's "Help" menu and walks it: contents, a section, a page,
     * Back and Forward, a popup link, an example popup, then disposal.
     */
    @Test
    public void helpMenuOpensContentsAndLinksLeadToPagesAndBack() throws Exception
    {
        ProgramHarness.start();
        // Any help window left by an earlier test is closed first, so the window read from
        // BridgeGameLauncher.helpWindow below is the one this menu item opened.
        closeHelpWindows();
        UserClicks.menuItem("Help", "Help");
        HelpWindow help = BridgeGameLauncher.helpWindow;
        assertNotNull(help);
        assertEquals("Sample Bridge Game - Help", help.getTitle());
        assertTrue(text(help).contains("The parts of the help:"));

        click(help, "The Game");
        assertTrue(text(help).contains("The pages about the game and its screens:"));
        click(help, "Ruleset Panel");
        assertTrue(text(help).contains("Ruleset Panel"));
        assertTrue(text(help).contains("three user preferences"));
        // Back returns to the section page, and Forward then shows the Ruleset Panel page again.
        click(help, "Back");
        assertTrue(text(help).contains("The pages about the game and its screens:"));
        click(help, "Forward");
        assertTrue(text(help).contains("three user preferences"));

        // a popup link opens the help popup beside the page
        click(help, "three user preferences");
        Window popup = UserClicks.dialogTitled("Sample Bridge Game - Help Pop up");
        assertNotNull(popup);
        assertTrue(text(popup).contains("The three user preferences that can be set in the Ruleset Panel are:"));
        SwingUtilities.invokeAndWait(popup::dispose);

        // a page about bidding and playing, and its first example
        click(help, "Contents");
        click(help, "Bidding and Playing");
        click(help, "Auction");
        UserClicks.click(UserClicks.textPane(help), "Examples: 1", 10, help::handleClick);
        popup = UserClicks.dialogTitled("Sample Bridge Game - Help Pop up");
        assertTrue(text(popup).contains("Auction - example 1 of 13"));
        assertTrue(text(popup).contains("the deal is passed out"));
        SwingUtilities.invokeAndWait(popup::dispose);

        // the rule editing tutorial is one of the pages about rules
        click(help, "Contents");
        click(help, "Rules and Videos");
        click(help, "How do I edit a set of rules?");
        // The tutorial page may appear after the click returns, so its text is polled rather than
        // asserted at once.
        waitForText(help, "This tutorial is a basic introduction to the game's built-in editor.");
        SwingUtilities.invokeAndWait(help::dispose);
        // Disposing the help window clears BridgeGameLauncher.helpWindow; closeHelpWindows depends
        // on that null check.
        assertEquals(null, BridgeGameLauncher.helpWindow);
    }

    /**
     * Each video text of the "Tutorials" menu opens in BridgeGameLauncher.secondaryWindow with its
     * title and page count; the rule editing tutorial opens in the help window instead.
     */
    @Test
    public void tutorialMenuOpensTheVideoTextsAndTheEditingTutorial() throws Exception
    {
        ProgramHarness.start();
        closeHelpWindows();
        String[][] videos = {
            {"Introduction to Bidding", "Page 1 of 35"},
            {"Editing the Bidding Rules", "Page 1 of 20"},
            {"Introduction to Playing", "Page 1 of 20"},
            {"Tracing a Play", "Page 1 of 46"},
            {"Saving and Using Your Own Deals", "Page 1 of 25"}};
        // Every menu item replaces the text in the same secondary window. Adding "\n" to the title
        // makes the check match the title line, not the title inside other text. video[0] names
        // the video in a failure.
        for (String[] video : videos)
        {
            UserClicks.menuItem("Tutorials", video[0]);
            HelpWindow tutorial = BridgeGameLauncher.secondaryWindow;
            assertEquals("Sample Bridge Game - Tutorial", tutorial.getTitle());
            assertTrue(text(tutorial).contains(video[0] + "\n"), video[0]);
            assertTrue(text(tutorial).contains(video[1]), video[0]);
        }

        // "Go to page" offers the pages of the video text; the page picked is shown
        HelpWindow tutorial = BridgeGameLauncher.secondaryWindow;
        UserClicks.chooseInPopup(UserClicks.textPane(tutorial), "Go to page", tutorial::handleClick, "3");
        assertTrue(text(tutorial).contains("Page 3 of 25"));
        // Next moves on one page from the page picked: 3 becomes 4.
        click(tutorial, "Next");
        assertTrue(text(tutorial).contains("Page 4 of 25"));

        // This item shows the same video text as "Tracing a Play".
        UserClicks.menuItem("Tutorials", "Watching a player bid or play");
        assertTrue(text(BridgeGameLauncher.secondaryWindow).contains("Tracing a Play"));

        // the rule editing tutorial is the help window's context help
        UserClicks.menuItem("Tutorials", "Editing a set of rules");
        assertTrue(text(BridgeGameLauncher.helpWindow).contains("How do I edit a set of rules?"));
        closeHelpWindows();
    }

    @Test
    public void ruleEditorTutorialFollowsTheEditorTheUserOpens() throws Exception
    {
        ProgramHarness.start();
        closeHelpWindows();
        SwingUtilities.invokeAndWait(() -> BridgeGameLauncher.mainWindow.updateDisplay());
        UserClicks.menuItem("Tutorials", "Editing a set of rules");
        HelpWindow help = BridgeGameLauncher.helpWindow;
        assertTrue(text(help).contains("right clicking on the name of a set of"));

        // a right click on the N/S bidding rules in the Ruleset Panel opens them in the editor
        BiddingSystemPanel panel = BridgeGameLauncher.biddingSystemPanel;
        String shown = panel.nsBidNameLabel.getText();
        // The label shows the parenthesised name, and findByParenName maps it back to the rule
        // set. That rule set gives the expected ruleset name and the editor that is closed at the
        // end.
        RuleSet2 rules = BridgeGameLauncher.ruleRepository.findByParenName(shown);
        SwingUtilities.invokeAndWait(() -> panel.setLabelHighlight(panel.nsBidNameLabel, false));
        // Opening the set in the editor rewrites the help text later, so a wait follows rather
        // than an assertion.
        waitForText(help, "You are editing a set of bidding rules.");
        assertTrue(text(help).contains("The first line tells the name of the ruleset, \"" + rules.getName() + "\""));

        // Pending events of the newly opened editor are settled before the help is clicked.
        ProgramHarness.settle();
        click(help, "Show information about the right panel");
        waitForText(help, "right panel");
        // the group's bid sits inside its tests ("if"): it is counted
        click(help, "Show overview");
        waitForText(help, "Show information about Main Groups");
        click(help, "Show information about Main Groups");
        waitForText(help, "This group makes one bid.");
        // the group's own page: its bid "1NT" is a level and a suit constant, not a variable
        RuleShowSetView view = rules.editor.getRuleController();
        UserClicks.click(RuleEditorDriver.leftPane(rules.editor), "opening bid", p -> view.handleClick(p, true, false));
        waitForText(help, "There are five suit constants");
        // The whole help text is the failure message, so a failing run shows what was written.
        assertFalse(text(help).contains("must be set by a previous rule"), text(help));
        // closed as the editor's Quit closes it, so that the rule set has no editor left for the other tests
        RuleEditorDriver.close(rules.editor);
        ProgramHarness.settle();
        closeHelpWindows();
    }

    @Test
    public void groupHelpCountsOnlyTheTestsThatCallAnAssessment() throws Exception
    {
        // This is a private copy of the bidding rules, so the rule added here never reaches the
        // set the other tests use.
        RuleSet2 rs = RuleEditorDriver.copyOfBiddingRules("r4-help-calls");
        closeHelpWindows();
        UserClicks.menuItem("Tutorials", "Editing a set of rules");
        HelpWindow help = BridgeGameLauncher.helpWindow;
        EditorFrame editor = RuleEditorDriver.openEditor(rs);
        try
        {
            // "other bids" gets a rule whose test, "points is 0", calls no assessment
            RuleShowSetView view = editor.getRuleController();
            UserClicks.click(RuleEditorDriver.leftPane(editor), "other bids", p -> view.handleClick(p, true, false));
            // The group just clicked, "other bids", is reached as main group 1 for its own editor
            // window.
            EditorFrame groupEditor = rs.getMainGroup(1).mainWindow;
            RuleEditorDriver.menu(groupEditor, "Add a new bid to the main group");
            ConditionEditor writer = UserClicks.dialog(ConditionEditor.class);
            UserClicks.chooseInPopup(UserClicks.textPane(writer), "counter", p -> writer.showPopupAt(p, true, false), "points");
            UserClicks.press(writer, " Add at end ");
            RuleEditorDriver.menu(groupEditor, "add this rule where it is");
            // Clicking the group again makes the help be written anew after the rule was added.
            UserClicks.click(RuleEditorDriver.leftPane(editor), "other bids", p -> view.handleClick(p, true, false));
            ProgramHarness.settle();
            waitForText(help, "You are editing the main group \"other bids\"");
            assertFalse(text(help).contains("calls to assessments"), text(help));
            // "opening bid" tests "opening hand is true", which calls one
            UserClicks.click(RuleEditorDriver.leftPane(editor), "opening bid", p -> view.handleClick(p, true, false));
            waitForText(help, "You are editing the main group \"opening bid\"");
            // The wording "one calls" is the help's own text, and the check needs it exactly.
            assertTrue(text(help).contains("This group makes one calls to assessments"), text(help));
        }
        finally
        {
            // The editor and the help are closed even when an assertion fails, so later tests
            // start without them.
            RuleEditorDriver.close(editor);
            closeHelpWindows();
        }
    }

    // a left click on the first place the text shows in the window's text pane
    static void click(HelpWindow window, String linkText) throws Exception
    {
        UserClicks.click(UserClicks.textPane(window), linkText, 1, window::handleClick);
    }

    /**
     * Polls up to 100 times, 20 ms apart, so it waits about 2 seconds. The final assertion carries
     * the whole text.
     */
    static void waitForText(Window window, String wanted) throws Exception
    {
        // The text is read again on every pass because the window rewrites it after the click
        // returns.
        for (int i = 0; i < 100 && !text(window).contains(wanted); i++)
            Thread.sleep(20);
        assertTrue(text(window).contains(wanted), "no \"" + wanted + "\" in " + text(window));
    }

    static String text(Window window) throws Exception
    {
        return UserClicks.text(window);
    }

    /**
     * Runs on the EDT and waits, so both windows are disposed before the caller goes on. Either
     * field may already be null.
     */
    static void closeHelpWindows() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            if (BridgeGameLauncher.helpWindow != null)
                BridgeGameLauncher.helpWindow.dispose();
            if (BridgeGameLauncher.secondaryWindow != null)
                BridgeGameLauncher.secondaryWindow.dispose();
        });
    }
}
