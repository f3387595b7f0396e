/*
 * Each test copies or writes rule files into the working directory and opens the Rule Files
 * manager through RuleEditorDriver. It picks popup entries on a file's paragraph and answers the
 * RuleFileDialog that follows. Results are checked on disk, often by loading a file back with
 * RuleFileParser, and in the manager's text. Each finally block deletes the files its test may
 * have made and closes the manager's session tree, or resets the panel. Further tests rename a
 * file the East-West seats use, close both file windows with a WINDOW_CLOSING event, and check how
 * files are listed by kind.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** "Rules" -> "Manage Rule Files": the popup of a rule file copies, pastes, renames, saves and deletes it on disk. */
public class ManageRuleFilesTest
{
    @Test
    public void aRuleFileIsCopiedPastedRenamedSavedAsTextAndHtmlAndDeleted() throws Exception
    {
        // The copy holds the playing rules named "Plain Play", as the loads below confirm.
        RuleEditorDriver.copyRuleFile("rbgp9.xml", "r5manage.xml");
        EditorFrame manager = RuleEditorDriver.openManager();
        RuleFileBrowser files = manager.getRuleFileController();
        try
        {
            // After "copy" the clipboard holds the copied rule set, kept to check its file path
            // later.
            RuleEditorDriver.choose(files, RuleEditorDriver.find(files.paragraphs, "r5manage.xml", 7), "copy");
            RuleSet2 original = BridgeGameLauncher.clipboard.ruleset;
            RuleEditorDriver.choose(files, RuleEditorDriver.find(files.paragraphs, "r5manage.xml", 7), "paste");
            // The name is entered without extension and written as r5pasted.xml.
            RuleEditorDriver.enter(UserClicks.dialog(RuleFileDialog.class), "r5pasted");
            // Loading the written file back by name shows it carries the copied ruleset's name.
            assertEquals("Plain Play", RuleFileParser.loadRuleSet("r5pasted.xml", false, null, null, true).getRulesetName());
            assertTrue(RuleEditorDriver.text(manager).contains("r5pasted.xml"));
            // the copy is written; the set copied stays with its own file
            assertEquals("r5manage.xml", new File(original.getFilePath()).getName());
            // Saving under a new name writes a second file, yet the set keeps its own path, as the
            // check two lines down shows.
            RuleEditorDriver.choose(files, RuleEditorDriver.find(files.paragraphs, "r5manage.xml", 7), "save with new file name");
            RuleEditorDriver.enter(UserClicks.dialog(RuleFileDialog.class), "r5saved");
            assertEquals("Plain Play", RuleFileParser.loadRuleSet("r5saved.xml", false, null, null, true).getRulesetName());
            assertEquals("r5manage.xml", new File(original.getFilePath()).getName());

            RuleEditorDriver.choose(files, RuleEditorDriver.find(files.paragraphs, "r5pasted.xml", 7), "rename");
            RuleEditorDriver.enter(UserClicks.dialog(RuleFileDialog.class), "r5renamed");
            // A rename moves the file on disk, and the manager stops listing the old name.
            assertFalse(new File("r5pasted.xml").exists());
            assertTrue(new File("r5renamed.xml").exists());
            assertFalse(RuleEditorDriver.text(manager).contains("r5pasted.xml"));

            RuleEditorDriver.choose(files, RuleEditorDriver.find(files.paragraphs, "r5renamed.xml", 7), "save as text");
            // The same base name is given; the text output goes to r5renamed.txt.
            RuleEditorDriver.enter(UserClicks.dialog(RuleFileDialog.class), "r5renamed");
            String text = Files.readString(new File("r5renamed.txt").toPath());
            // an assessment's inner conclusion and a counter's cases are written too
            assertTrue(text.contains("Plain Play") && text.contains("Conclusion: true") && text.contains("Case suit has A 4"), text);
            RuleEditorDriver.choose(files, RuleEditorDriver.find(files.paragraphs, "r5renamed.xml", 7), "save as HTML with border");
            // The HTML output takes the .htm extension, read back below.
            RuleEditorDriver.enter(UserClicks.dialog(RuleFileDialog.class), "r5renamed");
            String page = Files.readString(new File("r5renamed.htm").toPath());
            // a page of script sections, each writer's in the one script, with the functions its links call
            assertTrue(page.startsWith("<html>") && !page.contains("<ul>") && page.contains("function swap(a, b)"), page);
            // The text array entries are written inside the script section, before its closing
            // tag.
            assertTrue(page.indexOf("text[  4] = ") < page.indexOf("</script>") && page.contains("Case suit has A 4"), page);

            RuleEditorDriver.choose(files, RuleEditorDriver.find(files.paragraphs, "r5renamed.xml", 7), "delete");
            DeleteRuleDialog delete = UserClicks.dialog(DeleteRuleDialog.class);
            // Pushing the dialog's button on the event thread confirms the delete; settle lets the
            // work finish before the checks.
            SwingUtilities.invokeAndWait(() -> delete.buttonPushed(null));
            ProgramHarness.settle();
            assertFalse(new File("r5renamed.xml").exists());
            assertFalse(RuleEditorDriver.text(manager).contains("r5renamed.xml"));
        }
        finally
        {
            // Every name is deleted whether or not the test got far enough to create it;
            // File.delete just returns false for a missing file.
            for (String name : new String[] {"r5manage.xml", "r5pasted.xml", "r5saved.xml", "r5renamed.xml", "r5renamed.txt", "r5renamed.htm"})
                new File(name).delete();
            SwingUtilities.invokeAndWait(() -> manager.closeSessionTree());
        }
    }

