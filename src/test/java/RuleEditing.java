import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

/** Opens the rule-set editor on a copy of the default bidding rules, and fills in its dialogs. */
public class RuleEditing
{
    /** A copy of rbgb9.xml under a new name in the working directory, read as the program reads rule files. */
    public static RuleSet2 copyOfBiddingRules(String name) throws Exception
    {
        return copyOfRules("rbgb9.xml", name);
    }

    /** A copy of a default rule file (rbgb9.xml or rbgp9.xml) under a new name, read back. */
    public static RuleSet2 copyOfRules(String resource, String name) throws Exception
    {
        ProgramHarness.start();
        // not in the working directory itself, whose *.xml files the program loads when it starts
        File dir = new File("r4-rules");
        dir.mkdirs();
        File f = new File(dir, name + ".xml");
        f.deleteOnExit();
        try (InputStream in = RuleEditing.class.getResourceAsStream("/" + resource))
        {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return RuleFileParser.loadRuleSet(f.getAbsolutePath(), false, null, null, true);
    }

    /** The rule-set editor, opened as the ruleset panel opens it (ConfigEditor.openEditor). */
    public static EditorFrame openEditor(RuleSet2 rs) throws Exception
    {
        onEdt(() -> ConfigEditor.openEditor(BridgeGameLauncher.mainWindow, rs, rs.getFileName(), rs.getName(), null, false));
        return rs.editor;
    }

    /** The menu line "Save ruleset" itself (not "Save ruleset as a text file"). */
    public static final String SAVE = " Save ruleset \n";

    public static JTextPane leftPane(EditorFrame f) { return f.getController().getEditorView().textPane; }

    public static JTextPane rightPane(EditorFrame f) { return f.getTreeController().getModel().textPane; }

    /** A left click on a text of the right (menu) panel. */
    public static void menu(EditorFrame f, String text) throws Exception
    {
        click(rightPane(f), text, p -> f.getTreeController().handleClick(p, true, false));
    }

    /** The open dialog of the given class (waiting a little for it to show). */
    public static <T extends Window> T dialog(Class<T> kind) throws Exception
    {
        for (int i = 0; i < 100; i++)
        {
            ProgramHarness.settle();
            for (Window w : Window.getWindows())
                if (kind.isInstance(w) && w.isDisplayable())
                    return kind.cast(w);
        }
        throw new AssertionError("no " + kind.getName() + " open");
    }

    /** Waits for the message window that shows the given text, and closes it. */
    public static void message(String text) throws Exception
    {
        for (int i = 0; i < 100; i++)
            if (closeMessage(text))
                return;
        throw new AssertionError("no message \"" + text + "\"");
    }

    /** Closes the message window showing the text, if one is open; says whether one was. */
    public static boolean closeMessage(String text) throws Exception
    {
        ProgramHarness.settle();
        for (Window w : Window.getWindows())
            if (w instanceof MessageDialog && w.isDisplayable() && textPane(w) != null && shown(textPane(w)).contains(text))
            {
                onEdt(() -> w.dispose());
                return true;
            }
        return false;
    }

    /** Types the text into the dialog's field and presses its button. */
    public static void fill(Window dialog, String text, String button) throws Exception
    {
        JTextField field = field(dialog);
        onEdt(() -> field.setText(text));
        press(dialog, button);
    }

    static JTextField field(Component c)
    {
        if (c instanceof JTextField)
            return (JTextField) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
            {
                JTextField t = field(child);
                if (t != null)
                    return t;
            }
        return null;
    }

    /** Closes an editor window without the unsaved-changes warning. */
    public static void close(EditorFrame f) throws Exception
    {
        if (f != null)
            onEdt(() -> f.closeWindow(false));
    }

    public interface Click { void at(Point p) throws Exception; }

    /** The point inside the first shown text starting with the given one (its first visible character after the first). */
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
                while (i < shown.length() - 1 && Character.isWhitespace(shown.charAt(i)))
                    i++;
                Rectangle r = pane.modelToView2D(i + 1).getBounds();
                p[0] = new Point(r.x + 1, r.y + r.height / 2);
            }
            catch (javax.swing.text.BadLocationException e)
            {
                throw new AssertionError(e);
            }
        });
        return p[0];
    }

    /** Clicks the text in the pane (the pointer over it, as the user's is) and waits for what it starts. */
    public static void click(JTextPane pane, String text, Click click) throws Exception
    {
        Point p = pointOf(pane, text);
        Point screen = pane.getLocationOnScreen();
        new java.awt.Robot().mouseMove(screen.x + p.x, screen.y + p.y);
        Exception[] e = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try { click.at(p); } catch (Exception ex) { e[0] = ex; }
        });
        if (e[0] != null)
            throw e[0];
        ProgramHarness.settle();
    }

    /** Waits for the popup of the panel and presses its choice. */
    public static void choose(PopupPanelBase panel, String choice) throws Exception
    {
        for (int i = 0; i < 300 && !panel.hasPopup(); i++)
            Thread.sleep(20);
        ProgramHarness.settle();
        SuggestionPopup popup = panel.activePopup;
        if (popup == null)
            throw new AssertionError("no popup for " + choice);
        press(popup, choice);
    }

    /** Presses the button with the given text inside a window. */
    public static void press(Container c, String text) throws Exception
    {
        AbstractButton b = button(c, text);
        if (b == null)
            throw new AssertionError("no button " + text);
        onEdt(() -> b.doClick());
    }

    static AbstractButton button(Component c, String text)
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

    /** The item of the list that shows the given text. */
    public static DisplayItem item(java.util.Vector<DisplayItem> items, String text)
    {
        for (DisplayItem d : items)
            if (d.text.startsWith(text))
                return d;
        throw new AssertionError("no item " + text);
    }

    /** Runs the code on the event thread and waits. */
    public static void onEdt(Runnable r) throws Exception
    {
        SwingUtilities.invokeAndWait(r);
        ProgramHarness.settle();
    }
}
