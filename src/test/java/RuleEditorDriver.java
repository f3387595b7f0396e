import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

/**
 * Drives the rule editors as a user does: "Rules" -> "Manage Rule Files", a click on a rule
 * file, or the editor opened as the ruleset panel opens it; clicks on the editor menus' lines,
 * the choices of their popups, and names typed into their dialogs.
 */
class RuleEditorDriver
{
    /** Copies a default rule file (out of the jar's resources) to the working directory. */
    static File copyRuleFile(String resource, String name) throws Exception
    {
        // The copy lands under the name relative to the working directory and replaces any earlier
        // copy. A resource that is not in the jar gives a null stream, and the copy then throws.
        File file = new File(name);
        try (InputStream in = RuleEditorDriver.class.getResourceAsStream("/" + resource))
        {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** A copy of rbgb9.xml under a new name, read as the program reads rule files. */
    static RuleSet2 copyOfBiddingRules(String name) throws Exception
    {
        return copyOfRules("rbgb9.xml", name);
    }

    /** A copy of a default rule file (rbgb9.xml or rbgp9.xml) under a new name, read back. */
    static RuleSet2 copyOfRules(String resource, String name) throws Exception
    {
        ProgramHarness.start();
        // not in the working directory itself, whose *.xml files the program loads when it starts
        new File("r4-rules").mkdirs();
        File f = copyRuleFile(resource, "r4-rules/" + name + ".xml");
        // The copy is removed only when the JVM exits, so it stays through the saves and reloads
        // of the run.
        f.deleteOnExit();
        // The copy is read from its absolute path, the form openRuleSet also looks rule sets up
        // by.
        return RuleFileParser.loadRuleSet(f.getAbsolutePath(), false, null, null, true);
    }

    /** The rule-set editor, opened as the ruleset panel opens it (ConfigEditor.openEditor). */
    static EditorFrame openEditor(RuleSet2 rs) throws Exception
    {
        UserClicks.onEdt(() -> ConfigEditor.openEditor(BridgeGameLauncher.mainWindow, rs, rs.getFileName(), rs.getName(), null, false));
        return rs.editor;
    }

    /** The menu line "Save ruleset" itself (not "Save ruleset as a text file"). */
    static final String SAVE = "Save ruleset";

    /** The editor's left-hand (view) pane. */
    static JTextPane leftPane(EditorFrame f) { return f.getController().getEditorView().textPane; }

    /** Closes an editor window without the unsaved-changes warning. */
    static void close(EditorFrame f) throws Exception
    {
        // A null frame is passed over, so a finally block can close an editor that never opened.
        if (f != null)
            UserClicks.onEdt(() -> f.closeWindow(false));
    }

    /** Opens the rule file manager as its menu item does, on a fresh list of the files. */
    static EditorFrame openManager() throws Exception
    {
        ProgramHarness.start();
        SwingUtilities.invokeAndWait(() -> {
            // An open manager is closed first, so the menu action builds its list anew.
            if (BridgeGameLauncher.ruleFileEditor != null)
                BridgeGameLauncher.ruleFileEditor.closeSessionTree();
            java.awt.MenuBar bar = BridgeGameLauncher.mainWindow.getMenuBar();
            // Every listener of every item labelled "Manage Rule Files", in any menu, is fired.
            for (int m = 0; m < bar.getMenuCount(); m++)
                for (int i = 0; i < bar.getMenu(m).getItemCount(); i++)
                {
                    java.awt.MenuItem item = bar.getMenu(m).getItem(i);
                    if (item.getLabel().equals("Manage Rule Files"))
                        for (java.awt.event.ActionListener l : item.getActionListeners())
                            l.actionPerformed(new java.awt.event.ActionEvent(item, java.awt.event.ActionEvent.ACTION_PERFORMED, item.getLabel()));
                }
        });
        // Lets the work the action queued finish before the manager is read back.
        ProgramHarness.settle();
        return BridgeGameLauncher.ruleFileEditor;
    }

    /** Opens a rule file's editor from the manager, showing "Main Groups" or "Counters". */
    static RuleSet2 openRuleSet(String fileName, String showing) throws Exception
    {
        EditorFrame manager = openManager();
        RuleFileBrowser files = manager.getRuleFileController();
        // Kept here and written back after the clicks below.
        String bidding = BridgeGameLauncher.configuration.biddingGroup;
        String playing = BridgeGameLauncher.configuration.playingGroup;
        // With an empty text, find takes a blank line of that action code first. Otherwise it
        // takes the first line of that code that has any text.
        choose(files, find(files.paragraphs, "", 5), showing);
        choose(files, find(files.paragraphs, "", 8), showing);
        click(files, files.paragraphs, files.getEditorView(), find(files.paragraphs, fileName, -1));
        BridgeGameLauncher.configuration.biddingGroup = bidding;  // the user's choice is left as it was
        BridgeGameLauncher.configuration.playingGroup = playing;
        // Looked up by absolute path, so a relative name is taken against the working directory.
        return BridgeGameLauncher.ruleRepository.findByName(new File(fileName).getAbsolutePath());
    }

    /**
     * The line of a view or menu showing the text (with the action code, or any when -1): the
     * line showing just that text if there is one ("Save ruleset", not "Save ruleset as a text
     * file"), else the first line containing it.
     */
    static DisplayItem find(Vector<DisplayItem> lines, String text, int action)
    {
        // Lines with no text are skipped, and an action of -1 matches any code.
        for (DisplayItem line : lines)
            if (line.text != null && line.text.trim().equals(text.trim()) && (action == -1 || line.baseId == action))
                return line;
        for (DisplayItem line : lines)
            if (line.text != null && line.text.contains(text) && (action == -1 || line.baseId == action))
                return line;
        // No match fails the test, naming the text sought.
        throw new AssertionError("no line \"" + text + "\"");
    }

    /** Clicks a line of a view or a menu, where it is drawn. */
    static void click(ClickHandler2 owner, Vector<DisplayItem> lines, BoardView view, DisplayItem line) throws Exception
    {
        // A one-element array carries the point out of the event-thread task.
        Point[] p = new Point[1];
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                // These are the bounds of the line's first character; the point goes two pixels
                // into it, halfway down. Checked exceptions are rethrown unchecked, since the task
                // cannot throw them.
                Rectangle r = view.textPane.modelToView2D(line.offset).getBounds();
                p[0] = new Point(r.x + 2, r.y + r.height / 2);
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        });
        try
        {
            // The pointer is moved onto the line before the click. It is put back in finally even
            // if the click throws.
            UserClicks.movePointer(view.textPane, p[0]);
            UserClicks.onEdt(() -> owner.handleClick(p[0], true, false));
        }
        finally
        {
            UserClicks.restorePointer();
        }
    }