    /** A rule file the East-West seats bid with, renamed: they name it by its new name, and so does the ruleset panel. */
    @Test
    public void aRuleFileTheSeatsUseIsRenamedForThemToo() throws Exception
    {
        // The name tag is replaced so that this copy shows as "R6 in use" and is told apart from
        // the file it was copied from.
        File file = RuleEditorDriver.copyRuleFile("rbgb9.xml", "r6inuse.xml");
        Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("<name>Plain Bidding</name>", "<name>R6 in use</name>"));
        // Opening and closing the set loads it, and the object is kept to check later that the
        // seats still use this same one.
        RuleSet2 rules = RuleEditorDriver.openRuleSet("r6inuse.xml", "Main Groups");
        RuleEditorDriver.close(rules);
        BiddingSystemPanel panel = BridgeGameLauncher.biddingSystemPanel;
        // Saved so the finally block can give the East-West seats back their earlier rule set.
        String ewBefore = panel.ewBidNameLabel.getText();
        File renamed = new File("r6renamed.xml");
        try
        {
            // The label's popup lists each set as "name (absolute path)"; choosing this entry puts
            // the East-West seats on the copied file.
            UserClicks.chooseInPopup(panel.ewBidNameLabel, "R6 in use (" + file.getAbsolutePath() + ")");
            EditorFrame manager = RuleEditorDriver.openManager();
            RuleFileBrowser files = manager.getRuleFileController();
            RuleEditorDriver.choose(files, RuleEditorDriver.find(files.paragraphs, "r6inuse.xml", 4), "rename");
            RuleEditorDriver.enter(UserClicks.dialog(RuleFileDialog.class), "r6renamed");
            SwingUtilities.invokeAndWait(() -> manager.closeSessionTree());

            // Starting at 1 with a step of 2 visits seats 1 and 3, and each must now name the
            // renamed file.
            for (int seat = 1; seat < 4; seat += 2)
                assertEquals(renamed.getAbsolutePath(), BridgeGameLauncher.gameTable.getSeat(seat).getSettingValue("bidding system file"));
            // Identity, not equality: the seat keeps the same RuleSet2 after the rename rather
            // than a reloaded one.
            assertTrue(BridgeGameLauncher.gameTable.getSeat(1).getBiddingSystem() == rules);
            assertEquals("R6 in use (" + renamed.getAbsolutePath() + ")", panel.ewBidNameLabel.getText());
        }
        finally
        {
            // Restores the seats' earlier choice; both file names are then deleted, whichever
            // exists.
            UserClicks.chooseInPopup(panel.ewBidNameLabel, ewBefore);
            file.delete();
            renamed.delete();
        }
    }

    /** The window's own close control closes the "Rule Files" and "Deal Files" windows as their "Quit" does. */
    @Test
    public void theCloseControlClosesTheFileWindows() throws Exception
    {
        EditorFrame rules = RuleEditorDriver.openManager();
        // A WINDOW_CLOSING event on the event thread acts like the frame's own close control.
        UserClicks.onEdt(() -> rules.dispatchEvent(new java.awt.event.WindowEvent(rules, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        assertNull(BridgeGameLauncher.ruleFileEditor);
        DealFileDriver.manageDealFiles();
        EditorFrame deals = BridgeGameLauncher.dealFileEditor;
        UserClicks.onEdt(() -> deals.dispatchEvent(new java.awt.event.WindowEvent(deals, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        assertNull(BridgeGameLauncher.dealFileEditor);
    }

    @Test
    public void aNewSetOfPlayingRulesIsCreatedAndListed() throws Exception
    {
        EditorFrame manager = RuleEditorDriver.openManager();
        try
        {
            RuleEditorDriver.menu(manager, "Add a new set of playing rules");
            RuleEditorDriver.enter(UserClicks.dialog(RuleFileDialog.class), "r5new");
            // Kind 2 marks a playing set; the bidding set in the last test is built with kind 1.
            assertEquals(2, RuleFileParser.loadRuleSet("r5new.xml", false, null, null, true).getKind());
            String list = RuleEditorDriver.text(manager);
            // A new playing set is listed after the "Playing Rules:" heading.
            assertTrue(list.indexOf("r5new.xml") > list.indexOf("Playing Rules:"));
        }
        finally
        {
            new File("r5new.xml").delete();
            SwingUtilities.invokeAndWait(() -> manager.closeSessionTree());
        }
    }

    @Test
    public void theListKeepsRuleFilesByKindAndANameInUseIsRefused() throws Exception
    {
        RuleSet2 bidding = new RuleSet2("R5 bidding", "r5kind-b.xml", null, 1);
        // A bidding set written from its own XML, so that it is listed before the playing heading.
        Files.writeString(new File("r5kind-b.xml").toPath(), bidding.toXml());
        RuleEditorDriver.copyRuleFile("rbgp9.xml", "r5kind-p.xml");
        // A file without the usual header, which the list must leave out.
        Files.writeString(new File("r5kind-none.xml").toPath(), "<rules>\r\n  <name>No header</name>\r\n</rules>\r\n");
        EditorFrame manager = RuleEditorDriver.openManager();
        RuleFileBrowser files = manager.getRuleFileController();
        try
        {
            String list = RuleEditorDriver.text(manager);
            int playing = list.indexOf("Playing Rules:");
            // Found after the start and before the playing heading, the bidding set sits in the
            // bidding section.
            assertTrue(list.indexOf("R5 bidding") > 0 && list.indexOf("R5 bidding") < playing);
            assertTrue(list.indexOf("r5kind-p.xml") > playing);
            assertFalse(list.contains("r5kind-none.xml"));

            RuleEditorDriver.choose(files, RuleEditorDriver.find(files.paragraphs, "r5kind-p.xml", 7), "rename");
            RuleFileDialog rename = UserClicks.dialog(RuleFileDialog.class);
            SwingUtilities.invokeAndWait(() -> {
                UserClicks.field(rename).setText("r5kind-b");
                // Setting the field and calling updateState(true) on the event thread confirms the
                // dialog with a name that is already taken.
                rename.updateState(true);
            });
            ProgramHarness.settle();
            // The refused rename leaves r5kind-p.xml in place and r5kind-b.xml still holding the
            // bidding set.
            assertTrue(new File("r5kind-p.xml").exists());
            assertEquals("R5 bidding", RuleFileParser.loadRuleSet("r5kind-b.xml", false, null, null, true).getRulesetName());
            // The refused dialog is disposed here, so it does not stay open for later tests.
            SwingUtilities.invokeAndWait(() -> rename.dispose());
        }
        finally
        {
            for (String name : new String[] {"r5kind-b.xml", "r5kind-p.xml", "r5kind-none.xml"})
                new File(name).delete();
            SwingUtilities.invokeAndWait(() -> manager.closeSessionTree());
        }
    }
}
