/*
 * Checks that the user's choices and window places survive a save and a fresh read. A test changes
 * live program state (a menu check, window bounds, a seat's personality, or lists in a
 * configuration) and writes it with SessionSaver.save. restart then installs a new Configuration
 * in BridgeGameLauncher.configuration, has IniReader read the file into it and a fresh
 * IniSettings, and passes both to a check. The running configuration is put back in a finally
 * block, and the tests undo their own changes and delete the file they wrote, so later tests see
 * the program as it was.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.CheckboxMenuItem;
import java.awt.MenuBar;
import java.awt.Point;
import java.awt.Window;
import java.io.File;
import java.util.function.Function;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Job 28: what the user chose and where the windows stand are written to nedsbb.ini
 * on Exit (SessionSaver.save) and read back by IniReader at the next start.
 */
public class SettingsKeptTest
{
    /**
     * Finds the item by label in the given bar; the cast holds only for checkbox items, so any
     * other label fails with ClassCastException.
     */
    private static CheckboxMenuItem item(MenuBar bar, String label)
    {
        return (CheckboxMenuItem) UserClicks.menuItem(bar, null, label);
    }

    // the next start: a new configuration read from the file, as BridgeGameLauncher.main does;
    // the running program's state is put back afterwards
    private interface Check { void run(Configuration read, IniSettings settings); }

    private static void restart(String iniFile, Check check)
    {
        Configuration running = BridgeGameLauncher.configuration;
        try
        {
            // The new Configuration goes into the static field before IniReader runs, because the
            // check is handed whatever that field holds afterwards.
            BridgeGameLauncher.configuration = new Configuration();
            IniSettings settings = new IniSettings();
            new IniReader(iniFile, settings);
            check.run(BridgeGameLauncher.configuration, settings);
        }
        finally
        {
            // Runs even when an assertion inside the check fails, so a failed check cannot leave a
            // half-read configuration in place for other tests.
            BridgeGameLauncher.configuration = running;
        }
    }

    @Test
    public void menuChoiceWindowPlaceAndSeatQualitySurviveExitAndRestart() throws Exception
    {
        ProgramHarness.start();
        MainFrame window = BridgeGameLauncher.mainWindow;
        Point was = window.getLocation();
        CheckboxMenuItem showBidding = item(window.getMenuBar(), "Show Bidding");
        // Flipping the current state makes the test meaningful from either start: if the item
        // starts unchecked, wanted is true and the value read back must be true.
        boolean wanted = !showBidding.getState();
        BridgePlayer east = BridgeGameLauncher.gameTable.getSeat(1);
        String personality = east.getSettingValue("personality");
        try
        {
            SwingUtilities.invokeAndWait(() -> {
                // setState only changes the checkbox; dispatchMenuItem then hands the item to the
                // menu bar's handler, as a user's click would.
                showBidding.setState(wanted);
                ((AppMenuBar) window.getMenuBar()).dispatchMenuItem(showBidding);
                // Moving by 7 and 5 means the positions read back cannot match just because the
                // window stayed where it was.
                window.setLocation(was.x + 7, was.y + 5);
                east.setSetting("personality", "aggressive");
            });
            ProgramHarness.settle();
            SessionSaver.save(BridgeGameLauncher.iniFileName);     // as Exit does

            restart(BridgeGameLauncher.iniFileName, (read, settings) -> {
                assertEquals(wanted, read.biddingShown);
                // A menu bar built while the read configuration is installed must show the saved
                // state, not only the configuration field.
                assertEquals(wanted, item(new AppMenuBar(), "Show Bidding").getState());
                assertEquals(Integer.toString(was.x + 7), read.x);
                assertEquals(Integer.toString(was.y + 5), read.y);
                // Index 1 is the seat changed above through getSeat(1).
                assertEquals("aggressive", settings.getSettingValue(1, "personality"));
            });
        }
        finally
        {
            SwingUtilities.invokeAndWait(() -> {
                // !wanted is the state the item had before the test.
                showBidding.setState(!wanted);
                ((AppMenuBar) window.getMenuBar()).dispatchMenuItem(showBidding);
                window.setLocation(was);
                east.setSetting("personality", personality);
            });
            new File(BridgeGameLauncher.iniFileName).delete();
        }
    }

    @Test
    public void theHelpAndInfoWindowsKeepTheirOwnPlacesNotTheMainWindows() throws Exception
    {
        ProgramHarness.start();
        MainFrame window = BridgeGameLauncher.mainWindow;
        Configuration config = BridgeGameLauncher.configuration;
        // The main window's four values are taken before Help and Info open, so the read-back
        // proves those windows were saved to their own fields and left the main ones untouched.
        String[] main = {config.width, config.height, config.x, config.y};
        HelpTest.closeHelpWindows();
        UserClicks.menuItem("Help", "Help");
        HelpWindow help = BridgeGameLauncher.helpWindow;
        CheckboxMenuItem info = item(window.getMenuBar(), "Show Info Window");
        try
        {
            SwingUtilities.invokeAndWait(() -> {
                // Help's width, height, x and y are expected back in that order as
                // 800,500,300,100.
                help.setBounds(300, 100, 800, 500);
                info.setState(true);
                ((AppMenuBar) window.getMenuBar()).dispatchMenuItem(info);
            });
            ProgramHarness.settle();     // the Info window docks under the main window, as wide as it and 150 high
            SessionSaver.save(BridgeGameLauncher.iniFileName);     // as Exit does

            restart(BridgeGameLauncher.iniFileName, (read, settings) -> {
                assertEquals(String.join(",", main), String.join(",", read.width, read.height, read.x, read.y));
                assertEquals("800,500,300,100", String.join(",", read.primaryWidth, read.primaryHeight, read.primaryX, read.primaryY));
                // The test expects the saved Info width to be the main window's width plus 10.
                assertEquals((window.getWidth() + 10) + ",150", read.partnerWidth + "," + read.partnerHeight);
            });
        }
        finally
        {
            SwingUtilities.invokeAndWait(() -> {
                info.setState(false);
                ((AppMenuBar) window.getMenuBar()).dispatchMenuItem(info);
            });
            HelpTest.closeHelpWindows();
            new File(BridgeGameLauncher.iniFileName).delete();
        }
    }

