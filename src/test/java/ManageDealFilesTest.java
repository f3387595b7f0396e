/*
 * Writes two deal files into a fresh temporary directory and creates a second, empty one. It puts
 * both directories first in the configuration's directory list and fixes the sort setting, then
 * drives the Manage Deal Files window through its pane's popups and dialogs. The steps are
 * listing, sorting by size, selecting, copying into the other directory, pasting twice, renaming,
 * deleting and creating. Each step is checked both on disk and in the text the pane shows. The
 * finally block takes the first directory out of the list and hands the other to the driver's
 * close.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;

public class ManageDealFilesTest
{
    @Test
    public void manageDealFilesListsSortsSelectsCopiesPastesRenamesDeletesAndCreates() throws Exception
    {
        ProgramHarness.start();
        File dir = Files.createTempDirectory("deals").toFile();
        File other = Files.createTempDirectory("other").toFile();
        // Both files start with the same header line, and the second is longer, which gives the
        // size sort an order to check.
        Files.writeString(new File(dir, "a.rbg").toPath(), "RBG deal file\r\n");
        Files.writeString(new File(dir, "bb.rbg").toPath(), "RBG deal file\r\n* a longer file\r\n");
        BridgeGameLauncher.configuration.directories.insertElementAt(other.getPath(), 0);
        // Each insert goes to index 0, so dir ends up before other at the head of the list.
        BridgeGameLauncher.configuration.directories.insertElementAt(dir.getPath(), 0);
        // The sort setting is fixed before the window opens, so the first listing does not depend
        // on earlier tests.
        BridgeGameLauncher.configuration.sortSetting = "sortNameDn";
        try
        {
            DealFileListPanel list = DealFileDriver.manageDealFiles();
            EditorFrame frame = BridgeGameLauncher.dealFileEditor;
            JTextPane pane = list.getEditorView().textPane;
            String shown = UserClicks.shown(pane);
            // The fresh directory holds only the two files written above, hence a count of 2.
            assertTrue(shown.contains("Files: 2"), shown);
            assertTrue(shown.indexOf("a.rbg") < shown.indexOf("bb.rbg"), shown);

            // the Size header sorts the largest first
            UserClicks.click(pane, "Size", p -> list.handleClick(p, false, false));
            shown = UserClicks.shown(pane);
            assertTrue(shown.indexOf("bb.rbg") < shown.indexOf("a.rbg"), shown);

            // a right click on a file opens its menu ("select", "copy", ...); a selected file
            // can be run as a batch
            UserClicks.chooseInPopup(pane, "a.rbg", p -> list.handleClick(p, false, false), "select");
            // The selection holds file names without their directory.
            assertEquals("[a.rbg]", list.getSelectedFiles().toString());
            assertTrue(UserClicks.shown(UserClicks.textPane(frame.getChoosingController().getModel().textPane))
                .contains("Run the batch"));

            // copy a.rbg, change to the other directory and paste it there
            UserClicks.chooseInPopup(pane, "a.rbg", p -> list.handleClick(p, false, false), "copy");
            // A right click on the directory path offers the directories from the configuration;
            // picking other's path makes it the current directory.
            UserClicks.chooseInPopup(pane, dir.getPath(), p -> list.handleClick(p, false, false), other.getPath());
            assertEquals(other.getPath(), BridgeGameLauncher.configuration.currentDirectory());
            // The copy made above is written into the now current directory.
            UserClicks.chooseInPopup(pane, other.getPath(), p -> list.handleClick(p, false, false), "paste copied deal file to this directory");
            assertTrue(new File(other, "a.rbg").exists());
            assertTrue(UserClicks.shown(pane).contains("a.rbg"));
            // pasted again, under the name taken, it is refused as a rename would be
            UserClicks.chooseInPopup(pane, other.getPath(), p -> list.handleClick(p, false, false), "paste copied deal file to this directory");
            // Entering "a" keeps the clashing name, so the dialog refuses it with a message rather
            // than overwriting.
            UserClicks.fill(frame.getDialog(), "a", " Rename deal file ");
            UserClicks.message("a.rbg already exists");

            // rename it through the dialog, then delete it
            UserClicks.chooseInPopup(pane, "a.rbg", p -> list.handleClick(p, false, false), "rename");
            // The dialog takes the name without its extension: "c" becomes c.rbg in the current
            // directory.
            UserClicks.fill(frame.getDialog(), "c", " Rename deal file ");
            assertTrue(new File(other, "c.rbg").exists());
            assertFalse(new File(other, "a.rbg").exists());
            assertTrue(UserClicks.shown(pane).contains("c.rbg"));
            UserClicks.chooseInPopup(pane, "c.rbg", p -> list.handleClick(p, false, false), "delete");
            assertFalse(new File(other, "c.rbg").exists());
            // The other directory held only the pasted file, so deleting it leaves none.
            assertTrue(UserClicks.shown(pane).contains("Files: 0"));

            // the menu pane creates a new, empty deal file
            AbstractEditor menu = frame.getChoosingController();
            UserClicks.click(menu.getModel().textPane, "Create a new deal file", p -> menu.handleClick(p, false, false));
            UserClicks.fill(frame.getDialog(), "d", " Create deal file ");
            // A created file holds only the header line with CRLF, the same content a.rbg was
            // written with.
            assertEquals("RBG deal file\r\n", Files.readString(new File(other, "d.rbg").toPath()));
            assertTrue(UserClicks.shown(pane).contains("d.rbg"));
        }
        finally
        {
            // Only dir is removed from the list here; other is passed to closeDealFiles.
            BridgeGameLauncher.configuration.directories.removeElement(dir.getPath());
            DealFileDriver.closeDealFiles(other);
        }
    }
}
