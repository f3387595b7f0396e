import java.io.File;
import java.nio.file.Files;

/** Deal files as the user handles them: a directory of them, "Manage deal files", a file opened. */
public class DealFileDriver
{
    /** A deal file of one session and two boards, A (1S P 2S P P P) and B (P 1N P 3N P P P). */
    static final String TWO_DEALS = "RBG deal file\r\n\r\nMatch S1\r\nN/S\r\nE/W\r\n"
        + board("Deal A", "1S P 2S P P P") + board("Deal B", "P 1N P 3N P P P");

    /** A board of an RBG deal file: North holds AKQJ AKQ AKQ AKQ, North deals. */
    static String board(String name, String bids)
    {
        // Lines end in CR LF like the TWO_DEALS header. Each hand has 13 cards, e.g. North
        // 4+3+3+3.
        return "\r\n" + name + "\r\nNorth South\r\n"
            + "North\r\nSpades AKQJ\r\nHearts AKQ\r\nDiamonds AKQ\r\nClubs AKQ\r\n"
            + "East\r\nSpades T987\r\nHearts JT9\r\nDiamonds JT9\r\nClubs JT9\r\n"
            + "South\r\nSpades 654\r\nHearts 8765\r\nDiamonds 876\r\nClubs 876\r\n"
            + "West\r\nSpades 32\r\nHearts 432\r\nDiamonds 5432\r\nClubs 5432\r\n"
            + "Bids " + bids + "\r\nPlay\r\n";
    }

    /** Points the program at a fresh deal directory holding the given files (name, text). */
    public static File dealDirectory(String... namesAndTexts) throws Exception
    {
        File dir = Files.createTempDirectory("deals").toFile();
        // Arguments come in pairs, name then text. An odd count fails on the last name with an
        // index out of bounds.
        for (int i = 0; i < namesAndTexts.length; i += 2)
            Files.writeString(new File(dir, namesAndTexts[i]).toPath(), namesAndTexts[i + 1]);
        // Inserted at index 0, ahead of the directories already configured. closeDealFiles removes
        // it again.
        BridgeGameLauncher.configuration.directories.insertElementAt(dir.getPath(), 0);
        return dir;
    }

    /** "Manage deal files" in the control panel: the deal file list window. */
    public static DealFileListPanel manageDealFiles() throws Exception
    {
        ProgramHarness.start();
        // the control panel's entries, built as the table builds them (not yet after the start)
        TableDriver.control("Manage deal files");
        return BridgeGameLauncher.dealFileEditor.getDealFileController();
    }

    /** A left click on a deal file in the list opens it in a deal file window. */
    public static EditorFrame openDealFile(DealFileListPanel list, String name) throws Exception
    {
        // Finds the text of name in the list pane and hands that position to the list as a left
        // click.
        UserClicks.click(list.getEditorView().textPane, name, p -> list.handleClick(p, true, false));
        return BridgeGameLauncher.dealFileEditor.getLastChild();
    }

    /** Closes the deal file list window and its children, and forgets the directory. */
    public static void closeDealFiles(File dir) throws Exception
    {
        BridgeGameLauncher.configuration.directories.removeElement(dir.getPath());
        // The list window may never have been opened, so it is only closed when it exists.
        if (BridgeGameLauncher.dealFileEditor != null)
            UserClicks.onEdt(() -> BridgeGameLauncher.dealFileEditor.closeSessionTree());
    }
}
