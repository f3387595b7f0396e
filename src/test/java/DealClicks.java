import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

/** Clicks on the program's clickable text, as the mouse does: the point of a shown text. */
public class DealClicks
{
    /** A deal file of one session and two boards, A (1S P 2S P P P) and B (P 1N P 3N P P P). */
    static final String TWO_DEALS = "RBG deal file\r\n\r\nMatch S1\r\nN/S\r\nE/W\r\n"
        + board("Deal A", "1S P 2S P P P") + board("Deal B", "P 1N P 3N P P P");

    /** A board of an RBG deal file: North holds AKQJ AKQ AKQ AKQ, North deals. */
    static String board(String name, String bids)
    {
        return "\r\n" + name + "\r\nNorth South\r\n"
            + "North\r\nSpades AKQJ\r\nHearts AKQ\r\nDiamonds AKQ\r\nClubs AKQ\r\n"
            + "East\r\nSpades T987\r\nHearts JT9\r\nDiamonds JT9\r\nClubs JT9\r\n"
            + "South\r\nSpades 654\r\nHearts 8765\r\nDiamonds 876\r\nClubs 876\r\n"
            + "West\r\nSpades 32\r\nHearts 432\r\nDiamonds 5432\r\nClubs 5432\r\n"
            + "Bids " + bids + "\r\nPlay\r\n";
    }

    public interface Click { void at(Point p) throws Exception; }

    /** The point of the first shown text that equals the given one. */
    public static Point pointOf(JTextPane pane, String text) throws Exception
    {
        Point[] p = new Point[1];
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                String shown = pane.getDocument().getText(0, pane.getDocument().getLength());
                int i = shown.indexOf(text);
                if (i < 0)
                    throw new AssertionError("\"" + text + "\" is not shown in:\n" + shown);
                // the last visible character of the text (the first ones may be a row's number)
                int last = text.length() - 1;
                while (last > 0 && Character.isWhitespace(text.charAt(last)))
                    last--;
                Rectangle r = pane.modelToView2D(i + last).getBounds();
                p[0] = new Point(r.x + 1, r.y + r.height / 2);
            }
            catch (javax.swing.text.BadLocationException e)
            {
                throw new AssertionError(e);
            }
        });
        return p[0];
    }

    /** Clicks the text in the pane, on the event thread, and waits for what it starts. */
    public static void click(JTextPane pane, String text, Click click) throws Exception
    {
        Point p = pointOf(pane, text);
        // the pointer is where the user clicks: a popup stays open while it is over the pane
        Point screen = pane.getLocationOnScreen();
        if (home == null)
            home = java.awt.MouseInfo.getPointerInfo().getLocation();
        new java.awt.Robot().mouseMove(screen.x + p.x, screen.y + p.y);
        Exception[] e = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try { click.at(p); } catch (Exception ex) { e[0] = ex; }
        });
        if (e[0] != null)
            throw e[0];
        ProgramHarness.settle();
    }

    /** Waits for the popup of the panel and presses its button with the given text. */
    public static void choose(PopupPanelBase panel, String choice) throws Exception
    {
        for (int i = 0; i < 300 && !panel.hasPopup(); i++)
            Thread.sleep(20);
        ProgramHarness.settle();
        SuggestionPopup popup = panel.activePopup;
        if (popup == null)
            throw new AssertionError("no popup for " + choice);
        javax.swing.AbstractButton b = button(popup, choice);
        if (b == null)
            throw new AssertionError("no choice " + choice);
        onEdt(() -> b.doClick());
        restorePointer();
    }

    private static Point home;

    /** Puts the pointer back where it was before the clicks, for the other tests' popups. */
    public static void restorePointer() throws Exception
    {
        if (home != null)
            new java.awt.Robot().mouseMove(home.x, home.y);
        home = null;
    }

    /** The button with the given text inside a component. */
    public static javax.swing.AbstractButton button(Component c, String text)
    {
        if (c instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) c).getText()))
            return (javax.swing.AbstractButton) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
            {
                javax.swing.AbstractButton b = button(child, text);
                if (b != null)
                    return b;
            }
        return null;
    }

    /** Points the program at a fresh deal directory holding the given files (name, text). */
    public static java.io.File dealDirectory(String... namesAndTexts) throws Exception
    {
        java.io.File dir = java.nio.file.Files.createTempDirectory("deals").toFile();
        for (int i = 0; i < namesAndTexts.length; i += 2)
            java.nio.file.Files.writeString(new java.io.File(dir, namesAndTexts[i]).toPath(), namesAndTexts[i + 1]);
        BridgeGameLauncher.configuration.directories.insertElementAt(dir.getPath(), 0);
        return dir;
    }

    /** "Manage deal files" in the control panel: the deal file list window. */
    public static DealFileListPanel manageDealFiles() throws Exception
    {
        JTextPane menu = textPane(BridgeGameLauncher.menuPanel);
        click(menu, "Manage deal files", p -> BridgeGameLauncher.menuPanel.handleClick(p, false, false, false));
        return BridgeGameLauncher.dealFileEditor.getDealFileController();
    }

    /** A left click on a deal file in the list opens it in a deal file window. */
    public static EditorFrame openDealFile(DealFileListPanel list, String name) throws Exception
    {
        click(list.getEditorView().textPane, name, p -> list.handleClick(p, true, false));
        return BridgeGameLauncher.dealFileEditor.getLastChild();
    }

    /** Types the text into the dialog's field and presses its button. */
    public static void answer(java.awt.Container dialog, String text, String button) throws Exception
    {
        javax.swing.JTextField field = field(dialog);
        onEdt(() -> field.setText(text));
        onEdt(() -> button(dialog, button).doClick());
    }

    public static javax.swing.JTextField field(Component c)
    {
        if (c instanceof javax.swing.JTextField)
            return (javax.swing.JTextField) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
            {
                javax.swing.JTextField f = field(child);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** Closes the deal file list window and its children, and forgets the directory. */
    public static void closeDealFiles(java.io.File dir) throws Exception
    {
        BridgeGameLauncher.configuration.directories.removeElement(dir.getPath());
        restorePointer();
        if (BridgeGameLauncher.dealFileEditor != null)
            onEdt(() -> BridgeGameLauncher.dealFileEditor.closeSessionTree());
    }

    /** The shown text of a pane. */
    public static String shown(JTextPane pane) throws Exception
    {
        return pane.getDocument().getText(0, pane.getDocument().getLength());
    }

    /** The first text pane inside a component. */
    public static JTextPane textPane(Component c)
    {
        if (c instanceof JTextPane)
            return (JTextPane) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
            {
                JTextPane t = textPane(child);
                if (t != null)
                    return t;
            }
        return null;
    }

    /** Runs the code on the event thread and waits. */
    public static void onEdt(Runnable r) throws Exception
    {
        SwingUtilities.invokeAndWait(r);
        ProgramHarness.settle();
    }
}