    /** Clicks a line of the window's menu (its right-hand pane). */
    static void menu(EditorFrame window, String text) throws Exception
    {
        AbstractEditor menu = window.getTreeController();
        click(menu, menu.rows, menu.getModel(), find(menu.rows, text, -1));
    }

    /** Clicks a line of the window's view (its left-hand pane). */
    static void click(EditorFrame window, String text) throws Exception
    {
        PopupPanelBase view = window.getController();
        click(view, view.paragraphs, view.getEditorView(), find(view.paragraphs, text, -1));
    }

    /** Picks a choice in the popup of a line, as the popup's button does. */
    static void choose(PopupPanelBase view, DisplayItem line, String choice) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // The line holds the choice before the view shows it again.
            line.setChosen(choice);
            view.showParagraph(line, choice, true, null);
        });
        ProgramHarness.settle();
    }

    static void choose(EditorFrame window, String text, String choice) throws Exception
    {
        PopupPanelBase view = window.getController();
        choose(view, find(view.paragraphs, text, -1), choice);
    }

    /** The text the window's view shows. */
    static String text(EditorFrame window)
    {
        StringBuilder text = new StringBuilder();
        for (DisplayItem line : window.getController().paragraphs)
            text.append(line.text);
        return text.toString();
    }

    /** Types a name into a dialog and presses Enter (the dialog's OK hook). */
    static void enter(BaseDialog dialog, String name) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // Both steps run in one event-thread task, so nothing runs between the typing and the
            // OK.
            UserClicks.field(dialog).setText(name);
            dialog.buttonPushed(null);
        });
        ProgramHarness.settle();
    }

    /** Closes the rule set's editor and the windows it opened. */
    static void close(RuleSet2 ruleset) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // The editor's windows close first, then the rule set's own, then the manager's.
            if (ruleset.editor != null)
                ruleset.editor.closeSessionTree();
            ruleset.closeAll();
            if (BridgeGameLauncher.ruleFileEditor != null)
                BridgeGameLauncher.ruleFileEditor.closeSessionTree();
        });
        ProgramHarness.settle();
    }
}
