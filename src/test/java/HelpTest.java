import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The help window as the user reaches it: the main window's "Help" and "Tutorials" menus,
 * links between pages, Back, the "Go to page" menu of a video text, a popup, and every page
 * code the window dispatches.
 */
public class HelpTest
{
    @Test
    public void helpMenuOpensContentsAndLinksLeadToPagesAndBack() throws Exception
    {
        ProgramHarness.start();
        closeHelpWindows();
        SwingUtilities.invokeAndWait(() -> chooseMenuItem("Help", "Help"));
        HelpWindow help = BridgeGameLauncher.helpWindow;
        assertNotNull(help);
        assertEquals("Sample Bridge Game - Help", help.getTitle());
        assertTrue(text(help).contains("The parts of the help:"));

        click(help, "The Game");
        assertTrue(text(help).contains("The pages about the game and its screens:"));
        click(help, "Ruleset Panel");
        assertTrue(text(help).contains("Ruleset Panel"));
        assertTrue(text(help).contains("three user preferences"));
        click(help, "Back");
        assertTrue(text(help).contains("The pages about the game and its screens:"));
        click(help, "Forward");
        assertTrue(text(help).contains("three user preferences"));

        // a popup link opens the help popup beside the page
        click(help, "three user preferences");
        Window popup = findWindow("Sample Bridge Game - Help Pop up");
        assertNotNull(popup);
        assertTrue(text(popup).contains("The three user preferences that can be set in the Ruleset Panel are:"));
        SwingUtilities.invokeAndWait(popup::dispose);

        // the rule editing tutorial is one of the pages about rules
        click(help, "Contents");
        click(help, "Rules and Videos");
        click(help, "How do I edit a set of rules?");
        waitForText(help, "This tutorial is a basic introduction to the game's built-in editor.");
        SwingUtilities.invokeAndWait(help::dispose);
        assertEquals(null, BridgeGameLauncher.helpWindow);
    }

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
        for (String[] video : videos)
        {
            SwingUtilities.invokeAndWait(() -> chooseMenuItem("Tutorials", video[0]));
            HelpWindow tutorial = BridgeGameLauncher.secondaryWindow;
            assertEquals("Sample Bridge Game - Tutorial", tutorial.getTitle());
            assertTrue(text(tutorial).contains(video[0] + "\n"), video[0]);
            assertTrue(text(tutorial).contains(video[1]), video[0]);
        }

        // "Go to page" offers the pages of the video text; the page picked is shown
        HelpWindow tutorial = BridgeGameLauncher.secondaryWindow;
        click(tutorial, "Go to page");
        AbstractButton three = findButton("3");
        assertNotNull(three);
        SwingUtilities.invokeAndWait(three::doClick);
        assertTrue(text(tutorial).contains("Page 3 of 25"));
        click(tutorial, "Next");
        assertTrue(text(tutorial).contains("Page 4 of 25"));

        SwingUtilities.invokeAndWait(() -> chooseMenuItem("Tutorials", "Watching a player bid or play"));
        assertTrue(text(BridgeGameLauncher.secondaryWindow).contains("Tracing a Play"));

