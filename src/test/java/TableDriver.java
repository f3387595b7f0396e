import java.awt.Component;
import java.awt.Container;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

/** Drives the table as the user does: clicks on shown text, menu items, the control panel. */
public class TableDriver
{
    public interface Click { void at(Point p) throws Exception; }

    /** Clicks the shown text (at the given character of it) in the pane, on the event thread. */
    public static void click(JTextPane pane, String text, int at, Click click) throws Exception
    {
        clickNow(pane, text, at, click);
        ProgramHarness.settle();
    }

    /** Clicks without waiting for what the click starts later. */
    public static void clickNow(JTextPane pane, String text, int at, Click click) throws Exception
    {
        Point[] p = new Point[1];
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                String shown = shown(pane);
                int i = shown.indexOf(text);
                if (i < 0)
                    throw new AssertionError("\"" + text + "\" is not shown in:\n" + shown);
                Rectangle r = pane.modelToView2D(i + at).getBounds();
                p[0] = new Point(r.x + 1, r.y + r.height / 2);
            }
            catch (javax.swing.text.BadLocationException e)
            {
                throw new AssertionError(e);
            }
        });
        Exception[] e = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try { click.at(p[0]); } catch (Exception ex) { e[0] = ex; }
        });
        if (e[0] != null)
            throw e[0];
    }

    public static void click(JTextPane pane, String text, Click click) throws Exception
    {
        click(pane, text, 0, click);
    }

    /** Clicks an entry of the control panel ("Deal new hands", "Manual bid", ...). */
    public static void control(String text, int at, boolean shift) throws Exception
    {
        control(text, at, shift, false);
    }

    public static void control(String text, int at, boolean shift, boolean ctrl) throws Exception
    {
        BridgeMenuPanel panel = BridgeGameLauncher.menuPanel;
        SwingUtilities.invokeAndWait(() -> panel.rebuildEntries());
        click(textPane(panel), text, at, p -> panel.handleClick(p, shift, ctrl, false));
    }

    public static void control(String text) throws Exception
    {
        control(text, 0, false);
    }

    /** Chooses an item of the main window's menu bar. */
    public static void menu(String label) throws Exception
    {
        MenuBar bar = BridgeGameLauncher.mainWindow.getMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++)
        {
            Menu m = bar.getMenu(i);
            for (int j = 0; j < m.getItemCount(); j++)
                if (m.getItem(j).getLabel().equals(label))
                {
                    java.awt.MenuItem item = m.getItem(j);
                    SwingUtilities.invokeAndWait(() -> ((AppMenuBar) bar).dispatchMenuItem(item));
                    ProgramHarness.settle();
                    return;
                }
        }
        throw new AssertionError("no menu item " + label);
    }

    /** Deals new hands with the control panel. */
    public static void newDeal() throws Exception
    {
        ProgramHarness.start();
        control("Deal new hands");
    }

    /** The shown window of the class, or null. */
    public static <T extends Window> T window(Class<T> type)
    {
        for (Window w : Window.getWindows())
            if (w.isVisible() && type.isInstance(w))
                return type.cast(w);
        return null;
    }

    /** Closes the shown windows of the class. */
    public static void close(Class<? extends Window> type) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                if (w.isVisible() && type.isInstance(w))
                    w.dispose();
        });
        ProgramHarness.settle();
    }

    public static String shown(JTextPane pane)
    {
        try
        {
            return pane.getDocument().getText(0, pane.getDocument().getLength());
        }
        catch (javax.swing.text.BadLocationException e)
        {
            throw new AssertionError(e);
        }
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
}
