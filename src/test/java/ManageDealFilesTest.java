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
    public void manageDealFilesListsSortsSelectsCopiesPastesRenamesAndDeletes() throws Exception
    {
        ProgramHarness.start();
        File dir = Files.createTempDirectory("deals").toFile();
        File other = Files.createTempDirectory("other").toFile();
        Files.writeString(new File(dir, "a.rbg").toPath(), "RBG deal file\r\n");
        Files.writeString(new File(dir, "bb.rbg").toPath(), "RBG deal file\r\n* a longer file\r\n");
        BridgeGameLauncher.configuration.directories.insertElementAt(other.getPath(), 0);
        BridgeGameLauncher.configuration.directories.insertElementAt(dir.getPath(), 0);
        BridgeGameLauncher.configuration.sortSetting = "sortNameDn";
        try
        {
            DealFileListPanel list = DealClicks.manageDealFiles();
            EditorFrame frame = BridgeGameLauncher.dealFileEditor;
            JTextPane pane = list.getEditorView().textPane;
            String shown = DealClicks.shown(pane);
            assertTrue(shown.contains("Files: 2"), shown);
            assertTrue(shown.indexOf("a.rbg") < shown.indexOf("bb.rbg"), shown);

            // the Size header sorts the largest first
            DealClicks.click(pane, "Size", p -> list.handleClick(p, false, false));
            shown = DealClicks.shown(pane);
            assertTrue(shown.indexOf("bb.rbg") < shown.indexOf("a.rbg"), shown);

            // a right click on a file opens its menu ("select", "copy", ...); a selected file
            // can be run as a batch
            DealClicks.click(pane, "a.rbg", p -> list.handleClick(p, false, false));
            DealClicks.choose(list, "select");
            assertEquals("[a.rbg]", list.getSelectedFiles().toString());
            assertTrue(DealClicks.shown(DealClicks.textPane(frame.getChoosingController().getModel().textPane))
                .contains("Run the batch"));

            // copy a.rbg, change to the other directory and paste it there
            DealClicks.click(pane, "a.rbg", p -> list.handleClick(p, false, false));
            DealClicks.choose(list, "copy");
            DealClicks.click(pane, dir.getPath(), p -> list.handleClick(p, false, false));
            DealClicks.choose(list, other.getPath());
            assertEquals(other.getPath(), BridgeGameLauncher.configuration.currentDirectory());
            DealClicks.click(pane, other.getPath(), p -> list.handleClick(p, false, false));
            DealClicks.choose(list, "paste copied deal file to this directory");
            assertTrue(new File(other, "a.rbg").exists());
            assertTrue(DealClicks.shown(pane).contains("a.rbg"));

            // rename it through the dialog, then delete it
            DealClicks.click(pane, "a.rbg", p -> list.handleClick(p, false, false));
            DealClicks.choose(list, "rename");
            DealClicks.answer(frame.getDialog(), "c", " Rename deal file ");
            assertTrue(new File(other, "c.rbg").exists());
            assertFalse(new File(other, "a.rbg").exists());
            assertTrue(DealClicks.shown(pane).contains("c.rbg"));
            DealClicks.click(pane, "c.rbg", p -> list.handleClick(p, false, false));
            DealClicks.choose(list, "delete");
            assertFalse(new File(other, "c.rbg").exists());
            assertTrue(DealClicks.shown(pane).contains("Files: 0"));
        }
        finally
        {
            BridgeGameLauncher.configuration.directories.removeElement(dir.getPath());
            DealClicks.closeDealFiles(other);
        }
    }
}