        // the rule editing tutorial is the help window's context help
        SwingUtilities.invokeAndWait(() -> chooseMenuItem("Tutorials", "Editing a set of rules"));
        assertTrue(text(BridgeGameLauncher.helpWindow).contains("How do I edit a set of rules?"));
        closeHelpWindows();
    }

    @Test
    public void ruleEditorTutorialFollowsTheEditorTheUserOpens() throws Exception
    {
        ProgramHarness.start();
        closeHelpWindows();
        SwingUtilities.invokeAndWait(() -> BridgeGameLauncher.mainWindow.updateDisplay());
        SwingUtilities.invokeAndWait(() -> chooseMenuItem("Tutorials", "Editing a set of rules"));
        HelpWindow help = BridgeGameLauncher.helpWindow;
        assertTrue(text(help).contains("right clicking on the name of a set of"));

        // a right click on the N/S bidding rules in the Ruleset Panel opens them in the editor
        BiddingSystemPanel panel = BridgeGameLauncher.biddingSystemPanel;
        String shown = panel.nsBidNameLabel.getText();
        RuleSet2 rules = BridgeGameLauncher.ruleRepository.findByParenName(shown);
        SwingUtilities.invokeAndWait(() -> panel.setLabelHighlight(panel.nsBidNameLabel, false));
        waitForText(help, "You are editing a set of bidding rules.");
        assertTrue(text(help).contains("The first line tells the name of the ruleset, \"" + rules.getName() + "\""));

        ProgramHarness.settle();
        click(help, "Show information about the right panel");
        waitForText(help, "right panel");
        SwingUtilities.invokeAndWait(() -> rules.editor.dispose());
        ProgramHarness.settle();
        closeHelpWindows();
    }

    @Test
    public void everyPageCodeTheWindowDispatchesShowsItsPage() throws Exception
    {
        ProgramHarness.start();
        int[][] ranges = {{11, 14}, {21, 22}, {31, 36}, {41, 41}, {61, 61}, {71, 71}, {91, 91}, {101, 101},
            {111, 111}, {121, 121}, {131, 131}, {141, 141}, {151, 151}, {161, 161}, {171, 171}, {181, 181},
            {191, 191}, {140000, 140000}, {150001, 150035}, {160001, 160020}, {170001, 170020},
            {180001, 180046}, {190101, 190125}};
        for (int[] range : ranges)
        {
            for (int code = range[0]; code <= range[1]; code++)
            {
                int page = code;
                HelpWindow[] window = new HelpWindow[1];
                SwingUtilities.invokeAndWait(() -> window[0] = new HelpWindow(page, true, false, true));
                String shown = text(window[0]);
                SwingUtilities.invokeAndWait(window[0]::dispose);
                // past the "Contents" link each page has its own heading and text
                String body = shown.substring(shown.indexOf("Contents") + "Contents".length()).trim();
                assertTrue(body.indexOf('\n') > 0 && body.length() > 40, "page " + code + ": " + shown);
            }
        }
    }

    // --- what the user does

    static void chooseMenuItem(String menuName, String itemName)
    {
        MenuBar bar = BridgeGameLauncher.mainWindow.getMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++)
        {
            Menu menu = bar.getMenu(i);
            if (!menu.getLabel().equals(menuName))
                continue;
            for (int j = 0; j < menu.getItemCount(); j++)
            {
                MenuItem item = menu.getItem(j);
                if (item.getLabel().equals(itemName))
                {
                    ((AppMenuBar) bar).dispatchMenuItem(item);
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + menuName + " / " + itemName);
    }

    // a left click on the first place the text shows in the window's text pane
    static void click(HelpWindow window, String linkText) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                JTextPane pane = textPane(window);
                String shown = pane.getDocument().getText(0, pane.getDocument().getLength());
                int at = shown.indexOf(linkText);
                assertTrue(at >= 0, "no " + linkText + " in " + shown);
                Rectangle r = pane.modelToView2D(at + 1).getBounds();
                window.handleClick(new Point(r.x + 1, r.y + r.height / 2));
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        });
        ProgramHarness.settle();
    }

    static void waitForText(Window window, String wanted) throws Exception
    {
        for (int i = 0; i < 100 && !text(window).contains(wanted); i++)
            Thread.sleep(20);
        assertTrue(text(window).contains(wanted), "no \"" + wanted + "\" in " + text(window));
    }

    static String text(Window window) throws Exception
    {
        String[] shown = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                JTextPane pane = textPane(window);
                shown[0] = pane.getDocument().getText(0, pane.getDocument().getLength());
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        });
        return shown[0];
    }

    static JTextPane textPane(Container c)
    {
        for (Component child : c.getComponents())
        {
            if (child instanceof JTextPane)
                return (JTextPane) child;
            if (child instanceof Container)
            {
                JTextPane found = textPane((Container) child);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static Window findWindow(String title)
    {
        for (Window w : Window.getWindows())
            if (w.isShowing() && w instanceof java.awt.Dialog && title.equals(((java.awt.Dialog) w).getTitle()))
                return w;
        return null;
    }

    static AbstractButton findButton(String label)
    {
        for (Window w : Window.getWindows())
        {
            if (!w.isShowing())
                continue;
            AbstractButton b = findButton(w, label);
            if (b != null)
                return b;
        }
        return null;
    }

    static AbstractButton findButton(Container c, String label)
    {
        for (Component child : c.getComponents())
        {
            if (child instanceof AbstractButton && label.equals(((AbstractButton) child).getText()))
                return (AbstractButton) child;
            if (child instanceof Container)
            {
                AbstractButton found = findButton((Container) child, label);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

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
