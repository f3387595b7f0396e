import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

/**
 * What the user does with the program's windows: clicks on shown text (the real pointer over it,
 * as a user's is, put back afterwards), choices in popups, buttons, menu items, dialogs' fields.
 *
 * Pointer policy: a click moves the real pointer over the clicked text, because a popup closes
 * when the pointer is neither over it nor over the pane it came from; when the click (and the
 * choice in the popup it opened) is done, the pointer goes back to where it was, so that no test
 * depends on where an earlier test left it.
 */
public class UserClicks
{
    /**
     * A click can throw any exception, so panel, tracer and teacher handlers fit as lambdas.
     */
    public interface Click { void at(Point p) throws Exception; }

    /** The point of the given character of the first shown text equal to the given one. */
    public static Point pointOf(JTextPane pane, String text, int at) throws Exception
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
                // The point sits one pixel inside the character's left edge, at half its height,
                // so it falls on that character and not on the one before it.
                p[0] = new Point(r.x + 1, r.y + r.height / 2);
            }
            catch (javax.swing.text.BadLocationException e)
            {
                throw new AssertionError(e);
            }
        });
        return p[0];
    }

    /** The position in the text where a click on it lands: its second visible character (or its only one). */
    static int inside(String text)
    {
        // Leading whitespace is skipped, and the second character is taken only if it is visible.
        // "Quit" gives 1, "  P" gives 2 and "a b" gives 0.
        int first = 0;
        while (first < text.length() - 1 && Character.isWhitespace(text.charAt(first)))
            first++;
        return first + 1 < text.length() && !Character.isWhitespace(text.charAt(first + 1)) ? first + 1 : first;
    }

    /** Clicks the text (on its second visible character) in the pane and waits for what it starts. */
    public static void click(JTextPane pane, String text, Click click) throws Exception
    {
        click(pane, text, inside(text), click);
    }

    /** Clicks the given character of the text in the pane and waits for what it starts. */
    public static void click(JTextPane pane, String text, int at, Click click) throws Exception
    {
        try
        {
            // settle waits for what the click started, inside the try. The pointer goes back even
            // when the click or the wait fails.
            clickNow(pane, text, at, click);
            ProgramHarness.settle();
        }
        finally
        {
            restorePointer();
        }
    }

    /** Clicks without waiting for what the click starts later; the pointer stays over the text. */
    public static void clickNow(JTextPane pane, String text, int at, Click click) throws Exception
    {
        Point p = pointOf(pane, text, at);
        // The pointer is moved before the click, so that a popup the click opens finds it over the
        // pane and stays open.
        movePointer(pane, p);
        Exception[] e = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            // Exceptions are caught on the event thread and rethrown unchanged here. Thrown out of
            // the Runnable, invokeAndWait would hand them back wrapped in an
            // InvocationTargetException.
            try { click.at(p); } catch (Exception ex) { e[0] = ex; }
        });
        if (e[0] != null)
            throw e[0];
    }

    /** Clicks the text, which opens a popup, and presses the popup's button with the choice. */
    public static void chooseInPopup(JTextPane pane, String text, Click click, String choice) throws Exception
    {
        chooseInPopup(pane, text, inside(text), click, choice);
    }

    /** Clicks the given character of the text, which opens a popup, and presses the popup's choice. */
    public static void chooseInPopup(JTextPane pane, String text, int at, Click click, String choice) throws Exception
    {
        try
        {
            clickNow(pane, text, at, click);
            // the pointer stays over the text while the popup is open, as the user's does
            pressInPopup(choice);
        }
        finally
        {
            // The pointer must go back first, because a popup closes only once the pointer has
            // left it and the pane.
            restorePointer();
            popupsClosed();
        }
    }

    /** A real mouse click on the component (near its left end), then a press of the choice in the popup it opens. */
    public static void chooseInPopup(Component c, String choice) throws Exception
    {
        try
        {
            Point[] at = new Point[1];
            // The height is read on the event thread. A point 5 pixels from the left edge is near
            // the component's left end.
            SwingUtilities.invokeAndWait(() -> at[0] = new Point(5, c.getHeight() / 2));
            movePointer(c, at[0]);
            // Events from the pointer's move are handled before the press, as after a real user's
            // move.
            ProgramHarness.settle();
            Robot robot = new Robot();
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            ProgramHarness.settle();
            pressInPopup(choice);
        }
        finally
        {
            restorePointer();
            popupsClosed();
        }
    }

    /** Waits for a shown popup with the choice and presses it. */
    private static void pressInPopup(String choice) throws Exception
    {
        AbstractButton button = null;
        // The popup is polled for at most 300 × 20 ms, that is 6 s.
        for (int i = 0; i < 300 && button == null; i++)
        {
            Thread.sleep(20);
            button = popupButton(choice);
        }
        ProgramHarness.settle();
        // After settling, the button is looked up again, and only this result counts: the popup
        // may have changed while events ran.
        button = popupButton(choice);
        if (button == null)
            throw new AssertionError("no popup with the choice " + choice);
        AbstractButton pressed = button;
        onEdt(() -> pressed.doClick());
    }

    /** Waits until no popup is shown (a popup closes once the pointer has left it) and for the redraws that follow. */
    static void popupsClosed() throws Exception
    {
        // The wait lasts at most 100 × 20 ms, 2 s. A popup still shown after that is not an error
        // here.
        for (int i = 0; i < 100 && popupShown(); i++)
            Thread.sleep(20);
        ProgramHarness.settle();
    }

    private static boolean popupShown() throws Exception
    {
        boolean[] shown = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                shown[0] |= w instanceof SuggestionPopup && w.isShowing();
        });
        return shown[0];
    }

    /** The button with the text in a shown popup, or null. */
    static AbstractButton popupButton(String text) throws Exception
    {
        AbstractButton[] found = new AbstractButton[1];
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                if (found[0] == null && w instanceof SuggestionPopup && w.isShowing())
                    found[0] = button(w, text);
        });
        return found[0];
    }

    /**
     * home is null between clicks. Only the first move of a click sets it, so a second move within
     * the same click keeps the first position.
     */
    private static Point home;

    /** Moves the real pointer over a point of the component, remembering where it was. */
    static void movePointer(Component c, Point p) throws Exception
    {
        // getLocationOnScreen needs the component showing, so it is given up to 2 s to appear.
        for (int i = 0; i < 100 && !c.isShowing(); i++)
            Thread.sleep(20);
        if (!c.isShowing())
            throw new AssertionError("the user cannot click on what is not shown: " + c);
        Point screen = c.getLocationOnScreen();
        if (home == null)
            home = MouseInfo.getPointerInfo().getLocation();
        new Robot().mouseMove(screen.x + p.x, screen.y + p.y);
    }

    /** Puts the pointer back where it was before the click. */
    static void restorePointer() throws Exception
    {
        if (home != null)
            new Robot().mouseMove(home.x, home.y);
        // home is cleared so that the next click records the pointer anew.
        home = null;
    }

    /** Chooses an item of the main window's menu bar (in the menu of the given name, or any when null). */
    public static void menuItem(String menuName, String itemName) throws Exception
    {
        MenuBar bar = BridgeGameLauncher.mainWindow.getMenuBar();
        MenuItem item = menuItem(bar, menuName, itemName);
        if (item == null)
            throw new AssertionError("no menu item " + menuName + " / " + itemName);
        // The main window's menu bar must be an AppMenuBar. The item is dispatched as a choice of
        // it, with no real menu opened.
        onEdt(() -> ((AppMenuBar) bar).dispatchMenuItem(item));
    }

    /** The item of a menu bar (in the menu of the given name, or any when null), or null. */
    public static MenuItem menuItem(MenuBar bar, String menuName, String itemName)
    {
        for (int i = 0; i < bar.getMenuCount(); i++)
        {
            Menu menu = bar.getMenu(i);
            // A null menu name searches every menu. The first item with the label, in menu order,
            // wins.
            if (menuName != null && !menu.getLabel().equals(menuName))
                continue;
            for (int j = 0; j < menu.getItemCount(); j++)
                if (menu.getItem(j).getLabel().equals(itemName))
                    return menu.getItem(j);
        }
        return null;
    }

    /** Presses the button with the given text inside a window. */
    public static void press(Container c, String text) throws Exception
    {
        AbstractButton b = button(c, text);
        if (b == null)
            throw new AssertionError("no button " + text);
        onEdt(() -> b.doClick());
    }

    /** The button with the given text inside a component, or null. */
    public static AbstractButton button(Component c, String text)
    {
        if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
            return (AbstractButton) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
            {
                AbstractButton b = button(child, text);
                if (b != null)
                    return b;
            }
        return null;
    }

    /** The number of choices shown as pictures (calls, cards) inside a component. */
    public static int pictures(Component c)
    {
        // Only buttons with an icon count, and their children are counted too.
        int count = c instanceof AbstractButton && ((AbstractButton) c).getIcon() != null ? 1 : 0;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                count += pictures(child);
        return count;
    }

    /** Types the text into the window's field and presses its button. */
    public static void fill(Container dialog, String text, String button) throws Exception
    {
        JTextField field = field(dialog);
        onEdt(() -> field.setText(text));
        press(dialog, button);
    }

    /** The first text field inside a component, or null. */
    public static JTextField field(Component c)
    {
        if (c instanceof JTextField)
            return (JTextField) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
            {
                JTextField f = field(child);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** The first text pane inside a component, or null. */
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

    /** The shown text of a pane. */
    public static String shown(JTextPane pane)
    {
        try
        {
            // This is the whole document text, including any part scrolled or wrapped out of view.
            return pane.getDocument().getText(0, pane.getDocument().getLength());
        }
        catch (javax.swing.text.BadLocationException e)
        {
            throw new AssertionError(e);
        }
    }

    /** The text shown in the window's (first) text pane, read on the event thread. */
    public static String text(Window window) throws Exception
    {
        String[] text = new String[1];
        SwingUtilities.invokeAndWait(() -> text[0] = shown(textPane(window)));
        return text[0];
    }

    /** The open window of the class (waiting a little for it to show). */
    public static <T extends Window> T dialog(Class<T> kind) throws Exception
    {
        // The wait is at most 100 settles. Unlike window, this fails when nothing opens.
        for (int i = 0; i < 100; i++)
        {
            for (Window w : Window.getWindows())
                if (kind.isInstance(w) && w.isShowing())
                    return kind.cast(w);
            ProgramHarness.settle();
        }
        throw new AssertionError("no " + kind.getName() + " open");
    }

    /** The shown window of the class, or null. */
    public static <T extends Window> T window(Class<T> kind)
    {
        // window does not wait, and finds a visible window even before it is showing on screen.
        for (Window w : Window.getWindows())
            if (w.isVisible() && kind.isInstance(w))
                return kind.cast(w);
        return null;
    }

    /** The shown dialog with the given title, or null. */
    public static Window dialogTitled(String title)
    {
        for (Window w : Window.getWindows())
            if (w.isShowing() && w instanceof java.awt.Dialog && title.equals(((java.awt.Dialog) w).getTitle()))
                return w;
        return null;
    }

    /** Closes the shown windows of the class. */
    public static void close(Class<? extends Window> kind) throws Exception
    {
        onEdt(() -> {
            for (Window w : Window.getWindows())
                if (w.isVisible() && kind.isInstance(w))
                    w.dispose();
        });
    }

    /** The texts of the message windows opened so far and not yet waited for: a message closes itself when it loses the focus. */
    private static final Vector<String> messagesShown = new Vector<String>();
    static
    {
        // A message's text is recorded when it opens, because the message may close itself on
        // losing the focus before message looks for it. The listener runs on the event thread and
        // message runs on the test thread, and Vector's methods are synchronized.
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof MessageDialog)
                messagesShown.addElement(shown(((MessageDialog) e.getSource()).textPane));
        }, AWTEvent.WINDOW_EVENT_MASK);
    }

    /** Waits for the message window that shows the given text, and closes it. */
    public static void message(String text) throws Exception
    {
        for (int i = 0; i < 100; i++)
            if (closeMessage(text) | messagesShown.removeIf(seen -> seen.contains(text)))
                return;
        throw new AssertionError("no message \"" + text + "\"");
    }

    /** Closes the message window showing the text, if one is open; says whether one was. */
    public static boolean closeMessage(String text) throws Exception
    {
        // Pending events run first, so that a message opened by earlier work is already there.
        ProgramHarness.settle();
        for (Window w : Window.getWindows())
            if (w instanceof MessageDialog && w.isDisplayable() && textPane(w) != null && shown(textPane(w)).contains(text))
            {
                onEdt(() -> w.dispose());
                return true;
            }
        return false;
    }

    /** Runs the code on the event thread and waits for what it starts. */
    public static void onEdt(Runnable r) throws Exception
    {
        SwingUtilities.invokeAndWait(r);
        // settle waits for what the code started, so the caller sees its effects.
        ProgramHarness.settle();
    }
}