    @Test
    public void theDealCommentsWindowKeepsItsPlace() throws Exception
    {
        ProgramHarness.start();
        BidController table = BridgeGameLauncher.gameTable;
        java.util.Vector<String> comments = new java.util.Vector<String>();
        comments.addElement("Lead the king of hearts.");
        // The deal is started with one comment line so that the Show deal comments control has a
        // window to open.
        SwingUtilities.invokeAndWait(() -> table.startDeal("lessons.rbg", "Deal 7", comments,
                DealTools.newDeck(), table.getDealState().getHandA(), DealTools.createHands(), true));
        TableDriver.control("Show deal comments");
        keepsItsPlace(UserClicks.window(DealCommentsFrame.class),
            read -> new String[] {read.commentsWidth, read.commentsHeight, read.commentsX, read.commentsY});
    }

    @Test
    public void aSeatsValuesWindowKeepsItsPlace() throws Exception
    {
        ProgramHarness.start();
        // A click on seat 1's name opens its values window, whose place is expected under the
        // seat1 fields.
        SeatValuesTest.clickName(BridgeGameLauncher.gameTable.getSeat(1).getName());
        keepsItsPlace(UserClicks.window(ValuesFrame.class),
            read -> new String[] {read.seat1Width, read.seat1Height, read.seat1X, read.seat1Y});
    }

    // the window moved and sized, saved as Exit does, and its place read back at the next start
    private static void keepsItsPlace(Window frame, Function<Configuration, String[]> place) throws Exception
    {
        try
        {
            // Saved as width, height, x, y, these bounds read back as 620,310,210,160.
            SwingUtilities.invokeAndWait(() -> frame.setBounds(210, 160, 620, 310));
            ProgramHarness.settle();
            SessionSaver.save(BridgeGameLauncher.iniFileName);

            restart(BridgeGameLauncher.iniFileName, (read, settings) -> assertEquals("620,310,210,160",
                String.join(",", place.apply(read))));
        }
        finally
        {
            // Closes the window even if saving or reading failed, and deletes the file in the same
            // block.
            UserClicks.close(frame.getClass());
            new File(BridgeGameLauncher.iniFileName).delete();
        }
    }

    @Test
    public void listsAndTablesAreKeptAndAMissingFileLeavesTheDefaults() throws Exception
    {
        // A file of its own, so the main ini file is not touched; the globals are swapped because
        // SessionSaver.save writes what they hold.
        File ini = new File("settings-test.ini");
        Configuration running = BridgeGameLauncher.configuration;
        IniSettings runningSettings = BridgeGameLauncher.settings;
        try
        {
            Configuration config = new Configuration();
            config.directories.addElement("/deals/one");
            config.directories.addElement("/deals/two");
            config.sequences.addElement(new BidSequence("1N P 2C", true, false));
            // Only contractSelections[2][4] is set; once read back, [2][3] must still be false and
            // suitSelection[2][4] must be true.
            config.contractSelections[2][4] = true;
            config.fontSize = 15;
            config.cardSource = "actual";
            IniSettings settings = new IniSettings();
            settings.showNumbers = true;
            settings.setSettingValue(1, "personality", "aggressive");
            BridgeGameLauncher.configuration = config;
            BridgeGameLauncher.settings = settings;
            SessionSaver.save(ini.getPath());
        }
        finally
        {
            // Put back before reading, so restart saves and restores the real running
            // configuration.
            BridgeGameLauncher.configuration = running;
            BridgeGameLauncher.settings = runningSettings;
        }

        restart(ini.getPath(), (read, settings) -> {
            assertEquals(2, read.directories.size());
            assertEquals("/deals/two", read.directories.elementAt(1));
            assertEquals(1, read.sequences.size());
            assertEquals("1N P 2C", read.sequences.elementAt(0).bids);
            assertTrue(read.sequences.elementAt(0).startAnywhere);
            assertTrue(read.contractSelections[2][4] && !read.contractSelections[2][3]);
            assertTrue(read.suitSelection[2][4]);
            assertEquals(15, read.fontSize);
            assertTrue(read.cardSource == "actual");       // the program compares it with ==
            assertTrue(settings.showNumbers);
        });
        ini.delete();

        // A file that does not exist leaves every value as a new Configuration has it: an empty x,
        // no directories, and a null personality for seat 1.
        restart("no-such-file.ini", (read, settings) -> {
            Configuration defaults = new Configuration();
            assertEquals(defaults.fontSize, read.fontSize);
            assertEquals(defaults.biddingShown, read.biddingShown);
            assertEquals("", read.x);
            assertEquals(0, read.directories.size());
            assertEquals(null, settings.getSettingValue(1, "personality"));
        });
    }
}
